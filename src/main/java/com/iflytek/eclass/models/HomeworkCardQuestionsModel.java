/*
 * Turns the questions array of a question card into a list of base question models, kept in array
 * order.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardQuestionsModel extends BaseModel {
	private static final long serialVersionUID = 4343236721516106325L;
	public ArrayList<HomeworkCardQuestionItemModel> questions = new ArrayList<HomeworkCardQuestionItemModel>();

	@Override
	public BaseModel toModel(JSONObject jo) {

		try {
			// An absent or null questions key leaves the list empty. A non-object entry throws,
			// which ends the loop with the earlier questions kept.
			if (!jo.isNull("questions")) {
				JSONArray ja = jo.getJSONArray("questions");
				for (int i = 0; i < ja.length(); i++) {
					HomeworkCardQuestionItemModel question = new HomeworkCardQuestionItemModel();
					question.toModel(ja.getJSONObject(i));
					this.questions.add(question);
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
