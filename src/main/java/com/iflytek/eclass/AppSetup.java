package com.iflytek.eclass;

import android.content.Context;

/**
 * 应用初始化: makes sure the app's folders exist (AppDirManager).
 */
public class AppSetup {

    private static AppSetup instance;

    private final AppDirManager dirManager;

    private AppSetup(Context context) {
        dirManager = AppDirManager.getInstance(context);
    }

    /**
     * A null context falls back to the application object, as in AppDirManager.
     */
    public static AppSetup getInstance(Context context) {
        if (instance == null) {
            instance = new AppSetup(context);
        }
        return instance;
    }

    /**
     * Creates any app folder that is missing.
     */
    public void initDirectories() {
        dirManager.checkDirs();
    }
}
