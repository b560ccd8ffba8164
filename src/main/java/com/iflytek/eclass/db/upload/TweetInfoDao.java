/*
 * Maps TweetInfo objects to rows of the TWEET_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by the Long _id. createTable and dropTable manage the schema, bindValues writes an entity
 * into a compiled statement, and readKey and both readEntity methods rebuild keys and entities
 * from cursor columns starting at an offset. One column order is shared by the Property ordinals,
 * the CREATE TABLE text, the bind indexes (ordinal plus one) and the cursor offsets, so a column
 * change must touch all four.
 */
package com.iflytek.eclass.db.upload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TWEET_INFO.
 * One row per pending tweet upload; uid holds the encrypted account, taskid the tweet id.
 */
public class TweetInfoDao extends AbstractDao<TweetInfo, Long> {

    /**
     * Must equal the name spelled out in the SQL of createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "TWEET_INFO";

    /**
     * Properties of entity TweetInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes id the single primary key; the ordinals 0 to 7 in this class are the
         * column positions used when binding and reading.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property params = new Property(1, String.class, "encryptedParams", false, "ENCRYPTED_PARAMS");
        public final static Property uid = new Property(2, String.class, "encryptedAccount", false, "ENCRYPTED_ACCOUNT");
        public final static Property taskid = new Property(3, int.class, "tweetId", false, "TWEET_ID");
        public final static Property fileType = new Property(4, int.class, "fileType", false, "FILE_TYPE");
        public final static Property status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property progress = new Property(6, int.class, "progress", false, "PROGRESS");
        public final static Property createTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
    };

    public TweetInfoDao(DaoConfig config, UploadDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes _id SQLite's rowid, so a row inserted with a NULL id
        // gets a new one; only the two text columns allow NULL, the rest hold primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "'TWEET_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ENCRYPTED_PARAMS' TEXT ," + // 1: encryptedParams
                "'ENCRYPTED_ACCOUNT' TEXT ," + // 2: encryptedAccount
                "'TWEET_ID' INTEGER NOT NULL ," + // 3: tweetId
                "'FILE_TYPE' INTEGER NOT NULL ," + // 4: fileType
                "'STATUS' INTEGER NOT NULL ," + // 5: status
                "'PROGRESS' INTEGER NOT NULL ," + // 6: progress
                "'CREATE_TIME' INTEGER NOT NULL);"); // 7: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TWEET_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TweetInfo entity) {
        // Null fields below are skipped rather than bound, so without clearing, a value bound for
        // an earlier entity on this statement would stay in its slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite picks the row id, e.g. 1 for the first row
        // of an empty table.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String encryptedParams = entity.getEncryptedParams();
        if (encryptedParams != null) {
            stmt.bindString(2, encryptedParams);
        }
 
        String encryptedAccount = entity.getEncryptedAccount();
        if (encryptedAccount != null) {
            stmt.bindString(3, encryptedAccount);
        }
        // Primitive fields are bound every time, ints widened to long; indexes 4 to 8 are ordinals
        // 3 to 7 plus one.
        stmt.bindLong(4, entity.getTweetId());
        stmt.bindLong(5, entity.getFileType());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getProgress());
        stmt.bindLong(8, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset itself; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TweetInfo readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are tested with isNull; the NOT NULL ones are read straight
        // into the primitive constructor arguments.
        TweetInfo entity = new TweetInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // encryptedParams
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // encryptedAccount
            cursor.getInt(offset + 3), // tweetId
            cursor.getInt(offset + 4), // fileType
            cursor.getInt(offset + 5), // status
            cursor.getInt(offset + 6), // progress
            cursor.getLong(offset + 7) // createTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TweetInfo entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor form above;
        // the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEncryptedParams(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEncryptedAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTweetId(cursor.getInt(offset + 3));
        entity.setFileType(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setProgress(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TweetInfo entity, long rowId) {
        // Copies the row id from the insert into the entity so later updates and deletes address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TweetInfo entity) {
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
