/*
 * Runs adapter refreshes for the archive fragment on the handler's thread, keyed by the message's
 * what: 1, the code GrowthResponseHandler sends through handler2, invalidates the growth list
 * adapter; 2 refreshes the send word adapter; other codes are ignored.
 */
package com.iflytek.eclass.fragments;

import android.os.Handler;
import android.os.Message;

class ArchiveFragmentHandler extends Handler {
    final ArchiveFragment fragment;

    ArchiveFragmentHandler(final ArchiveFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.growthAdapter.notifyDataSetInvalidated();
                break;
            case 2:
                fragment.sendWordAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
