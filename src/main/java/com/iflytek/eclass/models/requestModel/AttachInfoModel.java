/*
 * Holds one attachment entry of a homework publish request as plain mutable state. The constructor
 * sets a type, a homework attachment type, a duration, an index and a question index together, and
 * only its setter fills the file name.
 */
package com.iflytek.eclass.models.requestModel;

/**
 * 作业发布中属性类
 */
public class AttachInfoModel {

	/**
	 * There is no no-argument constructor, so every instance starts from these five values;
	 * fileName is not among them and stays null until setFileName is called.
	 */
	public AttachInfoModel(int type, int homeworkAttachType, long duration, int index, int questionIndex) {
		this.type = type;
		this.homeworkAttachType = homeworkAttachType;
		this.duration = duration;
		this.index = index;
		this.questionIndex = questionIndex;
	}

	private String fileName;
	private long duration;
	private int type;
	private int homeworkAttachType;
	private int index;
	private int questionIndex;

	public long getDuration() {
		return duration;
	}

	public String getFileName() {
		return fileName;
	}

	public int getHomeworkAttachType() {
		return homeworkAttachType;
	}

	public int getIndex() {
		return index;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	public int getType() {
		return type;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setHomeworkAttachType(int homeworkAttachType) {
		this.homeworkAttachType = homeworkAttachType;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}

	public void setType(int type) {
		this.type = type;
	}
}
