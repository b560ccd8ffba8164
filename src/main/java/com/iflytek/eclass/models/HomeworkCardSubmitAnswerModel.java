/*
 * Holds the question answers a student submits; Gson serialises it as the answerCard part of the
 * submit model's commitModel value.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeworkCardSubmitAnswerModel extends BaseModel {
	public List<HomeworkCardSubmitQuestionModel> questionsAnswerList = new ArrayList<HomeworkCardSubmitQuestionModel>();

	@Override
	public BaseModel toModel(JSONObject jo) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
}
