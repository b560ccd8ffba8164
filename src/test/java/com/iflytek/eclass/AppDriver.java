package com.iflytek.eclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.recinbox.bl.record.RecorderManager;

import de.greenrobot.event.EventBus;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.StartPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the part of the system for tests and the launcher: starts the app's launcher activity from
 * the manifest, starts the activities the app asks for (results, new intents and launch modes as
 * the manifest says), finishes what the app finishes, and lets the main looper and the network
 * threads run until a condition holds.
 */
public final class AppDriver {

    /** One started activity and the request code its starter waits on (-1: none). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();

    /** Intents for other apps' screens (camera, browser, installer, dialer ...): the job ends there. */
    public final List<Intent> external = new ArrayList<>();

    public AppDriver() {
        Backend.start();
        freshProcess();
    }

    /**
     * Robolectric gives each test a new Application but keeps the app's static fields from the
     * test before, where a device would start a new process. The app's singletons are dropped and
     * its start-up run again with this test's Application.
     */
    private void freshProcess() {
        if (RecorderManager.getInstance().isRecording()) {
            RecorderManager.getInstance().stopRecord(null);
        }
        String[] singletons = {"com.iflytek.recinbox.bl.record.RecorderManager",
            "com.iflytek.eclass.AppDirManager", "com.iflytek.eclass.http.HttpRequester",
            "com.iflytek.eclass.api.ApiHttpManager", "com.iflytek.eclass.api.HttpRequestManager",
            "com.iflytek.eclass.api.UploadManager", "com.iflytek.eclass.api.okhttp.HttpClient",
            "com.iflytek.eclass.api.asyncupload.HomeworkCommitUploader", "com.iflytek.eclass.media.MediaLauncher",
            "com.iflytek.eclass.media.AudioPlayer", "com.iflytek.eclass.media.record.PlayAudioManager",
            "com.iflytek.eclass.media.record.PlayAudioManager2", "com.iflytek.eclass.media.record.AudioRecorder",
            "com.iflytek.eclass.media.record.AudioRecordManager", "com.iflytek.eclass.storage.CacheDataManager",
            "com.iflytek.eclass.db.upload.UploadDbManager"};
        try {
            for (String name : singletons) {
                setStatic(Class.forName(name), "instance", null);
            }
            setStatic(EClassApplication.class, "mApplication", app());
            setStatic(EventBus.class, "defaultInstance", null); // screens of earlier tests stay subscribed
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app().onCreate();
    }

    private static void setStatic(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the MAIN/LAUNCHER activity the manifest names, as a launcher does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        ActivityInfo info = found.get(0).activityInfo;
        main.setComponent(new ComponentName(info.packageName, info.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main, -1);
        settle();
        return current();
    }

    /**
     * Starts the app and logs in through the login form as a returning user would: the first
     * launch's guide is gone through to its last page first. Returns the screen that follows.
     */
    public Activity login(String account, String password) {
        launch();
        toLoginForm();
        return logIn(account, password);
    }

    /** Waits for the login form, going through the first launch's guide to its last page when it shows. */
    public void toLoginForm() {
        waitUntil("the login form or the guide", () -> current() instanceof LoginView || current() instanceof StartPageActivity);
        if (current() instanceof StartPageActivity) {
            ViewPager pager = (ViewPager) view(R.id.pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            settle();
            click(R.id.tips_go);
            waitFor(LoginView.class);
        }
    }

    /**
     * Fills in and sends the login form on screen. Returns the screen that follows, or the form
     * itself with the toast that refused the login.
     */
    public Activity logIn(String account, String password) {
        ShadowToast.reset();
        type(R.id.edit_name, account);
        type(R.id.edit_pass, password);
        click(R.id.login_btn);
        waitUntil("the screen after login", () -> !(current() instanceof LoginView) || toast() != null);
        return current();
    }

    /** Starts one activity of the app with the given intent, on top of the current ones. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        start(new Intent(intent).setClass(app(), type), -1);
        settle();
        return type.cast(current());
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    public List<Activity> activities() {
        List<Activity> result = new ArrayList<>();
        for (Entry e : stack) {
            result.add(e.activity());
        }
        return result;
    }

    /** Runs the main looper for a short while and handles what the app asked of the system. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!step()) {
                return;
            }
        }
    }

    /** Lets the looper, the clock and the network threads run until the condition holds. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + describe());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public <T extends Activity> T waitFor(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(current()));
        return type.cast(current());
    }

    public View view(int id) {
        View v = current().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + app().getResources().getResourceEntryName(id) + " on " + describe());
        }
        return v;
    }

    public void click(int id) {
        View v = view(id);
        if (!v.performClick()) {
            throw new AssertionError("view " + app().getResources().getResourceEntryName(id) + " took no click");
        }
        settle();
    }

    /** Clicks the view of that id inside the latest dialog. */
    public void clickInDialog(int id) {
        View v = dialog().findViewById(id);
        if (v == null || !v.performClick()) {
            throw new AssertionError("dialog has no clickable " + app().getResources().getResourceEntryName(id));
        }
        settle();
    }

    /** Clicks the item at that position of an AdapterView (a list or grid) of the current screen. */
    public void clickItem(int listId, int position) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        settle();
    }

    /** The Back key on the current screen. */
    public void back() {
        current().onBackPressed();
        settle();
    }

    /** Types into a text field, which takes the focus as a tap on it would. */
    public void type(int id, String text) {
        TextView field = (TextView) view(id);
        field.requestFocus();
        shadowOf(current()).setCurrentFocus(field);
        field.setText(text);
        settle();
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the latest toast, whether made by Toast.makeText or with the app's own toast layouts. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View v = t.getView();
        TextView message = v == null ? null : (TextView) v.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public String describe() {
        Activity a = current();
        return a == null ? "(none)" : a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : "");
    }

    /** Finishes finished activities and starts started ones; true if anything changed. */
    private boolean step() {
        boolean changed = false;
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.activity().isFinishing()) {
                stack.remove(i);
                deliverResult(e, i - 1);
                e.controller.pause().stop().destroy();
                changed = true;
            }
        }
        // The screen that comes back to the top is resumed, once all that closed together is gone.
        if (!stack.isEmpty() && stack.get(stack.size() - 1) != top) {
            stack.get(stack.size() - 1).controller.restart().resume();
        }
        // Robolectric records each start twice, in a list of intents and in a list of intents for
        // result: the second drives, and its twin is taken off the first unless a test took it.
        Object system = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        ShadowActivity.IntentForResult next;
        while ((next = ReflectionHelpers.callInstanceMethod(system, "getNextStartedActivityForResult")) != null) {
            if (shadowOf(app()).peekNextStartedActivity() == next.intent) {
                shadowOf(app()).getNextStartedActivity();
            }
            start(next.intent, next.requestCode);
            changed = true;
        }
        return changed;
    }

    private void deliverResult(Entry finished, int starterIndex) {
        if (finished.requestCode < 0 || starterIndex < 0) {
            return;
        }
        ShadowActivity shadow = shadowOf(finished.activity());
        shadowOf(stack.get(starterIndex).activity()).receiveResult(
                new Intent().setClass(app(), finished.activity().getClass()),
                shadow.getResultCode(), shadow.getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo r = app().getPackageManager().resolveActivity(intent, 0);
            if (r != null) {
                component = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app().getPackageName())) {
            external.add(intent);
            return;
        }
        ActivityInfo info;
        Class<? extends Activity> type;
        try {
            info = app().getPackageManager().getActivityInfo(component, 0);
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError("the app started an activity it can't run: " + component, e);
        }
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            boolean top = i == stack.size() - 1;
            if (e.activity().getClass() == type && !e.activity().isFinishing() && (reuse || (singleTop && top))) {
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                }
                if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || singleTop) {
                    if (!top) {
                        e.controller.restart();
                    }
                    e.controller.newIntent(intent).resume();
                    return;
                }
                stack.remove(i).controller.pause().stop().destroy();
                break;
            }
        }
        if (!stack.isEmpty()) {
            Activity below = current();
            if (!below.isFinishing()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        stack.add(new Entry(c, requestCode));
        c.setup();
    }
}
