/*
 * Runs AudioPlayView work on the handler's thread: message 1 toggles playback, message 2 starts
 * the audio download, and any other code is ignored.
 */
package com.iflytek.eclass.widget;

import android.os.Handler;
import android.os.Message;

class AudioPlayHandler extends Handler{
	final AudioPlayView audioView;
	
	AudioPlayHandler(AudioPlayView audioView){
		this.audioView = audioView;
	}
	
	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case 1:
			audioView.togglePlay();
			break;
		case 2:
			
			audioView.downloadAudio();
			break;
		default:
			break;
		}
	}
}
