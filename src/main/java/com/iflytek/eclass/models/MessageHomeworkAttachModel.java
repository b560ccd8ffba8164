/*
 * Holds one attachment of a homework message as a serializable bean: an index, two integer type
 * codes, the file name and extension, its size and duration, and URLs for the thumbnail, preview
 * and download. Each field is only stored and returned by plain getters and setters with no
 * checks, so any value, including null strings and negative numbers, passes through unchanged.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class MessageHomeworkAttachModel implements Serializable{

	/**
	 * Kept fixed so that serialized copies of this class stay readable while its field list stays
	 * the same.
	 */
	private static final long serialVersionUID = 958571380355078214L;
	
	private int index;
	private int type;
	private int homeworkAttachType;
	private String attachName;
	private String extension;
	/**附件大小*/
	private int size;
	/**附件时长（语音，视频）*/
	private long duration;
	/**缩微图或预览图（图片）*/
	private String thumbUrl;
	/**原图或视频（图片，视频）*/
	private String previewUrl;
	/**下载地址*/
	private String downloadUrl;
	
	/**
	 * Static accessor that returns the class constant above, not data of any instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getAttachName() {
		return attachName;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public long getDuration() {
		return duration;
	}
	public String getExtension() {
		return extension;
	}
	public int getHomeworkAttachType() {
		return homeworkAttachType;
	}
	public int getIndex() {
		return index;
	}
	public String getPreviewUrl() {
		return previewUrl;
	}
	public int getSize() {
		return size;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public int getType() {
		return type;
	}
	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public void setHomeworkAttachType(int homeworkAttachType) {
		this.homeworkAttachType = homeworkAttachType;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
