package com.iflytek.utilities.album;

import com.iflytek.utilities.model.FileModel;

/**
 * 相册中的一张图片。The image's path or URL is its path; setUrl and setImagePath set the same
 * value, setChecked the same flag as setSelected.
 */
public class AlbumItem extends FileModel {

	public void setUrl(String url) {
		setPath(url);
	}

	public void setImagePath(String imagePath) {
		setPath(imagePath);
	}

	public void setChecked(boolean checked) {
		setSelected(checked);
	}
}
