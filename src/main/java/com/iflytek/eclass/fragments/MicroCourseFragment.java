/*
 * Shows a paged list of feeds that carry one label and whose first attachment has attach type 2,
 * one row each with thumbnail, text, provider and a day header. onCreateView sets up the XListView
 * and calls requestLabels. parseLabels picks the label named MICRO_COURSE_LABEL and chains into
 * requestFeeds, and later refreshes and load-mores call requestFeeds directly once labelId is
 * known. Feed responses are parsed with Gson, filtered in place and turned into AttachmentInfo
 * rows. Those rows either replace the shared feeds and items lists (setFeeds) or extend them
 * (appendFeeds), and CourseAdapter reads them. The refreshing and loadingMore flags keep requests
 * from overlapping and are cleared when a request ends, mostly through stopLoading.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.AttachmentInfo;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MicroCourseFragment extends BaseFragment {
    private static final String TAG = "MicroCourseFragment";

    /**
     * parseLabels matches this name exactly to choose the label whose ID filters the feed request.
     */
    private static final String MICRO_COURSE_LABEL = "微课视频";

    /** 标签ID */
    String labelId;

    /** 数据源 */
    ArrayList<FeedModel> feeds;
    /**
     * Row models shown by CourseAdapter, built from feeds by toItems and kept in the same order as
     * feeds, so the two lists line up by index.
     */
    private ArrayList<AttachmentInfo> items;

    /** 是否正在下拉刷新数据 */
    boolean refreshing;

    /** 是否正在加载更多数据 */
    boolean loadingMore;

    /** ID of the last feed the server sent, used as the load-more cursor */
    private String feedCursor;

    /**
     * Loading header shown during the first load; while it is visible, pull-to-refresh stays
     * disabled (see setHeaderVisible).
     */
    private LinearLayout headerView;

    XListView listView;

    /**
     * updateEmptyView shows this only when items is empty after a full replace by setFeeds.
     */
    private TextView emptyText;

    private CourseAdapter adapter;

    /**
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                                          ViewGroup container,
                                          Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_micro_course, container, false);
        headerView = (LinearLayout) view.findViewById(R.id.list_header_view);
        listView = (XListView) view.findViewById(R.id.x_list);
        emptyText = (TextView) view.findViewById(R.id.empty_text);

        // Load-more is on from the start, but pull-to-refresh stays off until stopLoading hides
        // the header.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        adapter = new CourseAdapter();

        listView.setAdapter(adapter);

        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh that arrives while a load-more is in flight is dropped and its
                // indicator closed, so only one request path writes the lists at a time.
                if (loadingMore) {
                    listView.stopRefresh();
                    return;
                }
                // A second refresh while one is running is ignored; the first request's completion
                // closes the indicator.
                if (!refreshing) {
                    refreshing = true;
                    // 如果标签ID为空，则请求标签；否则直接请求动态
                    if (TextUtils.isEmpty(labelId)) {
                        requestLabels();
                    } else {
                        requestFeeds();
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // Paging uses the ID of the last feed the server sent as its cursor, so with no
                // cursor there is nothing to page from and the indicator is closed at once.
                if (TextUtils.isEmpty(feedCursor)) {
                    listView.stopLoadMore();
                } else {
                    if (loadingMore) {
                        listView.stopLoadMore();
                    } else {
                        loadingMore = true;
                        // If the label has not been resolved yet, it is resolved first.
                        // parseLabels then calls requestFeeds, which still sees loadingMore set
                        // and pages from the cursor.
                        if (TextUtils.isEmpty(labelId)) {
                            requestLabels();
                        } else {
                            requestFeeds();
                        }
                    }
                }
            }
        });

        // Header shows during the first load; stopLoading hides it and only then enables
        // pull-to-refresh.
        setHeaderVisible(true);

        // 请求标签
        requestLabels();

        return view;
    }


    /**
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 实例化变量
        loadingMore = false;

        // The lists are created here because onCreate runs before onCreateView, where the adapter
        // and request callbacks start reading them.
        items = new ArrayList<AttachmentInfo>();
        feeds = new ArrayList<FeedModel>();
    }

    /**
     * @see Fragment#onAttach(Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Binds items to list rows. getItem returns the position itself rather than the row model, and
     * each row's day header depends on the previous row's creation time.
     */
    public class CourseAdapter extends BaseAdapter {

        /**
         * Returns the day label for a row, or an empty string when the row falls on the same day
         * as the previous row. top is the previous row's time (0 for the first row) and date is
         * the row's own time, both in epoch milliseconds. Example: a later row on day 7 of month 3
         * of the current year, after a row on another day, gets "3月7日".
         */
        private String getTimelineDate(long top, long date) {
            // 时间的精度到日
            int[] nowDate = getYMDHmS(System.currentTimeMillis());
            // Yesterday is now minus 86,400,000 ms (24 hours), and it is compared only by year,
            // month and day.
            int[] yestodayDate = getYMDHmS(System.currentTimeMillis() - 24 * 3600 * 1000);
            int[] topDate = null;
            if(top != 0) {
                topDate = getYMDHmS(top);
            }
            int[] dateDate = getYMDHmS(date);

            StringBuffer sb = new StringBuffer();
            // Logs the six parts run together with no separators, for debugging only.
            sb.append(dateDate[0]).append(dateDate[1]).append(dateDate[2])
                    .append(dateDate[3]).append(dateDate[4]).append(dateDate[5]);
            LogUtil.debug(TAG, "date: " + sb.toString());
            String resultDate = "";
            // For the first row, the checks run in order: the today string, then the yesterday
            // string, then month-day if the year is the current one, else year.month.day.
            if(top == 0) { // 第一个时间分割
                if(dateDate[0] == nowDate[0] && dateDate[1] == nowDate[1] && dateDate[2] == nowDate[2]) {
                    resultDate = getString(R.string.today);
                } else if(dateDate[0] == yestodayDate[0] && dateDate[1] == yestodayDate[1] && dateDate[2] == yestodayDate[2]) {
                    resultDate = getString(R.string.yesterday);
                } else if (dateDate[0] == nowDate[0]) {
                    resultDate = String.format("%1$d月%2$d日", dateDate[1], dateDate[2]);
                } else {
                        resultDate = String.format("%1$d.%2$d.%3$d", dateDate[0], dateDate[1], dateDate[2]);
                }
            } else if(topDate[0] == dateDate[0]) {
                if(topDate[1] == dateDate[1] && topDate[2] == dateDate[2]) {
                    // 与上一条同一天，不显示日期
                } else {
                    resultDate = String.format("%1$d月%2$d日",dateDate[1], dateDate[2]);
                    // When the day differs but the year is not the current year, the month-day
                    // form is replaced by year.month.day.
                    if (dateDate[0] != nowDate[0]) {
                        resultDate = String.format("%1$d.%2$d.%3$d", dateDate[0], dateDate[1], dateDate[2]);
                    }
                }
            } else {
                // When the previous row is in a different year, the full year.month.day is always
                // shown.
                resultDate = String.format("%1$d.%2$d.%3$d", dateDate[0], dateDate[1], dateDate[2]);
            }
            return resultDate;

        }

        //获取年月日时分秒
        private int[] getYMDHmS(long time) {
            // Splits a millisecond time into year, month, day of month, hour (0-23), minute and
            // second, using Calendar in the device's default time zone.
            int[] date = new int[6];

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);

            date[0] = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so 1 is added to give 1-12.
            date[1] = calendar.get(Calendar.MONTH) + 1;
            date[2] = calendar.get(Calendar.DATE);
            date[3] = calendar.get(Calendar.HOUR_OF_DAY);
            date[4] = calendar.get(Calendar.MINUTE);
            date[5] = calendar.get(Calendar.SECOND);
            return date;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row model; code that needs the data reads items
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;


            // Rows are recycled. A new view is inflated, and its child views cached in a
            // ViewHolder tag, only when none is passed in; otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_micro_course_adapter, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.thumbImg = (ImageView) convertView.findViewById(R.id.video_preview_image);
                viewHolder.maskImg = (ImageView) convertView.findViewById(R.id.video_preview_image_mask);
                viewHolder.iconImg = (ImageView) convertView.findViewById(R.id.icon_play_video);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.course_name_text);
                viewHolder.knowledgeText = (TextView) convertView.findViewById(R.id.course_catagory_text);
                viewHolder.providerText = (TextView) convertView.findViewById(R.id.provider_name_text);

                viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);

                viewHolder.dateLayout = (LinearLayout) convertView.findViewById(R.id.date_layout);
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.time_day);
                viewHolder.dividerLineTop = convertView.findViewById(R.id.divide_line_top);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // As filled by toItems: name holds the thumbnail URL, thumbUrl the feed text,
            // localPath the extra info, url the owner's user name, size the creation time and type
            // the feed ID.
            final AttachmentInfo info = items.get(position);

            ImageLoader.getInstance().displayImage(
                    info.name,
                    viewHolder.thumbImg,
                    EClassApplication.getApplication()
                            .getOptionsForThumb());

            viewHolder.titleText.setText(info.thumbUrl);

            // INVISIBLE rather than GONE keeps the knowledge line's space, so rows keep the same
            // layout whether or not the text is present.
            if (TextUtils.isEmpty(info.localPath)) {
                viewHolder.knowledgeText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.knowledgeText.setVisibility(View.VISIBLE);
                viewHolder.knowledgeText.setText(String.format(getString(R.string.formater_knowledge_point), info.localPath));
            }
            viewHolder.providerText.setText(String.format(getString(R.string.formater_provider), info.url));

            String date;
            // Each row's time is compared with the previous row's time, so the first row gets a
            // header and later rows get one only when the day changes.
            if (position == 0) {
                date = getTimelineDate(0, info.size);

            } else {
                date = getTimelineDate(items.get(position - 1).size, info.size);
            }

            // With a header the top divider is hidden, and without one it is shown, so each row
            // shows exactly one of the two separators.
            if (!TextUtils.isEmpty(date)) {
                viewHolder.dateLayout.setVisibility(View.VISIBLE);
                viewHolder.dividerLineTop.setVisibility(View.GONE);
                viewHolder.dateText.setText(date);
            } else {
                viewHolder.dateLayout.setVisibility(View.GONE);
                viewHolder.dividerLineTop.setVisibility(View.VISIBLE);
            }

            // The content area, mask and play icon all open the same feed, identified by the feed
            // ID stored in info.type.
            View.OnClickListener openDetail = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openFeedDetail(info.type);
                }
            };

            // 打开动态详情
            viewHolder.contentLayout.setOnClickListener(openDetail);
            viewHolder.maskImg.setOnClickListener(openDetail);
            viewHolder.iconImg.setOnClickListener(openDetail);
            return convertView;
        }

    }

    /**
     * Child views of one row, stored as the row view's tag so that getView does not look them up
     * again when the view is recycled.
     */
    public class ViewHolder {

        public LinearLayout contentLayout;

        public LinearLayout dateLayout;

        public TextView dateText;

        public View dividerLineTop;


        public ImageView thumbImg;

        public ImageView maskImg;

        public ImageView iconImg;

        public TextView titleText;

        public TextView knowledgeText;

        public TextView providerText;
    }

    /**
     * Opens the feed detail screen, passing the feed ID under the extra key "feedId".
     */
    private void openFeedDetail(int feedId) {
        Intent intent = new Intent(getActivity(),
                FeedDetailView.class);
        intent.putExtra("feedId", feedId);
        startActivity(intent);
    }

    /**
     * 关闭刷新和加载状态
     */
    final void onRequestFailed() {
        stopLoading();
    }

    /**
     * 获取标签
     */
    final void requestLabels() {
        // Without a network connection no request is sent, and the loading indicators are closed
        // at once.
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            stopLoading();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("labelType",
                3);

        // A missing token ends loading with an error toast instead of sending the request.
        if (EClassApplication.getApplication().getToken() == null) {
            ToastUtil.showErrorToast(getActivity(), getString(R.string.info_token_fail));
            stopLoading();
            return;
        }
        String url = ApiUrls.LABEL_EXTEND_LIST_URL + "&access_token="
                + EClassApplication.getApplication().getToken();

        EClassApplication.getApplication().getClient().get(getActivity(), url,
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // On HTTP failure, a toast is chosen from the status code and the loading
                        // state is cleared.
                        NetAlertEnum.showHttpFailureToast(statusCode);
                        onRequestFailed();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        // parseLabels either chains into requestFeeds or closes the loading state
                        // itself.
                        parseLabels(responseString);
                    }

                });

    }


    /**
     * Fetches one page of feeds for labelId with paging parameters: label, user, page size, type
     * and cursor. The result goes to setFeeds or appendFeeds, depending on loadingMore at the
     * moment the response arrives.
     */
    final void requestFeeds() {
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            stopLoading();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("labelIds", labelId);

        // 获取当前用户ID
        String uid = EClassApplication.getApplication().getCurrentUser().getUserId();
        params.put("userId", uid);

        // 每次加载条目数
        params.put("limit", 10);

        // 请求类型("动态分页" 拉取我的动态 0)
        params.put("type", 0);

        // feedCursor is set here, because onLoadMore sets loadingMore only when a cursor exists.
        // An empty cursor asks for the first page.
        if (loadingMore) {
            // 如果正在加载更多，则取最后一条数据
            params.put("feedIdGet", feedCursor);
        } else {
            params.put("feedIdGet", "");
        }

        String
                url = ApiUrls.FEED_LIST_TEMP_URL
                + "&access_token="
                + EClassApplication.getApplication().getToken();

        EClassApplication.getApplication().getClient().get(getActivity(), url,
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, String responseString,
                                          Throwable throwable) {
                        // Unlike the label request, this failure path shows no status toast and
                        // only clears the loading state.
                        onRequestFailed();
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, String responseString) {
                        // If the body fails JSON parsing, the empty list is kept. A refresh then
                        // shows an empty list with the empty text, and a load-more adds nothing.
                        ArrayList<FeedModel> feedModelList = new ArrayList<FeedModel>();
                        try {
                            feedModelList = parseFeeds(responseString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // setFeeds and appendFeeds both call stopLoading, which clears this flag
                        // after it has chosen the branch.
                        if (loadingMore) {
                            appendFeeds(feedModelList);
                        } else {
                            setFeeds(feedModelList);
                        }
                    }
                });
    }


    /**
     * Builds label models from the response and records the ID of the first label whose name
     * equals MICRO_COURSE_LABEL.
     */
    private void parseLabels(String responseString) {
        try {
            // The response must be a top-level JSON array. Any other shape, or any later error in
            // this method, is caught below, printed, and ends the loading state.
            JSONArray jsonArray = (JSONArray) new JSONTokener(responseString).nextValue();

            if (jsonArray != null && jsonArray.length() > 0) {
                List<FeedLabelModel> labels = new ArrayList<FeedLabelModel>();
                FeedLabelModel label;
                JSONObject jsonObject;

                // 将返回的数据封装为标签实体Model
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    label = new FeedLabelModel();
                    label.toModel(jsonObject);
                    labels.add(label);
                }

                for (FeedLabelModel feedLabelModel : labels) {
                    // The first match wins. labelId is assigned only here, so when no label
                    // matches it keeps whatever value it already had.
                    if (feedLabelModel.getLabelName().equals(MICRO_COURSE_LABEL)) {
                        labelId = String.valueOf(feedLabelModel.getLabelId());
                        break;
                    }
                }
            }

            // With no matching label, an error toast is shown and the same steps as stopLoading
            // run inline: indicators stopped, flags cleared, header hidden.
            if (TextUtils.isEmpty(labelId)) {
                ToastUtil.showErrorToast(getActivity(), getResources()
                                .getString(R.string.msg_label_is_empty)
                );
                if (refreshing) {
                    listView.stopRefresh();
                    refreshing = false;
                }
                if (loadingMore) {
                    listView.stopLoadMore();
                    loadingMore = false;
                }

                if (isHeaderVisible()) {
                    setHeaderVisible(false);
                }
            } else {
                // 标签ID不为空，直接请求动态
                requestFeeds();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onRequestFailed();
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<FeedModel> parseFeeds(String responseString) throws JSONException {
        // Reads the string under "data" of a JSON object and has Gson build the list from it, then
        // passes the list to GroupUtil.peiHeJieKou before returning it. A missing "data" key
        // throws JSONException, which the caller catches.
        Gson gson = new Gson();
        Type typeOfSrc = new TypeToken<List<FeedModel>>() {
        }.getType();
        ArrayList<FeedModel> datalist = new ArrayList<FeedModel>();

        JSONObject json = new JSONObject(responseString);
        String data = json.getString("data");

        // Gson builds an ArrayList when the target type is List, which the assignment to an
        // ArrayList variable relies on.
        datalist = gson.fromJson(data, typeOfSrc);
        GroupUtil.peiHeJieKou(datalist);
        return datalist;
    }

    /**
     * 赋值动态列表
     */
    private void setFeeds(ArrayList<FeedModel> feedModelList) {

        // stopLoading runs first, so the flags are already clear when the adapter is notified.
        stopLoading();
        feeds.clear();
        // The load-more cursor is taken from the last feed the server sent, before the list is
        // filtered in place and stored.
        feedCursor = null;
        updateFeedCursor(feedModelList);
        filterVideoFeeds(feedModelList);
        feeds.addAll(feedModelList);
        items.clear();
        // items is rebuilt from the whole feeds list, so the two stay aligned by index.
        items.addAll(toItems(feeds));

        updateEmptyView();
        adapter.notifyDataSetChanged();

        // Scrolls back to the top after a full replace.
        listView.setSelection(0);
    }

    /**
     * 更新空View
     */
    private void updateEmptyView() {
        if (items.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * 添加数据
     */
    private void appendFeeds(
            ArrayList<FeedModel> feedModelList) {
        // New rows go after the existing ones without a rebuild, so the old last row's time
        // decides the day header of the first new row.
        stopLoading();
        // The cursor comes from the last feed received before filtering, so paging moves on even
        // when no entry on the page is kept. An empty page leaves the cursor unchanged, and the
        // next load-more asks for the same page again.
        updateFeedCursor(feedModelList);
        filterVideoFeeds(feedModelList);
        feeds.addAll(feedModelList);
        items.addAll(toItems(feedModelList));
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置Header显示或隐藏
     */
    private void setHeaderVisible(boolean visible) {
        // Pull-to-refresh is enabled exactly when the header is hidden, so the header and the
        // refresh gesture are not offered together.
        int stateValue = visible ? View.VISIBLE : View.GONE;
        headerView.setVisibility(stateValue);
        listView.setPullRefreshEnable(!visible);
    }

    /**
     * 停止刷新
     */
    private void stopLoading() {
        // Each indicator is stopped only if its flag is set, so a call with nothing in flight only
        // hides the header.
        if (refreshing) {
            listView.stopRefresh();
            refreshing = false;
        }

        if (loadingMore) {
            listView.stopLoadMore();
            loadingMore = false;
        }

        if (isHeaderVisible()) {
            setHeaderVisible(false);
        }
    }

    /**
     * Header是否可见
     */
    private boolean isHeaderVisible() {
        return headerView.getVisibility() == View.VISIBLE;
    }

    private void updateFeedCursor(ArrayList<FeedModel> feedModelList) {
        // When NetworkUtil.isEmpty reports the list empty, the previous cursor is kept; otherwise
        // the ID of the last element becomes the cursor.
        if (!NetworkUtil.isEmpty(feedModelList)) {
            feedCursor = String.valueOf(feedModelList.get(feedModelList.size() - 1).getId());
        }
    }

    /**
     * 筛选出视频帖子
     *
     * @param feedModelList
     */
    private void filterVideoFeeds(ArrayList<FeedModel> feedModelList) {
        // Keeps, in their original order, only the feeds whose first attachment has attach type 2;
        // later attachments are not checked. Example: a page of 10 feeds where 4 have such a first
        // attachment leaves 4 entries.
        ArrayList<FeedModel> videoFeeds = new ArrayList<FeedModel>();

        if (!NetworkUtil.isEmpty(feedModelList)) {

            for (FeedModel feedModel : feedModelList) {

                if (!NetworkUtil.isEmpty(feedModel.getAttachments())) {

                    if (
                            (feedModel.getAttachments().get(0)).getAttachType()
                                    == 2
                            ) {
                        videoFeeds.add(feedModel);
                    }
                }
            }
        }

        // The list is cleared and refilled rather than replaced, because the callers go on using
        // the same list object afterwards.
        feedModelList.clear();
        feedModelList.addAll(videoFeeds);
    }

    /**
     * 将FeedModel准换为AttachmentInfo
     */
    private ArrayList<AttachmentInfo> toItems(
            ArrayList<FeedModel> feedModelList) {

        // This local list shadows the field items; the caller decides whether to replace the field
        // or extend it.
        ArrayList<AttachmentInfo> items = new ArrayList<AttachmentInfo>();

        if (!NetworkUtil.isEmpty(feedModelList)) {

            for (int i = 0; i < feedModelList.size(); i++) {
                FeedModel feed = feedModelList.get(i);

                AttachmentInfo item = new AttachmentInfo();
                item.size = feed.getCreateTime();
                item.thumbUrl = feed.getContent();
                // getOwner() is read without a check, so every feed passed in must have an owner.
                item.url = feed.getOwner().getUserName();//提供者
                if (!NetworkUtil.isEmpty(feed.getAttachments())) {
                    // When the feed has no attachments, name keeps AttachmentInfo's default, and
                    // the row gets no thumbnail URL.
                    item.name = feed.getAttachments().get(0).getThumbUrl();
                }
                item.localPath = feed.getInfoExt();
                item.type = feed.getId();

                items.add(item);
            }
        }

        return items;
    }

}
