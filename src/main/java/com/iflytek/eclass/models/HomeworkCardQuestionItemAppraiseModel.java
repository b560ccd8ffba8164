/*
 * Reads one question's appraisal from JSON: its zero-based index, a ret count and a comment.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业库，修改作业
 */
public class HomeworkCardQuestionItemAppraiseModel extends BaseModel {
	private static final long serialVersionUID = -1540607694807931890L;
	public int questionIndex;     //int,"问题序号,从0开始"
	public String comment;      //question评语
	public int ret;             //或者根据选项的个数 0：全对   大于0：错误个数

	@Override
	public BaseModel toModel(JSONObject jo) {
		try {
			this.questionIndex = jo.getInt("questionIndex");
			// Fields are read in this order, so a missing ret throws before comment is read, and
			// comment stays null.
			this.ret = jo.getInt("ret");
			this.comment = jo.getString("comment");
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
