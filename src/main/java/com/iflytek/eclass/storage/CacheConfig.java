/*
 * Lists the external-storage directories whose contents cache cleanup deletes and whose sizes are
 * summed for the cache size, and the internal prefs file names treated as client settings.
 * CacheDataManager and CacheFileHelper read these arrays.
 */
package com.iflytek.eclass.storage;

import com.iflytek.eclass.FilePaths;

public class CacheConfig {
    /**
     * 外部存储中要删除的文件夹
     */
    public static final String[] CACHE_DIRS = {FilePaths.CACHE_AUDIO_DIR,       //sdcard/IFlyEClass/cache/audio/
            FilePaths.DOWNLOAD_AUDIO_DIR,    //sdcard/IFlyEClass/download/audio/
            FilePaths.CACHE_IMAGE_DIR,       //sdcard/IFlyEClass/cache/image/
            FilePaths.DOWNLOAD_IMAGE_DIR,    // sdcard/IFlyEClass/download/image/
            FilePaths.CACHE_VIDEO_DIR,       //sdcard/IFlyEClass/cache/video/
            FilePaths.DOWNLOAD_VIDEO_DIR,    //sdcard/IFlyEClass/download/video/
            FilePaths.DOWNLOAD_FILES_DIR,    //sdcard/IFlyEClass/download/files/
            FilePaths.UPLOAD_TEMP_DIR,       //sdcard/IFlyEClass/cache/upload_temp/
            FilePaths.DOWNLOAD_APK_DIR};     //sdcard/IFlyEClass/download/apk/
    /**
     * 内部存储中要删除的文件。
     */
    public static final String[] CACHE_FILES = {"ContactFragment.xml"};// 客户端设置
    public static final String TAG = "ContactFragment";
    /**
     * CacheFileHelper.isContactFile builds the same suffix inline, with ".xml" appended.
     */
    public static final String CONTACT_CLASS_SUFFIX = "_contact_class";
}
