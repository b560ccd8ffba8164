/*
 * Singleton entry point for account-related calls. It draws a QR code for the channel's upgrade
 * page with the app icon in the middle, sends user-info, upgrade-check, feedback and
 * substitute-state requests, and writes a few user fields to local storage. Each request method
 * first checks connectivity and then checks that appending the access token gave a non-empty URL.
 * Only then does it hand a RequestConfig to HttpRequester, with a response callback from this
 * package. Those callbacks parse the response and report MessageConfig codes to the caller's
 * ResultCallback.
 */
package com.iflytek.eclass.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.models.UpdateModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.UserInfoManager;
import com.iflytek.utilities.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A single-element enum, so INSTANCE is the only instance and every caller shares iconSize.
 */
public enum ApiManager {
    INSTANCE;

    /**
     * Half the side of the square logo area, in QR pixels: the icon is scaled to 2 * iconSize = 40
     * pixels and drawn over a 40-pixel band around the code's centre.
     */
    private int iconSize = 20;

    /**
     * Reports on the calling thread, because nothing here is asynchronous. A blank or missing
     * channel fails with QRCODE_FAIL before any drawing, while a null bitmap or any exception
     * during drawing fails with CHANNEL_FAIL.
     */
    public void getUpgradeQrCode(Context context, ResultCallback<Bitmap> callback) {
        String channel = AppUtils.getChannelName(context);
        if (channel == null || channel.trim().length() == 0) {
            callback.onFailure(MessageConfig.QRCODE_FAIL);
            return;
        }

        // The channel name is spliced into the upgrade page address, so each channel gets its own
        // QR target.
        String url = "http://upgrade.example/ejx/htmls/upgrade/upgrade_" + channel + ".html";

        try {
            Bitmap qrBmp = buildQrBitmap(context, url);
            if (qrBmp != null) {
                callback.onSuccess(MessageConfig.CHANNEL_SUCCESS, qrBmp);
            } else {
                callback.onFailure(MessageConfig.CHANNEL_FAIL);
            }
        } catch (Exception e) {
            callback.onFailure(MessageConfig.CHANNEL_FAIL);
        }
    }


    /**
     * Encodes url as a 240x240 QR matrix and paints it into an ARGB bitmap, with the scaled app
     * icon over the centre square. It throws if encoding or the icon lookup fails, and the
     * drawable cast means R.drawable.icon must be a bitmap resource.
     */
    private Bitmap buildQrBitmap(Context context, String url) throws Exception {
        Bitmap logo = ((BitmapDrawable) context.getResources().getDrawable(
                R.drawable.icon)).getBitmap();
        // 缩放logo大小，使之与二维码中心区域匹配。
        Matrix matrix = new Matrix();
        // The scale factors bring the icon to 2 * iconSize pixels per side; for example, an 80x80
        // icon gets 40/80 = 0.5 on both axes.
        matrix.setScale((float) 2 * iconSize / logo.getWidth(),
                (float) 2 * iconSize / logo.getHeight());
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                logo.getHeight(), matrix, false);
        MultiFormatWriter zxing = new MultiFormatWriter();
        // Re-reads the platform-encoded bytes as ISO-8859-1 so that each byte becomes one char.
        // ZXing, given no charset hint, encodes in ISO-8859-1 and so writes the original bytes
        // into the code.
        String content_utf = new String(url.getBytes(), "ISO-8859-1");
        int qr_with = 240;
        // Everything below is sized from the returned matrix's own width and height rather than
        // from qr_with, so the pixel array matches what ZXing produced.
        BitMatrix matrix1 = zxing.encode(content_utf, BarcodeFormat.QR_CODE,
                qr_with, qr_with);
        int matrix_width = matrix1.getWidth();
        int center_x = matrix_width / 2;
        int center_y = matrix1.getHeight() / 2;
        int[] pixels = new int[matrix_width
                * matrix1.getHeight()];
        for (int y = 0; y < matrix1.getHeight(); y++) {
            for (int x = 0; x < matrix_width; x++) {
                // The bounds are strict. With a 240-pixel matrix the centre is 120, so x and y run
                // from 101 to 139 and the icon is sampled at 1 to 39, leaving its row 0 and column
                // 0 unused.
                if (x > (center_x - iconSize) && x < (center_x + iconSize)
                        && y > (center_y - iconSize)
                        && y < (center_y + iconSize)) {
                    pixels[y * matrix_width + x] = logo.getPixel(
                            x - center_x + iconSize, y - center_y
                                    + iconSize);
                } else {
                    // Light modules outside the icon are never written and keep the array's
                    // default 0, which is fully transparent in ARGB_8888, so the background shows
                    // through.
                    if (matrix1.get(x, y)) {
                        pixels[y * matrix_width + x] = 0xff000000;
                    }
                }
            }
        }
        // The icon's pixels are already copied into the array, so its bitmap is released before
        // the result is built.
        logo.recycle();
        Bitmap map = Bitmap.createBitmap(matrix_width,
                matrix1.getHeight(), Bitmap.Config.ARGB_8888);
        map.setPixels(pixels, 0, matrix_width, 0, 0, matrix_width,
                matrix1.getHeight());
        return map;
    }


    /**
     * Sends params to the user-info update URL as a GET. ReturnCheckCallback treats a "return" of
     * true as success and hands back the raw response text.
     */
    public void postData(Context context, Map<String, Object> params, ResultCallback<String> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.USER_INFO_UPDATE_URL);
        // Connectivity is checked before the token, so an offline device reports NO_NETWORK even
        // when the token is also missing.
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            HttpRequester.getInstance().sendGet(context, config,
                    new ReturnCheckCallback(this, callback));
        }
    }

    /**
     * Updates only the locally stored password of the current user through UserInfoManager; no
     * request is sent, and a current user must exist.
     */
    public void saveUserValue(String password){
        UserInfoManager.updatePassword(EClassApplication.getApplication()
                .getCurrentUser().getUserId(),password);
    }

    /**
     * Sends the channel name as the only parameter; UpgradeCallback combines the server's version
     * data with this install's version code and name.
     */
    public void checkUpdate(Context context, ResultCallback<UpdateModel> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.APP_UPGRADE_URL);

        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("channel", AppUtils.getChannelName(context));
            config.setParams(paramsMap);

            HttpRequester.getInstance().sendGet(context, config,
                    new UpgradeCallback(this, context, callback));
        }
    }

    /**
     * Sends feedback params; ReturnStatusCallback maps every failure, including a malformed body,
     * to FEEDBACK_FAIL.
     */
    public void postAppData(Context context, Map<String, Object> params, ResultCallback<String> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.ADD_FEEDBACK_URL);
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            HttpRequester.getInstance().sendGet(context, config,
                    new ReturnStatusCallback(this, callback));
        }
    }

    /**
     * Writes the given avatar value for the current user to local storage only.
     */
    public void deleteUserValue(String avatar){
        UserInfoManager.updateAvatar(EClassApplication.getApplication()
                .getCurrentUser().getUserId(),avatar);
    }

    /**
     * Reads the substitute state. The Boolean passed to onSuccess is the response's "result" flag,
     * which is false when absent.
     */
    public void postBoolData(Context context, Map<String, Object> params, ResultCallback<Boolean> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.SUBSTITUTE_STATE_GET_URL);
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            HttpRequester.getInstance().sendGet(context, config,
                    new BooleanResultCallback(this, callback));
        }
    }


    /**
     * Writes the given mobile value for the current user to local storage only.
     */
    public void clearUserValue(String mobile){
        UserInfoManager.updateMobile(EClassApplication.getApplication()
                .getCurrentUser().getUserId(),mobile);
    }


    /**
     * Sets the substitute state. StatusCallback reports true when statusCode is 0 and never
     * reports false.
     */
    public void postStatus(Context context, Map<String, Object> params, ResultCallback<Boolean> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.SUBSTITUTE_STATE_SET_URL);
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            HttpRequester.getInstance().sendGet(context, config,
                    new StatusCallback(this, callback));
        }
    }
}
