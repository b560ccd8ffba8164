/*
 * Header view of the assessment archive, built in one of two layouts chosen by the styled mode
 * attribute. In fragment mode only the profile layout is inflated and the avatar opens the album
 * picker. In full mode the layout adds previous/next buttons and a contact-parent entry, whose
 * clicks route through onClick. bindUser and updateAvatar fill in the counters and photo, and
 * reset clears them. The stored user and phone drive the phone-number checks and the contact
 * dialog.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ArchiveUserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.ArchiveView;
import com.iflytek.eclass.views.dialog.ContactSelectDialog;
import com.iflytek.utilities.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 部件类 包含考评档案页面头部 更新点信息模块 信息布局
 * @See ArchiveView
 *
 */
public class ArchiveHeadView extends RelativeLayout implements View.OnClickListener {
	private TextView classText;
	private ImageView avatar;
	private TextView nameText;
	private TextView numText;
	private TextView dateText;
	private Button leftButton;
	private Button rightButton;
	private Context context;
	
	/**
	 * Null until bindUser or reset runs; getPhoneContact treats null as data still loading.
	 */
	ArchiveUserModel user;
	 
	private LinearLayout lastWatchLayout;

	/**
	 * At most one dialog is kept: showContactDialog cancels the previous one before creating the
	 * next.
	 */
	ContactSelectDialog dialog;
	/**
	 * Set by getPhoneContact from the user's mobile number and passed to the contact dialog.
	 */
	String phone;

	public ArchiveHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Field initializers such as mode and dateFormat have already run at this point, so
		// initAttributes can read and overwrite mode.
		initAttributes(this.context, attrs);
	}
	
	/**
	 * Read from attribute index 0 in initAttributes, defaulting to TYPE_FRAGMENT.
	 */
	private int mode = TYPE_FRAGMENT;

	/**
	 * Fragment形式显示
	 */
	private static final int TYPE_FRAGMENT = 0;
	/**
	 * 单独的activity形式显示
	 */
	private static final int TYPE_FULL = 1;

	private void initLayout(int layoutId) {
		// Adds the chosen layout as children; the lookups below depend on it.
		inflate(context, layoutId, this);

		this.nameText = (TextView) findViewById(R.id.archive_head_name);
		this.classText = (TextView) findViewById(R.id.archive_head_class);
		this.avatar = (ImageView) findViewById(R.id.archive_head_image);
		avatar.setOnClickListener(this);
		this.numText = (TextView) findViewById(R.id.archive_head_num);
		this.dateText = (TextView) findViewById(R.id.archive_head_date);
		this.lastWatchLayout = (LinearLayout) findViewById(R.id.last_watch_lay);
		
		// setOnClickListener makes the avatar clickable, so this must come after it to leave the
		// avatar inert; the fragment mode (the parent's archive) makes it clickable again.
		avatar.setClickable(false);
	}

	private void showContactDialog(DialogInterface.OnClickListener item1Listener,
			DialogInterface.OnClickListener item2Listener) {
		DialogUtil.cancelDialog(dialog);
		dialog = DialogUtil.createChooseContactDialog(context, item1Listener,
				item2Listener, phone);
		dialog.show();
	}

	void callPhone(String phone) {
		Intent callIntent = new Intent();
		// ACTION_CALL places the call directly instead of opening the dialer. On Android this
		// needs the CALL_PHONE permission.
		callIntent.setAction(Intent.ACTION_CALL);
		callIntent.addCategory(Intent.CATEGORY_DEFAULT);
		callIntent.setData(Uri.parse("tel:" + phone));
		context.startActivity(callIntent);
	}

	/**
	 * 设置左、右按钮
	 */
	private void bindButtons() {
		// These views are looked up only in full mode, so in fragment mode leftButton and
		// rightButton stay null and setTabEnableStatus must not be called.
		leftButton = (Button) findViewById(R.id.archive_head_left);
		rightButton = (Button) findViewById(R.id.archive_head_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		findViewById(R.id.connect_to_parent).setOnClickListener(this);
		
		// Both buttons start disabled until a caller passes true to setTabEnableStatus.
		leftButton.setEnabled(false);
		rightButton.setEnabled(false);
	}

	/**
	 * 发送短信
	 * 
	 * @param phone
	 */
	final void sendSms(String phone) {
		Intent intent = new Intent();
		// ACTION_SENDTO with an smsto: URI opens a message composer addressed to phone; nothing is
		// sent from here.
		intent.setAction(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("smsto:" + phone));
		context.startActivity(intent);
	}

	/**
	 * 显示联系 选择 列表
	 */
	private void showContactChoice() {
		showContactDialog(new ArchiveHeadConfirmListener(this), new ArchiveHeadDeleteListener(this));
	}

	/**
	 * 获取，校验，显示联系人电话
	 */
	private void getPhoneContact() {
		// Order of checks: with no user yet, online shows a loading notice and offline shows the
		// no-network toast. A user without a mobile number gets the none notice, a number failing
		// isMobileNumber gets the invalid notice, and only a valid number opens the choice dialog.
		if (user != null) {
			phone = user.getMobile();
			if (!TextUtils.isEmpty(phone)) {
				if (NetworkUtil.isMobileNumber(phone)) {// 检查输入的电话号是否合法
					showContactChoice();
				} else {
					ToastUtil.showNoticeToast(context, context.getResources().
							getString(R.string.archive_phone_invalid));
				}
			} else {
				ToastUtil.showNoticeToast(context, context.getResources().
						getString(R.string.archive_phone_none));
			}
		}else if (NetworkUtil.isNetworkAvailable()) {
			ToastUtil.showNoticeToast(context, context.getResources().
					getString(R.string.phone_data_loading));
		} else {
			NetAlertEnum.NO_NET.showToast();
		}
	}

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 重置界面显示
	 */
	public void reset() {
		// A fresh empty model rather than null, so later getPhoneContact calls take the user
		// branch. The name, class text and last-watch layout are left as they were.
		this.user = new ArchiveUserModel();

		this.numText.setText("");
		this.dateText.setText("");

		this.avatar.setImageResource(R.drawable.user_default_archive_s);

	}

	/**
	 * 初始化成员属性
	 * @param context
	 * @param attrs
	 */
	public void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				AppResourceIds.Styleable.ArchiveHeadView);

		// Any value other than 0 or 1 inflates nothing and leaves every view field null.
		this.mode = a.getInt(0, TYPE_FRAGMENT);
		a.recycle();

		//根据不同形式的arrckice_head_layout播放形式显示控件
		switch (this.mode) {
		case TYPE_FRAGMENT:
			this.initLayout(R.layout.archive_head_fragment_layout);
			avatar.setClickable(true);
			break;
		case TYPE_FULL:
			this.initLayout(R.layout.archive_head_layout);
			// Only full mode wires the navigation buttons and the contact-parent entry to onClick.
			this.bindButtons();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置布局显示头像信息
	 * @param application
	 * @param user
	 */
	public void bindUser(EClassApplication application, ArchiveUserModel user) {
		// The user and its avatar must be non-null; the view count and last view time are read
		// directly.
		this.user = user;

		this.numText.setText(String.valueOf(user.getViewCount()));
		// getLastViewTime is taken as epoch milliseconds and shown as yyyy-MM-dd in the device
		// time zone.
		this.dateText.setText(this.dateFormat.format(new Date(user
				.getLastViewTime())));
		
		// A count of zero hides the whole last-watch row.
		if(user.getViewCount() > 0){
		    lastWatchLayout.setVisibility(View.VISIBLE);
		}else{
		    lastWatchLayout.setVisibility(View.GONE);
		}

		//根据照片更新情况设置头像
		if ((user.getAvatar().getMiddle() != null)
				&& !user.getAvatar().getMiddle().equals("")) {
			// A non-empty middle-size URL is loaded with the application's circle options;
			// otherwise a placeholder chosen by isActive is shown.
			ImageLoader.getInstance().displayImage(user.getAvatar().getMiddle(), this.avatar,
					application.getCircleImageOptions());
		} else {
			if (user.isActive()) {
				this.avatar.setImageResource(R.drawable.contact_active_photo);
			} else {
				this.avatar.setImageResource(R.drawable.contact_inactive_photo);
			}
		}
	}

	/**
	 * 设置布局显示头像信息
	 * @param application
	 * @param isActive
	 */
	public void updateAvatar(EClassApplication application, boolean isActive) {

		//根据照片更新情况设置头像
		if (isActive) {
		    
		    // Reads the avatar from the application's student user, not from the user given to
		    // bindUser. An inactive account always gets the inactive placeholder, even when it has
		    // a photo.
		    if (!TextUtils.isEmpty(application.getStudentUser().getAvatar()
                .getMiddle())) {
		        ImageLoader.getInstance().displayImage(
		                application.getStudentUser().getAvatar()
	                .getMiddle(), this.avatar,
	                application.getCircleImageOptions());
		    }else{
		        this.avatar.setImageResource(R.drawable.contact_active_photo);
		    }
		} else {
			this.avatar.setImageResource(R.drawable.contact_inactive_photo);
		}
	}
	
	/**
	 * 点击事件
	 * 
	 * 对左右两个测评点导航按钮
	 * 对更新点家长的电话联系功能
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.connect_to_parent:
			getPhoneContact();
			break;
		case R.id.archive_head_left:
			if (NetworkUtil.isNetworkAvailable()) {
				// Both buttons are disabled before switching, so further taps do nothing until
				// setTabEnableStatus(true) is called. The context must be an ArchiveView, or the
				// cast throws.
				setTabEnableStatus(false);
				((ArchiveView) context).switchToPrevious();
			} else {
				NetAlertEnum.NO_NET.showToast();
			}
			break;
		case R.id.archive_head_right:
			if (NetworkUtil.isNetworkAvailable()) {
				setTabEnableStatus(false);
				((ArchiveView) context).switchToNext();
			} else {
				NetAlertEnum.NO_NET.showToast();
			}
			break;
		case R.id.archive_head_image:
			// Opens the album picker limited to one image and tagged with the archive-cut origin.
			Intent intent = new Intent(context, AlbumView.class);
			intent.putExtra("from", AlbumView.FROM_ARCHIVECUT);
			intent.putExtra("maxnum", 1);
			context.startActivity(intent);
			break;
		}
	}

	/**
	 * 设置更新点班级信息
	 */
	public void setClassInfo(String classInfo) {
		this.classText.setText(classInfo);
	}

	/**
	 * 设置更新点名称
	 * @param name
	 */
	public void setHeadName(String name) {
		this.nameText.setText(name);
	}
	
	/**
	 * 设置左右切换按钮是否可用
	 * @param enabled
	 */
	public void setTabEnableStatus(boolean enabled){
	    leftButton.setEnabled(enabled);
	    rightButton.setEnabled(enabled);
	}
}
