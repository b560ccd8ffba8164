package com.iflytek.eclass.models;

/**
 * 发布动态的返回状态 {"statusCode":0,"statusMsg":"..","result":{..}}; only the status is read
 * into this class.
 */
public class Tweet {

    public int statusCode;

}
