/*
 * Lets the user set push-notification preferences, stored in the private "SettingInfo"
 * SharedPreferences file. onCreate reads four boolean flags and two "HH:mm" time strings with
 * defaults, sets each SlipButton and its dependent layout's visibility from them, and attaches
 * listeners that commit each change at once. Tapping the start or end row calls mShowDialog with 1
 * or 2 and the text currently shown. The dialog's OK button writes the picked time to both the
 * label and the preference, so the label and the stored value stay in step.
 */
package com.iflytek.eclass.views;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.SlipButton;
import com.iflytek.utilities.SlipButton.OnChangedListener;

import java.util.Arrays;

public class SettingsNotifyView extends InsideActivity {
    private static String TAG = "SettingNotifyView";

    private EClassApplication app;

    private SlipButton new_message_push_setting; //消息盒子推送开关
    private SlipButton related_message_push_setting; //相关消息推送开关
    private SlipButton system_message_push_setting; //班级圈消息推送开关
    LinearLayout new_message_layout; //消息盒子推送及限时开关布局
    LinearLayout message_receive_time_layout; //限制时间段开关布局
    private SlipButton message_receive_time_btn; //限制时间段开关
    
    TextView notifyStartTextView, notifyEndTextView;
    SharedPreferences preference;
    private RelativeLayout start_time_layout;
    private RelativeLayout end_time_layout;
    
	private String[] hours = null;
	private String[] minites = null;
    
	//显示设置时间对话框
	final void mShowDialog(final int i, String time){
		final AlertDialog dialog = new AlertDialog.Builder(this).create();

		String timearr[] = time.split(":");
		
		//为时间对话框获取数据
		//小时
		hours = new String[24];
		int j;
		for(j = 0; j < 24; j ++) {
			// Zero-pads single digits so entries read "00" to "23", e.g. 7 becomes "07", keeping
			// the joined time two-digit per part.
			hours[j] = (j < 10 ? "0" : "") + j +"";
		}
		//分钟
		minites = new String[60];
		for(j = 0; j < 60; j ++) {
			minites[j] = (j < 10 ? "0" : "") + j +"";
		}
		
		//获取对话框布局
		int layoutid = (i == 1 ? R.layout.setting_start_time_dialog : R.layout.setting_end_time_dialog);
		
		View setting = LayoutInflater.from(this).inflate(layoutid, null);
		final com.iflytek.utilities.WheelView hourPickView = (com.iflytek.utilities.WheelView)setting.findViewById(R.id.hour);
		// The parsed number is used directly as the wheel index, which works because entry n of
		// hours is the string for n; e.g. "08" parses to 8 and selects "08".
		hourPickView.setSeletion(Integer.parseInt(timearr[0]));
		hourPickView.setItems(Arrays.asList(hours));
		com.iflytek.utilities.WheelView minPickView = (com.iflytek.utilities.WheelView)setting.findViewById(R.id.min);
		minPickView.setSeletion(Integer.parseInt(timearr[1]));
		minPickView.setItems(Arrays.asList(minites));
		Button cancel = (Button)setting.findViewById(R.id.cancel_btn);
		Button ok = (Button)setting.findViewById(R.id.ok_btn);
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		ok.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Joins the two selected strings, e.g. "07" and "30" give "07:30", the same form
				// that the onCreate defaults use and that split(":") expects on the next open.
				String time = hourPickView.getSeletedItem()+":"+minPickView.getSeletedItem();
				if(i == 1) {//开始时间
					notifyStartTextView.setText(time);
					// commit writes synchronously, so the value is stored before the dialog is
					// dismissed.
					preference.edit().putString("startTime", time).commit();
				}else {//结束时间
					notifyEndTextView.setText(time);
					preference.edit().putString("endTime", time).commit();
				}
				dialog.dismiss();
			}
		});
		// Zero spacing lets the inflated layout fill the dialog to its edges.
		dialog.setView(setting, 0, 0, 0, 0);
		dialog.show();
	}

	public void buttonClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_message_push);

        app = (EClassApplication) this.getApplicationContext();

        // 初始统计SDK
  		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
  		
  		// These keys and defaults must match every other reader of
  		// "SettingInfo".
  		preference = getSharedPreferences("SettingInfo", MODE_PRIVATE);
  		// These defaults apply until a switch is first changed: the three push flags start on, the
  		// time limit starts off, and the quiet window is 22:00 to 08:00.
  		boolean isNewMessagePush = preference.getBoolean("isNewMessagePush", true);
  		boolean isSystemMessagePush = preference.getBoolean("isSystemMessagePush", true);
  		boolean isRelatedMessagePush = preference.getBoolean("isRelatedMessagePush", true);
  		boolean isLimitedMessagePush = preference.getBoolean("isLimitedMessagePush", false);
        String startTime = preference.getString("startTime", "22:00");
        String endTime = preference.getString("endTime", "08:00");
        

        new_message_layout = (LinearLayout) findViewById(R.id.message_push_setting);
        new_message_push_setting = (SlipButton) findViewById(R.id.new_message_push_btn);        
        new_message_push_setting.setCheck(isNewMessagePush);
        // The layout under the main switch is shown only while message-box pushing is on, matching
        // what the listener below does on each change.
        if(isNewMessagePush) {
        	new_message_layout.setVisibility(View.VISIBLE);
        }else {//=false
        	new_message_layout.setVisibility(View.GONE);
        }
        
        // 消息盒子推送开关
        new_message_push_setting.setOnChangedListener(new OnChangedListener() {
                                   
    		@Override
    		public void OnChanged(boolean CheckState) {
    			if(CheckState) {
    				new_message_layout.setVisibility(View.VISIBLE);
    			}else {//=false
    				new_message_layout.setVisibility(View.GONE);
    			}
    			// Every toggle is persisted as soon as it changes, so leaving the screen needs no
    			// save step.
    			preference.edit().putBoolean("isNewMessagePush", CheckState).commit();
    		}
        });
                
        // 班级圈消息推送
        system_message_push_setting = (SlipButton) findViewById(R.id.system_message_push);
        system_message_push_setting.setCheck(isSystemMessagePush);
        
        system_message_push_setting.setOnChangedListener(new OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				preference.edit().putBoolean("isSystemMessagePush", CheckState).commit();
			}
		});
        
        // 相关消息推送开关
        related_message_push_setting = (SlipButton) findViewById(R.id.related_message_push);
        related_message_push_setting.setCheck(isRelatedMessagePush);
        
        related_message_push_setting.setOnChangedListener(new OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				preference.edit().putBoolean("isRelatedMessagePush", CheckState).commit();
			}
		});
        
        
        message_receive_time_layout = (LinearLayout) findViewById(R.id.message_receive_time_setting);
                
        // 限制消息接收时间段
        message_receive_time_btn = (SlipButton) findViewById(R.id.message_receive_time_btn);
        message_receive_time_btn.setCheck(isLimitedMessagePush);
        // Same rule as above: the start/end time rows are visible only while the time limit is on,
        // both at start and after each toggle.
        if(isLimitedMessagePush) {
        	message_receive_time_layout.setVisibility(View.VISIBLE);        	
        }else {
        	message_receive_time_layout.setVisibility(View.GONE);
        }
        message_receive_time_btn.setOnChangedListener(new OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				if(CheckState) {
					message_receive_time_layout.setVisibility(View.VISIBLE);
				}else {//=false
					message_receive_time_layout.setVisibility(View.GONE);
				}
				preference.edit().putBoolean("isLimitedMessagePush", CheckState).commit();
			}
		});
        
        //初始化开始和结束时间
        notifyStartTextView = (TextView)findViewById(R.id.notify_start_time);
        notifyEndTextView = (TextView)findViewById(R.id.notify_end_time);

        // The labels start from the stored strings, and later dialog opens read the current time
        // back from these labels rather than from the preferences.
        notifyStartTextView.setText(startTime);
        notifyEndTextView.setText(endTime);

        
        start_time_layout = (RelativeLayout)findViewById(R.id.start_time_layout);
        start_time_layout.setOnClickListener(new OnClickListener() {
			public void onClick (View v) {
				// 1 selects the start-time dialog layout, the start label and the "startTime" key.
				mShowDialog(1, notifyStartTextView.getText().toString());
			}
		});
        
        end_time_layout = (RelativeLayout)findViewById(R.id.end_time_layout);
        end_time_layout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 2 selects the end-time dialog layout, the end label and the "endTime" key.
				mShowDialog(2, notifyEndTextView.getText().toString());
			}
		});

        
    }

}
