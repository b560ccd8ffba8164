/*
 * Puts platform calls that need newer API levels behind static helpers; @TargetApi only tells lint
 * which level each body relies on. recreate, setUiOptions and setLayerType check the running SDK
 * version and do nothing on older devices. getExternalCacheDir, getThumbnail and
 * overridePendingTransition call through without a check, so callers must already run on a level
 * that has them.
 */
package com.iflytek.eclass.utilities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

/**
 * @包名 com.iflytek.eclass.utilities
 * @文件名 MethodsCompat.java
 * @功能 增加API版本兼容方法
 */
public class MethodsCompat {
	   
    //API 8 getExternalCacheDir
    @TargetApi(android.os.Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context) {
         // Returns null when shared external storage is not available, so callers must check the
         // result.
         return context.getExternalCacheDir();
    }

    //API 7 getThumbnail
    @TargetApi(android.os.Build.VERSION_CODES.ECLAIR_MR1)
    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }
    
    @TargetApi(android.os.Build.VERSION_CODES.ECLAIR)
    public static void overridePendingTransition(Activity activity, int enter_anim, int exit_anim) {
        activity.overridePendingTransition(enter_anim, exit_anim);
    }
    
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public static void recreate(Activity activity) {
        // Below Honeycomb the activity is left as it is rather than restarted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            activity.recreate();
        }
    }
    
    //API 14 Theme.UiOptions
    @TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setUiOptions(Window window, int options) {
    	// On older devices the window's UI options are left unchanged.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		
    		window.setUiOptions(options);
    	}
    }
    
    /**
	 * 用于判断版本进行硬件加速设置方法
	 * @param view
	 * @param layerType
	 * @param paint
	 */
	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	public static void setLayerType(View view, int layerType, Paint paint) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			view.setLayerType(layerType, paint);
		}
	}
}
