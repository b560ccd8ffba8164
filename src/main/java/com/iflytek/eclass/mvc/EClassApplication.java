/*
 * Holds the app's process-wide session state and shared services: the logged-in user, class and
 * addon lists, online and offline login flags, a token, and a static cookie map that AddCookies
 * and SaveCookies share across Apache HTTP requests. onCreate sets up the image loader, file
 * logging, app directories, recorder, upload database and service hub in a fixed order.
 * getCurrentUser and getClassList ask LoginController to restore the last account's session when a
 * login flag is set but their data is empty. logout resets that state and opens the login screen.
 * Each image option getter builds a new DisplayImageOptions on every call.
 */
package com.iflytek.eclass.mvc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.iflytek.eclass.AppDirManager;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.storage.AppServiceHub;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.network.LoginController;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.AddonModel;
import com.iflytek.eclass.models.AppInfoModel;
import com.iflytek.eclass.models.ArchiveUserModel;
import com.iflytek.eclass.models.UpdateModel;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.utilities.AppInfoUtil;
import com.iflytek.eclass.utilities.AsyncHttpWrapper;
import com.iflytek.eclass.utilities.CircleBitmapDisplayer;
import com.iflytek.eclass.utilities.LogToFileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.views.InsideActivity;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.RemindView;
import com.iflytek.recinbox.bl.record.RecorderManager;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.uploadservice.UploadService;
import com.iflytek.utilities.NetworkUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/*
 * 应用程序基类
 */
public class EClassApplication extends Application {

    public static final int CONNECT_TIME_OUT = 25000;
    /**
     * Created by getClient on first use; onLowMemory and onTerminate set it back to null.
     */
    private AsyncHttpWrapper clientWrapper;
    /**
     * 当前登录用户
     */
    private UserModel currentUser = new UserModel();
    /**
     * 缓存用户
     */
    private ArchiveUserModel studentUser = new ArchiveUserModel();
    /**
     * 当前用户的班级列表
     */
    private List<UserClazzModel> classList = new ArrayList<>();
    /**
     * 当前用户的应用表
     */
    private List<AddonModel> addonList = new ArrayList<>();
    /**
     * 应用更新信息
     */
    private UpdateModel update = new UpdateModel();
    /**
     * 是否登录
     */
    private boolean isLogin = false;
    private String intentAction = "";
    /**
     * Stays -1 until setIntentId stores a value; this class only stores and returns it.
     */
    private int intentId = -1;
    /**
     * An empty value means no token yet, and getToken then fills it with a random UUID.
     */
    private String token = "";
    /**
     * 登录界面的RemindView
     */
    private RemindView isRemindViewCreate = null;
    /**
     * Static, so every instance and every request shares one map. It is keyed by cookie name, so a
     * later Set-Cookie with the same name replaces the earlier value. Being a HashMap, it gives no
     * fixed order when AddCookies writes the header.
     */
    private static HashMap<String, String> CookieContiner = new HashMap<>();

    /**
     * 短链域名
     */
    private String shortUrl;
    /**
     * Set by the constructor, so getApplication returns null only before the Application object
     * has been constructed.
     */
    private static EClassApplication mApplication;

    /**
     * Application构造器
     * 创建时保存一份Application Context
     */
    public EClassApplication() {
        // Only the first constructed instance is kept; any later instance leaves the stored
        // reference unchanged.
        if (null == mApplication) {
            mApplication = this;
        }
    }

    /**
     * 获取Application Context
     *
     * @return 返回Application Context
     */
    public static EClassApplication getApplication() {
        return mApplication;
    }

    /*友盟数据统计渠道*/
    private String channelName = "";
    private boolean authInfoSms = true;
    /**
     * Null until setApplist is called, so getApplist can return null.
     */
    private ArrayList<AppInfoModel> applist = null;
    /**
     * 离线登录标志
     */
    private boolean mOfflineLogin = false;

    /**
     * 将CookieContainer中的cookie写入请求头
     *
     * @param httpRequest
     */
    public void AddCookies(HttpRequestBase httpRequest) {
        // Joins every stored pair as name=value; with a trailing semicolon. For example, a=1 and
        // b=2 become "a=1;b=2;" in HashMap order.
        String k, v;
        //遍历CookieContainer中的cookie，添加到请求体中的Header里
        StringBuilder cookiesHeaders = new StringBuilder();
        for (Map.Entry<String, String> entry : CookieContiner.entrySet()) {
            k = entry.getKey().toString();
            v = entry.getValue().toString();
            cookiesHeaders.append(k).append("=").append(v).append(";");
        }
        // The header is added even when the map is empty, in which case its value is an empty
        // string.
        httpRequest.addHeader("Cookie", cookiesHeaders.toString());
    }

    /**
     * 将响应中的cookie保存到CookieContainer
     *
     * @param httpResponse
     */
    public void SaveCookies(HttpResponse httpResponse) {
        //获取响应结果中的Header中的cookie返回值
        Header[] headers = httpResponse.getHeaders("Set-Cookie");
        headers.toString();
        // Each header is cut at the first ';' and then at the first '='. For example, "SID=x=y;
        // Path=/" stores the name SID with the value "x=y".
        if (headers != null) {
            for (int i = 0; i < headers.length; i++) {
                // Only the leading name=value segment of each Set-Cookie header is kept; attributes are skipped.
                String[] cookievalues = {headers[i].getValue().split(";")[0]};
                for (int j = 0; j < cookievalues.length; j++) {
                    // The limit of 2 keeps any further '=' characters inside the value rather than
                    // splitting them off.
                    String[] keyvalue = cookievalues[j].split("=", 2);
                    String k = keyvalue[0].trim();
                    String v = "";
                    // A segment with no '=' is stored with an empty value instead of being
                    // skipped.
                    if (keyvalue.length > 1) {
                        v = keyvalue[1].trim();
                    }
                    CookieContiner.put(k, v);
                }
            }
        }
    }

    /**
     * 检测离线登录状态
     *
     * @return 离线登录状态和网络情况
     */
    public boolean checkOfflineStatus() {
        // True only while the offline login flag is set and the network is reachable at the same
        // time.
        return isOfflineLogin() && NetworkUtil.isNetworkAvailable();
    }

    /**
     * 清空CookieContainer
     */
    public void clearCookies() {
        // Because the map is static, clearing it affects the Cookie header of every request built
        // afterwards.
        CookieContiner.clear();
    }

    /**
     * 获取应用列表
     *
     * @return 应用列表
     */
    public List<AddonModel> getAddonList() {
        // Returns the stored list itself, so changes made by callers change this state.
        return addonList;
    }

    /**
     * 处理相册九宫格的DisplayImageOption
     *
     * @return DisplayImageOption
     */
    public DisplayImageOptions getAlbumListOptions() {
        // For grid thumbnails: images are cached in memory only and decoded as RGB_565, which uses
        // 2 bytes per pixel instead of ARGB_8888's 4. They are scaled exactly to the view, and
        // EXIF orientation is applied.
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 处理相册查看页面的DisplayImageOption
     *
     * @return DisplayImageOption
     */
    public DisplayImageOptions getAlbumPagerOptions() {
        // Same settings as the grid options, except that EXIF orientation is not applied.
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 获取applist
     *
     * @return
     */
    public ArrayList<AppInfoModel> getApplist() {
        return applist;
    }


    /**
     * 获取AndroidManifest中meta_data标识的渠道名称
     *
     * @return 渠道名
     */
    public String getChannelName() {
        // The channel is read from the manifest only while the cached value is null or empty. Once
        // a non-empty value is stored, later calls return it without reading again.
        if (channelName == null || channelName.length() <= 0) {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = null;
            if (packageManager != null) {
                try {
                    applicationInfo = packageManager.getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    // On this failure applicationInfo stays null and channelName keeps its old
                    // empty value, so the next call tries the lookup again.
                    e.printStackTrace();
                }
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // String.valueOf turns a missing key into the text "null". That text is
                    // non-empty, so it is cached like a real value.
                    channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                }
            }
        }
        return channelName;
    }

    /**
     * 处理圆形用户头像的DisplayImageOption
     *
     * @return DisplayImageOptions
     */
    public DisplayImageOptions getCircleImageOptions() {
        // Round avatars are kept in the memory cache only and drawn by CircleBitmapDisplayer.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .displayer(new CircleBitmapDisplayer())
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 获取班级列表
     *
     * @return 返回班级列表
     */
    public List<UserClazzModel> getClassList() {
        // When either login flag is set but the list is empty, this asks LoginController to
        // restore the session of the last saved account. The method then returns whatever the
        // field holds after that call.
        if ((isLogin || mOfflineLogin) && NetworkUtil.isEmpty(classList)) {
            LoginController.restoreSession(PreferenceHelper.getLastAccount());
        }
        return classList;
    }

    /**
     * 获取初始化的HttpClient
     *
     * @return 返回HttpClient
     */
    public AsyncHttpWrapper getClient() {
        // The client is created lazily and dropped by onLowMemory/onTerminate. CONNECT_TIMEOUT
        // is applied again on every call.
        if (clientWrapper == null) {
            clientWrapper = new AsyncHttpWrapper();
        }
        //连接超时
        clientWrapper.setTimeOut(AsyncHttpWrapper.CONNECT_TIMEOUT);
        return clientWrapper;
    }

    /**
     * 获取当前登陆用户信息
     *
     * @return 返回当前用户信息
     */
    public UserModel getCurrentUser() {
        // Same restore rule as getClassList, but the trigger is an empty user id on the current
        // user.
        if ((isLogin || mOfflineLogin) && TextUtils.isEmpty(currentUser.getUserId())) {
            LoginController.restoreSession(PreferenceHelper.getLastAccount());
        }
        return currentUser;
    }

    /**
     * 提示信息
     */
    public void alert(String message) {
        // Shows a short toast using the application context; call it from a thread that has a
        // Looper.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /*获取显示设备信息*/
    @Override
    public Display getDisplay() {
        // Always returns the window manager's default display.
        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        return w.getDefaultDisplay();
    }

    /**
     * 获取IntentAction
     *
     * @return IntentAction
     */
    public String getIntentAction() {
        return intentAction;
    }

    /**
     * 获取IntentId
     *
     * @return IntentId
     */
    public int getIntentId() {
        return intentId;
    }

    /**
     * 获取用户头像的DisplayImageOption
     *
     * @return DisplayImageOptions
     */
    public DisplayImageOptions getOptionsForAvatar() {
        // Plain avatars are cached in memory only and are not written to disk.
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 处理用户原图的DisplayOption
     *
     * @return DisplayOption
     */
    public DisplayImageOptions getOptionsForOriginal() {
        // Full-size images are cached on disk but not in memory, decoded as RGB_565 at exact size
        // with EXIF orientation applied, and faded in over 300 ms.
        return new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    /**
     * 处理圆角用户头像的DisplayOption
     *
     * @return DisplayImageOptions
     */
    public DisplayImageOptions getOptionsForRoundRectAvatar() {
        // The corner radius of 3 dp is converted to pixels for the current screen density on every
        // call.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(NetworkUtil.dip2px(this, 3.0F)))
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 处理缩略图的DisplayOption
     *
     * @return DisplayImageOptions
     */
    public DisplayImageOptions getOptionsForThumb() {
        // Thumbnails use both the memory and disk caches.
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 获取remindViewCreate
     *
     * @return isRemindViewCreate
     */
    public RemindView getRemindViewCreate() {
        // Null until setRemindViewCreate stores a view.
        return isRemindViewCreate;
    }

    /**
     * 获取短链域名
     *
     * @return
     */
    public String getShortUrl() {
        return shortUrl;
    }

    /**
     * 获取获取学生用户信息
     *
     * @return 返回学生用户信息
     */
    public ArchiveUserModel getStudentUser() {
        return studentUser;
    }

    /**
     * 返回使用UUID的token
     *
     * @return 返回使用UUID的token
     */
    public String getToken() {
        // The first call makes the token unless setToken gave one; later calls return it.
        if (TextUtils.isEmpty(token)) {
            // Generates a random 36-character UUID string once. setToken with an empty value makes
            // the next call generate a new one.
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /**
     * 获取最新更新信息
     *
     * @return 返回最新更新信息
     */
    public UpdateModel getUpdate() {
        return update;
    }

    public boolean isAuthInfoSms() {
        return authInfoSms;
    }

    /**
     * 判断是否登录
     *
     * @return 返回登录状态
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * 获取离线登录状态
     *
     * @return true离线登录, false不是离线登录
     */
    public boolean isOfflineLogin() {
        return mOfflineLogin;
    }

    public void logout(Context ctx) {

        // Sets the push alias to an empty string for this device; the callback only logs the
        // result code and alias.
        JPushInterface.setAlias(EClassApplication.this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                LogUtil.debug("Jpush", "logout: " + responseCode + ", " + alias);
            }
        });
        // Fresh empty objects replace the old session data, so getters return empty data instead
        // of null.
        setCurrentUser(new UserModel());
        setAddonList(new ArrayList<AddonModel>());
        setClassList(new ArrayList<UserClazzModel>());
        // With both flags cleared, getCurrentUser and getClassList no longer trigger a session
        // restore for the last account.
        setLogin(false);
        // 登出时清空离线登录标志
        setOfflineLoginFlag(false);
        // Releases the shared audio player on every logout.
        PlayAudioManager.getInstance().getPlayer().release();
        //保存当前设置
        PreferenceHelper.setAutoLogin(false);
        //显示登陆窗口
        Intent tlogin = new Intent();
        tlogin.setClass(ctx, LoginView.class);
        // Tags the login launch with a custom action string.
        tlogin.setAction("com.eclass.views.loginview:settings");
        ctx.startActivity(tlogin);
        // Other activities are closed through killAllActivity only when the caller is an
        // InsideActivity; any other context just starts the login screen.
        if (ctx instanceof InsideActivity) {
            InsideActivity insideActivity = (InsideActivity) ctx;
            insideActivity.killAllActivity();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化ImageLoader
        initImageLoader(getApplicationContext());

        // Stored in a static field of UploadService during startup.
        UploadService.namespace = "this_is_upload_service";

        /*log to file init*/
        LogToFileUtil.init();
        LogToFileUtil.info(EClassApplication.class, "Eclass Application Created");

        // Logs the device model, the API level as text and the OS release to the log file.
        LogToFileUtil.info(EClassApplication.class, "Product Model: " + android.os.Build.MODEL
                + "\nAPI Level: " + android.os.Build.VERSION.SDK
                + "\nVersion: " + android.os.Build.VERSION.RELEASE);
        /*app info init*/
        AppInfoUtil.getAppInfo(this);
        //设置文件操作根目录
        AppDirManager.init(this);

        // Runs after AppDirManager.init in this sequence.
        LogToFileUtil.clearOldFiles();

        // 采集服务初始化
        FlowerCollector.setDebugMode(false);

        // The recorder, the upload database and the service hub are each initialised with the
        // application once per process start.
        RecorderManager.init(this);

        // 初始化任务数据库操作
        UploadDbManager.init(this);

        // 初始化其他服务
        AppServiceHub.INSTANCE.init();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Cancels in-flight requests and allows running ones to be interrupted. The empty
            // catch also absorbs the case where getClient was never called and the field is still
            // null.
            clientWrapper.cancelAllRequests(true);
        } catch (Exception e) {
        }
        // Drops the reference so the next getClient builds a new wrapper.
        clientWrapper = null;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            // Same cancel-and-drop sequence as onLowMemory.
            clientWrapper.cancelAllRequests(true);
        } catch (Exception e) {
        }
        clientWrapper = null;

        try {
            // Also stops EClassService; any exception from that is printed and not rethrown.
            EClassService
                    .exitApp(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存应用列表
     *
     * @param addonList
     */
    public void setAddonList(List<AddonModel> addonList) {
        // Stores the caller's list reference as is; logout passes a new empty list here.
        this.addonList = addonList;
    }

    /**
     * 设置applist
     */
    public void setApplist(ArrayList<AppInfoModel> applist) {
        this.applist = applist;
    }

    public void setAuthInfoSms(boolean authInfoSms) {
        this.authInfoSms = authInfoSms;
    }

    /**
     * 设置渠道名称
     *
     * @param channelName 渠道名
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * 保存班级列表
     *
     * @param classList 班级列表
     */
    public void setClassList(List<UserClazzModel> classList) {
        // Stores the reference as given. An empty list makes getClassList try a session restore
        // while a login flag is set.
        this.classList = classList;
    }

    /**
     * 保存登陆用户信息
     *
     * @param currentUser 登陆用户
     */
    public void setCurrentUser(UserModel currentUser) {
        // An object with an empty user id makes getCurrentUser try a session restore while a login
        // flag is set.
        this.currentUser = currentUser;
    }

    /**
     * IntentAction
     *
     * @param intentAction IntentAction
     */
    public void setIntentAction(String intentAction) {
        this.intentAction = intentAction;
    }

    /**
     * IntentId
     *
     * @param intentId IntentId
     */
    public void setIntentId(int intentId) {
        this.intentId = intentId;
    }

    /**
     * 是否登录
     *
     * @param isLogin 是否登录
     */
    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * 设置离线登录标志
     */
    public void setOfflineLoginFlag(boolean offlineLoginFlag) {
        // Read by checkOfflineStatus and by the restore checks in getCurrentUser and getClassList.
        mOfflineLogin = offlineLoginFlag;
    }

    /**
     * remindViewCreate
     *
     * @param remindViewCreate remindViewCreate
     */
    public void setRemindViewCreate(RemindView remindViewCreate) {
        isRemindViewCreate = remindViewCreate;
    }

    /**
     * 设置短链域名
     *
     * @param shortUrl
     */
    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    /**
     * 存储本地用户信息
     *
     * @param studentUser 本地用户信息
     */
    public void setStudentUser(ArchiveUserModel studentUser) {
        this.studentUser = studentUser;
    }

    /**
     * 设置UUID的token
     *
     * @param token UUID的token
     */
    public void setToken(String token) {
        // Passing an empty string makes the next getToken call create a new UUID.
        this.token = token;
    }

    /**
     * 保存最新更新信息
     *
     * @param update 最新更新信息
     */
    public void setUpdate(UpdateModel update) {
        this.update = update;
    }


    /**
     * 创建单例ImageLoader
     *
     * @param context
     */
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Priority 4 is one step below Thread.NORM_PRIORITY (5). Denying multiple sizes keeps a
        // single decoded size per image URI in memory.
        config.threadPriority(4).denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // The disk cache holds at most 52428800 bytes (50 × 1024 × 1024) and, by the next line, at
        // most 100 files. Files are named by the MD5 hash of their image URI.
        config.diskCacheSize(52428800);
        config.diskCacheFileCount(100);
        // Downloads use a 5000 ms connect timeout and a 30000 ms read timeout.
        config.imageDownloader(new BaseImageDownloader(context, 5 * 1000,
                30 * 1000));
        config.threadPoolSize(3);
        // The LRU memory cache is limited to 10 × 1024 × 1024 = 10485760 bytes, and three threads
        // load images.
        config.memoryCache(new LruMemoryCache(
                10 * 1024 * 1024));
        config.memoryCacheSize(10 * 1024 * 1024);
        ImageLoader.getInstance().init(config.build());
    }
}
