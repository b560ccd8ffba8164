/*
 * Click handler for the grid's add cell; it asks the adapter to open the album picker.
 */
package com.iflytek.eclass.widget;

import android.view.View;

class AddPicListener implements View.OnClickListener {
    final PicGridAdapter adapter;

    AddPicListener(PicGridAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.openAlbum();
    }
}
