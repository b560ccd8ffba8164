/*
 * Maps UploadFailInfo objects to rows of the UPLOAD_FAIL_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id. createTable and dropTable manage the schema, bindValues
 * writes an entity into a compiled statement, and readKey and both readEntity methods read one
 * back from cursor columns starting at an offset. The nine columns keep one order across the
 * Property ordinals, the CREATE TABLE text, the bind indexes (ordinal plus one) and the cursor
 * offsets, so a column change must touch all of them.
 */
package com.iflytek.eclass.db.upload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table UPLOAD_FAIL_INFO.
 * One row per file part that failed to upload; uid holds the encrypted user id (the entity's content).
 */
public class UploadFailInfoDao extends AbstractDao<UploadFailInfo, Long> {

    /**
     * Must equal the table name spelled out in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "UPLOAD_FAIL_INFO";

    /**
     * Properties of entity UploadFailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes id the single primary key; ordinals 0 to 8 here are the column
         * positions used in binding and reading.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uid = new Property(1, String.class, "encryptedContent", false, "ENCRYPTED_CONTENT");
        /**
         * Several Property names differ from their columns: fileName, url, taskid and index filter
         * on ENCRYPTED_FILE_NAME, ENCRYPTED_URL, TWEET_ID and PART_INDEX.
         */
        public final static Property fileName = new Property(2, String.class, "encryptedFileName", false, "ENCRYPTED_FILE_NAME");
        public final static Property url = new Property(3, String.class, "encryptedUrl", false, "ENCRYPTED_URL");
        public final static Property taskid = new Property(4, int.class, "tweetId", false, "TWEET_ID");
        public final static Property index = new Property(5, int.class, "partIndex", false, "PART_INDEX");
        public final static Property status = new Property(6, int.class, "status", false, "STATUS");
        /**
         * Named path but bound to the ENCRYPTED_MIME_TYPE column, so a query built with it filters
         * on that column.
         */
        public final static Property path = new Property(7, String.class, "encryptedMimeType", false, "ENCRYPTED_MIME_TYPE");
        public final static Property createTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
    };

    public UploadFailInfoDao(DaoConfig config, UploadDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists an existing table and its rows are left as they are rather than the
        // statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes _id SQLite's rowid, so a NULL id on insert gets a new
        // one; only the four TEXT columns allow NULL, the rest hold primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "'UPLOAD_FAIL_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ENCRYPTED_CONTENT' TEXT ," + // 1: encryptedContent
                "'ENCRYPTED_FILE_NAME' TEXT ," + // 2: encryptedFileName
                "'ENCRYPTED_URL' TEXT ," + // 3: encryptedUrl
                "'TWEET_ID' INTEGER NOT NULL ," + // 4: tweetId
                "'PART_INDEX' INTEGER NOT NULL ," + // 5: partIndex
                "'STATUS' INTEGER NOT NULL ," + // 6: status
                "'ENCRYPTED_MIME_TYPE' TEXT ," + // 7: encryptedMimeType
                "'CREATE_TIME' INTEGER NOT NULL);"); // 8: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPLOAD_FAIL_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UploadFailInfo entity) {
        // Null strings below are skipped rather than bound, so without clearing, a value bound for
        // an earlier entity on this statement would stay in its slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite picks the row id, e.g. 1 for the first row
        // of an empty table.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String encryptedContent = entity.getEncryptedContent();
        if (encryptedContent != null) {
            stmt.bindString(2, encryptedContent);
        }
 
        String encryptedFileName = entity.getEncryptedFileName();
        if (encryptedFileName != null) {
            stmt.bindString(3, encryptedFileName);
        }
 
        String encryptedUrl = entity.getEncryptedUrl();
        if (encryptedUrl != null) {
            stmt.bindString(4, encryptedUrl);
        }
        // The three ints are bound every time, widened to long, at indexes 5 to 7 (ordinals 4 to 6
        // plus one).
        stmt.bindLong(5, entity.getTweetId());
        stmt.bindLong(6, entity.getPartIndex());
        stmt.bindLong(7, entity.getStatus());
 
        // This string is column 7, between status and createTime, so its bind index is 8 while the
        // other strings use 2 to 4; a null leaves it NULL.
        String encryptedMimeType = entity.getEncryptedMimeType();
        if (encryptedMimeType != null) {
            stmt.bindString(8, encryptedMimeType);
        }
        // createTime is the last column, ordinal 8, hence index 9.
        stmt.bindLong(9, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset itself; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UploadFailInfo readEntity(Cursor cursor, int offset) {
        // Only the nullable columns, 0 to 3 and 7, are tested with isNull; the NOT NULL ones are
        // read straight into primitive arguments.
        UploadFailInfo entity = new UploadFailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // encryptedContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // encryptedFileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // encryptedUrl
            cursor.getInt(offset + 4), // tweetId
            cursor.getInt(offset + 5), // partIndex
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // encryptedMimeType
            cursor.getLong(offset + 8) // createTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadFailInfo entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor form above;
        // both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEncryptedContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEncryptedFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEncryptedUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTweetId(cursor.getInt(offset + 4));
        entity.setPartIndex(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setEncryptedMimeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UploadFailInfo entity, long rowId) {
        // Copies the row id from the insert into the entity so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UploadFailInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
