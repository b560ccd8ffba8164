/*
 * Describes one request: its URL, parameters, optional cancel tag and timeout. After the response
 * arrives it also carries the raw body, which the handlers write through setPath and callers read
 * through getResponse or getPath.
 */
package com.iflytek.eclass.http;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {

	/**
	 * Ten seconds, in milliseconds, used unless setTimeout changes it.
	 */
	private static final int DEFAULT_TIMEOUT = 10 * 1000;
	
	private String url;
	private String tag;
	private String path;
	private Map<String, Object> params;
	private int timeout = DEFAULT_TIMEOUT;

	public RequestConfig() {
		this.params = new HashMap<String, Object>();
	}

	public RequestConfig(String url) {
		this();
		setUrl(url);
	}
	
	public RequestConfig(String url, Map<String, Object> params) {
		this();
		setUrl(url);
		setParams(params);
	}

	public void putParam(String key, Object value) {
		params.put(key, value);
	}

	/**
	 * Keeps the given map itself, so later putParam calls write into the caller's map.
	 */
	public void setParams(Map<String, Object> params){
		this.params = params;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The raw response body, kept in path by the response handlers.
	 */
	public String getResponse() {
		return path;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
