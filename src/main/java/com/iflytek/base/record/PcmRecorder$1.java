/*
 * Worker thread that reads audio while the recorder's running flag is set, holding the recorder's
 * lock for each read and then pausing 5 ms.
 */
package com.iflytek.base.record;

import android.os.SystemClock;

/**
 * 录音读取线程：录音机运行期间循环读取录音数据
 */
class PcmRecorder$1 extends Thread
{
	final PcmRecorder recorder;

	PcmRecorder$1(PcmRecorder recorder, String s)
	{
		super(s);
		this.recorder = recorder;
	}

	@Override
	public void run()
	{
		while (this.recorder.running)
		{
			synchronized (this.recorder.lock)
			{
				this.recorder.readAudio();
			}
			// The sleep sits outside the synchronized block, so other threads can take the lock
			// between reads.
			SystemClock.sleep(5L);
		}
	}
}
