// Part of the stand-in for the app's remote API server: reading, listening, writing and follow-reading material.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Json.n;
import static server.Json.o;
import static server.Json.s;

/**
 * Registers the reading, listening, writing and follow-reading endpoints with ApiServer and
 * answers them from the seed's "practice" and "words" data. Sections and essays carry URLs built
 * from c.base that point at the files/ and page/ routes. entry and allEssays are shared with
 * Pages: entry is the word lookup that lookup also uses, and allEssays copies each essay and adds
 * its class's class_id. The follow-reading item is picked by today's epoch day modulo the item
 * count, so the same item is served all day.
 */
final class PracticeRoutes {

    private PracticeRoutes() {
    }

    static void register(ApiServer s) {
        s.api("Practice/yueduList", 'L', false, c -> books(c, "reading"));
        s.api("Practice/yuedutiList", 'L', false, c -> tests(c, "reading"));
        s.api("Practice/tingliList", 'L', false, c -> books(c, "listening"));
        s.api("Practice/tinglitiList", 'L', false, c -> tests(c, "listening"));
        s.api("Practice/xiezuoClass", 'L', false, PracticeRoutes::writingClasses);
        s.api("Practice/xiezuoList", 'L', false, PracticeRoutes::essays);
        s.api("practice/getFollowUp", 'O', false, PracticeRoutes::followUp);
    }

    private static Object books(Call c, String kind) {
        return Json.map(Json.list(c.seed.practice, kind), b -> o("title", s(b, "title"), "class_id", n(b, "class_id")));
    }

    /** The tests of a book (or the one test named by class_id), each with its sections ("class"). */
    private static Object tests(Call c, String kind) {
        int id = c.num("class_id");
        List<Object> out = new ArrayList<>();
        for (JsonObject b : Json.list(c.seed.practice, kind)) {
            for (JsonObject t : Json.list(b, "tests")) {
                if (n(b, "class_id") != id && n(t, "class_id") != id) continue;
                out.add(o("title", s(t, "title"), "class_id", n(t, "class_id"),
                        "class", Json.map(Json.list(t, "sections"), sec -> section(c, sec))));
            }
        }
        return out;
    }

    /** Every section that has a file (listening), as object keys in the beiqingapp bucket. */
    static List<String> sectionFiles(Seed seed) {
        List<String> out = new ArrayList<>();
        for (JsonObject b : Json.list(seed.practice, "listening")) {
            for (JsonObject t : Json.list(b, "tests")) {
                for (JsonObject sec : Json.list(t, "sections")) if (!s(sec, "file").isEmpty()) out.add(s(sec, "file"));
            }
        }
        return out;
    }

    /** ReadList2Entity / HearingList2Entity ClassBean. No endpoint records progress, so exer_num/my_count stay 0. */
    private static Map<String, Object> section(Call c, JsonObject sec) {
        String audio = s(sec, "file").isEmpty() ? "" : c.base + "files/beiqingapp/" + s(sec, "file");
        int id = n(sec, "class_id");
        return o("audio_url", audio, "class_id", id, "exer_noun", "0%", "exer_num", 0, "my_count", 0,
                "file_path", s(sec, "file"), "title", s(sec, "title"), "topic_count", n(sec, "topic_count"),
                "data", o("audio_time", audio.isEmpty() ? 0 : Media.AUDIO_SECONDS, "audio_url", audio, "class_id", id,
                        "web_url", c.base + "page/question?class_id=" + id, "title", s(sec, "title"),
                        "original_title", s(sec, "original_title"), "original_text", Json.lines(sec, true)));
    }

    private static Object writingClasses(Call c) {
        return Json.map(Json.list(c.seed.practice, "writing"), g -> o("title", s(g, "title"), "class_id", n(g, "class_id"),
                "is_read", 0, "class", Json.map(Json.list(g, "classes"), k -> o("title", s(k, "title"),
                        "class_id", n(k, "class_id"), "is_read", 0))));
    }

    static List<JsonObject> allEssays(Seed seed) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Json.list(seed.practice, "writing")) {
            for (JsonObject k : Json.list(g, "classes")) {
                for (JsonObject e : Json.list(k, "essays")) {
                    JsonObject copy = e.deepCopy();
                    copy.addProperty("class_id", n(k, "class_id"));
                    out.add(copy);
                }
            }
        }
        return out;
    }

    private static Object essays(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : allEssays(c.seed)) if (n(e, "class_id") == c.num("class_id")) list.add(e);
        return Json.map(c.page(list), e -> o("title", s(e, "title"), "url", c.base + "page/essay?id=" + n(e, "id"),
                "is_read", 0, "class_id", n(e, "class_id"), "is_img", n(e, "img"),
                "img_url", n(e, "img") == 1 ? c.base + "files/media/image.png" : ""));
    }

    /** A word of the word bank or of the texts' glossary, looked up as typed, lower-cased, then without a plural "s"; or null. */
    static JsonObject entry(Seed seed, String word) {
        String w = word.trim().toLowerCase().replaceAll("^'+|'+$", "");
        List<JsonObject> all = Json.list(seed.words, "words");
        all.addAll(Json.list(seed.practice, "glossary"));
        for (String form : new String[]{w, w.endsWith("s") ? w.substring(0, w.length() - 1) : w}) {
            for (JsonObject e : all) if (s(e, "title").equalsIgnoreCase(form)) return e;
        }
        return null;
    }

    /** The Youdao Translate fields (TranslateHelper reads them into its Translate); no "translations" when the word is unknown. */
    static Object lookup(Call c) {
        JsonObject e = entry(c.seed, c.str("q"));
        if (e == null) return o("query", c.str("q"));
        String audio = c.base + "files/media/audio.wav";
        return o("query", c.str("q"), "translations", Collections.singletonList(s(e, "translate").replaceFirst("^[a-z]+\\.\\s*", "")),
                "explains", Collections.singletonList(s(e, "translate")), "ukPhonetic", s(e, "uk"), "usPhonetic", s(e, "us"),
                "speakUrl", audio, "ukSpeakUrl", audio, "usSpeakUrl", audio, "dictWebUrl", c.base + "page/dict?q=" + s(e, "title"));
    }

    /** The follow-reading item of the day. */
    private static Object followUp(Call c) {
        List<JsonObject> items = Json.list(c.seed.practice, "followup");
        if (items.isEmpty()) return Call.Reply.fail(400, "暂无跟读内容");
        JsonObject f = items.get((int) (c.today().toEpochDay() % items.size()));
        return o("class_id", n(f, "class_id"), "title", s(f, "title"), "audio_time", Media.AUDIO_SECONDS,
                "audio_url", c.base + "files/media/audio.wav", "original_text", Json.lines(f, false));
    }
}
