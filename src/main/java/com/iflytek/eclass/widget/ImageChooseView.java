/*
 * Wraps a GridView of picture attachments around a PicGridAdapter that holds the image list; the
 * public methods forward to that adapter.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.Attachment;
import com.iflytek.eclass.common.ActivityResultDispatcher;

import java.util.ArrayList;

public class ImageChooseView extends LinearLayout {
	private GridView gridView;
	private PicGridAdapter adapter;
	/**
	 * Passed to the adapter once in initGrid; setGridEnabled changes the add button through the
	 * adapter instead.
	 */
	private boolean allowSelect = true;

	public ImageChooseView(Context context) {
		super(context);
		this.initGrid(context);
	}

	public ImageChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initGrid(context);
	}

	public ImageChooseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initGrid(context);
	}

	private void initGrid(Context context) {
		inflate(context, R.layout.layout_subjective_item_view, this);
		this.gridView = (GridView) this.findViewById(R.id.picgrid);
		ArrayList<Attachment> imgs = new ArrayList<Attachment>();
		// The grid starts with an empty list.
		this.adapter = new PicGridAdapter(context, imgs, this.allowSelect);
		this.gridView.setAdapter(this.adapter);
	}

	public ArrayList<Attachment> getAttachmentData() {
		return this.adapter.getImages();
	}

	public void setAttachmentDatas(ArrayList<Attachment> datas) {
		this.adapter.setImages(datas);
	}

	/**
	 * The same flag drives both the grid's enabled state and the adapter's add-button setting.
	 */
	public void setGridEnabled(boolean isEnabled) {
		this.gridView.setEnabled(isEnabled);
		this.adapter.setShowAddButton(isEnabled);
	}

	public void setResultActivityCaller(ActivityResultDispatcher caller) {
		this.adapter.setActivityHost(caller);
	}

}
