package com.iflytek.eclass;

import android.content.Context;

/**
 * 应用初始化: makes sure the app's folders exist (AppDirManager).
 */
public class AppSetup {

    private static AppSetup instance;

    /**
     * The folders are AppDirManager's, which looks them up itself.
     */
    public static AppSetup getInstance(Context context) {
        if (instance == null) {
            instance = new AppSetup();
        }
        return instance;
    }

    /**
     * Creates any app folder that is missing.
     */
    public void initDirectories() {
        AppDirManager.getInstance(null).checkDirs();
    }
}
