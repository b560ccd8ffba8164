/*
 * Shows one class feed with its detail list, a bottom bar for like, collect, comment and
 * growth-record actions, and a comment box. The feed comes either serialized in the intent or,
 * when only a feed id is passed, from a fetch that rebuilds the adapter. Both paths end by wiring
 * the bar and calling getScansInfo, which replaces detailInfoModel (comments, growth flag) and
 * pushes it to the adapter. Bar actions change feedDetails and the bar views at once, then send a
 * request through urlRequest and post EventBus messages so other screens can follow the counts.
 * EventBus messages coming in drive audio spinners and playback, comment-count refreshes and
 * silent re-fetches, and leaving by back posts the updated feed once details have loaded.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.FeedDetailAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.DataInfoModel;
import com.iflytek.eclass.models.DetailInfoModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.PopupwindowUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.MenuDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.widget.comment.GroupCommentBox;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.InputMethodRelativeLayout;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态详情界面
 */

public class FeedDetailView extends InsideActivity implements GroupCommentBox.OnCommentResponseListener {

    /**
     * Header button that opens the delete menu; init hides it, and initHandle shows it only for
     * the feed owner under the homework-type checks or for a teacher.
     */
    private ImageView handleMore;
    /**
     * Intent extra key for an optional class id; getScansInfo sends it as classIds only when it is
     * non-empty.
     */
    public static final String CLASS_ID = "class_id";
    
    /**
     * Application object that supplies the current user, the access token and the shared HTTP
     * client for every request here.
     */
    EClassApplication app;

    XListView feedDetailListView;

    FeedDetailAdapter groupDetailsAdapter;

    private LinearLayout onload;

    /**
     * The feed being shown; the bar methods and the delete and growth requests read and mutate it,
     * and getFeedBaseId replaces it wholesale.
     */
    FeedModel feedDetails;
    /**
     * Starts as an empty model so the first adapter can be built, and is replaced by the parsed
     * response in getScansInfo.
     */
    DetailInfoModel detailInfoModel;
    /**
     * Only one choose dialog is held at a time; showChooseDialog cancels the previous one before
     * storing a new one, and onDestroy cancels whatever is left.
     */
    TwoButtonDialog mChooseDialog;
    MenuDialog mMenuDialog;
    /**
     * Comment input; while it is visible, list touches, button clicks and the back key only hide
     * it instead of doing their normal work.
     */
    GroupCommentBox mCommentBox;

    public LinearLayout operater_layout;
    public ImageView last_operate_divider;

    public LinearLayout talk_collection_layout;
    public ImageView talk_collection_img;
    public TextView talk_collection_tv;

    public LinearLayout talk_praise_layout;
    public ImageView talk_praise_img;
    public TextView talk_praise_tv;

    public LinearLayout talk_comment_layout;
    public ImageView talk_comment_img;
    public TextView talk_comment_tv;

    public LinearLayout grow_record_layout;
    public ImageView grow_record_img;
    public TextView grow_record_tv;

    private InputMethodRelativeLayout softImmRelativeLayout;
    /**
     * Screen y of the tapped reply target, set by clickComment and read by the size listener to
     * scroll that row above the keyboard; 0 means no scroll is pending.
     */
    int viewBottomY;
    /**
     * SharedPreferences key for the one-time growth-record tip; its stored value defaults to true
     * until the tip has been shown.
     */
    public static String IS_GROW_RECORD_FIRST_SHOW = "is_grow_record_first_show";

    public boolean nonScanStrech = false;
    public boolean scansStrech = false;
    public boolean zansStrech = false;
    private final String TAG = "FeedDetailView";

    /** 用于标识是否已请求过一次评论信息 */
    boolean isLoaded = false;

    /**
     * Cached current user id, sent as userId or parentId by the like, collect and growth requests.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_feed_detail_view);
        app = (EClassApplication) this.getApplicationContext();
        // The same current-user id is given to FlowerCollector and cached in userId.
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
        userId = app.getCurrentUser().getUserId();
        // Registered before init so no message posted while the feed loads is missed; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        try {
            // An UnsupportedEncodingException from init is only printed, so the activity stays
            // open with whatever init set up before the throw.
            init();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化组件
     * 
     * @throws UnsupportedEncodingException
     */
    private void init() throws UnsupportedEncodingException {
        // The more button starts hidden; initHandle decides its visibility once the feed owner and
        // type are known.
        handleMore = (ImageView) findViewById(R.id.handle);
        handleMore.setVisibility(View.GONE);
        feedDetailListView = (XListView) findViewById(R.id.details);
        onload = (LinearLayout) findViewById(R.id.list_header_view);

        /* 控制评论框 */
        mCommentBox = (GroupCommentBox) findViewById(R.id.input_Editext);

        /* 按钮栏 */
        talk_collection_tv = (TextView) findViewById(R.id.talk_collection_tv);
        talk_collection_img = (ImageView) findViewById(R.id.talk_collection_img);
        talk_collection_layout = (LinearLayout) findViewById(R.id.talk_collection_layout);

        talk_praise_img = (ImageView) findViewById(R.id.talk_praise_img);
        talk_praise_tv = (TextView) findViewById(R.id.talk_praise_tv);
        talk_praise_layout = (LinearLayout) findViewById(R.id.talk_praise_layout);

        talk_comment_img = (ImageView) findViewById(R.id.talk_comment_img);
        talk_comment_tv = (TextView) findViewById(R.id.talk_comment_tv);
        talk_comment_layout = (LinearLayout) findViewById(R.id.talk_comment_layout);

        grow_record_layout = (LinearLayout) findViewById(R.id.grow_record_layout);
        // The activity receives send results through onCommentResponse.
        mCommentBox.setOnCommentResponseListener(this);
        grow_record_img = (ImageView) findViewById(R.id.grow_record_img);
        grow_record_tv = (TextView) findViewById(R.id.grow_record_tv);

        operater_layout = (LinearLayout) findViewById(R.id.oprater_layout);
        last_operate_divider = (ImageView) findViewById(R.id.last_operater_divider);

        softImmRelativeLayout = (InputMethodRelativeLayout) findViewById(R.id.softImm_relayout);
        // The size listener drives the keyboard-related hide and scroll handling further down.
        softImmRelativeLayout.setOnSizeChangedListenner(sizeChangedListenner);

        // Both models start empty so views and the adapter have non-null objects before any data
        // arrives.
        feedDetails = new FeedModel();
        detailInfoModel = new DetailInfoModel();
        Intent intent = getIntent();
        // A missing feedId extra yields -1, which selects the path that reads the whole feed from
        // the feedInfo extra.
        int feedId = intent.getIntExtra("feedId", -1);
        if (feedId == -1) {
            feedDetails = (FeedModel) intent.getSerializableExtra("feedInfo");
            // Feeds with typeExt 2 or 1 get the matching GroupUtil call before the adapter sees
            // them; other types go in unchanged.
            if (feedDetails.getTypeExt() == 2) {
                GroupUtil.peiHeJieKou2(feedDetails);
            }
            else if (feedDetails.getTypeExt() == 1) {
                GroupUtil.peiHeJieKou1(feedDetails);
            }
            // The adapter is built around the empty detailInfoModel and only receives real detail
            // data later through setDetailInfo in getScansInfo.
            groupDetailsAdapter = new FeedDetailAdapter(this, feedDetails, detailInfoModel);
            feedDetailListView.setAdapter(groupDetailsAdapter);
            initHandle();
            // getScansInfo must run after the adapter exists, because it switches the adapter's
            // progress indicator on first.
            this.getScansInfo();
        }
        else {
            /* 外部传递过来的只有feedId，此处需要网络获取详情信息 */
            showOnload(true);
            this.getFeedBaseId(feedId);
        }
        // Runs on both paths; on the id path it paints the bar from the still-empty FeedModel, and
        // getFeedBaseId paints it again after parsing.
        showHandleLayout();

        feedDetailListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes an open comment box; returning false lets the list
                // still scroll and handle clicks.
                if (mCommentBox.isVisible()) {
                    hideCommentBox();
                }
                return false;
            }
        });
        // The detail list has no pull-to-refresh and no load-more.
        feedDetailListView.setPullRefreshEnable(false);
        feedDetailListView.setPullLoadEnable(false);

    }

    /**
     * Reacts to resizes of the root layout: closes an untouched comment box in one case and
     * scrolls the reply target into view in the other.
     */
    private InputMethodRelativeLayout.OnSizeChangeListener sizeChangedListenner = new InputMethodRelativeLayout.OnSizeChangeListener() {

        int deltaHeight;// 被挡住的内容高度,为0表示没有需要滚动的内容

        @Override
        public void onSizeChange(boolean sizeChanged, final int w, final int h) {
            // When the reported h exceeds w, a visible comment box still in its initial state is
            // closed, and the pending scroll target is cleared only if a scroll was computed.
            if (h > w) {
                if (mCommentBox.isVisible() && mCommentBox.isInitState()) {
                    hideCommentBox();
                    if (deltaHeight != 0) {
                        viewBottomY = 0;
                        deltaHeight = 0;
                    }
                }
            }
            else {
                // Example: viewBottomY 950, h 600 and a box height of 120 give deltaHeight 950 -
                // 600 + 120 = 470, so the list scrolls 470 px over 50 ms.
                if (viewBottomY != 0) {
                    deltaHeight = viewBottomY - h + mCommentBox.getHeight();
                    // Posted to the handler so the scroll runs after the current layout pass
                    // instead of during the size callback.
                    getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            feedDetailListView.smoothScrollBy(deltaHeight, 50);
                        }
                    });
                }
            }
        }
    };

    /* 评论监听 */
    @Override
    public void onCommentResponse(int flag, CommentModel commentModel) {
        // Flag 0 appends the new comment and bumps the counts; 1 and 2 only show the send-failure
        // or timeout toast; any other flag is ignored.
        switch (flag) {
        case 0:
            // The comment is appended to the same list the adapter renders, so
            // notifyDataSetChanged below shows it without a new request.
            detailInfoModel.getCommentList().add(commentModel);
            feedDetails.setCommentCount(feedDetails.getCommentCount() + 1);
            talk_comment_tv.setText(feedDetails.getCommentCount() + "");
            // Other screens are told by message that the comment count went up by one.
            EventBus.getDefault().post(new Message2(MessageCodes.COMMENT_COUNT_CHANGED, 1));// 评论数+1
            groupDetailsAdapter.notifyDataSetChanged();
            break;
        case 1:
            ToastUtil.showNoticeToast(this, getResources().getString(R.string.group_fragment_send_fail));
            break;
        case 2:
            ToastUtil.showNoticeToast(this, getResources().getString(R.string.group_fragment_send_time_out));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 16 with RESULT_OK is handled; a missing appraise_level extra sets the
        // level to 0.
        if (16 == requestCode && Activity.RESULT_OK == resultCode) {
            int level = intent.getIntExtra("appraise_level", 0);
            feedDetails.setHomeworkAppraise(level);
            groupDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点赞
     */
    public void clickZan() {
        // With no network nothing changes locally and only a no-network toast appears.
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
        }
        else {
            RequestParams params = new RequestParams();
            params.add("feedId", feedDetails.getId() + "");
            params.add("userId", userId);
            params.add("operation", "like");
            // The feed model and bar are changed first, so the screen reflects the new state at
            // once; the request built in params is sent afterwards.
            if (feedDetails.isLiked()) {
                feedDetails.setLiked(false);
                // Example: likeCount 1 and liked becomes 0 and unliked, so the label falls back to
                // the plain like text instead of showing 0.
                feedDetails.setLikeCount(feedDetails.getLikeCount() - 1);
                if (feedDetails.getLikeCount() > 0) {
                    talk_praise_tv.setText(feedDetails.getLikeCount() + "");
                }
                else {
                    talk_praise_tv.setText(getResources().getString(R.string.group_fragment_zan));
                }
                talk_praise_tv.setTextColor(getResources().getColor(R.color.comment_non_send));
                Drawable drawable = getResources().getDrawable(R.drawable.group_ico_zan_nor);
                talk_praise_img.setImageDrawable(drawable);
                params.add("isDelete", "true");

                // Removes only the first entry of the like list whose user id matches the current
                // user.
                for (int i = 0; i < feedDetails.getListUped().size(); i++) {
                    if (feedDetails.getListUped().get(i).getUserId().equals(app.getCurrentUser().getUserId())) {
                        feedDetails.getListUped().remove(i);
                        break;
                    }
                }
                EventBus.getDefault().post(new Message2(MessageCodes.PRAISE_GIVEN_COUNT_CHANGED, -1));//点赞减1
                // The received-likes counter is only adjusted when the current user owns the feed.
                if (feedDetails.getOwner().getUserId().equals(app.getCurrentUser().getUserId())) {
                    EventBus.getDefault().post(new Message2(MessageCodes.PRAISE_RECEIVED_COUNT_CHANGED, -1));//个人中心点赞计数减1
                }

            }
            else {
                feedDetails.setLiked(true);
                feedDetails.setLikeCount(feedDetails.getLikeCount() + 1);
                talk_praise_tv.setText(feedDetails.getLikeCount() + "");
                talk_praise_tv.setTextColor(getResources().getColor(R.color.banner_color));

                Drawable drawable = getResources().getDrawable(R.drawable.group_ico_zan_pre);
                talk_praise_img.setImageDrawable(drawable);
                params.add("isDelete", "false");

                // The current user is inserted at the front of the like list so the adapter shows
                // them first.
                feedDetails.getListUped().add(0, app.getCurrentUser());
                EventBus.getDefault().post(new Message2(MessageCodes.PRAISE_GIVEN_COUNT_CHANGED, 1));//点赞加1
                if (feedDetails.getOwner().getUserId().equals(app.getCurrentUser().getUserId())) {
                    EventBus.getDefault().post(new Message2(MessageCodes.PRAISE_RECEIVED_COUNT_CHANGED, 1));//个人中心点赞计数加1
                }
            }
            // The like request reuses the feed operate URL; operation=like and isDelete tell the
            // two directions apart.
            urlRequest(ApiUrls.FEED_OPERATE_URL, params);
            // Refreshes the list so the like list shown by the adapter matches the change.
            groupDetailsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 加成长记录，已加入时确认后取消
     */
    public void clickAddGrow() {
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
        }
        else {
            RequestParams params = new RequestParams();
            params.add("feedId", feedDetails.getId() + "");
            params.add("parentId", userId);
            // Until a detail response supplies the growth flag there is nothing to toggle, so the
            // click does nothing.
            if (detailInfoModel == null || detailInfoModel.getIsAddGrowth() == null) {
                return;
            }
            // opType is taken from the state before the toggle: 0 when not yet added (this click
            // adds), 1 when already added (this click removes); urlRequest later checks for
            // opType=0.
            params.add("opType", (detailInfoModel.getIsAddGrowth().getResult() ? 1 : 0) + "");
            // Adding happens at once; removing first asks for confirmation through isSureCancel.
            if (detailInfoModel.getIsAddGrowth().getResult() == false) {
                detailInfoModel.getIsAddGrowth().setResult(true);
                grow_record_tv.setText(getResources().getString(R.string.group_fragment_cancel_grow));
                grow_record_tv.setTextColor(getResources().getColor(R.color.banner_color));
                Drawable drawable = getResources().getDrawable(R.drawable.group_ico_minus_pre);
                grow_record_img.setImageDrawable(drawable);
                urlRequest(ApiUrls.FEED_GROWTH_OPERATE_URL, params);
            }
            else {
                isSureCancel(params);
            }
        }
    }

    /**
     * 是否确认取消成长记录的加入
     * 
     * @param params
     */
    private void isSureCancel(final RequestParams params) {

        // The first listener only closes the dialog; the second flips the growth flag back,
        // restores the add look and sends the prepared opType=1 request.
        showChooseDialog(getResources().getString(R.string.add_growth_cancel_quit), getResources().getString(R.string.send_cancel),
                getResources().getString(R.string.send_ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtil.cancelDialog(mChooseDialog);

                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtil.cancelDialog(mChooseDialog);
                        detailInfoModel.getIsAddGrowth().setResult(false);
                        grow_record_tv.setText(getResources().getString(R.string.group_fragment_grow));
                        grow_record_tv.setTextColor(getResources().getColor(R.color.comment_non_send));
                        Drawable drawable = getResources().getDrawable(R.drawable.feed_detail_add_record);
                        grow_record_img.setImageDrawable(drawable);
                        urlRequest(ApiUrls.FEED_GROWTH_OPERATE_URL, params);
                    }
                });

    }

    /**
     * 收藏
     */
    public void clickCollection() {
        // Works like clickZan: local state and bar change first, then the request goes to the feed
        // operate URL with operation=collect.
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
        }
        else {
            RequestParams params = new RequestParams();
            params.add("feedId", feedDetails.getId() + "");
            params.add("userId", userId);
            params.add("operation", "collect");
            if (feedDetails.isCollected() == false) {
                params.add("isDelete", "false");
                feedDetails.setCollected(true);
                feedDetails.setCollectCount(feedDetails.getCollectCount() + 1);
                talk_collection_tv.setText(feedDetails.getCollectCount() + "");
                talk_collection_tv.setTextColor(getResources().getColor(R.color.banner_color));

                Drawable drawable = getResources().getDrawable(R.drawable.group_ico_collect_pre);
                talk_collection_img.setImageDrawable(drawable);
            }
            else {
                params.add("isDelete", "true");
                feedDetails.setCollected(false);
                // Example: collectCount 1 and collected becomes 0 and uncollected, so the label
                // shows the plain collect text.
                feedDetails.setCollectCount(feedDetails.getCollectCount() - 1);
                if (feedDetails.getCollectCount() > 0) {
                    talk_collection_tv.setText(feedDetails.getCollectCount() + "");
                }
                else {
                    talk_collection_tv.setText(getResources().getString(R.string.group_fragment_collect));
                }

                talk_collection_tv.setTextColor(getResources().getColor(R.color.comment_non_send));

                Drawable drawable = getResources().getDrawable(R.drawable.group_ico_collect_nor);
                talk_collection_img.setImageDrawable(drawable);
            }
            urlRequest(ApiUrls.FEED_OPERATE_URL, params);
            groupDetailsAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 评论
     */
    public void clickComment(UserModel userModel, int touchY) {
        // A null user starts a comment on the feed itself; a user starts a reply to that user and
        // records where on screen the tap happened.
        if (userModel == null) {
            showCommentBox(String.valueOf(feedDetails.getId()), "", "");
        }
        else {
            // Example: touchY 1000 with a 50 px status bar gives viewBottomY 950, which the size
            // listener uses when the keyboard opens.
            viewBottomY = touchY - NetworkUtil.getStatusBarHeight();// 点击distY的坐标转换为屏幕坐标
            showCommentBox(String.valueOf(feedDetails.getId()), userModel.getUserId(), userModel.getUserName());
        }
    }

    /**
     * Shared sender for the like, collect and growth operations; without a token it only shows an
     * error toast and sends nothing.
     */
    final void urlRequest(final String baseUrl, final RequestParams params) {
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
        }
        else {
            // The access token is added to the URL, while the operation fields travel as request
            // parameters.
            String url = baseUrl + "&access_token=" + app.getToken();
            app.getClient().get(FeedDetailView.this, url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    // A failed operation is only logged; the local changes made before the call
                    // stay as they are.
                    LogUtil.error(TAG, "feed caozuo fail");
                }

                // Holds the statusCode read from the body; it stays 0 when the body does not
                // parse, so that case is handled like a success.
                private int status = 0;

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        status = obj.getInt("statusCode");
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A statusCode of -3004 shows the deleted-feed notice and skips the growth
                    // event.
                    if (status == -3004) {
                        ToastUtil.showNoticeToast(FeedDetailView.this, getResources().getString(R.string.group_trend_ever_delete));
                    }
                    else {

                        // Only growth operations post GROWTH_FEED_CHANGED; the map carries the
                        // feed under "data" and, under "type", the feed for an add (opType=0) or
                        // null for a remove.
                        if (baseUrl.equals(ApiUrls.FEED_GROWTH_OPERATE_URL)) {
                            HashMap<String, FeedModel> map = new HashMap<String, FeedModel>();
                            map.put("data", feedDetails);

                            if (params.toString().contains("opType=0")) {
                                map.put("type", feedDetails);
                            }
                            else {
                                map.put("type", null);
                            }
                            EventBus.getDefault().post(new Message2(MessageCodes.GROWTH_FEED_CHANGED, map));
                        }
                    }

                }
            });
        }

    }

    public void buttonClick(View v) {
        // While the comment box is open, any button click only closes it.
        if (mCommentBox.isVisible()) {
            hideCommentBox();
            return;
        }
        switch (v.getId()) {
        case R.id.back:
        case R.id.back_text:
            onBackKeyPressed();
            break;
        case R.id.handle:
            // The first menu item opens a confirmation dialog whose text depends on typeExt; the
            // menu closes once that dialog is built.
            showMenuDialog(getResources().getString(R.string.delete), getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String dbTip = getResources().getString(R.string.group_delete_trend);
                            if (feedDetails.getTypeExt() == 1) {
                                dbTip = getResources().getString(R.string.homework_delete);
                            }
                            showChooseDialog(dbTip, getResources().getString(R.string.cancel), getResources().getString(R.string.sure),

                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DialogUtil.cancelDialog(mChooseDialog);

                                }
                            },

                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirm listener starts the delete request and then
                                    // closes the dialog.
                                    trendDelete();
                                    DialogUtil.cancelDialog(mChooseDialog);
                                }
                            });
                            DialogUtil.cancelDialog(mMenuDialog);
                        }
                    },

                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogUtil.cancelDialog(mMenuDialog);
                        }
                    });
            break;
        default:
            break;
        }
    }

    /**
     * 删除动态
     */
    final void trendDelete() {
        // Checks network and token first; either failure shows a toast and sends nothing.
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
        }
        else if (app.getToken() == null) {
            ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
        }
        else {
            RequestParams params = new RequestParams();
            // 学生提交的作业、老师布置的作业和普通动态分别调用不同的删除接口
            String url = "";
            // typeExt 2 sends the commit id and owner id to the homework delete URL, typeExt 1
            // sends the current user and assign id to the assign delete URL, and any other type
            // sends feed id and owner to the feed delete URL.
            if (feedDetails.getTypeExt() == 2) {
                params.add("homeworkCommitId", feedDetails.getHomeworkCommitId() + "");
                params.add("studentId", feedDetails.getOwner().getUserId());
                url = ApiUrls.HOMEWORK_DELETE_URL + "&access_token=" + app.getToken();
            }
            else if (feedDetails.getTypeExt() == 1) {
                params.add("teacherId", app.getCurrentUser().getUserId() + "");
                params.add("homeworkAssignId", String.valueOf(feedDetails.getHomeworkAssign().getHomeworkAssignId()));
                url = ApiUrls.HOMEWORK_ASSIGN_DELETE_URL + "&access_token=" + app.getToken();
            }
            else {
                params.add("feedId", feedDetails.getId() + "");
                params.add("userId", feedDetails.getOwner().getUserId());
                url = ApiUrls.FEED_DELETE_URL + "&access_token=" + app.getToken();
            }
            app.getClient().get(FeedDetailView.this, url, params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    try {
                        // Any successful HTTP response counts as deleted: listeners are told by
                        // id, extra homework messages go out for typeExt 2 and 1, and the screen
                        // closes.
                        EventBus.getDefault().post(new Message2(MessageCodes.FEED_DELETED, feedDetails.getId()));
                        if (feedDetails.getTypeExt() == 2) {
                            EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_COMMIT_WITHDRAWN,
                                    feedDetails.getHomeworkAssign().getHomeworkAssignId()));
                            // Sets the static TaskDetailView.DELETEHOMEWORKUID to the owner's id
                            // before the answer-deleted message is posted.
                            TaskDetailView.DELETEHOMEWORKUID = feedDetails.getOwner().getUserId();
                            EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_ANSWER_DELETED, feedDetails));
                        }
                        else if (feedDetails.getTypeExt() == 1) {
                            EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_DELETED,
                                    feedDetails.getHomeworkAssign().getHomeworkAssignId()));
                            EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_ANSWER_DELETED, feedDetails));
                        }
                        HashMap<String, FeedModel> map = new HashMap<String, FeedModel>();
                        map.put("data", feedDetails);
                        // A null "type" in the growth map tells growth listeners the feed was
                        // removed, matching the remove case in urlRequest.
                        map.put("type", null);
                        EventBus.getDefault().post(new Message2(MessageCodes.GROWTH_FEED_CHANGED, map));
                        // Posted for every deleted feed, whatever its type.
                        EventBus.getDefault().post(new Message2(MessageCodes.FEED_COUNT_DECREMENTED));
                        FeedDetailView.this.finish();
                    }
                    catch (IndexOutOfBoundsException e) {

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    // A failed delete leaves the screen open and only shows a toast.
                    ToastUtil.showNoticeToast(FeedDetailView.this, getResources().getString(R.string.group_delete_fail));

                }
            });

        }

    }

    /**
     * 获取网络请求中的班级和互动的数据
     */

    final void getScansInfo() {
        // Requests the detail info (comments, growth flag, deleted state) for the current feed;
        // groupDetailsAdapter must already exist because its progress indicator is switched on
        // first.
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
        }
        else {
            groupDetailsAdapter.setProgressVisible(true);
            groupDetailsAdapter.notifyDataSetChanged();
            RequestParams params = new RequestParams();
            params.add("userId", app.getCurrentUser().getUserId());
            params.add("feedId", feedDetails.getId() + "");
            // The class id comes from the same intent extra named by CLASS_ID and is optional.
            String classId = this.getIntent().getStringExtra(CLASS_ID);
            if (!TextUtils.isEmpty(classId)) {
                params.add("classIds", classId);
            }
            if (app.getToken() == null) {
                ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
            }
            else {
                String url = ApiUrls.FEED_DETAIL_URL + "&access_token=" + app.getToken();
                LogUtil.debug("GetFeedDetailInfo", ApiUrls.FEED_DETAIL_URL + "&" + params);
                app.getClient().get(FeedDetailView.this, url, params, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<DetailInfoModel>() {
                        }.getType();
                        // Parsing replaces detailInfoModel, so the adapter keeps its old object
                        // until setDetailInfo below hands it the new one.
                        detailInfoModel = gson.fromJson(response, type);
                        boolean isDelete = detailInfoModel.isDelete();
                        // If the server reports the feed deleted, other screens are told by id and
                        // this one closes without updating the bar.
                        if (isDelete) {
                            ToastUtil.showNoticeToast(FeedDetailView.this, getResources().getString(R.string.group_trend_ever_delete));
                            EventBus.getDefault().post(new Message2(MessageCodes.FEED_DELETED_ON_SERVER, feedDetails.getId()));
                            FeedDetailView.this.finish();
                        }
                        else {
                            // The growth button shows the add look when the feed is not in the
                            // growth record and the remove look when it is.
                            if (!detailInfoModel.getIsAddGrowth().getResult()) {
                                grow_record_tv.setText(getResources().getString(R.string.group_fragment_grow));
                                grow_record_tv.setTextColor(getResources().getColor(R.color.comment_non_send));
                                Drawable drawable = getResources().getDrawable(R.drawable.feed_detail_add_record);
                                grow_record_img.setImageDrawable(drawable);
                            }
                            else {
                                grow_record_tv.setText(getResources().getString(R.string.group_fragment_cancel_grow));
                                grow_record_tv.setTextColor(getResources().getColor(R.color.banner_color));
                                Drawable drawable = getResources().getDrawable(R.drawable.group_ico_minus_pre);
                                grow_record_img.setImageDrawable(drawable);
                            }
                            groupDetailsAdapter.setDetailInfo(detailInfoModel);
                            groupDetailsAdapter.setProgressVisible(false);
                            groupDetailsAdapter.notifyDataSetChanged();
                            // Setting isLoaded lets agreeWithTrends copy the loaded comments back
                            // into the feed on exit.
                            isLoaded = true;// 用于标识是否已请求过一次评论信息
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        // On failure the HTTP status picks the toast and the progress indicator is
                        // hidden; detailInfoModel is left unchanged.
                        NetAlertEnum.showHttpFailureToast(statusCode);
                        groupDetailsAdapter.setProgressVisible(false);
                        groupDetailsAdapter.notifyDataSetChanged();
                    }
                });
            }

        }
    }


    /**
     * 通过feedId来获取feed的详细信息
     * 
     * @param baseId
     */
    private void getFeedBaseId(int baseId) {
        // The default form treats the fetch as user-driven: failures show toasts and close the
        // screen.
        getFeedBaseId(baseId, false);
    }

    /**
     * 通过feedId来获取feed的详细信息
     * 
     * @param baseId
     * @param isSync 为true时失败不提示也不关闭界面
     */
    private void getFeedBaseId(final int baseId, final boolean isSync) {
        // Fetches the full feed by id; with no network or no token it hides the loader and returns
        // without a request.
        if (!NetworkUtil.isNetworkAvailable()) { // 网络不可用
            NetAlertEnum.NO_NET.showToast();
            showOnload(false);
        }
        else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("feedId", baseId);
            requestParams.put("userId", app.getCurrentUser().getUserId());

            if (app.getToken() == null) {
                ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
                showOnload(false);
                return;
            }
            String url = ApiUrls.FEED_GET_URL + "&access_token=" + app.getToken();
            LogUtil.debug("FeedDetailView", ApiUrls.FEED_GET_URL);
            app.getClient().get(this, url, requestParams, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statuCode, Header[] headers, String response) {
                    try {
                        Gson gson = new Gson();
                        // feedDetails is replaced wholesale and the adapter is rebuilt around it
                        // with the current detailInfoModel. If parsing throws, the loader is
                        // hidden and the steps after the catch are skipped.
                        feedDetails = gson.fromJson(response, FeedModel.class);
                        // Same typeExt handling as the intent path in init, so both sources give
                        // the adapter the same shape of model.
                        if (feedDetails.getTypeExt() == 2) {
                            GroupUtil.peiHeJieKou2(feedDetails);
                        }
                        else if (feedDetails.getTypeExt() == 1) {
                            GroupUtil.peiHeJieKou1(feedDetails);
                        }
                        groupDetailsAdapter = new FeedDetailAdapter(FeedDetailView.this, feedDetails, detailInfoModel);
                        feedDetailListView.setAdapter(groupDetailsAdapter);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        showOnload(false);
                        if (!isSync) {
                            finish();
                        }
                        return;
                    }
                    // The steps mirror the intent path in init: hide the loader, repaint the bar,
                    // wire the bar, then request detail info once the new adapter exists.
                    showOnload(false);
                    showHandleLayout();
                    initHandle();
                    getScansInfo();
                }

                @Override
                public void onFailure(int statuCode, Header[] headers, String response, Throwable throwable) {
                    /* 在同步下不需要生成toast等 */
                    if (!isSync) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("310")) {
                                // Reads the first subErrors entry without using it, so a missing
                                // or empty array throws and lands in the catch before the toast.
                                jsonObject.getJSONArray("subErrors").getJSONObject(0);
                                ToastUtil.showNoticeToast(FeedDetailView.this, getResources().getString(R.string.group_trend_ever_delete));

                                FeedDetailView.this.finish();
                            }
                            else {
                                NetAlertEnum.CONNECT_TIMEOUT.showToast();
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The loader is hidden on every failure, and a user-driven fetch closes the
                    // screen even when no toast was shown.
                    showOnload(false);
                    if(!isSync) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 显示操作点赞回复点赞行布局
     */
    final void showHandleLayout() {
        // Paints the collect, like and comment parts of the bar from feedDetails; a count of 0
        // shows the plain action label instead of the number.
        if (feedDetails.isCollected()) {
            talk_collection_tv.setText(feedDetails.getCollectCount() + "");
            talk_collection_tv.setTextColor(getResources().getColor(R.color.banner_color));

            Drawable drawable = getResources().getDrawable(R.drawable.group_ico_collect_pre);
            talk_collection_img.setImageDrawable(drawable);
        }
        else {
            if (feedDetails.getCollectCount() > 0) {
                talk_collection_tv.setText(feedDetails.getCollectCount() + "");
            }
            else {
                talk_collection_tv.setText(getResources().getString(R.string.group_fragment_collect));
            }
            // Inactive states use a color state list instead of a single color, unlike the click
            // handlers, which set comment_non_send.
            talk_collection_tv.setTextColor(getResources().getColorStateList(R.color.feed_color_change_click_front));
            Drawable drawable = getResources().getDrawable(R.drawable.group_ico_collect_nor);
            talk_collection_img.setImageDrawable(drawable);
        }

        if (feedDetails.isLiked()) {
            talk_praise_tv.setText(feedDetails.getLikeCount() + "");
            talk_praise_tv.setTextColor(getResources().getColor(R.color.banner_color));

            Drawable drawable = getResources().getDrawable(R.drawable.group_ico_zan_pre);
            talk_praise_img.setImageDrawable(drawable);
        }
        else {
            if (feedDetails.getLikeCount() > 0) {
                talk_praise_tv.setText(feedDetails.getLikeCount() + "");
            }
            else {
                talk_praise_tv.setText(getResources().getString(R.string.group_fragment_zan));
            }
            talk_praise_tv.setTextColor(getResources().getColorStateList(R.color.feed_color_change_click_front));
            Drawable drawable = getResources().getDrawable(R.drawable.group_ico_zan_nor);
            talk_praise_img.setImageDrawable(drawable);
        }

        if (feedDetails.getCommentCount() > 0) {
            talk_comment_tv.setText(feedDetails.getCommentCount() + "");
        }
        else {
            talk_comment_tv.setText(getResources().getString(R.string.group_fragment_comment));
        }

    }

    /**
     * 初始化操作点赞回复点赞行布局
     */
    final void initHandle() {
        // Makes the bar visible and routes each bar item to its click method; on the id path it
        // runs only after the fetched feed is parsed.
        operater_layout.setVisibility(View.VISIBLE);
        talk_praise_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickZan();
            }
        });
        talk_collection_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickCollection();
            }
        });
        talk_comment_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bar's comment item opens a comment on the feed itself, with no reply target
                // and no scroll position.
                clickComment(null, 0);
            }
        });
        grow_record_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickAddGrow();
            }
        });

        // 老师在学生提交的作业中进入，不能删除作业和提交结果//
        // 老师进入此界面，显示更多按钮
        if ((feedDetails.getOwner().getUserId().equals(app.getCurrentUser().getUserId()) && feedDetails.getHomeworkAssign().getType() != 2
                && feedDetails.getHomeworkAssign().getType() != 3 && feedDetails.getTypeExt() != 1) || app.getCurrentUser().getRoleName().equals("teacher")) {
            handleMore.setVisibility(View.VISIBLE);
        }
        else {
            handleMore.setVisibility(View.GONE);
        }
        // The growth item's visibility and the bar's weight sum are set last, after the
        // more-button check.
        showGrow();
    }

    /**
     * 若是作业则不显示加成长
     */
    private void showGrow() {
        // Non-teachers see the growth item unless the first attachment's type is 3; an empty
        // attachment list also shows it.
        if (!app.getCurrentUser().getRoleName().equals("teacher") && (feedDetails.getAttachments().size() <= 0 || feedDetails.getAttachments().get(0).getAttachType() != 3)) {
            grow_record_layout.setVisibility(View.VISIBLE);
            // With the growth item the bar is split over a weight sum of 9, without it over 6, and
            // the last divider follows the item's visibility.
            operater_layout.setWeightSum(9);
            last_operate_divider.setVisibility(View.VISIBLE);
            // The one-time tip is only considered when the growth item is shown.
            showFirstLaunchTip();
        }
        else {
            grow_record_layout.setVisibility(View.GONE);
            operater_layout.setWeightSum(6);
            last_operate_divider.setVisibility(View.GONE);
        }
    }

    /**
     * 引导功能（只针对家长端）
     */
    private void showFirstLaunchTip() {
        // The tip is shown only when AppUtils.isParent() returns true.
        showFirstLaunchTip(IS_GROW_RECORD_FIRST_SHOW, AppUtils.isParent());
    }

    /**
     * 根据标识判断是否是第一次启动，决定显示引导功能
     * 
     * @param flag
     */
    private void showFirstLaunchTip(final String flag, boolean showTip) {
        // Uses the app's default SharedPreferences; a key never written reads as true, so the tip
        // shows the first time.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstShow = sp.getBoolean(flag, true) && showTip;

        /* 从本地获取是否是first show,默认没有显示过 */
        if (isFirstShow) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    /* 没有显示过才显示 */
                    PopupwindowUtil.showPopupwindow(app.getApplicationContext(), R.drawable.popwindow_down_right, R.string.guide_grow_record,
                            PopupwindowUtil.UP_LEFT, grow_record_layout);

                    // The flag is written false only after the popup call, so the tip is shown at
                    // most once for that preferences store; commit writes it synchronously.
                    sp.edit().putBoolean(flag, false).commit();
                }
            };
            // The 150 ms delay lets the bar lay out before the popup is anchored to
            // grow_record_layout.
            getHandler().postDelayed(runnable, 150);
        }
    }

    /**
     * 隐藏评论框
     */
    final void hideCommentBox() {
        // Closing is left to GroupCommentBox.dismissOrConfirm; every close path in this class goes
        // through here.
        mCommentBox.dismissOrConfirm();
    }

    /**
     * 显示评论框
     * 
     * @param feedId
     * @param userId
     * @param userName
     */

    private void showCommentBox(String feedId, String userId, String userName) {
        // The box is opened by giving it the feed id and reply target; empty user id and name mean
        // a comment on the feed itself.
        mCommentBox.setReplyTarget(feedId, userId, userName);
    }

    @Override
    public int onBackKeyPressed() {
        // The first back press closes an open comment box; the next one sends the updated feed
        // back and closes the screen. It always returns 0.
        if (mCommentBox.isVisible()) {
            hideCommentBox();
        }
        else {
            agreeWithTrends();
            finish();
        }
        return 0;
    }

    // 传点赞评论内容，使得个人动态页面跟着控制
    private void agreeWithTrends() {
        // Only runs after getScansInfo succeeded, so a screen closed before details arrived does
        // not overwrite the feed's comments.
        if (isLoaded) {
            feedDetails.setComments(detailInfoModel.getCommentList());
            // The count is taken from the list size; example: 3 loaded comments plus 1 sent here
            // gives a comment count of 4 in FEED_UPDATED.
            feedDetails.setCommentCount(detailInfoModel.getCommentList().size());
            EventBus.getDefault().post(new Message2(MessageCodes.FEED_UPDATED, feedDetails));
        }
    }

    /**
     * 弹出对话框提示
     * 
     * @param promptText
     * @param leftButtonText
     * @param rightButtonText
     * @param rightClick
     * @param leftClick
     */
    final void showChooseDialog(String promptText, String leftButtonText, String rightButtonText, DialogInterface.OnClickListener rightClick,
            DialogInterface.OnClickListener leftClick) {
        // Cancelling the previous dialog first keeps at most one choose dialog in mChooseDialog.
        DialogUtil.cancelDialog(mChooseDialog);
        mChooseDialog = DialogUtil.createChooseDialog(this, promptText, leftButtonText, rightButtonText, rightClick, leftClick);
        mChooseDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Stops playback started from this screen, drops the EventBus registration made in
        // onCreate, releases the comment box and closes open dialogs before the base teardown.
        PlayAudioManager.getInstance().stop();
        EventBus.getDefault().unregister(this);
        mCommentBox.release();
        DialogUtil.cancelDialog(mMenuDialog);
        DialogUtil.cancelDialog(mChooseDialog);
        super.onDestroy();
    }

    /**
     * 弹出菜单对话框
     * 
     * @param dialogText1
     * @param dialogText2
     * @param item1Click
     * @param item2Click
     */
    private void showMenuDialog(String dialogText1, String dialogText2, DialogInterface.OnClickListener item1Click, DialogInterface.OnClickListener item2Click) {
        // Like showChooseDialog, keeps at most one menu dialog; the third item listener is passed
        // as null.
        DialogUtil.cancelDialog(mMenuDialog);
        mMenuDialog = DialogUtil.createMenuDialog(this, dialogText1, dialogText2, item1Click, item2Click, null);
        mMenuDialog.show();
    }

    /**
     * Returns true when the comment box was open and has now been hidden, so a caller can treat
     * the tap as used.
     */
    public boolean getCommentBoxHidden() {
        boolean isShow = false;
        if (mCommentBox.isVisible()) {
            isShow = true;
            hideCommentBox();
        }
        return isShow;
    }

    /* 事件处理器 */
    public void onEventMainThread(Message2 msg) throws InterruptedException {
        // Called by EventBus on the main thread, so every branch may touch views directly.
        DataInfoModel dataInfoModel;

        switch (msg.getWhat()) {
        case MessageCodes.AUDIO_DOWNLOAD_STARTED:
            dataInfoModel = (DataInfoModel) msg.getObj();
            // Audio events from other screens are ignored; only those whose origin is
            // ViewType.Detail start or stop the spinner on the view they carry.
            if (dataInfoModel.getFrom() == ViewType.Detail) {
                LogUtil.debug("RECORD", "BEGIN VIEW:" + dataInfoModel.getView());
                if (dataInfoModel.getView() != null) {
                    dataInfoModel.getView().startSpin();
                }
            }
            break;
        case MessageCodes.AUDIO_DOWNLOAD_FINISHED:
            dataInfoModel = (DataInfoModel) msg.getObj();
            if (dataInfoModel.getFrom() == ViewType.Detail) {
                LogUtil.debug("RECORD", "END VIEW:" + dataInfoModel.getView());
                if (dataInfoModel.getView() != null) {
                    dataInfoModel.getView().stopSpin();
                }

                // When playback was requested, the file is looked up as DOWNLOAD_AUDIO_DIR plus
                // the file name plus ".mp3" and played only if it exists; otherwise a toast
                // appears.
                if (dataInfoModel.getPlayFlag()) {
                    if (new File(FilePaths.DOWNLOAD_AUDIO_DIR + dataInfoModel.getFileName() + ".mp3").exists()) {
                        LogUtil.debug("RECORD", "play");
                        PlayAudioManager.getInstance().play(FilePaths.DOWNLOAD_AUDIO_DIR + dataInfoModel.getFileName() + ".mp3", dataInfoModel.getFrom());
                    }
                    else {
                        ToastUtil.showNoticeToast(this, "文件不存在");
                    }
                }
            }
            break;
        case MessageCodes.FEED_DETAIL_COMMENT_DELETED:
            // The adapter's list is refreshed and the comment label repainted from feedDetails'
            // comment count, falling back to the plain label at 0.
            groupDetailsAdapter.notifyDataSetChanged();
            if (feedDetails.getCommentCount() > 0) {
                talk_comment_tv.setText(feedDetails.getCommentCount() + "");
            }
            else {
                talk_comment_tv.setText(getResources().getString(R.string.group_fragment_comment));
            }
            break;
        case MessageCodes.HOMEWORK_SUBMISSIONS_SYNCED:
            // Re-fetches the feed silently, so a failure neither shows a toast nor closes the
            // screen.
            getFeedBaseId(feedDetails.getId(), true);
            break;
        default:
            break;
        }

    }

    /**
     * Accessors for the three stretch flags; each only reads or writes the matching public field.
     */
    public boolean isNonScanStrech() {
        return nonScanStrech;
    }

    public void setNonScanStrech(boolean nonScanStrech) {
        this.nonScanStrech = nonScanStrech;
    }

    public boolean isScansStrech() {
        return scansStrech;
    }

    public void setScansStrech(boolean scansStrech) {
        this.scansStrech = scansStrech;
    }

    public boolean isZansStrech() {
        return zansStrech;
    }

    public void setZansStrech(boolean zansStrech) {
        this.zansStrech = zansStrech;
    }

    /**
     * 控制加载动画的显示与隐藏
     * 
     * @param show
     */
    final void showOnload(boolean show) {
        // Shows or hides the loader used while the feed is fetched by id.
        if (show) {
            onload.setVisibility(View.VISIBLE);
        }
        else {
            onload.setVisibility(View.GONE);
        }
    }
}
