/*
 * Plain holder for one app-store entry: id, names, icon and download URLs, the package and
 * component class to launch, a request-parameter string and two integer version fields. Each field
 * is set and read as given; nothing here compares versions or parses requestParam.
 */
package com.iflytek.eclass.models;

/**
 * 
 * 应用商店APPinfo
 * 
 */
public class AppInfoModel {
	/**
	 * The only field with an explicit initializer; it stays 0 until setSuperscript is called,
	 * while the string fields start as null.
	 */
	private int superscript = 0;

	private String appID;// 应用ID
	private String appName;// 应用名称
	private String versionName;// 大版本号
	private String requestParam;// 请求参数
	private String iconURL;// 图标url
	/**
	 * versionCode and compareCode are separate ints, and no comparison between them happens in
	 * this class.
	 */
	private int versionCode;// 应用版本号
	private int compareCode;// 对比版本号
	private String downloadURL;// 应用下载地址
	private String compPKG;// 应用包名
	private String compCLS;// 启动组件类名

	public String getAppID() {
		return appID;
	}

	public String getAppName() {
		return appName;
	}

	public String getCompCLS() {
		return compCLS;
	}

	public String getCompPKG() {
		return compPKG;
	}

	public int getCompareCode() {
		return compareCode;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public String getIconURL() {
		return iconURL;
	}

	public String getRequestParam() {
		return requestParam;
	}

	public int getSuperscript() {
		return superscript;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	
	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setCompCLS(String compCLS) {
		this.compCLS = compCLS;
	}

	public void setCompPKG(String compPKG) {
		this.compPKG = compPKG;
	}

	public void setCompareCode(int compareCode) {
		this.compareCode = compareCode;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public void setRequestParam(String requestParam) {
		this.requestParam = requestParam;
	}

	public void setSuperscript(int superscript) {
		this.superscript = superscript;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
