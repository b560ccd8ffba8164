/*
 * Holds three boolean switches, dynamic, news and sms, all false until set; both BaseModel hooks
 * return null, so the switches are filled only through the setters.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class AuthInfoModel extends BaseModel{
	@Override
	public BaseModel toModel(JSONObject obj) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
	
	private boolean dynamic;
	private boolean news;
	private boolean sms;
	
	
	public boolean isDynamic() {
		return dynamic;
	}
	public boolean isNews() {
		return news;
	}
	public boolean isSms() {
		return sms;
	}
	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}
	public void setNews(boolean news) {
		this.news = news;
	}
	public void setSms(boolean sms) {
		this.sms = sms;
	}
}
