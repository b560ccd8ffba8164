/*
 * Same behaviour as FeedOwnerClickListener: while showCheck is set a click only posts
 * HIDE_TASK_COMMENT_BOX to EventBus, otherwise it opens FeedPublishedView for the homework owner.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.views.FeedPublishedView;

import de.greenrobot.event.EventBus;

class FeedOwnerCopyClickListener implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    FeedOwnerCopyClickListener(TaskDetailAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        // The owner id is read from adapter.homework at click time, not when the listener is
        // built.
        if (adapter.showCheck) {
            EventBus.getDefault().post(new Message2(MessageCodes.HIDE_TASK_COMMENT_BOX));
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context, FeedPublishedView.class);
            intent.putExtra("user_id", adapter.homework.getOwner().getUserId());
            adapter.context.startActivity(intent);
        }
    }

}
