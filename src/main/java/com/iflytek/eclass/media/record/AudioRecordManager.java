/*
 * Records audio into an AAC file and reports the peak level, the duration and the saved path to a
 * ProgressCallback. Public calls and recorder engine callbacks are turned into Handler messages,
 * so engine control and every callback to the caller run on the thread that first called
 * getInstance. The engine calls onStart, which opens the file writer and posts the start time. It
 * then calls onRecordData for each buffer, and finally onFinished or onError, which close the
 * writer and post the end. The path, callback, writer and start time are shared fields that hold
 * one recording at a time.
 */
package com.iflytek.eclass.media.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.ProgressCallback;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.recinbox.bl.file.AacFileWriter;
import com.iflytek.recinbox.bl.record.RecordListener;
import com.iflytek.recinbox.bl.record.RecordTask;
import com.iflytek.recinbox.bl.record.RecorderManager;

import java.io.IOException;

/**
 * 录音管理类
 * 
 */
public class AudioRecordManager implements RecordListener {

	public static final String TAG = "AudioRecordManager";

	private static AudioRecordManager instance;

	private String dirPath = "";
	private String fileName = "";
	private ProgressCallback callback;
	private RecorderManager    recorder;                       // 实际录音引擎
	private Context            context;
	private Handler            handler;
	private long               startTime;
	/**
	 * Null outside a recording; onRecordData writes to the file only while it is set.
	 */
	private AacFileWriter      encoder;

	private final static int MSG_START_RECORD    = 10;
	private final static int MSG_STOP_RECORD     = 11;
	private final static int MSG_RECORD_DATA     = 12;
	private final static int MSG_RECORD_START    = 13;
	private final static int MSG_RECORD_ERROR    = 14;
	private final static int MSG_RECORD_FINISH   = 15;

	private AudioRecordManager() {
		recorder = RecorderManager.getInstance();
		handler  = new RecordMessageHandler(this);
		context  = EClassApplication.getApplication();
	}

	public static AudioRecordManager getInstance() {
		if (instance == null) {
			instance = new AudioRecordManager();
		}
		return instance;
	}

	/**
	 * Maps each message code to the matching private step, running it on the Looper of the thread
	 * that built this handler.
	 */
	private class RecordMessageHandler extends Handler {
		public AudioRecordManager outter;

		@SuppressLint("HandlerLeak")
		public RecordMessageHandler(AudioRecordManager audioRecordManager) {
			outter = audioRecordManager;
		}

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MSG_START_RECORD:
				outter.startRecord();
				break;
			case MSG_STOP_RECORD:
				outter.setRecording("录音停止", true);
				break;
			case MSG_RECORD_DATA:
				outter.notifyVolume(msg.arg1);
				break;
			case MSG_RECORD_START:
				outter.markStartTime((RecordTask) msg.obj);
				break;
			case MSG_RECORD_ERROR:
				outter.onRecordError(msg.arg1);
				break;
			case MSG_RECORD_FINISH:
				outter.notifyRecordEnd();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 开始录音
	 * 
	 * @param dirPath
	 * @param fileName
	 * @param callback
	 */
	public void start(String dirPath, String fileName, ProgressCallback callback) {
		// dirPath and fileName are joined with no separator, so dirPath must end with one, e.g.
		// "/sdcard/rec/" + "a.aac".
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(dirPath)) return;
		this.fileName = fileName;
		this.dirPath  = dirPath;
		this.callback = callback;
		handler.sendEmptyMessage(MSG_START_RECORD);
	}

	/**
	 * 停止录音
	 */
	public void stop() {
		// Posts the stop only while the engine reports that it is recording.
		if (recorder.isRecording()) {
			handler.sendEmptyMessage(MSG_STOP_RECORD);
		}
	}

	/**
	 * 是否正在录音
	 */
	public boolean isRecording() {
		return recorder.isRecording();
	}

	/**
	 * 音频能量回调
	 */
	private void notifyVolume(int maxAmplitude) {
		callback.onProgress(maxAmplitude);
	}

	/**
	 * 记录开始录音时间
	 */
	private void markStartTime(RecordTask recordTask) {
		startTime = System.currentTimeMillis();
	}

	/**
	 * 结束录音
	 */
	private void setRecording(String abort, boolean isStop) {
		// A normal stop keeps this as listener so that onFinished still reports the file; the
		// error path passes null.
		if (isStop) {
			recorder.stopRecord(this);
		} else {
			recorder.stopRecord((RecordListener)null);
		}
	}

	/**
	 * 录音异常
	 */
	private void onRecordError(int errCode) {
		LogUtil.debug(TAG, "onMsgError", "---->onMsgError");
		setRecording("开始录音出错", false);
		ToastUtil.showErrorToast(context, context.getResources().getString(R.string.record_permission_denied));
	}

	/**
	 * 开始录音
	 */
	private void startRecord() {
		if (!recorder.isRecording()) {
			RecordTask task = new RecordTask();
			recorder.startRecord(this, task, AudioConfig.getInstance());
		}
	}

	/**
	 * 录音结束回调
	 */
	private void notifyRecordEnd() {
		long stopTime = System.currentTimeMillis();
		long dtime = stopTime - startTime;
		// startTime is still 0 when the start message was never handled, so the duration is
		// reported as 0.
		if (startTime <= 0) {// 异常情况
			callback.onRecordSaved(0, dirPath + fileName);
			return;
		}

		callback.onRecordSaved(dtime, dirPath + fileName);
	}


	/**
	 * Returns the full buffer length, so every byte is reported as consumed.
	 */
	@Override
	public int onRecordData(byte[] audio) {
		if (encoder != null) {
			encoder.write(audio, audio.length);
		}

		// 计算音频能量值
		int maxAmplitude = maxAmplitude(audio);
		Message message = handler.obtainMessage(MSG_RECORD_DATA);
		message.arg1 = maxAmplitude;
		handler.sendMessage(message);

		return audio.length;
	}

	// 计算最大振幅
	private int maxAmplitude(byte[] audio) {
		// Reads little-endian signed 16-bit samples and keeps the largest positive one: bytes
		// {0x10, 0x02, 0xFF, 0xFF} give samples 528 and -1, so the result is 528. An odd last byte
		// is skipped, and an empty or all-negative buffer gives 0.
		short minAmplitude = 0;
		int length = audio.length - 1;
		for (int i = 0; i < length; i += 2) {
			short interValue = (short) ((audio[i + 1] << 8) | (audio[i] & 0xFF));
			if (minAmplitude < interValue) {
				minAmplitude = interValue;
			}
		}
		return minAmplitude;
	}

	@Override
	public void onRecordInterrupt() {// do nothing
	}

	/**
	 * Closes any earlier writer, opens a new one at dirPath + fileName with the task's format, and
	 * stores that path on the task; on IOException it returns false and posts no start message.
	 */
	@Override
	public boolean onStart(RecordTask audioTask) {
		boolean result = false;
		Message message = handler.obtainMessage(MSG_RECORD_START);
		try {
			if (encoder != null) encoder.close();
			encoder = new AacFileWriter();
			String fullFilePath = dirPath + fileName;
			encoder.open(fullFilePath);
			encoder.setAudioFormat(audioTask.getAudioFormat());
			audioTask.setFilePath(fullFilePath);
			message.obj = audioTask;
			handler.sendMessage(message);
			result = true;
		} catch (IOException e) {
		}

		return result;
	}

	@Override
	public void onError(RecordTask audioTask, int errCode) {
		// The writer is closed before the error is posted; onRecordError then stops the engine
		// with no listener and shows the record_permission_denied toast.
		if (encoder != null) {
			try {
				encoder.close();
			} catch (IOException e) {
				LogUtil.debug("", "", e.toString());
			}
			encoder = null;
		}
		Message message = handler.obtainMessage(MSG_RECORD_ERROR);
		message.arg1 = errCode;
		handler.sendMessage(message);
	}

	@Override
	public void onFinished(RecordTask audioTask) {
		if (encoder != null) {
			try {
				encoder.close();
			} catch (IOException e) {
				LogUtil.debug("", "", e.toString());
			}
			encoder = null;
		}
		Message message = handler.obtainMessage(MSG_RECORD_FINISH);
		handler.sendMessage(message);
	}

}
