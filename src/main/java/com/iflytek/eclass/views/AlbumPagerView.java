/*
 * Full-screen pager activity that shows album images one per page and lets the user tick them into
 * the shared selection held by AlbumListModel, or remove them from a post preview. onCreate reads
 * the caller's "from", "maxnum", "preview" and index extras, picks which buttons show, copies
 * image references into the local list and builds the pager over it. buttonClick handles back,
 * select, finish and delete: select edits both each FileModel's flag and AlbumListModel.getList(),
 * and finish hands the chosen paths onward by EventBus post, activity result or a new Intent
 * depending on "from".
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageTask;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.HackyViewPager;
import com.iflytek.utilities.LocalImageFragment;
import com.iflytek.utilities.album.AlbumItem;
import com.iflytek.utilities.model.FileModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AlbumPagerView extends FragmentActivity {

	/**
	 * Intent key for the page to open first; onCreate reads it with a default of 0.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_ARRAYS = "image_arrays";
	/**
	 * Bundle key under which onSaveInstanceState stores the current pager item so onCreate can
	 * reopen that page.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";


	private final String TAG = "AlbumPagerView";
	HackyViewPager mPager;
	private int pagerPosition = 0;
	TextView indicator;
	ImageView select;
	/**
	 * Local list the pages index into; it holds the same FileModel objects as AlbumListModel, so
	 * toggling isSelected here is seen by the shared selection too.
	 */
	ArrayList<FileModel> list = new ArrayList<FileModel>();

	private Button finish;
	private Button delete;
	// 0代表默认值，1代表录音到发送，2代表别的从相册进来，3代表多张选择切头像，4代表单张切头像
	private int from;
	
	/**
	 * Selection cap from the "maxnum" extra, default 9; the select branch refuses new picks once
	 * the shared list reaches it, and the finish label shows it as the denominator.
	 */
	private int imageMaxNum;
	
	private EClassApplication app;

	/**
	 * Index of the page on screen, updated by onPageSelected and by delete; select and delete act
	 * on list.get(curPage), so it must stay a valid index.
	 */
	int curPage = 0;
	/**
	 * When equal to AlbumView.FROM_PREVIEW, the pager shows every image from
	 * AlbumListModel.getAllImageData() instead of only the current selection.
	 */
	private int preview = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_detail_pager);
		// Registration is undone in onDestroy so the bus does not keep a finished activity.
		EventBus.getDefault().register(this);
		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

		
		from = getIntent().getIntExtra("from", 0);
		imageMaxNum = getIntent().getIntExtra("maxnum", 9);
		preview = getIntent().getIntExtra("preview", -1);
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		select = (ImageView) findViewById(R.id.select);
		finish = (Button) findViewById(R.id.finish);
		delete = (Button) findViewById(R.id.delete);
		// These values show the select checkbox and the finish button. FROM_POSTVIEW shows delete
		// instead. Any other value keeps the layout's own visibility and is only logged.
		if (from == AlbumView.FROM_AVATARCUT || from == AlbumView.FROM_ARCHIVECUT
				|| from == AlbumView.FROM_SENDCAM || from == AlbumView.FROM_INPUT
				|| from == AlbumView.FROM_INPUT_DETAIL || from == AlbumView.FROM_HOMEWORK
				|| from == AlbumView.FROM_AUDIORECORD || from == AlbumView.FROM_HOMEWORK_CARD) {
			select.setVisibility(View.VISIBLE);
			finish.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
		} else if (from == AlbumView.FROM_POSTVIEW) {
			select.setVisibility(View.GONE);
			finish.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
		} else {
			LogUtil.error(TAG, "oncreate from error");
		}

		/*
		 * 注意,在预览的时候,要预览列表上所有图片,不是选中的图片
		 */
		if (preview == AlbumView.FROM_PREVIEW) {
			if (AlbumListModel.getAllImageData() != null)
				list.addAll(AlbumListModel.getAllImageData());
		} else {
			if (AlbumListModel.getList() != null)
				list.addAll(AlbumListModel.getList());
		}

		mPager = (HackyViewPager) findViewById(R.id.pager);
		 ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), list);
		mPager.setAdapter(pagerAdapter);

		indicator = (TextView) findViewById(R.id.indicator);

		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
				.getAdapter().getCount());
		indicator.setText(text);
		// 更新下标
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Indicator uses a 1-based page number, so position 0 of 5 reads as page 1 of 5;
				// the checkbox image is then resynced to the new page's selected flag.
				CharSequence text = getString(R.string.viewpager_indicator,
						position + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
				// 滑动到下一页 更换掉复选框的状态
				curPage = position;
				if (list.get(curPage).isSelected()) {
					select.setImageResource(R.drawable.send_hook_selected);
				} else {
					select.setImageResource(R.drawable.send_hook_normal);
				}
			}

		});
		// A saved position wins over the intent index, so recreating the activity reopens the page
		// the user was on.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		curPage = pagerPosition;
		mPager.setCurrentItem(pagerPosition);
		// 更换复选框状态
		if (list != null) {
			if (list.get(curPage).isSelected()) {
				select.setImageResource(R.drawable.send_hook_selected);
			} else {
				select.setImageResource(R.drawable.send_hook_normal);
			}
		}
		// Sets the finish label to the current selection count, or disables it when nothing is
		// selected.
		updateCompleteBtn();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Empty subscriber; greenrobot EventBus rejects register() for a class with no onEvent
	 * methods, so this keeps the call in onCreate valid.
	 */
	public void onEventMainThread(MessageTask message) {

	}

	/**
	 * State pager adapter over a file list; it keeps fragments only for nearby pages and rebuilds
	 * others from their path.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<FileModel> fileList;

		public ImagePagerAdapter(FragmentManager fm,
				ArrayList<FileModel> fList) {
			super(fm);
			this.fileList = fList;
		}

		@Override
		public int getCount() {
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// If the lookup throws, the stack trace is printed and a fragment is still built with
			// the initial path value.
			String url = "";
			try {
				url = fileList.get(position).getPath();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return LocalImageFragment.newInstance(url);
		}

	}

	public void buttonClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.back:
			// For a post preview, back returns the paths of selected items in the shared list as
			// "urls" and posts ALBUM_PICK_FINISHED before closing.
			if (from == AlbumView.FROM_POSTVIEW) {
				Intent intent = new Intent();
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : AlbumListModel.getList()) {
					if (fileModel.isSelected())
						urls.add(fileModel.getPath());
				}
				intent.putExtra("urls", urls);
				setResult(RESULT_OK, intent);
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				finish();
			} else {
				finish();
			}
			break;
		// 复选框按钮
		case R.id.select:
			// Toggle: a ticked page is unticked and dropped from the shared list (by equals), and
			// finish stays enabled only while some shared item is still selected.
			if (list.get(curPage).isSelected()) {
				// 点了之后就是不选中
				list.get(curPage).setSelected(false);
				AlbumListModel.getList().remove(list.get(curPage));
				select.setImageResource(R.drawable.send_hook_normal);
				int count = 0;
				for (FileModel fileModel : AlbumListModel.getList())
					if (fileModel.isSelected())
						count++;
				if (count == 0)
					finish.setEnabled(false);
				else
					finish.setEnabled(true);
			} else {
				// 判断是否已经超过了最大个数
				if (AlbumListModel.getList() != null && AlbumListModel.getList().size() == imageMaxNum) {
					ToastUtil.showNoticeToast(AlbumPagerView.this, getResources().getString(R.string.send_select_toast, imageMaxNum));
					break;
				}
				list.get(curPage).setSelected(true);
				select.setImageResource(R.drawable.send_hook_selected);
				int count = 0;
				// Walks every local item and adds any selected one not yet in the shared list; the
				// cast means items arriving here must be AlbumItem instances.
				for (FileModel fileModel : list) {
					if (fileModel.isSelected()) {
						if (!AlbumListModel.getList().contains(fileModel))
							AlbumListModel.getList().add((AlbumItem) fileModel);
						count++;
					}
				}
				if (count == 0)
					finish.setEnabled(false);
				else
					finish.setEnabled(true);
			}
			updateCompleteBtn();
			break;
		// 完成按钮
		case R.id.finish:
			// With nothing selected, finish simply closes without posting any event or result.
			if (AlbumListModel.getList() == null
					|| AlbumListModel.getList().size() == 0) {
				finish();
				break;
			}
			// Avatar and archive crops take one path: the loop leaves ad holding the last entry of
			// the shared list, which is the pick when only one is selected.
			if (from == AlbumView.FROM_AVATARCUT) {
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				Intent intent = new Intent(AlbumPagerView.this,
						AvatarView.class);
				String ad = "";
				for (FileModel fileModel : AlbumListModel.getList()) {
					ad = fileModel.getPath();
				}
				intent.putExtra("from", from);
				intent.putExtra("url", ad);
				startActivity(intent);
				finish();
			} else if (from == AlbumView.FROM_ARCHIVECUT) {
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				Intent intent = new Intent(AlbumPagerView.this,
						AvatarView.class);
				String ad = "";
				for (FileModel fileModel : AlbumListModel.getList()) {
					ad = fileModel.getPath();
				}
				intent.putExtra("url", ad);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
			} else if (from == AlbumView.FROM_POSTVIEW) {
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				Intent intent = new Intent();
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : AlbumListModel.getList())
					if (fileModel.isSelected())
						urls.add(fileModel.getPath());
				intent.putExtra("urls", urls);
				intent.putExtra("from", from);
				setResult(RESULT_OK, intent);
				finish();
			} else if (from == AlbumView.FROM_INPUT) {
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : AlbumListModel.getList()) {
					if (fileModel.isSelected())
						urls.add(fileModel.getPath());
				}
				EventBus.getDefault().post(new Message2(MessageCodes.INPUT_IMAGES_SELECTED, urls));
				finish();
			} else if (from == AlbumView.FROM_INPUT_TAG) {
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : AlbumListModel.getList()) {
					if (fileModel.isSelected())
						urls.add(fileModel.getPath());
				}
				EventBus.getDefault().post(new Message2(MessageCodes.COMMENT_BOX_IMAGES_SELECTED, urls));
				finish();
			} else if (from == AlbumView.FROM_INPUT_DETAIL) {
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : AlbumListModel.getList()) {
					if (fileModel.isSelected())
						urls.add(fileModel.getPath());
				}
				EventBus.getDefault().post(new Message2(MessageCodes.DETAIL_INPUT_IMAGES_SELECTED, urls));
				finish();
			} else if (from == AlbumView.FROM_HOMEWORK) {
				Intent intent = new Intent(AlbumPagerView.this,
						HomeworkArrangeView.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : AlbumListModel.getList()) {
					if (fileModel.isSelected())
						urls.add(fileModel.getPath());
				}
				intent.putStringArrayListExtra("urls", urls);
				intent.putExtra("from_type", "from_album");
				startActivity(intent);
			} else if (from == AlbumView.FROM_HOMEWORK_COMMIT) {
				Intent intent = new Intent(AlbumPagerView.this,
						HomeworkCommitView.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : AlbumListModel.getList()) {
					if (fileModel.isSelected())
						urls.add(fileModel.getPath());
				}
				intent.putStringArrayListExtra("urls", urls);
				intent.putExtra("from_type", "from_album");
				startActivity(intent);
			} else if (from == AlbumView.FROM_SEND_NOTICE) {//发送通知
				commonStartActivity(HomepageSendNoticeActivity.class);
			} else if (from == AlbumView.FROM_SEND_SHARE) {//发送分享
				commonStartActivity(HomepageSendShareActivity.class);
			} else if (from == AlbumView.FROM_ADD_GROWTH) {//家校成长记
				commonStartActivity(AddGrowthView.class);
			} else if (from == AlbumView.FROM_AUDIORECORD) {
				toAudioRecord();
			} else if (from == AlbumView.FROM_HOMEWORK_CARD) {//作业卡
				toHomeworkCard();
			} 
					
			break;
		// 多选状态下的删除按钮
		case R.id.delete:
			try {
				if (list.get(curPage) != null)
					list.get(curPage).setSelected(false);
				list.remove(curPage);
				if (list.size() == 0) {
					Intent i = new Intent();
					ArrayList<String> urls = new ArrayList<String>();
					i.putExtra("urls", urls);
					setResult(RESULT_OK, i);
					finish();
				}
				// Clamps after removing the last page: with 3 pages on index 2, the list drops to
				// 2 and curPage becomes 1, so the indicator reads 2 of 2.
				if (curPage >= list.size())
					curPage = curPage - 1;
				
				// A fresh adapter replaces the old one so the pager drops fragments for removed
				// pages; the catch below ignores any failure in this sequence.
				ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(
						getSupportFragmentManager(), list);
				mPager.setAdapter(pagerAdapter);
				CharSequence text = getString(R.string.viewpager_indicator,
						curPage + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
				mPager.setCurrentItem(curPage);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Back key is consumed; in a post preview it returns every path still in the local list,
	 * including unticked ones, while other keys return false for default handling.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			flag = true;
			if (from == AlbumView.FROM_POSTVIEW) {
				EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
				Intent intent = new Intent();
				ArrayList<String> urls = new ArrayList<String>();
				for (FileModel fileModel : list)
					urls.add(fileModel.getPath());
				intent.putExtra("urls", urls);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				finish();
			}

		}
		return flag;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the pager's actual item, which onCreate restores as pagerPosition.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}
	
	/**
	 * Shared hand-off for notice, share and growth screens: posts ALBUM_PICK_FINISHED, passes
	 * selected paths as "urls" with from_type "from_album" to the target, reusing it via
	 * CLEAR_TOP, then closes.
	 */
	private <T> void commonStartActivity(Class<T> cls) {
		EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
		ArrayList<String> urls = new ArrayList<String>();
		for (FileModel fileModel : AlbumListModel.getList()) {
			if (fileModel.isSelected())
				urls.add(fileModel.getPath());
		}
		Intent intent = new Intent(AlbumPagerView.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putStringArrayListExtra("urls", urls);
		intent.putExtra("from_type", "from_album");
		startActivity(intent);
		finish();
	}
	
	/**
	 * Audio record takes a single path: the last entry in the shared list, sent with
	 * RECORD_PHOTO_SELECTED.
	 */
	private void toAudioRecord(){
		EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED));
		String url = "";
		for (FileModel fileModel : AlbumListModel.getList()) {
			url=fileModel.getPath();
		}
		EventBus.getDefault().post(new Message2(MessageCodes.RECORD_PHOTO_SELECTED, url));
		finish();
	}
	
	/**
	 * Homework card gets its selected paths attached to the ALBUM_PICK_FINISHED message itself
	 * rather than a separate code.
	 */
	private void toHomeworkCard(){
		ArrayList<String> urls = new ArrayList<String>();
		for (FileModel fileModel : AlbumListModel.getList()) {
			if (fileModel.isSelected())
				urls.add(fileModel.getPath());
		}
		EventBus.getDefault().post(new Message2(MessageCodes.ALBUM_PICK_FINISHED, urls));
		finish();
	}
	
	/**
	 * With 3 selected and a cap of 9 the label reads 完成(3/9); with none it reads 完成 and is
	 * disabled, but this method never re-enables it, which is left to the select branch.
	 */
	private void updateCompleteBtn() {
		if (AlbumListModel.getList() != null
				&& AlbumListModel.getList().size() > 0) {
			finish.setText(String.format("完成(%d/%d)", AlbumListModel.getList()
					.size(), imageMaxNum));
		} else {
			finish.setText("完成");
			finish.setEnabled(false);
		}
	}

}
