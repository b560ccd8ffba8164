/*
 * Click handler on a picture cell that builds the preview URLs of all pictures and opens the pager
 * at the clicked position. Each URL is normalised the same way as the thumbnails in
 * PicGridAdapter: values with an http prefix are kept as they are, and other paths become decoded
 * file URIs. If decoding fails, the entry becomes an empty string, so the list still matches the
 * picture positions.
 */
package com.iflytek.eclass.widget;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

class PicPreviewListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    final int position;

    PicPreviewListener(PicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // A position left past the end of the list by earlier deletions does nothing, instead of
        // opening the pager.
        if (position < adapter.images.size()) {
            ArrayList<String> previewUrls = new ArrayList<String>();
            for (int i = 0; i < adapter.images.size(); i++) {
                String previewUrl = "";
                if (adapter.images.get(i).previewUrl.length() > 0 && (adapter.images.get(i).previewUrl.substring(0, 4).equals("http") || adapter.images.get(i).previewUrl.substring(0, 4).equals("Http") || adapter.images.get(i).previewUrl.substring(0, 4).equals("HTTP"))) {
                    previewUrl = adapter.images.get(i).previewUrl;
                } else {
                    try {
                        previewUrl = URLDecoder.decode(Uri.fromFile(new File(adapter.images.get(i).previewUrl)).toString(), "utf-8");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                previewUrls.add(previewUrl);
            }
            String[] imgUrls = previewUrls.toArray(new String[previewUrls.size()]);
            adapter.openImagePager(position, imgUrls);
        }
    }
}
