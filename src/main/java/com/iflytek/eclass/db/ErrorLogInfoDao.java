/*
 * Maps ErrorLogInfo entities to and from the ERROR_LOG_INFO table for greenDAO. Properties,
 * createTable, bindValues and both readEntity methods use the same column order, id at 0 through
 * time at 7, so a column that is added or moved must change in every one of them. On insert the
 * library binds the entity through bindValues and hands the new row id to updateKeyAfterInsert. On
 * load it calls readKey and readEntity with the offset where this table's columns start in the
 * cursor.
 */
package com.iflytek.eclass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ERROR_LOG_INFO.
 * Logged failed requests, exported and uploaded in batches.
 */
public class ErrorLogInfoDao extends AbstractDao<ErrorLogInfo, Long> {

    public static final String TABLENAME = "ERROR_LOG_INFO";

    /**
     * Properties of entity ErrorLogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, the number readEntity adds to offset. The true
         * flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Msg = new Property(3, String.class, "msg", false, "MSG");
        public final static Property Method = new Property(4, String.class, "method", false, "METHOD");
        public final static Property Ct = new Property(5, String.class, "ct", false, "CT");
        public final static Property Info = new Property(6, String.class, "info", false, "INFO");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
    };

    public ErrorLogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'ERROR_LOG_INFO'
        // (...), so it can run on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ERROR_LOG_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT ," + // 1: uid
                "'URL' TEXT ," + // 2: url
                "'MSG' TEXT ," + // 3: msg
                "'METHOD' TEXT ," + // 4: method
                "'CT' TEXT ," + // 5: ct
                "'INFO' TEXT ," + // 6: info
                "'TIME' INTEGER NOT NULL);"); // 7: time
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ErrorLogInfo entity) {
        // The compiled statement is reused between entities, and null fields below are skipped
        // rather than bound. Without clearing, a skipped field would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite inserts NULL into the INTEGER PRIMARY
        // KEY and assigns the row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(5, method);
        }
 
        String ct = entity.getCt();
        if (ct != null) {
            stmt.bindString(6, ct);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(7, info);
        }
        // Time is a primitive and is always bound, which matches the NOT NULL column. Statement
        // parameters are 1-based, so column ordinal 7 binds at index 8.
        stmt.bindLong(8, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key is returned as null, so it is not mistaken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ErrorLogInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull before they are read; time is read directly
        // because its column is NOT NULL.
        ErrorLogInfo entity = new ErrorLogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // method
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ct
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // info
            cursor.getLong(offset + 7) // time
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ErrorLogInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same column order as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMethod(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ErrorLogInfo entity, long rowId) {
        // Copies the row id that SQLite generated into the entity, so after an insert the object
        // carries its key. For example, the first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ErrorLogInfo entity) {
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
        // Returns true because the entity has setters, which the in-place readEntity overload
        // needs.
        return true;
    }
    
}
