/*
 * Compound view for a spoken-homework feed item, showing either a voice clip alone or a picture
 * with a voice clip, and the evaluation state below them. The constructors inflate
 * homework_oral_show_lay and cache its children in public fields. showAttachments then chooses
 * between recordView and recordLayout, fills the matching AudioPlayView, and shows either a status
 * message or the three rounded scores.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.widget.AudioPlayView;

public class OralAttachView extends LinearLayout{

	/**
	 * 听说的布局
	 * */
	public RelativeLayout recordLayout;
	/**
	 * 录音带照片的布局
	 */
	public AudioPlayView recordWithPicView;
	/**
	 * 录音不带照片的布局
	 * */
	public AudioPlayView recordView;
	
	private Context context;
	
	/**
	 * 评测中的文字显示
	 * */
	public TextView evaluatingText;
	/**
	 * 评测结果布局
	 * */
	public LinearLayout resultLayout;
	/**
	 * 准确度文字
	 * */
	public TextView accuracyText;
	/**
	 * 流畅度文字
	 * */
	public TextView fluencyText;
	/**
	 * 语速文字
	 * */
	public TextView speedText;
	
	public OralAttachView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}

	public OralAttachView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context, attrs);
	}
	
	
	/**
	 * Must finish before showAttachments is called, since that method dereferences every field
	 * looked up here.
	 */
	private void initView(Context context, AttributeSet attr){
		inflate(context, R.layout.homework_oral_show_lay, this);
		
		recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
		recordWithPicView = (AudioPlayView) findViewById(R.id.record_with_pic);
		recordView = (AudioPlayView) findViewById(R.id.record_view);
		accuracyText = (TextView) findViewById(R.id.oral_accuracy);
		fluencyText = (TextView) findViewById(R.id.oral_fluency);
		speedText = (TextView) findViewById(R.id.oral_speed);
		evaluatingText = (TextView) findViewById(R.id.homework_evaluating);
		resultLayout = (LinearLayout) findViewById(R.id.homework_oral_result);
	}
	
	/**
	 * 显示听说的相关viwe
	 * 
	 * 语音 图片+语音
	 * 
	 * @param context 上下文
	 * @param model FeedModel
	 * **/
	public void showAttachments(Context context, FeedModel model) {
		// Acts only when there is at least one attachment and either fromApp is 0, 1 or 2 or there
		// is at most one attachment; e.g. fromApp 5 with two attachments changes nothing, and the
		// views keep whatever they showed before.
		if((model.getFromApp()==0
				|| model.getFromApp() ==1
				|| model.getFromApp() ==2
				|| model.getAttachments().size() <=1)&&model.getAttachments().size()>0){
			
			// A single attachment is shown only when its type is 1; any other type leaves the clip
			// views as they were, though the evaluation section below is still updated.
			if(model.getAttachments().size() == 1){
				if(model.getAttachments().get(0).getAttachType() == 1){
					recordView.setVisibility(View.VISIBLE);
					recordLayout.setVisibility(View.GONE);
					recordView.setSynObj(model.getAttachments().get(0).getDownloadUrl());

					// A local clip is named from its attachment name plus ".mp3", and a remote one
					// from its download URL via GroupUtil.getFileName. The last argument is false
					// for local clips and true for remote ones.
					if(model.getAttachments().get(0).isLocal()){
						recordView.setAudioInfo(model.getAttachments().get(0).getDuration(), 
								model.getAttachments().get(0).getAttachName()+".mp3",
								model.getAttachments().get(0).getDownloadUrl(), false);
					}else{
						recordView.setAudioInfo(model.getAttachments().get(0).getDuration(),
								GroupUtil.getFileName(model.getAttachments().get(0).getDownloadUrl()),
								model.getAttachments().get(0).getDownloadUrl(), true);
					}
					
					// The cast applies before the division, so the quotient is truncated; e.g. a
					// duration of 4500 passes a width argument of 4.
					GroupUtil.setRecordWidth(recordView, (int)model.getAttachments().get(0).getDuration()/1000);
					}
			}else if(model.getAttachments().size() == 2){
				// The pair is shown only if at least one of the two has type 1. If the first has
				// type 0, it supplies the picture and the second supplies the audio; otherwise the
				// roles swap. No width is set on this path.
				if(model.getAttachments().get(0).getAttachType() == 1 ||
						model.getAttachments().get(1).getAttachType() == 1){
					recordView.setVisibility(View.GONE);
					recordLayout.setVisibility(View.VISIBLE);
					
					if(model.getAttachments().get(0).getAttachType()==0){
						recordWithPicView.showImage(model.getAttachments().get(0).getThumbUrl(), 
								model.getAttachments().get(0).getPreviewUrl());
						
						if( model.getAttachments().get(1).isLocal()){
							recordWithPicView.setAudioInfo(model.getAttachments().get(1).getDuration(), 
									model.getAttachments().get(1).getAttachName()+".mp3",
									model.getAttachments().get(1).getDownloadUrl(), false);
						}else{
							recordWithPicView.setAudioInfo(model.getAttachments().get(1).getDuration(),
									GroupUtil.getFileName(model.getAttachments().get(1).getDownloadUrl()),
									model.getAttachments().get(1).getDownloadUrl(), true);
						}
					}else{
						recordWithPicView.showImage(model.getAttachments().get(1).getThumbUrl(), 
								model.getAttachments().get(1).getPreviewUrl());
						
						if( model.getAttachments().get(0).isLocal()){
							recordWithPicView.setAudioInfo(model.getAttachments().get(0).getDuration(), 
									model.getAttachments().get(0).getAttachName()+".mp3",
									model.getAttachments().get(0).getDownloadUrl(), false);
						}else{
							recordWithPicView.setAudioInfo(model.getAttachments().get(0).getDuration(),
									GroupUtil.getFileName(model.getAttachments().get(0).getDownloadUrl()),
									model.getAttachments().get(0).getDownloadUrl(), true);
						}
					}
				}
			}
			
			// A null result shows the homework_evaluating string and hides the score row.
			if(model.getEvaluateResult()!= null){
				// Accuracy -1 is tested before total score -2, so a result carrying both shows the
				// failure string.
				if(model.getEvaluateResult().getAccuracyScore()==-1){
					evaluatingText.setVisibility(View.VISIBLE);
					resultLayout.setVisibility(View.GONE);
					evaluatingText.setText(context.getResources().getString(R.string.homework_oral_failure));
				}else if(model.getEvaluateResult().getTotalScore() ==-2){
					evaluatingText.setVisibility(View.VISIBLE);
					resultLayout.setVisibility(View.GONE);
					evaluatingText.setText(context.getResources().getString(R.string.homework_oral_reject));
				}else{
					evaluatingText.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
					
					// Each score is rounded with Math.round before it is inserted into its format
					// string; e.g. an accuracy of 87.6 is shown as 88.
					String accuracyStr = String.format(context.getResources().getString(R.string.homework_accuracy), 
							String.valueOf(Math.round(model.getEvaluateResult().getAccuracyScore())));
					accuracyText.setText(accuracyStr);
					
					String fluencyStr  = String.format(context.getResources().getString(R.string.homework_fluency), 
							String.valueOf(Math.round(model.getEvaluateResult().getFluencyScore())));
					fluencyText.setText(fluencyStr);
					
					String speedStr = String.format(context.getResources().getString(R.string.homework_speed), 
							String.valueOf(Math.round(model.getEvaluateResult().getSpeakingSpeed())));
					speedText.setText(speedStr);
					}
				}else{
				evaluatingText.setVisibility(View.VISIBLE);
				evaluatingText.setText(context.getResources().getString(R.string.homework_evaluating));
				resultLayout.setVisibility(View.GONE);
			}
			
		  }
	}
}
