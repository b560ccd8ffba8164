/*
 * Static helpers for cache cleanup: sum the sizes of CacheConfig.CACHE_DIRS, recursively empty a
 * directory, and match shared-prefs file names against the current user's id or the CACHE_FILES
 * list. CacheDataManager calls these to decide what to delete and to report the cache size.
 */
package com.iflytek.eclass.storage;

import android.support.annotation.NonNull;

import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.FileUtil;

import java.io.File;

/**
 * 缓存文件助手类，主要负责逻辑操作。比如计算缓存文件大小，判断是否是当前用户设置的偏好设置或者通讯录等等的文件。
 *
 */

public class CacheFileHelper {
    /**
     * 获取外部存储中所有缓存文件夹的总大小
     *
     * @return
     */
    public static long getTotalSize() {
        long size = 0;
        for(String dirName : CacheConfig.CACHE_DIRS){
            File dir = new File(dirName);
            size += FileUtil.getDirSize(dir);
        }
        return size;
    }

    /**
     * 删除文件夹下的文件
     *
     * @param dir
     */
    public static void deleteChildren(@NonNull File dir) {
        // Null, missing or non-directory input does nothing, so the @NonNull hint is not relied
        // on.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {//listFiles返回文件类型的对象数组
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete does not remove a non-empty
                // directory; the top directory itself is never deleted.
                deleteChildren(file);//递归
            }
            file.delete();//文件直接删除
        }
    }

    /**
     * 是否是当前用户的偏好设置
     *
     * @param fileName
     * @return
     */
    public static boolean isUserPrefsFile(EClassApplication application, String fileName) {
        // Example: user id 42 matches "42.xml", the file that UserPrefs writes through
        // getSharedPreferences(userId).
        return (application.getCurrentUser().getUserId() + ".xml").equals(fileName);
    }

    /**
     * 是否是客户端设置
     *
     * @param fileName
     * @return
     */
    public static boolean isConfigFile(EClassApplication application, String fileName) {
        boolean flag = false;
        for (String dir : CacheConfig.CACHE_FILES) {
            // Exact, case-sensitive match against CacheConfig.CACHE_FILES.
            if (dir.equals(fileName)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 是否是当前用户的通讯录
     *
     * @param fileName
     * @return
     */
    public static boolean isContactFile(EClassApplication application, String fileName) {
        // Example: user id 42 matches "42_contact_class.xml".
        return (application.getCurrentUser().getUserId() + "_contact_class.xml").equals(fileName);
    }
}
