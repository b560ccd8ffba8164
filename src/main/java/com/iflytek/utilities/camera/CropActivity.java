package com.iflytek.utilities.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.iflytek.eclass.R;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪：shows the image given as the intent data, turns it by 90 degrees on the action button
 * and, on save, cuts the largest centred piece of the aspectX:aspectY ratio (square by default),
 * scales it to outputX x outputY when given, and writes it to the EXTRA_OUTPUT uri or returns it
 * as the "data" extra.
 */
public class CropActivity extends MonitoredActivity {

	private static final int MAX_SIDE = 1024;

	private ImageView imageView;
	private final BitmapHolder bitmapHolder = new BitmapHolder(null);
	private Uri saveUri;
	private int aspectX;
	private int aspectY;
	private int outputX;
	private int outputY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		imageView = (ImageView) findViewById(R.id.image);
		findViewById(R.id.save).setOnClickListener(new CropOkListener(this));
		findViewById(R.id.discard).setOnClickListener(new CropCancelListener(this));
		findViewById(R.id.rotate).setOnClickListener(new CropActionListener(this));

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			saveUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
			aspectX = extras.getInt("aspectX");
			aspectY = extras.getInt("aspectY");
			outputX = extras.getInt("outputX");
			outputY = extras.getInt("outputY");
		}
		bitmapHolder.setBitmap(loadBitmap(intent.getData()));
		if (bitmapHolder.getBitmap() == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		showBitmap();
	}

	private Bitmap loadBitmap(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private Bitmap getRotatedBitmap() {
		Bitmap bitmap = bitmapHolder.getBitmap();
		if (bitmapHolder.getRotation() == 0) {
			return bitmap;
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				bitmapHolder.getRotateMatrix(), true);
	}

	private void showBitmap() {
		imageView.setImageBitmap(getRotatedBitmap());
	}

	/**
	 * 旋转90度
	 */
	void onActionClick() {
		if (bitmapHolder.getBitmap() == null) {
			return;
		}
		bitmapHolder.setRotation((bitmapHolder.getRotation() + 90) % 360);
		showBitmap();
	}

	/**
	 * 保存裁剪结果
	 */
	void onOkClick() {
		if (bitmapHolder.getBitmap() == null) {
			return;
		}
		Bitmap source = getRotatedBitmap();
		int ratioX = aspectX > 0 && aspectY > 0 ? aspectX : 1;
		int ratioY = aspectX > 0 && aspectY > 0 ? aspectY : 1;
		int width = source.getWidth();
		int height = width * ratioY / ratioX;
		if (height > source.getHeight()) {
			height = source.getHeight();
			width = height * ratioX / ratioY;
		}
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
				(source.getHeight() - height) / 2, width, height);
		if (outputX > 0 && outputY > 0) {
			cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
		}

		Intent result = new Intent();
		if (saveUri != null) {
			try {
				OutputStream out = getContentResolver().openOutputStream(saveUri);
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
			result.setData(saveUri);
		} else {
			result.putExtra("data", cropped);
		}
		setResult(RESULT_OK, result);
		finish();
	}
}
