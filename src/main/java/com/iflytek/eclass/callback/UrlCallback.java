/*
 * Callback that receives a selected URL or, on failure, an image type string.
 */
package com.iflytek.eclass.callback;

public interface UrlCallback {

	void onUrlSelected(String url);

	void onUrlFailed(String imageType);

}
