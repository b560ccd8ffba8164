/*
 * Declares recorder state codes and frame constants, plus the two queries a recorder must answer:
 * its current state and the buffer size for a given frame interval.
 */
package com.iflytek.base.record;

/**
 * 录音配置
 * 
 */

public interface RecorderConfig {
	public static final int STATE_STOPPED = 0x00;
	public static final int STATE_STARTED = 0x01;

	public static final int FRAME_LENGTH = 48;
	public static final int BITS_PER_SAMPLE = 16;
	public static final int CHANNEL_MASK = 12;

	/**
	 * @return 获取当前录音机的录制状态
	 */
	public int getState();

	/**
	 * 
	 * @param interval 每帧录音时长
	 * @return 录音数据缓冲区的大小
	 */
	public int getBufferSize(int interval);

}
