/*
 * Drives the app end to end under Robolectric through AppDriver: share posts with album and camera
 * photos, voice clips and videos, class notices with SMS reminders, an avatar upload and the
 * upload task manager. Each test logs in, opens a compose screen with openShare or openNotice,
 * fills it by clicking widgets, and posts. runUploads then hands every started service intent to
 * AsyncUploadService by hand, because Robolectric only records started services. Results are
 * checked against the feed list that Backend returns through feedOf. Tests that need album
 * pictures seed them with photos first, and pick then expects exactly that many photos plus the
 * camera cell.
 */
package com.iflytek.eclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iflytek.eclass.AppDriver;
import com.iflytek.eclass.Backend;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.asyncupload.AsyncUploadService;
import com.iflytek.eclass.api.okhttp.HttpClient;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.AlbumPagerView;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.AvatarView;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.FeedEditLabel;
import com.iflytek.eclass.views.HomepageSendNoticeActivity;
import com.iflytek.eclass.views.HomepageSendShareActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.MediaRecordView;
import com.iflytek.eclass.views.RecipentActivity;
import com.iflytek.eclass.views.SettingsUserInfoView;
import com.iflytek.eclass.views.ShootingView;
import com.iflytek.eclass.views.UpLoadTaskListActivity;
import com.iflytek.utilities.TagListView;
import com.iflytek.utilities.WheelView;
import com.iflytek.utilities.shooting.MovieRecorderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Posting, media capture and uploads. */
@RunWith(RobolectricTestRunner.class)
public class PostingJobsTest {

    /** A teacher posts text, two album photos and a new label to one class. */
    @Test
    public void teacherPostsAShareWithPhotosLabelAndRecipients() throws Exception {
        AppDriver app = new AppDriver();
        // These two seeded pictures are what the album lists later; pick(app, 2, ...) waits for
        // exactly two photos.
        photos(app, "spring1.jpg", "spring2.jpg");
        app.login("teacher", "123456");
        openShare(app);
        app.type(R.id.post_description, "春游照片");

        // photos from the album
        app.click(R.id.img_pic);
        // Position 0 is the camera cell, so positions 1 and 2 tick the two photos; the finish
        // button then appends the ticked count, as in "(2/9)".
        pick(app, 2, 1, 2);
        assertEquals(app.app().getString(R.string.send_finish) + "(2/9)", app.text(R.id.finish));
        app.click(R.id.finish);
        app.waitFor(HomepageSendShareActivity.class);
        assertEquals(3, ((GridView) app.view(R.id.picgrid)).getAdapter().getCount()); // two photos and the add cell

        // a new label made in the label editor comes back selected
        TagListView tags = (TagListView) app.view(R.id.tagview);
        // Labels load after the screen opens, so the test waits until a label it knows is shown
        // before touching the list.
        app.waitUntil("the labels", () -> tagWithText(tags, "班级活动") != null);
        tags.getChildAt(tags.getChildCount() - 1).performClick(); // the add button
        app.waitFor(FeedEditLabel.class);
        app.click(R.id.label_add);
        ((EditText) app.dialog().findViewById(R.id.define_content)).setText("春游");
        app.clickInDialog(R.id.right);
        // The editor's list shows the new label only after it refreshes, hence the poll.
        TagListView editor = (TagListView) app.view(R.id.tag_list_view);
        app.waitUntil("the new label", () -> tagWithText(editor, "春游") != null);
        app.click(R.id.cancel_btn);
        app.waitFor(HomepageSendShareActivity.class);
        // tags was fetched before the editor opened; the assertion relies on the same share screen
        // coming back, so that view now holds the new label.
        assertTrue(tagWithText(tags, "春游") != null);

        // only the first class receives it
        app.click(R.id.receiver_choose);
        app.waitFor(RecipentActivity.class);
        ExpandableListView classes = (ExpandableListView) app.view(R.id.all_class_members);
        // One group row is expected per class, two in all, before a row is clicked.
        app.waitUntil("the classes", () -> classes.getChildCount() == 2);
        classes.getChildAt(1).findViewById(R.id.selcet_all).performClick();
        // settle lets the selection's posted work finish before the choice is confirmed.
        app.settle();
        app.click(R.id.recipient_ok);
        app.waitFor(HomepageSendShareActivity.class);
        // The receiver label names the class that the select-all click picked.
        assertEquals("三年级(1)班", app.text(R.id.post_selected));

        app.click(R.id.sure);
        app.waitFor(HomepageView.class);
        // row finds the visible feed row that shows the post's text; its thumbnail grid sits
        // inside that row.
        GridView thumbnails = (GridView) row((ListView) app.view(R.id.trends_listview_all), "春游照片").findViewById(R.id.talk_pitcure);
        int shown = 0;
        for (int i = 0; i < thumbnails.getAdapter().getCount(); i++) {
            // Only FeedAttachmentModel items count as photos; padding cells hold something else.
            shown += thumbnails.getAdapter().getItem(i) instanceof FeedAttachmentModel ? 1 : 0;
        }
        assertEquals(2, shown); // the grid pads its row with empty cells
        // The photos reach the server only when the upload service runs, so the feed is read after
        // this.
        runUploads(app);

        // teacher2 (class 2001) now gets the post with both photos and the label
        String feed = feedOf("1002", "2001", "春游照片");
        // The feed JSON is the failure message, so a failed assertion prints what the server
        // stored.
        assertTrue(feed, feed.contains("\"labelName\":\"春游\""));
        // One attachType 0 entry per photo: two photos give a count of 2.
        assertEquals(feed, 2, count(feed, "\"attachType\":0"));
        // feedOf returns "" when no feed with that text is listed, so a user of class 2002 must
        // not get this post.
        assertEquals("", feedOf("1103", "2002", "春游照片"));
    }

    /** Error path: with no text and no attachment the screen refuses to post. */
    @Test
    public void anEmptyShareIsRefused() {
        AppDriver app = new AppDriver();
        app.login("parent", "123456");
        openShare(app);
        // Text made only of spaces counts as empty; no attachment is added either.
        app.type(R.id.post_description, "   ");
        app.click(R.id.sure);
        assertEquals(app.app().getString(R.string.feed_no_content), AppDriver.toast());
        assertTrue(app.current() instanceof HomepageSendShareActivity);
        // A refused post must not start the upload service.
        assertTrue(shadowOf(app.app()).peekNextStartedService() == null);
    }

    /** One photo chosen in the album's preview pager, one taken with the camera, both posted. */
    @Test
    public void parentPostsAPreviewedPhotoAndACameraPhoto() throws Exception {
        AppDriver app = new AppDriver();
        photos(app, "garden.jpg");
        app.login("parent", "123456");
        openShare(app);
        app.type(R.id.post_description, "花园和操场");
        app.click(R.id.img_pic);
        // With no positions pick ticks nothing and returns grid child 1, the first photo; clicking
        // its image opens the pager instead of ticking.
        pick(app, 1).findViewById(R.id.image).performClick(); // opens the preview pager
        app.waitFor(AlbumPagerView.class);
        // The photo is ticked inside the pager, not in the grid.
        app.click(R.id.select);
        app.click(R.id.finish);
        app.waitFor(HomepageSendShareActivity.class);

        // the add cell opens the album again, whose first cell is the camera
        GridView pics = (GridView) app.view(R.id.picgrid);
        // One photo plus the add cell.
        assertEquals(2, pics.getAdapter().getCount());
        app.clickItem(R.id.picgrid, 1);
        // Position 0 is the camera cell: pick never ticks it but returns it, and clicking its
        // image starts the capture.
        pick(app, 1, 0).findViewById(R.id.image).performClick();
        AlbumView album = (AlbumView) app.current();
        app.settle();
        // The last intent recorded in app.external is expected to be the capture request.
        Intent camera = app.external.get(app.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT carries the file path the app will read the new photo from.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Robolectric has no camera, so the test writes a real JPEG at that path itself.
        jpeg(shot);
        // The result goes to the album activity, as the camera app's return would.
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        app.waitFor(HomepageSendShareActivity.class);
        // Two photos now, plus the add cell.
        assertEquals(3, pics.getAdapter().getCount());

        app.click(R.id.sure);
        app.waitFor(HomepageView.class);
        runUploads(app);
        String feed = feedOf("1001", "2001", "花园和操场");
        assertEquals(feed, 2, count(feed, "\"attachType\":0"));
        // The captured file's name shows up in the stored feed, proving the camera photo was sent.
        assertTrue(feed, feed.contains(shot.getName()));
    }

    /** A voice clip with a cover picture is recorded, played back and posted. */
    @Test
    public void parentRecordsAVoiceClipWithACoverAndPostsIt() throws Exception {
        AppDriver app = new AppDriver();
        photos(app, "cover.jpg");
        app.login("parent", "123456");
        openShare(app);
        app.type(R.id.post_description, "孩子读课文");
        app.click(R.id.img_recorder);
        app.waitFor(MediaRecordView.class);

        // Recorded clips land in this cache folder; newest picks the latest one.
        File dir = new File(FilePaths.CACHE_AUDIO_DIR);
        File before = newest(dir); // an earlier test's clip may lie in the same folder
        // The first click starts recording, so the button's label turns to the finish text.
        app.click(R.id.record_op_btn);
        assertEquals(app.app().getString(R.string.record_finish), app.text(R.id.record_op_name));
        // the microphone delivers 16 kHz 16-bit mono at its own pace: wait for 2.5 s of sound
        app.waitUntil("2.5 s of recording", () -> newest(dir) != null && !newest(dir).equals(before) && newest(dir).length() > 80000);
        app.click(R.id.record_op_btn);
        // Stopping finishes asynchronously; the label turns to the play text only once the take is
        // closed.
        app.waitUntil("the end of the take", () -> app.text(R.id.record_op_name).equals(app.app().getString(R.string.record_click_play)));
        File clip = newest(dir);
        // The duration text is the message, so a failure shows what it read.
        assertEquals(app.text(R.id.record_time_length), View.VISIBLE, app.view(R.id.record_time_length).getVisibility());

        // it plays back
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2500, 0));
        app.click(R.id.record_op_btn);
        assertEquals(app.app().getString(R.string.record_click_stop), app.text(R.id.record_op_name));
        // Playback ends after the 2500 ms given above, and the label returns to the play text.
        app.waitUntil("the end of playback", () -> app.text(R.id.record_op_name).equals(app.app().getString(R.string.record_click_play)));

        // a cover picture from the album
        app.click(R.id.photo_add_btn);
        // Position 1 ticks the single seeded photo as the cover.
        pick(app, 1, 1);
        app.click(R.id.finish);
        app.waitFor(MediaRecordView.class);
        assertEquals(View.VISIBLE, app.view(R.id.preview_img).getVisibility());

        // Saving returns the clip and cover to the share screen.
        app.click(R.id.post_save);
        app.waitFor(HomepageSendShareActivity.class);
        assertEquals(View.VISIBLE, app.view(R.id.attchments_record_layout).getVisibility());
        app.click(R.id.sure);
        app.waitFor(HomepageView.class);
        runUploads(app);
        String feed = feedOf("1001", "2001", "孩子读课文");
        // The voice clip is an attachType 1 entry whose data names the recorded file.
        assertTrue(feed, feed.contains("\"attachType\":1") && feed.contains(clip.getName()));
        // The cover picture is the post's only attachType 0 entry.
        assertEquals(feed, 1, count(feed, "\"attachType\":0"));
    }

    /** A video is shot, played back and posted with its thumbnail. */
    @Test
    public void teacherShootsAVideoPlaysItAndPostsIt() throws Exception {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openShare(app);
        app.type(R.id.post_description, "课间操");
        app.click(R.id.img_video);
        // waitFor returns the shooting activity; its view field is the recorder whose file and
        // frame count are read below.
        ShootingView shooting = app.waitFor(ShootingView.class);

        app.click(R.id.button);
        assertEquals("点击停止录制", app.text(R.id.text));
        // The file the recorder writes the clip to; the test fills it itself.
        File video = shooting.view.getmVecordFile();
        // the recorder device writes the clip; the media framework knows its first frame and length
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 4096 zero bytes only make the file exist with content; size, length and frame come
            // from the shadow metadata registered next.
            out.write(new byte[4096]);
        }
        String path = video.getAbsolutePath();
        // ShadowMediaMetadataRetriever answers by path, so each entry is keyed by the clip's
        // absolute path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame sits at 1,000,000 µs, which is 1 s into the 2000 ms clip; the thumbnail is
        // made from it.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // getTimeCount counts frames, so 2 * FRAME_RATE frames make two seconds of recording.
        app.waitUntil("2 s of video", () -> shooting.view.getTimeCount() >= 2 * MovieRecorderView.FRAME_RATE);
        app.click(R.id.button);
        assertEquals("点击播放", app.text(R.id.text));
        // The thumbnail sits next to the clip: the last four characters of the path are replaced
        // by ".png".
        File thumbnail = new File(path.substring(0, path.length() - 4) + ".png");
        // A non-empty PNG shows the registered frame was written out.
        assertTrue(thumbnail.length() > 0);

        app.click(R.id.button);
        assertEquals("点击停止播放", app.text(R.id.text));
        // Playback ends after the 2000 ms of registered media info.
        app.waitUntil("the end of playback", () -> app.text(R.id.text).equals("点击播放"));

        app.click(R.id.finish);
        app.waitFor(HomepageSendShareActivity.class);
        assertEquals(View.VISIBLE, app.view(R.id.video_layout).getVisibility());
        app.click(R.id.sure);
        app.waitFor(HomepageView.class);
        runUploads(app);
        String feed = feedOf("1001", "2001", "课间操");
        // The video is an attachType 2 entry whose data names the recorded file.
        assertTrue(feed, feed.contains("\"attachType\":2") && feed.contains(video.getName()));
    }

    /** A clip the media framework makes no thumbnail of stops like any other and goes to the post. */
    @Test
    public void aClipWithoutAThumbnailStopsLikeAnyOther() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openShare(app);
        app.click(R.id.img_video);
        app.waitFor(ShootingView.class);
        app.click(R.id.button);
        // Clearing first means only logs written while stopping are checked.
        ShadowLog.clear();
        app.click(R.id.button); // no frame: the thumbnail is null
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) { // the event bus logs what its subscriber threw
            // Any error-level log that carries a throwable fails the test and prints its message
            // and exception.
            assertTrue(log.msg + ": " + log.throwable, log.type < Log.ERROR || log.throwable == null);
        }
        // Stopping still reaches the play state without a thumbnail.
        assertEquals("点击播放", app.text(R.id.text));
        app.click(R.id.finish);
        app.waitFor(HomepageSendShareActivity.class);
        assertEquals(View.VISIBLE, app.view(R.id.video_layout).getVisibility());
    }

    /** A teacher sends a class notice with an SMS reminder scheduled two days ahead. */
    @Test
    public void teacherSendsANoticeWithAScheduledSms() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openNotice(app);
        app.type(R.id.post_description, "周五下午家长会");
        app.click(R.id.img_message);
        app.clickInDialog(R.id.item1); // change the time
        ((WheelView) app.dialog().findViewById(R.id.date)).setSeletion(2);
        app.clickInDialog(R.id.ok_btn);
        // After confirming, the time label ends with the reminder text.
        assertTrue(app.text(R.id.send_notice_time), app.text(R.id.send_notice_time).endsWith("短信提醒"));
        app.click(R.id.sure);
        app.waitFor(HomepageView.class);

        // The expected day is computed at run time: today plus 2 days.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        // The notice is read from the list of user 1201 in class 2001.
        String feed = feedOf("1201", "2001", "周五下午家长会");
        // The deadline is stored as "yyyy-MM-dd 20:00:00"; for a test run on the 10th of a month
        // the expected date is the 12th.
        assertTrue(feed, feed.contains("\"deadline\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 20:00:00\""));
        // The trailing comma makes the check match labelId 1 only, not 10 or 12.
        assertTrue(feed, feed.contains("\"labelId\":1,"));
    }

    /** Rules: a notice needs text; with the SMS reminder cleared it goes out without one. */
    @Test
    public void aNoticeNeedsTextAndItsSmsIsOptional() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openNotice(app);
        app.click(R.id.sure);
        // A notice with no text is refused with this toast and stays on the notice screen.
        assertEquals("通知内容不能为空哦！", AppDriver.toast());
        assertTrue(app.current() instanceof HomepageSendNoticeActivity);

        app.type(R.id.post_description, "明天带彩笔");
        app.click(R.id.img_message);
        app.clickInDialog(R.id.item3); // no SMS
        // Clearing the reminder returns the time label to its default text.
        assertEquals(app.app().getString(R.string.homepage_send_message_time), app.text(R.id.send_notice_time));
        app.click(R.id.sure);
        app.waitFor(HomepageView.class);
        String feed = feedOf("1201", "2001", "明天带彩笔");
        // Without a reminder the deadline is stored as JSON null.
        assertTrue(feed, feed.contains("\"labelId\":1,") && feed.contains("\"deadline\":null"));
    }

    /** The teacher sees who has read a notice and sends it by SMS to the rest. */
    @Test
    public void teacherSeesANoticesReadersAndTextsTheOthers() {
        AppDriver app = new AppDriver();
        app.login("teacher", "123456");
        openNotice(app);
        app.type(R.id.post_description, "周三停课一天");
        app.click(R.id.img_message);
        app.clickInDialog(R.id.item3); // sent without an SMS
        app.click(R.id.sure);
        app.waitFor(HomepageView.class);
        // The feed's id is read from the server's list so the detail request below can name it.
        String id = new JsonParser().parse(feedOf("1001", "2001", "周三停课一天")).getAsJsonObject().get("id").getAsString();
        Backend.get("/api?method=jx.feed.detail.get&feedId=" + id + "&userId=1201"); // the parent reads it on her phone

        ListView feeds = (ListView) app.view(R.id.trends_listview_all);
        // The feed list refreshes on its own, so the test waits for the notice's row.
        app.waitUntil("the notice in the feed", () -> shows(feeds, "周三停课一天"));
        row(feeds, "周三停课一天").findViewById(R.id.feed_layout).performClick();
        app.waitFor(FeedDetailView.class);
        View detail = app.current().getWindow().getDecorView();
        // After the one read above, the detail shows one reader; the remaining two are unread.
        app.waitUntil("the readers", () -> shows(detail, "已阅(1)"));
        assertTrue(shows(detail, "未阅(2)"));
        // Opening the unread section lists the members who have not read it.
        app.click(R.id.ever_non_scan_layout);
        assertTrue(shows(detail, "李小红"));

        app.click(R.id.send_message);
        // The confirmation text is polled, since the send completes off the click.
        app.waitUntil("the SMS sent", () -> shows(detail, "通知短信已发送！"));
        // the row says so while the request is still on its way
        app.waitUntil("the SMS on the server", () -> Backend.get("/api?method=jx.feed.detail.get&feedId=" + id
                + "&userId=1001").contains("\"hasSentSms\":1"));
    }

    /** My info and classes; a photo cropped and uploaded as my new avatar. */
    @Test
    public void teacherSeesHerInfoAndUploadsACroppedAvatar() throws Exception {
        // The portrait seeded below becomes the album's only photo, used as the avatar.
        AppDriver app = new AppDriver();
        photos(app, "portrait.jpg");
        app.login("teacher", "123456");
        // button3 opens the tab holding the user info entry.
        app.click(R.id.button3);
        app.click(R.id.userinfo);
        app.waitFor(SettingsUserInfoView.class);
        assertEquals("王老师", app.text(R.id.name));
        View classes = app.view(R.id.listview);
        // Both of the teacher's classes are listed on her info screen.
        assertTrue(shows(classes, "三年级(1)班") && shows(classes, "三年级(2)班"));

        app.click(R.id.image);
        // Position 1 ticks the single seeded photo; finish then opens the crop screen.
        pick(app, 1, 1);
        app.click(R.id.finish);
        app.waitFor(AvatarView.class);
        app.click(R.id.save);
        app.waitFor(SettingsUserInfoView.class);
        // Saving the crop uploads it and reports success with this toast.
        assertEquals(app.app().getString(R.string.setting_avatar_edit_success), AppDriver.toast());

        // The current user's middle avatar URL is updated after the upload.
        String avatar = EClassApplication.getApplication().getCurrentUser().getAvatar().getMiddle();
        // The stored URL points under Backend's own /files/ path.
        assertTrue(avatar, avatar.startsWith(Backend.start() + "/files/"));
        // Stripping the Backend.start() prefix turns the URL into the path that Backend.get
        // expects.
        String stored = Backend.get(avatar.substring(Backend.start().length()));
        assertTrue(stored.length() > 100); // the cropped JPEG
    }

    /** Two posts whose uploads failed offline; one is retried, the other deleted. */
    @Test
    public void failedPostsAreRetriedOrDeletedInTheTaskManager() throws Exception {
        AppDriver app = new AppDriver();
        photos(app, "match1.jpg", "match2.jpg");
        app.login("teacher", "123456");
        // Two posts are made the same way, so two failed tasks end up in the list.
        for (String text : new String[] {"运动会接力", "运动会跳远"}) {
            openShare(app);
            app.type(R.id.post_description, text);
            app.click(R.id.img_pic);
            // Only position 1 is ticked, so each post carries one photo.
            pick(app, 2, 1);
            app.click(R.id.finish);
            app.waitFor(HomepageSendShareActivity.class);
            app.click(R.id.sure);
            app.waitFor(HomepageView.class);
            // the network drops before the upload service gets to the file
            networkDown(true);
            // The finally block restores the network even if the upload wait fails, so the later
            // posts and tests run online.
            try {
                runUploads(app);
            } finally {
                networkDown(false);
            }
        }
        // The failed uploads bring up the upload info bar on the home screen.
        assertEquals(View.VISIBLE, app.view(R.id.upload_info_layout).getVisibility());
        app.click(R.id.upload_info_layout);
        app.waitFor(UpLoadTaskListActivity.class);
        ListView tasks = (ListView) app.view(R.id.listview);
        // One task row per failed post.
        assertEquals(2, tasks.getAdapter().getCount());
        assertTrue(shows(row(tasks, "运动会接力"), app.app().getString(R.string.upload_fail)));

        // Retrying starts the upload service again, which runUploads then drives.
        row(tasks, "运动会接力").findViewById(R.id.icon_reupload).performClick();
        app.settle();
        runUploads(app);
        String feed = feedOf("1002", "2001", "运动会接力");
        // The retried post arrives with its single photo.
        assertEquals(feed, 1, count(feed, "\"attachType\":0"));

        row(tasks, "运动会跳远").findViewById(R.id.delete_upload_recorder).performClick();
        app.settle();
        // Deleting is asynchronous, so the list is polled until it empties.
        app.waitUntil("an empty task list", () -> tasks.getAdapter().getCount() == 0);
        // The deleted task is also gone from the upload database for user 1001.
        assertEquals(0, UploadDbManager.getInstance(app.app()).getUploadInfos("1001").size());
    }

    /**
     * Returns the last-modified file in dir, or null if the folder is missing or empty; on equal
     * times the first listed file stays.
     */
    private static File newest(File dir) {
        File[] files = dir.listFiles();
        File newest = null;
        // listFiles gives null for a missing folder, so an empty array is looped instead.
        for (File f : files == null ? new File[0] : files) {
            if (newest == null || f.lastModified() > newest.lastModified()) {
                newest = f;
            }
        }
        return newest;
    }

    private static void jpeg(File f) throws Exception {
        // The target folder may not exist yet, as for a camera output path.
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            // A real 40x30 JPEG at quality 90, so code that decodes the file gets an image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Opens the notice compose screen from the home screen's add menu and waits until it is in
     * front.
     */
    private static void openNotice(AppDriver app) {
        app.click(R.id.send_add);
        app.click(R.id.send_notice);
        app.waitFor(HomepageSendNoticeActivity.class);
    }

    /**
     * Opens the share compose screen the same way, through the add menu's share item.
     */
    private static void openShare(AppDriver app) {
        app.click(R.id.send_add);
        app.click(R.id.send_share);
        app.waitFor(HomepageSendShareActivity.class);
    }

    /** Plays the system for the upload service: each started intent goes to onStartCommand. */
    static void runUploads(AppDriver app) {
        // Without this wait the loop could find no intent yet, and the final wait could pass at
        // once with no tasks.
        app.waitUntil("the upload service started", () -> shadowOf(app.app()).peekNextStartedService() != null);
        Intent i;
        // getNextStartedService removes each intent it returns, so the loop ends once all are
        // handed over.
        while ((i = shadowOf(app.app()).getNextStartedService()) != null) {
            // Each intent gets a fresh service, created and started with flags 0 and start id 1.
            Robolectric.buildService(AsyncUploadService.class, i).create().startCommand(0, 1);
        }
        // The service's task list drains to empty once every upload has finished or failed.
        app.waitUntil("the uploads", () -> AsyncUploadService.getTasks().size() == 0);
    }

    /** The feed the stand-in lists for that user and class whose text is that, or "". */
    private static String feedOf(String userId, String classId, String content) {
        // limit=1000 keeps the whole list in one page, so a post is not missed through paging.
        String list = Backend.get("/api?method=jx.feed.list.temp&limit=1000&userId=" + userId + "&classIds=" + classId);
        for (JsonElement e : new JsonParser().parse(list).getAsJsonObject().getAsJsonArray("data")) {
            // The first element whose content equals the text exactly is returned as JSON text.
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) {
                return e.toString();
            }
        }
        return "";
    }

    private static int count(String text, String part) {
        // Pattern.quote makes the part literal, so quotes and colons need no escaping; the -1
        // keeps trailing empty pieces. For count("xAyA", "A") the split gives "x", "y", "", three
        // pieces, so 2; without -1 the trailing piece is dropped and the result is 1.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * Returns the first child TextView whose text equals that text exactly, or null; non-text
     * children such as the add button are skipped.
     */
    private static TextView tagWithText(TagListView tags, String text) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i) instanceof TextView && text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                return (TextView) tags.getChildAt(i);
            }
        }
        return null;
    }

    /** True if a text view under root shows that text. */
    private static boolean shows(View root, String text) {
        // Matching uses contains, so a text view holding longer text that includes the string
        // counts.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // Children are searched depth first; the first match ends the search.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Plays a network that refuses connections for the app's OkHttp client, or restores it. */
    private static void networkDown(boolean down) {
        HttpClient.getInstance().getOkHttpClient().setProxy(down
                ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : null);
    }

    /** The row of the list that shows that text. */
    private static View row(ListView list, String text) {
        // Only rows that currently have views are searched; a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * On the album screen, once its photos (and the camera cell before them) are listed, ticks the
     * cells at those positions; returns the cell of the last position given (or of the first photo).
     */
    private static View pick(AppDriver app, int photos, int... positions) {
        app.waitFor(AlbumView.class);
        GridView grid = (GridView) app.view(R.id.gridview);
        // The grid holds the camera cell plus one cell per photo, so it is ready at photos + 1
        // items.
        app.waitUntil("the album's photos", () -> grid.getAdapter().getCount() == photos + 1);
        // With no positions given, the first photo's cell, child 1, is returned.
        View cell = grid.getChildAt(1);
        for (int p : positions) {
            // Child views are indexed from the first visible position, so the adapter position is
            // shifted by it.
            cell = grid.getChildAt(p - grid.getFirstVisiblePosition());
            // Position 0 is the camera cell, which has no tick; it is only returned.
            if (p > 0) {
                cell.findViewById(R.id.select).performClick();
            }
        }
        // settle lets the ticks' posted work finish before the caller goes on.
        app.settle();
        return cell;
    }

    /** Pictures taken earlier: JPEG files written through the media store, as a camera app does. */
    static void photos(AppDriver app, String... names) throws Exception {
        ContentResolver cr = app.app().getContentResolver();
        for (String name : names) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Inserting the entry makes the media store assign the file path where the picture
            // must be.
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            // The DATA column holds the path assigned to the new entry.
            Cursor c = cr.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
            c.moveToFirst();
            File f = new File(c.getString(0));
            c.close();
            // Writing the JPEG at that path gives the entry a real picture for the album to show.
            jpeg(f);
        }
    }
}
