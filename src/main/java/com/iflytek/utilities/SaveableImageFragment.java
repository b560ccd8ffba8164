/*
 * Shows one full-size image and, when allowed, saves it to the download folder. onCreate reads the
 * newInstance arguments, so canSave is known when onCreateView decides whether to add the
 * long-press listener. onActivityCreated displays the image with a SaveImageLoadListener in
 * display mode. A long press opens menuDialog, whose save option calls saveImage. saveImage loads
 * the image again with a SaveImageLoadListener in save mode, which writes the file and reports the
 * result in a toast.
 */
package com.iflytek.utilities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SaveableImageFragment extends Fragment {
	/**
	 * These keys are shared by newInstance and onCreate(). They are not final, so a change here changes
	 * both.
	 */
	public static String URL_KEY = "url";
	public static String CAN_SAVE_KEY = "cansave";
	public static String ATTACH_ID_KEY = "attachid";
	/**
	 * -1 leaves the saved file name without a prefix. Any other value is used as a prefix,
	 * including the 0 that getInt gives for a missing key.
	 */
	private int attachId;
	private String imageUrl;

	private ImageView imageView;

	ProgressBar progressBar;

	PhotoViewAttacher photoViewAttacher;

	/**
	 * Shared with the option listeners, which close it through DialogUtil.
	 */
	Dialog menuDialog;

	private boolean canSave = false;

	public static SaveableImageFragment newInstance(final String url, boolean canSave, int attachId) {
		final SaveableImageFragment f = new SaveableImageFragment();

		final Bundle args = new Bundle();
		args.putString(URL_KEY, url);
		args.putBoolean(CAN_SAVE_KEY, canSave);
		args.putInt(ATTACH_ID_KEY, attachId);
		f.setArguments(args);

		return f;
	}

	void showMenuDialog() {
		// The current dialog, null on the first call, goes to cancelDialog before a fresh one
		// replaces it.
		DialogUtil.cancelDialog(menuDialog);
		menuDialog = DialogUtil.createMenuDialog(this.getActivity(),
				"保存",
				"取消",
				new SaveOptionClickListener(this),
				new CancelOptionClickListener(this),
				new DialogCancelListener(this));
		menuDialog.show();
	}

	final void saveImage() {
		String downloadRelDir = FilePaths.DOWNLOAD_IMAGE_REL_DIR;
		// Attach id plus the URL's last path segment: attachId 42 with a URL ending in "/a.jpg"
		// gives "42a.jpg", and -1 gives "a.jpg". A URL with no slash is used whole, since
		// lastIndexOf then returns -1.
		String fileName = ((attachId == -1) ? "" : (attachId+"")) + imageUrl.substring(imageUrl.lastIndexOf("/")+1);
		File dirFile = new File(FilePaths.DOWNLOAD_IMAGE_DIR);
		if (!dirFile.exists() && !dirFile.isDirectory())
		{
			// mkdir creates only the last directory level and returns false without creating
			// anything if a parent is missing.
			dirFile.mkdir();
		}
		File saveFile = new File(dirFile, fileName);
		// An existing file is not downloaded again, and the user gets the same saved-path toast as
		// after a fresh save.
		if (!saveFile.exists() || !saveFile.isFile())
			ImageLoader.getInstance().loadImage(imageUrl, new SaveImageLoadListener(this, saveFile, downloadRelDir));
		else
			Toast.makeText(this.getActivity(), "图片已保存至" + downloadRelDir, Toast.LENGTH_LONG).show();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		this.imageView = (ImageView) v.findViewById(R.id.image);
		photoViewAttacher = new PhotoViewAttacher(imageView);
		photoViewAttacher.setOnViewTapListener(new SaveableImageViewTapListener(this));
		photoViewAttacher.setOnPhotoTapListener(new SaveableImagePhotoTapListener(SaveableImageFragment.this));
		if (canSave) {
			photoViewAttacher.setOnLongClickListener(new SaveImageLongClickListener(SaveableImageFragment.this));
		}
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = this.getArguments();
		if (args != null) {
			this.imageUrl = args.getString(URL_KEY);
			this.canSave = args.getBoolean(CAN_SAVE_KEY);
			this.attachId = args.getInt(ATTACH_ID_KEY);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageLoader.getInstance().displayImage(imageUrl, imageView,  ((EClassApplication) this.getActivity().getApplicationContext()).getOptionsForOriginal(),
				new SaveImageLoadListener(this));
	}
}
