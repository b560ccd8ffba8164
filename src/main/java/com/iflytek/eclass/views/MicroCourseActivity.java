/*
 * Hosts MicroCourseFragment under a top bar whose left area closes the activity. The fragment is
 * added only on first creation, since after recreation the fragment manager restores the one
 * already added, so adding again would stack a second copy.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.MicroCourseFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.TopBar;

public class MicroCourseActivity extends InsideActivity implements View.OnClickListener{
    private static final String TAG = "MicroCourseActivity";//用于Log输出
    private EClassApplication app;
    private TopBar mTopBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_course);
        app = (EClassApplication)getApplicationContext();
        // The analytics user id is set only when a user exists and has a non-empty id.
        if(app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId()))
            FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
        initTopBar();
        if (savedInstanceState == null) {
            MicroCourseFragment fragment = new MicroCourseFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    private void initTopBar(){
        this.mTopBar = (TopBar) this.findViewById(R.id.top_bar);
        mTopBar.setupLeft(true, R.string.my_micro_course, this);
        mTopBar.setLeftText(R.string.label_return);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.left_area:
                finish();
                break;
        }
    }
}
