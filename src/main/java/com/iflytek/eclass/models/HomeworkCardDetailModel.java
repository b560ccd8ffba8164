/*
 * Parses a homework detail (header, timestamps, question card and attachments) from a server JSON
 * object. Each timestamp, the question card, the attachments and fromApp are guarded with isNull,
 * which is true both for JSON null and for an absent key. Header strings and ints are still read
 * with throwing getters, so a missing header key ends parsing at that point.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.utilities.LogUtil;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardDetailModel extends BaseModel {
	public static final String TAG = "HomeworkCardDetailModel";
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
	public HomeworkCardQuestionsModel questionCard;
	public List<HomeworkCardAttachItemModel> attachList;
	public int fromApp; // platform for homework, web = 0, app = 1

	/**
	 * The list is created here so toModel can append to it, and callers see an empty list rather
	 * than null when attachList is absent.
	 */
	public HomeworkCardDetailModel() {
		attachList = new ArrayList<HomeworkCardAttachItemModel>();
	}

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
			// Parses in the device's default time zone; a ParseException in one timestamp skips
			// the ones after it, leaving them at their earlier values.
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
			// questionCard stays null when the key is absent or null. When it is present, each
			// question becomes a base HomeworkCardQuestionItemModel, not a checked or submitted
			// variant.
			if (!jo.isNull("questionCard")) {
				this.questionCard = new HomeworkCardQuestionsModel();
				this.questionCard.toModel(jo.getJSONObject("questionCard"));
			}
			if (!jo.isNull("attachList")) {
				JSONArray ja = jo.getJSONArray("attachList");
				for (int i = 0; i < ja.length(); i++) {
					HomeworkCardAttachItemModel item = new HomeworkCardAttachItemModel();
					item.toModel(ja.getJSONObject(i));
					this.attachList.add(item);
				}
			}
			if (!jo.isNull("fromApp")) {
				this.fromApp = jo.getInt("fromApp");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after the handler, so the object is logged even when parsing stopped early.
		LogUtil.debug(getClass().getSimpleName(), toString());
		return this;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
}
