/*
 * Drives the app end to end under Robolectric through AppDriver to check the app centre, the Me
 * page and the settings screens. Backend answers the app's requests and also takes direct API
 * calls that set up or inspect server state. Each test logs in, walks the screens by view id, and
 * waits on a condition before asserting on views, toasts, dialogs, intents the app sent out,
 * shared preferences or notifications. Tests that change accounts or the upgrade state put them
 * back in finally blocks, so later logins and checks still hold.
 */
package com.iflytek.eclass.jobs;

import static com.iflytek.eclass.jobs.MessageJobsTest.api;
import static com.iflytek.eclass.jobs.MessageJobsTest.find;
import static com.iflytek.eclass.jobs.MessageJobsTest.id;
import static com.iflytek.eclass.jobs.MessageJobsTest.returnTo;
import static com.iflytek.eclass.jobs.MessageJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.media.WebBrowserView;
import com.iflytek.eclass.utilities.EncodeUtil;
import com.iflytek.eclass.views.CommonQuestionActivity;
import com.iflytek.eclass.views.ExperienceEClassActivity;
import com.iflytek.eclass.views.FeedCollectedView;
import com.iflytek.eclass.views.FeedPublishedView;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.LearningAnalysisView;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.MicroCourseActivity;
import com.iflytek.eclass.views.SettingsAboutView;
import com.iflytek.eclass.views.SettingsEditMobileActivity;
import com.iflytek.eclass.views.SettingsEditpassView;
import com.iflytek.eclass.views.SettingsFeedbackView;
import com.iflytek.eclass.views.SettingsHelpView;
import com.iflytek.eclass.views.SettingsNotifyView;
import com.iflytek.eclass.views.SettingsUserInfoView;
import com.iflytek.eclass.views.SettingsView;
import com.iflytek.eclass.views.TeacherHomeworkListView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.SlipButton;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The app centre, the "Me" page and the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Logs in as teacher and opens the applications tab. Tapping the banner must open the web
     * browser screen on the experience page, two grid entries must open the homework list and
     * micro-course screens, and the learning-analysis entry must open its screen.
     */
    @Test
    public void appCentreShowsBannersAndOpensTheBuiltInApps() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        AdapterView<?> grid = openAppCentre(app);
        // The wait repeats until clickable finds a view with a click listener inside the
        // slideshow; clicking before then would dereference null.
        app.waitUntil("the banners", () -> clickable(app.view(R.id.slideshowView)) != null);
        clickable(app.view(R.id.slideshowView)).performClick();
        app.waitFor(WebBrowserView.class);
        assertTrue(app.current().getIntent().getStringExtra("browserurl").endsWith("/ejx/htmls/experience/index.html"));

        // Each grid tap starts again from the home screen. The grid from openAppCentre is reused,
        // and find locates the entry by its label text, so the order of entries in the grid does
        // not matter.
        returnTo(app, HomepageView.class);
        app.clickItem(R.id.grid, find(grid, app.app().getString(R.string.homework_arrange_title)));
        app.waitFor(TeacherHomeworkListView.class);
        returnTo(app, HomepageView.class);
        app.clickItem(R.id.grid, find(grid, app.app().getString(R.string.my_micro_course)));
        app.waitFor(MicroCourseActivity.class);
        returnTo(app, HomepageView.class);
        // The analysis entry has its own id outside the grid, so it is clicked directly rather
        // than through clickItem.
        app.click(R.id.analysis_learning_entry);
        app.waitFor(LearningAnalysisView.class);
    }

    /** An installed third-party app is offered its update, or launched by the intent the app sends. */
    @Test
    public void thirdPartyAppIsOfferedItsUpdateOrLaunched() {
        AppDriver app = new AppDriver();
        // Both packages are registered with version code 1 before login, so the app centre already
        // sees them as installed when it builds its grid.
        install(app, "com.example.listening", 1);
        install(app, "com.example.dictionary", 1);
        app.login("teacher", "123456");
        AdapterView<?> grid = openAppCentre(app);

        // For this entry the app answers with an update question; the left dialog button closes
        // it, leaving the grid ready for the next tap.
        app.clickItem(R.id.grid, find(grid, "英语听说"));
        assertEquals("该应用需要更新才能继续\n使用，现在要更新吗？", text(app.dialog().findViewById(R.id.title)));
        app.clickInDialog(R.id.left);

        app.clickItem(R.id.grid, find(grid, "口袋词典"));
        // Launching the other app goes out as an intent that AppDriver records in its external
        // list; the last entry is the one this tap sent.
        Intent launch = app.external.get(app.external.size() - 1);
        assertEquals("com.example.dictionary.MainActivity", launch.getComponent().getClassName());
        // The launch intent carries the uid 1001 and a base URL beginning with the address
        // Backend.start returns.
        assertEquals("1001", launch.getStringExtra("uid"));
        assertTrue(launch.getStringExtra("baseurl").startsWith(Backend.start()));
    }

    /** Every item of the Me page opens its screen; feedback is sent; the app is shared by QR code. */
    @Test
    public void mePageOpensEachItemSendsFeedbackAndSharesByQrCode() throws Exception {
        AppDriver app = new AppDriver();
        // The nanoTime suffix makes each feed text unique, so the later list searches match only
        // the feeds posted in this run.
        String mine = "我的分享" + System.nanoTime();
        api("jx.feed.add", "userId", "1001", "content", mine, "classIds", "2001", "labelIds", "5");
        String kept = "收藏的分享" + System.nanoTime();
        // The second feed is posted by user 1002 and then collected by 1001, so it must appear in
        // the collected list but is not posted by 1001 itself.
        int other = id(api("jx.feed.add", "userId", "1002", "content", kept, "classIds", "2001", "labelIds", "5"));
        api("jx.feed.operate", "feedId", "" + other, "userId", "1001", "operation", "collect");
        app.login("teacher", "123456");
        app.click(R.id.button3);
        assertEquals("王老师", app.text(R.id.name));
        // The Me page must not show the share dialog on its own; the dialog is expected only after
        // the share item is tapped further down.
        assertFalse("the share dialog waits for the share item", app.dialog() != null && app.dialog().isShowing());

        // open returns to the home screen before each tap, so every item is reached from the same
        // starting state in any order.
        open(app, R.id.userinfo, SettingsUserInfoView.class);
        assertEquals("王老师", app.text(R.id.name));
        open(app, R.id.mycollect, FeedCollectedView.class);
        app.waitUntil("the collected feed", () -> find((AdapterView<?>) app.view(R.id.feed_collected_list), kept) >= 0);
        open(app, R.id.mysend, FeedPublishedView.class);
        app.waitUntil("my feed", () -> find((AdapterView<?>) app.view(R.id.feed_published_list), mine) >= 0);
        open(app, R.id.experience_eclass, ExperienceEClassActivity.class);
        open(app, R.id.help, SettingsHelpView.class);
        open(app, R.id.setup, SettingsView.class);
        open(app, R.id.feedback, SettingsFeedbackView.class);
        app.type(R.id.edit1, "希望增加夜间模式");
        app.click(R.id.send);
        // Sending counts as done once the feedback screen is no longer on top; the success toast
        // is then read as the last toast shown.
        app.waitUntil("the feedback is sent", () -> !(app.current() instanceof SettingsFeedbackView));
        assertEquals(app.app().getString(R.string.settingsfeedbackview_feedback_success), AppDriver.toast());

        returnTo(app, HomepageView.class);
        app.click(R.id.share);
        // The QR image is looked up in the share dialog's own view tree, not in the activity.
        ImageView qr = (ImageView) app.dialog().findViewById(R.id.qrcode);
        assertTrue(app.dialog().isShowing());
        // The expected address embeds the channel name declared as application meta-data in the
        // manifest, so the check holds for any build channel.
        String channel = app.app().getPackageManager().getApplicationInfo(app.app().getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        assertEquals("http://upgrade.example/ejx/htmls/upgrade/upgrade_" + channel + ".html",
                decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    /** The password is changed, and the new one logs in. */
    @Test
    public void passwordIsChangedAndTheNewOneLogsIn() throws Exception {
        AppDriver app = new AppDriver();
        app.login("teacher2", "123456");
        // The finally block sets the password back through the API even when an assertion fails,
        // so later logins as teacher2 with 123456 keep working.
        try {
            openSettings(app);
            app.click(R.id.pass);
            app.waitFor(SettingsEditpassView.class);
            app.type(R.id.edit1, "123456");
            app.type(R.id.edit2, "abc12345");
            app.type(R.id.edit3, "abc12345");
            // The old password goes into edit1 and the new one twice into edit2 and edit3; success
            // returns to the settings screen with the success toast.
            app.click(R.id.save);
            app.waitFor(SettingsView.class);
            assertEquals(app.app().getString(R.string.settingeditpassview_editpassword_success), AppDriver.toast());

            // Logging out and back in with the new password shows that the server accepted the
            // change, not only the screen.
            app.click(R.id.logout);
            app.waitUntil("the login form", () -> app.current() instanceof LoginView);
            app.logIn("teacher2", "abc12345");
            app.waitFor(HomepageView.class);
        } finally {
            // The update call takes both the current and the restored value encrypted by
            // EncodeUtil.
            EncodeUtil des = new EncodeUtil();
            api("jx.user.info.update", "userId", "1002", "key", "user_password",
                    "oldPassword", des.encrypt("abc12345"), "value", des.encrypt("123456"));
        }
        // Runs after the finally block and checks that the login API accepts 123456 again,
        // confirming the reset.
        assertTrue(api("jx.user.login", "account", "teacher2", "password", NetworkUtil.encodePassword("123456")).contains("\"statusCode\":1"));
    }

    /** Error paths: a mismatched repeat and a wrong old password show the app's messages; nothing changes. */
    @Test
    public void mismatchedRepeatOrWrongOldPasswordShowsTheMessage() {
        AppDriver app = new AppDriver();
        app.login("teacher2", "123456");
        openSettings(app);
        app.click(R.id.pass);
        app.waitFor(SettingsEditpassView.class);
        app.type(R.id.edit1, "123456");
        app.type(R.id.edit2, "abc12345");
        // The repeat differs from the new password, so the mismatch toast is asserted at once,
        // without waiting.
        app.type(R.id.edit3, "abc12399");
        app.click(R.id.save);
        assertEquals(app.app().getString(R.string.settingeditpassview_editpassword__fail2), AppDriver.toast());

        // edit2 still holds abc12345, and retyping edit3 to match leaves only the wrong old
        // password; that message is waited for rather than asserted at once.
        app.type(R.id.edit1, "654321");
        app.type(R.id.edit3, "abc12345");
        app.click(R.id.save);
        app.waitUntil("the answer", () -> app.app().getString(R.string.settingeditpassview_editpassword__fail3).equals(AppDriver.toast()));
        // The screen stays open on failure, and 123456 still logs in, so nothing changed on the
        // server.
        assertTrue(app.current() instanceof SettingsEditpassView);
        assertTrue(api("jx.user.login", "account", "teacher2", "password", NetworkUtil.encodePassword("123456")).contains("\"statusCode\":1"));
    }

    /** The bound mobile is changed with the SMS code. */
    @Test
    public void mobileIsChangedWithTheSmsCode() {
        AppDriver app = new AppDriver();
        app.login("student3", "123456");
        String mobile = "13900001103";
        // The finally block rebinds student3 to its earlier number through the backend's debug
        // endpoint, so the account is the same for the next run.
        try {
            openSettings(app);
            app.click(R.id.mobile);
            app.waitFor(SettingsEditMobileActivity.class);
            app.type(R.id.mobile_edit, mobile);
            app.click(R.id.get_verify_code);
            app.waitUntil("the code is sent", () -> app.app().getString(R.string.msg_verify_code_sent).equals(AppDriver.toast()));
            // code reads back the code the backend issued for this number, so it can be typed as a
            // user would.
            app.type(R.id.verify_edit, code(mobile));
            app.click(R.id.next_step_button);
            app.waitFor(SettingsView.class);
            assertEquals(mobile, app.text(R.id.mobile_text));
            // The new number works as a login account, showing that the binding changed on the
            // server too.
            assertTrue(api("jx.user.login", "account", mobile, "password", NetworkUtil.encodePassword("123456")).contains("\"statusCode\":1"));
        } finally {
            Backend.get("/debug/user?account=student3&mobile=13800000013");
        }
    }

    /** The notification switches persist, and pushes follow them. */
    @Test
    public void notificationSwitchesPersistAndFilterPushes() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openSettings(app);
        app.click(R.id.push_message);
        app.waitFor(SettingsNotifyView.class);
        slide((SlipButton) app.view(R.id.related_message_push), false);
        slide((SlipButton) app.view(R.id.message_receive_time_btn), true);
        // Turning the receive-time switch on must reveal the time setting section.
        assertEquals(View.VISIBLE, app.view(R.id.message_receive_time_setting).getVisibility());
        // Leaving and reopening the screen rebuilds it, so the switch states checked next come
        // from storage rather than from the old views.
        app.click(R.id.back);

        app.click(R.id.push_message);
        app.waitFor(SettingsNotifyView.class);
        assertFalse(((SlipButton) app.view(R.id.related_message_push)).getCheck());
        assertTrue(((SlipButton) app.view(R.id.message_receive_time_btn)).getCheck());
        assertTrue(((SlipButton) app.view(R.id.system_message_push)).getCheck());
        SharedPreferences prefs = app.app().getSharedPreferences("SettingInfo", Context.MODE_PRIVATE);
        // The read defaults to true, so getting false proves the off state was written under
        // SettingInfo.
        assertFalse(prefs.getBoolean("isRelatedMessagePush", true));

        NotificationManager nm = (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // After the first push the shadow NotificationManager holds no notification, and after the
        // second it holds exactly one.
        MessageJobsTest.push(app, 3, "期中考试成绩已发布");
        assertEquals(0, shadowOf(nm).size());
        MessageJobsTest.push(app, 7, "系统维护通知");
        assertEquals(1, shadowOf(nm).size());
    }

    /** An app downloaded in the app centre fills the cache; clearing it drops the size to zero. */
    @Test
    public void clearingTheCacheDropsItsSize() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        AdapterView<?> grid = openAppCentre(app);
        File apk = new File(FilePaths.DOWNLOAD_APK_DIR, "口袋词典.apk");
        // The APK is deleted first, so the file installs finds comes from this download and not
        // from an earlier run.
        apk.delete();
        app.clickItem(R.id.grid, find(grid, "口袋词典"));
        // The right dialog button confirms the download; the wait ends when the app hands the
        // non-empty file to the installer.
        app.clickInDialog(R.id.right);
        app.waitUntil("the install", () -> installs(app, apk));

        openSettings(app);
        // The downloaded APK is counted in the cache, so the size label is no longer 0B before
        // clearing.
        assertNotEquals("0B", app.text(R.id.cache_size_info));
        app.click(R.id.clean_cache_layout);
        // Clearing asks for confirmation; after the right button the label must read 0B and the
        // APK must be gone.
        app.clickInDialog(R.id.right);
        app.waitUntil("the cache is cleared", () -> "0B".equals(app.text(R.id.cache_size_info)));
        assertFalse(apk.exists());
    }

    /** The About page shows the version and checks for updates; a newer one is downloaded. */
    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openSettings(app);
        app.click(R.id.about);
        app.waitFor(SettingsAboutView.class);
        assertEquals(app.app().getPackageManager().getPackageInfo(app.app().getPackageName(), 0).versionName,
                app.text(R.id.version));
        app.click(R.id.check_new_version);
        // With the backend in its default upgrade state, the first check reports that the app is
        // at the latest version.
        app.waitUntil("the answer", () -> app.app().getString(R.string.login_update_last).equals(AppDriver.toast()));

        File apk = new File(FilePaths.UPDATE_DIR, "JXT.apk");
        apk.delete();
        // External storage is marked mounted, and registerStats gives its directory 1000 blocks
        // with 800 free and 800 available, so the download finds space to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 800, 800);
        // The backend is set to offer version 2.0 with code 2; the finally block puts back code 1
        // and version 1.0, so other tests see no update.
        Backend.get("/debug/upgrade?code=2&version=2.0");
        try {
            app.click(R.id.check_new_version);
            // The wait requires a showing dialog that has a yes button, so a dialog without that
            // button does not end it.
            app.waitUntil("the update dialog", () -> app.dialog() != null && app.dialog().isShowing() && app.dialog().findViewById(R.id.yes) != null);
            assertTrue(text(app.dialog().findViewById(R.id.title)).endsWith("2.0"));
            app.clickInDialog(R.id.yes);
            // installs is true once JXT.apk in UPDATE_DIR is non-empty and has been passed to the
            // installer.
            app.waitUntil("the install", () -> installs(app, apk));
        } finally {
            Backend.get("/debug/upgrade?code=1&version=1.0");
        }
    }

    /** The FAQ before login, and the help pages after it. */
    @Test
    public void helpBeforeAndAfterLogin() {
        AppDriver app = new AppDriver();
        // Before login the FAQ is reached from the login form's right bottom button; url reads
        // what its web view last loaded.
        app.launch();
        app.toLoginForm();
        app.click(R.id.login_bottom_button_right);
        app.waitFor(CommonQuestionActivity.class);
        assertEquals("http://portal.example/ejx/htmls/question.html", url(app, R.id.webview_question));

        app.login("teacher", "123456");
        app.click(R.id.button3);
        app.click(R.id.help);
        app.waitFor(SettingsHelpView.class);
        assertEquals("http://help-site.example/ejx/htmls/help.html", url(app, R.id.webview));
        // The second tab of the help screen loads the question page into the same web view.
        app.click(R.id.tab2);
        assertEquals("http://help-site.example/ejx/htmls/question.html", url(app, R.id.webview));
    }

    // ---- helpers ----

    private static AdapterView<?> openAppCentre(AppDriver app) {
        // Opens the applications tab and returns its grid once the grid holds at least four
        // entries. Callers keep this view and reuse it after returning to the home screen.
        app.waitFor(HomepageView.class);
        app.click(R.id.button2);
        AdapterView<?> grid = (AdapterView<?>) app.view(R.id.grid);
        app.waitUntil("the app list", () -> grid.getAdapter().getCount() >= 4);
        return grid;
    }

    /**
     * Reaches settings through the Me tab; the home screen is waited for first, so callers may
     * call this right after login.
     */
    private static void openSettings(AppDriver app) {
        app.waitFor(HomepageView.class);
        app.click(R.id.button3);
        app.click(R.id.setup);
        app.waitFor(SettingsView.class);
    }

    /** Taps an item of the Me page and checks the screen it opens. */
    private static void open(AppDriver app, int item, Class<? extends Activity> screen) {
        returnTo(app, HomepageView.class);
        app.click(item);
        app.waitFor(screen);
    }

    /** Makes the package known to the device, as if it were installed. */
    private static void install(AppDriver app, String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = "1.0";
        // The shadow package manager then reports the package as installed, with the given version
        // code and version name 1.0.
        shadowOf(app.app().getPackageManager()).installPackage(info);
    }

    /** Slides the switch to the given side, as a finger does. */
    static void slide(SlipButton button, boolean on) {
        // Both events share one time stamp. The down is at x 0, and the up is at x 10000 for on or
        // at x 0 for off, so a release for on lies far to the right of any width the switch could
        // have.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, on ? 10000 : 0, 0, 0));
    }

    /** The first clickable view inside the given one. */
    private static View clickable(View v) {
        // Searches depth first, children in index order. Returns the view itself when it has a
        // click listener, and null when no view in the tree has one.
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Whether the app has asked the installer for that package file. */
    private static boolean installs(AppDriver app, File apk) {
        // A matching intent has the APK MIME type and a data path naming the same file, and the
        // file must be non-empty; an empty file does not count.
        for (Intent i : app.external) {
            if ("application/vnd.android.package-archive".equals(i.getType())
                    && new File(i.getData().getPath()).equals(apk) && apk.length() > 0) {
                return true;
            }
        }
        return false;
    }

    private static String code(String mobile) {
        // A whole-string regex reduces the reply to the digits of its code field, e.g.
        // {"code":"4321"} gives 4321. A reply without that field comes back unchanged, and since
        // the dot does not cross line breaks, other lines of a multi-line reply would remain.
        return Backend.get("/debug/sms?mobile=" + mobile).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
    }

    private static String url(AppDriver app, int webView) {
        // Returns the URL the shadowed web view was last asked to load.
        return shadowOf((WebView) app.view(webView)).getLastLoadedUrl();
    }

    /** Reads the QR code drawn on a transparent ground. */
    private static String decode(Bitmap bmp) throws Exception {
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        for (int i = 0; i < px.length; i++) {
            // Fully transparent pixels (alpha 0) become opaque white; otherwise 0x00000000 would
            // read as black and merge with the dark modules. Pixels with any alpha keep their
            // colour.
            px[i] = (px[i] >>> 24) == 0 ? 0xffffffff : px[i];
        }
        // HybridBinarizer thresholds the luminance, and the reader returns the decoded text or
        // throws when it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
    }
}
