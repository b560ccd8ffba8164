/*
 * Removes the picture at its bound position from the adapter's list and redraws the grid. getView
 * then binds new listeners carrying the updated positions.
 */
package com.iflytek.eclass.widget;

import android.view.View;

class PicDeleteListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    final int position;

    PicDeleteListener(PicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.images.remove(position);
        adapter.notifyDataSetChanged();
    }
}
