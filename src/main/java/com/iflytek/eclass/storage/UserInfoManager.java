/*
 * Stores saved login users in the UserInfo table. Before each write the password and userId are
 * encrypted with AesUtils, and after each read they are decrypted in place. Lookups by userId
 * encrypt the argument and compare it with the stored ciphertext, so they match only if encrypt
 * gives the same output for the same input. Account is stored and matched as plain text. Each save
 * inserts or updates a row, then trims the table to the MAX_SAVED_USERS rows with the newest
 * TimeStamp.
 */
package com.iflytek.eclass.storage;

import com.iflytek.eclass.db.UserInfoDao;
import com.iflytek.eclass.db.UserRecord;
import com.iflytek.eclass.utilities.AesUtils;
import com.iflytek.eclass.utilities.LogUtil;

import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * 用户信息存取管理类
 * 
 */
public class UserInfoManager {
    private static final String LOG_TAG = "UserInfoManager";
    public static final int MAX_SAVED_USERS = 5;

    public static void saveUserInfo(UserRecord userInfo) {
        LogUtil.debug(LOG_TAG, userInfo.getUserId());
        UserInfoDao dao = AppServiceHub.INSTANCE.getSession().getUserInfoDao();
        // Used only to learn whether a row exists and which primary key it has; the returned copy
        // is decrypted and otherwise ignored.
        UserRecord record = getUserInfo(userInfo.getUserId());

        if (null == record) {
            encryptUserInfo(userInfo);
            dao.insert(userInfo);
        } else {
            // encryptUserInfo changes the caller's object, so after saving, the passed-in record
            // holds encrypted password and userId.
            encryptUserInfo(userInfo);
            // Reusing the existing primary key makes update overwrite the row already stored for
            // this user instead of adding a second one.
            userInfo.setId(record.getId());
            dao.update(userInfo);
        }
        trimOldUsers();
    }

    // Keeps only the newest MAX_SAVED_USERS entries
    public static void trimOldUsers() {
        List<UserRecord> userInfos = getAllUserInfos();
        // The list is sorted newest TimeStamp first, so the surplus rows sit at the end. With 7
        // rows, indices 5 and 6 are deleted, leaving 5.
        if (userInfos.size() > MAX_SAVED_USERS) {
            for (int i = MAX_SAVED_USERS;i < userInfos.size();i++) {
                LogUtil.debug(LOG_TAG, "delete uid: " + userInfos.get(i).getUserId());
                // The list entries were decrypted, so deleteUserInfo receives a plain id and
                // encrypts it again to match the stored value.
                deleteUserInfo(userInfos.get(i).getUserId());
            }
        }
    }

    public static void deleteUserInfo(String userId) {
        // executeDeleteWithoutDetachingEntities deletes in the database but leaves matching
        // entities in the session cache.
        AppServiceHub.INSTANCE.getSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.UserId.eq((Object) AesUtils.encrypt(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();

    }

    public static void updatePassword(String userId, String newPassword) {
        UserRecord record = getUserInfo(userId);
        UserInfoDao dao = AppServiceHub.INSTANCE.getSession().getUserInfoDao();
        if (record != null) {
            // The record came decrypted from getUserInfo, so the new plain password and the plain
            // userId are encrypted together before the write.
            record.setPassword(newPassword);
            encryptUserInfo(record);
            dao.update(record);
        }
    }

    public static UserRecord getUserInfoByAccount(String account) {
        // Account is not encrypted on save, so the plain account is compared directly; when
        // several rows match, only the first is returned.
        List<UserRecord> userInfos = AppServiceHub.INSTANCE.getSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.Account.eq((Object) account), new WhereCondition[0]).list();
        return userInfos.isEmpty() ? null : decryptUserInfo(userInfos.get(0));
    }

    public static UserRecord getUserInfo(String userId) {
        List<UserRecord> userInfos = AppServiceHub.INSTANCE.getSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.UserId.eq((Object) AesUtils.encrypt(userId)), new WhereCondition[0]).list();
        return userInfos.isEmpty() ? null : decryptUserInfo(userInfos.get(0));
    }

    public static List<UserRecord> getAllUserInfos() {
        List<UserRecord> userInfos = AppServiceHub.INSTANCE.getSession().getUserInfoDao().queryBuilder().orderDesc(UserInfoDao.Properties.TimeStamp).list();
        for (UserRecord userRecord : userInfos) {
            // Each entity is decrypted in place, so the returned objects are already plain and
            // must be encrypted again before any later write.
            decryptUserInfo(userRecord);
        }
        return userInfos;
    }

    public static void updateAvatar(String userId, String url) {
        UserRecord record = getUserInfo(userId);
        UserInfoDao dao = AppServiceHub.INSTANCE.getSession().getUserInfoDao();
        if (record != null) {
            record.setAvatarMiddle(url);
            encryptUserInfo(record);
            dao.update(record);
        }
    }

    public static void updateMobile(String userId, String mobile) {
        UserRecord record = getUserInfo(userId);
        UserInfoDao dao = AppServiceHub.INSTANCE.getSession().getUserInfoDao();
        if (record != null) {
            // Both the remembered last account and the record's account are switched to the login
            // name before the new mobile number is stored.
            PreferenceHelper.setLastAccount(record.getLoginName());
            record.setAccount(record.getLoginName());
            record.setMobile(mobile);
            record.setPhone(mobile);
            encryptUserInfo(record);
            dao.update(record);
        }
    }

    public static UserRecord encryptUserInfo(UserRecord user) {
        // Encrypts the fields in place and returns the same object. Calling it on an
        // already-encrypted record would encrypt the fields a second time.
        user.setPassword(AesUtils.encrypt(user.getPassword()));
        user.setUserId(AesUtils.encrypt(user.getUserId()));
        LogUtil.debug(LOG_TAG, "encrypt userinfo list: " + user.getUserId());
        return user;
    }

    public static UserRecord decryptUserInfo(UserRecord user) {
        // Reverses encryptUserInfo in place; it must receive a record whose fields are currently
        // encrypted.
        user.setPassword(AesUtils.decrypt(user.getPassword()));
        user.setUserId(AesUtils.decrypt(user.getUserId()));
        LogUtil.debug(LOG_TAG, "decrypt userinfo list: " + user.getUserId());
        return user;
    }
}
