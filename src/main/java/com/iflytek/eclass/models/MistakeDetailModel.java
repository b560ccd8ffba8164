/*
 * Groups a class's mistake statistics: a share ranking, an upload ranking and the mistake count
 * for each subject.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 *         	错题对象-包含 分享排行	上传排行	班级错题数
 */
public class MistakeDetailModel implements Serializable {

	/**
	 * All three lists start empty rather than null, so a new instance can be iterated at once. The
	 * getters return the live lists, and a setter called with null makes its getter return null.
	 */
	private ArrayList<MistakeRankModel> shareRanking = new ArrayList<MistakeRankModel>();
	private ArrayList<MistakeRankModel> uploadRanking = new ArrayList<MistakeRankModel>();
	private ArrayList<MistakeSubjNumModel> classMistakeCount = new ArrayList<MistakeSubjNumModel>();
	
	
	public ArrayList<MistakeSubjNumModel> getClassMistakeCount() {
		return classMistakeCount;
	}

	public ArrayList<MistakeRankModel> getShareRanking() {
		return shareRanking;
	}

	public ArrayList<MistakeRankModel> getUploadRanking() {
		return uploadRanking;
	}

	public void setClassMistakeCount(
			ArrayList<MistakeSubjNumModel> classMistakeCount) {
		this.classMistakeCount = classMistakeCount;
	}

	public void setShareRanking(ArrayList<MistakeRankModel> shareRanking) {
		this.shareRanking = shareRanking;
	}

	public void setUploadRanking(ArrayList<MistakeRankModel> uploadRanking) {
		this.uploadRanking = uploadRanking;
	}

}
