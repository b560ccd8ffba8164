/*
 * Resolves image sources met by Html.fromHtml into drawables. A source such as [name] loses its
 * first and last characters and gains a thumb_ prefix. The result is looked up by reflection as a
 * static field of AppResourceIds.Drawable2, whose value serves as a drawable resource id. Any
 * failure along the way yields the app icon wrapped in WrappedDrawable instead.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.R;

public class ExpressionImageGetter implements Html.ImageGetter {

	private Context context;
	private TextView textView;

	public ExpressionImageGetter(Context context, TextView textView) {
		this.context = context;
		this.textView = textView;
	}

	private Drawable resolveDrawable(String resName) {
		int resId = 0;
		try {
			// Drops the first and last character, so [smile] becomes smile; a source of fewer than
			// two characters throws here and stays unchanged.
			resName = resName.substring(1, resName.length() - 1);
		} catch (Exception e) {
			
		}
		resName = "thumb_" + resName;
		
		try {
			// The field's value is read through toString and parsed, so a missing field or a
			// non-numeric value falls through to the app icon below.
			resId = Integer.parseInt(AppResourceIds.Drawable2.class.getDeclaredField(resName).get(null).toString());
			Drawable drawable = context.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
					.getIntrinsicHeight());
			return drawable;
		} catch (Exception e) {
			}
		Drawable imageDefault = context.getResources().getDrawable(
				R.drawable.icon);
		Drawable drawable = new WrappedDrawable(imageDefault);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());
		return drawable;
	}

	@Override
	public Drawable getDrawable(String source) {
		return resolveDrawable(source);
	}

	/**
	 * Delegates drawing to an inner drawable and takes that drawable's intrinsic size as its own
	 * bounds.
	 */
	public class WrappedDrawable extends BitmapDrawable {
		private Drawable drawable;

		public WrappedDrawable(Drawable drawable) {
			setInnerDrawable(drawable);
		}

		private void setInnerDrawable(Drawable drawable) {
			this.drawable = drawable;

			this.drawable.setBounds(0, 0, this.drawable.getIntrinsicWidth(),
					this.drawable.getIntrinsicHeight());
			setBounds(0, 0, this.drawable.getIntrinsicWidth(), this.drawable
					.getIntrinsicHeight());
		}

		@Override
		public void draw(Canvas canvas) {
			drawable.draw(canvas);
		}
	}

}
