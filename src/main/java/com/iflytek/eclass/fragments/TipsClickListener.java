/*
 * On tap, starts the login screen through the tips fragment and then finishes the host activity,
 * so back does not return to the tips.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

class TipsClickListener implements View.OnClickListener {
    final TipsFragment startPageFragment;

    TipsClickListener(TipsFragment startPageFragment) {
        this.startPageFragment = startPageFragment;
    }

    @Override
    public void onClick(View v) {
        startPageFragment.startLoginView();
        startPageFragment.getActivity().finish();
    }
}
