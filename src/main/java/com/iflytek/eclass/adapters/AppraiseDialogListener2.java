/*
 * Handles a choice in the appraisal dialog that FeedAppraiseClickListener opens, mapping items 1
 * to 4 onto appraisal levels 4 down to 1. For each item it sets the level on the tapped feed and
 * posts SUBMIT_HOMEWORK_APPRAISAL on the default EventBus with the commit id and level. It then
 * calls the adapter's updateAppraise for the owner's user id and moves one count from unReadCount
 * to that level's counter. Last, it cancels the adapter's menu dialog and refreshes the list.
 */
package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.utilities.DialogUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

// 教师用 点击评价弹出框
class AppraiseDialogListener2 implements DialogInterface.OnClickListener {
	final FeedAppraiseClickListener adapter;
	
	AppraiseDialogListener2(FeedAppraiseClickListener adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is either a dialog button constant or an item index; BUTTON_POSITIVE and item 0
		// change nothing but still reach the dialog cancel below.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			break;
		case 0:
			break;
		case 1:
			// 卓越
			adapter.adapter.feeds.get(adapter.position - 1).setHomeworkAppraise(4);
			// The feed is read at position minus one, so a click from row 1 edits feeds index 0.
			HashMap<String, String> params1 = new HashMap<String, String>();
			params1.put("commitId", adapter.adapter.feeds.get(
					adapter.position - 1).getHomeworkCommitId());
			// The server gets the level as a string matching the number set on the model, so item
			// 1 sends "4".
			params1.put("level", "4");
			Message2 msg1 = new Message2(
					MessageCodes.SUBMIT_HOMEWORK_APPRAISAL,
					params1);
			EventBus.getDefault().post(msg1);
			// updateAppraise is keyed by the owner's user id, not by the feed index.
			adapter.adapter.updateAppraise(adapter.adapter.feeds.get(adapter.position - 1)
					.getOwner().getUserId(), 4);
			// The two counters move together: the level counter gains one and unReadCount loses
			// one, so their sum stays the same for each choice.
			adapter.adapter.excellentCount += 1;
			adapter.adapter.unReadCount -= 1;
			break;
		case 2:
			// 良好
			adapter.adapter.feeds.get(adapter.position - 1).setHomeworkAppraise(3);
			HashMap<String, String> params2 = new HashMap<String, String>();
			params2.put("commitId", adapter.adapter.feeds.get(
					adapter.position - 1).getHomeworkCommitId());
			params2.put("level", "3");
			Message2 msg2 = new Message2(
					MessageCodes.SUBMIT_HOMEWORK_APPRAISAL,
					params2);
			EventBus.getDefault().post(msg2);
			adapter.adapter.updateAppraise(adapter.adapter.feeds.get(adapter.position - 1)
					.getOwner().getUserId(), 3);
			adapter.adapter.goodCount += 1;
			adapter.adapter.unReadCount -= 1;
			break;
		case 3:
			// 合格
			adapter.adapter.feeds.get(adapter.position - 1).setHomeworkAppraise(2);
			HashMap<String, String> params3 = new HashMap<String, String>();
			params3.put("commitId", adapter.adapter.feeds.get(
					adapter.position - 1).getHomeworkCommitId());
			params3.put("level", "2");
			Message2 msg3 = new Message2(
					MessageCodes.SUBMIT_HOMEWORK_APPRAISAL,
					params3);
			EventBus.getDefault().post(msg3);
			adapter.adapter.updateAppraise(adapter.adapter.feeds.get(adapter.position - 1)
					.getOwner().getUserId(), 2);
			adapter.adapter.passCount += 1;
			adapter.adapter.unReadCount -= 1;
			break;
		case 4:
			// 不合格
			adapter.adapter.feeds.get(adapter.position - 1).setHomeworkAppraise(1);
			HashMap<String, String> params4 = new HashMap<String, String>();
			params4.put("commitId", adapter.adapter.feeds.get(
					adapter.position - 1).getHomeworkCommitId());
			params4.put("level", "1");
			Message2 msg4 = new Message2(
					MessageCodes.SUBMIT_HOMEWORK_APPRAISAL,
					params4);
			EventBus.getDefault().post(msg4);
			adapter.adapter.updateAppraise(adapter.adapter.feeds.get(adapter.position - 1)
					.getOwner().getUserId(), 1);
			adapter.adapter.failCount += 1;
			adapter.adapter.unReadCount -= 1;
			break;
		default:
			// 其他按钮不关闭对话框
			return;
		}
		// Only handled cases get here, so the dialog closes and the rows redraw with the new level
		// and counts.
		DialogUtil.cancelDialog(adapter.adapter.menuDialog);
		adapter.adapter.notifyDataSetChanged();
	}
}
