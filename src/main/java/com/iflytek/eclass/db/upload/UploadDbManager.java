/*
 * Keeps the local upload-state database for tweets and homework. One process-wide instance opens
 * the SQLite file through UploadDaoMaster and holds the session's three DAOs. Callers store each
 * task's row, add one fail record per unsent file part, remove part records as they are sent, and
 * finally call completeRecord or completeHomework, which either marks the task status 3 or deletes
 * its row. getUploadInfos turns a user's pending rows into UploadFailInfoBO models and prunes rows
 * whose upload service task has gone. Most methods first call ensureDatabaseFile, which rebuilds
 * the database and the singleton if the file has vanished.
 */
package com.iflytek.eclass.db.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.api.asyncupload.AsyncUploadService;
import com.iflytek.eclass.api.asyncupload.MultiPartUploadFile;
import com.iflytek.eclass.models.requestModel.RequestCommitModel;
import com.iflytek.eclass.models.upload.UploadFailInfoBO;
import com.iflytek.eclass.utilities.AesUtils;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * eclass数据库管理。
 *
 */
public class UploadDbManager {

    /**
     * Kept so that recreateDatabase can build a new manager with the same context.
     */
    private Context context;

    public static final String DB_NAME = "eclass.db";
    /**
     * Used when the sd card is mounted. It is also the only path the constructor checks for a
     * newer schema version.
     */
    public static final String DB_PATH = FilePaths.DB_DIR + DB_NAME;

    private static final String TAG = "EclassDbManager";


    /**
     * Replaced by recreateDatabase when the database file has to be rebuilt.
     */
    private static UploadDbManager instance;

    /**
     * Handles from the constructor's open. They stay null if that open throws.
     */
    private SQLiteDatabase database;
    private UploadDaoMaster daoMaster;
    private UploadDaoSession daoSession;

    private UploadFailInfoDao uploadFailInfoDao;
    private TweetInfoDao tweetInfoDao;
    private HomeworkInfoDao homeworkInfoDao;

    private UploadDbManager(Context context) {
        this.context = context;

        String dbName;
        // 默认数据库路径为sd卡，若没有挂载给sd卡，则用内置存储进行存储
        if (FileUtil.isSdcardMounted()) {
            dbName = DB_PATH;
        } else {
            // A bare name makes SQLiteOpenHelper place the file in the app's own databases
            // directory.
            dbName = DB_NAME;
        }

        try {
            // The file is opened only to read its stored version and is closed at once. A file
            // from a newer schema, say version 1002 against 1001, is deleted so that the helper
            // below creates a fresh one.
            if (FileUtil.isFileExist(DB_PATH)) {
                SQLiteDatabase sqliteDb = SQLiteDatabase.openDatabase(DB_PATH,
                        null, SQLiteDatabase.OPEN_READWRITE);
                int version = sqliteDb.getVersion();
                sqliteDb.close();
                LogUtil.error(TAG, "db sd version is " + version + ";current version " + UploadDaoMaster.schemaVersion);
                if (version > UploadDaoMaster.schemaVersion) {
                    File file = new File(DB_PATH);
                    FileUtil.delete(file);
                }
            }

            // UploadDevOpenHelper creates the tables when the file is new and drops them all on
            // any version change.
            UploadDaoMaster.UploadDevOpenHelper helper = new UploadDaoMaster.UploadDevOpenHelper(context, dbName, null);
            database = helper.getWritableDatabase();
            daoMaster = new UploadDaoMaster(database);
            daoSession = daoMaster.createSession();

            uploadFailInfoDao = daoSession.getUploadFailInfoDao();
            tweetInfoDao = daoSession.getTweetInfoDao();
            homeworkInfoDao = daoSession.getHomeworkInfoDao();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(TAG, "upload db create fail " + e.getMessage());
        }
    }

    /**
     * 初始化DatabaseManager
     */
    public static void init(Context context) {
        // Only the first call builds the manager. Later calls, even with another Context, keep the
        // first instance.
        if (instance == null) {
            synchronized (UploadDbManager.class) {
                instance = new UploadDbManager(context);
            }
        }
    }

    /**
     * 获取DatabaseManager单例
     */
    public static UploadDbManager getInstance(Context context) {
        init(context);
        return instance;
    }

    /**
     * Tweet records use UPLOAD_FROM_TWEET and homework records UPLOAD_FROM_HOMEWORK. isTaskActive
     * uses the same codes to choose which table to clean.
     */
    private UploadFailInfoBO convertTweetInfo(TweetInfo tweetInfo) {
        UploadFailInfoBO model = new UploadFailInfoBO();
        model.setId(tweetInfo.getTweetId());
        model.setFileType(tweetInfo.getFileType());
        model.setUploadFrom(UploadFailInfoBO.UPLOAD_FROM_TWEET);
        model.setStatus(tweetInfo.getStatus());

        // The "content" value is URL-decoded; for example "a%20b" becomes "a b". A missing key
        // gives optString's "", which decodes to "", and malformed JSON leaves content as "".
        String params = tweetInfo.getParams();
        String content = "";
        try {
            content = URLDecoder.decode(new JSONObject(params).optString(
                "content"), "UTF-8");
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        model.setContent(content);
        model.setTweetInfo(tweetInfo);
        return model;
    }

    /**
     * 重新建一个数据库文件
     */
    private void recreateDatabase() {
        // The constructor runs the whole open again, and because the file is missing, the helper's
        // onCreate builds empty tables. This object copies the new handles so callers holding it
        // keep working, and instance now points to the new manager.
        UploadDbManager manager = new UploadDbManager(context);
        database = manager.database;
        daoMaster = manager.daoMaster;
        daoSession = manager.daoSession;
        uploadFailInfoDao = manager.uploadFailInfoDao;
        tweetInfoDao = manager.tweetInfoDao;
        homeworkInfoDao = manager.homeworkInfoDao;
        instance = manager;
    }

    private UploadFailInfoBO convertHomeworkInfo(HomeworkInfo homeworkInfo) {
        UploadFailInfoBO model = new UploadFailInfoBO();
        model.setId(homeworkInfo.getHomeworkId());
        model.setFileType(homeworkInfo.getFileType());
        model.setHomeworkInfo(homeworkInfo);
        model.setUploadFrom(UploadFailInfoBO.UPLOAD_FROM_HOMEWORK);
        model.setStatus(homeworkInfo.getStatus());

        Gson gson = new Gson();
        String params = homeworkInfo.getParams();
        // The token carries the generic Map<String, String> type, which a plain class literal
        // cannot express, so Gson parses every params value as a string.
        Type rawShelfType = new StringMapTypeToken(this).getType();
        Map<String, String> param = gson.fromJson(params, rawShelfType);
        String commitModelStr = "";
        RequestCommitModel commitModel = new RequestCommitModel();
        // The "commitModel" value is URL-encoded JSON of a RequestCommitModel. Without that key, a
        // default RequestCommitModel is used for the content.
        if (param.containsKey("commitModel")) {
            try {
                commitModelStr = URLDecoder.decode(param.get("commitModel"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            commitModel = gson.fromJson(commitModelStr,
                RequestCommitModel.class);
        }

        String content = "";
        try {
            // The content inside the commit model is URL-decoded a second time before it is shown.
            content = URLDecoder.decode(commitModel.getContent(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        model.setContent(content);


        return model;
    }

    /**
     * 离开该方法作用域时确保数据库文件存在
     */
    private void ensureDatabaseFile() {
        // The file the helper opened is checked; DB_PATH only when nothing was opened.
        String path = database != null ? database.getPath() : DB_PATH;
        // When the file is gone, for example after being deleted from outside the app, the whole
        // manager is rebuilt, so the DAO call that follows runs on a new, empty database.
        if (!FileUtil.isFileExist(path)) {
            recreateDatabase();
        }
    }

    /**
     * Returns true only when the upload service holds a task under this id. Otherwise the record
     * is deleted, the tweet row for UPLOAD_FROM_TWEET or the homework row for any other value, and
     * so are all its fail records.
     */
    private boolean isTaskActive(int tweetId, int uploadFrom) {
        // Upload service tasks, keyed by task id.
        SparseArray tasks = AsyncUploadService.getTasks();
        boolean isTaskActive = false;
        if (tasks != null && tasks.size() > 0) {
            isTaskActive = true;
        }
        // 上传服务中没有对应任务时，删除该记录及其失败记录
        if (!isTaskActive || tasks.get(tweetId) == null) {
            if (uploadFrom == UploadFailInfoBO.UPLOAD_FROM_TWEET) {
                removeTweetInfo(tweetId);
            } else {
                removeHomeworkInfo(tweetId);
                LogUtil.error("deletehomework", "isAddUploadingTask");
            }
            deleteFailInfosById(tweetId);
            return false;
        }
        return true;
    }

    /**
     * A status-3 tweet with no fail records left is deleted and left out of the result. One with
     * records still pending is kept.
     */
    private boolean checkUploadCount(int tweetId) {
        if (countFailInfos(tweetId) == 0) {
            removeTweetInfo(tweetId);
            return false;
        }
        return true;
    }

    /**
     * 返回未完成的图片上传记录
     */
    public List<UploadFailInfo> queryFailInfos(int infoId, String uid) {
        ensureDatabaseFile();
        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        // The uid column stores encrypted text, so the argument is encrypted before the
        // comparison.
        qb.where(
                qb.and(UploadFailInfoDao.Properties.taskid.eq(infoId),
                        UploadFailInfoDao.Properties.uid.eq(AesUtils
                                .encrypt(uid))));
        qb.orderAsc(UploadFailInfoDao.Properties.id);
        List<UploadFailInfo> failInfos = qb.list();
        return failInfos;
    }

    /**
     * 返回未完成的上传记录
     */
    public List<UploadFailInfoBO> getUploadInfos(String uid) {
        List<UploadFailInfoBO> models = new ArrayList<UploadFailInfoBO>();

        List<TweetInfo> tweetInfos = findTweetInfos(uid);
        List<HomeworkInfo> homeworkInfos = findHomeworkInfos(uid);

        // Homework models come before tweet models. Both find calls may already have deleted stale
        // rows before this point.
        if (homeworkInfos.size() > 0) {
            for (HomeworkInfo homeworkInfo : homeworkInfos) {
                models.add(convertHomeworkInfo(homeworkInfo));
            }
        }

        if (tweetInfos.size() > 0) {
            for (TweetInfo tweetInfo : tweetInfos) {
                models.add(convertTweetInfo(tweetInfo));
            }
        }
        return models;
    }

    /**
     * 删除全部失败记录
     */
    public void deleteAllFailInfos() {
        ensureDatabaseFile();
        uploadFailInfoDao.deleteAll();
    }


    public void removeTweetInfo(int infoId) {
        ensureDatabaseFile();
        QueryBuilder<TweetInfo> qb = tweetInfoDao.queryBuilder();
        qb.where(TweetInfoDao.Properties.taskid.eq(infoId));
        // The task's fail records are removed first. The tweet row is then deleted by its primary
        // key.
        deleteFailInfosById(infoId);

        // unique returns null when no row matches; greenDAO throws if more than one does.
        TweetInfo tweetInfo = qb.unique();
        if (tweetInfo != null) {
            tweetInfoDao.deleteByKey(tweetInfo.getId());
        }
    }

    /**
     * 插入失败记录
     */
    public void saveFailedFile(MultiPartUploadFile file, int partIndex, int tryTimes) {
        // The file's description goes into content, its key into fileName, its upload params into
        // url, its file path into mimeType and tryTimes into status. file.getId() is the task id
        // that ties the record to its tweet or homework row.
        UploadFailInfo failInfo = new UploadFailInfo();
        failInfo.setPartIndex(partIndex);
        failInfo.setContent(file.getDescription());
        failInfo.setFileName(file.getKey());
        failInfo.setUrl(file.getUploadParams());
        failInfo.setTweetId(file.getId());
        failInfo.setMimeType(file.getFilePath());
        failInfo.setStatus(tryTimes);
        failInfo.setCreateTime(file.getTimestamp());
        ensureDatabaseFile();
        uploadFailInfoDao.insert(failInfo);
    }

    public void updateHomeworkInfo(HomeworkInfo homeworkInfo) {
        homeworkInfoDao.update(homeworkInfo);
    }

    public void saveTweetInfo(TweetInfo tweetInfo) {
        ensureDatabaseFile();
        // Deleting any row with the same tweetId before inserting keeps one row per tweetId. The
        // inserted row uses whatever id the incoming object carries.
        TweetInfo info = findTweetInfo(tweetInfo.getTweetId());
        if (info != null) {
            tweetInfoDao.delete(info);
        }
        tweetInfoDao.insert(tweetInfo);
    }


    public boolean updateTweetStatus(int status, int tweetId) {
        ensureDatabaseFile();
        TweetInfo info = findTweetInfo(tweetId);
        if (info == null) {
            return false;
        } else {
            info.setStatus(status);
            tweetInfoDao.update(info);
            return true;
        }

    }

    /**
     * Writes status and retry count in one update. Returns false when no row has this homework id.
     */
    public boolean updateHomeworkProgress(int status, int tweetId, int retry) {
        ensureDatabaseFile();
        HomeworkInfo info = findHomeworkInfo(tweetId);
        if (info == null) {
            return false;
        } else {
            info.setStatus(status);
            info.setRetryCount(retry);
            homeworkInfoDao.update(info);
            return true;
        }

    }

    /**
     * 更新上传文件信息
     */
    public boolean updateUploadFile(MultiPartUploadFile uploadFile) {
        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        qb.where(qb.and(UploadFailInfoDao.Properties.taskid.eq(uploadFile.getId()),
                UploadFailInfoDao.Properties.index.eq(uploadFile.getResponseCode())));
        UploadFailInfo failInfo = qb.unique();
        // Only the url is rewritten. Returns false when no record matches.
        if (failInfo != null) {
            failInfo.setUrl(uploadFile.getUploadParams());
            uploadFailInfoDao.update(failInfo);
            return true;
        }
        return false;
    }


    public TweetInfo findTweetInfo(int tweetId) {
        ensureDatabaseFile();
        QueryBuilder<TweetInfo> qb = tweetInfoDao.queryBuilder();
        qb.where(TweetInfoDao.Properties.taskid.eq(tweetId));

        TweetInfo info = qb.unique();
        return info;
    }

    public List<TweetInfo> findTweetInfos(String uid) {
        ensureDatabaseFile();
        List<TweetInfo> tweetInfos = new ArrayList<TweetInfo>();
        QueryBuilder<TweetInfo> qb = tweetInfoDao.queryBuilder();
        qb.where(TweetInfoDao.Properties.uid.eq(AesUtils.encrypt(uid)));
        List<TweetInfo> allUnSendInfo = qb.list();
        if (allUnSendInfo == null || allUnSendInfo.size() == 0) {
            return tweetInfos;
        }
        // Status 2 rows are kept while the upload service holds the task; otherwise the row and
        // its fail records are deleted. Status 3 rows are kept while fail records remain;
        // otherwise the row is deleted. Rows with any other status stay in the table but are not
        // returned.
        for (int i = 0; i < allUnSendInfo.size(); i++) {
            int tweetId = allUnSendInfo.get(i).getTweetId();
            switch (allUnSendInfo.get(i).getStatus()) {
                case 2:
                    if (isTaskActive(tweetId, UploadFailInfoBO.UPLOAD_FROM_TWEET)) {
                        tweetInfos.add(allUnSendInfo.get(i));
                        continue;
                    }
                    break;
                case 3:
                    if (checkUploadCount(tweetId)) {
                        tweetInfos.add(allUnSendInfo.get(i));
                        continue;
                    }
                    break;
            }
        }

        return tweetInfos;
    }

    public void saveHomeworkInfo(HomeworkInfo homeworkInfo) {
        ensureDatabaseFile();
        // Same replace-then-insert rule as saveTweetInfo, keyed on homeworkId.
        HomeworkInfo info = findHomeworkInfo(homeworkInfo.getHomeworkId());
        if (info != null) {
            homeworkInfoDao.delete(info);
        }
        homeworkInfoDao.insert(homeworkInfo);
    }

    public boolean setHomeworkStatus(int status, int homeworkId) {
        ensureDatabaseFile();
        HomeworkInfo info = findHomeworkInfo(homeworkId);
        if (info == null) {
            return false;
        } else {
            info.setStatus(status);
            homeworkInfoDao.update(info);
            return true;
        }

    }


    /**
     * 删除发送成功的记录
     */
    public void deleteFailInfos(int index, int infoId) {
        // Removes the record for one part index of one task, as updateUploadedIndex does once that
        // part is sent.
        ensureDatabaseFile();
        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        qb.where(qb.and(UploadFailInfoDao.Properties.index.eq(index),
                UploadFailInfoDao.Properties.taskid.eq(infoId)));
        if (qb.list() != null && qb.list().size() > 0) {
            uploadFailInfoDao.deleteInTx(qb.list());
        }
    }

    /**
     * 更改主题单状态
     */
    public boolean completeRecord(int topicId) {
        ensureDatabaseFile();
        // Example: 2 parts unsent, so status becomes 3 and false is returned. With 0 parts and an
        // existing row, the row is deleted and true is returned. With 0 parts and no row, false is
        // returned.
        if (countFailInfos(topicId) > 0) {
            updateTweetStatus(3, topicId);
            return false;
        } else {
            QueryBuilder<TweetInfo> qb = tweetInfoDao.queryBuilder();
            qb.where(TweetInfoDao.Properties.taskid.eq(topicId));
            if (qb.unique() != null) {
                tweetInfoDao.deleteByKey(qb.unique().getId());
                return true;
            }
        }
        return false;
    }

    public boolean hasUploadingInfo(String uid) {
        // This goes through getUploadInfos, so the same pruning of stale rows happens here. It is
        // true at the first model with status 3.
        List<UploadFailInfoBO> models = getUploadInfos(uid);
        boolean isUploading = false;
        for (UploadFailInfoBO model : models) {
            if (model.getStatus() == 3) {
                isUploading = true;
                break;
            }
        }
        return isUploading;
    }

    public boolean completeHomework(int topicId) {
        // Same rule as completeRecord, applied to the homework row keyed on homework id.
        ensureDatabaseFile();
        if (countFailInfos(topicId) > 0) {
            setHomeworkStatus(3, topicId);
            return false;
        } else {
            QueryBuilder<HomeworkInfo> qb = homeworkInfoDao.queryBuilder();
            qb.where(HomeworkInfoDao.Properties.homeworkid.eq(topicId));
            if (qb.unique() != null) {
                homeworkInfoDao.deleteByKey(qb.unique().getId());
                return true;
            }
        }
        return false;
    }

    /**
     * 删除所有相关数据
     */
    public boolean deleteAllByContent(String uid) {
        ensureDatabaseFile();
        // Removes the user's tweet rows and fail records, both matched on the encrypted uid.
        // Homework rows are not touched.
        QueryBuilder<TweetInfo> qbTweet = tweetInfoDao.queryBuilder();
        qbTweet.where(TweetInfoDao.Properties.uid.eq(AesUtils
                .encrypt(uid)));
        if (qbTweet.list() != null && qbTweet.list().size() > 0) {
            tweetInfoDao.deleteInTx(qbTweet.list());
        }

        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        qb.where(UploadFailInfoDao.Properties.uid.eq(AesUtils
                .encrypt(uid)));
        List<UploadFailInfo> failInfos = qb.list();
        if (failInfos != null && failInfos.size() > 0) {
            uploadFailInfoDao.deleteInTx(failInfos);
        }

        return false;
    }


    public HomeworkInfo findHomeworkInfo(int homeworkId) {
        ensureDatabaseFile();
        QueryBuilder<HomeworkInfo> qb = homeworkInfoDao.queryBuilder();
        qb.where(HomeworkInfoDao.Properties.homeworkid.eq(homeworkId));

        HomeworkInfo info = qb.unique();
        return info;
    }

    public List<HomeworkInfo> findHomeworkInfos(String uid) {
        ensureDatabaseFile();
        List<HomeworkInfo> homeworkInfos = new ArrayList<HomeworkInfo>();
        QueryBuilder<HomeworkInfo> qb = homeworkInfoDao.queryBuilder();
        qb.where(HomeworkInfoDao.Properties.uid.eq(AesUtils.encrypt(uid)));
        List<HomeworkInfo> allUnSendInfo = qb.list();
        if (allUnSendInfo == null || allUnSendInfo.size() == 0) {
            return homeworkInfos;
        }
        for (int i = 0; i < allUnSendInfo.size(); i++) {
            int homeworkId = allUnSendInfo.get(i).getHomeworkId();
            // Unlike tweets, status 3 homework rows are kept without checking for remaining fail
            // records. Status 2 rows still need an active service task.
            switch (allUnSendInfo.get(i).getStatus()) {
                case 2:
                    if (isTaskActive(homeworkId, UploadFailInfoBO.UPLOAD_FROM_HOMEWORK)) {
                        homeworkInfos.add(allUnSendInfo.get(i));
                        continue;
                    }
                    break;
                case 3:
                    homeworkInfos.add(allUnSendInfo.get(i));
                    continue;
            }
        }

        return homeworkInfos;
    }

    public void removeHomeworkInfo(int homeworkId) {
        ensureDatabaseFile();
        QueryBuilder<HomeworkInfo> qb = homeworkInfoDao.queryBuilder();
        qb.where(HomeworkInfoDao.Properties.homeworkid.eq(homeworkId));
        // The homework's fail records use its homework id as their task id, so they are removed
        // along with the row.
        deleteFailInfosById(homeworkId);
        HomeworkInfo homeworkInfo = qb.unique();
        if (homeworkInfo != null) {
            homeworkInfoDao.deleteByKey(homeworkInfo.getId());
        }
    }

    /**
     * 根据用户删除所有失败记录
     */
    public void deleteFailInfosByContent(String uid) {
        ensureDatabaseFile();
        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        qb.where(UploadFailInfoDao.Properties.uid.eq(AesUtils
                .encrypt(uid)));
        List<UploadFailInfo> allUnSendInfo = qb.list();
        if (allUnSendInfo != null && allUnSendInfo.size() > 0) {
            uploadFailInfoDao.deleteInTx(
                    allUnSendInfo);
        }
    }

    /**
     * 根据主题单id删除所有记录
     */
    public void deleteFailInfosById(int infoId) {
        ensureDatabaseFile();
        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        // All part records of the task are removed in one transaction.
        qb.where(UploadFailInfoDao.Properties.taskid.eq(infoId));
        List<UploadFailInfo> allUnSendInfo = qb.list();
        if (allUnSendInfo != null && allUnSendInfo.size() > 0) {
            uploadFailInfoDao.deleteInTx(allUnSendInfo);

        }
    }

    /**
     * 查找图片上传记录数量
     */
    public long countFailInfos(int infoId) {
        // Counts the task's unsent parts. completeRecord, completeHomework and checkUploadCount
        // act on whether this is zero.
        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        qb.where(UploadFailInfoDao.Properties.taskid.eq(infoId));
        return qb.count();
    }

    public long getFileCount(int infoId) {
        return countFailInfos(infoId);
    }

    /**
     * 查找未上传完的文件记录, null when every part of the task is sent
     */
    public UploadFailInfo findPendingTweetFile(int tweetId) {
        ensureDatabaseFile();
        QueryBuilder<UploadFailInfo> qb = uploadFailInfoDao.queryBuilder();
        qb.where(UploadFailInfoDao.Properties.taskid.eq(tweetId));
        // With no sort order, this returns any one pending record, or null when none is left.
        List<UploadFailInfo> pending = qb.limit(1).list();
        return pending.isEmpty() ? null : pending.get(0);
    }

    public UploadFailInfo findPendingHomeworkFile(int homeworkId) {
        // Homework parts share the fail table, keyed by task id, so the tweet lookup serves both.
        return findPendingTweetFile(homeworkId);
    }

    /**
     * 记录已上传的文件: its fail record is removed
     */
    public void updateUploadedIndex(int index, int recordId) {
        // Removing the sent part's record lowers countFailInfos for the task by one.
        deleteFailInfos(index, recordId);
    }

    public boolean updateRecordStatus(int status, int tweetId) {
        return updateTweetStatus(status, tweetId);
    }

    public void deleteTweet(int tweetId) {
        removeTweetInfo(tweetId);
    }

    public void deleteRecord(int tweetId) {
        removeTweetInfo(tweetId);
    }

    public HomeworkInfo getHomework(int homeworkId) {
        return findHomeworkInfo(homeworkId);
    }

    public void deleteHomework(int homeworkId) {
        removeHomeworkInfo(homeworkId);
    }

    public boolean updateHomeworkStatus(int status, int homeworkId) {
        return setHomeworkStatus(status, homeworkId);
    }

    /**
     * Status and the refused commit's code are written together in one update.
     */
    public boolean updateHomeworkStatusWithCode(int status, int homeworkId, Integer errorCode) {
        ensureDatabaseFile();
        HomeworkInfo info = findHomeworkInfo(homeworkId);
        if (info == null) {
            return false;
        } else {
            info.setStatus(status);
            // A null code is stored as 0.
            info.setErrorCode(errorCode == null ? 0 : errorCode);
            homeworkInfoDao.update(info);
            return true;
        }
    }

}
