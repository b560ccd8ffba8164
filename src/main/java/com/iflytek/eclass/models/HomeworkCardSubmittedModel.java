/*
 * Parses a submitted homework: header fields, three yyyy-MM-dd HH:mm:ss timestamps converted to
 * epoch milliseconds, the submitted answer card, the feedback and the teacher. Header keys and
 * fromApp are read with throwing getters inside one JSONException handler, so the first missing
 * one stops parsing. The nested parts are guarded with isNull.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.utilities.LogUtil;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardSubmittedModel extends BaseModel {
	public static final String TAG = "HomeworkCardSubmittedModel";
	public String title;
	public int type;
	public int pubLevel;
	public int subjectCode;
	public boolean isSubstitue;
	public String subjectName;
	public String substitueUid;
	public int commitType;
	public String creator;
	public String content;
	public String deadLine;
	public long createTime;
	public long answerPubTime;
	public long serverTime;
	/**
	 * Created up front and filled in place by toModel, so unless reassigned it is non-null but
	 * keeps zeros when feedback is absent.
	 */
	public HomeworkCardSubmitFeedback feedback = new HomeworkCardSubmitFeedback();
	/**
	 * Starts as an empty model and is replaced with a new one only when answerCardGet is present.
	 */
	public HomeworkCardSubmittedAnswerModel answerCardGet = new HomeworkCardSubmittedAnswerModel();
	private HomeworkCommitedStuModel teacher;
	private int fromApp; // platform for homework, web = 0, app = 1

	@Override
	public BaseModel toModel(JSONObject jo) {

		try {
			this.title = jo.getString("title");
			this.type = jo.getInt("type");
			this.pubLevel = jo.getInt("pubLevel");
			this.subjectCode = jo.getInt("subjectCode");
			this.isSubstitue = jo.getBoolean("isSubstitue");
			this.subjectName = jo.getString("subjectName");
			this.substitueUid = jo.getString("substitueUid");
			this.commitType = jo.getInt("commitType");
			this.creator = jo.getString("creator");
			this.content = jo.getString("content");
			this.deadLine = jo.getString("deadLine");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The three timestamps share one try, so a ParseException in one leaves the later ones
			// unset.
			try {
				if (!jo.isNull("createTime")) {
					this.createTime = sdf2.parse(jo.getString("createTime"))
							.getTime();
				}
				if (!jo.isNull("answerPubTime")) {
					this.answerPubTime = sdf2.parse(
							jo.getString("answerPubTime")).getTime();
				}
				if (!jo.isNull("serverTime")) {
					this.serverTime = sdf2.parse(jo.getString("serverTime"))
							.getTime();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (!jo.isNull("answerCardGet")) {
				this.answerCardGet = new HomeworkCardSubmittedAnswerModel();
				this.answerCardGet.toModel(jo.getJSONObject("answerCardGet"));
			}
			if (!jo.isNull("feedback")) {
				this.feedback.toModel(jo.getJSONObject("feedback"));
			}
			if (!jo.isNull("teacher")) {
				this.teacher = new HomeworkCommitedStuModel();
				this.teacher.toModel(jo.getJSONObject("teacher"));
			}

			this.fromApp = jo.getInt("fromApp");
			// Reached only when every read above succeeded.
			LogUtil.debug(TAG, toString());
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
