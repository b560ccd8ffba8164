package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ApplicationFragment;
import com.iflytek.eclass.fragments.ArchiveFragment;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.FeedCollectedView;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.FeedPublishedView;
import com.iflytek.eclass.views.HomepageSendNoticeActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.HomewrokCommitListView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11-18, 22-25: home and class feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FeedJobsTest {

    /**
     * The app keeps the first Application instance in a static field (one per process on a
     * device); each test here gets a new one, so the field is pointed at this test's.
     */
    @Before
    public void useThisTestsApplication() throws Exception {
        Field f = EClassApplication.class.getDeclaredField("mApplication");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());
    }

    // ---- job 11: home, tabs and "+" menu per role ----

    @Test
    public void teacherHomeHasRosterAndAppsTabsAndTheFullAddMenu() {
        AppDriver app = new AppDriver();
        HomepageView home = (HomepageView) app.login("teacher", "123456");
        assertEquals("Roster", app.text(R.id.button1text));
        assertEquals("Apps", app.text(R.id.button2text));
        app.click(R.id.button1);
        assertTrue(shown(home, ContactFragment.class));
        app.click(R.id.button0);

        app.click(R.id.send_add);
        assertEquals(View.VISIBLE, app.view(R.id.create_mask).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.send_notice).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.send_score).getVisibility());
        assertEquals("Homework", app.text(R.id.send_homework_text));
        app.click(R.id.send_notice);
        app.waitFor(HomepageSendNoticeActivity.class);
    }

    @Test
    public void parentHomeHasAppsAndRecordsTabsAndHomeworkToSubmitInTheAddMenu() {
        AppDriver app = new AppDriver();
        HomepageView home = (HomepageView) app.login("parent", "123456");
        assertEquals("Apps", app.text(R.id.button1text));
        assertEquals("Records", app.text(R.id.button2text));
        app.click(R.id.button1);
        assertTrue(shown(home, ApplicationFragment.class));
        app.click(R.id.button2);
        assertTrue(shown(home, ArchiveFragment.class));

        app.click(R.id.send_add);
        assertEquals(View.INVISIBLE, app.view(R.id.send_notice).getVisibility());
        assertEquals(View.GONE, app.view(R.id.send_score).getVisibility());
        assertEquals("Submit homework", app.text(R.id.send_homework_text));
        app.click(R.id.send_homework);
        app.waitFor(HomewrokCommitListView.class);
    }

    @Test
    public void studentHomeHasRosterAndAppsTabs() {
        AppDriver app = new AppDriver();
        HomepageView home = (HomepageView) app.login("student", "123456");
        assertEquals("Roster", app.text(R.id.button1text));
        app.click(R.id.button2);
        assertTrue(shown(home, ApplicationFragment.class));
        app.click(R.id.send_add);
        assertEquals(View.VISIBLE, app.view(R.id.send_share).getVisibility());
    }

    // ---- job 12: class feed ----

    @Test
    public void teacherSeesTheClassFeedAndFiltersItByClass() {
        String text = "class one " + UUID.randomUUID();
        post("1002", text, "2001", "4");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        View row = row(app, text);
        assertEquals("刘老师", ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());

        app.click(R.id.group_title_teacher);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView classes = (ListView) popup.getContentView().findViewById(R.id.class_list);
        classes.performItemClick(null, 2, 2); // all, 2001, 2002
        app.waitUntil("class 2002 list", () -> "三年级(2)班".equals(app.text(R.id.group_tab_all)) && listDone(app));
        assertNull(findRow(app, text));
        classes = (ListView) popupAfterClick(app).getContentView().findViewById(R.id.class_list);
        classes.performItemClick(null, 1, 1);
        row(app, text);
    }

    @Test
    public void parentSwitchesBetweenAllPostsAndTeachersPosts() {
        String byStudent = "by student " + UUID.randomUUID();
        post("1101", byStudent, "2001", "");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        assertEquals(View.VISIBLE, app.view(R.id.group_title_parent).getVisibility());
        assertEquals(View.GONE, app.view(R.id.group_title_teacher).getVisibility());
        row(app, byStudent);
        app.click(R.id.tag_teacher_btn);
        app.waitUntil("teachers' posts", () -> listDone(app) && findRow(app, byStudent) == null && list(app).getAdapter().getCount() > 2);
        app.click(R.id.tag_all_btn);
        row(app, byStudent);
    }

    @Test
    public void pullToRefreshShowsNewPostsAndLoadMoreAddsOlderOnes() {
        String oldest = "oldest " + UUID.randomUUID();
        post("1002", oldest, "2002", "");
        for (int i = 0; i < 10; i++) {
            post("1002", "filler " + i, "2002", "");
        }
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        app.waitUntil("first page", () -> listDone(app) && feeds(app) == 10);
        list(app).setSelection(list(app).getCount() - 1);
        app.settle();
        click((View) list(app).findViewById(R.id.xlistview_footer_content).getParent());
        app.waitUntil("the next page", () -> feeds(app) > 10);
        row(app, oldest);

        String fresh = "fresh " + UUID.randomUUID();
        post("1002", fresh, "2002", "");
        list(app).setSelection(0);
        app.settle();
        pullDown(app);
        row(app, fresh);
        assertEquals(View.VISIBLE, app.view(R.id.new_num).getVisibility());
        assertEquals("1 new posts", app.text(R.id.new_num));
    }

    @Test
    public void unreadDotShowsWhenTheUserHasUnreadMessages() {
        String id = feedId(post("1001", "teacher's post " + UUID.randomUUID(), "2001", ""));
        call("jx.feed.operate", "feedId", id, "userId", "1002", "operation", "like", "isDelete", "false");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        app.waitUntil("unread dot", () -> app.view(R.id.new_message).getVisibility() == View.VISIBLE);
    }


    // ---- job 13: feeds of one tag ----

    @Test
    public void aTagOnAFeedOpensTheFeedsOfThatTag() {
        String tagged = "tagged " + UUID.randomUUID();
        String other = "other " + UUID.randomUUID();
        post("1002", tagged, "2001", "5");
        post("1002", other, "2001", "6");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        row(app, other);
        click(textIn(row(app, tagged), "学习分享"));
        app.waitFor(TrendsFilteredByTagActivity.class);
        assertTrue(hasText(app.view(R.id.top_bar), "学习分享"));
        row(app, tagged);
        assertNull(findRow(app, other));
    }

    // ---- job 14: a feed's detail ----

    @Test
    public void aFeedOpensItsDetailWithCommentsAndTheViewIsRecorded() {
        String text = "detail " + UUID.randomUUID();
        String id = feedId(post("1002", text, "2001", ""));
        call("jx.asynchronization.feed.comment", "feedId", id, "userId", "1101", "content", "well done");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("detail with the comment", () -> hasText(app.view(R.id.details), text)
                && hasText(app.view(R.id.details), "well done"));
        assertTrue(call("jx.feed.detail.get", "feedId", id, "userId", "1002").contains("\"viewedList\":[{\"userId\":\"1201\""));
    }

    // ---- job 15: like and unlike ----

    @Test
    public void likeShowsOnTheRowPersistsAndUnlikeInTheDetailTakesItBack() {
        String text = "like me " + UUID.randomUUID();
        String id = feedId(post("1002", text, "2001", ""));
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        click(row(app, text).findViewById(R.id.talk_praise_layout));
        View row = row(app, text);
        assertEquals("1", ((TextView) row.findViewById(R.id.talk_praise_tv)).getText().toString());
        assertTrue(hasText(row.findViewById(R.id.praise_people_tv), "王老师"));
        app.waitUntil("the like stored", () -> feed(id, "1001").contains("\"liked\":true"));

        pullDown(app);
        AppDriver again = app;
        again.waitUntil("the list again", () -> listDone(again));
        row = row(again, text);
        assertEquals("1", ((TextView) row.findViewById(R.id.talk_praise_tv)).getText().toString());
        click(row.findViewById(R.id.feed_layout));
        again.waitFor(FeedDetailView.class);
        assertEquals("1", again.text(R.id.talk_praise_tv));
        again.click(R.id.talk_praise_layout);
        assertEquals("Like", again.text(R.id.talk_praise_tv));
        again.waitUntil("the like removed", () -> feed(id, "1001").contains("\"likeCount\":0"));
    }

    // ---- job 16: collect and my collection ----

    @Test
    public void aCollectedFeedShowsInMyCollection() {
        String text = "keep me " + UUID.randomUUID();
        post("1002", text, "2001", "");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.click(R.id.talk_collection_layout);
        assertEquals("1", app.text(R.id.talk_collection_tv));
        leave(app, FeedDetailView.class);
        app.click(R.id.button3);
        app.click(R.id.mycollect);
        app.waitFor(FeedCollectedView.class);
        app.waitUntil("the collected feed", () -> hasText(app.view(R.id.feed_collected_list), text));
    }

    // ---- job 17: comments ----

    @Test
    public void commentWithEmojiReplyAndDeleteInTheDetail() {
        String text = "talk " + UUID.randomUUID();
        String id = feedId(post("1002", text, "2001", ""));
        call("jx.asynchronization.feed.comment", "feedId", id, "userId", "1101", "content", "first!");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("the comment", () -> hasText(app.view(R.id.details), "first!"));

        // an empty comment can't be sent: the box offers the voice button, not send
        app.click(R.id.talk_comment_layout);
        assertEquals(View.VISIBLE, app.view(R.id.input_Editext).getVisibility());
        assertEquals(View.GONE, app.view(R.id.send_comment_btn).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.recorder_btn).getVisibility());

        app.type(R.id.etComment, "nice ");
        ((android.widget.EditText) app.view(R.id.etComment)).setSelection(5); // the cursor after typing
        app.click(R.id.expression_show);
        app.waitUntil("the emoji panel", () -> firstGrid(app.view(R.id.bottom_container)) != null);
        android.widget.GridView emojis = firstGrid(app.view(R.id.bottom_container));
        String emoji = com.iflytek.eclass.emoji.EmojiData.EMOJI_ITEMS[0].getText();
        emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
        assertEquals("nice " + emoji, app.text(R.id.etComment));
        app.click(R.id.send_comment_btn);
        app.waitUntil("my comment", () -> hasText(app.view(R.id.details), "nice " + emoji));
        assertEquals("2", app.text(R.id.talk_comment_tv));
        assertTrue(call("jx.comment.list", "feedId", id).contains("\"content\":\"nice " + emoji + "\""));

        // reply to the student's comment
        click(commentRow(app, "first!"));
        app.type(R.id.etComment, "thanks");
        app.click(R.id.send_comment_btn);
        app.waitUntil("the reply", () -> hasText(app.view(R.id.details), "thanks"));
        assertTrue(call("jx.comment.list", "feedId", id).matches(".*\"content\":\"thanks\".*\"toUser\":\\{\"userId\":\"1101\".*"));

        // delete my own comment
        click(commentRow(app, "thanks"));
        app.clickInDialog(R.id.button1);
        app.waitUntil("the reply gone", () -> !hasText(app.view(R.id.details), "thanks"));
        assertTrue(!call("jx.comment.list", "feedId", id).contains("thanks"));
    }

    // ---- job 18: delete my feed ----

    @Test
    public void deletingMyFeedRemovesItFromTheList() {
        String text = "mine to delete " + UUID.randomUUID();
        String id = feedId(post("1201", text, "2001", ""));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("the menu", () -> app.view(R.id.handle).getVisibility() == View.VISIBLE);
        Activity detail = app.current();
        app.click(R.id.handle);
        app.clickInDialog(R.id.button1);
        app.clickInDialog(R.id.right);
        app.waitUntil("the detail closed", () -> !app.activities().contains(detail));
        leave(app, FeedDetailView.class);
        assertNull(findRow(app, text));
        assertTrue(feed(id, "1201").contains("\"code\":\"310\""));
    }

    // ---- job 22: profile pages ----

    @Test
    public void anAvatarOpensThatUsersPostsAndMyPostsShowMine() {
        String theirs = "teacher two says " + UUID.randomUUID();
        String mine = "parent says " + UUID.randomUUID();
        post("1002", theirs, "2001", "");
        post("1201", mine, "2001", "");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, theirs).findViewById(R.id.user_avatar));
        app.waitFor(FeedPublishedView.class);
        app.waitUntil("their posts", () -> hasText(app.view(R.id.feed_published_list), theirs));
        assertTrue(hasText(app.view(R.id.feed_published_list), "刘老师"));
        assertTrue(!hasText(app.view(R.id.feed_published_list), mine));
        leave(app, FeedPublishedView.class);
        app.click(R.id.button3);
        app.click(R.id.mysend);
        app.waitFor(FeedPublishedView.class);
        app.waitUntil("my posts", () -> hasText(app.view(R.id.feed_published_list), mine));
        assertTrue(hasText(app.view(R.id.feed_published_list), "李妈妈"));
    }

    // ---- helpers ----

    static void dumpIds(View v) {
        if (v.getId() == R.id.button1text) System.out.println("B1 " + v + " " + ((TextView) v).getText() + " parent " + v.getParent());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpIds(((ViewGroup) v).getChildAt(i));
    }

    private static boolean shown(HomepageView home, Class<?> type) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static PopupWindow popupAfterClick(AppDriver app) {
        app.click(R.id.group_title_teacher);
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Presses Back until the screen is no longer of this type (AppDriver may have started a
     * second copy of a screen the app started once).
     */
    static void leave(AppDriver app, Class<? extends Activity> type) {
        while (type.isInstance(app.current())) {
            app.back();
        }
    }

    static void click(View v) {
        assertNotNull(v);
        assertTrue("took no click", v.performClick());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The visible text view inside v that shows exactly this text. */
    static TextView textIn(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textIn(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static android.widget.GridView firstGrid(View v) {
        if (v instanceof android.widget.GridView) {
            return (android.widget.GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.GridView g = firstGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The tappable layout of the comment row in the detail list that shows this text. */
    static View commentRow(AppDriver app, String text) {
        ListView details = (ListView) app.view(R.id.details);
        for (int i = 0; i < details.getChildCount(); i++) {
            View c = details.getChildAt(i).findViewById(R.id.comment_layout);
            if (details.getChildAt(i).findViewById(R.id.comment_content) != null && hasText(c, text)) {
                return c;
            }
        }
        throw new AssertionError("no comment " + text);
    }

    /** The feed as the stand-in answers it to that user. */
    static String feed(String id, String userId) {
        return call("jx.feed.get", "feedId", id, "userId", userId);
    }

    static ListView list(AppDriver app) {
        return (ListView) app.view(R.id.trends_listview_all);
    }

    /** The feed list is not loading (no refresh header, no pending request flag). */
    static boolean listDone(AppDriver app) {
        return app.view(R.id.list_header_view).getVisibility() == View.GONE;
    }

    /** The row of the feed list that shows this text, waiting for it. */
    static View row(AppDriver app, String text) {
        View[] found = new View[1];
        app.waitUntil("a row with " + text, () -> (found[0] = findRow(app, text)) != null);
        return found[0];
    }

    /** The number of feeds in the list. */
    static int feeds(AppDriver app) {
        ListView list = list(app);
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row showing this text, scrolled to when its feed is further down the list. */
    static View findRow(AppDriver app, String text) {
        ListView list = list(app);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof com.iflytek.eclass.models.FeedModel
                    && String.valueOf(((com.iflytek.eclass.models.FeedModel) item).getContent()).contains(text)
                    && (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition())) {
                list.setSelection(i);
                app.settle();
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drags the list down by a finger, as for pull to refresh. */
    static void pullDown(AppDriver app) {
        ListView list = list(app);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        app.settle();
    }

    /** Posts a feed through the stand-in's API as the share screen does (method jx.upload.beforeinfo). */
    static String post(String ownerId, String content, String classIds, String labelIds) {
        return call("jx.upload.beforeinfo", "ownerId", ownerId, "content", content, "classIds", classIds,
                "labelIds", labelIds);
    }

    static String feedId(String reply) {
        return reply.replaceAll(".*\"id\":(\\d+).*", "$1");
    }

    static String call(String method, String... kv) {
        try {
            StringBuilder body = new StringBuilder("method=" + method);
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + "/api?").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
