/*
 * Supplies one page of emoji cells for a grid. The constructor copies 23 items of the full list
 * for the given page and appends an empty item; getView draws that last cell as a delete button
 * and every other cell as its emoji. Each emoji cell's view carries its EmojiItem as tag while the
 * delete cell's tag is null, so a click handler can tell them apart.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.emoji.EmojiHandler;
import com.iflytek.eclass.emoji.EmojiItem;
import com.iflytek.eclass.mvc.EClassApplication;

import java.util.ArrayList;
import java.util.List;

public class ExpressionAdapter extends BaseAdapter {

	private Context context;
	private List<EmojiItem> expressions;
	public int pageIndex;
	public static final int PAGE_SIZE = 24;

	/**
	 * Uses the emoji text's resource only when the item has text and no icon id; otherwise it
	 * resolves the icon id, so an item with both uses its icon.
	 */
	private Drawable loadExpressionDrawable(EmojiItem item) {
		int resId = 0;
		if (!TextUtils.isEmpty(item.getEmoji()) && (item.getIcon() == 0)) {
			resId = EmojiHandler.getEmojiResId(context, item.getEmoji());
		} else {
			resId = EmojiHandler.getIconResId(context, item.getIcon());
		}
		return context.getResources().getDrawable(resId);
	}

	public ExpressionAdapter(Context context, List<EmojiItem> expressions,
			int pageIndex) {
		super();
		this.context = context;
		this.expressions = new ArrayList<EmojiItem>();
		this.pageIndex = pageIndex;
		// Takes PAGE_SIZE - 1 = 23 items per page, leaving the 24th cell for delete: page 1 covers
		// indices 23 to 45. Indices past the end of the list are skipped, so the last page may be
		// short.
		for (int i = pageIndex * (PAGE_SIZE - 1); i <= (pageIndex + 1)
				* (PAGE_SIZE - 1) - 1; i++) {
			if (i < expressions.size())
				this.expressions.add(expressions.get(i));
		}
		// The loop adds at most 23 items, so this always holds and every page ends with the empty
		// delete item.
		if (this.expressions.size() < PAGE_SIZE) {
			this.expressions.add(new EmojiItem(""));
		}
	}

	public int getCount() {
		return expressions.size();
	}

	public Object getItem(int position) {
		return expressions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.expression_item, null);
		}
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.pic);
		if (expressions != null && expressions.size() > 0) {
			// The last position is always the appended delete item, however many emoji the page
			// holds.
			if (position == expressions.size() - 1) {
				imageView
						.setImageDrawable(EClassApplication
								.getApplication()
								.getResources()
								.getDrawable(
										R.drawable.face_delete_select));
				convertView.setTag(null);

			} else {
				imageView.setImageDrawable(loadExpressionDrawable(expressions
						.get(position)));
				convertView.setTag(expressions.get(position));
			}
		}

		return convertView;
	}

}
