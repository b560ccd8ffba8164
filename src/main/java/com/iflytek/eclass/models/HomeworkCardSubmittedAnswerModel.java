/*
 * Builds the list of submitted question answers from JSON, parsing each entry as a
 * HomeworkCardQuestionItemSubmittedModel.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardSubmittedAnswerModel extends BaseModel {
	/**
	 * Null until toModel finds a non-null questionsAnswerList key. Each such call replaces it with
	 * a fresh list, so callers must check for null.
	 */
	public ArrayList<HomeworkCardQuestionItemSubmittedModel> questionsAnswerList;

	@Override
	public BaseModel toModel(JSONObject jo) {

		try {
			if (!jo.isNull("questionsAnswerList")) {
				this.questionsAnswerList = new ArrayList<HomeworkCardQuestionItemSubmittedModel>();
				JSONArray ja = jo.getJSONArray("questionsAnswerList");
				for (int i = 0; i < ja.length(); i++) {
					HomeworkCardQuestionItemSubmittedModel item = new HomeworkCardQuestionItemSubmittedModel();
					item.toModel(ja.getJSONObject(i));
					this.questionsAnswerList.add(item);
				}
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
