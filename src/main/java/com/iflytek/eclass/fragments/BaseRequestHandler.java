package com.iflytek.eclass.fragments;

import android.content.Context;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.network.ResultCallback;

/**
 * Request callback of the fragments. A failure shows its notice when showError is set, and then
 * calls onFinish; a success goes to onSuccess only.
 */
public abstract class BaseRequestHandler<T> implements ResultCallback<T> {

    private final Context context;
    private final boolean showError;

    public BaseRequestHandler(Context context, boolean showError) {
        this.context = context;
        this.showError = showError;
    }

    @Override
    public void onFailure(Notice notice) {
        if (showError) {
            MessageConfig.showError(context, notice);
        }
        onFinish();
    }

    /**
     * Called after a failure. Empty by default.
     */
    public void onFinish() {
    }
}
