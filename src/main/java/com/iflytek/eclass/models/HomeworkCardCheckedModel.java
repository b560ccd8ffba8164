/*
 * Fills a checked-homework record from a server JSON object. Header fields are read first, then
 * three timestamp strings are turned into epoch milliseconds, then the nested answer, attachment,
 * feedback and teacher objects are each built by their own toModel. Every required key is read
 * with a throwing getter inside one JSONException handler. The first missing or mistyped key
 * therefore ends parsing and leaves the remaining fields at their earlier values.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardCheckedModel extends BaseModel {
	private static final long serialVersionUID = -573529390515238507L;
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
	public HomeworkCardCheckedAnswerModel checkCardGet = new HomeworkCardCheckedAnswerModel();
	public ArrayList<HomeworkCardAttachItemModel> attachList = new ArrayList<HomeworkCardAttachItemModel>();
	public HomeworkCardSubmitFeedback feedback;
	public HomeworkCommitedStuModel teacher;
	public int fromApp; // platform for homework, web = 0, app = 1
	public int appraiseLevel; // student's appraise level for homework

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

			String timeStr1 = jo.getString("createTime");
			String timeStr2 = jo.getString("answerPubTime");
			String timeStr3 = jo.getString("serverTime");
			// Times are parsed in the device's default time zone. All three share one try, so a
			// bad createTime leaves answerPubTime and serverTime unparsed and at their earlier
			// values.
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// A JSON null read through getString arrives as the text "null". That text is
				// skipped, so the field keeps 0 instead of raising a ParseException.
				if ((timeStr1 != null) && (!timeStr1.equals("null"))) {
					Date date = sdf2.parse(timeStr1);
					this.createTime = date.getTime();
				}
				if ((timeStr2 != null) && (!timeStr2.equals("null"))) {
					Date date = sdf2.parse(timeStr2);
					this.answerPubTime = date.getTime();
				}
				if ((timeStr3 != null) && (!timeStr3.equals("null"))) {
					Date date = sdf2.parse(timeStr3);
					this.serverTime = date.getTime();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// A new answer model is created before the null check, so checkCardGet is an empty,
			// non-null model when the key is null or absent.
			this.checkCardGet = new HomeworkCardCheckedAnswerModel();
			if (!jo.isNull("checkCardGet")) {
				this.checkCardGet.toModel(jo.getJSONObject("checkCardGet"));
			}
			// Parsed items are appended to whatever the list already holds rather than replacing
			// it.
			if (!jo.isNull("attachList")) {
				JSONArray ja = jo.getJSONArray("attachList");
				for (int i = 0; i < ja.length(); i++) {
					HomeworkCardAttachItemModel item = new HomeworkCardAttachItemModel();
					item.toModel(ja.getJSONObject(i));
					this.attachList.add(item);
				}
			}
			if (!jo.isNull("feedback")) {
				this.feedback = new HomeworkCardSubmitFeedback();
				this.feedback.toModel(jo.getJSONObject("feedback"));
			}
			if (!jo.isNull("teacher")) {
				this.teacher = new HomeworkCommitedStuModel();
				this.teacher.toModel(jo.getJSONObject("teacher"));
			}

			// fromApp is read without a null check, so a missing fromApp throws here and
			// appraiseLevel is never read. appraiseLevel alone may be null or absent, and then it
			// keeps 0.
			this.fromApp = jo.getInt("fromApp");
			if (!jo.isNull("appraiseLevel")) {
				this.appraiseLevel = jo.getInt("appraiseLevel");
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
