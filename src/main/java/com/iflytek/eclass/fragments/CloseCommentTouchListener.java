/*
 * Touch listener for the group feed that closes the open comment box on every touch. It returns
 * false, so the touched view still gets the event and can scroll or handle clicks.
 */
package com.iflytek.eclass.fragments;

import android.view.MotionEvent;
import android.view.View;

/** 点击其它区域，关闭输入框 */
class CloseCommentTouchListener implements View.OnTouchListener {

    final GroupFragment fragment;

    /*package*/ CloseCommentTouchListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.closeCommentBox();
        return false;
    }

}
