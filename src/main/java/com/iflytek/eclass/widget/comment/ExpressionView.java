/*
 * Emoji picker panel built as pages of 24 items in a ScrollLayout, each page a six-column
 * GridView. Taps on any page are forwarded to one listener, which reads the tapped view's tag.
 */
package com.iflytek.eclass.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.emoji.EmojiData;
import com.iflytek.utilities.superEdit.ExpressionAdapter;
import com.iflytek.utilities.superEdit.ScrollLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 表情栏布局
 * 
 */
public class ExpressionView extends LinearLayout implements AdapterView.OnItemClickListener {

	/**
	 * A float, so the page count division below is not truncated.
	 */
	private static final float ITEMS_PER_PAGE = 24f;
	private ScrollLayout scrollLayout;
	private AdapterView.OnItemClickListener itemClickListener;


	public ExpressionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ExpressionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ExpressionView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.layout_comment_box_expression, this);
		scrollLayout = (ScrollLayout)findViewById(R.id.ScrollLayout);
		List allExpressions = Arrays.asList(EmojiData.EMOJI_ITEMS);
		// For example, 50 emoji give 50 / 24f ≈ 2.08, and ceil gives 3 pages, the last holding 2
		// items.
		int pages = (int) Math.ceil(allExpressions.size() / ITEMS_PER_PAGE);
		for (int page = 0; page < pages; page++) {
			GridView gv = new GridView(context);
			// Each adapter gets the whole list plus its page index and picks that page's items
			// itself.
			gv.setAdapter(new ExpressionAdapter(context, allExpressions, page));
			gv.setNumColumns(6);
			gv.setVerticalSpacing(5);
			gv.setOnItemClickListener(this);
			scrollLayout.addView(gv);
		}
		// Hands the page indicator image to the ScrollLayout.
		scrollLayout.setTagImage((ImageView)findViewById(R.id.page));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the event through unchanged, with no listener set taps are ignored.
		if (itemClickListener != null)
			itemClickListener.onItemClick(parent, view, position, id);
	}

	public void setOnItemClickedListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}
}
