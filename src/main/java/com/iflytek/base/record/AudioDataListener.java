/*
 * Callback contract for audio data chunks and recording start.
 */
package com.iflytek.base.record;

public interface AudioDataListener {
	public void onData(byte[] data, int size, long total);

	public void onStart();

}
