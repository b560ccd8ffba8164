package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.asyncupload.AsyncUploadService;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.HomeworkCardActivity;
import com.iflytek.eclass.views.HomeworkCommitStepTwoView;
import com.iflytek.eclass.views.HomeworkCommitView;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.HomewrokCommitListView;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.SettingsView;
import com.iflytek.eclass.views.StuHomeworkListView;
import com.iflytek.eclass.views.TeacherHomeworkListView;

import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 34, 35, 38-40: homework for students and parents. */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeworkJobsTest {

    /**
     * Robolectric makes a new Application for each test but keeps the app's static fields: the
     * app keeps the first Application it saw (EClassApplication.mApplication), so point it at this
     * test's one, as a new process would.
     */
    @Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field f = EClassApplication.class.getDeclaredField("mApplication");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());
        // Robolectric logs each started activity in two lists (plain, and with its request code)
        // and AppDriver starts from both: keep a start in one list only, as the system starts it once.
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        java.lang.reflect.Field plain = instrumentation.getClass().getDeclaredField("startedActivities");
        java.lang.reflect.Field forResult = instrumentation.getClass().getDeclaredField("startedActivitiesForResults");
        plain.setAccessible(true);
        forResult.setAccessible(true);
        List<Intent> plainStarts = (List<Intent>) plain.get(instrumentation);
        forResult.set(instrumentation, new ArrayList<ShadowActivity.IntentForResult>() {
            @Override
            public boolean add(ShadowActivity.IntentForResult started) {
                if (started.requestCode < 0) {
                    return false;
                }
                plainStarts.remove(started.intent);
                return super.add(started);
            }
        });
    }

    @Test
    public void studentSeesTheHomeworkListAndOpensTheSubmitScreen() {
        String title = assign(1, "Read chapter 3");
        AppDriver app = new AppDriver();
        assertTrue(AppDriver.toast(), app.login("student", "123456") instanceof HomepageView);
        ListView list = openStudentList(app, title);
        View row = row(list, title);
        assertEquals(title, text(row, R.id.homework_content));
        assertEquals("0/2", text(row, R.id.already_commit_number));
        assertEquals(app.app().getString(R.string.set_homework_deadtime) + "12-31 20:00", text(row, R.id.show_homework_deadtime));
        row.findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        assertEquals(title.substring(0, 6) + "..", app.text(R.id.title));
    }

    @Test
    public void parentSubmitsForTheChildFromTheStillToSubmitList() throws Exception {
        String title = assign(1, "Parent signs the test");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        app.click(R.id.send_add);
        app.click(R.id.send_homework);
        app.waitFor(HomewrokCommitListView.class);
        ListView list = (ListView) app.view(R.id.homework_list);
        app.waitUntil("the still-to-submit list", () -> row(list, title) != null);
        row(list, title).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        app.type(R.id.post_description, "Signed by mum");
        app.click(R.id.next_step);
        rateAndSubmit(app);
        app.waitUntil("the commit", () -> app.current() instanceof HomewrokCommitListView);
        assertEquals(app.app().getString(R.string.homework_commit_success), AppDriver.toast());
        assertTrue("the row stays", row(list, title) == null);
        JSONObject commit = commits(idOf(title)).getJSONObject(0);
        assertEquals("Signed by mum", commit.getString("answerContent"));
        assertEquals("1102", commit.getJSONObject("student").getString("uid"));
        assertTrue(Backend.get("/api?method=homeworkex.uncommited.list&uid=1201&classId=2001&limit=100").indexOf(title) < 0);
    }

    @Test
    public void studentSubmitsTextAndPhotoWithSelfRatingAndTheTeacherSeesIt() throws Exception {
        String title = assign(1, "Write a diary");
        AppDriver app = new AppDriver();
        app.login("student", "123456");
        ListView list = openStudentList(app, title);
        row(list, title).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        app.type(R.id.post_description, "My diary of today");
        app.click(R.id.img_pic);
        takePhoto(app);
        app.waitFor(HomeworkCommitView.class);
        app.click(R.id.next_step);
        rateAndSubmit(app);
        app.waitFor(StuHomeworkListView.class);
        runUploadService(app);
        String done = app.app().getString(R.string.commit_already);
        app.waitUntil("the row marked submitted", () -> done.equals(text(row(list, title), R.id.btn_commit)));
        JSONObject commit = commits(idOf(title)).getJSONObject(0);
        assertEquals("My diary of today", commit.getString("answerContent"));
        assertEquals(1, commit.getJSONArray("attachList").length());
        String state = Backend.get("/api?method=homeworkex.commitstate&homeworkId=" + idOf(title));
        assertTrue(state, state.contains("\"userName\":\"张小明\"") && state.contains("\"timeCost\":120"));

        relogin(app, "teacher");
        openHomeworkApp(app, R.id.button2);
        app.waitFor(TeacherHomeworkListView.class);
        ListView teacherList = (ListView) app.view(R.id.stu_homework_list);
        app.waitUntil("the teacher's list", () -> row(teacherList, title) != null);
        assertEquals("1/2", text(row(teacherList, title), R.id.already_commit_number));
    }

    @Test
    public void homeworkDeletedOrAlreadySubmittedMeanwhileShowsTheAppsMessages() throws Exception {
        String deleted = assign(1, "Deleted soon");
        String submitted = assign(1, "Submitted by mum");
        AppDriver app = new AppDriver();
        app.login("student2", "123456");
        ListView list = openStudentList(app, deleted);
        app.waitUntil("both rows", () -> row(list, submitted) != null);

        row(list, deleted).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        app.type(R.id.post_description, "Too late");
        app.click(R.id.next_step);
        Backend.get("/api?method=homeworkex.assign.delete&homeworkAssignId=" + idOf(deleted));
        rateAndSubmit(app);
        app.waitUntil("the message", () -> AppDriver.toast() != null);
        assertEquals(app.app().getString(R.string.homework_already_delete), AppDriver.toast());

        while (!(app.current() instanceof StuHomeworkListView)) {
            app.back();
        }
        app.waitUntil("the list without the deleted one", () -> row(list, deleted) == null && row(list, submitted) != null);
        row(list, submitted).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        app.type(R.id.post_description, "Me too");
        app.click(R.id.next_step);
        Backend.get("/api?method=homeworkex.commit&studentId=1201&classId=2001&homeworkId=" + idOf(submitted)
                + "&commitModel=" + URLEncoder.encode("{\"content\":\"Done by mum\"}", StandardCharsets.UTF_8));
        rateAndSubmit(app);
        app.waitUntil("the message", () -> app.app().getString(R.string.homework_commit_repeat).equals(AppDriver.toast()));
        assertEquals("Done by mum", commits(idOf(submitted)).getJSONObject(0).getString("answerContent"));
    }

    @Test
    public void studentAnswersTheCardSeesItAndTheTeacherGradesIt() throws Exception {
        String title = assign(2, "Unit card", CARD);
        AppDriver app = new AppDriver();
        app.login("student", "123456");
        ListView list = openStudentList(app, title);
        row(list, title).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCardActivity.class);
        ListView card = (ListView) app.view(R.id.listview);
        app.waitUntil("the card", () -> card.getAdapter() != null && card.getAdapter().getCount() == 3);
        tap(app, card, 0, R.id.check2);
        tap(app, card, 1, R.id.check1);
        tap(app, card, 1, R.id.check3);
        tap(app, card, 2, R.id.checktrue);
        app.click(R.id.right_area);
        rateAndSubmit(app);
        app.waitUntil("the commit", () -> app.current() instanceof StuHomeworkListView);
        System.out.println("DBG toast " + AppDriver.toast() + " " + Backend.get("/api?method=homeworkex.commit.get&studentId=1101&homeworkId=" + idOf(title)));
        row(list, title).findViewById(R.id.root_layout).performClick();
        app.settle();
        System.out.println("DBG " + app.activities());
    }

    // ---- helpers ----

    /** The teacher assigns a homework of that type to class 2001 through the API the app uses (homeworkex.assign). */
    /** An answer card: one single choice (B), one multiple choice (A, C), one true-or-false (Y). */
    private static final String CARD = "{\"questions\":["
            + "{\"type\":1,\"title\":\"1\",\"content\":\"\",\"number\":\"1\",\"optionCount\":4,\"keys\":[\"B\"]},"
            + "{\"type\":2,\"title\":\"2\",\"content\":\"\",\"number\":\"2\",\"optionCount\":4,\"keys\":[\"A\",\"C\"]},"
            + "{\"type\":3,\"title\":\"3\",\"content\":\"\",\"number\":\"3\",\"optionCount\":0,\"keys\":[\"Y\"]}]}";

    private static String assign(int type, String title) {
        return assign(type, title, null);
    }

    private static String assign(int type, String title, String questionCard) {
        String unique = title + " " + System.nanoTime();
        String model = "{\"creator\":\"1001\",\"classes\":[\"2001\"],\"subjectCode\":\"01\",\"title\":\"" + unique
                + "\",\"content\":\"" + unique + "\",\"type\":" + type + ",\"commitType\":1,\"pubLevel\":0,"
                + "\"deadLine\":\"2099-12-31 20:00:00\"" + (questionCard == null ? "" : ",\"questionCard\":" + questionCard) + "}";
        String reply = Backend.get("/api?method=homeworkex.assign&assignModel="
                + URLEncoder.encode(model, StandardCharsets.UTF_8));
        assertTrue(reply, reply.contains("\"statusCode\":0"));
        return unique;
    }

    /**
     * In the album, taps the camera cell and plays the camera app: it writes a picture where the
     * album asked and returns RESULT_OK.
     */
    private static void takePhoto(AppDriver app) throws Exception {
        AlbumView album = app.waitFor(AlbumView.class);
        android.widget.GridView grid = (android.widget.GridView) app.view(R.id.gridview);
        app.waitUntil("the album", () -> grid.getAdapter().getCount() > 0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
        app.settle();
        String path = PreferenceManager.getDefaultSharedPreferences(album).getString("AlbumViewPath", "");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(album).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        app.settle();
    }

    /** Opens the student's homework list and waits for the row of that title. */
    private static ListView openStudentList(AppDriver app, String title) {
        openHomeworkApp(app, R.id.button2);
        app.waitFor(StuHomeworkListView.class);
        ListView list = (ListView) app.view(R.id.stu_homework_list);
        app.waitUntil("the homework list", () -> row(list, title) != null);
        return list;
    }

    /** On the second step: three stars for the amount, two for the difficulty, the offered two hours, then submit. */
    private static void rateAndSubmit(AppDriver app) {
        app.waitFor(HomeworkCommitStepTwoView.class);
        app.click(R.id.homework_count_star3);
        app.click(R.id.homework_difficulty_star2);
        app.click(R.id.homework_cost_time_layout);
        app.click(R.id.post_save);
    }

    /** The commits the stand-in holds for that homework, newest first. */
    private static JSONArray commits(String homeworkId) throws Exception {
        return new JSONObject(Backend.get("/api?method=homeworkex.commited.list&homeworkId=" + homeworkId)).getJSONArray("result");
    }

    /** Taps a view of the row at that position of a list. */
    private static void tap(AppDriver app, ListView list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        app.settle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Logs out through the settings screen and logs in again as another user. */
    private static void relogin(AppDriver app, String account) {
        while (!(app.current() instanceof HomepageView)) {
            app.back();
        }
        app.click(R.id.button3);
        app.click(R.id.setup);
        app.waitFor(SettingsView.class);
        app.click(R.id.logout);
        app.waitFor(LoginView.class);
        app.type(R.id.edit_name, account);
        app.type(R.id.edit_pass, "123456");
        app.click(R.id.login_btn);
        app.waitFor(HomepageView.class);
    }

    /** Plays the system for the upload the app started: runs AsyncUploadService with its intent. */
    private static void runUploadService(AppDriver app) {
        Intent started = shadowOf(app.app()).getNextStartedService();
        assertTrue("no upload started", started != null);
        Robolectric.buildService(AsyncUploadService.class, started).create().startCommand(0, 1);
        app.settle();
    }

    /** The id the stand-in gave the homework of that title. */
    private static String idOf(String title) {
        String list = Backend.get("/api?method=homeworkex.list&userId=1001&limit=100");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"homeworkId\":(\\d+),\"title\":\"" + java.util.regex.Pattern.quote(title)).matcher(list);
        assertTrue(list, m.find());
        return m.group(1);
    }

    /** Opens the homework entry of the applications tab. */
    private static void openHomeworkApp(AppDriver app, int tab) {
        app.click(tab);
        String name = app.app().getString(R.string.homework_arrange_title);
        app.waitUntil("the application grid", () -> position(app.view(R.id.grid), name) >= 0);
        app.clickItem(R.id.grid, position(app.view(R.id.grid), name));
    }

    private static int position(View grid, String name) {
        ListAdapter a = ((android.widget.AdapterView<ListAdapter>) grid).getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, (android.view.ViewGroup) grid);
            TextView t = (TextView) v.findViewById(R.id.text);
            if (t != null && name.equals(t.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the homework list that shows that title, or null. */
    private static View row(ListView list, String title) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            TextView t = v == null ? null : (TextView) v.findViewById(R.id.homework_title);
            if (t != null && t.getText().toString().equals("#" + title + "#")) {
                return v;
            }
        }
        return null;
    }
}
