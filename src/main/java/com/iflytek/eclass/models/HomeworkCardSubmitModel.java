/*
 * Builds the form data for submitting a homework answer. toRequestParamsMap copies references to
 * the feedback, answer card and attachment info into a SubmitJsonModel, which also carries fromApp
 * = 1. Gson then turns that model into JSON stored under the single key commitModel.
 */
package com.iflytek.eclass.models;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交错题本的formdata
 */
public class HomeworkCardSubmitModel extends BaseModel {
	public static final String TAG = "HomeworkCardSubmitModel";
	public HomeworkCardSubmitFeedback feedback = new HomeworkCardSubmitFeedback();
	public HomeworkCardSubmitAnswerModel answerCard = new HomeworkCardSubmitAnswerModel();
	/**
	 * Not read by toRequestParamsMap, so these files are not part of the returned map.
	 */
	public ArrayList<File> attachments = new ArrayList<File>();
	public ArrayList<HomeworkCardAttachInfoItemModel> attachInfo = new ArrayList<HomeworkCardAttachInfoItemModel>();

	@Override
	public BaseModel toModel(JSONObject jo) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}

	@Override
	public Map<String, String> toRequestParamsMap() {
		Map<String, String> jo = new HashMap<String, String>();
		// Gson names the JSON keys after these fields, so renaming a field changes the keys inside
		// commitModel.
		SubmitJsonModel params = new SubmitJsonModel();
		params.feedback = (this.feedback);
		params.answerCard = (this.answerCard);
		params.attachInfoList = this.attachInfo;
		jo.put("commitModel",
				(new Gson()).toJson(params));
		return jo;
	}

	public class SubmitJsonModel extends BaseModel {
		public HomeworkCardSubmitFeedback feedback;
		public HomeworkCardSubmitAnswerModel answerCard;
		public ArrayList<HomeworkCardAttachInfoItemModel> attachInfoList;
		public int fromApp = 1; // platform for homework, web = 0, app = 1

		@Override
		public BaseModel toModel(JSONObject jo) {
			return null;
		}

		@Override
		public RequestParams toRequestParams() {
			return null;
		}
	}
}
