/*
 * Runs uploads as a queue of tasks, one task at a time, on the Looper thread its handlers bind to.
 * startUpload wraps the file map, slot list and callback in an UploadWorker, tags it with a random
 * id and posts MSG_ENQUEUE, and UploadMessageHandler starts the head task by messaging its worker.
 * Each worker message uploads one slot, and the reply callback sends the next message. When no
 * slots remain, the worker posts MSG_NEXT. currentTaskId, activeWorker, taskQueue and requestTag
 * are shared with those classes.
 */
package com.iflytek.eclass.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.eclass.api.okhttp.HttpClient;
import com.iflytek.eclass.api.okhttp.request.OkHttpRequest;
import com.iflytek.eclass.callback.UploadCallback;
import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("HandlerLeak")
public class UploadManager {
	static final String TAG=UploadManager.class.getSimpleName(); 
	private UploadWorker worker;
	/**
	 * Tag of the latest OkHttp request; cancel passes it to HttpClient.cancelTag, so only the most
	 * recent request can be stopped.
	 */
	private Object requestTag;
	static final int MSG_NEXT = 1;
	static final int MSG_ADD_FIRST = MSG_NEXT + 1;
	static final int MSG_CLEAR = MSG_ADD_FIRST + 1;
	static final int MSG_REMOVE = MSG_CLEAR + 1;
	static final int MSG_ENQUEUE = MSG_REMOVE + 1;
	/**
	 * Built with the no-argument Handler constructor, so the first getInstance call must come from
	 * a thread with a Looper. All queue changes then run on that thread.
	 */
	private Handler handler = new UploadMessageHandler(this);
	List<UploadTask> taskQueue = new LinkedList<UploadTask>();
	public enum UploadMode {SYNCUPLOAD,ASYNCUPLOAD}
	public static UploadMode uploadMode = UploadMode.ASYNCUPLOAD;
	String currentTaskId = "-1";
	UploadWorker activeWorker;
	private UploadManager(){
	}
	
	private static UploadManager instance;
	public static UploadManager getInstance(){
		if(instance == null){
			instance = new UploadManager();
		}
		return instance;
	}
	
	public synchronized String startUpload(List<UploadFileInfos> beforeUploadInfos,Map<String, File> files,UploadCallback callback,UploadManager.UploadMode uploadMode ){
		if (taskQueue == null) {
			return  "-1";
		}
		// The mode is stored in a static field, so the last call sets it for every task.
		UploadManager.uploadMode = uploadMode;
		worker = new UploadWorker(files, beforeUploadInfos,callback);
		String id = UUID.randomUUID().toString();
		UploadTask task = new UploadTask(id, worker);
		// Enqueueing goes through the handler so the queue changes only on the handler thread. The
		// task starts at once only when no worker is active.
		handler.obtainMessage(MSG_ENQUEUE, task).sendToTarget();
		return id;
		
	}
	
	/**
	 * Cancels the active upload and clears the task queue.
	 * */
	public synchronized boolean cancelUpload(boolean all) {
		if (activeWorker != null) {
			currentTaskId = "-1";
			activeWorker.cancel(true);
			activeWorker = null;
			taskQueue.clear();
			// Also drops pending ENQUEUE and NEXT messages, so tasks posted but not yet queued do
			// not start.
			handler.removeCallbacksAndMessages(null);

		}
		return true;
	}
	class UploadWorker extends Handler{

		private Map<String, File> files = new HashMap<String,File>();
		private List<UploadFileInfos> beforeInfos = new ArrayList<UploadFileInfos>();
		/**
		 * Count of slots still to upload; the slot at index remaining - 1 is sent next, so slots
		 * go from last to first.
		 */
		private int remaining = 0;
		private boolean cancelled = false;
		String ip;
		String params;
		UploadCallback listener;
		public UploadWorker(Map<String, File> files,List<UploadFileInfos> beforeInfos,UploadCallback callback) {
			this.files = files;
			this.beforeInfos = beforeInfos;
			// With 3 slots, the first message sends slot 2, then slots 1 and 0 follow. The fourth
			// message finds remaining at 0 and ends the task.
			this.remaining = beforeInfos.size();
			this.listener = callback;
		}
		
		/**
		 * Audio and video files are streamed as they are. Any other file is compressed in memory
		 * to the screen size before upload. Headers come from the params string.
		 */
		private void uploadFile(final String host,final File uploadFile,final String params) {
			Map<String, String> headers_filemd5 = NetworkUtil
					.parseHeaders(params);
			try {	
				
				InputStream inputStream = null;
				String fileName = uploadFile.getName();
				if (fileName.endsWith(".mp3")||fileName.endsWith(".spx")||fileName.endsWith(".mp4")) {//audio and video
					inputStream = new FileInputStream(uploadFile);
				}else {
					int[] screen = NetworkUtil.getScreenSize();
					
					inputStream = new ByteArrayInputStream(
							NetworkUtil.compressImage(uploadFile.getAbsolutePath(),
									screen[0], screen[1]));
				}
				if (requestTag != null) {
					requestTag = null;
				}

				requestTag = new Object();

				new OkHttpRequest.Builder()
						.setUrl(host)
						.setHeaders(headers_filemd5)
						.setTag(requestTag)
						.setStreams(
								new Pair<String, InputStream>("file",
										inputStream))
						.enqueueStream(new UploadResponseCallback(this, uploadFile));

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// An unreadable file is skipped by posting the next message to this worker.
				sendEmptyMessage(0);
			}
		}
		
		public int getRemaining() {
			return remaining;
		}
		
		public void cancel(boolean byButton) {
			// Zeroing remaining makes the next worker message take the finishing branch instead of
			// uploading another slot.
			this.remaining = 0;
			if (requestTag != null) {
				HttpClient.getInstance().cancelTag(requestTag);
			}
		}
		
		UploadFileInfos currentFile ;

		@Override
		public void handleMessage(Message msg) {
			if (getRemaining() > 0 && (!cancelled)) {
				currentFile = beforeInfos
						.get(remaining - 1);
				String key = "" ;
				if (currentFile.getFileName()!=null) {
					key = currentFile.getFileName();
				}
				// A slot whose file name is empty or absent from the map is skipped by posting
				// another message, without any request.
				if (!TextUtils.isEmpty(key)&&files.containsKey(key)) {
					ip = currentFile.getBeforeInfo().getHost();
					params = currentFile.getBeforeInfo().getParams();
					uploadFile(ip, files.get(key), params);
					listener.onUploadSuccess(currentFile, ip, params);
				} else {
					sendEmptyMessage(0);
				}
				// Runs right after the request is queued and before its reply arrives, so the
				// reply's message sees the lowered count.
				remaining--;
			} else if (!cancelled) {
				handler.sendEmptyMessage(MSG_NEXT);
				listener.onCancel();
			}
		}
	}
	/**
	 * Uploads the files to the slots of the beforeinfo reply, matched by file name, one task at a
	 * time.
	 */
	public String uploadFiles(Context context, List<UploadFileInfos> uploadInfos, List<File> files, UploadCallback listener) {
		Map<String, File> fileMap = new HashMap<String, File>();
		for (File f : files) {
			// Files with the same name collapse to one entry, and the last one in the list wins.
			fileMap.put(f.getName(), f);
		}
		return startUpload(uploadInfos, fileMap, listener, UploadMode.ASYNCUPLOAD);
	}

	/**
	 * Reads a beforeinfo reply the same way as ApiHttpManager.parseResponse.
	 */
	public Map<String, Object> parseResult(String content, List<File> uploadFiles) {
		return ApiHttpManager.getInstance().parseResponse(content, uploadFiles);
	}

	/**
	 * Posts the beforeinfo form; dropped when offline.
	 */
	public void post(String url, RequestParams params, TextHttpResponseHandler responseHandler) {
		ApiHttpManager.getInstance().post(url, params, responseHandler);
	}

	/**
	 * A cancelled upload stops the running task and clears the queue.
	 */
	public synchronized void setCancelled(boolean cancelled) {
		if (cancelled) {
			cancelUpload(true);
		}
	}

	public synchronized String getCurrentTaskId(){
		return currentTaskId;
	}
	public synchronized UploadWorker getActiveWorker(){
		return activeWorker;
	}
	public class UploadTask{
		private String taskId;
		private UploadWorker worker;
		public UploadTask(String taskId, UploadWorker worker) {
			this.taskId = taskId;
			this.worker = worker;
		}
		public String getTaskId() {
			return taskId;
		}
		public void setWorker(UploadWorker worker) {
			this.worker = worker;
		}
		public void setTaskId(String taskId) {
			this.taskId = taskId;
		}
		public UploadWorker getWorker() {
			return worker;
		}
	}
}
