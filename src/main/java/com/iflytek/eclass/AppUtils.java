/*
 * Static helpers that read resources through the application singleton, read package version and
 * channel meta-data, test the current user's role, append the access token to URLs and list share
 * targets for plain-text sends. The resource and role helpers need EClassApplication to be set up
 * before they are called. The version and channel helpers take a Context and query the
 * PackageManager.
 */
package com.iflytek.eclass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.eclass.mvc.EClassApplication;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    public static final String TAG = "AppUtils";

    public static int getColor2(int resId) {
        return EClassApplication.getApplication().getResources().getColor(resId);
    }

    public static String getString2(int resId) {
        return EClassApplication.getApplication().getResources().getString(resId);
    }

    public static Drawable getDrawable2(int resId) {
        return EClassApplication.getApplication().getResources().getDrawable(resId);
    }

    /**
     * get dimision from resource
     */
    public static float getDimension2(int resId) {
        return EClassApplication.getApplication().getResources().getDimension(resId);
    }

    public static String[] getStringArray2(int resId) {
        return EClassApplication.getApplication().getResources().getStringArray(resId);
    }

    /**
     * Same as getString2; the int overloads without the 2 suffix only delegate.
     */
    public static String getString(int resId) {
        return getString2(resId);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }

    /**
     * The url with the access token appended, as appendAccessToken.
     */
    public static String getString2(String url) {
        return appendAccessToken(url);
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Queries the fixed AppDirManager.PACKAGE_NAME rather than context.getPackageName();
        // NameNotFoundException goes to the caller, unlike getVersionText, which catches it.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(AppDirManager.PACKAGE_NAME, 0);
        return packageInfo.versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(AppDirManager.PACKAGE_NAME, 0);
        return packageInfo.versionCode;
    }

    public static String getVersionText(Context context) {
        String versionText;
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // The version name fills the setting_version_name format string; on any exception the
            // unformatted resource string is returned instead.
            versionText = String.format(context.getResources().getString(R.string.setting_version_name), versionName);
        } catch (Exception e) {
            e.printStackTrace();
            versionText = context.getString(R.string.setting_version_name);
        }
        return versionText;
    }

    public static String getChannelName(Context context) {
        // Stays empty when the package manager, application info or meta-data bundle is missing; a
        // bundle without the channel key yields the text "null" through String.valueOf.
        String strChannelName = "";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        if (packageManager != null) {
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                applicationInfo = null;
                e.printStackTrace();
            }
        }
        if (applicationInfo != null) {
            if (applicationInfo.metaData != null) {
                strChannelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
            }
        }
        return strChannelName;
    }

    /**
     * 向url添加access_token
     */
    public static String appendAccessToken(String url) {
        // A blank token gives an empty string, not the bare url; otherwise the untrimmed token is
        // appended, e.g. "a?b=1" with token "t" becomes "a?b=1&access_token=t".
        return EClassApplication.getApplication().getToken().trim().length() > 0 ?
                (url + "&access_token=" + EClassApplication.getApplication().getToken()) : "";
    }

    /**
     * 判断是否为老师角色
     */
    public static boolean isTeacher() {
        // False when no user is set; otherwise the role name must equal "teacher" exactly, and a
        // null role name gives false.
        return EClassApplication.getApplication().getCurrentUser() != null ? TextUtils.equals(EClassApplication.getApplication().getCurrentUser().getRoleName(), "teacher") : false;
    }

    /**
     * 判断是否为家长角色
     */
    public static boolean isParent() {
        return EClassApplication.getApplication().getCurrentUser() != null ? TextUtils.equals(EClassApplication.getApplication().getCurrentUser().getRoleName(), "parent") : false;
    }

    public static List<ResolveInfo> getShareTargets(Context context) {
        List<ResolveInfo> list = new ArrayList<>();
        // Matches activities that accept ACTION_SEND with text/plain in the default category;
        // flags 0 adds no extra filtering.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> targets = packageManager.queryIntentActivities(intent, 0);
        return targets;
    }
}
