package com.iflytek.sunflower;

import android.content.Context;

/**
 * Stand-in for the iFlytek "sunflower" analytics SDK (not served by any registry). It keeps the
 * calls the app makes and records nothing outside the app.
 */
public class FlowerCollector {

    private static boolean debugMode;
    private static String userId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setUserID(Context context, String id) {
        userId = id;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
