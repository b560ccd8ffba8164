/*
 * A book-filter dialog with grade, volume and edition tabs above a list fed by the caller's
 * HomeworkBookAdapter, plus close and confirm controls and a feedback link. onCreate sets the
 * layout, then initViews finds the views, attaches the adapter and sends every control's clicks to
 * onClick. onClick forwards each click to its listener with a fixed code: close 0, confirm 1,
 * grade 2, volume 3, edition 4. Listeners can be set before or after creation because they are
 * read at click time, but the view getters return null until onCreate has run. highlightSelected
 * recolours the tabs so only the chosen one uses the banner colour.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.HomeworkBookAdapter;
import com.iflytek.eclass.utilities.StringUtils;

public class HomeworkOralBookDialog extends Dialog implements
		android.view.View.OnClickListener {

	private LinearLayout closeLayout;

	private TextView volumeText;
	private TextView gradeText;
	private TextView editionText;

	private DialogInterface.OnClickListener closeListener;
	private DialogInterface.OnClickListener sureListener;

	private DialogInterface.OnClickListener volumeListener;
	private DialogInterface.OnClickListener gradeListener;
	private DialogInterface.OnClickListener editionListener;

	private ListView conditionList;
	private Button sureButton;
	private HomeworkBookAdapter adapter;
	private TextView feedbackText;

	/**
	 * Package-visible so FeedbackLinkSpan can read resources and start an activity from it.
	 */
	Context context;

	public HomeworkOralBookDialog(Context context, HomeworkBookAdapter adapter) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		this.adapter = adapter;
	}
	
	private void setFeedbackLink(TextView textView) {
		String feedBack = context.getResources().getString(
				R.string.homework_not_find_tips);
		// The span is built against this dialog, so its click uses this dialog's context.
		SpannableStringBuilder ssb = StringUtils.getClickableText(feedBack,
				"此处", new FeedbackLinkSpan(HomeworkOralBookDialog.this));
		textView.setClickable(true);
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
		// the link would never open.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(ssb);
	}

	private void initViews() {

		// 设置点击屏幕以外的区域,是否可以点击消失
		setCanceledOnTouchOutside(false);

		// 设置是否可以因为点击一次返回键而消失
		setCancelable(true);

		closeLayout = (LinearLayout) findViewById(R.id.close_btn);
		sureButton = (Button) findViewById(R.id.sure_btn);

		gradeText = (TextView) findViewById(R.id.grade);
		volumeText = (TextView) findViewById(R.id.volume);
		editionText = (TextView) findViewById(R.id.edition);
		conditionList = (ListView) findViewById(R.id.select_condition_list);
		
		feedbackText = (TextView) findViewById(R.id.feed_back_content);
		setFeedbackLink(feedbackText);

		// 设置数据
		conditionList.setAdapter(adapter);

		closeLayout.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		gradeText.setOnClickListener(this);
		volumeText.setOnClickListener(this);
		editionText.setOnClickListener(this);

	}

	public ListView getConditionList() {
		return conditionList;
	}

	/**
	 * 设置确定按钮的监听
	 */
	public void setSureListener(DialogInterface.OnClickListener listener) {
		this.sureListener = listener;
	}

	/**
	 * Only replaces the reference used by getGradeText and highlightSelected; this dialog is not
	 * registered as the new view's click listener. The volume and edition setters behave the same
	 * way.
	 */
	public void setGradeText(TextView gradeText) {
		this.gradeText = gradeText;
	}

	public TextView getGradeText() {
		return gradeText;
	}

	/**
	 * 设置关闭按钮的监听 listener 监听
	 */
	public void setCloseListener(DialogInterface.OnClickListener listener) {
		this.closeListener = listener;

	}

	public void setVolumeText(TextView volumeText) {
		this.volumeText = volumeText;
	}

	public TextView getVolumeText() {
		return volumeText;
	}

	/**
	 * 设置年级的监听
	 */
	public void setGradeListener(DialogInterface.OnClickListener listener) {
		this.gradeListener = listener;

	}

	public void setEditionText(TextView editionText) {
		this.editionText = editionText;
	}

	public TextView getEditionText() {
		return editionText;
	}

	/**
	 * 设置册次的监听
	 */
	public void setVolumeListener(DialogInterface.OnClickListener listener) {
		this.volumeListener = listener;

	}

	@SuppressWarnings("deprecation")
	public void highlightSelected(TextView textView) {
		// Matches on the view id, not the instance, so any TextView carrying the grade, volume or
		// edition id selects that tab; any other id leaves all three colours unchanged.
		switch (textView.getId()) {
		case R.id.grade:

			gradeText.setTextColor(context.getResources().getColorStateList(
					R.color.banner_color));
			volumeText.setTextColor(context.getResources().getColorStateList(
					R.color.black));
			editionText.setTextColor(context.getResources().getColorStateList(
					R.color.black));
			break;
		case R.id.volume:
			gradeText.setTextColor(context.getResources().getColorStateList(
					R.color.black));

			volumeText.setTextColor(context.getResources().getColorStateList(
					R.color.banner_color));
			editionText.setTextColor(context.getResources().getColorStateList(
					R.color.black));
			break;
		case R.id.edition:

			gradeText.setTextColor(context.getResources().getColorStateList(
					R.color.black));
			volumeText.setTextColor(context.getResources().getColorStateList(
					R.color.black));
			editionText.setTextColor(context.getResources().getColorStateList(
					R.color.banner_color));
			break;

		default:
			break;
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 设置版本的监听
	 */
	public void setEditionListener(DialogInterface.OnClickListener listener) {
		this.editionListener = listener;

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A null listener makes that control a no-op; not even the close control dismisses the
		// dialog here.
		switch (id) {
		case R.id.close_btn:
			if (closeListener != null)
				closeListener.onClick(this, 0);

			break;
		case R.id.grade:

			if (gradeListener != null)
				gradeListener.onClick(this, 2);

			break;
		case R.id.volume:

			if (volumeListener != null)
				volumeListener.onClick(this, 3);

			break;
		case R.id.edition:

			if (editionListener != null)
				editionListener.onClick(this, 4);

			break;
		case R.id.sure_btn:
			if (sureListener != null)
				sureListener.onClick(this, 1);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run after setContentView, because every findViewById in it needs the
		// inflated layout.
		setContentView(R.layout.homework_oral_book_diag);
		initViews();
	}
}
