/*
 * Forwards text preparation and the network availability check to NetworkUtil, adding no logic of
 * its own.
 */
package com.iflytek.utilities;

import android.content.Context;

/**
 * 发送前的文本处理，以及几处沿用此名的网络、列表、尺寸判断（与 NetworkUtil 相同）
 */
public class TextEncoder {

	/**
	 * 去掉服务端不能保存的四字节字符，换行与 URL 编码由调用方处理
	 */
	public static String encode(String text) {
		return NetworkUtil.convertContent(text);
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}
}
