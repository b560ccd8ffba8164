/*
 * Image viewer for either a URL or a local path, chosen by the isLocal argument. newInstance
 * stores both arguments, and onCreate reads them and builds a lazyImg ImageLoader. onCreateView
 * wraps the ImageView in a PhotoViewAttacher. onActivityCreated then displays the image through
 * the Universal Image Loader singleton with thumbnail options and RemoteImageLoadListener, which
 * drives the spinner. Two classes named ImageLoader are used here: the imported one is from
 * lazyImg, and the other is always written fully qualified.
 */
package com.iflytek.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.utilities.lazyImg.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class RemoteImageFragment extends Fragment {
	String imageUrl;

	private ImageView imageView;

	ProgressBar progressBar;

	PhotoViewAttacher photoViewAttacher;

	/**
	 * An instance of the imported lazyImg ImageLoader, created in onCreate.
	 */
	public ImageLoader imageLoader;

	/**
	 * Defaults to true, and onCreate keeps true when there are no arguments. Arguments that lack
	 * "isLocal" give false from getBoolean.
	 */
	private boolean local = true;

	public static RemoteImageFragment newInstance(final String url, boolean isLocal) {
		final RemoteImageFragment f = new RemoteImageFragment();

		final Bundle args = new Bundle();
		args.putString("url", url);
		args.putBoolean("isLocal", isLocal);
		f.setArguments(args);

		return f;
	}

	private Bitmap decodeSampledBitmap(final String filePath) {
		Display currentDisplay = this.getActivity().getWindowManager()
				.getDefaultDisplay();
		int dw = currentDisplay.getWidth();
		int dh = currentDisplay.getHeight();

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

		bmp = BitmapFactory.decodeFile(filePath, opts);
		int degree = NetworkUtil.getRotationDegree(filePath);
		if (degree > 0) {
			android.graphics.Matrix m = new android.graphics.Matrix();
			m.setRotate(degree);
			Bitmap rotatedBmp = Bitmap.createBitmap(bmp, 0, 0, opts.outWidth, opts.outHeight, m, true);
			if (rotatedBmp != null) {
				bmp.recycle();
				bmp = rotatedBmp;
			}
		}

		return bmp;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the memory cache of the shared Universal Image Loader singleton, so cached
		// bitmaps are dropped for every user of it, not only this fragment.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
					final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		this.imageView = (ImageView) v.findViewById(R.id.image);
		photoViewAttacher = new PhotoViewAttacher(imageView);
		// Only a photo-tap listener is set here, and taps go out through the event bus instead of
		// closing the activity.
		photoViewAttacher.setOnPhotoTapListener(new RemoteImagePhotoTapListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.imageUrl = getArguments() != null ? getArguments().getString("url") : null;
		this.local = getArguments() != null ? getArguments().getBoolean("isLocal") : true;
		this.imageLoader = new ImageLoader(this.getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (local) {
			imageUrl = "file://" + imageUrl;
		}
		if (imageUrl == null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView,
				((EClassApplication) this.getActivity().getApplicationContext()).getOptionsForThumb(),
				new RemoteImageLoadListener(this));
	}

}
