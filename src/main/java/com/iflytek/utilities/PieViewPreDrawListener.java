/*
 * Runs ArchivePieView.updateSize once, just before the view's next draw after this listener is
 * registered.
 */
package com.iflytek.utilities;

import android.view.ViewTreeObserver;

/**
 * 监听PieView PreDraw
 */
class PieViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    final ArchivePieView pieView;

    PieViewPreDrawListener(ArchivePieView pieView) {
        this.pieView = pieView;
    }
    @Override
    public boolean onPreDraw() {
        pieView.updateSize();
        pieView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Removing itself makes this run only once, and returning false cancels the pending draw
        // pass.
        return false;
    }
}
