/*
 * Shows one page of a four-page tip sequence, choosing its layout and image from the position that
 * newInstance stores in the arguments. Pages 0 to 2 share the normal layout and differ only in the
 * image. Page 3 uses the final layout, whose tips_go text opens LoginView and closes the host
 * activity. Any other position yields an empty ImageView, and pressing back on any page takes the
 * same route to LoginView.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.views.LoginView;

public class TipsFragment extends BaseFragment {

    private static final String ARG_POSITION = "position";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is read without a null check, so the fragment must be built through
        // newInstance; a plain constructor leaves no arguments and this call fails.
        int position = getArguments().getInt(ARG_POSITION);
        View root = null;
        switch (position) {
        case 0:
        case 1:
        case 2:
            root = inflater.inflate(R.layout.tips_layout_normal, container, false);
            ImageView tips_img = (ImageView) root.findViewById(R.id.tips_img);
            if (position == 0) {
                tips_img.setImageResource(R.drawable.tips1);
            } else if (position == 1) {
                tips_img.setImageResource(R.drawable.tips2);
            } else {
                tips_img.setImageResource(R.drawable.tips3);
            }
            break;
        case 3:
            root = inflater.inflate(R.layout.tips_layout_final, container, false);
            ImageView tips_img2 = (ImageView) root.findViewById(R.id.tips_img);
            TextView next = (TextView) root.findViewById(R.id.tips_go);
            tips_img2.setImageResource(R.drawable.tips4);
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoginView();
                    // The host activity is finished right after LoginView is started, so going
                    // back from the login screen does not return to the tips.
                    getActivity().finish();
                }
            });
            break;
        default:
            // Positions outside 0 to 3, such as 4 or -1, still return a view: an ImageView with no
            // image set.
            root = new ImageView(getActivity());
        }

        return root;
    }

    public static TipsFragment newInstance(int position) {
        TipsFragment tipsFragment = new TipsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        tipsFragment.setArguments(bundle);
        return tipsFragment;
    }

    final void startLoginView() {
        Intent intent = new Intent(getActivity(), LoginView.class);
        startActivity(intent);
    }

    @Override
    public int onBackPressed() {
        startLoginView();
        getActivity().finish();
        return 0;
    }

}
