/*
 * Robolectric tests that drive the whole app through AppDriver as a teacher or a parent, covering
 * class contacts, praise and criticism dialogs, custom appraisal items, student archives, growth
 * records, exam reports and the score manager's install and launch flow. Each test sets up data
 * with the shared api helper and moves through screens with click, tap and waitUntil. It then
 * checks both the views on screen and the server's data, read again through api. Counters are read
 * before an action and compared after it, so the assertions hold whatever the server held at the
 * start. The private helpers at the end find views inside home-screen tabs and lists, simulate
 * fingers and device state, and read counts and ids back from the server.
 */
package com.iflytek.eclass.jobs;

import static com.iflytek.eclass.jobs.MessageJobsTest.api;
import static com.iflytek.eclass.jobs.PostingJobsTest.photos;
import static com.iflytek.eclass.jobs.PostingJobsTest.runUploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ArchiveFragment;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.AddGrowthView;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.AvatarView;
import com.iflytek.eclass.views.ArchivePerformanceView;
import com.iflytek.eclass.views.ArchiveSendWordView;
import com.iflytek.eclass.views.ArchiveView;
import com.iflytek.eclass.views.EvaluateDefineActivity;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.HomepageSendShareActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.ReportView;
import com.iflytek.eclass.views.ScoreListActivity;
import com.iflytek.eclass.views.ScoreManagerInfoView;
import com.iflytek.eclass.views.SettingsView;
import com.iflytek.eclass.views.dialog.ContactSelectDialog;
import com.iflytek.eclass.views.dialog.SuccessDialog;
import com.iflytek.utilities.TagListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** Class contacts, praise and criticism, archives, exam reports and the score manager. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveJobsTest {

    // ---- contacts, praise and criticism ----

    @Test
    public void teacherPraisesOneStudentAndCriticisesTwo() {
        // The server's praise and criticism counters are read before any tap, so the later checks
        // compare a change of exactly one rather than an absolute number.
        int up = student("1101", "upCount"), down1 = student("1101", "downCount"), down2 = student("1102", "downCount");
        AppDriver app = contacts();
        assertEquals("张小明", text(row(app, R.id.contact_list, 0).findViewById(R.id.name)));

        // The praise layout of the first student row opens the item dialog; the dialog is read
        // back through app.dialog() because it is not a separate activity.
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contct_praise_layout));
        Dialog items = app.dialog();
        assertEquals("积极发言", text(gridCell(items, 0).findViewById(R.id.evaluate_content)));
        // Tapping the item's layout only selects it; the praise is sent by the sure button, and
        // success is seen when the current dialog becomes a SuccessDialog.
        tap(app, gridCell(items, 0).findViewById(R.id.evaluate_item_lay));
        app.clickInDialog(R.id.evaluate_sure);
        app.waitUntil("the praise sent", () -> app.dialog() instanceof SuccessDialog);
        assertEquals(up + 1, student("1101", "upCount"));

        // the success dialog shares the praise to the class feed
        app.clickInDialog(R.id.share_btn);
        HomepageSendShareActivity share = app.waitFor(HomepageSendShareActivity.class);
        // The share text travels as an intent extra under SHARE_CONTENT_KEY, so it can be checked
        // for the student's name and the chosen item without reading the share screen's views.
        String shared = share.getIntent().getStringExtra(ContactFragment.SHARE_CONTENT_KEY);
        assertTrue(shared, shared.contains("张小明") && shared.contains("积极发言"));
        // Going back to HomepageView is needed before batch mode, because evaluate_much is clicked
        // on the home screen.
        app.back();
        app.waitFor(HomepageView.class);

        // batch: pick both students, criticise them at once
        app.click(R.id.evaluate_much);
        // In batch mode the contact tap, which opens the archive in the other tests, picks the
        // student instead; both rows are picked before the batch criticism button is pressed.
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contact));
        tap(app, row(app, R.id.contact_list, 1).findViewById(R.id.contact));
        app.click(R.id.evaluate_much_criti);
        items = app.dialog();
        // The criticism item is checked in the grid's last cell: with n items in the adapter, last
        // is n - 1.
        int last = ((AdapterView<?>) items.findViewById(R.id.evaluate_list)).getAdapter().getCount() - 1;
        assertEquals("追逐打闹", text(gridCell(items, last).findViewById(R.id.evaluate_content)));
        tap(app, gridCell(items, last).findViewById(R.id.evaluate_item_lay));
        app.clickInDialog(R.id.evaluate_sure);
        app.waitUntil("the criticism sent", () -> app.dialog() instanceof SuccessDialog);
        // One batch criticism raises each picked student's downCount by one, not just the first
        // student's.
        assertEquals(down1 + 1, student("1101", "downCount"));
        assertEquals(down2 + 1, student("1102", "downCount"));
    }

    @Test
    public void appraisalNeedsAStudentAndAnItem() {
        // Batch appraisal with no student picked must refuse with a toast; the second half checks
        // that a single-student dialog without a chosen item also refuses and stays open.
        AppDriver app = contacts();
        app.click(R.id.evaluate_much);
        app.click(R.id.evaluate_much_appraise);
        assertEquals("请先选择被评语的学生", AppDriver.toast());

        app.back(); // leaves batch mode
        // The criticism layout of the second row opens the dialog without selecting any item, so
        // the sure button hits the missing-item check.
        tap(app, row(app, R.id.contact_list, 1).findViewById(R.id.contact_critism_layout));
        app.clickInDialog(R.id.evaluate_sure);
        assertEquals("请选择评语", AppDriver.toast());
        assertTrue(app.dialog().isShowing());
    }

    // ---- custom praise and criticism items ----

    @Test
    public void teacherDefinesAPraiseItemUsesItAndDeletesIt() {
        // The count is read first so the praise sent at the end of the definition screen can be
        // checked as one more.
        int up = student("1102", "upCount");
        AppDriver app = contacts();
        tap(app, row(app, R.id.contact_list, 1).findViewById(R.id.contct_praise_layout));
        // The first dialog is kept, so that after the item is deleted its grid can be checked
        // again at the end of the test.
        Dialog items = app.dialog();
        app.clickInDialog(R.id.evaluate_say);
        app.waitFor(EvaluateDefineActivity.class);

        app.click(R.id.evaluate_df_new);
        assertEquals("自定义内容不能为空！", AppDriver.toast());
        // The nine-character entry is refused by add_to_templ with a toast; the five-character one
        // below is accepted.
        app.type(R.id.evaluate_say_txt, "字写得非常工整漂亮");
        app.click(R.id.add_to_templ);
        assertEquals("点评模板不能超过8个字哦", AppDriver.toast());
        app.type(R.id.evaluate_say_txt, "字写得工整");
        app.click(R.id.add_to_templ);
        // With accepted text, evaluate_df_new both keeps the item for teacher 1001 and sends the
        // praise with it, returning to the home screen with the success dialog.
        app.click(R.id.evaluate_df_new);

        // the new item is kept for this teacher and the praise is sent with it
        app.waitFor(HomepageView.class);
        app.waitUntil("the praise sent", () -> app.dialog() instanceof SuccessDialog);
        assertEquals(up + 1, student("1102", "upCount"));
        int id = itemId("字写得工整");
        // The trailing comma in the searched text stops an id such as 12 from matching an
        // appraisal that carries 123.
        assertTrue(appraisals("1102").contains("\"appraiseItemId\":" + id + ","));
        // The success dialog is dismissed so the next tap opens a fresh item dialog rather than
        // reading the old one.
        app.dialog().dismiss();

        // it heads the praise items now; long-press deletes it
        tap(app, row(app, R.id.contact_list, 1).findViewById(R.id.contct_praise_layout));
        assertEquals("字写得工整", text(gridCell(app.dialog(), 0).findViewById(R.id.evaluate_content)));
        app.clickInDialog(R.id.evaluate_say);
        app.waitFor(EvaluateDefineActivity.class);
        ListView list = (ListView) app.view(R.id.evaluate_dedifine_list);
        assertEquals(1, list.getChildCount()); // the built-in items are not offered
        assertEquals("字写得工整", text(list.getChildAt(0).findViewById(R.id.define_content)));
        longPress(app, list, list.getChildAt(0));
        app.clickInDialog(R.id.button1);
        // Both conditions are awaited: the server no longer lists the item (itemId returns -1) and
        // the screen's adapter is empty.
        app.waitUntil("the item deleted", () -> itemId("字写得工整") < 0 && list.getAdapter().getCount() == 0);
        app.click(R.id.evaluate_back);
        app.waitFor(HomepageView.class);
        // The kept dialog's first cell is read again after the deletion; it must no longer hold
        // the deleted item.
        assertFalse(text(gridCell(items, 0).findViewById(R.id.evaluate_content)).equals("字写得工整"));
    }

    @Test
    public void customItemsOpenedOfflineShowTheEmptyNotice() {
        // The teacher logs out through settings and logs in again, so the session restarts before
        // the network is cut.
        AppDriver app = contacts();
        app.click(R.id.button3);
        app.click(R.id.setup);
        app.waitFor(SettingsView.class);
        app.click(R.id.logout);
        app.waitFor(LoginView.class);
        app.logIn("teacher", "123456");
        // offline, the contacts come from the last visit and no praise item loads
        network(app, null);
        app.click(R.id.button1);
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contct_praise_layout));
        app.clickInDialog(R.id.evaluate_say);
        app.waitFor(EvaluateDefineActivity.class);
        // With no items loaded, the empty notice is shown and the list is hidden.
        assertEquals(View.VISIBLE, app.view(R.id.none_define_content).getVisibility());
        assertEquals(View.GONE, app.view(R.id.evaluate_dedifine_list).getVisibility());
    }

    @Test
    public void teacherDeletesTenPraiseItemsInOneVisit() {
        // Ten items are created on the server for teacher 1001 before the app starts, so the
        // definition screen lists all of them from its first load.
        String[] names = new String[10];
        for (int i = 0; i < names.length; i++) {
            names[i] = "好样的" + i;
            api("jx.appraise.item.add", "ownerId", "1001", "content", names[i], "type", "3");
        }
        AppDriver app = contacts();
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contct_praise_layout));
        Dialog items = app.dialog();
        app.clickInDialog(R.id.evaluate_say);
        app.waitFor(EvaluateDefineActivity.class);

        // all of them, the oldest (last in the list) too, deleted row by row from the top
        ListView list = (ListView) app.view(R.id.evaluate_dedifine_list);
        // Each pass deletes the top row and waits for the adapter to shrink by one, so ten passes
        // must empty the list. For example, the first pass waits for 9.
        for (int left = names.length; left > 0; left--) {
            // The count is copied into a new local because the lambda can only capture an
            // effectively final variable, and left changes on each pass.
            int after = left - 1;
            longPress(app, list, list.getChildAt(0));
            app.clickInDialog(R.id.button1);
            app.waitUntil("the item deleted", () -> list.getAdapter().getCount() == after);
        }
        app.click(R.id.evaluate_back);
        app.waitFor(HomepageView.class);
        // The dialog kept from before the visit must not show any of the ten deleted names after
        // returning home.
        for (String name : names) {
            assertFalse(name, hasText(items.findViewById(R.id.evaluate_list), name));
        }
    }

    // ---- a student's archive ----

    @Test
    public void teacherBrowsesArchivesAndCallsOrTextsTheParent() {
        // The remark is stored on the server before login, so the archive's remark tab has it on
        // its first load.
        api("jx.add.remark", "ownerId", "1002", "studentId", "1101", "content", "书写进步很大");
        AppDriver app = contacts();
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contact));
        app.waitFor(ArchiveView.class);
        // The right-arrow button is enabled only once an archive has loaded, and these tests use
        // it as the sign that loading has finished.
        app.waitUntil("the archive", () -> app.view(R.id.archive_head_right).isEnabled());
        assertEquals("张小明", app.text(R.id.archive_head_name));
        assertEquals("三年级(1)班", app.text(R.id.archive_head_class));
        app.click(R.id.archive_tab_button2);
        assertTrue(hasText(app.view(R.id.send_word_list), "书写进步很大"));
        app.click(R.id.archive_head_left);
        // On the first student the left arrow does not move; it shows the no-previous toast
        // instead.
        assertEquals(app.app().getString(R.string.archive_no_previous), AppDriver.toast());

        app.click(R.id.archive_head_right);
        app.waitUntil("the next archive", () -> app.view(R.id.archive_head_right).isEnabled());
        assertEquals("李小红", app.text(R.id.archive_head_name));
        // On the last student the right arrow shows the no-next toast.
        app.click(R.id.archive_head_right);
        assertEquals(app.app().getString(R.string.archive_no_next), AppDriver.toast());

        // 李小红's parent: call, then message
        app.click(R.id.connect_to_parent);
        // The parent contact opens a ContactSelectDialog whose first item starts a call and whose
        // second starts an SMS. Both are seen in app.external, the intents the app started for
        // other apps.
        assertTrue(app.dialog() instanceof ContactSelectDialog);
        app.clickInDialog(R.id.item1);
        assertEquals(Intent.ACTION_CALL, last(app.external).getAction());
        assertEquals("tel:13800000021", last(app.external).getDataString());
        app.click(R.id.connect_to_parent);
        app.clickInDialog(R.id.item2);
        assertEquals(Intent.ACTION_SENDTO, last(app.external).getAction());
        assertEquals("smsto:13800000021", last(app.external).getDataString());
    }

    @Test
    public void archiveOpenedOfflineLoadsOnTheGrowthTabOnceOnline() {
        AppDriver app = contacts();
        // The network is cut before opening the archive, and the previous network is kept so it
        // can be restored below.
        NetworkInfo online = network(app, null);
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contact));
        ArchiveView archive = app.waitFor(ArchiveView.class);
        // A disabled right arrow shows that the archive did not load while offline.
        assertFalse(app.view(R.id.archive_head_right).isEnabled());

        network(app, online);
        // Once online, choosing the growth tab must trigger the load that was skipped, without
        // closing the archive screen.
        app.click(R.id.archive_tab_button1);
        app.waitUntil("the archive", () -> app.view(R.id.archive_head_right).isEnabled());
        assertFalse(archive.isFinishing());
        assertEquals("张小明", app.text(R.id.archive_head_name));
        assertEquals(View.GONE, app.view(R.id.growth_no_data).getVisibility());
        assertTrue(((ListView) app.view(R.id.growth_listview_all)).getAdapter().getCount() > 0);
    }

    @Test
    public void archiveOpenedOfflineLoadsOnTheRemarkTabOnceOnline() {
        api("jx.add.remark", "ownerId", "1002", "studentId", "1101", "content", "书写进步很大");
        AppDriver app = contacts();
        // This is the same offline opening as the growth-tab test, but the late load is triggered
        // from the remark tab instead.
        NetworkInfo online = network(app, null);
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contact));
        app.waitFor(ArchiveView.class);

        network(app, online);
        app.click(R.id.archive_tab_button2);
        app.waitUntil("the archive", () -> app.view(R.id.archive_head_right).isEnabled());
        assertTrue(hasText(app.view(R.id.send_word_list), "书写进步很大"));
    }

    @Test
    public void teacherWritesARemarkAndSeesThePerformance() {
        // A stored appraisal gives the performance screen an entry for the negative section
        // checked below.
        api("jx.appraise.add", "studentId", "1101", "teacherId", "1002", "type", "4", "appraiseItemId", "4");
        AppDriver app = contacts();
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contact));
        app.waitFor(ArchiveView.class);
        app.waitUntil("the archive", () -> app.view(R.id.archive_head_right).isEnabled());
        app.click(R.id.archive_tab_button2);

        app.click(R.id.writer_send_word_btn);
        app.waitFor(ArchiveSendWordView.class);
        app.click(R.id.save);
        assertEquals("寄语内容不能为空！", AppDriver.toast());
        // The escape is a surrogate pair, a character outside the Basic Multilingual Plane, and
        // saving it must fail with the evaluate_item_has_emoji toast.
        app.type(R.id.define_content, "继续加油\uD83D\uDE00");
        app.click(R.id.save);
        assertEquals(app.app().getString(R.string.evaluate_item_has_emoji), AppDriver.toast());
        app.type(R.id.define_content, "上课认真，继续加油");
        app.click(R.id.save);
        app.waitFor(ArchiveView.class);
        // The new remark heads the list right after returning; the server copy is awaited
        // separately because it may arrive later.
        assertEquals("上课认真，继续加油", text(row(app, R.id.send_word_list, 0).findViewById(R.id.send_word_contrent)));
        app.waitUntil("the remark stored", () -> api("jx.archive.remark.list", "userId", "1101").contains("上课认真，继续加油"));

        // performance: the pie and every appraisal of the term
        assertEquals(View.VISIBLE, app.view(R.id.pieView).getVisibility());
        app.click(R.id.archive_perf_details_rl);
        app.waitFor(ArchivePerformanceView.class);
        app.waitUntil("the appraisals", () -> app.view(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, app.view(R.id.negtive_lay).getVisibility());
        assertTrue(app.text(R.id.negTop1_tv).contains("上课走神"));
        ListAdapter all = ((ListView) app.view(R.id.performance_list)).getAdapter();
        // The performance list must hold every appraisal of the term, meaning as many rows as the
        // total field of the server's appraisal list.
        assertEquals(new JsonParser().parse(api("jx.archive.appraise.list", "userId", "1101")).getAsJsonObject()
                .get("total").getAsInt(), all.getCount());
    }

    // ---- my child's archive ----

    @Test
    public void parentSeesTheChildsArchiveTermByTerm() {
        // nanoTime makes the remark unique, so hasText cannot match a remark left by an earlier
        // run.
        String remark = "remark " + System.nanoTime();
        api("jx.add.remark", "ownerId", "1001", "studentId", "1102", "content", remark);
        api("jx.appraise.add", "studentId", "1102", "teacherId", "1001", "type", "3", "appraiseItemId", "2");
        AppDriver app = archive();
        // term() returns {start year, term number}, the same pair termName and scores use for the
        // label and the expected score count.
        int[] now = term(System.currentTimeMillis());
        assertEquals("李小红", text(tab(app, ArchiveFragment.class, R.id.archive_head_name)));
        assertEquals(termName(app, now[0], now[1]), text(tab(app, ArchiveFragment.class, R.id.archive_term_name)));
        // The score list's row count must equal the number of scores the server holds for the
        // child in this term.
        app.waitUntil("the scores", () -> count(tab(app, ArchiveFragment.class, R.id.test_list)) == scores(now[0], now[1]));
        app.waitUntil("the appraisal pie", () -> tab(app, ArchiveFragment.class, R.id.pieView).getVisibility() == View.VISIBLE
                && hasText(tab(app, ArchiveFragment.class, R.id.pie_data_view), "作业认真"));
        app.waitUntil("the remarks", () -> hasText(tab(app, ArchiveFragment.class, R.id.send_word_list), remark));

        // the term before: its label, scores and appraisals (none of this test's)
        int[] before = now[1] == 2 ? new int[] {now[0] - 1, 1} : new int[] {now[0], 2};
        tap(app, tab(app, ArchiveFragment.class, R.id.archive_term_pre));
        assertEquals(termName(app, before[0], before[1]), text(tab(app, ArchiveFragment.class, R.id.archive_term_name)));
        // The earlier term must show performance_no_data, because this test's appraisal belongs to
        // the current term.
        app.waitUntil("that term's archive", () -> tab(app, ArchiveFragment.class, R.id.performance_no_data).getVisibility() == View.VISIBLE
                && count(tab(app, ArchiveFragment.class, R.id.test_list)) == scores(before[0], before[1]));
        // The next arrow returns to the current term's label, and the pie must show again.
        tap(app, tab(app, ArchiveFragment.class, R.id.archive_term_next));
        assertEquals(termName(app, now[0], now[1]), text(tab(app, ArchiveFragment.class, R.id.archive_term_name)));
        app.waitUntil("this term's pie", () -> tab(app, ArchiveFragment.class, R.id.pieView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void parentChangesTheChildsPicture() throws Exception {
        AppDriver app = archive();
        photos(app, "child.jpg");
        // touch dispatches real down and up events, so the head image only reacts if it is
        // clickable.
        touch(app, tab(app, ArchiveFragment.class, R.id.archive_head_image));
        app.waitFor(AlbumView.class);
        GridView grid = (GridView) app.view(R.id.gridview);
        app.waitUntil("the album's photos", () -> grid.getAdapter().getCount() >= 2);
        // Cell 1 of the album is picked; subtracting the first visible position turns the adapter
        // position into a child index, because getChildAt counts only the views on screen.
        tap(app, grid.getChildAt(1 - grid.getFirstVisiblePosition()).findViewById(R.id.select));
        app.click(R.id.finish);
        app.waitFor(AvatarView.class);
        app.click(R.id.save);
        app.waitFor(HomepageView.class);
        assertEquals(app.app().getString(R.string.setting_avatar_edit_success), AppDriver.toast());
        // The server's record of the child's middle-size avatar must point under the server's
        // files path and match the avatar held by the running application.
        String middle = new JsonParser().parse(api("jx.file.initiate", "userId", "1102", "roleName", "parent")).getAsJsonObject()
                .getAsJsonObject("avatar").get("middle").getAsString();
        assertTrue(middle, middle.startsWith(Backend.start() + "/files/"));
        assertEquals(middle, EClassApplication.getApplication().getStudentUser().getAvatar().getMiddle());
    }

    @Test
    public void parentOpensEveryScoreOfTheTermAndAReport() {
        AppDriver app = archive();
        int[] now = term(System.currentTimeMillis());
        // The more row is shown only once the archive has scores to list, so it is awaited before
        // tapping.
        app.waitUntil("the more row", () -> tab(app, ArchiveFragment.class, R.id.archive_test_score_more).getVisibility() == View.VISIBLE);
        tap(app, tab(app, ArchiveFragment.class, R.id.archive_test_score_more));
        app.waitFor(ScoreListActivity.class);
        app.waitUntil("the term's scores", () -> count(app.view(R.id.test_list)) == scores(now[0], now[1]));
        // The first paper's name is read before tapping, because the report's title must match it.
        View paper = row(app, R.id.test_list, 0);
        String name = text(paper.findViewById(R.id.growth_test_name));
        tap(app, paper.findViewById(R.id.archive_test_lay));
        app.waitFor(ReportView.class);
        app.waitUntil("the report", () -> app.text(R.id.title).equals(name));
    }

    // ---- growth records ----

    @Test
    public void parentAddsAGrowthRecordWithAPhotoAndALabelKeptPrivate() throws Exception {
        String text = "学会了游泳 " + System.nanoTime();
        AppDriver app = archive();
        photos(app, "pool.jpg");
        // Row 0 of the growth list is the add row carrying add_btn.
        View add = row(app, ArchiveFragment.class, R.id.growth_listview_all, 0);
        tap(app, add.findViewById(R.id.add_btn));
        app.waitFor(AddGrowthView.class);
        // The pause lets the app's double-tap guard pass, so the sure click is not ignored;
        // without content it must show the archive_add_content toast.
        pastDoubleTap(app);
        app.click(R.id.sure);
        assertEquals(app.app().getString(R.string.archive_add_content), AppDriver.toast());

        app.type(R.id.post_description, text);
        app.click(R.id.img_pic);
        app.waitFor(AlbumView.class);
        GridView grid = (GridView) app.view(R.id.gridview);
        app.waitUntil("the album's photos", () -> grid.getAdapter().getCount() >= 2);
        tap(app, grid.getChildAt(1 - grid.getFirstVisiblePosition()).findViewById(R.id.select));
        app.click(R.id.finish);
        app.waitFor(AddGrowthView.class);
        assertEquals(2, ((GridView) app.view(R.id.picgrid)).getAdapter().getCount()); // the photo and the add cell
        TagListView tags = (TagListView) app.view(R.id.tagview);
        app.waitUntil("the growth labels", () -> tags.getChildCount() >= 4);
        // The loop keeps the last label child whose text matches; if none matches, swim stays null
        // and the tap below fails the test.
        View swim = null;
        for (int i = 0; i < tags.getChildCount(); i++) {
            swim = "运动".equals(text(tags.getChildAt(i))) ? tags.getChildAt(i) : swim;
        }
        tap(app, swim);
        app.click(R.id.share_to_classes); // not shared with the class
        pastDoubleTap(app);
        app.click(R.id.sure);
        app.waitFor(HomepageView.class);
        runUploads(app);

        // the archive shows it, the stand-in keeps it with its photo and label, the class doesn't get it
        app.waitUntil("the new record", () -> hasText(tab(app, ArchiveFragment.class, R.id.growth_listview_all), text));
        // The server's growth list for the child, asked as user 1201, must hold the text, the
        // chosen label and an attachType of 0, while class 2001's feed list must not hold the
        // text.
        String growth = api("jx.growth.list", "studentId", "1102", "curUserId", "1201", "limit", "50");
        assertTrue(growth, growth.contains(text) && growth.contains("\"labelName\":\"运动\"") && growth.contains("\"attachType\":0"));
        assertFalse(api("jx.feed.list.temp", "userId", "1001", "classIds", "2001", "limit", "50").contains(text));
    }

    @Test
    public void parentAddsAClassFeedToTheGrowthRecordAndTakesItOut() {
        // A class feed with a unique text is posted by teacher 1001 for class 2001, so the
        // parent's feed list can find it by content.
        String text = "运动会 " + System.nanoTime();
        api("jx.feed.add", "ownerId", "1001", "classIds", "2001", "content", text);
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        ListView feeds = (ListView) app.view(R.id.trends_listview_all);
        app.waitUntil("the class feed", () -> feedPosition(feeds, text) >= 0);
        int at = feedPosition(feeds, text);
        // The row view is built through the adapter, so the feed can be tapped even when its row
        // is off screen.
        tap(app, feeds.getAdapter().getView(at, null, feeds).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("the detail", () -> app.view(R.id.grow_record_layout).getVisibility() == View.VISIBLE);
        app.click(R.id.grow_record_layout);
        // After the first click, the button's label switches to the cancel text; the server's
        // growth list is then awaited for the feed.
        assertEquals(app.app().getString(R.string.group_fragment_cancel_grow), app.text(R.id.grow_record_tv));
        app.waitUntil("the feed in the growth record", () -> inGrowth(text));

        app.click(R.id.grow_record_layout);
        // Taking the feed out asks for confirmation, and the dialog's right button confirms it.
        app.clickInDialog(R.id.right);
        assertEquals(app.app().getString(R.string.group_fragment_grow), app.text(R.id.grow_record_tv));
        app.waitUntil("the feed out of the growth record", () -> !inGrowth(text));
    }

    // ---- an exam paper's report ----

    @Test
    public void teacherOpensAnExamReportFromAnArchive() {
        AppDriver app = contacts();
        tap(app, row(app, R.id.contact_list, 0).findViewById(R.id.contact));
        app.waitFor(ArchiveView.class);
        app.waitUntil("the archive", () -> app.view(R.id.archive_head_right).isEnabled());
        app.click(R.id.archive_tab_button2);
        View paper = row(app, R.id.test_list, 0);
        assertEquals("第二单元测验", text(paper.findViewById(R.id.growth_test_name)));
        tap(app, paper.findViewById(R.id.archive_test_lay));
        app.waitFor(ReportView.class);
        app.waitUntil("the report", () -> app.text(R.id.title).equals("第二单元测验"));
        // The report's figures are checked against the server's scores: with a highest of 90 and a
        // lowest of 88, an average of 89 is consistent with two scores.
        assertEquals("90", app.text(R.id.score_max));
        assertEquals("88", app.text(R.id.score_min));
        assertEquals("89", app.text(R.id.score_ave));
        assertTrue(hasText(app.view(R.id.improve_grid), "李小红"));
        // The class's score list loads separately from the header figures, so it is awaited for
        // both student names.
        app.waitUntil("the class's scores", () -> hasText(app.view(R.id.sortlist), "张小明") && hasText(app.view(R.id.sortlist), "李小红"));
    }

    // ---- the score manager ----

    @Test
    public void scoreManagerIsInstalledFromTheInfoScreenThenLaunched() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        app.click(R.id.send_add);
        app.click(R.id.send_score);
        app.waitFor(ScoreManagerInfoView.class);
        // The button must be enabled and read "安装" before the first click.
        app.waitUntil("the install button", () -> app.view(R.id.update).isEnabled() && app.text(R.id.update).equals("安装"));
        app.click(R.id.update);
        // Without mounted external storage, the download is refused with a toast and the button
        // keeps its label.
        app.waitUntil("the download refused", () -> "手机存储空间不足\n无法下载应用包".equals(AppDriver.toast()));
        assertEquals("安装", app.text(R.id.update));

        // with a card with room in it the package is fetched and handed to the installer
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A thousand total, free and available blocks are registered for the external storage
        // directory, so the app's space check finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        app.click(R.id.update);
        app.waitUntil("the package handed to the installer", () -> Intent.ACTION_VIEW.equals(last(app.external).getAction()));
        assertEquals("application/vnd.android.package-archive", last(app.external).getType());
        // The data URI of the installer intent must name a downloaded file that is not empty.
        assertTrue(new java.io.File(last(app.external).getData().getPath()).length() > 0);

        // installed below the listed compare version: the info screen asks for the update
        installScoreManager(app, 1);
        app.click(R.id.back);
        app.waitFor(HomepageView.class);
        app.click(R.id.send_add);
        app.click(R.id.send_score);
        app.waitFor(ScoreManagerInfoView.class);
        app.waitUntil("the update button", () -> app.text(R.id.update).equals("更新"));

        // installed at the listed version, "+" → score launches it for this teacher's classes
        installScoreManager(app, 2);
        app.click(R.id.back);
        app.waitFor(HomepageView.class);
        app.click(R.id.send_add);
        app.click(R.id.send_score);
        app.waitUntil("the score manager started", () -> last(app.external).getComponent() != null
                && last(app.external).getComponent().getPackageName().equals("com.iflytek.scoremanager"));
        Intent launch = last(app.external);
        assertEquals("com.iflytek.scoremanager.views.LoadingView", launch.getComponent().getClassName());
        assertEquals("1001", launch.getStringExtra("uid"));
        assertEquals("addTest", launch.getStringExtra("action"));
        // The launch intent must carry the teacher's uid, the addTest action, and two class ids.
        assertEquals(2, launch.getStringArrayListExtra("classIds").size());
    }

    // ---- helpers ----

    private static Intent last(List<Intent> intents) {
        // An empty Intent stands in for "nothing started yet", so the waitUntil lambdas see a null
        // action or component instead of throwing on an empty list.
        return intents.isEmpty() ? new Intent() : intents.get(intents.size() - 1);
    }

    private static void installScoreManager(AppDriver app, int versionCode) {
        // Registering the PackageInfo with the shadow package manager makes the app see the score
        // manager installed at that versionCode.
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = "com.iflytek.scoremanager";
        p.versionCode = versionCode;
        shadowOf(app.app().getPackageManager()).installPackage(p);
    }

    /** Lets the app's double-tap guard (800 ms between taps) pass, as a user's pause does. */
    private static void pastDoubleTap(AppDriver app) {
        // A 900 ms wait leaves a 100 ms margin over the guard's interval.
        long from = System.currentTimeMillis();
        app.waitUntil("a pause between taps", () -> System.currentTimeMillis() - from > 900);
    }

    /** A parent on the archive tab with the child's first growth page loaded. */
    private static AppDriver archive() {
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        app.click(R.id.button2);
        // A non-empty growth_more_txt is the sign that the first growth page has loaded.
        app.waitUntil("the archive", () -> text(tab(app, ArchiveFragment.class, R.id.growth_more_txt)).length() > 0);
        return app;
    }

    /** The school term of a moment as the app labels it: {the year it begins in, 1 or 2}. */
    private static int[] term(long ms) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(ms);
        // Calendar.MONTH counts from zero, hence the + 1. September to December gives {y, 1},
        // January and February belong to term 1 of the year before, and March to August gives {y,
        // 2}. For example, month 2 of Y gives {Y - 1, 1}.
        int y = c.get(java.util.Calendar.YEAR), m = c.get(java.util.Calendar.MONTH) + 1;
        return m >= 9 ? new int[] {y, 1} : m <= 2 ? new int[] {y - 1, 1} : new int[] {y, 2};
    }

    private static String termName(AppDriver app, int year, int term) {
        // Term 1 is labelled from its start year to the next, and term 2 from the year before to
        // its own year. For example, {Y, 2} gives "(Y-1)-Y".
        return term == 1 ? app.app().getString(R.string.archive_last_semester, year + "-" + (year + 1))
                : app.app().getString(R.string.archive_next_semester, (year - 1) + "-" + year);
    }

    /** How many exam scores 李小红 has in that term, by the stand-in. */
    private static int scores(int year, int term) {
        int n = 0;
        // Year and term are sent with a leading "0", so term 1 goes as "01" and the year as "0"
        // followed by its digits.
        JsonObject data = new JsonParser().parse(api("jx.student.score.get", "userId", "1102", "year", "0" + year, "term", "0" + term))
                .getAsJsonObject().getAsJsonObject("data");
        // The data holds one entry per subject, each with its own scoreList, and the total sums
        // them. For example, subjects with 3 and 1 scores give 4.
        for (JsonElement subject : data.getAsJsonArray("scoreList")) {
            n += subject.getAsJsonObject().getAsJsonArray("scoreList").size();
        }
        return n;
    }

    private static int count(View list) {
        android.widget.Adapter a = ((AdapterView<?>) list).getAdapter();
        // A hidden list, or one without an adapter, counts as 0, so a list hidden after an earlier
        // load cannot satisfy a wait.
        return list.getVisibility() != View.VISIBLE || a == null ? 0 : a.getCount();
    }

    private static boolean inGrowth(String text) {
        // A plain substring test on the raw JSON of the child's first 50 growth entries, seen as
        // user 1201.
        return api("jx.growth.list", "studentId", "1102", "curUserId", "1201", "limit", "50").contains(text);
    }

    private static int feedPosition(ListView feeds, String text) {
        // getItemAtPosition indexes the same positions as getAdapter(), so the returned position
        // can be passed to getAdapter().getView.
        for (int i = 0; i < feeds.getCount(); i++) {
            Object item = feeds.getItemAtPosition(i);
            // String.valueOf turns a null content into "null" instead of throwing; rows that are
            // not FeedModel are skipped.
            if (item instanceof FeedModel && String.valueOf(((FeedModel) item).getContent()).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the view, or a list's rows, show that text. */
    private static boolean hasText(View v, String text) {
        // For a list, every adapter row is built with getView and searched, not only the rows on
        // screen; the list's own visibility is not checked.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (hasText(((ListAdapter) list.getAdapter()).getView(i, null, list), text)) {
                    return true;
                }
            }
            return false;
        }
        // A hidden TextView or a hidden group never counts, and neither does anything inside a
        // hidden group.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            return ((TextView) v).getText().toString().contains(text);
        }
        if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A row of a list inside the home screen's tab of that fragment. */
    private static View row(AppDriver app, Class<?> fragment, int listId, int position) {
        // Unlike the other row overload, no header offset is added here.
        AdapterView<?> list = (AdapterView<?>) tab(app, fragment, listId);
        return ((ListAdapter) list.getAdapter()).getView(position, null, list);
    }

    /** A teacher on the contacts tab with the first class's students listed. */
    private static AppDriver contacts() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        app.click(R.id.button1);
        // The wait ends once the list holds more than two entries, so the first two rows exist for
        // the tests.
        app.waitUntil("the class contacts", () -> ((AdapterView<?>) app.view(R.id.contact_list)).getCount() > 2);
        return app;
    }

    /** Makes {@code info} the active network (null: a disconnected one) and returns the one it replaces. */
    private static NetworkInfo network(AppDriver app, NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) app.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // A null argument becomes a disconnected, available Wi-Fi NetworkInfo, so the app sees a
        // network type but no connection.
        shadowOf(connectivity).setActiveNetworkInfo(info != null ? info : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The replaced network is returned so a test can restore it later by passing it back in.
        return before;
    }

    /** The view of row {@code position} of a list on the current screen (list headers not counted). */
    private static View row(AppDriver app, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) app.view(listId);
        // Headers are added to the position because a ListView with headers returns a wrapping
        // adapter whose first positions are the headers; position 0 then means the first data row.
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        return ((ListAdapter) list.getAdapter()).getView(position + headers, null, list);
    }

    /** A cell of the praise/criticism grid in that dialog. */
    private static View gridCell(Dialog d, int position) {
        // The grid is looked up in the dialog's own views, since a dialog is not part of the
        // current activity's view tree.
        AdapterView<?> grid = (AdapterView<?>) d.findViewById(R.id.evaluate_list);
        return ((ListAdapter) grid.getAdapter()).getView(position, null, grid);
    }

    private static void tap(AppDriver app, View v) {
        // performClick returns false when the view has no click listener, so a tap that does
        // nothing fails the test at once; settle then runs the work the click queued.
        assertTrue(v.performClick());
        app.settle();
    }

    /** A finger held on a row of the list on screen until it counts as a long press. */
    private static void longPress(AppDriver app, ListView list, View row) {
        long t = SystemClock.uptimeMillis();
        // The down event lands one pixel inside the row's top edge at x 1. No up event follows, so
        // the finger stays held.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, row.getTop() + 1, 0));
        // Idling the main looper a full second lets the long-press callback, which the down event
        // queued, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.settle();
    }

    /** A finger's tap (down and up) on the view: only a clickable view takes it. */
    private static void touch(AppDriver app, View v) {
        long t = SystemClock.uptimeMillis();
        // The coordinates are local to the view, so (1, 1) is just inside its corner; the up comes
        // 50 ms after the down, as a short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        app.settle();
    }

    /** The view of that id inside the home screen's tab of that fragment (the tabs share ids). */
    private static View tab(AppDriver app, Class<?> fragment, int id) {
        // The current activity must be the HomepageView, or the cast fails. The first fragment of
        // the requested class is used because the tabs reuse ids, and a plain view lookup could
        // land in the wrong tab.
        for (android.support.v4.app.Fragment f : ((HomepageView) app.current()).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    private static String text(View v) {
        // The view must be a TextView; any other view throws ClassCastException.
        return ((TextView) v).getText().toString();
    }


    /** A count the stand-in keeps for a student of teacher 1001's classes (upCount, downCount ...). */
    private static int student(String userId, String field) {
        // The server's reply is an array of classes, each with a studentList; the first student
        // whose userId matches supplies the field.
        for (JsonElement c : new JsonParser().parse(api("jx.class.student.list", "userId", "1001")).getAsJsonArray()) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("studentList")) {
                if (userId.equals(s.getAsJsonObject().get("userId").getAsString())) {
                    return s.getAsJsonObject().get(field).getAsInt();
                }
            }
        }
        throw new AssertionError("no student " + userId);
    }

    /** The id of teacher 1001's appraisal item with that name, -1 if there is none. */
    private static int itemId(String name) {
        // The items sit under data; each carries appraiseName and appraiseId, and the first name
        // that matches wins.
        JsonArray items = new JsonParser().parse(api("jx.appraise.item.list", "userId", "1001")).getAsJsonObject().getAsJsonArray("data");
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (name.equals(o.get("appraiseName").getAsString())) {
                return o.get("appraiseId").getAsInt();
            }
        }
        return -1;
    }

    private static String appraisals(String userId) {
        // The raw JSON string is returned, because callers only test it with contains.
        return api("jx.archive.appraise.list", "userId", userId);
    }
}
