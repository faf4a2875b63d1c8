// Part of the stand-in for the app's remote API server: vocabulary books, words, new-word book, synonyms.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.n;
import static server.Json.o;
import static server.Json.s;

final class WordRoutes {

    private WordRoutes() {
    }

    static void register(ApiServer s) {
        s.api("Index/vocabularyList", 'L', false, WordRoutes::books);
        // one path, three shapes: type 2 -> SynonymEntity object, 3/4 -> groups with classes, else a flat list
        s.api("Index/vocabularyClassList", 'L', false, WordRoutes::classList);
        s.api("Index/wordData", 'L', false, c -> Json.map(wordsUnder(c, c.num("class_id")), w -> word(c, w)));
        s.api("Index/practiceEnd", '-', true, WordRoutes::practiceEnd);
        s.api("Practice/addNewWord", '-', true, WordRoutes::addNewWord);
        s.api("Index/synonymColl", '-', true, WordRoutes::synonymColl);
        s.api("user/myNewWords", 'O', true, WordRoutes::myNewWords);
        s.api("user/mySynonymCollection", 'O', true, WordRoutes::mySynonyms);
    }

    private static List<JsonObject> classes(Call c) {
        return Json.list(c.seed.words, "classes");
    }

    private static JsonObject book(Call c, int type) {
        return Json.find(Json.list(c.seed.words, "books"), "type", type);
    }

    private static List<JsonObject> children(Call c, int pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : classes(c)) if (n(k, "pid") == pid) out.add(k);
        return out;
    }

    /** The book type a class belongs to (books are the roots of the class tree, keyed by class_id). */
    private static int typeOf(Call c, int classId) {
        for (int guard = 0; guard < 10; guard++) {
            for (JsonObject b : Json.list(c.seed.words, "books")) if (n(b, "class_id") == classId) return n(b, "type");
            JsonObject k = Json.find(classes(c), "class_id", classId);
            if (k == null) return 0;
            classId = n(k, "pid");
        }
        return 0;
    }

    private static boolean under(Call c, int classId, int ancestor) {
        for (int guard = 0; guard < 10 && classId != 0; guard++) {
            if (classId == ancestor) return true;
            JsonObject k = Json.find(classes(c), "class_id", classId);
            classId = k == null ? 0 : n(k, "pid");
        }
        return false;
    }

    static List<JsonObject> wordsUnder(Call c, int classId) {
        List<JsonObject> out = new ArrayList<>();
        if (classId == 0) return out;
        for (JsonObject w : Json.list(c.seed.words, "words")) if (under(c, n(w, "class_id"), classId)) out.add(w);
        return out;
    }

    private static int known(Call c, List<JsonObject> words) {
        int k = 0;
        if (c.user != null) for (JsonObject w : words) if (c.user.wordMarks.getOrDefault(n(w, "word_id"), 0) == 1) k++;
        return k;
    }

    private static int isKnow(Call c, JsonObject w) {
        return c.user == null ? 0 : c.user.wordMarks.getOrDefault(n(w, "word_id"), 0);
    }

    /** WordDataEntity.DataBean. */
    static Map<String, Object> word(Call c, JsonObject w) {
        String audio = c.base + "files/media/audio.wav";
        return o("title", s(w, "title"), "class_id", n(w, "class_id"), "us_phonetic", s(w, "us"),
                "uk_phonetic", s(w, "uk"), "translate", s(w, "translate"), "us_speech", audio, "uk_speech", audio,
                "is_know", isKnow(c, w), "url", c.base + "page/word?id=" + n(w, "word_id"), "value", "", "values", "",
                "word_id", n(w, "word_id"), "key", "", "keys", "", "type", typeOf(c, n(w, "class_id")));
    }

    /** A class counts as practised once a round of it, or of a class under it, has ended. */
    private static boolean done(Call c, int id) {
        if (c.user != null) for (int k : c.user.classDone.keySet()) if (under(c, k, id)) return true;
        return false;
    }

    /** WordClassEntity.DataBean / PracticeWordEntity beans. */
    private static Map<String, Object> klass(Call c, JsonObject k) {
        int id = n(k, "class_id");
        List<JsonObject> words = wordsUnder(c, id);
        return o("class_id", id, "is_done", done(c, id) ? 1 : 0,
                "know_number", known(c, words), "title", s(k, "title"), "total_number", words.size(), "type", typeOf(c, id));
    }

    /** SynonymEntity.DataBeanX; no "id": the list screen marks its page-header rows by an id other than -1. */
    private static Map<String, Object> synonym(Call c, JsonObject k) {
        int id = n(k, "class_id");
        List<JsonObject> words = wordsUnder(c, id);
        List<String> titles = new ArrayList<>();
        for (JsonObject w : words) titles.add(s(w, "title"));
        Map<String, Object> m = klass(c, k);
        m.put("is_done", c.user != null && c.user.synonyms.contains(id) ? 1 : 2);
        m.put("words", Json.join(titles, " / "));
        m.put("show", true);
        m.put("data", Json.map(words, w -> o("is_know", isKnow(c, w), "key", "", "title", s(w, "title"),
                "translate", s(w, "translate"), "word_id", n(w, "word_id"), "value", "")));
        return m;
    }

    private static Object books(Call c) {
        return Json.map(Json.list(c.seed.words, "books"), b -> {
            List<JsonObject> words = wordsUnder(c, n(b, "class_id"));
            return o("title", s(b, "title"), "describe", s(b, "describe"), "img_url", s(b, "img_url"),
                    "total_number", words.size(), "know_number", known(c, words), "type", n(b, "type"),
                    "top_cihuishuliang", s(b, "top_cihuishuliang"), "class_id", n(b, "class_id"),
                    "top_laiyuan", s(b, "top_laiyuan"));
        });
    }

    private static Object classList(Call c) {
        int type = c.num("type");
        JsonObject book = book(c, type == 0 ? 1 : type);
        int parent = c.str("class_id").isEmpty() ? n(book, "class_id") : c.num("class_id");
        if (type == 2) {
            List<JsonObject> groups = children(c, n(book, "class_id"));
            return o("count", groups.size(), "data", Json.map(c.page(groups), k -> synonym(c, k)));
        }
        if (type == 3 || type == 4) {
            return Json.map(children(c, parent), g -> {
                Map<String, Object> m = klass(c, g);
                m.put("data", Json.map(children(c, n(g, "class_id")), k -> klass(c, k)));
                return m;
            });
        }
        return Json.map(children(c, parent), k -> klass(c, k));
    }

    private static Object practiceEnd(Call c) {
        int id = c.num("class_id");
        if (Json.find(classes(c), "class_id", id) == null) return Call.Reply.fail(400, "分类不存在");
        c.user.classDone.put(id, c.num("know_number"));
        return null;
    }

    /** Bank words (word_id set): is_know 1 known, 2 new word, "" toggles. Looked-up words: toggled by new_word. */
    private static Object addNewWord(Call c) {
        State.User u = c.user;
        if (!c.str("word_id").isEmpty()) {
            int id = c.num("word_id");
            if (Json.find(Json.list(c.seed.words, "words"), "word_id", id) == null) return Call.Reply.fail(400, "单词不存在");
            int know = c.num("is_know");
            if (know != 1 && know != 2) know = u.wordMarks.getOrDefault(id, 0) == 2 ? 1 : 2;
            u.wordMarks.put(id, know);
            return new Call.Reply(200, know == 2 ? "已加入生词本" : "已移出生词本", null);
        }
        String title = c.str("new_word");
        if (title.isEmpty()) return Call.Reply.fail(400, "单词不能为空");
        if (u.customWords.removeIf(w -> title.equals(w.get("title")))) return new Call.Reply(200, "已移出生词本", null);
        int id = 100000 + c.st.next("customWord");
        u.customWords.add(o("title", title, "class_id", 0, "us_phonetic", c.str("us_phonetic"),
                "uk_phonetic", c.str("uk_phonetic"), "translate", c.str("translate"), "us_speech", c.str("us_speech"),
                "uk_speech", c.str("uk_speech"), "is_know", 2, "url", c.str("url"), "value", "", "values", "",
                "word_id", id, "key", "", "keys", "", "type", 2));
        return new Call.Reply(200, "已加入生词本", null);
    }

    private static Object synonymColl(Call c) {
        int id = c.num("class_id");
        JsonObject k = Json.find(classes(c), "class_id", id);
        if (k == null || typeOf(c, id) != 2) return Call.Reply.fail(400, "同义词不存在");
        if ("1".equals(c.str("is_done"))) c.user.synonyms.add(id);
        else c.user.synonyms.remove(id);
        return new Call.Reply(200, "1".equals(c.str("is_done")) ? "收藏成功" : "已取消收藏", null);
    }

    private static List<Object> newWords(Call c, State.User u) {
        List<Object> out = new ArrayList<>();
        for (JsonObject w : Json.list(c.seed.words, "words")) {
            if (u.wordMarks.getOrDefault(n(w, "word_id"), 0) == 2) out.add(word(c, w));
        }
        out.addAll(u.customWords);
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<String> newWordTitles(Call c, State.User u) {
        List<String> out = new ArrayList<>();
        for (Object w : newWords(c, u)) out.add((String) ((Map<String, Object>) w).get("title"));
        return out;
    }

    private static Object myNewWords(Call c) {
        List<Object> all = newWords(c, c.user);
        return o("count", all.size(), "data", c.page(all));
    }

    private static Object mySynonyms(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject k : classes(c)) if (c.user.synonyms.contains(n(k, "class_id"))) mine.add(k);
        return o("count", mine.size(), "data", Json.map(c.page(mine), k -> synonym(c, k)));
    }
}
