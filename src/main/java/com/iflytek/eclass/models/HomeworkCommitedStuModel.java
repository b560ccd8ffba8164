/*
 * Holds a user's uid, name and avatar, filled from a JSON object by toModel; it is also used as
 * the teacher model in HomeworkDeatailInformationGet.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCommitedStuModel extends BaseModel {

	private String avatar;
	private String uid;
	private String userName;

	public String getAvatar() {
		return avatar;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public BaseModel toModel(JSONObject jsonObject) {
		// getString throws on the first missing key, so fields read before it keep their new
		// values, later ones keep their old values, and this is still returned.
		try {
			uid = jsonObject.getString("uid");
			userName = jsonObject.getString("userName");
			avatar = jsonObject.getString("avatar");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}

}
