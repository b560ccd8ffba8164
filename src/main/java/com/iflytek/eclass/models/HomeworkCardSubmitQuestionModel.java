/*
 * One question's submitted answer, serialised by Gson inside the submit model's commitModel.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeworkCardSubmitQuestionModel extends BaseModel {
	public List<String> response = new ArrayList<String>();
	public int type;
	/**
	 * Defaults to the empty string so that Gson, which skips null fields by default, still writes
	 * an answer key.
	 */
	public String answer = "";

	@Override
	public BaseModel toModel(JSONObject jo) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
}
