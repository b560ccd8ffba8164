/*
 * Relays the activity's create, start, stop and destroy callbacks to registered listeners, each
 * after the framework's own handling through super. Listeners are notified in the order they were
 * added. The adapter supplies empty bodies so a listener overrides only the events it needs.
 */
package com.iflytek.utilities.camera;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class MonitoredActivity extends Activity {

	private final ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();

	public interface ActivityListener {
		public void onActivityCreated(MonitoredActivity activity);

		public void onActivityDestroyed(MonitoredActivity activity);

		public void onActivityStarted(MonitoredActivity activity);

		public void onActivityStopped(MonitoredActivity activity);
	}

	/**
	 * 添加监听者
	 * 
	 * @param listener
	 */
	public void addListener(ActivityListener listener) {
		// Duplicates, judged by equals, are ignored so a listener is not notified twice.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 删除监听者
	 * 
	 * @param listener
	 */
	public void removeListener(ActivityListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only listeners registered before this loop get onActivityCreated; one added in a
		// subclass's onCreate after super.onCreate misses it.
		for (ActivityListener listener : listeners) {
			listener.onActivityCreated(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Listeners should not add or remove themselves inside a callback, since changing the
		// ArrayList during the for-each can throw ConcurrentModificationException.
		for (ActivityListener listener : listeners) {
			listener.onActivityDestroyed(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (ActivityListener listener : listeners) {
			listener.onActivityStarted(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (ActivityListener listener : listeners) {
			listener.onActivityStopped(this);
		}
	}

	public static class ActivityListenerAdapter implements ActivityListener {

		@Override
		public void onActivityCreated(MonitoredActivity activity) {
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
		}

		@Override
		public void onActivityStarted(MonitoredActivity activity) {
		}

		@Override
		public void onActivityStopped(MonitoredActivity activity) {
		}
	}
}
