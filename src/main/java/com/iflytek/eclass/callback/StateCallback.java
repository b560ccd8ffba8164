/*
 * Callback for an operation's start, its failure with a message, and its finish.
 */
package com.iflytek.eclass.callback;

public interface StateCallback {

	public void onStart();

	public void onFailure(String message);

	public void onFinish();

}
