/*
 * Gson mapping of one category entry. Each field is filled from the JSON key in its annotation,
 * and the setters let code build entries locally, such as ad placeholders.
 */
package com.teldaren.network.calldetails.Model.category_model;

import com.google.gson.annotations.SerializedName;

/**
 * One video category; isAds "1" marks an ad cell put into the grid by WatchVideoActivity.
 */
public class DataItem{

	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	@SerializedName("icon")
	private String icon;
	/**
	 * Kept as a string; only the exact value "1" turns a row into an ad slot, and null or any
	 * other value shows a category.
	 */
	@SerializedName("is_ads")
	private String isAds;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setIsAds(String isAds){
		this.isAds = isAds;
	}

	public String getIsAds(){
		return isAds;
	}
}
