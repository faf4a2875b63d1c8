// Part of the stand-in for the app's remote API server: level test, exam places and dates, exam recalls.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static server.Json.n;
import static server.Json.o;
import static server.Json.s;

final class ExamRoutes {

    private static final String SEP = "!!!!";

    private ExamRoutes() {
    }

    static void register(ApiServer s) {
        s.api("Index/lelts_level", 'L', false, ExamRoutes::levelQuestions);
        s.api("Index/save_lelts_answer", 'O', true, ExamRoutes::grade);
        s.api("Index/examPositionList", 'L', false, ExamRoutes::positions);
        s.api("examination/selectSchool", 'L', false, c -> schoolTree(c, 0, 3));
        s.api("examination/selectPart", 'L', false, ExamRoutes::partTree);
        s.api("examination/highPart", 'L', false, ExamRoutes::highParts);
        s.api("examination/kouyuRecall", 'L', false, ExamRoutes::speakingRecalls);
        s.api("examination/addKouyuRecall", '-', true, c -> addRecall(c, 'k'));
        s.api("examination/bishiRecall", 'L', false, ExamRoutes::writtenRecalls);
        s.api("examination/addBishiRecall", '-', true, c -> addRecall(c, 'b'));
        s.api("examination/getKouyutiIds", 'O', false, ExamRoutes::questionIds);
    }

    // ---- level test

    private static Object levelQuestions(Call c) {
        return Json.map(Json.list(c.seed.leveltest, "questions"), q -> o("id", n(q, "id"), "type", s(q, "type"),
                "class_type", s(q, "class_type"), "topic", s(q, "topic"), "material", s(q, "material"),
                "audio_url", s(q, "audio_url"), "time", n(q, "time"), "answer", s(q, "answer"),
                "option", Json.map(Json.strings(q, "option"), t -> o("option", t))));
    }

    private static String norm(String s) {
        return s.replace(",", "").replace("，", "").replaceAll("\\s+", "").toLowerCase();
    }

    /** One entry per question, each ended by "!!!!"; compared with the answer ignoring commas and spaces, or by option letter. */
    private static boolean correct(JsonObject q, String given) {
        String answer = s(q, "answer");
        if (norm(given).isEmpty()) return false;
        if (norm(given).equals(norm(answer))) return true;
        if ("多选".equals(s(q, "type"))) {
            // the picks may come in any order: each answer part must be used exactly once
            String rest = norm(given);
            for (String part : answer.split(",")) {
                int at = rest.indexOf(norm(part));
                if (norm(part).isEmpty() || at < 0) return false;
                rest = rest.substring(0, at) + rest.substring(at + norm(part).length());
            }
            return rest.isEmpty();
        }
        List<String> options = Json.strings(q, "option");
        String g = given.trim().toUpperCase();
        if (g.length() == 1 && g.charAt(0) >= 'A' && g.charAt(0) < 'A' + options.size()) {
            return norm(options.get(g.charAt(0) - 'A')).equals(norm(answer));
        }
        return false;
    }

    private static Object grade(Call c) {
        String text = c.str("useranswer");
        if (text.isEmpty()) return Call.Reply.fail(400, "请先答题");
        String[] given = c.str("useranswer").split(SEP, -1);
        List<JsonObject> qs = Json.list(c.seed.leveltest, "questions");
        Map<String, int[]> sections = new LinkedHashMap<>();
        sections.put("yufa", new int[2]);
        sections.put("yuedu", new int[2]);
        sections.put("tingli", new int[2]);
        int right = 0;
        for (int i = 0; i < qs.size(); i++) {
            String type = s(qs.get(i), "type");
            int[] sec = sections.get("阅读".equals(type) ? "yuedu" : "听力".equals(type) ? "tingli" : "yufa");
            sec[1]++;
            if (i < given.length && correct(qs.get(i), given[i])) {
                sec[0]++;
                right++;
            }
        }
        double band = 4.0 + Math.round(qs.isEmpty() ? 0 : 8.0 * right / qs.size()) * 0.5;
        Map<String, Object> result = o("acc_num", right, "scores", String.valueOf(band), "an_id", c.st.next("level"),
                "create_time", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                "ielts_level_wx", Json.s(c.seed.config.getAsJsonObject("edition"), "wx_number"), "topic_num", qs.size());
        for (Map.Entry<String, int[]> e : sections.entrySet()) {
            result.put(e.getKey(), e.getValue()[0] + "/" + e.getValue()[1] + " 正确");
        }
        c.user.level = result;
        return result;
    }

    // ---- exam places and dates

    private static LocalDate examDay(Call c, JsonObject p) {
        return c.today().plusDays(n(p, "day"));
    }

    static List<String> positionDates(Call c) {
        TreeSet<String> dates = new TreeSet<>();
        for (JsonObject p : Json.list(c.seed.exam, "positions")) dates.add(examDay(c, p).toString());
        return new ArrayList<>(dates);
    }

    private static JsonObject school(Call c, int id) {
        return Json.find(Json.list(c.seed.exam, "schools"), "school_id", id);
    }

    /** True when the school is the given one or lies inside it (city or region). */
    private static boolean inSchool(Call c, int schoolId, int filter) {
        for (int guard = 0; guard < 5 && schoolId != 0; guard++) {
            if (schoolId == filter) return true;
            schoolId = n(school(c, schoolId), "pid");
        }
        return false;
    }

    private static Object positions(Call c) {
        String date = c.str("time");
        boolean anyDate = date.isEmpty() || "全部".equals(date);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Json.list(c.seed.exam, "positions")) {
            if (!c.str("school_id").isEmpty() && !inSchool(c, n(p, "school_id"), c.num("school_id"))) continue;
            if (!anyDate && !examDay(c, p).toString().equals(date)) continue;
            list.add(p);
        }
        list.sort((a, b) -> n(a, "day") != n(b, "day") ? n(a, "day") - n(b, "day") : n(a, "ep_id") - n(b, "ep_id"));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonObject p : c.page(list)) {
            LocalDate d = examDay(c, p);
            JsonObject sc = school(c, n(p, "school_id"));
            groups.computeIfAbsent(d.toString(), k -> new ArrayList<>()).add(o("time", (int) Call.startOf(d),
                    "school_id", n(p, "school_id"), "ep_id", n(p, "ep_id"), "type", s(p, "type"),
                    "is_any", n(p, "is_any"), "pid", n(sc, "pid"), "school_name", s(sc, "name")));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) out.add(o("time", g.getKey(), "data", g.getValue()));
        return out;
    }

    /** SchoolEntity: region > city > test centre. */
    private static List<Object> schoolTree(Call c, int pid, int depth) {
        List<Object> out = new ArrayList<>();
        for (JsonObject k : Json.list(c.seed.exam, "schools")) {
            if (n(k, "pid") != pid) continue;
            Map<String, Object> m = o("name", s(k, "name"), "school_id", n(k, "school_id"), "pid", pid);
            if (depth > 1) m.put("data", schoolTree(c, n(k, "school_id"), depth - 1));
            out.add(m);
        }
        return out;
    }

    // ---- speaking topics ("parts") and recalls

    static List<JsonObject> parts(Call c) {
        return Json.list(c.seed.exam, "parts");
    }

    static JsonObject part(Call c, int id) {
        return Json.find(parts(c), "part_id", id);
    }

    private static Object partTree(Call c) {
        int type = c.num("type");
        List<Object> out = new ArrayList<>();
        for (JsonObject cat : parts(c)) {
            if (n(cat, "pid") != 0 || n(cat, "type") != type) continue;
            List<Object> topics = new ArrayList<>();
            for (JsonObject p : parts(c)) {
                if (n(p, "pid") == n(cat, "part_id")) topics.add(o("ky_title", s(p, "ky_title"), "pid", n(p, "pid"), "part_id", n(p, "part_id")));
            }
            out.add(o("ky_title", s(cat, "ky_title"), "part_id", n(cat, "part_id"), "pid", 0, "data", topics));
        }
        return out;
    }

    private static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String x : list.split(",")) if (Call.toInt(x, 0) != 0) out.add(Call.toInt(x, 0));
        return out;
    }

    private static boolean cites(State.Recall r, int partId) {
        return ids(r.f.getOrDefault("part1_id", "")).contains(partId) || ids(r.f.getOrDefault("part2_id", "")).contains(partId);
    }

    private static Object highParts(Call c) {
        int type = c.num("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject p : parts(c)) {
            if (n(p, "pid") == 0 || n(p, "type") != type) continue;
            int count = 0;
            long last = 0;
            for (State.Recall r : c.st.recalls) {
                if (r.kind == 'k' && cites(r, n(p, "part_id"))) {
                    count++;
                    last = Math.max(last, r.created);
                }
            }
            list.add(o("part_id", n(p, "part_id"), "exam_count", count, "time", (int) last, "sore", count,
                    "class_id", n(p, "pid"), "create_time", (int) c.seed.epoch, "pid", n(p, "pid"), "ky_title", s(p, "ky_title")));
        }
        list.sort((a, b) -> (Integer) b.get("exam_count") - (Integer) a.get("exam_count"));
        return c.page(list);
    }

    private static List<State.Recall> recalls(Call c, char kind, int type, String schoolFilter) {
        List<State.Recall> out = new ArrayList<>();
        for (int i = c.st.recalls.size() - 1; i >= 0; i--) {
            State.Recall r = c.st.recalls.get(i);
            if (r.kind != kind || (type != 0 && r.type != type)) continue;
            if (!schoolFilter.isEmpty() && !inSchool(c, Call.toInt(r.f.getOrDefault("school_id", ""), 0), Call.toInt(schoolFilter, -1))) continue;
            out.add(r);
        }
        return out;
    }

    private static Object speakingRecalls(Call c) {
        return Json.map(c.page(recalls(c, 'k', 0, c.str("school_id"))), r -> {
            State.User u = c.st.users.get(r.uid);
            List<Object> part1 = new ArrayList<>();
            for (int id : ids(r.f.get("part1_id"))) {
                JsonObject p = part(c, id);
                if (p != null) part1.add(o("part_id", String.valueOf(id), "part_name", s(p, "ky_title")));
            }
            List<Integer> p2 = ids(r.f.get("part2_id"));
            JsonObject part2 = p2.isEmpty() ? null : part(c, p2.get(0));
            return o("recall_id", r.id, "uid", r.uid, "username", u.username, "avatar", u.avatar,
                    "school_id", Call.toInt(r.f.get("school_id"), 0), "school_name", r.f.get("school_name"),
                    "exam_time", r.f.get("exam_time"), "exam_room", r.f.get("exam_room"), "part1", r.f.get("part1"),
                    "part2", r.f.get("part2"), "part3", r.f.get("part3"), "exam_details", r.f.get("exam_details"),
                    "part1_id", r.f.get("part1_id"), "part2_id", r.f.get("part2_id"), "part1_data", part1,
                    "part2_data", o("part_id", part2 == null ? "" : String.valueOf(p2.get(0)), "part_name", s(part2, "ky_title")),
                    "create_time", r.created);
        });
    }

    private static String joinFields(State.Recall r, String prefix, int count) {
        List<String> parts = new ArrayList<>();
        for (int i = 1; i <= count; i++) if (!r.f.get(prefix + i).isEmpty()) parts.add(r.f.get(prefix + i));
        return Json.join(parts, "\n");
    }

    /** The editors' recalls in the seed (with the exam papers' images) stay on top; then users' recalls, newest first. */
    private static Object writtenRecalls(Call c) {
        List<Object> all = new ArrayList<>();
        for (JsonObject p : Json.list(c.seed.exam, "recalls")) {
            if (n(p, "type") != c.num("type")) continue;
            all.add(o("uid", 0, "username", s(p, "username"), "school_id", n(p, "school_id"),
                    "school_name", s(school(c, n(p, "school_id")), "name"), "avatar", c.base + "files/media/image.png", "is_top", 1,
                    "exam_time", s(p, "exam_time"), "recall_id", n(p, "recall_id"), "create_time", (int) c.seed.epoch,
                    "sections", s(p, "sections"), "passages", s(p, "passages"), "tasks", s(p, "tasks"),
                    "img_section", s(p, "img_section"), "img_passage", s(p, "img_passage"), "img_task", s(p, "img_task")));
        }
        for (State.Recall r : recalls(c, 'b', c.num("type"), "")) {
            State.User u = c.st.users.get(r.uid);
            all.add(o("uid", r.uid, "username", u.username, "school_id", Call.toInt(r.f.get("school_id"), 0),
                    "school_name", r.f.get("school_name"), "avatar", u.avatar, "is_top", 0, "exam_time", r.f.get("exam_time"),
                    "recall_id", r.id, "create_time", (int) r.created, "sections", joinFields(r, "section", 4),
                    "passages", joinFields(r, "passage", 3), "tasks", joinFields(r, "task", 2),
                    "img_section", "", "img_passage", "", "img_task", ""));
        }
        return c.page(all);
    }

    private static final String[] SPEAKING_FIELDS = {"exam_time", "exam_room", "school_id", "school_name", "part1",
            "part2", "part3", "exam_details", "part1_id", "part2_id"};
    private static final String[] WRITTEN_FIELDS = {"exam_time", "school_id", "school_name", "section1", "section2",
            "section3", "section4", "passage1", "passage2", "passage3", "task1", "task2"};

    private static Object addRecall(Call c, char kind) {
        if (c.str("exam_time").isEmpty()) return Call.Reply.fail(400, "请选择考试时间");
        State.Recall r = new State.Recall();
        r.f = new HashMap<>();
        for (String k : kind == 'k' ? SPEAKING_FIELDS : WRITTEN_FIELDS) r.f.put(k, c.str(k));
        boolean empty = true;
        for (Map.Entry<String, String> e : r.f.entrySet()) {
            if (!e.getKey().startsWith("exam_") && !e.getKey().startsWith("school_") && !e.getValue().isEmpty()) empty = false;
        }
        if (empty) return Call.Reply.fail(400, "请填写回忆内容");
        r.id = c.st.next("recall");
        r.uid = c.user.uid;
        r.kind = kind;
        r.type = c.num("type");
        r.created = c.now;
        c.st.recalls.add(r);
        return new Call.Reply(200, "发布成功", null);
    }

    private static Object questionIds(Call c) {
        List<Integer> ids = ids(c.str("part_id"));
        JsonObject p = ids.isEmpty() ? null : part(c, ids.get(0));
        if (p == null || n(p, "pid") == 0) return Call.Reply.fail(400, "话题不存在");
        return SpeakingRoutes.partSummary(c, p);
    }
}
