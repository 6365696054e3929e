package com.teldaren.network.calldetails.Model.video_list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of videos from the video API.
 */
public class VideoListModel{

	@SerializedName("data")
	private ArrayList<ModelVideo> data;

	/**
	 * Null when the reply has no data field.
	 */
	public ArrayList<ModelVideo> getData(){
		return data;
	}
}
