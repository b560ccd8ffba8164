/*
 * Shows a student's homework list for the first class in the app's class list and lets the student
 * start a new homework by picking a subject. The list is filled from the homework list endpoint,
 * is extended page by page through XListView's load-more callback, and is patched in place by
 * EventBus messages about commits, assignments and deletions. Subject choices are fetched once,
 * cached raw in the subjectListInfo preferences, and shown in a SubjectListDialog. Picking a
 * subject asks the server whether assigning is allowed, then opens HomeworkArrangeView or shows a
 * toast. Full reloads and page loads share mHomeworkModelList, isLoadingMore and mListGeneration,
 * so a reload cancels the effect of any page request still in flight.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.HomeworkListAdapter2;
import com.iflytek.eclass.adapters.SubjectAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkAssignGetModel;
import com.iflytek.eclass.models.HomeworkListModel;
import com.iflytek.eclass.models.SubjectModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.SubjectListDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StuHomeworkListView extends InsideActivity {
	public static final String TAG = "StuHomeworkListView";
	private TextView mAddHomeworkLayout;

	XListView mHomeworkListView;
	HomeworkListAdapter2 mAdapter;
	List<HomeworkListModel> mHomeworkModelList = new ArrayList<HomeworkListModel>();

	public static final int ADD_HOMEWORK_REQUESTCODE = 101;
	LinearLayout mLoadingLayout;

	SharedPreferences mSubjectSp;
	public static final String SUBJECT_NAME = "subjectListInfo";

	SubjectListDialog mSubjectDialog;
	EClassApplication app;

	/**
	 * Set by onLoadMore right after it starts a page request, and cleared when that request
	 * finishes or a full reload begins, so repeated pull-ups trigger only one request at a time.
	 */
	public boolean isLoadingMore = false;
	/**
	 * Bumped on every full reload; loadMoreHomework captures it and drops a response whose value
	 * no longer matches, so an old page is never appended to a freshly cleared list.
	 */
	private int mListGeneration = 0;

	/**
	 * Cancels any open subject dialog before creating another, so only one is shown; adapter is
	 * null when subjects are still being fetched and getSubjectInfo later supplies one through
	 * setAdapter.
	 */
	final void showSubjectDialog(SubjectAdapter adapter) {
		DialogUtil.cancelDialog(mSubjectDialog);
		mSubjectDialog = DialogUtil.createSubjectDialog(this, adapter);
		mSubjectDialog.show();

	}

	/**
	 * Only the back id is handled, by finishing the activity; any other view id is ignored.
	 */
	public void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the whole list with the first page. Every caller in this file passes 0, and no
	 * limit parameter is sent here, unlike loadMoreHomework.
	 */
	public void getHomeworkListData(int lastId) {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
		} else {
			// Stopping the footer spinner and clearing isLoadingMore here frees the load-more
			// guard, because a stale page response returns early without clearing it.
			mHomeworkListView.stopLoadMore();
			isLoadingMore = false;
			mListGeneration++;
			mLoadingLayout.setVisibility(View.VISIBLE);
			// Clearing and notifying before the request empties the screen at once; the next
			// onLoadMore sees size 0 and does not page until results arrive.
			mHomeworkModelList.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			RequestParams params = new RequestParams();
			params.put("userId", app.getCurrentUser().getUserId());
			// Uses only the first class, so the class list must hold at least one entry.
			params.put("classId", app.getClassList().get(0).getClassId());
			params.put("lastId", lastId);
			app.getClient().get(StuHomeworkListView.this,
					ApiUrls.HOMEWORK_LIST_URL + "&access_token=" + app.getToken(),
					params, new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {

							mLoadingLayout.setVisibility(View.GONE);

							try {
								JSONObject jsonObject = (JSONObject) new JSONTokener(
										response).nextValue();

								// statusCode and statusMsg must both exist, or JSONException ends
								// parsing and shows the bad-response toast.
								int statusCode1 = jsonObject.getInt("statusCode");

								jsonObject.getString("statusMsg");

								JSONArray jsonArray = jsonObject
										.getJSONArray("result");

								// Rows are added to mHomeworkModelList before statusCode is
								// checked; the check below only decides whether a new adapter is
								// attached.
								for (int i = 0; i < jsonArray.length(); i++) {
									HomeworkListModel homeworList = new HomeworkListModel();
									JSONObject info = jsonArray
											.getJSONObject(i);
									homeworList.setHomeworkId(info
											.getInt("homeworkId"));
									homeworList.setTitle(info
											.getString("title"));
									homeworList.setContent(info
											.getString("content"));
									homeworList.setSubjectCode(info
											.getString("subjectCode"));
									homeworList.setCommitCount(info
											.getInt("commitCount"));
									homeworList.setUserName(info
											.getString("userName"));
									homeworList.setHasNew(info
											.getBoolean("hasNew"));
									homeworList.setUnCommitCount(info
											.getInt("unCommitCount"));
									homeworList.setSubstitute(info
											.getBoolean("substitute"));
									homeworList.setHomeworkType(info
											.getInt("type"));
									homeworList.setUnAppraiseCount(info
											.getInt("unAppraiseCount"));
									// The server sends a missing deadline as the text "null"; it
									// is stored as a Java null so the model holds no deadline.
									if (!info.getString("deadLine").equals(
											"null")) {
										homeworList.setDeadLine(info
												.getString("deadLine"));
									} else {

										homeworList.setDeadLine(null);
									}

									homeworList
											.setReadCount(info.getInt("readCount"));
									homeworList.setCommitType(info
											.getInt("commitType"));
									homeworList.setCreateTime(info
											.getString("createTime"));
									homeworList.setStuCount(info
											.getInt("stuCount"));

									mHomeworkModelList.add(homeworList);

								}

								// A new HomeworkListAdapter2 is built on each successful full
								// load, which replaces the one used by notifyDataSetChanged
								// elsewhere.
								if (statusCode1 == 0) {
									mAdapter = new HomeworkListAdapter2(
											StuHomeworkListView.this,
											mHomeworkModelList, app, 2);
									mHomeworkListView.setAdapter(mAdapter);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								NetAlertEnum.RESPONSE_INCORRECT.showToast();
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String errorResponse, Throwable e) {
							mLoadingLayout.setVisibility(View.GONE);

						}
					});
		}
	}

	public void initUI() {
		mAddHomeworkLayout = (TextView) this.findViewById(R.id.add_homework);
		mHomeworkListView = (XListView) findViewById(R.id.stu_homework_list);
		mLoadingLayout = (LinearLayout) findViewById(R.id.list_header_view);

		// Pull-to-refresh is off, so onRefresh below stays empty; only load-more at the bottom
		// drives paging.
		mHomeworkListView.setPullRefreshEnable(false);
		mHomeworkListView.setPullLoadEnable(true);

		mHomeworkListView
				.setXListViewListener(new XListView.XListViewListener() {

					@Override
					public void onRefresh() {

					}

					@Override
					public void onLoadMore() {
						// An empty list gives loadMoreHomework no last id to page from, so the
						// spinner is just stopped.
						if (mHomeworkModelList.size() < 1) {
							mHomeworkListView.stopLoadMore();
						} else {
							if (NetworkUtil.isNetworkAvailable()) {
								if (!isLoadingMore) {
									loadMoreHomework();
									isLoadingMore = true;
								}
							} else {
								mHomeworkListView.stopLoadMore();
								NetAlertEnum.NO_NET.showToast();

							}
						}
					}
				});

		mAddHomeworkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty isEmpty entry means no subjects are cached: the empty dialog is shown
				// first so mSubjectDialog exists when the async response calls setAdapter on it.
				if (mSubjectSp.getString("isEmpty", "").equals("")) {
					if (NetworkUtil.isNetworkAvailable()) {
						showSubjectDialog(null);
						getSubjectInfo();
					} else {
						NetAlertEnum.NO_NET.showToast();

					}
				} else {
					// With a cache present getSubjectInfo parses it synchronously, so the returned
					// list is already filled.
					ArrayList<SubjectModel> subjectList = getSubjectInfo();
					SubjectAdapter adapter = new SubjectAdapter(
							StuHomeworkListView.this, subjectList);
					showSubjectDialog(adapter);
				}
			}
		});

	}

	/**
	 * Returns subjects from the cache, or, when nothing is cached, starts a fetch and returns a
	 * list that is still empty; in that case the filled list reaches the user only through
	 * mSubjectDialog.setAdapter.
	 */
	public ArrayList<SubjectModel> getSubjectInfo() {
		final ArrayList<SubjectModel> subjectList = new ArrayList<SubjectModel>();
		if (mSubjectSp.getString("isEmpty", "").equals("")) {
			app.getClient().get(StuHomeworkListView.this,
					ApiUrls.SUBJECT_LIST_URL + "&access_token="+app.getToken(),
					null, new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							try {
								JSONObject jsonObject = (JSONObject) new JSONTokener(
										response).nextValue();
								int statusCode1 = jsonObject
										.getInt("statusCode");

								if (statusCode1 != 0) {
									NetAlertEnum.RESPONSE_INCORRECT.showToast();

								} else {
									// The cache is written only for statusCode 0, so a failed or
									// rejected request leaves isEmpty empty and the next tap
									// fetches again.
									SharedPreferences.Editor edit = mSubjectSp.edit();
									JSONArray jsonArray = jsonObject
											.getJSONArray("result");

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject userObject = jsonArray
												.getJSONObject(i);
										SubjectModel subjectInfo1 = new SubjectModel();
										subjectInfo1.setSubjectId(userObject
												.getString("code"));
										subjectInfo1.setSubjectName(userObject
												.getString("name"));
										subjectList.add(subjectInfo1);
									}
									edit.putString("isEmpty", "full");
									// The full raw response is stored, and the cached branch below
									// reparses its result array with the same code and name
									// fields.
									edit.putString("result", response);
									edit.commit();

									SubjectAdapter adapter = new SubjectAdapter(
											StuHomeworkListView.this,
											subjectList);

									mSubjectDialog.setAdapter(adapter);
								}
							} catch (Exception ex) {
								// Any parse problem closes the empty dialog so the user is not
								// left with a dialog that never fills.
								DialogUtil.cancelDialog(mSubjectDialog);
								NetAlertEnum.RESPONSE_INCORRECT.showToast();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String errorResponse, Throwable e) {
							DialogUtil.cancelDialog(mSubjectDialog);
							NetAlertEnum.showHttpFailureToast(statusCode);
						}
					});

		} else {
			// Parse errors here are swallowed, so a bad cache yields an empty or partial subject
			// list rather than an error.
			try {
				JSONObject jsonObject = (JSONObject) new JSONTokener(
						mSubjectSp.getString("result", "")).nextValue();
				JSONArray jsonArray = jsonObject.getJSONArray("result");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					SubjectModel subjectInfo1 = new SubjectModel();
					subjectInfo1.setSubjectId(userObject.getString("code"));
					subjectInfo1.setSubjectName(userObject.getString("name"));
					subjectList.add(subjectInfo1);
				}

			} catch (Exception e) {
			}

		}

		return subjectList;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows when the activity returns to the foreground, for example after
		// HomeworkArrangeView closes.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so events stop reaching a destroyed activity.
		EventBus.getDefault().unregister(this);

		DialogUtil.cancelDialog(mSubjectDialog);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the first load so events posted while the list is loading are not
		// missed.
		EventBus.getDefault().register(this);
		setContentView(R.layout.stu_homework_list_view);
		app = (EClassApplication) getApplication();
		if (app.getCurrentUser() != null
				&& !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
			FlowerCollector
					.setUserID(this, app.getCurrentUser().getUserId());
		}
		// Preferences must be ready before initUI, whose click listener reads them, and initUI
		// must run before getHomeworkListData uses the list and loading views.
		mSubjectSp = getSharedPreferences(SUBJECT_NAME, MODE_PRIVATE);
		initUI();
		getHomeworkListData(0);
	}

	/**
	 * Gson target for the assignment-state response; field names match the JSON keys, and result
	 * becomes the hangupIds extra.
	 */
	class HomeworkAssignState {
		String[] result;
		int statusCode;
		String statusMsg;

	}

	/**
	 * greenrobot EventBus calls methods named onEventMainThread on the main thread, so list and
	 * adapter changes here need no thread hand-off.
	 */
	public void onEventMainThread(final Message2 event) {
		switch (event.getWhat()) {
		// A withdrawn commit or a deletion triggers a full reload instead of a local edit.
		case MessageCodes.HOMEWORK_COMMIT_WITHDRAWN:
			getHomeworkListData(0);
			break;
		case MessageCodes.HOMEWORK_COMMIT_STATS_CHANGED: {
			// The payload carries counts keyed by name; hasNew becomes true only when commitState
			// is 0.
			HashMap<String, Integer> map = (HashMap<String, Integer>) event
					.getObj();
			int unApprasiCount = map.get("unApprasiCount");
			int homeworkId = map.get("homeworkId");
			int hasCommitStudent = map.get("hasCommitStudent");
			int commitState = map.get("commitState");
			boolean hasNew = commitState == 0 ? true : false;
			// Only the first row with a matching homeworkId is updated.
			for (int i = 0; i < mHomeworkModelList.size(); i++) {
				if (mHomeworkModelList.get(i).getHomeworkId() == homeworkId) {
					mHomeworkModelList.get(i).setUnAppraiseCount(unApprasiCount);
					mHomeworkModelList.get(i).setCommitCount(hasCommitStudent);
					mHomeworkModelList.get(i).setHasNew(hasNew);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
			break;

		case MessageCodes.HOMEWORK_ASSIGNED:

			// Builds a row from the posted feed item and inserts it at the top without a server
			// round trip.
			FeedModel homework2 = (FeedModel) event.getObj();
			HomeworkAssignGetModel homeworkAssign2 = homework2
					.getHomeworkAssignNew();
			HomeworkListModel homeworkList = new HomeworkListModel();
			homeworkList.setFeedId(homework2.getId());
			homeworkList.setUserId(homework2.getCurUser().getUserId());
			homeworkList.setHomeworkId(homeworkAssign2.getHomeworkAssignId());
			homeworkList.setTitle(homeworkAssign2.getTitle());
			homeworkList.setContent(homework2.getContent());
			homeworkList.setHasNew(true);
			homeworkList.setCommitType(homeworkAssign2.getCommitType());
			homeworkList.setType(homeworkAssign2.getType());
			// Both stuCount and unCommitCount start at the first class's student count, since
			// nobody has committed yet; a class of 40 gives 40 uncommitted.
			homeworkList.setStuCount(app.getClassList().get(0)
					.getStudentCount());
			// The feed's createTime is epoch milliseconds, formatted into the same yyyy-MM-dd
			// HH:mm:ss text shape as server rows.
			homeworkList.setCreateTime(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss")
					.format(new Timestamp(homework2.getCreateTime())));
			homeworkList.setUnCommitCount(app.getClassList().get(0)
					.getStudentCount());
			homeworkList.setUnAppraiseCount(0);
			if (!StringUtils.isEmpty(homework2.getDeadline())) {
				homeworkList.setDeadLine(homework2.getDeadline());
			} else {

				homeworkList.setDeadLine(null);
			}

			mHomeworkModelList.add(0, homeworkList);
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			break;
		case MessageCodes.HOMEWORK_COMMITTED:
			FeedModel feedModel = (FeedModel) event.getObj();
			// Matches on the assignment id and moves one student from uncommitted to committed;
			// with 37 uncommitted and 3 committed the row becomes 36 and 4, and its new flag is
			// cleared.
			for (int i = 0; i < mHomeworkModelList.size(); i++) {
				if (mHomeworkModelList.get(i).getHomeworkId() == feedModel
						.getHomeworkAssign().getHomeworkAssignId()) {
					mHomeworkModelList.get(i).setHasNew(false);
					HomeworkListModel mCurOldModel = mHomeworkModelList.get(i);
					long unNum = mCurOldModel.getUnCommitCount() - 1;
					long yesNum = mCurOldModel.getCommitCount() + 1;

					mHomeworkModelList.get(i).setUnCommitCount(unNum);
					mHomeworkModelList.get(i).setCommitCount(yesNum);

					mAdapter.notifyDataSetChanged();
					break;
				}
			}

			break;

		case MessageCodes.FEED_UPLOAD_STATUS_CHANGED:

			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}

			break;

		case MessageCodes.HOMEWORK_DELETED:
			getHomeworkListData(0);
			break;

		case MessageCodes.HOMEWORK_SUBJECT_SELECTED:
			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();

			} else {

				// The subject dialog is closed before the state check so its result appears over
				// the list.
				DialogUtil.cancelDialog(mSubjectDialog);
				RequestParams params = new RequestParams();
				params.put("userId", app.getCurrentUser().getUserId());
				params.put("classIds", app.getClassList().get(0).getClassId());
				params.put("roleName", app.getCurrentUser().getRoleName());
				// The event object is the chosen subject code; an empty code falls back to "01",
				// and the same fallback is repeated in the response handler.
				String subject = event.getObj().toString();
				if (subject == null || subject.equals("")) {
					subject = "01";
				}

				params.put("subject", subject);
				app.getClient().post(StuHomeworkListView.this,
						ApiUrls.HOMEWORK_ASSIGNMENT_STATE_GET_URL+"&access_token="+app.getToken(),
						params, new TextHttpResponseHandler() {

							@Override
							public void onSuccess(int resStatusCode,
									Header[] headers, String response) {
								// Starts at -1 so a response that fails to parse takes the else
								// branch below and shows the generic toast.
								int statusCode = -1;

								String userName = "", roleName = "";
								try {
									JSONObject jsonObject = new JSONObject(
											response);
									statusCode = jsonObject
											.getInt("statusCode");
									String datas = jsonObject
											.getString("result");
									JSONObject jsonObject2 = new JSONObject(
											datas);
									// userName and roleName are read here only to word the generic
									// toast; they stay empty if result is not an object holding
									// them.
									userName = jsonObject2.getString("userName");
									roleName = jsonObject2.getString("roleName");

								} catch (JSONException e) {
									e.printStackTrace();
								}
								if (statusCode == 0) {
									Gson gson = new Gson();
									// The whole response is parsed again by Gson, whose result
									// field supplies the ids passed on as hangupIds.
									HomeworkAssignState mHomeworkAssignState = gson
											.fromJson(
													response,
													HomeworkAssignState.class);

									Intent intent = new Intent();
									intent.setClass(StuHomeworkListView.this,
											HomeworkArrangeView.class);

									String subject = event.getObj().toString();
									if (subject == null || subject.equals("")) {
										subject = "01";
									}
									intent.putExtra("subject", subject);
									ArrayList<String> classIds = new ArrayList<String>();
									classIds.add(app.getClassList().get(0)
											.getClassId());
									intent.putExtra("classIds", classIds);

									intent.putExtra("hangupIds",
											mHomeworkAssignState.result);
									intent.putExtra("isStudent", true);
									intent.putExtra("fromList", true);
									// Uses ADD_HOMEWORK_REQUESTCODE so the result can be matched
									// to this launch.
									startActivityForResult(intent,
											ADD_HOMEWORK_REQUESTCODE);

								} else {
									// -4002 builds its toast from the preference stored under the
									// subject code key, empty if absent, and -4031 uses a string
									// resource.
									if (statusCode == -4002) {
										ToastUtil.showNoticeToast(
												StuHomeworkListView.this,
												(mSubjectSp.getString(event
														.getObj().toString(),
														""))
														+ "老师还没加入到咱们的班级圈!");
									} else if (statusCode == -4031) {
										ToastUtil
												.showNoticeToast(
														StuHomeworkListView.this,
														getResources()
																.getString(
																		R.string.homework_allow_subsuite));
									} else {
										// The default toast names no one; when a userName came
										// back it names that user, with a student wording for any
										// role other than teacher and a teacher wording otherwise.
										String toastStr = "老师正在创建作业,稍后就可以直接提交作业!";
										if (!StringUtils.isEmpty(userName)) {
											if (!roleName.equals("teacher")) {
												toastStr = userName + "同学正在代发作业,稍后就可以直接提交作业!";
											} else {
												toastStr = userName + "老师"
														+ "正在创建作业,稍后就可以直接提交作业!";
											}
										}
										ToastUtil.showNoticeToast(
												StuHomeworkListView.this,
												toastStr);
									}
								}

							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, String errorResponse,
									Throwable e) {
								NetAlertEnum.showHttpFailureToast(statusCode);
							}
						});

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Appends up to 10 rows after the current last row; onLoadMore calls this only when the list
	 * is non-empty.
	 */
	public void loadMoreHomework() {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
		} else {
			RequestParams params = new RequestParams();
			params.put("userId", app.getCurrentUser().getUserId());
			params.put("classId", app.getClassList().get(0).getClassId());
			// The last row's homeworkId becomes the cursor; a list ending with id 57 asks for up
			// to 10 rows after lastId 57.
			params.put("lastId", mHomeworkModelList.get(
					mHomeworkModelList.size() - 1).getHomeworkId());
			params.put("limit", 10);
			// The generation is captured now so onSuccess can tell whether a full reload started
			// while this request was pending.
			final int generation = mListGeneration;
			app.getClient().get(StuHomeworkListView.this,
					ApiUrls.HOMEWORK_LIST_URL + "&access_token=" + app.getToken(),
					params, new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String errorResponse, Throwable e) {
							// Failure always releases the spinner and the guard, so the user can
							// pull again.
							mHomeworkListView.stopLoadMore();
							isLoadingMore = false;

							NetAlertEnum.showHttpFailureToast(statusCode);

						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							// A stale page is dropped; getHomeworkListData already stopped the
							// spinner and cleared isLoadingMore.
							if (generation != mListGeneration) {
								return;
							}
							try {
								JSONObject jsonObject = (JSONObject) new JSONTokener(
										response).nextValue();
								int statusCode2 = jsonObject
										.getInt("statusCode");
								jsonObject.getString("statusMsg");

								// The spinner and the isLoadingMore guard are released once the
								// response is handled, whatever its status.
								if (statusCode2 == 0) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("result");

									for (int i = 0; i < jsonArray.length(); i++) {
										HomeworkListModel homeworList = new HomeworkListModel();
										JSONObject info = jsonArray
												.getJSONObject(i);
										homeworList.setHomeworkId(info
												.getInt("homeworkId"));
										homeworList
												.setTitle(info
														.getString("title"));
										homeworList
												.setContent(info
														.getString("content"));
										homeworList.setSubjectCode(info
												.getString("subjectCode"));
										homeworList.setCommitCount(info
												.getInt("commitCount"));
										homeworList.setUserName(info
												.getString("userName"));
										homeworList.setHasNew(info
												.getBoolean("hasNew"));
										homeworList.setUnCommitCount(info
												.getInt("unCommitCount"));
										homeworList.setSubstitute(info
												.getBoolean("substitute"));
										homeworList.setHomeworkType(info
												.getInt("type"));
										homeworList.setUnAppraiseCount(info
												.getInt("unAppraiseCount"));
										if (!info.getString("deadLine").equals(
												"null")) {
											homeworList
													.setDeadLine(info
															.getString("deadLine"));
										} else {

											homeworList.setDeadLine(null);
										}
										homeworList.setReadCount(info
												.getInt("readCount"));
										homeworList.setCommitType(info
												.getInt("commitType"));
										homeworList.setCreateTime(info
												.getString("createTime"));
										homeworList.setStuCount(info
												.getInt("stuCount"));

										mHomeworkModelList.add(homeworList);

									}

									mAdapter.notifyDataSetChanged();
									mHomeworkListView.stopLoadMore();
									isLoadingMore = false;

								}

							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								mHomeworkListView.stopLoadMore();
								isLoadingMore = false;
							}
						}
					});
		}
	}
}
