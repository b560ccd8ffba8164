/*
 * Holds a picture's file path and bitmap as a plain pair of get/set properties, with no checks or
 * derived values.
 */
package com.iflytek.utilities.superEdit;

import android.graphics.Bitmap;

public class PictureItem  {

	
	private String path;
	private Bitmap bitmap;
	
	private static final long serialVersionUID = 1L;
	
	public final String getPath() {
		return path;
	}
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public final void setPath(String path) {
		this.path = path;
	}
	public final Bitmap getBitmap() {
		return bitmap;
	}
}
