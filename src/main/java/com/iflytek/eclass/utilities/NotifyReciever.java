/*
 * Handles push broadcasts. A custom JPush message is parsed from JSON into a type and text and
 * handed to a new NotifyUtil, which decides whether and how to notify. A delete action clears the
 * shared unread count.
 */
package com.iflytek.eclass.utilities;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.iflytek.eclass.mvc.EClassApplication;

import de.greenrobot.event.EventBus;

public class NotifyReciever extends BroadcastReceiver {
    private EClassApplication app;
    private Context context;
    private Notification n = null;
	@Override
	public void onReceive(Context context, Intent intent) {
        // Any failure in the cast or the EventBus registration is ignored, so message handling
        // still runs.
        try{
        this.context=context;
        this.app = (EClassApplication)context.getApplicationContext();
        EventBus.getDefault().register(context);
            }
		catch (Exception e)
		{}
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String string = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			LogUtil.debug("TAG",string);
			try {
				Gson gson = new Gson(); 
				// Gson fills type and message from JSON keys of the same names. Errors from
				// parsing or from notify, including a null payload, are only printed.
				Message message = gson.fromJson(string, Message.class);
				NotifyUtil notifyUtil = new NotifyUtil(context);
                // The notification object is kept on this receiver instance and reused if the same
                // instance receives again.
                if(n == null){
                    n = new Notification();
                }
                notifyUtil.notify(n, message.type, message.message);
			} catch (Exception e) {
				e.printStackTrace();
			}     
		} else if ("android.intent.action.DELETE".equals(intent.getAction())){
			// Resets the counter that NotifyUtil shows in notification titles, so the next
			// notification starts again at 1.
			NotifyUtil.unreadNum = 0;
		}
	}
	
	class Message {
		public int type;
		public String message;
	}


}
