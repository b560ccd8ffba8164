/*
 * Applies the UploadManager queue messages on its handler thread, so taskQueue, currentTaskId and
 * activeWorker change only there. MSG_ENQUEUE appends a task and posts MSG_NEXT when no worker is
 * active. MSG_NEXT makes the head task current and starts its worker, or resets the manager to
 * idle when the queue is empty.
 */
package com.iflytek.eclass.api;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

class UploadMessageHandler extends Handler {
	final UploadManager manager;

	UploadMessageHandler(UploadManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case UploadManager.MSG_ADD_FIRST: { // add a task at the head of the queue
			UploadManager.UploadTask task = (UploadManager.UploadTask) msg.obj;
			// Inserts without starting anything; the task runs on a later MSG_NEXT.
			manager.taskQueue.add(0, task);
			break;
		}
		case UploadManager.MSG_CLEAR: { // clear the queue
			manager.taskQueue.clear();
			manager.currentTaskId = "-1";
			manager.activeWorker = null;
			
			break;
		}
		case UploadManager.MSG_REMOVE: { // remove a task

			for (Iterator<UploadManager.UploadTask> iter = manager.taskQueue
					.iterator(); iter.hasNext();) {
				UploadManager.UploadTask task = iter.next();
				if (task.getTaskId().equals(String.valueOf(msg.what))) {
					manager.taskQueue.remove(task);
				}
			}
			break;
		}
		case UploadManager.MSG_ENQUEUE: { // enqueue a task
			UploadManager.UploadTask task = (UploadManager.UploadTask) msg.obj;
			manager.taskQueue.add(task);

			if (manager.activeWorker == null) {
				sendEmptyMessage(UploadManager.MSG_NEXT);
			}
			break;
		}

		case UploadManager.MSG_NEXT: { // start the next task
				if (manager.taskQueue.isEmpty()
						|| manager.taskQueue.size() <= 0) {
						manager.currentTaskId = "-1";
						manager.activeWorker = null;
				} else {
					UploadManager.UploadTask task = manager.taskQueue.get(0);
					manager.currentTaskId = task.getTaskId();
					manager.activeWorker = task.getWorker();
					manager.activeWorker.sendEmptyMessage(0);
					// The task leaves the queue as soon as it starts, so the queue holds only
					// waiting tasks.
					manager.taskQueue.remove(task);
				}

			break;
		}
		}
	}
}
