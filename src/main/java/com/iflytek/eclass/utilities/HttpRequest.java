/*
 * Reads a GET response body into a string decoded as UTF-8, with a 10 s connect timeout and a 20 s
 * read timeout.
 */
package com.iflytek.eclass.utilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步 HTTP 请求（在后台线程调用）
 */
public class HttpRequest {

	/**
	 * GET url，params 是已编码的查询串（k=v&k2=v2），接在地址后面；返回响应体，失败返回空串
	 */
	public static String sendGet(String url, String params) {
		String fullUrl = url;
		if (params != null && params.length() > 0) {
			fullUrl = url + (url.contains("?") ? "&" : "?") + params;
		}
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(fullUrl).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(20000);
			con.setRequestMethod("GET");
			// Any status outside 200 to 299 returns "", so callers cannot tell an error from an
			// empty body.
			if (con.getResponseCode() / 100 != 2) {
				return "";
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.error("HttpRequest", "sendGet " + e.getMessage());
			return "";
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
