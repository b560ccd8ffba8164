/*
 * Opens a delete/cancel menu when an entry in the upload task list is long-pressed. Any dialog
 * already in the fragment's dialog field is cancelled first and replaced, so one menu is shown at
 * a time. Delete passes the failed task at the pressed position to deleteFailedTask. Both buttons
 * hide the dialog, and cancelling it does nothing more.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.DialogUtil;

class TaskLongClickListener implements AdapterView.OnItemLongClickListener {
    final UploadTaskListFragment uploadFragment;

    TaskLongClickListener(UploadTaskListFragment uploadFragment) {
        this.uploadFragment = uploadFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        DialogUtil.cancelDialog(uploadFragment.dialog);
        uploadFragment.dialog = DialogUtil.createMenuDialog(uploadFragment.getActivity(),
                AppUtils.getString2(R.string.delete),
                AppUtils.getString2(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is captured when the menu opens but is read from failedTasks
                        // only when Delete is tapped, so it must still point at the same entry
                        // then.
                        uploadFragment.deleteFailedTask(uploadFragment.failedTasks.get(position));
                        uploadFragment.dialog.hide();
                    }
                },
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadFragment.dialog.hide();
                    }
                },
                new android.content.DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        uploadFragment.dialog.show();
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }
}
