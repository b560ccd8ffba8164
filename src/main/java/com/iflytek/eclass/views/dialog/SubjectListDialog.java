/*
 * A bottom list dialog whose adapter may arrive late. While no adapter is set, onCreate shows a
 * loading bar in place of the list; setAdapter later attaches the adapter and swaps the bar for
 * the list. The cancel button dismisses the dialog, and item clicks go to itemClickListener when
 * it is non-null.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.iflytek.eclass.R;

public class SubjectListDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView subjectList;
	private Button cancelButton;
	private ProgressBar loadingBar;
	/**
	 * Read only by onItemClick; while null, item taps do nothing.
	 */
	private AdapterView.OnItemClickListener itemClickListener;
	private BaseAdapter adapter;
	private Context context;

	public SubjectListDialog(Context context, BaseAdapter adapter) {
		super(context, R.style.transparentFrameWindowStyle);
		this.adapter = adapter;
		this.context = context;
	}

	/**
	 * Before the dialog is created the adapter is only stored, and onCreate attaches it. Once
	 * created it is attached at once and the loading bar is hidden. A null adapter changes nothing
	 * on screen.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		if (this.adapter != null && subjectList != null) {
			subjectList.setAdapter(this.adapter);
			subjectList.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE, so the bar keeps its space in the layout.
			loadingBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_subject_list);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		cancelButton.setOnClickListener(this);
		subjectList = (ListView) findViewById(R.id.subject_list);
		if (adapter == null) {
			subjectList.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
		} else {
			subjectList.setAdapter(adapter);
		}
		// Registered even while the list is hidden, so items from an adapter attached later
		// through setAdapter respond at once.
		subjectList.setOnItemClickListener(this);
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		if (context instanceof Activity) {
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			// An offset of the full display height pushes the window down as far as the screen
			// allows; a non-Activity context keeps the default position.
			wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
			// 以下这两句是为了保证按钮可以水平满屏
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			// 设置显示位置
			onWindowAttributesChanged(wl);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}

}
