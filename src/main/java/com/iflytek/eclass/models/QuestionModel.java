/*
 * Carries one question for listing, sharing and collecting: its id and owner, who shared it and
 * when, the description, the preview and picture URLs, the question count, the grade, subject and
 * knowledge classification, and its collection state. The fields are plain storage except cDate.
 * One setter fills cDate by formatting a millisecond timestamp as a yyyy-MM-dd string, and the
 * other takes it as text. Nothing is initialised, so the strings and the pics list are null until
 * set.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QuestionModel implements Serializable {

	/**
	 * Static, so every instance shares this one formatter, and each date built by setcDate uses
	 * the same pattern and the JVM's default time zone.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private int qid;
	private String userId;
	
	//转载相关
	private int shareType;		//转载的类型
	private String sharerName;	//转载人姓名
	private String shareRoleName; //转载人角色	
	private String transmitDate;//转载时间	
	private String sharerAvatarUrl;
	
	
	//题目内容
	private String describe ;	
	private String prePicUrl;	//原题预览图
	/**
	 * Stored as given; getPics returns the same list object the caller passed to setPics.
	 */
	private List<String> pics;
	private int questionCount;//习题数量
	
	//分类
	private String gradeCode;
	private String subjectCode;
	private String knowledgeCode;
	private String knowledgeName;
	private int skill;
	
	//收藏
	private String collectionId;
	private String cDate;	//收藏的时间
	/**
	 * Both boolean fields default to false until their setters run.
	 */
	private boolean isAddCollection; // 是否已添加收藏
	
	
	//精炼题目相关
	private boolean isRefine;	//是否是原题还是精炼题

	public QuestionModel(){
	
	}
	public String getCollectionId() {
		return collectionId;
	}
	public String getDescribe() {
		return describe;
	}
	public String getGradeCode() {
		return gradeCode;
	}
	public String getKnowledgeCode() {
		return knowledgeCode;
	}
	public String getKnowledgeName() {
		return knowledgeName;
	}
	public List<String> getPics() {
		return pics;
	}
	public String getPrePicUrl() {
		return prePicUrl;
	}
	public int getQid() {
		return qid;
	}
	public int getQuestionCount() {
		return questionCount;
	}
	public String getShareRoleName() {
		return shareRoleName;
	}
	public int getShareType() {
		return shareType;
	}
	public String getSharerAvatarUrl() {
		return sharerAvatarUrl;
	}
	public String getSharerName() {
		return sharerName;
	}
	public int getSkill() {
		return skill;
	}
	public String getSubjectCode() {
		return subjectCode;
	}
	public String getTransmitDate() {
		return transmitDate;
	}
	public String getUserId() {
		return userId;
	}
	public String getcDate() {
		return cDate;
	}
	public boolean isAddCollection() {
		return isAddCollection;
	}
	public boolean isRefine() {
		return isRefine;
	}
	public void setAddCollection(boolean isAddCollection) {
		this.isAddCollection = isAddCollection;
	}
	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setGradeCode(String gradeCode) {
		this.gradeCode = gradeCode;
	}
	public void setKnowledgeCode(String knowledgeCode) {
		this.knowledgeCode = knowledgeCode;
	}
	public void setKnowledgeName(String knowledgeName) {
		this.knowledgeName = knowledgeName;
	}
	public void setPics(List<String> pics) {
		this.pics = pics;
	}
	public void setPrePicUrl(String prePicUrl) {
		this.prePicUrl = prePicUrl;
	}
	public void setQid(int qid) {
		this.qid = qid;
	}
	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}
	public void setRefine(boolean isRefine) {
		this.isRefine = isRefine;
	}
	public void setShareRoleName(String shareRoleName) {
		this.shareRoleName = shareRoleName;
	}
	public void setShareType(int shareType) {
		this.shareType = shareType;
	}
	public void setSharerAvatarUrl(String sharerAvatarUrl) {
		this.sharerAvatarUrl = sharerAvatarUrl;
	}

	public void setSharerName(String sharerName) {
		this.sharerName = sharerName;
	}
	public void setSkill(int skill) {
		this.skill = skill;
	}
	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}
	
	public void setTransmitDate(String transmitDate) {
		this.transmitDate = transmitDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Turns epoch milliseconds into a date string in the default time zone and drops the time of
	 * day; for example, 0 gives "1970-01-01" when that zone is UTC. A null argument throws
	 * NullPointerException when it is unboxed.
	 */
	public void setcDate(Long cdate) {
		this.cDate = sdf.format(new Date(cdate));
	}
	/**
	 * Stores the text unchanged, with no check that it matches the yyyy-MM-dd form the other
	 * overload produces.
	 */
	public void setcDate(String cDate) {
		this.cDate = cDate;
	}
	
}
