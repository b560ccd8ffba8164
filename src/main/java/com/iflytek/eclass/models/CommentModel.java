/*
 * A comment on a feed: id, text, creation time in milliseconds, the feed it belongs to, its
 * author, the user it answers and its attachments. The strings, the author and the attachment list
 * start non-null, while toUser starts null.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论
 */
public class CommentModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String commentId = "";
    private String content = "";
    /**
     * ms
     */
    private long createTime;
    /**
     * The feed's id is an int, while the comment's own id is a string.
     */
    private int feedId;
    /**
     * Starts as an empty UserModel, so getFromUser is non-null unless setFromUser stores null.
     */
    private UserModel fromUser = new UserModel();
    /**
     * null when the comment replies to nobody
     */
    private UserModel toUser;
    /**
     * getAttachments returns this list itself, and setAttachments swaps the reference.
     */
    private ArrayList<FeedAttachmentModel> attachments = new ArrayList<FeedAttachmentModel>();

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public UserModel getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserModel fromUser) {
        this.fromUser = fromUser;
    }

    public UserModel getToUser() {
        return toUser;
    }

    public void setToUser(UserModel toUser) {
        this.toUser = toUser;
    }

    public ArrayList<FeedAttachmentModel> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<FeedAttachmentModel> attachments) {
        this.attachments = attachments;
    }
}
