/*
 * Hosts a SubjectListFragment in a blank container layout, tagging analytics with the current
 * user's id when one is known.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.SubjectListFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

public class SubjectListActivity extends InsideActivity {
    private EClassApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_container);
        app = (EClassApplication) getApplicationContext();
        if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
            FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
        }
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation to avoid stacking a duplicate.
        if (savedInstanceState == null) {
            SubjectListFragment fragment = new SubjectListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

}
