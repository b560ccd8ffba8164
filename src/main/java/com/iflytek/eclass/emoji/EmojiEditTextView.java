/*
 * Edit box that keeps emoji shown as pictures: after every edit, and once at construction, it
 * passes its whole text to EmojiHandler.addEmojis, which removes the old emoji spans and lays new
 * ones.
 */
package com.iflytek.eclass.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.iflytek.eclass.AppResourceIds;

/**
 * 可显示emoji图片的输入框：every change of the text puts the emoji pictures on it again.
 */
public class EmojiEditTextView extends EditText {

	private int emojiSize;

	public EmojiEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Without attributes, or when the emojicon size attribute is absent, pictures are as large
		// as the text size in px.
		emojiSize = (int) getTextSize();
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, AppResourceIds.Styleable.Emojicon);
			emojiSize = (int) a.getDimension(AppResourceIds.Styleable.Emojicon_emojiconSize, getTextSize());
			a.recycle();
		}
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Covers the whole text each time: bottom alignment (0) and no limit (-1).
				EmojiHandler.addEmojis(getContext(), s, emojiSize, (int) getTextSize(), 0, -1);
			}
		});
		// Run once here so text already set from the layout shows pictures before any edit.
		EmojiHandler.addEmojis(getContext(), getText(), emojiSize, (int) getTextSize(), 0, -1);
	}
}
