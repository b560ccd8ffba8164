package com.iflytek.eclass.common;

import java.util.Map;

/**
 * Builds a request url on ApiUrls.BASE_URL from "method" and the other params.
 */
public class UrlBuilder {

    public static String buildUrl(Map<String, ?> params) {
        return ApiUrls.buildUrl(params);
    }
}
