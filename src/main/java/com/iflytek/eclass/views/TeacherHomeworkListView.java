/*
 * Shows a teacher's homework list for one of the user's classes, with paging, a class-switching
 * popup and the start of homework assignment. onCreate picks the first class in the application's
 * class list, builds the views in initUI and loads the first page with getHomeworkListData.
 * onLoadMore in the list view appends pages through loadMoreHomework. A generation counter lets
 * reloads make any in-flight append response obsolete. EventBus messages update single rows,
 * prepend newly assigned homework, reload the list, or check with the server before opening
 * HomeworkArrangeView.
 */
package com.iflytek.eclass.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ChooseClassAdapter;
import com.iflytek.eclass.adapters.ClazzSelectAdapter4;
import com.iflytek.eclass.adapters.HomeworkListAdapter2;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.ChooseClassModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkAssignGetModel;
import com.iflytek.eclass.models.HomeworkListModel;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.ClassChooseDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import de.greenrobot.event.EventBus;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class TeacherHomeworkListView extends InsideActivity{
	public static final String TAG="TeacherHomeworkListView";
	
	EClassApplication app;
    TextView mClassNameText;
    ImageView class_img;
    LinearLayout mLoadingLayout;
    HomeworkListAdapter2 mAdapter;
    private LinearLayout class_button;
    SharedPreferences sp;
    boolean classesIsShowing;
    PopupWindow classSelectionWindow;
    /**
     * Adapter for the class list inside classSelectionWindow; it is told the selected class id
     * when the selection changes.
     */
    ClazzSelectAdapter4 classpopAdapter; 		// 弹出班级列表adapter
    private TextView  classOutside; //班级list外部的灰色部分
    /**
     * Backing list for mAdapter, shared by every path: a reload clears it, load-more appends to
     * it, and events edit or prepend rows in place. Each change is followed by
     * notifyDataSetChanged when an adapter exists.
     */
    List<HomeworkListModel> mHomeworkModelList = new ArrayList<HomeworkListModel>();	
    private ListView classpopListView;
    /**
     * Class whose homework is listed; onCreate sets it to the first entry of app.getClassList(),
     * and the popup replaces it.
     */
    UserClazzModel mCurrentClass;
    private int mClassPosition;

    /**
     * True while a load-more request is in flight; onLoadMore checks it so a second pull does not
     * start a duplicate request.
     */
    public boolean isLoadingMore=false;
    /**
     * Incremented by every full reload; loadMoreHomework captures it, so responses from an older
     * list are ignored.
     */
    private int mListGeneration;
	private static final int TIME_LIMIT=15*1000;
	
	private TextView mAddHomeworkLayout;		// 添加在线作业按钮
    private ClassChooseDialog mChooseClassDialog;
    /**
     * Class ids chosen for new homework; it is filled directly for a single class, or through the
     * add/remove methods below while the choose-class dialog is open.
     */
    ArrayList<String> mHomewrokClassList = new ArrayList<String>();		// 本地作业班级列表
	
	/**
	 * Marks only the given index as selected across app.getClassList(); e.g. three classes and
	 * position 0 give selected flags true, false, false.
	 */
	private void setClassSelectState(int position)
	{
		for(int i=0;i<app.getClassList().size();i++)
		{
			if(i!=position)
				app.getClassList().get(i).setSelected(false);
			else
				app.getClassList().get(i).setSelected(true);
		}
	}
	
	/**
	 * Click handler for the layout's back buttons, the grey area outside the class list and the
	 * class button.
	 */
	public void buttonClick(View v)
	{
		switch (v.getId()) {
		case R.id.back:
		case R.id.back1:
			finish();
			break;
		// Tapping the grey area closes the popup and restores the "more" arrow icon.
		case R.id.class_select_outside:
			classOutside.setVisibility(View.GONE);
			class_img.setBackgroundResource(R.drawable.group_ico_more_white);
			classesIsShowing = false;
			classSelectionWindow.dismiss();
			break;
		case R.id.class_button:

			// The flag and arrow icon toggle between the two states, but the popup is then shown
			// below the back view after either branch.
			if(classesIsShowing==false)
			{
			    class_img.setBackgroundResource(R.drawable.group_ico_packup_white);
				classesIsShowing = true;

			}
			else
			{
				class_img.setBackgroundResource(R.drawable.group_ico_more_white);
				classSelectionWindow.dismiss();
				classesIsShowing = false;
			}
			classOutside.setVisibility(View.VISIBLE);
		    View rl = findViewById(R.id.back);
			classSelectionWindow.showAsDropDown(rl, 0, 0);
			break;
		default:
			break;
		}
	}

	public String getCurrentClassId() {
		return mCurrentClass.getClassId();
	}

	/**
	 * Returns the live list, not a copy, so callers share the same selection.
	 */
	public List<String> getHomeworkClass() {
		return mHomewrokClassList;
	}
	
	
	/**
	 * Reloads the list from scratch; index is sent as lastId, and every caller passes 0 for the
	 * first page.
	 */
	public void getHomeworkListData(int index)
	{
		if(!NetworkUtil.isNetworkAvailable())
		{
			NetAlertEnum.NO_NET.showToast();
		}
		else
		{
			// Resets any pending load-more and bumps the generation before clearing, so an older
			// append response cannot add rows to the new list.
			mHomeworkListView.stopLoadMore();
			isLoadingMore=false;
			mListGeneration++;
			mLoadingLayout.setVisibility(View.VISIBLE);
			// 进入页面清空之前的列表
			mHomeworkModelList.clear();
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();
			
			RequestParams rp=new RequestParams();
			rp.put("userId", app.getCurrentUser().getUserId());
			rp.put("classId", mCurrentClass.getClassId());
			rp.put("lastId", index);
			app.getClient().get(this, ApiUrls.HOMEWORK_LIST_URL+"&access_token="+app.getToken(), rp,  new TextHttpResponseHandler()
	        {
	        	
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String content, Throwable error) {
					mLoadingLayout.setVisibility(View.GONE);
					// Even on failure, the user's id is stored in the preferences with the value
					// "cache".
					sp.edit().putString(app.getCurrentUser().getUserId(), "cache").commit();
				}
	 
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					mLoadingLayout.setVisibility(View.GONE);
				try {
					// Rows are added to the list before statusCode is checked; only statusCode 0
					// makes a new adapter and attaches it to the list view.
					JSONObject json = (JSONObject) new JSONTokener(content).nextValue();
					int statusCode1=json.getInt("statusCode");
					String statusMsg=json.getString("statusMsg");
					JSONArray jsonarray = json.getJSONArray("result");
					for(int i=0;i<jsonarray.length();i++)
					{
						HomeworkListModel model = new HomeworkListModel();
						JSONObject json1=jsonarray.getJSONObject(i);
						model.setHomeworkId(json1.getInt("homeworkId"));
						model.setTitle(json1.getString("title"));
						model.setContent(json1.getString("content"));
						model.setSubjectCode(json1.getString("subjectCode"));
						model.setCommitCount(json1.getInt("commitCount"));
						model.setUserName(json1.getString("userName"));
						model.setHasNew(json1.getBoolean("hasNew"));
						model.setUnCommitCount(json1.getInt("unCommitCount"));
						model.setSubstitute(json1.getBoolean("substitute"));
						model.setHomeworkType(json1.getInt("type"));
						model.setUnAppraiseCount(json1.getInt("unAppraiseCount"));
						// A JSON null read with getString comes back as the text "null", so that
						// text is mapped to a real null deadline.
						if(!json1.getString("deadLine").equals("null"))
							model.setDeadLine(json1.getString("deadLine"));
						else
							model.setDeadLine(null);
						model.setReadCount(json1.getInt("readCount"));
						model.setCommitType(json1.getInt("commitType"));
						model.setCreateTime(json1.getString("createTime"));
						model.setStuCount(json1.getInt("stuCount"));
						mHomeworkModelList.add(model);
					}
					if(statusCode1==0)
					{
						mAdapter = new HomeworkListAdapter2(TeacherHomeworkListView.this, mHomeworkModelList,app,3);
						mHomeworkListView.setAdapter(mAdapter);
					}
					sp.edit().putString(app.getCurrentUser().getUserId(), "cache").commit();
				} catch (JSONException e) {
					e.printStackTrace();
					}
			}
	    });
		}
	}


	/**
	 * Binds views and listeners. It must run after mCurrentClass is set, because it reads the
	 * class name and id.
	 */
	public void initUI()
	{
		mAddHomeworkLayout=(TextView)findViewById(R.id.add_homework);
		mHomeworkListView =(XListView) findViewById(R.id.stu_homework_list);
		class_button=(LinearLayout)findViewById(R.id.class_button);
		mClassNameText=(TextView)findViewById(R.id.class_name);
		mClassNameText.setText(mCurrentClass.getClassName());
		class_img=(ImageView)findViewById(R.id.class_img_tab);
		classesIsShowing=false;
		// Preferences named after TAG, keyed by user id; the list loaders write the value "cache"
		// there.
		sp = getSharedPreferences(TAG, MODE_PRIVATE);
		String str=sp.getString(app.getCurrentUser().getUserId(), "**NO CONTENT**");
		// The class switcher is only active when the user has more than one class.
		if(app.getClassList().size()>1)
		{
			setClassSelectState(0);
			class_img.setVisibility(View.VISIBLE);
			class_button.setClickable(true);
		}
		else
		{
			class_img.setVisibility(View.GONE);
			class_button.setClickable(false);
		}
		// Loading indicator shown during reloads. It is assigned here, so getHomeworkListData must
		// not run before initUI.
		mLoadingLayout = (LinearLayout) findViewById(R.id.list_header_view);
	    
		View contentView = getLayoutInflater().inflate(R.layout.class_select_list, null);
		classpopListView = (ListView)contentView.findViewById(R.id.class_list);
    	classOutside = (TextView)contentView.findViewById(R.id.class_select_outside);
    	// The popup is MATCH_PARENT in both directions, and true makes it focusable.
    	classSelectionWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    	classSelectionWindow.setTouchable(true);
    	classSelectionWindow.setTouchInterceptor(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch left of one sixth of getScreenSize()[0] and above the popup (negative y)
				// closes the whole activity. With a first value of 1080, that means x below 180.
				// Any other touch only resets the arrow state and returns false, so the popup
				// still handles it.
				if(event.getX()<NetworkUtil.getScreenSize()[0]/6&&event.getY()<0)
				{
					finish();
					return true;
				}
				else
				{
					classesIsShowing = false;
					class_img.setBackgroundResource(R.drawable.group_ico_more_white);
				}
				return false;
			}});

    	classSelectionWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.item_background1));
		classpopAdapter=new ClazzSelectAdapter4(this,mCurrentClass.getClassId());
    	classpopListView.setAdapter(classpopAdapter);
    	classpopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			class_img.setBackgroundResource(R.drawable.group_ico_more_white);
			classesIsShowing=false;
			// Classes are compared by id. Picking the current class just closes the popup, with no
			// reload.
			if(app.getClassList().get(position).getClassId().equals(mCurrentClass.getClassId()))
				classSelectionWindow.dismiss();
			else
			{
				// Finds the old class by object equality to clear its selected flag before marking
				// the new position.
				int a=app.getClassList().lastIndexOf(mCurrentClass);
				mCurrentClass=app.getClassList().get(position);
			    mClassNameText.setText(mCurrentClass.getClassName());
				app.getClassList().get(a).setSelected(false);
				app.getClassList().get(position).setSelected(true);
				classSelectionWindow.dismiss();
				classpopAdapter.setSelectedClassId(mCurrentClass.getClassId());
				// A new class always reloads from the first page.
				getHomeworkListData(0);
			}
			}
		});
    	// Only pull-up loading is enabled; onRefresh is empty.
    	mHomeworkListView.setPullRefreshEnable(false);
    	mHomeworkListView.setPullLoadEnable(true);
        mHomeworkListView.setXListViewListener(new XListView.XListViewListener() {
			
			@Override
			public void onRefresh() {

			}
			@Override
			public void onLoadMore() {
				// loadMoreHomework reads the last row's id, so an empty list stops the footer
				// instead of requesting.
				if(mHomeworkModelList.size()<1)
				{
					mHomeworkListView.stopLoadMore();
					return;
				}
        		if(NetworkUtil.isNetworkAvailable())
        		{
	        		if(!isLoadingMore)				// 防止重复加载
	    			{
	    				loadMoreHomework();
	    				// The flag is set after the call, which only queues the request
	    				// asynchronously; it is cleared in the response handlers or by a reload.
	    				isLoadingMore=true;		
	    			}
        		}
        		else
        		{
        			NetAlertEnum.NO_NET.showToast();
        			mHomeworkListView.stopLoadMore();
        		}
				
			}
		});
        
        
        // “布置作业”按钮
        mAddHomeworkLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each press starts a fresh selection. With one class it is chosen directly; with
				// two or more a dialog lets the teacher choose. With no classes nothing happens.
				mHomewrokClassList.clear();
				if (app.getClassList().size() == 1)//只有一个班级，直接跳转 
				{
					mHomewrokClassList.add(app.getClassList().get(0).getClassId());
					EventBus.getDefault().post(new Message2(MessageCodes.ARRANGE_HOMEWORK_FOR_ONE_CLASS));
				} else if (app.getClassList().size() >= 2)//多个班级，选择后再跳转
				{
					ArrayList<ChooseClassModel> mChooseDialogClassList = new ArrayList<ChooseClassModel>();
					
					ChooseClassModel model = null;
					for (ClazzModel classmodel : app.getClassList()) 
					{
						model = new ChooseClassModel();
						model.setClassId(classmodel.getClassId());
						model.setClassName(classmodel.getClassName());
						model.setNumberOfPerson(classmodel.getStudentCount());
						mChooseDialogClassList.add(model);
					}
					
					ChooseClassAdapter adapter = new ChooseClassAdapter(
							TeacherHomeworkListView.this, mChooseDialogClassList, 2);

					// The listener goes in the third argument, onNegativeClick, and
					// onPositiveClick is null. It only posts when at least one class is selected,
					// and otherwise shows a notice toast.
					showChooseClassDialog(adapter, null, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							if (getHomeworkClass().size() > 0) {
								EventBus.getDefault().post(
										new Message2(
												MessageCodes.ARRANGE_HOMEWORK_FOR_CLASSES,
												getHomeworkClass()));
								dialog.cancel();
								
							} else							
								ToastUtil.showNoticeToast(
										TeacherHomeworkListView.this, "至少选择一个班级");
						}
					});
				}
			}
		});
	}
	
	
	/**
	 * Requires a non-empty class list, since get(0) runs unguarded. Registers for EventBus before
	 * any event can be posted from this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_homework_list_view);
		EventBus.getDefault().register(this);
		app = (EClassApplication) getApplication();
        if(app.getCurrentUser()!=null&&!TextUtils.isEmpty(app.getCurrentUser().getUserId()))
        {
            FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());	
        }
		mCurrentClass = app.getClassList().get(0);
		mClassPosition = 0;
		initUI();
        getHomeworkListData(0);
        
	}
	
	
	/**
	 * Gson target for the assignment-state reply; fields are matched by name, and result becomes
	 * the hangupIds extra.
	 */
	class HomeworkAssignState {
		int statusCode;
		String statusMsg;
		String[] result;
    }
	
	
	/**
	 * greenrobot EventBus delivers these on the main thread because of the method name, so views
	 * and the list can be changed directly.
	 */
	public void onEventMainThread(Message2 message) {

		switch (message.getWhat()) {
		case MessageCodes.HOMEWORK_COMMIT_STATS_CHANGED:
			// Map values are unboxed into ints, so each of the four keys must be present.
			HashMap<String, Integer> map = (HashMap<String, Integer>) message.getObj();
			int unApprasiCount = map.get("unApprasiCount");
			int homeworkId = map.get("homeworkId");
			// 代表提交的学生
			int hasCommitStudent = map.get("hasCommitStudent");
			int commitState = map.get("commitState");
			// A commitState of 0 marks the homework as having new submissions.
			boolean isHasNew = commitState == 0 ? true : false;
			// Only the first row with the matching homeworkId is updated.
			for (int i = 0; i < mHomeworkModelList.size(); i++) 
			{
				if (mHomeworkModelList.get(i).getHomeworkId() == homeworkId) 
				{
					mHomeworkModelList.get(i).setUnAppraiseCount(unApprasiCount);
					mHomeworkModelList.get(i).setCommitCount(hasCommitStudent);
					mHomeworkModelList.get(i).setHasNew(isHasNew);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
			break;

		case MessageCodes.HOMEWORK_COMMIT_WITHDRAWN:// 刷新屏幕显示
			getHomeworkListData(0);
			break;
		case MessageCodes.HOMEWORK_ASSIGNED:
			FeedModel model=(FeedModel) message.getObj();
			// The new homework is prepended once if any of the feed's classes is the current
			// class. Its uncommitted count starts at that class's student count, and its
			// unappraised count starts at zero.
			for(int i=0;i<model.getClazzs().size();i++)
			{
				if(mCurrentClass.getClassId().equals(model.getClazzs().get(i).getClassId()))
				{
					HomeworkAssignGetModel assignGet=model.getHomeworkAssignNew();
					HomeworkListModel admodel=new HomeworkListModel();
					admodel.setFeedId(model.getId());
					admodel.setUserId(model.getCurUser().getUserId());
					admodel.setHomeworkId(assignGet.getHomeworkAssignId());
					admodel.setTitle(assignGet.getTitle());
					admodel.setContent(model.getContent());
					admodel.setCommitType(assignGet.getCommitType());
					admodel.setType(assignGet.getType());
					admodel.setStuCount(model.getClazzs().get(i).getStudentCount());
					DateFormat dformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// getCreateTime is treated as epoch milliseconds and formatted like the
					// server's createTime strings.
					admodel.setCreateTime(dformat.format(new Timestamp(model.getCreateTime())));
					admodel.setUnCommitCount(model.getClazzs().get(i).getStudentCount());
					admodel.setUnAppraiseCount(0);
					if (!StringUtils.isEmpty(model.getDeadline()))
						admodel.setDeadLine(model.getDeadline());
					else
						admodel.setDeadLine(null);
					mHomeworkModelList.add(0, admodel);
					if (mAdapter != null)
						mAdapter.notifyDataSetChanged();
					break;
				}
			}
			break;
			
		case MessageCodes.ARRANGE_HOMEWORK_FOR_ONE_CLASS:

			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();
				return;
			}
			
			RequestParams rq = new RequestParams();
			rq.put("userId", app.getCurrentUser().getUserId());
			// The selected ids are sent comma-joined. The subject comes from the first class and
			// falls back to "01" when null or empty.
			rq.put("classIds", StringUtil.join(mHomewrokClassList, ","));
			String subject = app.getClassList().get(0).getSubject();
			rq.put("subject", (subject == null || subject.equals(""))?"01":subject);

			app.getClient().post(this, ApiUrls.HOMEWORK_ASSIGNMENT_STATE_GET_URL + 
					"&access_token=" + app.getToken(), rq,
					new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String content, Throwable error) {
							NetAlertEnum.showHttpFailureToast(statusCode);
						}

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, String content) {
                            // The defaults of -1 and empty names are kept if parsing fails, which
                            // leads to the generic busy message below.
                            int statusCode1 = -1;
							String userName = "";
							String roleName = "";
							try {
								JSONObject json = new JSONObject(content);
								statusCode1 = json.getInt("statusCode");
								String resultJson = json.getString("result");
								JSONObject resultJsonObj = new JSONObject(resultJson);
								userName = resultJsonObj.getString("userName");
								roleName = resultJsonObj.getString("roleName");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (statusCode1 == 0) 
							{
								// Only a statusCode of 0 opens HomeworkArrangeView, with subject,
								// classIds and the server's result array. The reply is parsed a
								// second time with Gson to get that array.
								HomeworkAssignState state = new Gson().fromJson(content, HomeworkAssignState.class);
								Intent intent1 = new Intent();
	                            intent1.setClass(TeacherHomeworkListView.this, HomeworkArrangeView.class);
	                            String subject = app.getClassList().get(0).getSubject();
								intent1.putExtra("subject",(subject == null || subject.equals(""))?"01":subject);
								intent1.putExtra("classIds",mHomewrokClassList);	
								intent1.putExtra("hangupIds", state.result);
	                            TeacherHomeworkListView.this.startActivityForResult(intent1, 0);
						    }
							else if (statusCode1 == -4031)
							ToastUtil.showNoticeToast(
									TeacherHomeworkListView.this,
									getResources().getString(
											R.string.homework_allow_subsuite));
							else 
							{
								// Any other status means someone else is creating homework. With a
								// userName, a non-"teacher" roleName gives the student wording and
								// "teacher" gives the teacher wording; without a name, the default
								// message is used.
								String show = "老师正在创建作业,请稍后再试!";
								if (!StringUtils.isEmpty(userName)) {
									if (!roleName.equals("teacher"))
										show = userName + "同学正在代发作业,请稍后再试!";
									else
										show = userName + "老师正在创建作业,请稍后再试!";
								}
								ToastUtil.showNoticeToast(TeacherHomeworkListView.this, show);
							}
						}
					});
			
			break;
		case MessageCodes.HOMEWORK_DELETED:
			getHomeworkListData(0);
			break;
		default:
			break;
		}
	}
	
	
	//布置作业==================start===============
	final void showChooseClassDialog(ChooseClassAdapter adapter,
			DialogInterface.OnClickListener onPositiveClick,
			DialogInterface.OnClickListener onNegativeClick) {
		DialogUtil.cancelDialog(mChooseClassDialog);
		mChooseClassDialog = DialogUtil.createChooseClassDialog(TeacherHomeworkListView.this,
				adapter, onPositiveClick, onNegativeClick);
		mChooseClassDialog.show();
	}

	/**
	 * Appends without a duplicate check; isContainClassId lets a caller check first.
	 */
	public void addHomeworkReceiveClass(String mPosition)
	{
		mHomewrokClassList.add(mPosition);
	}
	
	public boolean isContainClassId(String mPosition) 
	{
		return mHomewrokClassList.contains(mPosition);
	}

	/**
	 * Removes only the first occurrence, by index, so the int overload of remove is used.
	 */
	public void removeHomeworkReceiveClass(String mPosition) 
	{
		if (mHomewrokClassList.contains(mPosition)) {
			int index = mHomewrokClassList.indexOf(mPosition);
			mHomewrokClassList.remove(index);
		}
	}
	
	// 布置作业=======================end============
	
	
	public void loadMoreHomework()
	{
		if (!NetworkUtil.isNetworkAvailable())
			NetAlertEnum.NO_NET.showToast();
		else
		{
			RequestParams rp=new RequestParams();
			rp.put("userId", app.getCurrentUser().getUserId());
			rp.put("classId", mCurrentClass.getClassId());
			rp.put("lastId", mHomeworkModelList.get(mHomeworkModelList.size()-1).getHomeworkId());
			rp.put("limit", 10);
			// If a reload runs while this is in flight, e.g. generation 3 captured and then bumped
			// to 4, both handlers return early. The stale response then cannot touch the new list
			// or its load-more state.
			final int generation=mListGeneration;
			app.getClient().get(this, ApiUrls.HOMEWORK_LIST_URL+"&access_token="+app.getToken(), rp, new TextHttpResponseHandler()
	        {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String content, Throwable error) {
					
					if(generation!=mListGeneration)
						return;
					mHomeworkListView.stopLoadMore();
				    isLoadingMore=false;
				}


				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					if(generation!=mListGeneration)
						return;
					try {
						JSONObject json = (JSONObject) new JSONTokener(content).nextValue();
						int statusCode1=json.getInt("statusCode");
						String statusMsg=json.getString("statusMsg");
						// Rows are appended only on statusCode 0. The footer is stopped and the
						// flag cleared whatever the outcome, including a JSON error.
						if(statusCode1==0)
						{
							JSONArray jsonarray = json.getJSONArray("result");
							for(int i=0;i<jsonarray.length();i++)
							{
								HomeworkListModel model = new HomeworkListModel();
								JSONObject json1=jsonarray.getJSONObject(i);
								model.setHomeworkId(json1.getInt("homeworkId"));
								model.setTitle(json1.getString("title"));
								model.setContent(json1.getString("content"));
								model.setSubjectCode(json1.getString("subjectCode"));
								model.setCommitCount(json1.getInt("commitCount"));
								model.setUserName(json1.getString("userName"));
								model.setHasNew(json1.getBoolean("hasNew"));
								model.setUnCommitCount(json1.getInt("unCommitCount"));
								model.setSubstitute(json1.getBoolean("substitute"));
								model.setHomeworkType(json1.getInt("type"));
								model.setUnAppraiseCount(json1.getInt("unAppraiseCount"));
								if(!json1.getString("deadLine").equals("null"))
									model.setDeadLine(json1.getString("deadLine"));
								else
									model.setDeadLine(null);
								model.setReadCount(json1.getInt("readCount"));
								model.setCommitType(json1.getInt("commitType"));
								model.setCreateTime(json1.getString("createTime"));
								model.setStuCount(json1.getInt("stuCount"));
								mHomeworkModelList.add(model);
							}
							mAdapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						}
					mHomeworkListView.stopLoadMore();
				    isLoadingMore=false;
				}
			});
		}
	}
	
	/**
	 * Unregisters from EventBus and closes any open choose-class dialog so neither outlives the
	 * activity.
	 */
	@Override
	protected void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		DialogUtil.cancelDialog(mChooseClassDialog);
	}
	/**
	 * Pull-up paging list view, bound in initUI.
	 */
	XListView mHomeworkListView;
	
}
