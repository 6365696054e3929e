/*
 * Gson-mapped reply of the languages call. Each list is filled from the JSON key in its annotation
 * and stays null when the reply has no such key.
 */
package com.teldaren.network.calldetails.Model.getLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The language lists of the video, DP, joke and text sections.
 */
public class LangData{

	/**
	 * Any of the four getters can return null, so callers check before iterating.
	 */
	@SerializedName("video_categories")
	private ArrayList<LangItem> videoCategories;
	@SerializedName("dp_categories")
	private ArrayList<LangItem> dpCategories;
	@SerializedName("joke_categories")
	private ArrayList<LangItem> jokeCategories;
	@SerializedName("text_categories")
	private ArrayList<LangItem> textCategories;

	public ArrayList<LangItem> getVideoCategories(){
		return videoCategories;
	}

	public ArrayList<LangItem> getDpCategories(){
		return dpCategories;
	}

	public ArrayList<LangItem> getJokeCategories(){
		return jokeCategories;
	}

	public ArrayList<LangItem> getTextCategories(){
		return textCategories;
	}
}
