package com.iflytek.eclass.emoji;

/**
 * 表情面板中的一项。
 * text is what goes into the edit box, emoji the emoji characters it shows, icon the code point
 * whose emoji_&lt;code point&gt; drawable is its picture (0 when the picture comes from emoji).
 */
public class EmojiItem {

	private final String text;
	private final String emoji;
	private final int icon;

	public EmojiItem(String text) {
		this.text = text;
		this.emoji = text;
		this.icon = 0;
	}

	EmojiItem(int icon, String emoji) {
		this.text = emoji;
		this.emoji = emoji;
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public String getEmoji() {
		return emoji;
	}

	public int getIcon() {
		return icon;
	}
}
