/*
 * Click listener for the message button that posts a NEW_MESSAGE_STATE_CHANGED event with
 * "no_new_message" on the default EventBus. It then opens FeedMessageView, but only while the
 * fragment is added.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageEvent;
import com.iflytek.eclass.views.FeedMessageView;

import de.greenrobot.event.EventBus;

class MessageButtonClickListener implements View.OnClickListener {

    final GroupFragment fragment;

    /*package*/ MessageButtonClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isAdded()) {
            // Posted before the activity starts, so subscribers clear the new-message state as the
            // message screen opens.
            EventBus.getDefault().post(new MessageEvent(MessageCodes.NEW_MESSAGE_STATE_CHANGED, "no_new_message"));

            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), FeedMessageView.class);
            fragment.getActivity().startActivity(intent);
        }
    }

}
