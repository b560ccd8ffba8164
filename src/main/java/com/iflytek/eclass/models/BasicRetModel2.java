/*
 * Parses a response's statusCode, statusMsg and integer result into this object and returns null,
 * so the result is the filled object itself.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API接口返回Model
 * 
 */
public class BasicRetModel2 extends BasicRetModel {

	public int result = 0;
	
	@Override
	public BaseModel toModel(JSONObject obj) {
		// Fields are read in order, and a missing key stops there; for example, a response with no
		// result key leaves result at 0 after the stack trace is printed.
		try {
			this.statusCode = obj.getInt("statusCode");
			this.statusMsg = obj.getString("statusMsg");
			this.result = obj.getInt("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}

}
