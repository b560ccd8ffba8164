/*
 * Caches one raw data string per role in the AppsInfo table. getAppInfoList reads the first row
 * for a role. saveAppList inserts a row when none exists and otherwise overwrites the data of
 * every row with that role.
 */
package com.iflytek.eclass.storage;

import com.iflytek.eclass.db.AppsInfo;
import com.iflytek.eclass.db.AppsInfoDao;
import com.iflytek.utilities.NetworkUtil;

import java.util.List;

public class OfflineCache{
	
	/**
	 * 老师
	 */
	public static final String ROLE_TEACHER = "teacher";
	
	/**
	 * 学生
	 */
	public static final String ROLE_STUDENT = "student";

	/**
	 * 根据不同角色，获取缓存的data
	 * @param role
	 * @return
	 */
	public static String getAppInfoList(String role) {
		// An empty string is returned when nothing is cached for the role.
		String data = "";
		AppsInfoDao dao = AppServiceHub.INSTANCE.getSession().getAppsInfoDao();
		
		List<AppsInfo> list = dao.queryBuilder().where(AppsInfoDao.Properties.Role.eq(role)).build().list();
		if(!NetworkUtil.isEmpty(list)) {
			// Only the first row is read if several rows share the role.
			data = list.get(0).getData();
		}
		
		return data;
	}

	/**
	 * 根据不同角色，缓存data
	 * @param role
	 * @param data
	 */
	public static void saveAppList(String role, String data) {
		AppsInfoDao dao = AppServiceHub.INSTANCE.getSession().getAppsInfoDao();
		
		List<AppsInfo> list = dao.queryBuilder().where(AppsInfoDao.Properties.Role.eq(role)).build().list();
		if(NetworkUtil.isEmpty(list)) {
			dao.insert(new AppsInfo(role, data));
		}else {
			// Every row with this role gets the same data, so duplicate rows stay in step.
			for (int i = 0; i < list.size(); i++) {
				AppsInfo info = list.get(i);
				info.setData(data);
				dao.update(info);
			}
		}
		
	}
}
