/*
 * Shows one feed item with its comment list, lets the user page in more comments and post comments
 * or replies, and offers an emoji panel for the comment box. The feed arrives as the "feedInfo"
 * intent extra, and the list adapter is built on that same FeedModel, so comments added to it
 * appear once the adapter is notified. onCreate must set app and build the emoji pages before init
 * runs, because init and later handlers read app. Opening the emoji panel goes through EventBus: a
 * SHOW_EMOJI_PANEL message is posted, then handled in onEventAsync. onDestroy posts the changed
 * feed back out as MESSAGE_FEED_UPDATED.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.FeedDetailAdapter2;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.emoji.EmojiData;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.emoji.EmojiItem;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.http.HttpClientHolder;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.superEdit.ExpressionAdapter;
import com.iflytek.utilities.superEdit.ScrollLayout;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedMessageDetailView extends InsideActivity {
    /**
     * Tag used when logging request failures.
     */
    static String TAG = FeedMessageDetailView.class.getSimpleName();
    XListView feedDetailListView;
    FeedDetailAdapter2 groupDetailsAdapter;
    AsyncHttpClient client;
    EClassApplication app;
    FeedModel feedDetails;
    LinearLayout commentLayout;
    EmojiEditTextView etcomment;
    TextView commentSend;
    /**
     * Static, so it is shared by every instance of this screen; init assigns it before any
     * listener that uses it can fire.
     */
    static InputMethodManager imm;
    public ImageView talk_comment_img;
    public TextView talk_comment_tv;
    public LinearLayout talk_comment_layout;
    private ImageView expressShow;
    LinearLayout expressLayout;
    private ScrollLayout mScrollLayout;
    /**
     * Number of emojis per grid page. It is a float so that the division in initXrxEditUtil is not
     * truncated before the ceiling: 50 items / 24.0 = 2.08, which rounds up to 3 pages.
     */
    private static final float APP_PAGE_SIZE = 24.0f;
    String userId;
    private LinearLayout nullBackGround;

    /**
     * Handles a tap on an emoji grid cell. A cell with no tag acts as a delete key, and any other
     * cell inserts its emoji text at the cursor.
     */
    public AdapterView.OnItemClickListener itemclicklistener=new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
            if(view.getTag()==null){
                // Builds a soft-keyboard DEL key-down event and sends it to the edit box, so the
                // box's own delete handling removes what is before the cursor.
                KeyEvent keyEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                etcomment.dispatchKeyEvent(keyEvent);
            }else{
                Editable editable = etcomment.getText();
                int start = etcomment.getSelectionStart();

                EmojiItem pagerItem= (EmojiItem) view.getTag();
                // Inserts at the selection start and writes the buffer back with setText, so the
                // cursor must be placed again. For example, a cursor at 3 and an emoji text of
                // length 4 give a new cursor at 7.
                editable.insert(start, pagerItem.getText());
                etcomment.setText(editable);
                try {
                    etcomment.setSelection(start+pagerItem.getText().length());
                }catch (Exception e){
                    // If placing the cursor throws, it falls back to a fixed position.
                    etcomment.setSelection(140);
                }
            }
        }
    };

    /**
     * Last comment page requested, starting at 1. loadMoreComments raises it before a request and
     * lowers it again when no page was added.
     */
    int commentPage = 1;

    /**
     * Reads the "data" field of the response object as a string and lets Gson turn it into a
     * comment list, which replaces the empty list made above. It throws JSONException when the
     * text is not a JSON object or has no "data" field.
     */
    final ArrayList<CommentModel> commentJasonAls(String result) throws JSONException {
        Gson mygson = new Gson();
        Type m_desType = new TypeToken<List<CommentModel>>() {
        }.getType();
        ArrayList<CommentModel> mylist = new ArrayList<CommentModel>();
        JSONObject jsBody = new JSONObject(result);
        String data = jsBody.getString("data");
        mylist = mygson.fromJson(data, m_desType);
        return mylist;
    }

    /**
     * 隐藏评论输入框以及表情布局
     */
    final void hideCommentLayout() {
        // Also re-enables the send button whatever the box holds, so every path that closes the
        // input leaves send clickable.
        commentLayout.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(etcomment.getWindowToken(), 0);
        expressLayout.setVisibility(View.GONE);

        commentSend.setEnabled(true);
    }

    /**
     * 初始化视图和适配器，并请求更新消息状态
     */
    private void init() {

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        client = HttpClientHolder.newClient();
        // The new FeedModel is replaced at once by the intent extra. The extra must be present,
        // since feedDetails is dereferenced below.
        feedDetails = new FeedModel();
        feedDetails = (FeedModel) getIntent().getSerializableExtra("feedInfo");
        groupDetailsAdapter = new FeedDetailAdapter2(this, feedDetails);
        feedDetailListView = (XListView) findViewById(R.id.details);
        talk_comment_layout = (LinearLayout) findViewById(R.id.talk_comment_layout);
        commentLayout = (LinearLayout) findViewById(R.id.comment_input);
        etcomment = (EmojiEditTextView) findViewById(R.id.etComment);
        expressShow = (ImageView) findViewById(R.id.expression_show);
        expressLayout = (LinearLayout) findViewById(R.id.explinear);
        commentSend = (TextView) findViewById(R.id.send_comment_btn);
        // Any touch on the list closes the input and emoji panel. Returning false leaves the touch
        // to the list, so it still scrolls.
        feedDetailListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideCommentLayout();
                return false;
            }
        });
        feedDetailListView.setAdapter(groupDetailsAdapter);
        // Only the load-more footer is active, and onRefresh is left empty.
        feedDetailListView.setPullRefreshEnable(false);
        feedDetailListView.setPullLoadEnable(true);
        feedDetailListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreComments();

            }
        });
        // Tapping the comment bar opens the input for a top-level comment, with no reply target.
        talk_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedMessageDetailView.this.clickComment(null);
            }
        });

        expressShow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the panel is hidden, the keyboard is closed and a message is posted so that
                // onEventAsync shows the panel after a delay. Otherwise the panel is hidden and
                // the keyboard returns to the box.
                if(expressLayout.getVisibility()==View.GONE){
                    imm.hideSoftInputFromWindow(etcomment.getWindowToken(), 0);
                    EventBus.getDefault().post(new Message2(MessageCodes.SHOW_EMOJI_PANEL));
                }else{
                    expressLayout.setVisibility(View.GONE);
                    etcomment.requestFocus();
                    imm.showSoftInput(etcomment, 0);
                }
            }
        });
        etcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressLayout.setVisibility(View.GONE);
            }
        });
        etcomment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled, in the highlight colour, only while the box holds text, and is
                // grey and disabled when it is empty.
                if (etcomment.getText().length() > 0) {
                    commentSend.setTextColor(getResources().getColor(
                            R.color.send_sure));
                    commentSend.setEnabled(true);
                } else {
                    commentSend.setTextColor(getResources().getColor(R.color.gray_txt));
                    commentSend.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clears the new-comment flag on the shared feed object, which onDestroy later posts to
        // other subscribers.
        feedDetails.setHasNewComment(false);

        // Tells the server this feed's notification was seen, using feedId and the current userId.
        // The token goes in the URL, and a missing token shows a toast and skips the request. The
        // flag above is already cleared at that point.
        RequestParams param = new RequestParams();
        param.add("feedId", "" + feedDetails.getId());
        param.add("userId", app.getCurrentUser().getUserId());
        if (app.getToken()==null){
            ToastUtil.showErrorToast(this,getResources().getString(R.string.info_token_fail));
            return;
        }
        String url=ApiUrls.NOTI_UPDATE_URL+"&access_token="+app.getToken();
        client.get(url, param, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The success body is ignored, and failures are only logged.
                LogUtil.error(TAG, s + "");
            }
        });
    }

    /**
     * 加载下一页评论
     */
    final void loadMoreComments() {
        // Asks for the page after the last one. Example: from page 1 it requests page 2 with limit
        // 10; if there is no token or the page comes back empty, the counter returns to 1, so the
        // next attempt asks for page 2 again.
        commentPage++;
        RequestParams params = new RequestParams();
        params.add("feedId", "" + feedDetails.getId());
        params.add("limit", "10");
        params.add("page", "" + commentPage);
        if (app.getToken()==null){
            commentPage--;
            feedDetailListView.stopLoadMore();
            ToastUtil.showErrorToast(this,getResources().getString(R.string.info_token_fail));
            return;
        }
        String url= ApiUrls.COMMENT_LIST_URL+"&access_token="+app.getToken();
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // If parsing fails, the list stays empty and the page counter is rolled back
                // below.
                ArrayList<CommentModel> commentList=new ArrayList<>();
                try {
                    commentList = commentJasonAls(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(commentList.size() < 1) {
                    commentPage--;
                }else{
                    // Appends to the feed's own comment list, which is the adapter's data.
                    feedDetails.getComments().addAll(commentList);
                    groupDetailsAdapter.notifyDataSetChanged();
                }
                // Called on every outcome so the load-more footer leaves its loading state.
                feedDetailListView.stopLoadMore();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                feedDetailListView.stopLoadMore();
                NetAlertEnum.showHttpFailureToast(i);
            }
        });
    }

    /**
     * 一些点击动作
     *
     * @param view 点击的view
     */
    public void buttonClick(View view) {
        // Every click first closes the input and panel. If the panel was open, the click does
        // nothing more, so the back button needs a second tap.
        if (expressLayout.getVisibility() == View.VISIBLE) {
            hideCommentLayout();
            return;
        } else {
            hideCommentLayout();
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 评论
     */
    public void clickComment(final UserModel model) {
        // A reply target with a non-empty userId gets a reply hint naming that user, and anything
        // else gets the plain comment hint.
        if (model!=null && !model.getUserId().equals("")) {
            etcomment.setHint(getResources().getString(R.string.group_fragment_answer) + model.getUserName());
        } else {
            etcomment.setHint(getResources().getString(R.string.group_fragment_comment));
        }
        commentLayout.setVisibility(View.VISIBLE);
        etcomment.requestFocus();
        imm.showSoftInput(etcomment, 0);
        //点击发送后,关闭输入面板，表情面板
        commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block a double submit. Every branch turns it back on except
                // the empty-text one, where the text watcher enables it again once text is typed.
                commentSend.setEnabled(false);
                // List position saved before the request and restored after the refresh on
                // success.
                final int selectionFlag = feedDetailListView.getSelectedItemPosition();
                if (etcomment.getText().length() == 0 || etcomment.getText().equals(null)) {

                } else if (etcomment.getText().length() > 200) {
                    ToastUtil.showNoticeToast(FeedMessageDetailView.this,getResources().getString(R.string.group_comment_too_long));
                    commentSend.setEnabled(true);
                } else {
                    RequestParams param = new RequestParams();
                    param.add("userId", userId);
                    param.add("feedId", "" + feedDetails.getId());
                    // The text is encoded once, and the same encoded value is sent and stored in
                    // the local comment.
                    final String sentContent = NetworkUtil.encode(etcomment.getText().toString());
                    param.add("content", sentContent);
                    // replyUserId is sent only for replies.
                    if(model != null){
                        param.add("replyUserId", model.getUserId());
                    }
                    if (app.getToken()==null){
                        commentSend.setEnabled(true);
                        ToastUtil.showErrorToast(FeedMessageDetailView.this,getResources().getString(R.string.info_token_fail));
                        return;
                    }
                    String url= ApiUrls.FEED_COMMENT_URL+"&access_token="+app.getToken();
                    client.post(url, param, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            // A refusal shows its statusMsg and adds no comment.
                            if (!GroupUtil.isSuccessComment(FeedMessageDetailView.this, s)) {
                                commentSend.setEnabled(true);
                                return;
                            }
                            // Stays empty if the response has no result.id, and the comment is
                            // still added.
                            String commentId = "";
                            try {
                                JSONObject jsb = new JSONObject(s);
                                JSONObject jbody = jsb.getJSONObject("result");
                                commentId = jbody.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            CommentModel comment = new CommentModel();

                            // The content is the same encoded value that was sent with the request.
                            String content = sentContent;
                            comment.setCommentId(commentId);
                            comment.setContent(content);
                            // Creation time comes from the device clock, not the server.
                            comment.setCreateTime(DateUtil.getCurrentDate().getTime());
                            comment.setFeedId(feedDetails.getId());
                            // toUser is null for a top-level comment.
                            comment.setToUser(model);
                            comment.setFromUser(app.getCurrentUser());

                            feedDetails.getComments().add(comment);

                            // Clears and closes the input the same way hideCommentLayout does,
                            // then refreshes the list and returns to the saved position.
                            etcomment.setText("");
                            commentLayout.setVisibility(View.GONE);
                            imm.hideSoftInputFromWindow(etcomment.getWindowToken(), 0);
                            expressLayout.setVisibility(View.GONE);
                            commentSend.setEnabled(true);
                            groupDetailsAdapter.notifyDataSetChanged();
                            feedDetailListView.setSelection(selectionFlag);
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            ToastUtil.showNoticeToast(FeedMessageDetailView.this, "消息评论失败");
                            commentSend.setEnabled(true);
                            LogUtil.error(TAG, s);
                        }
                    });
                }
            }
        });
    }

    public void initXrxEditUtil(Context context){
        mScrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);
        List<EmojiItem> data = Arrays.asList(EmojiData.EMOJI_ITEMS);
        // Rounds up so that a partial last page still gets its own grid.
        int pageCount = (int) Math.ceil(data.size() / APP_PAGE_SIZE);
        LogUtil.debug("grid page","size:"+data.size() +" page:"+pageCount);
        for (int i = 0; i < pageCount; i++) {
            GridView appPage = new GridView(context);
            appPage.setAdapter(new ExpressionAdapter(context, data,i));
            // Six columns per page, so a full page of 24 emojis fills four rows.
            appPage.setNumColumns(6);
            appPage.setVerticalSpacing(5);
            appPage.setOnItemClickListener(itemclicklistener);
            mScrollLayout.addView(appPage);
        }
        // Gives the ScrollLayout its page indicator image.
        mScrollLayout.setTagImage((ImageView) findViewById(R.id.page));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_message_detail_view);
        // Registered before init, so the SHOW_EMOJI_PANEL messages that init's listeners post
        // reach onEventAsync.
        EventBus.getDefault().register(this);
        app = (EClassApplication) getApplication();
        /**
         * 统计设置用户
         */
        FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
        // Cached for the comment post. app must be assigned above, because init and every request
        // read it.
        userId = app.getCurrentUser().getUserId();

        initXrxEditUtil(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, so other subscribers get the feed with its cleared flag and
        // new comments.
        EventBus.getDefault().post(new Message2(MessageCodes.MESSAGE_FEED_UPDATED,feedDetails));
        EventBus.getDefault().unregister(this);
        /**
         * 取消请求
         */
        HttpRequester.getInstance().cancelAllRequests();
        super.onDestroy();
    }

    /**
     * 处理事件
     * @param event 事件消息
     */
    public void onEventAsync(Message2 event) throws InterruptedException {
        switch (event.getWhat()) {
            case MessageCodes.SHOW_EMOJI_PANEL:
                Thread.sleep(100);
                runOnUiThread(new Runnable(){
                    public void run() {
                        expressLayout.setVisibility(View.VISIBLE);
                    }
                });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the panel open only closes it, and otherwise back closes the input and ends
        // the screen. Other keys only run the check and change nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (expressLayout.getVisibility() == View.VISIBLE) {
                hideCommentLayout();
            } else {
                hideCommentLayout();
                finish();
            }
        }
        return false;
    }
}
