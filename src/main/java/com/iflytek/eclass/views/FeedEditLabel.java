/*
 * Lets the user add and delete custom feed labels, starting from a label list passed in as JSON
 * through the intent extra "labels". Labels of type 1 are shown in a TagListView; labels of other
 * types stay in the list without being shown. Adding a label goes through an edit dialog, local
 * checks, and then an HTTP GET. On success the new tag and model are appended to the shared labels
 * list. Tapping a custom tag opens a menu whose delete choice sends another GET and removes the
 * model and view on success. Leaving through the cancel button or the back key returns the current
 * list as JSON with result code 200.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.UrlConfig;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.EditDialog;
import com.iflytek.eclass.views.dialog.MenuDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.StringUtil;
import com.iflytek.utilities.TagListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义标签页
 */
public class FeedEditLabel extends InsideActivity implements TagListView.OnTagChangeListener {
    private final String TAG = "FeedEditLabel";
    /**
     * Passed to the edit dialog's setMaxLength in showEditDialog, so a typed name is capped at 4
     * characters before any other check.
     */
    private int MAX_LABEL_LENGTH = 4;              //标签最大长度

    /**
     * 添加按钮
     */
    TextView add_btn;

    /**
     * 标签列表控件
     */
    TagListView tagListView;

    MenuDialog mMenuDialog;
    EditDialog mEditDialog;
    /**
     * Shared state for the whole screen: filled from the intent in onCreate, appended to by
     * addLabelAsyncTask, shrunk by deleteLabel, and serialized back to the caller on exit.
     */
    List<FeedLabelModel> labels;
    EClassApplication app;
    private List<FeedLabelModel> labelsAdded;
    private List<FeedLabelModel> labelsDeleted;
    private InputMethodManager imm;

    /**
     * TagListView calls this for each added tag view, including during onCreate and after a
     * successful add. It returns without attaching handlers if a label with the same name has a
     * type other than 1. For example, with a list entry "Math" of type 2, a tag "Math" stays
     * inert, so only custom labels can be deleted.
     */
    @Override
    public void onAddedTag(TextView tv) {
        for (FeedLabelModel feedLabelModel : labels) {
            if (feedLabelModel.getLabelName().equals(tv.getText().toString())) {
                if (feedLabelModel.getLabelType() != 1) {
                    return;
                }
            }
        }

        // The long-click and click paths both lead to the same delete menu.
        tv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                clickEvent(tv);
                return false;
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickEvent(tv);
            }
        });

    }


    @Override
    public void onRemovedTag(TextView tv) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_label_edit);
        tagListView = (TagListView) findViewById(R.id.tag_list_view);
        tagListView.addTagListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        app = (EClassApplication) getApplicationContext();
        // Requires the application to already hold a current user, because its id is read here
        // without a check.
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());


        /**
         * 取消按钮
         */
        LinearLayout cancel_btn = (LinearLayout) findViewById(R.id.cancel_btn);

        /**
         * 添加按钮
         */
        add_btn = (TextView) findViewById(R.id.label_add);


        Intent intent = getIntent();
        Gson gson = new Gson();
        // The caller must supply "labels" as a JSON array of FeedLabelModel, because the loop
        // below iterates the parsed result directly.
        labels = gson.fromJson(intent.getStringExtra("labels"), new TypeToken<List<FeedLabelModel>>() {
        }.getType());
        // Only type-1 tags are shown. Each addTag triggers onAddedTag, which attaches the delete
        // handlers.
        for (FeedLabelModel label : labels) {
            if (label.getLabelType() == 1) {
                tagListView.addTag(label.getLabelName(), label.getTag());
            }
        }

        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The caller receives the full list, including non-custom labels and any adds or
                // deletes made here.
                i.putExtra("labels", new Gson().toJson(labels));
                setResult(200, i);
                finish();
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The names are taken from every label type when the add button is pressed, so a
                // new name may not match any existing label.
                final String labelNames[] = new String[labels.size()];
                for (int i = 0; i < labels.size(); i++) {
                    labelNames[i] = labels.get(i).getLabelName();
                }

                showEditDialog(getResources().getString(R.string.send_custom_label),
                        getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtil.cancelDialog(mEditDialog);
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both buttons are disabled to block a second submission while
                                // this one is being checked or sent. Every early return and
                                // failure path below re-enables them.
                                add_btn.setEnabled(false);
                                mEditDialog.getRightButton().setClickable(false);

                                final String newLabelName = mEditDialog.getText().trim();

                                // After trimming, input made only of spaces counts as empty.
                                if (newLabelName.equals("")) {
                                    ToastUtil.showNoticeToast(FeedEditLabel.this, getResources().getString(R.string.label_length_too_short));
                                    add_btn.setEnabled(true);
                                    mEditDialog.getRightButton().setClickable(true);
                                    return;
                                }
                                if (Arrays.asList(labelNames).contains(newLabelName)) {
                                    ToastUtil.showNoticeToast(FeedEditLabel.this, getResources().getString(R.string.label_exists));
                                    add_btn.setEnabled(true);
                                    mEditDialog.getRightButton().setClickable(true);
                                    return;
                                } else {

                                    try {
                                        // The emoji check runs on the URL-encoded UTF-8 form of
                                        // the text, not on the raw string.
                                        if (StringUtil.hasEmoji(URLEncoder.encode(mEditDialog.getText().trim(), "utf-8"))) {
                                            ToastUtil.showNoticeToast(FeedEditLabel.this, getResources().getString(R.string.evaluate_item_has_emoji));
                                            add_btn.setEnabled(true);
                                            mEditDialog.getRightButton().setClickable(true);
                                            return;
                                        }

                                        String label = mEditDialog.getText()
                                                .trim();
                                        // The request runs asynchronously. The dialog stays open
                                        // until the response arrives.
                                        addLabelAsyncTask(label, app.getCurrentUser()
                                                .getUserId());
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        add_btn.setEnabled(true);
                                        mEditDialog.getRightButton().setClickable(true);
                                    }
                                }
                            }
                        });
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialogs are cancelled here so that none stays attached to the destroyed activity's
        // window.
        DialogUtil.cancelDialog(mMenuDialog);
        DialogUtil.cancelDialog(mEditDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putExtra("labels", new Gson().toJson(labels));
            setResult(200, i);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends labelName and ownerId as query parameters. The access token is appended to the URL
     * itself. The buttons are re-enabled in every response branch.
     */
    final void addLabelAsyncTask(final String labelName, String userId) {
        RequestParams params = new RequestParams();
        params.put("labelName", labelName);
        params.put("ownerId", userId);

        // Without a token no request is made. The buttons are re-enabled quietly, with no message.
        if (app.getToken() == null) {
            add_btn.setEnabled(true);
            mEditDialog.getRightButton().setClickable(true);
            return;
        }

        String url = UrlConfig.ADD_LABEL_URL + "&access_token=" + app.getToken();
        app.getClient().get(FeedEditLabel.this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ToastUtil.showErrorToast(FeedEditLabel.this, getResources().getString(R.string.label_add_failed));
                mEditDialog.getRightButton().setClickable(true);
                add_btn.setEnabled(true);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String result) {
                // An empty response body is not parsed. It shows the label_add_in_archive notice
                // instead.
                if (!result.equals("")) {
                    try {

                        // The body is expected to be JSON holding the new labelId. addTag runs
                        // before labels.add, so onAddedTag finds no entry with this name (it
                        // passed the duplicate check) and attaches the delete handlers.
                        AddLabelResult alr = new Gson().fromJson(result,
                                AddLabelResult.class);
                        tagListView.addTag(labelName, 1);
                        FeedLabelModel feedLabelModel = new FeedLabelModel();
                        feedLabelModel.setLabelId(alr.labelId);
                        feedLabelModel.setLabelName(labelName);
                        feedLabelModel.setLabelType(1);
                        feedLabelModel.setTag(1);
                        labels.add(feedLabelModel);

                        DialogUtil.cancelDialog(mEditDialog);

                        add_btn.setEnabled(true);
                        mEditDialog.getRightButton().setClickable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        add_btn.setEnabled(true);
                        mEditDialog.getRightButton().setClickable(true);
                    }
                } else {
                    ToastUtil.showNoticeToast(FeedEditLabel.this, getResources().getString(R.string.label_add_in_archive));
                    add_btn.setEnabled(true);
                    mEditDialog.getRightButton().setClickable(true);
                }
            }
        });
    }

    /**
     * The left button of the menu deletes and the right one only closes it.
     */
    final void clickEvent(final TextView view) {
        showMenuDialog(getResources().getString(R.string.delete), getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtil.cancelDialog(mMenuDialog);

                        FeedLabelModel labelModel = new FeedLabelModel();
                        // The model is found by matching the tag's visible text to labelName. The
                        // first match wins.
                        for (FeedLabelModel label : labels) {
                            if (label.getLabelName().equals(view.getText().toString())) {
                                labelModel = label;
                                break;
                            }
                        }
                        deleteLabel(labelModel, view);
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtil.cancelDialog(mMenuDialog);
                    }
                });
    }

    /**
     * Sends userId and labelId. The local list and view change only after the server confirms with
     * a true result.
     */
    final void deleteLabel(final FeedLabelModel labelModel, final TextView view) {
        String url = UrlConfig.DELETE_LABEL_URL + "&access_token=" + app.getToken();

        RequestParams params = new RequestParams();
        params.put("userId", app.getCurrentUser().getUserId());
        params.put("labelId", labelModel.getLabelId());

        app.getClient().get(FeedEditLabel.this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                DialogUtil.cancelDialog(mMenuDialog);
                NetAlertEnum.showHttpFailureToast(statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                // The body must parse to {"result": true}. A body that parses to null or to false
                // counts as a failure and changes nothing locally.
                Result feedResult = new Gson().fromJson(result, Result.class);
                if (feedResult == null || !feedResult.result) {
                    ToastUtil.showErrorToast(FeedEditLabel.this, getString(R.string.label_delete_failed));
                    DialogUtil.cancelDialog(mMenuDialog);
                    return;
                }

                DialogUtil.cancelDialog(mMenuDialog);

                // labelModel came from labels in clickEvent, so this removes that same entry.
                labels.remove(labelModel);
                tagListView.removeView(view);
            }
        });
    }

    /**
     * Any previous edit dialog is cancelled before the new one replaces mEditDialog. The confirm
     * callback reads mEditDialog, so it always acts on the dialog shown here.
     */
    final void showEditDialog(String title,
                              String btnLeftStr, String btnRightStr,
                              DialogInterface.OnClickListener leftBtnListener,
                              DialogInterface.OnClickListener rightBtnListener) {
        DialogUtil.cancelDialog(mEditDialog);
        mEditDialog = DialogUtil.createEditDialog(this, title, btnLeftStr, btnRightStr, leftBtnListener, rightBtnListener);
        mEditDialog.setMaxLength(MAX_LABEL_LENGTH);
        mEditDialog.setHint(getString(R.string.send_input_label));
        mEditDialog.show();
    }

    /**
     * 显示菜单对话框
     *
     * @param btnLeftStr:       左按钮
     * @param btnRightStr:      右按钮
     * @param leftBtnListener:  左按钮点击
     * @param rightBtnListener: 右按钮点击
     */
    private void showMenuDialog(String btnLeftStr, String btnRightStr,
                                DialogInterface.OnClickListener leftBtnListener,
                                DialogInterface.OnClickListener rightBtnListener) {
        // Cancelling first keeps a single menu dialog in mMenuDialog when a tag is activated
        // again.
        DialogUtil.cancelDialog(mMenuDialog);
        mMenuDialog = DialogUtil.createMenuDialog(this, btnLeftStr, btnRightStr,
                leftBtnListener, rightBtnListener, null);
        mMenuDialog.show();
    }

    /**
     * Gson target for the add response. Only labelId is read.
     */
    class AddLabelResult {
        public int labelId;
    }

    /**
     * Gson target for the delete response. A missing field parses as false and is treated as a
     * failure.
     */
    class Result {
        public boolean result;
    }
}
