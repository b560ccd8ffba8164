/*
 * Builds one row per homework with its title and content as HTML, its committed and unmarked
 * counts, and two listeners. The commit button opens the commit screen through
 * HomeworkCommitClickListener, and the whole row opens the task detail through
 * TaskDetailClickListener. Those listeners read context, homeworks and app straight from this
 * adapter, which is why these fields are package-visible.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.HomeworkListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.utilities.NetworkUtil;

import java.util.List;

/**
 * 作业列表
 *
 */
public class HomeworkListAdapter extends BaseAdapter {
	 
	Context context;
	EClassApplication app;
	List<HomeworkListModel> homeworks;
	private LayoutInflater inflater;
	
	public HomeworkListAdapter(Context context, List<HomeworkListModel> data) {
		this.context = context;
		this.homeworks = data;
		inflater = LayoutInflater.from(context);
		// The application context must be an EClassApplication; TaskDetailClickListener later
		// reads the class list from it.
		app = (EClassApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return homeworks.size();
	}

	@Override
	public Object getItem(int position) {
		return homeworks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkViewHolder holder;
		if (convertView == null) {
			holder = new HomeworkViewHolder();
			convertView = inflater.inflate(R.layout.list_commit_homework_item,null);
			holder.title = (TextView) convertView.findViewById(R.id.homework_title);
			holder.commitButton = (Button) convertView.findViewById(R.id.btn_commit);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
			holder.committedCount=(TextView) convertView.findViewById(R.id.already_commit_number);
			holder.uncommittedCount=(TextView) convertView.findViewById(R.id.unmarking_number);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkViewHolder) convertView.getTag();
		}

		// The title is wrapped in # marks inside a colored font tag. Both the title and the
		// content go through NetworkUtil.toHtmlText before Html.fromHtml renders them.
		String topic = "<font color='#576b95'>#" + NetworkUtil.toHtmlText(homeworks.get(position).getTitle()) + "#</font>";
		String content = NetworkUtil.toHtmlText(homeworks.get(position).getContent());
		// Content that is null, empty or the literal text "null" is shown as nothing, leaving just
		// the title.
		if (content == null || content.equals("") || content.equals("null")) {
			content = "";
		}
		holder.title.setText(Html.fromHtml(topic +" "+ content));
		holder.committedCount.setText(homeworks.get(position).getCommitCount() + "");
		holder.uncommittedCount.setText(homeworks.get(position).getUnCommitCount() + "");
		// New listeners are made on every bind so a recycled row always points at its current
		// position.
		holder.commitButton.setOnClickListener(new HomeworkCommitClickListener(this, position));

		holder.rootLayout.setOnClickListener(new TaskDetailClickListener(this, position));
		return convertView;
	}

	class HomeworkViewHolder {
		TextView committedCount;// 已提交量
		TextView uncommittedCount;// 未批改量
		Button commitButton;// 提交按钮
        LinearLayout rootLayout;// 整个列表子项
		TextView title;// 标题
	}
}
