package com.iflytek.utilities;

/**
 * 字符串判断
 */
public class StringUtil {

	/**
	 * 是否含有 emoji（原文或 URL 编码后的文本都可）
	 */
	public static boolean hasEmoji(String text) {
		return NetworkUtil.containsEmoji(text);
	}
}
