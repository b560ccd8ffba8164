/*
 * Serializable bean that carries the details of one upload through plain getters and setters: a
 * context id, host, request method, URL parameters, returned status, storage type and upload
 * address. Nothing here checks or converts the values.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 上传信息实体类
 */
public class UploadInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	// 自定义上传编号
	private String contextId;
	// 服务器地址
	private String host;
	// 请求类型
	private String method;
	// URL上所带参数
	private String params;
	// 上传返回的状态
	private int status;
	// 存储方式
	private int storgeType;
	// 上传地址
	private String url;

	public String getContextId() {
		return contextId;
	}

	public String getHost() {
		return host;
	}

	public String getMethod() {
		return method;
	}

	public String getParams() {
		return params;
	}

	public int getStatus() {
		return status;
	}

	public int getStorgeType() {
		return storgeType;
	}

	public String getUrl() {
		return url;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStorgeType(int storgeType) {
		this.storgeType = storgeType;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Always returns an empty string, whatever the fields hold, so logging an instance shows none
	 * of its values.
	 */
	@Override
	public String toString() {

		return "";
	}

}
