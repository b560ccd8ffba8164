/*
 * Hosts a single TrendsFilteredByTagFragment in the blank container layout. On create it passes
 * the current user's id to FlowerCollector when one is known. It then adds the fragment only on a
 * fresh start, because after recreation the fragment manager restores it.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.TrendsFilteredByTagFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 按标签筛选动态的activity
 */
public class TrendsFilteredByTagActivity extends InsideActivity {

    private static final String TAG = "TrendsFilteredByTagActivity";
    private EClassApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank_container);

        app = (EClassApplication) getApplicationContext();
        // Any exception from reading the user or setting the id is swallowed, so the screen still
        // opens.
        try {
            if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId()))
                FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
        } catch (Exception e){
            // ignore
        }

        if (savedInstanceState == null) {

            TrendsFilteredByTagFragment trendsFragment = new TrendsFilteredByTagFragment();

            // The "fragment" tag lets other code look this instance up with findFragmentByTag.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, trendsFragment, "fragment")
                    .commit();
        }
    }
}
