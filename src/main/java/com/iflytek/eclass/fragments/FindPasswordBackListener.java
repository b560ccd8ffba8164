/*
 * Click listener that hides the soft keyboard for the tapped view and then finishes the fragment's
 * activity.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.utilities.NetworkUtil;

/** 返回*/
/*package*/ class FindPasswordBackListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    /*package*/ FindPasswordBackListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NetworkUtil.hideKeyboard(v);
        fragment.getActivity().finish();
    }

}
