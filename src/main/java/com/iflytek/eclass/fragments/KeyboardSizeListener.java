/*
 * Scrolls the tag-filtered trends list when the surrounding layout is resized, choosing the case
 * by comparing height with width rather than by the keyboardShown flag. When height exceeds width,
 * a visible comment box still in its initial state is hidden; if a scroll was applied, the
 * fragment's inputOffset and deltaHeight go back to zero. Otherwise a nonzero inputOffset yields a
 * scroll distance that is posted to the fragment's handler.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.InputMethodRelativeLayout;

class KeyboardSizeListener implements InputMethodRelativeLayout.OnSizeChangeListener {
    final TrendsFilteredByTagFragment trendsFragment;
    int deltaHeight;

    KeyboardSizeListener(TrendsFilteredByTagFragment trendsFragment) {
        this.trendsFragment = trendsFragment;
    }

    @Override
    public void onSizeChange(boolean keyboardShown, int w, int h) {
        if (h > w) {
            if (trendsFragment.commentBox.isVisible() && trendsFragment.commentBox.isInitState()) {
                trendsFragment.hideCommentBox();
                if (deltaHeight != 0) {
                    trendsFragment.inputOffset = 0;
                    deltaHeight = 0;
                }
            }
        } else {
            if (trendsFragment.inputOffset != 0) {
                // Example: inputOffset 900, h 600, comment box 120 and top bar 80 give (900 - 600)
                // + 120 - 80 = 340 pixels to scroll.
                deltaHeight = (trendsFragment.inputOffset - h) + trendsFragment.commentBox.getHeight()
                        - trendsFragment.topBar.getHeight();
                LogUtil.debug("TrendsFilteredByTagFragment", "onSizeChange", "show, deltaHeight: " + deltaHeight);
                trendsFragment.getHandler2().post(new Runnable() {
                    @Override
                    public void run() {
                        trendsFragment.listView.smoothScrollBy(deltaHeight, 50);
                    }
                });
            }
        }
    }
}
