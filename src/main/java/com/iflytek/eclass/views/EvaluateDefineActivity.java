/*
 * Screen for writing a custom comment, choosing one of the comment templates passed in by the
 * caller, or deleting one. onCreate reads the template texts and their server ids from the
 * launching intent, and inits builds the working lists and the adapter from them. Tapping a row
 * copies its text into the editor. The new button either returns the text directly or first saves
 * it as a template on the server. Long-pressing a row deletes that template on the server. Every
 * exit returns RESULT_OK with the chosen text, the raw server replies for templates added, and the
 * original positions of deleted templates.
 */
package com.iflytek.eclass.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.DefineAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.AppraiseItemModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.EditDialog;
import com.iflytek.eclass.views.dialog.MenuDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义评语
 * 
 */
public class EvaluateDefineActivity extends InsideActivity implements
		View.OnClickListener {
	private final String TAG = "EvaluateDefineActivity";
	private LinearLayout define_cancel;
	TextView define_new;
	ListView evaluate_define_list;
	TextView none_define_content;
	/**
	 * Read from the intent with -1 as the default; it is sent as the "type" parameter when a
	 * template is added.
	 */
	int type;
	// 自定义评语数组
	String[] items;
	// 自定义ID，用于删除用
	ArrayList<Integer> itemsId;
	// 列表项选中状态
	private List<Boolean> isSelected;
	// 自定义评语列表适配器
	DefineAdapter evaluateDefineAdapter;
	// 自定义评语存放数组
	ArrayList<String> evaluate_define_data;
	/**
	 * Filled from the "ownnerId" extra; it is sent as ownerId when adding and as userId when
	 * deleting.
	 */
	String currUid = "";
	// 当前新创建的自定义内容
	String evaluate_new_curr_content;
	// 当前新创建的自定义content
	ArrayList<String> evaluate_new_content;
	// 自定义评语结果存放数组
	ArrayList<String> defined_appraise_items;

	private LinearLayout add_to_templ;
	CheckBox check_to_temp;

	// 长按菜单
	MenuDialog mMenuDialog;
	// 应用全局，用于获取用户信息
	private EClassApplication app;
	// 自定义评语内容
	EditText evaluate_say_txt;
	// 初始评语列表
	ArrayList<String> evaluate_position;
	// 已删除评语在初始列表中的位置
	ArrayList<Integer> evaluate_define_position;
	// 编辑自定义对话框
	EditDialog mEditDialog;

	// 内容超过模板长度时取消加入模板
	TextWatcher mTextWatch = new TextWatcher() {
		// Set just before each edit; afterTextChanged reads its length to enforce the same
		// 8-character template limit that onClick checks when the box is ticked.
		public CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (temp.length() > 8) {
				if(check_to_temp.isChecked()==true)
				{
					check_to_temp.setChecked(false);
					check_to_temp.setBackgroundResource(R.drawable.comm_addtotemplate_nor);
				}
			}
		}
	};
	
	// 长按
	private AdapterView.OnItemLongClickListener listItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// Highlights the pressed row while the menu is open; the cancel button and the cancel
			// listener both clear this highlight again.
			evaluateDefineAdapter.selectItem(true, position);
			evaluateDefineAdapter.notifyDataSetChanged();
			// 删除消息
			showMenuDialog(getResources().getString(R.string.delete),
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only sends the request; the menu closes at once, and the list
							// changes happen later in the response handler.
							deleteEvaluate(position);
							DialogUtil.cancelDialog(mMenuDialog);
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DialogUtil.cancelDialog(mMenuDialog);
							evaluateDefineAdapter.selectItem(false, position);
							evaluateDefineAdapter.notifyDataSetChanged();
						}
					}, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							evaluateDefineAdapter.selectItem(false, position);
							evaluateDefineAdapter.notifyDataSetChanged();
						}
					});
			// Returning true consumes the long press, so the tap handler does not also copy the
			// row into the editor.
			return true;
		}
	};

	// 点击事件
	private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 编辑消息
			evaluate_say_txt.setText(evaluate_define_data.get(position));
			// Puts the cursor after the copied text so further typing appends to it.
			evaluate_say_txt.setSelection(evaluate_define_data.get(position)
					.length());
		}
	};


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluate_back:
			doBack();
			break;
		case R.id.evaluate_df_new:
			if (NetworkUtil.isNetworkAvailable()) {
				processComment();
			} else {
				NetAlertEnum.NO_NET.showToast();
			}
			break;
		case R.id.add_to_templ:
			if (check_to_temp.isChecked()) {
				check_to_temp.setChecked(false);
				check_to_temp.setBackgroundResource(R.drawable.comm_addtotemplate_nor);
			} else {
				// Ticking is refused while the editor holds more than 8 characters: for example, 9
				// characters gives the notice and the box stays unticked.
				if (evaluate_say_txt.getText().toString().length()>8) {
					ToastUtil.showNoticeToast(EvaluateDefineActivity.this, "点评模板不能超过8个字哦");
				} else {
					check_to_temp.setChecked(true);
					check_to_temp.setBackgroundResource(R.drawable.comm_addtotemplate_pre);
				}
			}
			break;
		}
	}

	// 新建一条自定义评语
	private void processComment() {
		// Trimmed, so input made only of spaces counts as empty.
		String content = (evaluate_say_txt.getText().toString()).trim();
		if (content.isEmpty()) {
			// 自定义内容为空
			ToastUtil.showNoticeToast(EvaluateDefineActivity.this,
					"自定义内容不能为空！");
			return;
		} 
		// Duplicates are only rejected when saving as a template; without the box ticked, a text
		// equal to an existing template is returned as is.
		if (evaluate_define_data.contains(content)&&check_to_temp.isChecked()) {
			// 点评模板已存在且需要记录点评模板
			ToastUtil.showNoticeToast(this, getResources()
					.getString(R.string.evaluate_item_exists));
			return;
		}
		// 创建一条新的点评模板
		try { 
			// The emoji test runs on the URL-encoded text; if encoding throws, the catch below
			// only prints the trace and nothing is returned.
			String encodetext = URLEncoder.encode(content, "utf-8");
			if(NetworkUtil.containsEmoji(encodetext))
			{
				ToastUtil.showNoticeToast(EvaluateDefineActivity.this,
						getResources().getString(R.string.evaluate_item_has_emoji));
			}
			else if (check_to_temp.isChecked() == false) {
				// No server request in this case; the activity finishes with -1 as the appraise
				// id.
				evaluate_new_curr_content = content;
				setEvalResult(-1);
			} else {
				addEvaluate(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加自定义写评语请求
	 * 
	 */
	private void addEvaluate(final String content) {
		// Stays disabled while the request runs, so repeated taps cannot send duplicate adds;
		// every path below enables it again.
		define_new.setEnabled(false);
		RequestParams mParams = new RequestParams();
		mParams.put("ownerId", currUid);
		mParams.put("content", content);
		mParams.put("type", "" + type);
		if (app.getToken() == null) {
			define_new.setEnabled(true);
			ToastUtil.showErrorToast(this, getResources().getString(
					R.string.info_token_fail));
		} else {
			// The token goes in the query string, and the other parameters are sent through
			// RequestParams on a GET.
			String url = ApiUrls.APPRAISE_ITEM_ADD_URL + "&access_token="
					+ app.getToken();
			app.getClient().get(this, url, mParams, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					define_new.setEnabled(true);
					NetAlertEnum.showHttpFailureToast(statusCode);
				}

				@Override
				public void onSuccess(final int statusCode,
						final Header[] headers, final String responseString) {
					define_new.setEnabled(true);
					final Gson mGson = new Gson();
					evaluate_new_curr_content = content;
					// Both lists grow together, so one index refers to the same added template in
					// each; deleteEvaluate relies on this when it removes from both.
					evaluate_new_content.add(evaluate_new_curr_content);
					defined_appraise_items.add(responseString);
					AppraiseItemModel appraiseItemModel = mGson.fromJson(responseString,
							AppraiseItemModel.class);
					// 把新添加的自定义评语插入新列表里面
					itemsId.add(0, appraiseItemModel.getAppraiseId());
					evaluate_define_data.add(0, evaluate_new_curr_content);

					DialogUtil.cancelDialog(mEditDialog);
					if (none_define_content.getVisibility() == View.VISIBLE) {
						none_define_content.setVisibility(View.GONE);
						evaluate_define_list.setVisibility(View.VISIBLE);
					}
					evaluateDefineAdapter.notifyDataSetChanged();
					// Finishes the activity with the new server id, so the list updates above only
					// show until the screen closes.
					setEvalResult(appraiseItemModel.getAppraiseId());
				}
			});
		}
	}

	/**
	 * 删除自定义请求
	 * 
	 * @param define
	 *            删除的自定义位置
	 */
	final void deleteEvaluate(final int define) {
		RequestParams mParams = new RequestParams();
		mParams.put("userId", currUid);
		// The row position picks the server id, which is correct only while itemsId and
		// evaluate_define_data stay aligned.
		mParams.put("appraiseItemId", "" + itemsId.get(define));
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(this, getResources().getString(
					R.string.info_token_fail));
		} else {
			String url = ApiUrls.APPRAISE_ITEM_DELETE_URL + "&access_token="
					+ app.getToken();
			app.getClient().get(this, url, mParams, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					NetAlertEnum.showHttpFailureToast(statusCode);
				}

				@Override
				public void onSuccess(final int statusCode,
						final Header[] headers, final String responseString) {
					// 删除自定义评语存放数组
					int index = evaluate_position.indexOf(evaluate_define_data
							.get(define));
					
					// For a template added on this screen, its entries in both parallel lists are
					// removed at the same index. The returned text then falls back to the first
					// remaining added template.
					if(evaluate_new_content.contains(evaluate_define_data.get(define))){
						
						int curIndex = evaluate_new_content.indexOf(evaluate_define_data.get(define));
						evaluate_new_content.remove(curIndex);
						defined_appraise_items.remove(curIndex);
						if(evaluate_new_content.size()>0)
						{
							evaluate_new_curr_content = evaluate_new_content.get(0);
						}
					}

					evaluate_define_data.remove(define);
					// 删除自定义评语ID数组
					itemsId.remove(define);
					
					// Uses the same threshold as inits: with 9 entries, deleting one leaves 8, so
					// the notice is shown and the list is hidden.
					if (evaluate_define_data.size() > 8) { 
						none_define_content.setVisibility(View.GONE);
						evaluate_define_list.setVisibility(View.VISIBLE);
					} else {
						none_define_content.setVisibility(View.VISIBLE);
						evaluate_define_list.setVisibility(View.GONE);
					}
					evaluateDefineAdapter.clearSelection();
					evaluateDefineAdapter.notifyDataSetChanged();
					// Only templates from the initial list are recorded, by their original
					// position, so the caller can drop them from its own list.
					if (index >= 0) {
						// 删除的为一条初始列表中的评语
						evaluate_define_position.add(index);
					}
				}
			});
		}

	}

	/**
	 * 返回到前一页
	 * */
	private void doBack() {
		// The back path also reports RESULT_OK. define_content may be null when nothing was added
		// or chosen, but the caller still receives the additions and deletions.
		Intent back_intent = new Intent();
		back_intent.putExtra("define_content", evaluate_new_curr_content);
		back_intent.putStringArrayListExtra("defined_appraise_item",
				defined_appraise_items);
		back_intent.putIntegerArrayListExtra("defined_appraise_list",
				evaluate_define_position);
		setResult(RESULT_OK, back_intent);
		finish();
	}

	/**
	 * 初始化控件
	 * */
	private void inits() {
		// Arrays.asList is fixed-size, so it is wrapped in an ArrayList to allow the add and
		// remove calls. The "items" extra must be present.
		evaluate_define_data = new ArrayList<String>(Arrays.asList(items));
		initSelected();
		defined_appraise_items = new ArrayList<String>();
		evaluate_position = new ArrayList<String>();
		// Snapshot of the initial texts that is never modified; deleteEvaluate uses it to map
		// deleted texts back to their original positions.
		evaluate_position.addAll(evaluate_define_data);
		evaluate_new_content = new ArrayList<String>();
		evaluate_define_position = new ArrayList<Integer>();
		define_cancel = (LinearLayout) findViewById(R.id.evaluate_back);
		define_new = (TextView) findViewById(R.id.evaluate_df_new);
		evaluate_define_list = (ListView) findViewById(R.id.evaluate_dedifine_list);
		none_define_content = (TextView) findViewById(R.id.none_define_content);
		define_cancel.setOnClickListener(this);
		define_new.setOnClickListener(this);
		// The list never shows the last 8 items, so the empty notice starts visible when 8 or fewer
		// were passed in.
		if (items.length <= 8) {
			evaluate_define_list.setVisibility(View.GONE);
			none_define_content.setVisibility(View.VISIBLE);
		} else {
			evaluate_define_list.setVisibility(View.VISIBLE);
			none_define_content.setVisibility(View.GONE);
		}
		evaluateDefineAdapter = new DefineAdapter(this, evaluate_define_data,
				isSelected);
		evaluate_define_list.setAdapter(evaluateDefineAdapter);
		evaluate_define_list.setOnItemLongClickListener(listItemLongClickListener);
		evaluate_define_list.setOnItemClickListener(listItemClickListener);
		evaluate_say_txt = (EditText) findViewById(R.id.evaluate_say_txt);
		evaluate_say_txt.addTextChangedListener(mTextWatch);// 添加长度监听
		add_to_templ = (LinearLayout) findViewById(R.id.add_to_templ);
		add_to_templ.setOnClickListener(this);
		// Assigned last; the watcher and onClick read it only after user input, which comes after
		// inits returns.
		check_to_temp = (CheckBox) findViewById(R.id.check_to_templ);
	}

	/**
	 * 初始化ListiView点击效果
	 */
	private void initSelected() {
		// One false entry per initial row, passed to the adapter with the data list.
		isSelected = new ArrayList<Boolean>();
		for (int i = 0; i < evaluate_define_data.size(); i++) {
			isSelected.add(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate_define);
		app = (EClassApplication) getApplicationContext();
		
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		Intent intent = this.getIntent();
		currUid = intent.getStringExtra("ownnerId");
		type = intent.getIntExtra("type", -1);
		items = intent.getStringArrayExtra("items");
		itemsId  = intent.getIntegerArrayListExtra("itemsId");
		// Must follow reading the extras, because inits builds every list from items.
		inits();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any open dialogs so their windows do not outlive the activity.
		DialogUtil.cancelDialog(mMenuDialog);
		DialogUtil.cancelDialog(mEditDialog);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with a result before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 后退
			doBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出带结果
	 * 
	 * @param appraiseId
	 */
	public void setEvalResult(int appraiseId) {
		// has_evaluate is always true here. has_add_to_templ tells the caller whether the text was
		// saved on the server, where -1 marks an unsaved text.
		Intent mIntent = new Intent();
		mIntent.putExtra("define_content", evaluate_new_curr_content);
		mIntent.putExtra("has_evaluate", true);
		mIntent.putExtra("has_add_to_templ", check_to_temp.isChecked());
		mIntent.putExtra("define_appraiseId", appraiseId);
		mIntent.putStringArrayListExtra("defined_appraise_item",
				defined_appraise_items);
		mIntent.putIntegerArrayListExtra("defined_appraise_list",
				evaluate_define_position);
		// 设置返回码和返回携带的数据
		setResult(RESULT_OK, mIntent);
		finish();
	}

	/**
	 * 显示长按对话框
	 * 
	 * @param positiveLabel
	 *            左侧标签
	 * @param negationLabel
	 *            右侧标签
	 * @param positiveListener
	 *            左侧按钮事件
	 * @param negationListener
	 *            右侧按钮事件
	 * @param cancelListener
	 *            取消事件
	 */
	final void showMenuDialog(String positiveLabel, String negationLabel,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negationListener,
			DialogInterface.OnCancelListener cancelListener) {
		// Any earlier menu is dismissed first, so mMenuDialog tracks only the one that is showing.
		DialogUtil.cancelDialog(mMenuDialog);
		mMenuDialog = DialogUtil.createMenuDialog(this, positiveLabel,
				negationLabel, positiveListener, negationListener,
				cancelListener);
		mMenuDialog.show();
	}
}
