/*
 * Wraps Android's Base64. encode writes one line with no breaks, while decode uses the default
 * flags and so also accepts wrapped input.
 */
package com.iflytek.eclass.utilities;

/**
 * Base64（不换行）
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] data) {
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
