/*
 * Carries a teacher's overall appraisal score and comment plus the per-question appraisals in
 * checkCardAdd. toRequestParams serializes this whole object with Gson into one request parameter,
 * so the public fields, including the nested list, make up the sent JSON.
 */
package com.iflytek.eclass.models;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * @ClassName: HomeworkCardAppraiseModel
 * @Description: 老师对学生任务解答的评价请求总体model
 */
public class HomeworkCardAppraiseModel extends BaseModel {
	/**
	 * 评价总体得分
	 */
	public int appraise;
	/**
	 * 评价总体评语
	 */
	public String comment;

	/**
	 * 小题item评价
	 */
	public HomeworkCardAppraiseAddModel checkCardAdd = new HomeworkCardAppraiseAddModel();

	@Override
	public BaseModel toModel(JSONObject jsonObject) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		// Gson serializes this object's fields, nested checkCardAdd included, into one JSON string
		// sent under the key "appraiseAddModel".
		RequestParams requestParams = new RequestParams();
		Gson g = new Gson();
		String strJsonCheck = g.toJson(this);
		requestParams.put("appraiseAddModel", strJsonCheck);
		return requestParams;
	}
}
