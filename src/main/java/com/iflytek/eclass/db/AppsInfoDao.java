/*
 * Maps AppsInfo to the APPS_INFO table for greenDAO. createTable defines three columns, bindValues
 * writes an entity into an insert or update statement, and the readEntity methods turn a cursor
 * row back into an entity. Column positions are fixed by Properties (0 id, 1 role, 2 data) and
 * must match the CREATE TABLE order. Bind indexes are one higher, since SQLite binds from 1. The
 * key is the id, filled from the row id after insert.
 */
package com.iflytek.eclass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table APPS_INFO.
 * Cached app list per role.
 */
public class AppsInfoDao extends AbstractDao<AppsInfo, Long> {

    public static final String TABLENAME = "APPS_INFO";

    /**
     * Properties of entity AppsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Role = new Property(1, String.class, "role", false, "ROLE");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    };

    public AppsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left as it is instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'APPS_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ROLE' TEXT ," + // 1: role
                "'DATA' TEXT);"); // 2: data
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppsInfo entity) {
        // Cleared first so that a null field is left unbound and stored as NULL, rather than
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(2, role);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. 0 for a plain query; a
        // NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppsInfo readEntity(Cursor cursor, int offset) {
        AppsInfo entity = new AppsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // role
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // data
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppsInfo entity, int offset) {
        // Fills an existing object in place, reading the columns in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRole(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppsInfo entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the SQLite row id is the id, so it is copied back
        // into the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AppsInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets update calls be made on these entities.
        return true;
    }
    
}
