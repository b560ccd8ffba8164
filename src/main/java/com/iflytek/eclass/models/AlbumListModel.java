/*
 * Keeps two static album-item lists that are shared across the whole process: one is stored by
 * reference, and the other keeps one list object whose contents get replaced.
 */
package com.iflytek.eclass.models;

import com.iflytek.utilities.album.AlbumItem;

import java.util.ArrayList;

/**
 * 本地相册model
 * 
 * 
 */
public class AlbumListModel {

	// 传递的图片列表
	private static ArrayList<AlbumItem> list = null;

	// local all image
	private static ArrayList<AlbumItem> LOCAL_IMAGE_ALL_DATA = new ArrayList<AlbumItem>();

	public static ArrayList<AlbumItem> getAllImageData() {
		return LOCAL_IMAGE_ALL_DATA;
	}

	public static ArrayList<AlbumItem> getList() {
		return list;
	}

	/**
	 * Clears the list and then refills the same object, so lists got earlier from getAllImageData
	 * see the new items; passing that same list in leaves it empty, because clear runs first.
	 */
	public static void setAllImageData(ArrayList<AlbumItem> _list) {
		LOCAL_IMAGE_ALL_DATA.clear();
		LOCAL_IMAGE_ALL_DATA.addAll(_list);
	}

	public static void setList(ArrayList<AlbumItem> list) {
		AlbumListModel.list = list;
	}

}
