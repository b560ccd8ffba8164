/*
 * The constructor copies its page's slice of the full emoji list into a list of its own; getView
 * turns each entry into an image through EmojiHandler and adds one more cell after them for
 * deleting.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.emoji.EmojiHandler;
import com.iflytek.eclass.emoji.EmojiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板的一页：PAGE_SIZE - 1 emoji strings of the list plus a delete key in the last cell.
 * Emoji cells carry an EmojiItem of their string as the view tag; the delete cell has no tag.
 */
public class EmojiPageAdapter extends BaseAdapter {

	public static final int PAGE_SIZE = 24;

	private Context context;
	private List<String> emojis = new ArrayList<String>();

	public EmojiPageAdapter(Context context, List<String> allEmojis, int pageIndex) {
		this.context = context;
		// 23 per page because one cell is the delete key; e.g. page 2 of 50 emojis: start 46, end
		// min(69, 50) = 50, so 4 emojis plus delete.
		int start = pageIndex * (PAGE_SIZE - 1);
		int end = Math.min(start + PAGE_SIZE - 1, allEmojis.size());
		for (int i = start; i < end; i++) {
			emojis.add(allEmojis.get(i));
		}
	}

	public int getCount() {
		// 最后一格为删除键
		return emojis.size() + 1;
	}

	public Object getItem(int position) {
		// Null for the delete cell.
		return position < emojis.size() ? emojis.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expression_item, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.pic);
		if (position < emojis.size()) {
			String emoji = emojis.get(position);
			imageView.setImageResource(EmojiHandler.getEmojiResId(context, emoji));
			// The tag is set on every bind because convertView is reused; the delete cell clears
			// it so a recycled emoji tag can't remain.
			convertView.setTag(new EmojiItem(emoji));
		} else {
			imageView.setImageResource(R.drawable.face_delete_select);
			convertView.setTag(null);
		}
		return convertView;
	}
}
