/*
 * Builds guide popups from one fixed layout, each with a chosen background and text, and places
 * them next to an anchor view in one of six positions. createPopupwindow inflates and sets up the
 * window. showPopup places a window that already exists. showPopupwindow does both in one call and
 * adds the guide_padding dimension for UP, DOWN_LEFT and DOWN_RIGHT. Every position comes from the
 * anchor's window coordinates and the content's measured size, so the content is measured just
 * before it is shown.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.R;

public class PopupwindowUtil {

	/**
	 * Position codes are compared by equality in both show methods, so a value outside 1..6 shows
	 * nothing.
	 */
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int UP_LEFT = 3;
	public static final int UP_RIGHT = 4;
	public static final int DOWN_LEFT = 5;
	public static final int DOWN_RIGHT = 6;

	public static PopupWindow createPopupwindow(Context ct, int bgId, int strId) {
		View view = LayoutInflater.from(ct).inflate(R.layout.guide_window_layout, null);
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		LinearLayout guideWin = (LinearLayout) view.findViewById(R.id.guide_win);
		TextView guideTxt = (TextView) view.findViewById(R.id.guide_txt);
		guideWin.setBackgroundResource(bgId);
		guideTxt.setText(ct.getString(strId));
		// The final true makes the window focusable, so it takes key input while it is open.
		PopupWindow popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);

		// A non-null background lets the window handle back-key and outside-touch dismissal on
		// older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setOutsideTouchable(false);

		return popupWindow;
	}

	/**
	 * A null window is ignored, but the anchor must not be null. Gravity 0 makes x and y absolute
	 * offsets from the window's top-left corner, which matches getLocationInWindow.
	 */
	public static void showPopup(PopupWindow pw, int PopupPosition, View view) {
		if (pw != null) {
			View contentView = pw.getContentView();

			contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

			int[] locations = new int[2];
			view.getLocationInWindow(locations);

			int height = contentView.getMeasuredHeight();
			int width = contentView.getMeasuredWidth();

			// The popup is centred over the anchor. For an anchor at x=100 with width 80 and a
			// popup 200 wide, x = 100 - 100 + 40 = 40. y = top - height, so the popup's bottom
			// edge sits on the anchor's top edge.
			if (PopupPosition == UP) {
				pw.showAtLocation(view, 0, locations[0] - width / 2 + view.getWidth() / 2, locations[1]
						- height);
			}
			if (PopupPosition == DOWN) {
				pw.showAtLocation(view, 0, locations[0] - width / 2 + view.getWidth() / 2,
						locations[1] + view.getHeight());
			}
			// UP_LEFT puts the popup's right edge on the anchor's centre: x = 100 - 200 + 40 =
			// -60, and the right edge is at 140. UP_RIGHT instead puts its left edge on that
			// centre.
			if (PopupPosition == UP_LEFT) {
				pw.showAtLocation(view, 0, locations[0] - width + view.getWidth() / 2, locations[1] - height
						);
			}
			if (PopupPosition == UP_RIGHT) {
				pw.showAtLocation(view, 0, locations[0] + view.getWidth() / 2, locations[1] - height
						);
			}
			if (PopupPosition == DOWN_LEFT) {
				pw.showAtLocation(view, 0, locations[0] - width + view.getWidth() / 2, locations[1]
						+ view.getHeight());
			}
			if (PopupPosition == DOWN_RIGHT) {
				pw.showAtLocation(view, 0,
						locations[0] + view.getWidth() / 2,
						locations[1] + view.getHeight());
			}
		}

	}

	/**
	 * The placement rules are the same as in showPopup, with small pixel adjustments. The window
	 * is returned so the caller can dismiss it later.
	 */
	public static PopupWindow showPopupwindow(Context ct, int bgId, int strId, int PopupPosition, View view) {
		PopupWindow pw = createPopupwindow(ct, bgId, strId);
		View contentView = pw.getContentView();

		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		int[] locations = new int[2];
		view.getLocationInWindow(locations);

		int height = contentView.getMeasuredHeight();
		int width = contentView.getMeasuredWidth();

		// UP lifts the popup a further guide_padding above the anchor.
		if (PopupPosition == UP) {
			pw.showAtLocation(view, 0, locations[0] - width / 2 + view.getWidth() / 2, locations[1] - height
					- (int) ct.getResources().getDimension(R.dimen.guide_padding));
		}
		if (PopupPosition == DOWN) {
			pw.showAtLocation(view, 0, locations[0] - width / 2 + view.getWidth() / 2,
					locations[1] + view.getHeight());
		}
		if (PopupPosition == UP_LEFT) {
			pw.showAtLocation(view, 0, locations[0] - width + view.getWidth() / 2, locations[1] - height
					);
		}
		if (PopupPosition == UP_RIGHT) {
			pw.showAtLocation(view, 0, locations[0] + view.getWidth() / 2, locations[1] - height
					);
		}
		// DOWN_LEFT shifts the popup right by guide_padding, and DOWN_RIGHT shifts it left by the
		// same amount, so both move toward the anchor's centre.
		if (PopupPosition == DOWN_LEFT) {
			pw.showAtLocation(view, 0,
					locations[0] - width + view.getWidth() / 2 + (int) ct.getResources().getDimension(R.dimen.guide_padding),
							locations[1] + view.getHeight());
		}
		if (PopupPosition == DOWN_RIGHT) {
			pw.showAtLocation(view, 0,
					locations[0] + view.getWidth() / 2 - (int) ct.getResources().getDimension(R.dimen.guide_padding),
							locations[1] + view.getHeight());
		}

		return pw;
	}
}
