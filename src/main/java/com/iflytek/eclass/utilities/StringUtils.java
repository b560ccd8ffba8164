/*
 * Static string helpers that pass blank and mobile checks to shared utilities and add URL query
 * parsing and clickable text spans.
 */
package com.iflytek.eclass.utilities;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;

import com.iflytek.utilities.CommonUtil;
import com.iflytek.utilities.NetworkUtil;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * null、空串或只有空白都算空
	 */
	public static boolean isEmpty(String str) {
		return CommonUtil.isBlank(str);
	}

	public static boolean isMobileNumber(String mobile) {
		return NetworkUtil.isMobileNumber(mobile);
	}

	public static boolean isEqual(String a, String b) {
		// Null-tolerant: two nulls are equal, but a null and a string are not.
		return TextUtils.equals(a, b);
	}

	/**
	 * 接口地址里的 method 参数，例如 "...&method=jx.user.login&..." 得到 "jx.user.login"
	 */
	public static String getMethodFromUrl(String url) {
		if (url == null) {
			return "";
		}
		try {
			String method = Uri.parse(url).getQueryParameter("method");
			return method == null ? "" : method;
		} catch (Exception e) {
			// Uri.getQueryParameter throws for URLs that are not hierarchical, such as "mailto:x",
			// and that case also gives "".
			return "";
		}
	}

	/**
	 * text 中第一次出现的 clickText 变成可点击的链接
	 */
	public static SpannableStringBuilder getClickableText(String text, String clickText, ClickableSpan span) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		int start = text.indexOf(clickText);
		if (start >= 0) {
			// E.g. text "同意用户协议" with clickText "用户协议" marks chars 2 to 6. The exclusive edges
			// keep text typed next to the link out of it.
			ssb.setSpan(span, start, start + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}
}
