/*
 * Carries what an app update check needs: the download url, the update description, an MD5 value
 * for the package, local and server version names and codes, and a server minimum version code.
 * Version names start as empty strings and version codes at 0 until set. maxSize and nowSize are
 * public int fields that callers read and write directly, without accessors.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class UpdateModel implements Serializable{
    private String url;
    private String content;
    /**
     * Exposed as property md5Value through getMd5Value and setMd5Value rather than under the name
     * apkMd5.
     */
    private String apkMd5;
    /**
     * Public and without accessors; both start at 0 until a caller assigns them.
     */
    public int maxSize=0;
    public int nowSize=0;
    /**本地客户端版本名*/
	private String localVersionName = "";
    
    /**服务器版本名 */
	private String webVersionName = "";
    
    /**本地客户端版本号*/
	private int localVersionCode = 0;
    
    /**服务器版本号*/
	private int webVersionCode = 0;
    
    /**
     * Server minimum version code; like the other codes it stays 0 until setWebMinVersionCode is
     * called.
     */
    private int webMinVersionCode = 0;
    
    
    
	/**
	 * 获取更新内容
	 */
	public String getContent() {
		return content;
	}

	public int getLocalVersionCode() {
		return localVersionCode;
	}

	public String getLocalVersionName() {
		return localVersionName;
	}

	public String getMd5Value() {
		return apkMd5;
	}

	/**
	 * 获取文件下载路径
	 */
	public String getUrl() {
		return url;
	}

	public int getWebMinVersionCode() {
		return webMinVersionCode;
	}

	public int getWebVersionCode() {
		return webVersionCode;
	}
	
	public String getWebVersionName() {
		return webVersionName;
	}
	
	/**
	 * 设置更新内容(服务器更新内容描述信息)
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public void setLocalVersionCode(int localVersionCode) {
		this.localVersionCode = localVersionCode;
	}

	public void setLocalVersionName(String localVersionName) {
		this.localVersionName = localVersionName;
	}
	
	public void setMd5Value(String md5Value) {
		apkMd5 = md5Value;
	}
    
    /**
     * 设置下载文件路径
     */
	public void setUrl(String url) {
		this.url = url;
	}

	public void setWebMinVersionCode(int webMinVersionCode) {
		this.webMinVersionCode = webMinVersionCode;
	}

	public void setWebVersionCode(int webVersionCode) {
		this.webVersionCode = webVersionCode;
	}

	public void setWebVersionName(String webVersionName) {
		this.webVersionName = webVersionName;
	}
	
	
}
