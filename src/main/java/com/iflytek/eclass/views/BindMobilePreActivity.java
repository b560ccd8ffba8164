/*
 * Hosts a BindMobilePreFragment, built with the current user's role name, in a blank container
 * layout after tagging analytics with the user's id when present.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.BindMobilePreFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

public class BindMobilePreActivity extends InsideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank_container);

        EClassApplication ea = (EClassApplication) getApplicationContext();
        // Analytics gets the id only when a current user with a non-empty id exists, and
        // exceptions here are ignored.
        try{
        	if(ea.getCurrentUser()!=null&&!TextUtils.isEmpty(ea.getCurrentUser().getUserId()))
        	FlowerCollector.setUserID(this,ea.getCurrentUser().getUserId());
        }catch(Exception e){
        	
        }
        // Adds the fragment only on first creation. After recreation the restored fragment is kept
        // and newInstance is not called again.
        if (savedInstanceState == null) {
        	BindMobilePreFragment fragment = BindMobilePreFragment.newInstance(EClassApplication.getApplication().getCurrentUser().getRoleName());
            FragmentManager fragmentManager = getSupportFragmentManager();
           
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
