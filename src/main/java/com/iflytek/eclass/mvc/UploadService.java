/*
 * Android service that queues file uploads in a static map mirrored in a FinalDb database and
 * sends each file over a raw socket. onCreate must run first, because it sets the static app and
 * db used by addTask, getAllTask and the workers. It then starts a loop thread that every 500 ms
 * starts any task in the waiting state. A worker sends a header line, reads back an upload id and
 * resume position, and streams the file from there. It then either removes the task, moves on to
 * the task's next file, or records a stop or failure. Tasks that other screens add, stop or resume
 * talk to the loop only through task state.
 */
package com.iflytek.eclass.mvc;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.IBinder;

import com.google.gson.Gson;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.events.EventMessage;
import com.iflytek.eclass.models.UploadTaskModel;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.StreamTool;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * 上传Service
 *
 */
public class UploadService extends Service implements Runnable {

	/**
	 * Only the host part is used; the port is fixed at 23000 where the socket is opened.
	 */
	private final static String serverUrl = "http://upload.example";

	private static EClassApplication app;
	
	private static String TAG = "UploadService";
	
	private static FinalDb db = null;//数据库
	/**
	 * Keyed by database id. Lookups, inserts and removals lock on the map itself, but task fields
	 * are changed outside that lock.
	 */
	private static HashMap<Integer, UploadTaskModel> taskHashMap = new HashMap<Integer, UploadTaskModel>();
	/**
	 * Raised in startTask and lowered when a task finishes, stops part-way or fails; it is a plain
	 * static int with no lock.
	 */
	private static int uploadingCount = 0;
	public static final int MAX_TASK_COUNT = 3;//最大同时传输数
	
	public static final int STATE_WAITING = 1;//等待
	public static final int STATE_UPLOADING = 2;//传输中
	public static final int STATE_STOPED = 3;//暂停
	public static final int STATE_ERROR = 4;//失败
	public static final int STATE_FINISHED = 5;//成功
	
	public static final int ANNEX_PIC = 1;//文件类型：pic
	public static final int ANNEX_MOV = 2;//文件类型：mov
	public static final int ANNEX_WAV = 3;//文件类型：wav
	public static final int ANNEX_OTH = 4;//文件类型：other
	
    // Notification Actions  
    static NotificationManager mNotificationManager;  
	
	/***
	 * 静态方法，退出APP的时候，停止后台上传服务
	 * @param context
	 */
	public static void exitApp(Context context){
		Intent intentUpload = new Intent(context, UploadService.class);
		context.stopService(intentUpload);
	}
	
	/***
	 * 根据taskId查找任务
	 * @param taskId
	 * @return
	 */
	public static UploadTaskModel findTaskById(int taskId) {
		synchronized (taskHashMap) {
			return taskHashMap.get(taskId);
		}
	}
	
	/***
	 * 根据feedId查找任务ID
	 * @param feedId
	 * @return 任务ID，未找到时为0
	 */
	public static int findTaskByFeedId(int feedId) {
		synchronized (taskHashMap) {
		Iterator iterator = taskHashMap.keySet().iterator();
		while(iterator.hasNext()){
			Object key = iterator.next();
			if(String.valueOf(feedId).equals(taskHashMap.get(key).getFeedId())){
				return taskHashMap.get(key).getId();
			}
		}
		}
		return 0;
	}
	
	/***
	 * 从数据库中取当前用户的任务
	 */
	public static void getAllTask(){
		try {
			ArrayList<UploadTaskModel> taskList = (ArrayList<UploadTaskModel>) (ArrayList) db.findAllByWhere(
					UploadTaskModel.class, "uid = " + DatabaseUtils.sqlEscapeString(app.getCurrentUser().getUserId()), "createDate desc");
			for(UploadTaskModel task : taskList){
				task.setState(STATE_WAITING);
				synchronized (taskHashMap) {
					taskHashMap.put(task.getId(), task);
				}
			}
		}catch (Exception e){				
		}
	}
	
	/*
	 * 开始上传任务
	 * 
	 */
	private void startTask(int taskId) {
		EventBus.getDefault().post(new EventMessage(MessageCodes.UPLOAD_TASK_STARTED, findTaskById(taskId).getFeedId()));
		LogUtil.debug(TAG, "startTask begin");
		// startTask calls run() rather than start(), so the upload runs on the calling loop thread
		// and this method blocks until the file ends.
		uploadingCount += 1;
		findTaskById(taskId).setState(STATE_UPLOADING);
		new UploadThread(taskId, findTaskById(taskId)).run();
		LogUtil.debug(TAG, "startTask end");
		
	}
	
	/*
	 * 删除任务
	 * 
	 */
	private void deleteTask(int taskId) {
		// Checks whether the current file is the last one: for "a,b,c" at index 2, 3 <= 3
		// completes the task, while at index 0 the else branch sends the next file. Only the
		// completion branch frees the uploading slot, so a multi-file task keeps its slot across
		// files.
		if (findTaskById(taskId).getAddress().split(",").length <= findTaskById(taskId).getAddressIndex() + 1) {
			EventBus.getDefault().post(new EventMessage(MessageCodes.UPLOAD_TASK_COMPLETED, findTaskById(taskId).getFeedId()));
			db.deleteByWhere(UploadTaskModel.class, "id = " + taskId);
			synchronized (taskHashMap) {
				taskHashMap.remove(taskId);
			}
			uploadingCount -= 1;
		} else {
			updateTask(taskId);
		}
	}
	/*
	 * 更新任务
	 * 
	 */
	private void updateTask(int taskId) {
		// Persists the advanced index before sending, so a reload resumes at the new file.
		// Resetting uploadId makes the next header carry uploadid=0 instead of the previous file's
		// id. Each further file nests another run call inside this one.
		findTaskById(taskId).setAddressIndex(findTaskById(taskId).getAddressIndex() + 1);
		findTaskById(taskId).setUploadId(0);
		db.update(findTaskById(taskId));
		new UploadThread(taskId, findTaskById(taskId)).run();
	}
	
	/**
	 * 上传工作线程
	 */
	private final class UploadThread extends Thread {

		private int id;
		private UploadTaskModel task;
		
		public UploadThread(int taskId, UploadTaskModel task) {
			this.id = taskId;
			this.task = task;
		}

		@Override
		public void run() {
			Socket socket = null;
			OutputStream outStream = null;
			PushbackInputStream inStream = null;
            RandomAccessFile fileOutStream = null;
			try {
				//取上传地址（可逗号分割）
				String uploadUrl = task.getAddress().split(",")[task.getAddressIndex()];
				File uploadFile = new File(uploadUrl);
				// Tells the server through end=true that this is the task's last file.
				boolean isEnd = task.getAddress().split(",").length <= task.getAddressIndex() + 1;//是否为最后一个上传文件
				//url请求参数
				Map params = new HashMap();
				// Maps WAV to 1 and MOV to 2; pictures and other types stay 0.
				int annex = 0;
				switch (task.getAnnex()) {
					case ANNEX_WAV:
						annex = 1;
						break;
					case ANNEX_MOV:
						annex = 2;
						break;
				}
				params.put("attachType", annex);
				params.put("duration", task.getLength());
				String attchInfo = new Gson().toJson(params);
				// One header line ending in CRLF, e.g.
				// "filelength=2048;filename=a.jpg;uploadid=0;originalId=7;originalType=feed;attchInfo={...};end=true".
				String head = "filelength=" + uploadFile.length() +
						";filename=" + uploadFile.getName() +
						";uploadid=" + task.getUploadId() +
						";originalId=" + task.getFeedId() +
						";originalType=feed" +
						";attchInfo=" + attchInfo + 
						";end=" + isEnd + "\r\n";

                socket = new Socket(URI.create(serverUrl).getHost(), 23000);
                outStream = socket.getOutputStream();
                outStream.write(head.getBytes());

                inStream = new PushbackInputStream(socket.getInputStream());
                // Expects ';'-separated pairs and takes the text after the first '=' of the first
                // two, e.g. "uploadid=17;position=1024" gives 17 and 1024. A reply with fewer
                // items throws and lands in the failure handler.
                String response = StreamTool.readLine(inStream);
                String[] items = response.split(";");
                String uploadId = items[0].substring(items[0].indexOf("=") + 1);
                String position = items[1].substring(items[1].indexOf("=") + 1);
				task.setUploadId(Integer.valueOf(uploadId));
				// Saving the server's id lets a later resume send it in the header instead of
				// starting a new upload.
				db.update(findTaskById(task.getId()));
				
               //读取文件
                fileOutStream = new RandomAccessFile(uploadFile,"r");
                // Skips the bytes the server reports it already has.
                fileOutStream.seek(Integer.valueOf(position));
                byte[] buffer = new byte[1024];
                int len = -1;
                // Starts from the resume position so the final count can be compared with the
                // whole file length.
                int length = Integer.valueOf( position );  
                while ((len = fileOutStream.read(buffer)) != -1){  
                    // Checked before each 1024-byte chunk, so stopTask takes effect within one
                    // chunk.
                    if (findTaskById(id).getState() != STATE_UPLOADING) {
                        break;
                    }
                    outStream.write(buffer, 0 , len);
                    length += len;
                }
                fileOutStream.close();
                outStream.close();
                inStream.close();
                socket.close();

                // Equal only when every byte has been sent, e.g. position 1024 plus 3072 streamed
                // bytes for a 4096-byte file. Otherwise the loop was stopped part-way, and only
                // the slot is freed.
                if( length == uploadFile.length() ){
                    deleteTask(id);
                } else {
                	uploadingCount -= 1;
                }
            } catch (Exception ex) {
                //改变状态
                LogUtil.error(TAG, "失败：" + ex.toString());
            	ex.printStackTrace();
            	// The polling loop only restarts waiting tasks, so a failed task stays idle until
            	// resumeTask.
            	findTaskById(id).setState(STATE_ERROR);
            	uploadingCount -= 1;
            	EventBus.getDefault().post(new EventMessage(MessageCodes.UPLOAD_TASK_FAILED, findTaskById(id).getFeedId()));
                try {
                    if (fileOutStream != null) fileOutStream.close();
                    if (outStream != null) outStream.close();
                    if (inStream != null) inStream.close();
                    if (socket != null) socket.close();
                } catch (Exception e) {
                }
            }
		}
	}
	/*
	 * 添加任务
	 */
	public static void addTask(int uploadId, String feedId, String commentId, int annex, ArrayList<String> address, String content, long length) {
		LogUtil.debug(TAG, "AddTask begin");
		UploadTaskModel task = new UploadTaskModel();
		task.setUid(app.getCurrentUser().getUserId());
		task.setState(STATE_WAITING);
		task.setUploadId(uploadId);
		task.setFeedId(feedId);
		task.setCommentId(commentId);
		task.setAnnex(annex);
		task.setLength(length);
		String taskAddress = "";
		long maxSize = 0;
		for (int i = 0; i < address.size(); i++) {
			taskAddress += address.get(i);
			if (i < address.size() - 1) {
				taskAddress += ",";
			}
			try {
				File file = new File(address.get(i));
				maxSize += file.length();//累加总大小
			}catch (Exception e) {
			}
		}
		task.setAddress(taskAddress);
		task.setAddressIndex(0);
		task.setContent(content);
		task.setMaxSize(maxSize);
		task.setNowSize(0);
		db.save(task);
		synchronized (taskHashMap) {
			taskHashMap.put(task.getId(), task);
		}
		LogUtil.debug(TAG, "AddTask end");
		EventBus.getDefault().post(new EventMessage(MessageCodes.UPLOAD_TASK_QUEUED, task));
	}
	/**
	 * Setting waiting is enough for the polling loop to pick the task up again; an unknown id
	 * gives null here and throws.
	 */
	public static void resumeTask(int taskId) {
		LogUtil.debug(TAG, "重传" + taskId);
		findTaskById(taskId).setState(STATE_WAITING);
		EventBus.getDefault().post(new EventMessage(MessageCodes.UPLOAD_TASK_QUEUED, findTaskById(taskId)));
	}
	/**
	 * Only flags the task; a running worker notices at its next chunk.
	 */
	public static void stopTask(int taskId) {
		findTaskById(taskId).setState(STATE_STOPED);
	}
	/**
	 * Returns the live map, so callers that iterate it should lock on it as this class does.
	 */
	public static HashMap<Integer, UploadTaskModel> getTaskHashMap(){
		return taskHashMap;
	}
	/**
	 * Volatile because onCreate and onDestroy write it on the main thread while the loop thread
	 * reads it.
	 */
	private volatile boolean running = false;

	public static int getUploadingCount(){
		return uploadingCount;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can be started but not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = (EClassApplication)getApplicationContext();
		// The database is created once per process because db is static. The directories are made
		// first so the file can be created under external storage.
		if (db == null) {
			File file = new File(Environment.getExternalStorageDirectory() + "/iflytek/");
			if(!file.exists()){
				file.mkdirs();
			}
			file = new File(Environment.getExternalStorageDirectory() + "/iflytek/EClass/");
			if(!file.exists()){
				file.mkdirs();
			}
			db = FinalDb.create(this.getApplicationContext(), Environment.getExternalStorageDirectory() + "/iflytek/EClass/upload.db");		
		}
		mNotificationManager = (NotificationManager) this.getSystemService( Context.NOTIFICATION_SERVICE );  
		// Set before the thread starts so the loop condition holds on its first check.
		running = true;
		new Thread(this).start();
	}
	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public void run() {
		// The loop ends for good once running is false or three uploads are counted at the same
		// moment.
		for (; running && uploadingCount < MAX_TASK_COUNT; ) {
			// 遍历副本，上传完成时会从taskHashMap中删除任务
			HashMap<Integer, UploadTaskModel> snapshot;
			synchronized (taskHashMap) {
				snapshot = new HashMap<Integer, UploadTaskModel>(taskHashMap);
			}
			for (Map.Entry<Integer, UploadTaskModel> entry : snapshot.entrySet()) {  
				int key = Integer.valueOf(entry.getKey().toString());
	       	     // startTask blocks, so waiting tasks in one pass upload one after another.
	       	     if(entry.getValue().getState() == STATE_WAITING){
	       	    	 startTask(key);
	       	     }
	        }
			try {
				// Waits 500 ms between passes so the loop does not spin while nothing is waiting.
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
