/*
 * Drives the app under Robolectric through the message centre, its category lists and push
 * handling, after seeding data by calling Backend directly through api(). Each test builds an
 * AppDriver, creates feeds, comments, likes or homework with api() calls whose replies id() and
 * field() parse, logs in, then moves between screens and checks list rows with find() and text().
 * The push tests build the broadcast the push receiver expects with push() and inspect posted
 * notifications through Robolectric shadows. System.nanoTime() suffixes make each seeded text
 * unique, so find() matches only rows from this run.
 */
package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.R;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.FeedMessageDetailView;
import com.iflytek.eclass.views.FeedMessageView;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.MessageCommentView;
import com.iflytek.eclass.views.MessageDeadlineView;
import com.iflytek.eclass.views.MessageHomeworkView;
import com.iflytek.eclass.views.MessageLikeView;
import com.iflytek.eclass.views.MessageScoreView;
import com.iflytek.eclass.views.MessageShowView;
import com.iflytek.eclass.views.MessageSystemView;
import com.iflytek.eclass.views.RemindView;
import com.iflytek.eclass.views.ReportView;
import com.iflytek.eclass.views.TaskDetailView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre, the message lists by category, and pushes. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Test
    public void teacherSeesUnreadCountsAndDeletesAMessage() {
        AppDriver app = new AppDriver();
        String content = "运动会通知" + System.nanoTime();
        int feed = id(api("jx.feed.add", "userId", "1001", "content", content, "classIds", "2001", "labelIds", "4"));
        api("jx.asynchronization.feed.comment", "feedId", "" + feed, "userId", "1101", "content", "收到");
        api("jx.feed.operate", "feedId", "" + feed, "userId", "1201", "operation", "like");
        // Counts are read from Backend before login, so the expected badge values come from the
        // data itself rather than fixed numbers.
        JsonObject counts = new Gson().fromJson(api("jx.unread.count", "userId", "1001"), JsonObject.class);

        app.login("teacher", "123456");
        ListView list = openMessageCentre(app, content);
        // Rows 1 and 2 of the centre must show exactly the comment and praise counts as their
        // whole visible text, which is why the feed's own entry has to sit after them (position >
        // 2).
        assertEquals(counts.get("unreadComment").getAsString(), text(row(list, 1)));
        assertEquals(counts.get("unreadPraise").getAsString(), text(row(list, 2)));
        int position = find(list, content);
        assertTrue("the commented feed is listed", position > 2);

        // The long-click listener is invoked directly; the dialog it opens must carry the delete
        // prompt before the right button confirms.
        longClick(list, position);
        assertEquals(app.app().getString(R.string.group_delete_message),
                ((TextView) app.dialog().findViewById(R.id.title)).getText().toString());
        app.clickInDialog(R.id.right);
        // The list is polled until the row disappears; afterwards the unread-count reply must no
        // longer contain the content either.
        app.waitUntil("the message is gone", () -> find(list, content) < 0);
        assertFalse(api("jx.unread.count", "userId", "1001").contains(content));
    }

    /** Each category lists its messages, and an entry leads to its feed, task or report. */
    @Test
    public void studentOpensEachCategoryAndItsTarget() {
        AppDriver app = new AppDriver();
        String share = "周末去了科技馆" + System.nanoTime();
        int feed = id(api("jx.feed.add", "userId", "1102", "content", share, "classIds", "2001", "labelIds", "5"));
        api("jx.asynchronization.feed.comment", "feedId", "" + feed, "userId", "1001", "content", "很棒的分享");
        api("jx.feed.operate", "feedId", "" + feed, "userId", "1001", "operation", "like");
        String title = "背课文" + System.nanoTime();
        // The assign model is a hand-built JSON string; field() pulls the numeric homeworkAssignId
        // from the reply whether or not the number is quoted.
        int homework = Integer.parseInt(field(api("homeworkex.assign", "assignModel", "{\"creator\":\"1001\",\"classes\":[\"2001\"],"
                + "\"title\":\"" + title + "\",\"content\":\"背诵第三课\",\"type\":1,\"deadLine\":\"2099-01-01 20:00:00\"}"), "homeworkAssignId"));
        String answer = "已背诵" + System.nanoTime();
        int commit = Integer.parseInt(field(api("homeworkex.commit", "homeworkId", "" + homework, "studentId", "1102",
                "commitModel", "{\"content\":\"" + answer + "\"}"), "homeworkCommitId"));
        api("homeworkex.appraise", "homeworkCommitId", "" + commit, "appraiseAddModel", "{\"appraise\":1,\"comment\":\"好\"}");

        app.login("student2", "123456");
        openMessageCentre(app, share);
        // Each call first returns to FeedMessageView, so rows 1 to 6 always index the centre
        // itself; row 3 expects a text not seeded here, so it must already exist in Backend's
        // data.
        category(app, 1, MessageShowView.class, answer, FeedMessageDetailView.class);
        category(app, 2, MessageHomeworkView.class, title, FeedDetailView.class);
        category(app, 3, MessageScoreView.class, "第二单元测验", ReportView.class);
        category(app, 4, MessageDeadlineView.class, title, TaskDetailView.class);
        category(app, 5, MessageCommentView.class, "很棒的分享", FeedDetailView.class);
        category(app, 6, MessageLikeView.class, share, FeedDetailView.class);
        // The last category opened a FeedDetailView, whose intent must carry the seeded feed id;
        // zero unread comments plus praise shows that visiting the lists cleared both.
        assertEquals(feed, app.current().getIntent().getIntExtra("feedId", -1));
        JsonObject counts = new Gson().fromJson(api("jx.unread.count", "userId", "1102"), JsonObject.class);
        assertEquals(0, counts.get("unreadComment").getAsInt() + counts.get("unreadPraise").getAsInt());
    }

    /** A message opens its thread, where a reply is sent; a system message opens the system list. */
    @Test
    public void messageOpensItsThreadForAReplyOrTheSystemList() {
        AppDriver app = new AppDriver();
        String content = "春游照片" + System.nanoTime();
        int feed = id(api("jx.feed.add", "userId", "1103", "content", content, "classIds", "2002", "labelIds", "5"));
        api("jx.asynchronization.feed.comment", "feedId", "" + feed, "userId", "1001", "content", "真好看");
        String notice = "学校放假通知" + System.nanoTime();
        api("jx.feed.add", "userId", "1900", "content", notice, "classIds", "2002", "labelIds", "1");

        // This precondition makes the later wait meaningful: the flag is set before login and must
        // clear once the thread is opened.
        assertTrue(hasNewComment("1103", feed));
        app.login("student3", "123456");
        ListView list = openMessageCentre(app, notice);
        // The same list reference is reused after returnTo, since finishing the screens above
        // FeedMessageView leaves that activity and its views in place.
        app.clickItem(R.id.message_list, find(list, content));
        app.waitFor(FeedMessageDetailView.class);
        ListView thread = (ListView) app.view(R.id.details);
        assertTrue(find(thread, content) >= 0 && find(thread, "真好看") >= 0);
        app.waitUntil("the thread is marked read", () -> !hasNewComment("1103", feed));
        app.click(R.id.talk_comment_layout);
        app.type(R.id.etComment, "谢谢老师");
        app.click(R.id.send_comment_btn);
        app.waitUntil("the reply shows", () -> find(thread, "谢谢老师") >= 0);
        // The reply is checked twice, in the thread on screen and in Backend's comment list for
        // the feed.
        assertTrue(api("jx.comment.list", "feedId", "" + feed).contains("谢谢老师"));

        returnTo(app, FeedMessageView.class);
        app.clickItem(R.id.message_list, find(list, notice));
        app.waitFor(MessageSystemView.class);
        ListView system = (ListView) app.view(R.id.message_list);
        app.waitUntil("the system message shows", () -> find(system, notice) >= 0);
    }

    /** A push posts the notification, whose tap leads home to the message centre. */
    @Test
    public void pushPostsANotificationThatLeadsToTheMessageCentre() throws Exception {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        push(app, 7, "明天放假");
        // getNotification(0) looks up the notification posted with id 0.
        Notification n = shadowOf((NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("明天放假", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Only a prefix is checked, so the title may carry more text after the app name.
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).startsWith(app.app().getString(R.string.app_name)));

        // Sending the content intent stands for a tap; the activity just below FeedMessageView
        // must be HomepageView, so backing out lands on the home page.
        n.contentIntent.send();
        app.waitFor(FeedMessageView.class);
        assertTrue(app.activities().get(app.activities().size() - 2) instanceof HomepageView);
    }

    /** A task remark pushed before login leads, after login, from HomepageView to its feed. */
    @Test
    public void taskRemarkPushBeforeLoginLeadsToTheFeedAfterLogin() throws Exception {
        AppDriver app = new AppDriver();
        int feed = id(api("jx.feed.add", "userId", "1001", "content", "作业点评" + System.nanoTime(), "classIds", "2001", "labelIds", "2"));
        // The message for this push is itself JSON, which push() nests as a string inside its
        // outer JSON, hence the escaped quotes.
        push(app, 12, "{\"feedId\":\"" + feed + "\",\"pushContent\":\"老师点评了你的作业\"}");
        Notification n = shadowOf((NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("老师点评了你的作业", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // The tap comes before any login, so the login form appears first; only after logging in
        // does the flow reach FeedDetailView with the pushed feed id.
        n.contentIntent.send();
        app.toLoginForm();
        app.logIn("student", "123456");
        app.waitFor(FeedDetailView.class);
        assertEquals(feed, app.current().getIntent().getIntExtra("feedId", -1));
    }

    /** A deadline reminder pushed while the screen is locked opens RemindView, not a notification. */
    @Test
    public void remindPushWhileLockedOpensRemindView() {
        AppDriver app = new AppDriver();
        app.login("student", "123456");
        // With restricted input mode on, KeyguardManager reports the screen as locked, and the
        // receiver must open RemindView and post nothing (size 0).
        shadowOf((KeyguardManager) app.app().getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        push(app, 1, "{\"content\":\"明天交作文\",\"deadline\":\"2099-01-01 20:00\"}");
        app.waitFor(RemindView.class);
        assertEquals("明天交作文", app.text(R.id.remind_view_message));
        assertEquals(0, shadowOf((NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE)).size());

        View root = app.view(R.id.remind_view_layout);
        // Two ACTION_DOWN events, with no ACTION_UP, are dispatched straight to the root layout at
        // the current uptime; together they must lead on to FeedMessageView.
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        app.waitFor(FeedMessageView.class);
    }

    // ---- helpers ----

    /** A push as the push client delivers it: the broadcast NotifyReciever listens for. */
    static void push(AppDriver app, int type, String message) {
        // The action and category match what the receiver listens for; the extra holds a JSON
        // object such as {"type":7,"message":"..."}, and settle() lets the broadcast be handled
        // before the test looks at the result.
        Intent i = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.iflytek.eclass");
        i.putExtra(JPushInterface.EXTRA_MESSAGE, new Gson().toJson(Map.of("type", type, "message", message)));
        app.app().sendBroadcast(i);
        app.settle();
    }

    /** Opens the message centre from the feed page and waits for the message with that text. */
    private static ListView openMessageCentre(AppDriver app, String text) {
        // The caller must be on, or heading to, HomepageView; the wait label names the text so a
        // timeout says which message never appeared.
        app.waitFor(HomepageView.class);
        app.click(R.id.message);
        app.waitFor(FeedMessageView.class);
        ListView list = (ListView) app.view(R.id.message_list);
        app.waitUntil(text + " in the message list", () -> find(list, text) >= 0);
        return list;
    }

    /** Opens the category row, finds the text in its list, opens that entry and checks the screen it leads to. */
    private static void category(AppDriver app, int row, Class<? extends Activity> screen, String text,
            Class<? extends Activity> target) {
        // Returning first keeps the row index meaning a centre row rather than a row of the
        // previous category's list.
        returnTo(app, FeedMessageView.class);
        app.clickItem(R.id.message_list, row);
        app.waitFor(screen);
        ListView list = (ListView) app.view(R.id.message_list);
        app.waitUntil(text + " in " + screen.getSimpleName(), () -> find(list, text) >= 0);
        app.clickItem(R.id.message_list, find(list, text));
        app.waitFor(target);
    }

    /**
     * Finishes the top activity and settles, repeatedly, until the current one is an instance of
     * screen; the screen must be on the back stack, or the loop keeps finishing activities.
     */
    static void returnTo(AppDriver app, Class<? extends Activity> screen) {
        while (!screen.isInstance(app.current())) {
            app.current().finish();
            app.settle();
        }
    }

    /** Whether the stand-in still flags the feed in the user's message list as having new comments. */
    private static boolean hasNewComment(String userId, int feed) {
        // Scans notiInfo.data for the entry whose id equals the feed; a missing entry counts as
        // false, the same as read.
        JsonObject counts = new Gson().fromJson(api("jx.unread.count", "userId", userId), JsonObject.class);
        for (JsonElement e : counts.getAsJsonObject("notiInfo").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == feed) {
                return e.getAsJsonObject().get("hasNewComment").getAsBoolean();
            }
        }
        return false;
    }

    /**
     * Renders a fresh row through the adapter with a null convertView, so positions scrolled off
     * screen can be read as well.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the first row of the list that shows the text, or -1. */
    static int find(AdapterView<?> list, String text) {
        // Matching is by substring on the combined row text, so "收到" finds a row showing "老师：收到";
        // the first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** All the visible text of a view and its children. */
    static String text(View v) {
        // Hidden or gone views contribute an empty string, so only visible text counts; a
        // TextView, including an EditText, returns its own text without looking further.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are joined in order with no separator, so "3" and "条" give "3条".
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static void longClick(ListView list, int position) {
        assertNotNull(list.getOnItemLongClickListener());
        // The position is passed as both the position and the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
    }

    static int id(String reply) {
        // Parses the first numeric "id" value of a reply; a reply without one makes parseInt
        // throw.
        return Integer.parseInt(field(reply, "id"));
    }

    static String field(String reply, String name) {
        // (?s) lets the pattern span newlines, the lazy prefix stops at the first "name": key, an
        // optional quote is skipped, and the digits replace the whole reply; for
        // {"code":0,"id":"57"} and "id" the result is "57". If the key is absent, the reply comes
        // back unchanged.
        return reply.replaceAll("(?s).*?\"" + name + "\":\"?(\\d+).*", "$1");
    }

    /** Calls a method of the stand-in directly, as another user's app would. */
    static String api(String method, String... pairs) {
        StringBuilder q = new StringBuilder("/api?method=" + method);
        for (int i = 0; i < pairs.length; i += 2) {
            // Only values are URL-encoded as UTF-8, so the Chinese text becomes percent escapes;
            // pairs must alternate name and value, since an odd count indexes past the end of the
            // array.
            q.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return Backend.get(q.toString());
    }
}
