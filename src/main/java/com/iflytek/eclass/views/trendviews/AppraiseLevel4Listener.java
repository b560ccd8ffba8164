/*
 * Handles the level-4 choice in the homework appraisal menu. It stores level 4 on the shared feed,
 * posts a SUBMIT_HOMEWORK_APPRAISAL event carrying the commit id and level, then closes the menu
 * dialog and redraws the list.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.DialogInterface;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.utilities.DialogUtil;

import java.util.HashMap;

class AppraiseLevel4Listener implements DialogInterface.OnClickListener
{
    final HomeworkAppraiseClickListener parent;

    AppraiseLevel4Listener(HomeworkAppraiseClickListener parent)
    {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int non)
    {
        this.parent.feed.setHomeworkAppraise(4);

        // The map carries the level as the string "4" while the feed holds the int 4, so the two
        // must be kept in step.
        HashMap map = new HashMap();
        map.put("commitId", this.parent.feed.getHomeworkCommitId());
        map.put("level", "4");
        de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.SUBMIT_HOMEWORK_APPRAISAL, map));

        DialogUtil.cancelDialog(this.parent.adapter.menuDialog);
        this.parent.feedAdapter.notifyDataSetChanged();
    }
}
