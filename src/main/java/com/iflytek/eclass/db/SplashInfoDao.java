/*
 * Maps SplashInfo entities to the SPLASH_INFO table for greenDAO. The column order is id 0,
 * startTime 1, endTime 2, url 3, size 4 and path 5. Properties, createTable, bindValues and both
 * readEntity methods share that order, so they must all change together. An insert binds the
 * entity through bindValues and then stores the new row id back through updateKeyAfterInsert.
 */
package com.iflytek.eclass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table SPLASH_INFO.
 * The current splash image.
 */
public class SplashInfoDao extends AbstractDao<SplashInfo, Long> {

    public static final String TABLENAME = "SPLASH_INFO";

    /**
     * Properties of entity SplashInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Start and end times are primitive longs stored in NOT NULL columns.
         */
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, long.class, "endTime", false, "END_TIME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Size = new Property(4, String.class, "size", false, "SIZE");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
    };

    public SplashInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false this yields a plain CREATE TABLE, which SQLite rejects if
        // SPLASH_INFO already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SPLASH_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'START_TIME' INTEGER NOT NULL ," + // 1: startTime
                "'END_TIME' INTEGER NOT NULL ," + // 2: endTime
                "'URL' TEXT ," + // 3: url
                "'SIZE' TEXT ," + // 4: size
                "'PATH' TEXT);"); // 5: path
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SplashInfo entity) {
        // The statement is cleared first because it is reused and null strings below are skipped,
        // not bound; clearing makes those columns NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The two times are bound unconditionally at 1-based indices 2 and 3, for column ordinals
        // 1 and 2.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(5, size);
        }
 
        // A null path leaves parameter 6 unbound, so the column is stored as NULL.
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SplashInfo readEntity(Cursor cursor, int offset) {
        // Times are read without isNull checks because their columns are NOT NULL; the other
        // columns map NULL to null.
        SplashInfo entity = new SplashInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // startTime
            cursor.getLong(offset + 2), // endTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // path
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SplashInfo entity, int offset) {
        // Refreshes an existing instance field by field, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SplashInfo entity, long rowId) {
        // Stores the generated row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SplashInfo entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because the entity can be changed through its setters.
        return true;
    }
    
}
