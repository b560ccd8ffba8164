/*
 * Keeps the status code and the result of a homework submission reply; result stays null until
 * filled.
 */
package com.iflytek.eclass.models.upload;

/**
 * 作业提交返回 {"statusCode":0,"statusMsg":"","result":{"homeworkCommitId":..,"feedModel":{..}}}
 */
public class HomeworkFeedResultBO {

    public int statusCode;
    public HomeworkResultBO result;

    public HomeworkResultBO getResult() {
        return result;
    }

}
