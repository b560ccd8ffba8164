/*
 * Handles confirmation of the delete-all-uploads dialog. It hides the upload info bar and deletes
 * the user's upload records from the database. It drops every feed whose uploading status is
 * nonzero, refreshes the upload status and closes the dialog.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.db.upload.UploadDbManager;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final GroupFragment fragment;

    /*package*/ ConfirmDeleteListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.uploadInfoLayout.setVisibility(View.GONE);
        UploadDbManager.getInstance(fragment.context).deleteAllByContent(fragment.userId);

        // Removal inside an index loop: after remove(i) the next item moves into slot i, so i--
        // makes the loop test it again. With statuses [0,2,3,0], i=1 removes 2, then [0,3,0] is
        // checked at 1 again and 3 goes, leaving [0,0].
        for (int i = 0; i < fragment.feeds.size(); i++) {
            FeedModel model = fragment.feeds.get(i);
            if (model.getUploadingStatus() != 0) {
                fragment.feeds.remove(i);
                i--;
            }
        }
        LogUtil.error("yhtest", "refres group by upload onClick");
        // Runs after the in-memory list is pruned, so the refresh sees only feeds with status 0.
        fragment.refreshUploadStatus(false);
        DialogUtil.cancelDialog(fragment.uploadDialog);
    }

}
