// Part of the stand-in for the app's remote API server: speaking practice, answers, ratings, corrections, coupons.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.n;
import static server.Json.o;
import static server.Json.s;

/**
 * Registers the speaking endpoints and keeps recordings in the shared State's audio list, where
 * kind 1 is an answer to a speaking question (ref holds its ti_id) and kind 2 a correction
 * submission (ref holds its correct_id). addAudio checks that the referenced question or topic
 * exists. For a submission it spends a free correction if one is left, or else the first usable,
 * unexpired coupon, and it then stores the recording under the next "audio" id. Most list
 * endpoints walk the audio list from its end, so the most recently added entries come first, and
 * then filter them and pass them through c.page. Correction topics come from the seed with a "day"
 * offset from today, and only those at day 0 or earlier are served. Each user may rate a recording
 * once, which stores four scores under that user's uid. grade, reached through POST /dev/grade,
 * sets the fraction and assessment of a submission.
 */
final class SpeakingRoutes {

    private SpeakingRoutes() {
    }

    static void register(ApiServer s) {
        s.api("practice/kouyuList", 'L', false, SpeakingRoutes::partList);
        s.api("practice/kouyuTopic", 'O', false, SpeakingRoutes::topic);
        s.api("practice/addAudio", '-', true, SpeakingRoutes::addAudio);
        s.api("practice/allAudio", 'L', true, c -> answers(c, a -> a.uid == c.user.uid, false));
        s.api("practice/newAudio", 'L', false, c -> answers(c, a -> a.isShow == 1 || a.uid == c.uid(), false));
        s.api("practice/cattleAudio", 'L', false, c -> answers(c, a -> a.isShow == 1 && inWindow(c, a), true));
        s.api("practice/praiseAudio", 'O', true, SpeakingRoutes::rate);
        s.api("practice/addPlayAudioNum", 'O', false, SpeakingRoutes::play);
        s.api("user/myAudio", 'L', true, SpeakingRoutes::myAudio);
        s.api("practice/todayCorrect", 'O', true, SpeakingRoutes::todayCorrect);
        s.api("practice/correctAudio", 'L', false, SpeakingRoutes::submissions);
        s.api("practice/allCorrect", 'L', false, SpeakingRoutes::allCorrect);
        s.api("user/myCoupons", 'L', true, SpeakingRoutes::coupons);
    }

    private interface Filter {
        boolean keep(State.Audio a);
    }

    private static List<JsonObject> questions(Call c, int partId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : Json.list(c.seed.speaking, "questions")) if (partId == 0 || n(q, "part_id") == partId) out.add(q);
        return out;
    }

    private static JsonObject question(Call c, int tiId) {
        return Json.find(questions(c, 0), "ti_id", tiId);
    }

    private static int answered(Call c, List<JsonObject> qs) {
        int n = 0;
        if (c.user == null) return 0;
        for (JsonObject q : qs) {
            for (State.Audio a : c.st.audios) {
                if (a.kind == 1 && a.uid == c.user.uid && a.ref == n(q, "ti_id")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /** A topic with its questions: GetTiIdEntity.DataBean and PrecticeKyEntity.DataBean. */
    static Map<String, Object> partSummary(Call c, JsonObject p) {
        List<JsonObject> qs = questions(c, n(p, "part_id"));
        List<String> ids = new ArrayList<>();
        for (JsonObject q : qs) ids.add(s(q, "ti_id"));
        int mine = answered(c, qs);
        return o("num", qs.size(), "my_num", mine, "ti_ids", Json.join(ids, ","),
                "ti_title", qs.isEmpty() ? "" : s(qs.get(0), "ti_title"), "ky_title", s(p, "ky_title"),
                "time", s(p, "time"), "type1", n(p, "type"), "is_new", n(p, "is_new"), "is_read", mine > 0 ? 1 : 0,
                "part_id", n(p, "part_id"), "pid", n(p, "pid"));
    }

    /** type1 1 = Part 1, 2 = Part 2&3; type2 = the tab, i.e. the topic category's "tab": 1-4 in Part 1, 5-8 in Part 2&3 (empty = all). */
    private static Object partList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : ExamRoutes.parts(c)) {
            if (n(p, "pid") == 0 || n(p, "type") != c.num("type1")) continue;
            if (c.num("type2") != 0 && n(ExamRoutes.part(c, n(p, "pid")), "tab") != c.num("type2")) continue;
            list.add(p);
        }
        return Json.map(c.page(list), p -> partSummary(c, p));
    }

    private static String partLabel(Call c, JsonObject q) {
        JsonObject p = ExamRoutes.part(c, n(q, "part_id"));
        return n(p, "type") == 1 ? "Part 1" : "Part 2&3";
    }

    private static Object topic(Call c) {
        JsonObject q = question(c, c.num("ti_id"));
        if (q == null) return Call.Reply.fail(400, "题目不存在");
        State.Audio mine = null;
        for (State.Audio a : c.st.audios) if (a.kind == 1 && a.ref == n(q, "ti_id") && a.uid == c.uid()) mine = a;
        Map<String, Object> my = mine == null
                ? o("audio_id", "", "audio_time", 0, "audio_url", "", "username", "", "avatar", "", "play_num", 0,
                "praise_num", 0, "praise_sign", 0, "create_time", 0)
                : answer(c, mine);
        return o("ti_id", n(q, "ti_id"), "ti_title", s(q, "ti_title"), "audio_time", Media.AUDIO_SECONDS,
                "audio_url", c.base + "files/media/audio.wav", "web_url", c.base + "page/ti?id=" + n(q, "ti_id"),
                "wx_number", Json.s(c.seed.config.getAsJsonObject("edition"), "wx_number"), "myaudio", my);
    }

    /** MouthAnswerListEntity.DataBean (also KyDetailedEntity.MyaudioBean). */
    private static Map<String, Object> answer(Call c, State.Audio a) {
        State.User u = c.st.users.get(a.uid);
        return o("audio_id", a.id, "uid", a.uid, "username", u.username, "avatar", u.avatar, "audio_url", a.url,
                "audio_time", a.secs, "play_num", a.plays, "praise_num", a.ratings.size(),
                "praise_sign", a.ratings.containsKey(c.uid()) ? 1 : 0, "is_show", a.isShow, "create_time", a.created);
    }

    private static Object addAudio(Call c) {
        int type = c.num("type") == 2 ? 2 : 1;
        int ref = c.num("ti_id");
        if (type == 1 && question(c, ref) == null) return Call.Reply.fail(400, "题目不存在");
        if (type == 2 && correction(c, ref) == null) return Call.Reply.fail(400, "批改题目不存在");
        if (c.str("audio_url").isEmpty()) return Call.Reply.fail(400, "请先录音");
        State.User u = c.user;
        if (type == 2) {
            if (u.correctNum > 0) {
                u.correctNum--;
            } else {
                State.Coupon coupon = null;
                for (State.Coupon k : u.coupons) if (k.state == 1 && k.end >= c.now && coupon == null) coupon = k;
                if (coupon == null) return Call.Reply.fail(400, "批改次数不足");
                coupon.state = 2;
            }
        }
        State.Audio a = new State.Audio();
        a.id = c.st.next("audio");
        a.uid = u.uid;
        a.kind = type;
        a.ref = ref;
        a.url = c.str("audio_url");
        a.secs = c.num("audio_time");
        a.isShow = c.num("is_show") == 1 ? 1 : 2;
        a.created = c.now;
        c.st.audios.add(a);
        return new Call.Reply(200, "发布成功", null);
    }

    /** user/selectInfo's correct_num: what addAudio still accepts, free corrections and usable coupons (0: the app offers coupons). */
    static int correctionsLeft(Call c, State.User u) {
        int n = u.correctNum;
        for (State.Coupon k : u.coupons) if (k.state == 1 && k.end >= c.now) n++;
        return n;
    }

    private static boolean inWindow(Call c, State.Audio a) {
        String w = c.str("type");
        LocalDate day = Call.day(a.created);
        LocalDate today = c.today();
        switch (w) {
            case "1":
                return day.equals(today);
            case "2":
                return day.equals(today.minusDays(1));
            case "8":
                return day.isAfter(today.minusDays(7));
            case "31":
                return day.isAfter(today.minusDays(30));
            default:
                return true;
        }
    }

    /** Speaking answers to ti_id, newest first, or by praises when byPraise. */
    private static Object answers(Call c, Filter filter, boolean byPraise) {
        int ti = c.num("ti_id");
        List<State.Audio> list = new ArrayList<>();
        for (int i = c.st.audios.size() - 1; i >= 0; i--) {
            State.Audio a = c.st.audios.get(i);
            if (a.kind == 1 && a.ref == ti && filter.keep(a)) list.add(a);
        }
        if (byPraise) list.sort((a, b) -> b.ratings.size() - a.ratings.size());
        return Json.map(c.page(list), a -> answer(c, a));
    }

    private static Object rate(Call c) {
        State.Audio a = c.st.audio(c.num("audio_id"));
        if (a == null) return Call.Reply.fail(400, "录音不存在");
        if (a.ratings.containsKey(c.user.uid)) return Call.Reply.fail(400, "已经评价过了");
        a.ratings.put(c.user.uid, new int[]{c.num("fluent_num"), c.num("voca_num"), c.num("grammar_num"), c.num("pronun_num")});
        return new Call.Reply(200, "评价成功", o("praise_count", a.ratings.size()));
    }

    private static Object play(Call c) {
        State.Audio a = c.st.audio(c.num("audio_id"));
        if (a == null) return Call.Reply.fail(400, "录音不存在");
        a.plays++;
        return o("praise_count", a.plays);
    }

    private static Object myAudio(Call c) {
        List<State.Audio> list = new ArrayList<>();
        for (int i = c.st.audios.size() - 1; i >= 0; i--) {
            State.Audio a = c.st.audios.get(i);
            if (a.kind == 1 && a.uid == c.user.uid) list.add(a);
        }
        return Json.map(c.page(list), a -> {
            JsonObject q = question(c, a.ref);
            return o("audio_id", a.id, "ti_id", a.ref, "ti_title", s(q, "ti_title"), "class_type", partLabel(c, q),
                    "audio_url", a.url, "audio_time", a.secs, "praise_num", a.ratings.size(), "play_num", a.plays,
                    "create_time", a.created);
        });
    }

    // ---- corrections (a daily topic; submissions are graded through POST /dev/grade)

    private static LocalDate topicDay(Call c, JsonObject t) {
        return c.today().plusDays(n(t, "day"));
    }

    /** Topics dated today or earlier, newest first. */
    private static List<JsonObject> topics(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Json.list(c.seed.speaking, "corrections")) if (n(t, "day") <= 0) out.add(t);
        out.sort((a, b) -> n(b, "day") - n(a, "day"));
        return out;
    }

    private static JsonObject correction(Call c, int id) {
        return Json.find(topics(c), "correct_id", id);
    }

    /** The topic named by correct_id, else today's (or the latest past one). */
    private static JsonObject currentTopic(Call c) {
        if (!c.str("correct_id").isEmpty()) return correction(c, c.num("correct_id"));
        List<JsonObject> all = topics(c);
        return all.isEmpty() ? null : all.get(0);
    }

    private static Map<String, Object> submission(Call c, State.Audio a) {
        State.User u = c.st.users.get(a.uid);
        return o("audio_id", a.id, "audio_time", a.secs, "audio_url", a.url, "avatar", u.avatar,
                "correct_assess", a.assess, "correct_fraction", a.fraction, "type", a.graded ? 2 : 1, "username", u.username);
    }

    private static Object todayCorrect(Call c) {
        JsonObject t = currentTopic(c);
        if (t == null) return Call.Reply.fail(400, "批改题目不存在");
        List<Object> mine = new ArrayList<>();
        for (State.Audio a : c.st.audios) {
            if (a.kind == 2 && a.ref == n(t, "correct_id") && a.uid == c.user.uid) mine.add(submission(c, a));
        }
        return o("correct_content", s(t, "content"), "correct_id", n(t, "correct_id"), "correct_title", s(t, "title"),
                "share_url", c.base + "index/index/correctsShare?id=" + n(t, "correct_id"), "source", s(t, "source"),
                "myaudio", mine);
    }

    private static Object submissions(Call c) {
        JsonObject t = currentTopic(c);
        if (t == null) return new ArrayList<>();
        List<State.Audio> list = new ArrayList<>();
        for (int i = c.st.audios.size() - 1; i >= 0; i--) {
            State.Audio a = c.st.audios.get(i);
            if (a.kind == 2 && a.ref == n(t, "correct_id") && (a.isShow == 1 || a.uid == c.uid())) list.add(a);
        }
        return Json.map(c.page(list), a -> submission(c, a));
    }

    private static int submitters(Call c, int correctId, int onlyUid) {
        List<Integer> uids = new ArrayList<>();
        for (State.Audio a : c.st.audios) {
            if (a.kind == 2 && a.ref == correctId && !uids.contains(a.uid) && (onlyUid == 0 || a.uid == onlyUid)) uids.add(a.uid);
        }
        return uids.size();
    }

    /** type 1: every topic to date; type 2: the topics the caller submitted to. */
    private static Object allCorrect(Call c) {
        boolean mine = "2".equals(c.str("type"));
        if (mine && c.user == null) return Call.Reply.fail(401, "请先登录");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : topics(c)) if (!mine || submitters(c, n(t, "correct_id"), c.user.uid) > 0) list.add(t);
        return Json.map(c.page(list), t -> o("correct_content", s(t, "content"), "correct_id", n(t, "correct_id"),
                "correct_title", s(t, "title"), "number", submitters(c, n(t, "correct_id"), 0), "source", s(t, "source"),
                "time", Call.startOf(topicDay(c, t))));
    }

    /** state 1 usable, 2 used, 3 expired. */
    private static Object coupons(Call c) {
        return Json.map(c.page(c.user.coupons), k -> o("coupon_id", k.id, "title", k.title, "start_time", k.start,
                "end_time", k.end, "state", k.state == 1 && k.end < c.now ? 3 : k.state));
    }

    /** POST /dev/grade: completes a pending correction (audio_id, correct_fraction, correct_assess). */
    static Call.Reply grade(ApiServer srv, Map<String, String> f) {
        State.Audio a = srv.state.audio(Call.toInt(f.getOrDefault("audio_id", ""), 0));
        if (a == null || a.kind != 2) return Call.Reply.fail(400, "批改记录不存在");
        a.graded = true;
        a.fraction = Call.toInt(f.getOrDefault("correct_fraction", ""), 0);
        a.assess = f.getOrDefault("correct_assess", "");
        return new Call.Reply(200, "批改完成", o("audio_id", a.id, "type", 2, "correct_fraction", a.fraction,
                "correct_assess", a.assess));
    }
}
