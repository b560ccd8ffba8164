/*
 * Defines the upload database schema at version 1001 over three tables: upload fail records,
 * tweets and homework. createAllTables and dropAllTables apply the same step to each table's DAO.
 * UploadOpenHelper creates the tables for a new file, and UploadDevOpenHelper drops and recreates
 * all of them on any version change, so every stored record is lost then. The constructor
 * registers the three DAO classes, which fills the config map that createSession hands to each new
 * UploadDaoSession.
 */
package com.iflytek.eclass.db.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1001): knows all DAOs.
 */
public class UploadDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the file's version. A file with another version goes through
     * onUpgrade or onDowngrade, which here wipe all tables. UploadDbManager also deletes a file
     * whose version is higher than this.
     */
    public static final int schemaVersion = 1001;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UploadFailInfoDao.createTable(db, ifNotExists);
        TweetInfoDao.createTable(db, ifNotExists);
        HomeworkInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UploadFailInfoDao.dropTable(db, ifExists);
        TweetInfoDao.dropTable(db, ifExists);
        HomeworkInfoDao.dropTable(db, ifExists);
    }

    /**
     * Supplies only onCreate, so a concrete helper must decide what an upgrade does.
     */
    public static abstract class UploadOpenHelper extends SQLiteOpenHelper {
        public UploadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, schemaVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + schemaVersion);
            createAllTables(db, false);
        }
    }


    /**
     * WARNING: Drops all table on Upgrade and Downgrade!
     */
    public static class UploadDevOpenHelper extends UploadOpenHelper {
        public UploadDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a table that is already missing does not stop the drop. onCreate
            // then builds all tables empty.
            UploadDaoMaster.dropAllTables(db, true);
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "onDowngrade schema from version " + newVersion + " to " + oldVersion + " by dropping all tables");
            UploadDaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    public UploadDaoMaster(SQLiteDatabase db) {
        super(db, schemaVersion);
        // Registration fills daoConfigMap. UploadDaoSession looks up each of these three classes
        // there and needs every one present.
        registerDaoClass(UploadFailInfoDao.class);
        registerDaoClass(TweetInfoDao.class);
        registerDaoClass(HomeworkInfoDao.class);
    }

    public UploadDaoSession createSession() {
        // The Session scope caches loaded entities by key within the session, so repeated loads of
        // one row return the same object.
        return new UploadDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public UploadDaoSession createSession(IdentityScopeType type) {
        return new UploadDaoSession(db, type, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

}
