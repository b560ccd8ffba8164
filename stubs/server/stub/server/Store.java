package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the eClass backend: the in-memory store the API answers from. It is filled from
 * seed.json at start and then only by what the app sends. Callers hold the store's lock.
 */
final class Store {
    static class User {
        String userId, loginName, userName, password, roleName, mobile, avatar;
        int gender;
        boolean substitute = true;
        long lastLogin, lastSeen;
        List<String> classIds = new ArrayList<>(), childIds = new ArrayList<>();
        Map<String, String> classSubjects = new LinkedHashMap<>(), info = new LinkedHashMap<>();
    }

    static class Clazz {
        String classId, className, classCode, phase;
        int year;
    }

    static class Subject {
        String code, name;
    }

    static class Label {
        int labelId, labelType;
        String labelName, ownerId;
    }

    static class Attach {
        int attachId, type, size, homeworkAttachType, index, questionIndex, viewCount;
        long duration;
        String name, fileId, contextId;
    }

    static class FileRec {
        String name, contentType;
        byte[] data;
    }

    /** An upload slot handed out before a file is sent: the file lands on attachment attachId. */
    static class Slot {
        String contextId, userId, fileName;
        int attachId, feedId;
    }

    static class Feed {
        int id, typeExt, assignId, commitId, fromApp = 1, status, mistakeId;
        String ownerId, content = "", deadline, smsSetTime, smsSentTime;
        long createTime;
        boolean deleted, hasSentSms;
        List<Integer> labelIds = new ArrayList<>(), attachIds = new ArrayList<>();
        List<String> classIds = new ArrayList<>(), userIds = new ArrayList<>();
        Map<String, Long> likes = new LinkedHashMap<>(), collects = new LinkedHashMap<>(), viewers = new LinkedHashMap<>();
        Set<String> growth = new LinkedHashSet<>();
    }

    static class Comment {
        String commentId, fromUserId, toUserId, content;
        int feedId;
        long createTime;
        boolean deleted;
        List<Integer> attachIds = new ArrayList<>();
    }

    static class Assign {
        int homeworkAssignId, feedId, type = 1, commitType = 1, pubLevel;
        String creator, ownerId, title, content = "", deadline, subjectCode = "01", substitueUid, answerPubTime;
        boolean isSubstitue, deleted;
        long createTime;
        JsonElement questionCard;
        List<String> classIds = new ArrayList<>();
        List<Integer> attachIds = new ArrayList<>();
        Set<String> readers = new LinkedHashSet<>();
    }

    static class Commit {
        int commitId, assignId, feedId, appraise;
        String studentId, classId, content = "";
        long createTime, appraiseTime;
        boolean deleted;
        JsonElement feedback, answerCard, checkCard;
        List<Integer> attachIds = new ArrayList<>();
    }

    /** A message for one user: comment, praise, remind, test, homework, appraise or noti (new comments on a feed). */
    static class Msg {
        int id, feedId, commitId, paperId, opType;
        String userId, kind, fromUserId, commentId;
        long time;
        boolean read, deleted;
    }

    static class Hangup {
        String hangupId, userId, subject;
        List<String> classIds = new ArrayList<>();
    }

    static class AppraiseItem {
        int appraiseId, appraiseType, isDelete;
        String appraiseName, ownerId;
        long createTime;
    }

    static class Appraisal {
        int appraiseId, itemId, type;
        String studentId, teacherId, itemName;
        long createTime;
    }

    static class Remark {
        int remarkId;
        String studentId, ownerId, content;
        long createTime;
    }

    static class Paper {
        int paperId, daysAgo = 1;
        String paperName, classId, subject;
        float maxScore = 100;
        long createTime;
        Map<String, Float> scores = new LinkedHashMap<>();
    }

    static class Mistake {
        int mistakeId, masterLevel, shareType, isRefine;
        String userId, classId, subjectName, knowledgeCode, knowledgeName, tips, grade;
        long createTime;
        List<String> images = new ArrayList<>();
        Set<String> collectors = new LinkedHashSet<>();
    }

    /** The shape of seed.json. */
    static class Seed {
        JsonObject school, upgrade, splash, categories;
        List<Subject> subjects = new ArrayList<>();
        List<Clazz> classes = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Label> labels = new ArrayList<>();
        List<AppraiseItem> appraiseItems = new ArrayList<>();
        List<JsonObject> apps = new ArrayList<>(), banners = new ArrayList<>(), homeworks = new ArrayList<>(), libQuestions = new ArrayList<>();
        List<Paper> papers = new ArrayList<>();
        List<Mistake> mistakes = new ArrayList<>();
    }

    final String base;
    JsonObject school, upgrade, splash, categories;
    final List<JsonObject> apps, banners, libQuestions;
    final List<Subject> subjects;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Clazz> classes = new LinkedHashMap<>();
    final Map<Integer, Label> labels = new LinkedHashMap<>();
    final Map<Integer, Attach> attaches = new LinkedHashMap<>();
    final Map<String, FileRec> files = new LinkedHashMap<>();
    final Map<String, Slot> slots = new LinkedHashMap<>();
    final TreeMap<Integer, Feed> feeds = new TreeMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final TreeMap<Integer, Assign> assigns = new TreeMap<>();
    final TreeMap<Integer, Commit> commits = new TreeMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Hangup> hangups = new LinkedHashMap<>();
    final Map<Integer, AppraiseItem> appraiseItems = new LinkedHashMap<>();
    final List<Appraisal> appraisals = new ArrayList<>();
    final List<Remark> remarks = new ArrayList<>();
    final List<Paper> papers;
    final List<Mistake> mistakes;
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Integer> lastSeenFeed = new LinkedHashMap<>();
    final List<String> errorLogs = new ArrayList<>();
    private int nextId = 5000;

    Store(String base, Seed seed) {
        this.base = base;
        school = seed.school != null ? seed.school : J.GSON.toJsonTree(J.o("schoolId", "1", "schoolName", "School")).getAsJsonObject();
        upgrade = seed.upgrade;
        splash = seed.splash;
        subjects = seed.subjects;
        apps = seed.apps;
        banners = seed.banners;
        categories = seed.categories;
        libQuestions = seed.libQuestions;
        papers = seed.papers;
        mistakes = seed.mistakes;
        for (Clazz c : seed.classes) {
            classes.put(c.classId, c);
        }
        for (User u : seed.users) {
            users.put(u.userId, u);
        }
        for (Label l : seed.labels) {
            labels.put(l.labelId, l);
        }
        for (AppraiseItem a : seed.appraiseItems) {
            appraiseItems.put(a.appraiseId, a);
        }
        long now = System.currentTimeMillis();
        for (Paper p : papers) {
            if (p.createTime == 0) {
                p.createTime = now - p.daysAgo * 86400000L;
            }
            for (String sid : p.scores.keySet()) {
                for (String to : withParents(sid)) {
                    msg(to, "test", null, 0).paperId = p.paperId;
                }
            }
        }
        for (Mistake m : mistakes) {
            if (m.createTime == 0) {
                m.createTime = now - 3600000L;
            }
            if (m.shareType == 1) {
                shareMistake(m);
            }
        }
        for (JsonObject h : seed.homeworks) {
            Homework.create(this, h, user(J.str(h, "creator", "")), new ArrayList<>());
        }
    }

    /** A mistake shared with its class shows in the class feed (typeExt 3) with its pictures. */
    private void shareMistake(Mistake m) {
        Feed f = new Feed();
        f.id = id();
        f.typeExt = 3;
        f.mistakeId = m.mistakeId;
        f.ownerId = m.userId;
        f.content = m.knowledgeName;
        f.createTime = m.createTime;
        f.classIds.add(m.classId);
        for (String img : m.images) {
            Attach a = new Attach();
            a.attachId = id();
            a.name = img.substring(img.lastIndexOf('/') + 1);
            byte[] data = EClassServer.image(a.name);
            a.fileId = Feeds.keepFile(this, a.name, data);
            a.size = data.length;
            attaches.put(a.attachId, a);
            f.attachIds.add(a.attachId);
        }
        feeds.put(f.id, f);
    }

    /** Reads the seed: the eclass.stub.seed property, else stubs/server/seed.json found from the working directory up, else the class path. */
    static Seed loadSeed() throws IOException {
        String text = null;
        String prop = System.getProperty("eclass.stub.seed");
        if (prop != null) {
            text = Files.readString(Paths.get(prop), StandardCharsets.UTF_8);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); text == null && dir != null; dir = dir.getParent()) {
            for (Path p : new Path[] {dir.resolve("stubs/server/seed.json"), dir.resolve("seed.json")}) {
                if (text == null && Files.isRegularFile(p)) {
                    text = Files.readString(p, StandardCharsets.UTF_8);
                }
            }
        }
        if (text == null) {
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in == null) {
                    throw new IOException("seed.json not found");
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return J.GSON.fromJson(text, Seed.class);
    }

    int id() {
        return ++nextId;
    }

    String contextId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- users and classes ----

    User user(String id) {
        return id == null ? null : users.get(id.trim());
    }

    /** The student a request is about: a parent stands for the first child. */
    User student(String id) {
        User u = user(id);
        if (u != null && "parent".equals(u.roleName) && !u.childIds.isEmpty()) {
            return user(u.childIds.get(0));
        }
        return u;
    }

    User byAccount(String account) {
        for (User u : users.values()) {
            if (account != null && (account.equals(u.loginName) || account.equals(u.mobile) || account.equals(u.userId))) {
                return u;
            }
        }
        return null;
    }

    List<String> classesOf(User u) {
        Set<String> out = new LinkedHashSet<>();
        if (u == null) {
            return new ArrayList<>();
        }
        if ("teacher".equals(u.roleName)) {
            out.addAll(u.classSubjects.keySet());
        }
        out.addAll(u.classIds);
        for (String c : u.childIds) {
            User child = user(c);
            if (child != null) {
                out.addAll(child.classIds);
            }
        }
        return new ArrayList<>(out);
    }

    List<User> role(String classId, String role) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.roleName.equals(role) && classesOf(u).contains(classId)) {
                out.add(u);
            }
        }
        return out;
    }

    List<User> parentsOf(String studentId) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.childIds.contains(studentId)) {
                out.add(u);
            }
        }
        return out;
    }

    /** The student and the student's parents. */
    List<String> withParents(String studentId) {
        List<String> out = new ArrayList<>();
        out.add(studentId);
        for (User p : parentsOf(studentId)) {
            out.add(p.userId);
        }
        return out;
    }

    String subjectName(String code) {
        for (Subject s : subjects) {
            if (s.code.equals(code)) {
                return s.name;
            }
        }
        return "";
    }

    /** School terms: term 1 runs from September to February, term 2 from March to August; year is the one a term begins in, as the app labels terms. */
    static int[] term(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1;
        return m >= 9 ? new int[] {y, 1} : m <= 2 ? new int[] {y - 1, 1} : new int[] {y, 2};
    }

    // ---- messages ----

    Msg msg(String to, String kind, String from, int feedId) {
        Msg m = new Msg();
        m.id = id();
        m.userId = to;
        m.kind = kind;
        m.fromUserId = from;
        m.feedId = feedId;
        m.time = System.currentTimeMillis();
        if (to != null && !to.equals(from) && users.containsKey(to)) {
            msgs.add(m);
        }
        return m;
    }

    /** Marks that feedId has new comments for the user (one noti entry per user and feed). */
    void noti(String to, int feedId, String from) {
        if (to == null || to.equals(from)) {
            return;
        }
        for (Msg m : msgs) {
            if (m.kind.equals("noti") && m.userId.equals(to) && m.feedId == feedId) {
                m.read = false;
                m.deleted = false;
                m.time = System.currentTimeMillis();
                return;
            }
        }
        msg(to, "noti", from, feedId);
    }

    List<Msg> msgs(String userId, String kind) {
        List<Msg> out = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if (m.userId.equals(userId) && m.kind.equals(kind) && !m.deleted) {
                out.add(m);
            }
        }
        return out;
    }

    int unread(String userId, String kind) {
        int n = 0;
        for (Msg m : msgs(userId, kind)) {
            n += m.read ? 0 : 1;
        }
        return n;
    }

    // ---- feeds ----

    /**
     * Whether the viewer may see the feed: own, addressed to the viewer or a child, or posted to one of the viewer's
     * classes; one whose files are still uploading (status 2) only its owner.
     */
    boolean visible(Feed f, User v) {
        if (f.deleted || v == null || f.status != 0 && !v.userId.equals(f.ownerId)) {
            return false;
        }
        if (v.userId.equals(f.ownerId) || f.userIds.contains(v.userId)) {
            return true;
        }
        for (String c : v.childIds) {
            if (c.equals(f.ownerId) || f.userIds.contains(c)) {
                return true;
            }
        }
        if (f.typeExt == 2) {
            Commit cm = commits.get(f.commitId);
            Assign a = cm == null ? null : assigns.get(cm.assignId);
            if (a == null) {
                return false;
            }
            if (v.userId.equals(a.ownerId) || v.userId.equals(a.creator)) {
                return true;
            }
            boolean open = a.pubLevel == 0 || a.pubLevel == 1 && a.answerPubTime != null
                    && J.parseTime(a.answerPubTime) <= System.currentTimeMillis();
            return open && classesOf(v).contains(cm.classId);
        }
        for (String c : classesOf(v)) {
            if (f.classIds.contains(c)) {
                return true;
            }
        }
        return false;
    }

    /** Everyone a feed reaches (besides its owner): addressed users and the members of its classes. */
    Set<String> audience(Feed f) {
        Set<String> out = new LinkedHashSet<>(f.userIds);
        for (String c : f.classIds) {
            for (String r : new String[] {"teacher", "student", "parent"}) {
                for (User u : role(c, r)) {
                    out.add(u.userId);
                }
            }
        }
        out.remove(f.ownerId);
        return out;
    }

    String fileUrl(String fileId) {
        return base + "/files/" + fileId;
    }

    String avatarUrl(User u) {
        if (u.avatar == null || u.avatar.isEmpty()) {
            return base + "/img/avatar_" + u.userId + ".png";
        }
        return u.avatar.startsWith("http") ? u.avatar : base + u.avatar;
    }

    /** Replaces the {base} placeholder of seed URLs with this server's base URL; a path starting with "/" gets it too. */
    String url(String s) {
        return s == null ? null : s.startsWith("/") ? base + s : s.replace("{base}", base);
    }

    // ---- renderers (the field names the app's models read) ----

    Map<String, Object> avatar(User u) {
        String url = avatarUrl(u);
        return J.o("small", url, "middle", url, "large", url);
    }

    Map<String, Object> user(User u) {
        if (u == null) {
            return null;
        }
        return J.o("userId", u.userId, "userName", u.userName, "loginName", u.loginName, "account", u.loginName,
                "roleName", u.roleName, "mobile", u.mobile == null ? "" : u.mobile, "avatar", avatar(u),
                "gender", u.gender, "active", u.lastLogin > 0);
    }

    List<Object> users(Iterable<String> ids) {
        List<Object> out = J.list();
        for (String id : ids) {
            User u = user(id);
            if (u != null) {
                out.add(user(u));
            }
        }
        return out;
    }

    Map<String, Object> clazz(Clazz c) {
        return J.o("classId", c.classId, "classCode", c.classCode, "className", c.className, "year", c.year,
                "phase", c.phase, "schoolId", J.str(school, "schoolId", ""), "isSelected", false,
                "studentCount", role(c.classId, "student").size());
    }

    Map<String, Object> userClazz(User u, Clazz c) {
        String subject = u.classSubjects.getOrDefault(c.classId, "");
        Map<String, Object> m = clazz(c);
        m.put("subject", subject);
        m.put("subjectName", subjectName(subject));
        m.put("schoolName", J.str(school, "schoolName", ""));
        return m;
    }

    Map<String, Object> label(Label l) {
        return J.o("labelId", l.labelId, "labelName", l.labelName, "labelType", l.labelType, "tag", 0);
    }

    /** The preview text of a document: conversion to page images is not done here, so status 2 (failed). */
    String docPreview(Attach a) {
        if (a.type >= 4 && a.type <= 6) {
            return J.json(J.o("status", a.fileId == null ? 3 : 2, "result", J.o()));
        }
        return a.fileId == null ? "" : fileUrl(a.fileId);
    }

    Map<String, Object> attach(Attach a) {
        String url = a.fileId == null ? "" : fileUrl(a.fileId);
        return J.o("attachId", a.attachId, "attachSize", a.size, "attachType", a.type, "content", 0,
                "downloadUrl", url, "duration", a.duration, "fileId", a.fileId == null ? "" : a.fileId,
                "previewUrl", docPreview(a), "thumbUrl", url, "viewCount", a.viewCount,
                "attachName", a.name, "isLocal", false);
    }

    List<Object> attaches(List<Integer> ids) {
        List<Object> out = J.list();
        for (int id : ids) {
            Attach a = attaches.get(id);
            if (a != null) {
                out.add(attach(a));
            }
        }
        return out;
    }

    /** ExtInfoAttachmentModel / HomeworkCardAttachItemModel / MessageHomeworkAttachModel share these keys. */
    List<Object> homeworkAttaches(List<Integer> ids) {
        List<Object> out = J.list();
        for (int id : ids) {
            Attach a = attaches.get(id);
            if (a == null) {
                continue;
            }
            String url = a.fileId == null ? "" : fileUrl(a.fileId);
            int dot = a.name == null ? -1 : a.name.lastIndexOf('.');
            out.add(J.o("type", a.type, "attachId", a.attachId, "size", a.size, "homeworkAttachType", a.homeworkAttachType,
                    "cycoreFileId", a.fileId == null ? "" : a.fileId, "thumbUrl", url, "previewUrl", url,
                    "downloadUrl", url, "attachName", a.name, "extension", dot < 0 ? "" : a.name.substring(dot + 1),
                    "index", a.index, "questionIndex", a.questionIndex, "duration", a.duration, "viewCount", a.viewCount));
        }
        return out;
    }

    Map<String, Object> comment(Comment c) {
        return J.o("commentId", c.commentId, "content", c.content, "createTime", c.createTime, "feedId", c.feedId,
                "fromUser", user(user(c.fromUserId)), "toUser", c.toUserId == null ? null : user(user(c.toUserId)),
                "attachments", attaches(c.attachIds));
    }

    List<Comment> commentsOf(int feedId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.feedId == feedId && !c.deleted) {
                out.add(c);
            }
        }
        return out;
    }

    /** Commits per class of an assignment (classId to count). */
    Map<String, Integer> commitState(Assign a) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String c : a.classIds) {
            m.put(c, 0);
        }
        for (Commit c : commits.values()) {
            if (c.assignId == a.homeworkAssignId && !c.deleted) {
                m.merge(c.classId, 1, Integer::sum);
            }
        }
        return m;
    }

    int commitCount(Assign a) {
        return total(commitState(a));
    }

    static int total(Map<String, Integer> commitState) {
        int n = 0;
        for (int v : commitState.values()) {
            n += v;
        }
        return n;
    }

    Map<String, Object> assignModel(Assign a, String answerContent) {
        Map<String, Integer> state = commitState(a);
        int count = total(state);
        User sub = a.isSubstitue ? user(a.substitueUid) : null;
        return J.o("homeworkAssignId", a.homeworkAssignId, "commitCount", count, "commitCout", count,
                "ownerId", a.ownerId, "content", answerContent != null ? answerContent : a.content, "deadline", a.deadline,
                "errorRate", 0f, "isSubstitute", a.isSubstitue ? 1 : 0, "substituteUserId", sub == null ? "" : sub.userId,
                "substituteUserName", sub == null ? "" : sub.userName, "title", a.title, "type", a.type,
                "commitState", state, "subjectName", subjectName(a.subjectCode), "subject", a.subjectCode,
                "pubLevel", a.pubLevel, "commitType", a.commitType);
    }

    Map<String, Object> evalResult() {
        return J.o("totalScore", 0f, "fluencyScore", 0f, "accuracyScore", 0f, "sndId", "", "speakingSpeed", 0f);
    }

    /** One FeedModel as the viewer sees it. */
    Map<String, Object> feed(Feed f, String viewerId) {
        User viewer = user(viewerId);
        List<Object> labelList = J.list();
        for (int id : f.labelIds) {
            Label l = labels.get(id);
            if (l != null) {
                labelList.add(label(l));
            }
        }
        List<Object> clazzs = J.list();
        for (String c : f.classIds) {
            if (classes.containsKey(c)) {
                clazzs.add(clazz(classes.get(c)));
            }
        }
        List<Object> commentList = J.list();
        for (Comment c : commentsOf(f.id)) {
            commentList.add(comment(c));
        }
        boolean hasNew = false;
        for (Msg m : msgs(viewerId == null ? "" : viewerId, "noti")) {
            hasNew |= m.feedId == f.id && !m.read;
        }
        Map<String, Object> assign = null;
        String infoExt = null, commitId = null, answerPubTime = null;
        Integer appraise = null;
        float errorRate = 0f;
        if (f.typeExt == 1 && assigns.containsKey(f.assignId)) {
            Assign a = assigns.get(f.assignId);
            assign = assignModel(a, null);
            User sub = a.isSubstitue ? user(a.substitueUid) : null;
            infoExt = J.json(J.o("homeworkAssignId", a.homeworkAssignId, "type", a.type, "title", a.title,
                    "content", a.content, "deadline", a.deadline, "commitType", a.commitType,
                    "attachList", homeworkAttaches(a.attachIds), "isSubstitue", a.isSubstitue,
                    "commitState", assign.get("commitState"), "substitueUserName", sub == null ? "" : sub.userName,
                    "substitueUid", sub == null ? "" : sub.userId, "commitCount", assign.get("commitCount")));
            answerPubTime = a.answerPubTime;
        } else if (f.typeExt == 2 && commits.containsKey(f.commitId)) {
            Commit c = commits.get(f.commitId);
            Assign a = assigns.get(c.assignId);
            errorRate = errorRate(c);
            if (a != null) {
                assign = assignModel(a, c.content);
                infoExt = J.json(J.o("type", a.type, "homeworkOwnerId", a.ownerId, "homeworkCommitId", c.commitId,
                        "homeworkAssignId", a.homeworkAssignId, "answerContent", c.content, "appraise", c.appraise,
                        "errorRate", errorRate, "answerPubTime", a.answerPubTime, "title", a.title,
                        "attachList", homeworkAttaches(c.attachIds), "evalResult", evalResult()));
                answerPubTime = a.answerPubTime;
            }
            commitId = String.valueOf(c.commitId);
            appraise = c.appraise;
        }
        Map<String, Object> m = J.o("id", f.id, "content", f.content, "labels", labelList,
                "attachments", attaches(f.attachIds), "deadline", f.deadline, "commentCount", commentList.size(),
                "recievers", users(f.userIds), "comments", commentList, "listUped", users(f.likes.keySet()),
                "owner", user(user(f.ownerId)), "clazzs", clazzs, "collectCount", f.collects.size(),
                "likeCount", f.likes.size(), "hasNewComment", hasNew,
                "mistakeInfo", f.mistakeId == 0 ? J.list() : List.of(J.o("mistake_id", f.mistakeId, "owner_id", f.classIds.get(0))),
                "homeworkAssign", assign == null ? J.o() : assign, "homeworkCommitId", commitId,
                "collected", viewerId != null && f.collects.containsKey(viewerId),
                "liked", viewerId != null && f.likes.containsKey(viewerId), "createTime", f.createTime,
                "fromApp", f.fromApp, "fileInfos", J.list(), "homeworkAssignNew", assign == null ? J.o() : assign, "infoExt", infoExt,
                "typeExt", f.typeExt, "status", f.status, "curUser", user(viewer),
                "answerPubTime", answerPubTime, "homeworkAppraise", appraise, "sendingNoticeMessage", false,
                "uploadingStatus", f.status == 2 ? 1 : 0);
        if (f.typeExt == 2) {
            m.put("evaluateResult", evalResult());
            m.put("subjectErrorRate", String.valueOf((int) (errorRate * 100)));
        }
        return m;
    }

    /** Share of wrong objective answers of an answer-card commit (0 when there is no card). */
    float errorRate(Commit c) {
        Assign a = c == null ? null : assigns.get(c.assignId);
        if (a == null || a.questionCard == null || c.answerCard == null) {
            return 0f;
        }
        int total = 0, wrong = 0;
        List<JsonObject> qs = Homework.questions(a), ans = Homework.answers(c);
        for (int i = 0; i < qs.size(); i++) {
            String keys = J.str(qs.get(i), "keys", "");
            if (keys.isEmpty() || "[]".equals(keys)) {
                continue;
            }
            total++;
            String resp = i < ans.size() ? J.str(ans.get(i), "response", "") : "";
            wrong += J.parse(keys).equals(J.parse(resp)) ? 0 : 1;
        }
        return total == 0 ? 0f : (float) wrong / total;
    }
}
