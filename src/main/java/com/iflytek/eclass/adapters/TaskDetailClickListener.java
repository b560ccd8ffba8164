/*
 * Opens TaskDetailView for the homework at the captured position. It passes the homework id as
 * taskId and, when it can be found, the id of the first class in the application's class list.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.views.TaskDetailView;

import java.util.List;

/**
 * Description :作业详情
 */

class TaskDetailClickListener implements View.OnClickListener {
    final HomeworkListAdapter adapter;
    final int position;

    TaskDetailClickListener(HomeworkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TaskDetailView.class);
        intent.putExtra("taskId", adapter.homeworks.get(position).getHomeworkId());
        // If the class list is null or empty, or its first element is not a UserClazzModel, the
        // exception is only logged and the detail view opens without class_id.
        try {
            List userClazzList = adapter.app.getClassList();
            UserClazzModel clazz = (UserClazzModel) userClazzList.get(0);
            intent.putExtra("class_id", clazz.getClassId());
        } catch (Exception e) {
            LogUtil.error("ServiceError", "user has no classId");
        }
        adapter.context.startActivity(intent);

    }

}
