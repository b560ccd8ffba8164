/*
 * Full-screen viewer for an image path passed in through the arguments. newInstance stores the
 * path, and onCreate reads it back. onCreateView inflates the layout and wraps the ImageView in a
 * PhotoViewAttacher whose view and photo taps close the activity. onActivityCreated hands the path
 * to the shared Universal Image Loader with LocalImageLoadListener, adding a file prefix first if
 * needed. The Fragment lifecycle runs these in that order, so imageView and progressBar exist
 * before loading starts.
 */
package com.iflytek.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class LocalImageFragment extends Fragment {
	/**
	 * Set from the "url" argument; onActivityCreated may add a file URI prefix in front of it.
	 */
	private String imagePath;

	private ImageView imageView;

	private Bitmap bitmap;

	/**
	 * Package-private so listeners in this package that hold the fragment can reach the spinner
	 * and the zoom helper.
	 */
	ProgressBar progressBar;

	PhotoViewAttacher photoViewAttacher;

	private void releaseResources() {
	}

	/**
	 * The "url" key must match the key read back in onCreate().
	 */
	public static LocalImageFragment newInstance(final String url) {
		final LocalImageFragment f = new LocalImageFragment();

		final Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);

		return f;
	}

	private Bitmap decodeRotatedBitmap(final String filePath) {
		releaseResources();

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(filePath, opts);

		int w = opts.outWidth;
		int h = opts.outHeight;
		final int sizeLimit = 2000000;

		if (w * h > sizeLimit) {
			opts.inSampleSize = (int)Math.ceil(w * h / (float)sizeLimit);
		} else {
			opts.inSampleSize = 1;
		}
		opts.inJustDecodeBounds = false;

		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}

		FileInputStream in = null;
		try {
			in = new FileInputStream(filePath);
			bitmap = BitmapFactory.decodeStream(in, null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		} finally {
			FileUtil.closeQuietly(in);
		}

		int degree = NetworkUtil.getRotationDegree(filePath);
		if (degree > 0) {
			android.graphics.Matrix m = new android.graphics.Matrix();
			m.setRotate(degree);
			Bitmap rotatedBmp = Bitmap.createBitmap(bitmap, 0, 0, opts.outWidth, opts.outHeight, m, true);
			if (rotatedBmp != null) {
				bitmap.recycle();
				bitmap = rotatedBmp;
				System.gc();
			}
		}

		return bitmap;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		this.imageView = (ImageView) v.findViewById(R.id.image);
		photoViewAttacher = new PhotoViewAttacher(imageView);
		photoViewAttacher.setOnViewTapListener(new LocalImageViewTapListener(this));
		photoViewAttacher.setOnPhotoTapListener(new LocalImagePhotoTapListener(LocalImageFragment.this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the fragment was made without arguments.
		this.imagePath = this.getArguments() != null ? this.getArguments().getString("url") : null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!FileUtil.checkUILFilePath(imagePath))
			imagePath = "file://///" + imagePath;
		// The options come from the application object, so the app context must be an
		// EClassApplication or the cast throws.
		ImageLoader.getInstance().displayImage(imagePath, imageView,
				((EClassApplication) this.getActivity().getApplicationContext()).getOptionsForOriginal(),
				new LocalImageLoadListener(this));
	}
}
