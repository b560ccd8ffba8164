/*
 * Shows role-specific tips about mobile binding and lets the user either start binding or return
 * to login. newInstance stores the role in the arguments, and onCreateView reads it back to fill
 * the tip texts. The bind button opens BindMobileActivity with the current intent's extras. Both
 * the top-bar return and the back key go to the login screen with auto-login turned off.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.views.BindMobileActivity;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.utilities.TopBar;

/**
 * Shows tips of the mobile binding functionality and lets the user start binding a mobile number to
 * his account.
 *
 */
public class BindMobilePreFragment extends BaseFragment implements View.OnClickListener {

    private TopBar topBar;


    /**
     * The role is read back in initSubTexts each time the view is created.
     */
    public static BindMobilePreFragment newInstance(String role) {

        BindMobilePreFragment fragment = new BindMobilePreFragment();
        Bundle args = new Bundle();
        args.putString("role",role);
        fragment.setArguments(args);
        return fragment;
    }

    public BindMobilePreFragment() {
        // Required empty public constructor
    }





    private void openBindMobile() {
        //打开绑定手机号
        Intent it = new Intent();
        it.setClass(getActivity(), BindMobileActivity.class);
        // Copies every extra of the hosting activity's intent, so the binding screen receives
        // whatever this one was started with.
        it.putExtras(getActivity().getIntent());
        startActivity(it);
    }

    private void openLogin() {
        //打开登录界面
        Intent it = new Intent(getActivity(), LoginView.class);
        it.setAction("com.eclass.views.loginview:settings");
        // Auto-login is turned off before the login screen starts, and this activity finishes
        // right after launching it.
        PreferenceHelper.setAutoLogin(false);
        startActivity(it);
        getActivity().finish();
    }

    private void initSubTexts(View v) {

        String role = getArguments()
                .getString("role");
        // "teacher" shows two tips and hides the third; "parent" fills and shows all three; any
        // other value, including null, keeps the texts from the layout.
        if ("teacher".equals(role)) {
            ((TextView)v.findViewById(R.id.sub_text_1)).setText(R.string.bind_teacher_text1);
            ((TextView)v.findViewById(R.id.sub_text_2)).setText(R.string.bind_teacher_text2);
            ((TextView)v.findViewById(R.id.sub_text_3)).setVisibility(View.GONE);
        } else if ("parent".equals(role)) {
            ((TextView)v.findViewById(R.id.sub_text_1)).setText(R.string.bind_student_text1);
            ((TextView)v.findViewById(R.id.sub_text_2)).setText(R.string.bind_student_text2);
            ((TextView)v.findViewById(R.id.sub_text_3)).setText(R.string.bind_student_text3);
            ((TextView)v.findViewById(R.id.sub_text_3)).setVisibility(View.VISIBLE);
        }


        ((Button)v.findViewById(R.id.binding_now_btn)).setOnClickListener(this);
    }

    private void initTopBar(View view) {
        topBar = (TopBar) view.findViewById(R.id.top_bar);
        topBar.setupLeft(true, R.string.binding_mobile, this);
        topBar.setLeftText(R.string.label_return);
    }


    @Override
    public int onBackPressed() {
        // Back behaves like the top-bar return and leaves binding for the login screen.
        openLogin();
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =inflater.inflate(R.layout.fragment_bind_mobile_pre, container, false);

        initTopBar(v);

        initSubTexts(v);
        return v;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_area:
                openLogin();
                break;
            case R.id.binding_now_btn:
                openBindMobile();
                break;
            default:
                break;
        }
    }
}
