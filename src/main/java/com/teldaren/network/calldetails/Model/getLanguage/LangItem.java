package com.teldaren.network.calldetails.Model.getLanguage;

import com.google.gson.annotations.SerializedName;

/**
 * One language; its id is the language filter of the video API.
 */
public class LangItem{

	/**
	 * A string, passed as-is in the language_id query of getVideos.
	 */
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;

	public void setName(String name){
		this.name = name;
	}

	@Override
 	public String toString(){
		return 
			"LangItem{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
