package com.teldaren.network.calldetails.Model.category_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The video category list from the video API.
 */
public class CategoryModel{

	@SerializedName("data")
	private ArrayList<DataItem> data;

	/**
	 * Null when the reply has no data field, since Gson leaves absent fields unset.
	 */
	public ArrayList<DataItem> getData(){
		return data;
	}
}
