/*
 * Maps HomeworkInfo entities to the HOMEWORK_INFO table for greenDAO; unlike the DAOs beside it,
 * it belongs to an UploadDaoSession rather than DaoSession. Fourteen columns run from id at 0 to
 * errorCode at 13, and Properties, createTable, bindValues and both readEntity methods must keep
 * that order. Text columns hold the encrypted strings as given and may be NULL. The seven numeric
 * fields are NOT NULL integers bound on every insert. This DAO also offers dropTable.
 */
package com.iflytek.eclass.db.upload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table HOMEWORK_INFO.
 * One row per pending homework commit; uid holds the encrypted account, homeworkid the homework id.
 */
public class HomeworkInfoDao extends AbstractDao<HomeworkInfo, Long> {

    public static final String TABLENAME = "HOMEWORK_INFO";

    /**
     * Properties of entity HomeworkInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Constant names differ from the entity property names: params refers to encryptedParams,
         * uid to encryptedAccount, homeworkid to homeworkId, and so on. Queries must use the
         * constants as spelled here.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property params = new Property(1, String.class, "encryptedParams", false, "ENCRYPTED_PARAMS");
        public final static Property title = new Property(2, String.class, "encryptedTitle", false, "ENCRYPTED_TITLE");
        public final static Property uid = new Property(3, String.class, "encryptedAccount", false, "ENCRYPTED_ACCOUNT");
        /**
         * int properties go in INTEGER NOT NULL columns and are read back with getInt.
         */
        public final static Property homeworkid = new Property(4, int.class, "homeworkId", false, "HOMEWORK_ID");
        public final static Property fileType = new Property(5, int.class, "fileType", false, "FILE_TYPE");
        public final static Property progress = new Property(6, int.class, "progress", false, "PROGRESS");
        public final static Property path = new Property(7, String.class, "encryptedPath", false, "ENCRYPTED_PATH");
        public final static Property status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property retryCount = new Property(9, int.class, "retryCount", false, "RETRY_COUNT");
        public final static Property description = new Property(10, String.class, "encryptedDescription", false, "ENCRYPTED_DESCRIPTION");
        public final static Property extra = new Property(11, String.class, "encryptedExtra", false, "ENCRYPTED_EXTRA");
        /**
         * The only long among the numeric fields, read with getLong.
         */
        public final static Property createTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Ordinal 13 is the last column. The entity constructor call in readEntity stops at
         * createTime, so this field is set separately.
         */
        public final static Property errorCode = new Property(13, int.class, "errorCode", false, "ERROR_CODE");
    };

    /**
     * Takes an UploadDaoSession, so this DAO is created with that session rather than by
     * DaoSession.
     */
    public HomeworkInfoDao(DaoConfig config, UploadDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'HOMEWORK_INFO'
        // (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOMEWORK_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ENCRYPTED_PARAMS' TEXT ," + // 1: encryptedParams
                "'ENCRYPTED_TITLE' TEXT ," + // 2: encryptedTitle
                "'ENCRYPTED_ACCOUNT' TEXT ," + // 3: encryptedAccount
                "'HOMEWORK_ID' INTEGER NOT NULL ," + // 4: homeworkId
                "'FILE_TYPE' INTEGER NOT NULL ," + // 5: fileType
                "'PROGRESS' INTEGER NOT NULL ," + // 6: progress
                "'ENCRYPTED_PATH' TEXT ," + // 7: encryptedPath
                "'STATUS' INTEGER NOT NULL ," + // 8: status
                "'RETRY_COUNT' INTEGER NOT NULL ," + // 9: retryCount
                "'ENCRYPTED_DESCRIPTION' TEXT ," + // 10: encryptedDescription
                "'ENCRYPTED_EXTRA' TEXT ," + // 11: encryptedExtra
                "'CREATE_TIME' INTEGER NOT NULL ," + // 12: createTime
                "'ERROR_CODE' INTEGER NOT NULL);"); // 13: errorCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS 'HOMEWORK_INFO', which does nothing
        // when the table is absent. With false it gives DROP TABLE 'HOMEWORK_INFO', which SQLite
        // rejects when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOMEWORK_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HomeworkInfo entity) {
        // Clearing is required because the statement is reused and null strings below are skipped;
        // without it, a null field would carry the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite generates the row id, which updateKeyAfterInsert then
        // stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String encryptedParams = entity.getEncryptedParams();
        if (encryptedParams != null) {
            stmt.bindString(2, encryptedParams);
        }
 
        String encryptedTitle = entity.getEncryptedTitle();
        if (encryptedTitle != null) {
            stmt.bindString(3, encryptedTitle);
        }
 
        String encryptedAccount = entity.getEncryptedAccount();
        if (encryptedAccount != null) {
            stmt.bindString(4, encryptedAccount);
        }
        // Numeric fields are bound without null checks at ordinal plus one. For example,
        // homeworkId, ordinal 4, binds at index 5.
        stmt.bindLong(5, entity.getHomeworkId());
        stmt.bindLong(6, entity.getFileType());
        stmt.bindLong(7, entity.getProgress());
 
        String encryptedPath = entity.getEncryptedPath();
        if (encryptedPath != null) {
            stmt.bindString(8, encryptedPath);
        }
        // Status and retryCount sit between the path and description strings, at indices 9 and 10,
        // matching ordinals 8 and 9.
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getRetryCount());
 
        String encryptedDescription = entity.getEncryptedDescription();
        if (encryptedDescription != null) {
            stmt.bindString(11, encryptedDescription);
        }
 
        String encryptedExtra = entity.getEncryptedExtra();
        if (encryptedExtra != null) {
            stmt.bindString(12, encryptedExtra);
        }
        stmt.bindLong(13, entity.getCreateTime());
        // errorCode is the last parameter, index 14 for ordinal 13.
        stmt.bindLong(14, entity.getErrorCode());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeworkInfo readEntity(Cursor cursor, int offset) {
        // Reads columns 0 to 12 in constructor order; NULL text columns become null, and integers
        // are read directly.
        HomeworkInfo entity = new HomeworkInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // encryptedParams
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // encryptedTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // encryptedAccount
            cursor.getInt(offset + 4), // homeworkId
            cursor.getInt(offset + 5), // fileType
            cursor.getInt(offset + 6), // progress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // encryptedPath
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // retryCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // encryptedDescription
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // encryptedExtra
            cursor.getLong(offset + 12) // createTime
        );
        // errorCode is not among the constructor arguments, so it is read from column 13 and set
        // afterwards. Without this line, every load would drop the stored code.
        entity.setErrorCode(cursor.getInt(offset + 13));
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeworkInfo entity, int offset) {
        // Refreshes an existing instance with all fourteen columns, errorCode included, in column
        // order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEncryptedParams(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEncryptedTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEncryptedAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHomeworkId(cursor.getInt(offset + 4));
        entity.setFileType(cursor.getInt(offset + 5));
        entity.setProgress(cursor.getInt(offset + 6));
        entity.setEncryptedPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setRetryCount(cursor.getInt(offset + 9));
        entity.setEncryptedDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEncryptedExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
        entity.setErrorCode(cursor.getInt(offset + 13));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HomeworkInfo entity, long rowId) {
        // Puts the SQLite row id on the entity; the first insert into an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HomeworkInfo entity) {
        // A null entity has no key and yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because the in-place readEntity writes through the entity's setters.
        return true;
    }
    
}
