/*
 * Reads a student's workload feedback (amount, difficulty, time cost) from JSON; the submit model
 * also serialises it through Gson.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardSubmitFeedback extends BaseModel {
	public int amount;
	public int difficulty;
	public int timeCost;

	@Override
	public BaseModel toModel(JSONObject jo) {
		try {
			// A missing amount throws before difficulty and timeCost are read.
			this.amount = jo.getInt("amount");
			this.difficulty = jo.getInt("difficulty");
			this.timeCost = jo.getInt("timeCost");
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
