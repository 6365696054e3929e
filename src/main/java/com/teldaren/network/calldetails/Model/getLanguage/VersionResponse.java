/*
 * Gson model for a response carrying a version_code number and a type string, mapped by the
 * SerializedName annotations onto private fields with getters, setters and a toString listing both
 * values.
 */
package com.teldaren.network.calldetails.Model.getLanguage;

import com.google.gson.annotations.SerializedName;

public class VersionResponse{

	@SerializedName("version_code")
	private float versionCode;
	@SerializedName("type")
	private String type;

	public void setVersionCode(float versionCode){
		this.versionCode = versionCode;
	}

	public float getVersionCode(){
		return versionCode;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	@Override
 	public String toString(){
		return 
			"VersionResponse{" + 
			"version_code = '" + versionCode + '\'' + 
			",type = '" + type + '\'' + 
			"}";
		}
}
