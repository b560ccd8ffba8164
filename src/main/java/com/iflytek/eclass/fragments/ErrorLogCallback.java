/*
 * Network callback that shows the failure notice through MessageConfig on the group fragment's
 * context and does nothing on success.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.network.ResultCallback;

class ErrorLogCallback implements ResultCallback<Object> {

    final GroupFragment fragment;

    /*package*/ ErrorLogCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Notice notice) {
        MessageConfig.showError(fragment.context, notice);
    }

    @Override
    public void onSuccess(Notice notice, Object object) {
    }

}
