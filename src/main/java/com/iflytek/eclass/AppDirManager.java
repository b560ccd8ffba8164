/*
 * Keeps one shared instance whose constructor creates the app's directory tree on external
 * storage, using the paths defined in FilePaths. init builds the instance only once, and
 * getInstance calls init lazily, using the application object when given a null context. checkDirs
 * can be called later to recreate only the directories that have gone missing.
 */
package com.iflytek.eclass;

import android.content.Context;

import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.FileUtil;

public class AppDirManager {
    public static final String PACKAGE_NAME = "com.iflytek.eclass";
    public static final String TAG = "AppConfig";

    /**
     * Every path here is made by createDirs and rechecked by checkDirs; adding a FilePaths
     * directory to this array is what gets it created at startup.
     */
    private String[] dirPaths = {
            FilePaths.ROOT_DIR,               //sdcard/IFlyEClass/
            FilePaths.CACHE_AUDIO_DIR,        //sdcard/IFlyEClass/cache/audio
            FilePaths.DOWNLOAD_AUDIO_DIR,     //sdcard/IFlyEClass/download/audio
            FilePaths.DB_DIR,                 //sdcard/IFlyEClass/db
            FilePaths.CACHE_IMAGE_DIR,        //sdcard/IFlyEClass/cache/image
            FilePaths.DOWNLOAD_IMAGE_DIR,     //sdcard/IFlyEClass/download/image
            FilePaths.CACHE_VIDEO_DIR,        //sdcard/IFlyEClass/cache/video
            FilePaths.DOWNLOAD_VIDEO_DIR,     //sdcard/IFlyEClass/download/video
            FilePaths.DOWNLOAD_FILES_DIR,     //sdcard/IFlyEClass/download/files
            FilePaths.CACHE_DIR,              //sdcard/IFlyEClass/cache
            FilePaths.UPLOAD_TEMP_DIR,        //sdcard/IFlyEClass/cache/upload_temp/
            FilePaths.DOWNLOAD_APK_DIR,       //sdcard/IFlyEClass/download/apk
    };

    private static AppDirManager instance;

    private Context context;
    private AppDirManager(Context context) {
        this.context = context;
        createDirs();
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first context passed is kept for the rest of the
        // process.
        if (instance == null) {
            instance = new AppDirManager(context);
        }
    }

    public static AppDirManager getInstance(Context context) {
        if (instance == null)
            init(context == null ? EClassApplication.getApplication() : context);
        return instance;
    }

    /**
     * Initialise all directories
     */
    public void createDirs() {
        for (String dirPath : dirPaths) {
            FileUtil.makeDir(dirPath);
        }
    }

    /**
     * check the exsit of dir.
     */
    public void checkDirs() {
        // Unlike createDirs, which calls makeDir for every path, this only makes the ones reported
        // missing.
        for (String dirPath : dirPaths) {
            if (!FileUtil.isFileDirExist(dirPath)) {
                FileUtil.makeDir(dirPath);
            }
        }
    }
}
