/*
 * Hosts an UploadTaskListFragment in the blank container layout. Before that, it relaxes the main
 * thread's StrictMode policy and passes the current user's id to FlowerCollector when the id is
 * non-empty. The fragment is added only when there is no saved state.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.UploadTaskListFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 上传任务列表的activity
 */
public class UpLoadTaskListActivity extends InsideActivity {

    private static final String TAG = "UpLoadTaskListActivity";
    private EClassApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 允许在主线程执行网络和磁盘操作
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // The policy is set before super.onCreate so it already holds while the base class and the
        // fragment start. It stays on the main thread after this activity ends.
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_container);
        app = (EClassApplication) getApplicationContext();
        if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId()))
            FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {

            UploadTaskListFragment uploadTaskList = new UploadTaskListFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, uploadTaskList).commit();
        }


    }


}
