/*
 * An insertion-ordered map of string parameters that can copy values from another instance, drop
 * blank entries and be written out as a JSON object.
 */
package com.iflytek.eclass.utilities;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有序的字符串参数表，可转成 JSON
 */
public class HashParam {

	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void putParam(String key, String value) {
		// Putting an existing key replaces its value but keeps the key in its first position.
		params.put(key, value);
	}

	/**
	 * 从另一个参数表拷贝 key 的值（对方没有时不拷）
	 */
	public void putParam(HashParam from, String key) {
		if (from != null && from.params.containsKey(key)) {
			// A key that is present with a null value is copied as null.
			params.put(key, from.params.get(key));
		}
	}

	public void clear() {
		params.clear();
	}

	/**
	 * 去掉值为空的项，其余值去掉首尾空白
	 */
	public void trimParam() {
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			String value = entry.getValue();
			if (value == null || value.trim().length() == 0) {
				// Removal goes through the iterator so the loop can delete entries while walking
				// the map.
				it.remove();
			} else {
				entry.setValue(value.trim());
			}
		}
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			try {
				json.put(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
			}
		}
		return json;
	}
}
