/*
 * Lets the user pick up to maxNum images from the device albums, or take a new photo, and hands
 * the chosen paths to the screen that opened it, which is identified by the "from" extra. onCreate
 * resets the shared selection in AlbumListModel and then posts LOAD_ALBUM_IMAGES on EventBus.
 * onEventAsync loads the images off the main thread and posts ALBUM_IMAGES_LOADED, and
 * onEventMainThread puts them into the grid. Taps go through itemSelectedChanged, which keeps each
 * AlbumItem's selected flag and the AlbumListModel list in step. next routes the result by caller
 * mode as a result Intent, an EventBus message or a new activity.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.AlbumGridAdapter;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageTask;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.StorageUtil;
import com.iflytek.utilities.album.AlbumItem;
import com.iflytek.utilities.album.AlbumLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumView extends InsideActivity {

	private final String TAG = "AlbumView";
	private GridView gridview = null;
	private AlbumGridAdapter adapter = null;
	/**
	 * Backs the grid adapter; once loading finishes, index 0 holds a placeholder item and the rest
	 * are album images.
	 */
	private ArrayList<AlbumItem> imageList = new ArrayList<AlbumItem>();
	private Button previewButton = null;
	private Button finishButton = null;
	/**
	 * Upper bound on selections; onCreate reads it from the MAXNUM extra and forces it to 1 for
	 * the audio-record, avatar-cut and archive-cut modes.
	 */
	private int maxNum = 9;
	/**
	 * Caller modes, passed in the FROM extra; they decide how many images may be picked and where
	 * next sends the result.
	 */
	public static final int FROM_AUDIORECORD = 1;
	public static final int FROM_POSTVIEW = 2;
	public static final int FROM_AVATARCUT = 3;
	public static final int FROM_ARCHIVECUT = 4;
	public static final int FROM_INPUT = 5;
	public static final int FROM_INPUT_DETAIL = 6;
	public static final int FROM_INPUT_TAG = 13;
	public static final int FROM_HOMEWORK = 7;
	public static final int FROM_HOMEWORK_COMMIT = 8;
	public static final int FROM_HOMEWORK_CARD = 9;
	public static final int FROM_SEND_NOTICE = 10;
	public static final int FROM_SEND_SHARE = 11;
	public static final int FROM_ADD_GROWTH = 12;
	public static final int FROM_SENDCAM = 0;
	public static final int FROM_PREVIEW = 14;
	public static final String FROM = "from";
	public static final String MAXNUM = "maxnum";
	public static final String PREVIEW = "preview";
	/**
	 * Stays FROM_SENDCAM when the FROM extra is absent.
	 */
	private int from = FROM_SENDCAM;
	/**
	 * Request code for the camera Intent; onActivityResult handles only this code.
	 */
	public static final int PHOTO_REQUEST_CAMERA = 1;
	public static final int PHOTO_REQUEST_GALLERY = 2;
	public static final int PHOTO_REQUEST_CUT = 3;
	public static final int CALL_CAMERAUTIL = 4;
	private EClassApplication app;

	/**
	 * Syncs the two bottom buttons with the selection count. With nothing selected both are
	 * disabled and the finish label is plain. Otherwise the label shows count over limit, so 3
	 * selected with maxNum 9 gives the label followed by "(3/9)".
	 */
	private void hasImageData() {
		if (AlbumListModel.getList().size() == 0) {
			finishButton.setText(getResources().getString(R.string.send_finish));
			previewButton.setEnabled(false);
			finishButton.setEnabled(false);
		} else {
			previewButton.setEnabled(true);
			finishButton.setEnabled(true);
			finishButton.setText(getResources().getString(
					R.string.send_finish)
					+ "(" + AlbumListModel.getList().size() + "/" + maxNum + ")");
		}
	}

	public void ClearSelectedNum() {
		AlbumListModel.getList().clear();
	}

	public void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			if (from == FROM_SENDCAM) {
				String url = "";
				// For album picks next gets from 0, so its multi-select branches read
				// AlbumListModel instead of the url argument.
				next(url,0);
			} else if (from == FROM_AUDIORECORD) {
				String url = "";
				// url ends as the path of the last selected item; in this mode maxNum is 1, so
				// that is the only selection, and next returns it to the caller.
				for (AlbumItem i : AlbumListModel.getList()) {
					url = i.getPath();
				}
				next(url,0);
			} else if (from == FROM_INPUT) {
				String url = "";
				next(url,0);
			} else if (from == FROM_INPUT_DETAIL) {
				String url = "";
				next(url,0);
			} else if (from == FROM_INPUT_TAG) {
				String url = "";
				next(url,0);
			} else if (from == FROM_AVATARCUT) {
				String url = "";
				for (AlbumItem i : AlbumListModel.getList()) {
					url = i.getPath();
				}
				next(url,0);
			} else if (from == FROM_ARCHIVECUT) {
				String url = "";
				for (AlbumItem i : AlbumListModel.getList()) {
					url = i.getPath();
				}
				next(url,0);
			} else if (from == FROM_HOMEWORK) {
				String url = "";
				for (AlbumItem i : AlbumListModel.getList()) {
					url = i.getPath();
				}
				next(url,0);
			} else if (from == FROM_HOMEWORK_COMMIT) {
				String url = "";
				for (AlbumItem i : AlbumListModel.getList()) {
					url = i.getPath();
				}
				next(url,0);
			} else if(from == FROM_HOMEWORK_CARD){
				String url = "";
				next(url,0);
			} else if(from == FROM_SEND_NOTICE){
				String url = "";
				next(url,0);
			} else if(from == FROM_SEND_SHARE){
				String url = "";
				next(url,0);
			} else if(from == FROM_ADD_GROWTH){
				String url = "";
				next(url,0);
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.preview:
			// Passing -1 opens the pager without the PREVIEW extra, starting at index 0.
			previewImpl(0, -1);
			break;
		}
	}

	/**
	 * Path the camera is told to write to; set by callCamera and read back from preferences when
	 * the photo returns.
	 */
	String tempFilePath = "";

	public void callCamera() {
		tempFilePath = FilePaths.CACHE_IMAGE_DIR + System.currentTimeMillis()
				+ ".jpg";
		// Committed to preferences so the path outlives this instance; onActivityResult reads it
		// from there rather than from the field.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("AlbumViewPath", tempFilePath).commit();
		File file = new File(tempFilePath);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
	}

	@Override
	public void finish() {
		// next and both ALBUM_PICK_FINISHED handlers can end the activity; the isFinishing check
		// turns a second call into a no-op.
		if (!isFinishing()) {
			super.finish();
		}
	}

	/**
	 * A position of -1 skips the toggle and only refreshes the buttons, as onResume uses it. view
	 * is a child of the cell's RelativeLayout, whose mask and select images show the checked
	 * state.
	 */
	public void itemSelectedChanged(int position, View view) {
		if (position != -1) {
			if (imageList.get(position).isSelected()) {
				imageList.get(position).setSelected(false);
				((ImageView) ((RelativeLayout) view.getParent())
						.findViewById(R.id.mask)).setVisibility(View.GONE);
				((ImageView) ((RelativeLayout) view.getParent())
						.findViewById(R.id.select))
						.setBackgroundResource(R.drawable.send_hook_normal);
				// Removing the item here keeps AlbumListModel equal to the set of items whose flag
				// is true.
				AlbumListModel.getList().remove(imageList.get(position));
			} else {
				if (AlbumListModel.getList().size() < maxNum) {
					imageList.get(position).setSelected(true);
					((ImageView) ((RelativeLayout) view.getParent())
							.findViewById(R.id.mask))
							.setVisibility(View.VISIBLE);
					((ImageView) ((RelativeLayout) view.getParent())
							.findViewById(R.id.select))
							.setBackgroundResource(R.drawable.send_hook_selected);
					AlbumListModel.getList().add(imageList.get(position));
				} else {
					// In the single-pick modes a tap at the limit replaces the selection. The old
					// item is unflagged, the list is cleared and the new item added, and the
					// adapter redraws so the old cell loses its mark.
					if (from == FROM_AVATARCUT || from == FROM_AUDIORECORD
							|| from == FROM_ARCHIVECUT) {
						AlbumListModel.getList().get(0).setSelected(false);
						AlbumListModel.getList().clear();
						imageList.get(position).setSelected(true);
						adapter.notifyDataSetChanged();
						AlbumListModel.getList().add(imageList.get(position));
					} else {
						// In multi-pick modes a tap at the limit changes nothing and shows a toast
						// naming maxNum.
						ToastUtil.showNoticeToast(
								this,
								getResources().getString(
										R.string.send_select_toast, maxNum));
					}
				}
			}
		}
		hasImageData();
	}

	/**
	 * this.from picks the destination. resultUrl is used when from is nonzero (a camera capture)
	 * and in the audio-record mode; with from 0 the selection is read from AlbumListModel.
	 */
	public void next(String resultUrl,int from) {
		// Returns the single path as the "url" extra with RESULT_OK.
		if (this.from == FROM_AUDIORECORD) {
			Intent i = new Intent();
			i.putExtra("url", resultUrl);
			AlbumView.this.setResult(Activity.RESULT_OK, i);
			finish();
		} else if (this.from == FROM_AVATARCUT) {
			// Avatar and archive cuts pass the path and mode on to AvatarView, and this screen
			// closes.
			Intent i = new Intent(this, AvatarView.class);
			i.putExtra(FROM, this.from);
			i.putExtra("url", resultUrl);
			startActivity(i);
			finish();
		} else if (this.from == FROM_ARCHIVECUT) {
			Intent i = new Intent(this, AvatarView.class);
			i.putExtra(FROM, this.from);
			i.putExtra("url", resultUrl);
			startActivity(i);
			finish();
		} else if (this.from == FROM_INPUT) {
			// The three input modes post on EventBus instead of setting a result, each with its
			// own message code, and send only items still flagged selected.
			if (from == 0) {
				ArrayList<String> urls = new ArrayList<String>();
				for (AlbumItem i : AlbumListModel.getList()) {
					if (i.isSelected())
						urls.add(i.getPath());
				}
				EventBus.getDefault().post(new Message2(MessageCodes.INPUT_IMAGES_SELECTED, urls));
				finish();
			}else{
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(resultUrl);
				EventBus.getDefault().post(new Message2(MessageCodes.INPUT_IMAGES_SELECTED, urls));
				finish();
			}
		} else if (this.from == FROM_INPUT_TAG) {
			if (from == 0) {
				ArrayList<String> urls = new ArrayList<String>();
				for (AlbumItem i : AlbumListModel.getList()) {
					if (i.isSelected())
						urls.add(i.getPath());
				}
				EventBus.getDefault().post(new Message2(MessageCodes.COMMENT_BOX_IMAGES_SELECTED, urls));
				finish();
			}else{
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(resultUrl);
				EventBus.getDefault().post(new Message2(MessageCodes.COMMENT_BOX_IMAGES_SELECTED, urls));
				finish();
			}
		} else if (this.from == FROM_INPUT_DETAIL) {
			if (from == 0) {
				ArrayList<String> urls = new ArrayList<String>();
				for (AlbumItem i : AlbumListModel.getList()) {
					if (i.isSelected())
						urls.add(i.getPath());
				}
				EventBus.getDefault().post(new Message2(MessageCodes.DETAIL_INPUT_IMAGES_SELECTED, urls));
				finish();
			}else{
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(resultUrl);
				EventBus.getDefault().post(new Message2(MessageCodes.DETAIL_INPUT_IMAGES_SELECTED, urls));
				finish();
			}
		} else if (this.from == FROM_HOMEWORK
				|| this.from == FROM_HOMEWORK_COMMIT) {
			// Both homework modes return result code 30 with "urls" and a "from_type" of
			// from_album or from_camera; every item in AlbumListModel is sent.
			if (from == 0) {
				Intent i = new Intent();
				ArrayList<String> list = new ArrayList<String>();
				for (AlbumItem model : AlbumListModel.getList()) {
					list.add(model.getPath());
				}
				i.putStringArrayListExtra("urls", list);
				i.putExtra("from_type", "from_album");
				AlbumView.this.setResult(30, i);
				finish();
			} else {
				Intent i = new Intent();
				ArrayList<String> list = new ArrayList<String>();
				list.add(resultUrl);
				i.putStringArrayListExtra("urls", list);
				i.putExtra("from_type", "from_camera");
				AlbumView.this.setResult(30, i);
				finish();
			}
		} else if (this.from == FROM_HOMEWORK_CARD) {
			if (from == 0) {
				Intent i = new Intent();
				ArrayList<String> list = new ArrayList<String>();
				for (AlbumItem model : AlbumListModel.getList()) {
					list.add(model.getPath());
				}
				i.putStringArrayListExtra("urls", list);
				AlbumView.this.setResult(RESULT_OK, i);
				finish();
			} else {
				Intent i = new Intent();
				ArrayList<String> list = new ArrayList<String>();
				list.add(resultUrl);
				i.putStringArrayListExtra("urls", list);
				AlbumView.this.setResult(RESULT_OK, i);
				finish();
			}
		} else if (this.from == FROM_SEND_NOTICE) {
			commonStartActivity(from,HomepageSendNoticeActivity.class,resultUrl);
		} else if (this.from == FROM_SEND_SHARE) {
			commonStartActivity(from,HomepageSendShareActivity.class,resultUrl);
		} else if (this.from == FROM_ADD_GROWTH) {
			commonStartActivity(from,AddGrowthView.class,resultUrl);
		}
	}
	
    /**
     * Starts cls with FLAG_ACTIVITY_CLEAR_TOP and the same "urls" and "from_type" extras as the
     * homework branch, then closes this screen. With from 0 it sends the whole selection,
     * otherwise only the captured path.
     */
    public <T> void commonStartActivity(int from, Class<T> cls, String resultUrl){
    	if (from == 0) {
			Intent i = new Intent(this, cls);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ArrayList<String> list = new ArrayList<String>();
			for (AlbumItem model : AlbumListModel.getList()) {
				list.add(model.getPath());
			}
			i.putStringArrayListExtra("urls", list);
			i.putExtra("from_type", "from_album");
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent(this, cls);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ArrayList<String> list = new ArrayList<String>();
			list.add(resultUrl);
			i.putStringArrayListExtra("urls", list);
			i.putExtra("from_type", "from_camera");
			startActivity(i);
			finish();
		}
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_view);
		// Registration must come before the post at the end of onCreate, or LOAD_ALBUM_IMAGES has
		// no subscriber here.
		EventBus.getDefault().register(this);
		app = (EClassApplication) this.getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

		// The camera writes into this cache directory, so it is created up front when missing.
		File file = new File(FilePaths.CACHE_IMAGE_DIR);
		if (!file.exists()) {
			if (!file.isDirectory()) {
				file.mkdirs();
			}
		}

		try {
			maxNum = this.getIntent().getIntExtra(MAXNUM, 9);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			from = this.getIntent().getIntExtra(FROM, FROM_SENDCAM);
			// These modes accept exactly one image, whatever MAXNUM says.
			if (from == FROM_AUDIORECORD || from == FROM_AVATARCUT
					|| from == FROM_ARCHIVECUT) {
				maxNum = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Replacing the shared static selection starts each visit with nothing selected.
		AlbumListModel.setList(new ArrayList<AlbumItem>());
		gridview = (GridView) findViewById(R.id.gridview);
		previewButton = (Button) findViewById(R.id.preview);
		finishButton = (Button) findViewById(R.id.finish);

		adapter = new AlbumGridAdapter(imageList, this);
		gridview.setAdapter(adapter);
		// Storage and the loader are prepared before the load message is posted, since the async
		// handler calls AlbumLoader.
		StorageUtil.prepare();
		AlbumLoader.init(this);
		EventBus.getDefault().post(new MessageTask(MessageCodes.LOAD_ALBUM_IMAGES));
	}

	public void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus runs onEventAsync handlers on a background thread, so the media scan does not block
	 * the UI; the result comes back as ALBUM_IMAGES_LOADED.
	 */
	public void onEventAsync(MessageTask msg) {
		switch (msg.getWhat()) {
		case MessageCodes.LOAD_ALBUM_IMAGES:
			Map<Integer, List<ArrayList<AlbumItem>>> dirPhotos = AlbumLoader
					.getDirectoryImages(this);
			List<ArrayList<AlbumItem>> item = new ArrayList<ArrayList<AlbumItem>>();
			// Each pass overwrites item, so only the list from the last entry in the map's
			// iteration order is sent.
			for (Map.Entry<Integer, List<ArrayList<AlbumItem>>> entry : dirPhotos
					.entrySet()) {
				item = entry.getValue();
			}
			EventBus.getDefault().post(new MessageTask(MessageCodes.ALBUM_IMAGES_LOADED, item));
			break;
		}
	}

	/**
	 * Runs on the UI thread, where the adapter's backing list may be changed.
	 */
	public void onEventMainThread(MessageTask msg) {
		switch (msg.getWhat()) {
		case MessageCodes.ALBUM_IMAGES_LOADED:
			List<ArrayList<AlbumItem>> item = (List<ArrayList<AlbumItem>>) msg
					.getObj();
			for (ArrayList<AlbumItem> items : item) {
				imageList.addAll(items);
			}
			if (imageList.size() > 0) {
				// Leading items with a null path are dropped; the loop stops at the first item
				// that has a path.
				while (imageList.get(0).getPath() == null) {
					imageList.remove(0);
				}
			}
			// Called before the placeholder is inserted at index 0.
			AlbumListModel.setAllImageData(imageList);
			// first grid cell is a placeholder item
			imageList.add(0, new AlbumItem());
			adapter.notifyDataSetChanged();
			break;
		case MessageCodes.ALBUM_PICK_FINISHED:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * For the homework-card mode a finished pick returns the current selection through next with
	 * from 0; other modes just close.
	 */
	public void onEventMainThread(Message2 msg) {
		switch (msg.getWhat()) {
		case MessageCodes.ALBUM_PICK_FINISHED:
			if(from == FROM_HOMEWORK_CARD){
				next("",0);
			}else{
				AlbumView.this.finish();
			}
			break;
		}
	}

	/**
	 * Back closes the screen and consumes the key; other keys return false.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			AlbumView.this.finish();
			return true;
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
		// Entries no longer flagged selected are removed. i advances only when nothing was
		// removed, because a removal shifts the next entry into slot i. For example, flags
		// [true,false,false,true] leave two entries, after which the buttons are refreshed.
		int i = 0;
		while (i < AlbumListModel.getList().size()) {
			if (!AlbumListModel.getList().get(i).isSelected()) {
				AlbumListModel.getList().remove(i);
				continue;
			}
			i++;
		}
		itemSelectedChanged(-1, null);
	}

	/**
	 * A from of -1 sends no PREVIEW extra; any other value marks the pager as FROM_PREVIEW. The
	 * caller mode and maxNum are passed along.
	 */
	public void previewImpl(int index, int from) {
		Intent i = new Intent(AlbumView.this, AlbumPagerView.class);
		i.putExtra(FROM, this.from);
		i.putExtra(MAXNUM, maxNum);
		if (from != -1) {
			i.putExtra(PREVIEW, FROM_PREVIEW);
		}
		i.putExtra("image_index", index);
		startActivity(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored entirely, including the super call.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case PHOTO_REQUEST_CAMERA:
				// use the saved capture path, or fall back to the newest image in the media store
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						String path = "";
						// Reads the value callCamera committed, not the field.
						tempFilePath = PreferenceManager
								.getDefaultSharedPreferences(AlbumView.this)
								.getString("AlbumViewPath", "");
						// A non-empty file means the camera wrote to the requested path; the scan
						// broadcast adds it to the media store.
						if (new File(tempFilePath).length() != 0) {
							path = tempFilePath;
							Intent intent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							intent.setData(Uri.parse("file://" + path));
							sendBroadcast(intent);
						} else {
							// Sorted by DATE_MODIFIED descending, so the first row is the newest
							// image.
							Cursor c = getContentResolver()
									.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											null,
											null,
											null,
											MediaStore.Images.ImageColumns.DATE_MODIFIED
													+ " desc");
							if (c != null && c.moveToNext()) {
								int dataIndex = c
										.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
								String data = c.getString(dataIndex);
								path = data;
								Intent intent = new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
								intent.setData(Uri.parse("file://" + path));
								sendBroadcast(intent);
							} else {
								path = "";
							}
							if (c != null) {
								c.close();
							}
							// When no file was found, the error is logged, the screen closes and
							// path is cleared so next is not called.
							if (new File(path).length() == 0) {
								LogUtil.error(TAG, "onActivityResult get photo error");
								AlbumView.this.finish();
								path = "";
							}
						}
						if (path != null && path.length() > 0) {
							String url = path;
							// from 1 tells next to send this single path rather than the album
							// selection.
							next(url,1);
						}
					}
				});
				// run() executes the body on the calling thread, so the sleep, the query and next
				// all finish before this method returns.
				t.run();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
