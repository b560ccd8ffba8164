/*
 * Holds a student's submission for one homework: ids, answer text, grade, error rate, answer
 * release time, title, attachments and an evaluation result. It is Serializable, and the
 * EvaluateResult and ExtInfoAttachmentModel types it holds are Serializable too, so the whole
 * object can be serialized.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作业_提交作业(查询详情Feed类型=1)，相关实体的角色属性部分
 * <p/>
 * 仅在FeedInfoModel存在的情况下，FeedUserModel=学生，才存在。
 */
public class FeedInfoExtModelTask implements Serializable {

    /**
     * 作业类型，作业：1，听说作业：2
     */
    private int type;

    /**
     * 作业主人id
     */
    private String homeworkOwnerId;

    /**
     * 作业提交id
     */
    private int homeworkCommitId;

    /**
     * 作业id
     */
    private int homeworkAssignId;
    /**
     * 作业内容
     */
    private String answerContent;
    /**
     * 得分
     */
    private int appraise;

    /**
     * 错误率
     */
    private float errorRate = -1;
    /**
     * 答案发布时间
     */
    private String answerPubTime;

    /**
     * 作业标题
     */
    private String title;

    /**
     * 附件列表
     */
    private ArrayList<ExtInfoAttachmentModel> attachList;

    /**
     * 听说作业对应的打分实体
     */
    private EvaluateResult evalResult;

    /**
     * Null until setAnswerContent runs.
     */
    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerPubTime() {
        return answerPubTime;
    }

    /**
     * Returns 0 when unset.
     */
    public int getAppraise() {
        return appraise;
    }

    /**
     * Null until setAttachList runs, so callers must check it before iterating.
     */
    public ArrayList<ExtInfoAttachmentModel> getAttachList() {
        return attachList;
    }

    /**
     * Returns -1 until setErrorRate runs, so an unset rate cannot be mistaken for a rate of 0.
     */
    public float getErrorRate() {
        return errorRate;
    }


    /**
     * Null until setEvalResult runs, so check it before reading any scores.
     */
    public EvaluateResult getEvalResult() {
        return evalResult;
    }

    public int getHomeworkAssignId() {
        return homeworkAssignId;
    }

    public int getHomeworkCommitId() {
        return homeworkCommitId;
    }

    public String getHomeworkOwnerId() {
        return homeworkOwnerId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 when unset, which is neither code 1 nor code 2.
     */
    public int getType() {
        return type;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerPubTime(String answerPubTime) {
        this.answerPubTime = answerPubTime;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public void setAttachList(ArrayList<ExtInfoAttachmentModel> attachList) {
        this.attachList = attachList;
    }

    public void setErrorRate(float errorRate) {
        this.errorRate = errorRate;
    }

    public void setEvalResult(EvaluateResult evalResult) {
        this.evalResult = evalResult;
    }

    public void setHomeworkAssignId(int homeworkAssignId) {
        this.homeworkAssignId = homeworkAssignId;
    }

    public void setHomeworkCommitId(int homeworkCommitId) {
        this.homeworkCommitId = homeworkCommitId;
    }

    public void setHomeworkOwnerId(String homeworkOwnerId) {
        this.homeworkOwnerId = homeworkOwnerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
