/*
 * Holds an HTML load until the view's first global layout, when its width is known. It unregisters
 * itself so later layouts do not reload, caps image width at the content width inside padding,
 * then starts the load.
 */
package com.iflytek.eclass.widget.html;

import android.view.ViewTreeObserver;

class HtmlLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HtmlTextView view;
    final String html;

    HtmlLayoutListener(HtmlTextView view, String html) {
        this.view = view;
        this.html = html;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        view.maxImageWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();

        view.loadHtml(html);
    }
}
