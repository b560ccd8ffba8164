/*
 * Reads the current display metrics to give the screen width in pixels and the physical screen
 * diagonal in inches.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕对角线英寸数
	 */
	public static double getScreenInches(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Pixels divided by dots per inch give each side in inches, e.g. 1080 px at 400 dpi is 2.7
		// in.
		double x = dm.widthPixels / (double) dm.xdpi;
		double y = dm.heightPixels / (double) dm.ydpi;
		return Math.sqrt(x * x + y * y);
	}
}
