/*
 * Shows a picked image file in a square crop view, and on save clips it, writes the crop as a JPEG
 * in the upload temp folder and uploads it on a background thread as the chosen user's avatar.
 * onCreate decodes the image into the crop view and rotates it when needed. buttonClick runs the
 * save path. The worker thread reports back through mHandler, which closes the loading dialog,
 * shows a toast, and on success posts AVATAR_CHANGED and finishes. The fields from, bitmap and
 * mLoadingDialog are shared between these steps.
 */
package com.iflytek.eclass.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.UrlBuilder;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.manager.AvatarManager;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.ClipImageView;
import com.iflytek.utilities.ClipView;
import com.iflytek.utilities.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Crops the picked image, writes the crop as a JPEG in the upload temp folder and uploads it as
 * the new avatar. The "from" extra picks whose avatar is changed: AlbumView.FROM_ARCHIVECUT is
 * the student user and AlbumView.FROM_AVATARCUT is the current user.
 */
public class AvatarView extends InsideActivity{
	private final String TAG ="AvatarView";

	/**
	 * Read from the "from" extra in onCreate and defaults to 0. It is compared with
	 * AlbumView.FROM_ARCHIVECUT and FROM_AVATARCUT to pick the userId that is sent and the cached
	 * user that receives the new avatar value.
	 */
	int from = 0;
	private TextView save;
	private ClipView clipview;
	private ClipImageView src_pic;
	
	
	// 命令处理
	private static final int MSG_SUCCESS = 0;
	/**
	 * The MSG_* codes are sent from the upload thread and handled by mHandler on the main thread.
	 */
	private static final int MSG_FAILURE = 1;
	private static final int MSG_CANCLEDIALOG =2;
	LoadingDialog2 mLoadingDialog;
	private ImageView avatar;
	/**
	 * Created only when still null and never reset, so only the first save click in an activity
	 * instance starts an upload thread.
	 */
	private Thread postThread;

	private static final int DEFAULT_WIDTH = 600;
	private static final int DEFAULT_HEIGHT = 600;
	private String filepath = "";
	/**
	 * Holds the crop result from clipBitmap. It is shown in avatar, compressed to temp.jpg and
	 * recycled in onDestroy.
	 */
	private Bitmap bitmap = null;
	
	
	
	private int sampleSize = 1;
	EClassApplication app;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avatar_view);
		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
		de.greenrobot.event.EventBus.getDefault().register(this);
		filepath = getIntent().getStringExtra("url");
		
		save = (TextView) findViewById(R.id.save);
		avatar = (ImageView) findViewById(R.id.avatar);
		clipview = (ClipView) findViewById(R.id.clipview);
		src_pic = (ClipImageView) findViewById(R.id.src_pic);
		try{
			from = getIntent().getIntExtra("from",0);
		}catch(Exception e){
		}
		try{
			
			BitmapFactory.Options option = new BitmapFactory.Options();
			// Besides decoding, this fills option with the file's own width and height, and the
			// rotation below reads them.
			Bitmap srcBitmap= getBitMapFromPath(filepath.toString(), option);
			
			// When the file's orientation degrees are positive, the image is rotated with a
			// matrix. The unrotated bitmap is recycled only if createBitmap returned a result.
			int degrees = NetworkUtil.readPictureDegree(filepath.toString());
			if(degrees>0){
				Matrix m = new Matrix();
				m.setRotate(degrees);
				Bitmap tmpBitmap = Bitmap.createBitmap(srcBitmap,0,0,option.outWidth,option.outHeight,m,true);
				if(tmpBitmap!=null){
					srcBitmap.recycle();
					srcBitmap =tmpBitmap;
				}
			}
			clipview.setStart(ClipView.SHAPE_SQUARE);
			src_pic.setImageBitmap(srcBitmap);
		}
		catch(Exception e){
			// Any failure, such as a null path or a failed decode, is only logged and leaves the
			// crop view without an image.
			LogUtil.error(TAG,"get bitmap error");
		}
	}

	/**
	 * Decodes in two passes: the first reads only the bounds into options, and the second decodes
	 * with a sample size derived from the pixel count.
	 */
	private Bitmap getBitMapFromPath(String path, BitmapFactory.Options options) {
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		
		// Downsample images larger than about two million pixels
		if (options.outHeight * options.outWidth > 2000 * 1000) {
			// The sample size is the pixel count divided by 2,000,000, rounded up. A 4000×3000
			// image has 12,000,000 pixels and gets 6. A 1600×1200 image has 1,920,000 pixels,
			// takes the else branch and decodes at full size.
			options.inSampleSize = (int) Math.ceil(1.0f * (options.outHeight * options.outWidth) / (2000 * 1000));
		} else {
			options.inSampleSize = 1;
		}

		// Must be reset so the second decodeFile returns pixels instead of only bounds.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
	
	
	
	@Override
	protected void onDestroy() {
		try{
			// bitmap stays null until save is pressed, and the resulting exception is swallowed
			// here.
			bitmap.recycle();
		}catch(Exception e){
		}
		super.onDestroy();
		DialogUtil.cancelDialog(mLoadingDialog);
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
	
	public void buttonClick(View btn)
	{
		switch (btn.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save:
			// Blocks repeated saves. It is re-enabled only on the no-network path below.
			save.setEnabled(false);
			bitmap = src_pic.clipBitmap();
			
			// Hides the crop views and shows the clipped result in their place.
			avatar.setVisibility(View.VISIBLE);
			this.src_pic.setVisibility(View.GONE);
			clipview.setVisibility(View.GONE);
			avatar.setImageBitmap(bitmap);
			String path = (FilePaths.UPLOAD_TEMP_DIR);
			File dir = new File(path);
			if (!dir.exists() && !dir.isDirectory()) {
				dir.mkdirs();
			}
			File temppath = new File(FilePaths.UPLOAD_TEMP_DIR+"temp.jpg");
			// Only a directory at temp.jpg's path is removed. An existing file is overwritten when
			// the output stream opens.
			if(temppath.exists() && temppath.isDirectory()){
				temppath.delete();
			}
			try{
				temppath.createNewFile();
			}
			catch(Exception e){
			}
			BufferedOutputStream bos;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(temppath));
				// Uses JPEG quality 80. A write failure only prints a stack trace, and the code
				// goes on to the upload steps.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				
				bos.flush();
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The offline-login status is checked before network availability. When it is set, the
			// user is logged out and the method returns without uploading.
			if (EClassApplication.getApplication().checkOfflineStatus()) {
				ToastUtil.showNoticeToast(this, R.string.msg_online_logout);
				EClassApplication.getApplication().logout(this);
				return;
			}
			// Without a network, the crop screen is restored and save is re-enabled so the user
			// can try again.
			if(!NetworkUtil.isNetworkAvailable()){
				NetAlertEnum.NO_NET.showToast();
				avatar.setVisibility(View.GONE);
				this.src_pic.setVisibility(View.VISIBLE);
				clipview.setVisibility(View.VISIBLE);
				save.setEnabled(true);
				return;
			}
			// Request parameters passed to UrlBuilder. When from matches neither constant, no
			// userId entry is added.
			final Map map = new HashMap();

			map.put("method", "jx.user.update");
			if(from==AlbumView.FROM_ARCHIVECUT){
				map.put("userId", app.getStudentUser().getUserId());
			}else
			if(from==AlbumView.FROM_AVATARCUT){
				map.put("userId", app.getCurrentUser().getUserId());
			}
			
			map.put("key", "avatar");
			showLoadingDialog(getString(R.string.setting_avatar_editing));
			if (postThread == null) {
				postThread = new Thread(new Runnable() {

					@Override
					public void run() {
						// On this branch the toast runs on the UI thread and the dialog is closed.
						if(app.getToken()==null){
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									ToastUtil.showErrorToast(AvatarView.this, getResources().getString(R.string.info_token_fail));
								}
							});
							mHandler.obtainMessage(MSG_CANCLEDIALOG).sendToTarget();
						}else{
							String postUrl = UrlBuilder.buildUrl(map);
							// The access token is appended after the URL is built, so it is not
							// among the map parameters.
							postUrl = postUrl + "&access_token="+app.getToken();
							String result = NetworkUtil.uploadFile(postUrl, new File(temppath.getPath()));

							try {
								JSONObject jsonobj = new JSONObject(result);
								// Success requires a "return" field other than "false". Its value
								// becomes the middle avatar of the user chosen by from and is
								// passed to AvatarManager. A non-JSON result or a missing field
								// throws and becomes MSG_FAILURE.
								if (!result.equals("") && !"false".equals(jsonobj.getString("return"))) {
									if(from==AlbumView.FROM_ARCHIVECUT){
										app.getStudentUser().getAvatar().setMiddle(jsonobj.getString("return"));										
										AvatarManager.INSTANCE.updateAvatar(jsonobj.getString("return"));
									}else if(from==AlbumView.FROM_AVATARCUT){
										app.getCurrentUser().getAvatar().setMiddle(jsonobj.getString("return"));
										AvatarManager.INSTANCE.updateAvatar(jsonobj.getString("return"));
									}
									mHandler.obtainMessage(MSG_SUCCESS).sendToTarget();

								} else {
									mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
								}
							} catch (Exception e) {
								mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
							} finally {
								// Sent after either outcome, so the loading dialog is closed even
								// when neither branch above closed it.
								mHandler.obtainMessage(MSG_CANCLEDIALOG).sendToTarget();
							}
						}

					}
				});
				postThread.start();
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * Any dialog still held is cancelled before a new one is created, so the field keeps only the
	 * latest dialog.
	 */
	private void showLoadingDialog(String text){
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog = DialogUtil.createLoadingDialog(this, text);
		mLoadingDialog.show();
	}

	/**
	 * Created with the activity on the UI thread, so handleMessage runs on the main thread and can
	 * touch views for messages sent from postThread.
	 */
	Handler mHandler =new Handler(){
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				DialogUtil.cancelDialog(mLoadingDialog);
				ToastUtil.showHookToast(AvatarView.this, getResources().getString(R.string.setting_avatar_edit_success));
				try{
					// If posting the event throws, the image loader's memory and disk caches are
					// cleared and the event is posted again.
					de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.AVATAR_CHANGED));
				}
				catch(Exception e){
					ImageLoader.getInstance().clearMemoryCache();
					ImageLoader.getInstance().clearDiskCache();
					de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.AVATAR_CHANGED));
					e.printStackTrace();
				}
			
				finish();
				break;
			case MSG_FAILURE:
				DialogUtil.cancelDialog(mLoadingDialog);
				ToastUtil.showErrorToast(AvatarView.this, getResources().getString(R.string.setting_avatar_edit_fail));

				break;
			case MSG_CANCLEDIALOG:
				DialogUtil.cancelDialog(mLoadingDialog);
				break;
			default:
				break;

			}
		}
	};
	
	public void onEventMainThread(Message2 message) {
		switch (message.getWhat()) {
		
		}
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and consumes the event. Other keys return false
		// without reaching super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			this.finish();
			return true;

		}
		return false;
	}
}
