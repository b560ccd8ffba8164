/*
 * Builds the coloured, clickable feed text for a homework assignment, and formats file sizes.
 * addTaskTitle decodes the title and the content, then joins them as '#title#' + content + an
 * optional substitute-sender note. It colours the tag and the note, and makes the tag open a
 * detail screen chosen by commit type.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.utilities.NetworkUtil;

import java.text.DecimalFormat;

public class TaskUtil {
	/**
	 * 添加带颜色且可点击的标题
	 */
	public static SpannableStringBuilder addTaskTitle(final Context context,final FeedModel model,boolean isShowTile)
	{
		 SpannableStringBuilder style = null;
		 String sbTag = "";
		 String delUrlTitle =model.getHomeworkAssign().getTitle();;
		 if(!TextUtils.isEmpty(delUrlTitle)){
				delUrlTitle = NetworkUtil.decode(delUrlTitle);
			}
		 String title = "null";
		 int end = 6;
		 // For a null title, length() throws and end stays 6. That matches '#null#', which the
		 // concatenation below produces.
		 try{
			 title= delUrlTitle;
			 end = delUrlTitle.length() + 2;
		 }catch(Exception e){
			 
		 }
		 String mContent = NetworkUtil.decode(model.getContent());
		 // The note is added only for substitute assignments whose type extension is 1.
		 if(model.getHomeworkAssign().getIsSubstitute() != 0 
				 && model.getTypeExt() == 1){
			 sbTag = "   由"+model.getHomeworkAssign().getSubstituteUserName()+"代发";
		 }
		 String tag = "#"+title+"#";
		 String tem = tag+mContent+sbTag;
		 
		 style = new SpannableStringBuilder(tem);                  
		  //设置部分文字(title)颜色
		  ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan( Color.parseColor(context.getResources().getString(R.string.homework_title_color)));  
		 
		  style.setSpan(foregroundColorSpan, 0, tag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		  //设置部分文字代发颜色
		  ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan( Color.parseColor(context.getResources().getString(R.string.homework_subsute)));
		  // This range covers only sbTag; with tag '#Math#' (6 chars), 10-char content and no
		  // note, it is the empty range 16..16.
		  style.setSpan(foregroundColorSpan1, mContent.length()+tag.length(),tem.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); 
		  SpannableStringBuilder builder = new SpannableStringBuilder();
		  builder.append(style);
		  
		  // The clickable range is 0..end, which is exactly the tag, since end is the title length
		  // plus the two '#'. Commit type 2 opens the feed detail; other types open the task
		  // detail and add class_id only when there is exactly one class.
		  builder.setSpan(new ClickableSpan() {  
				@Override  
				public void onClick(View v) {  
					Intent intent = new Intent();  
					Bundle bundle = new Bundle();
					if (model.getHomeworkAssign().getCommitType()==2) {  
						intent.setClass(context, FeedDetailView.class);  
						intent.putExtra("feedId", model.getId());  
					} else {  
						intent.setClass(context, TaskDetailView.class);  
						bundle.putSerializable("taskId", model.getHomeworkAssign().getHomeworkAssignId());  
						if(model.getClazzs().size()==1){
							intent.putExtra("class_id", model.getClazzs().get(0).getClassId());
						}
					}
					intent.putExtras(bundle);
					context.startActivity(intent); 
					
				}

				@Override
				public void updateDrawState(TextPaint ds) {  
					super.updateDrawState(ds);  
					// Draws the tag as a blue link with no underline.
					ds.setColor(context.getResources().getColor(R.color.blue_txt));  
					ds.setUnderlineText(false);  
				} 
		  }, 0, end, 0);
		  return builder;
	}
	/**
	 * 将文件大小字节变为k/m
	 */
	public static String byteConversion(int len,String formatstr){
		   DecimalFormat df = new DecimalFormat(formatstr);
		   // With '0.0', 512 gives '0.5K', 2048 gives '2.0K' and 1572864 gives '1.5M'; the switch
		   // to M happens at 1048576.
		   return len< 1024*1024? df.format(len/1024.0)+"K":df.format(len/(1024*1024.0))+"M";
	}
	
}
