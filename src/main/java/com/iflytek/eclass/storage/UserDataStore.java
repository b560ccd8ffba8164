/*
 * Caches one string per type key and user id in the ClazzsInfo table, through the DAO of the
 * AppServiceHub session. put inserts a row for a new pair or overwrites the data of every matching
 * row, and get reads back the first matching row.
 */
package com.iflytek.eclass.storage;

import com.iflytek.eclass.db.ClazzsInfo;
import com.iflytek.eclass.db.ClazzsInfoDao;
import com.iflytek.utilities.NetworkUtil;

import java.util.List;

/**
 * 根据不同角色，存储班级信息<br/>
 */
public class UserDataStore {
	/**
	 * 班级
	 */
	public static final String TYPE_CLAZZS = "type_clazzs";
	
	public static final String TYPE_ADDONS = "type_addons";

	/**
	 * 授权信息
	 */
	public static final String TYPE_AUTH_INFO = "type_auth_info";

	/**
	 * 根据不同类型和不同userId，获取缓存的data
	 * @param type 班级或其他
	 * @param userId 用户ID
	 * @return
	 */
	public static String get(String type, String userId) {
		String data = "";
		ClazzsInfoDao dao = AppServiceHub.INSTANCE.getSession().getClazzsInfoDao();
		
		List<ClazzsInfo> list = dao.queryBuilder().where(ClazzsInfoDao.Properties.Type.eq(type),
				ClazzsInfoDao.Properties.UserId.eq(userId)).build().list();
		// With no matching row the result stays the empty string. With several matching rows, only
		// the first row's data is read.
		if(!NetworkUtil.isEmpty(list)) {
			data = list.get(0).getData();
		}
		
		return data;
	}

	/**
	 * 根据不同类型和不同userId，缓存data
	 * @param type 班级或其他
	 * @param userId 用户ID
	 * @param data 班级信息
	 */
	public static void put(String type, String userId, String data) {
		ClazzsInfoDao dao = AppServiceHub.INSTANCE.getSession().getClazzsInfoDao();
		
		List<ClazzsInfo> list = dao.queryBuilder().where(ClazzsInfoDao.Properties.Type.eq(type),
				ClazzsInfoDao.Properties.UserId.eq(userId)).build().list();
		// Only the first put for a type and user pair inserts a row.
		if(NetworkUtil.isEmpty(list)) {
			dao.insert(new ClazzsInfo(type, userId, data));
		}else {
			// Every duplicate row gets the same data, so the first-row read in get sees the new
			// value.
			for (int i = 0; i < list.size(); i++) {
				ClazzsInfo info = list.get(i);
				info.setData(data);
				dao.update(info);
			}
		}
		
	}
}
