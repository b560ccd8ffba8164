/*
 * Gives one greenDAO session over the upload database with a DAO for each of the three tables. The
 * constructor clones each DAO config from the map that UploadDaoMaster filled, so every session
 * gets its own identity scope of the requested type instead of sharing cached entities with other
 * sessions. registerDao ties each entity class to its DAO, so the base session's generic calls
 * find the right table.
 */
package com.iflytek.eclass.db.upload;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class UploadDaoSession extends AbstractDaoSession{

    private final DaoConfig uploadFailInfoDaoConfig;
    private final DaoConfig tweetInfoDaoConfig;
    private final DaoConfig homeworkInfoDaoConfig;

    private final UploadFailInfoDao uploadFailInfoDao;
    private final TweetInfoDao tweetInfoDao;
    private final HomeworkInfoDao homeworkInfoDao;

    public UploadDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a config for each of the three DAO classes, as UploadDaoMaster's
        // constructor provides; a missing entry makes get return null.
        uploadFailInfoDaoConfig = daoConfigMap.get(UploadFailInfoDao.class).clone();
        uploadFailInfoDaoConfig.initIdentityScope(type);

        tweetInfoDaoConfig = daoConfigMap.get(TweetInfoDao.class).clone();
        tweetInfoDaoConfig.initIdentityScope(type);

        homeworkInfoDaoConfig = daoConfigMap.get(HomeworkInfoDao.class).clone();
        homeworkInfoDaoConfig.initIdentityScope(type);

        uploadFailInfoDao = new UploadFailInfoDao(uploadFailInfoDaoConfig, this);
        tweetInfoDao = new TweetInfoDao(tweetInfoDaoConfig, this);
        homeworkInfoDao = new HomeworkInfoDao(homeworkInfoDaoConfig, this);

        registerDao(UploadFailInfo.class, uploadFailInfoDao);
        registerDao(TweetInfo.class, tweetInfoDao);
        registerDao(HomeworkInfo.class, homeworkInfoDao);
    }
    
    /**
     * Drops the cached entities of all three tables, so the next load reads each row from the
     * database again.
     */
    public void clearIdentityScopes() {
        uploadFailInfoDaoConfig.getIdentityScope().clear();
        tweetInfoDaoConfig.getIdentityScope().clear();
        homeworkInfoDaoConfig.getIdentityScope().clear();
    }

    public UploadFailInfoDao getUploadFailInfoDao() {
        return uploadFailInfoDao;
    }

    public TweetInfoDao getTweetInfoDao() {
        return tweetInfoDao;
    }

    public HomeworkInfoDao getHomeworkInfoDao() {
        return homeworkInfoDao;
    }

}
