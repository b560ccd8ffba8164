/*
 * Static helpers for the class feed screens, with no state kept between calls. peiHeJieKou walks a
 * feed list and, by each feed's typeExt, parses its infoExt JSON with Gson into homework fields,
 * evaluation scores and a merged attachment list. The other helpers build placeholder text for
 * feeds without text, check labels and server replies, open detail, image or attachment screens or
 * post EventBus messages to hide comment boxes, turn web URLs in a TextView into clickable spans,
 * and size audio views. Values read from outside are the application's class list and current
 * user, and fragments found by tag in the hosting activity.
 */
package com.iflytek.eclass.utilities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.fragments.GroupFragment;
import com.iflytek.eclass.fragments.TrendsFilteredByTagFragment;
import com.iflytek.eclass.media.MediaLauncher;
import com.iflytek.eclass.models.EvaluateResult;
import com.iflytek.eclass.models.ExtInfoAttachmentModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedInfoExtModel;
import com.iflytek.eclass.models.FeedInfoExtModelTask;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.FeedPcAttachView;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.eclass.widget.RectAudioView;
import com.iflytek.utilities.NetworkUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupUtil {
	/**
	 * Feeds with typeExt 1 go through peiHeJieKou1 and those with 2 through peiHeJieKou2; other
	 * values are left as they are. Each feed has its own try, so one feed that throws is logged
	 * and the loop moves on to the next.
	 */
	public static void peiHeJieKou(ArrayList<FeedModel> feedList) {
		for (int i = 0; i < feedList.size(); i++) {
			try {
				if(feedList.get(i).getTypeExt() == 1){
				   peiHeJieKou1(feedList.get(i));
				} else if(feedList.get(i).getTypeExt() == 2){
				   peiHeJieKou2(feedList.get(i));
				}
			} catch (Exception e) {
				LogUtil.error("Peihejiekou", "interfaceError");
			}
		}
	}

	/**
	 * 配合接口添加的数据尝试作业
	 * 
	 * @param model
	 * @throws UnsupportedEncodingException
	 */
	public static void peiHeJieKou2(FeedModel model)
			throws UnsupportedEncodingException {
		// Any failure inside, such as a null parse result, lands in the outer catch, which only
		// logs the raw JSON; fields already copied before the failure stay set on the model.
		try {
		    FeedInfoExtModelTask info2 = null;
			Type type = null; Gson gson = new Gson();
			type = new TypeToken<FeedInfoExtModelTask>() {}.getType();
			info2 = gson.fromJson(model.getInfoExt(), type);
			LogUtil.debug("InfoExt", model.getInfoExt());
		
			model.getHomeworkAssign().setContent(info2.getAnswerContent());
			model.getHomeworkAssign().setHomeworkAssignId(
					info2.getHomeworkAssignId());
			model.getHomeworkAssign().setTitle(info2.getTitle());
			model.getHomeworkAssign().setType(info2.getType());
			// Concatenating with an empty string stores the commit id on the feed as text.
			model.setHomeworkCommitId(info2.getHomeworkCommitId()+"");
			model.setAnswerPubTime(info2.getAnswerPubTime());
			// A failure reading the appraisal falls back to 0 without stopping the rest of the
			// copy.
			try {
				model.setHomeworkAppraise(info2.getAppraise());
			} catch (Exception e) {
				model.setHomeworkAppraise(0);
			}
			model.getHomeworkAssign().setOwnerId(info2.getHomeworkOwnerId());
			model.getHomeworkAssign().setErrorRate(info2.getErrorRate());
			// Attachments from infoExt are merged only for homework types other than 2 and 3; for
			// those two the feed's attachments stay as they came.
			if (model.getHomeworkAssign().getType() != 3&&model.getHomeworkAssign().getType() !=2 ) {
				setInfoAttachTrans(model.getAttachments(), info2.getAttachList());
			} 
			// The evaluation scores are copied field by field into a new EvaluateResult; this runs
			// last, so a missing evalResult throws only after every other field has been set.
			EvaluateResult result=new EvaluateResult();
			result.setAccuracyScore(info2.getEvalResult().getAccuracyScore());
			result.setFluencyScore(info2.getEvalResult().getFluencyScore());
			result.setSpeakingSpeed(info2.getEvalResult().getSpeakingSpeed());
			result.setSndId(info2.getEvalResult().getSndId());
			result.setTotalScore(info2.getEvalResult().getTotalScore());
			model.setEvaluateResult(result);
		} catch (Exception e1) {
			LogUtil.error("InfoExt", model.getInfoExt());
		}
	}

	/**
	 * 配合接口添加的数据
	 * 
	 * @param model
	 * @throws UnsupportedEncodingException
	 */
	public static void peiHeJieKou1(FeedModel model)
			throws UnsupportedEncodingException {
		// Same catch rule as peiHeJieKou2: a parse or copy failure only logs the raw JSON and
		// leaves fields copied so far in place.
		try {
			FeedInfoExtModel info = null;
			Type type = null;
			Gson gson = new Gson();
			type = new TypeToken<FeedInfoExtModel>() {
			}.getType();
			info = gson.fromJson(model.getInfoExt(), type);
			LogUtil.debug("InfoExt", model.getInfoExt());
			try {
				// The commit count is the sum of the commit states for every class in the
				// application's class list; classes with no entry in the map add nothing. Example:
				// classes A and B with states 3 and none give a count of 3.
				int count=0;
	            for(int i=0;i<EClassApplication.getApplication().getClassList().size();i++){
	            	Integer state=info.getCommitState().get(EClassApplication.getApplication().getClassList().get(i).getClassId());
		            if(state!=null){
		            	count=count+state;
		            }
	            }
	            model.getHomeworkAssign().setCommitCount(count);
			} catch (Exception e) {
				model.getHomeworkAssign().setCommitCount(info.getCommitCount());
			}
			
			// /获取完成情况字段
			model.getHomeworkAssign().setCommitState(info.getCommitState());

			model.getHomeworkAssign().setContent(info.getContent());
			model.getHomeworkAssign().setDeadline(info.getDeadline());
			model.getHomeworkAssign().setHomeworkAssignId(
					info.getHomeworkAssignId());
			model.getHomeworkAssign().setTitle(info.getTitle());
			model.getHomeworkAssign().setCommitType(info.getCommitType());
			model.setContent(info.getContent());
			// The boolean substitute flag from the JSON is stored on the homework as 1 or 0.
			if (info.isSubstitue()) {
				model.getHomeworkAssign().setIsSubstitute(1);
			} else {
				model.getHomeworkAssign().setIsSubstitute(0);
			}
			model.getHomeworkAssign().setSubstituteUserName(
					info.getSubstitueUserName());
			setInfoAttachTrans(model.getAttachments(), info.getAttachList());
		} catch (Exception e2) {
			LogUtil.error("InfoExt", model.getInfoExt());
		}
	}

	/**
	 * 刷新未提交附件
	 * 
	 * @param attachList
	 * @param in
	 */
	private static void setInfoAttachTrans(
			ArrayList<FeedAttachmentModel> attachList,
			ArrayList<ExtInfoAttachmentModel> in) {
		if (attachList == null || attachList.size() > 0) {
			attachList = new ArrayList<FeedAttachmentModel>();
		}
		// First pass appends every entry whose homework attach type is not 4, keeping their order
		// from the JSON.
		for (int j = 0; j < in.size(); j++) {
			if (in.get(j).getHomeworkAttachType() != 4) {
				FeedAttachmentModel temp = new FeedAttachmentModel();
				temp.setAttachId(in.get(j).getAttachId());
				temp.setAttachName(in.get(j).getAttachName());
				temp.setAttachSize(in.get(j).getSize());
				temp.setDownloadUrl(in.get(j).getDownloadUrl());
				temp.setPreviewUrl(in.get(j).getPreviewUrl());
				temp.setThumbUrl(in.get(j).getThumbUrl());
				temp.setDuration(in.get(j).getDuration());
				temp.setAttachType(in.get(j).getType());
				temp.setViewCount(in.get(j).getViewCount());
				temp.setFileId(in.get(j).getCycoreFileId());
				attachList.add(temp);

			}
		}
		// Second pass puts each type-4 entry into the slot named by its index, replacing what was
		// there, so the index refers to the list built by the first pass. Example: entries a and b
		// plus a type-4 entry c with index 1 give a, c. An index outside the list is only logged
		// and that entry is dropped.
		for (int k = 0; k < in.size(); k++) {
			if (in.get(k).getHomeworkAttachType() == 4) {
				FeedAttachmentModel temp = new FeedAttachmentModel();
				temp.setAttachId(in.get(k).getAttachId());
				temp.setAttachName(in.get(k).getAttachName());
				temp.setAttachSize(in.get(k).getSize());
				temp.setDownloadUrl(in.get(k).getDownloadUrl());
				temp.setPreviewUrl(in.get(k).getPreviewUrl());
				temp.setThumbUrl(in.get(k).getThumbUrl());
				temp.setDuration(in.get(k).getDuration());
				temp.setAttachType(in.get(k).getType());
				temp.setViewCount(in.get(k).getViewCount());
				temp.setFileId(in.get(k).getCycoreFileId());
				try {
					attachList.remove(in.get(k).getIndex());
					attachList.add(in.get(k).getIndex(), temp);
				} catch (IndexOutOfBoundsException e) {
				    LogUtil.error("GroupUtil", "数组越界错误，服务端返回数据异常");
				}
			}

		}
	}

	/**
	 * 判断是否为通知
	 * 
	 * @param result
	 * @param judge
	 * @return
	 */
	public static boolean isNotice(FeedModel result, boolean judge) {
		// True only when judge is true and some label has id 1; with judge false the result is
		// always false. A null feed also gives false.
		boolean flag = false;
		if (result != null) {
			for (int i = 0; i < result.getLabels().size(); i++) {
				if (result.getLabels().get(i).getLabelId() == 1 && judge) {
					flag = true;
					return flag;
				}

			}
		}
		return flag;
	}

	/**
	 * 图片批量查看
	 * 
	 * @param context
	 * @param position
	 * @param data
	 */
	public static void imageBrower(Context context, int position,
			String[] data) {
		// Opens the image pager with the URL array and the index of the first image to show.
		Intent intent = new Intent(context, ImagePagerView.class);
		intent.putExtra("image_urls", data);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
	
	/**
	 * 图片音频备注批量查看
	 * 
	 * @param context
	 * @param position
	 * @param data
	 */
	public static void audioImageBrowers(Context context, int position,
			String[] data,String audios) {
		// Same extras as imageBrower, plus the audio string under image_audio.
		Intent intent = new Intent(context, ImagePagerView.class);
		intent.putExtra("image_urls", data);
		intent.putExtra("image_index", position);
		intent.putExtra("image_audio", audios);
		context.startActivity(intent);
	}

	/**
	 * 判断附件是否全为图片
	 * 
	 * @return
	 */
	public static boolean isAttchAllPic(ArrayList<FeedAttachmentModel> list) {
		// An empty list counts as all pictures; type 0 is a picture, as in the type table on
		// fillNonText.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAttachType() != 0) {
				return false;
			}
		}
		return true;

	}

	/**
	 * attachment.get(0).getAttachType() 0 图片 1 音频 2 视频 3 汉字笔顺 4、5 附件
	 * 
	 * @param userContent
	 * @param attachments
	 */
	public static String fillNonText(String userContent,
			ArrayList<FeedAttachmentModel> attachments) {
		String userContentTv = userContent;
		// Only empty content is replaced; the label comes from the first attachment. Types 4 and 5
		// always give the attachment label. With two attachments, an audio in either slot gives the
		// picture-and-audio label. A single attachment of an unlisted type leaves the text empty.
		// userContent must not be null.
		if (userContentTv.length() <= 0) {
			if (attachments.size() >= 1) {
				if (attachments != null && attachments.size() > 0) {
					if (attachments.get(0).getAttachType() == 4
							|| attachments.get(0).getAttachType() == 5) {
						userContentTv = "[附件]";
					} else {
						if (attachments.size() == 1) {
							if (attachments.get(0).getAttachType() == 0) {
								userContentTv = "[图片]";
							} else if (attachments.get(0).getAttachType() == 1) {
								userContentTv = "[音频]";
							} else if (attachments.get(0).getAttachType() == 3) {
								userContentTv = "[汉字笔顺]";
							} else if (attachments.get(0).getAttachType() == 2) {
								userContentTv = "[视频]";
							}
						} else if (attachments.size() == 2) {
							if (attachments.get(0).getAttachType() == 1
									|| attachments.get(1).getAttachType() == 1) {
								userContentTv = "[图片][音频]";
							} else {
								userContentTv = "[图片]";
							}

						} else {
							userContentTv = "[图片]";
						}

					}

				}
			}
		}
		return userContentTv;
	}

	/**
	 * 错误或没回复服务端处理
	 * 
	 * @param data2
	 */
	public static void deleteExpProcess(String data2, Context context) {
		// A reply whose code is 310 shows the already-deleted notice; any other code shows the
		// connection-timeout toast. Text that cannot be parsed or has no code only prints the
		// exception, and no toast appears.
		JSONObject json2;
		try {
			json2 = new JSONObject(data2);
			if (json2.getString("code").equals("310")) {
				JSONArray array2 = json2.getJSONArray("subErrors");
				JSONObject jsonObject2 = array2.getJSONObject(0);
			      ToastUtil.showNoticeToast(context,context.getResources().getString(R.string.group_trend_ever_delete));

			} else {
				NetAlertEnum.CONNECT_TIMEOUT.showToast();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断评论是否成功，失败时提示服务端返回的信息
	 * 
	 * @param context
	 * @param data
	 * @return
	 */
	public static boolean isSuccessComment(Context context, String data) {
		// A statusCode other than "0" shows statusMsg and returns false. Text that cannot be
		// parsed or has no statusCode only prints the exception and counts as success.
		try {
			JSONObject json = new JSONObject(data);
			if (!json.getString("statusCode").equals("0")) {
				ToastUtil.showNoticeToast(context, json.getString("statusMsg"));
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 对接收到的内容进行监听，如果是网址进行跳转
	 * 
	 * @param textView
	 *            ,控件
	 */
	@SuppressLint("NewApi")
	public static void startLink(final Context context, TextView textView) {
		if (textView != null) {
			// Only web URLs are linked. Setting the text again makes the view build URLSpans
			// from it.
			textView.setAutoLinkMask(Linkify.WEB_URLS);
			if (textView.getText() != null) {
				textView.setText(textView.getText());
				CharSequence text = textView.getText();
				SpannableStringBuilder builder = SpannableStringBuilder
						.valueOf(text);
				URLSpan[] spans = builder.getSpans(0, text.length(),
						URLSpan.class);
				if (spans != null && spans.length > 0) {
					for (URLSpan urlspan : spans) {
						int start = builder.getSpanStart(urlspan);
						int end = builder.getSpanEnd(urlspan);
						builder.removeSpan(urlspan);
						if (builder.subSequence(start, end).toString()
								.contains("http")
								|| builder.subSequence(start, end).toString()
										.contains("www.")) {
							builder.setSpan(
									new MyURLSpan(context, urlspan.getURL()
											.toString()), start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
				// The mask is cleared before the final setText so the view does not linkify again
				// and replace the custom spans.
				textView.setAutoLinkMask(0);
				textView.setText(builder);
			}
		}
	}

	/**
	 * Clickable span that opens its URL through MediaLauncher's browser launcher and draws in the
	 * paint's link color without an underline.
	 */
	public static class MyURLSpan extends ClickableSpan {

		private Context mContext = null;
		private String mUrl = "";

		public MyURLSpan(Context context, String url) {
			mContext = context;
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			MediaLauncher.getInstance(mContext).openBrowser(mUrl);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}
	};

	/**
	 * Returns the class id of the fragment tagged group_fragment, or an empty string when no
	 * fragment has that tag or it is of another type.
	 */
	public static final String getGroupFragmentClassId(HomepageView ctx) {
		String id = "";
		
		Fragment fragment = ctx.getSupportFragmentManager().findFragmentByTag("group_fragment");
		if (fragment != null && fragment instanceof GroupFragment) {
			id = ((GroupFragment) fragment).getClassId();
		}
		
		return id;
	}

	/**
	 * Same lookup as getGroupFragmentClassId but with the tag fragment and
	 * TrendsFilteredByTagFragment; empty string when absent.
	 */
	public static final String getTAGFragmentClassId(TrendsFilteredByTagActivity ctx) {
		String id = "";
		
		Fragment fragment = ctx.getSupportFragmentManager().findFragmentByTag("fragment");
		if (fragment != null && fragment instanceof TrendsFilteredByTagFragment) {
			id = ((TrendsFilteredByTagFragment) fragment).getClassId();
		}
		
		return id;
	}
	
	/**
	 * With refreshForce no screen opens: an EventBus message asks the tag-filtered screen, or the
	 * group screen for any other context, to hide its comment box. Otherwise FeedDetailView opens
	 * with the whole feed serialized under feedInfo.
	 */
	public static void goIntent(Context context, FeedModel feed, boolean refreshForce) {
		if (refreshForce) {
			if (context instanceof TrendsFilteredByTagActivity) {
				EventBus.getDefault().post(new Message2(MessageCodes.HIDE_TAG_FEEDS_COMMENT_BOX));
			} else {
			    EventBus.getDefault().post(new Message2(MessageCodes.HIDE_GROUP_COMMENT_BOX));
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(EClassApplication.getApplication(), FeedDetailView.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("feedInfo", feed);
			
			// only from group fragment
			if (context instanceof HomepageView && AppUtils.isTeacher()) {
				String id = GroupUtil.getGroupFragmentClassId((HomepageView) context);
				LogUtil.debug("GroupUtil", "goIntent(), retrieved class id: "+id);
				
				bundle.putString("class_id", id);
			}
			
			intent.putExtras(bundle);
			context.startActivity(intent);		
		}
	}
	
	/**
	 * Same flow as goIntent, but TaskDetailView receives only the homework assign id under taskId,
	 * so the feed must have a homework assign when refreshForce is false.
	 */
	public static void goTaskIntent(Context context, FeedModel feed, boolean refreshForce) {
		if (refreshForce) {
			if (context instanceof TrendsFilteredByTagActivity) {
				EventBus.getDefault().post(new Message2(MessageCodes.HIDE_TAG_FEEDS_COMMENT_BOX));
			} else {
			    EventBus.getDefault().post(new Message2(MessageCodes.HIDE_GROUP_COMMENT_BOX));
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(EClassApplication.getApplication(), TaskDetailView.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("taskId", feed.getHomeworkAssign().getHomeworkAssignId());
			
			// only from group fragment
			if (context instanceof HomepageView && AppUtils.isTeacher()) {
				String id = GroupUtil.getGroupFragmentClassId((HomepageView) context);
				LogUtil.debug("GroupUtil", "goTaskIntent(), retrieved class id: "+id);
				
				bundle.putString("class_id", id);
			}
			
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * Same refreshForce rule as goIntent; otherwise FeedPcAttachView opens with the attachment
	 * list serialized under attaches.
	 */
	public static void goIntentAttachList(Context context, ArrayList<FeedAttachmentModel> attachModels, boolean refreshForce) {
		if (refreshForce) {
			if (context instanceof TrendsFilteredByTagActivity) {
				EventBus.getDefault().post(new Message2(MessageCodes.HIDE_TAG_FEEDS_COMMENT_BOX));
			} else {
			    EventBus.getDefault().post(new Message2(MessageCodes.HIDE_GROUP_COMMENT_BOX));
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(EClassApplication.getApplication(), FeedPcAttachView.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("attaches", attachModels);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * 根据动态加工出权限文本
	 * @param trendModel
	 * @return
	 */
	public static String getTrendVisibilityText(FeedModel trendModel) {
		// Returns the partial-people text only when the current user owns the feed and it has
		// receivers; in every other case the result is an empty string.
		String textVisibility = "";
		String currentUserId = EClassApplication.getApplication().getCurrentUser().getUserId();

		List<ClazzModel> clazzList = trendModel.getClazzs();
		List<UserModel> recieverList = trendModel.getRecievers();

		if (currentUserId.equals(trendModel.getOwner().getUserId())) { // 该动态为自身发布
			if (NetworkUtil.isEmpty(recieverList)) { // 所有人可见
				if (!NetworkUtil.isEmpty(clazzList) && clazzList.size()==1) {
				}
			} else { // 部分人可见
				textVisibility = AppUtils.getString2(R.string.partial_people);
			}
		}
		
		return textVisibility;
	}

    /**
     * 拷贝文本到剪贴板
     * @param content
     * @param context
     */
	static void copy(String content, Context context) {
		// Uses the text-only clipboard API, and the content is trimmed before it is stored.
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}
	
/**
 * TextView长按
 * @param context
 * @param v
 */
	public static Dialog longClick(final Context context, final TextView v) {
		// Shows a one-item dialog at once and returns it; picking the item copies the view's text
		// as it is at click time, then shows a toast. Touching outside the dialog dismisses it.
		Dialog dialog = new AlertDialog.Builder(context)
				.setItems(new String[] { "复制" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
									copy(v.getText().toString(), context);
										Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();

							}
						}).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}
	/**
	 * 获取字符串的md5值
	 * @param key
	 * @return
	 */
	public static String getMd5Value(String key) {  
		// Each digest byte is moved into 0 to 255 and written as two lowercase hex digits, so the
		// result is 32 characters long. Example: byte -1 becomes 255 and then ff, and byte 10
		// becomes 0a. The key is encoded with the platform default charset. An empty string is
		// returned if MD5 is unavailable.
		String value = null;  
		try {  
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");  
			md.update(key.getBytes());  
			StringBuffer stringBuffer = new StringBuffer(); 
			byte[] messageDigest = md.digest(); 
			for (int i = 0; i < messageDigest.length; i++) { 
				int val = messageDigest[i]; 
				if(val < 0) val += 256; 
				if(val<16){ 
					stringBuffer.append("0"); 
				} 
				stringBuffer.append(Integer.toHexString(val)); 
			} 
			value = stringBuffer.toString();   
		} 
		catch (NoSuchAlgorithmException e) { 
			e.printStackTrace(); 
			value = ""; 
		} 
		return value; 
	}
	
	public static String getFileName(String url) {
		// Returns the text after the last slash, or the whole string when it has no slash, since
		// lastIndexOf then gives -1 and the substring starts at 0.
		return url.substring(url.lastIndexOf("/") + 1);
	}
	
	public static void setRecordWidth(AudioPlayView audioView, int duration) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) audioView
				.getLayoutParams();
		// Width grows linearly from three heights at duration 0 to just under six heights near
		// 120, and is six heights from 120 on; integer division truncates. Example: height 40 and
		// duration 60 give 120 + 60 = 180.
		if (duration < 120) {
			params.width = params.height * 3 + ((params.height * 3 * duration) / 120);
		} else {
			params.width = 6 * params.height;
		}
		audioView.setLayoutParams(params);
	}
	
	public static void setRecordWidth(RectAudioView audioView, int duration) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) audioView
				.getLayoutParams();
		// Same width rule as the AudioPlayView overload.
		if (duration < 120) {
			params.width = params.height * 3 + ((params.height * 3 * duration) / 120);
		} else {
			params.width = 6 * params.height;
		}
		audioView.setLayoutParams(params);
	}

	/**
	 * 单位转化
	 * @param size
	 * @param format 精度
	 * @return
	 */
	public static String byteConversion(int size, String format) {
		// Sizes under 1024 * 1024 are shown in K and larger ones in M, both in steps of 1024, with
		// the given DecimalFormat pattern. Example: 1536 with pattern 0.0 gives 1.5K, and 512
		// gives 0.5K.
		String str = size + "";
		DecimalFormat decimalFormat = new DecimalFormat(format);
		if (size < 1024 * 1024) {
			str = (decimalFormat.format((size * 1.0) / 1024) + "K");
		} else {
			str = (decimalFormat.format((size * 1.0) / (1024 * 1024)) + "M");
		}
		return str;
	}

   
}
