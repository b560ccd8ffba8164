/*
 * Describes a splash image with its display window, image URL and size; it fills itself from JSON
 * and compares itself with another instance.
 */
package com.iflytek.eclass.models;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class SplashInfoModel extends BaseModel {
	
	public long startTime;		// 开始时间
	public long endTime; 		// 结束时间
	public String url = ""; 	// 图标地址
	public String size = "";
	
	/**
	 * Returns true only when the other instance is non-null and both times and both strings match;
	 * TextUtils.equals counts two nulls as equal.
	 */
	public boolean equalTo(SplashInfoModel otherSplashInfo){
		
		if(otherSplashInfo != null ){
			
			if (startTime == otherSplashInfo.startTime
					&& endTime == otherSplashInfo.endTime
					&& TextUtils.equals(url, otherSplashInfo.url)
					&& TextUtils.equals(size, otherSplashInfo.size)) {
				
				return true;
			}
		}
		return false;
	}

	@Override
	public BaseModel toModel(JSONObject json)   {
		
		// Parses with the pattern "yyyy-MM-dd HH:mm:ss" in the default time zone, and skips empty
		// strings. Both keys are read before any parse, so a missing key leaves every field
		// unchanged, while a bad endTime leaves startTime already updated.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			String startTimeStr = json.getString("startTime");
			String endTimeStr = json.getString("endTime");
			if(!TextUtils.isEmpty(startTimeStr)){
				startTime = dateFormat.parse(startTimeStr).getTime();
			}
			if(!TextUtils.isEmpty(endTimeStr)){
				endTime = dateFormat.parse(endTimeStr).getTime();
			}
			url = json.getString("imgUrl");
			size = json.getString("size");
		}catch (Exception e){
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}

}
