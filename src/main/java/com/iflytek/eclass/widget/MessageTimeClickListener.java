/*
 * Click handler on the bottom comment view that calls setMessageTime on the hosting activity. The
 * view's context must be a HomepageSendNoticeActivity, or the cast throws ClassCastException.
 */
package com.iflytek.eclass.widget;

import android.view.View;

import com.iflytek.eclass.views.HomepageSendNoticeActivity;

class MessageTimeClickListener implements View.OnClickListener {
    final BottomCommentView commentView;

    MessageTimeClickListener(BottomCommentView commentView) {
        this.commentView = commentView;
    }
    @Override
    public void onClick(View v) {
        ((HomepageSendNoticeActivity) commentView.context).setMessageTime();
    }
}
