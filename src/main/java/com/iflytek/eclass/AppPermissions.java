/*
 * Holds a custom permission name string, grouped by the service it concerns.
 */
package com.iflytek.eclass;

/**
 * 应用自定义权限
 */
public final class AppPermissions {

    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.iflytek.eclass.permission.JPUSH_MESSAGE";
    }
}
