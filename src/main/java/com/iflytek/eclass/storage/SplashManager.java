/*
 * Keeps a single splash-screen record in the SplashInfo table, reached through the DAO from
 * AppServiceHub. saveSplashInfo clears the table and inserts one row with a blank local path.
 * setSplashPath later fills in that path on the first row, so it does nothing unless a save has
 * happened. The getters read only the first row and return null when the table is empty.
 */
package com.iflytek.eclass.storage;

import com.iflytek.eclass.db.SplashInfo;
import com.iflytek.eclass.db.SplashInfoDao;
import com.iflytek.eclass.models.SplashInfoModel;
import com.iflytek.utilities.NetworkUtil;

import java.util.List;

/**
 * 启动页管理类
 */
public class SplashManager {

	/**
	 * 获取启动页信息
	 * 
	 * @return 启动页对象，无记录时返回null
	 */
	public static SplashInfoModel getSplashInfo() {
		SplashInfoDao splashInfoDao = AppServiceHub.INSTANCE.getSplashInfoDao();
		List<SplashInfo> splashInfoList = splashInfoDao.queryBuilder().list();
		SplashInfoModel splashInfo = null;
		// An empty or missing list leaves splashInfo null, which is the documented 'no record'
		// result.
		if (!NetworkUtil.isEmpty(splashInfoList)) {
			SplashInfo item = splashInfoList.get(0);
			splashInfo = new SplashInfoModel();
			splashInfo.startTime = item.getStartTime();
			splashInfo.endTime = item.getEndTime();
			splashInfo.url = item.getUrl();
			splashInfo.size = item.getSize();
		}
		return splashInfo;
	}

	/**
	 * 保存启动页信息
	 * 
	 * @param splashInfo - 启动页对象
	 */
	public static void saveSplashInfo(SplashInfoModel splashInfo) {
		SplashInfoDao splashInfoDao = AppServiceHub.INSTANCE.getSplashInfoDao();
		SplashInfo item = new SplashInfo();
		item.setStartTime(splashInfo.startTime);
		item.setEndTime(splashInfo.endTime);
		item.setUrl(splashInfo.url);
		item.setSize(splashInfo.size);
		// A new record starts with a blank path, so getSplashPath returns blank rather than null
		// until setSplashPath is called.
		item.setPath("");

		// Deleting every row before the insert keeps the table at one row, so get(0) in the other
		// methods always finds the latest save.
		splashInfoDao.deleteAll();

		splashInfoDao.insert(item);
	}

	/**
	 * 设置启动页本地路径
	 * 
	 * @param path - 启动页本地路径
	 */
	public static void setSplashPath(String path) {
		SplashInfoDao splashInfoDao = AppServiceHub.INSTANCE.getSplashInfoDao();
		List<SplashInfo> splashInfoList = splashInfoDao.queryBuilder().list();
		if (!NetworkUtil.isEmpty(splashInfoList)) {
			SplashInfo item = splashInfoList.get(0);
			item.setPath(path);
			// The entity from the query already carries its key, so update rewrites that same row.
			splashInfoDao.update(item);
		}
	}

	/**
	 * 获取启动页本地路径
	 * 
	 * @return 本地路径，无记录是返回null
	 */
	public static String getSplashPath() {
		SplashInfoDao splashInfoDao = AppServiceHub.INSTANCE.getSplashInfoDao();
		List<SplashInfo> splashInfoList = splashInfoDao.queryBuilder().list();
		// Returns null only when there is no row; an existing row whose path was never set yields
		// the blank path written at save time.
		return NetworkUtil.isEmpty(splashInfoList) ? null : splashInfoList.get(0).getPath();
	}

}
