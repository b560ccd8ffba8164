/*
 * Hosts a BindMobileFragment in a blank container layout, after tagging analytics with the current
 * user's id when one is available.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.BindMobileFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 绑定手机Activity.
 */
public class BindMobileActivity extends InsideActivity {

    private EClassApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank_container);

        app = (EClassApplication) getApplicationContext();
        // The id is set only when a current user with a non-empty id exists, and any exception
        // from this lookup is ignored.
        try{
        	if(app.getCurrentUser()!=null&&!TextUtils.isEmpty(app.getCurrentUser().getUserId()))
        	FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
        }catch(Exception e){
        	
        }
        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            BindMobileFragment fragment = new BindMobileFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
           
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
