/*
 * Builds one session over an open SQLite database that owns a DAO for each of five tables. The
 * constructor takes the schema-wide configs from daoConfigMap, clones each one and gives the clone
 * its own identity scope of the requested type. It then builds every DAO on its clone, with this
 * session as owner, and registers the DAO under its entity class. After construction the DAOs are
 * reached through the getters or, through the base class, by entity class.
 */
package com.iflytek.eclass.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs. The identity scope is set up on these copies, so two
     * sessions built from the same map keep separate entity caches.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig clazzsInfoDaoConfig;
    private final DaoConfig appsInfoDaoConfig;
    private final DaoConfig splashInfoDaoConfig;
    private final DaoConfig errorLogInfoDaoConfig;

    private final UserInfoDao userInfoDao;
    private final ClazzsInfoDao clazzsInfoDao;
    private final AppsInfoDao appsInfoDao;
    private final SplashInfoDao splashInfoDao;
    private final ErrorLogInfoDao errorLogInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If a DAO class is missing from daoConfigMap, get returns null and clone throws a
        // NullPointerException, so the map must hold all five entries.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        clazzsInfoDaoConfig = daoConfigMap.get(ClazzsInfoDao.class).clone();
        clazzsInfoDaoConfig.initIdentityScope(type);

        appsInfoDaoConfig = daoConfigMap.get(AppsInfoDao.class).clone();
        appsInfoDaoConfig.initIdentityScope(type);

        splashInfoDaoConfig = daoConfigMap.get(SplashInfoDao.class).clone();
        splashInfoDaoConfig.initIdentityScope(type);

        errorLogInfoDaoConfig = daoConfigMap.get(ErrorLogInfoDao.class).clone();
        errorLogInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is cloned and scoped, because each DAO takes
        // its config at construction.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        clazzsInfoDao = new ClazzsInfoDao(clazzsInfoDaoConfig, this);
        appsInfoDao = new AppsInfoDao(appsInfoDaoConfig, this);
        splashInfoDao = new SplashInfoDao(splashInfoDaoConfig, this);
        errorLogInfoDao = new ErrorLogInfoDao(errorLogInfoDaoConfig, this);

        // Registration keys each DAO by its entity class, so the base session's generic calls find
        // the right DAO for an entity; the USER_INFO table's entity is UserRecord.
        registerDao(UserRecord.class, userInfoDao);
        registerDao(ClazzsInfo.class, clazzsInfoDao);
        registerDao(AppsInfo.class, appsInfoDao);
        registerDao(SplashInfo.class, splashInfoDao);
        registerDao(ErrorLogInfo.class, errorLogInfoDao);
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ClazzsInfoDao getClazzsInfoDao() {
        return clazzsInfoDao;
    }

    public AppsInfoDao getAppsInfoDao() {
        return appsInfoDao;
    }

    public SplashInfoDao getSplashInfoDao() {
        return splashInfoDao;
    }

    public ErrorLogInfoDao getErrorLogInfoDao() {
        return errorLogInfoDao;
    }

}
