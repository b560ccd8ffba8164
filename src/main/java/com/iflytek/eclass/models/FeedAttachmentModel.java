/*
 * Describes one feed attachment (a photo, a video or an audio file) with its URLs, size, duration,
 * view count and whether it is local; the full constructor builds one from a file name and its
 * URLs.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class FeedAttachmentModel implements Serializable {

	/**
	 * 附件id
	 */
	private int attachId;

	/**
	 * 附件大小
	 */
	private int attachSize;

	/**
	 * 1视频,2图片
	 */
	private int attachType;

	private int content;

	/**
	 * 附件URL
	 */
	private String downloadUrl = "";

	/**
	 * 音频长度
	 */
	private long duration;

	/**
	 * 音频Id
	 */
	private String fileId;

	/**
	 * 原图URL
	 */
	private String previewUrl = "";

	/**
	 * 缩略图URL
	 */
	private String thumbUrl = "";

	/**
	 * 访问量
	 */
	private int viewCount;

	private String attachName;

	/**
	 * 本地附件
	 */
	private boolean isLocal = false;

	/**
	 * Leaves every field at its default: the URLs are "", the numbers are 0, isLocal is false, and
	 * the name and fileId are null.
	 */
	public FeedAttachmentModel() {
		super();
	}

	/**
	 * Sets only the name, the URLs, the type and the duration; attachId, attachSize, content and
	 * viewCount stay 0, fileId stays null, and isLocal stays false.
	 */
	public FeedAttachmentModel(String name, String thumb, String preview,
			String down, int attachType, long duration) {
		super();
		// Cuts the name at its last dot: "notes.v2.mp3" has lastIndexOf 8 and becomes "notes.v2",
		// a name with no dot is kept whole, and ".hidden" becomes "". A null name throws
		// NullPointerException.
		this.attachName = name.contains(".") ? name.substring(0,
				name.lastIndexOf(".")) : name;
		// Passing null for any URL here replaces the "" default with null.
		this.thumbUrl = thumb;
		this.previewUrl = preview;
		this.downloadUrl = down;
		this.attachType = attachType;
		this.duration = duration;
	}

	public int getAttachId() {
		return attachId;
	}

	public void setAttachId(int attachId) {
		this.attachId = attachId;
	}

	public String getAttachName() {
		return attachName;
	}

	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}

	public int getAttachSize() {
		return attachSize;
	}

	public void setAttachSize(int attachSize) {
		this.attachSize = attachSize;
	}

	public int getAttachType() {
		return attachType;
	}

	public void setAttachType(int attachType) {
		this.attachType = attachType;
	}

	public int getContent() {
		return content;
	}

	public void setContent(int content) {
		this.content = content;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public long getDuration() {
		return duration;
	}

	/**
	 * Widens the int to a long, so it stores the same value as the long overload.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

}
