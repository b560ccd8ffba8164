/*
 * Lets the user pick a subject for one class and save it on the server. onCreate reads the class
 * id and current subject name from the host activity's intent. onCreateView builds the top bar and
 * a hidden list, then requests the class's subjects. The response is sorted, the current subject
 * is preselected and the list is shown. Taps move the selection, and confirm posts the chosen
 * subject code. A saved choice updates the cached class list and returns the name as RESULT_OK;
 * back and the return button finish with RESULT_CANCELED.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.models.SubjectItemModel;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubjectListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = "SubjectListFragment";
    private TopBar topBar;
    private ListView subjectListView;
    private SubjectAdapter adapter;

    /**
     * Holds the sorted subjects from the last response and is null until that arrives; the adapter
     * reads it directly.
     */
    List<SubjectItemModel> subjects;
    String classId;
    /**
     * Indexes the highlighted row in subjects; -1 means nothing is chosen, and confirm is refused
     * in that state.
     */
    int selectedIndex;
    private String userId;
    /**
     * Holds the subject name passed in by the caller, used only to preselect the matching row.
     */
    private String subjectName;

    /**
     * Does nothing on a null or empty list, so the list view stays invisible. The first subject
     * whose name equals subjectName is preselected; with no match, selectedIndex keeps its value.
     * A new adapter is set on each call.
     */
    final void populateList() {
        if (subjects != null && subjects.size() > 0) {
            if (!TextUtils.isEmpty(subjectName)) {
                for (int i = 0; i < subjects.size(); i++) {
                    if (subjects.get(i).getName().equals(subjectName)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            adapter = new SubjectAdapter();
            subjectListView.setAdapter(adapter);
            subjectListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no network a toast is shown and no request is made. The token travels in the URL query,
     * and the class id goes in the POST body under classIds.
     */
    private void fetchSubjects() {
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
        } else {
            final String url = ApiUrls.USER_SUBJECT_LIST_URL
                    + "&access_token="
                    + EClassApplication.getApplication().getToken();

            RequestParams params = new RequestParams();
            params.put("classIds", classId);

            EClassApplication.getApplication().getClient().post(getActivity(), url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable cause) {
                    NetAlertEnum.showHttpFailureToast(statusCode);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    Gson gson = new Gson();

                    // 把json字符串转换为List<SubjectItemModel>对象
                    Type type = new TypeToken<ArrayList<SubjectItemModel>>() {
                    }.getType();

                    subjects = gson.fromJson(content, type);
                    // Sorting uses SubjectItemModel's natural order and happens before
                    // populateList, so the preselected index refers to the sorted list that the
                    // adapter shows.
                    Collections.sort(subjects);
                    populateList();
                }
            });
        }
    }

    private void initTopBar(View v) {
        topBar = (TopBar) v.findViewById(R.id.top_bar);
        // The left and right areas both use this fragment as their listener, and onClick tells
        // them apart by view id.
        topBar.setupLeft(true, R.string.subject_choose, this);
        topBar.setLeftText(R.string.label_return);
        topBar.setRightText(R.string.sure);
        topBar.setRightListener(this);
    }

    /**
     * Posts the class id, the user id and the selected subject's code. onClick calls this only
     * when selectedIndex is 0 or more.
     */
    private void submitSubject() {
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
        } else {
            String url = ApiUrls.USER_SUBJECT_ADD_URL + "&access_token=" + EClassApplication.getApplication().getToken();
            RequestParams params = new RequestParams();
            params.put("classId", classId);
            params.put("userId", userId);
            params.put("subjectCode", subjects.get(selectedIndex).getCode());

            EClassApplication.getApplication().getClient().post(getActivity(), url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable cause) {
                    NetAlertEnum.showHttpFailureToast(statusCode);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BasicRetModel>() {
                    }.getType();

                    BasicRetModel basicRet = gson.fromJson(content, type);
                    // Status 0 means saved: each cached class with this id gets the new name,
                    // which is also returned under subject_name. -8004 shows the subject-conflict
                    // notice, and any other status shows a service error; in both cases the screen
                    // stays open.
                    if (basicRet.getStatusCode() == 0) {
                        for (UserClazzModel model : EClassApplication.getApplication().getClassList()) {
                            if (model.getClassId().equals(classId)) {
                                model.setSubjectName(subjects.get(selectedIndex).getName());
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("subject_name", subjects.get(selectedIndex).getName());
                        Activity activity = getActivity();
                        // If the activity is gone when the response arrives, the cache is still
                        // updated but no result is delivered.
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }

                    } else if (basicRet.getStatusCode() == -8004) {
                        ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.notice_subject_conflict);
                    } else {
                        ToastUtil.showErrorToast(getActivity(), R.string.service_error);
                    }
                }
            });
        }
    }

    @Override
    public int onBackPressed() {
        // Back behaves like the return button and discards any selection not yet confirmed.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_subject_list, container, false);
        initTopBar(v);
        subjectListView = (ListView) v.findViewById(R.id.subject_list);
        subjectListView.setVisibility(View.INVISIBLE);
        subjectListView.setOnItemClickListener(this);
        fetchSubjects();
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class id and the subject name come from the host activity's intent.
        classId = getActivity().getIntent().getStringExtra("class_id");
        userId = EClassApplication.getApplication().getCurrentUser().getUserId();
        subjectName = getActivity().getIntent().getStringExtra("subject_name");
        selectedIndex = -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_area:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
            case R.id.right_area:
                if (selectedIndex >= 0) {
                    submitSubject();
                } else {
                    ToastUtil.showNoticeToast(getActivity(), R.string.please_choose_one_subject);
                }
                break;
        }
    }

    public class SubjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position, not the model; getView looks models up in subjects.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated only when none is offered, and its child views
            // are cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_subject_choose_adapter, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.subject_text);
                holder.imageView = (ImageView) convertView.findViewById(R.id.hook_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(subjects.get(position).getName());
            // The selected row is drawn orange and shows its hook image. Other rows are gray, with
            // the image INVISIBLE so it still keeps its space.
            if (position == selectedIndex) {
                holder.textView.setTextColor(getResources().getColor(R.color.orange_txt));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.color_gray));
                holder.imageView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    public class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // A tap only moves the highlight, and nothing is saved until confirm. notifyDataSetChanged
        // redraws the rows so the previous hook disappears.
        selectedIndex = position;
        adapter.notifyDataSetChanged();

    }
}
