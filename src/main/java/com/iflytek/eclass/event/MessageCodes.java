/*
 * Collects the int values carried in Message2's what field. A message holds only that code and an
 * untyped obj, so the code is all a receiver has to tell what the payload is. The values are plain
 * constants rather than an enum, so the compiler does not keep them unique:
 * FEED_LIST_COMMENT_DELETED and CODE_278_ALT are both 278, and RELOAD_TASK_DETAIL and
 * CODE_1572_ALT are both 1572. Names of the form CODE_n say nothing beyond their value, and
 * declaration order does not follow numeric order.
 */
package com.iflytek.eclass.event;

public class MessageCodes {
    /**
     * These codes sit in the 257 to 304 block together with the feed and comment-box codes at the
     * end of the class, so a new code in this range must avoid every value already taken in both
     * places.
     */
    public static final int DETAIL_INPUT_IMAGES_SELECTED = 290;

    public static final int COMMENT_BOX_IMAGES_SELECTED = 291;

    public static final int REFRESH_GROUP_FEEDS_WITH_HEADER = 292;

    public static final int SUBMIT_HOMEWORK_APPRAISAL = 293;

    public static final int FAILED_UPLOAD_FEED_REMOVED = 294;

    public static final int ARCHIVE_FEED_UPLOADED = 295;

    public static final int ARCHIVE_FEED_UPLOAD_FAILED = 296;

    public static final int SHOW_TAG_FEEDS_COMMENT_BOX = 297;

    public static final int RECORD_PHOTO_SELECTED = 304;

    /**
     * Shares 278 with CODE_278_ALT, so a receiver comparing what cannot tell them apart. A switch
     * cannot list both as case labels, since duplicate case constants do not compile.
     */
    public static final int FEED_LIST_COMMENT_DELETED = 278;

    public static final int CODE_513 = 513;


    public static final int CODE_515 = 515;

    public static final int CODE_516 = 516;

    public static final int CODE_517 = 517;

    public static final int CODE_518 = 518;

    public static final int CODE_519 = 519;

    public static final int CODE_520 = 520;

    public static final int CODE_521 = 521;

    public static final int HIDE_GROUP_COMMENT_BOX = 528;

    public static final int HIDE_TAG_FEEDS_COMMENT_BOX = 529;

    /**
     * 2305 and 2306 pair a load code with its loaded code, and the audio and video codes that
     * follow skip 2307 to 2309 and 2311.
     */
    public static final int LOAD_ALBUM_IMAGES = 2305;

    public static final int ALBUM_IMAGES_LOADED = 2306;

    public static final int AUDIO_PLAYBACK_STOPPED = 2310;

    public static final int VIDEO_RECORDING_FINISHED = 2312;

    public static final int VIDEO_PLAYBACK_FINISHED = 2313;

    public static final int LOAD_INTENT_APPRAISAL = 1281;

    public static final int CODE_2049 = 2049;

    public static final int HOMEWORK_COMMIT_STATS_CHANGED = 1573;

    public static final int HOMEWORK_ANSWER_DELETED = 1574;

    public static final int HOMEWORK_SUBMISSIONS_SYNCED = 1575;

    public static final int ARRANGE_HOMEWORK_FOR_ONE_CLASS = 1576;

    public static final int HOMEWORK_SUBJECT_SELECTED = 1577;

    public static final int HOMEWORK_COMMIT_FINISHED = 1584;

    public static final int HOMEWORK_REPOSTED = 1585;

    public static final int HOMEWORK_COMMITTED = 1586;

    public static final int FEED_COUNT_DECREMENTED = 1587;

    public static final int PRAISE_GIVEN_COUNT_CHANGED = 1588;

    public static final int PRAISE_RECEIVED_COUNT_CHANGED = 1589;

    public static final int COMMENT_COUNT_CHANGED = 1590;

    public static final int FEED_DETAIL_COMMENT_DELETED = 1591;

    public static final int HOMEWORK_ASSIGNED = 1592;

    public static final int TAG_FEEDS_CLOSED = 1593;

    /**
     * The upload-task codes fill 1793 to 1801 without gaps, with CODE_1798 and CODE_1800 sitting
     * between the named ones.
     */
    public static final int UPLOAD_TASK_COMPLETED = 1793;

    public static final int UPLOAD_TASK_FAILED = 1794;

    public static final int UPLOAD_TASK_STARTED = 1795;

    public static final int UPLOAD_TASK_DELETED = 1796;

    public static final int UPLOAD_FEED_REMOVED = 1797;

    public static final int CODE_1798 = 1798;

    public static final int UPLOAD_TASK_QUEUED = 1799;

    public static final int CODE_1800 = 1800;

    public static final int FEED_UPLOAD_STATUS_CHANGED = 1801;

    public static final int REMOTE_IMAGE_TAPPED = 2821;

    public static final int COLLECT_MISTAKE = 1035;

    public static final int APPRAISAL_LIST_READY = 1282;

    public static final int GROWTH_FEED_CHANGED = 1283;

    public static final int ASSESSMENT_NOTICE_RECEIVED = 1284;

    public static final int APPRAISAL_DATA_UPDATED = 1285;

    public static final int CODE_1286 = 1286;

    public static final int SCORE_REPORT_CLOSED = 18;

    public static final int AUDIO_DOWNLOAD_STARTED = 1296;

    public static final int AUDIO_DOWNLOAD_FINISHED = 1297;

    public static final int AUDIO_NO_NETWORK = 1298;

    public static final int ARRANGE_HOMEWORK_FOR_CLASSES = 1537;

    public static final int RELOAD_TASK_DETAIL = 1572;

    public static final int HOMEWORK_DELETED = 2085;

    public static final int TASK_AUDIO_DOWNLOAD_FINISHED = 1538;

    public static final int TASK_AUDIO_NO_NETWORK = 1540;

    public static final int HIDE_TASK_COMMENT_BOX = 1541;

    public static final int TASK_AUDIO_DOWNLOAD_STARTED = 1542;

    public static final int HOMEWORK_SUBMISSION_POSTED = 1545;

    public static final int CODE_1546 = 1546;

    public static final int CODE_1547 = 1547;

    public static final int CODE_1548 = 1548;

    public static final int SHOW_TASK_COMMENT_BOX = 1552;

    public static final int CODE_1553 = 1553;

    public static final int HOMEWORK_COMMIT_WITHDRAWN = 1556;

    public static final int TASK_FEED_REMOVED = 1557;

    public static final int CODE_1558 = 1558;

    /**
     * Equal to RELOAD_TASK_DETAIL, so the same switch restriction applies to this pair.
     */
    public static final int CODE_1572_ALT = 1572;

    public static final int CODE_2050 = 2050;

    public static final int MISTAKE_COLLECTED = 1036;

    public static final int MISTAKE_COLLECT_FAILED = 1037;

    /**
     * These three take 1038 to 1040, continuing the run that COLLECT_MISTAKE starts at 1035 and
     * MISTAKE_COLLECTED and MISTAKE_COLLECT_FAILED continue at 1036 and 1037.
     */
    public static final int LOAD_MISTAKE_DETAIL = 1038;
    public static final int MISTAKE_DETAIL_LOADED = 1039;
    public static final int MISTAKE_DETAIL_LOAD_FAILED = 1040;

    public static final int UPDATE_DOWNLOAD_FAILED = 2051;

    /**
     * Codes 1 to 5, together with 18, 22 and 23, are the smallest values here. Any code may arrive
     * with a null obj, because the one-argument constructor leaves it unset.
     */
    public static final int SEND_SCREEN_STARTED = 1;

    public static final int COLLAPSE_ADD_MENU = 2;

    public static final int NEW_MESSAGE_STATE_CHANGED = 3;

    public static final int AVATAR_CHANGED = 4;

    public static final int ALBUM_PICK_FINISHED = 5;

    public static final int CODE_22 = 22;

    public static final int CODE_23 = 23;

    public static final int SHOW_GROUP_COMMENT_BOX = 257;

    public static final int MESSAGE_FEED_UPDATED = 258;

    public static final int REFRESH_GROUP_FEEDS = 261;

    public static final int FEED_UPDATED = 264;

    public static final int FEED_PUBLISHED = 265;

    public static final int SHOW_EMOJI_PANEL = 266;

    public static final int FEED_LABEL_CLICKED = 267;

    public static final int FEED_LABELS_ADDED = 272;

    public static final int FEED_DELETED = 276;

    public static final int FEED_DELETED_ON_SERVER = 277;

    public static final int CODE_278_ALT = 278;

    public static final int CODE_279 = 279;

    public static final int CODE_280 = 280;

    public static final int CODE_281 = 281;

    public static final int CODE_288 = 288;

    public static final int INPUT_IMAGES_SELECTED = 289;
}
