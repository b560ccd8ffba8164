/*
 * Serves the homework requests as handlers that each take the Store and a Req, change the Store's
 * maps in place and return JSON-shaped results built with J and Api. Assigning runs in order:
 * assignState records a hangup that blocks other users from the same subject and any shared class
 * until release or assign removes it, then create builds the assignment with a typeExt 1 feed and
 * messages each student and their parents. Committing links files that uploadBefore registered
 * earlier by contextId, and appraise stores the grade and check card, then messages the student
 * and parents. The read handlers (list, commitState, commitGet, latest, the reports) recount from
 * the commits each time, and judge compares an answer's response with the question's keys, using
 * the teacher's check only when no keys are set. Deleting sets a flag on the record and its feed
 * and removes nothing from the maps.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.EClassServer.Req;
import stub.server.Store.Assign;
import stub.server.Store.Attach;
import stub.server.Store.Commit;
import stub.server.Store.Feed;
import stub.server.Store.Hangup;
import stub.server.Store.Msg;
import stub.server.Store.User;

/** Stand-in for the eClass backend: homework assignments, commits, answer cards and grades (homeworkex.*). */
final class Homework {
    private Homework() {
    }

    static List<JsonObject> items(JsonElement holder, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (holder != null && holder.isJsonObject() && holder.getAsJsonObject().get(key) instanceof JsonArray) {
            for (JsonElement e : holder.getAsJsonObject().getAsJsonArray(key)) {
                out.add(e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> questions(Assign a) {
        return items(a.questionCard, "questions");
    }

    static List<JsonObject> answers(Commit c) {
        return items(c.answerCard, "questionsAnswerList");
    }

    /** JSON that the app may have URL-encoded once more. */
    static JsonObject model(String text) {
        if (text == null) {
            return new JsonObject();
        }
        return J.obj(text.trim().startsWith("{") ? text : J.decode(text));
    }

    private static User teacherOf(Store s, String classId, String subject) {
        for (User t : s.role(classId, "teacher")) {
            if (subject == null || subject.equals(t.classSubjects.get(classId))) {
                return t;
            }
        }
        return null;
    }

    // ---- assigning ----

    /** Who may start a homework now: -4002 / -4031 for a substitute student, busy while another user holds the class and subject. */
    static Object assignState(Store s, Req r) {
        User u = s.user(r.p("userId"));
        List<String> classIds = r.list("classIds");
        String subject = r.p("subject", "01");
        if (u == null) {
            return Api.status(-1, "no such user");
        }
        if (!"teacher".equals(u.roleName)) {
            for (String c : classIds) {
                User t = teacherOf(s, c, subject);
                if (t == null) {
                    return Api.status(-4002, "the subject teacher has not joined the class");
                }
                if (!t.substitute) {
                    return Api.status(-4031, "the teacher does not allow substitute assigning");
                }
            }
        }
        for (Hangup h : s.hangups.values()) {
            if (!h.userId.equals(u.userId) && h.subject.equals(subject) && h.classIds.stream().anyMatch(classIds::contains)) {
                User other = s.user(h.userId);
                return J.o("statusCode", -4001, "statusMsg", "someone is creating a homework",
                        "result", J.o("userName", other.userName, "roleName", other.roleName));
            }
        }
        Hangup h = new Hangup();
        h.hangupId = String.valueOf(s.id());
        h.userId = u.userId;
        h.subject = subject;
        h.classIds.addAll(classIds);
        s.hangups.put(h.hangupId, h);
        return Api.ok(List.of(h.hangupId));
    }

    static Object release(Store s, Req r) {
        for (String id : r.list("hangupIds")) {
            s.hangups.remove(id);
        }
        return J.o("result", true, "statusCode", 0, "statusMsg", "");
    }

    /** homeworkex.assign: assignModel in the query, the attachment files in the multipart body (in attachInfoList order). */
    static Object assign(Store s, Req r) {
        JsonObject m = model(r.p("assignModel"));
        User creator = s.user(J.str(m, "creator", null));
        if (creator == null || !m.has("classes")) {
            return Api.status(-1, "bad assignModel");
        }
        for (String id : J.split(J.str(m, "hangupIds", ""))) {
            s.hangups.remove(id);
        }
        List<Multipart.Part> files = new ArrayList<>(r.files);
        Assign a = create(s, m, creator, files);
        User owner = s.user(a.ownerId);
        return Api.ok(J.o("feedId", a.feedId, "homeworkAssignId", a.homeworkAssignId, "creator", owner.userId,
                "userName", owner.userName, "userAvatar", s.avatarUrl(owner)));
    }

    /** Makes the assignment and its feed (typeExt 1); used by homeworkex.assign and by the seed. */
    static Assign create(Store s, JsonObject m, User creator, List<Multipart.Part> files) {
        Assign a = new Assign();
        a.homeworkAssignId = s.id();
        a.creator = creator.userId;
        for (JsonElement c : m.getAsJsonArray("classes")) {
            a.classIds.add(c.getAsString());
        }
        a.subjectCode = J.str(m, "subjectCode", "01");
        a.isSubstitue = !"teacher".equals(creator.roleName);
        User teacher = a.isSubstitue && !a.classIds.isEmpty() ? teacherOf(s, a.classIds.get(0), a.subjectCode) : creator;
        a.ownerId = (teacher == null ? creator : teacher).userId;
        a.substitueUid = a.isSubstitue ? creator.userId : null;
        a.title = J.decode(J.str(m, "title", ""));
        a.content = J.decode(J.str(m, "content", "")).replace("\\\\", "\\");
        a.type = J.num(m, "type", 1);
        a.commitType = J.num(m, "commitType", 1);
        a.pubLevel = J.num(m, "pubLevel", 0);
        String dl = J.str(m, "deadLine", null);
        a.deadline = dl == null || dl.isEmpty() ? null : dl.replace("%20", " ");
        String apt = J.str(m, "answerPubTime", null);
        a.answerPubTime = apt == null || apt.isEmpty() ? null : apt.replace("%20", " ");
        a.questionCard = m.get("questionCard") != null && m.get("questionCard").isJsonObject() ? m.get("questionCard") : null;
        a.createTime = System.currentTimeMillis();
        JsonArray infos = m.has("attachInfoList") && m.get("attachInfoList").isJsonArray() ? m.getAsJsonArray("attachInfoList") : new JsonArray();
        for (int i = 0; i < infos.size(); i++) {
            JsonObject info = infos.get(i).getAsJsonObject();
            Attach at = Feeds.newAttach(s, info);
            Multipart.Part p = null;
            for (Iterator<Multipart.Part> it = files.iterator(); it.hasNext() && p == null; ) {
                Multipart.Part x = it.next();
                if (at.name.equals(x.fileName)) {
                    p = x;
                    it.remove();
                }
            }
            if (p == null && !files.isEmpty()) {
                p = files.remove(0);
            }
            if (p != null) {
                at.fileId = Feeds.keepFile(s, at.name, p.data);
                at.size = p.data.length;
            }
            a.attachIds.add(at.attachId);
        }
        Feed f = new Feed();
        f.id = s.id();
        f.ownerId = a.ownerId;
        f.content = a.content;
        f.typeExt = 1;
        f.assignId = a.homeworkAssignId;
        f.classIds.addAll(a.classIds);
        f.attachIds.addAll(a.attachIds);
        f.deadline = a.deadline;
        f.createTime = a.createTime;
        a.feedId = f.id;
        s.assigns.put(a.homeworkAssignId, a);
        s.feeds.put(f.id, f);
        for (String c : a.classIds) {
            for (User st : s.role(c, "student")) {
                for (String to : s.withParents(st.userId)) {
                    s.msg(to, "remind", creator.userId, f.id);
                }
            }
        }
        return a;
    }

    // ---- lists and details ----

    private static Commit commitOf(Store s, int assignId, String studentId) {
        for (Commit c : s.commits.values()) {
            if (c.assignId == assignId && c.studentId.equals(studentId) && !c.deleted) {
                return c;
            }
        }
        return null;
    }

    /** A classId of "" or "0" (the app's "no class chosen") means every class of the homework. */
    private static boolean inClass(String classId, String c) {
        return classId == null || classId.isEmpty() || classId.equals("0") || classId.equals(c);
    }

    private static List<Commit> commitsOf(Store s, Assign a, String classId) {
        List<Commit> out = new ArrayList<>();
        for (Commit c : s.commits.descendingMap().values()) {
            if (c.assignId == a.homeworkAssignId && !c.deleted && inClass(classId, c.classId)) {
                out.add(c);
            }
        }
        return out;
    }

    private static long deadline(Assign a) {
        return a.deadline == null ? Long.MAX_VALUE : J.parseTime(a.deadline);
    }

    private static int lateCount(Assign a, List<Commit> commits) {
        long deadline = deadline(a);
        int late = 0;
        for (Commit c : commits) {
            late += c.createTime > deadline ? 1 : 0;
        }
        return late;
    }

    /** The average amount, difficulty and time cost of the commits' feedback (0 each when none gives any). */
    private static int[] averageFeedback(List<Commit> commits) {
        int n = 0, amount = 0, difficulty = 0, time = 0;
        for (Commit c : commits) {
            if (c.feedback != null && c.feedback.isJsonObject()) {
                JsonObject fb = c.feedback.getAsJsonObject();
                n++;
                amount += J.num(fb, "amount", 0);
                difficulty += J.num(fb, "difficulty", 0);
                time += J.num(fb, "timeCost", 0);
            }
        }
        return n == 0 ? new int[3] : new int[] {amount / n, difficulty / n, time / n};
    }

    private static List<User> studentsOf(Store s, Assign a, String classId) {
        List<User> out = new ArrayList<>();
        for (String c : a.classIds) {
            if (inClass(classId, c)) {
                out.addAll(s.role(c, "student"));
            }
        }
        return out;
    }

    /** homeworkex.list (teacher: own homework, others: the class's) and homeworkex.uncommited.list (what the student still owes). */
    static Object list(Store s, Req r, boolean uncommitted) {
        User u = s.user(r.p("userId", r.p("uid")));
        if (u == null) {
            return Api.ok(J.list());
        }
        User st = s.student(u.userId);
        boolean teacher = "teacher".equals(u.roleName);
        String classId = r.p("classId", "");
        int lastId = r.i("lastId", 0), limit = r.i("limit", 10);
        List<Object> out = J.list();
        for (Assign a : s.assigns.descendingMap().values()) {
            if (a.deleted || lastId > 0 && a.homeworkAssignId >= lastId || out.size() >= limit) {
                continue;
            }
            boolean mine = teacher ? a.ownerId.equals(u.userId) || a.creator.equals(u.userId)
                    : a.classIds.stream().anyMatch(s.classesOf(u)::contains);
            if (!mine || !classId.isEmpty() && !a.classIds.contains(classId)) {
                continue;
            }
            boolean committed = st != null && commitOf(s, a.homeworkAssignId, st.userId) != null;
            boolean overdue = deadline(a) < System.currentTimeMillis();
            if (uncommitted && (committed || overdue && r.i("overDue", 1) == 0)) {
                continue;
            }
            List<Commit> commits = commitsOf(s, a, classId);
            int unAppraised = 0;
            for (Commit c : commits) {
                unAppraised += c.appraise == 0 ? 1 : 0;
            }
            int stuCount = studentsOf(s, a, classId).size();
            User creator = s.user(a.creator);
            out.add(J.o("homeworkId", a.homeworkAssignId, "title", a.title, "content", a.content,
                    "subjectCode", a.subjectCode, "commitCount", commits.size(), "userName", creator.userName,
                    "creator", creator.userName, "hasNew", teacher ? unAppraised > 0 : !committed,
                    "unCommitCount", Math.max(0, stuCount - commits.size()), "substitute", a.isSubstitue,
                    "substituteUserId", a.isSubstitue ? a.substitueUid : "", "pubLevel", a.pubLevel, "type", a.type,
                    "unAppraiseCount", unAppraised, "deadLine", a.deadline, "readCount", a.readers.size(),
                    "commitType", a.commitType, "createTime", J.time(a.createTime), "stuCount", stuCount, "feedId", a.feedId));
        }
        return Api.ok(out);
    }

    private static Map<String, Object> teacher(Store s, Assign a) {
        User t = s.user(a.ownerId);
        return J.o("uid", t.userId, "userName", t.userName, "avatar", s.avatarUrl(t));
    }

    /** The keys homeworkex.information, commit.get and appraise.get share. */
    private static Map<String, Object> header(Store s, Assign a) {
        User sub = a.isSubstitue ? s.user(a.substitueUid) : null;
        List<Object> classes = J.list();
        for (String c : a.classIds) {
            if (s.classes.containsKey(c)) {
                classes.add(J.o("classId", c, "className", s.classes.get(c).className));
            }
        }
        List<Object> qs = J.list();
        for (JsonObject q : questions(a)) {
            qs.add(q);
        }
        return J.o("homeworkAssignId", a.homeworkAssignId, "id", a.homeworkAssignId, "title", a.title, "type", a.type,
                "pubLevel", a.pubLevel, "subjectCode", a.subjectCode, "isSubstitue", a.isSubstitue,
                "subjectName", s.subjectName(a.subjectCode), "substitueUid", sub == null ? "" : sub.userId,
                "substitueUserName", sub == null ? "" : sub.userName, "commitType", a.commitType,
                "creator", a.creator, "content", a.content, "deadLine", a.deadline, "createTime", J.time(a.createTime),
                "answerPubTime", a.answerPubTime, "serverTime", J.time(System.currentTimeMillis()),
                "questionCard", a.questionCard == null ? null : J.o("questions", qs),
                "attachList", s.homeworkAttaches(a.attachIds), "fromApp", 1, "classInfoList", classes,
                "commitCount", s.commitCount(a), "teacher", teacher(s, a));
    }

    private static Assign assignOf(Store s, Req r) {
        Assign a = s.assigns.get(r.i("homeworkId", r.i("homeworkAssignId", 0)));
        return a == null || a.deleted ? null : a;
    }

    static Object information(Store s, Req r) {
        Assign a = assignOf(s, r);
        if (a == null) {
            return Api.status(-4015, "the homework was deleted");
        }
        String uid = r.p("uid", r.p("userId"));
        User st = s.student(uid);
        if (uid != null) {
            a.readers.add(uid);
        }
        Map<String, Object> m = header(s, a);
        m.put("hasCommit", st != null && commitOf(s, a.homeworkAssignId, st.userId) != null);
        int[] feedback = averageFeedback(commitsOf(s, a, null));
        m.put("feedback", J.o("amount", feedback[0], "difficulty", feedback[1], "timeCost", feedback[2]));
        return Api.ok(m);
    }

    static Object commitState(Store s, Req r) {
        Assign a = assignOf(s, r);
        if (a == null) {
            return Api.status(-4015, "the homework was deleted");
        }
        String classId = r.p("classId", "");
        List<Object> inTime = J.list(), late = J.list(), none = J.list();
        int[] levels = new int[5];
        long deadline = deadline(a);
        for (User st : studentsOf(s, a, classId)) {
            Commit c = commitOf(s, a.homeworkAssignId, st.userId);
            JsonObject fb = c != null && c.feedback != null && c.feedback.isJsonObject() ? c.feedback.getAsJsonObject() : new JsonObject();
            Map<String, Object> row = J.o("uid", st.userId, "readState", a.readers.contains(st.userId) ? 1 : 0,
                    "userName", st.userName, "appraiseLevel", c == null ? 0 : c.appraise, "homeworkFeed", c == null ? 0 : c.feedId,
                    "userAvatar", s.avatarUrl(st), "commitId", c == null ? 0 : c.commitId,
                    "homeworkCommitId", c == null ? 0 : c.commitId, "timeCost", J.num(fb, "timeCost", 0));
            if (c == null) {
                none.add(row);
            } else {
                levels[Math.max(0, Math.min(4, c.appraise))]++;
                (c.createTime <= deadline ? inTime : late).add(row);
            }
        }
        return Api.ok(J.o("commitInTime", inTime, "delayCommit", late, "unCommit", none, "statistic",
                J.o("greatCount", levels[4], "goodCount", levels[3], "qualifiedCount", levels[2],
                        "unqualifiedCount", levels[1], "unAppraiseCount", levels[0])));
    }

    static Object committed(Store s, Req r) {
        Assign a = assignOf(s, r);
        if (a == null) {
            return Api.status(-4015, "the homework was deleted");
        }
        int last = r.i("lastCommitId", 0), limit = r.i("limit", 10);
        List<Object> out = J.list();
        for (Commit c : commitsOf(s, a, r.p("classId"))) {
            if ((last <= 0 || c.commitId < last) && out.size() < limit) {
                User st = s.user(c.studentId);
                out.add(J.o("appraise", c.appraise, "appraiseTime", c.appraiseTime == 0 ? null : J.time(c.appraiseTime),
                        "attachList", s.homeworkAttaches(c.attachIds), "commitId", c.commitId, "answerContent", c.content,
                        "evalResult", s.evalResult(), "fromApp", 1, "subjectErrorRate", String.valueOf((int) (s.errorRate(c) * 100)),
                        "homeworkContent", a.content, "markJson", c.checkCard == null ? "" : c.checkCard.toString(),
                        "student", J.o("uid", st.userId, "userName", st.userName, "avatar", s.avatarUrl(st))));
            }
        }
        return Api.ok(out);
    }

    // ---- committing ----

    static Object uploadBefore(Store s, Req r) {
        List<Object> out = J.list();
        for (JsonElement e : J.arr(r.p("attachInfoList"))) {
            Attach a = Feeds.newAttach(s, e.getAsJsonObject(), r.p("userId"), 0);
            out.add(Feeds.uploadInfo(s, a.contextId));
        }
        return Api.ok(out);
    }

    /** homeworkex.commit: the files came first through upload.before slots and are named by contextIds. */
    static Object commit(Store s, Req r) {
        Assign a = assignOf(s, r);
        User st = s.student(r.p("studentId"));
        if (a == null) {
            return Api.status(-4015, "the homework was deleted");
        }
        if (st == null) {
            return Api.status(-1, "no such student");
        }
        if (commitOf(s, a.homeworkAssignId, st.userId) != null) {
            return Api.status(-4013, "already committed");
        }
        String classId = r.p("classId", "");
        if (!a.classIds.contains(classId)) {
            classId = a.classIds.stream().filter(s.classesOf(st)::contains).findFirst().orElse(null);
        }
        if (classId == null || !s.classesOf(st).contains(classId)) {
            return Api.status(-4030, "the student is not in the class");
        }
        JsonObject m = model(r.p("commitModel"));
        Commit c = new Commit();
        c.commitId = s.id();
        c.assignId = a.homeworkAssignId;
        c.studentId = st.userId;
        c.classId = classId;
        c.content = J.decode(J.str(m, "content", ""));
        c.feedback = m.get("feedback");
        if (m.get("answerCard") != null && m.get("answerCard").isJsonObject()) {
            c.answerCard = m.get("answerCard");
        }
        c.createTime = System.currentTimeMillis();
        for (String cid : r.list("contextIds")) {
            for (Attach at : s.attaches.values()) {
                if (cid.equals(at.contextId)) {
                    c.attachIds.add(at.attachId);
                }
            }
        }
        Feed f = new Feed();
        f.id = s.id();
        f.ownerId = st.userId;
        f.content = c.content;
        f.typeExt = 2;
        f.commitId = c.commitId;
        f.classIds.add(classId);
        f.attachIds.addAll(c.attachIds);
        f.createTime = c.createTime;
        c.feedId = f.id;
        s.commits.put(c.commitId, c);
        s.feeds.put(f.id, f);
        return Api.ok(J.o("homeworkCommitId", c.commitId, "feedModel", s.feed(f, st.userId)));
    }

    /** The submitted answer card (and, with appraised, the teacher's check of it). */
    static Object commitGet(Store s, Req r, boolean appraised) {
        Assign a = assignOf(s, r);
        User st = s.student(r.p("studentId"));
        Commit c = a == null || st == null ? null : commitOf(s, a.homeworkAssignId, st.userId);
        if (a == null) {
            return Api.status(-4015, "the homework was deleted");
        }
        if (c == null) {
            return Api.status(-1, "not committed");
        }
        Map<String, Object> m = header(s, a);
        List<JsonObject> qs = questions(a), ans = answers(c), checks = items(c.checkCard, "questionAppraiseList");
        int n = Math.max(qs.size(), ans.size());
        List<Object> rows = J.list();
        for (int i = 0; i < n; i++) {
            JsonObject an = i < ans.size() ? ans.get(i) : new JsonObject();
            JsonElement resp = an.get("response") != null && an.get("response").isJsonArray() ? an.get("response") : new JsonArray();
            List<Integer> mine = new ArrayList<>();
            for (int id : c.attachIds) {
                if (s.attaches.get(id).questionIndex == i) {
                    mine.add(id);
                }
            }
            Map<String, Object> row = J.o("answer", J.str(an, "answer", ""), "response", resp,
                    "attachList", s.homeworkAttaches(mine), "type", J.num(an, "type", 0));
            if (i < qs.size()) {
                // the question itself (title, number, optionCount, keys, libQuestion) comes with each answer
                for (Map.Entry<String, JsonElement> e : qs.get(i).entrySet()) {
                    row.putIfAbsent(e.getKey(), e.getValue());
                }
            }
            if (appraised) {
                String ret = null, comment = "";
                for (JsonObject ck : checks) {
                    if (J.num(ck, "questionIndex", -1) == i) {
                        ret = J.str(ck, "ret", "-1");
                        comment = J.str(ck, "comment", "");
                    }
                }
                if (ret == null || ret.equals("-1")) {
                    String keys = i < qs.size() ? J.str(qs.get(i), "keys", "") : "";
                    ret = keys.isEmpty() || keys.equals("[]") ? "-1" : J.parse(keys).equals(resp) ? "1" : "0";
                }
                row.put("ret", ret);
                row.put("comment", comment);
            }
            rows.add(row);
        }
        m.put(appraised ? "checkCardGet" : "answerCardGet", J.o(appraised ? "questionCheckList" : "questionsAnswerList", rows));
        m.put("feedback", c.feedback != null && c.feedback.isJsonObject() ? c.feedback : J.o("amount", 0, "difficulty", 0, "timeCost", 0));
        m.put("appraiseLevel", c.appraise);
        return Api.ok(m);
    }

    // ---- grading ----

    static Object appraise(Store s, Req r) {
        Commit c = s.commits.get(r.i("homeworkCommitId", 0));
        if (c == null || c.deleted) {
            return J.o("statusCode", -1, "statusMsg", "no such commit", "result", 0);
        }
        JsonObject m = model(r.p("appraiseAddModel"));
        c.appraise = J.num(m, "appraise", r.i("appraise", 0));
        if (m.get("checkCardAdd") != null && m.get("checkCardAdd").isJsonObject()) {
            c.checkCard = m.get("checkCardAdd");
        }
        c.appraiseTime = System.currentTimeMillis();
        Assign a = s.assigns.get(c.assignId);
        for (String to : s.withParents(c.studentId)) {
            s.msg(to, "homework", a == null ? null : a.ownerId, c.feedId).commitId = c.commitId;
            s.msg(to, "appraise", a == null ? null : a.ownerId, c.feedId).commitId = c.commitId;
        }
        return J.o("statusCode", 0, "statusMsg", "", "result", c.appraise);
    }

    /** The student's graded homework, newest first; reading it clears the homework count. */
    static Object history(Store s, Req r) {
        User st = s.student(r.p("studentId"));
        int last = r.i("lastCommitId", 0), limit = r.i("limit", 20);
        List<Object> out = J.list();
        if (st == null) {
            return Api.ok(out);
        }
        for (Msg m : s.msgs(r.p("studentId"), "homework")) {
            m.read = true;
        }
        for (Commit c : s.commits.descendingMap().values()) {
            Assign a = s.assigns.get(c.assignId);
            if (c.deleted || c.appraise == 0 || a == null || !c.studentId.equals(st.userId)
                    || last > 0 && c.commitId >= last || out.size() >= limit) {
                continue;
            }
            out.add(J.o("commitId", c.commitId, "type", a.type, "homeworkTitle", a.title, "homeworkContent", a.content,
                    "answerContent", c.content, "teacher", teacher(s, a), "appraiseTime", J.time(c.appraiseTime),
                    "appraise", c.appraise, "attachList", s.homeworkAttaches(c.attachIds)));
        }
        return Api.ok(out);
    }

    static Object deleteCommit(Store s, Req r) {
        Commit c = s.commits.get(r.i("homeworkCommitId", 0));
        if (c != null) {
            c.deleted = true;
            if (s.feeds.containsKey(c.feedId)) {
                s.feeds.get(c.feedId).deleted = true;
            }
        }
        return Api.status(0, "");
    }

    static Object deleteAssign(Store s, Req r) {
        Assign a = s.assigns.get(r.i("homeworkAssignId", 0));
        if (a == null) {
            return J.o("statusCode", -4015, "statusMsg", "the homework was deleted", "result", false);
        }
        a.deleted = true;
        if (s.feeds.containsKey(a.feedId)) {
            s.feeds.get(a.feedId).deleted = true;
        }
        return Api.ok(true);
    }

    /** The class's recent homework with commit counts and average feedback. */
    static Object latest(Store s, Req r) {
        String classId = r.p("classId", "");
        List<Object> out = J.list();
        for (Assign a : s.assigns.descendingMap().values()) {
            if (a.deleted || !a.classIds.contains(classId) || out.size() >= 10) {
                continue;
            }
            List<Commit> cs = commitsOf(s, a, classId);
            int late = lateCount(a, cs);
            int[] feedback = averageFeedback(cs);
            out.add(J.o("id", a.homeworkAssignId, "title", a.title, "type", a.type, "deadline", a.deadline,
                    "commitCount", cs.size() - late, "delayCommitCount", late,
                    "unCommitCount", Math.max(0, studentsOf(s, a, classId).size() - cs.size()),
                    "avgAmount", feedback[0], "avgDifficulty", feedback[1], "avgTimeCost", feedback[2]));
        }
        return Api.ok(out);
    }

    /** Whether a commit answered question i right: by its key, or by the teacher's check when it has none; null when not judged. */
    private static Boolean judge(Assign a, Commit c, int i) {
        List<JsonObject> qs = questions(a), ans = answers(c);
        String keys = i < qs.size() ? J.str(qs.get(i), "keys", "") : "";
        if (!keys.isEmpty() && !"[]".equals(keys)) {
            return i < ans.size() ? J.parse(keys).equals(J.parse(J.str(ans.get(i), "response", ""))) : null;
        }
        for (JsonObject ck : items(c.checkCard, "questionAppraiseList")) {
            if (J.num(ck, "questionIndex", -1) == i && !"-1".equals(J.str(ck, "ret", "-1"))) {
                return "1".equals(J.str(ck, "ret", ""));
            }
        }
        return null;
    }

    /** homeworkex.report.overview: a homework's commits in a class and, for an answer card, each question's error rate (the report pages). */
    static Object reportOverview(Store s, Req r) {
        Assign a = assignOf(s, r);
        if (a == null) {
            return Api.status(-4015, "the homework was deleted");
        }
        String classId = r.p("classId", "");
        List<Commit> commits = commitsOf(s, a, classId);
        int late = lateCount(a, commits);
        List<Object> rows = J.list();
        List<JsonObject> qs = questions(a);
        for (int i = 0; i < qs.size(); i++) {
            int answered = 0, right = 0;
            for (Commit c : commits) {
                Boolean ok = judge(a, c, i);
                answered += ok == null ? 0 : 1;
                right += Boolean.TRUE.equals(ok) ? 1 : 0;
            }
            rows.add(J.o("index", i, "number", J.str(qs.get(i), "number", String.valueOf(i + 1)), "type", J.num(qs.get(i), "type", 0),
                    "keys", qs.get(i).get("keys"), "answered", answered, "right", right,
                    "errorRate", answered == 0 ? 0 : (answered - right) * 100 / answered));
        }
        return Api.ok(J.o("homeworkId", a.homeworkAssignId, "title", a.title, "deadLine", a.deadline,
                "stuCount", studentsOf(s, a, classId).size(), "commitCount", commits.size(), "delayCommitCount", late,
                "questions", rows));
    }

    /** homeworkex.errorrate.detail: who in the class gave which answer to question questionId (0-based), right or wrong. */
    static Object errorRateDetail(Store s, Req r) {
        Assign a = assignOf(s, r);
        if (a == null) {
            return Api.status(-4015, "the homework was deleted");
        }
        int i = r.i("questionId", 0);
        List<JsonObject> qs = questions(a);
        Map<String, List<Object>> byAnswer = new LinkedHashMap<>();
        List<Object> right = J.list(), wrong = J.list(), none = J.list();
        for (User st : studentsOf(s, a, r.p("classId", ""))) {
            Commit c = commitOf(s, a.homeworkAssignId, st.userId);
            Boolean ok = c == null ? null : judge(a, c, i);
            (ok == null ? none : ok ? right : wrong).add(st.userName);
            List<JsonObject> ans = c == null ? new ArrayList<>() : answers(c);
            if (i < ans.size()) {
                byAnswer.computeIfAbsent(J.str(ans.get(i), "response", "[]"), k -> J.list()).add(st.userName);
            }
        }
        List<Object> answers = J.list();
        for (Map.Entry<String, List<Object>> e : byAnswer.entrySet()) {
            answers.add(J.o("response", J.parse(e.getKey()), "count", e.getValue().size(), "students", e.getValue()));
        }
        int judged = right.size() + wrong.size();
        return Api.ok(J.o("index", i, "number", i < qs.size() ? J.str(qs.get(i), "number", String.valueOf(i + 1)) : String.valueOf(i + 1),
                "keys", i < qs.size() ? qs.get(i).get("keys") : null, "errorRate", judged == 0 ? 0 : wrong.size() * 100 / judged,
                "answers", answers, "right", right, "wrong", wrong, "unanswered", none));
    }

    static Object substituteGet(Store s, Req r) {
        User t = s.user(r.p("teacherId"));
        return Api.ok(t != null && t.substitute);
    }

    /** state 0 switches substitute assigning on. */
    static Object substituteSet(Store s, Req r) {
        User t = s.user(r.p("teacherId"));
        if (t == null) {
            return Api.status(-1, "no such teacher");
        }
        t.substitute = r.i("state", 1) == 0;
        return Api.status(0, "");
    }

    /** Question-bank entries by id (ids comma list, trailing comma allowed). */
    static Object libQuestions(Store s, Req r) {
        List<Object> out = J.list();
        for (String id : r.list("ids")) {
            for (JsonObject q : s.libQuestions) {
                if (id.equals(J.str(q, "id", ""))) {
                    out.add(q);
                }
            }
        }
        return out;
    }
}
