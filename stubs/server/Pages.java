// Part of the stand-in for the app's remote API server: the small HTML pages the app opens in a WebView.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

import static server.Json.n;
import static server.Json.s;

/**
 * Builds the small HTML pages the app opens by path. Paths under /index/index/ give the
 * correction-share page or a course page (gkk, xly, gkk2, xly2). Any other last path segment named
 * in the config's "pages" object gives a fixed text page. Otherwise that segment selects a word,
 * dictionary, essay, reading or listening question, speaking-question or forum-post page. Each
 * page builder looks its item up in the seed data or in the shared State through a Call, and
 * returns null when nothing matches, so render gives null for an unknown page. Every page goes
 * through page(), which escapes the title and wraps the body in one HTML document.
 */
final class Pages {

    private Pages() {
    }

    /** The page for a lower-cased path, or null when there is none. */
    static String render(ApiServer srv, String path, Map<String, String> q) {
        Call c = new Call(srv, q, null);
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/index/index/")) {
            if (name.equals("correctsshare")) return correctionShare(c, q);
            return name.matches("(gkk|xly)2?") ? course(c, name) : null;
        }
        JsonObject fixed = c.seed.config.getAsJsonObject("pages").getAsJsonObject(name);
        // the permissions page links to the system settings, which the app opens for a "set_up" link
        String settings = name.equals("power") ? "<p><a href=\"" + c.base + "page/set_up\">去设置</a></p>" : "";
        if (fixed != null) return page(s(fixed, "title"), "<p>" + esc(s(fixed, "body")).replace("\n", "</p><p>") + "</p>" + settings
                + (name.equals("jingpin") ? copyLink(Json.s(c.seed.config.getAsJsonObject("edition").getAsJsonObject("jingpin"), "wx_number")) : ""));
        switch (name) {
            case "word":
                return word(c, c.num("id"));
            case "dict":
                return dict(c, PracticeRoutes.entry(c.seed, c.str("q")));
            case "essay":
                return essay(c, c.num("id"));
            case "question":
                return question(c, c.num("class_id"));
            case "ti":
                return speakingQuestion(c, c.num("id"));
            case "post":
                return post(c, c.num("id"));
            default:
                return null;
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.6;color:#222}"
                + "h1{font-size:20px}.muted{color:#777}</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String word(Call c, int id) {
        return dict(c, Json.find(Json.list(c.seed.words, "words"), "word_id", id));
    }

    private static String dict(Call c, JsonObject w) {
        if (w == null) return null;
        return page(s(w, "title"), "<p class=\"muted\">英 /" + esc(s(w, "uk")) + "/ &nbsp; 美 /" + esc(s(w, "us")) + "/</p><p>"
                + esc(s(w, "translate")) + "</p><audio controls src=\"" + c.base + "files/media/audio.wav\"></audio>");
    }

    private static String essay(Call c, int id) {
        for (JsonObject e : PracticeRoutes.allEssays(c.seed)) {
            if (n(e, "id") != id) continue;
            String img = n(e, "img") == 1 ? "<p><img src=\"" + c.base + "files/media/image.png\" width=\"200\"></p>" : "";
            return page(s(e, "title"), img + "<p>" + esc(s(e, "text")).replace("\n", "</p><p>") + "</p>");
        }
        return null;
    }

    private static String question(Call c, int classId) {
        for (String kind : new String[]{"reading", "listening"}) {
            for (JsonObject b : Json.list(c.seed.practice, kind)) {
                for (JsonObject t : Json.list(b, "tests")) {
                    JsonObject sec = Json.find(Json.list(t, "sections"), "class_id", classId);
                    if (sec == null) continue;
                    StringBuilder body = new StringBuilder("<p class=\"muted\">" + esc(s(sec, "original_title")) + "</p><ol>");
                    for (Object line : Json.lines(sec, true)) {
                        body.append("<li>").append(esc(String.valueOf(((Map<?, ?>) line).get("sections")))).append("</li>");
                    }
                    return page(s(t, "title") + " " + s(sec, "title"), body + "</ol><p class=\"muted\">共 "
                            + n(sec, "topic_count") + " 题</p>");
                }
            }
        }
        return null;
    }

    private static String speakingQuestion(Call c, int id) {
        JsonObject q = Json.find(Json.list(c.seed.speaking, "questions"), "ti_id", id);
        if (q == null) return null;
        JsonObject p = ExamRoutes.part(c, n(q, "part_id"));
        return page(s(p, "ky_title"), "<p>" + esc(s(q, "ti_title")) + "</p><p class=\"muted\">" + esc(s(q, "tip")) + "</p>");
    }

    private static String post(Call c, int id) {
        State.Post p = c.st.post(id);
        if (p == null) return page("帖子不存在", "<p>该帖子已被删除</p>");
        StringBuilder imgs = new StringBuilder();
        for (Map<String, Object> img : p.imgs) imgs.append("<p><img src=\"").append(esc(String.valueOf(img.get("url")))).append("\" width=\"240\"></p>");
        return page(p.title, "<p class=\"muted\">" + esc(c.st.users.get(p.uid).username) + "</p><p>" + esc(p.content) + "</p>" + imgs);
    }

    /** gkk/xly: course details before sign-up; gkk2/xly2: the same after sign-up, with the group to join. */
    private static String course(Call c, String name) {
        JsonObject k = Json.find(Json.list(c.seed.courses, "courses"), "kc_id", c.num("kc_id"));
        if (k == null || !name.startsWith(s(k, "kind"))) return null;
        Map<String, Object> m = CourseRoutes.course(c, k);
        String wx = Json.s(c.seed.config.getAsJsonObject("edition"), "wx_number");
        String after = name.endsWith("2") ? "<p><b>报名成功</b>，请添加微信 " + esc(wx) + " 进入学习群。</p>" + copyLink(wx) : "";
        return page(s(k, "title"), "<p><img src=\"" + c.base + s(k, "img_url") + "\" width=\"240\"></p><p class=\"muted\">"
                + esc(String.valueOf(m.get("name"))) + " · " + esc(s(k, "label")) + " · 已报名 " + m.get("bm_num") + " 人</p><p>"
                + esc(s(k, "introduce")) + "</p>" + after);
    }

    /** The link the app's course pages catch ("type=copy", the number after "wx="): copies it and opens WeChat. */
    private static String copyLink(String wx) {
        return "<p><a href=\"?type=copy&wx=" + esc(wx) + "\">复制微信号</a></p>";
    }

    /** correctsShare?id=&lt;correct_id&gt; (or a bare "?&lt;uid&gt;" from the app): a correction topic. */
    private static String correctionShare(Call c, Map<String, String> q) {
        JsonObject t = null;
        for (JsonObject x : Json.list(c.seed.speaking, "corrections")) {
            if (n(x, "day") <= 0 && (q.containsKey("id") ? n(x, "correct_id") == c.num("id") : t == null || n(x, "day") > n(t, "day"))) t = x;
        }
        if (t == null) return null;
        // the app's web page turns a "type=share" link into its share popup
        return page(s(t, "title"), "<p class=\"muted\">" + esc(s(t, "source")) + "</p><p>" + esc(s(t, "content")) + "</p>"
                + "<p><a href=\"" + c.base + "index/index/correctsShare?type=share\">分享给好友，领取批改券</a></p>");
    }
}
