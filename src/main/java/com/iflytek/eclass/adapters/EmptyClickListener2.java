/*
 * A click listener whose onClick does nothing, so setting it makes a view clickable with no
 * effect.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    EmptyClickListener2(TaskDetailAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {

    }
}
