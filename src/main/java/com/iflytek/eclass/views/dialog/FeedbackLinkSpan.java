/*
 * A clickable span that opens the settings feedback screen through the context of the
 * HomeworkOralBookDialog it was built for, and draws its text in the banner colour without an
 * underline.
 */
package com.iflytek.eclass.views.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.views.SettingsFeedbackView;

class FeedbackLinkSpan extends ClickableSpan {
	
	final HomeworkOralBookDialog dialog;

	FeedbackLinkSpan(HomeworkOralBookDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View widget) {
		// Clears the background of the hosting TextView before starting the feedback activity.
		widget.setBackgroundColor(dialog.context.getResources().getColor(
				R.color.transparent));
		Intent intent = new Intent();
		intent.setClass(dialog.context, SettingsFeedbackView.class);
		dialog.context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		super.updateDrawState(paint);
		int color = dialog.context.getResources().getColor(R.color.banner_color);
		paint.setColor(color);
		paint.setUnderlineText(false);
	}
}
