/*
 * Reacts to size changes of the input-method layout on the group screen. When the height drops and
 * the comment box is open but still in its initial state, it closes the box. When the height
 * grows, it scrolls the feed list so the comment position stays in view.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.InputMethodRelativeLayout;

class InputMethodSizeListener implements InputMethodRelativeLayout.OnSizeChangeListener {

    final GroupFragment fragment;

    /*package*/ InputMethodSizeListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pixel amount of the last scroll; a nonzero value also marks that a scroll was applied, so
     * the close branch then resets commentScrollOffset.
     */
    int deltaHeight;

    @Override
    public void onSizeChange(boolean visible, int changedHeight, int oldHeight) {
        // A new height smaller than the old one takes the close path; an equal or larger height
        // takes the scroll path.
        if (oldHeight > changedHeight) {
            if (fragment.commentBox.isVisible() && fragment.commentBox.isInitState()) {
                fragment.closeCommentBox();
                if (deltaHeight != 0) {
                    fragment.commentScrollOffset = 0;
                    deltaHeight = 0;
                }
            }
        } else {
            if (fragment.commentScrollOffset != 0) {
                // 滚动listView
                deltaHeight = fragment.commentScrollOffset - oldHeight + fragment.commentBox.getHeight();
                LogUtil.debug(GroupFragment.LOG_TAG, "onSizeChange", "show, deltaHeight: " + deltaHeight);
                fragment.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        // Reads the deltaHeight field when the Runnable runs, not when it was
                        // posted, so a later size change before then changes the amount.
                        fragment.listView.smoothScrollBy(deltaHeight, 50);
                    }
                });
            }
        }
    }

}
