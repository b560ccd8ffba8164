/*
 * Parses one homework card attachment from JSON: type, attachment kind, name, thumbnail, preview
 * and download URLs, extension, size, duration and index. String fields and the first two ints are
 * required, while size, duration and index fall back to 0 when absent.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业卡附件model
 * 
 */
public class HomeworkCardAttachItemModel extends BaseModel {
	private static final long serialVersionUID = 958571380355078214L;

	/**
	 * 文件类型
	 */
	public int type;
	/**
	 * 文件性质
	 */
	public int homeworkAttachType;
	/**
	 * 附件名称
	 */
	public String attachName;
	/**
	 * 缩略图url
	 */
	public String thumbUrl;

	public String previewUrl;

	/**
	 * 下载url
	 */
	public String downloadUrl;

	/**
	 * 附件扩展名
	 */
	public String extension;

	/**
	 * 附件大小
	 */
	public int size;
	/**
	 * 音视频时长
	 */
	public long duration;

	/**
	 * 附件顺序
	 */
	public int index;

	@Override
	public BaseModel toModel(JSONObject jsonObject) {

		try {
			// Required keys come first; if any is missing the exception skips every later
			// assignment, including the optional size, duration and index.
			type = jsonObject.getInt("type");
			homeworkAttachType = jsonObject.getInt("homeworkAttachType");
			attachName = jsonObject.getString("attachName");
			thumbUrl = jsonObject.getString("thumbUrl");
			previewUrl = jsonObject.getString("previewUrl");
			downloadUrl = jsonObject.getString("downloadUrl");
			extension = jsonObject.getString("extension");
			// optInt and optLong return 0 for a missing key instead of throwing.
			size = jsonObject.optInt("size");
			duration = jsonObject.optLong("duration");
			index = jsonObject.optInt("index");
		} catch (JSONException e) {
			// The exception is only printed and the method still returns this.
			e.printStackTrace();
		}

		return this;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}

}
