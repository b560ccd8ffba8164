/*
 * Extends the base question parse with a submitted answer, the student's response strings and
 * attachments, calling super.toModel first. Unlike the checked variant, every key of its own is
 * guarded with isNull, so only a value of the wrong type stops it.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.utilities.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业库，查看作业
 */
public class HomeworkCardQuestionItemSubmittedModel extends
		HomeworkCardQuestionItemModel {
	public ArrayList<String> response = new ArrayList<String>();
	public String answer;
	public ArrayList<HomeworkCardAttachItemModel> attachList = new ArrayList<HomeworkCardAttachItemModel>();
	public ArrayList<HomeworkCardAttachItemModel> attachList2 = new ArrayList<HomeworkCardAttachItemModel>();

	public HomeworkCardQuestionItemSubmittedModel() {
	}

	@Override
	public BaseModel toModel(JSONObject jo) {
		super.toModel(jo);
		try {
			// answer stays null when the key is absent or holds JSON null.
			if (!jo.isNull("answer")) {
				this.answer = jo.getString("answer");
			}
			if (!jo.isNull("response")) {
				JSONArray ja = jo.getJSONArray("response");
				for (int j = 0; j < ja.length(); j++) {
					this.response.add(ja.getString(j));
				}
			}
			if (!jo.isNull("attachList")) {
				JSONArray ja2 = jo.getJSONArray("attachList");
				// Items of attach type 4 go to attachList2 and then replace the entry at their own
				// index in attachList. An index outside the list throws, is logged, and the item
				// stays only in attachList2; for example, list [a, b] with a type-4 item at index
				// 2 is left as [a, b].
				for (int j = 0; j < ja2.length(); j++) {
					HomeworkCardAttachItemModel item2 = new HomeworkCardAttachItemModel();
					item2.toModel(ja2.getJSONObject(j));
					if (item2.homeworkAttachType != 4) {
						this.attachList.add(item2);
					} else {
						this.attachList2.add(item2);
					}
				}
			}

			// 填充attaclists
			for (int j = 0; j < attachList2.size(); j++) {
				try{
					this.attachList.set(attachList2.get(j).index, attachList2.get(j));
				}catch(Exception e){
					LogUtil.error("填充attachList出错", e.getMessage() + "");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
