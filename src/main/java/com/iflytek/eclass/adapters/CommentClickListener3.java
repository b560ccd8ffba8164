/*
 * Handles a tap on one comment row of CommentSimpleAdapter. Comments whose id starts with "temp"
 * are ignored, and a comment written by the current user opens the adapter's delete dialog. Any
 * other comment posts an EventBus message asking the host screen to open a reply box addressed to
 * that comment's author. The message code depends on the adapter's context type, and the bundle
 * carries the feed id, the target user and the bottom edge of the tapped view.
 */
package com.iflytek.eclass.adapters;

import android.os.Bundle;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

import de.greenrobot.event.EventBus;

//comment item点击事件
class CommentClickListener3 implements View.OnClickListener{
    /**
     * Index into adapter.comments, read again on every click, so the listener acts on whatever
     * comment sits at that index when it is tapped.
     */
    final int position;
    final CommentSimpleAdapter adapter;

    CommentClickListener3(CommentSimpleAdapter adap, int pos) {
        this.adapter = adap;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        if (this.adapter.comments.get(this.position).getCommentId()
                .startsWith("temp")) { // 临时创建的评论不允许删除
            return;
        }
        // Ownership is decided by comparing user id strings of the comment author and the current
        // user.
        if (this.adapter.comments.get(this.position).getFromUser().getUserId()
                .equals(this.adapter.app.getCurrentUser().getUserId())) {
            this.adapter.showDeleteDialog(this.position);

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("feedId", String.valueOf(this.adapter.comments
                    .get(this.position).getFeedId()));
            bundle.putString("toUserId", this.adapter.comments
                    .get(this.position).getFromUser().getUserId());
            bundle.putString("toUserName", this.adapter.comments
                    .get(this.position).getFromUser().getUserName());
            // ref_height is the view's bottom edge in window coordinates: a row whose top is at
            // y=300 with height 120 gives 420.
            int[] location = new int[2];
            v.getLocationInWindow(location);
            bundle.putInt("ref_height", location[1] + v.getHeight());

            // If the context is none of the three screen types, nothing is posted and the tap has
            // no effect.
            if (this.adapter.context instanceof HomepageView) {
                EventBus.getDefault().post(new Message2(
                        MessageCodes.SHOW_GROUP_COMMENT_BOX,
                        bundle));
            } else if (this.adapter.context instanceof TaskDetailView) {
                EventBus.getDefault().post(new Message2(
                        MessageCodes.SHOW_TASK_COMMENT_BOX,
                        bundle));
            } else if (this.adapter.context instanceof TrendsFilteredByTagActivity) {
                EventBus.getDefault().post(
                        new Message2(
                                MessageCodes.SHOW_TAG_FEEDS_COMMENT_BOX,
                                bundle));
            }
        }
    }
}
