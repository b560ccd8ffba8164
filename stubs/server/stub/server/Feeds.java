package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.EClassServer.Req;
import stub.server.Store.Attach;
import stub.server.Store.Comment;
import stub.server.Store.Feed;
import stub.server.Store.Label;
import stub.server.Store.Msg;
import stub.server.Store.Slot;
import stub.server.Store.User;

/** Stand-in for the eClass backend: feeds, comments, labels, messages and file uploads. */
final class Feeds {
    static final int NOTICE_LABEL = 1;

    private Feeds() {
    }

    // ---- files and upload slots ----

    static String keepFile(Store s, String name, byte[] data) {
        String id = s.id() + "";
        Store.FileRec f = new Store.FileRec();
        f.name = name == null ? "file" : name;
        f.data = data;
        String n = f.name.toLowerCase();
        f.contentType = n.endsWith(".png") ? "image/png" : n.matches(".*\\.(jpe?g|jpg)$") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".wav") ? "audio/x-wav"
                : n.endsWith(".wma") ? "audio/x-ms-wma" : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".html") ? "text/html"
                : "application/octet-stream";
        s.files.put(id, f);
        return id;
    }

    /** An attachment waiting for its file, and the slot the app uploads it through. */
    static Attach newAttach(Store s, JsonObject info, String userId, int feedId) {
        Attach a = newAttach(s, info);
        slot(s, a, userId, feedId);
        return a;
    }

    /** An attachment whose file comes with the request that names it. */
    static Attach newAttach(Store s, JsonObject info) {
        Attach a = new Attach();
        a.attachId = s.id();
        a.type = J.num(info, "attachType", J.num(info, "type", 0));
        a.duration = J.num(info, "duration", 0);
        a.name = J.str(info, "fileName", "file");
        a.homeworkAttachType = J.num(info, "homeworkAttachType", 0);
        a.index = J.num(info, "index", 0);
        a.questionIndex = J.num(info, "questionIndex", 0);
        s.attaches.put(a.attachId, a);
        return a;
    }

    static Slot slot(Store s, Attach a, String userId, int feedId) {
        Slot sl = new Slot();
        sl.contextId = s.contextId();
        sl.userId = userId;
        sl.fileName = a.name;
        sl.attachId = a.attachId;
        sl.feedId = feedId;
        a.contextId = sl.contextId;
        s.slots.put(sl.contextId, sl);
        return sl;
    }

    /** UploadInfo: the file goes to host (a full URL); params is a JSON object the app sends back as headers. */
    static Map<String, Object> uploadInfo(Store s, String contextId) {
        String url = s.base + "/upload/" + contextId;
        return J.o("contextId", contextId, "host", url, "url", url, "method", "POST",
                "params", J.json(J.o("contextId", contextId)), "status", 0, "storgeType", 0);
    }

    static List<Object> fileInfos(Store s, List<Integer> attachIds) {
        List<Object> out = J.list();
        for (int id : attachIds) {
            Attach a = s.attaches.get(id);
            out.add(J.o("fileName", a.name, "beforeInfo", uploadInfo(s, a.contextId)));
        }
        return out;
    }

    /** The upload itself: the "file" part (or the first file, or the raw body) lands on the slot's attachment. */
    static Object upload(Store s, Req r, String pathId) {
        String cid = pathId != null && !pathId.isEmpty() ? pathId : r.p("contextId");
        Slot sl = cid == null ? null : s.slots.get(cid);
        if (sl == null) {
            return J.o("status", -1, "statusCode", -1, "statusMsg", "unknown contextId");
        }
        Multipart.Part part = null;
        for (Multipart.Part p : r.files) {
            if (part == null || "file".equals(p.name)) {
                part = p;
            }
        }
        byte[] data = part != null ? part.data : r.body;
        Attach a = s.attaches.get(sl.attachId);
        a.fileId = keepFile(s, part != null && part.fileName != null ? part.fileName : sl.fileName, data);
        a.size = data.length;
        s.slots.remove(cid);
        Feed f = s.feeds.get(sl.feedId);
        if (f != null && f.status == 2) {
            boolean all = true;
            for (int id : f.attachIds) {
                all &= s.attaches.get(id).fileId != null;
            }
            f.status = all ? 0 : 2;
        }
        return J.o("status", 0, "statusCode", 0, "statusMsg", "", "fileId", a.fileId);
    }

    static Object reupload(Store s, Req r) {
        Slot old = s.slots.get(r.p("contextId", ""));
        Attach a = old == null ? null : s.attaches.get(old.attachId);
        if (a == null) {
            return Api.status(-1, "unknown contextId");
        }
        s.slots.remove(old.contextId);
        Slot sl = slot(s, a, r.p("userId", old.userId), old.feedId);
        return Api.ok(uploadInfo(s, sl.contextId));
    }

    // ---- posting ----

    /** jx.upload.beforeinfo / jx.growth.add: the feed is made now, its files arrive later through the slots. */
    static Object post(Store s, Req r, boolean growth) {
        User owner = s.user(r.p("ownerId", r.p("userId")));
        if (owner == null) {
            return Api.status(-1, "no such user");
        }
        Feed f = new Feed();
        f.id = s.id();
        f.ownerId = owner.userId;
        f.content = J.decode(r.p("content", ""));
        f.createTime = System.currentTimeMillis();
        f.fromApp = r.i("fromApp", 1);
        for (String l : r.list("labelIds")) {
            f.labelIds.add(J.toInt(l, 0));
        }
        f.classIds.addAll(r.list("classIds"));
        f.userIds.addAll(r.list("userIds"));
        f.userIds.remove(owner.userId);
        if (r.p("smsSetTime") != null) {
            f.smsSetTime = r.p("smsSetTime").replace("%20", " ");
            f.deadline = f.smsSetTime;
        }
        if (growth) {
            f.growth.add(s.student(owner.userId).userId);
        }
        for (JsonElement e : J.arr(r.p("attachInfo"))) {
            f.attachIds.add(newAttach(s, e.getAsJsonObject(), owner.userId, f.id).attachId);
        }
        f.status = f.attachIds.isEmpty() ? 0 : 2;
        s.feeds.put(f.id, f);
        if (f.deadline != null) {
            for (String to : s.audience(f)) {
                s.msg(to, "remind", owner.userId, f.id);
            }
        }
        if ("admin".equals(owner.roleName)) {
            // a system message: it stands in the message list of everyone it reaches
            for (String to : s.audience(f)) {
                s.noti(to, f.id, owner.userId);
            }
        }
        return Api.ok(J.o("id", f.id, "feedInfo", J.o("id", f.id), "fileInfos", fileInfos(s, f.attachIds)));
    }

    // ---- lists ----

    static <T> List<T> page(List<T> all, Req r, int defLimit) {
        int limit = Math.max(1, r.i("limit", defLimit)), page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** Visible feeds, newest first. */
    static List<Feed> visible(Store s, User v) {
        List<Feed> out = new ArrayList<>();
        for (Feed f : s.feeds.descendingMap().values()) {
            if (s.visible(f, v)) {
                out.add(f);
            }
        }
        return out;
    }

    static List<Object> render(Store s, List<Feed> feeds, String viewer) {
        List<Object> out = J.list();
        for (Feed f : feeds) {
            out.add(s.feed(f, viewer));
        }
        return out;
    }

    static Object list(Store s, Req r) {
        User v = s.user(r.p("userId"));
        if (v == null) {
            return J.o("data", J.list(), "total", 0);
        }
        String classId = r.p("classIds", "");
        List<String> labelIds = r.list("labelIds");
        int type = r.i("type", 0), before = r.i("feedIdGet", Integer.MAX_VALUE), limit = r.i("limit", 10);
        List<Feed> out = new ArrayList<>();
        int newest = 0, fresh = 0, seen = s.lastSeenFeed.getOrDefault(v.userId, 0);
        for (Feed f : visible(s, v)) {
            User o = s.user(f.ownerId);
            if (type == 1 && (o == null || !"teacher".equals(o.roleName))) {
                continue;
            }
            if (!classId.isEmpty() && !f.classIds.contains(classId)) {
                continue;
            }
            if (!labelIds.isEmpty() && Collections.disjoint(labelIds, labelStrings(f))) {
                continue;
            }
            newest = Math.max(newest, f.id);
            fresh += f.id > seen && !f.ownerId.equals(v.userId) ? 1 : 0;
            if (f.id < before && out.size() < limit) {
                out.add(f);
            }
        }
        boolean first = r.p("feedIdGet", "").isEmpty();
        if (first) {
            s.lastSeenFeed.put(v.userId, Math.max(seen, newest));
        }
        return J.o("data", render(s, out, v.userId), "total", first && seen > 0 ? fresh : 0);
    }

    private static List<String> labelStrings(Feed f) {
        List<String> out = new ArrayList<>();
        for (int id : f.labelIds) {
            out.add(String.valueOf(id));
        }
        return out;
    }

    static Object classify(Store s, Req r) {
        User v = s.user(r.p("userId"));
        Map<String, Object> out = new LinkedHashMap<>();
        List<Feed> feeds = v == null ? new ArrayList<Feed>() : visible(s, v);
        for (String group : new String[] {"all", "mine", "teacher"}) {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            int total = 0;
            for (Feed f : feeds) {
                User o = s.user(f.ownerId);
                if (group.equals("mine") && !f.ownerId.equals(v.userId)
                        || group.equals("teacher") && (o == null || !"teacher".equals(o.roleName))) {
                    continue;
                }
                total++;
                for (int l : f.labelIds) {
                    counts.merge(l, 1, Integer::sum);
                }
            }
            List<Object> data = J.list();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                Label l = s.labels.get(e.getKey());
                if (l != null) {
                    data.add(J.o("feedsNum", e.getValue(), "labelId", l.labelId, "labelName", l.labelName, "labelType", l.labelType));
                }
            }
            out.put(group, J.o("total", total, "data", data));
        }
        return out;
    }

    static Object published(Store s, Req r) {
        User owner = s.user(r.p("userId")), viewer = s.user(r.p("viewUserId", r.p("userId")));
        if (owner == null || viewer == null) {
            return Api.status(-1, "no such user");
        }
        List<Feed> mine = new ArrayList<>();
        int likesGiven = 0, likesGot = 0, commentCount = 0, feedCount = 0;
        for (Feed f : s.feeds.descendingMap().values()) {
            if (f.deleted) {
                continue;
            }
            likesGiven += f.likes.containsKey(owner.userId) ? 1 : 0;
            if (f.ownerId.equals(owner.userId)) {
                feedCount++;
                likesGot += f.likes.size();
                if (s.visible(f, viewer)) {
                    mine.add(f);
                }
            }
        }
        for (Comment c : s.comments.values()) {
            commentCount += !c.deleted && owner.userId.equals(c.fromUserId) ? 1 : 0;
        }
        int before = J.toInt(r.p("feedIdGet"), 0);
        List<Feed> out;
        if (before > 0) {
            out = new ArrayList<>();
            for (Feed f : mine) {
                if (f.id < before && out.size() < r.i("limit", 20)) {
                    out.add(f);
                }
            }
        } else {
            out = page(mine, r, 20);
        }
        return J.o("count", J.o("commentCount", commentCount, "feedCount", feedCount, "praiseGiven", likesGiven,
                "praiseReceived", likesGot, "userId", owner.userId), "feeds", render(s, out, viewer.userId), "user", s.user(owner));
    }

    static Object collected(Store s, Req r) {
        User v = s.user(r.p("userId"));
        List<Feed> all = new ArrayList<>();
        for (Feed f : s.feeds.values()) {
            if (v != null && !f.deleted && f.collects.containsKey(v.userId)) {
                all.add(f);
            }
        }
        all.sort((a, b) -> Long.compare(b.collects.get(v.userId), a.collects.get(v.userId)));
        return render(s, page(all, r, 20), v == null ? null : v.userId);
    }

    // ---- one feed ----

    static Object get(Store s, Req r) {
        Feed f = s.feeds.get(r.i("feedId", 0));
        return f == null || f.deleted ? Api.gone() : s.feed(f, r.p("userId"));
    }

    static Object operate(Store s, Req r) {
        Feed f = s.feeds.get(r.i("feedId", 0));
        String uid = r.p("userId");
        if (f == null || f.deleted) {
            return Api.status(-3004, "the feed was deleted");
        }
        boolean remove = "true".equalsIgnoreCase(r.p("isDelete", "false"));
        Map<String, Long> set = "collect".equals(r.p("operation")) ? f.collects : f.likes;
        if (remove) {
            set.remove(uid);
        } else if (!set.containsKey(uid)) {
            set.put(uid, System.currentTimeMillis());
            if (set == f.likes) {
                s.msg(f.ownerId, "praise", uid, f.id).opType = 1;
            }
        }
        return Api.status(0, "");
    }

    static Object delete(Store s, Req r) {
        Feed f = s.feeds.get(r.i("feedId", 0));
        if (f != null) {
            f.deleted = true;
        }
        return Api.status(0, "");
    }

    static Object growthOperate(Store s, Req r) {
        Feed f = s.feeds.get(r.i("feedId", 0));
        User child = s.student(r.p("parentId"));
        if (f == null || f.deleted) {
            return Api.status(-3004, "the feed was deleted");
        }
        if (child != null) {
            if (r.i("opType", 0) == 0) {
                f.growth.add(child.userId);
            } else {
                f.growth.remove(child.userId);
            }
        }
        return Api.status(0, "");
    }

    /** Feed detail: records the view, and answers who has and hasn't seen it, the comments and the growth flag. */
    static Object detail(Store s, Req r) {
        Feed f = s.feeds.get(r.i("feedId", 0));
        String uid = r.p("userId");
        if (f == null) {
            return Api.gone();
        }
        if (uid != null && !uid.equals(f.ownerId)) {
            f.viewers.putIfAbsent(uid, System.currentTimeMillis());
        }
        List<Object> viewed = J.list(), unviewed = J.list();
        int students = 0;
        for (String id : s.audience(f)) {
            User u = s.user(id);
            if (u == null || "teacher".equals(u.roleName)) {
                continue;
            }
            students += "student".equals(u.roleName) ? 1 : 0;
            boolean seen = f.viewers.containsKey(id);
            (seen ? viewed : unviewed).add(J.o("userId", u.userId, "userName", u.userName, "userAvatar", s.avatarUrl(u),
                    "mobile", u.mobile, "roleName", u.roleName, "viewType", seen ? 1 : 0, "is_ready", seen ? 1 : 0,
                    "isActive", u.lastLogin > 0));
        }
        List<Object> comments = J.list();
        for (Comment c : s.commentsOf(f.id)) {
            comments.add(s.comment(c));
        }
        User child = s.student(uid);
        return J.o("viewListNew", J.o("totalCount", viewed.size() + unviewed.size(), "viewedCount", viewed.size(),
                "unViewedList", unviewed, "viewedList", viewed, "viewCount", f.viewers.size(), "stuCount", students,
                "hasSentSms", f.hasSentSms ? 1 : 0, "smsSetTime", f.smsSetTime, "smsSentTime", f.smsSentTime),
                "commentList", comments, "isAddGrowth", J.o("result", child != null && f.growth.contains(child.userId)),
                "isDelete", f.deleted);
    }

    static Object smsSend(Store s, Req r) {
        Feed f = s.feeds.get(r.i("feedId", 0));
        if (f == null || f.deleted) {
            return Api.status(-3004, "the feed was deleted");
        }
        f.hasSentSms = true;
        f.smsSentTime = J.time(System.currentTimeMillis());
        return Api.status(0, "");
    }

    static Object preview(Store s, Req r) {
        Attach a = s.attaches.get(r.i("attachId", 0));
        if (a == null) {
            return J.list();
        }
        a.viewCount++;
        return List.of(J.o("preview_url", s.docPreview(a)));
    }

    /** Homework feeds by assignment ids (typeExt 1) or commit ids (typeExt 2), in the order asked. */
    static Object extendList(Store s, Req r) {
        List<Object> out = J.list();
        int typeExt = r.i("typeExt", 1);
        for (String id : r.list("sourceIds")) {
            int n = J.toInt(id, 0);
            int feedId = typeExt == 2 ? (s.commits.containsKey(n) ? s.commits.get(n).feedId : 0)
                    : (s.assigns.containsKey(n) ? s.assigns.get(n).feedId : 0);
            Feed f = s.feeds.get(feedId);
            if (f != null && !f.deleted) {
                out.add(s.feed(f, r.p("userId")));
            }
        }
        return out.isEmpty() && !r.list("sourceIds").isEmpty() ? Api.gone() : Api.ok(out);
    }

    // ---- labels ----

    static Object labels(Store s, Req r) {
        List<Object> out = J.list();
        for (Label l : s.labels.values()) {
            if (l.ownerId == null ? l.labelType < 3 : l.ownerId.equals(r.p("userId"))) {
                out.add(s.label(l));
            }
        }
        return out;
    }

    static Object labelsOfType(Store s, int type) {
        List<Object> out = J.list();
        for (Label l : s.labels.values()) {
            if (l.labelType == type) {
                out.add(s.label(l));
            }
        }
        return out;
    }

    static Object labelAdd(Store s, Req r) {
        Label l = new Label();
        l.labelId = s.id();
        l.labelName = r.p("labelName", "");
        l.labelType = 1;
        l.ownerId = r.p("ownerId", r.p("userId"));
        s.labels.put(l.labelId, l);
        return J.o("labelId", l.labelId);
    }

    static Object labelDelete(Store s, Req r) {
        Label l = s.labels.get(r.i("labelId", 0));
        boolean ok = l != null && l.ownerId != null && l.ownerId.equals(r.p("userId"));
        if (ok) {
            s.labels.remove(l.labelId);
        }
        return J.o("result", ok);
    }

    // ---- comments ----

    static Object comment(Store s, Req r) {
        Feed f = s.feeds.get(r.i("feedId", 0));
        User from = s.user(r.p("userId"));
        if (f == null || f.deleted || from == null) {
            return Api.status(-3004, "the feed was deleted");
        }
        Comment c = new Comment();
        c.commentId = String.valueOf(s.id());
        c.feedId = f.id;
        c.fromUserId = from.userId;
        c.toUserId = s.user(r.p("replyUserId")) == null ? null : r.p("replyUserId");
        c.content = J.decode(r.p("content", ""));
        c.createTime = System.currentTimeMillis();
        for (JsonElement e : J.arr(r.p("attachInfo"))) {
            c.attachIds.add(newAttach(s, e.getAsJsonObject(), from.userId, 0).attachId);
        }
        s.comments.put(c.commentId, c);
        List<String> told = new ArrayList<>();
        for (String to : new String[] {f.ownerId, c.toUserId}) {
            if (to != null && !told.contains(to)) {
                told.add(to);
                s.msg(to, "comment", from.userId, f.id).commentId = c.commentId;
            }
        }
        s.noti(f.ownerId, f.id, from.userId);
        for (Comment o : s.commentsOf(f.id)) {
            s.noti(o.fromUserId, f.id, from.userId);
        }
        return Api.ok(J.o("id", Integer.parseInt(c.commentId), "commentId", c.commentId, "fileInfos", fileInfos(s, c.attachIds)));
    }

    static Object comments(Store s, Req r) {
        List<Object> out = J.list();
        for (Comment c : page(s.commentsOf(r.i("feedId", 0)), r, 10)) {
            out.add(s.comment(c));
        }
        return Api.data(out);
    }

    static Object commentDelete(Store s, Req r) {
        Comment c = s.comments.get(r.p("commentId", ""));
        if (c != null) {
            c.deleted = true;
        }
        return Api.status(0, "");
    }

    // ---- messages ----

    static Object unreadCount(Store s, Req r) {
        String uid = r.p("userId", "");
        List<Object> noti = J.list();
        List<Msg> notis = s.msgs(uid, "noti");
        for (Msg m : page(notis, r, 10)) {
            Feed f = s.feeds.get(m.feedId);
            if (f != null && !f.deleted) {
                noti.add(s.feed(f, uid));
            }
        }
        return J.o("unreadComment", s.unread(uid, "comment"), "unreadPraise", s.unread(uid, "praise"),
                "unreadTest", s.unread(uid, "test"), "homeworkCount", s.unread(uid, "homework"),
                "remindCount", s.unread(uid, "remind"), "unreadAppraise", s.unread(uid, "appraise"),
                "notiInfo", J.o("total", notis.size(), "data", noti));
    }

    static Object notiUnread(Store s, Req r) {
        int n = 0;
        for (Msg m : s.msgs) {
            n += m.userId.equals(r.p("userId")) && !m.read && !m.deleted ? 1 : 0;
        }
        return J.o("return", n, "hasNew", n > 0);
    }

    static Object notiMark(Store s, Req r, boolean delete) {
        for (Msg m : s.msgs(r.p("userId", ""), "noti")) {
            if (m.feedId == r.i("feedId", 0)) {
                m.read = true;
                m.deleted |= delete;
            }
        }
        return Api.status(0, "");
    }

    /** System messages: the notices (label 1) the user has received. */
    static Object systemMessages(Store s, Req r) {
        User v = s.user(r.p("userId"));
        List<Feed> all = new ArrayList<>();
        for (Feed f : v == null ? new ArrayList<Feed>() : visible(s, v)) {
            if (f.labelIds.contains(NOTICE_LABEL) && !f.ownerId.equals(v.userId)) {
                all.add(f);
            }
        }
        return render(s, page(all, r, 20), v == null ? null : v.userId);
    }

    /** The feeds of one message kind (remind, appraise), newest first; listing marks them read. */
    static List<Object> messageFeeds(Store s, Req r, String kind) {
        String uid = r.p("userId", "");
        List<Feed> all = new ArrayList<>();
        for (Msg m : s.msgs(uid, kind)) {
            m.read = true;
            Feed f = s.feeds.get(m.feedId);
            if (f != null && !f.deleted && !all.contains(f)) {
                all.add(f);
            }
        }
        return render(s, page(all, r, 20), uid);
    }

    static Object commentMessages(Store s, Req r) {
        String uid = r.p("userId", "");
        List<Object> out = J.list();
        for (Msg m : page(s.msgs(uid, "comment"), r, 20)) {
            m.read = true;
            Feed f = s.feeds.get(m.feedId);
            Comment c = s.comments.get(m.commentId);
            if (f != null && c != null) {
                out.add(J.o("feedInfo", s.feed(f, uid), "commentInfo", s.comment(c)));
            }
        }
        return out;
    }

    static Object praiseMessages(Store s, Req r) {
        String uid = r.p("userId", "");
        List<Object> out = J.list();
        for (Msg m : page(s.msgs(uid, "praise"), r, 20)) {
            m.read = true;
            Feed f = s.feeds.get(m.feedId);
            if (f != null) {
                out.add(J.o("feedInfo", s.feed(f, uid), "operationInfo", J.o("feedId", f.id,
                        "user", s.user(s.user(m.fromUserId)), "operationType", m.opType, "operationTime", m.time)));
            }
        }
        return out;
    }
}
