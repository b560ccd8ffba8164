/*
 * Backs a list of classes the user can tick, with one row per ChooseClassModel. getView reuses row
 * views through a ViewHolder stored as the view tag. It sets each row's name, shows a coloured or
 * gray hook from the model's selected flag, and hides the divider under the last row. Each bind
 * attaches a new ClassSelectListener holding this adapter, the position and the holder. That
 * listener reads mode, context and classes directly, which is why those fields are
 * package-visible.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ChooseClassModel;

import java.util.ArrayList;

public class ChooseClassAdapter extends BaseAdapter {
	Context context;
	ArrayList<ChooseClassModel> classes;
	private LayoutInflater inflater;
	/**
	 * Picks the screen that ClassSelectListener updates: 1 casts the context to HomepageView, 2
	 * casts it to TeacherHomeworkListView. With any other value, clicks change nothing.
	 */
	int mode;

	public ChooseClassAdapter(Context context,
			ArrayList<ChooseClassModel> classes, int mode) {
		this.context = context;
		this.classes = classes;
		this.inflater = LayoutInflater.from(context);
		this.mode = mode;
	}
	
	  public int getCount() {
		    return classes.size();
		  }

		  public Object getItem(int position) {
		    return classes.get(position);
		  }

		  public long getItemId(int position) {
		    return position;
		  }
		  
		  class ViewHolder {
		    TextView classNameView;
		    TextView classNumberView;
		    ImageView hookView;
		    View dividerLine;
		    RelativeLayout itemLayout;
		  }
		  
		  public View getView(final int position, View convertView, ViewGroup parent) {

		    final ViewHolder holder ;
		    // Only a newly inflated row runs findViewById. A recycled row gets its holder back
		    // from the tag.
		    if (convertView == null) {
		      holder = new ViewHolder();
		      convertView = inflater.inflate(R.layout.list_choose_class_item, null);
		      holder.classNameView = (TextView) convertView.findViewById(R.id.class_name);
		      holder.classNumberView = (TextView) convertView.findViewById(R.id.class_number);
		      holder.hookView = (ImageView) convertView.findViewById(R.id.class_hook);
		      holder.dividerLine = convertView.findViewById(R.id.divider_line);
		      holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.choose_class_item);

		      convertView.setTag(holder);
		    } else {
		      holder = (ViewHolder) convertView.getTag();
		    }
		    
		    //如果是在最后一行，则最后一个item的分隔线不显示
		    if(position == classes.size() -1){
		    	holder.dividerLine.setVisibility(View.INVISIBLE);
		    }else{
		    	// Visibility is set explicitly here because a recycled view that was last used as
		    	// the final row would otherwise stay INVISIBLE.
		    	holder.dividerLine.setVisibility(View.VISIBLE);
		    }
		    
		    holder.classNameView.setText(classes.get(position).getClassName());
		    // Both branches set an image, so a recycled row never keeps the hook of the class it
		    // showed before.
		    if(classes.get(position).isSelected()){
		    	holder.hookView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_hook));
		    }else{
		    	holder.hookView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_hook_gray));
		    }
		    
		    // A new listener is made on every bind, so a recycled view always acts on its current
		    // position and holder.
		    holder.itemLayout.setOnClickListener(new ClassSelectListener(this, position, holder));

		    return convertView;
		  }

}
