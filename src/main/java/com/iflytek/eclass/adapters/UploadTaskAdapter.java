package com.iflytek.eclass.adapters;

import android.widget.BaseAdapter;

/**
 * The adapter type of UploadManagerView's list. Nothing creates one; it holds only what
 * UploadManagerView calls (notifyDataSetChanged).
 */
public abstract class UploadTaskAdapter extends BaseAdapter {
}
