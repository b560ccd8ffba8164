/*
 * Holds a class-level error analysis for one homework: totals and averages, per-question error
 * rates and per-student answer records. The three item classes are non-static inner classes, so
 * each instance needs an enclosing HomeworkCardErrorInfoModel and is created as outer.new
 * ErrorRateItemModel() and so on. None of the toModel methods here read anything from the JSON
 * object passed in.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 挂科秘籍分析报告model
 */
public class HomeworkCardErrorInfoModel extends BaseModel {
	// 错误信息
	public int studentCount; // 班级总人数
	public int feedbackCount; // 反馈的总人数
	public int avgAmount; // 平均题量
	public int avgDifficulty; // 平均难度
	public int avgTimeCost; // 平均耗时
	/**
	 * Both lists start empty and non-null, so callers can add items without a null check.
	 */
	public List<ErrorRateItemModel> errorRateList = new ArrayList<HomeworkCardErrorInfoModel.ErrorRateItemModel>();
	public List<AnswerInfoItemModel> answerInfoList = new ArrayList<HomeworkCardErrorInfoModel.AnswerInfoItemModel>();

	/**
	 * 错误率
	 */
	public class ErrorRateItemModel extends BaseModel {
		public int errorRate;
		public int questionIndex;
		public QuestionModel question;

		@Override
		public BaseModel toModel(JSONObject jo) {
			return null;
		}

		@Override
		public RequestParams toRequestParams() {
			return null;
		}
	}

	/**
	 * 答案信息（某一题的）
	 */
	public class AnswerInfoItemModel extends BaseModel {
		public String userName;
		public String uid;
		public int timeCost;
		public int appraiseLevel; // 评分

		@Override
		public BaseModel toModel(JSONObject jo) {
			return null;
		}

		@Override
		public RequestParams toRequestParams() {
			return null;
		}
	}

	/**
	 * 本地model，问题model
	 */
	public class QuestionModel extends BaseModel {
		public int type;
		public String content;
		public int optionScore;
		public String title;
		public int number;
		public int optionCount;
		public List<String> keys = new ArrayList<String>();
		public int totalScore;

		@Override
		public BaseModel toModel(JSONObject jo) {
			return this;
		}

		@Override
		public RequestParams toRequestParams() {
			return null;
		}
	}

	@Override
	public BaseModel toModel(JSONObject jo) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
}
