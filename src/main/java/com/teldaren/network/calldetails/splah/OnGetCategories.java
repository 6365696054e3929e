/*
 * Callback interface that hands a parsed CategoryModel to its listener.
 */
package com.teldaren.network.calldetails.splah;

import com.teldaren.network.calldetails.Model.category_model.CategoryModel;

public interface OnGetCategories {
    void onGetCategories(CategoryModel categoryModel);
}
