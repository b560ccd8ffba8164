package com.iflytek.eclass.common;

import java.util.Map;

/**
 * 服务器地址, on the same base as ApiUrls
 */
public class ServerUrls {

    public static final String BASE_URL = ApiUrls.BASE_URL;

    //检查版本更新
    public static final String checkVersionUrl = ApiUrls.APP_UPGRADE_URL;

    public static String buildUrl(Map<String, Object> params) {
        return ApiUrls.buildUrl(params);
    }
}
