/*
 * Plain holder for one banner: a name, a target URL and large and small image strings, all null
 * until set and stored exactly as given, with no validation or URL parsing.
 */
package com.iflytek.eclass.models;

/**
 * 
 * 应用广告model
 * 
 */
public class AppBannerModel {
	private String bannerName;// 应用名称
	private String bannerUrl;// 应用下载地址
	private String imgLarge;// 应用展示图（大）
	private String imgSmall;// 应用展示图（小）

	
	public String getBannerName() {
		return bannerName;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getImgLarge() {
		return imgLarge;
	}

	public String getImgSmall() {
		return imgSmall;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public void setImgLarge(String imgLarge) {
		this.imgLarge = imgLarge;
	}

	public void setImgSmall(String imgSmall) {
		this.imgSmall = imgSmall;
	}

}
