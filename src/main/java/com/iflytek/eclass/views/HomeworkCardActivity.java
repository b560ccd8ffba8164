/*
 * Shows one homework answer card in one of three modes, chosen by an intent flag: a blank card to
 * answer, a submitted card, or an appraised card. onCreate reads the extras, sets mState and fires
 * one GET request. The parsed reply goes to initCardNew, initCardSubmitted or initCardAppraised,
 * which turn each question item into a Question in the shared mDataList and then bind
 * HomeworkCardAdapter. The top bar's right button either opens the second commit step or posts the
 * teacher's appraisal, and both read back mDataList and the overall grade in summary. Picked
 * photos return through onActivityResult, and the end of a commit arrives as an EventBus message.
 */
package com.iflytek.eclass.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.HomeworkCardAdapter;
import com.iflytek.eclass.adapters.PicGridAdapter;
import com.iflytek.eclass.answer.AttachmentItem;
import com.iflytek.eclass.answer.AttachmentSubmission;
import com.iflytek.eclass.answer.JudgeQuestion;
import com.iflytek.eclass.answer.MultipleChoice;
import com.iflytek.eclass.answer.Question;
import com.iflytek.eclass.answer.SingleChoice;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkCardAppraiseModel;
import com.iflytek.eclass.models.HomeworkCardAttachItemModel;
import com.iflytek.eclass.models.HomeworkCardCheckedModel;
import com.iflytek.eclass.models.HomeworkCardDetailModel;
import com.iflytek.eclass.models.HomeworkCardQuestionItemAppraiseModel;
import com.iflytek.eclass.models.HomeworkCardQuestionItemCheckedModel;
import com.iflytek.eclass.models.HomeworkCardQuestionItemModel;
import com.iflytek.eclass.models.HomeworkCardQuestionItemSubmittedModel;
import com.iflytek.eclass.models.HomeworkCardSubmitModel;
import com.iflytek.eclass.models.HomeworkCardSubmitQuestionModel;
import com.iflytek.eclass.models.HomeworkCardSubmittedModel;
import com.iflytek.eclass.models.BasicRetModel2;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ListUtils;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业答题卡界面
 *
 */
public class HomeworkCardActivity extends InsideActivity implements OnClickListener
{
    /**
     * Log tag passed to every LogUtil call in this activity.
     */
    private final String TAG = "HomeworkCardActivity";
    
    /** 未答状态 */
    private static final int STATE_NOT_ANSWER = 1;
    /** 已答状态 */
    private static final int STATE_ANSWERED = 2;
    /** 未评状态 */
    private static final int STATE_NOT_APPRAISE = 3;
    /** 已评状态 */
    private static final int STATE_APPRAISED = 4;
    
    /** 结果码：作业提交成功 */
    public static final int HOMEWORK_COMMIT_SUCCESS = 10;
    
    /** intent extra 名称：作业ID */
    public static final String NAME_HOMEWORK_ID = "homework_id";
    
    /** intent extra 名称：作业发布ID */
    public static final String NAME_HOMEWORK_COMMIT_ID = "homework_commit_id";
    
    /** intent extra 名称：答题卡类型，0为未答，1为已提交，2为已评阅 */
    public static final String NAME_CARD_FLAG = "card_flag";
    
    /** intent extra 名称：作业/答题卡标题 */
    public static final String NAME_TITLE = "title";
    
    /** intent extra 名称：学生ID */
    public static final String NAME_STUDENT_ID = "student_id";
    
    /** 序列化附件文件URLs */
    public static final String URLS = "urls";
    
    /**
     * Extra key used three ways: it is read into fromHomeworkLib, passed on to
     * HomeworkLibraryActivity, and set to AlbumView.FROM_HOMEWORK_CARD when picking photos.
     */
    private static final String FROM = "from";
    
    /** 应用对象 */
    private EClassApplication app;
    
    /** 数据列表 */
    ArrayList<Question> mDataList;
    
    /** 作业ID */
    String mHomeworkId;
    
    /** 作业发布ID */
    String mHomeworkCommitId;
    
    /** 学生ID */
    String mStudentId;
    
    /** 答题卡标题 */
    String mTitle;
    
    /** 答题卡状态 */
    private int mState;
    
    /** 标题栏 */
    private TopBar mTopBar;
    
    /** 作业内容 */
    private TextView mContentText;
    
    /**
     * Hidden until initCardSubmitted finds that a student's answer key is not yet published; it
     * then shows the formatted publish time.
     */
    private TextView mPublishAnswerText;
    
    /**
     * Shows the homework's own attachments; initAttachView fills it and makes it visible, and it
     * stays in its layout default state when the card has none.
     */
    private CommonAttachView commonAttachView;
    
    /**
     * Loading dialog for the appraisal upload. showLoadingDialog replaces it, and
     * doAppraiseAnswerCard and onDestroy cancel it.
     */
    LoadingDialog2 mLoadingDialog;
    
    /**
     * Row holding the four overall-grade buttons; onCreate shows it only for the not-appraised and
     * appraised states, and initCardSubmitted may hide it again.
     */
    private LinearLayout layout_summary;
    
    /**
     * Overall-grade buttons mapped in reverse: summary1 sets summary to 4, summary2 to 3, summary3
     * to 2 and summary4 to 1; the chosen one is shown by being disabled.
     */
    private Button summary1, summary2, summary3, summary4;
    /**
     * Option rows inside markDialog; changeApprise gives them new listeners each time it opens the
     * dialog for a question.
     */
    private LinearLayout dialogButton1, dialogButton2, dialogButton3;
    
    /** 综合评分，0代表未评分 */
    private int summary;
    /**
     * Built by initAdapter once a card with questions has loaded; until then it is null, including
     * for getHomeworkCardAdapter callers.
     */
    HomeworkCardAdapter adapter;
    /**
     * Bottom dialog for appraising one attachment question; created once by initDialog during
     * onCreate and dismissed in onDestroy.
     */
    Dialog markDialog;
    /**
     * Formatted time at which a student's answer key becomes public, or null when it is already
     * public or unknown. The analysis button reads it, and initCardSubmitted uses null as the
     * signal to fill in answer keys.
     */
    String pubTime;
    /**
     * Its height is recomputed from its rows by refreshListView after binding and after photos are
     * added.
     */
    private ListView listview;
    /**
     * Index in mDataList of the attachment question that asked for photos; set by addNewPic and
     * read by onActivityResult, -1 before any pick.
     */
    private int adapterposition = -1;
    /**
     * Picture grid of that same question; notified in onActivityResult so the new photos show.
     */
    private PicGridAdapter homeworkCardPicGridAdapter = null;
    /**
     * Copy of the FROM extra; a nonzero value adds the analysis button and is forwarded to
     * HomeworkLibraryActivity.
     */
    int fromHomeworkLib;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before the findViewById calls below, or they return null.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.homework_card_view);
        
        // Kept mainly for getToken, which every request URL appends.
        app = (EClassApplication) getApplicationContext();
        // Registration is what lets onEventMainThread receive the commit-finished message;
        // onDestroy unregisters it.
        EventBus.getDefault()
            .register(this);
        /**
         * 设置语音统计用户id
         */
        FlowerCollector.setUserID(this, app.getCurrentUser()
            .getUserId());
        mTopBar = (TopBar) findViewById(R.id.top_bar);
        listview = (ListView) findViewById(R.id.listview);
        commonAttachView = (CommonAttachView) findViewById(R.id.attachview);
        // markDialog is built before any card loads so that changeApprise can show it at any time.
        initDialog();
        // Starts empty; the init methods append to it in server order, so list index equals
        // question index.
        mDataList = new ArrayList<Question>();
        layout_summary = (LinearLayout) findViewById(R.id.layout_summary);
        summary1 = (Button) findViewById(R.id.summary1);
        summary2 = (Button) findViewById(R.id.summary2);
        summary3 = (Button) findViewById(R.id.summary3);
        summary4 = (Button) findViewById(R.id.summary4);
        
        mPublishAnswerText = (TextView) findViewById(R.id.notice_text);
        mContentText = (TextView) findViewById(R.id.attach_text);
        summary1.setOnClickListener(this);
        summary2.setOnClickListener(this);
        summary3.setOnClickListener(this);
        summary4.setOnClickListener(this);
        if (getIntent() != null)
        {
            // Card flag: 0 is a blank card, 1 a submitted card and 2 an appraised card. The
            // default -1, or any other value, only logs an error, leaving mState at 0 so no right
            // button is added.
            int ret = getIntent().getIntExtra(NAME_CARD_FLAG, -1);
            mHomeworkId = getIntent().getStringExtra(NAME_HOMEWORK_ID);
            mHomeworkCommitId = getIntent().getStringExtra(NAME_HOMEWORK_COMMIT_ID);
            mTitle = getIntent().getStringExtra(NAME_TITLE);
            
            fromHomeworkLib = getIntent().getIntExtra(FROM, 0);
            // In this mode the right text becomes the analysis link. initTopBar runs later and
            // replaces this text and listener when the state is not answered or not appraised.
            if (fromHomeworkLib != 0)
            {
                
                mTopBar.setRightText("作业解析");
                mTopBar.setRightListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        
                        // Teachers always go through. A student gets a toast with the publish time
                        // while pubTime is non-empty, meaning the answer key is still hidden.
                        if ((!(isTeacher())) && !TextUtils.isEmpty(pubTime))
                        {
                            ToastUtil.showNoticeToast(HomeworkCardActivity.this, String.format(HomeworkCardActivity.this.getString(R.string.formater_analysis_not_public), pubTime));
                        }
                        else
                        {
                            Intent intent = new Intent();
                            intent.setClass(HomeworkCardActivity.this, HomeworkLibraryActivity.class);
                            intent.putExtra(NAME_HOMEWORK_ID, mHomeworkId);
                            intent.putExtra(HomeworkCardActivity.NAME_HOMEWORK_COMMIT_ID, mHomeworkCommitId);
                            intent.putExtra(NAME_TITLE, mTitle);
                            // The raw card flag travels on under its own key so the library screen
                            // knows which card type it came from.
                            intent.putExtra("library_flag", getIntent().getIntExtra(NAME_CARD_FLAG, -1));
                            intent.putExtra(NAME_STUDENT_ID, mStudentId);
                            // 标识其是从作业资料库跳转过来的
                            intent.putExtra(FROM, fromHomeworkLib);
                            startActivity(intent);
                        }
                       
                    }
                });
            }
            // Blank card: the user answers, so the right button becomes next step.
            if (ret == 0)
            {// 作业答题卡
                mState = STATE_NOT_ANSWER;
                doGetAnswerCard();
            }
            else if (ret == 1)
            {
                // The student id is needed both by isStudentSelf and by the submitted-card
                // request.
                mStudentId = getIntent().getStringExtra(NAME_STUDENT_ID);
                // A teacher starts in the grading state; initCardSubmitted drops them back to
                // answered if they did not create the homework.
                if (isTeacher())
                {
                    mState = STATE_NOT_APPRAISE;
                }
                else
                {
                    mState = STATE_ANSWERED;
                    
                    // A student may only view their own submitted card.
                    if (!isStudentSelf())
                    {// 非本人不可查看已提交答题卡
                        ToastUtil.showNoticeToast(HomeworkCardActivity.this, R.string.msg_see_other_task_prohibited);
                        finish();
                    }
                }
                doGetSubmittedCard();
            }
            else if (ret == 2)
            {
                // Appraised cards are read-only, so the grade buttons are made unclickable below;
                // onClick also ignores them outside the grading state.
                mState = STATE_APPRAISED;
                mStudentId = getIntent().getStringExtra(NAME_STUDENT_ID);
                // Viewers must be a teacher or the student who owns the card.
                if (!isTeacher() && !isStudentSelf())
                {// 只有老师或本人可见已评答题卡
                    ToastUtil.showNoticeToast(HomeworkCardActivity.this, R.string.msg_see_other_task_prohibited);
                    finish();
                }
                doGetAppraisedCard();
                summary1.setClickable(false);
                summary2.setClickable(false);
                summary3.setClickable(false);
                summary4.setClickable(false);
            }
            else
            {
                LogUtil.error(TAG, "invalid \"card_flag\" value");
            }
            
            // The grade row is shown only where an overall grade exists or can be given.
            if (mState == STATE_NOT_APPRAISE || mState == STATE_APPRAISED)
            {
                layout_summary.setVisibility(View.VISIBLE);
            }
            LogUtil.info(TAG, "ret = " + ret + ", mState = " + mState);
        }
        // Runs after mState is decided because the right button depends on it.
        initTopBar();
    }
    
    private void initTopBar()
    {
        // The left area always returns; its clicks reach onClick through the left_area id.
        mTopBar.setupLeft(true, R.string.homework_card_title, this);
        mTopBar.setLeftText(R.string.label_return);
        // Both right labels route to onClick's right_area case, which branches on mState again.
        // Other states keep whatever right text was set before, such as the analysis link, or
        // none.
        if (mState == STATE_NOT_ANSWER)
        {
            mTopBar.setRightText(R.string.next_step);
            mTopBar.setRightListener(this);
        }
        else if (mState == STATE_NOT_APPRAISE)
        {
            mTopBar.setRightText(R.string.commit);
            mTopBar.setRightListener(this);
        }
    }
    
    /**
     * 判断是否为老师
     */
    final boolean isTeacher()
    {
        // A user counts as a teacher only when the role name equals "teacher" exactly.
        return EClassApplication.getApplication()
            .getCurrentUser()
            .getRoleName()
            .equals("teacher");
    }
    
    /**
     * 判断是否为创建者
     */
    private boolean isHomeworkCreator(String id)
    {
        // True only for a teacher whose user id equals the given creator id; any student yields
        // false.
        return isTeacher() && EClassApplication.getApplication()
            .getCurrentUser()
            .getUserId()
            .equals(id);
    }
    
    /**
     * 判断是否为学生本人
     */
    private boolean isStudentSelf()
    {
        // Compares the card's student id with the current user's id; it reads mStudentId, which
        // onCreate sets only for card flags 1 and 2.
        return mStudentId.equals(EClassApplication.getApplication()
            .getCurrentUser()
            .getUserId());
    }
    
    /**
     * 已提交答题卡
     */
    final void initCardSubmitted(HomeworkCardSubmittedModel model)
    {
        // 若不是[作业创建者]或[老师但不可赋分]，设为已作答状态
        if (!isHomeworkCreator(model.creator))
        {
            // Anyone who did not create the homework, whether a student or another teacher, loses
            // grading here: the commit button and grade row are hidden and the card becomes
            // read-only.
            mState = STATE_ANSWERED;
            mTopBar.setRightTextVisible(false);
            layout_summary.setVisibility(View.GONE);
        }
        
        // 加载页面数据
        if (model.answerCardGet != null)
        {
            
            // Only a student looking at their own answered card is subject to the publish-time
            // check; for teachers pubTime stays null, so keys are always filled in.
            if (!isTeacher() && mState == STATE_ANSWERED)
            {
                // 凭发布时间与当前服务器时间做判断
                pubTime = calculateTimeToPublish(model.serverTime, model.answerPubTime);
                if (pubTime != null)
                {
                    mPublishAnswerText.setText(String.format(getString(R.string.formater_pub_text), pubTime));
                    mPublishAnswerText.setVisibility(View.VISIBLE);
                }
            }
            
            List<HomeworkCardQuestionItemSubmittedModel> questionItemList = model.answerCardGet.questionsAnswerList;
            if (questionItemList != null && questionItemList.size() > 0)
            {
                for (int position = 0; position < questionItemList.size(); position++)
                {
                    HomeworkCardQuestionItemSubmittedModel questionItem = questionItemList.get(position);
                    // Server type codes are 1 single choice, 2 multiple choice, 3 true/false and 4
                    // attachment. For the first three, the keys and result are set only when
                    // pubTime is null, so an unpublished key leaves correctness unset.
                    if (questionItem.type == 1)
                    {// 单选题
                        SingleChoice sc = new SingleChoice();
                        sc.optionCount = questionItem.optionCount;
                        sc.selected = SingleChoice.toBooleans(questionItem.response);
                        if (pubTime == null)
                        {
                            sc.answers = SingleChoice.toBooleans(questionItem.keys);
                            sc.result = sc.checkResult();
                        }
                        mDataList.add(sc);
                    }
                    else if (questionItem.type == 2)
                    {// 多选题
                        MultipleChoice mc = new MultipleChoice();
                        mc.optionCount = questionItem.optionCount;
                        mc.selected = SingleChoice.toBooleans(questionItem.response);
                        if (pubTime == null)
                        {
                            mc.answers = MultipleChoice.toBooleans(questionItem.keys);
                            mc.result = mc.checkResult();
                        }
                        mDataList.add(mc);
                    }
                    else if (questionItem.type == 3)
                    {// 判断题
                        JudgeQuestion jq = new JudgeQuestion();
                        jq.response = JudgeQuestion.parseJudgement(questionItem.response);
                        if (pubTime == null)
                        {
                            jq.answer = JudgeQuestion.parseJudgement(questionItem.keys);
                            jq.result = jq.checkResult();
                        }
                        mDataList.add(jq);
                    }
                    else if (questionItem.type == 4)
                    {// 附件题
                        // Attachment questions carry the submitted files only; no key or result
                        // exists for them.
                        AttachmentSubmission as = new AttachmentSubmission();
                        if (questionItem.attachList != null)
                        {
                            for (int j = 0; j < questionItem.attachList.size(); j++)
                            {
                                // Each server attachment entry is wrapped in an AttachmentItem for
                                // the adapter.
                                AttachmentItem attachment = new AttachmentItem(questionItem.attachList.get(j));
                                as.attachments.add(attachment);
                            }
                        }
                        mDataList.add(as);
                    }
                }
                // The adapter is built only for a non-empty question list, so an empty card leaves
                // the list view without an adapter.
                initAdapter();
            }
        }
    }
    
    /**
     * 计算公布时间
     * 
     * @param nowTime
     * @param pubTime
     * @return 尚未公布时返回公布时间，否则返回null
     */
    private String calculateTimeToPublish(long nowTime, long pubTime)
    {
        // Times are epoch milliseconds, with zero meaning unknown. Example: now 1000 and publish
        // 5000 returns the publish moment as "MM-dd HH:mm" in the device time zone; now 6000 or
        // either value 0 returns null.
        if (nowTime != 0 && pubTime != 0 && nowTime < pubTime)
        {
            Date date = new Date(pubTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(date);
        }
        
        return null;
    }
    
    /**
     * 已评阅答题卡
     */
    final void initCardAppraised(HomeworkCardCheckedModel model)
    {
        // Overall grade from the server, 1 to 4, with 0 meaning none; initAppraisedLevel turns it
        // into the matching disabled button.
        summary = model.appraiseLevel;
        // 加载页面数据
        if (model.checkCardGet != null)
        {
            List<HomeworkCardQuestionItemCheckedModel> questionItemList = model.checkCardGet.questionCheckList;
            if (questionItemList != null && questionItemList.size() > 0)
            {
                for (int position = 0; position < questionItemList.size(); position++)
                {
                    HomeworkCardQuestionItemCheckedModel questionItem = questionItemList.get(position);
                    if (questionItem.type == 1)
                    {// 单选题
                        // On an appraised card the keys are always shown and each result computed,
                        // unlike the submitted card's publish-time rule.
                        SingleChoice sc = new SingleChoice();
                        sc.optionCount = questionItem.optionCount;
                        sc.selected = SingleChoice.toBooleans(questionItem.response);
                        sc.answers = SingleChoice.toBooleans(questionItem.keys);
                        
                        sc.result = sc.checkResult();
                        mDataList.add(sc);
                    }
                    else if (questionItem.type == 2)
                    {// 多选题
                        MultipleChoice mc = new MultipleChoice();
                        mc.optionCount = questionItem.optionCount;
                        // 注意：答案ID应该是先设置
                        mc.answers = MultipleChoice.toBooleans(questionItem.keys);
                        // 注意：用户选择的选项应该是后设置
                        mc.selected = SingleChoice.toBooleans(questionItem.response);
                        
                        mc.result = mc.checkResult();
                        mDataList.add(mc);
                    }
                    else if (questionItem.type == 3)
                    {// 判断题
                        JudgeQuestion jq = new JudgeQuestion();
                        jq.response = JudgeQuestion.parseJudgement(questionItem.response);
                        jq.answer = JudgeQuestion.parseJudgement(questionItem.keys);
                        jq.result = jq.checkResult();
                        mDataList.add(jq);
                    }
                    else if (questionItem.type == 4)
                    {// 附件题
                        AttachmentSubmission as = new AttachmentSubmission();
                        if (questionItem.attachList != null)
                        {
                            for (int j = 0; j < questionItem.attachList.size(); j++)
                            {
                                AttachmentItem attachment = new AttachmentItem(questionItem.attachList.get(j));
                                as.attachments.add(attachment);
                            }
                        }
                        // An empty comment, or the literal text "null" sent by the server, leaves
                        // the question's comment unset.
                        if (!TextUtils.isEmpty(questionItem.comment) && !questionItem.comment.equals("null"))
                        {
                            as.comment = questionItem.comment;
                        }
                        // The teacher's per-question verdict; it stays at its default when the
                        // server sends none.
                        if (questionItem.ret != null)
                        {
                            as.appraiseResult = AttachmentSubmission.parseAnswerType(questionItem.ret);
                        }
                        mDataList.add(as);
                    }
                }
                // The grade button is marked before binding so the row and the list show together.
                initAppraisedLevel();
                initAdapter();
            }
        }
    }
    
    /**
     * 填充附件
     * 
     * @param attachsList
     * @param fromApp
     */
    private void initAttachView(List<HomeworkCardAttachItemModel> attachsList, int fromApp)
    {
        // Wraps the homework attachments in a FeedModel because CommonAttachView takes its data in
        // that form; fromApp is passed through unchanged.
        FeedModel fm = new FeedModel();
        fm.setFromApp(fromApp);
        /** 初始化数据 */
        ArrayList<FeedAttachmentModel> attachList = new ArrayList<FeedAttachmentModel>();
        for (int i = 0; i < attachsList.size(); i++)
        {
            HomeworkCardAttachItemModel att = attachsList.get(i);
            // Field-by-field copy; size goes through a setter because it is not a constructor
            // argument.
            FeedAttachmentModel attachment = new FeedAttachmentModel(att.attachName,
                att.thumbUrl, att.previewUrl, att.downloadUrl, att.type, att.duration);
            attachment.setAttachSize(att.size);
            attachList.add(attachment);
        }
        fm.setAttachments(attachList);
        fm.setTypeExt(1);
        commonAttachView.setData(this, fm);
        commonAttachView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 初始化新版答题卡
     */
    final void initCardNew(HomeworkCardDetailModel model)
    {
        // 显示内容文本
        if (!TextUtils.isEmpty(model.content))
        {
            // The homework text is shown only when non-empty; otherwise the view keeps its layout
            // state.
            mContentText.setText(model.content);
            mContentText.setVisibility(View.VISIBLE);
        }
        // 显示附件
        if (model.attachList != null && model.attachList.size() > 0)
        {
            // Skipped for a null or empty list, so the attach view stays in its layout state.
            initAttachView(model.attachList, model.fromApp);
        }
        
        if (model.questionCard != null)
        {
            // 加载页面数据
            List<HomeworkCardQuestionItemModel> questionItemList = model.questionCard.questions;
            if (questionItemList != null && questionItemList.size() > 0)
            {
                for (int position = 0; position < questionItemList.size(); position++)
                {
                    HomeworkCardQuestionItemModel questionItem = questionItemList.get(position);
                    if (questionItem.type == 1)
                    {// 单选题
                        SingleChoice sc = new SingleChoice();
                        sc.optionCount = questionItem.optionCount;
                        // On a blank card only keys that are present are stored. The user's
                        // selections start empty, and no result is computed until
                        // calculateErrorRate runs.
                        if (!NetworkUtil.isEmpty(questionItem.keys))
                        {
                            sc.answers = SingleChoice.toBooleans(questionItem.keys);
                        }
                        
                        mDataList.add(sc);
                    }
                    else if (questionItem.type == 2)
                    {// 多选题
                        MultipleChoice mc = new MultipleChoice();
                        mc.optionCount = questionItem.optionCount;
                        if (!NetworkUtil.isEmpty(questionItem.keys))
                        {
                            // 注意：答案ID应该是先设置
                            mc.answers = MultipleChoice.toBooleans(questionItem.keys);
                        }
                        
                        mDataList.add(mc);
                    }
                    else if (questionItem.type == 3)
                    {// 判断题
                        JudgeQuestion jq = new JudgeQuestion();
                        if (!NetworkUtil.isEmpty(questionItem.keys))
                        {
                            jq.answer = JudgeQuestion.parseJudgement(questionItem.keys);
                        }
                        mDataList.add(jq);
                    }
                    else if (questionItem.type == 4)
                    {// 附件题
                        // Starts with no attachments; photos are added later through addNewPic and
                        // onActivityResult.
                        AttachmentSubmission as = new AttachmentSubmission();
                        mDataList.add(as);
                    }
                }
                initAdapter();
            }
        }
    }
    
    /**
     * 初始化适配器
     */
    private void initAdapter()
    {
        // Receives mDataList and mState; after binding, refreshListView sizes the list to its
        // rows.
        adapter = new HomeworkCardAdapter(this, mDataList, mState);
        listview.setAdapter(adapter);
        refreshListView();
    }
    
    /**
     * 初始化优秀评分选项
     */
    private void initAppraisedLevel()
    {
        // Reverse of changeSummary's mapping. Example: level 3 selects summary2, whose own handler
        // sets summary back to 3. A 0 or unknown level leaves all four buttons enabled.
        switch (summary)
        {
            case 1:
                changeSummary(summary4);
                break;
            case 2:
                changeSummary(summary3);
                break;
            case 3:
                changeSummary(summary2);
                break;
            case 4:
                changeSummary(summary1);
                break;
            default:
                break;
        }
    }
    
    /**
     * 判断是否作答所有题目
     */
    private boolean checkAllAnswered()
    {
        // Checks every question with no early exit; an empty list counts as fully answered.
        boolean isAllAnswered = true;
        for (int i = 0; i < mDataList.size(); i++)
        {
            // Type codes not listed here are ignored and never block submission.
            switch (mDataList.get(i)
                .getType())
            {
                case Question.TYPE_SINGLE_CHOICE:
                    SingleChoice sc = (SingleChoice) mDataList.get(i);
                    if (!sc.isAnswered())
                    {
                        isAllAnswered = false;
                    }
                    break;
                case Question.TYPE_MULTIPLE_CHOICE:
                    MultipleChoice mc = (MultipleChoice) mDataList.get(i);
                    if (!mc.isAnswered())
                    {
                        isAllAnswered = false;
                    }
                    break;
                case Question.TYPE_JUDGE:
                    JudgeQuestion jq = (JudgeQuestion) mDataList.get(i);
                    if (!jq.isAnswered())
                    {
                        isAllAnswered = false;
                    }
                    break;
                case Question.TYPE_ATTACHMENT:
                    AttachmentSubmission as = (AttachmentSubmission) mDataList.get(i);
                    if (!as.isAnswered())
                    {
                        isAllAnswered = false;
                    }
                    break;
            }
        }
        return isAllAnswered;
    }
    
    /**
     * 判断是否评阅所有题目
     */
    private boolean checkAllAppraised()
    {
        // 判断当前综合评价是否满足
        boolean isAllAppraised = true;
        // Only attachment questions need a per-question verdict; the other types are not checked.
        // An empty list returns true even with no overall grade, because the grade check sits
        // inside this branch.
        if (!NetworkUtil.isEmpty(mDataList))
        {
            for (int i = 0; i < mDataList.size(); i++)
            {
                if (mDataList.get(i)
                    .getType() == Question.TYPE_ATTACHMENT)
                {
                    AttachmentSubmission as = (AttachmentSubmission) mDataList.get(i);
                    if (!as.isAppraised())
                    {
                        isAllAppraised = false;
                        break;
                    }
                }
            }
            // Example: two attachment questions both appraised but summary still 0 gives false, so
            // the teacher is told to finish grading.
            if (isAllAppraised && summary == 0)
            {
                // 附件题已全部评阅，但综合评价未满足
                isAllAppraised = false;
            }
        }
        return isAllAppraised;
    }
    
    /**
     * 去往提交第二步界面
     */
    final void startCommitStepTwoActivity()
    {
        // This activity stays open after the step-two screen starts. It closes only when the
        // HOMEWORK_COMMIT_FINISHED message reaches onEventMainThread.
        Intent intent = new Intent();
        intent.putExtra("card_detail_model",
            generateSubmitModel());
        intent.putExtra("error_rate", calculateErrorRate());
        intent.putExtra("src",
            "HomeworkCardActivity");
        intent.putExtra(NAME_HOMEWORK_ID, mHomeworkId);
        intent.putExtra("homeworktitle", mTitle);
        intent.setClass(this, HomeworkCommitStepTwoView.class);
        startActivity(intent);
    }
    
    /**
     * 计算错误率
     * 
     * @return 错误率百分数，无判断题和选择题时为-1
     */
    private int calculateErrorRate()
    {
        // Returns a whole percentage. Example: four choice or true/false questions with one wrong
        // gives 1/4 = 0.25, which rounds to 25. An empty list, or one with only attachment
        // questions, gives -1.
        int total = 0;
        int error = 0;
        float rate = 0.0f;
        if (NetworkUtil.isEmpty(mDataList))
        {
            // -0.01 times 100 rounds to -1, the same marker as a card with no gradable questions.
            return Math.round(-0.01f * 100);
        }
        
        for (Question question : mDataList)
        {
            if (question.getType() == Question.TYPE_SINGLE_CHOICE)
            {
                total = total + 1;
                SingleChoice sc = (SingleChoice) question;
                // Each result is recomputed from the current selections and written back to the
                // question, overwriting any earlier value.
                sc.result = sc.checkResult();
                if (!sc.isCorrect())
                {
                    error = error + 1;
                }
            }
            else if (question.getType() == Question.TYPE_MULTIPLE_CHOICE)
            {
                total = total + 1;
                MultipleChoice mc = (MultipleChoice) question;
                mc.result = mc.checkResult();
                if (!mc.isCorrect())
                {
                    error = error + 1;
                }
            }
            else if (question.getType() == Question.TYPE_JUDGE)
            {
                total = total + 1;
                JudgeQuestion jq = (JudgeQuestion) question;
                jq.result = jq.checkResult();
                if (!jq.isCorrect())
                {
                    error = error + 1;
                }
            }
        }
        // 当判断题和选择题都没有时,错误率无意义,设为-0.01
        rate = total == 0 ? -0.01f : (float) error / total;
        return Math.round(rate * 100);
    }
    
    /**
     * 设置评阅结果返回值
     */
    final void setResultAppraised()
    {
        // The caller gets the overall grade under "appraise_level". Under the NAME_HOMEWORK_ID key
        // it gets the homework commit id, not the homework id.
        Intent data = new Intent();
        // 把已评阅标签返回
        data.putExtra("appraise_level", summary);
        // 把作业ID返回
        data.putExtra(NAME_HOMEWORK_ID, mHomeworkCommitId);
        setResult(RESULT_OK, data);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    @Override
    protected int onBackKeyPressed()
    {
        // Back closes the card without setting a result.
        finish();
        return 0;
    }
    
    @Override
    public void onClick(View v)
    {
        // Handles the top bar's two areas and the four grade buttons; the adapter's own controls
        // are not routed here.
        switch (v.getId())
        {
            case R.id.right_area:
                // 此处分为可提交[未答]和可评分[未评]两种情况
                if (mState == STATE_NOT_ANSWER)
                {
                    // Unanswered questions do not block submission; the user is asked to confirm
                    // and may still continue.
                    boolean isAllAnswered = checkAllAnswered();
                    if (!isAllAnswered)
                    {// 判断是否已作答所有题目
                        showAlertDialog(R.string.msg_commit_confirm,
                            new DialogInterface.OnClickListener()
                            {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    startCommitStepTwoActivity();
                                }
                            });
                    }
                    else
                    {
                        startCommitStepTwoActivity();
                    }
                }
                else if (mState == STATE_NOT_APPRAISE)
                {
                    
                    // The post is sent only when every attachment question has a verdict and an
                    // overall grade is chosen.
                    boolean isAllAppraised = checkAllAppraised();
                    if (isAllAppraised)
                    {// 判断是否评阅所有题目
                        // doAppraiseAnswerCard closes this dialog when there is no network, on
                        // failure, and on any server answer.
                        showLoadingDialog(getString(R.string.upload_waiting));
                        doAppraiseAnswerCard();
                    }
                    else
                    {
                        ToastUtil.showNoticeToast(this, R.string.msg_not_appraise_all);
                    }
                }
                break;
            case R.id.left_area:
                finish();
                break;
            case R.id.summary1:
            case R.id.summary2:
            case R.id.summary3:
            case R.id.summary4:
                // Grade buttons react only in the grading state, so students and appraised cards
                // cannot change the grade.
                if (mState == STATE_NOT_APPRAISE)
                {// 只有老师才能评分
                    changeSummary(v);
                }
                break;
        }
    }
    
    /**
     * 更改优良评定按钮
     */
    public void changeSummary(View v)
    {
        // Exactly one button is disabled to mark the choice and the other three are re-enabled.
        // Example: tapping summary2 sets summary to 3.
        switch (v.getId())
        {
            case R.id.summary1:
                
                summary1.setEnabled(false);
                summary2.setEnabled(true);
                summary3.setEnabled(true);
                summary4.setEnabled(true);
                summary = 4;
                break;
            case R.id.summary2:
                summary1.setEnabled(true);
                summary2.setEnabled(false);
                summary3.setEnabled(true);
                summary4.setEnabled(true);
                summary = 3;
                break;
            case R.id.summary3:
                summary1.setEnabled(true);
                summary2.setEnabled(true);
                summary3.setEnabled(false);
                summary4.setEnabled(true);
                summary = 2;
                break;
            case R.id.summary4:
                summary1.setEnabled(true);
                summary2.setEnabled(true);
                summary3.setEnabled(true);
                summary4.setEnabled(false);
                summary = 1;
                break;
            default:
                break;
        }
        
    }
    
    /**
     * 评阅答题卡
     */
    private void doAppraiseAnswerCard()
    {
        // Without a network the loading dialog opened by onClick is closed at once and nothing is
        // sent.
        if (!NetworkUtil.isNetworkAvailable())
        {
            DialogUtil.cancelDialog(mLoadingDialog);
            NetAlertEnum.NO_NET.showToast();
        }
        else
        {
            // The token is appended with "&", so the base URL must already contain a query string.
            String url = ApiUrls.URL_APPRAISE_ANSWER_CARD + "&access_token=" + app.getToken();
            HomeworkCardAppraiseModel model = generateAppraiseModel();
            // Carries the overall grade and per-question verdicts; the commit id is added so the
            // server knows which submission is graded.
            RequestParams params = model.toRequestParams();
            params.put("homeworkCommitId", mHomeworkCommitId);
            EClassApplication.getApplication()
                .getClient()
                .post(this, url, params, new TextHttpResponseHandler()
                {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content,
                        Throwable error)
                    {
                        DialogUtil.cancelDialog(mLoadingDialog);
                        NetAlertEnum.showHttpFailureToast(statusCode);
                    }
                    
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content)
                    {
                        // If parsing fails, the code falls through to the status check with
                        // whatever defaults BasicRetModel2 has.
                        BasicRetModel2 data = new BasicRetModel2();
                        JSONTokener jsonTokener = new JSONTokener(content);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(jsonTokener);
                            data.toModel(jsonObject);
                            
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        
                        // Only status 0 counts as success: the result is set and the card closes.
                        // Any other status keeps the card open so the teacher can retry.
                        if (data.statusCode == 0)
                        {
                            DialogUtil.cancelDialog(mLoadingDialog);
                            ToastUtil.showHookToast(HomeworkCardActivity.this,
                                R.string.appraised_success);
                            // 把评阅的状态返回至上一个界面
                            setResultAppraised();
                            finish();
                        }
                        else
                        {
                            DialogUtil.cancelDialog(mLoadingDialog);
                            NetAlertEnum.RESPONSE_INCORRECT.showToast();
                        }
                    }
                });
        }
    }
    
    /**
     * 获取已评阅答题卡
     */
    private void doGetAppraisedCard()
    {
        // Without a network only a toast appears and the card stays empty.
        if (!NetworkUtil.isNetworkAvailable())
        {
            NetAlertEnum.NO_NET.showToast();
        }
        else
        {
            String url = ApiUrls.URL_GET_APPRAISED_CARD + "&access_token=" + app.getToken();
            RequestParams params = new RequestParams();
            params.put("homeworkId", mHomeworkId);
            params.put("studentId", mStudentId);
            EClassApplication.getApplication()
                .getClient()
                .get(this, url, params, new TextHttpResponseHandler()
                {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content,
                        Throwable error)
                    {
                        NetAlertEnum.showHttpFailureToast(statusCode);
                    }
                    
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content)
                    {
                        HomeworkCardCheckedModel model;
                        JSONTokener jsonTokener = new JSONTokener(content);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(jsonTokener);
                            // Both keys are read before the status check, so a reply without a
                            // "result" object throws and shows the bad-response toast. A nonzero
                            // status with a result shows nothing.
                            int retCode = jsonObject.getInt("statusCode");
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (retCode == 0)
                            {
                                model = new HomeworkCardCheckedModel();
                                model.toModel(result);
                                if (model != null)
                                {
                                    LogUtil.info(TAG,
                                        "doGetAppraisedCard",
                                        model.toString());
                                    // 加载答题结果
                                    initCardAppraised(model);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            NetAlertEnum.RESPONSE_INCORRECT.showToast();
                        }
                    }
                });
        }
    }
    
    /**
     * 生成评分模型
     */
    private HomeworkCardAppraiseModel generateAppraiseModel()
    {
        // The free-text comment is always sent empty; only attachment questions get an entry.
        HomeworkCardAppraiseModel model = new HomeworkCardAppraiseModel();
        model.appraise = summary;
        model.comment = "";
        for (int i = 0; i < mDataList.size(); i++)
        {
            if (mDataList.get(i)
                .getType() == Question.TYPE_ATTACHMENT)
            {
                AttachmentSubmission as = (AttachmentSubmission) mDataList.get(i);
                HomeworkCardQuestionItemAppraiseModel questionItemModel = new HomeworkCardQuestionItemAppraiseModel();
                // The index is the position in the whole question list, not among attachment
                // questions. Example: for [single choice, attachment] the attachment is sent with
                // index 1.
                questionItemModel.questionIndex = i;
                // Local verdict codes become server codes: 1 becomes 0, 2 stays 2, 3 becomes 1,
                // and anything else, including unset, becomes -1. In changeApprise the first
                // option stores 3, so it is sent as 1.
                if (as.appraiseResult == 1)
                {
                    questionItemModel.ret = 0;
                }
                else if (as.appraiseResult == 2)
                {
                    questionItemModel.ret = 2;
                }
                else if (as.appraiseResult == 3)
                {
                    questionItemModel.ret = 1;
                }
                else
                {
                    questionItemModel.ret = -1;
                }
                
                model.checkCardAdd.questionAppraiseList.add(questionItemModel);
            }
        }
        return model;
    }
    
    /**
     * 获取未提交答题卡
     */
    private void doGetAnswerCard()
    {
        if (!NetworkUtil.isNetworkAvailable())
        {
            NetAlertEnum.NO_NET.showToast();
        }
        else
        {
            // Fetches the blank card for the current user rather than for a student id from the
            // intent.
            String url = ApiUrls.URL_GET_ANSWER_CARD + "&access_token=" + app.getToken();
            RequestParams params = new RequestParams();
            params.put("homeworkId", mHomeworkId);
            // The uid is the logged-in user, since only that user answers a blank card.
            params.put("uid", EClassApplication.getApplication()
                .getCurrentUser()
                .getUserId());
            EClassApplication.getApplication()
                .getClient()
                .get(this, url, params, new TextHttpResponseHandler()
                {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content,
                        Throwable error)
                    {
                        NetAlertEnum.showHttpFailureToast(statusCode);
                    }
                    
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content)
                    {
                        HomeworkCardDetailModel model;
                        JSONTokener jsonTokener = new JSONTokener(content);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(jsonTokener);
                            int retCode = jsonObject.getInt("statusCode");
                            JSONObject result = jsonObject.getJSONObject("result");
                            // A nonzero status leaves the card empty with no message; only parse
                            // errors show a toast.
                            if (retCode == 0)
                            {
                                model = new HomeworkCardDetailModel();
                                model.toModel(result);
                                if (model != null)
                                {
                                    LogUtil.info(TAG,
                                        "doGetAnswerCard",
                                        model.toString());
                                    
                                    // 加载答题结果
                                    initCardNew(model);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            NetAlertEnum.RESPONSE_INCORRECT.showToast();
                        }
                    }
                });
        }
    }
    
    /**
     * 获取已提交答题卡
     */
    private void doGetSubmittedCard()
    {
        if (!NetworkUtil.isNetworkAvailable())
        {
            NetAlertEnum.NO_NET.showToast();
        }
        else
        {
            // Same request and reply handling as the appraised card, but the reply goes to
            // initCardSubmitted.
            String url = ApiUrls.URL_GET_SUBMITTED_CARD + "&access_token=" + app.getToken();
            RequestParams params = new RequestParams();
            params.put("homeworkId", mHomeworkId);
            params.put("studentId", mStudentId);
            EClassApplication.getApplication()
                .getClient()
                .get(this, url, params, new TextHttpResponseHandler()
                {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content,
                        Throwable error)
                    {
                        NetAlertEnum.showHttpFailureToast(statusCode);
                    }
                    
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content)
                    {
                        HomeworkCardSubmittedModel model;
                        JSONTokener jsonTokener = new JSONTokener(content);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(jsonTokener);
                            int retCode = jsonObject.getInt("statusCode");
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (retCode == 0)
                            {
                                model = new HomeworkCardSubmittedModel();
                                // The parsed model decides, by its creator field, whether grading
                                // stays on.
                                model.toModel(result);
                                if (model != null)
                                {
                                    LogUtil.info(TAG,
                                        "doGetSubmittedCard",
                                        model.toString());
                                    // 加载答题结果
                                    initCardSubmitted(model);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            NetAlertEnum.RESPONSE_INCORRECT.showToast();
                        }
                    }
                });
        }
    }
    
    /**
     * 生成提交模型
     */
    private HomeworkCardSubmitModel generateSubmitModel()
    {
        // One answer entry per question, in list order, so the answer list lines up with question
        // indexes. Attachment entries carry a type but no response.
        HomeworkCardSubmitModel model = new HomeworkCardSubmitModel();
        for (int i = 0; i < mDataList.size(); i++)
        {
            HomeworkCardSubmitQuestionModel questionItemModel = new HomeworkCardSubmitQuestionModel();
            switch (mDataList.get(i)
                .getType())
            {
                case Question.TYPE_SINGLE_CHOICE:
                    SingleChoice sc = (SingleChoice) mDataList.get(i);
                    
                    questionItemModel.type = Question.TYPE_SINGLE_CHOICE;
                    questionItemModel.response = sc.getResponse();
                    
                    break;
                case Question.TYPE_MULTIPLE_CHOICE:
                    MultipleChoice mc = (MultipleChoice) mDataList.get(i);
                    questionItemModel.type = Question.TYPE_MULTIPLE_CHOICE;
                    questionItemModel.response = mc.getResponse();
                    break;
                case Question.TYPE_JUDGE:
                    JudgeQuestion jq = (JudgeQuestion) mDataList.get(i);
                    questionItemModel.type = Question.TYPE_JUDGE;
                    questionItemModel.response = jq.getResponse();
                    break;
                case Question.TYPE_ATTACHMENT:
                    AttachmentSubmission as = (AttachmentSubmission) mDataList.get(i);
                    questionItemModel.type = Question.TYPE_ATTACHMENT;
                    ArrayList<File> files = as.getFiles();
                    // Files and their info are both inserted at the front, so later questions come
                    // first, but the two lists stay paired. Example: question 1 with [a] and
                    // question 3 with [b, c] give [b, c, a].
                    model.attachments.addAll(0, files);
                    // 生成(并存储)与文件集合一一对应的附件信息集合
                    model.attachInfo.addAll(0, as.buildAttachInfo(i));
                    break;
            }
            model.answerCard.questionsAnswerList.add(questionItemModel);
        }
        return model;
    }
    
    /**
     * 信息弹出窗
     * 
     * @param contentResID 消息内容
     * @param listener 确认监听器,取消按钮已内置统一监听器
     */
    private void showAlertDialog(int contentResID, DialogInterface.OnClickListener listener)
    {
        // Cancel only closes the dialog; the confirm listener from the caller does the work and
        // must dismiss the dialog itself.
        DialogUtil.createChooseDialog(this,
            getString(contentResID),
            getString(R.string.cancel),
            getString(R.string.sure),
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            },
            listener)
            .show();
    }
    
    /**
     * 载入数据的弹出窗
     * 
     * @param msg 消息内容
     */
    private void showLoadingDialog(String msg)
    {
        // Any earlier loading dialog is cancelled first so only one is on screen.
        DialogUtil.cancelDialog(mLoadingDialog);
        mLoadingDialog = DialogUtil.createLoadingDialog(HomeworkCardActivity.this, msg);
        mLoadingDialog.show();
    }
    
    @Override
    protected void onDestroy()
    {
        // Unregistering pairs with the registration in onCreate. Dismissing the dialogs prevents
        // Android from reporting a window leaked by a finished activity.
        super.onDestroy();
        EventBus.getDefault()
            .unregister(this);
        
        DialogUtil.cancelDialog(mLoadingDialog);
        if (markDialog != null)
        {
            markDialog.dismiss();
            markDialog = null;
        }
    }
    
    public void initDialog()
    {// 创建自定义样式dialog
        
        // The mark dialog is built once; changeApprise reuses it for every attachment question.
        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.dialog_mark, null);
        // Frame style from resources; the window settings below place the dialog at the bottom
        // edge.
        markDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        markDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = markDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full screen height pushes the dialog down to the bottom.
        wl.y = getWindowManager().getDefaultDisplay()
            .getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        
        // 设置显示位置
        markDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        markDialog.setCanceledOnTouchOutside(true);
        // The back key, a tap outside or the cancel button all close the dialog without changing
        // any verdict.
        markDialog.setCancelable(true);
        Button buttonCancel = (Button) markDialog.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                markDialog.cancel();
            }
        });
        
        // The three option rows get their listeners only in changeApprise, because each listener
        // must know which question it edits.
        dialogButton1 = (LinearLayout) markDialog.findViewById(R.id.button1);
        dialogButton2 = (LinearLayout) markDialog.findViewById(R.id.button2);
        dialogButton3 = (LinearLayout) markDialog.findViewById(R.id.button3);
        
    }
    
    public void changeApprise(final int position)
    {
        
        // The position must point at an attachment question, or the casts below fail. Each option
        // stores a verdict code on that question, refreshes the adapter and closes the dialog.
        markDialog.show();
        dialogButton1.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                ((AttachmentSubmission)mDataList.get(position)).appraiseResult = 3;
                adapter.notifyDataSetChanged();
                
                markDialog.cancel();
                
            }
        });
        dialogButton2.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                 ((AttachmentSubmission)mDataList.get(position)).appraiseResult = 2;
                 adapter.notifyDataSetChanged();
               
                markDialog.cancel();
            }
        });
        dialogButton3.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                 ((AttachmentSubmission)mDataList.get(position)).appraiseResult = 1;
                 adapter.notifyDataSetChanged();
                 
                markDialog.cancel();
            }
        });
        
    }
    
    public HomeworkCardAdapter getHomeworkCardAdapter()
    {
        // Null until initAdapter has run.
        return adapter;
    }
    
    public void addNewPic(int position, PicGridAdapter adapter)
    {
        // Remembered so onActivityResult knows which question and grid receive the photos.
        adapterposition = position;
        homeworkCardPicGridAdapter = adapter;
        // The picker limit keeps each question at nine photos. Example: with three photos already
        // attached, maxnum is 6.
        Intent intent = new Intent(this, AlbumView.class);
        // 每题最多9张图片，减去已选数量
        intent.putExtra("maxnum", 9 - ((AttachmentSubmission) mDataList.get(position)).attachments.size());
        intent.putExtra(FROM, AlbumView.FROM_HOMEWORK_CARD);
        // Request code 9 is the one onActivityResult matches.
        startActivityForResult(intent, 9);
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK is handled, so a cancelled pick changes nothing.
        if (resultCode == RESULT_OK)
        {
            // Only RESULT_OK reaches here; request code 9 is the photo picker and others are
            // ignored.
            switch (requestCode)
            {
                case 9:
                    // Each returned path becomes a new AttachmentItem whose preview URL and name
                    // are both that path, added to the question recorded by addNewPic.
                    ArrayList<String> urlsList = data.getStringArrayListExtra(URLS);
                    
                    for (String urlStr : urlsList)
                    {
                        AttachmentItem am = new AttachmentItem();
                        am.previewUrl = urlStr;
                        am.attachName = urlStr;
                        ((AttachmentSubmission)mDataList.get(adapterposition)).attachments.add(am);
                        
                    }
                    
                    // The grid shows the new photos, then the outer list is resized because that
                    // row has grown.
                    homeworkCardPicGridAdapter.notifyDataSetChanged();
                    refreshListView();
                default:
                    break;
            }
        }
        // The base class is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
        
    }
    
    public void refreshListView()
    {
        // Sets the list height from the sum of its rows, so every question row is laid out.
        ListUtils.setListViewHeightBasedOnChildren(listview);
    }
    
    /**
     * 消息处理
     * 
     * @param event
     */
    public void onEventMainThread(Message2 event)
    {
        // EventBus calls this on the main thread because of its method name. Only the
        // commit-finished code acts: it sets HOMEWORK_COMMIT_SUCCESS as the result and closes the
        // card; other codes are ignored.
        switch (event.getWhat())
        {
            // 作业提交成功跳转
            case MessageCodes.HOMEWORK_COMMIT_FINISHED:
                setResult(HOMEWORK_COMMIT_SUCCESS);
                finish();
                break;
            default:
                break;
        }
    }
    
}
