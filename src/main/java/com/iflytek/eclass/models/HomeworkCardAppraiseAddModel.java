/*
 * Reads a JSON object's "questionAppraiseList" array into a list of per-question appraisal models,
 * parsing each element through that model's own toModel. Results are appended to a list that
 * starts empty, so calling toModel twice on one instance accumulates items.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: HomeworkCardAppraiseAddModel
 * @Description: 老师对学生任务解答的评价请求总体model
 */
public class HomeworkCardAppraiseAddModel extends BaseModel {
	/**
	 * 小题item评价
	 */
	public List<HomeworkCardQuestionItemAppraiseModel> questionAppraiseList = new ArrayList<HomeworkCardQuestionItemAppraiseModel>();

	@Override
	public BaseModel toModel(JSONObject jsonObject) {
		try {
			// getJSONArray throws when the key is missing or is not an array, which sends control
			// to the catch and leaves the list unchanged.
			JSONArray jsonArray = jsonObject
					.getJSONArray("questionAppraiseList");
			// Each element must be a JSON object; a non-object element throws partway through, so
			// items already parsed stay in the list.
			for (int i = 0; i < jsonArray.length(); i++) {
				HomeworkCardQuestionItemAppraiseModel item = new HomeworkCardQuestionItemAppraiseModel();
				item.toModel(jsonArray.getJSONObject(i));
				questionAppraiseList.add(item);
			}
		} catch (JSONException e) {
			// The exception is only printed and the method still returns this, so callers get a
			// possibly empty or partial list.
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
}
