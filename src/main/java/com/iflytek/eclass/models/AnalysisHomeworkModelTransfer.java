/*
 * Serializable pair of an average-feedback record and a list of answer infos, both stored by
 * reference and null until set.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学生作业反馈详情中便于传输的model
 * 
 */
public class AnalysisHomeworkModelTransfer implements Serializable {

	

	private  AvgFeedbackModel avgFeedback;//平均反馈详情
	/**
	 * Starts null, unlike the pre-filled lists in the sibling models.
	 */
	private ArrayList<HomeWorkAnswerInfo> answerInfoList;
	
	public  ArrayList<HomeWorkAnswerInfo> getAnswerInfoList() {
		return answerInfoList;
	}
	public   AvgFeedbackModel getAvgFeedback() {
		return avgFeedback;
	}
	public  void setAnswerInfoList(ArrayList<HomeWorkAnswerInfo> answerInfoList) {
		this.answerInfoList = answerInfoList;
	}
	public  void setAvgFeedback(AvgFeedbackModel avgFeedback) {
		this.avgFeedback = avgFeedback;
	}
	
}
