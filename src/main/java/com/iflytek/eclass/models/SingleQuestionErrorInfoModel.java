/*
 * Carries one question's error rate and type code, with a list of per-user answer results that
 * starts empty; the fields are public and are read and written directly.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleQuestionErrorInfoModel extends BaseModel {

	
	public int errorRate;				// 错误率
	public int type;
	public List< AnswerResultModel> answerResultList = new ArrayList<SingleQuestionErrorInfoModel.AnswerResultModel>(); // 如果是客观题 ，参考该字段中的 result 字段值
	
	@Override
	public BaseModel toModel(JSONObject json) {
		return null;
	}
	@Override
	public RequestParams toRequestParams() {
		return null;
	}
	
	
	/**
	 * A non-static inner class, so each instance is created through an enclosing
	 * SingleQuestionErrorInfoModel instance.
	 */
	public class AnswerResultModel extends BaseModel{
		public String uid;
		public String userName;		// 答题用户
		public int result; 			// 用户答题结果
		
		
		@Override
		public BaseModel toModel(JSONObject json) {
			return null;
		}
		@Override
		public RequestParams toRequestParams() {
			return null;
		}
		
	}
	

}
