/*
 * Lists the current user's failed upload tasks, read from UploadDbManager, and lets the user act
 * on them. refreshList reloads failedTasks from the database, then either creates the
 * UploadFailAdapter once or notifies it, so the adapter always reads the same list object. A long
 * press offers delete, which removes the task directly, or reedit, which goes through handler4 to
 * retryUpload. postFailedTask enters that same path, and an upload receiver is registered while
 * the fragment is resumed.
 */
package com.iflytek.eclass.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.UploadFailAdapter;
import com.iflytek.eclass.api.asyncupload.AbstractUploadServiceReceiver;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.db.upload.TweetInfo;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.upload.UploadFailInfoBO;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.TopBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class UploadTaskListFragment extends BaseFragment implements View.OnClickListener {

    private TopBar topBar;
    private ListView listView;
    private UploadFailAdapter adapter;
    private UploadDbManager uploadDao;
    private EClassApplication app;
    private String userId;
    private View emptyView;
    Dialog dialog;
    /**
     * Cleared and refilled in place by reloadTasks rather than replaced, because the adapter keeps
     * this reference.
     */
    List<UploadFailInfoBO> failedTasks = new ArrayList<>();
    /**
     * Registered in onResume and unregistered in onPause, so events arrive only while the fragment
     * is in the foreground. TaskUploadReceiver reloads the list on each upload result.
     */
    private final AbstractUploadServiceReceiver uploadReceiver = new TaskUploadReceiver(this);
    /**
     * Only MSG_RETRY_UPLOAD triggers a retry. Other codes are logged and dropped.
     */
    private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            LogUtil.debug("UploadTaskListFragment", msg.what + " have been posted");
            switch (msg.what) {
            case MSG_RETRY_UPLOAD:
                retryUpload((UploadFailInfoBO) msg.obj);
                break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database manager is fetched once per fragment instance and used by every load and
        // removal.
        uploadDao = UploadDbManager.getInstance(getActivity());
        app = EClassApplication.getApplication();
        // The user id is captured once here, so the list shows tasks for the user who was current
        // when the fragment was created.
        userId = app.getCurrentUser().getUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_upload_task_list, container, false);
        initTopBar(root);
        listView = (ListView) root.findViewById(R.id.listview);
        emptyView = root.findViewById(R.id.null_background);
        // refreshList needs listView and emptyView, so it runs only after both have been found.
        refreshList();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                    long id) {

                // The row position indexes failedTasks directly, relying on the adapter showing
                // that list in the same order.
                final UploadFailInfoBO info = failedTasks.get(position);
                String[] items = new String[] {
                        getString(R.string.tweet_task_delete),
                        getString(R.string.tweet_task_reedit)
                };
                // Item 0 deletes the task. Item 1 queues MSG_RETRY_UPLOAD with the task on
                // handler4, so the retry runs after this click returns.
                dialog = new AlertDialog.Builder(getActivity()).setItems(items,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                case 0:
                                    deleteFailedTask(info);
                                    break;
                                case 1:
                                    handler4.sendMessage(handler4.obtainMessage(MSG_RETRY_UPLOAD, info));
                                default:
                                    break;

                                }
                            }
                        }).create();
                dialog.show();
                // The list is reloaded as soon as the dialog appears, before any choice is made.
                refreshList();
                return true;
            }
        });
        reloadTasks();
        return root;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void reloadTasks() {
        failedTasks.clear();
        List<UploadFailInfoBO> list = uploadDao.getUploadInfos(userId);
        for (UploadFailInfoBO uploadFailInfoBO : list) {
            failedTasks.add(uploadFailInfoBO);
        }
        // Zero tasks shows the null_background view; one or more hides it.
        if (failedTasks.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the stored task and reloads the list.
     */
    void deleteFailedTask(UploadFailInfoBO info) {
        // UPLOAD_FROM_HOMEWORK marks a homework upload. Every other value is treated as a tweet.
        switch (info.getUploadFrom()) {
        case UploadFailInfoBO.UPLOAD_FROM_HOMEWORK:
            uploadDao.removeHomeworkInfo(info.getHomeworkInfo()
                    .getHomeworkId());
            break;
        default:
            uploadDao.removeTweetInfo(info.getTweetInfo().getTweetId());
            break;
        }
        // Refreshing reloads from the database, so the removed row disappears from the screen.
        refreshList();
    }

    private void deleteTweetTask(HomeworkInfo hInfo) {
        uploadDao.removeHomeworkInfo(hInfo.getHomeworkId());
    }

    private void resetHomeworkTask(TweetInfo uploadInfo) {

        uploadDao.removeTweetInfo(uploadInfo.getTweetId());

        // The tweet id is boxed as an Integer, which subscribers to FAILED_UPLOAD_FEED_REMOVED
        // receive as the message object.
        Message2 msg = new Message2(MessageCodes.FAILED_UPLOAD_FEED_REMOVED, Integer.valueOf(uploadInfo.getTweetId()));

        EventBus.getDefault().post(msg);
    }

    final void refreshList() {
        reloadTasks();
        LogUtil.debug("UploadTaskListFragment", "list size is " + failedTasks.size());
        // The adapter is built on first use and given this fragment. After that only
        // notifyDataSetChanged is needed, because failedTasks stays the same object.
        if (adapter == null) {
            adapter = new UploadFailAdapter(getActivity(), failedTasks,
                    UploadTaskListFragment.this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Homework tasks (UPLOAD_FROM_HOMEWORK) are only removed. Other tasks are removed and announced
     * through event 294. The list is refreshed in both cases.
     */
    private void retryUpload(UploadFailInfoBO info) {

        // Each branch reads only the info that matches the upload source: getHomeworkInfo for
        // homework tasks and getTweetInfo for every other source.
        switch (info.getUploadFrom()) {
        case UploadFailInfoBO.UPLOAD_FROM_HOMEWORK:
            deleteTweetTask(info.getHomeworkInfo());
            break;
        default:
            resetHomeworkTask(info.getTweetInfo());
            break;
        }
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        uploadReceiver.register(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        uploadReceiver.unregister(getActivity());
    }

    private void initTopBar(View root) {
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        topBar.setupLeft(true, R.string.task_list_title, this);
        topBar.setLeftText(R.string.label_return);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_area:
            getActivity().finish();
            break;
        }
    }

    /**
     * Runs the retry through handler4 with MSG_RETRY_UPLOAD, the same path as the "reedit" option.
     */
    public void postFailedTask(UploadFailInfoBO uploadInterruptInfo) {
        Message msg = new Message();
        msg.what = MSG_RETRY_UPLOAD;
        msg.obj = uploadInterruptInfo;
        handler4.sendMessage(msg);
    }

    private static final String TAG = "UploadTaskListFragment";
    /**
     * Must differ from any other what code posted to handler4, since only this value leads to
     * retryUpload.
     */
    private static final int MSG_RETRY_UPLOAD = 1;
}
