/*
 * Holds the details for sending one file: host, method, request parameters as one string, context
 * id, status, storage type and url. All of these are mutable, with strings null and numbers zero
 * by default. The KEY_ constants hold the strings host, params and contextId, which match three of
 * the field names.
 */
package com.iflytek.eclass.models.upload;

import java.io.Serializable;

/**
 * 上传信息类
 */
public class UploadInfo implements Serializable {
	/**
	 * HOST
	 */
	public static final String KEY_HOST = "host";
	/**
	 * PARAMS
	 */
	public static final String KEY_PARAMS = "params";
	/**
	 * CONTEXTID
	 */
	public static final String KEY_CONTEXTID = "contextId";

	/**
	 * Fixed at 1 so serialized instances keep a stable version id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * context id
	 */
	private String contextId;
	/**
	 * upload host
	 */
	private String host;
	/**
	 * 以什么方式上传
	 */
	private String method;
	/**
	 * 上传请求的参数
	 */
	private String params;
	
	/**
	 * 状态信息
	 */
	private int status;
	
	/**
	 * 服务器存储类型
	 */
	private int storgeType;

	/**
	 * 获取服务器存储类型
	 */
	public int getStorgeType() {
		return storgeType;
	}

	/**
	 * 设置服务器存储类型
	 */
	public void setStorgeType(int storgeType) {
		this.storgeType = storgeType;
	}

	private String url;

	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Returns an empty string, so logging an instance prints none of its fields.
		return "";
	}

}
