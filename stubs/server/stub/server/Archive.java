package stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.EClassServer.Req;
import stub.server.Store.AppraiseItem;
import stub.server.Store.Appraisal;
import stub.server.Store.Feed;
import stub.server.Store.Mistake;
import stub.server.Store.Msg;
import stub.server.Store.Paper;
import stub.server.Store.Remark;
import stub.server.Store.User;

/**
 * Stand-in for the eClass backend: a student's archive (terms, scores, appraisals, remarks,
 * growth records), the contact list's praise and criticism, and the class analysis pages.
 */
final class Archive {
    private Archive() {
    }

    private static boolean inTerm(long time, Req r) {
        int year = J.toInt(r.p("year"), 0), term = J.toInt(r.p("term"), 0);
        if (year == 0) {
            return true;
        }
        int[] t = Store.term(time);
        return t[0] == year && t[1] == term;
    }

    /** The terms from the student's class year to now, oldest first. */
    private static List<Object> terms(Store s, User st) {
        int[] now = Store.term(System.currentTimeMillis());
        // counted by school years (by their first year); a second term begins in the year after
        int first = now[1] == 2 ? now[0] - 1 : now[0], from = first;
        for (String c : s.classesOf(st)) {
            if (s.classes.containsKey(c) && s.classes.get(c).year > 0) {
                from = Math.min(from, s.classes.get(c).year);
            }
        }
        List<Object> out = J.list();
        for (int y = from; y <= first; y++) {
            for (int t = 1; t <= 2 && (y < first || t <= now[1]); t++) {
                out.add(J.o("year", y + t - 1, "term", t));
            }
        }
        return out;
    }

    static Object userInfo(Store s, Req r, boolean wrapped) {
        User st = s.student(r.p("userId"));
        if (st == null) {
            return Api.status(-1, "no such student");
        }
        if (!"student".equals(r.p("roleName", "student"))) {
            st.info.merge("viewCount", "1", (a, b) -> String.valueOf(J.toInt(a, 0) + 1));
            st.info.put("lastViewTime", String.valueOf(System.currentTimeMillis()));
        }
        Map<String, Object> u = s.user(st);
        u.put("viewCount", J.toInt(st.info.get("viewCount"), 0));
        u.put("lastViewTime", Long.parseLong(st.info.getOrDefault("lastViewTime", "0")));
        List<Object> terms = terms(s, st);
        u.put("gradeInfoList", terms);
        List<User> parentUsers = s.parentsOf(st.userId);
        List<Object> parents = J.list();
        for (User p : parentUsers) {
            parents.add(s.user(p));
        }
        u.put("parents", parents);
        // the archive's contact number is the family's: a parent's mobile where there is one
        for (User p : parentUsers) {
            if (p.mobile != null && !p.mobile.isEmpty()) {
                u.put("mobile", p.mobile);
                break;
            }
        }
        List<Object> remarks = J.list(), plain = J.list();
        for (Remark rm : remarksOf(s, st, null)) {
            Map<String, Object> m = remark(s, rm);
            remarks.add(m);
            m = new LinkedHashMap<>(m);
            m.remove("createTime");
            plain.add(m);
        }
        if (!wrapped) {
            u.put("remarkList", plain);
            return u;
        }
        Map<String, Object> full = new LinkedHashMap<>(u);
        // ArchiveFragment reads the terms newest first (its "previous term" is the next index)
        List<Object> newestFirst = new ArrayList<>(terms);
        java.util.Collections.reverse(newestFirst);
        full.put("gradeInfoList", newestFirst);
        full.put("remarkList", remarks);
        u.put("remarkList", plain);
        u.put("data", J.o("user", full));
        return u;
    }

    // ---- scores ----

    /** Rank of a student in a paper (1 = best), 0 when the student has no score. */
    private static int rank(Paper p, String uid) {
        Float mine = p.scores.get(uid);
        if (mine == null) {
            return 0;
        }
        int r = 1;
        for (float v : p.scores.values()) {
            r += v > mine ? 1 : 0;
        }
        return r;
    }

    private static Paper previous(Store s, Paper p) {
        Paper prev = null;
        for (Paper o : s.papers) {
            if (o != p && o.subject.equals(p.subject) && o.classId.equals(p.classId) && o.createTime < p.createTime
                    && (prev == null || o.createTime > prev.createTime)) {
                prev = o;
            }
        }
        return prev;
    }

    private static float average(Paper p) {
        float sum = 0;
        for (float v : p.scores.values()) {
            sum += v;
        }
        return p.scores.isEmpty() ? 0 : sum / p.scores.size();
    }

    /** How many places the student rose since the paper before (0 without a rank there). */
    private static int progress(Paper prev, Paper p, String uid) {
        int before = prev == null ? 0 : rank(prev, uid);
        return before == 0 ? 0 : before - rank(p, uid);
    }

    private static Map<String, Object> scoreModel(Store s, Paper p, String uid) {
        int progress = progress(previous(s, p), p, uid);
        return J.o("paperId", p.paperId, "maxScore", p.maxScore, "score", p.scores.get(uid), "authority", 1,
                "progress", progress, "paperName", p.paperName, "createTime", J.time(p.createTime),
                "totalNum", p.scores.size(), "ranking", rank(p, uid), "average", average(p));
    }

    static List<Object> scores(Store s, Req r) {
        User st = s.student(r.p("userId"));
        Map<String, List<Object>> bySubject = new LinkedHashMap<>();
        for (Paper p : s.papers) {
            if (st != null && p.scores.containsKey(st.userId) && inTerm(p.createTime, r)) {
                bySubject.computeIfAbsent(p.subject, k -> new ArrayList<>()).add(scoreModel(s, p, st.userId));
            }
        }
        List<Object> out = J.list();
        for (Map.Entry<String, List<Object>> e : bySubject.entrySet()) {
            out.add(J.o("subject", e.getKey(), "phase", "", "subjectName", s.subjectName(e.getKey()), "scoreList", e.getValue()));
        }
        return out;
    }

    static Object paperAnalysis(Store s, Req r) {
        Paper p = paper(s, r.i("paperId", 0));
        if (p == null) {
            return Api.status(-1, "no such paper");
        }
        List<Map.Entry<String, Float>> rows = new ArrayList<>(p.scores.entrySet());
        rows.sort((a, b) -> Float.compare(b.getValue(), a.getValue()));
        float max = rows.isEmpty() ? 0 : rows.get(0).getValue(), min = rows.isEmpty() ? 0 : rows.get(rows.size() - 1).getValue();
        List<Object> top = J.list(), progress = J.list(), sections = J.list();
        Paper prev = previous(s, p);
        for (Map.Entry<String, Float> e : rows) {
            User u = s.user(e.getKey());
            if (top.size() < 5) {
                top.add(J.o("avatar", s.avatarUrl(u), "sc", e.getValue(), "name", u.userName));
            }
            int gain = progress(prev, p, u.userId);
            if (gain > 0) {
                progress.add(J.o("avatar", s.avatarUrl(u), "progress", gain, "name", u.userName));
            }
        }
        String[] levels = {"0-59", "60-69", "70-79", "80-89", "90-100"};
        int[] counts = new int[5];
        for (float v : p.scores.values()) {
            float pct = p.maxScore <= 0 ? 0 : v * 100 / p.maxScore;
            counts[pct < 60 ? 0 : Math.min(4, (int) (pct - 50) / 10)]++;
        }
        int[] grade = {1, 2, 2, 3, 4}; // 1 fail, 2 pass, 3 good, 4 excellent
        for (int i = 0; i < 5; i++) {
            sections.add(J.o("level", grade[i], "num", counts[i], "block", levels[i]));
        }
        return J.o("name", p.paperName, "max", max, "min", min, "average", (double) average(p), "top5", top,
                "progress", progress, "scoreSection", sections);
    }

    static Object paperInfo(Store s, Req r) {
        Paper p = paper(s, r.i("paperId", 0));
        if (p == null) {
            return Api.status(-1, "no such paper");
        }
        Paper prev = previous(s, p);
        List<Object> rows = J.list();
        for (Map.Entry<String, Float> e : p.scores.entrySet()) {
            User u = s.user(e.getKey());
            Float last = prev == null ? null : prev.scores.get(u.userId);
            int lr = prev == null ? 0 : rank(prev, u.userId);
            rows.add(J.o("uid", u.userId, "sc", e.getValue(), "ls", last == null ? 0 : last, "r", rank(p, u.userId),
                    "lr", lr, "name", u.userName, "progress", progress(prev, p, u.userId)));
        }
        return J.o("id", p.paperId, "score", rows);
    }

    private static Paper paper(Store s, int paperId) {
        for (Paper p : s.papers) {
            if (p.paperId == paperId) {
                return p;
            }
        }
        return null;
    }

    static Object testMessages(Store s, Req r) {
        String uid = r.p("userId", "");
        User st = s.student(uid);
        List<Object> out = J.list();
        for (Msg m : Feeds.page(s.msgs(uid, "test"), r, 20)) {
            m.read = true;
            Paper p = paper(s, m.paperId);
            if (p == null || st == null) {
                continue;
            }
            User t = null;
            for (User x : s.role(p.classId, "teacher")) {
                t = t == null || p.subject.equals(x.classSubjects.get(p.classId)) ? x : t;
            }
            out.add(J.o("paperId", p.paperId, "authority", 1, "content", p.paperName + " " + p.scores.get(st.userId),
                    "createTime", J.time(p.createTime), "userId", t == null ? "" : t.userId,
                    "userName", t == null ? "" : t.userName, "avatar", t == null ? "" : s.avatarUrl(t)));
        }
        return Api.ok(out);
    }

    // ---- appraisals (praise and criticism) ----

    /** Praise is 1 (a praise item) or 3 (free praise); 2 and 4 are criticism. */
    private static boolean praise(int type) {
        return type == 1 || type == 3;
    }

    static Object appraiseList(Store s, Req r, boolean wrapped) {
        User st = s.student(r.p("userId"));
        int year = J.toInt(r.p("year"), 0), term = J.toInt(r.p("term"), 0);
        Map<String, Object> model = appraiseModel(s, st, year, term);
        if (wrapped) {
            // ArchiveFragment draws the last entry of the terms up to the one asked for.
            List<Object> semesters = J.list();
            for (Object o : st == null ? J.list() : terms(s, st)) {
                int y = (Integer) ((Map<?, ?>) o).get("year"), t = (Integer) ((Map<?, ?>) o).get("term");
                // in time order a year's second term comes before its first
                if (year == 0 || 2 * y - t <= 2 * year - term) {
                    semesters.add(appraiseModel(s, st, y, t));
                }
            }
            Map<String, Object> gradInfo = new LinkedHashMap<>(model);
            gradInfo.put("semesterList", semesters);
            Map<String, Object> both = new LinkedHashMap<>(model);
            both.put("data", J.o("gradInfo", gradInfo));
            return both;
        }
        return model;
    }

    /** One term's appraisals of a student (year 0: all), with the three most given praise and criticism items. */
    private static Map<String, Object> appraiseModel(Store s, User st, int year, int term) {
        List<Object> list = J.list();
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, Appraisal> names = new LinkedHashMap<>();
        int good = 0, bad = 0;
        for (int i = s.appraisals.size() - 1; i >= 0; i--) {
            Appraisal a = s.appraisals.get(i);
            int[] t = Store.term(a.createTime);
            if (st == null || !a.studentId.equals(st.userId) || (year != 0 && (t[0] != year || t[1] != term))) {
                continue;
            }
            list.add(appraisal(s, a));
            // free praise and criticism (item 0) count by their text
            String key = praise(a.type) + ":" + a.itemId + (a.itemId == 0 ? ":" + a.itemName : "");
            counts.computeIfAbsent(key, k -> new int[1])[0]++;
            names.put(key, a);
            good += praise(a.type) ? 1 : 0;
            bad += praise(a.type) ? 0 : 1;
        }
        List<Object> goodTop = J.list(), badTop = J.list();
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort((x, y) -> counts.get(y)[0] - counts.get(x)[0]);
        for (String key : keys) {
            Appraisal a = names.get(key);
            List<Object> top = praise(a.type) ? goodTop : badTop;
            if (top.size() < 3) {
                top.add(J.o("appraiseType", a.type, "totalItem", counts.get(key)[0], "appraiseName", a.itemName,
                        "appraiseItemId", a.itemId));
            }
        }
        return J.o("total", good + bad, "appraiseNum", good, "citicizeNum", bad,
                "appraiseTop", goodTop, "criticizeTop", badTop, "appraiseList", list);
    }

    private static Map<String, Object> appraisal(Store s, Appraisal a) {
        User t = s.user(a.teacherId);
        String subject = "";
        for (String c : t == null ? new ArrayList<String>() : s.classesOf(s.user(a.studentId))) {
            subject = t.classSubjects.getOrDefault(c, subject);
        }
        return J.o("appraiseId", a.appraiseId, "appraiseItemId", a.itemId, "appraiseItemName", a.itemName,
                "appraiseItemType", a.type, "createTime", J.time(a.createTime), "jobTitle", t == null ? "" : t.roleName,
                "subjectCode", subject, "subjectName", s.subjectName(subject), "userName", t == null ? "" : t.userName);
    }

    static Object items(Store s, Req r) {
        List<Object> out = J.list();
        for (AppraiseItem a : s.appraiseItems.values()) {
            if (a.isDelete == 0 && (a.ownerId == null || a.ownerId.equals(r.p("userId")))) {
                out.add(a.ownerId == null ? out.size() : 0, item(a)); // a teacher's own items first, newest first
            }
        }
        return Api.data(out);
    }

    private static Map<String, Object> item(AppraiseItem a) {
        return J.o("appraiseId", a.appraiseId, "appraiseName", a.appraiseName, "appraiseType", a.appraiseType,
                "createTime", a.createTime, "isDelete", a.isDelete, "ownerId", a.ownerId);
    }

    static Object itemAdd(Store s, Req r) {
        AppraiseItem a = new AppraiseItem();
        a.appraiseId = s.id();
        a.appraiseName = r.p("content", "");
        a.appraiseType = r.i("type", 3);
        a.ownerId = r.p("ownerId");
        a.createTime = System.currentTimeMillis();
        s.appraiseItems.put(a.appraiseId, a);
        return item(a);
    }

    static Object itemDelete(Store s, Req r) {
        AppraiseItem a = s.appraiseItems.get(r.i("appraiseItemId", 0));
        if (a != null && a.ownerId != null) {
            a.isDelete = 1;
        }
        return Api.status(0, "");
    }

    static Object appraiseAdd(Store s, Req r) {
        AppraiseItem item = s.appraiseItems.get(r.i("appraiseItemId", 0));
        for (String sid : r.list("studentId")) {
            if (s.user(sid) == null) {
                continue;
            }
            Appraisal a = new Appraisal();
            a.appraiseId = s.id();
            a.studentId = sid;
            a.teacherId = r.p("teacherId");
            a.itemId = r.i("appraiseItemId", 0);
            a.itemName = r.p("appraiseItemName", item == null ? "" : item.appraiseName);
            a.type = r.i("type", item == null ? 3 : item.appraiseType);
            a.createTime = System.currentTimeMillis();
            s.appraisals.add(a);
        }
        return Api.status(0, "");
    }

    /** The contact list: each class with its students and their praise and criticism counts. */
    static Object classStudents(Store s, Req r) {
        User me = s.user(r.p("userId"));
        long today = startOfDay();
        List<Object> out = J.list();
        for (String c : s.classesOf(me)) {
            if (!s.classes.containsKey(c)) {
                continue;
            }
            List<Object> students = J.list();
            for (User st : s.role(c, "student")) {
                int up = 0, down = 0, dayUp = 0, dayDown = 0;
                long lastUp = 0, lastDown = 0;
                for (Appraisal a : s.appraisals) {
                    if (!a.studentId.equals(st.userId)) {
                        continue;
                    }
                    boolean good = praise(a.type);
                    up += good ? 1 : 0;
                    down += good ? 0 : 1;
                    dayUp += good && a.createTime >= today ? 1 : 0;
                    dayDown += !good && a.createTime >= today ? 1 : 0;
                    lastUp = good ? Math.max(lastUp, a.createTime) : lastUp;
                    lastDown = good ? lastDown : Math.max(lastDown, a.createTime);
                }
                Map<String, Object> m = s.user(st);
                m.put("isPraise", dayUp > 0);
                m.put("isCriticism", dayDown > 0);
                m.put("upCount", up);
                m.put("downCount", down);
                m.put("dayUp", dayUp);
                m.put("dayDown", dayDown);
                m.put("lastAppraiseTime", lastUp == 0 ? null : J.time(lastUp));
                m.put("lastCriticizeTime", lastDown == 0 ? null : J.time(lastDown));
                students.add(m);
            }
            out.add(J.o("classId", c, "className", s.classes.get(c).className, "studentList", students));
        }
        return out;
    }

    private static long startOfDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- remarks and growth ----

    private static List<Remark> remarksOf(Store s, User st, Req r) {
        List<Remark> out = new ArrayList<>();
        for (int i = s.remarks.size() - 1; i >= 0; i--) {
            Remark rm = s.remarks.get(i);
            if (st != null && rm.studentId.equals(st.userId) && (r == null || inTerm(rm.createTime, r))) {
                out.add(rm);
            }
        }
        return out;
    }

    private static Map<String, Object> remark(Store s, Remark rm) {
        User o = s.user(rm.ownerId);
        return J.o("remarkId", rm.remarkId, "archiveId", J.toInt(rm.studentId, 0), "remarkName", rm.content,
                "ownerId", rm.ownerId, "ownerName", o == null ? "" : o.userName, "roleName", o == null ? "" : o.roleName,
                "ownerAvatar", o == null ? null : s.avatar(o), "createTime", J.time(rm.createTime));
    }

    static List<Object> remarks(Store s, Req r) {
        List<Object> out = J.list();
        for (Remark rm : remarksOf(s, s.student(r.p("userId")), r)) {
            out.add(remark(s, rm));
        }
        return out;
    }

    static Object addRemark(Store s, Req r) {
        User st = s.student(r.p("studentId"));
        if (st == null) {
            return Api.status(-1, "no such student");
        }
        Remark rm = new Remark();
        rm.remarkId = s.id();
        rm.studentId = st.userId;
        rm.ownerId = r.p("ownerId");
        rm.content = r.p("content", "");
        rm.createTime = System.currentTimeMillis();
        s.remarks.add(rm);
        return Api.status(0, "");
    }

    private static List<Feed> growthFeeds(Store s, User st) {
        List<Feed> out = new ArrayList<>();
        for (Feed f : s.feeds.descendingMap().values()) {
            if (st != null && !f.deleted && f.growth.contains(st.userId)) {
                out.add(f);
            }
        }
        return out;
    }

    /** ArchiveFragment's growth page: the feeds added to the student's growth record. */
    static Object growth(Store s, Req r) {
        User st = s.student(r.p("studentId"));
        List<Feed> all = growthFeeds(s, st);
        int page = Math.max(1, r.i("page", 1));
        int[] t = Store.term(System.currentTimeMillis());
        return Api.data(J.o("dataList", Feeds.render(s, Feeds.page(all, r, 10), r.p("curUserId")), "currentTerm", t[1],
                "year", t[0], "nextPage", page + 1, "totalCount", all.size()));
    }

    /** ArchiveView's growth page: appraisals (1), scores (2), remarks (3) and growth feeds (4), newest first. */
    static Object growthMixed(Store s, Req r) {
        User st = s.student(r.p("studentId"));
        List<Object[]> rows = new ArrayList<>();
        if (st != null) {
            for (Appraisal a : s.appraisals) {
                if (a.studentId.equals(st.userId)) {
                    rows.add(new Object[] {a.createTime, "1", appraisal(s, a)});
                }
            }
            for (Paper p : s.papers) {
                if (p.scores.containsKey(st.userId)) {
                    rows.add(new Object[] {p.createTime, "2", J.o("subject", p.subject, "phase", "",
                            "subjectName", s.subjectName(p.subject), "scoreList", List.of(scoreModel(s, p, st.userId)))});
                }
            }
            for (Remark rm : remarksOf(s, st, null)) {
                rows.add(new Object[] {rm.createTime, "3", remark(s, rm)});
            }
            for (Feed f : growthFeeds(s, st)) {
                rows.add(new Object[] {f.createTime, "4", s.feed(f, r.p("curUserId"))});
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> out = J.list();
        for (Object[] row : Feeds.page(rows, r, 10)) {
            out.add(J.o("type", row[1], "data", row[2]));
        }
        return out;
    }

    static Object parentAlter(Store s, Req r) {
        User u = s.user(r.p("userId"));
        if (u == null) {
            return Api.status(-1, "no such user");
        }
        if ("mobile".equals(r.p("key"))) {
            u.mobile = r.p("value", "");
        } else if ("userName".equals(r.p("key"))) {
            u.userName = r.p("value", "");
        } else {
            u.info.put(r.p("key", ""), r.p("value", ""));
        }
        return J.o("statusCode", 0, "userId", u.userId);
    }

    // ---- class analysis ----

    /** Who used the app: by the students' last login (the app reports no durations, so durTime is 0). */
    static Object usage(Store s, Req r) {
        String classId = r.p("classId", "");
        boolean eclass = r.i("appType", 0) == 0;
        long now = System.currentTimeMillis(), day = startOfDay();
        List<Object> unused = J.list(), yes = J.list(), week = J.list(), month = J.list();
        int used = 0;
        long total = 0;
        for (User st : eclass ? s.role(classId, "student") : new ArrayList<User>()) {
            Map<String, Object> m = s.user(st);
            long dur = Math.max(0L, st.lastSeen - st.lastLogin);
            m.put("durTime", dur);
            long t = st.lastLogin;
            if (t >= day - 86400000L && t < day) {
                yes.add(m);
            }
            if (t >= now - 7 * 86400000L) {
                week.add(m);
            }
            if (t >= now - 30 * 86400000L) {
                month.add(m);
                used++;
                total += dur;
            } else {
                unused.add(m);
            }
        }
        return J.o("totalUsed", used, "averageTime", used == 0 ? 0L : total / used, "unUsedList", unused, "rankListYes", yes,
                "rankListWeek", week, "rankListMonth", month, "hasStatistics", eclass);
    }

    static Object mistakeStats(Store s, Req r) {
        String classId = r.p("classId", "");
        Map<String, int[]> up = new LinkedHashMap<>(), shared = new LinkedHashMap<>();
        Map<String, Integer> bySubject = new LinkedHashMap<>();
        for (Mistake m : s.mistakes) {
            if (!classId.equals(m.classId)) {
                continue;
            }
            up.computeIfAbsent(m.userId, k -> new int[1])[0]++;
            if (m.shareType > 0) {
                shared.computeIfAbsent(m.userId, k -> new int[1])[0]++;
            }
            bySubject.merge(m.subjectName, 1, Integer::sum);
        }
        List<Object> subjects = J.list();
        bySubject.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> subjects.add(J.o("subjectName", e.getKey(), "mistakeCount", e.getValue())));
        return J.o("shareRanking", ranking(s, shared), "uploadRanking", ranking(s, up), "classMistakeCount", subjects);
    }

    private static List<Object> ranking(Store s, Map<String, int[]> counts) {
        List<String> ids = new ArrayList<>(counts.keySet());
        ids.sort((a, b) -> counts.get(b)[0] - counts.get(a)[0]);
        List<Object> out = J.list();
        for (String id : ids) {
            User u = s.user(id);
            out.add(J.o("userId", id, "userName", u == null ? "" : u.userName, "avatar", u == null ? "" : s.avatarUrl(u),
                    "mistakeCount", counts.get(id)[0], "rank", out.size() + 1));
        }
        return out;
    }

    private static Mistake mistakeOf(Store s, Req r) {
        for (Mistake m : s.mistakes) {
            if (m.mistakeId == r.i("mistakeId", 0)) {
                return m;
            }
        }
        return null;
    }

    static Object mistake(Store s, Req r) {
        Mistake m = mistakeOf(s, r);
        if (m == null) {
            return Api.status(-1, "no such question");
        }
        User o = s.user(m.userId);
        List<Object> pics = J.list();
        for (String img : m.images) {
            pics.add(J.o("thumbUrl", s.url(img), "previewUrl", s.url(img)));
        }
        return Api.ok(J.o("mistakeId", m.mistakeId, "collectionId", m.collectors.contains(r.p("userId")) ? String.valueOf(m.mistakeId) : "",
                "isRefine", m.isRefine, "masterLevel", m.masterLevel, "knowledgeCode", m.knowledgeCode,
                "knowledgeName", m.knowledgeName, "tips", m.tips, "avatar", o == null ? "" : s.avatarUrl(o),
                "userName", o == null ? "" : o.userName, "hasAdded", m.collectors.contains(r.p("userId")),
                "userId", m.userId, "roleName", o == null ? "" : o.roleName, "attachList", pics,
                "shareType", m.shareType, "cTime", J.time(m.createTime), "grade", m.grade));
    }

    static Object mistakeCollect(Store s, Req r) {
        Mistake m = mistakeOf(s, r);
        if (m == null || r.p("userId") == null) {
            return Api.ret(-1);
        }
        m.collectors.add(r.p("userId"));
        return Api.ret(0);
    }
}
