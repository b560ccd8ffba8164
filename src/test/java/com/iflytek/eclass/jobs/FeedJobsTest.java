/*
 * Robolectric tests that drive the app's home screen and class feed through AppDriver and check
 * both what the screens show and what the backend at Backend.start() has stored. Most tests first
 * seed data by calling the backend's form API directly (call, post), which tags each text with a
 * random UUID. They then log in as one role, wait for the feed list to load and find the seeded
 * row with row(), which scrolls and pages through the list. After tapping through screens they
 * assert on views, toasts and launched intents, and often query the backend again to confirm the
 * change was persisted. The tests share only the backend's data, the device-side files and the
 * HttpClient and upload singletons; the unique texts keep one test's posts from matching
 * another's.
 */
package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.UploadManager;
import com.iflytek.eclass.api.okhttp.HttpClient;
import com.iflytek.eclass.emoji.EmojiData;
import com.iflytek.eclass.fragments.ApplicationFragment;
import com.iflytek.eclass.fragments.ArchiveFragment;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.media.VideoPlayerView;
import com.iflytek.eclass.media.WebBrowserView;
import com.iflytek.eclass.media.record.AudioRecordManager;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.ChineseCharacterStrokeView;
import com.iflytek.eclass.views.ClassQuestionDetailView;
import com.iflytek.eclass.views.FeedAttachmentPptWordDetailView;
import com.iflytek.eclass.views.FeedCollectedView;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.FeedPcAttachView;
import com.iflytek.eclass.views.FeedPublishedView;
import com.iflytek.eclass.views.HomepageSendNoticeActivity;
import com.iflytek.eclass.views.HomepageSendShareActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.HomewrokCommitListView;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.eclass.views.MicroCourseActivity;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home and class feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FeedJobsTest {

    // ---- home, tabs and "+" menu per role ----

    @Test
    public void teacherHomeHasRosterAndAppsTabsAndTheFullAddMenu() {
        // Logs in with the teacher role; login hands back the activity it lands on, cast to
        // HomepageView so shown() can inspect its fragment manager.
        AppDriver app = new AppDriver();
        HomepageView home = (HomepageView) app.login("teacher", "123456");
        assertEquals(app.app().getString(R.string.homepage_tab_roster), app.text(R.id.button1text));
        assertEquals(app.app().getString(R.string.homepage_tab_application), app.text(R.id.button2text));
        // For this role button1 carries the roster tab, so tapping it must make a ContactFragment
        // visible. Tapping button0 afterwards returns to the first tab before the "+" menu is
        // tried.
        app.click(R.id.button1);
        assertTrue(shown(home, ContactFragment.class));
        app.click(R.id.button0);

        // The teacher's "+" menu shows the mask and the notice and score entries, and its homework
        // entry uses the send_homework1 wording. The parent test below expects send_homework2
        // there instead.
        app.click(R.id.send_add);
        assertEquals(View.VISIBLE, app.view(R.id.create_mask).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.send_notice).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.send_score).getVisibility());
        assertEquals(app.app().getString(R.string.send_homework1), app.text(R.id.send_homework_text));
        app.click(R.id.send_notice);
        app.waitFor(HomepageSendNoticeActivity.class);
    }

    @Test
    public void parentHomeHasAppsAndRecordsTabsAndHomeworkToSubmitInTheAddMenu() {
        // The parent role puts applications on button1 and records on button2. Each tap must make
        // the matching fragment the visible one, not merely attached.
        AppDriver app = new AppDriver();
        HomepageView home = (HomepageView) app.login("parent", "123456");
        assertEquals(app.app().getString(R.string.homepage_tab_application), app.text(R.id.button1text));
        assertEquals(app.app().getString(R.string.homepage_tab_archive), app.text(R.id.button2text));
        app.click(R.id.button1);
        assertTrue(shown(home, ApplicationFragment.class));
        app.click(R.id.button2);
        assertTrue(shown(home, ArchiveFragment.class));

        app.click(R.id.send_add);
        // For the parent, notice is INVISIBLE (it still takes its layout space) while score is
        // GONE, so each entry is checked against its exact constant.
        assertEquals(View.INVISIBLE, app.view(R.id.send_notice).getVisibility());
        assertEquals(View.GONE, app.view(R.id.send_score).getVisibility());
        assertEquals(app.app().getString(R.string.send_homework2), app.text(R.id.send_homework_text));
        app.click(R.id.send_homework);
        app.waitFor(HomewrokCommitListView.class);
    }

    @Test
    public void studentHomeHasRosterAndAppsTabs() {
        // The student shares the teacher's roster label on button1 but has applications on
        // button2, and its "+" menu leads to the share screen.
        AppDriver app = new AppDriver();
        HomepageView home = (HomepageView) app.login("student", "123456");
        assertEquals(app.app().getString(R.string.homepage_tab_roster), app.text(R.id.button1text));
        app.click(R.id.button2);
        assertTrue(shown(home, ApplicationFragment.class));
        app.click(R.id.send_add);
        app.click(R.id.send_share);
        app.waitFor(HomepageSendShareActivity.class);
    }

    // ---- class feed ----

    @Test
    public void teacherSeesTheClassFeedAndFiltersItByClass() {
        // The random suffix makes this text unique, so rows left by earlier runs or other tests on
        // the same backend cannot match it.
        String text = "class one " + UUID.randomUUID();
        // Posted as user 1002 to class 2001 before the login, so the first page the app loads can
        // already hold it.
        post("1002", text, "2001", "4");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        View row = row(app, text);
        // The author name comes from the post's owner (1002), not from the teacher who is logged
        // in.
        assertEquals("刘老师", ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());

        app.click(R.id.group_title_teacher);
        // The class picker opens as a PopupWindow; Robolectric's application shadow hands out the
        // latest one so its list can be driven.
        PopupWindow popup = shadowOf(app.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ListView) popup.getContentView().findViewById(R.id.class_list)).performItemClick(null, 2, 2); // all, 2001, 2002
        // Position 2 is class 2002 (see the trailing note above). The wait needs both the tab
        // title change and the hidden loading header, because the title can switch before the
        // reloaded list arrives. Only then can the 2001 post be expected to be absent.
        app.waitUntil("class 2002 list", () -> "三年级(2)班".equals(app.text(R.id.group_tab_all)) && listDone(app));
        assertNull(findRow(app, text));
        // Position 1 selects class 2001 again. row() then waits, loading more pages if needed,
        // until the post is back.
        app.click(R.id.group_title_teacher);
        ((ListView) shadowOf(app.app()).getLatestPopupWindow().getContentView().findViewById(R.id.class_list))
                .performItemClick(null, 1, 1);
        row(app, text);
    }

    @Test
    public void parentSwitchesBetweenAllPostsAndTeachersPosts() {
        // Owned by user 1101, the student who comments in later tests, so the teachers-only filter
        // must hide it.
        String byStudent = "by student " + UUID.randomUUID();
        post("1101", byStudent, "2001", "");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        // The parent role gets its own group title bar; the teacher's bar with the class popup is
        // GONE.
        assertEquals(View.VISIBLE, app.view(R.id.group_title_parent).getVisibility());
        assertEquals(View.GONE, app.view(R.id.group_title_teacher).getVisibility());
        row(app, byStudent);
        app.click(R.id.tag_teacher_btn);
        // The wait ends only once loading has finished, the student's post is gone and the
        // adapter, whose count includes header and footer rows, holds more than two entries. This
        // keeps an empty or half-loaded list from passing.
        app.waitUntil("teachers' posts", () -> listDone(app) && findRow(app, byStudent) == null && list(app).getAdapter().getCount() > 2);
        app.click(R.id.tag_all_btn);
        row(app, byStudent);
    }

    @Test
    public void pullToRefreshShowsNewPostsAndLoadMoreAddsOlderOnes() {
        // One "oldest" post and then ten fillers, all to class 2002. Because the first page holds
        // 10 feeds, as the wait below requires, the oldest of these eleven always lands on a later
        // page.
        String oldest = "oldest " + UUID.randomUUID();
        post("1002", oldest, "2002", "");
        for (int i = 0; i < 10; i++) {
            post("1002", "filler " + i, "2002", "");
        }
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        app.waitUntil("first page", () -> listDone(app) && feeds(app) == 10);
        // loadMore taps the footer. feeds() must then pass 10 before the oldest post is looked for
        // among the appended rows.
        loadMore(app);
        app.waitUntil("the next page", () -> feeds(app) > 10);
        row(app, oldest);

        String fresh = "fresh " + UUID.randomUUID();
        post("1002", fresh, "2002", "");
        // Back at the top first, where a downward drag refreshes the list instead of scrolling it.
        list(app).setSelection(0);
        app.settle();
        pullDown(app);
        row(app, fresh);
        // Exactly one post has been added since the last load, so the new_num banner must read
        // group_fragment_new_feed formatted with 1.
        assertEquals(View.VISIBLE, app.view(R.id.new_num).getVisibility());
        assertEquals(app.app().getString(R.string.group_fragment_new_feed, 1), app.text(R.id.new_num));
    }

    @Test
    public void theNextStartShowsTheCachedPostsOnceEach() {
        // The first run fills the feed cache. A post added after the first page plus a pull-down
        // makes the refreshed page, fresh post included, what is cached.
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        app.waitUntil("first page", () -> listDone(app) && feeds(app) > 0);
        String fresh = "cached " + UUID.randomUUID();
        post("1002", fresh, "2001", "");
        pullDown(app); // the refreshed page is cached
        app.waitUntil("the fresh post", () -> findRow(app, fresh) != null);

        AppDriver next = new AppDriver(); // the app starts again and logs the teacher in by itself
        next.launch();
        next.waitFor(HomepageView.class);
        next.waitUntil("the feed", () -> listDone(next) && feeds(next) > 0);
        // On the next start, cached rows and rows fetched again may overlap. Each FeedModel id
        // must be added to the set only once; add() returns false for a repeat, which fails the
        // assert with that feed's content.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < list(next).getCount(); i++) {
            // Header and footer positions do not hold FeedModel items, so they are skipped.
            if (list(next).getItemAtPosition(i) instanceof FeedModel) {
                FeedModel feed = (FeedModel) list(next).getItemAtPosition(i);
                assertTrue("shown twice: " + feed.getContent(), ids.add(feed.getId()));
            }
        }
    }

    @Test
    public void unreadDotShowsWhenTheUserHasUnreadMessages() {
        // feedId reads result.id from the reply of jx.upload.beforeinfo. Here the post belongs to
        // user 1001, the teacher account logged in below.
        String id = feedId(post("1001", "teacher's post " + UUID.randomUUID(), "2001", ""));
        // User 1002 likes the teacher's post with isDelete "false", which gives 1001 something
        // unread before the app starts.
        call("jx.feed.operate", "feedId", id, "userId", "1002", "operation", "like", "isDelete", "false");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        app.waitUntil("unread dot", () -> app.view(R.id.new_message).getVisibility() == View.VISIBLE);
    }

    // ---- feeds of one tag ----

    @Test
    public void aTagOnAFeedOpensTheFeedsOfThatTag() {
        // Two posts with different labels. Only the one with label 5 is expected to show the tag
        // text that is tapped below.
        String tagged = "tagged " + UUID.randomUUID();
        String other = "other " + UUID.randomUUID();
        post("1002", tagged, "2001", "5");
        post("1002", other, "2001", "6");
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        // Finding the other post first proves it is loaded in the main feed, so its absence on the
        // tag screen comes from the filter and not from paging.
        row(app, other);
        // textIn with exact true picks the view whose whole text is the tag name, not a longer
        // text that merely contains it.
        click(textIn(row(app, tagged), "学习分享", true));
        app.waitFor(TrendsFilteredByTagActivity.class);
        assertTrue(hasText(app.view(R.id.top_bar), "学习分享"));
        row(app, tagged);
        assertNull(findRow(app, other));
    }

    // ---- a feed's detail ----

    @Test
    public void aFeedOpensItsDetailWithCommentsAndTheViewIsRecorded() {
        String text = "detail " + UUID.randomUUID();
        // The feed is owned by 1002, and student 1101 comments on it before the parent opens it,
        // so the detail must show the comment fetched from the backend.
        String id = feedId(post("1002", text, "2001", ""));
        call("jx.asynchronization.feed.comment", "feedId", id, "userId", "1101", "content", "well done");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("detail with the comment", () -> hasText(app.view(R.id.details), text)
                && hasText(app.view(R.id.details), "well done"));
        // Opening the detail as the parent (user 1201) must be recorded. The substring requires
        // 1201 to be the first entry of the owner's viewedList.
        assertTrue(call("jx.feed.detail.get", "feedId", id, "userId", "1002").contains("\"viewedList\":[{\"userId\":\"1201\""));
    }

    // ---- like and unlike ----

    @Test
    public void likeShowsOnTheRowPersistsAndUnlikeInTheDetailTakesItBack() {
        // The teacher likes as user 1001, as the feed(id, "1001") checks below show.
        String text = "like me " + UUID.randomUUID();
        String id = feedId(post("1002", text, "2001", ""));
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        click(row(app, text).findViewById(R.id.talk_praise_layout));
        // The row is looked up again after the tap, because the list may rebind or recycle row
        // views when the like updates the data.
        View row = row(app, text);
        assertEquals("1", ((TextView) row.findViewById(R.id.talk_praise_tv)).getText().toString());
        assertTrue(hasText(row.findViewById(R.id.praise_people_tv), "王老师"));
        // liked is reported per user, so the feed is read as user 1001 to see the stored like.
        app.waitUntil("the like stored", () -> feed(id, "1001").contains("\"liked\":true"));

        // A pull-down reloads from the backend, so a count of 1 afterwards shows that the like
        // survived a refresh and was not just the local update.
        pullDown(app);
        app.waitUntil("the list again", () -> listDone(app));
        row = row(app, text);
        assertEquals("1", ((TextView) row.findViewById(R.id.talk_praise_tv)).getText().toString());
        click(row.findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        assertEquals("1", app.text(R.id.talk_praise_tv));
        app.click(R.id.talk_praise_layout);
        // After the unlike the counter no longer shows "0"; it falls back to the
        // group_fragment_zan label.
        assertEquals(app.app().getString(R.string.group_fragment_zan), app.text(R.id.talk_praise_tv));
        app.waitUntil("the like removed", () -> feed(id, "1001").contains("\"likeCount\":0"));
    }

    // ---- collect and my collection ----

    @Test
    public void aCollectedFeedShowsInMyCollection() {
        String text = "keep me " + UUID.randomUUID();
        // Collecting happens in the detail as the parent. collected is checked for user 1201, the
        // parent's id.
        String id = feedId(post("1002", text, "2001", ""));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.click(R.id.talk_collection_layout);
        assertEquals("1", app.text(R.id.talk_collection_tv));
        app.waitUntil("the collect stored", () -> feed(id, "1201").contains("\"collected\":true"));
        // The detail is left before the profile tab, button3, is opened, and its mycollect entry
        // leads to the collection list.
        leave(app, FeedDetailView.class);
        app.click(R.id.button3);
        app.click(R.id.mycollect);
        app.waitFor(FeedCollectedView.class);
        app.waitUntil("the collected feed", () -> hasText(app.view(R.id.feed_collected_list), text));
    }

    // ---- comments ----

    @Test
    public void commentWithEmojiReplyAndDeleteInTheDetail() {
        String text = "talk " + UUID.randomUUID();
        String id = feedId(post("1002", text, "2001", ""));
        // A comment from student 1101 is seeded first, so the count below ends at 2 and there is a
        // comment to reply to.
        call("jx.asynchronization.feed.comment", "feedId", id, "userId", "1101", "content", "first!");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("the comment", () -> hasText(app.view(R.id.details), "first!"));

        // an empty comment can't be sent: the box offers the voice button, not send
        app.click(R.id.talk_comment_layout);
        // With the box empty, the voice button takes the place of the send button.
        assertEquals(View.VISIBLE, app.view(R.id.input_Editext).getVisibility());
        assertEquals(View.GONE, app.view(R.id.send_comment_btn).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.recorder_btn).getVisibility());

        // setSelection(5) puts the cursor after the five characters of "nice ", so the emoji is
        // inserted at the end of the typed text.
        app.type(R.id.etComment, "nice ");
        ((EditText) app.view(R.id.etComment)).setSelection(5); // the cursor after typing
        app.click(R.id.expression_show);
        app.waitUntil("the emoji panel", () -> firstGrid(app.view(R.id.bottom_container)) != null);
        GridView emojis = firstGrid(app.view(R.id.bottom_container));
        // The emoji expected in the box is the text of the first entry of EmojiData.EMOJI_ITEMS,
        // the one clicked at grid position 0.
        String emoji = EmojiData.EMOJI_ITEMS[0].getText();
        // The item view for position 0 is built fresh from the adapter and passed to
        // performItemClick, since the grid's own children may not be laid out yet.
        emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
        assertEquals("nice " + emoji, app.text(R.id.etComment));
        app.click(R.id.send_comment_btn);
        app.waitUntil("my comment", () -> hasText(app.view(R.id.details), "nice " + emoji));
        // Two comments now: the seeded one from 1101 plus this one.
        assertEquals("2", app.text(R.id.talk_comment_tv));
        // The backend must store the emoji itself inside the content string, not a placeholder.
        assertTrue(call("jx.comment.list", "feedId", id).contains("\"content\":\"nice " + emoji + "\""));

        // reply to the student's comment
        click(commentRow(app, "first!"));
        // Tapping another user's comment turns the box into a reply to that user. The regex below
        // requires "thanks" to be followed later in the JSON by a toUser with id 1101.
        app.type(R.id.etComment, "thanks");
        app.click(R.id.send_comment_btn);
        app.waitUntil("the reply", () -> hasText(app.view(R.id.details), "thanks"));
        assertTrue(call("jx.comment.list", "feedId", id).matches(".*\"content\":\"thanks\".*\"toUser\":\\{\"userId\":\"1101\".*"));

        // delete my own comment
        click(commentRow(app, "thanks"));
        // Tapping one's own comment offers deletion; button1 of the dialog confirms it.
        app.clickInDialog(R.id.button1);
        app.waitUntil("the reply gone", () -> !hasText(app.view(R.id.details), "thanks"));
        // Still 2: the reply was removed, leaving the seeded comment and the emoji comment.
        assertEquals("2", app.text(R.id.talk_comment_tv));
        assertTrue(!call("jx.comment.list", "feedId", id).contains("thanks"));

        // the owner deletes the feed meanwhile: the refused comment is reported at once
        call("jx.feed.delete", "feedId", id, "userId", "1002");
        // The owner deletes the feed behind the app's back, so the backend refuses this comment
        // and the send-failed toast must appear.
        app.click(R.id.talk_comment_layout);
        app.type(R.id.etComment, "too late");
        app.click(R.id.send_comment_btn);
        app.waitUntil("the refusal", () -> app.app().getString(R.string.group_fragment_send_fail).equals(AppDriver.toast()));
    }

    @Test
    public void aPictureAndAVoiceClipGoThroughTheCommentBox() throws InterruptedException {
        // Picture and voice comments both go through the comment box, and each is checked first in
        // the backend and then as a shown view.
        String text = "show me " + UUID.randomUUID();
        String id = feedId(post("1002", text, "2001", ""));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.click(R.id.talk_comment_layout);

        pictureInTheBox(app);
        app.click(R.id.send_comment_btn);
        // A "/files/" path in the stored comment shows that the picture was uploaded and linked.
        app.waitUntil("the picture comment", () -> call("jx.comment.list", "feedId", id).contains("/files/"));
        app.waitUntil("the comment shown", () -> commentWith(app, R.id.attach_pic) != null);
        // The picture comment is stored with attachType 0; the voice clip below is matched with
        // attachType 1.
        assertTrue(call("jx.comment.list", "feedId", id).contains("\"attachType\":0"));

        // a voice clip: record, stop, send
        app.click(R.id.talk_comment_layout);
        app.click(R.id.recorder_btn);
        // The recorder panel is built lazily, so its start button is awaited in the current
        // activity.
        app.waitUntil("the recorder panel", () -> app.current().findViewById(R.id.start_record) != null);
        app.click(R.id.start_record);
        try {
            for (int i = 0; i < 30; i++) { // three seconds of recording
                // idleFor moves Robolectric's main-looper clock by 100 ms, while sleep lets the
                // recorder's real-time threads run. Thirty rounds give about three seconds on both
                // clocks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            app.click(R.id.stop_record);
        } finally {
            AudioRecordManager.getInstance().stop(); // the recorder outlives the test
        }
        // The confirm button appears only after a recording exists; isShown also requires its
        // parents to be visible.
        app.waitUntil("the recorded clip", () -> app.view(R.id.sure_record_btn).isShown());
        app.click(R.id.sure_record_btn);
        // The regex pins the stored voice comment's fields in the order attachType, content,
        // downloadUrl, with a URL under /files/ ending in digits.
        app.waitUntil("the voice clip stored", () -> call("jx.comment.list", "feedId", id)
                .matches(".*\"attachType\":1,\"content\":0,\"downloadUrl\":\"http[^\"]+/files/\\d+\".*"));
        app.waitUntil("the voice shown", () -> commentWith(app, R.id.record_view) != null);
    }

    /**
     * The same picture is sent twice: the first time through a proxy that refuses the connection,
     * the second time directly.
     */
    @Test
    public void aPictureCommentGoesUpAfterOneWhoseUploadFailed() {
        String text = "second try " + UUID.randomUUID();
        String id = feedId(post("1002", text, "2001", ""));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        for (int i = 0; i < 2; i++) { // the first picture's upload meets a network that refuses it
            // Port 1 on the loopback address refuses connections, so the first upload fails. The
            // second round sets the proxy back to null on the shared OkHttp client, which also
            // keeps later tests from inheriting it.
            HttpClient.getInstance().getOkHttpClient().setProxy(i == 0
                    ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : null);
            app.click(R.id.talk_comment_layout);
            pictureInTheBox(app);
            app.click(R.id.send_comment_btn);
            // Only the failed round waits for the send-failed toast; the second round is checked
            // through the backend below.
            if (i == 0) {
                app.waitUntil("the failure notice", () -> app.app().getString(R.string.group_fragment_send_fail).equals(AppDriver.toast()));
            }
        }
        app.waitUntil("the second picture stored", () -> call("jx.comment.list", "feedId", id).contains("/files/"));
        app.waitUntil("the comment shown", () -> commentWith(app, R.id.attach_pic) != null);
        // After the failure and the retry, no upload worker may be left active in the
        // UploadManager singleton.
        assertNull(UploadManager.getInstance().getActiveWorker());
    }

    // ---- delete my feed ----

    @Test
    public void deletingMyFeedRemovesItFromTheList() {
        String text = "mine to delete " + UUID.randomUUID();
        // The feed belongs to user 1201, the parent who logs in, so its detail offers the owner's
        // menu.
        String id = feedId(post("1201", text, "2001", ""));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        click(row(app, text).findViewById(R.id.feed_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("the menu", () -> app.view(R.id.handle).getVisibility() == View.VISIBLE);
        // The detail activity is kept so its disappearance from the activity list can be awaited,
        // whatever screen ends up current.
        Activity detail = app.current();
        app.click(R.id.handle);
        // Two dialog taps follow the menu: button1 of the first dialog, then the right button of
        // the next.
        app.clickInDialog(R.id.button1);
        app.clickInDialog(R.id.right);
        app.waitUntil("the detail closed", () -> !app.activities().contains(detail));
        // Any detail screen still on top is backed out of before the feed list is searched.
        leave(app, FeedDetailView.class);
        assertNull(findRow(app, text));
        // Asked for again, the deleted feed comes back with code "310" in the reply body; call()
        // returns error bodies too.
        assertTrue(feed(id, "1201").contains("\"code\":\"310\""));
    }

    // ---- profile pages ----

    @Test
    public void anAvatarOpensThatUsersPostsAndMyPostsShowMine() {
        String theirs = "teacher two says " + UUID.randomUUID();
        String mine = "parent says " + UUID.randomUUID();
        // One post by teacher 1002 and one by the parent 1201, so each profile list can be checked
        // for one and against the other.
        post("1002", theirs, "2001", "");
        post("1201", mine, "2001", "");
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        // Tapping the author's avatar opens that user's published list, which must show their post
        // and name but not the parent's post.
        click(row(app, theirs).findViewById(R.id.user_avatar));
        app.waitFor(FeedPublishedView.class);
        app.waitUntil("their posts", () -> hasText(app.view(R.id.feed_published_list), theirs));
        assertTrue(hasText(app.view(R.id.feed_published_list), "刘老师"));
        assertTrue(!hasText(app.view(R.id.feed_published_list), mine));
        leave(app, FeedPublishedView.class);
        // The profile tab's mysend entry opens the same FeedPublishedView for the parent's own
        // posts.
        app.click(R.id.button3);
        app.click(R.id.mysend);
        app.waitFor(FeedPublishedView.class);
        app.waitUntil("my posts", () -> hasText(app.view(R.id.feed_published_list), mine));
        assertTrue(hasText(app.view(R.id.feed_published_list), "李妈妈"));
    }

    // ---- pictures and attachments ----

    @Test
    public void picturesOpenInThePagerAndOneIsSaved() {
        String text = "two pictures " + UUID.randomUUID();
        // Two PNG attachments of type 0 make a two-picture grid in the row.
        post("1002", text, "2001", "", file(0, "a.png", PNG), file(0, "b.png", PNG));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        GridView pictures = (GridView) row(app, text).findViewById(R.id.talk_pitcure);
        // The second picture (position 1) is clicked, so the pager opens on it and its indicator
        // reads "2/2".
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        app.waitFor(ImagePagerView.class);
        assertEquals("2/2", app.text(R.id.indicator));
        View image = app.view(R.id.pager).findViewById(R.id.image);
        app.waitUntil("the picture", () -> ((ImageView) image).getDrawable() != null);
        // The files already in the download folder are counted, so exactly one new file can be
        // expected after saving.
        int before = saved(FilePaths.DOWNLOAD_IMAGE_DIR);
        long t = SystemClock.uptimeMillis(); // a long press opens the save menu
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The main looper idles for a full second between down and up, which is longer than
        // Android's long-press timeout, so the save menu opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        app.clickInDialog(R.id.button1);
        app.waitUntil("the saved toast", () -> String.valueOf(AppDriver.toast()).startsWith("图片已保存至"));
        // Exactly one file more than before, counted with saved(), which treats a missing folder
        // as zero.
        assertEquals(before + 1, saved(FilePaths.DOWNLOAD_IMAGE_DIR));
    }

    @Test
    public void videoLinkAndStrokeAttachmentsOpenTheirScreens() {
        String video = "watch " + UUID.randomUUID();
        // The URL in the text is expected to be turned into a clickable span in the row's
        // description.
        String link = "read http://web.example/page.html " + UUID.randomUUID();
        String stroke = "write " + UUID.randomUUID();
        post("1002", video, "2001", "", file(2, "clip.mp4", VIDEO));
        post("1002", link, "2001", "");
        // The stroke attachment's file name is percent-encoded, and the row must show a character
        // taken from it.
        post("1002", stroke, "2001", "", file(3, "%E6%B0%B4", "<html>stroke</html>".getBytes(StandardCharsets.UTF_8)));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");

        // The video path handed to the player must point at the backend's /files/ area, where
        // post() uploaded the clip.
        click(row(app, video).findViewById(R.id.icon_play_video));
        VideoPlayerView player = app.waitFor(VideoPlayerView.class);
        assertTrue(player.getIntent().getStringExtra("videopath").startsWith(Backend.start() + "/files/"));
        leave(app, VideoPlayerView.class);

        // The first ClickableSpan in the description is invoked directly; the WebView must then
        // load exactly the URL from the post text.
        TextView linked = (TextView) row(app, link).findViewById(R.id.desc_tv);
        ((Spanned) linked.getText()).getSpans(0, linked.length(), ClickableSpan.class)[0].onClick(linked);
        app.waitFor(WebBrowserView.class);
        assertEquals("http://web.example/page.html", shadowOf((WebView) app.view(R.id.webview)).getLastLoadedUrl());
        leave(app, WebBrowserView.class);

        // The stroke row shows the character in hanzi_layout, and tapping it opens the stroke
        // screen.
        View hanzi = row(app, stroke).findViewById(R.id.hanzi_layout);
        assertTrue(hasText(hanzi, "水"));
        click(hanzi);
        app.waitFor(ChineseCharacterStrokeView.class);
        // The stroke page URL is fetched over HTTP here, and its body must contain the uploaded
        // HTML.
        String url = shadowOf((WebView) app.view(R.id.wv_chinese_character_stroke)).getLastLoadedUrl();
        assertTrue(url, get(url).contains("stroke"));
    }

    @Test
    public void anAttachmentListLeadsToADocumentThatIsDownloadedAndOpened() {
        // A PC-side post (fromApp 3) with a document and a video is shown in the row as an
        // attachment list with a count.
        String text = "from the PC " + UUID.randomUUID();
        byte[] doc = "a word document".getBytes(StandardCharsets.UTF_8);
        postFromPc("1002", text, file(5, "plan.doc", doc), file(2, "clip.mp4", VIDEO));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        View list = row(app, text).findViewById(R.id.attach_view).findViewById(R.id.attach_layout);
        assertTrue(hasText(list, "2个附件"));
        click(list);
        app.waitFor(FeedPcAttachView.class);
        app.waitUntil("both attachments", () -> hasText(app.view(R.id.attach_list), "plan.doc")
                && hasText(app.view(R.id.attach_list), "clip.mp4"));
        // The document's entry is found by its name among the list's shown children, then its
        // inner attach_layout is tapped.
        click(child((ViewGroup) app.view(R.id.attach_list), "plan.doc").findViewById(R.id.attach_layout));
        app.waitFor(FeedAttachmentPptWordDetailView.class);
        assertEquals("plan.doc", app.text(R.id.attachment_name));
        app.click(R.id.preview_button); // the stand-in converts no documents into page images
        // A failed preview reports itself with this toast and leaves download as the way to read
        // the document.
        assertEquals("转码失败，请下载文件查看！", AppDriver.toast());
        app.click(R.id.download_button);
        app.waitUntil("the download", () -> app.view(R.id.open_button).getVisibility() == View.VISIBLE);
        // The downloaded file is named by the attachment id followed by the original name, and its
        // length must equal the uploaded bytes.
        assertEquals(doc.length, new File(FilePaths.DOWNLOAD_FILES_DIR, firstAttachId(text) + "plan.doc").length());
        app.click(R.id.open_button); // the document opens in another app
        // app.external records intents sent to other apps. The last one must carry the Word MIME
        // type for the .doc file.
        assertEquals("application/msword", app.external.get(app.external.size() - 1).getType());
    }

    // ---- a mistake ----

    @Test
    public void aSharedMistakeOpensItsDetailAndGoesIntoMyMistakeBook() {
        AppDriver app = new AppDriver();
        // This test seeds nothing: it relies on a shared mistake already in the backend's data for
        // the student2 account.
        app.login("student2", "123456");
        click(row(app, "两位数加法").findViewById(R.id.talk_single_picture_mask));
        app.waitFor(ClassQuestionDetailView.class);
        app.waitUntil("the mistake", () -> app.text(R.id.question_detail_know).contains("两位数加法"));
        assertEquals("分享者： 张小明", app.text(R.id.question_detail_tv_sharer));
        assertEquals("收藏到我的错题本", app.text(R.id.cqdl_btn_addMyCollection));
        app.click(R.id.cqdl_btn_addMyCollection);
        app.waitUntil("added", () -> "已收藏到我的错题本".equals(app.text(R.id.cqdl_btn_addMyCollection)));
        // hasAdded is stored per user for mistake 4001; user 1102 is the one that was logged in.
        assertTrue(call("jx.mistake.get", "mistakeId", "4001", "userId", "1102").contains("\"hasAdded\":true"));
    }

    // ---- micro-courses ----

    @Test
    public void microCoursesListTheCourseVideosAndOpenOne() {
        String title = "lesson " + UUID.randomUUID();
        // A post by 1001 with label 31 and a video is expected to show up in the micro-course
        // list.
        post("1001", title, "2001", "31", file(2, "lesson.mp4", VIDEO));
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        // For the parent, button1 is the applications tab, whose grid holds the micro-course
        // entry.
        app.click(R.id.button1);
        // The entry is found by its label through position(), so a change in grid order does not
        // break the test.
        app.waitUntil("the apps", () -> position(app, R.id.grid, app.app().getString(R.string.my_micro_course)) >= 0);
        app.clickItem(R.id.grid, position(app, R.id.grid, app.app().getString(R.string.my_micro_course)));
        app.waitFor(MicroCourseActivity.class);
        app.waitUntil("the course", () -> hasText(app.view(R.id.x_list), title));
        // The course row is located by its title, and its content_layout opens the feed's detail.
        click(child((ViewGroup) app.view(R.id.x_list), title).findViewById(R.id.content_layout));
        app.waitFor(FeedDetailView.class);
        app.waitUntil("the course's detail", () -> hasText(app.view(R.id.details), title));
    }

    // ---- helpers ----

    static boolean shown(HomepageView home, Class<?> type) {
        // Tabs can keep hidden fragments attached, so only an instance that is also visible
        // counts.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Presses Back until the screen is no longer of this type. */
    static void leave(AppDriver app, Class<? extends Activity> type) {
        // Back is pressed repeatedly, so several stacked screens of the same type are all left.
        while (type.isInstance(app.current())) {
            app.back();
        }
    }

    /** Taps a view inside a list row, a popup or a panel. */
    static void click(View v) {
        // A missing view fails here with a clear assert instead of a NullPointerException.
        assertNotNull(v);
        // performClick returns false when no click listener handled the tap, which makes a dead
        // button fail the test.
        assertTrue("took no click", v.performClick());
        // Idling the main looper runs the work the click posted before the next step looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView list(AppDriver app) {
        return (ListView) app.view(R.id.trends_listview_all);
    }

    /** The feed list is loaded (its loading header is gone). */
    static boolean listDone(AppDriver app) {
        // The list counts as loaded once its loading header view is GONE; every wait on the feed
        // goes through this.
        return app.view(R.id.list_header_view).getVisibility() == View.GONE;
    }

    static int feeds(AppDriver app) {
        ListView list = list(app);
        // Only real feeds are counted; for example 13 entries with 2 header views and 1 footer
        // view give 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls to the end of the feed list and taps its "load more" footer. */
    static void loadMore(AppDriver app) {
        // The last position is selected and the list is settled, so the footer gets laid out and
        // can be found.
        list(app).setSelection(list(app).getCount() - 1);
        app.settle();
        View footer = list(app).findViewById(R.id.xlistview_footer_content);
        // Without a laid-out footer, for example when the list ends on screen or has none, nothing
        // is tapped and the call does nothing.
        if (footer != null) {
            ((View) footer.getParent()).performClick();
        }
    }

    /** The row of the feed list that shows this text, waiting for it and loading more pages while it is not there. */
    static View row(AppDriver app, String text) {
        // A one-element array lets the lambda hand the found view back, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        app.waitUntil("a row with " + text, () -> {
            found[0] = findRow(app, text);
            // More pages are requested only while the list is idle and non-empty, so a load
            // already running is not doubled and a list that has not loaded yet is left alone.
            if (found[0] == null && listDone(app) && feeds(app) > 0) {
                loadMore(app);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row showing this text among the loaded feeds, scrolled into view. */
    static View findRow(AppDriver app, String text) {
        ListView list = list(app);
        // The adapter holds every loaded feed, but child() sees only laid-out rows. A matching
        // feed that is off screen is therefore scrolled into view first.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // String.valueOf keeps a feed with null content from throwing; it then becomes "null"
            // and matches only texts contained in that word.
            if (item instanceof FeedModel && String.valueOf(((FeedModel) item).getContent()).contains(text)
                    && (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition())) {
                list.setSelection(i);
                app.settle();
            }
        }
        // When several feeds match, the lookup returns the first shown row with the text after the
        // scrolling is done.
        return child(list, text);
    }

    /** The shown child of a list (or the row's view of that id) that shows this text. */
    static View child(ViewGroup list, String text) {
        // Only direct children are returned, but hasText searches each child's whole subtree.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        // A contains match that ignores hidden views; see textIn.
        return textIn(v, text, false) != null;
    }

    /** The shown text view inside v whose text contains (or equals) this text. */
    static TextView textIn(View v, String text, boolean exact) {
        // Views that are GONE or INVISIBLE are pruned together with all their descendants, so
        // hidden text is never found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            // exact compares the whole shown text; otherwise any substring counts. For example
            // "2个附件" is found inside a longer label.
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return (TextView) v;
            }
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups. The search is depth-first and returns the first match in view order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = textIn(((ViewGroup) v).getChildAt(i), text, exact);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static GridView firstGrid(View v) {
        // Depth-first search for the first GridView; unlike textIn it does not check visibility.
        if (v instanceof GridView) {
            return (GridView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = firstGrid(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    /** The comment row of the detail list that shows this text (the header row excluded). */
    static View commentRow(AppDriver app, String text) {
        // Only rows currently laid out in the detail list are searched.
        ListView details = (ListView) app.view(R.id.details);
        for (int i = 0; i < details.getChildCount(); i++) {
            View c = details.getChildAt(i).findViewById(R.id.comment_layout);
            // The detail's header row has no comment_content view, so only true comment rows
            // qualify, even when the header shows the same text.
            if (details.getChildAt(i).findViewById(R.id.comment_content) != null && hasText(c, text)) {
                return c;
            }
        }
        // Unlike commentWith, a missing comment fails at once instead of returning null.
        throw new AssertionError("no comment " + text);
    }

    /** A comment row of the detail list whose view of that id (picture, voice) is shown. */
    static View commentWith(AppDriver app, int id) {
        ListView details = (ListView) app.view(R.id.details);
        for (int i = 0; i < details.getChildCount(); i++) {
            View v = details.getChildAt(i).findViewById(id);
            // isShown also requires every ancestor to be visible, so a picture or voice view that
            // is attached but hidden does not count.
            if (details.getChildAt(i).findViewById(R.id.comment_content) != null && v != null && v.isShown()) {
                return details.getChildAt(i);
            }
        }
        return null;
    }

    /** The position of the item of an AdapterView whose row shows this text (-1: none). */
    static int position(AppDriver app, int listId, String text) {
        AdapterView<?> list = (AdapterView<?>) app.view(listId);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter, so items outside the shown part of the
            // grid are checked too.
            if (hasText(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        // -1 tells callers such as the micro-course wait that the entry has not appeared yet.
        return -1;
    }

    /** Plays the camera app the album called: writes a picture where asked and returns OK. */
    /** A picture in the comment box: the add panel opens the album, whose camera cell takes a photo. */
    private static void pictureInTheBox(AppDriver app) {
        // The add panel is opened first; its picture entry leads to AlbumView.
        app.click(R.id.add);
        app.waitUntil("the add panel", () -> app.current().findViewById(R.id.add_pic_text) != null);
        app.click(R.id.add_pic_text);
        Activity album = app.waitFor(AlbumView.class);
        ViewGroup cells = (ViewGroup) app.view(R.id.gridview);
        app.waitUntil("the album's camera cell", () -> cells.getChildCount() > 0);
        // The first cell of the album grid is its camera cell. Tapping it launches a capture
        // intent that takePhoto then answers.
        click(cells.getChildAt(0).findViewById(R.id.image));
        // Once the result is delivered, the chosen picture appears in the comment box's preview
        // area.
        takePhoto(app, album);
        app.waitUntil("the picture in the box", () -> app.view(R.id.show_selelct_pic_layout).getVisibility() == View.VISIBLE);
    }

    static void takePhoto(AppDriver app, Activity album) {
        // Settling lets the album's startActivityForResult go through, so the capture intent is
        // the last one recorded in app.external.
        app.settle();
        Intent capture = app.external.get(app.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The album chooses where the photo goes; the PNG bytes are written to exactly that path,
        // so the album can read them back.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Files.write(new File(out.getPath()).toPath(), PNG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The result is delivered to the album activity through its shadow, as if the camera app
        // had returned RESULT_OK.
        shadowOf(album).receiveResult(capture, Activity.RESULT_OK, null);
    }

    static int saved(String dir) {
        // File.list returns null for a folder that does not exist, which counts as zero saved
        // files.
        String[] names = new File(dir).list();
        return names == null ? 0 : names.length;
    }

    /** Drags the list down by a finger, as for pull to refresh. */
    static void pullDown(AppDriver app) {
        ListView list = list(app);
        long t = SystemClock.uptimeMillis();
        // The drag runs from y=100 down to y=500 in moves of 20 pixels, 400 pixels in all, with
        // event times that keep increasing so the list sees a steady gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The finger is lifted at the end point, and settling lets the refresh start.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        app.settle();
    }

    // ---- the stand-in, called as the app calls it ----

    /** A 1x1 PNG picture. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    static final byte[] VIDEO = {0, 0, 0, 24};

    static Object[] file(int attachType, String name, byte[] data) {
        // A triple of attachType, file name and bytes, read back by index in post().
        return new Object[] {attachType, name, data};
    }

    /** Posts a feed as the share screen does (jx.upload.beforeinfo), then each file to the slot the reply hands out. */
    static String post(String ownerId, String content, String classIds, String labelIds, Object[]... files) {
        // Fields are passed as name/value pairs. post() then appends attachInfo as the last pair.
        return post(files, "ownerId", ownerId, "content", content, "classIds", classIds, "labelIds", labelIds);
    }

    /** The same from the PC client (fromApp 3), to class 2001. */
    static String postFromPc(String ownerId, String content, Object[]... files) {
        // Differs from post() by fromApp "3", a fixed class 2001 and no labelIds field.
        return post(files, "ownerId", ownerId, "content", content, "classIds", "2001", "fromApp", "3");
    }

    static String post(Object[][] files, String... fields) {
        // The attachInfo array declares only each file's type and name; the bytes are uploaded
        // afterwards to the slots the reply returns.
        JsonArray info = new JsonArray();
        for (Object[] f : files) {
            JsonObject o = new JsonObject();
            o.addProperty("attachType", (Integer) f[0]);
            o.addProperty("fileName", (String) f[1]);
            info.add(o);
        }
        // copyOf pads the array with two nulls, which are then filled with the attachInfo name and
        // JSON value. With no files the value is "[]" and nothing is uploaded.
        String[] all = Arrays.copyOf(fields, fields.length + 2);
        all[fields.length] = "attachInfo";
        all[fields.length + 1] = info.toString();
        String reply = call("jx.upload.beforeinfo", all);
        // The reply's result.fileInfos is read in the order of the files sent; slot i receives the
        // bytes of files[i].
        JsonArray slots = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("fileInfos");
        for (int i = 0; i < files.length; i++) {
            send(slots.get(i).getAsJsonObject().getAsJsonObject("beforeInfo").get("url").getAsString(), (byte[]) files[i][2]);
        }
        // The raw reply is returned, so callers can take the new feed's id from it with feedId.
        return reply;
    }

    static String feedId(String reply) {
        // Reads result.id; a reply without a result object makes this throw instead of returning.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
    }

    /** The feed as the stand-in answers it to that user. */
    static String feed(String id, String userId) {
        // Flags such as liked and collected depend on the asking user, so the user id picks whose
        // view is checked.
        return call("jx.feed.get", "feedId", id, "userId", userId);
    }

    /** The attachment id of the first file of teacher2's feed with this text. */
    static String firstAttachId(String text) {
        // Only the first 100 published feeds of user 1002 are searched, with viewer 1002 as well.
        String list = call("jx.feed.published.list", "userId", "1002", "viewUserId", "1002", "limit", "100");
        for (JsonElement e : new JsonParser().parse(list).getAsJsonObject().getAsJsonArray("feeds")) {
            // The match is on the exact content, so the UUID-tagged text selects one feed, and its
            // first attachment's id is returned.
            if (e.getAsJsonObject().get("content").getAsString().equals(text)) {
                return e.getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject().get("attachId").getAsString();
            }
        }
        // A feed not found among those 100 fails the test instead of returning null.
        throw new AssertionError("no feed " + text);
    }

    /** One API method of the stand-in with form fields; the body of the reply (also of an error reply). */
    static String call(String method, String... fields) {
        try {
            // The form body starts with the method and then appends each name=value pair. Only the
            // values are URL-encoded, so names must already be plain form tokens.
            StringBuilder body = new StringBuilder("method=" + method);
            for (int i = 0; i < fields.length; i += 2) {
                // fields holds alternating names and values; an odd count would index past the
                // end.
                body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            // Every API method is posted to the same /api endpoint of the running backend.
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.start() + "/api?").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Writing the body with setDoOutput makes HttpURLConnection send a POST.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For status 400 and above getInputStream would throw, so the error stream is read and
            // error replies come back as plain bodies for the asserts.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // The IOException is wrapped unchecked so call() can be used inside waitUntil lambdas.
            throw new IllegalStateException(e);
        }
    }

    static void send(String url, byte[] data) {
        try {
            // The upload URL comes from the beforeinfo reply, so it already names its slot.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Output mode makes this a POST with the raw file bytes as the body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(data);
            }
            // Any status other than 200 fails the seeding at once, before the app is started.
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String get(String url) {
        // A plain GET whose body is read whole and decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
