/*
 * Holds one feed entry as plain state: text content, labels, attachments, comments, liking users,
 * owner, classes, counters, homework assignment data and upload status. Every field is reached
 * only through its getter and setter, and getters hand back the live list or object, so callers
 * that add to a returned list change this model. Most lists and nested models start as empty
 * instances, but recievers, fileInfos, curUser, answerPubTime, homeworkAppraise and evaluateResult
 * start null until set. The one getter with a side effect is getHomeworkAssign, which copies a
 * commit count between the two assignment objects before returning.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedModel extends BaseModel
{
	/**
	 * Version tag Java serialization compares when instances of this class are serialized and read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Zero until setId is called.
	 */
	private int id;
	/**
	 * Starts as an empty string rather than null, so callers can read it without a null check.
	 */
	private String content = "";
	// 信息可能对应的标签
	private ArrayList<FeedLabelModel> labels = new ArrayList<FeedLabelModel>();
	/**
	 * Starts empty; setAttachments replaces the reference, so passing null makes getAttachments
	 * return null.
	 */
	private ArrayList<FeedAttachmentModel> attachments = new ArrayList<FeedAttachmentModel>();
	/**
	 * Kept as raw text; nothing here parses or checks its format.
	 */
	private String deadline = "";

	/**
	 * Set on its own and not derived from comments.size(), so the two can differ.
	 */
	private int commentCount = 0;

	/**
	 * Has no initializer and stays null until setRecievers is called.
	 */
	private List<UserModel> recievers;

	/**
	 * getComments returns this list itself, so adding to the result changes the model.
	 */
	private ArrayList<CommentModel> comments = new ArrayList<CommentModel>();

	// 点赞的用户
	private ArrayList<UserModel> listUped = new ArrayList<UserModel>();

	/**
	 * Defaults to a fresh UserModel, so getOwner is non-null unless setOwner(null) is called.
	 */
	private UserModel owner = new UserModel();
	private ArrayList<ClazzModel> clazzs = new ArrayList<ClazzModel>();

	// 收藏数
	private int collectCount = 0;
	// 点赞数
	private int likeCount = 0;
	/**
	 * Plain flag; nothing in this class sets it from the comments list.
	 */
	private boolean hasNewComment = false;

	private ArrayList<MistakeInfoModel> mistakeInfo = new ArrayList<MistakeInfoModel>();
	/**
	 * Written by setHomeworkAssign and by the commit-count copy in getHomeworkAssign.
	 */
	private HomeworkAssignGetModel homeworkAssign = new HomeworkAssignGetModel();
	private String homeworkCommitId = "";
	private boolean collected = false;
	private boolean liked = false;

	/**
	 * Zero until setCreateTime; this class applies no unit or conversion.
	 */
	private long createTime;
	private int fromApp;
	/**
	 * Null until setFileInfos, unlike the other lists, which start empty.
	 */
	private List<UploadFileInfos> fileInfos;

	/**
	 * Source of the commitCout value that getHomeworkAssign copies, and the object both assignment
	 * getters return.
	 */
	private HomeworkAssignGetModel homeworkAssignNew = new HomeworkAssignGetModel();

	private String infoExt = "";
	private HomeworkCardSubmitAnswerModel modelAnswer = new HomeworkCardSubmitAnswerModel();

	/**
	 * Plain int with no range check; zero until set.
	 */
	private int typeExt;

	private int status;

	private UserModel curUser;

	/**
	 * Stored as text and starting as "-1.0" rather than empty, so code that parses it as a number
	 * gets -1.0 until a value is set.
	 */
	private String subjectErrorRate = "-1.0";

	private String answerPubTime;
	/**
	 * Boxed Integer, so an unset appraisal (null) is distinct from zero.
	 */
	private Integer homeworkAppraise;
	private EvaluateResult evaluateResult;

	private boolean sendingNoticeMessage = false;
	
	/**
	 * Starts at 0; this class defines no other values and does not check what setUploadingStatus
	 * receives.
	 */
	private int uploadingStatus=0;

	/**
	 * Gives each new instance its own empty lists for comments, liking users and classes.
	 */
	public FeedModel() {

		comments = new ArrayList<CommentModel>();
		listUped = new ArrayList<UserModel>();
		clazzs = new ArrayList<ClazzModel>();
	}
	

	public String getAnswerPubTime() {
		return answerPubTime;
	}

	public ArrayList<FeedAttachmentModel> getAttachments() {
		return attachments;
	}

	public ArrayList<ClazzModel> getClazzs() {
		return clazzs;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public ArrayList<CommentModel> getComments() {
		return comments;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public UserModel getCurUser() {
		return curUser;
	}

	public String getDeadline() {
		return deadline;
	}

	public EvaluateResult getEvaluateResult() {
		return evaluateResult;
	}

	public List<UploadFileInfos> getFileInfos() {
		return fileInfos;
	}

	public int getFromApp() {
		return fromApp;
	}

	public Integer getHomeworkAppraise() {
		return homeworkAppraise;
	}

	/**
	 * Copies homeworkAssignNew's commitCout into homeworkAssign's commitCount on each call, so
	 * replacing either object through its setter changes what the copy reads or writes.
	 */
	public HomeworkAssignGetModel getHomeworkAssign() {

		/**
		 * 接口返回字段为commitCout，由前台自己配置为commitCount
		 */
		homeworkAssign.setCommitCount(homeworkAssignNew.getCommitCout());
		return homeworkAssignNew;
	}

	public HomeworkAssignGetModel getHomeworkAssignNew() {
		return homeworkAssignNew;
	}

	public String getHomeworkCommitId() {
		return homeworkCommitId;
	}

	public int getId() {
		return id;
	}

	public String getInfoExt() {
		return infoExt;
	}

	public ArrayList<FeedLabelModel> getLabels() {
		return labels;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public ArrayList<UserModel> getListUped() {
		return listUped;
	}

	public ArrayList<MistakeInfoModel> getMistakeInfo() {
		return mistakeInfo;
	}

	public HomeworkCardSubmitAnswerModel getModelAnswer() {
		return modelAnswer;
	}

	public UserModel getOwner() {
		return owner;
	}

	public List<UserModel> getRecievers() {
		return recievers;
	}

	public int getStatus() {
		return status;
	}

	public String getSubjectErrorRate() {
		return subjectErrorRate;
	}

	public int getTypeExt() {
		return typeExt;
	}

	public int getUploadingStatus() {
		return uploadingStatus;
	}

	public boolean isCollected() {
		return collected;
	}

	public boolean isHasNewComment() {
		return hasNewComment;
	}

	public boolean isLiked() {
		return liked;
	}

	public boolean isSendingNoticeMessage() {
		return sendingNoticeMessage;
	}

	public void setAnswerPubTime(String answerPubTime) {
		this.answerPubTime = answerPubTime;
	}

	public void setAttachments(ArrayList<FeedAttachmentModel> attachments) {
		this.attachments = attachments;
	}

	@Override
	public BaseModel toModel(JSONObject jsonObject) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}

	public void setClazzs(ArrayList<ClazzModel> clazzs) {
		this.clazzs = clazzs;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setComments(ArrayList<CommentModel> comments) {
		this.comments = comments;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCurUser(UserModel curUser) {
		this.curUser = curUser;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setEvaluateResult(EvaluateResult evaluateResult) {
		this.evaluateResult = evaluateResult;
	}

	public void setFileInfos(List<UploadFileInfos> fileInfos) {
		this.fileInfos = fileInfos;
	}

	public void setFromApp(int fromApp) {
		this.fromApp = fromApp;
	}

	public void setHasNewComment(boolean hasNewComment) {
		this.hasNewComment = hasNewComment;
	}

	public void setHomeworkAppraise(Integer homeworkAppraise) {
		this.homeworkAppraise = homeworkAppraise;
	}

	public void setHomeworkAssign(HomeworkAssignGetModel homeworkAssign) {
		this.homeworkAssign = homeworkAssign;
	}

	public void setHomeworkAssignNew(HomeworkAssignGetModel homeworkAssignNew) {
		this.homeworkAssignNew = homeworkAssignNew;
	}

	public void setHomeworkCommitId(String homeworkCommitId) {
		this.homeworkCommitId = homeworkCommitId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInfoExt(String infoExt) {
		this.infoExt = infoExt;
	}

	public void setLabels(ArrayList<FeedLabelModel> labels) {
		this.labels = labels;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public void setListUped(ArrayList<UserModel> listUped) {
		this.listUped = listUped;
	}

	public void setMistakeInfo(ArrayList<MistakeInfoModel> mistakeInfo) {
		this.mistakeInfo = mistakeInfo;
	}

	public void setModelAnswer(HomeworkCardSubmitAnswerModel modelAnswer) {
		this.modelAnswer = modelAnswer;
	}

	public void setOwner(UserModel owner) {
		this.owner = owner;
	}

	public void setRecievers(List<UserModel> recievers) {
		this.recievers = recievers;
	}

	public void setSendingNoticeMessage(boolean sendingNoticeMessage) {
		this.sendingNoticeMessage = sendingNoticeMessage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubjectErrorRate(String subjectErrorRate) {
		this.subjectErrorRate = subjectErrorRate;
	}

	public void setTypeExt(int typeExt) {
		this.typeExt = typeExt;
	}

	public void setUploadingStatus(int uploadingStatus) {
		this.uploadingStatus = uploadingStatus;
	}

}
