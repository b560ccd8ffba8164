package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.mvc.download.DownloadService;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.storage.SplashManager;
import com.iflytek.eclass.utilities.EncodeUtil;
import com.iflytek.eclass.views.AddClassInfoActivity;
import com.iflytek.eclass.views.BindMobileActivity;
import com.iflytek.eclass.views.BindMobilePreActivity;
import com.iflytek.eclass.views.ExperienceEClassActivity;
import com.iflytek.eclass.views.FindPasswordActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.ResetPasswordActivity;
import com.iflytek.eclass.views.SettingsView;
import com.iflytek.eclass.views.SoftwareUpdateActivity;
import com.iflytek.eclass.views.StartPageActivity;
import com.iflytek.eclass.views.SubjectListActivity;
import com.iflytek.eclass.views.dialog.AccountListDialog;
import com.iflytek.eclass.views.dialog.ShareDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.NetworkUtil;

import java.io.File;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Start, account and session. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    // ---- the guide of the first launch ----

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageLeadsToTheLoginForm() {
        // A plain AppDriver leaves the first-launch preference alone, so the launcher activity is
        // expected to open the guide.
        AppDriver app = new AppDriver();
        assertTrue(app.describe(), app.launch() instanceof StartPageActivity);
        ViewPager pager = (ViewPager) app.view(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Item 3 is the last of the four pages (count 4 minus 1); settle lets the page change run
        // before tips_go is clicked.
        pager.setCurrentItem(3, false);
        app.settle();
        app.click(R.id.tips_go);
        app.waitFor(LoginView.class);
        assertTrue(app.view(R.id.edit_name).isShown() && app.view(R.id.login_btn).isShown());
        // the guide shows once: the next start opens the login form
        assertTrue(app.describe(), app.launch() instanceof LoginView);
    }

    // ---- the special-day splash ----

    @Test
    public void specialDaySplashIsDownloadedAndShownOnlyWithinItsDates() {
        // A splash with an image but no start or end time, which this test expects to show on any
        // day.
        Backend.get("/debug/splash?imgUrl=/img/splash.png");
        try {
            AppDriver app = returningUser();
            app.launch(); // the login form fetches the splash and has it downloaded
            // The login form only starts DownloadService; runDownload runs it as the system would.
            runDownload(app);
            // The wait needs both the recorded path to name the new image and the file to be on
            // disk, since the next launch reads it from there.
            app.waitUntil("the splash file", () -> SplashManager.getSplashPath().endsWith("splash.png")
                    && new File(SplashManager.getSplashPath()).isFile());
            // The second launch finds the saved splash and shows it as the background of
            // check_main.
            app.launch();
            assertTrue(app.view(R.id.check_main).getBackground() instanceof BitmapDrawable);

            // A new splash whose dates lie wholly in the past: it is still downloaded, but the
            // launch after it must show no background.
            Backend.get("/debug/splash?imgUrl=/img/splash2.png&startTime=2020-01-01%2000:00:00&endTime=2020-01-02%2000:00:00");
            app.launch();
            runDownload(app);
            app.waitUntil("the new splash file", () -> SplashManager.getSplashPath().endsWith("splash2.png"));
            app.launch();
            assertNull(app.view(R.id.check_main).getBackground());
        } finally {
            // Clears the splash so later tests launch without one.
            Backend.get("/debug/splash?clear=1");
        }
    }

    // ---- the upgrade check at launch ----

    @Test
    public void optionalUpgradeCanBePutOffAndLoginGoesOn() {
        Backend.get("/debug/upgrade?code=2&version=2.0");
        try {
            AppDriver app = returningUser();
            app.launch();
            app.waitFor(SoftwareUpdateActivity.class);
            assertTrue(app.text(R.id.title).contains("2.0"));
            // "no" puts the upgrade off and leaves the login form beneath it on top, and that form
            // still logs in.
            app.click(R.id.no);
            assertTrue(app.describe(), app.current() instanceof LoginView);
            assertTrue(app.logIn("teacher", "123456") instanceof HomepageView);
        } finally {
            // Puts the upgrade settings back to the values the other tests launch with.
            Backend.get("/debug/upgrade?code=1&compatCode=1&version=1.0");
        }
    }

    @Test
    public void forcedUpgradeCannotBeDismissedAndRefusingItClosesTheApp() {
        // compatCode=2 as well as code=2 is what makes this upgrade one that must be taken.
        Backend.get("/debug/upgrade?code=2&compatCode=2&version=2.0");
        try {
            AppDriver app = returningUser();
            app.launch();
            app.waitFor(SoftwareUpdateActivity.class);
            String must = app.app().getString(R.string.login_update_str_mustupdate).trim();
            assertTrue(app.text(R.id.content).contains(must));
            // Back is refused: the update screen stays on top.
            app.back();
            assertTrue(app.current() instanceof SoftwareUpdateActivity);
            app.click(R.id.no);
            // Refusing finishes every activity, so the driver's stack is empty.
            assertTrue(app.describe(), app.activities().isEmpty());
        } finally {
            Backend.get("/debug/upgrade?code=1&compatCode=1&version=1.0");
        }
    }

    @Test
    public void acceptedUpgradeDownloadsThePackageAndLeavesForTheInstaller() throws Exception {
        byte[] apk = Backend.get("/apk/eclass.apk").getBytes("UTF-8");
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
            // Each byte becomes two lowercase hex digits, e.g. 10 becomes "0a".
            md5.append(String.format("%02x", b));
        }
        Backend.get("/debug/upgrade?code=2&version=2.0&apk_md5=" + md5);
        try {
            AppDriver app = returningUser();
            // The download is given a mounted card with room before the launch that leads to it.
            roomOnStorage();
            app.launch();
            app.waitFor(SoftwareUpdateActivity.class);
            app.click(R.id.yes);
            // The app hands over to the installer by closing itself; that intent lands in
            // app.external, not on the stack.
            app.waitUntil("the app to close for the installer", () -> app.activities().isEmpty());
            // The saved JXT.apk must be as long as the bytes fetched above.
            assertEquals(apk.length, new File(FilePaths.DOWNLOAD_APK_DIR, "JXT.apk").length());
            // No toast means no download or check error was shown.
            assertNull(AppDriver.toast());
        } finally {
            // Also empties apk_md5 so later upgrade checks carry no package hash.
            Backend.get("/debug/upgrade?code=1&compatCode=1&version=1.0&apk_md5=");
        }
    }

    // ---- log in ----

    @Test
    public void teacherLogsInAndGetsTheHomeScreen() {
        AppDriver app = new AppDriver();
        // login goes through the guide first, since this driver is not a returning user.
        Activity home = app.login("teacher", "123456");
        assertTrue(app.describe() + " toast " + AppDriver.toast(), home instanceof HomepageView);
        assertEquals("1001", EClassApplication.getApplication().getCurrentUser().getUserId());
    }

    @Test
    public void parentLogsInAndGetsTheHomeScreen() {
        AppDriver app = new AppDriver();
        Activity home = app.login("parent", "123456");
        assertTrue(app.describe() + " toast " + AppDriver.toast(), home instanceof HomepageView);
        assertEquals("1201", EClassApplication.getApplication().getCurrentUser().getUserId());
    }

    @Test
    public void loginErrorsShowTheirTextsAndEmptyFieldsAreRefused() {
        AppDriver app = returningUser();
        app.launch();
        app.type(R.id.edit_name, "teacher");
        // A password of one space counts as empty: the button stays disabled.
        app.type(R.id.edit_pass, " ");
        assertFalse(app.view(R.id.login_btn).isEnabled());
        // An empty name disables the button too, even with a password typed.
        app.type(R.id.edit_name, "");
        app.type(R.id.edit_pass, "123456");
        assertFalse(app.view(R.id.login_btn).isEnabled());

        // A wrong password leaves the form on top with its toast, and the button enabled again for
        // a retry.
        app.logIn("teacher", "654321");
        assertEquals(app.app().getString(R.string.info_login_wrong_password), AppDriver.toast());
        assertTrue(app.current() instanceof LoginView && app.view(R.id.login_btn).isEnabled());
        app.logIn("nobody", "123456");
        assertEquals(app.app().getString(R.string.info_login_account_not_exist), AppDriver.toast());
    }

    // ---- auto-login, offline login, teacher machine ----

    @Test
    public void nextStartLogsInByItselfOnlineAndOffline() {
        AppDriver app = returningUser();
        app.launch();
        app.logIn("parent", "123456");
        // A form login turns auto-login on and stores the account for the next start.
        assertTrue(PreferenceHelper.isAutoLogin());
        assertEquals("parent", PreferenceHelper.getLastAccount());

        // The Application outlives the new AppDriver, so the user in memory is blanked; the next
        // launch must restore it from what was stored.
        EClassApplication.getApplication().setCurrentUser(new UserModel());
        AppDriver next = new AppDriver();
        next.launch();
        next.waitFor(HomepageView.class);
        assertEquals("1201", EClassApplication.getApplication().getCurrentUser().getUserId());
        assertFalse(EClassApplication.getApplication().isOfflineLogin());

        EClassApplication.getApplication().setCurrentUser(new UserModel());
        // The active network is set to disconnected, so the next start must log in offline from
        // the stored account.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        AppDriver offline = new AppDriver();
        offline.launch();
        offline.waitFor(HomepageView.class);
        assertTrue(EClassApplication.getApplication().isOfflineLogin());
        assertEquals("1201", EClassApplication.getApplication().getCurrentUser().getUserId());
    }

    @Test
    public void teacherMachineExtrasLogInWithoutTheForm() {
        AppDriver app = new AppDriver();
        // With these extras LoginView logs in by itself without the form; 1002 is teacher2's id.
        app.open(LoginView.class, new Intent().putExtra("type", "teacher_machine")
                .putExtra("username", "teacher2").putExtra("password", "123456"));
        app.waitFor(HomepageView.class);
        assertEquals("1002", EClassApplication.getApplication().getCurrentUser().getUserId());
    }

    // ---- find and reset a password by SMS code ----

    @Test
    public void passwordIsResetBySmsCodeAndTheLoginFormOffersTheNumber() throws Exception {
        String mobile = "13800000013"; // student3, and here student4 too
        // Giving student4 the same number makes the lookup return two accounts, so the app asks
        // which one with AccountListDialog.
        Backend.get("/debug/user?account=student4&mobile=" + mobile);
        AppDriver app = returningUser();
        app.launch();
        try {
            app.click(R.id.login_bottom_button_left);
            app.waitFor(FindPasswordActivity.class);
            app.type(R.id.edit_mobile, mobile);
            app.click(R.id.btn_get_verify);
            app.waitUntil("the accounts of the number", () -> app.dialog() instanceof AccountListDialog);
            ListView accounts = (ListView) app.dialog().findViewById(R.id.account_listview);
            accounts.performItemClick(accounts.getAdapter().getView(1, null, accounts), 1, 1); // student4
            String sent = app.app().getString(R.string.msg_verify_code_sent);
            app.waitUntil("the code", () -> smsCode(mobile) != null && sent.equals(AppDriver.toast()));
            String code = smsCode(mobile);

            // A code that surely differs from the real one: 111111 when the real one is 000000,
            // otherwise 000000.
            app.type(R.id.edit_verify, code.equals("000000") ? "111111" : "000000");
            // Cleared so the wait below sees only the toast of this attempt.
            ShadowToast.reset();
            app.click(R.id.btn_next_step);
            app.waitUntil("the error", () -> AppDriver.toast() != null);
            assertEquals(app.app().getString(R.string.msg_verify_code_fail), AppDriver.toast());
            assertTrue(app.current() instanceof FindPasswordActivity);

            app.type(R.id.edit_verify, code);
            app.click(R.id.btn_next_step);
            app.waitFor(ResetPasswordActivity.class);
            // the screen turned and re-created still asks before leaving on Back
            app.current().recreate();
            // settle runs the recreation before Back is pressed on the new instance.
            app.settle();
            app.back();
            // Back shows a TwoButtonDialog asking before leaving, and it is still showing.
            assertTrue(app.dialog() instanceof TwoButtonDialog && app.dialog().isShowing());
            assertEquals(app.app().getString(R.string.msg_exit_reset_pwd), ((TextView) app.dialog().findViewById(R.id.title)).getText().toString());
            app.clickInDialog(R.id.left); // stay
            assertTrue(app.current() instanceof ResetPasswordActivity);
            app.type(R.id.edit_new_password, "abc1234");
            app.type(R.id.edit_password_again, "abc1234");
            // Committing the new password ends the reset flow and returns to the login form.
            app.click(R.id.btn_commit);
            app.waitFor(LoginView.class);
            // Only the login form is left: the find and reset screens are all gone.
            assertEquals(1, app.activities().size());
            // The form offers the mobile number used for the reset as the account name.
            assertEquals(mobile, app.text(R.id.edit_name));
            // Auto-login is off after the reset, so the next start waits at the form.
            assertFalse(PreferenceHelper.isAutoLogin());
            assertTrue(app.logIn("student4", "abc1234") instanceof HomepageView);
        } finally {
            Backend.get("/api?method=jx.securitycode.send&phoneNum=" + mobile);
            Backend.get("/api?method=jx.user.pwd.reset&value=student4&securityCode=" + smsCode(mobile)
                    + "&newPassword=" + URLEncoder.encode(new EncodeUtil().encrypt("123456"), "UTF-8"));
            // Gives student4 its own number again.
            Backend.get("/debug/user?account=student4&mobile=13800000014");
        }
    }

    // ---- bind a mobile number after login ----

    @Test
    public void accountWithoutMobileBindsOneAfterLogin() throws Exception {
        String mobile = "13900000022";
        AppDriver app = returningUser();
        app.launch();
        try {
            // parent2 has no mobile, so its login leads to BindMobilePreActivity rather than the
            // home screen.
            app.logIn("parent2", "123456");
            app.waitFor(BindMobilePreActivity.class);
            assertEquals(app.app().getString(R.string.bind_student_text1), app.text(R.id.sub_text_1));
            app.click(R.id.binding_now_btn);
            app.waitFor(BindMobileActivity.class);
            app.type(R.id.mobile_edit, mobile);
            app.click(R.id.get_verify_code);
            app.waitUntil("the code", () -> smsCode(mobile) != null);
            String code = smsCode(mobile);

            // The same wrong-code choice as in the password reset: always unlike the real code.
            app.type(R.id.verify_edit, code.equals("000000") ? "111111" : "000000");
            // Cleared so the wait below sees only this attempt's toast.
            ShadowToast.reset();
            app.click(R.id.next_step_button);
            app.waitUntil("the error", () -> AppDriver.toast() != null);
            assertEquals(app.app().getString(R.string.notice_number_bind_fail), AppDriver.toast());
            assertTrue(app.view(R.id.get_verify_code).isEnabled()); // the countdown is over

            app.type(R.id.verify_edit, code);
            app.click(R.id.next_step_button);
            app.waitFor(HomepageView.class);
            assertEquals(mobile, EClassApplication.getApplication().getCurrentUser().getMobile());
            assertEquals(mobile, new JSONObject(Backend.get("/debug/user?account=parent2")).getString("mobile"));
        } finally {
            // Clears parent2's mobile so the binding flow can run again.
            Backend.get("/debug/user?account=parent2&mobile=");
        }
    }

    // ---- complete the subject of a class ----

    @Test
    public void teacherCompletesTheSubjectOfAClassThatHasNone() throws Exception {
        AppDriver app = returningUser();
        app.launch();
        try {
            // teacher3's class has no subject, so login leads to AddClassInfoActivity, whose
            // complete button stays disabled until one is set.
            app.logIn("teacher3", "123456");
            app.waitFor(AddClassInfoActivity.class);
            assertFalse(app.view(R.id.complete_btn).isEnabled());
            ListView classes = (ListView) app.view(R.id.class_info_list);
            // getView builds a row for item 0 whose subject text takes the click that opens the
            // subject list.
            classes.getAdapter().getView(0, null, classes).findViewById(R.id.subject_name_text).performClick();
            app.waitFor(SubjectListActivity.class);
            // The list only becomes visible once the subjects have loaded.
            app.waitUntil("the subjects", () -> app.view(R.id.subject_list).getVisibility() == View.VISIBLE);
            app.clickItem(R.id.subject_list, 2); // 03 英语
            // right_area confirms the choice; AppDriver passes the result back to
            // AddClassInfoActivity.
            app.click(R.id.right_area);
            app.waitFor(AddClassInfoActivity.class);
            // A freshly built row for item 0 now shows the chosen subject.
            assertEquals("英语", ((android.widget.TextView) classes.getAdapter().getView(0, null, classes)
                    .findViewById(R.id.subject_name_text)).getText().toString());
            app.click(R.id.complete_btn);
            app.waitFor(HomepageView.class);

            UserClazzModel clazz = EClassApplication.getApplication().getClassList().get(0);
            assertEquals("英语", clazz.getSubjectName());
            assertEquals("实验小学", clazz.getSchoolName());
            JSONObject again = new JSONObject(Backend.get("/api?method=jx.user.login&account=teacher3&password=" + NetworkUtil.encodePassword("123456")));
            assertFalse(again.getBoolean("missingSubject"));
        } finally {
            // Clears the subject of class 2003 for user 1003 so the class lacks one again.
            Backend.get("/api?method=jx.user.subject.add&userId=1003&classId=2003&subjectCode=");
        }
    }

    // ---- "Experience eClass" and its share dialog ----

    @Test
    public void experiencePageOpensAndSharesTheAppLink() throws Exception {
        AppDriver app = returningUser();
        // A made-up messages app with an ACTION_SEND text/plain filter gives the share dialog a
        // target; being another package, its intent ends in app.external.
        ComponentName messages = new ComponentName("com.example.messages", "com.example.messages.Compose");
        ShadowPackageManager device = shadowOf(app.app().getPackageManager());
        device.addActivityIfNotPresent(messages);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        device.addIntentFilterForActivity(messages, text);

        app.launch();
        app.click(R.id.experience_enter_text);
        app.waitFor(ExperienceEClassActivity.class);
        // The page's WebView is the first child of web_container.
        WebView web = (WebView) ((ViewGroup) app.view(R.id.web_container)).getChildAt(0);
        assertEquals("http://school.example/ejx/htmls/experience/index.html", shadowOf(web).getLastLoadedUrl());

        app.click(R.id.right_area);
        assertTrue(app.dialog() instanceof ShareDialog && app.dialog().isShowing());
        GridView targets = (GridView) app.dialog().findViewById(R.id.share_grid);
        // Picks the first share target at position 0.
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        app.settle();
        // The last intent AppDriver handed outside the app is the share.
        Intent sent = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(messages, sent.getComponent());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/htmls/experience/index.html"));

        Object bridge = shadowOf(web).getJavascriptInterface("Android"); // the page's own close
        // Calls the bridge's finish through reflection, as the page's script would; the login form
        // comes back on top.
        bridge.getClass().getMethod("finish").invoke(bridge);
        app.waitFor(LoginView.class);
    }

    // ---- log out and exit ----

    @Test
    public void logoutShowsTheLoginFormAndTheNextStartStaysThere() {
        AppDriver app = returningUser();
        app.launch();
        app.logIn("teacher", "123456");
        // button3 and then setup lead to SettingsView.
        app.click(R.id.button3);
        app.click(R.id.setup);
        app.waitFor(SettingsView.class);
        app.click(R.id.logout);
        app.waitFor(LoginView.class);
        // Every activity left on the stack is a login form.
        for (Activity left : app.activities()) {
            assertTrue(app.activities().toString(), left instanceof LoginView);
        }
        assertFalse(PreferenceHelper.isAutoLogin());
        // After logout the current user has an empty id.
        assertEquals("", EClassApplication.getApplication().getCurrentUser().getUserId());

        // Clearing the update lets the next driver tell when its launch's upgrade check has
        // finished; settle then lets what follows it run before the form is checked.
        EClassApplication.getApplication().setUpdate(null);
        AppDriver next = new AppDriver();
        next.launch();
        next.waitUntil("the upgrade check", () -> EClassApplication.getApplication().getUpdate() != null);
        next.settle();
        assertTrue(next.describe(), next.current() instanceof LoginView);
        // The form offers the last account again after logout.
        assertEquals("teacher", next.text(R.id.edit_name));
    }

    @Test
    public void backTwiceOnTheHomeScreenOrOnceOnTheLoginFormExitsTheApp() {
        // Clears kill records from earlier tests so wasKilled reflects only this one.
        ShadowProcess.clearKilledProcesses();
        AppDriver app = returningUser();
        app.launch();
        Activity home = app.logIn("parent", "123456");
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle();
        // The first Back only shows the press-again toast; the process is not killed.
        assertEquals(app.app().getString(R.string.info_doubleclick_logout), AppDriver.toast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle();
        // The second Back closes every activity, kills the process and blanks the current user.
        assertTrue(app.describe(), app.activities().isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("", EClassApplication.getApplication().getCurrentUser().getUserId());

        ShadowProcess.clearKilledProcesses();
        // The same driver launches again, and a single Back on the login form also exits and kills
        // the process.
        app.launch();
        app.back();
        assertTrue(app.activities().isEmpty() && ShadowProcess.wasKilled(Process.myPid()));
    }

    // ---- boot: the manifest's receiver for BOOT_COMPLETED ----

    @Test
    public void bootBroadcastLeavesTheAppRunning() {
        AppDriver app = returningUser();
        app.launch();
        // The manifest's receiver gets BOOT_COMPLETED; the login form must stay on top afterwards.
        app.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.settle();
        assertTrue(app.describe(), app.current() instanceof LoginView);
    }

    // ---- helpers ----

    /** A user who has seen the guide already. */
    private static AppDriver returningUser() {
        AppDriver app = new AppDriver();
        // Set before any launch, which reads it to choose between the guide and the login form.
        PreferenceHelper.setFirstLaunchApp(false);
        return app;
    }

    /** The code the stand-in last "sent" to the number, or null. */
    private static String smsCode(String mobile) {
        try {
            JSONObject sms = new JSONObject(Backend.get("/debug/sms?mobile=" + mobile));
            return sms.isNull("code") ? null : sms.getString("code");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device whose storage card is mounted and has room. */
    private static void roomOnStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 blocks each for total, free and available on the card's directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    /** Plays the system for the DownloadService the login form started. */
    private static void runDownload(AppDriver app) {
        // The app's startService is only recorded by Robolectric, so the test waits for it and
        // takes it off the list.
        app.waitUntil("the splash download", () -> shadowOf(app.app()).peekNextStartedService() != null);
        Intent download = shadowOf(app.app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        roomOnStorage();
        // The service is built and started here with start id 1, after storage room is set up for
        // its write.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
    }
}
