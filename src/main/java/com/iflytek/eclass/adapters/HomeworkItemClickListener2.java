/*
 * Opens a homework screen chosen by the adapter's viewMode: 1 or 5 go to the answering view, 2 to
 * the card view, 3 to the library view, and any other value makes the click do nothing.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.iflytek.eclass.views.HomeworkCardActivity;
import com.iflytek.eclass.views.HomeworkCommitView;
import com.iflytek.eclass.views.HomeworkLibraryActivity;

class HomeworkItemClickListener2 implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    HomeworkItemClickListener2(TaskDetailAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        // viewMode is also passed on as homeworkType, so the answering view receives either 1 or
        // 5.
        if (adapter.viewMode == 1 || adapter.viewMode == 5) {
            //跳转到作业作答界面
            Intent intent = new Intent();
            intent.setClass(adapter.context, HomeworkCommitView.class);
            // The assign id is sent twice, as a string under homeworkIds and as its raw value
            // under homeworkId; the title is turned into a string, so a null title arrives as
            // "null".
            intent.putExtra("homeworkIds", "" + adapter.homework.getHomeworkAssign().getHomeworkAssignId());
            intent.putExtra("homeworkTitle", "" + adapter.homework.getHomeworkAssign().getTitle());
            intent.putExtra("homeworkId", adapter.homework.getHomeworkAssign().getHomeworkAssignId());
            intent.putExtra("pubLevel", adapter.publishLevel);
            intent.putExtra("userId", adapter.homework.getHomeworkAssign().getOwnerId());
            Log.e("pubLevel", "" + adapter.publishLevel);
            intent.putExtra("homeworkType", adapter.viewMode);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when adapter.context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);

        } else if (adapter.viewMode == 2) {
            // 跳转到作业卡片界面
            Intent intent = new Intent(adapter.context, HomeworkCardActivity.class);
            // Card and library views both take the id as a string under homework_id, plus the
            // title and card_flag 0.
            intent.putExtra("homework_id", String.valueOf(adapter.homework.getHomeworkAssign().getHomeworkAssignId()));
            intent.putExtra("title", adapter.homework.getHomeworkAssign().getTitle());
            intent.putExtra("card_flag", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);

        } else if (adapter.viewMode == 3) {
            //跳转到作业库界面
            Intent intent = new Intent(adapter.context, HomeworkLibraryActivity.class);
            intent.putExtra("homework_id", String.valueOf(adapter.homework.getHomeworkAssign().getHomeworkAssignId()));
            intent.putExtra("title", adapter.homework.getHomeworkAssign().getTitle());
            intent.putExtra("card_flag", 0);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
    }

}
