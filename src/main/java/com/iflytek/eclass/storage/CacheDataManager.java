/*
 * Lazily created singleton that clears app data and reports cache size, delegating file work to
 * CacheFileHelper. clearAllCaches empties the CacheConfig directories and the app's external
 * cache, then deletes only the current user's prefs, contact and config files. clearPaths instead
 * wipes the internal cache and files dirs, the external cache and all shared prefs before the
 * named paths. All deletion keeps the directories themselves and removes only their contents.
 */
package com.iflytek.eclass.storage;

import android.support.annotation.NonNull;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;

import java.io.File;

/**
 * 缓存数据管理类
 *
 */
public class CacheDataManager {

    private static final String TAG = "CacheDataManager";
    private static CacheDataManager instance;
    private EClassApplication application;

    private CacheDataManager() {
        application = EClassApplication.getApplication();
    }

    /**
     * Created on first call, capturing the application object at that point.
     */
    public static CacheDataManager getInstance() {
        if (instance == null) {
            instance = new CacheDataManager();
        }
        return instance;
    }

    /**
     * 删除当前用户的偏好设置、当前用户的通讯录和客户端设置文件
     */
    private void deleteUserPrefs() {
        // The shared_prefs path is built from the _data_data_ string resource plus the package
        // name.
        File file = new File(application.getResources().getString(R.string._data_data_) + application.getPackageName() + "/shared_prefs/");
        File[] files = file.listFiles();
        if (null != files && files.length > 0) {
            for (File prefsFile : files) {
                String fileName = prefsFile.getName();
                LogUtil.error(TAG, "name:" + fileName + "|size:" + prefsFile.length());
                // 删除偏好设置文件
                if (CacheFileHelper.isContactFile(application, fileName) ||
                        CacheFileHelper.isConfigFile(application, fileName) ||
                        CacheFileHelper.isUserPrefsFile(application, fileName)) {
                    // Only this user's contact file, a CACHE_FILES config file or this user's own
                    // prefs file is deleted; other users' prefs stay.
                    FileUtil.delete(prefsFile);
                }
            }
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearCache(OnCompleteListener callback) {
        // Runs on the caller's thread, so the callback fires only after all deletion has finished.
        clearAllCaches();
        callback.onComplete();
    }

    /**
     * 删除文件夹
     *
     * @param file 需要删除的文件夹目录
     */
    public void clearDir(@NonNull File file) {
        CacheFileHelper.deleteChildren(file);
    }

    /**
     * 暂未实现
     *
     * @param name 需要清除的文件名
     */
    public void clearPath(@NonNull String name) {

    }

    /**
     * 一键清理缓存
     *
     * @param name
     */
    public void clearPaths(@NonNull String... name) {
        // Order: internal cache, files dir, external cache, all shared prefs, then each named
        // path; an empty argument list still clears the first four.
        clearInternalCache();
        clearFilesDir();
        clearExternalCache();
        clearSharedPrefs();
        for (String filename : name) {
            deletePath(filename);
        }
    }

    /**
     * 清空Files文件夹和cache
     */
    public void clearInternalCache() {
        LogUtil.debug("CacheDataManager", "cleanInternalCache", "");
        CacheFileHelper.deleteChildren(application.getCacheDir());//删除内部存储的缓存文件，系统会根据实际需要的内存进行回收,File getCacheDir(),获取缓存文件目录
        CacheFileHelper.deleteChildren(application.getFilesDir());//File getFilesDir(),获取该应用程序的files目录
    }

    public void deletePath(@NonNull String name) {
        // Removes only the children; the directory itself, or a path that is not a directory, is
        // left as is.
        CacheFileHelper.deleteChildren(new File(name));
    }

    public void deletePaths(@NonNull String... names) {
        // The external cache dir is cleared on every call, even when no names are given.
        clearExternalCache();
        for (String name : names) {
            deletePath(name);
        }
    }

    public void reset() {

    }

    /**
     * 清除偏好设置clear，以包名作为key
     */
    public void clearSharedPrefs() {
        // Unlike deleteUserPrefs, this removes prefs files for every user.
        CacheFileHelper.deleteChildren(new File(application.getResources().getString(R.string._data_data_) + application.getPackageName() + "/shared_prefs"));
    }

    public void clearFilesDir() {
        CacheFileHelper.deleteChildren(application.getFilesDir());
    }

    /**
     * 清空当前应用缓存在外部存储的目录
     */
    public void clearExternalCache() {
        // Skipped when the SD card is not mounted.
        if (FileUtil.isSdcardMounted()) {
            CacheFileHelper.deleteChildren(application.getExternalCacheDir());// getExternalCacheDir():File，获取外部存储app的缓存文件的目录
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCaches() {
        // Directories first, then the prefs files matched against the current user.
        deletePaths(CacheConfig.CACHE_DIRS);
        deleteUserPrefs();// 清空当前用户的偏好设置和通讯录
    }

    /**
     * 获得格式化的路径下的所有缓存的字节数并转换成格式化的文件大小
     *
     * @return
     */
    public String getCacheSize() {
        LogUtil.debug(TAG, FileUtil.formatFileSize(CacheFileHelper.getTotalSize()));
        long cacheSize = CacheFileHelper.getTotalSize();
        // Zero is shown as "0B" rather than through formatFileSize.
        return cacheSize == 0 ? "0B" : FileUtil.formatFileSize(cacheSize);
    }

    /**
     * 清理缓存回调接口
     */
    public interface OnCompleteListener {
        public void onComplete();
    }
}
