/*
 * Maps ClazzsInfo to the CLAZZS_INFO table for greenDAO. createTable defines four columns,
 * bindValues writes an entity into an insert or update statement, and the readEntity methods
 * rebuild an entity from a cursor row. The Property ordinals (0 id, 1 type, 2 userId, 3 data) fix
 * both the column order and the cursor offsets. Bind indexes are each ordinal plus one. The id
 * doubles as the SQLite row id and is written back after insert.
 */
package com.iflytek.eclass.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CLAZZS_INFO.
 * Cached login data per type and user.
 */
public class ClazzsInfoDao extends AbstractDao<ClazzsInfo, Long> {

    public static final String TABLENAME = "CLAZZS_INFO";

    /**
     * Properties of entity ClazzsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's place relative to offset; they must stay in the order
         * used by createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
    };

    public ClazzsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no uniqueness on TYPE and USER_ID, so several rows may hold the same pair.
        db.execSQL("CREATE TABLE " + constraint + "'CLAZZS_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TYPE' TEXT ," + // 1: type
                "'USER_ID' TEXT ," + // 2: userId
                "'DATA' TEXT);"); // 3: data
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClazzsInfo entity) {
        // Cleared first so a null field is left unbound and stored as NULL, not a value bound for
        // an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one: id 1, type 2, userId 3, data 4.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClazzsInfo readEntity(Cursor cursor, int offset) {
        // With offset 2 (another entity's columns first), id comes from cursor column 2, type from
        // 3, userId from 4 and data from 5.
        ClazzsInfo entity = new ClazzsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // data
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClazzsInfo entity, int offset) {
        // Refreshes an existing object in place, reading the columns in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClazzsInfo entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id SQLite assigns is the id, copied back into the
        // entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ClazzsInfo entity) {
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
