/*
 * Saves and restores login state. After a login, saveUser, saveClassesAndAddons and
 * saveLoginResult write the account, the per-user JSON and the in-memory globals. restoreSession
 * reads them back into the application object, and restoreOfflineLogin uses it to decide whether
 * an offline login can proceed. The keys "type_clazzs", "type_addons" and "type_auth_info" link
 * the writer and the reader, so both must change together.
 */
package com.iflytek.eclass.network;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.eclass.db.UserRecord;
import com.iflytek.eclass.models.AddonModel;
import com.iflytek.eclass.models.AuthInfoModel;
import com.iflytek.eclass.models.LoginResultModel;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.storage.UserDataStore;
import com.iflytek.eclass.storage.UserInfoManager;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.sunflower.FlowerCollector;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息的保存与恢复
 */
public class LoginController {

    public static final String TAG = "LoginController";

    /**
     * Only restoreOfflineLogin uses the context, to register the user id.
     */
    private Context context;

    public LoginController(Context context) {
        this.context = context;
    }

    /**
     * 恢复会话信息
     *
     * @param mostRecentAccount 最后使用的账号
     *
     * 恢复保存的用户数据
     */
    public static void restoreSession(String mostRecentAccount) {
        // An empty or null account falls back to the last account stored by saveUser.
        if (TextUtils.isEmpty(mostRecentAccount)) {
            mostRecentAccount = PreferenceHelper.getLastAccount();
        }
        // With no stored record nothing changes, so the current user stays whatever was set
        // before.
        UserRecord userRecord = UserInfoManager.getUserInfoByAccount(mostRecentAccount);
        if (userRecord != null) {
            UserModel userModel = userRecord.getUserModel();
            EClassApplication.getApplication().setCurrentUser(userModel);
            String clazzString = UserDataStore.get("type_clazzs", userRecord.getUserId());
            String addonsString = UserDataStore.get("type_addons", userRecord.getUserId());
            String authInfoString = UserDataStore.get("type_auth_info", userRecord.getUserId());

            LogUtil.debug(TAG, "initGlobalVariables", "clazzs: " + clazzString);
            LogUtil.debug(TAG, "initGlobalVariables", "addons: " + addonsString);
            LogUtil.debug(TAG, "initGlobalVariables", "authInfo: " + authInfoString);

            // Type tokens keep the generic element types Gson needs to build typed lists.
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type typeClazz = new ClazzListToken().getType();
            Type typeAddon = new AddonListToken().getType();
            Type typeAuthInfo = new AuthInfoToken().getType();

            try {
                List<UserClazzModel> clazzses = gson.fromJson(clazzString, typeClazz);
                List<AddonModel> addons = gson.fromJson(addonsString, typeAddon);
                AuthInfoModel authInfoModel = gson.fromJson(authInfoString, typeAuthInfo);

                // All three are applied together or not at all: an empty class list, or missing
                // addon or auth data, leaves the earlier globals in place even though the current
                // user has already been replaced.
                if (!NetworkUtil.isEmpty(clazzses) && addons != null && authInfoModel != null) {
                    EClassApplication.getApplication().setClassList(clazzses);
                    EClassApplication.getApplication().setAddonList(addons);
                    EClassApplication.getApplication().setAuthInfoSms(authInfoModel.isSms());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG, "initGlobalVariablesFromDb exception: " + e.getMessage());
            }

        }
    }

    /**
     * 保存用户登陆信息
     *
     * @param loginResultModel 登录结果
     */
    public void saveLoginResult(LoginResultModel loginResultModel) {
        // update global variables
        EClassApplication.getApplication().setCurrentUser(loginResultModel.getUser());
        EClassApplication.getApplication().setClassList(loginResultModel.getClasses());
        EClassApplication.getApplication().setAddonList(loginResultModel.getAddon());
        // getAuthInfo must not be null, or this throws after the user, classes and addons are
        // already set; the offline flag is then cleared so this counts as a network login.
        EClassApplication.getApplication().setAuthInfoSms(loginResultModel.getAuthInfo().isSms());
        // set offline login flag
        EClassApplication.getApplication().setOfflineLoginFlag(false);
    }

    /**
     * 存储用户信息
     */
    public void saveUser(UserModel userModel, String account, String password, boolean rememberPassword, boolean autoLogin) {
        PreferenceHelper.setAutoLogin(true);
        // Stored as the last account so that a later restoreSession with an empty account finds
        // this user.
        PreferenceHelper.setLastAccount(account);
        UserInfoManager.saveUserInfo(new UserRecord(account, password, userModel,
                rememberPassword, autoLogin));
    }

    /**
     * 存储班级和应用信息
     */
    public void saveClassesAndAddons(String userId, String jsonString) throws JSONException {
        // Throws JSONException if the text is not a JSON object; the keys written are the ones
        // restoreSession reads.
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONArray classes = jsonObject.optJSONArray("classes");
        // Each section is written only when present, so a reply without it keeps the value stored
        // earlier for this user.
        if (classes != null) {
            UserDataStore.put("type_clazzs", userId, classes.toString());
        }
        JSONArray addons = jsonObject.optJSONArray("addon");
        if (addons != null) {
            UserDataStore.put("type_addons", userId, addons.toString());
        }
        JSONObject authInfo = jsonObject.optJSONObject("authInfo");
        if (authInfo != null) {
            UserDataStore.put("type_auth_info", userId, authInfo.toString());
        }
    }

    /**
     * 读取离线保存的班级和应用信息数据
     *
     * @param account
     */
    public boolean restoreOfflineLogin(String account) {
        boolean flag = true;

        restoreSession(account);
        String currentUserId = EClassApplication.getApplication().getCurrentUser().getUserId();
        List<UserClazzModel> currentClassList = EClassApplication.getApplication().getClassList();

        // Success needs both a user id and a non-empty class list; otherwise false is returned and
        // the offline flag is left unchanged.
        if (TextUtils.isEmpty(currentUserId) || NetworkUtil.isEmpty(currentClassList)) {
            flag = false;
        } else {
            EClassApplication.getApplication().setOfflineLoginFlag(true);
            // Registers the restored user id with FlowerCollector through the stored context.
            FlowerCollector.setUserID(this.context, currentUserId);
        }

        return flag;
    }

}
