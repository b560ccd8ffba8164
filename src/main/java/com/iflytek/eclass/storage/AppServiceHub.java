/*
 * Enum singleton that holds one writable SQLite database opened by init through the generated
 * upgrade helper, stored as "local_eclass.db". init must run before the other methods; until then
 * getDatabase returns null. getSession wraps the same database in a new DaoMaster and session on
 * each call, and the DAO getters each draw from such a fresh session.
 */
package com.iflytek.eclass.storage;

import android.database.sqlite.SQLiteDatabase;

import com.iflytek.eclass.db.DaoMaster;
import com.iflytek.eclass.db.DaoMaster.UpgradeOpenHelper;
import com.iflytek.eclass.db.DaoSession;
import com.iflytek.eclass.db.ErrorLogInfoDao;
import com.iflytek.eclass.db.SplashInfoDao;
import com.iflytek.eclass.mvc.EClassApplication;

/**
 * 持有数据库连接，提供数据库会话和 DAO
 */
public enum AppServiceHub {
    INSTANCE;

    private UpgradeOpenHelper openHelper;
    private SQLiteDatabase database;

    public void init() {
        //create or open a database
        openHelper = new UpgradeOpenHelper(EClassApplication.getApplication(), "local_eclass.db", null);
        database = openHelper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public final DaoSession getSession() {
        // No session is cached, so session state is not carried from one call to the next.
        return new DaoMaster(database).newSession();
    }
    
    /**
     * 获取错误日志 DAO 
     * @return
     */
    public ErrorLogInfoDao getErrorLogDao() {
    	return getSession().getErrorLogInfoDao();
    }
    
    /**
     * 获取启动页信息
     * @return
     */
    public SplashInfoDao getSplashInfoDao() {
    	return getSession().getSplashInfoDao();
    }
}
