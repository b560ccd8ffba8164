/*
 * Runs a three-step textbook picker dialog for grade, then volume, then edition, each list fetched
 * from the server. `showBook` opens the dialog and wires its buttons, and each category button
 * calls `getGradeData`. `getGradeData` refills the shared `selectData` list that the dialog's
 * adapter displays. Item clicks in `myClickListener` record the chosen code and name, then fetch
 * the next category filtered by the codes chosen so far. The `curr*` codes are the request filters
 * and the `*Content` names decide which fetched item starts selected; callers may seed both
 * through the setters before `showBook`.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.HomeworkBookAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.HomeworkCategoryValueModel;
import com.iflytek.eclass.models.HomeworkSelectModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.dialog.HomeworkOralBookDialog;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 教材帮助类
 */
public class BookSelectUtil {

	Context mContext;

	// 教材选择对话框
	HomeworkOralBookDialog bookDialog;

	/**
	 * The one list instance bound to the dialog's adapter; it is refilled in place, never
	 * reassigned, so the adapter keeps seeing the current category.
	 */
	ArrayList<HomeworkCategoryValueModel> selectData = new ArrayList<HomeworkCategoryValueModel>();

	/**
	 * Replaced by each fetch of its category; `selectData` holds the same items.
	 */
	ArrayList<HomeworkCategoryValueModel> dataSelectByVolumn = new ArrayList<HomeworkCategoryValueModel>();
	ArrayList<HomeworkCategoryValueModel> dataSelectByGrade = new ArrayList<HomeworkCategoryValueModel>();
	ArrayList<HomeworkCategoryValueModel> dataSelectByVersion = new ArrayList<HomeworkCategoryValueModel>();

	/**
	 * Codes chosen so far, sent as query filters by `getGradeData`; an empty string means no
	 * filter.
	 */
	String currVolumn = "", currGrade = "", currVersion = "";
	/**
	 * Copies of the chosen codes, set on item click and cleared when the second dialog button
	 * succeeds.
	 */
	String volumnCode = "";
	String gradeCode = "";
	String versionCode = "";

	private EClassApplication app;
	/**
	 * Display names compared against fetched item names to mark the preselected item; the volume
	 * and edition defaults match an "all" entry if the server returns one.
	 */
	public String volContent = "全册别";
	public String gradContent = "";
	public String verContent = "全版本";
	
	public BookSelectUtil(Context context, EClassApplication app){
		this.mContext = context;
		this.app = app;
	}
	
	public void showBook(){
		showBookSelect(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A label still equal to its placeholder string resource means that category was
				// never picked, so the button toasts which one is missing.
				if (bookDialog.getGradeText().getText().toString().equals(mContext.getResources().getString(R.string.grade))) {
					ToastUtil.showNoticeToast(mContext, "您还没有选择年级信息");
				}else if (bookDialog.getVolumeText().getText().toString().equals(mContext.getResources().getString(R.string.volume))) {
					ToastUtil.showNoticeToast(mContext, "您还没有选择册别信息");
				}else if(bookDialog.getEditionText().getText().toString().equals(mContext.getResources().getString(R.string.edition))) {
					ToastUtil.showNoticeToast(mContext, "您还没有选择版本信息");
				}else {
					// 清空给code
					gradeCode = "";
					versionCode = "";
					volumnCode = "";
					dialog.dismiss();
				}
			}
				
		},new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Reopening a category after a choice clears its current code, and the grade clears
				// all three, so the list is fetched without the earlier choice.
				if(!bookDialog.getGradeText().getText().toString().equals(mContext.getResources().getString(R.string.grade))){
					currGrade = currVolumn = currVersion = "";
				}
				
				// If the list already shows more than one grade item it is left as is; a list with
				// one item or none is fetched again.
				if (selectData.size() > 1 && selectData.get(0).getSelectEnum().equals(SelectEnum.GRADE)) {
					
				}else{
					// 获取信息
					getGradeData("grade");
					bookDialog.highlightSelected(bookDialog.getGradeText());
				}
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(!bookDialog.getVolumeText().getText().toString().equals(mContext.getResources().getString(R.string.volume))){
					currVolumn = "";
				}
				
				// Same rule as the grade button: a volume list with two or more items is kept,
				// otherwise volumes are fetched, but only once a grade is chosen.
				if (selectData.size() > 1 && selectData.get(0).getSelectEnum().equals(SelectEnum.VOLUMN)) {
					
				}else{
					if (bookDialog.getGradeText().getText().toString().equals(mContext.getResources().getString(R.string.grade))) {
						ToastUtil.showNoticeToast(mContext, "请先选择年级信息");
					} else {
						getGradeData("volumn");
						
						bookDialog.highlightSelected(bookDialog.getVolumeText());
					}
				}
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(!bookDialog.getEditionText().getText().toString().equals(mContext.getResources().getString(R.string.edition))){
					currVersion = "";
				}
				
				// Editions need both a grade and a volume chosen first, since the request is
				// filtered by both codes.
				if (selectData.size() > 1 && selectData.get(0).getSelectEnum().equals(SelectEnum.VERSION)) {
					
				}else{
					if (bookDialog.getGradeText().getText().toString().equals(mContext.getResources().getString(R.string.grade))) {
						ToastUtil.showNoticeToast(mContext, "请先选择年级信息");
					} else if(bookDialog.getVolumeText().getText().toString().equals(mContext.getResources().getString(R.string.volume))){
						ToastUtil.showNoticeToast(mContext, "请先选择册别信息");
					} else {
						getGradeData("edition");
						
						bookDialog.highlightSelected(bookDialog.getEditionText());
					}
				}
			}
		});
	}

	/**
	 * 列表项点击：记录所选的年级、册别或版本
	 */
	public AdapterView.OnItemClickListener myClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			// Walks every item so that only the clicked position ends with its select flag set.
			for (int i = 0; i < selectData.size(); i++) {
				if (i == position) {

					// 设置当前选择位置为选中状态
					if (selectData.get(position).getSelectEnum().equals(SelectEnum.GRADE)) {
						currGrade = selectData.get(position).getCode();
						gradeCode = currGrade;
						gradContent = selectData.get(position).getName();
						// 重新请求一遍网络，保存最后的名称
						if (!bookDialog.getGradeText().getText().toString().equals(selectData.get(position).getName())) {
							// `currGrade` was set just above, so the volume request is filtered by
							// the new grade, e.g. key=volumn&grade=<new code>.
							getGradeData("volumn");
						}
						bookDialog.getGradeText().setText(selectData.get(position).getName());
						bookDialog.highlightSelected(bookDialog.getVolumeText());
						bookDialog.getVolumeText().setClickable(true);
						
					} else if(selectData.get(position).getSelectEnum().equals(SelectEnum.VERSION)) {
						currVersion = selectData.get(position).getCode();
						versionCode = currVersion;
						
						bookDialog.getEditionText().setText(selectData.get(position).getName());
						verContent = selectData.get(position).getName();
					} else{
						currVolumn = selectData.get(position).getCode();
						volumnCode = currVolumn;
						volContent = selectData.get(position).getName();
						// As with grade, a changed volume triggers an edition fetch filtered by
						// grade and the new volume.
						if (!bookDialog.getVolumeText().getText().toString().equals(selectData.get(position).getName())) {
							getGradeData("edition");
						}
						bookDialog.getVolumeText().setText(selectData.get(position).getName());
						
						
						bookDialog.highlightSelected(bookDialog.getEditionText());
						bookDialog.getEditionText().setClickable(true);
					}
					selectData.get(i).setSelect(true);
				} else {
					selectData.get(i).setSelect(false);
				}
			}
			// Redraws the rows so the new select flags show.
			bookDialog.getAdapter().notifyDataSetChanged();
		}
	};

	/**
	 * 获取分类数据（年级、册别或版本）
	 */
	final void getGradeData(final String key) {
		RequestParams params = new RequestParams();
		params.add("key", key);

		// Each filter is added only when non-empty, so a fresh grade request carries just
		// key=grade.
		if (!"".equals(currVolumn)) {
			params.add("volumn", currVolumn);
		}
		if (!"".equals(currVersion)) {
			params.add("edition", currVersion);
		}
		if (!"".equals(currGrade)) {
			params.add("grade", currGrade);
		}

		String url = ApiUrls.BASE_URL + "&method=jx.category.list&subject=03";
		app.getClient().get(mContext, url, params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {

				try {
					Gson g = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
					Type type = new TypeToken<HomeworkSelectModel>() {
					}.getType();
					HomeworkSelectModel model = g.fromJson(responseString, type);

					// Cleared and refilled rather than replaced, to keep the instance the adapter
					// was built with.
					selectData.clear();
					HomeworkCategoryValueModel selectAllItem = new HomeworkCategoryValueModel();
					selectAllItem.setSelect(true);

					// "grade" and "volumn" have their own branches; any other key, such as
					// "edition", is handled as versions.
					if (key.equals("grade")) {

						dataSelectByGrade = model.getData();
						for (int i = 0; i < dataSelectByGrade.size(); i++) {
							dataSelectByGrade.get(i).setSelectEnum(SelectEnum.GRADE);
							// An item starts selected when its name equals the stored grade name,
							// so reopening a list shows the earlier pick.
							if (dataSelectByGrade.get(i).getName().equals(gradContent)) {
								dataSelectByGrade.get(i).setSelect(true);
							}else{
								dataSelectByGrade.get(i).setSelect(false);
							}
						}
						selectData.addAll(dataSelectByGrade);
						
						// A fetch returning one item or none leaves nothing real to choose from
						// and shows a notice.
						if (selectData.size() <= 1) {
							ToastUtil.showNoticeToast(mContext, mContext.getResources().getString(R.string.select_nor_grade));
						}
					} else if(key.equals("volumn")){
						
						dataSelectByVolumn = model.getData();
						for (int i = 0; i < dataSelectByVolumn.size(); i++) {
							dataSelectByVolumn.get(i).setSelectEnum(SelectEnum.VOLUMN);
							if (dataSelectByVolumn.get(i).getName().equals(volContent)) {
								dataSelectByVolumn.get(i).setSelect(true);
							}else{
								dataSelectByVolumn.get(i).setSelect(false);
							}
						}
						selectData.addAll(dataSelectByVolumn);
						
						if (selectData.size() <= 1) {
							ToastUtil.showNoticeToast(mContext, mContext.getResources().getString(R.string.select_nor_volume));
						}
					}else{
						dataSelectByVersion = model.getData();
						for (int i = 0; i < dataSelectByVersion.size(); i++) {
							dataSelectByVersion.get(i).setSelectEnum(SelectEnum.VERSION);
							if (dataSelectByVersion.get(i).getName().equals(verContent)) {
								dataSelectByVersion.get(i).setSelect(true);
							}else{
								dataSelectByVersion.get(i).setSelect(false);
							}
						}
						selectData.addAll(dataSelectByVersion);
						
						if (selectData.size() <= 1) {
							ToastUtil.showNoticeToast(mContext, mContext.getResources().getString(R.string.select_nor_version));
						}
					}
					
					// Sizes the list view through `ListUtils` with 4 as its limit argument.
					ListUtils.setListViewHeightBasedOnChildren(bookDialog.getConditionList(), 4);
					bookDialog.getAdapter().notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
					bookDialog.getAdapter().notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			}
		});
	}

	/**
	 * 显示教材选择对话框
	 */
	private void showBookSelect(DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener gradeListener, DialogInterface.OnClickListener volumeListener, DialogInterface.OnClickListener editionListener) {

		// The adapter wraps `selectData` itself, which is why later fetches can update the view
		// just by changing that list.
		HomeworkBookAdapter adapter = new HomeworkBookAdapter(mContext, selectData);
		// Any dialog from an earlier `showBook` call is cancelled before a new one replaces the
		// field.
		DialogUtil.cancelDialog(bookDialog);
		bookDialog = DialogUtil.createBookSelectDialog(mContext, adapter, okListener, cancelListener, gradeListener, volumeListener, editionListener);
		bookDialog.show();
		// The item listener attaches only after the new dialog exists, and the grade fetch comes
		// last because its callback reads `bookDialog`.
		bookDialog.getConditionList().setOnItemClickListener(myClickListener);
		getGradeData("grade");
	}

	public HomeworkOralBookDialog getBookDialog() {
		return bookDialog;
	}

	/**
	 * The current codes reflect the latest picks and are emptied again when a category button
	 * reopens a list.
	 */
	public String getCurrGrade() {
		return currGrade;
	}

	public String getCurrVersion() {
		return currVersion;
	}

	public String getCurrVolumn() {
		return currVolumn;
	}

	/**
	 * Seeding a code before `showBook` makes the first requests filter by it.
	 */
	public void setCurrGrade(String currGrade) {
		this.currGrade = currGrade;
	}

	public void setCurrVersion(String currVersion) {
		this.currVersion = currVersion;
	}

	public void setCurrVolumn(String currVolumn) {
		this.currVolumn = currVolumn;
	}

	/**
	 * Seeding a name before a fetch makes the item with that exact name start selected.
	 */
	public void setGradContent(String gradContent) {
		this.gradContent = gradContent;
	}

	public void setVerContent(String verContent) {
		this.verContent = verContent;
	}

	public void setVolContent(String volContent) {
		this.volContent = volContent;
	}

}
