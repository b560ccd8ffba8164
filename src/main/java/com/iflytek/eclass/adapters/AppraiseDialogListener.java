package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.utilities.DialogUtil;

import java.util.HashMap;
import java.util.Map;

class AppraiseDialogListener implements DialogInterface.OnClickListener {
	final HomeworkClickListener parent;
	
	AppraiseDialogListener(HomeworkClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Which -1 is the dialog's positive button, and item 0 behaves the same way: both only
		// close the menu and redraw, sending no appraisal.
		case -1:
			DialogUtil.cancelDialog(parent.adapter.menuSelectDialog);
			parent.adapter.notifyDataSetChanged();
			break;
		case 0:
			DialogUtil.cancelDialog(parent.adapter.menuSelectDialog);
			parent.adapter.notifyDataSetChanged();
			break;
		case 1:
			// Item n gives level 5 - n, so item 1 is level 4; picking item 3, for example, stores
			// 2 and posts "level" "2".
			parent.adapter.feed.setHomeworkAppraise(4);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("commitId", parent.adapter.feed.getHomeworkCommitId());
			params.put("level", "4");
			// Subscribers get a params map holding the commit id and the level as a string,
			// matching the int just stored on the feed.
			de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.SUBMIT_HOMEWORK_APPRAISAL, params));
			DialogUtil.cancelDialog(parent.adapter.menuSelectDialog);
			parent.adapter.notifyDataSetChanged();
			break;
		case 2:
			parent.adapter.feed.setHomeworkAppraise(3);
			Map<String, Object> params2 = new HashMap<String, Object>();
			params2.put("commitId", parent.adapter.feed.getHomeworkCommitId());
			params2.put("level", "3");
			de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.SUBMIT_HOMEWORK_APPRAISAL, params2));
			DialogUtil.cancelDialog(parent.adapter.menuSelectDialog);
			parent.adapter.notifyDataSetChanged();
			break;
		case 3:
			parent.adapter.feed.setHomeworkAppraise(2);
			Map<String, Object> params3 = new HashMap<String, Object>();
			params3.put("commitId", parent.adapter.feed.getHomeworkCommitId());
			params3.put("level", "2");
			de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.SUBMIT_HOMEWORK_APPRAISAL, params3));
			DialogUtil.cancelDialog(parent.adapter.menuSelectDialog);
			parent.adapter.notifyDataSetChanged();
			break;
		case 4:
			parent.adapter.feed.setHomeworkAppraise(1);
			Map<String, Object> params4 = new HashMap<String, Object>();
			params4.put("commitId", parent.adapter.feed.getHomeworkCommitId());
			params4.put("level", "1");
			de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.SUBMIT_HOMEWORK_APPRAISAL, params4));
			DialogUtil.cancelDialog(parent.adapter.menuSelectDialog);
			parent.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
