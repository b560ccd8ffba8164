/*
 * Opens the full image pager for the grid's pictures at the clicked position, building the URL
 * list from each attachment's preview URL.
 */
package com.iflytek.eclass.adapters;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

 /**
 * Description : 预览图片
 */
 class PreviewPicClickListener implements View.OnClickListener{

	final PicGridAdapter adapter;
	final int position;	
	PreviewPicClickListener(PicGridAdapter a, int p){
		adapter = a;
		position = p;
	}

	@Override
	public void onClick(View v) {								
		// A position no longer inside the picture list is ignored, and nothing opens.
		if(position<adapter.pictures.size()) {
			
			String [] imgPath_s = new String[adapter.pictures.size()];
			ArrayList<String> urlList = new ArrayList<String>();
			for (int i = 0; i < adapter.pictures.size(); i++) {
				String url="";
				// Same rule as the grid thumbnails: an http, Http or HTTP prefix means a web URL,
				// and anything else is a local path turned into a decoded file URI.
				if (adapter.pictures.get(i).previewUrl.length()>0 &&
						(adapter.pictures.get(i).previewUrl.substring(0, 4).equals("http") || 
						adapter.pictures.get(i).previewUrl.substring(0, 4).equals("Http") ||
						adapter.pictures.get(i).previewUrl.substring(0, 4).equals("HTTP"))) {// 网络图片
					
					url = adapter.pictures.get(i).previewUrl;
				} else {
					try {
						File file = new File(adapter.pictures.get(i).previewUrl);
						
						url = URLDecoder.decode(Uri.fromFile(file).toString(), "utf-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// One entry is added per picture even when decoding fails, so indexes keep
				// matching the pictures and the clicked position stays valid in the array.
				urlList.add(url);
				
			}
			imgPath_s = urlList.toArray(imgPath_s);             

			adapter.startImagePager(position, imgPath_s);
		}
	}
	
}
