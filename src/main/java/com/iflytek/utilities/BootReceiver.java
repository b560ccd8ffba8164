package com.iflytek.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 开机后启动后台服务
 */
public class BootReceiver extends BroadcastReceiver {

	public final static String BOOT_ACTION = "android.intent.action.BOOT_COMPLETED";
	private int intervalSeconds = 300;
	AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	public void cancelAlarm() {
		this.alarmManager.cancel(this.pendingIntent);
	}

	public void startAlarm() {
		final long triggerAt = SystemClock.elapsedRealtime();
	    // The first alarm fires immediately, then repeats every 300 000 ms (300 s), waking the
	    // device.
	    alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, intervalSeconds * 1000, pendingIntent);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Only the boot broadcast starts the service. It is started by action name within the app's
		// own package, so the service must declare a matching intent filter; without one nothing starts.
		if (intent.getAction().equals(BootReceiver.BOOT_ACTION)) {
			final Intent startintent = new Intent();
			startintent.setAction("com.iflytek.utilities.BackGroundService");
			startintent.setPackage(context.getPackageName());
			context.startService(startintent);
		}
	}
}
