/*
 * Drives the student and parent homework flows end to end under Robolectric. Each test assigns a
 * homework through the Backend API, logs in through AppDriver, finds the homework's row by its
 * unique title, and submits text, voice, photo, video, answer-card or question-bank answers.
 * rateAndSubmit sends the second step, and uploads the app hands to AsyncUploadService run only
 * when runUploadService starts that service. Results are checked on screen and through API
 * queries, and relogin switches to the teacher for counting or grading.
 */
package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.asyncupload.AsyncUploadService;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.HomeworkCardActivity;
import com.iflytek.eclass.views.HomeworkCommitStepTwoView;
import com.iflytek.eclass.views.HomeworkCommitView;
import com.iflytek.eclass.views.HomeworkLibraryActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.HomewrokCommitListView;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.MediaRecordView;
import com.iflytek.eclass.views.ShootingView;
import com.iflytek.eclass.views.SettingsView;
import com.iflytek.eclass.views.StuHomeworkListView;
import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.eclass.views.TeacherHomeworkListView;
import com.iflytek.utilities.shooting.MovieRecorderView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Homework for students and parents. */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeworkJobsTest {

    /** The stand-in runs and the app's API host points at it before a test calls the app's classes. */
    @Before
    public void backend() {
        Backend.start();
    }

    @Test
    public void studentSeesTheHomeworkListAndOpensTheSubmitScreen() {
        // assign returns the title with a unique suffix, so every lookup below matches only this
        // run's homework.
        String title = assign(1, "Read chapter 3");
        AppDriver app = new AppDriver();
        // login returns the screen it ends on; if that is not the home screen, the last toast
        // becomes the failure message.
        assertTrue(AppDriver.toast(), app.login("student", "123456") instanceof HomepageView);
        ListView list = openStudentList(app, title);
        View row = row(list, title);
        assertEquals(title, text(row, R.id.homework_content));
        // No submissions yet over the total; after one student submits, the teacher's row reads
        // 1/2.
        assertEquals("0/2", text(row, R.id.already_commit_number));
        // The deadline label is the string resource followed by month, day and time taken from the
        // deadLine that assign sends.
        assertEquals(app.app().getString(R.string.set_homework_deadtime) + "12-31 20:00", text(row, R.id.show_homework_deadtime));
        row.findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        // The commit screen keeps the first six characters of the title plus two dots, e.g. "Read
        // chapter 3 123" shows as "Read c..".
        assertEquals(title.substring(0, 6) + "..", app.text(R.id.title));
    }

    @Test
    public void parentSubmitsForTheChildFromTheStillToSubmitList() throws Exception {
        String title = assign(1, "Parent signs the test");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        // A parent reaches the still-to-submit list through the add menu, not through the
        // applications tab.
        app.click(R.id.send_add);
        app.click(R.id.send_homework);
        app.waitFor(HomewrokCommitListView.class);
        ListView list = (ListView) app.view(R.id.homework_list);
        app.waitUntil("the still-to-submit list", () -> row(list, title) != null);
        row(list, title).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        app.type(R.id.post_description, "Read aloud by my child");
        // recordVoice returns the recorded file, whose name is later compared with the uploaded
        // attachment.
        File clip = recordVoice(app);
        app.waitFor(HomeworkCommitView.class);
        assertEquals(View.VISIBLE, app.view(R.id.attchments_only_record_layout).getVisibility());
        app.click(R.id.next_step);
        rateAndSubmit(app);
        app.waitFor(HomewrokCommitListView.class);
        // Nothing is uploaded until runUploadService starts the service with the intent the app
        // sent, so the row can vanish only after this.
        runUploadService(app);
        app.waitUntil("the row gone", () -> row(list, title) == null);
        JSONObject commit = commits(idOf(title)).getJSONObject(0);
        assertEquals("Read aloud by my child", commit.getString("answerContent"));
        // The submission is recorded for student uid 1102, with the typed text and one voice
        // attachment of type 1.
        assertEquals("1102", commit.getJSONObject("student").getString("uid"));
        JSONObject voice = commit.getJSONArray("attachList").getJSONObject(0);
        assertEquals(clip.getName(), voice.getString("attachName"));
        assertEquals(1, voice.getInt("type"));
        // The still-to-submit list queried for uid 1201 in class 2001 no longer contains the
        // title.
        assertTrue(Backend.get("/api?method=homeworkex.uncommited.list&uid=1201&classId=2001&limit=100").indexOf(title) < 0);
    }

    @Test
    public void quittingTheRecorderWhileRecordingLetsTheNextTakeRecord() {
        String title = assign(1, "Recite a poem");
        AppDriver app = new AppDriver();
        app.login("student", "123456");
        ListView list = openStudentList(app, title);
        row(list, title).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        app.click(R.id.img_recorder);
        app.waitFor(MediaRecordView.class);
        File dir = new File(FilePaths.CACHE_AUDIO_DIR);
        // The newest file before recording is kept, so the wait can tell this take's file from an
        // earlier one.
        File before = newest(dir);
        app.click(R.id.record_op_btn);
        // More than 32000 bytes is taken as one second of audio; the back key then interrupts a
        // recording that is still running.
        app.waitUntil("1 s of recording", () -> newest(dir) != null && !newest(dir).equals(before) && newest(dir).length() > 32000);
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle();
        // Backing out while recording asks for confirmation; the right button quits to the commit
        // screen.
        assertEquals(app.app().getString(R.string.recording_sure_to_quit), ((TextView) app.dialog().findViewById(R.id.title)).getText().toString());
        app.clickInDialog(R.id.right);
        app.waitFor(HomeworkCommitView.class);
        // A second full take must now succeed and show the recording layout, so quitting left the
        // recorder usable.
        recordVoice(app);
        app.waitFor(HomeworkCommitView.class);
        assertEquals(View.VISIBLE, app.view(R.id.attchments_only_record_layout).getVisibility());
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
        // takePhoto plays the camera from the album screen; its picture is the single attachment
        // counted below.
        takePhoto(app);
        app.waitFor(HomeworkCommitView.class);
        app.click(R.id.next_step);
        rateAndSubmit(app);
        app.waitFor(StuHomeworkListView.class);
        // The row's button shows the already-submitted text only after the upload service has run.
        runUploadService(app);
        String done = app.app().getString(R.string.commit_already);
        app.waitUntil("the row marked submitted", () -> done.equals(text(row(list, title), R.id.btn_commit)));
        JSONObject commit = commits(idOf(title)).getJSONObject(0);
        assertEquals("My diary of today", commit.getString("answerContent"));
        assertEquals(1, commit.getJSONArray("attachList").length());
        String state = Backend.get("/api?method=homeworkex.commitstate&homeworkId=" + idOf(title));
        // The commit state must name the student and report a timeCost of 120, the two hours
        // chosen in rateAndSubmit counted in minutes.
        assertTrue(state, state.contains("\"userName\":\"张小明\"") && state.contains("\"timeCost\":120"));

        // relogin switches to the teacher in the same app; the teacher's row then counts 1/2.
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
        // Both homeworks are assigned before login, so the list must hold both rows before the
        // first is opened.
        app.waitUntil("both rows", () -> row(list, submitted) != null);

        row(list, deleted).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        app.type(R.id.post_description, "Too late");
        app.click(R.id.next_step);
        // The homework is deleted after the first step but before submitting, so the submit is
        // answered with the already-deleted message.
        Backend.get("/api?method=homeworkex.assign.delete&homeworkAssignId=" + idOf(deleted));
        rateAndSubmit(app);
        app.waitUntil("the message", () -> app.app().getString(R.string.homework_already_delete).equals(AppDriver.toast()));

        // back is repeated until the homework list is on top, whatever screens the failed submit
        // left open.
        while (!(app.current() instanceof StuHomeworkListView)) {
            app.back();
        }
        app.waitUntil("the list without the deleted one", () -> row(list, deleted) == null && row(list, submitted) != null);
        row(list, submitted).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        // shootVideo records a clip, so the submission carries a video and the video layout shows.
        shootVideo(app);
        app.waitFor(HomeworkCommitView.class);
        assertEquals(View.VISIBLE, app.view(R.id.video_layout).getVisibility());
        app.click(R.id.next_step);
        // Another submission for this homework is posted straight to the API after the first step,
        // so when the app's upload runs the server answers with the repeat message.
        Backend.get("/api?method=homeworkex.commit&studentId=1201&classId=2001&homeworkId=" + idOf(submitted)
                + "&commitModel=" + URLEncoder.encode("{\"content\":\"Done by mum\"}", StandardCharsets.UTF_8));
        rateAndSubmit(app);
        app.waitFor(StuHomeworkListView.class);
        runUploadService(app);
        app.waitUntil("the message", () -> app.app().getString(R.string.homework_commit_repeat).equals(AppDriver.toast()));
        // The newest stored commit still holds the API's text, so the app's repeated submit did
        // not replace it.
        assertEquals("Done by mum", commits(idOf(submitted)).getJSONObject(0).getString("answerContent"));
    }

    @Test
    public void submittingAsksForContentACompleteRatingAndEveryAnswer() {
        String plain = assign(1, "Rules");
        // Type 2 with CARD makes the row open the answer-card screen instead of the commit screen.
        String card = assign(2, "Rules card", CARD);
        AppDriver app = new AppDriver();
        app.login("student2", "123456");
        ListView list = openStudentList(app, plain);
        row(list, plain).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCommitView.class);
        // An empty description is refused with the enter-content toast, and the screen stays.
        app.click(R.id.next_step);
        assertEquals(app.app().getString(R.string.enter_homework_content), AppDriver.toast());
        app.type(R.id.post_description, "Done");
        app.click(R.id.next_step);
        app.waitFor(HomeworkCommitStepTwoView.class);
        View submit = app.view(R.id.post_save);
        // Submit stays unclickable until amount, difficulty and time are all chosen; the third
        // choice is what makes it clickable.
        app.click(R.id.homework_count_star3);
        assertFalse(submit.isClickable());
        app.click(R.id.homework_difficulty_star2);
        assertFalse(submit.isClickable());
        app.click(R.id.homework_cost_time_layout);
        assertTrue(submit.isClickable());

        while (!(app.current() instanceof StuHomeworkListView)) {
            app.back();
        }
        app.waitUntil("the card row", () -> row(list, card) != null);
        row(list, card).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkCardActivity.class);
        ListView questions = (ListView) app.view(R.id.listview);
        app.waitUntil("the card", () -> questions.getAdapter() != null);
        // Only question 1 of four is answered, so submitting brings a confirm dialog and the card
        // screen stays on top.
        tap(app, questions, 0, R.id.check2);
        app.click(R.id.right_area);
        assertEquals(app.app().getString(R.string.msg_commit_confirm), ((TextView) app.dialog().findViewById(R.id.title)).getText().toString());
        assertTrue(app.current() instanceof HomeworkCardActivity);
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
        // The card must show four rows, one for each question in CARD.
        app.waitUntil("the card", () -> card.getAdapter() != null && card.getAdapter().getCount() == 4);
        // Question 1 gets check3, not its key B; question 2 gets check1 and check3; question 3
        // gets the true button. The later checks rely on question 1 being wrong and question 2
        // right.
        tap(app, card, 0, R.id.check3);
        tap(app, card, 1, R.id.check1);
        tap(app, card, 1, R.id.check3);
        tap(app, card, 2, R.id.checktrue);
        // Question 4's picture grid comes from a freshly built row. Tapping its first cell opens
        // the album, and after the photo the grid's adapter counts two entries.
        GridView pictures = (GridView) card.getAdapter().getView(3, null, card).findViewById(R.id.picgrid);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.linearlayout).performClick();
        takePhoto(app);
        app.waitFor(HomeworkCardActivity.class);
        assertEquals(2, pictures.getAdapter().getCount());
        // right_area submits the card through the same rating step as the other homework types.
        app.click(R.id.right_area);
        rateAndSubmit(app);
        app.waitFor(StuHomeworkListView.class);
        runUploadService(app);
        String done = app.app().getString(R.string.commit_already);
        app.waitUntil("the row marked submitted", () -> done.equals(text(row(list, title), R.id.btn_commit)));

        // Tapping the row body, not its button, opens the homework detail, and the submitted card
        // opens from there.
        row(list, title).findViewById(R.id.root_layout).performClick();
        openCardFromDetail(app);
        ListView mine = (ListView) app.view(R.id.listview);
        app.waitUntil("my card", () -> mine.getAdapter() != null && mine.getAdapter().getCount() == 4);
        View wrong = mine.getAdapter().getView(0, null, mine), right = mine.getAdapter().getView(1, null, mine);
        // The wrongly answered question shows an answer line ending in its key B, and the right
        // one hides it. The summary layout stays hidden for the student but shows in the teacher's
        // view below.
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.answer).getVisibility());
        assertTrue(text(wrong, R.id.answer).endsWith("B"));
        assertEquals(View.GONE, right.findViewById(R.id.answer).getVisibility());
        assertEquals(View.GONE, app.view(R.id.layout_summary).getVisibility());

        relogin(app, "teacher");
        openHomeworkApp(app, R.id.button2);
        app.waitFor(TeacherHomeworkListView.class);
        ListView teacherList = (ListView) app.view(R.id.stu_homework_list);
        app.waitUntil("the teacher's list", () -> row(teacherList, title) != null);
        row(teacherList, title).findViewById(R.id.root_layout).performClick();
        openCardFromDetail(app);
        app.waitUntil("the card to grade", () -> ((ListView) app.view(R.id.listview)).getAdapter() != null);
        assertEquals(View.VISIBLE, app.view(R.id.layout_summary).getVisibility());
        ListView toGrade = (ListView) app.view(R.id.listview);
        // The teacher marks question 4 through its result button and the dialog's first button,
        // picks the first summary and submits; success returns to the detail with the appraised
        // toast.
        tap(app, toGrade, 3, R.id.resultbutton);
        app.clickInDialog(R.id.button1);
        app.click(R.id.summary1);
        app.click(R.id.right_area);
        app.waitFor(TaskDetailView.class);
        assertEquals(app.app().getString(R.string.appraised_success), AppDriver.toast());
        JSONObject graded = new JSONObject(Backend.get("/api?method=homeworkex.appraise.get&studentId=1101&homeworkId=" + idOf(title)))
                .getJSONObject("result");
        // The stored appraisal has level 4, question 1 marked 0, and question 4 marked 1 with the
        // student's photo as its one attachment.
        assertEquals(4, graded.getInt("appraiseLevel"));
        JSONArray checks = graded.getJSONObject("checkCardGet").getJSONArray("questionCheckList");
        assertEquals("0", checks.getJSONObject(0).getString("ret"));
        assertEquals("1", checks.getJSONObject(3).getString("ret"));
        assertEquals(1, checks.getJSONObject(3).getJSONArray("attachList").length());
    }

    @Test
    public void studentAnswersLibraryQuestionsAndSeesTheAnalysis() throws Exception {
        // Type 3 with LIBRARY makes the row open the question-bank screen.
        String title = assign(3, "Library task", LIBRARY);
        AppDriver app = new AppDriver();
        app.login("student", "123456");
        ListView list = openStudentList(app, title);
        row(list, title).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkLibraryActivity.class);
        ViewPager pager = (ViewPager) app.view(R.id.view_pager);
        // The wait ends only when the adapter counts two pages and page 1 already shows its
        // question text.
        app.waitUntil("the questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && text(page(pager, 1), R.id.content_text).startsWith("下列词语中书写正确的一项是"));
        assertEquals("1/2", app.text(R.id.page_num_text));
        // Walks two levels up from option A and requires the next level to hold a single child,
        // which is what the message calls one row of options.
        View options = (View) option(page(pager, 1), 0).getParent().getParent();
        assertEquals("one row of options", 1, ((ViewGroup) options.getParent()).getChildCount());
        // Index 1 is B on question 1 and index 0 is A on question 2; the API must later return
        // exactly these as the responses.
        option(page(pager, 1), 1).performClick();
        app.click(R.id.right_page_button);
        assertEquals("2/2", app.text(R.id.page_num_text));
        option(page(pager, 2), 0).performClick();
        app.click(R.id.right_area);
        rateAndSubmit(app);
        // This submit needs no runUploadService: the list comes back on top with the success
        // toast.
        app.waitUntil("the commit", () -> app.current() instanceof StuHomeworkListView);
        assertEquals(app.app().getString(R.string.homework_commit_success), AppDriver.toast());
        JSONArray answers = new JSONObject(Backend.get("/api?method=homeworkex.commit.get&studentId=1101&homeworkId=" + idOf(title)))
                .getJSONObject("result").getJSONObject("answerCardGet").getJSONArray("questionsAnswerList");
        assertEquals("[\"B\"]", answers.getJSONObject(0).getJSONArray("response").toString());
        assertEquals("[\"A\"]", answers.getJSONObject(1).getJSONArray("response").toString());

        row(list, title).findViewById(R.id.root_layout).performClick();
        openCardFromDetail(app);
        // On the submitted card, right_area opens the question-bank screen again, now showing the
        // analysis text on page 1.
        app.click(R.id.right_area);
        app.waitUntil("the analysis", () -> app.current() instanceof HomeworkLibraryActivity);
        ViewPager analysis = (ViewPager) app.view(R.id.view_pager);
        app.waitUntil("the analysis of question 1", () -> analysis.getAdapter() != null && analysis.getAdapter().getCount() == 2
                && text(page(analysis, 1), R.id.analysis_text).equals("“厉”同“砺”，磨快。"));
        app.current().recreate(); // turning the device builds the screen again, its pages from the saved state
        app.settle();
        ViewPager turned = (ViewPager) app.view(R.id.view_pager);
        app.waitUntil("the analysis again", () -> turned.getAdapter() != null && turned.getAdapter().getCount() == 2
                && text(page(turned, 1), R.id.analysis_text).equals("“厉”同“砺”，磨快。"));
    }

    @Test
    public void turningTheDeviceOnTheLibraryQuestionsKeepsTheScreen() {
        String title = assign(3, "Library turned", LIBRARY);
        AppDriver app = new AppDriver();
        app.login("student", "123456");
        ListView list = openStudentList(app, title);
        row(list, title).findViewById(R.id.btn_commit).performClick();
        app.waitFor(HomeworkLibraryActivity.class);
        // Waiting for page 1 makes sure the pager was filled before the screen is rebuilt.
        app.waitUntil("the questions", () -> page((ViewPager) app.view(R.id.view_pager), 1) != null);
        app.current().recreate(); // turning the device builds the screen again, its pages from the saved state
        app.settle();
        ViewPager turned = (ViewPager) app.view(R.id.view_pager);
        app.waitUntil("the questions again", () -> turned.getAdapter() != null && turned.getAdapter().getCount() == 2
                && page(turned, 1) != null);
        // After the rebuild the pager again holds both pages, and the counter is back at 1/2.
        assertEquals("1/2", app.text(R.id.page_num_text));
    }

    // ---- helpers ----

    /** An answer card: a single choice (B), a multiple choice (A, C), a true-or-false (Y), a photo. */
    private static final String CARD = "{\"questions\":["
            + "{\"type\":1,\"title\":\"1\",\"content\":\"\",\"number\":\"1\",\"optionCount\":4,\"keys\":[\"B\"]},"
            + "{\"type\":2,\"title\":\"2\",\"content\":\"\",\"number\":\"2\",\"optionCount\":4,\"keys\":[\"A\",\"C\"]},"
            + "{\"type\":3,\"title\":\"3\",\"content\":\"\",\"number\":\"3\",\"optionCount\":0,\"keys\":[\"Y\"]},"
            + "{\"type\":4,\"title\":\"4\",\"content\":\"\",\"number\":\"4\",\"optionCount\":0,\"keys\":[]}]}";

    /** Two single-choice questions from the question bank (9001, 9002), both answered B. */
    private static final String LIBRARY = "{\"questions\":["
            + "{\"type\":1,\"title\":\"1\",\"content\":\"\",\"number\":\"1\",\"optionCount\":2,\"keys\":[\"B\"],\"libQuestion\":{\"id\":\"9001\"}},"
            + "{\"type\":1,\"title\":\"2\",\"content\":\"\",\"number\":\"2\",\"optionCount\":2,\"keys\":[\"B\"],\"libQuestion\":{\"id\":\"9002\"}}]}";

    private static String assign(int type, String title) {
        // Passes no question card, so the model leaves out questionCard entirely.
        return assign(type, title, null);
    }

    /** The teacher assigns a homework of that type to class 2001 through the API the app uses (homeworkex.assign). */
    private static String assign(int type, String title, String questionCard) {
        // The title is joined into the JSON without escaping, so it must not contain a quote or
        // backslash. The nanoTime suffix makes it unique, and the same text is sent as content.
        String unique = title + " " + System.nanoTime();
        String model = "{\"creator\":\"1001\",\"classes\":[\"2001\"],\"subjectCode\":\"01\",\"title\":\"" + unique
                + "\",\"content\":\"" + unique + "\",\"type\":" + type + ",\"commitType\":1,\"pubLevel\":0,"
                + "\"deadLine\":\"2099-12-31 20:00:00\"" + (questionCard == null ? "" : ",\"questionCard\":" + questionCard) + "}";
        // The whole model is URL-encoded as one query parameter; a reply without statusCode 0
        // fails the test with the reply as the message.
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
        GridView grid = (GridView) app.view(R.id.gridview);
        app.waitUntil("the album", () -> grid.getAdapter().getCount() > 0);
        // Cell 0 of the album grid is the camera cell. After the tap and settle, the album has
        // stored the target path in default preferences under AlbumViewPath.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
        app.settle();
        String path = PreferenceManager.getDefaultSharedPreferences(album).getString("AlbumViewPath", "");
        // A 40 by 30 bitmap is written as JPEG to that path, and the album then receives a capture
        // result with RESULT_OK and no data.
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

    /** On the homework detail, opens the answer card of the (first) submission. */
    private static void openCardFromDetail(AppDriver app) {
        app.waitFor(TaskDetailView.class);
        ListView detail = (ListView) app.view(R.id.task_details);
        // cardOf builds the rows anew on each call, so it is called again to get a view to click.
        app.waitUntil("the submission", () -> cardOf(detail) != null);
        cardOf(detail).performClick();
        app.waitFor(HomeworkCardActivity.class);
    }

    private static View cardOf(ListView detail) {
        // Builds each detail row with no view to reuse and returns the first answer-card view
        // found; null when there is no adapter or no row has one.
        for (int i = 0; detail.getAdapter() != null && i < detail.getAdapter().getCount(); i++) {
            View v = detail.getAdapter().getView(i, null, detail);
            if (v != null && v.findViewById(R.id.answer_card_lay) != null) {
                return v.findViewById(R.id.answer_card_lay);
            }
        }
        return null;
    }

    /** The page of a question pager that shows question number n. */
    private static View page(ViewPager pager, int n) {
        // Searches only the pages the pager has already created as children, so a page far from
        // the current one may be missing and the result null. The index text has the form of n and
        // a dot, e.g. "2." for n = 2.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView index = (TextView) pager.getChildAt(i).findViewById(R.id.index_text);
            if (index != null && index.getText().toString().equals(n + ".")) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The option button i (0 = A) of a question page. */
    private static View option(View page, int i) {
        // Options are the container's children in order, so index 1 is B; an index past the end
        // gives null.
        return ((ViewGroup) page.findViewById(R.id.opt_container)).getChildAt(i);
    }

    /** Taps a view of the row at that position of a list. */
    private static void tap(AppDriver app, ListView list, int position, int id) {
        // The row is built fresh with no view to reuse; settle runs after the click, so its
        // effects show before the next step.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        app.settle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Logs out through the settings screen and logs in again as another user. */
    private static void relogin(AppDriver app, String account) {
        // Backs out to the home screen first, because the Me tab and settings are reached from
        // there.
        while (!(app.current() instanceof HomepageView)) {
            app.back();
        }
        app.click(R.id.button3);
        app.click(R.id.setup);
        app.waitFor(SettingsView.class);
        app.click(R.id.logout);
        app.waitFor(LoginView.class);
        // AppDriver resumes the finishing home screen, which opens a second login screen: the
        // system would have left only the one logout opened.
        for (Activity a : app.activities()) {
            if (a != app.current()) {
                a.finish();
            }
        }
        app.logIn(account, "123456");
        app.waitFor(HomepageView.class);
    }

    /** Plays the system for the upload the app started: runs AsyncUploadService with its intent. */
    private static void runUploadService(AppDriver app) {
        // getNextStartedService takes the next recorded service start; without one the test fails
        // here. The service is then created and given that intent with flags 0 and start id 1.
        Intent started = shadowOf(app.app()).getNextStartedService();
        assertTrue("no upload started", started != null);
        Robolectric.buildService(AsyncUploadService.class, started).create().startCommand(0, 1);
        app.settle();
    }

    /** The id the stand-in gave the homework of that title. */
    private static String idOf(String title) {
        // Searches the homework list of user 1001 for the homeworkId that directly precedes the
        // quoted title in the JSON. Pattern.quote keeps dots or brackets in titles literal, and
        // only the first 100 homeworks are fetched.
        String list = Backend.get("/api?method=homeworkex.list&userId=1001&limit=100");
        Matcher m = Pattern.compile("\"homeworkId\":(\\d+),\"title\":\"" + Pattern.quote(title)).matcher(list);
        assertTrue(list, m.find());
        return m.group(1);
    }

    /** In the recorder, records a voice clip of 2.5 s (the microphone runs at its own pace) and keeps it. */
    private static File recordVoice(AppDriver app) {
        app.click(R.id.img_recorder);
        app.waitFor(MediaRecordView.class);
        File dir = new File(FilePaths.CACHE_AUDIO_DIR);
        File before = newest(dir); // an earlier test's clip may lie in the same folder
        app.click(R.id.record_op_btn);
        // More than 80000 bytes marks 2.5 s. The first tap on the op button starts recording and
        // the second stops it, after which the button's label offers playback.
        app.waitUntil("2.5 s of recording", () -> newest(dir) != null && !newest(dir).equals(before) && newest(dir).length() > 80000);
        app.click(R.id.record_op_btn);
        app.waitUntil("the end of the take", () -> app.text(R.id.record_op_name).equals(app.app().getString(R.string.record_click_play)));
        File clip = newest(dir);
        // post_save keeps the clip and returns to the commit screen; the file picked as newest
        // before this is what the caller gets.
        app.click(R.id.post_save);
        return clip;
    }

    private static File newest(File dir) {
        // Returns the file with the latest modification time, or null for an empty or unlistable
        // folder; because of >=, a later file in the listing wins a tie.
        File newest = null;
        for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) {
                newest = f;
            }
        }
        return newest;
    }

    /** In the camera screen, shoots 2 s of video; the test plays the recorder device that writes the clip. */
    private static void shootVideo(AppDriver app) throws Exception {
        app.click(R.id.img_video);
        ShootingView shooting = app.waitFor(ShootingView.class);
        app.click(R.id.button);
        // The recorder's output file is taken from the shooting view after the start tap and
        // filled with 4096 zero bytes, so a file exists at that path.
        File video = shooting.view.getmVecordFile();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        String path = video.getAbsolutePath();
        // Registers a 2000 ms duration, a frame at 1 s (1000000 microseconds) and player info for
        // that path, so the clip can be measured, given a thumbnail and played.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Two seconds is twice FRAME_RATE on the view's time counter; the next tap stops, and
        // finish returns to the commit screen.
        app.waitUntil("2 s of video", () -> shooting.view.getTimeCount() >= 2 * MovieRecorderView.FRAME_RATE);
        app.click(R.id.button);
        app.click(R.id.finish);
    }

    /** Opens the homework entry of the applications tab. */
    private static void openHomeworkApp(AppDriver app, int tab) {
        app.click(tab);
        String name = app.app().getString(R.string.homework_arrange_title);
        // The tab's grid is searched by label until the homework entry appears, then clicked by
        // its position.
        app.waitUntil("the application grid", () -> position(app.view(R.id.grid), name) >= 0);
        app.clickItem(R.id.grid, position(app.view(R.id.grid), name));
    }

    @SuppressWarnings("unchecked")
    private static int position(View grid, String name) {
        // Builds each grid cell with no view to reuse and compares its text view with the name; -1
        // when there is no adapter or no label matches.
        ListAdapter a = ((android.widget.AdapterView<ListAdapter>) grid).getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, (ViewGroup) grid);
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
            // Titles are shown between # signs, so "X 123" is matched as "#X 123#"; rows without a
            // title view are passed over.
            if (t != null && t.getText().toString().equals("#" + title + "#")) {
                return v;
            }
        }
        return null;
    }
}
