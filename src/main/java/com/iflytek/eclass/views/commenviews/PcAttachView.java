/*
 * Compound view that shows a feed's file attachments in one of two rows. Several attachments that
 * are not all pictures get a count row. A single attachment of type 4, 5 or 6 gets a row with
 * icon, name and size. Any other list hides both rows. Tapping the visible row hands the list to a
 * click listener built with this view.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.utilities.GroupUtil;

import java.util.ArrayList;

public class PcAttachView extends LinearLayout{

	private Context context;
	
	/**
	 * 类型ico
	 * */
	private ImageView typeIcon;
	/**
	 * 文件名
	 * */
	private TextView nameText;
	/**
	 * 文件大小显示
	 * */
	private TextView sizeText;
	/**
	 * PPT/WORD/ICW
	 * */
	private LinearLayout officeLayout;
	/**
	 * 多个附件
	 * */
	private LinearLayout attachLayout;
	/**
	 * 多个附件数量
	 * */
	private TextView attachNumText;
	
	public PcAttachView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}

	public PcAttachView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public PcAttachView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}
	
	private void initView(Context context){
		inflate(context, R.layout.group_attach_item, this);
		typeIcon = (ImageView) this.findViewById(R.id.office_type);
		nameText = (TextView) this.findViewById(R.id.office_name);
		sizeText = (TextView) this.findViewById(R.id.office_size);
		officeLayout = (LinearLayout) this.findViewById(R.id.office_layout);
		attachLayout = (LinearLayout) this.findViewById(R.id.attach_layout);
		attachNumText = (TextView) this.findViewById(R.id.attach_num_txt);
	}
	
	/**
	 * 设置PPT/WORD/附件
	 * 
	 * @param context 上下文
	 * @param attachList 附件集合
	 * **/
    public void bindAttachments(Context context, ArrayList<FeedAttachmentModel> attachList){
    	// An empty list, and a list made only of pictures however long, fall to the last branch
    	// and hide both rows.
    	if(attachList.size()>1&& !GroupUtil.isAttchAllPic(attachList)){
    		//多个附件
    		officeLayout.setVisibility(View.GONE);
    		attachLayout.setVisibility(View.VISIBLE);
    		// E.g. three attachments give the text "3个附件".
    		attachNumText.setText(attachList.size()+"个附件");
    		attachLayout.setOnClickListener(new AttachListClickListener(this, context, attachList));
		}else if(attachList.size() == 1&&(attachList.get(0).getAttachType() == 4 || attachList.get(0).getAttachType() == 5 
				|| attachList.get(0).getAttachType() == 6)){
			//PPT/WORD/ICW
			officeLayout.setVisibility(View.VISIBLE);
			attachLayout.setVisibility(View.GONE);
			
			// The outer condition admits only types 4, 5 and 6; type 4 takes the ppt icon, type 5
			// the word icon and type 6 the icw icon.
			switch (attachList.get(0).getAttachType()) {
				case 4:
				case 5:
				case 6:
					typeIcon.setVisibility(View.VISIBLE);
					Drawable icoDrawable = null;
					if(attachList.get(0).getAttachType() == 4){
						icoDrawable = context.getResources().getDrawable(R.drawable.office_ico_ppt_s);
					}else if(attachList.get(0).getAttachType() == 5){
						icoDrawable = context.getResources().getDrawable(R.drawable.office_ico_word_s);
					}else{
						icoDrawable = context.getResources().getDrawable(R.drawable.office_ico_icw_s);
					}
					typeIcon.setImageDrawable(icoDrawable);
					break;
				default:
					break;
			}
			nameText.setText(attachList.get(0).getAttachName());
	        // The raw attachment size is passed to GroupUtil.byteConversion together with the
	        // pattern "#.0".
	        sizeText.setText(GroupUtil.byteConversion(attachList.get(0).getAttachSize(), "#.0"));
	        // The listener gets the whole list, which on this branch holds exactly one element.
	        officeLayout.setOnClickListener(new PptWordClickListener(this, attachList, context));
		}else{
			officeLayout.setVisibility(View.GONE);
			attachLayout.setVisibility(View.GONE);
		}
    }
}
