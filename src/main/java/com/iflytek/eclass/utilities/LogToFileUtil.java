/*
 * Holds settings for file logging (a false flag, 50 files to keep, a logs folder under the cache
 * directory), but every method body is empty, so init, cleanup and each log call do nothing.
 */
package com.iflytek.eclass.utilities;

import com.iflytek.eclass.FilePaths;

import java.io.File;

/**
 * 日志输出到文件
 * 默认:不输出
 */
public class LogToFileUtil {
	private static final boolean isLogToFile = false;
	private static final int LOG_NUM_RESERVED = 50; // 保持日志文件的数目
	//日志输出路径
	private static final String LOG_PATH = FilePaths.CACHE_DIR + ".Eclass" + File.separator + "logs" + File.separator;
	
	public static void init() {
	}
	
	public static void clearOldFiles() {
	}
	
	public static void debug(final Class<?> cls, final String msg) {
	}
	
	public static void info(final Class<?> cls, final String msg) {
	}
	
	public static void error(final Class<?> cls, final String msg) {
	}	
}
