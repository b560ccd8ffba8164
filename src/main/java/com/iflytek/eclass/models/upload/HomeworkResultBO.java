/*
 * Pairs the id of a homework commit with its FeedModel. Both fields are public as well as having
 * accessors, so code can read and write them without the getters and setters.
 */
package com.iflytek.eclass.models.upload;

import com.iflytek.eclass.models.FeedModel;

/**
 * 作业上传info类
 */
public class HomeworkResultBO {

    // 作业提交id
    public int homeworkCommitId;
    // 作业信息
    public FeedModel feedModel;


    public FeedModel getFeedModel() {
        return feedModel;
    }

    public int getHomeworkCommitId() {
        return homeworkCommitId;
    }

    public void setFeedModel(FeedModel feedModel) {
        this.feedModel = feedModel;
    }

    public void setHomeworkCommitId(int homeworkCommitId) {
        this.homeworkCommitId = homeworkCommitId;
    }

}
