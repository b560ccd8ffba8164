/*
 * Registers the five entity DAOs for schema version 1 and creates their tables. Sessions from
 * newSession share this master's database and per-DAO config map. OpenHelper creates every table
 * on a fresh database. On a version change, UpgradeOpenHelper only creates the tables that don't
 * exist yet, leaving existing tables and their rows as they are.
 */
package com.iflytek.eclass.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs of the local database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on databases made with a lower
     * version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserInfoDao.createTable(db, ifNotExists);
        ClazzsInfoDao.createTable(db, ifNotExists);
        AppsInfoDao.createTable(db, ifNotExists);
        SplashInfoDao.createTable(db, ifNotExists);
        ErrorLogInfoDao.createTable(db, ifNotExists);
    }
    
    /**
     * Stays abstract because it gives no onUpgrade; UpgradeOpenHelper supplies one.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because a fresh database has no tables yet, so a plain CREATE TABLE is used.
            createAllTables(db, false);
        }
    }
    
    /**
     * Keeps the saved accounts and caches on upgrade: only tables that are missing are created.
     */
    public static class UpgradeOpenHelper extends OpenHelper {
        public UpgradeOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by creating missing tables");
            // true, so tables already present are skipped; the columns of existing tables are not
            // changed.
            createAllTables(db, true);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // A DAO must be registered here to appear in daoConfigMap, which every session is built
        // from.
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(ClazzsInfoDao.class);
        registerDaoClass(AppsInfoDao.class);
        registerDaoClass(SplashInfoDao.class);
        registerDaoClass(ErrorLogInfoDao.class);
    }
    
    public DaoSession newSession() {
        // Session identity scope: within one session, an entity with a given key is returned as
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
