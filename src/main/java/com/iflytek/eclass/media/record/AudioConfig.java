/*
 * Holds one shared, mutable recording setup (mono at 16000 by default) that AudioRecordManager
 * passes to the recorder engine as its RecorderConfig.
 */
package com.iflytek.eclass.media.record;

import com.iflytek.base.record.RecorderConfig;

public class AudioConfig implements RecorderConfig {
	private static AudioConfig instance;
	private int sampleRate;
	private int channels;
	private AudioConfig(){
		channels = 1;
		sampleRate = 16000;
	}
	
	public static AudioConfig getInstance(){
		if(instance == null){
			instance = new AudioConfig();
		}
		return instance;
	}
	
	/**
	 * Returns the sample rate.
	 */
	@Override
	public int getState() {
		return sampleRate;
	}

	/**
	 * Returns channels only for param 0, and -1 for any other value.
	 */
	@Override
	public int getBufferSize(int param) {
		return param == 0 ? channels : -1;
	}
	
	
	/**
	 * 设置采样率
	 */
	public void setSampleRate(int sample){
		sampleRate = sample;
	}
	
	/**
	 * 设置声道
	 */
	public void setChannels(int chan){
		channels = chan;
	}

}
