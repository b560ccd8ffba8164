/*
 * Static helpers used across the app: dp, sp and pixel conversions from a Context's display
 * metrics, image spans over regex matches in text, gzip round trips for strings, and null-or-empty
 * tests for text, collections, maps and arrays. compressGzip and decompressGzip work as a pair,
 * passing the compressed bytes inside a String as ISO-8859-1. Text read back from streams is
 * decoded with the platform default charset.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;

import com.iflytek.eclass.utilities.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 杂项工具类<br/>
 */
public class CommonUtil {

	public static final String TAG = CommonUtil.class.getSimpleName();

	/**
	 * 获取字体缩放比
	 */
	public static float getScaledDensity(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.scaledDensity;
	}

	/**
	 * Adding 0.5f before the int cast rounds a positive result to the nearest pixel: 3 dip at
	 * density 1.5 gives 4.5 + 0.5 = 5. The three conversions below round the same way, and the sp
	 * ones use scaledDensity, which also follows the user's font size setting.
	 */
	public static int dip2px(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (dipValue * metrics.density + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (pxValue / metrics.density + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (pxValue / metrics.scaledDensity + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (spValue * metrics.scaledDensity + 0.5f);
	}

	private static int readBigEndianShort(byte[] buffer) {
		return ((buffer[0] << 8) | (buffer[1] & 0xFF));
	}

	/**
	 * If text is already a SpannableString, the spans go onto that same object; otherwise the text
	 * is wrapped in a new one. Each match gets its own ImageSpan over the shared drawable,
	 * covering exactly the matched chars: regex "\[e\]" in "a[e]b" gives a span from 1 to 4. An
	 * invalid pattern is caught and logged, and the text comes back without new spans.
	 */
	public static SpannableString insertImageSpans(CharSequence text,
			String paramsRegex, Drawable drawable) {
		SpannableString spannableString = null;
		if (text instanceof SpannableString) {
			spannableString = (SpannableString) text;
		} else {
			spannableString = new SpannableString(text);
		}

		try {
			Pattern pattern = Pattern.compile(paramsRegex);
			Matcher matcher = pattern.matcher(spannableString);
			while (matcher.find()) {
				ImageSpan span = new ImageSpan(drawable);
				int start = matcher.start();
				int end = start + matcher.group().length();
				spannableString.setSpan(span, start, end,
						SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString());
		}
		return spannableString;
	}


	/**
	 * Returns null for a null stream. Inflates in 256-byte chunks until read reports end of
	 * stream, then decodes everything with the default charset; the caller's stream is not closed
	 * here.
	 */
	public static String decompressGzipStream(InputStream is) throws IOException {
		if (is != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPInputStream ungzip = new GZIPInputStream(is);
			byte[] buffer = new byte[256];
			int n;
			while ((n = ungzip.read(buffer)) >= 0) {
				baos.write(buffer, 0, n);
			}
			return baos.toString();
		} else {
			return null;
		}
	}

	/**
	 * Null or empty input is returned unchanged. The gzip stream is closed before the buffer is
	 * read so its trailer is written. The input text is encoded with the default charset.
	 */
	public static String compressGzip(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes());
		gzip.close();
		return out.toString("ISO-8859-1");
	}

	public static String decompressGzip(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		// the compressed bytes are carried one char per byte (see compressGzip)
		ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
		return decompressGzipStream(in);
	}

	/**
	 * Reads until end of stream. The bytes are decoded with the default charset, and the stream is
	 * left open.
	 */
	public static String readStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = is.read(b)) != -1;) {
			out.write(b, 0, n);
		}
		return out.toString();
	}

	public static boolean isEmpty(CharSequence str)
	{
		return str == null || str.length() <= 0;
	}

	/**
	 * Also true for whitespace-only text such as "  \t", since trim strips leading and trailing
	 * chars up to the space char.
	 */
	public static boolean isBlank(CharSequence str)
	{
		return str == null || str.toString().trim().length() <= 0;
	}

	/**
	 * 网络是否可用，同 NetworkUtil.isNetworkAvailable()
	 */
	public static boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable();
	}

	public static boolean isEmpty(Collection obj) {
		if (obj == null) {
			return true;
		} else {
			return obj.isEmpty();
		}
	}

	public static boolean isEmpty(Map obj) {
		if (obj == null) {
			return true;
		} else {
			return obj.isEmpty();
		}
	}

	public static boolean isEmpty(int[] arr) {
		return arr == null || arr.length <= 0;
	}

	/**
	 * A null array gives false whatever minLength is, so hasMinLength(null, 0) is false while
	 * hasMinLength(new int[0], 0) is true.
	 */
	public static boolean hasMinLength(int[] arr, int minLength) {
		return arr != null && arr.length >= minLength;
	}

	public static boolean isEmpty(Object[] arr) {
		return arr == null || arr.length <= 0;
	}

	public static boolean hasMinLength(Object[] arr, int minLength) {
		return arr != null && arr.length >= minLength;
	}

}
