/*
 * Row of the upload queue as stored by FinalDb in Upload_Task_Table and held in memory by
 * UploadService. One task can cover several files: address holds their paths joined by commas, and
 * addressIndex says which one is being sent. State moves between the service's STATE_ constants as
 * the worker runs, stops or fails. maxSize and nowSize carry byte totals for progress.
 */
package com.iflytek.eclass.models;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "Upload_Task_Table")
public class UploadTaskModel {

	/**
	 * UploadService.addTask reads this id right after db.save to key its in-memory map and to
	 * delete or update the row later.
	 */
	@Id(column = "id")
	private int id;//数据库ID
	private String uid = "";//用户ID
	private String feedId;//原始消息ID
	private String commentId;//评论ID
	private int state;//0：初始；1：等待；2：上传中；3：停止；4：失败；5：上传完成；
	private int uploadId;//服务器返回的上传ID
	private int annex;//文件类型：1:pic；2：mov；3：wav；4：其他；
	private long length;//文件时长(语音）
	private String address = "";//文件地址（逗号分隔）
	/**
	 * Zero-based index into the comma-split address list, e.g. 1 for "a.jpg,b.jpg" means b.jpg is
	 * next.
	 */
	private int addressIndex;//正在上传的地址索引(多地址)
	private String content = "";//多媒体相关的文字
	/**
	 * addTask overwrites this default with the summed length of all files, which can be 0 if none
	 * exist.
	 */
	private long maxSize = 1L;//最大值：总大小
	private long nowSize;//当前值：已完成大小
	private long createDate;//创建时间
	

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public UploadTaskModel(){
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	public int getUploadId() {
		return uploadId;
	}

	public void setUploadId(int uploadID) {
		this.uploadId = uploadID;
	}

	public int getAnnex() {
		return annex;
	}

	public void setAnnex(int annex) {
		this.annex = annex;
	}

	public String getAddress() {
		return address;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getAddressIndex() {
		return addressIndex;
	}

	public void setAddressIndex(int addressProcess) {
		this.addressIndex = addressProcess;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	public long getNowSize() {
		return nowSize;
	}

	public void setNowSize(long nowSize) {
		this.nowSize = nowSize;
	}

	public String getFeedId() {
		return feedId;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
}
