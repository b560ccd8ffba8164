/*
 * A started service with no binding support. onCreate keeps a reference to the app's
 * EClassApplication, and exitApp stops the service with an explicit intent for this package.
 */
package com.iflytek.eclass.mvc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class EClassService extends Service {
    private static String TAG = "EClassService";
    private EClassApplication app;
    private int SUCCESS_EVENT_TIME = 480000;
    private final int FAIL_EVENT_TIME = 2000;
    private Handler mPeriodicEventHandler;
    public boolean isrun = true;
    public static boolean delay = false;

    public static void exitApp(Context context) {
        Intent intent = new Intent("com.iflytek.mvc.EClassService");
        // Service intents must be explicit since Android 5.0.
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
    }

    public void continuerun() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast works because the manifest's application class is EClassApplication.
        this.app = (EClassApplication) this.getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
