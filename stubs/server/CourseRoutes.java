// Part of the stand-in for the app's remote API server: courses, sign-ups, live rooms and videos.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.n;
import static server.Json.o;
import static server.Json.s;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(ApiServer s) {
        s.api("course/nav", 'L', false, c -> c.seed.courses.get("nav"));
        s.api("course/openCourse", 'L', false, c -> Json.map(c.page(of(c, "gkk")), k -> relativeImage(course(c, k), k)));
        s.api("course/trainCourse", 'L', false, c -> Json.map(c.page(of(c, "xly")), k -> course(c, k)));
        s.api("Course/tuijianCourse", 'L', false, CourseRoutes::recommended);
        s.api("course/allCourse", 'L', true, CourseRoutes::mine);
        s.api("course/myCourse", 'L', true, CourseRoutes::mine);
        // Asked by the home banners before a course page, which guests may open too: a guest has 0.
        s.api("course/is_sign", 'N', false, c -> c.user != null && c.user.signups.contains(c.num("kc_id")) ? 1 : 0);
        s.api("course/addgkk", 'L', true, c -> signUp(c, "gkk"));
        s.api("course/addxly", 'L', true, c -> signUp(c, "xly"));
        s.api("course/enterLive", 'O', false, CourseRoutes::enterLive);
        s.api("course/selectClass", 'L', false, CourseRoutes::videoClasses);
        s.api("course/selectLb", 'L', false, CourseRoutes::videos);
        s.api("course/getLb", '-', false, CourseRoutes::countView);
        s.api("practice/index", 'O', false, CourseRoutes::upcoming);
    }

    private static List<JsonObject> of(Call c, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : Json.list(c.seed.courses, "courses")) if (kind.equals(s(k, "kind"))) out.add(k);
        return out;
    }

    private static long liveTime(Call c, JsonObject k) {
        return c.seed.epoch + n(k, "live") * 3600L;
    }

    private static long endTime(Call c, JsonObject k) {
        return liveTime(c, k) + n(k, "hours") * 3600L;
    }

    private static int signCount(Call c, int kcId) {
        int n = 0;
        for (State.User u : c.st.users.values()) if (u.signups.contains(kcId)) n++;
        return n;
    }

    /**
     * One course with the fields of every course entity (PublicCoures, TrainCoures(2), AllCourse, WatchLive beans).
     * img_url is a full URL; the public-class list and the live room give the path, which those screens prefix.
     */
    static Map<String, Object> course(Call c, JsonObject k) {
        int id = n(k, "kc_id");
        long live = liveTime(c, k);
        long end = endTime(c, k);
        JsonObject teacher = Json.find(Json.list(c.seed.courses, "teachers"), "teacher_id", n(k, "teacher_id"));
        int status = c.now < live ? 0 : c.now < end ? 2 : 1;
        return o("kc_id", id, "group_id", s(k, "group_id"), "label", s(k, "label"), "title", s(k, "title"),
                "img_url", c.base + s(k, "img_url"), "time", (int) c.now, "name", s(teacher, "name"),
                "introduce", s(k, "introduce"), "teacher_id", n(k, "teacher_id"), "kc_img", s(k, "kc_img"),
                "live_time", (int) live, "start_time", (int) live, "end_time", (int) end, "play_status", status,
                "is_end", c.now >= end ? 1 : 0, "sign", c.user != null && c.user.signups.contains(id) ? 1 : 0,
                "bm_num", n(k, "bm") + signCount(c, id), "tag", s(k, "tag"),
                "create_time", String.valueOf(c.seed.epoch), "updata_time", (int) c.seed.epoch);
    }

    private static Map<String, Object> relativeImage(Map<String, Object> m, JsonObject k) {
        m.put("img_url", s(k, "img_url"));
        return m;
    }

    private static Object recommended(Call c) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject k : of(c, "gkk")) if (endTime(c, k) > c.now) open.add(k);
        open.sort((a, b) -> Long.compare(liveTime(c, a), liveTime(c, b)));
        return Json.map(c.page(open), k -> course(c, k));
    }

    private static Object mine(Call c) {
        List<Object> groups = new ArrayList<>();
        String[][] kinds = {{"2", "gkk", "公开课"}, {"3", "xly", "训练营"}};
        for (String[] kind : kinds) {
            List<Object> list = new ArrayList<>();
            for (JsonObject k : of(c, kind[1])) if (c.user.signups.contains(n(k, "kc_id"))) list.add(course(c, k));
            groups.add(o("cid", Integer.parseInt(kind[0]), "cname", kind[2], "datalist", list));
        }
        return groups;
    }

    private static Object signUp(Call c, String kind) {
        JsonObject k = Json.find(of(c, kind), "kc_id", c.num("kc_id"));
        if (k == null) return Call.Reply.fail(400, "课程不存在");
        if (!c.user.signups.add(n(k, "kc_id"))) return Call.Reply.fail(400, "已报名");
        return new Call.Reply(200, "报名成功", new ArrayList<>());
    }

    private static Object enterLive(Call c) {
        JsonObject k = Json.find(Json.list(c.seed.courses, "courses"), "kc_id", c.num("kc_id"));
        if (k == null) return Call.Reply.fail(400, "课程不存在");
        Map<String, Object> m = relativeImage(course(c, k), k);
        m.put("rtmpurl", s(k, "video_url"));
        m.put("gkk", Json.map(of(c, "gkk"), x -> course(c, x)));
        m.put("xly", Json.map(of(c, "xly"), x -> course(c, x)));
        return m;
    }

    private static Object videoClasses(Call c) {
        List<Object> out = new ArrayList<>();
        for (JsonObject k : Json.list(c.seed.courses, "video_classes")) {
            if (n(k, "pid") == 0) out.add(o("class_id", n(k, "class_id"), "class_name", s(k, "class_name")));
        }
        return out;
    }

    private static Object videos(Call c) {
        int parent = c.num("class_id");
        List<Object> out = new ArrayList<>();
        for (JsonObject k : Json.list(c.seed.courses, "video_classes")) {
            if (n(k, "pid") != parent || parent == 0) continue;
            List<Object> videos = new ArrayList<>();
            for (JsonObject v : Json.list(c.seed.courses, "videos")) {
                if (n(v, "class_id") != n(k, "class_id")) continue;
                videos.add(o("lb_id", n(v, "lb_id"), "lb_name", s(v, "lb_name"), "img_url", s(v, "img_url"),
                        "url", s(v, "url"), "num", c.st.videoViews.getOrDefault(n(v, "lb_id"), 0),
                        "describe", s(v, "describe")));
            }
            out.add(o("class_id", n(k, "class_id"), "class_name", s(k, "class_name"), "video", videos));
        }
        return out;
    }

    private static Object countView(Call c) {
        int id = c.num("lb_id");
        if (Json.find(Json.list(c.seed.courses, "videos"), "lb_id", id) == null) return Call.Reply.fail(400, "视频不存在");
        c.st.videoViews.merge(id, 1, Integer::sum);
        return null;
    }

    /** PracticeEntity: courses that have not ended yet, soonest first, with their lesson video. */
    private static Object upcoming(Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject k : Json.list(c.seed.courses, "courses")) if (endTime(c, k) > c.now) all.add(k);
        all.sort((a, b) -> Long.compare(liveTime(c, a), liveTime(c, b)));
        return o("lb", Json.map(all, k -> {
            Map<String, Object> m = course(c, k);
            m.put("is_new", liveTime(c, k) > c.now ? 1 : 0);
            m.put("url", s(k, "video_url"));
            return m;
        }));
    }
}
