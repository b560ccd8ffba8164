/*
 * On a click on the homework owner, posts a request to hide the task comment box through EventBus
 * while showCheck is set, or else opens FeedPublishedView with the owner's user id under
 * "user_id".
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.views.FeedPublishedView;

import de.greenrobot.event.EventBus;

class FeedOwnerClickListener implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    FeedOwnerClickListener(TaskDetailAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        // showCheck takes priority, so no navigation happens while it is true.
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
