/*
 * None of these log calls writes anything: each only passes its message, and method name, through
 * safeString, discards the result and ignores the tag. isDebugMode returns the constant false.
 */
package com.iflytek.eclass.utilities;

// 日志输出已关闭，各方法只处理参数
public class LogUtil {
	public static final boolean DEBUG = false;
	
	/**
	 * Returns the literal text "null" for a null argument and the argument itself otherwise.
	 */
	public static String safeString(String str){
		return str == null ? "null" : str;
	}
	
	public static boolean isDebugMode(){
		return DEBUG;
	}
	
	public static void info(String tag, String msg){
		safeString(msg);
	}
	
	public static void debug(String tag, String msg){
		safeString(msg);
	}
	
	public static void error(String tag, String msg){
		safeString(msg);
	}
	public static void info(String tag, String method, String msg) {
		safeString(method);
		safeString(msg);
	}
	
	public static void debug(String tag, String method, String msg) {
		safeString(method);
		safeString(msg);
	}
	
	public static void error(String tag, String method, String msg) {
		safeString(method);
		safeString(msg);
	}
	
}
