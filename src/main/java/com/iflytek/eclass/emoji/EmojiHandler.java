package com.iflytek.eclass.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.iflytek.eclass.AppResourceIds;

import java.util.HashMap;
import java.util.Locale;

/**
 * 把文本中的emoji字符替换为图片显示。
 * The picture of code point X is the drawable emoji_X (X in lower-case hex, at least four digits),
 * looked up in AppResourceIds.Drawable2. Characters without such a drawable stay text.
 */
public final class EmojiHandler {

	private static final int KEYCAP = 0x20e3;
	private static final int VARIATION_SELECTOR = 0xfe0f;

	private static final HashMap<Integer, Integer> RES_IDS = new HashMap<Integer, Integer>();

	private EmojiHandler() {
	}

	/**
	 * Drawable of the emoji string's first code point, or 0.
	 */
	public static int getEmojiResId(Context context, String emoji) {
		if (emoji == null || emoji.length() == 0) {
			return 0;
		}
		return getIconResId(context, emoji.codePointAt(0));
	}

	/**
	 * Drawable emoji_&lt;icon in hex&gt;, or 0 when there is none.
	 */
	public static int getIconResId(Context context, int icon) {
		synchronized (RES_IDS) {
			Integer cached = RES_IDS.get(icon);
			if (cached != null) {
				return cached;
			}
			int resId = 0;
			try {
				String name = "emoji_" + String.format(Locale.US, "%04x", icon);
				resId = AppResourceIds.Drawable2.class.getDeclaredField(name).getInt(null);
			} catch (Exception e) {
				resId = 0;
			}
			RES_IDS.put(icon, resId);
			return resId;
		}
	}

	/**
	 * Puts an image span over each emoji of text.
	 *
	 * @param emojiSize size of the pictures in px; textSize is used when it is 0 or less
	 * @param emojiAlign DynamicDrawableSpan.ALIGN_BOTTOM (0) or ALIGN_BASELINE (1)
	 * @param emojiLimit number of characters to look at from the start, -1 for all
	 */
	public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize,
			int emojiAlign, int emojiLimit) {
		int length = text.length();
		if (emojiLimit >= 0 && emojiLimit < length) {
			length = emojiLimit;
		}
		int size = emojiSize > 0 ? emojiSize : textSize;

		// 先去掉旧的表情图片，文本改动后重新计算
		EmojiSpan[] oldSpans = text.getSpans(0, length, EmojiSpan.class);
		for (EmojiSpan span : oldSpans) {
			text.removeSpan(span);
		}

		int i = 0;
		while (i < length) {
			int codePoint = Character.codePointAt(text, i);
			int end = i + Character.charCount(codePoint);
			int resId = 0;
			if (codePoint >= '0' && codePoint <= '9') {
				// A digit is an emoji only as a keycap: digit, optional U+FE0F, U+20E3.
				int next = end;
				if (next < length && text.charAt(next) == VARIATION_SELECTOR) {
					next++;
				}
				if (next < length && text.charAt(next) == KEYCAP) {
					resId = getIconResId(context, codePoint);
					end = next + 1;
				}
			} else if (codePoint >= 0x1f000 || (codePoint >= 0x2000 && codePoint <= 0x2bff)) {
				// Emoji live in these blocks; other text (CJK too) is never looked up.
				resId = getIconResId(context, codePoint);
				if (resId != 0 && end < length && text.charAt(end) == VARIATION_SELECTOR) {
					end++;
				}
			}
			if (resId != 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				drawable.setBounds(0, 0, size, size);
				text.setSpan(new EmojiSpan(drawable, emojiAlign), i, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			i = end;
		}
	}

	/**
	 * Image span of an emoji, so a later pass can find and replace it.
	 */
	static class EmojiSpan extends ImageSpan {
		EmojiSpan(Drawable drawable, int verticalAlignment) {
			super(drawable, verticalAlignment);
		}
	}
}
