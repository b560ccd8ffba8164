/*
 * Reads and writes the account name, the auto-login flag and two password strings in the
 * application's default shared preferences. Every method reaches them through the global
 * application object, so callers need no Context of their own. Each getter falls back to an empty
 * string or false when its key has never been written, and each setter commits before returning.
 */
package com.iflytek.eclass.utilities;

import android.preference.PreferenceManager;

import com.iflytek.eclass.mvc.EClassApplication;

public class UserInfoManager {

    public static String getAccount() {
        return PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).getString("account", "");
    }

    public static boolean isAutoLogin() {
        return PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).getBoolean("is_auto_login", false);
    }

    /**
     * commit() writes to storage on the calling thread and returns only once the write has
     * finished, unlike apply().
     */
    public static void setAutoLogin(boolean setValue) {
        PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).edit().putBoolean("is_auto_login", setValue).commit();
    }

    public static void setAccount(String account) {
        PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).edit().putString("account", account).commit();
    }

    /**
     * 获取原始密码
     */
    public static String getPassword() {
        return PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).getString("password", "");
    }

    public static void setPassword(String password) {
        PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).edit().putString("password", password).commit();
    }

    /**
     * 获取加密后的密码
     */
    public static String getDesPassword() {
        return PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).getString("des_password", "");
    }

    public static void setDesPassword(String password) {
        PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication()).edit().putString("des_password", password).commit();
    }

}
