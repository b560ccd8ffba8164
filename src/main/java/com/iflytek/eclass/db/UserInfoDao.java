/*
 * Maps UserRecord entities to the USER_INFO table for greenDAO, one row per saved account. The
 * table has thirteen columns, id 0 through timeStamp 12, and Properties, createTable, bindValues
 * and both readEntity methods must keep that order in step. Strings are nullable TEXT columns. The
 * two flags and the timestamp are NOT NULL INTEGER columns, with each flag kept as 1 or 0.
 * DaoSession registers this DAO under UserRecord, so the table name and the entity name differ.
 */
package com.iflytek.eclass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table USER_INFO.
 * Saved login accounts.
 */
public class UserInfoDao extends AbstractDao<UserRecord, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property pairs the entity field name with its column. The first argument is the
         * ordinal that readEntity adds to offset and that bindValues uses plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property LoginName = new Property(4, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property RoleName = new Property(6, String.class, "roleName", false, "ROLE_NAME");
        public final static Property Mobile = new Property(7, String.class, "mobile", false, "MOBILE");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        public final static Property AvatarMiddle = new Property(9, String.class, "avatarMiddle", false, "AVATAR_MIDDLE");
        /**
         * Declared boolean but stored in an INTEGER column; the conversion happens in bindValues
         * and readEntity.
         */
        public final static Property RememberPassword = new Property(10, boolean.class, "rememberPassword", false, "REMEMBER_PASSWORD");
        public final static Property AutoLogin = new Property(11, boolean.class, "autoLogin", false, "AUTO_LOGIN");
        /**
         * Primitive long, so its column is NOT NULL and it is always bound.
         */
        public final static Property TimeStamp = new Property(12, long.class, "timeStamp", false, "TIME_STAMP");
    };

    /**
     * Built by DaoSession, which passes its own cloned config and itself.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this produces CREATE TABLE IF NOT EXISTS 'USER_INFO' (...), so the
        // call can run on a database that already holds the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACCOUNT' TEXT ," + // 1: account
                "'PASSWORD' TEXT ," + // 2: password
                "'USER_ID' TEXT ," + // 3: userId
                "'LOGIN_NAME' TEXT ," + // 4: loginName
                "'USER_NAME' TEXT ," + // 5: userName
                "'ROLE_NAME' TEXT ," + // 6: roleName
                "'MOBILE' TEXT ," + // 7: mobile
                "'PHONE' TEXT ," + // 8: phone
                "'AVATAR_MIDDLE' TEXT ," + // 9: avatarMiddle
                "'REMEMBER_PASSWORD' INTEGER NOT NULL ," + // 10: rememberPassword
                "'AUTO_LOGIN' INTEGER NOT NULL ," + // 11: autoLogin
                "'TIME_STAMP' INTEGER NOT NULL);"); // 12: timeStamp
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserRecord entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first turns a null field into NULL instead of leaving the previous row's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, parameter 1 stays unbound and SQLite picks the row id, which
        // updateKeyAfterInsert later copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every string field follows one pattern: bind at ordinal plus one when non-null, else
        // leave it NULL. For example, account, ordinal 1, binds at index 2.
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(5, loginName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
 
        String avatarMiddle = entity.getAvatarMiddle();
        if (avatarMiddle != null) {
            stmt.bindString(10, avatarMiddle);
        }
        // Booleans become 1 or 0. For example, rememberPassword true is bound as 1 at index 11,
        // for column ordinal 10.
        stmt.bindLong(11, entity.isRememberPassword() ? 1l: 0l);
        stmt.bindLong(12, entity.isAutoLogin() ? 1l: 0l);
        // The timestamp is bound unconditionally; an unset value is written as 0.
        stmt.bindLong(13, entity.getTimeStamp());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, so it is not read as key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserRecord readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order, which matches the column ordinals. The offset
        // shifts all thirteen reads alike; for example, offset 5 reads timeStamp from cursor
        // column 17.
        UserRecord entity = new UserRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // loginName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roleName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatarMiddle
            cursor.getShort(offset + 10) != 0, // rememberPassword
            cursor.getShort(offset + 11) != 0, // autoLogin
            cursor.getLong(offset + 12) // timeStamp
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserRecord entity, int offset) {
        // Uses the same column mapping as the constructor path, but writes into an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatarMiddle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Flags are read with getShort, and any nonzero value counts as true, so a stored 1 gives
        // true and 0 gives false.
        entity.setRememberPassword(cursor.getShort(offset + 10) != 0);
        entity.setAutoLogin(cursor.getShort(offset + 11) != 0);
        entity.setTimeStamp(cursor.getLong(offset + 12));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserRecord entity, long rowId) {
        // Writes the generated row id into the entity, so getKey returns it for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserRecord entity) {
        // A null entity gives null instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because UserRecord exposes setters for the in-place readEntity overload.
        return true;
    }
    
}
