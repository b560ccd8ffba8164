/*
 * Shows toasts with custom layouts through EClassToast, or a plain system toast. Every styled
 * overload goes through one private method, which inflates the layout with the application
 * context, writes the text and shows the toast. The resource-id overloads look up the text first.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;

/**
 * 三种样式的吐司：提示（toast_notice）、错误（toast_error）、成功（toast_hook）。
 * 文字写进布局里 id 为 android:id/message 的 TextView；新吐司会取消仍在显示的上一个。
 */
public class ToastUtil {

	private static void show(Context context, int layoutId, CharSequence text, int duration) {
		if (context == null) {
			return;
		}
		// Building the toast on the application context means it holds no activity. The given
		// context is the fallback when there is no application context.
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		View view = LayoutInflater.from(appContext).inflate(layoutId, null);
		// Each of the three layouts must contain a TextView with this id, or setText fails.
		TextView message = (TextView) view.findViewById(android.R.id.message);
		message.setText(text);
		EClassToast toast = new EClassToast(appContext);
		toast.setView(view);
		toast.setDuration(duration);
		toast.show();
	}

	/**
	 * Looks the string up through context, so the resource-id overloads need a non-null context
	 * even though show itself tolerates null.
	 */
	private static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static void showNoticeToast(Context context, String text) {
		show(context, R.layout.toast_notice, text, Toast.LENGTH_SHORT);
	}

	public static void showNoticeToast(Context context, int resId) {
		showNoticeToast(context, getString(context, resId));
	}

	public static void showNoticeToast(Context context, int resId, int duration) {
		show(context, R.layout.toast_notice, getString(context, resId), duration);
	}

	public static void showErrorToast(Context context, String text) {
		show(context, R.layout.toast_error, text, Toast.LENGTH_SHORT);
	}

	public static void showErrorToast(Context context, int resId) {
		showErrorToast(context, getString(context, resId));
	}

	public static void showHookToast(Context context, String text) {
		show(context, R.layout.toast_hook, text, Toast.LENGTH_SHORT);
	}

	public static void showHookToast(Context context, int resId) {
		showHookToast(context, getString(context, resId));
	}

	/**
	 * 系统样式的普通吐司
	 */
	public static void showToast(Context context, String text) {
		// Unlike the styled toasts, this one has no null check and uses the context as given.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 用应用上下文显示错误吐司
	 */
	public static void showError(int resId) {
		showErrorToast(EClassApplication.getApplication(), resId);
	}

	/**
	 * 网络连接失败
	 */
	public static void showInternetErrToast(Context context) {
		showErrorToast(context, R.string.info_connect_exception);
	}

}
