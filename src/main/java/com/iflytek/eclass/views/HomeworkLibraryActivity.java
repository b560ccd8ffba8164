/*
 * Shows a homework's library questions, either as a preview with correct answers or, when the
 * "from" extra is nonzero, as a graded view of one student's answers. onCreate reads the intent
 * extras and picks a path. Flag 0 attaches a question fragment and calls doGetAnswer. Flags 1 or 2
 * forward to HomeworkCardActivity for a result. A nonzero "from" attaches an analysis fragment and
 * calls doGetAppraisedLib. Each data path is a chain: the homework or grading record is parsed
 * into a model, its libIds are posted to fetch content, analysis and knowledge names, those are
 * merged into the items by id, and an init method turns the items into BaseQuestion objects for
 * the fragment. One loading dialog in mLoadingDialog covers each request, and an EventBus message
 * closes the activity.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.AttachmentQuestion;
import com.iflytek.eclass.answer.AttachmentSubmission;
import com.iflytek.eclass.answer.Attachment;
import com.iflytek.eclass.answer.BaseQuestion;
import com.iflytek.eclass.answer.BlankQuestion;
import com.iflytek.eclass.answer.ListQuestion;
import com.iflytek.eclass.answer.Question;
import com.iflytek.eclass.answer.TextQuestion;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.homeworklibrary.HomeworkLibraryQuestionFragment;
import com.iflytek.eclass.homeworklibrary.LibraryAnalysisFragment;
import com.iflytek.eclass.models.HomeworkCardCheckedModel;
import com.iflytek.eclass.models.HomeworkCardDetailModel;
import com.iflytek.eclass.models.HomeworkCardQuestionItemCheckedModel;
import com.iflytek.eclass.models.HomeworkCardQuestionItemModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业预览（云库试题）
 * 
 */
public class HomeworkLibraryActivity extends InsideActivity {

	/**
	 * 日志标签
	 */
	private final String TAG = "HomeworkLibraryActivity";
	/**
	 * Request code for HomeworkCardActivity; onActivityResult matches it to forward that
	 * activity's result and then finish this one.
	 */
	private static final int REQUEST_CODE = 272;
	/**
	 * Intent参数:homeworkId
	 */
	public static final String NAME_HOMEWORK_ID = "homework_id";
	/**
	 * Intent参数:homeworkCommitId
	 */
	public static final String NAME_HOMEWORK_COMMIT_ID = "homework_commit_id";
	/**
	 * Intent参数:title
	 */
	public static final String NAME_TITLE = "title";
	/**
	 * Intent参数:Flag(默认值为0)
	 */
	public static final String NAME_LIB_FLAG = "library_flag";
	/**
	 * Intent参数:studentId
	 */
	public static final String NAME_STUDENT_ID = "student_id";

	/**
	 * Either a new fragment or the one the fragment manager restored into fragment_container; the
	 * init methods cast it by mFlag, not by how it was created.
	 */
	private Fragment mFragment;

	private String mHomeworkId;

	private String mHomeworkCommitId;

	private String mTitle;

	/**
	 * 0 shows the preview inside this activity, 1 or 2 forward to HomeworkCardActivity; it also
	 * picks which fragment cast the init methods use.
	 */
	private int mFlag;
	private String mStudentId;

	LoadingDialog2 mLoadingDialog;
	/**
	 * Filled by doGetAnswer, given lib content by doGetLibInfo, then read by initLibNew.
	 */
	HomeworkCardDetailModel libDetailModel = new HomeworkCardDetailModel();
	/**
	 * Filled by doGetAppraisedLib, given lib content by doGetLibApprisedInfo, then read by
	 * initLibAppraisedNew.
	 */
	HomeworkCardCheckedModel libCheckModel = new HomeworkCardCheckedModel();

	private EClassApplication app;
	// 题目
	private ArrayList<BaseQuestion> list = new ArrayList<BaseQuestion>();

	

	/**
	 * Read from the FROM extra; any nonzero value takes the graded-analysis path no matter what
	 * mFlag is.
	 */
	private int fromHomeworkCard = 0;

	/**
	 * The same key is written when forwarding to HomeworkCardActivity, with mFlag as its value.
	 */
	private static final String FROM = "from";

	/**
	 * 获取正确答案
	 */
	private void doGetAnswer() {
			// With no network the method shows a toast and returns before any dialog is shown, so
			// the chain and the question list never start.
			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();
				return;
			} else {
				showLoadingDialog(getString(R.string.msg_loading));

				// Since this is a GET, the params below are sent as query parameters after the
				// token.
				String url = ApiUrls.HOMEWORK_INFORMATION_URL
						+ "&access_token=YOUR_ACCESS_TOKEN";

				RequestParams params = new RequestParams();
				params.put("homeworkId", mHomeworkId);
				params.put("uid", EClassApplication.getApplication()
						.getCurrentUser().getUserId());

				EClassApplication
						.getApplication()
						.getClient()
						.get(this, url, params, new TextHttpResponseHandler() {
							@Override
							public void onFailure(int statusCode,
									org.apache.http.Header[] headers,
									String responseString, Throwable throwable) {

								// A failed request only clears the dialog and shows a toast for
								// the status code; the fragment gets no questions.
								DialogUtil.cancelDialog(mLoadingDialog);
								NetAlertEnum.showHttpFailureToast(statusCode);

							}

							@Override
							public void onSuccess(int statusCode,
									org.apache.http.Header[] headers,
									String responseString) {

								DialogUtil.cancelDialog(mLoadingDialog);

								JSONObject json;
								JSONObject jsonResult;
								JSONTokener jsonParser = new JSONTokener(
										responseString);

								try {
									json = (JSONObject) jsonParser.nextValue();
									// The reply is an envelope with statusCode and result. A
									// missing result throws before the status check and ends in
									// the catch. Only statusCode 0 continues.
									int statusCode2 = json.getInt("statusCode");
									jsonResult = json.getJSONObject("result");
									if (statusCode2 == 0) {
										libDetailModel.toModel(jsonResult);
										if (libDetailModel != null) {
											// Second step of the chain; doGetLibInfo shows its own
											// loading dialog.
											doGetLibInfo();
										}
									}
								} catch (JSONException e) {
									// A parse error is only printed; the dialog is already gone
									// and no questions are built.
									e.printStackTrace();
								}
							}
						});
			}
		}

	/**
	 * 请求作业批改答案
	 */
	private void doGetAppraisedLib() {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			return;
		} else {
			showLoadingDialog(getString(R.string.msg_loading));
			String url = ApiUrls.HOMEWORK_APPRAISE_GET_URL
					+ "&access_token=YOUR_ACCESS_TOKEN";

			RequestParams params = new RequestParams();
			// Grading is looked up per student, so mStudentId from the intent selects whose
			// answers are shown.
			params.put("homeworkId", mHomeworkId);
			params.put("studentId", mStudentId);

			EClassApplication.getApplication().getClient()
					.get(this, url, params, new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers,
								String responseString, Throwable throwable) {
							DialogUtil.cancelDialog(mLoadingDialog);
							NetAlertEnum.showHttpFailureToast(statusCode);
						}

						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers,
								String responseString) {

							DialogUtil.cancelDialog(mLoadingDialog);

							JSONTokener jsonParser = new JSONTokener(
									responseString);
							JSONObject jsonObject;
							JSONObject jsonResult;

							try {
								jsonObject = (JSONObject) jsonParser
										.nextValue();
								int statusCode2 = jsonObject
										.getInt("statusCode");
								jsonResult = jsonObject.getJSONObject("result");

								if (statusCode2 == 0) {
									// Same envelope rule as doGetAnswer: only statusCode 0 fills
									// libCheckModel and moves on to fetching the lib content.
									libCheckModel.toModel(jsonResult);
									if (libCheckModel != null) {
										doGetLibApprisedInfo();
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
		}
	}

	/**
	 * One entry of the question-section reply, matched to card items by id; knowlege holds the
	 * knowledgeName values joined with commas.
	 */
	class LibInfo {
		public String id;
		public String content;
		public String analysis;
		public String knowlege;

	}

	/**
	 * 获取回答情况（获取云库试题内容）
	 */
	final void doGetLibApprisedInfo() {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			return;
		} else {
			showLoadingDialog(getString(R.string.msg_loading));
			// Joins each non-empty libId with a trailing comma, then strips the last comma.
			// Example: libIds "a", "", "b" give "a,b,", then "a,b". Duplicates are kept, and an
			// empty list gives an empty string.
			String sb = "";
			try {
				for (HomeworkCardQuestionItemCheckedModel item : libCheckModel.checkCardGet.questionCheckList) {
					if (item.libId.length() > 0) {
						sb = sb + item.libId + ",";
					}
				}
				if (sb.length() > 0) {
					sb = sb.substring(0, sb.length() - 1);
				}
			} catch (Exception ex) {
				DialogUtil.cancelDialog(mLoadingDialog);

				LogUtil.error(TAG,
						"libCheckModel.checkCardGet.questionCheckList is null:"
								+ ex.getMessage());
			}

			String url = ApiUrls.HOMEWORK_QUESTIONS_SECTION_URL
					+ "&access_token=YOUR_ACCESS_TOKEN";

			RequestParams params = new RequestParams();
			params.put("ids", sb);

			// The ids are posted as one form field; the reply is handled by the same parsing as in
			// doGetLibInfo.
			EClassApplication.getApplication().getClient()
					.post(this, url, params, new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers,
								String responseString, Throwable throwable) {
							DialogUtil.cancelDialog(mLoadingDialog);
							NetAlertEnum.showHttpFailureToast(statusCode);
						}

						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers,
								String responseString) {

							DialogUtil.cancelDialog(mLoadingDialog);
							ArrayList<LibInfo> libList = new ArrayList<LibInfo>();
							JSONObject jsonObject = null;
							JSONArray json = null;
							try {
								// The reply must be a top-level JSON array. Each element needs id
								// and content, because getString throws and ends the whole parse;
								// analysis and knowledgeName are optional.
								json = new JSONArray(responseString);

								for (int i = 0; i < json.length(); i++) {
									jsonObject = json.getJSONObject(i);
									LibInfo libInfo = new LibInfo();
									libInfo.id = jsonObject.getString("id");
									libInfo.content = jsonObject
											.getString("content");
									// A missing analysis key gives an empty string, as in
									// doGetLibInfo.
									libInfo.analysis = jsonObject
											.optString("analysis");
									// Joins knowledge names with commas, e.g. ["x","y"] gives
									// "x,y". When knowledgeName is absent, optJSONArray returns
									// null, the loop throws, the inner catch swallows it and
									// knowlege stays null.
									try {
										String strKnow = "";
										JSONArray jsonArray = jsonObject
												.optJSONArray("knowledgeName");
										for (int j = 0; j < jsonArray.length(); j++) {
											strKnow += jsonArray.getString(j);
											if (j != jsonArray.length() - 1) {
												strKnow += ",";
											}
										}
										libInfo.knowlege = strKnow;
									} catch (Exception ex) {

									}
									libList.add(libInfo);
								}

								/*
								 * 拿到试题information列表，开始填充questionList
								 */
								try {
									// For each card item, every fetched entry is scanned. If
									// several entries share an id the last one wins, items with
									// the same libId get the same content, and items with no match
									// keep their previous lib fields.
									for (int k = 0; k < libCheckModel.checkCardGet.questionCheckList
											.size(); k++) {
										for (int m = 0; m < libList.size(); m++) {
											if (libList.get(m).id
													.equals(libCheckModel.checkCardGet.questionCheckList
															.get(k).libId)) {
												libCheckModel.checkCardGet.questionCheckList
														.get(k).libContent = libList
														.get(m).content;
												libCheckModel.checkCardGet.questionCheckList
														.get(k).libAnalysis = libList
														.get(m).analysis;
												libCheckModel.checkCardGet.questionCheckList
														.get(k).libKnowlege = libList
														.get(m).knowlege;
											}
										}
									}
								} catch (Exception ex) {
									LogUtil.error(
											TAG,
											"libCheckModel.checkCardGet.questionCheckList填充lib信息错误:"
													+ ex.getMessage());
								}

							} catch (JSONException e) {
								// Parse errors skip the merge but not the step after this catch.
								e.printStackTrace();
							}

							// Runs after success and after a parse failure alike, so questions are
							// built from whatever lib fields the items hold at this point.
							initLibAppraisedNew();

						}

					});
		}
	}

	/**
	 * 获取试题解析的具体内容
	 */
	final void doGetLibInfo() {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			return;
		} else {
			showLoadingDialog(getString(R.string.msg_loading));
			String sb = "";
			try {
				// Same id-joining rule as doGetLibApprisedInfo, applied to the preview card's
				// questions.
				for (HomeworkCardQuestionItemModel item : libDetailModel.questionCard.questions) {
					if (item.libId.length() > 0) {
						sb = sb + item.libId + ",";
					}
				}
				if (sb.length() > 0) {
					sb = sb.substring(0, sb.length() - 1);
				}
			} catch (Exception ex) {
				DialogUtil.cancelDialog(mLoadingDialog);

				LogUtil.error(TAG,
						"libDetailModel.questionCard.questions is null:"
								+ ex.getMessage());
			}

			String url = ApiUrls.HOMEWORK_QUESTIONS_SECTION_URL
					+ "&access_token=YOUR_ACCESS_TOKEN";

			RequestParams params = new RequestParams();
			params.put("ids", sb);

			EClassApplication.getApplication().getClient()
					.post(this, url, params, new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers,
								String responseString, Throwable throwable) {
							DialogUtil.cancelDialog(mLoadingDialog);
							NetAlertEnum.showHttpFailureToast(statusCode);
						}

						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers,
								String responseString) {

							DialogUtil.cancelDialog(mLoadingDialog);
							ArrayList<LibInfo> libList = new ArrayList<LibInfo>();
							JSONObject jsonObject = null;
							JSONArray json = null;
							try {
								// Same reply format and knowledge joining as the graded path; only
								// the target list differs.
								json = new JSONArray(responseString);

								for (int i = 0; i < json.length(); i++) {
									jsonObject = json.getJSONObject(i);
									LibInfo libInfo = new LibInfo();
									libInfo.id = jsonObject.getString("id");
									libInfo.content = jsonObject
											.getString("content");
									libInfo.analysis = jsonObject
											.optString("analysis");
									try {
										String strKnow = "";
										JSONArray jsonArray = jsonObject
												.optJSONArray("knowledgeName");
										for (int j = 0; j < jsonArray.length(); j++) {
											strKnow += jsonArray.getString(j);
											if (j != jsonArray.length() - 1) {
												strKnow += ",";
											}
										}
										libInfo.knowlege = strKnow;
									} catch (Exception ex) {

									}
									libList.add(libInfo);
								}

								/*
								 * 拿到试题information列表，开始填充questionList
								 */
								try {
									// Merges by libId into libDetailModel.questionCard.questions;
									// last matching entry wins, unmatched items keep their fields.
									for (int k = 0; k < libDetailModel.questionCard.questions
											.size(); k++) {
										for (int m = 0; m < libList.size(); m++) {
											if (libList.get(m).id
													.equals(libDetailModel.questionCard.questions
															.get(k).libId)) {
												libDetailModel.questionCard.questions
														.get(k).libContent = libList
														.get(m).content;
												libDetailModel.questionCard.questions
														.get(k).libAnalysis = libList
														.get(m).analysis;
												libDetailModel.questionCard.questions
														.get(k).libKnowlege = libList
														.get(m).knowlege;
											}
										}
									}
								} catch (Exception ex) {
									LogUtil.error(
											TAG,
											"libDetailModel.questionCard.questions填充lib信息错误:"
													+ ex.getMessage());
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

							// Always reached after the response, so the preview is built even if
							// parsing failed part way.
							initLibNew();

						}

					});
		}

	}

	/**
	 * 构建批改以及获取答案后的完整试卷模型(libCheckModel) 并且显示（云库显示方式）
	 */
	final void initLibAppraisedNew() {
		// With no checkCardGet nothing is built and the fragment never receives a list.
		if (libCheckModel.checkCardGet != null) {
			List<HomeworkCardQuestionItemCheckedModel> itemList = libCheckModel.checkCardGet.questionCheckList;

			if (itemList != null && itemList.size() > 0) {
				// number is i + 1, the position in the card, so an item of an unhandled type still
				// uses up a number. Example: single, unknown, judge are numbered 1 and 3.
				for (int i = 0; i < itemList.size(); i++) {
					final HomeworkCardQuestionItemCheckedModel item = itemList
							.get(i);
					if (item.type == Question.TYPE_SINGLE_CHOICE) {
						TextQuestion libText = new TextQuestion();
						libText.maxLength = item.optionCount;
						libText.title = item.libContent;
						libText.content = item.libAnalysis;
						libText.number = i + 1;
						// Single choice keeps only the first response and first key; an empty list
						// gives an empty string.
						libText.userAnswer = item.response.size() > 0 ? item.response
								.get(0) : "";
						libText.correctAnswer = item.keys.size() > 0 ? item.keys
								.get(0) : "";
						list.add(libText);
					} else if (item.type == Question.TYPE_MULTIPLE_CHOICE) {
						ListQuestion libList2 = new ListQuestion();
						libList2.maxCount = item.optionCount;
						libList2.title = item.libContent;
						libList2.content = item.libAnalysis;
						libList2.number = i + 1;
						// Multiple choice assigns the item's lists themselves, so the question and
						// the model share the same list objects.
						libList2.userAnswers = item.response;
						libList2.correctAnswers = item.keys;

						list.add(libList2);
					} else if (item.type == Question.TYPE_JUDGE) {
						// Judge questions are shown as BlankQuestion, with the first response and
						// first key as single strings.
						BlankQuestion libBlank = new BlankQuestion();
						libBlank.title = item.libContent;
						libBlank.content = item.libAnalysis;
						libBlank.number = i + 1;
						libBlank.userAnswer = item.response.size() > 0 ? item.response
								.get(0) : "";
						libBlank.correctAnswer = item.keys.size() > 0 ? item.keys
								.get(0) : "";

						list.add(libBlank);
					} else if (item.type == Question.TYPE_ATTACHMENT) {
						AttachmentQuestion libAttachment = new AttachmentQuestion();
						libAttachment.title = item.libContent;
						libAttachment.content = item.libAnalysis;
						// Only attachment questions carry the joined knowledge names, stored in
						// remark.
						libAttachment.remark = item.libKnowlege;
						libAttachment.number = i + 1;
						if (item.attachList != null) {
							for (int j = 0; j < item.attachList.size(); j++) {
								Attachment attachment = new Attachment(
										item.attachList.get(j));
								libAttachment.attachments.add(attachment);
							}

						}
						// The literal text "null" is treated like an empty comment and leaves text
						// unset.
						if (!TextUtils.isEmpty(item.comment)
								&& !item.comment.equals("null")) {
							libAttachment.text = item.comment;
						}
						// The answer-type limit is parsed from ret only when ret is present.
						if (item.ret != null) {
							libAttachment.limit = AttachmentSubmission
									.parseAnswerType(item.ret);
						}
						list.add(libAttachment);
					}
				}

			}

			// Flag 0 passes the list with the homework id and title to the question fragment; any
			// other flag gives only the list to the analysis fragment.
			if (mFlag == 0) {
				((HomeworkLibraryQuestionFragment) mFragment).loadQuestions(
						list, mHomeworkId, mTitle);
			} else {
				((LibraryAnalysisFragment) mFragment).setQuestions(list);
			}

		}
	}

	/**
	 * 构建完整试卷模型(libDetailModel) 并且显示(云库模式)
	 */
	final void initLibNew() {
		// Preview counterpart of initLibAppraisedNew: no user answers are set, and the same i + 1
		// numbering and first-key rules apply.
		if (libDetailModel.questionCard != null) {
			List<HomeworkCardQuestionItemModel> itemList = libDetailModel.questionCard.questions;

			if (itemList != null && itemList.size() > 0) {
				for (int i = 0; i < itemList.size(); i++) {
					final HomeworkCardQuestionItemModel item = itemList.get(i);
					if (item.type == Question.TYPE_SINGLE_CHOICE) {
						TextQuestion libText = new TextQuestion();
						libText.maxLength = item.optionCount;
						libText.title = item.libContent;
						libText.content = item.libAnalysis;
						libText.number = i + 1;
						libText.correctAnswer = item.keys.size() > 0 ? item.keys
								.get(0) : "";
						list.add(libText);
					} else if (item.type == Question.TYPE_MULTIPLE_CHOICE) {
						ListQuestion libList2 = new ListQuestion();
						libList2.maxCount = item.optionCount;
						libList2.title = item.libContent;
						libList2.content = item.libAnalysis;
						libList2.number = i + 1;
						libList2.correctAnswers = item.keys;

						list.add(libList2);
					} else if (item.type == Question.TYPE_JUDGE) {
						BlankQuestion libBlank = new BlankQuestion();
						libBlank.title = item.libContent;
						libBlank.content = item.libAnalysis;
						libBlank.number = i + 1;
						libBlank.correctAnswer = item.keys.size() > 0 ? item.keys
								.get(0) : "";

						list.add(libBlank);
					} else if (item.type == Question.TYPE_ATTACHMENT) {
						// In preview, attachment questions get only text fields; no attachments,
						// comment or answer-type limit are added.
						AttachmentQuestion libAttachment = new AttachmentQuestion();
						libAttachment.title = item.libContent;
						libAttachment.content = item.libAnalysis;
						libAttachment.remark = item.libKnowlege;
						libAttachment.number = i + 1;

						list.add(libAttachment);
					}
				}

			}
			// Same fragment choice by mFlag as in the graded path.
			if (mFlag == 0) {
				((HomeworkLibraryQuestionFragment) mFragment).loadQuestions(
						list, mHomeworkId, mTitle);
			} else {
				((LibraryAnalysisFragment) mFragment).setQuestions(list);
			}

		}
	}

	/**
	 * 显示等待对话框
	 * 
	 * @param strMessage
	 *            显示信息
	 */
	private void showLoadingDialog(String strMessage) {
		// Closing any previous dialog first keeps one dialog on screen, since each chain shows a
		// new one for its second request.
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog = DialogUtil.createLoadingDialog(this, strMessage);
		mLoadingDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result from HomeworkCardActivity: RESULT_OK is passed on with its data. This activity
		// finishes on any result code, because on that path it shows nothing of its own.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, data);
			}
			finish();
		} else {
			// Other request codes go to the superclass, so fragments can still get their results.
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout only supplies fragment_container; all content comes from the attached
		// fragment.
		setContentView(R.layout.activity_blank_container);

		// 注册EventBus服务
		EventBus.getDefault().register(this);

		if (getIntent() != null) {
			// A missing flag defaults to 0, the preview path.
			mFlag = getIntent().getIntExtra(NAME_LIB_FLAG, 0);
			mHomeworkId = getIntent().getStringExtra(NAME_HOMEWORK_ID);
			mHomeworkCommitId = getIntent().getStringExtra(
					NAME_HOMEWORK_COMMIT_ID);
			mTitle = getIntent().getStringExtra(NAME_TITLE);
			mStudentId = getIntent().getStringExtra(NAME_STUDENT_ID);
			fromHomeworkCard = getIntent().getIntExtra(FROM, 0);

		} else {
			finish();
		}

		/* 添加答题Fragment */
		if(fromHomeworkCard==0){
			if (mFlag == 0) {
				mFragment = savedInstanceState == null ? new HomeworkLibraryQuestionFragment()
						: getSupportFragmentManager().findFragmentById(R.id.fragment_container);
				// Requests are started even on recreation. When savedInstanceState exists, the
				// fragment restored by the fragment manager is reused and the add transaction
				// is skipped.
				doGetAnswer();
				if (savedInstanceState == null) {
					getSupportFragmentManager().beginTransaction()
							.add(R.id.fragment_container, mFragment).commit();
				}
			} else if (mFlag == 1 || mFlag == 2) {
				// 进入作业卡
				Intent intent = new Intent();
				// Forwards the homework extras; both card_flag and FROM carry mFlag.
				intent.setClass(HomeworkLibraryActivity.this, HomeworkCardActivity.class);
				intent.putExtra(NAME_HOMEWORK_ID, mHomeworkId);
				intent.putExtra(NAME_HOMEWORK_COMMIT_ID,
						mHomeworkCommitId);
				intent.putExtra(NAME_TITLE, mTitle);
				intent.putExtra("card_flag", mFlag);
				intent.putExtra(NAME_STUDENT_ID, mStudentId);
				intent.putExtra(FROM, mFlag);
				startActivityForResult(intent, REQUEST_CODE);
			}
		}else{
			// Graded path: the analysis fragment is created or restored the same way as in the
			// preview path, and the request starts either way.
			mFragment = savedInstanceState == null ? new LibraryAnalysisFragment()
					: getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			doGetAppraisedLib();
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction()
						.add(R.id.fragment_container, mFragment).commit();
			}
		}

		

		// The application object supplies the current user's id for FlowerCollector.
		app = (EClassApplication) getApplicationContext();

		FlowerCollector.setUserID(HomeworkLibraryActivity.this, app
				.getCurrentUser().getUserId());

	}

	@Override
	public void onDestroy() {
		// The dialog is cancelled before the activity goes away, and unregistering matches the
		// register call in onCreate.
		DialogUtil.cancelDialog(mLoadingDialog);
		this.mLoadingDialog = null;
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers to this method on the main thread because of its name, so setResult and
	 * finish run on the UI thread.
	 */
	public void onEventMainThread(Message2 msg) {
		switch (msg.getWhat()) {
		// HOMEWORK_COMMIT_SUCCESS differs from RESULT_OK and RESULT_CANCELED, so the caller can
		// tell this close apart.
		case MessageCodes.HOMEWORK_COMMIT_FINISHED: // 关闭当前Activity
			setResult(HomeworkCardActivity.HOMEWORK_COMMIT_SUCCESS);
			finish();
			break;

		// Other message codes are ignored by this activity.
		default:
			break;
		}
	}

}
