/*
 * Static wrappers over the application's default SharedPreferences. They hold the last account,
 * the auto-login flag, the first-launch flag and a teacher-machine flag. Each setter calls commit,
 * which writes synchronously before returning. When a key is absent, the readers return false for
 * auto-login, true for first launch, false for the teacher-machine flag and a blank string for the
 * last account.
 */
package com.iflytek.eclass.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.iflytek.eclass.mvc.EClassApplication;

public class PreferenceHelper {
    public static void setLastAccount(String account) {
        getSharedPreferences().edit().putString("last_account", account).commit();
    }

    public static void setAutoLogin(boolean autoLogin) {
        getSharedPreferences().edit().putBoolean("is_auto_login", autoLogin).commit();
    }

    public static boolean isAutoLogin() {
        return getSharedPreferences().getBoolean("is_auto_login", false);
    }

    public static String getLastAccount() {
        return getSharedPreferences().getString("last_account", "");
    }

    public static void setFirstLaunchApp(boolean isFirst) {
        getSharedPreferences().edit().putBoolean("is_first_launch_app", isFirst).commit();
    }

    public static boolean isFirstLaunchApp() {
        return getSharedPreferences().getBoolean("is_first_launch_app", true);
    }

    /**
     * Only ever writes true; no method in this class sets the flag back to false.
     */
    public static void markFromTeacherMachine() {
        getSharedPreferences().edit().putBoolean("is_from_teacherMachine", true).commit();
    }

    public static boolean isFromTeacherMachine() {
        return getSharedPreferences().getBoolean("is_from_teacherMachine", false);
    }

    public static final SharedPreferences getSharedPreferences() {
        // Every accessor depends on EClassApplication.getApplication returning the live
        // application, so none can run before the application object exists.
        return PreferenceManager.getDefaultSharedPreferences(EClassApplication.getApplication());
    }
    
	public static void clearAccount() {
		// Removes the account, password and despassword keys, none of which are written by this
		// class, and leaves last_account and the auto-login flag in place.
		getSharedPreferences().edit().remove("account").remove("password").remove("despassword").commit();
	}
  
}
