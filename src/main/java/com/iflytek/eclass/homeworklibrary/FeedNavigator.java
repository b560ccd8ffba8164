/*
 * Static helpers that turn a tap on a feed item into either an event or a new screen. When isNet
 * is true, both methods post a HIDE_TASK_COMMENT_BOX message on the default EventBus and start
 * nothing. Otherwise openFeedDetail opens the feed detail screen for one feed id.
 * openHomeworkDetail works out a flag from the appraisal value, the due time and the user's role,
 * then opens either the answer card or the question library screen, with ids and the title taken
 * from the two feed models.
 */
package com.iflytek.eclass.homeworklibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.HomeworkCardActivity;
import com.iflytek.eclass.views.HomeworkLibraryActivity;
import com.iflytek.eclass.views.TaskDetailView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedNavigator {

	/**
	 * 打开Feed详情页；isNet为true时只发送事件
	 * @param c
	 */
	public static void openFeedDetail(Context c,boolean isNet,int feedId) {
        
		if(isNet){
			EventBus eventBus = EventBus.getDefault();
			eventBus.post(new Message2(MessageCodes.HIDE_TASK_COMMENT_BOX));
		}
		else{
			Intent intent = new Intent();
			intent.setClass(c, FeedDetailView.class);
			Bundle bundle = new Bundle();
			
			// The int is boxed to an Integer and stored as a Serializable extra under feedId.
			bundle.putSerializable("feedId", feedId);
			intent.putExtras(bundle);
			
			// Needed because c may be a non-Activity Context, and Android refuses to start an
			// activity from such a context without this flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			c.startActivity(intent);
		}
		
	}
	
	/**
	 * 打开作业答案卡或作业题库；isNet为true时只发送事件
	 * @param c
	 * @param f 提供作业提交id、标题和成员ID的Feed
	 * @param s 提供作业id的Feed
	 * @param feedId 2：作业答案卡；3：作业题库
	 * @param dueTime 截止时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static void openHomeworkDetail(Context c,boolean isNet, FeedModel f, FeedModel s, int feedId, String dueTime) {
		
		if(isNet){
			EventBus eventBus = EventBus.getDefault();
			eventBus.post(new Message2(MessageCodes.HIDE_TASK_COMMENT_BOX));
		}
		else{
			int flag = 1;
	    	// A zero appraisal value gives flag 1 and any other value gives flag 2; for example, 0
	    	// gives 1 and 5 gives 2.
	    	if(f.getHomeworkAppraise() == 0){
	    		flag =1;
	    	}else{
	    		flag =2;
	    	}
	    	
			// Current wall-clock time in milliseconds, compared below with the parsed due time.
			long OPERATIONTIME = System.currentTimeMillis();
	    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	
			try {
				//非老师且未到截止时间时，flag 置为 1
			    if(!StringUtils.isEmpty(dueTime)){
					Date dt2 = dateFormat.parse(dueTime);	  
					long TIME = dt2.getTime();
					// Example: a student who opens the item an hour before the due time gets flag
					// 1 even with a nonzero appraisal, while a teacher keeps flag 2.
					if( !(EClassApplication.getApplication().getCurrentUser().getRoleName().equals("teacher")) && (OPERATIONTIME < TIME)){					       
					  flag = 1;
			        }
			   }
		    } catch (ParseException e) {
				// A due time that does not match the pattern is only printed here, so flag keeps
				// the value chosen from the appraisal.
				e.printStackTrace();
			}
			
	    	//判断是作业答案卡还是题库		
			if(feedId == 2) //作业答案卡
			{
				Intent intent = new Intent();
				intent.setClass(c, HomeworkCardActivity.class);
				// The ids are sent as strings: the commit id, title and owner come from f, and the
				// assignment id comes from s.
				intent.putExtra("homework_commit_id", String.valueOf(f.getHomeworkCommitId()));
				intent.putExtra("title", f.getHomeworkAssign().getTitle());
				intent.putExtra("card_flag", flag);
		    	intent.putExtra("student_id", f.getOwner().getUserId());
		    	intent.putExtra("homework_id", String.valueOf(s.getHomeworkAssign().getHomeworkAssignId()));
				// Flag 1 starts for result with REQUEST_CODE_CARD, which requires c to be a
				// TaskDetailView.
				if(flag == 1)
				{
					((TaskDetailView)c).startActivityForResult(intent,TaskDetailView.REQUEST_CODE_CARD);
				}else{
					// Flag 2 starts the screen without waiting for a result, so any Context can be
					// used here.
					c.startActivity(intent);
				}
				
			}
			else if(feedId == 3)
			{				
				// Carries the same extras as the card branch, except that the flag goes under
				// library_flag; a feedId other than 2 or 3 starts nothing.
				Intent intent1 = new Intent();
				intent1.setClass(c, HomeworkLibraryActivity.class);
				intent1.putExtra("homework_commit_id", String.valueOf(f.getHomeworkCommitId()));
				intent1.putExtra("title", f.getHomeworkAssign().getTitle());
				intent1.putExtra("library_flag", flag);
		    	intent1.putExtra("student_id", f.getOwner().getUserId());
		    	intent1.putExtra("homework_id", String.valueOf(s.getHomeworkAssign().getHomeworkAssignId()));
		    	
		    	if(flag == 1)
				{
					((TaskDetailView)c).startActivityForResult(intent1,TaskDetailView.REQUEST_CODE_CARD);
				}else{
					c.startActivity(intent1);
				}
				
			}
		}
		
	}
}
