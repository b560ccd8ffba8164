package com.iflytek.utilities.uploadservice;

/**
 * 上传服务的设置。namespace 是 AsyncUploadService 上传动作与状态广播名的前缀，
 * 应用启动时设定，发送方和接收方据此得到同一个动作名。
 */
public class UploadService {

	public static String namespace = "com.iflytek.eclass";
}
