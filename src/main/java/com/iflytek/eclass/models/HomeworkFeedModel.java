/*
 * Serializable bean for one homework feedback entry: its content, counts, comments, likers,
 * labels, attachments, mistakes, the student's answer and assignment details. Most collections and
 * nested models are created at declaration or in the constructor, so a new instance returns empty
 * lists or fresh objects for them, while fileInfos, recievers, curUser and homeworkAppraise start
 * null. Setters store the given reference as is, so passing null brings nulls back. Getters return
 * the live lists, so callers that change them change this object's state.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.models.upload.UploadFileInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 代表作业反馈信息
 * 
 */
public class HomeworkFeedModel implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable after edits to this class as long as
	 * the field layout stays compatible; every non-transient field's runtime type must also be
	 * serializable for writing to succeed.
	 */
	private static final long serialVersionUID = 1L;

	private ArrayList<FeedAttachmentModel> attachments = new ArrayList<FeedAttachmentModel>(); // 附件
	private ArrayList<ClazzModel> clazzs;
	private int collectCount;
	/**
	 * Set on its own, apart from the comments list; nothing here keeps it equal to
	 * comments.size().
	 */
	private int commentCount = 0;
	private ArrayList<CommentModel> comments; // 评论
	private String content = ""; // 反馈内容
	private long createTime; // 创建时间
	private UserModel curUser; // 当前用户的基本信息
	private String deadline = "";
	private List<UploadFileInfos> fileInfos;
	private int fromApp;
	/**
	 * Boxed Integer, so unlike the int fields it stays null until set, and unboxing it into an int
	 * while it is null throws NullPointerException.
	 */
	private Integer homeworkAppraise; // 学生作业评分
	private int id; // 反馈信息主键
	private ArrayList<FeedLabelModel> labels = new ArrayList<FeedLabelModel>(); // 标签
	/**
	 * Like commentCount, set on its own and not derived from the size of listUped.
	 */
	private int likeCount = 0;
	private ArrayList<UserModel> listUped; // 点赞人信息
	private ArrayList<MistakeInfoModel> mistakeInfo = new ArrayList<MistakeInfoModel>();
	private HomeworkCardSubmitAnswerModel modelAnswer = new HomeworkCardSubmitAnswerModel(); // 学生答题信息
	private UserModel owner = new UserModel();
	private List<UserModel> recievers;
	private int status; // 作业反馈评分状态
	private int typeExt; // 反馈类型
	private boolean collected = false;
	private boolean liked = false;
	private HomeworkAssignGetModel homeworkAssignNew = new HomeworkAssignGetModel();
	/**
	 * Starts as an empty string rather than null, matching content and deadline.
	 */
	private String homeworkCommitId = "";
	/**
	 * Defaults to false, like collected and liked, and within this class changes only through
	 * setHasNewComment.
	 */
	private boolean hasNewComment = false;

	/**
	 * Field initializers, including homeworkAssign declared at the bottom, run before this body;
	 * the body then fills the three lists that have no initializer.
	 */
	public HomeworkFeedModel() {
		comments = new ArrayList<CommentModel>();
		listUped = new ArrayList<UserModel>();
		clazzs = new ArrayList<ClazzModel>();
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

	public List<UploadFileInfos> getFileInfos() {
		return fileInfos;
	}

	public int getFromApp() {
		return fromApp;
	}

	public Integer getHomeworkAppraise() {
		return homeworkAppraise;
	}

	public HomeworkAssignGetModel getHomeworkAssign() {
		homeworkAssign.setCommitCount(this.homeworkAssignNew.getCommitCout());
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

	public int getTypeExt() {
		return typeExt;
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

	public void setAttachments(ArrayList<FeedAttachmentModel> attachments) {
		this.attachments = attachments;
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

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTypeExt(int typeExt) {
		this.typeExt = typeExt;
	}

	/**
	 * Declared after the methods but still initialized with the other fields, before the
	 * constructor body runs.
	 */
	private HomeworkAssignGetModel homeworkAssign = new HomeworkAssignGetModel(); // 作业信息
}
