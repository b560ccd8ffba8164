package com.iflytek.eclass.adapters;

import android.view.View;

//啊評論 長按事件
class CommentLongClickListener2 implements View.OnLongClickListener{
    final int position;
    final CommentSimpleAdapter adapter;

    CommentLongClickListener2(CommentSimpleAdapter adap, int pos) {
        this.adapter = adap;
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.comments.get(this.position).getCommentId()
                .startsWith("temp")) { // 临时创建的评论不允许删除
            return false;
        }
        // Only a user whose role name equals "teacher" deletes on long press. The long press is
        // reported as consumed only when the delete dialog opens.
        if (this.adapter.app.getCurrentUser().getRoleName()
                .equals("teacher")) {
            this.adapter.showDeleteDialog(this.position);
            return true;
        }
        return false;
    }
}
