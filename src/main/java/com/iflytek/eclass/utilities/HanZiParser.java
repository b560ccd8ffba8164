/*
 * Turns Chinese characters into lowercase pinyin without tones through ICU, one character at a
 * time, and keeps other characters: "王a" gives "wanga".
 */
package com.iflytek.eclass.utilities;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写、不带声调和空格），用于联系人按字母排序与分组。其他字符原样保留。
 */
public class HanZiParser {

	private Transliterator transliterator;

	public String getSelling(String text) {
		if (text == null) {
			return "";
		}
		if (transliterator == null) {
			// Built on first use and reused by later calls on this instance.
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				sb.append(transliterator.transliterate(String.valueOf(c)).trim());
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
