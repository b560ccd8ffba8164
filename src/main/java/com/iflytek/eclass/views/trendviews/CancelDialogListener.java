/*
 * Handles the cancel choice of the homework appraisal menu. It closes the parent's menu dialog and
 * redraws the list without changing the feed or posting any event.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final HomeworkAppraiseClickListener parent;

    CancelDialogListener(HomeworkAppraiseClickListener parent)
    {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int non)
    {
        DialogUtil.cancelDialog(this.parent.adapter.menuDialog);
        this.parent.feedAdapter.notifyDataSetChanged();
    }
}
