/*
 * Shows the current user's profile: avatar, name, school and a list of classes. onCreate sets the
 * layout, registers with the default EventBus, looks up views through init, then fills them from
 * EClassApplication's current user and class list; onDestroy unregisters. When an AVATAR_CHANGED
 * message arrives, onEventMainThread redraws the avatar the same way onCreate does, so a change
 * made elsewhere appears without reopening the screen. Tapping the avatar opens AlbumView with the
 * FROM_AVATARCUT origin and maxnum 1.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ClassListAdapter;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class SettingsUserInfoView extends InsideActivity {
    private static String TAG = SettingsUserInfoView.class.getSimpleName();
    private EClassApplication app;
	private ImageView image;
	private MyListView listview;
	private ClassListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_userinfo_view);

        EventBus.getDefault().register(this);

        // init has to run before the avatar and list code below, because image and listview stay
        // null until it does.
        init();

        app = (EClassApplication) this.getApplicationContext();
  		
        // 初始统计SDK
  		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
  		
  		// A null middle-size avatar url falls back to the bundled default picture; otherwise
  		// ImageLoader loads the url into the view.
  		if (app.getCurrentUser().getAvatar().getMiddle() != null) {
            // 从缓存中加载头像
            ImageLoader.getInstance()
                    .displayImage(app.getCurrentUser().getAvatar().getMiddle(), image);
        } else {
        	image.setImageResource(R.drawable.user_default_s);
        }
        
        TextView name = (TextView)findViewById(R.id.name);
        name.setText(app.getCurrentUser().getUserName());
        
        // The school name comes from the first class only; with an empty class list the school
        // label and list keep their layout defaults and adapter stays null.
        if (app.getClassList().size() > 0) {
        	TextView school = (TextView)findViewById(R.id.school_text);
			school.setText(app.getClassList().get(0).getSchoolName());
        
			adapter = new ClassListAdapter(this, app.getClassList());
			listview.setAdapter(adapter);
			listview.setFocusableInTouchMode(false);
			listview.setFocusable(false);
		}
    }
    
    public void init() {
		image = (ImageView)findViewById(R.id.image);
		listview = (MyListView)findViewById(R.id.listview);
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with the register call in onCreate, so the bus stops delivering to this
		// activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}
    
	public void onEventMainThread(Message2 msg) {
		switch (msg.getWhat()) {
			case MessageCodes.AVATAR_CHANGED :
				if (app.getCurrentUser().getAvatar().getMiddle() != null) {
					ImageLoader.getInstance().displayImage(
							app.getCurrentUser().getAvatar().getMiddle(), image);
				} else {
					image.setImageResource(R.drawable.user_default_s);
				}
				break;
		}
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed and finishes the activity; any other key returns false
		// without calling super, so this activity does not handle it.
		boolean b = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				finish();
				b = true;
				break;
		}
		return b;
	}
	
	public void buttonClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.image:
				Intent intent = new Intent(this, AlbumView.class);
				intent.putExtra("from", AlbumView.FROM_AVATARCUT);
				intent.putExtra("maxnum", 1);
				startActivity(intent);
				break;
		}
	}
}
