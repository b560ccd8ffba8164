/*
 * Custom Toast where constructing a new instance cancels the previous one still held in the static
 * mToast, so a newer toast replaces an older one.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;
import android.widget.Toast;

/**
 * eClass个性化Toast，新建时取消上一个仍在显示的吐司
 *
 */
public class EClassToast extends Toast {
    /**
     * 当前的吐司
     */
    private static Toast mToast;

    /**
     * 创建吐司，并取消之前的吐司
     *
     * @param context 上下文
     */
    public EClassToast(Context context) {
        super(context);
        if (mToast != null)
            mToast.cancel();
        mToast = this;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing mToast keeps the next constructor from cancelling this toast again.
        mToast = null;
    }

    @Override
    public void show() {
        super.show();
    }
}
