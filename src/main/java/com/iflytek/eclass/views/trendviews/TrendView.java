/*
 * Shows one feed entry of a trend list as a LinearLayout inflated from group_feed_list_item. Each
 * constructor stores the context and calls initViews, which looks up every child view once and
 * keeps it in a ViewHolder. A list adapter takes that holder through getHolder as a FeedItemBinder
 * and calls bind for a position. bind rewrites every view's text, visibility and enabled state for
 * that feed and attaches fresh click listeners, because the same row is reused for other feeds.
 * Listener classes call back into the holder: for example, TagTextClickListener calls
 * onLabelClicked, and PraiseResponseHandler is given the holder.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.CommentSimpleAdapter;
import com.iflytek.eclass.adapters.TrendAdapter;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.TaskUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.iflytek.eclass.views.dialog.ChoosingMenuDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.CollapsibleTextView;
import com.iflytek.utilities.GroupTagListView;
import com.iflytek.utilities.MyListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.jsoup.helper.StringUtil;

public class TrendView extends LinearLayout {
    public TrendView(Context context) {
        super(context);
        // The context is stored before initViews runs, so the row keeps the same context it was
        // inflated with.
        this.context = context;
        initViews(context);
    }

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public TrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    public ViewHolder holder;
    private Context context;

    /**
     * Runs from every constructor. The layout is inflated with this view as its root and attached
     * to it, so the findViewById calls below find its children; they have to come after inflate.
     */
    private void initViews(Context context) {
        holder = new ViewHolder();
        inflate(context, R.layout.group_feed_list_item, this);
        holder.sendTime = (TextView) findViewById(R.id.send_time);
        holder.deadlineIcon = (ImageView) findViewById(R.id.deadline);
        holder.userAvatar = (ImageView) findViewById(R.id.user_avatar);
        holder.userName = (TextView) findViewById(R.id.user_name_tv);
        holder.talkInfo = (CollapsibleTextView) findViewById(R.id.talk_info_tv);
        holder.collectionCount = (TextView) findViewById(R.id.talk_collection_tv);
        holder.collectionIcon = (ImageView) findViewById(R.id.talk_collection_img);
        holder.collectionLayout = (LinearLayout) findViewById(R.id.talk_collection_layout);
        holder.praiseIcon = (ImageView) findViewById(R.id.talk_praise_img);
        holder.praiseCount = (TextView) findViewById(R.id.talk_praise_tv);
        holder.praiseLayout = (LinearLayout) findViewById(R.id.talk_praise_layout);
        holder.commentIcon = (ImageView) findViewById(R.id.talk_comment_img);
        holder.commentCount = (TextView) findViewById(R.id.talk_comment_tv);
        holder.commentLayout = (LinearLayout) findViewById(R.id.talk_comment_layout);
        holder.praisePeople = (TextView) findViewById(R.id.praise_people_tv);
        holder.upListLayout = (LinearLayout) findViewById(R.id.up_list_layout);
        holder.commentsList = (MyListView) findViewById(R.id.comments_list);
        holder.feedLayout = (LinearLayout) findViewById(R.id.feed_layout);
        holder.commentSection = (LinearLayout) findViewById(R.id.comment_layout);
        holder.otherInfo = (LinearLayout) findViewById(R.id.other_info);
        holder.allCommentsShow = (TextView) findViewById(R.id.all_comments_show);
        holder.roleIcon = (ImageView) findViewById(R.id.role_img);
        holder.tagContainer = (LinearLayout) findViewById(R.id.tag_list_container);
        holder.tagListView = (GroupTagListView) findViewById(R.id.tag_list_view);
        holder.receiverText = (TextView) findViewById(R.id.receiver_text);
        holder.taskRemark = (Button) findViewById(R.id.task_remark);
        holder.taskLevelIcon = (ImageView) findViewById(R.id.task_level);
        holder.taskLevelLayout = (LinearLayout) findViewById(R.id.task_level_layout);
        holder.taskLevelText = (TextView) findViewById(R.id.task_level_tv);
        holder.sendFrom = (TextView) findViewById(R.id.send_from);
        holder.attachLayout = (CommonAttachView) findViewById(R.id.attach_layout);
    }

    /**
     * Hands out the holder typed as FeedItemBinder, so callers bind a feed without touching the
     * cached view fields.
     */
    public FeedItemBinder getHolder() {
        return holder;
    }

    /**
     * Caches the child views of one TrendView and fills them through bind. The dialog fields keep
     * the last dialog opened from this row, so the next one can cancel it first.
     */
    public static class ViewHolder implements FeedItemBinder {
        public TextView sendTime;
        public ImageView deadlineIcon;
        public ImageView userAvatar;
        public TextView userName;
        public CollapsibleTextView talkInfo;
        public TextView commentCount;
        public ImageView commentIcon;
        public LinearLayout commentLayout;
        public TextView praiseCount;
        public ImageView praiseIcon;
        public LinearLayout praiseLayout;
        public TextView collectionCount;
        public ImageView collectionIcon;
        public LinearLayout collectionLayout;
        public TextView praisePeople;
        public MyListView commentsList;
        public LinearLayout upListLayout;
        public LinearLayout feedLayout;
        public LinearLayout commentSection;
        public LinearLayout otherInfo;
        public TextView allCommentsShow;
        public ImageView roleIcon;
        public LinearLayout tagContainer;
        public GroupTagListView tagListView;
        public TextView receiverText;
        public Button taskRemark;
        public ImageView taskLevelIcon;
        public LinearLayout taskLevelLayout;
        public TextView taskLevelText;
        public TextView sendFrom;
        public CommonAttachView attachLayout;


        /**
         * Makes each liker's name tappable for its user. The i-th piece is listUpper.get(i)'s
         * name, with a leading space after the first, so names has to be joined from listUpper
         * with ", " in the same order.
         */
        private SpannableStringBuilder buildUserSpans(final Context context,final String names,final ArrayList<UserModel> listUpper){
            SpannableStringBuilder Result=new SpannableStringBuilder();
            Result.append(names);
            // For "Ann, Bob" the pieces are "Ann" and " Bob". The second span starts at index 3 and
            // ends at 7, so it includes the leading space.
            String nameArr[]=new String[listUpper.size()];
            for (int i = 0; i < listUpper.size(); i++) {
                nameArr[i] = (i == 0 ? "" : " ") + listUpper.get(i).getUserName();
            }
            if(nameArr.length>0) {
                int from = 0;
                for (int i = 0; i < nameArr.length; i++) {
                    String singleName = nameArr[i];
                    // Searching from the end of the previous piece keeps repeated names apart. For
                    // "Ann, Ann" the first piece is found at 0 and from becomes 3, so " Ann" is
                    // found at 4 rather than matching the first name again.
                    int start = names.indexOf(singleName, from);
                    from = start + singleName.length();
                    // The span's user is taken by position i, not by name, so two likers with the
                    // same name still map to their own users.
                    UserModel u=listUpper.get(i);
                    Result.setSpan(new UserNameSpan(this,context,u), start, start+singleName.length(), 0);
                }
            }
            // The space is appended after all spans are set, so it lies past the end of the last
            // name's span.
            Result.append(" ");
            return Result;
        }

        /**
         * Does nothing when the tapped view's tag is -1, and the tag has to be an Integer for the
         * cast. Otherwise it looks for the first feed label whose name equals labelName. Only on
         * HomepageView does it post FEED_LABEL_CLICKED with that label. The loop stops at the
         * first match either way.
         */
        final void onLabelClicked(Context context, String labelName, View view, FeedModel feed) {
            if ((Integer) view.getTag() != -1) {
                for (FeedLabelModel m : feed.getLabels()) {
                    if (m.getLabelName().equals(labelName)) {
                        if (context instanceof HomepageView) {
                            EventBus.getDefault().post(new Message2(MessageCodes.FEED_LABEL_CLICKED, m));
                        }
                        break;
                    }
                }
            }
        }

        /**
         * The menu most recently shown from this holder, null until the first one; showMenuDialog
         * cancels it before opening a new one.
         */
        ChoosingMenuDialog menuDialog;
        private TwoButtonDialog chooseDialog;
        /**
         * Cancels any choose dialog still held by this holder before creating and showing the
         * next, so one row never stacks two of them.
         */
        private void showChooseDialog(Context context,String title,String leftText,String rightText,DialogInterface.OnClickListener leftListener,DialogInterface.OnClickListener rightListener){
            DialogUtil.cancelDialog(chooseDialog);
            chooseDialog=DialogUtil.createChooseDialog(context,title,leftText,rightText,leftListener,rightListener);
            chooseDialog.show();
        }

        /**
         * Follows the same cancel-then-create pattern as showChooseDialog. It passes four titles
         * and five listeners straight to DialogUtil.createMenuChoosingDialog.
         */
        final void showMenuDialog(Context context, String title1, String title2, String title3, String title4, DialogInterface.OnClickListener listener1,
                                  DialogInterface.OnClickListener listener2, DialogInterface.OnClickListener listener3,
                                  DialogInterface.OnClickListener listener4,DialogInterface.OnClickListener listener5) {
            DialogUtil.cancelDialog(menuDialog);
            menuDialog = DialogUtil.createMenuChoosingDialog(context,
                    title1, title2, title3, title4, listener1, listener2, listener3, listener4,listener5);
            menuDialog.show();
        }

        /**
         * Sends a like or comment request as a GET. Without a token the user sees an error toast
         * and nothing is sent. The url must already carry a query string, since the token is
         * joined with "&": a url ending in "?id=5" ends in "?id=5&access_token=" followed by the
         * token. The reply goes to a PraiseResponseHandler holding this holder and the context.
         */
        public void sendPraiseOrComment(Context context, String url, RequestParams params) {
            LogUtil.debug("点赞或者评论", url + "&" + params.toString());

            if (EClassApplication.getApplication().getToken() == null) {
                ToastUtil.showErrorToast(context, context.getResources().getString(R.string.info_token_fail));
                return;
            }
            url += "&access_token=" + EClassApplication.getApplication().getToken();
            EClassApplication.getApplication().getClient().get(context, url, params,
                    new PraiseResponseHandler(this, context));
        }

        @Override
        public void bind(final Context context, final ArrayList<FeedModel> feedModels, final int position, final boolean isTopic, final TrendAdapter feedAdapter) {
            // position must be a valid index into feedModels; the row shows only this one entry.
            FeedModel feed = feedModels.get(position);
            // The row may have shown another feed before, so its old tags are cleared first. The
            // tag callback is replaced before the addTag calls further down, so newly added tags
            // act on this feed.
            tagListView.clearTags();
            tagListView.setOnTagViewListener(new TagClickCallback(this, isTopic, context, feed));
            // Types other than 0 and 3 show a task title built by TaskUtil.addTaskTitle, except
            // when the homework commit type is 1, where the text stays hidden. Types 0 and 3 show
            // the plain content, and the text is hidden when the content is null or empty.
            if(feed.getTypeExt()!=0 && feed.getTypeExt()!=3){
            	talkInfo.setVisibility(View.GONE);
            	if (feed.getHomeworkAssign().getCommitType()!=1) {
            		talkInfo.setVisibility(View.VISIBLE);
                    talkInfo.setTextWithLinks(TaskUtil.addTaskTitle(context, feed, true), TextView.BufferType.SPANNABLE);
				}
            }else if(feed.getContent()==null || feed.getContent().length()<1){
                talkInfo.setVisibility(View.GONE);
            }
            else {
                talkInfo.setTextWithLinks(feed.getContent(), TextView.BufferType.SPANNABLE);
                talkInfo.setVisibility(View.VISIBLE);
            }
            // Upload status 2 shows the uploading label in gray, 3 shows the stopped label in red,
            // and any other value shows the creation time formatted by DateUtil.timeShow. The
            // color is set in every branch because a reused row may still carry the red from a
            // stopped upload.
            if (feed.getUploadingStatus() == 2) {
                sendTime.setTextColor(context.getResources().getColor(R.color.gray_text));
                sendTime.setText(context.getResources().getString(R.string.upload_uploading_no_point));
            } else if (feed.getUploadingStatus() == 3) {
                sendTime.setTextColor(context.getResources().getColor(R.color.status_text_color_red));
                sendTime.setText(context.getResources().getString(R.string.upload_stop));
            } else {
                sendTime.setTextColor(context.getResources().getColor(R.color.gray_text));
                sendTime.setText(DateUtil.timeShow(feed.getCreateTime()));
            }
            // Collect, like, comment and the feed body are disabled while the status is 2 or 3 and
            // enabled again otherwise; both branches are needed because the row is reused.
            if (feed.getUploadingStatus() == 2 || feed.getUploadingStatus() == 3) {
                collectionLayout.setEnabled(false);
                praiseLayout.setEnabled(false);
                commentLayout.setEnabled(false);
                feedLayout.setEnabled(false);
            } else {
                collectionLayout.setEnabled(true);
                praiseLayout.setEnabled(true);
                commentLayout.setEnabled(true);
                feedLayout.setEnabled(true);
            }
            // The deadline icon appears for any deadline string that is neither null nor empty.
            if(feed.getDeadline() != null && !feed.getDeadline().equals("")) {
            	deadlineIcon.setVisibility(View.VISIBLE);
            }else {
            	deadlineIcon.setVisibility(View.GONE);
			}
            userName.setText(feed.getOwner().getUserName());
            String classNames = new String();
            for (int i = 0; i < feed.getClazzs().size(); i++) {
                classNames += feed.getClazzs().get(i).getClassName();
                if (i != feed.getClazzs().size() - 1) {
                    classNames += ",";
                }
            }
            // The role icon appears only for the exact role name "teacher". The blank check runs
            // first, so a null role name never reaches equals.
            if (StringUtil.isBlank(feed.getOwner().getRoleName()) || !feed.getOwner().getRoleName().equals("teacher")) {
                roleIcon.setVisibility(View.GONE);
            } else {
                roleIcon.setVisibility(View.VISIBLE);
            }
            /**
             * 点过赞的用户
             */
            if (feed.getListUped() != null && feed.getListUped().size() != 0) {
                upListLayout.setVisibility(View.VISIBLE);

                // These names are joined with ", ", and buildUserSpans finds each one to map it
                // back to the user at the same index.
                String upListStr = "";
                for (int i = 0; i < feed.getListUped().size(); i++) {
                    upListStr += feed.getListUped().get(i).getUserName();
                    if (i != feed.getListUped().size() - 1) {
                        upListStr += ", ";
                    }
                }

                // LinkMovementMethod passes taps on the text to clickable spans, which is how the
                // per-user pieces from buildUserSpans can react.
                praisePeople.setMovementMethod(LinkMovementMethod.getInstance());
                praisePeople.setText(buildUserSpans(context,upListStr,feed.getListUped()),TextView.BufferType.SPANNABLE);
            } else {
                // Clearing the text keeps a reused row from holding the previous feed's liker
                // spans.
                upListLayout.setVisibility(View.GONE);
                praisePeople.setText("");
            }
            // With no owner or avatar, the loader is still called with a null URI. The reused
            // ImageView is then handled by the loader's avatar options instead of keeping the
            // previous feed's picture.
            if(feed.getOwner() != null && feed.getOwner().getAvatar() != null) {
                ImageLoader.getInstance().displayImage(feed.getOwner().getAvatar().getMiddle(), userAvatar, EClassApplication.getApplication().getOptionsForRoundRectAvatar());
            } else {
                ImageLoader.getInstance().displayImage(null, userAvatar, EClassApplication.getApplication().getOptionsForRoundRectAvatar());
            }

            // A liked feed always shows its count in the highlight color with the pressed icon,
            // even when the count is 0. An unliked feed shows the count in the plain color only
            // when it is above 0: 3 likes shows "3", and 0 likes hides it.
            if (feed.isLiked()) {
                praiseCount.setVisibility(View.VISIBLE);
                praiseCount.setText(feed.getLikeCount() + "");
                praiseCount.setTextColor(context.getResources().getColor(R.color.banner_color));
                Drawable drawable= context.getResources().getDrawable(R.drawable.group_ico_zan_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                praiseIcon.setImageDrawable(drawable);
            } else {
            	if( feed.getLikeCount() > 0) {
            		praiseCount.setVisibility(View.VISIBLE);
            		praiseCount.setText(feed.getLikeCount() + "");
            		praiseCount.setTextColor(context.getResources().getColor(R.color.comment_non_send));
            	}else {
            		praiseCount.setVisibility(View.GONE);
            	}
                Drawable drawable= context.getResources().getDrawable(R.drawable.feed_zan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                praiseIcon.setImageDrawable(drawable);
            }

            // Collection follows the same rules as likes, using the collect count and the collect
            // icons.
            if (feed.isCollected()) {
                collectionCount.setVisibility(View.VISIBLE);
                collectionCount.setText(feed.getCollectCount() + "");
                collectionCount.setTextColor(context.getResources().getColor(R.color.banner_color));
                Drawable drawable= context.getResources().getDrawable(R.drawable.group_ico_collect_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectionIcon.setImageDrawable(drawable);
            } else {
            	if( feed.getCollectCount() > 0) {
                	collectionCount.setVisibility(View.VISIBLE);
                	collectionCount.setText(feed.getCollectCount() + "");
                	collectionCount.setTextColor(context.getResources().getColor(R.color.comment_non_send));
            	}else {
            		collectionCount.setVisibility(View.GONE);
            	}
                Drawable drawable= context.getResources().getDrawable(R.drawable.feed_collection);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectionIcon.setImageDrawable(drawable);
            }
            // A positive comment count is shown as a number; otherwise the label text is set, but
            // the view is hidden.
            if (feed.getCommentCount() > 0) {
                commentCount.setText(feed.getCommentCount() + "");
                commentCount.setVisibility(View.VISIBLE);
            } else {
                commentCount.setText(context.getResources().getString(R.string.group_fragment_comment));
                commentCount.setVisibility(View.GONE);
            }
            // The view is made visible first because a reused row may have hidden it. Sources 3, 4
            // and 5 get their own from-label; 0, 1, 2 and any unknown value hide it.
            sendFrom.setVisibility(View.VISIBLE);
            int fromApp = feed.getFromApp();
            if (fromApp == 0) {
                sendFrom.setVisibility(View.GONE);
            } else if (fromApp == 1) {
                sendFrom.setVisibility(View.GONE);
            } else if (fromApp == 2) {
                sendFrom.setVisibility(View.GONE);
            } else if (fromApp == 3) {
                sendFrom.setText(context.getResources().getString(R.string.group_app_from_pc));
            } else if (fromApp == 4) {
                sendFrom.setText(context.getResources().getString(R.string.group_app_from_jsj));
            } else if (fromApp == 5) {
                sendFrom.setText(context.getResources().getString(R.string.group_app_from_cyyun));
            } else {
                sendFrom.setVisibility(View.GONE);
            }
            // The attach view appears only for a non-empty attachment list, and setData receives
            // the whole feed.
            if (feed.getAttachments().size() == 0) {
                attachLayout.setVisibility(View.GONE);
            } else {
                attachLayout.setVisibility(View.VISIBLE);
                attachLayout.setData(context, feed);
            }
            // The first bind with comments creates the adapter; later binds reuse it through
            // setData and notifyDataSetChanged. When the feed has no comments, the adapter keeps
            // whatever it held, but commentSection is hidden below, so that list is not seen.
            final CommentSimpleAdapter commentAdapter = (CommentSimpleAdapter) commentsList.getAdapter();
            if (feed.getComments().size() > 0) {
                if (commentsList.getAdapter() == null) {
                    commentsList.setAdapter(new CommentSimpleAdapter(context, feed.getComments(), feed));
                } else if (commentsList.getAdapter() instanceof CommentSimpleAdapter) {
                    commentAdapter.setData(feed.getComments(),feed);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            // Tags are re-added for every label after the clearTags call at the top, and the
            // container is hidden when the feed has none.
            if (feed.getLabels().size() > 0) {
                tagListView.setTagBackgroundResource(R.drawable.group_click_with_whiteback);
                for (FeedLabelModel model : feed.getLabels()) {
                    tagListView.addTag(model.getLabelName(), model.getTag(), true);
                }
                tagContainer.setVisibility(View.VISIBLE);
            } else {
                tagContainer.setVisibility(View.GONE);
            }
            // The visibility line shows only when GroupUtil returns non-empty text. It gets top
            // padding only when the tag container is gone, so the tag visibility has to be set
            // earlier in this method.
            String text = GroupUtil.getTrendVisibilityText(feed);
            if(!TextUtils.isEmpty(text)){
                receiverText.setText(String.format(AppUtils.getString2(R.string.format_visible),text));
                receiverText.setVisibility(VISIBLE);
                if(tagContainer.getVisibility()==GONE){
                    int top = (int) AppUtils.getDimension2(R.dimen.receiver_text_padding_t);
                    receiverText.setPadding(0, top, 0,0);
                }else{
                    receiverText.setPadding(0, 0, 0, 0);
                }
            }else {
                receiverText.setVisibility(GONE);
            }
            if (feed.getComments() == null || feed.getComments().size() == 0) {
                commentSection.setVisibility(View.GONE);
            } else {
            	commentSection.setVisibility(View.VISIBLE);
            }
            // otherInfo hides only when there are no comments and no likers; either one keeps it
            // visible.
            if( feed.getComments().size() == 0 && (feed.getListUped() == null || feed.getListUped().size() == 0 )) {
            	otherInfo.setVisibility(View.GONE);
            }else {
            	otherInfo.setVisibility(View.VISIBLE);
			}
            // The all-comments link appears when the total count exceeds the comments delivered
            // with the feed. A count of 12 with 3 loaded shows the formatted text with 12; an
            // equal or lower count hides it.
            if (feed.getCommentCount() > feed.getComments().size()) {
                allCommentsShow.setVisibility(View.VISIBLE);
                String titleAllComments = String.format(context.getResources().getString(R.string.group_all_comments), feed.getCommentCount());
                allCommentsShow.setText(titleAllComments);
            } else {
                allCommentsShow.setVisibility(View.GONE);
            }

            // Only type 2 uses the appraisal. A value of 0 hides the level row, and 1 to 4 each
            // set their own icon and text.
            if(feed.getTypeExt() == 2){
                switch (feed.getHomeworkAppraise()) {
                    case 0:
                        taskLevelLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        taskLevelIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_cha));
                        taskLevelLayout.setVisibility(View.VISIBLE);
                        taskLevelText.setText(context.getResources().getText(R.string.task_CH));
                        break;
                    case 2:
                        taskLevelIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_zhongdeng));
                        taskLevelLayout.setVisibility(View.VISIBLE);
                        taskLevelText.setText(context.getResources().getText(R.string.task_ZH));
                        break;
                    case 3:
                        taskLevelIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_lianghao));
                        taskLevelLayout.setVisibility(View.VISIBLE);
                        taskLevelText.setText(context.getResources().getText(R.string.task_L));
                        break;
                    case 4:
                        taskLevelIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_youxiu));
                        taskLevelLayout.setVisibility(View.VISIBLE);
                        taskLevelText.setText(context.getResources().getText(R.string.task_Y));
                        break;
                }

                // The remark button shows only to the current user who owns the homework
                // assignment, and only while the appraisal is still 0. Every other user, and every
                // other feed type, gets it hidden.
                if (EClassApplication.getApplication().getCurrentUser().getUserId().equals(feed.getHomeworkAssign().getOwnerId())) {
                    if(feed.getHomeworkAppraise().intValue() == 0){
                        taskRemark.setVisibility(View.VISIBLE);
                    }else{
                        taskRemark.setVisibility(View.GONE);
                    }
                } else {
                    taskRemark.setVisibility(View.GONE);
                }
            }else{
                taskLevelLayout.setVisibility(View.GONE);
                taskRemark.setVisibility(View.GONE);
            }

            //赞
            praiseLayout.setOnClickListener(new LikeClickListener(this,feed,context,feedAdapter));

            // Listeners are created anew on each bind, so each one captures this feed, this
            // context and this adapter. Keeping the old ones would act on whichever feed the row
            // showed before.
            collectionLayout.setOnClickListener(new CollectClickListener(this,feed,context,feedAdapter));

            commentLayout.setOnClickListener(new CommentClickListener(this, feed, context));

            userAvatar.setOnClickListener(new FeedNameClickListener(this,isTopic,context,feed));
            userName.setOnClickListener(new FeedAvatarClickListener2(this,isTopic,context,feed));

            allCommentsShow.setOnClickListener(new GroupEntryClickListener(this,context,feed,isTopic));

            feedLayout.setOnClickListener(new GroupLinkClickListener(this,context,feed,isTopic));

            taskRemark.setOnClickListener(new HomeworkAppraiseClickListener(this,context,feed,feedAdapter));

        }
    }


}
