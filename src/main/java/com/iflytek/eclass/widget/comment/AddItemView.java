package com.iflytek.eclass.widget.comment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.views.AlbumView;

/**
 * 添加图片的面板
 */
public class AddItemView extends LinearLayout implements View.OnClickListener {

	private Context context;

	public AddItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public AddItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AddItemView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.layout_comment_box_add, this);
		// Kept for onClick, because startActivity needs a Context.
		this.context = context;
		((TextView)findViewById(R.id.add_pic_text)).setOnClickListener(this);
	}


	/**
	 * Opens AlbumView with "from" FROM_INPUT_TAG and "maxnum" 1, so at most one picture is
	 * picked. The chosen paths reach CommentBox through its EventBus handler, which is registered
	 * only in ADD_ITEM.
	 */
	@Override
	public void onClick(View v) {
		//启动选择图片
		Intent intent = new Intent();
		intent.setClass(context, AlbumView.class);
		intent.putExtra("from", AlbumView.FROM_INPUT_TAG);
		intent.putExtra("maxnum", 1);
		context.startActivity(intent);
	}

}
