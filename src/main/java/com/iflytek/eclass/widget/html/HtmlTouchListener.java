/*
 * Touch listener attached by HtmlTextView.init. It always returns false, so every event still
 * reaches the view's own onTouchEvent and the movement method.
 */
package com.iflytek.eclass.widget.html;

import android.view.MotionEvent;
import android.view.View;

class HtmlTouchListener implements View.OnTouchListener {

    final HtmlTextView view;

    HtmlTouchListener(HtmlTextView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
