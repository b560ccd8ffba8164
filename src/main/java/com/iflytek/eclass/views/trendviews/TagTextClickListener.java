/*
 * Handles a tap on one feed tag. For topic feeds it only posts a hide-comment-box event, chosen by
 * whether the context is TrendsFilteredByTagActivity. Otherwise it passes the tag's current text
 * and the tapped view to the holder's onLabelClicked, which matches the text against the feed's
 * labels.
 */
package com.iflytek.eclass.views.trendviews;

import android.view.View;
import android.widget.TextView;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

import de.greenrobot.event.EventBus;

class TagTextClickListener implements View.OnClickListener {
    final TagClickCallback callback;
    final TextView textView;

    TagTextClickListener(TagClickCallback callback, TextView textView) {
        this.callback = callback;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {

        if (callback.isTopic) {
            if(callback.context instanceof TrendsFilteredByTagActivity) {
                EventBus.getDefault().post(new Message2(MessageCodes.HIDE_TAG_FEEDS_COMMENT_BOX));
            }else {
                EventBus.getDefault().post(new Message2(MessageCodes.HIDE_GROUP_COMMENT_BOX));
            }
        } else {
            callback.holder.onLabelClicked(callback.context, textView.getText().toString(), v, callback.feed);
        }

    }
}
