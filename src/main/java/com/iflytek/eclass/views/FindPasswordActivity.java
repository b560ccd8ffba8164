/*
 * Hosts FindPasswordFragment in a blank container, adding it only on first creation because after
 * recreation the fragment manager restores the existing fragment and adding again would stack a
 * duplicate.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.FindPasswordFragment;

public class FindPasswordActivity extends BaseActivity {
    public static final String TAG = "FindPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_container);

        if (savedInstanceState == null) {
            FindPasswordFragment fragment = new FindPasswordFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
