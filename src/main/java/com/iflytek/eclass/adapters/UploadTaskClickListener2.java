/*
 * Opens UpLoadTaskListActivity from the adapter's context on each click, passing no extras.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.UpLoadTaskListActivity;

class UploadTaskClickListener2 implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    UploadTaskClickListener2(TaskDetailAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        //上传任务列表
        Intent intent = new Intent(adapter.context, UpLoadTaskListActivity.class);
        adapter.context.startActivity(intent);
    }

}
