package com.iflytek.eclass.utilities;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Gson 转换
 */
public class GsonTools {

	/**
	 * JSON 对象转成 clazz 的实例；转不了时为 null
	 */
	public static <T> T getVo(JSONObject json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json.toString(), clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
