/*
 * Extends the base question parse with a checked student's response, result text, comment and
 * attachments. super.toModel runs first, so the base fields are set even if a later key here is
 * missing.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.utilities.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业库，修改作业
 */
public class HomeworkCardQuestionItemCheckedModel extends
		HomeworkCardQuestionItemModel {
	private static final long serialVersionUID = 5752130117373812824L;
	public ArrayList<String> response = new ArrayList<String>();
	public String ret;
	public String comment;
	public ArrayList<HomeworkCardAttachItemModel> attachList = new ArrayList<HomeworkCardAttachItemModel>();
	public ArrayList<HomeworkCardAttachItemModel> attachList2 = new ArrayList<HomeworkCardAttachItemModel>();

	public HomeworkCardQuestionItemCheckedModel() {
	}

	@Override
	public BaseModel toModel(JSONObject jo) {
		super.toModel(jo);
		try {
			// ret is read as a string here, unlike the int in the appraisal model. It is required,
			// so a missing key skips response, attachments and comment.
			this.ret = jo.getString("ret");
			if (!jo.isNull("response")) {
				JSONArray ja = jo.getJSONArray("response");
				for (int j = 0; j < ja.length(); j++) {
					this.response.add(ja.getString(j));
				}
			}
			if (!jo.isNull("attachList")) {
				JSONArray ja2 = jo.getJSONArray("attachList");
				for (int j = 0; j < ja2.length(); j++) {
					HomeworkCardAttachItemModel item2 = new HomeworkCardAttachItemModel();
					item2.toModel(ja2.getJSONObject(j));
					// Type-4 attachments are held apart and then written over the slot given by
					// their own index. For example, list [a, b, c] with a type-4 item x at index 1
					// becomes [a, x, c]. An index past the end throws, which is logged and leaves
					// x only in attachList2.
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

			this.comment = jo.getString("comment");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
}
