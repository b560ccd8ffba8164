/*
 * Keeps error log entries in the ErrorLogInfo table through AppServiceHub. save inserts one row
 * per error. getUploadFilePath gathers a user's rows plus the ANONYMOUS_UID rows and writes them
 * as one JSON array to a file in UPLOAD_TEMP_DIR once the threshold is reached or when forced.
 * clear deletes both groups.
 */
package com.iflytek.eclass.storage;

import com.google.gson.Gson;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.db.ErrorLogInfo;
import com.iflytek.eclass.db.ErrorLogInfoDao;
import com.iflytek.eclass.utilities.AppInfoUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.utilities.NetworkUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 将错误日志记录在数据库<br/>
 * 错误日志数量达到20条或强制导出时拼成一份文件
 * 清空时删除用户uid的记录和匿名用户的记录
 */
public class ErrorLogStore {
	/**
	 * 匿名用户
	 */
	public static final String ANONYMOUS_UID = "";
	
	/**
	 * 日志记录上传到服务器的阈值
	 */
	public static final int LOG_UPLOAD_THRESHOLD = 20;
	
	/**
	 * 保存日志到数据库
	 * @param uid
	 * @param url
	 * @param msg
	 * @return	主键 id
	 */
	public static long save(String uid, String url, String msg) {
		
		ErrorLogInfoDao dao = AppServiceHub.INSTANCE.getErrorLogDao();
		ErrorLogInfo errorLogInfo = new ErrorLogInfo();
		errorLogInfo.setUid(uid);
		errorLogInfo.setUrl(url);
		errorLogInfo.setMsg(msg);
		// The method field is derived from the url, and ct is set to "1" on every row saved here.
		errorLogInfo.setMethod(StringUtils.getMethodFromUrl(url));
		errorLogInfo.setCt("1");
		// A JSON snapshot of app info is stored as a string with each row.
		errorLogInfo.setInfo(AppInfoUtil.getShortAppInfoForLog().toJson().toString());
		// Stored in whole seconds, e.g. 12345 ms becomes 12.
		errorLogInfo.setTime(System.currentTimeMillis() / 1000);
		
		long id = dao.insert(errorLogInfo);
		
		return id;
	}
	
	/**
	 * 将错误日志导出到文件
	 * @param uid
	 * @return 导出文件的路径；记录数量小于20且非强制导出或写入失败时返回null
	 */
	public static String getUploadFilePath(String uid, boolean mustExport) {
		
		ErrorLogInfoDao dao = AppServiceHub.INSTANCE.getErrorLogDao();
		// If uid equals ANONYMOUS_UID, both queries return the same rows, and each then appears
		// twice in logInfos.
		List<ErrorLogInfo> list = dao.queryBuilder().where(ErrorLogInfoDao.Properties.Uid.eq(uid)).build().list();
		List<ErrorLogInfo> anonymousList = dao.queryBuilder().where(ErrorLogInfoDao.Properties.Uid.eq(ANONYMOUS_UID)).build().list();
		
		// With no rows in either group, null is returned without touching the file system.
		if(NetworkUtil.isEmpty(list) && NetworkUtil.isEmpty(anonymousList)){
			return null;
		}else{
			List<ErrorLogInfo> logInfos = new ArrayList<>();
			
			if(!NetworkUtil.isEmpty(list)){
				// The user's rows come before the anonymous ones in the exported array.
				logInfos.addAll(list);
			}
			if(!NetworkUtil.isEmpty(anonymousList)){
				logInfos.addAll(anonymousList);
			}
			
			// With fewer than LOG_UPLOAD_THRESHOLD (20) entries, nothing is written unless
			// mustExport is set. Exporting deletes nothing; clear removes the same two groups.
			if(mustExport || logInfos.size() >= LOG_UPLOAD_THRESHOLD){
				//将日志写入临时文件
				Gson gson = new Gson();  
				String json  = gson.toJson(logInfos);
				// The file is named by the current time in seconds, e.g. UPLOAD_TEMP_DIR +
				// "12.txt"; two exports in the same second share a name, so the earlier file is
				// deleted first.
				String path = FilePaths.UPLOAD_TEMP_DIR + System.currentTimeMillis() / 1000 + ".txt";
				try {
					if(FileUtil.isFileExist(path)){// 文件已经存在，先删除，然后再新建
						File tempFile = new File(path);
						FileUtil.delete(tempFile);
					}
					File exportFile = new File(path);
					// Needs UPLOAD_TEMP_DIR to exist, which AppDirManager creates; otherwise the
					// IOException is caught and null is returned.
					exportFile.createNewFile();
					FileWriter fileWriter = new FileWriter(exportFile);
					try {
						fileWriter.write(json);
						fileWriter.flush();
					} finally {
						// The finally block closes the writer even when write fails; the
						// IOException then reaches the outer catch and the method returns null.
						fileWriter.close();
					}
					return path;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 清空当前用户和匿名用户的日志
	 * @param uid
	 */
	public static void clear(String uid){
		ErrorLogInfoDao dao = AppServiceHub.INSTANCE.getErrorLogDao();
		
		// Removes this uid's entries and the ANONYMOUS_UID entries, the same two groups
		// getUploadFilePath reads.
		de.greenrobot.dao.query.DeleteQuery<ErrorLogInfo> toDelete = dao.queryBuilder().where(ErrorLogInfoDao.Properties.Uid.eq(uid)).buildDelete();
		de.greenrobot.dao.query.DeleteQuery<ErrorLogInfo> anonymousToDelete = dao.queryBuilder().where(ErrorLogInfoDao.Properties.Uid.eq(ANONYMOUS_UID)).buildDelete();
		// Rows are deleted in SQL without detaching cached entities; the session here is a fresh
		// one from getErrorLogDao.
		toDelete.executeDeleteWithoutDetachingEntities();
		anonymousToDelete.executeDeleteWithoutDetachingEntities();
	}
}
