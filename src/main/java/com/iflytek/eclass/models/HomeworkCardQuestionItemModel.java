/*
 * Parses one question of a homework card from JSON. It also serves as the base parse that the
 * checked and submitted item models call first.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业库，查看作业
 */
public class HomeworkCardQuestionItemModel extends BaseModel {
	public int type;
	public String title;
	public String content;
	public int optionCount;
	public ArrayList<String> keys = new ArrayList<String>();
	public String number;
	public String libId = ""; // 题库中对应的题的id
	public String libContent = ""; // 题库中题目的内容
	public String libAnalysis = ""; // 题库中题目的详解
	public String libKnowlege = ""; // 题库中题目的考点

	@Override
	public BaseModel toModel(JSONObject jo) {
		try {
			this.type = jo.getInt("type");
			this.title = jo.getString("title");
			this.content = jo.getString("content");
			this.number = jo.getString("number");
			// optionCount has its own catch of any Exception, so a missing or non-numeric value
			// sets 0 and parsing goes on.
			try {
				this.optionCount = jo.getInt("optionCount");
			} catch (Exception e) {
				this.optionCount = 0;
			}
			if (!jo.isNull("keys")) {
				JSONArray ja = jo.getJSONArray("keys");
				for (int j = 0; j < ja.length(); j++) {
					this.keys.add(ja.getString(j));
				}
			}
			// Only the bank question's id is taken; libContent, libAnalysis and libKnowlege keep
			// their empty-string defaults here.
			if (!jo.isNull("libQuestion")) {
				JSONObject jobj = jo.getJSONObject("libQuestion");
				this.libId = jobj.getString("id");
			}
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
