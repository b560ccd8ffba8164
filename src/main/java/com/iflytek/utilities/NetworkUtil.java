/*
 * Static helpers for connectivity checks, decoding and cleaning server text, MD5 digests, date
 * formatting, click throttling, screen metrics, keyboard and focus handling, image and video
 * reading, and multipart uploads. Many public methods are aliases that forward to one
 * implementation. Methods without a Context argument use the application object from
 * EClassApplication. The upload path reads each file, compressing images when size limits are
 * given, and writes a hand-built multipart/form-data body onto an HttpURLConnection; it returns
 * the response text or an empty string. lastClickTime is the only mutable shared state.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.MultipartBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络、文本、键盘与屏幕等杂项工具<br/>
 * 上传参数（beforeInfo.params）按 JSON 对象文本解析，也接受 k=v&k2=v2 形式。
 */
public class NetworkUtil {

	private static final String TAG = NetworkUtil.class.getSimpleName();

	private static final String CHARSET = "UTF-8";

	/**
	 * Eleven digits, starting with 1 and then a digit from 3 to 9; isMobileNumber trims the input
	 * before matching.
	 */
	private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

	/** 两次点击的最小间隔（毫秒） */
	private static final long DOUBLE_CLICK_INTERVAL = 800L;

	/**
	 * Holds the time of the previous isFastDoubleClick call for every caller in the process.
	 */
	private static long lastClickTime = 0L;

	/**
	 * May be null; every caller here returns a default or falls back when it is.
	 */
	private static Context getContext() {
		return EClassApplication.getApplication();
	}

	/* ---------------- 网络状态 ---------------- */

	public static boolean isNetworkAvailable() {
		return isNetworkAvailable(getContext());
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network both count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected() {
		return isNetworkAvailable();
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 客户端版本名，拼在接口地址的 cver 参数里
	 */
	public static String getClientVersion() {
		Context context = getContext();
		if (context == null) {
			return "";
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Any failure, including a missing package entry, gives an empty string.
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/* ---------------- 集合与文本 ---------------- */

	public static boolean isEmpty(Collection<?> list) {
		return CommonUtil.isEmpty(list);
	}

	public static boolean isEmptyList(Collection<?> list) {
		return isEmpty(list);
	}

	public static boolean isListEmpty(Collection<?> list) {
		return isEmpty(list);
	}

	/**
	 * 登录返回的班级列表为空时视为缺少班级信息
	 */
	public static boolean isClassesMissing(List<?> classes) {
		return isEmpty(classes);
	}

	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	public static boolean isMobileNumber(String mobile) {
		return mobile != null && MOBILE_PATTERN.matcher(mobile.trim()).matches();
	}

	/**
	 * URL 编码（UTF-8），null 按空串处理
	 */
	public static String encode(String text) {
		if (text == null) {
			return "";
		}
		try {
			return URLEncoder.encode(text, CHARSET);
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * URL 解码（UTF-8）。不是合法编码的文本原样返回。
	 */
	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		try {
			// URLDecoder also turns + into a space. A malformed % sequence throws
			// IllegalArgumentException, which is caught here so the raw text is returned.
			return URLDecoder.decode(text, CHARSET);
		} catch (Exception e) {
			return text;
		}
	}

	/** 服务端内容（URL 编码）转成给 Html.fromHtml 的文本 */
	public static String toHtmlText(String text) {
		return decode(text);
	}

	/** 服务端内容（URL 编码）转成纯文本显示，&lt;br&gt; 还原为换行 */
	public static String toDisplayText(String text) {
		String result = decode(text);
		// Only the exact lowercase tag <br> is replaced.
		return result == null ? null : result.replace("<br>", "\n");
	}

	/** 显示前的文本整理：解码服务端的 URL 编码 */
	public static String formatText(String text) {
		return decode(text);
	}

	/** 评论等内容：解码并把换行转成 &lt;br&gt; */
	public static String formatContent(String text) {
		String result = decode(text);
		return result == null ? null : result.replace("\n", "<br>");
	}

	/**
	 * 去掉服务端不能保存的四字节字符（系统输入法的 emoji）
	 */
	public static String filterContent(String text) {
		if (text == null) {
			return null;
		}
		// Both halves of every surrogate pair are dropped, so any character outside the Basic
		// Multilingual Plane disappears; "a", an emoji, then "b" gives "ab". Lone surrogates are
		// dropped as well.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isSurrogate(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 发送前的内容转换，同 filterContent */
	public static String convertContent(String text) {
		return filterContent(text);
	}

	/**
	 * 是否含有 emoji：原文中的代理字符，或 URL 编码后的四字节 UTF-8 序列（%F0 - %F4 开头）
	 */
	public static boolean containsEmoji(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			if (Character.isSurrogate(text.charAt(i))) {
				return true;
			}
		}
		// Locale.US keeps uppercasing stable under locales with unusual case rules. Any lead byte
		// from F0 to F4 means a four-byte UTF-8 character was encoded.
		String upper = text.toUpperCase(Locale.US);
		return upper.contains("%F0") || upper.contains("%F1") || upper.contains("%F2")
				|| upper.contains("%F3") || upper.contains("%F4");
	}

	/**
	 * 登录密码的摘要：MD5，小写十六进制
	 */
	public static String encodePassword(String password) {
		if (password == null) {
			return "";
		}
		try {
			// The digest is taken over the password's UTF-8 bytes.
			return toHex(MessageDigest.getInstance("MD5").digest(password.getBytes(CHARSET)));
		} catch (Exception e) {
			LogUtil.error(TAG, "encodePassword " + e.getMessage());
			return password;
		}
	}

	public static String getFileMd5(File file) throws FileNotFoundException {
		// A missing file throws to the caller; read errors and a missing algorithm return an empty
		// string, and the stream is closed either way.
		InputStream in = new FileInputStream(file);
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			return toHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (IOException e) {
			return "";
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// b & 0xff maps a signed byte to 0..255, so -1 prints as "ff" rather than a negative
			// number.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * pattern "day" 给出日（dd），"ch_month" 给出中文月份（M月），其他按 SimpleDateFormat 模式
	 */
	public static String formatDate(long time, String pattern) {
		// For example, formatDate(t, "ch_month") for a time in March gives "3月"; any other pattern
		// string goes straight to SimpleDateFormat.
		if ("day".equals(pattern)) {
			return new SimpleDateFormat("dd", Locale.CHINA).format(new Date(time));
		} else if ("ch_month".equals(pattern)) {
			return new SimpleDateFormat("M月", Locale.CHINA).format(new Date(time));
		}
		return formatTime(time, pattern);
	}

	public static String formatTime(long time, String pattern) {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/* ---------------- 点击 ---------------- */

	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// lastClickTime is updated even when a click counts as fast, so taps 500 ms apart keep
		// returning true after the first.
		boolean fast = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
		lastClickTime = now;
		return fast;
	}

	/**
	 * 短时间内不再响应该视图的点击
	 */
	public static void preventRepeatClick(final View view) {
		if (view == null) {
			return;
		}
		// Clicks come back after DOUBLE_CLICK_INTERVAL through the view's own message queue.
		view.setClickable(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setClickable(true);
			}
		}, DOUBLE_CLICK_INTERVAL);
	}

	/* ---------------- 屏幕与尺寸 ---------------- */

	private static DisplayMetrics getDisplayMetrics() {
		Context context = getContext();
		// Without an application context, the system display metrics are used instead.
		return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * @return {宽, 高}（像素）
	 */
	public static int[] getScreenSize() {
		DisplayMetrics dm = getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight() {
		Resources res = Resources.getSystem();
		// Looks up the platform's status_bar_height dimension; 0 when it is not defined.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public static int dip2px(Context context, float dipValue) {
		return CommonUtil.dip2px(context, dipValue);
	}

	public static int dipToPx(Context context, float dipValue) {
		return dip2px(context, dipValue);
	}

	public static int dp2px(Context context, float dipValue) {
		return dip2px(context, dipValue);
	}

	/* ---------------- 键盘与焦点 ---------------- */

	private static InputMethodManager getInputManager(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void showKeyboard(EditText edit) {
		edit.requestFocus();
		InputMethodManager imm = getInputManager(edit);
		if (imm != null) {
			imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void showSoftInput(EditText edit) {
		showKeyboard(edit);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = getInputManager(view);
		if (imm != null) {
			// Hiding works through the view's window token, so the view must be attached to a
			// window.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideSoftInput(View view) {
		hideKeyboard(view);
	}

	/**
	 * 焦点交给外层布局，收起输入框的键盘
	 */
	public static void resetFocus(View container, EditText edit) {
		// The container is made focusable so it can take focus from the field before the keyboard
		// is hidden.
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		container.requestFocus();
		edit.clearFocus();
		hideKeyboard(edit);
	}

	public static void resetInputLayout(View container, EditText edit) {
		resetFocus(container, edit);
	}

	public static void clearInputFocus(View container, EditText edit) {
		resetFocus(container, edit);
	}

	public static void hideKeyboardAndFocus(View container, EditText edit) {
		resetFocus(container, edit);
	}

	/**
	 * 删除图片后重新布局附件区，焦点回到输入框
	 */
	public static void adjustAttachLayout(List<?> pics, View container, EditText edit) {
		// Only relayouts the container and refocuses the field.
		container.requestLayout();
		edit.requestFocus();
	}

	public static void clearPics(List<?> pics, View container, EditText edit) {
		adjustAttachLayout(pics, container, edit);
	}

	/* ---------------- 图片与视频 ---------------- */

	/**
	 * 按宽高缩小并压成 JPEG；不是图片的文件原样读出。读不出时返回 null。
	 */
	public static byte[] compressImage(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A bounds-only decode reads the size without loading pixels; a file the decoder cannot
		// read leaves outWidth at 0 or below.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return readFile(path);
		}
		int sample = 1;
		// The sample size doubles while half of the current scaled size still reaches a limit. For
		// 4000x3000 with limits of 1000x1000 it goes 1, 2, 4 and stops, decoding about 1000x750. A
		// limit of 0 or below skips scaling.
		while (maxWidth > 0 && maxHeight > 0
				&& (opts.outWidth / (sample * 2) >= maxWidth || opts.outHeight / (sample * 2) >= maxHeight)) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		if (bitmap == null) {
			return readFile(path);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Re-encoded as JPEG at quality 80; the bitmap is recycled once its bytes are copied out.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		bitmap.recycle();
		return out.toByteArray();
	}

	/**
	 * Returns null on any I/O error, including a missing file, and always closes the stream it
	 * opened.
	 */
	private static byte[] readFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static boolean saveBitmap(Bitmap bitmap, File file) {
		if (bitmap == null || file == null) {
			return false;
		}
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			// Missing parent directories are created before the file is opened.
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Returns the result of compress, written as JPEG at quality 100.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 照片的 EXIF 旋转角度（0/90/180/270）
	 */
	public static int readPictureDegree(String path) {
		try {
			// A missing orientation tag reads as normal, which gives 0.
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	public static int getRotationDegree(String path) {
		return readPictureDegree(path);
	}

	/**
	 * @return {时长(ms), 宽, 高}，读不到的项为空串
	 */
	public static String[] getVideoInfo(String path) {
		// Entries start empty, so a failed setDataSource leaves every entry that was not read as
		// an empty string.
		String[] info = new String[] { "", "", "" };
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			info[0] = nullToEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			info[1] = nullToEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			info[2] = nullToEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
		} catch (Exception e) {
			LogUtil.error(TAG, "getVideoInfo " + e.getMessage());
		} finally {
			try {
				// The retriever is released whether or not reading succeeded.
				retriever.release();
			} catch (Exception e) {
			}
		}
		return info;
	}

	/* ---------------- 上传 ---------------- */

	/**
	 * 上传参数转成请求头：JSON 对象文本，或 k=v&k2=v2（; 也可分隔）
	 */
	public static Map<String, String> parseParams(String params) {
		Map<String, String> map = new HashMap<String, String>();
		// Null or blank input gives an empty map.
		if (params == null || params.trim().length() == 0) {
			return map;
		}
		String text = params.trim();
		if (text.startsWith("{")) {
			try {
				// Malformed JSON throws here before any key is read, so the error is logged and an
				// empty map is returned.
				JSONObject json = new JSONObject(text);
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, json.optString(key));
				}
			} catch (JSONException e) {
				LogUtil.error(TAG, "parseParams " + e.getMessage());
			}
			return map;
		}
		// For "a=1&b=x%20y;c" the result is {a=1, b=x y}. "c" has no '=' and is skipped, as is a
		// pair starting with '='; for repeated keys the last value wins.
		for (String pair : text.split("[&;]")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(decode(pair.substring(0, eq).trim()), decode(pair.substring(eq + 1).trim()));
			}
		}
		return map;
	}

	public static Map<String, String> parseHeaders(String params) {
		return parseParams(params);
	}

	/**
	 * 上传地址查询串里的参数也作为表单字段带上
	 */
	public static MultipartBuilder createMultipartBuilder(String uploadUrl) {
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		Uri uri = Uri.parse(uploadUrl);
		// A URL without a query adds no fields; for a repeated name only its first value is sent.
		for (String name : uri.getQueryParameterNames()) {
			builder.addFormDataPart(name, nullToEmpty(uri.getQueryParameter(name)));
		}
		return builder;
	}

	public static RequestParams createRequestParams(String uploadUrl) {
		RequestParams params = new RequestParams();
		Uri uri = Uri.parse(uploadUrl);
		for (String name : uri.getQueryParameterNames()) {
			params.put(name, nullToEmpty(uri.getQueryParameter(name)));
		}
		return params;
	}

	/**
	 * multipart/form-data POST 一个文件（字段名 file），返回响应体；失败返回空串
	 */
	public static String uploadFile(String url, File file) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			java.util.ArrayList<File> files = new java.util.ArrayList<File>();
			files.add(file);
			// No size limits are passed, so the file is sent exactly as read; the connection is
			// disconnected in finally.
			return uploadFiles(con, "", "", "file", files, 0, 0);
		} catch (IOException e) {
			LogUtil.error(TAG, "uploadFile " + e.getMessage());
			return "";
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * 通过给定连接以 multipart/form-data POST 文件，返回响应体；失败返回空串。
	 * paramName 非空时先带一个文本字段；文件字段名为 fileKey（空则为 file）；
	 * maxWidth/maxHeight 大于 0 时图片先按屏幕压缩。
	 */
	public static String uploadFiles(HttpURLConnection con, String paramName, String paramValue, String fileKey,
			List<File> files, int maxWidth, int maxHeight) {
		if (con == null) {
			return "";
		}
		// A random boundary keeps file bytes from matching the delimiter by chance.
		String boundary = "----eclass" + UUID.randomUUID().toString().replace("-", "");
		String name = (fileKey == null || fileKey.length() == 0) ? "file" : fileKey;
		try {
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			// Connecting and reading each time out after 30 seconds.
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);
			con.setRequestMethod("POST");
			con.setRequestProperty("Charset", CHARSET);
			con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(con.getOutputStream());
			if (paramName != null && paramName.length() > 0) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + paramName
						+ "\"\r\n\r\n").getBytes(CHARSET));
				out.write(nullToEmpty(paramValue).getBytes(CHARSET));
				out.write("\r\n".getBytes(CHARSET));
			}
			if (files != null) {
				for (File file : files) {
					byte[] data;
					String fileName = file.getName();
					// Compression is tried only when both limits are positive and the name does
					// not end in .mp3, .spx or .mp4. Other files that are not images still fall
					// back to raw bytes in compressImage.
					if (maxWidth > 0 && maxHeight > 0 && !fileName.endsWith(".mp3") && !fileName.endsWith(".spx")
							&& !fileName.endsWith(".mp4")) {
						data = compressImage(file.getAbsolutePath(), maxWidth, maxHeight);
					} else {
						data = readFile(file.getAbsolutePath());
					}
					// A file that cannot be read is left out, and the rest are still sent.
					if (data == null) {
						continue;
					}
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
							+ "\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
							.getBytes(CHARSET));
					out.write(data);
					out.write("\r\n".getBytes(CHARSET));
				}
			}
			// The closing delimiter ends the body; it is written even when no part was added.
			out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
			out.flush();
			out.close();
			// Any status outside 200–299 gives an empty string.
			if (con.getResponseCode() / 100 != 2) {
				return "";
			}
			return readStream(con.getInputStream());
		} catch (IOException e) {
			LogUtil.error(TAG, "uploadFiles " + e.getMessage());
			return "";
		}
	}

	private static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		// The response is decoded as UTF-8 whatever the response headers say.
		return out.toString(CHARSET);
	}
}
