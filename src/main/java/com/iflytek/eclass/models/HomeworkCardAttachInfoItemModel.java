/*
 * Parses one attachment-info entry from JSON: file type, duration, attachment kind, index and
 * question index. fileName is not read from JSON and is set only through its setter.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkCardAttachInfoItemModel extends BaseModel
{
	/**
	 * 文件类型
	 */
	public int type;
	/**
	 * 音视频时长
	 */
	public int duration;
	/**
	 * 文件性质
	 */
	public int homeworkAttachType;
	public int index;
	
	public int questionIndex;
	
	/**
	 * 文件名
	 */
	private String fileName;
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}



	@Override
	public BaseModel toModel(JSONObject jsonObject)
	{
		try {
			// getInt throws on a missing or non-numeric key; the fields after the failing one keep
			// their earlier values.
			type = jsonObject.getInt("type");
			duration = jsonObject.getInt("duration");
			homeworkAttachType = jsonObject.getInt("homeworkAttachType");
			index = jsonObject.getInt("index");
			// optInt returns 0 when "questionIndex" is absent, so it is the only optional key.
			questionIndex = jsonObject.optInt("questionIndex");
		} catch (JSONException e) {
			// The error is only printed; the method still returns this with partly filled fields.
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public RequestParams toRequestParams()
	{
		return null;
	}
}
