/*
 * Click callback that HtmlImageGetter gives each ClickableImageSpan. Image clicks do nothing.
 */
package com.iflytek.eclass.widget.html;

import android.graphics.drawable.Drawable;
import android.view.View;

class ImageClickListener implements ClickableImageSpan.ImageClickCallback {

    final HtmlImageGetter parent;

    ImageClickListener(HtmlImageGetter imageGetter) {
        parent = imageGetter;
    }

    @Override
    public void onImageClick(View widget, Drawable drawable) {
    }

    @Override
    public void onLinkClick(View widget, String imagePath) {
        // Marks the touch as consumed so HtmlTextView.onTouchEvent reports it handled, then passes
        // the path to the zoom-in listener.
        parent.task.htmlTextView.touchConsumed = true;
        parent.task.htmlTextView.notifyImageClicked(imagePath, true);
    }
}
