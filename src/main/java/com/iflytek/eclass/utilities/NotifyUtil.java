/*
 * Turns one push message into an optional status-bar notification. The constructor loads the push
 * switches and quiet hours from the SettingInfo preferences. notify then decodes the text, posts
 * an EventBus change event for most types, adds sound and vibration only outside quiet hours,
 * decides per type whether to show anything, and posts the result under id 0 with an unread count
 * in the title. Fields carry state between methods: getData fills mContent, mLeftTime and
 * mLeftTimeType; stepToRemindView and notify both set pushed; the static unreadNum is shared with
 * the receiver, which resets it.
 */
package com.iflytek.eclass.utilities;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.NotifyView;
import com.iflytek.eclass.views.RemindView;
import com.iflytek.utilities.NetworkUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class NotifyUtil {
	
	/** 消息类型：相关提醒 */
	private int MESSAGE_REMIND = 1;
	/** 消息类型：私信 */
	private int MESSAGE_PRIVATE = 2;
	/** 消息类型：成绩 */
	private int MESSAGE_SCORE = 3;
	/** 消息类型：人工点评 */
	private int MESSAGE_APPRAIVE = 4;
	/** 消息类型：评论 */
	private int MESSAGE_COMMENT = 5;
	/** 消息类型：赞 */
	private int MESSAGE_LIKE = 6;
	/** 消息类型：系统消息 */
    private int MESSAGE_SYSTEM = 7;
    /** 消息类型：备注 */
    private int MESSAGE_REMARK = 8;
    /** 消息类型：动态 */
    private int MESSAGE_FEED = 9;
    /** 消息类型：鼓掌 */
    private int MESSAGE_SUPPORT = 10;
    /** 消息类型：老师评论 */
    private int MESSAGE_TEACHER_COMMENT = 11;
    /** 消息类型：备注及评论 */
    private int MESSAGE_TASK_REMARK = 12;
    
    public static NotificationManager notificationManager;
    /**
     * Counts notifications posted since the last reset; notify increments it once for each
     * notification it shows.
     */
    public static int unreadNum = 0;
    /**
	 * 剩余时间类型：1 天；2 小时；3 分钟；4 已截止；-1 解析失败
	 * */
	private int mLeftTimeType = 0;
	private String mContent;
	private String mDeadLine;
	private String mLeftTime;
	
	
    private Context context;
    private SharedPreferences preference;
    private EClassApplication app;
    private boolean isNewMessagePush;
    private boolean isSystemMessagePush;
    private boolean isRelatedMessagePush;
    private boolean isLimitedMessagePush;
    private String limitedStartTime;
    private String limitedEndTime;
    /**
     * Random request codes give each PendingIntent its own identity, so FLAG_UPDATE_CURRENT does
     * not overwrite the extras of an earlier notification's intent.
     */
    private final static Random random = new Random(System.currentTimeMillis());
    
    
	public NotifyUtil(Context context) {
		this.context = context;
		this.app = (EClassApplication)context.getApplicationContext();
		this.preference = context.getSharedPreferences("SettingInfo", Context.MODE_PRIVATE);
		notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Defaults: all three push switches on, quiet hours off, and a quiet window of 22:00 to
		// 08:00 once enabled.
		isNewMessagePush = preference.getBoolean("isNewMessagePush", true);
		isSystemMessagePush = preference.getBoolean("isSystemMessagePush", true);
		isRelatedMessagePush = preference.getBoolean("isRelatedMessagePush", true);
		isLimitedMessagePush = preference.getBoolean("isLimitedMessagePush", false);
		limitedStartTime = preference.getString("startTime", "22:00");
		limitedEndTime = preference.getString("endTime", "08:00");
	}
    /**
     * 判断现在时间是否接收推送
     * @throws ParseException 
     */
    private boolean nowReceivePush(String start,String end) throws ParseException{
    	// The result only decides sound and vibration in notify, not whether a notification
    	// appears.
    	boolean canReceive = true;
    	if (isLimitedMessagePush) {
    		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    		Date starttime = sdf.parse(start);
            Date endtime = sdf.parse(end);
            // Formatting now as HH:mm and parsing it back puts all three times on the same base
            // date, so they compare by time of day.
            Date now = sdf.parse(sdf.format(new Date()));
            // Same-day window such as 09:00 to 17:00: reception is allowed only when now is
            // strictly before start or strictly after end.
            if (starttime.before(endtime)) {
            	canReceive = starttime.after(now) || endtime.before(now);
            }else if (starttime.after(endtime)){
            	// Window crossing midnight such as 22:00 to 08:00: at 12:00, start is after now
            	// and end is before it, so reception stays on; at 23:30, or exactly at 08:00, it
            	// is off. Equal start and end match neither branch, so reception stays on.
            	if (!starttime.after(now) || !endtime.before(now)) {
            		canReceive = false;
            	}
            }
    	}
    	//返回给推送状态赋值
        return canReceive;
    }
    /**解析相关提醒数据*/
    public void getData(String data){
		try {
			JSONObject jsonObject = new JSONObject(data);
			// Expects JSON with content and a deadline in yyyy-MM-dd HH:mm form; characters 11 to
			// 15 are its HH:mm part.
			mContent = jsonObject.getString("content");
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			mDeadLine = jsonObject.getString("deadline").substring(11, 16);
			LogUtil.debug("TEST", "截止时间" + mDeadLine);
			Date deadline = sdf.parse(jsonObject.getString("deadline"));
			Date now = new Date();
			long lt = 0l;
			// Milliseconds until the deadline; negative once it has passed.
			lt = deadline.getTime() - now.getTime();
			
			long day = 24 * 60 * 60 * 1000l;
			long hour = 60 * 60 * 1000l;
			long minute = 60 * 1000l;
			
			// Only the largest non-zero unit is reported: 2 days 5 hours gives "2 天", 90 minutes
			// gives "1 小时", and 30 minutes gives "30 分钟". Under one minute, or past the deadline,
			// falls to type 4 and leaves mLeftTime unset.
			if (lt / day > 0) {
				mLeftTime = ( lt / day) + " 天";
				mLeftTimeType = 1;
			} else if ((lt / hour - (lt / day * 24)) > 0) {
				mLeftTime = ( lt / hour - (lt / day * 24)) + " 小时";
				mLeftTimeType = 2;
			} else if ((lt / minute - (lt / day) * 24 * 60 - (lt / hour - (lt / day * 24)) * 60) > 0) {
				mLeftTime = ( lt / minute - (lt / day) * 24 * 60 - (lt
						/ hour - (lt / day * 24)) * 60) + " 分钟";
				mLeftTimeType = 3;
			} else {
				mLeftTimeType = 4;
			}
			LogUtil.debug("TEST", "时间差" + mLeftTime);
			
		} catch (Exception e) {
			// Any parse or format problem, including a null or non-JSON message, marks the
			// reminder as unusable.
			mLeftTimeType = -1;
			LogUtil.error("ERROR",e.toString());
		}
    }
    
    /** 是否推送消息 */
    boolean pushed = true;

	public void notify(Notification n, int msgType, String msg) throws ParseException {
		String message = NetworkUtil.decode(msg);
		//通知设置
		if (msgType == MESSAGE_REMIND || msgType == MESSAGE_APPRAIVE || msgType == MESSAGE_COMMENT 
				|| msgType == MESSAGE_LIKE || msgType == MESSAGE_SYSTEM || msgType == MESSAGE_REMARK
				|| msgType == MESSAGE_TEACHER_COMMENT || msgType == MESSAGE_SUPPORT || msgType == MESSAGE_SCORE
				|| msgType == MESSAGE_TASK_REMARK){
            // Each listed type (every type except private messages and feeds) announces a
            // new-message change before the push checks, so the event is sent even when no
            // notification follows.
            EventBus.getDefault().post(new Message2(MessageCodes.NEW_MESSAGE_STATE_CHANGED,"new_message"));
		}
		// Icon and lights are set on the caller's object; recoverBuilder below carries them into
		// the rebuilt notification.
		n.icon = R.drawable.icon; // icon
		n.defaults = Notification.DEFAULT_LIGHTS;
		
		//pushed为true推送消息， false不推送消息。默认推送
		boolean canReceive = nowReceivePush(limitedStartTime, limitedEndTime);
		//判断相关提醒类型，是否推送
		if (msgType == MESSAGE_REMIND) {
            //获取MESSAGE的Data中的内容
			getData(message);
			//已截止时不推送
			if (mLeftTimeType == 4) {
				// A deadline that has passed, or is under a minute away, suppresses the reminder.
				pushed = false;
			} else {
				// getData has already run, so a null message shows up here as type -1; invalid
				// reminders return before anything is posted.
				if (message == null || message.equals("") || mLeftTimeType == -1) {
					//pushed为true推送消息， false不推送消息。默认推送为true，当消息不合法，就不推送，防止程序崩溃
					pushed = false;
					return;
				}
				// Sets pushed: on a locked or dark screen the reminder opens RemindView instead of
				// adding a status-bar entry.
				stepToRemindView(message);
				message = mContent;
			}
		}else if (msgType == MESSAGE_TASK_REMARK) {
			// Gson reads feedId and pushContent from the message JSON. The result stays in the
			// field so the intent below can use feedId. A blank push text suppresses the
			// notification; otherwise that text replaces the message.
			taskRemark = new Gson().fromJson(message, new TypeToken<TaskRemarkResult>() {}.getType());
			if (StringUtil.isBlank(taskRemark.getPushContent())) {
				pushed = false;
			} else {
				message = taskRemark.getPushContent();
			}
		} else if (msgType == MESSAGE_SYSTEM) {
			//通知设置isNewMessagePush需要打开并且系统消息也要打开
			pushed = isNewMessagePush && isSystemMessagePush;
		}else if (msgType == MESSAGE_PRIVATE || msgType == MESSAGE_SCORE || msgType == MESSAGE_APPRAIVE 
												|| msgType == MESSAGE_REMARK || msgType == MESSAGE_FEED
												|| msgType == MESSAGE_TEACHER_COMMENT || msgType == MESSAGE_SUPPORT 
												|| msgType == MESSAGE_TASK_REMARK){
			
			//通知设置isNewMessagePush和isRelatedMessagePush需要同时打开才推送
			pushed = isNewMessagePush && isRelatedMessagePush;
		} else {
			// Comments, likes and unknown types are never shown.
			pushed = false;
		}
		
        //nowReceivePush判断是否在允许的时间段内，决定是否有声音和振动
		if (canReceive) {
			// Added only outside the quiet window, or always when quiet hours are off.
			n.defaults |= Notification.DEFAULT_SOUND;
			n.defaults |= Notification.DEFAULT_VIBRATE;
		}
		
		if (pushed) {
			Intent intent = new Intent();
            // A shown notification cancels itself when tapped.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
			n.when = System.currentTimeMillis();
            n.tickerText = Html.fromHtml(message);
            if(msgType == MESSAGE_FEED){
                intent.setClass(context, NotifyView.class);
            } else{
            	if (msgType == MESSAGE_TASK_REMARK) {
            		// The task-remark intent gets NotifyView as its target only when feedId is
            		// non-blank; a feedId that is not an integer is passed as -1.
            		if (!StringUtil.isBlank(taskRemark.getFeedId())) {
            			try {
            				int feedId = Integer.parseInt(taskRemark.getFeedId());
    						intent.putExtra("feedId", feedId);
    					} catch (Exception e) {
    						intent.putExtra("feedId", -1);
    					}
            			intent.setClass(context, NotifyView.class);
            		}
            	} else {
            		intent.setClass(context, NotifyView.class);
            	}
            }
			intent.putExtra("type", msgType);//后期判断跳转
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //如果该Activity在全局应用的堆栈中已经存在，直接返回最上层的实例，不再重新创建新的实例  
			PendingIntent contentIntent = PendingIntent.getActivity(context, random.nextInt(), intent,PendingIntent.FLAG_UPDATE_CURRENT);
			// Incremented before the title is built, so the first notification reads (1).
			unreadNum++;
			if (msgType == MESSAGE_REMIND) {
				// recoverBuilder turns the fields already set on n into a builder, which then adds
				// the title, text and tap intent. Reminders show the remaining time in the title
				// instead of the unread count.
				n = Notification.Builder.recoverBuilder(context, n).setContentTitle(
									context.getResources().getString(R.string.app_name) + "       时间还剩 " + mLeftTime)
									.setContentText(Html.fromHtml(message)).setContentIntent(contentIntent).build();
			} else {
				n = Notification.Builder.recoverBuilder(context, n).setContentTitle(context.getResources().getString(R.string.app_name) + "("+ (unreadNum>=1 ? unreadNum:1) +")").setContentText(Html.fromHtml(message)).setContentIntent(contentIntent).build();
			}
			// A fixed id of 0 makes each new notification replace the previous one, so the title's
			// count is what tells how many arrived.
			notificationManager.notify(0, n);
			
            // Sent only for score, appraisal and remark messages that were actually shown.
            if (msgType==MESSAGE_SCORE || msgType==MESSAGE_APPRAIVE ||msgType==MESSAGE_REMARK ){
                EventBus.getDefault().post(new Message2(MessageCodes.ASSESSMENT_NOTICE_RECEIVED,msgType));
            }
		}
	}
	
	/**
	 * Starts empty and is replaced whenever a task remark arrives.
	 */
	TaskRemarkResult taskRemark = new TaskRemarkResult();
	
	class TaskRemarkResult {
		
		public String feedId;
		public String pushContent;
		public String getFeedId() {
			return feedId;
		}
		public String getPushContent() {
			return pushContent;
		}
		public void setFeedId(String feedId) {
			this.feedId = feedId;
		}
		public void setPushContent(String pushContent) {
			this.pushContent = pushContent;
		}
		
		
	}
    
	/**
	 * @接口功能说明 判断是不是锁屏，再进行跳转
	 * @param message
	 *            [入参1 String message]
	 * @returnType void
	 */
	public void stepToRemindView(String message) {
		KeyguardManager kgMgr = (KeyguardManager) context
				.getSystemService(context.KEYGUARD_SERVICE);
		PowerManager powerManager = (PowerManager) context
				.getSystemService(context.POWER_SERVICE);
		boolean isScreenOn = powerManager.isScreenOn(); // 判断是否点亮
		LogUtil.debug("XIAOXI:", "判断锁屏:"
				+ kgMgr.inKeyguardRestrictedInputMode() + "点亮?" + isScreenOn);
		// 如果锁屏或者关屏，则跳转至RemindView
		if (kgMgr.inKeyguardRestrictedInputMode() || !isScreenOn) {
			LogUtil.debug(
					"跳转到RemindView",
					""
							+ (app.getRemindViewCreate() != null));
			// Any RemindView already open is finished first, so only the newest reminder is on
			// screen.
			if (app.getRemindViewCreate() != null) {
				app.getRemindViewCreate().finish();
			}
			Intent intent = new Intent(context, RemindView.class);
			intent.putExtra("message", message);
			// NEW_TASK lets startActivity run from a non-activity context such as the receiver's.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// Suppresses the status-bar entry. With the screen on and unlocked, the reminder is
			// posted normally instead.
			pushed = false;
		} else {
			pushed = true;
		}
	}
	
}
