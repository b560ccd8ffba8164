/*
 * Robolectric tests that drive the teacher's homework screens through AppDriver and check both
 * what the screens show and what the server then holds. Most tests first seed data through
 * Backend.get API calls: homework from teacher 1001 via assign, submissions via submit. They then
 * log in, click through the screens and read row texts with row, dump and rowShowing. Server state
 * is checked with information, homeworkId, appraiseOf and feedOfCommit. Each test gives its
 * homework a title with its own prefix, so rows and server records are found by that title. The
 * substitute switch is written back to state 0 in a finally block.
 */
package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.homeworklibrary.HomeworkCardReportFragment;
import com.iflytek.eclass.homeworklibrary.HomeworkTotalReportFragment;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.HomeworkAnalysisDetailView;
import com.iflytek.eclass.views.HomeworkAnalysisDetailView2;
import com.iflytek.eclass.views.HomeworkAnswerStatisticActivity;
import com.iflytek.eclass.views.HomeworkArrangeView;
import com.iflytek.eclass.views.HomeworkReportActivity;
import com.iflytek.eclass.views.HomewrokCommitListView;
import com.iflytek.eclass.views.LearningAnalysisView;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.MediaRecordView;
import com.iflytek.eclass.views.SettingsView;
import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.eclass.views.TeacherHomeworkListView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.SlipButton;
import com.iflytek.utilities.WheelView;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Homework for teachers, reports and analysis. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeworkJobsTest {

    // ---- the homework list of a class ----

    @Test
    public void listShowsTheHomeworkOfTheChosenClass() throws Exception {
        // Both homeworks are seeded before login so the list already has them when it first loads.
        // One goes to class 2001 and one to 2002, so switching class should swap which title
        // appears.
        assign("T33一班作业", 1, "2001", null);
        assign("T33二班作业", 1, "2002", null);
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        AdapterView<?> rows = openHomeworkList(app);
        assertEquals("三年级(1)班", app.text(R.id.class_name));
        assertTrue(rowShowing(rows, "#T33一班作业#", "0/2") > 0);
        assertTrue(rowShowing(rows, "T33二班作业") < 0);

        app.click(R.id.class_button);
        // The class picker opens as a popup window, not a dialog, so its list is reached through
        // Robolectric's latest popup window instead of app.dialog().
        ListView classes = (ListView) Shadows.shadowOf(app.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.class_list);
        // row builds a fresh view for position 1 and performItemClick hands it over, which chooses
        // the second class in the picker.
        classes.performItemClick(row(classes, 1), 1, 1);
        // The reload after a class switch comes back later, so this polls; rows is still the same
        // AdapterView and only its adapter content changes.
        app.waitUntil("the second class's homework", () -> rowShowing(rows, "#T33二班作业#", "0/1") > 0);
        assertEquals("三年级(2)班", app.text(R.id.class_name));
        assertTrue(rowShowing(rows, "T33一班作业") < 0);
    }

    // ---- arranging homework ----

    @Test
    public void teacherArrangesHomeworkWithAPictureForTwoClassesAndADeadline() throws Exception {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        AdapterView<?> rows = openHomeworkList(app);
        app.click(R.id.add_homework);
        // Kept so the test can check that the dialog stays open after the refused commit.
        Dialog chooser = app.dialog();
        // no class chosen: the chooser's own check refuses
        app.clickInDialog(R.id.commit);
        assertEquals("至少选择一个班级", AppDriver.toast());
        assertTrue(chooser.isShowing());
        ListView classes = (ListView) chooser.findViewById(R.id.class_list);
        // Ticks every class the chooser lists. The later check of two entries in classInfoList
        // expects exactly two classes here.
        for (int i = 0; i < classes.getAdapter().getCount(); i++) {
            row(classes, i).findViewById(R.id.choose_class_item).performClick();
        }
        app.clickInDialog(R.id.commit);
        // Kept so the refused save can be checked to leave this same instance on screen.
        HomeworkArrangeView arrange = app.waitFor(HomeworkArrangeView.class);

        // no content: the screen's own check refuses
        app.click(R.id.post_save);
        assertEquals(app.app().getString(R.string.homework_no_content), AppDriver.toast());
        assertEquals(arrange, app.current());

        app.type(R.id.homework_name, "T36作业");
        pickPhoto(app, R.id.icon_pic);
        // Picking in the album returns to the arrange screen, so the test waits for it again
        // before reading the picture grid.
        app.waitFor(HomeworkArrangeView.class);
        // The grid holds two items while attachList later holds one, so the grid has one entry
        // besides the picked photo.
        assertEquals(2, ((AdapterView<?>) app.view(R.id.picgrid)).getAdapter().getCount());
        app.click(R.id.deadline_ico);
        // tomorrow, or today on the last day of a year (the screen writes this year before the day)
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((WheelView) app.dialog().findViewById(R.id.date)).setSeletion(tomorrow.get(Calendar.DAY_OF_YEAR) == 1 ? 0 : 1);
        app.clickInDialog(R.id.ok_btn);
        // The expected deadline is built from the texts the screen shows after the picker closes,
        // with seconds fixed at :00. For example, a time text of 09:30 yields "<date> 09:30:00".
        String deadline = app.text(R.id.deadline_date) + " " + app.text(R.id.deadline_time) + ":00";
        typeContent(app, R.id.post_description, "背诵第三课");
        app.click(R.id.post_save);

        app.waitFor(TeacherHomeworkListView.class);
        assertEquals(app.app().getString(R.string.post_success), AppDriver.toast());
        // Exactly position 1: the new homework must be the first row after whatever occupies
        // position 0.
        assertEquals(1, rowShowing(rows, "#T36作业#", "背诵第三课"));
        // The lookup uses class 2002, which only works because the homework went to both classes.
        JSONObject info = information(homeworkId("1001", "2002", "T36作业"));
        assertEquals("背诵第三课", info.getString("content"));
        assertEquals(deadline, info.getString("deadLine"));
        assertEquals(2, info.getJSONArray("classInfoList").length());
        assertEquals(1, info.getJSONArray("attachList").length());
        // The single attachment is the picked photo, with type 0. The voice clip in the substitute
        // test comes back as type 1.
        assertEquals(0, info.getJSONArray("attachList").getJSONObject(0).getInt("type"));

        // it shows in the class feed too
        app.back();
        app.waitFor(HomepageView.class);
        assertTrue(rowShowing((AdapterView<?>) app.view(R.id.trends_listview_all), "#T36作业#背诵第三课") > 0);
    }

    @Test
    public void homeworkArrangedWithoutADeadlineHasNone() throws Exception {
        // The helper chooses only class 0, so the homework lands in 2001, which is where
        // homeworkId looks for it.
        AppDriver app = arrangeForTheFirstClass();
        app.type(R.id.homework_name, "T36无截止");
        typeContent(app, R.id.post_description, "预习第四课");
        app.click(R.id.post_save);
        app.waitFor(TeacherHomeworkListView.class);
        // Nothing was done with the deadline picker. isNull is true whether deadLine is absent or
        // JSON null.
        assertTrue(information(homeworkId("1001", "2001", "T36无截止")).isNull("deadLine"));
    }

    @Test
    public void publishingLaterKeepsTheDeadlinePickedInThePickerItOpens() throws Exception {
        AppDriver app = arrangeForTheFirstClass();
        app.type(R.id.homework_name, "T36稍后公开");
        // Choosing item2 in the publish dialog opens the deadline picker by itself, so the next
        // dialog is that picker.
        app.click(R.id.ispublic_content);
        app.clickInDialog(R.id.item2);
        // "稍后公开" opens the deadline picker by itself: tomorrow, at the time it shows
        Dialog picker = app.dialog();
        ((WheelView) picker.findViewById(R.id.date)).setSeletion(1);
        // Hour and minute are read from the wheels before OK. The expected time is then whatever
        // the picker showed, not a fixed value.
        String time = ((WheelView) picker.findViewById(R.id.hour)).getSeletedItem() + ":"
                + ((WheelView) picker.findViewById(R.id.min)).getSeletedItem() + ":00";
        app.clickInDialog(R.id.ok_btn);
        typeContent(app, R.id.post_description, "明天公开");
        app.click(R.id.post_save);
        app.waitFor(TeacherHomeworkListView.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Expected: tomorrow as yyyy-MM-dd, matching wheel position 1, then a space and the time
        // read from the wheels.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " " + time,
                information(homeworkId("1001", "2001", "T36稍后公开")).getString("deadLine"));
    }

    // ---- a submission's row in the class feed ----

    @Test
    public void aSubmissionRowBuiltOnAShareRowShowsNoShareText() throws Exception {
        // A submission by student 1101 and a share post by teacher 1001 are both put into class
        // 2001's feed before login.
        submit("1101", assign("T12作业", 1, "2001", null), "我背完了", null);
        FeedJobsTest.post("1001", "T12分享", "2001", "");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        AdapterView<?> feeds = (AdapterView<?>) app.view(R.id.trends_listview_all);
        app.waitUntil("the share and the submission", () -> rowShowing(feeds, "T12分享") > 0 && rowShowing(feeds, "张小明") > 0);
        // A view built for the share row, handed back below to the adapter as the view to recycle.
        View shareRow = row(feeds, rowShowing(feeds, "T12分享"));
        int submission = -1;
        // Scans from position 0 until it finds a FeedModel whose typeExt is 2. The loop has no
        // upper bound, so it needs such an item to exist, which the wait above ensures.
        for (int i = 0; submission < 0; i++) {
            Object item = feeds.getItemAtPosition(i);
            submission = item instanceof FeedModel && ((FeedModel) item).getTypeExt() == 2 ? i : -1;
        }
        // The submission's view is built by reusing the share row's view. Its text must not still
        // contain the share's title.
        assertFalse(shows(feeds.getAdapter().getView(submission, shareRow, (ViewGroup) feeds), "T12分享"));
    }

    // ---- substitute posting and the teacher's switch ----

    @Test
    public void parentPostsForTheTeacherOnlyWhileTheTeacherAllowsIt() throws Exception {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        // The finally block sets state 0 through the API whatever happens, which is the state
        // under which the parent's posting succeeds.
        try {
            app.click(R.id.button3);
            app.click(R.id.setup);
            app.waitFor(SettingsView.class);
            View homeworkSwitch = app.view(R.id.homework_button);
            // The switch counts as on while the off message is GONE. Only then is it slid to off.
            app.waitUntil("the switch shown on", () -> app.view(R.id.homework_message_off).getVisibility() == View.GONE);
            SettingsJobsTest.slide((SlipButton) homeworkSwitch, false);
            // Polls the server until the teacher's substitute state reads back as result false.
            app.waitUntil("the switch stored", () -> Backend.get(
                    "/api?method=homeworkex.substitutestate.get&teacherId=1001").contains("\"result\":false"));
            assertEquals(View.VISIBLE, app.view(R.id.homework_message_off).getVisibility());
            app.click(R.id.logout);
            app.waitFor(LoginView.class);

            app.logIn("parent", "123456");
            app.waitFor(HomepageView.class);
            // With the switch off, choosing a subject must be refused by the
            // homework_allow_subsuite toast and leave the parent on the commit list.
            chooseSubjectForSubstitute(app);
            String refused = app.app().getString(R.string.homework_allow_subsuite);
            app.waitUntil("the refusal", () -> refused.equals(AppDriver.toast()));
            assertTrue(app.current() instanceof HomewrokCommitListView);

            // Allows substitute posting again directly through the API, without going back to the
            // teacher's settings.
            Backend.get("/api?method=homeworkex.substitutestate.set&teacherId=1001&state=0");
            app.back();
            chooseSubjectForSubstitute(app);
            app.waitFor(HomeworkArrangeView.class);
            app.type(R.id.homework_name, "T37代发");
            // The voice clip becomes the attachment checked below as type 1.
            recordVoiceClip(app);
            typeContent(app, R.id.post_description, "老师让我代发");
            app.click(R.id.post_save);
            // A parent's post returns to the home screen, not to the teacher's homework list.
            app.waitFor(HomepageView.class);
            assertEquals(app.app().getString(R.string.post_success), AppDriver.toast());

            JSONObject info = information(homeworkId("1001", "2001", "T37代发"));
            // The homework is stored under teacher 1001, flagged as a substitute post with
            // substitueUid 1201, the id expected for the posting parent.
            assertTrue(info.getBoolean("isSubstitue"));
            assertEquals("1201", info.getString("substitueUid"));
            assertEquals("1001", info.getJSONObject("teacher").getString("uid"));
            assertEquals(1, info.getJSONArray("attachList").getJSONObject(0).getInt("type"));
        } finally {
            Backend.get("/api?method=homeworkex.substitutestate.set&teacherId=1001&state=0");
        }
    }

    // ---- a task's detail ----

    @Test
    public void detailShowsWhoSubmittedTakesCommentsAndDeletesTheAssignment() throws Exception {
        int id = assign("T41作业", 1, "2001", null);
        submit("1101", id, "我背完了", null);
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        AdapterView<?> detail = openDetail(app, openHomeworkList(app), "T41作业");
        // The submission is expected at position 2, after the header row at position 1 that the
        // next lines read.
        app.waitUntil("the submission", () -> rowShowing(detail, "张小明", "我背完了") == 2);
        View header = row(detail, 1);
        // Both the on-time count and the not-submitted count must read one: only 1101 submitted.
        assertTrue(((TextView) header.findViewById(R.id.ontime_submit_num)).getText().toString().contains("(1"));
        assertTrue(((TextView) header.findViewById(R.id.non_submit_num)).getText().toString().contains("(1"));
        assertTrue(shows(header.findViewById(R.id.ontime_submit_people), "张小明"));
        assertTrue(shows(header.findViewById(R.id.non_submit_people), "李小红"));

        // Tapping the comment area of the submission row opens the comment input; settle lets it
        // appear before typing.
        row(detail, 2).findViewById(R.id.talk_comment_layout).performClick();
        app.settle();
        app.type(R.id.etComment, "背得很熟");
        app.click(R.id.send_comment_btn);
        app.waitUntil("the comment", () -> shows(row(detail, 2), "背得很熟"));
        // The comment must also be on the server, on the feed that the commit created.
        assertTrue(Backend.get("/api?method=jx.comment.list&feedId=" + feedOfCommit(id)).contains("背得很熟"));

        // Deletion goes through the handle menu and then a confirmation. Afterwards information is
        // read raw, because the response for this id carries statusCode -4015 and not a result.
        app.click(R.id.handle);
        app.clickInDialog(R.id.button1);
        app.clickInDialog(R.id.right);
        app.waitFor(TeacherHomeworkListView.class);
        assertEquals(-4015, new JSONObject(Backend.get("/api?method=homeworkex.information&homeworkId=" + id)).getInt("statusCode"));
        AdapterView<?> rows = (AdapterView<?>) app.view(R.id.stu_homework_list);
        app.waitUntil("the list without it", () -> rowShowing(rows, "#T41作业#") < 0);
    }

    // ---- grading ----

    @Test
    public void teacherGradesOneSubmissionInTheFeedAndOneInTheDetail() throws Exception {
        int id = assign("T42作业", 1, "2001", null);
        submit("1101", id, "第一份答卷", null);
        submit("1102", id, "第二份答卷", null);
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        // The label that an ungraded submission row shows; it is used to find rows that still wait
        // for a grade.
        String evaluate = app.app().getString(R.string.contact_fragment_evaluate);
        AdapterView<?> feed = (AdapterView<?>) app.view(R.id.trends_listview_all);
        app.waitUntil("the submission in the feed", () -> feed.getAdapter() != null && rowShowing(feed, "张小明", evaluate) > 0);
        // Grades 1101's submission from the home feed: its remark button, then buttonY, which the
        // server stores as appraise 4.
        row(feed, rowShowing(feed, "张小明", evaluate)).findViewById(R.id.task_remark).performClick();
        app.settle();
        app.clickInDialog(R.id.buttonY);
        app.waitUntil("the grade stored", () -> appraiseOf(id, "1101") == 4);
        assertTrue(rowShowing(feed, "张小明", app.app().getString(R.string.task_Y)) > 0);

        row(feed, rowShowing(feed, "#T42作业#")).findViewById(R.id.feed_layout).performClick();
        app.settle();
        app.waitFor(TaskDetailView.class);
        AdapterView<?> detail = (AdapterView<?>) app.view(R.id.task_details);
        // More than 1, so the match is a submission row and not the header at position 1.
        app.waitUntil("the submissions", () -> detail.getAdapter() != null && rowShowing(detail, "李小红", evaluate) > 1);
        row(detail, rowShowing(detail, "李小红", evaluate)).findViewById(R.id.task_remark).performClick();
        app.settle();
        // The second grade needs layout4 and then buttonR in the dialog; the server stores it as
        // appraise 1.
        app.clickInDialog(R.id.layout4);
        app.clickInDialog(R.id.buttonR);
        app.waitUntil("the second grade stored", () -> appraiseOf(id, "1102") == 1);
        // The header then counts one of each grade, as the label text followed by 1.
        assertTrue(shows(row(detail, 1), app.app().getString(R.string.task_CH) + "1"));
        assertTrue(shows(row(detail, 1), app.app().getString(R.string.task_Y) + "1"));
    }

    // ---- reports and statistics ----

    @Test
    public void reportsHandTheirPagesTheClassAndTheHomework() throws Exception {
        int plain = assign("T43作业", 1, "2001", null);
        // The answer card has two single-choice questions with keys B and C. Student 1101 answers
        // B and A, so question 1 is right and question 2 is wrong.
        int card = assign("T43答题卡", 2, "2001", "{'questions':[{'type':1,'number':'1','keys':['B']},{'type':1,'number':'2','keys':['C']}]}");
        submit("1101", card, "", "{'questionsAnswerList':[{'type':1,'response':['B']},{'type':1,'response':['A']}]}");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");

        AdapterView<?> rows = openHomeworkList(app);
        AdapterView<?> detail = openDetail(app, rows, "T43作业");
        // The analysis button sits in the detail's header row at position 1.
        row(detail, 1).findViewById(R.id.task_analysis).performClick();
        app.waitFor(HomeworkAnalysisDetailView.class);
        assertEquals("三年级(1)班", app.text(R.id.class_name));
        // A plain homework opens the score page. The access token prefix is empty here, while the
        // card report pages below carry one.
        assertPage(app, "file:///android_asset/workpaper/score.html", "score_overview",
                ApiUrls.SECONDARY_BASE_URL + "&access_token=", "2001", String.valueOf(plain));
        app.back();
        // Two backs leave the analysis and the detail, returning to the homework list.
        app.back();

        detail = openDetail(app, rows, "T43答题卡");
        row(detail, 1).findViewById(R.id.task_analysis).performClick();
        app.waitFor(HomeworkReportActivity.class);
        assertPage(app, "file:///android_asset/workpaper/total.html", "total_overview",
                ApiUrls.SECONDARY_BASE_URL + "&access_token=YOUR_ACCESS_TOKEN", "2001", String.valueOf(card));
        // a tap on the second question of the page
        ((HomeworkTotalReportFragment.TotalJsBridge) Shadows.shadowOf((WebView) app.view(R.id.web_view))
                .getJavascriptInterface("Android")).openQuestionStatistic("1");
        app.waitFor(HomeworkAnswerStatisticActivity.class);
        // The statistic screen titles it with title_formater and the number 2, that is, index 1
        // plus one.
        assertTrue(shows(app.current().getWindow().getDecorView(), app.app().getString(R.string.title_formater, 2)));
        assertPage(app, "file:///android_asset/workpaper/error.html", "error_overview",
                ApiUrls.SECONDARY_BASE_URL + "&access_token=YOUR_ACCESS_TOKEN", "2001", String.valueOf(card), "1");
        // what that page reads: the second question was answered wrong by the one who answered
        JSONObject answers = new JSONObject(Backend.get("/api?method=homeworkex.errorrate.detail&classId=2001&homeworkId="
                + card + "&questionId=1")).getJSONObject("result");
        // One student answered question 2, with A against key C, so 1 wrong out of 1 gives 100.
        assertEquals(100, answers.getInt("errorRate"));
        assertEquals("[\"张小明\"]", answers.getJSONArray("wrong").toString());
    }

    // ---- learning analysis ----

    @Test
    public void learningAnalysisShowsTheClassAndOpensHomeworkAnalyses() throws Exception {
        int plain = assign("T44作业", 1, "2001", null);
        int card = assign("T44答题卡", 2, "2001", "{'questions':[]}");
        submit("1101", plain, "分析答卷", null);
        // 张小明 uses the app today: a login, then a call a moment later
        long login = System.currentTimeMillis();
        Backend.get("/api?method=jx.user.login&account=student&password=" + NetworkUtil.encodePassword("123456"));
        AppDriver app = new AppDriver();
        app.waitUntil("a moment", () -> System.currentTimeMillis() > login + 1000);
        Backend.get("/api?method=homeworkex.list&userId=1101&classId=2001");
        app.login("teacher", "123456");
        app.click(R.id.button2);
        app.click(R.id.analysis_learning_entry);
        app.waitFor(LearningAnalysisView.class);

        AdapterView<?> homework = (AdapterView<?>) app.view(R.id.analysis_homework_list);
        app.waitUntil("the homework statistics", () -> rowShowing(homework, "T44作业") >= 0);
        String stats = dump(row(homework, rowShowing(homework, "T44作业")));
        // 20 matches the timeCost that every submit sends. The message passed to assertTrue shows
        // the row text on failure.
        assertTrue(stats, stats.contains("1") && stats.contains("20"));
        // usage: who has not used the app this month, and this week's time per student
        JSONObject usage = new JSONObject(Backend.get("/api?method=jx.statistic.list&userId=1001&classId=2001&appType=0"));
        String users = app.app().getString(R.string.user_count, usage.getInt("totalUsed"));
        app.waitUntil("the usage", () -> users.equals(app.text(R.id.eclass_total_user)));
        AdapterView<?> unused = (AdapterView<?>) app.view(R.id.eclass_unused_gridView);
        JSONArray unusedByServer = usage.getJSONArray("unUsedList");
        // The unused grid must list exactly the server's unUsedList by name, and 1101, who used
        // the app above, must not be in it.
        assertEquals(unusedByServer.length(), unused.getAdapter().getCount());
        for (int i = 0; i < unusedByServer.length(); i++) {
            assertTrue(rowShowing(unused, unusedByServer.getJSONObject(i).getString("userName")) >= 0);
        }
        assertTrue(rowShowing(unused, "张小明") < 0);
        app.click(R.id.eclass_last_week_analysis);
        AdapterView<?> used = (AdapterView<?>) app.view(R.id.eclass_used_time_list);
        assertEquals(View.VISIBLE, used.getVisibility());
        assertTrue(rowShowing(used, "张小明") >= 0);
        // the mistake book of the class
        JSONArray bySubject = new JSONObject(Backend.get("/api?method=jx.statistic.mistake&classId=2001&queryType=0"))
                .getJSONArray("classMistakeCount");
        // The class's mistake total is the sum of mistakeCount over all subjects. For example, 3
        // and 2 give a total of 5.
        int mistakes = 0;
        for (int i = 0; i < bySubject.length(); i++) {
            mistakes += bySubject.getJSONObject(i).getInt("mistakeCount");
        }
        String total = app.app().getString(R.string.mistake_num, mistakes);
        ((AdapterView<?>) app.view(R.id.app_list)).performItemClick(null, 3, 3);
        app.waitUntil("the mistakes", () -> total.equals(app.text(R.id.mistake_total_num)));

        // The plain homework opens HomeworkAnalysisDetailView2. Its page gets the deadline that
        // assign sends as one more argument.
        app.clickItem(R.id.analysis_homework_list, rowShowing(homework, "T44作业"));
        app.waitFor(HomeworkAnalysisDetailView2.class);
        assertEquals("T44作业", app.text(R.id.title));
        assertPage(app, "file:///android_asset/analysis/detail_work.html", "total_overview",
                ApiUrls.SECONDARY_BASE_URL + "&access_token=", "2001", String.valueOf(plain), "2099-06-01 20:00:00");
        app.back();

        // The answer card homework opens HomeworkReportActivity with the paper analysis page
        // instead.
        app.clickItem(R.id.analysis_homework_list, rowShowing(homework, "T44答题卡"));
        app.waitFor(HomeworkReportActivity.class);
        assertPage(app, "file:///android_asset/analysis/detail_paper.html", "total_overview",
                ApiUrls.SECONDARY_BASE_URL + "&access_token=YOUR_ACCESS_TOKEN", "2001", String.valueOf(card), "2099-06-01 20:00:00");
        ((HomeworkCardReportFragment.ReportJsBridge) Shadows.shadowOf((WebView) app.view(R.id.web_view))
                .getJavascriptInterface("Android")).openStatistic("0");
        app.waitFor(HomeworkAnswerStatisticActivity.class);
    }

    // ---- helpers ----

    /** The apps tab, the homework app and its list, once loaded. */
    private static AdapterView<?> openHomeworkList(AppDriver app) {
        // The homework app is expected at position 0 of the apps grid. The list counts as loaded
        // only with more than two rows.
        app.click(R.id.button2);
        app.waitUntil("the apps", () -> ((AdapterView<?>) app.view(R.id.grid)).getCount() > 0);
        app.clickItem(R.id.grid, 0);
        app.waitFor(TeacherHomeworkListView.class);
        AdapterView<?> rows = (AdapterView<?>) app.view(R.id.stu_homework_list);
        app.waitUntil("the homework list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        return rows;
    }

    /** The teacher's arrange screen for homework of the first class. */
    private static AppDriver arrangeForTheFirstClass() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openHomeworkList(app);
        app.click(R.id.add_homework);
        // Ticks only the first class of the chooser, so the homework goes to class 2001.
        row((ListView) app.dialog().findViewById(R.id.class_list), 0).findViewById(R.id.choose_class_item).performClick();
        app.clickInDialog(R.id.commit);
        app.waitFor(HomeworkArrangeView.class);
        return app;
    }

    /** Opens the homework of that title from the teacher's list and waits for its detail. */
    private static AdapterView<?> openDetail(AppDriver app, AdapterView<?> rows, String title) {
        // Teacher list rows show the title between # signs. The click goes to the row's
        // root_layout, and settle runs what it posts.
        row(rows, rowShowing(rows, "#" + title + "#")).findViewById(R.id.root_layout).performClick();
        app.settle();
        app.waitFor(TaskDetailView.class);
        AdapterView<?> detail = (AdapterView<?>) app.view(R.id.task_details);
        // The detail counts as loaded with more than two rows.
        app.waitUntil("the detail", () -> detail.getAdapter() != null && detail.getAdapter().getCount() > 2);
        return detail;
    }

    /** The parent's "+ homework", the substitute button and the subject 语文. */
    private static void chooseSubjectForSubstitute(AppDriver app) {
        app.click(R.id.send_add);
        app.click(R.id.send_homework);
        app.waitFor(HomewrokCommitListView.class);
        app.click(R.id.add_homework_text);
        // The subject list lives in a dialog and fills in later, so this waits until the 语文 row
        // exists.
        ListView subjects = (ListView) app.dialog().findViewById(R.id.subject_list);
        app.waitUntil("the subjects", () -> subjects.getAdapter() != null && rowShowing(subjects, "语文") >= 0);
        row(subjects, rowShowing(subjects, "语文")).findViewById(R.id.subject_layout).performClick();
        app.settle();
    }

    /** A tap into the text field (the system then gives it the focus) and the typing. */
    private static void typeContent(AppDriver app, int id, String text) {
        // The click comes first so the field takes the focus before the text is typed into it.
        app.click(id);
        app.type(id, text);
    }

    /** A finger sliding the switch to its off side. */
    /** Records 2.5 s from the microphone on the record screen opened by the voice button. */
    private static void recordVoiceClip(AppDriver app) {
        app.click(R.id.icon_recorder);
        app.waitFor(MediaRecordView.class);
        // Recordings are looked for in the cache audio directory.
        File dir = new File(FilePaths.CACHE_AUDIO_DIR);
        long before = System.currentTimeMillis();
        app.click(R.id.record_op_btn);
        app.waitUntil("2.5 s of sound", () -> {
            // Counts only .mp3 files modified at most one second before the recording started, so
            // older clips in the directory are skipped.
            File[] clips = dir.listFiles((d, name) -> name.endsWith(".mp3") && new File(d, name).lastModified() >= before - 1000);
            // Recording counts as long enough once the first such file is over 80000 bytes. The
            // second click of record_op_btn then stops it.
            return clips != null && clips.length > 0 && clips[0].length() > 80000;
        });
        app.click(R.id.record_op_btn);
        // record_time_length becomes visible when the take has ended. post_save then hands the
        // clip back to the arrange screen.
        app.waitUntil("the end of the take", () -> app.view(R.id.record_time_length).getVisibility() == View.VISIBLE);
        app.click(R.id.post_save);
        app.waitFor(HomeworkArrangeView.class);
        assertEquals(View.VISIBLE, app.view(R.id.attchments_only_record_layout).getVisibility());
    }

    /** Puts a photo into the gallery, opens the album with the given button and picks the photo. */
    private static void pickPhoto(AppDriver app, int button) throws Exception {
        // PostingJobsTest.photos puts board.jpg into the gallery.
        PostingJobsTest.photos(app, "board.jpg");
        app.click(button);
        app.waitFor(AlbumView.class);
        AdapterView<?> grid = (AdapterView<?>) app.view(R.id.gridview);
        // Waits for more than one grid item, then selects the item at position 1 and finishes the
        // album.
        app.waitUntil("the gallery", () -> grid.getAdapter().getCount() > 1);
        row(grid, 1).findViewById(R.id.select).performClick();
        app.click(R.id.finish);
    }

    /**
     * Checks that the web view of the screen loaded the page and, once the page finished loading,
     * was handed a call of the function with these arguments (the first one a prefix).
     */
    private static void assertPage(AppDriver app, String page, String function, String url, String... args) {
        WebView web = (WebView) app.view(R.id.web_view);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        // Robolectric does not finish page loads by itself, so onPageFinished is called by hand.
        // Whatever the client loads there becomes the last loaded URL.
        shadow.getWebViewClient().onPageFinished(web, page);
        String call = unescape(shadow.getLastLoadedUrl());
        // The pattern takes the first quoted argument as group 1 and every following quoted
        // argument as group 2. Quoted values may not contain a quote.
        Matcher m = Pattern.compile("javascript:try\\{" + function + "\\('([^']*)'((?:,'[^']*')*)\\)\\}catch.*").matcher(call);
        assertTrue(call, m.matches());
        assertTrue(call, m.group(1).startsWith(url));
        StringBuilder rest = new StringBuilder();
        for (String a : args) {
            // The remaining arguments must match exactly and in order. For example, args "2001"
            // and "57" must give ",'2001','57'".
            rest.append(",'").append(a).append("'");
        }
        assertEquals(rest.toString(), m.group(2));
    }

    /** Undoes the \\uXXXX escapes the report fragments write into their javascript: calls. */
    private static String unescape(String s) {
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // quoteReplacement keeps a decoded $ or \ from being read as a group reference or an
            // escape.
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(out).toString();
    }

    // ---- the stand-in, through the API the app uses ----

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Teacher 1001 assigns a homework (type 1 plain, 2 answer card) to a class; returns its id. */
    private static int assign(String title, int type, String classId, String questionCard) throws Exception {
        // Every assigned homework is created by 1001 for one class, with subject 01, the title
        // also as content, and a deadline of 2099-06-01 20:00:00.
        JSONObject model = new JSONObject().put("creator", "1001").put("classes", new JSONArray().put(classId))
                .put("subjectCode", "01").put("title", title).put("content", title).put("type", type).put("commitType", 1)
                .put("deadLine", "2099-06-01 20:00:00");
        if (questionCard != null) {
            // The card string uses single quotes, which the org.json parser accepts when reading
            // it.
            model.put("questionCard", new JSONObject(questionCard));
        }
        return new JSONObject(Backend.get("/api?method=homeworkex.assign&assignModel=" + enc(model.toString())))
                .getJSONObject("result").getInt("homeworkAssignId");
    }

    /** A student of class 2001 submits the homework (an answer card when given); returns the commit id. */
    private static int submit(String studentId, int homeworkId, String answer, String answerCard) throws Exception {
        // Every submission sends the same feedback: amount 2, difficulty 3, timeCost 20. The class
        // is always 2001 and contextIds is empty.
        JSONObject model = new JSONObject().put("content", answer).put("fromApp", 1)
                .put("feedback", new JSONObject().put("amount", 2).put("difficulty", 3).put("timeCost", 20));
        if (answerCard != null) {
            model.put("answerCard", new JSONObject(answerCard));
        }
        return new JSONObject(Backend.get("/api?method=homeworkex.commit&studentId=" + studentId + "&homeworkId="
                + homeworkId + "&classId=2001&contextIds=&commitModel=" + enc(model.toString())))
                .getJSONObject("result").getInt("homeworkCommitId");
    }

    private static JSONObject information(int homeworkId) throws Exception {
        // Returns only the result object. A response without result, such as the one for deleted
        // homework, makes getJSONObject throw.
        return new JSONObject(Backend.get("/api?method=homeworkex.information&homeworkId=" + homeworkId)).getJSONObject("result");
    }

    /** The id of the teacher's newest homework of that title in the class. */
    private static int homeworkId(String teacherId, String classId, String title) throws Exception {
        // Reads at most 50 homeworks and returns the first with that title in the server's order.
        // With none it fails, showing the list.
        JSONArray list = new JSONObject(Backend.get("/api?method=homeworkex.list&limit=50&userId=" + teacherId
                + "&classId=" + classId)).getJSONArray("result");
        for (int i = 0; i < list.length(); i++) {
            if (title.equals(list.getJSONObject(i).getString("title"))) {
                return list.getJSONObject(i).getInt("homeworkId");
            }
        }
        throw new AssertionError("no homework " + title + " in " + list);
    }

    private static int appraiseOf(int homeworkId, String studentId) {
        // Checked exceptions are wrapped so this can be called from waitUntil lambdas. It returns
        // -1 while the student has no commit.
        try {
            JSONArray commits = new JSONObject(Backend.get("/api?method=homeworkex.commited.list&homeworkId=" + homeworkId))
                    .getJSONArray("result");
            for (int i = 0; i < commits.length(); i++) {
                if (studentId.equals(commits.getJSONObject(i).getJSONObject("student").getString("uid"))) {
                    return commits.getJSONObject(i).getInt("appraise");
                }
            }
            return -1;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int feedOfCommit(int homeworkId) throws Exception {
        // Uses the first entry of commitInTime, so it takes the homework's first on-time commit.
        JSONObject state = new JSONObject(Backend.get("/api?method=homeworkex.commitstate&homeworkId=" + homeworkId))
                .getJSONObject("result");
        return state.getJSONArray("commitInTime").getJSONObject(0).getInt("homeworkFeed");
    }

    // ---- what shows on screen ----

    /** The row view the list's adapter makes for that position (header rows included). */
    private static View row(AdapterView<?> list, int position) {
        // Passes a null view to reuse, so every call builds a new view and leaves the list's own
        // children alone.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** Whether a text view inside the view (list rows included) shows text containing the part. */
    private static boolean shows(View v, String part) {
        return dump(v).contains(part);
    }

    /** The texts of the visible text views inside the view, list rows included. */
    private static String dump(View v) {
        StringBuilder b = new StringBuilder();
        // A view that is INVISIBLE or GONE adds nothing, and neither does anything inside it.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Each text ends with '|'. For example, texts A and B inside one row dump as "A|B|".
            b.append(((TextView) v).getText()).append('|');
        }
        // An adapter view is read through its adapter, not its children, so rows are found without
        // the list being laid out.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            for (int i = 0; i < ((AdapterView<?>) v).getAdapter().getCount(); i++) {
                b.append(dump(row((AdapterView<?>) v, i)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(dump(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The position of the first row of the list whose views show every part, or -1. */
    private static int rowShowing(AdapterView<?> list, String... parts) {
        // Checks the adapter on each pass and returns -1 while it is null, so it can be polled
        // before the list is filled.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            String text = dump(row(list, i));
            boolean all = true;
            for (String part : parts) {
                // With no parts given, every row matches, and position 0 is returned when the list
                // has any row.
                all &= text.contains(part);
            }
            if (all) {
                return i;
            }
        }
        return -1;
    }
}
