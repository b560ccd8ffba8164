/*
 * Stores and loads three kinds of trend JSON per user through UserPrefs. Each save has a matching
 * load that uses the same UserPrefs call family and keys.
 */
package com.iflytek.eclass.cache;

import com.iflytek.eclass.storage.UserPrefs;

/**
 * 动态列表的本地缓存, kept in the user's preference file (UserPrefs)
 */
public class TrendCache {

    /**
     * 全部动态
     */
    public static void saveAllTrends(String userId, String json) {
        UserPrefs.setTrend(userId, json);
    }

    public static String loadAllTrends(String userId) {
        return UserPrefs.getTrend(userId);
    }

    /**
     * 某个班级的动态
     */
    public static void saveClassTrends(String userId, String classId, String json) {
        // A class's JSON is stored under classId itself, through the generic key-value call rather
        // than a dedicated setter.
        UserPrefs.putKeyValue(userId, classId, json);
    }

    public static String loadClassTrends(String userId, String classId) {
        return UserPrefs.getValue(userId, classId);
    }

    /**
     * 老师发布的动态
     */
    public static void saveTeacherTrends(String userId, String json) {
        UserPrefs.setTeacher(userId, json);
    }

    public static String loadTeacherTrends(String userId) {
        return UserPrefs.getTeacher(userId);
    }
}
