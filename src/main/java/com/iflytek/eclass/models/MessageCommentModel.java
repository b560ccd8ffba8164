/*
 * Pairs one comment with the feed it belongs to; both fields start null and are only stored and
 * returned.
 */
package com.iflytek.eclass.models;

/**
 * 代表信息评论消息
 * 
 */
public class MessageCommentModel {

	private FeedModel feedInfo; // 关联的新鲜事基本信息
	private CommentModel commentInfo; // 评论基本信息

	public CommentModel getCommentInfo() {
		return commentInfo;
	}

	public FeedModel getFeedInfo() {
		return feedInfo;
	}

	public void setCommentInfo(CommentModel commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setFeedInfo(FeedModel feedInfo) {
		this.feedInfo = feedInfo;
	}

}
