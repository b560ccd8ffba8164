/*
 * Describes one failed upload: a status, content text, an id, a file type, the screen that
 * reported it, and the HomeworkInfo or TweetInfo record involved. The two constants give 1 for a
 * tweet and 2 for homework as values for uploadFrom. Nothing enforces them or ties them to which
 * record is set.
 */
package com.iflytek.eclass.models.upload;

import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.db.upload.TweetInfo;

/**
 * 上传失败信息类
 */
public class UploadFailInfoBO {

	public static final int UPLOAD_FROM_TWEET = 1;
	public static final int UPLOAD_FROM_HOMEWORK = 2;
	// 作业上传失败的状态
	private int status;
	// 作业上传失败的内容
	private String content = "";
	// 作业上传失败的id
	private int id = -1;
	// 作业上传失败file类型
	private int fileType;
	// 作业上传失败在哪个界面上报的
	private int uploadFrom;

	private HomeworkInfo homeworkInfo;

	private TweetInfo tweetInfo;

	/**
	 * Leaves content empty rather than null and id at -1; status, file type and source stay zero
	 * and both records stay null.
	 */
	public UploadFailInfoBO() {

	};

	/**
	 * Status is not a parameter, so it stays 0 until setStatus is called; both records may be
	 * passed together, and neither is checked against uploadFrom.
	 */
	public UploadFailInfoBO(String content, int id, int fileType,
                            int uploadFrom, HomeworkInfo homeworkInfo,
                            TweetInfo tweetInfo) {
		this.content = content;
		this.id = id;
		this.fileType = fileType;
		this.uploadFrom = uploadFrom;
		this.homeworkInfo = homeworkInfo;
		this.tweetInfo = tweetInfo;
	}

	public String getContent() {
		return content;
	}

	public int getFileType() {
		return fileType;
	}

	/**
	 * 作业上传失败homework实体类
	 */
	public HomeworkInfo getHomeworkInfo() {
		return homeworkInfo;
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * 动态上传失败实体类
	 */
	public TweetInfo getTweetInfo() {
		return tweetInfo;
	}

	public int getUploadFrom() {
		return uploadFrom;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setHomeworkInfo(HomeworkInfo homeworkInfo) {
		this.homeworkInfo = homeworkInfo;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTweetInfo(TweetInfo tweetInfo) {
		this.tweetInfo = tweetInfo;
	}

	public void setUploadFrom(int uploadFrom) {
		this.uploadFrom = uploadFrom;
	}

}
