/*
 * Adds press feedback to clickable spans. After the parent's touch handling runs, the touch point
 * is mapped to a character offset; on ACTION_DOWN over a ClickableSpan, that span's range gets a
 * gray background. Lifting, cancelling or moving off every span lays a transparent background over
 * the remembered range and clears the selection. spanStart and spanEnd hold that range, with -1
 * meaning none.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.eclass.R;

/**
 * 按下ClickableSpan时显示按下背景色的TextView
 *
 */
public class SpanTextView extends SpanTextViewNonTouch {

	private int spanStart = -1;
	private int spanEnd = -1;

	private Context context;
	public SpanTextView(Context context) {
		super(context);
		this.context = context;
	}

	public SpanTextView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
	}

	public SpanTextView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// The parent runs first so its own handling still happens; its result is returned only
		// when the text is empty or not spannable.
		boolean formatResult = super.onTouchEvent(event);
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Converts view coordinates to layout coordinates: x 120 with 20 pixels of left padding
		// and no scroll gives 100.
		x -= getTotalPaddingLeft();
		y -= getTotalPaddingTop();
		x += getScrollX();
		y += getScrollY();
		Layout layout = getLayout();
		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);
		CharSequence text = this.getText();
		if (TextUtils.isEmpty(text)) {
			return formatResult;
		}
		if (!(text instanceof Spannable)) {
			return formatResult;
		}
		Spannable buffer = (Spannable) text;
		ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

		if (spans.length == 0) {
			if ((spanStart >= 0) && (spanEnd >= spanStart)) {
				// The highlight is cleared by laying a transparent span over the same range.
				buffer.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), spanStart, spanEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				Selection.removeSelection(buffer);
				spanStart = -1;
				spanEnd = -1;
			}
			// Returns false whenever the touch is not over a clickable span, even if the parent
			// handled the event.
			return false;
		}

		if (action == MotionEvent.ACTION_DOWN) {
			spanStart = buffer.getSpanStart(spans[0]);
			spanEnd = buffer.getSpanEnd(spans[0]);
			// A span that is no longer in the buffer reports -1, so nothing gets highlighted.
			if ((spanStart < 0) || (spanEnd < spanStart)) {
				return true;
			}
			buffer.setSpan(
					new BackgroundColorSpan(getResources().getColor(R.color.click_gray)),
					spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else if ((action == MotionEvent.ACTION_UP)
				|| (action == MotionEvent.ACTION_CANCEL)) {
			if ((spanStart < 0) || (spanEnd < spanStart)) {
				return true;
			}
			buffer.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), spanStart, spanEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Selection.removeSelection(buffer);
			spanStart = -1;
			spanEnd = -1;
		}
		return true;
	}
}
