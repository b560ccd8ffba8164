/*
 * Pairs a liked feed with the operation record of that like; both references start null and are
 * only stored and returned.
 */
package com.iflytek.eclass.models;

public class MessageLikeModel {

    private FeedModel feedInfo;
    private OperationModel operationInfo;

    public FeedModel getFeedInfo() {
        return feedInfo;
    }

    public OperationModel getOperationInfo() {
        return operationInfo;
    }

    public void setFeedInfo(FeedModel feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setOperationInfo(OperationModel operationInfo) {
        this.operationInfo = operationInfo;
    }
}
