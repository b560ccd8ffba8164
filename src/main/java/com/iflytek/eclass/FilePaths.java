/*
 * Defines file extensions, string keys and every directory path the app uses on external storage.
 * All absolute directories are built at class load from ROOT_DIR under
 * Environment.getExternalStorageDirectory(). AppDirManager creates the directories, and
 * CacheConfig picks the ones that cache cleanup empties.
 */
package com.iflytek.eclass;

import android.os.Environment;

import java.io.File;

/**
 * Define many constants used in this app.<br/>
 * It's a global constants class
 */
public class FilePaths {

    /**
     * Image formats
     * 图片相关参数
     */
    public static final String JPG_EXT = ".jpg";
    /**
     * Audio formats
     * 音频相关参数
     */
    public static final String SPX_EXT = ".spx";
    public static final String MP3_EXT = ".mp3";

    /**
     * Video formats
     * 视频相关参数
     */
    public static final String MP4_EXT = ".mp4";

    /**
     * Key
     */
    public static final String EVALUATE_PATH_KEY = "evaluate_path";
    public static final String RECORD_URL_KEY = "record_url";
    public static final String RECORD_NAME_KEY = "record_name";
    public static final String RECORD_LENGTH_KEY = "record_length";
    public static final String RECORD_IMAGE_KEY = "record_image";
    public static final String CONTENT_KEY = "content";
    public static final String ATTACH_INFO_KEY = "attachInfo";
    public static final String FILE_NAME_KEY = "fileName";
    public static final String DURATION_KEY = "duration";
    public static final String ATTACH_TYPE_KEY = "attachType";
    public static final String BROWSER_URL_KEY = "browserurl";
    public static final String VIDEO_PATH_KEY = "videopath";
    /**
     * Define files' directories in SDCard<br/>
     * 这些值都是在SDCard下目录的路径<br/>
     * 定义应用在SDCard下的文件夹<br/>
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory()+ File.separator +"IFlyEClass"+File.separator;

    /**
     * Each directory constant ends with a separator so a name can be appended directly; e.g.
     * CACHE_AUDIO_DIR is CACHE_DIR + "audio" + separator.
     */
    public static final String CACHE_DIR = ROOT_DIR + "cache"+ File.separator;

    public static final String DB_DIR = ROOT_DIR + "db" + File.separator;

    public static final String CACHE_AUDIO_DIR = CACHE_DIR + "audio" + File.separator;

    public static final String CACHE_VIDEO_DIR = CACHE_DIR + "video"+ File.separator;

    public static final String CACHE_IMAGE_DIR = CACHE_DIR + "image"+ File.separator;

    public static final String DOWNLOAD_DIR = ROOT_DIR + "download"+ File.separator;

    public static final String DOWNLOAD_IMAGE_DIR = DOWNLOAD_DIR + "image"+ File.separator;

    /**
     * Relative form of DOWNLOAD_IMAGE_DIR with the external storage prefix left off; it begins
     * with a separator.
     */
    public static final String DOWNLOAD_IMAGE_REL_DIR = File.separator + "IFlyEClass" + File.separator + "download"+ File.separator + "image"+ File.separator;  //相对路径

    public static final String DOWNLOAD_AUDIO_DIR = DOWNLOAD_DIR + "audio"+ File.separator;

    public static final String DOWNLOAD_VIDEO_DIR = DOWNLOAD_DIR + "video"+ File.separator;
    /**
     * Directory for attachments.<br/>
     * 附件存放路径
     */
    public static final String DOWNLOAD_FILES_DIR = DOWNLOAD_DIR + "files"+ File.separator;

    /**
     * Relative form of DOWNLOAD_FILES_DIR, built the same way.
     */
    public static final String DOWNLOAD_FILES_REL_DIR = File.separator + "IFlyEClass" + File.separator + "download"+ File.separator+ "files"+ File.separator;

    public static final String DOWNLOAD_APK_DIR = DOWNLOAD_DIR + "apk"+ File.separator;

    /**
     * Directory the app update (apk) is downloaded to.
     */
    public static final String UPDATE_DIR = DOWNLOAD_APK_DIR;

    /**
     * Ends in a literal "/" rather than File.separator, which is the same on Android.
     */
    public static final String UPLOAD_TEMP_DIR = CACHE_DIR+ "upload_temp/";// sdcard/IFlyEClass/cache/upload_temp/

}
