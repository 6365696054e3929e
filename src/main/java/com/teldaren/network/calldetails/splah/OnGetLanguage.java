/*
 * Callback interface that hands parsed LangData language information to its listener.
 */
package com.teldaren.network.calldetails.splah;

import com.teldaren.network.calldetails.Model.getLanguage.LangData;

public interface OnGetLanguage {
    void onGetLanguages(LangData langData);
}
