/*
 * Shows the current user's classes as a pull-to-refresh student list and lets the user praise or
 * criticise one student or a ticked batch, then share the result. Class data comes first from a
 * per-user SharedPreferences cache and then from a network request; parseClassList fills
 * classList, picks the current class and copies its students into the students list that
 * ContactAdapter displays. One popup switches class and another sets the sort order, which
 * sortStudents applies to students in place. Appraisal uses a dialog listing praise or criticism
 * templates from loadAppraiseItems; the template page, started for result, can edit those lists,
 * and appraiseStudent sends a single or batch request by evaluateMode, after which
 * showSuccessDialog builds shareContent for shareToHomepage. onAttach must create the lists before
 * onCreateView builds adapters around them.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.AppraiseAdapter;
import com.iflytek.eclass.adapters.ClazzSelectAdapter;
import com.iflytek.eclass.adapters.ContactAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.AppraiseItemModel;
import com.iflytek.eclass.models.BaseModel;
import com.iflytek.eclass.models.ClazzStudentModel;
import com.iflytek.eclass.models.StudentGetModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.EvaluateDefineActivity;
import com.iflytek.eclass.views.HomepageSendShareActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.dialog.MultiLineEditDialog;
import com.iflytek.eclass.views.dialog.SuccessDialog;
import com.iflytek.utilities.xListView.XListView;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ContactFragment extends BaseFragment
{

    /**
     * Context of the inflater, set in onCreateView; enterEvaluateMode and exitEvaluateMode cast it
     * to HomepageView, so those calls need the host to be that activity.
     */
    Context context;

    // 年级班级选择
    LinearLayout classSelectLayout;

    /**
     * Host activity stored by onAttach; it is used to build the adapters, popups and evaluate
     * dialog, so onAttach must have run before onCreateView.
     */
    Activity activity;

    private View rootView;

    /**
     * Sent as the type parameter of an appraisal: the batch buttons set 3 for praise and 4 for
     * criticism, handleEvaluateResult sets 1 or 2 for a chosen template and 3 or 4 for free text,
     * and showSuccessDialog treats 1 and 3 as praise.
     */
    public int appraiseType;

    private MultiLineEditDialog editMultiLineDialog;

    private SuccessDialog contSuccessDialog;

    /**
     * Becomes true only after a template reply has been parsed, so showEvaluateDialog keeps
     * retrying the load on each open until one succeeds.
     */
    boolean appraiseLoaded = false;

    public TextView currentClassText; // 当前班级

    public TextView sortText; // 排序

    public ImageView classArrowImage; // 箭头

    /**
     * Holds the class-selection list built by createClassSelectPopup; the sort row opens it, and
     * sortPopupShown tracks whether it is open.
     */
    public PopupWindow sortPopup;

    /**
     * Holds the sort-order menu built by createSortPopup; the class header opens it at a position
     * computed in togglePopup.
     */
    public PopupWindow classPopup;

    /**
     * True while sortPopup is open; the click handlers here that dismiss sortPopup reset this flag
     * together with the arrow icon and the classSelectOutside overlay.
     */
    public boolean sortPopupShown;

    /**
     * Intent extra key under which shareToHomepage passes shareContent to the share page.
     */
    public static String SHARE_CONTENT_KEY = "share_content";

    // 学生列表
    LinearLayout sortLayout;

    /**
     * True while batch mode is on; appraiseStudent uses it to choose between the single-student
     * and batch requests, and onBackPressed leaves the mode when it is set.
     */
    public boolean evaluateMode;

    TextView evaluateMuchText;

    TextView evaluateNoDataText;

    private LinearLayout evaluateMuchLayout;

    LinearLayout evaluateMuchTempLayout;

    private LinearLayout evaluateMuchAppraiseLayout;

    private LinearLayout evaluateMuchCritiLayout;

    /**
     * The same list instance is handed to ContactAdapter, so the code clears and refills it in
     * place rather than reassigning it.
     */
    public List<StudentGetModel> students; // 学生列表

    public ContactAdapter studentAdapter;

    XListView contactList; // 学生列表

    EClassApplication app;

    SharedPreferences preferences;

    /**
     * Praise templates ending with the free-text praise entry added by loadAppraiseItems; that
     * method replaces the list object on each load, which is why the grid is fed through
     * dialogItems instead.
     */
    List<AppraiseItemModel> praiseItems;

    /**
     * Criticism templates starting with the free-text criticism entry; replaced as a whole on each
     * load, like praiseItems.
     */
    List<AppraiseItemModel> criticismItems;

    // 鉴定、表扬对话框
    private List<AppraiseItemModel> dialogItems;

    /**
     * Kind of list last put in the dialog, so a template reply that arrives later refills
     * dialogItems with the matching kind.
     */
    private boolean dialogIsPraise = true;

    /**
     * Adapter over dialogItems, the list that loadAppraiseItems, showEvaluateDialog and
     * onActivityResult refill in place before notifying it.
     */
    private AppraiseAdapter evaluateAdapter;

    Dialog evaluateDialog;

    private View evaluateView;

    /**
     * Classes from the last parsed reply; its order fixes both selectedClassIndex and the row
     * positions in the class-selection list.
     */
    List<ClazzStudentModel> classList;

    /**
     * Second copy of the parsed classes, refilled each time classList is.
     */
    public List<ClazzStudentModel> allClasses = new ArrayList<ClazzStudentModel>();

    /**
     * 0 keeps the order the server sent, 1 sorts by upCount and 2 by downCount, highest first; see
     * sortStudents.
     */
    public int sortMode = 0;

    public String className = "";

    public String classId = "";

    /**
     * Index into classList of the class on screen; parseClassList falls back to DEFAULT_INDEX when
     * a new reply has fewer classes than this index allows.
     */
    public int selectedClassIndex = DEFAULT_INDEX;

    /**
     * Overlay view inside the class-selection popup; togglePopup makes it visible when that popup
     * opens, the handlers hide it when they close it, and tapping it closes the popup.
     */
    TextView classSelectOutside;

    ClazzSelectAdapter classSelectAdapter;

    // 评语用到的 ---------------------
    public int selectedAppraiseId = -1;

    /**
     * Text of the chosen template or free-text comment, sent as appraiseItemName and quoted in
     * shareContent; paired with selectedAppraiseId, where -1 means nothing chosen.
     */
    public String appraiseName = "";

    /**
     * Comma-joined names of the batch, kept in a field so the success callback of the batch
     * request can show them.
     */
    String selectedStudentNames = "";

    /**
     * Set by showSuccessDialog right after the dialog appears and read by shareToHomepage when its
     * share button is pressed.
     */
    String shareContent;

    GridView evaluateGrid;

    /**
     * Target of a single-student appraisal, set by showEvaluateDialog; the batch buttons pass
     * empty strings and the batch request reads ticked students instead.
     */
    String currentStudentId;

    String currentStudentName;

    Handler handler3 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }

    };

    /**
     * Asks DialogUtil to cancel the last multi-line edit dialog created by showEditDialog as the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        DialogUtil.cancelDialog(editMultiLineDialog);
    }

    /**
     * In batch mode, leaves the mode and unticks every student; in either case the return value is
     * 0.
     */
    @Override
    public int onBackPressed()
    {
        if (evaluateMode)
        {
            // 退出批量条评状态
            exitEvaluateMode();
            // 清除已选
            clearSelection();
        }

        return 0;
    }

    /**
     * Order matters here: the popups are built before the cache is parsed because parseClassList
     * ends up notifying classSelectAdapter and touching classSelectOutside, both created in
     * createClassSelectPopup, and evaluateView is inflated before initEvaluateDialog places it in
     * the dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.contact_fragment, container, false);
        context = inflater.getContext();
        app = (EClassApplication) context.getApplicationContext();
        // The preferences file is named after TAG and the cached reply inside it is keyed by user
        // id plus "_contact_class", the same key loadClassList writes.
        preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        listHeaderView = rootView.findViewById(R.id.list_header_view);
        currentClassText = (TextView) rootView.findViewById(R.id.currClass);
        classArrowImage = (ImageView) rootView.findViewById(R.id.class_img_tab);

        sortLayout = (LinearLayout) rootView.findViewById(R.id.sortlay);
        sortText = (TextView) rootView.findViewById(R.id.sort);

        classSelectLayout = (LinearLayout) rootView.findViewById(R.id.contactbtn);
        contactList = (XListView) rootView.findViewById(R.id.contact_list);
        // Pull to refresh reloads the class list; loading more is off and its callback is empty.
        contactList.setPullRefreshEnable(true);
        contactList.setPullLoadEnable(false);

        evaluateMuchText = (TextView) rootView.findViewById(R.id.evaluate_much_txt);
        evaluateMuchLayout = (LinearLayout) rootView.findViewById(R.id.evaluate_much);
        evaluateMuchTempLayout = (LinearLayout) rootView.findViewById(R.id.evaluate_much_temp);

        evaluateMuchAppraiseLayout = (LinearLayout) rootView.findViewById(R.id.evaluate_much_appraise);
        evaluateMuchCritiLayout = (LinearLayout) rootView.findViewById(R.id.evaluate_much_criti);

        // 批量操作按钮
        evaluateMuchLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // One button toggles batch mode: it either enters it, or leaves it and unticks
                // every student.
                if (!evaluateMode)
                {
                    enterEvaluateMode();
                } else
                {
                    exitEvaluateMode();

                    // 清除已选
                    clearSelection();
                }
            }

        });

        // 批量条评／表扬
        evaluateMuchAppraiseLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // 检查是否至少选择一人
                if (hasSelectedStudent())
                {
                    // Batch praise: type 3 and the praise list; studentId and name are empty
                    // because submitBatchAppraise reads the ticked students instead.
                    appraiseType = 3;

                    // 调出评语窗口
                    showEvaluateDialog(true, 0, "", "");
                } else
                {
                    ToastUtil.showToast(context, "请先选择被评语的学生");
                }
            }

        });

        // 批量条评／批评
        evaluateMuchCritiLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // 检查是否至少选择一人
                if (hasSelectedStudent())
                {
                    // Batch criticism: type 4 and the criticism list, with the same
                    // at-least-one-ticked check as the praise button.
                    appraiseType = 4;
                    // 调出评语窗口
                    showEvaluateDialog(false, 0, "", "");
                } else
                {
                    ToastUtil.showToast(context, "请先选择被评语的学生");
                }
            }

        });

        // Both flags start false because the popups and batch controls are rebuilt closed on each
        // view creation.
        sortPopupShown = false;

        evaluateMode = false;

        contactList.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh()
            {
                // Refetches classes; the request's onFinish stops the refresh animation, on
                // success or failure.
                loadClassList();
            }

            @Override
            public void onLoadMore()
            {
            }
        });

        // sortPopup receives the class-selection list and classPopup the sort menu, and the
        // handlers below use them that way.
        sortPopup = createClassSelectPopup(rootView, 0);
        classPopup = createSortPopup(rootView, 0);

        // 设置排序监听
        sortLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Tapping the sort row opens the class-selection list below that row, or closes it
                // when it is already open.
                togglePopup(v, sortPopup, true);
            }

        });

        // 设置班级选择监听
        classSelectLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // If the class-selection list is open this tap only closes it and resets its arrow
                // and overlay; otherwise it opens the sort menu.
                if (sortPopupShown)
                {
                    classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
                    sortPopup.dismiss();
                    sortPopupShown = false;
                    classSelectOutside.setVisibility(View.GONE);

                    return;
                }

                togglePopup(v, classPopup, true);
            }
        });

        // students already exists from onAttach, so the adapter sees later in-place refills after
        // each notify.
        studentAdapter = new ContactAdapter(activity, this, students);
        contactList.setAdapter(studentAdapter);

        // 首先使用缓存数据
        String cacheKey = app.getCurrentUser().getUserId() + "_contact_class";
		/*
		 * 加载本地缓存数据
		 */
        String contactsData = preferences.getString(cacheKey, "**NO CONTENT**");
        // The sentinel default tells a missing cache entry apart from a stored reply; with a cache
        // the loading header is hidden at once, and the network load below still runs to refresh
        // the data.
        if (!contactsData.equals("**NO CONTENT**"))
        {
            listHeaderView.setVisibility(View.GONE);
            try
            {
				/*
				 * 数据解析
				 */
                parseClassList(contactsData);
                // parseClassList notifies the student adapter itself; the class-list adapter is
                // notified here.
                classSelectAdapter.notifyDataSetChanged();
            } catch (Exception e)
            {
                // A cached reply that fails to parse is only logged; the network load that follows
                // can still fill the lists.
                e.printStackTrace();
            }
        } else
        {
            listHeaderView.setVisibility(View.VISIBLE);
        }

        // 从网络获取最新数据
        loadClassList();

        // 初始化评语菜单和对话框
        evaluateView = activity.getLayoutInflater().inflate(R.layout.evaluate_dialog, null);
        // initEvaluateDialog puts evaluateView into the dialog, so the inflation just above must
        // come first.
        initEvaluateDialog();

        evaluateNoDataText = (TextView) evaluateView.findViewById(R.id.evaluate_no_data);

        // The grid adapter holds dialogItems itself, which is why that list is always refilled in
        // place rather than replaced.
        evaluateAdapter = new AppraiseAdapter(activity, dialogItems, ContactFragment.this);
        evaluateGrid = (GridView) evaluateView.findViewById(R.id.evaluate_list);
        evaluateGrid.setAdapter(evaluateAdapter);
        // Fetches the templates early; showEvaluateDialog fetches again only while no load has
        // succeeded.
        loadAppraiseItems();
        return rootView;
    }

    /**
     * Handles the template page's reply: request code 1 edits praiseItems and 2 edits
     * criticismItems, matching startEvaluateDefine. The extras carry indexes to delete, new
     * templates as JSON, and whether a comment was already chosen to send.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Without returned data nothing is changed.
        if (data != null)
        {
            Bundle b = data.getExtras();
            boolean hasEvaluate = b.getBoolean("has_evaluate", false);
            boolean hasAddToTempl = b.getBoolean("has_add_to_templ", false);
            ArrayList<String> defineAppraiseItem = b.getStringArrayList("defined_appraise_item");
            ArrayList<Integer> defineAppraiseList = b.getIntegerArrayList("defined_appraise_list");
            // Orders the deletion indexes largest first, e.g. [1, 3] becomes [3, 1], which is the
            // form that is logged.
            Collections.sort(defineAppraiseList, new Comparator<Integer>() {
                public int compare(Integer o1, Integer o2)
                {
                    return o2 - o1;
                }
            });
            LogUtil.debug("apppraise", defineAppraiseList.toString());
            // With nothing to delete and nothing to add, the lists stay as they are and only the
            // outcome is handled.
            if (defineAppraiseItem.size() > 0 || defineAppraiseList.size() > 0)
            {
                // 删除模板
                Gson gson = new Gson();

                switch (requestCode)
                {
                    case 1:
                        // 加分
                        for (int i = praiseItems.size() - 1; i >= 0; i--)
                        {
                            // Walking from the end keeps the indexes still to check valid while
                            // items are removed; with five items and indexes [1, 3], item 3 goes
                            // before item 1. Removing the selected template also clears
                            // selectedAppraiseId.
                            if (defineAppraiseList.contains(i))
                            {
                                if (praiseItems.get(i).isSelected())
                                {
                                    selectedAppraiseId = -1;
                                }
                                praiseItems.remove(i);
                            }
                        }

                        // 新增评语模板
                        if (defineAppraiseItem.size() > 0)
                        {
                            // Each new template is inserted at the front and becomes the current
                            // choice, so after the loop the last JSON entry sits at index 0 and
                            // its id, name and type are the ones kept.
                            for (int i = 0; i < defineAppraiseItem.size(); i++)
                            {
                                AppraiseItemModel tempItem = gson.fromJson(defineAppraiseItem.get(i), AppraiseItemModel.class);
                                selectedAppraiseId = tempItem.getAppraiseId();
                                appraiseName = tempItem.getAppraiseName();
                                appraiseType = tempItem.getAppraiseType();
                                praiseItems.add(0, tempItem);
                            }

                            // Only index 0, the newest template, stays selected in the grid.
                            for (int i = 0; i < praiseItems.size(); i++)
                            {
                                praiseItems.get(i).setSelected(i == 0);
                            }
                        }

                        // Refilled in place because the grid adapter holds this list, then
                        // handleEvaluateResult redraws it or sends the comment.
                        dialogItems.clear();
                        dialogItems.addAll(praiseItems);

                        handleEvaluateResult(hasEvaluate, b, requestCode);
                        break;
                    // Same steps as the praise case, applied to criticismItems; new templates land
                    // ahead of the free-text criticism entry.
                    case 2:
                        // 减分
                        for (int i = criticismItems.size() - 1; i >= 0; i--)
                        {
                            if (defineAppraiseList.contains(i))
                            {
                                if (criticismItems.get(i).isSelected())
                                {
                                    selectedAppraiseId = -1;
                                }
                                criticismItems.remove(i);
                            }
                        }

                        // 新增评语模板
                        if (defineAppraiseItem.size() > 0)
                        {
                            for (int i = 0; i < defineAppraiseItem.size(); i++)
                            {
                                AppraiseItemModel tempItem = gson.fromJson(defineAppraiseItem.get(i), AppraiseItemModel.class);
                                selectedAppraiseId = tempItem.getAppraiseId();
                                appraiseName = tempItem.getAppraiseName();
                                appraiseType = tempItem.getAppraiseType();
                                criticismItems.add(0, tempItem);
                            }

                            for (int i = 0; i < criticismItems.size(); i++)
                            {
                                criticismItems.get(i).setSelected(i == 0);
                            }
                        }

                        dialogItems.clear();
                        dialogItems.addAll(criticismItems);

                        handleEvaluateResult(hasEvaluate, b, requestCode);
                        break;
                }
            } else
            {
                handleEvaluateResult(hasEvaluate, b, requestCode);
            }
        }
    }

    /**
     * Class shown when the earlier index does not fit the current list.
     */
    private static final int DEFAULT_INDEX = 0;

    /**
     * Also names the SharedPreferences file that holds the class cache.
     */
    private static String TAG = "ContactFragment";

    /**
     * Creates the shared lists before onCreateView hands them to adapters; a new attach starts
     * them empty again.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
        // 初始化
        classList = new ArrayList<ClazzStudentModel>();
        students = new ArrayList<StudentGetModel>();

        praiseItems = new ArrayList<AppraiseItemModel>();
        criticismItems = new ArrayList<AppraiseItemModel>();
        dialogItems = new ArrayList<AppraiseItemModel>();
    }

    // 创建排序菜单
    private PopupWindow createSortPopup(View view, int selectedIndex)
    {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.contact_sort_layout, null);

        TextView byName = (TextView) contentView.findViewById(R.id.by_name);
        TextView byPraiseTxt = (TextView) contentView.findViewById(R.id.by_praise);
        TextView byCritisimTxt = (TextView) contentView.findViewById(R.id.by_crtism);

        ImageView order1 = (ImageView) contentView.findViewById(R.id.order_down);
        ImageView order2 = (ImageView) contentView.findViewById(R.id.order_up);
        LinearLayout sortPraise = (LinearLayout) contentView.findViewById(R.id.sort_praise_lay);
        LinearLayout sortCritism = (LinearLayout) contentView.findViewById(R.id.sort_critism_lay);

        // #ff9800 marks the active option; for modes 1 and 2 the matching order image is also
        // shown as clicked.
        switch (selectedIndex) {
            case 0:
                byName.setTextColor(Color.parseColor("#ff9800"));
                break;
            case 1:
                byPraiseTxt.setTextColor(Color.parseColor("#ff9800"));
                order2.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_clicked);
                break;
            case 2:
                byCritisimTxt.setTextColor(Color.parseColor("#ff9800"));
                order1.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_clicked);
                break;
        }

        byName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortText.setText("按姓名");
                sortMode = 0;
                byName.setTextColor(Color.parseColor("#ff9800"));
                byPraiseTxt.setTextColor(Color.parseColor("#ffffff"));
                order2.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_normal);
                byCritisimTxt.setTextColor(Color.parseColor("#ffffff"));
                order1.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_normal);

                // The arrow and overlay belong to the class-selection popup; they are reset here
                // as well.
                classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
                classSelectOutside.setVisibility(View.GONE);
                // sortStudents reorders students in place, so the adapter only needs a notify.
                sortStudents();
                studentAdapter.notifyDataSetChanged();
                // togglePopup with false only dismisses, here closing this sort menu.
                togglePopup(v, classPopup, false);
            }
        });

        sortPraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortText.setText("按表扬");
                sortMode = 1;
                byName.setTextColor(Color.parseColor("#ffffff"));
                byPraiseTxt.setTextColor(Color.parseColor("#ff9800"));
                order2.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_clicked);
                byCritisimTxt.setTextColor(Color.parseColor("#ffffff"));
                order1.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_normal);

                classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
                classSelectOutside.setVisibility(View.GONE);
                sortStudents();
                studentAdapter.notifyDataSetChanged();
                togglePopup(v, classPopup, false);
            }
        });

        sortCritism.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortText.setText("按批评");
                sortMode = 2;
                byName.setTextColor(Color.parseColor("#ffffff"));
                byPraiseTxt.setTextColor(Color.parseColor("#ffffff"));
                order2.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_normal);
                byCritisimTxt.setTextColor(Color.parseColor("#ff9800"));
                order1.setImageResource(com.iflytek.eclass.R.drawable.contact_order_down_clicked);

                classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
                classSelectOutside.setVisibility(View.GONE);
                sortStudents();
                studentAdapter.notifyDataSetChanged();
                togglePopup(v, classPopup, false);
            }
        });

        // Focusable popup sized to its content; the touch interceptor returns false, so touches
        // are not consumed by it.
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_background1));

        return window;
    }

    // 创建班级选择菜单
    private PopupWindow createClassSelectPopup(View view, int selectedIndex)
    {
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.class_select_list, null);
        ListView classListView = (ListView) contentView.findViewById(R.id.class_list);
        classSelectOutside = (TextView) contentView.findViewById(R.id.class_select_outside);
        classListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
                classSelectOutside.setVisibility(View.GONE);
                sortPopupShown = false;
                // Tapping the class already shown only closes the popup.
                if (selectedClassIndex == position)
                {
                    sortPopup.dismiss();
                    return;
                }

                // Switching class always drops back to name order, matching sortMode 0.
                sortText.setText("按姓名");
                sortMode = 0;
                ClazzStudentModel c = classList.get(position);
                currentClassText.setText(c.getClassName());
                selectedClassIndex = position;
                selectClass(position);
                classSelectAdapter.notifyDataSetChanged();
                sortPopup.dismiss();

                className = c.getClassName();
                classId = c.getClassId();
                // Copies the chosen class's students; sortStudents in mode 0 then refills them
                // from that same class entry.
                students.clear();
                students.addAll(c.getStudentList());
                sortStudents();
                studentAdapter.notifyDataSetChanged();
            }
        });

        // The adapter wraps classList itself, so parseClassList only has to refill that list.
        classSelectAdapter = new ClazzSelectAdapter(activity, this, classList);
        classListView.setAdapter(classSelectAdapter);

        classSelectOutside.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
                sortPopup.dismiss();
                sortPopupShown = false;
                classSelectOutside.setVisibility(View.GONE);
            }
        });

        // Sized to match its parent, so the classSelectOutside view inside it can take taps away
        // from the list.
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_background1));

        return window;
    }

    // 年级班级数据
    final void loadClassList()
    {

        // Needs network, a non-empty user id and a token; each missing piece ends the load, the
        // first and last with a toast.
        if (!NetworkUtil.isNetworkAvailable())
        {
            NetAlertEnum.NO_NET.showToast();
        } else
        {
            String userId = app.getCurrentUser().getUserId();
            if (!TextUtils.isEmpty(userId))
            {
                RequestParams params = new RequestParams();
                params.add("userId", userId);
                params.add("roleName", app.getCurrentUser().getRoleName());

                if (app.getToken() == null)
                {
                    ToastUtil.showErrorToast(context,
                            context.getResources().getString(R.string.info_token_fail));
                } else
                {
                    // The access token goes into the URL, while user id and role go as request
                    // parameters.
                    String url = ApiUrls.CLASS_STUDENT_LIST_URL + "&" + "access_token=" + app.getToken();
                    app.getClient().get(
                            getActivity(),
                            url,
                            params,
                            new TextHttpResponseHandler() {

                                @Override
                                public void onStart()
                                {
                                }

                                @Override
                                public void onFinish()
                                {
                                    // Runs after success or failure, hiding the loading header and
                                    // ending the pull-to-refresh animation.
                                    listHeaderView.setVisibility(View.GONE);
                                    contactList.stopRefresh();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String content)
                                {
                                    // The reply is written to the cache only after it has parsed,
                                    // so a reply that throws while parsing does not replace the
                                    // stored one.
                                    try
                                    {

							/*
                             * 数据解析
							 */
                                        parseClassList(content);
                                        classSelectAdapter.notifyDataSetChanged();
                                        studentAdapter.notifyDataSetChanged();

                                        String key = app.getCurrentUser().getUserId() + "_contact_class";
							/*
							 * 缓存通讯录数据
							 */
                                        preferences.edit().putString(key, content).commit();
                                        listHeaderView.setVisibility(View.GONE);
                                    } catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String content, Throwable error)
                                {
                                    // On failure the lists keep whatever was last parsed, from
                                    // cache or an earlier reply.
                                    ToastUtil.showInternetErrToast(context);
                                }

                                @Override
                                public void onCancel()
                                {
                                }
                            });
                }
            }
        }
    }

    /**
     * Replaces classList with the reply's classes, keeps the chosen class when its index is still
     * valid, copies that class's students into students and sorts them. Class switching is enabled
     * only with more than one class. Both callers wrap this call in try/catch.
     */
    private void parseClassList(String content)
    {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<ClazzStudentModel>>() {
        }.getType();

        List<ClazzStudentModel> c = gson.fromJson(content, type);
        classList.clear();
        classList.addAll(c);
        // Example: index 3 was chosen earlier and the new reply has 2 classes, so the index falls
        // back to 0.
        if (selectedClassIndex >= classList.size())
        {
            selectedClassIndex = DEFAULT_INDEX;
        }

        // With a single class there is nothing to choose, so the arrow hides and the header stops
        // taking taps; selection flags are set only when several classes exist.
        if (classList.size() > 1)
        {
            // 设置默认选择年级班级
            selectClass(selectedClassIndex);
            classArrowImage.setVisibility(View.VISIBLE);
            classSelectLayout.setClickable(true);
        } else
        {
            classArrowImage.setVisibility(View.GONE);
            classSelectLayout.setClickable(false);
        }

        allClasses.clear();
        allClasses.addAll(c);

        // Name and id of the shown class are kept in fields for later requests and the header
        // text.
        ClazzStudentModel clazz = classList.get(selectedClassIndex);
        className = clazz.getClassName();
        classId = clazz.getClassId();

        currentClassText.setText(clazz.getClassName());

        students.clear();
        students.addAll(clazz.getStudentList());
        // 排序
        sortStudents();
        studentAdapter.notifyDataSetChanged();
    }

    /**
     * Reorders students in place by sortMode and clears each student's praise and criticism flags.
     * Mode 0 restores the class's own student order; modes 1 and 2 run a selection sort over the
     * current students, O(n²) comparisons.
     */
    public void sortStudents() {
        // 排序
        if (classList.size() <= 0 || classList.get(selectedClassIndex).getStudentList().size() <= 0) {
            return;
        }

        // Name order is the order the server sent; students are refilled from the class entry
        // rather than sorted.
        if (sortMode == 0)
        {
            List<StudentGetModel> stu = classList.get(selectedClassIndex).getStudentList();
            students.clear();
            for (StudentGetModel s : stu)
            {
                s.setPraise(false);
                s.setCriticism(false);
            }

            students.addAll(stu);

            return;
        }

        List<StudentGetModel> stu = new ArrayList<StudentGetModel>();

        // 当前比较的序号
        int currentMax = -1;
        // ps marks students already placed. Each pass takes the unplaced student with the highest
        // count; max starts at -1 so a count of 0 still wins, and strict > keeps the lower index
        // on ties. Example with upCount [2, 5, 5, 0]: the passes pick 1, 2, 0, then 3.
        boolean[] ps = new boolean[students.size()];
        for (int i = 0; i < students.size(); i++)
        {
            // 比较表扬数或批评数
            long max = -1;
            for (int j = 0; j < students.size(); j++)
            {
                long cmax = 0;
                if (sortMode == 1)
                {
                    cmax = students.get(j).getUpCount();
                } else
                {
                    cmax = students.get(j).getDownCount();
                }
                if (!ps[j] && cmax > max)
                {
                    max = cmax;
                    currentMax = j;
                }
            }

            ps[currentMax] = true;
            stu.add(students.get(currentMax));
        }

        // stu holds the same student objects, so students can be cleared and refilled from it.
        students.clear();

        for (StudentGetModel s : stu)
        {
            s.setPraise(false);
            s.setCriticism(false);
        }

        students.addAll(stu);
    }

    public static String EVALUATE_FIRST_SHOW_KEY = "is_evaluate_first_show";

    /**
     * Loading header, visible when no cached class data exists and hidden once a class request
     * finishes.
     */
    View listHeaderView;

    /**
     * The list guide is shown only while this tab is on screen.
     */
    public boolean canShowGuide()
    {
        // Both must hold: the fragment is added to an activity and is not hidden.
        return isAdded() && !isHidden();
    }

    // 切换引导显示
    @Override
    public void onHiddenChanged(boolean flag)
    {
        super.onHiddenChanged(flag);
        // flag is true when the fragment becomes hidden, so the adapter's guide is hidden with it
        // and shown again when the fragment returns.
        if (flag)
        {
            // 隐藏引导
            studentAdapter.hideGuide();
        } else
        {
            studentAdapter.showGuide();
        }
    }

    // 初始化评语菜单和对话框
    private void initEvaluateDialog()
    {
        // The dialog is built once per view; showEvaluateDialog only rebinds its buttons, title
        // and list.
        evaluateDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        evaluateDialog.setContentView(evaluateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = evaluateDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets of x 0 and y equal to the display height, with full width and content height,
        // are applied through onWindowAttributesChanged below.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        evaluateDialog.onWindowAttributesChanged(wl);
        // 设置点击外围可去除
        evaluateDialog.setCanceledOnTouchOutside(true);
    }

    // 显示评语对话框
    public void showEvaluateDialog(boolean isPraise, int whichSelectedStudent, String studentId, String studentName)
    {
        // Stored for submitSingleAppraise; the batch buttons pass empty strings.
        currentStudentId = studentId;
        currentStudentName = studentName;

        ProgressBar progress = (ProgressBar) evaluateView.findViewById(R.id.progress);

        final LinearLayout sure = (LinearLayout) evaluateView.findViewById(R.id.evaluate_sure);

        TextView cancel = (TextView) evaluateView.findViewById(R.id.evaluate_cancel);

        final LinearLayout say = (LinearLayout) evaluateView.findViewById(R.id.evaluate_say);
        // 延迟按钮的出现
        say.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                // The free-text button appears 100 ms after the dialog is set up.
                say.setVisibility(View.VISIBLE);
            }
        }, 100L);
        final TextView txt = (TextView) evaluateView.findViewById(R.id.evaluate_txt);
        final ImageView img = (ImageView) evaluateView.findViewById(R.id.evaluate_img);

        // 清除已选的评语
        for (int i = 0; i < dialogItems.size(); i++)
        {
            // Unselects the items currently listed, which are shared with praiseItems or
            // criticismItems, so the next open starts with nothing chosen.
            dialogItems.get(i).setSelected(false);
        }

        // -1 means no template chosen; the send button checks it.
        selectedAppraiseId = -1;
        dialogIsPraise = isPraise;

        // Refilled in place for the grid adapter with the kind requested by isPraise.
        dialogItems.clear();
        if (isPraise)
        {
            dialogItems.addAll(praiseItems);
            txt.setText(getResources().getString(R.string.contact_fragment_praise));
            img.setImageResource(R.drawable.comm_title);
        } else
        {
            dialogItems.addAll(criticismItems);
            txt.setText(getResources().getString(R.string.contact_fragment_criti));
            img.setImageResource(R.drawable.criti_title);
        }

        // 自定义
        say.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // isPraise is captured, so the template page opens for the kind of list this
                // dialog shows.
                startEvaluateDefine(isPraise);
            }
        });

        // 发送评语
        sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // 找到已选
                for (int i = 0; i < dialogItems.size(); i++)
                {
                    // Takes the first selected template in grid order.
                    if (dialogItems.get(i).isSelected())
                    {
                        selectedAppraiseId = dialogItems.get(i).getAppraiseId();
                        appraiseName = dialogItems.get(i).getAppraiseName();
                        break;
                    }
                }

                // Still -1 when nothing is ticked, so no request is sent.
                if (selectedAppraiseId == -1)
                {
                    ToastUtil.showToast(context, "请选择评语");
                } else
                {
                    appraiseStudent(selectedAppraiseId);
                }
            }
        });

        // 取消
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                evaluateDialog.dismiss();
            }
        });

        evaluateDialog.show();

        // Retries the template load until one reply has parsed.
        if (!appraiseLoaded)
        {
            // 加载最新的评语
            loadAppraiseItems();
        }
    }

    private void togglePopup(View view, PopupWindow popup, boolean shown)
    {
        // With shown true, sortPopup opens below the sort row or closes when already open, and
        // classPopup opens at a computed spot; with shown false the popup is only dismissed.
        if (shown)
        {
            // 找到打开的
            if (popup == sortPopup)
            {
                if (!sortPopupShown)
                {
                    classArrowImage.setBackgroundResource(R.drawable.group_ico_packup_white);
                    sortPopupShown = true;
                } else
                {
                    classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
                    sortPopup.dismiss();
                    sortPopupShown = false;
                    classSelectOutside.setVisibility(View.GONE);
                    return;
                }

                classSelectOutside.setVisibility(View.VISIBLE);

                // Always dropped below the sort row, whichever view was tapped.
                popup.showAsDropDown(rootView.findViewById(R.id.sortlay), 0, 0);
            } else if (popup == classPopup)
            {
                int viewOffset[] = new int[2];
                view.getLocationOnScreen(viewOffset);
                int screenWidth = NetworkUtil.getScreenSize()[0];// 屏幕宽度
                // Places the menu one fourteenth of the screen width left of the tapped view and
                // height/1.15 below its top. Example: screen 1080 wide, view at (700, 200) and 92
                // high gives x 700 - 77 = 623 and y 200 + 80 = 280.
                int popupx = viewOffset[0] - screenWidth / 14;
                int popupy = (int) (viewOffset[1] + view.getHeight() / 1.15);

                popup.showAtLocation(view, Gravity.NO_GRAVITY, popupx, popupy);

            }

        } else
        {
            popup.dismiss();
        }
    }

    // 多评语
    private void showEditDialog(
            String title, String content, String hint,
            DialogInterface.OnClickListener listener,
            DialogInterface.OnClickListener cancelListener)
    {
        // Cancels the earlier dialog before the field is pointed at a new one.
        DialogUtil.cancelDialog(editMultiLineDialog);
        editMultiLineDialog = DialogUtil.createEditMultiLineDialog(getActivity(), title, content, hint, listener, cancelListener, null);
        editMultiLineDialog.show();
    }

    private void selectClass(int position)
    {
        // Marks the class at position as selected and every other class as not; a position outside
        // the list leaves none selected.
        for (int i = 0; i < classList.size(); i++)
        {
            if (i != position)
            {
                classList.get(i).setSelected(false);
            } else
            {
                classList.get(i).setSelected(true);
            }
        }
    }

    // 跳转至评语模板页
    public void startEvaluateDefine(boolean isPraise)
    {
        // Opens the template page with names and ids as parallel extras; request code 1 for praise
        // or 2 for criticism comes back to onActivityResult, and type 3 or 4 tells the page which
        // kind it edits.
        Intent intent = new Intent(activity, EvaluateDefineActivity.class);

        intent.putExtra("ownnerId", app.getCurrentUser().getUserId());

        if (isPraise)
        {
            // 自定义表扬
            intent.putExtra("type", 3);
            // 从本地加载
            String[] items = new String[praiseItems.size()];

            ArrayList<Integer> item_id = new ArrayList<Integer>();

            // The lists include the free-text entry added by loadAppraiseItems, so it is passed
            // along with the templates.
            for (int i = 0; i < praiseItems.size(); i++)
            {
                items[i] = praiseItems.get(i).getAppraiseName();
                item_id.add(praiseItems.get(i).getAppraiseId());
            }

            intent.putExtra("items", items);
            intent.putExtra("itemsId", item_id);

            startActivityForResult(intent, 1);
        } else
        {
            // 自定义批评
            intent.putExtra("type", 4);
            // 从本地加载
            String[] items = new String[criticismItems.size()];

            ArrayList<Integer> item_id = new ArrayList<Integer>();

            for (int i = 0; i < criticismItems.size(); i++)
            {
                items[i] = criticismItems.get(i).getAppraiseName();
                item_id.add(criticismItems.get(i).getAppraiseId());
            }

            intent.putExtra("items", items);
            intent.putExtra("itemsId", item_id);

            startActivityForResult(intent, 2);
        }
    }

    // 处理评语模板页返回结果
    private void handleEvaluateResult(boolean hasEvaluate, Bundle b, int type)
    {
        // Without a chosen comment the grid is redrawn and scrolled to the top, where
        // onActivityResult put any new template.
        if (!hasEvaluate)
        {
            evaluateAdapter.notifyDataSetChanged();
            evaluateGrid.smoothScrollToPosition(0);
        } else
        {
            // define_appraiseId -1 marks free text: the type becomes 3 or 4 and 0 is sent as the
            // item id; any other id is a template with type 1 or 2.
            int appraiseId = b.getInt("define_appraiseId");
            appraiseName = b.getString("define_content");
            evaluateDialog.dismiss();

            switch (type)
            {
                case 1:
                    // 加分
                    appraiseType = appraiseId == -1 ? 3 : 1;
                    break;
                case 2:
                    // 减分
                    appraiseType = appraiseId == -1 ? 4 : 2;
                    break;
            }

            // Example: a praise result with id -1 sends type 3 with item id 0; with id 12 it sends
            // type 1 with item id 12.
            appraiseStudent(appraiseId == -1 ? 0 : appraiseId);
        }
    }

    // 进入
    public void enterEvaluateMode()
    {
        // Hides the bottom tab and the sort row and locks class switching while batch mode is on.
        evaluateMode = true;

        ((HomepageView) context).hideBottomTab();
        evaluateMuchText.setText("取消");
        evaluateMuchTempLayout.setVisibility(View.VISIBLE);
        classSelectLayout.setClickable(false);
        sortLayout.setVisibility(View.GONE);
    }

    // 退出
    public void exitEvaluateMode()
    {
        // Restores the controls; class switching comes back only with more than one class, the
        // same rule parseClassList applies.
        evaluateMode = false;
        // 显示底部按钮
        ((HomepageView) context).showBottomTab();

        evaluateMuchText.setText(getResources().getString(R.string.contact_fragment_evaluate));

        evaluateMuchTempLayout.setVisibility(View.GONE);
        if (classList.size() > 1)
        {
            classArrowImage.setVisibility(View.VISIBLE);
            classSelectLayout.setClickable(true);
        } else
        {
            classArrowImage.setVisibility(View.GONE);
            classSelectLayout.setClickable(false);
        }
        sortLayout.setVisibility(View.VISIBLE);
    }

    private void submitSingleAppraise(final int appraiseType, final int appraiseItemId)
    {
        // The dialog closes before the token check, so it is gone even when no request is sent.
        evaluateDialog.dismiss();

        RequestParams params = new RequestParams();
        // currentStudentId was set by showEvaluateDialog when this dialog was opened.
        params.add("studentId", currentStudentId);
        params.add("teacherId", app.getCurrentUser().getUserId());
        params.add("type", "" + appraiseType);
        params.add("appraiseItemId", "" + appraiseItemId);
        params.add("appraiseItemName", appraiseName);

        if (app.getToken() == null)
        {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else
        {
            String url = ApiUrls.APPRAISE_ADD_URL + "&" + "access_token=" + app.getToken();
            // Sent as a GET with the appraisal as query parameters and the token in the URL.
            app.getClient().get(getActivity(), url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String content, Throwable error)
                {
                    // The reply body is shown as the error text.
                    ToastUtil.showErrorToast(context, content);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content)
                {
                    // No positive-button listener is given; the neutral button shares, using the
                    // shareContent that showSuccessDialog sets right after showing.
                    showSuccessDialog(appraiseType, currentStudentName, null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // 执行分享
                            shareToHomepage();
                        }
                    });
                }

                @Override
                public void onFinish()
                {

                }
            });
        }
    }

    private void submitBatchAppraise(final int appraiseType, final int appraiseItemId)
    {
        // Collects ticked students in list order, so ids and names stay aligned. Example: ticked
        // students with ids a and b become the studentId value a,b.
        ArrayList<String> stuIds = new ArrayList<String>();
        ArrayList<String> stuNames = new ArrayList<String>();
        for (int i = 0; i < students.size(); i++)
        {
            if (students.get(i).isSelected())
            {
                stuIds.add(students.get(i).getUserId());
                stuNames.add(students.get(i).getUserName());
            }
        }

        selectedStudentNames = StringUtil.join(stuNames, ",");

        String stuIdsJoined = StringUtil.join(stuIds, ",");

        // As for a single appraisal, the dialog closes before the token check.
        evaluateDialog.dismiss();

        RequestParams params = new RequestParams();
        params.add("studentId", stuIdsJoined);
        params.add("teacherId", app.getCurrentUser().getUserId());
        params.add("type", "" + appraiseType);
        params.add("appraiseItemId", "" + appraiseItemId);
        params.add("appraiseItemName", appraiseName);

        if (app.getToken() == null)
        {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else
        {
            String url = ApiUrls.APPRAISE_ADD_URL + "&" + "access_token=" + app.getToken();
            app.getClient().get(getActivity(), url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String content, Throwable error)
                {
                    ToastUtil.showErrorToast(context, content);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content)
                {
                    // Shows the comma-joined names kept in selectedStudentNames, then shares on
                    // the neutral button.
                    showSuccessDialog(appraiseType, selectedStudentNames, null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // 执行分享
                            shareToHomepage();
                        }
                    });
                }

                @Override
                public void onFinish()
                {

                }
            });
        }
    }

    // 执行分享
    final void shareToHomepage()
    {
        // Passes shareContent plus the id and name found at selectedClassIndex in
        // app.getClassList().
        Intent intent = new Intent();
        intent.setClass(context, HomepageSendShareActivity.class);
        intent.putExtra(SHARE_CONTENT_KEY, shareContent);
        intent.putExtra("from_type", "from_share");
        intent.putExtra("current_class_id",
                app.getClassList().get(selectedClassIndex).getClassId());
        intent.putExtra("current_class_name",
                app.getClassList().get(selectedClassIndex).getClassName());
        context.startActivity(intent);
    }

    // 成功
    private void showSuccessDialog(int type, String studentNames, DialogInterface.OnClickListener posBtnClickListener,
                                   DialogInterface.OnClickListener neuBtnClickListener)
    {
        // 避免键盘的影响
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Replaces any earlier success dialog, then builds shareContent from string resources: the
        // header format with two empty arguments, the student names, the quoted comment and a
        // closing text.
        DialogUtil.cancelDialog(contSuccessDialog);
        contSuccessDialog = DialogUtil.createContSuccessDialog(getActivity(),
                posBtnClickListener, neuBtnClickListener);
        contSuccessDialog.show();

        /*
         * 评语
		 */
        String comment = appraiseName;

        /*
         * 设置分享内容
		 */
        String subject = app.getClassList().get(selectedClassIndex).getSubjectName();
        String subjectName = "";
        if (subject != null && subject != "")
        {
            subjectName = "(" + subject + ")";
        }

        /*
         * 判断表扬还是批评
         */
        if (type == 1 || type == 3)
        {
			/*
			 * 表扬
			 */
            int str_temp_addcontent_resId = R.string.contact_fragment_praise_add_contnet;
            // Types 1 and 3 use the praise strings; any other type, such as 2 or 4, uses the
            // criticism strings.
            String str_temp_addcontent = context.getResources().getString(str_temp_addcontent_resId);

            int str_temp_add_name_resId = R.string.praise_success_perfor_content;
            String str_temp_add_name = context.getResources().getString(str_temp_add_name_resId);

            String tempName = String.format(str_temp_addcontent, "", "");
            tempName += String.format(str_temp_add_name, studentNames);

            tempName += "“" + comment + "”";

            int str_temp_addcontent_en_resId = R.string.contact_fragment_praise_contnet;
            String str_temp_add_en = context.getResources().getString(str_temp_addcontent_en_resId);
            tempName += str_temp_add_en;

            // Converted so full-width spaces and letters in the text become their plain forms.
            shareContent = toHalfWidth(tempName);
        } else
        {
			/*
			 * 批评
			 */

            int str_temp_addcontent_resId = R.string.contact_fragment_critism_add_contnet;
            String str_temp_addcontent = context.getResources().getString(str_temp_addcontent_resId);

            int str_temp_add_name_resId = R.string.critism_success_perfor_content;

            String str_temp_add_name = context.getResources().getString(str_temp_add_name_resId);

            String tempName = String.format(str_temp_addcontent, "", "");

            tempName += String.format(str_temp_add_name, studentNames);

            tempName += "“" + comment + "”";

            int str_temp_addcontent_en_resId = R.string.contact_fragment_critism_success;
            String str_temp_add_en = context.getResources().getString(str_temp_addcontent_en_resId);
            tempName += str_temp_add_en;

            shareContent = toHalfWidth(tempName);
        }
    }

    /**
     * 获取半角字符串
     */
    private String toHalfWidth(String str)
    {
        // U+3000, the ideographic space, becomes a plain space; characters from U+FF01 to U+FF5E
        // move down by 65248 to their ASCII forms, e.g. U+FF21 (65313) becomes 65, 'A'. All other
        // characters are kept.
        char[] strc = str.toCharArray();
        for (int i = 0; i < strc.length; i++)
        {
            if ((int) strc[i] == 12288)
            {
                strc[i] = (char) 32;
                continue;
            }

            if (strc[i] > '\uFF00' && strc[i] < '\uFF5F')
                strc[i] = (char) (strc[i] - 65248);

        }
        return new String(strc);
    }

    public void appraiseStudent(int appraiseItemId)
    {
        // Dispatches by evaluateMode using the current appraiseType field; the single path needs
        // currentStudentId from showEvaluateDialog, the batch path needs ticked students.
        if (!evaluateMode)
        {
			/*
			 * 单人条评
			 */
            submitSingleAppraise(appraiseType, appraiseItemId);
        } else
        {
			/*
			 * 批量条评
			 */
            submitBatchAppraise(appraiseType, appraiseItemId);
        }
    }

    /**
     * Stops at the first ticked student; an empty list gives false, which makes the batch buttons
     * show a toast.
     */
    final boolean hasSelectedStudent()
    {
        boolean selected = false;
        for (int i = 0; i < students.size(); i++)
        {
            if (students.get(i).isSelected())
            {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Unticks every student and clears its praise and criticism flags, then redraws the list.
     */
    public void clearSelection()
    {
        // 取消学生选择
        for (int i = 0; i < students.size(); i++)
        {
            students.get(i).setSelected(false);
            students.get(i).setCriticism(false);
            students.get(i).setPraise(false);
        }
        studentAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the user's templates and splits them: type 3 into praiseItems with a free-text
     * praise entry appended, any other type into criticismItems after a free-text criticism entry.
     * Both lists are replaced by new objects while dialogItems is refilled in place for the grid.
     * The network, user id and token checks match loadClassList.
     */
    private void loadAppraiseItems()
    {
        if (!NetworkUtil.isNetworkAvailable())
        {
            NetAlertEnum.NO_NET.showToast();
        } else
        {
            String userId = app.getCurrentUser().getUserId();
            if (!TextUtils.isEmpty(userId))
            {
                RequestParams params = new RequestParams();
                params.add("userId", userId);

                if (app.getToken() == null)
                {
                    ToastUtil.showErrorToast(context,
                            context.getResources().getString(R.string.info_token_fail));
                } else
                {
                    String url = ApiUrls.APPRAISE_ITEM_LIST_URL + "&" + "access_token=" + app.getToken();
                    app.getClient().get(
                            getActivity(),
                            url,
                            params,
                            new TextHttpResponseHandler() {

                                @Override
                                public void onStart()
                                {
                                }

                                @Override
                                public void onFinish()
                                {

                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String content)
                                {
                                    try
                                    {

							/*
                             * 数据解析
							 */
                                        Gson gson = new GsonBuilder()
                                                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                        Type type = new TypeToken<BaseModel<List<AppraiseItemModel>>>() {
                                        }.getType();

                                        BaseModel<List<AppraiseItemModel>> praises = gson
                                                .fromJson(content,
                                                        type);
                                        List<AppraiseItemModel> praiseData = new ArrayList<AppraiseItemModel>();

                                        List<AppraiseItemModel>
                                                finalData = new ArrayList<AppraiseItemModel>();

                                        List<AppraiseItemModel>
                                                otherData = new ArrayList<AppraiseItemModel>();

                                        // A blank body leaves praiseData empty, so only the two
                                        // free-text entries end up in the lists.
                                        if (!StringUtil
                                                .isBlank(content))
                                        {
                                            praiseData = praises.data;
                                        }

										/*
										 * 处理找到的条评
										 */

                                        for (int i = 0; i < praiseData.size(); i++)
                                        {
                                            if (praiseData.get(i).getAppraiseType() == 3)
                                            {
                                                // 表扬
                                                finalData.add(praiseData.get(i));
                                            } else
                                            {
                                                // 批评
                                                otherData.add(praiseData.get(i));
                                            }
                                        }

                                        // Free-text praise goes last in its list, while free-text
                                        // criticism goes first in its own.
                                        AppraiseItemModel praiseItem = new AppraiseItemModel();

                                        praiseItem.setAppraiseName("自定义表扬");
                                        praiseItem.setAppraiseType(3);

                                        finalData.add(praiseItem);

                                        praiseItems = finalData;

                                        finalData = new ArrayList<AppraiseItemModel>();
                                        AppraiseItemModel criticismItem = new AppraiseItemModel();

                                        criticismItem
                                                .setAppraiseName("自定义批评");
                                        criticismItem.setAppraiseType(4);

                                        finalData.add(criticismItem);
                                        finalData.addAll(otherData);

                                        criticismItems = finalData;

                                        // Refills the dialog list with the items of the kind
                                        // last shown.
                                        dialogItems.clear();
                                        dialogItems.addAll(dialogIsPraise ? praiseItems : criticismItems);
                                        evaluateAdapter
                                                .notifyDataSetChanged();

                                        // Set only after the whole reply is handled, so a failure
                                        // leaves it false and showEvaluateDialog tries again.
                                        appraiseLoaded = true;

                                    } catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String content, Throwable error)
                                {
                                    // On failure the template lists keep their earlier contents.
                                    ToastUtil.showInternetErrToast(context);
                                }

                                @Override
                                public void onCancel()
                                {
                                }
                            });
                }
            }
        }
    }
}
