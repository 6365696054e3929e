/*
 * Read-only Gson mapping of one video entry. Its fields come from the JSON keys in their
 * annotations, and with no setters they change only through parsing.
 */
package com.teldaren.network.calldetails.Model.video_list;

import com.google.gson.annotations.SerializedName;

/**
 * One video of the video API; thumb and video are full URLs.
 */
public class ModelVideo{

	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	@SerializedName("thumb")
	private String thumb;
	@SerializedName("video")
	private String video;
	/**
	 * The view count arrives as a string and is returned unparsed.
	 */
	@SerializedName("view_counter")
	private String viewCounter;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getThumb(){
		return thumb;
	}

	public String getVideo(){
		return video;
	}

	public String getViewCounter(){
		return viewCounter;
	}
}
