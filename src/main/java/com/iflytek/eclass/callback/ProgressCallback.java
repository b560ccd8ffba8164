/*
 * Callback that reports integer progress and, separately, a saved recording's duration and id.
 */
package com.iflytek.eclass.callback;

public interface ProgressCallback {
	public void onProgress(int progress);
	public void onRecordSaved(long duration, String saveId);
}
