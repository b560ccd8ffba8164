package com.iflytek.eclass.common;

/**
 * 标签接口地址
 */
public class UrlConfig {

    //添加标签
    public static final String ADD_LABEL_URL = ApiUrls.LABEL_ADD_URL;

    //删除标签
    public static final String DELETE_LABEL_URL = ApiUrls.LABEL_DELETE_URL;
}
