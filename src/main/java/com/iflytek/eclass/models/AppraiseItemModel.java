/*
 * Unlike its sibling models, this one is not Serializable: one appraisal option with an id, name,
 * type, a long creation time, an int delete flag, an owner id and a selection flag.
 */
package com.iflytek.eclass.models;

public class AppraiseItemModel {
	private int appraiseId; 	//评价ID
	private String appraiseName ;	//评价名
	private int appraiseType; 	//评价类型
	private long createTime;	//创建时间
	/**
	 * Stored as an int, not a boolean; which values mean deleted is not defined here.
	 */
	private int isDelete;		//是否已经删除
	private String ownerId; 	//创建者
	/**
	 * Plain flag changed through setSelected; it is not derived from the other fields.
	 */
	private boolean isSelected; 	//是否已经选中
	
	
	public int getAppraiseId() {
		return appraiseId;
	}
	public String getAppraiseName() {
		return appraiseName;
	}
	public int getAppraiseType() {
		return appraiseType;
	}
	public long getCreateTime() {
		return createTime;
	}
	public int getIsDelete() {
		return isDelete;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setAppraiseId(int appraiseId) {
		this.appraiseId = appraiseId;
	}
	public void setAppraiseName(String appraiseName) {
		this.appraiseName = appraiseName;
	}
	public void setAppraiseType(int appraiseType) {
		this.appraiseType = appraiseType;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}
