/*
 * Unread-count callback that posts a NEW_MESSAGE_STATE_CHANGED event with "new_message" on the
 * default EventBus when the count is above zero. A zero count or a failure posts nothing.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageEvent;
import com.iflytek.eclass.network.ResultCallback;

import de.greenrobot.event.EventBus;

class UnreadCountCallback implements ResultCallback<Integer> {

    final GroupFragment fragment;

    /*package*/ UnreadCountCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Notice notice) {
    }

    @Override
    public void onSuccess(Notice notice, Integer count) {
        if (count > 0) {
            EventBus.getDefault().post(new MessageEvent(MessageCodes.NEW_MESSAGE_STATE_CHANGED, "new_message"));
        }
    }

}
