// Part of the stand-in for the app's remote API server: the in-memory state that users create.
package server;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the app writes; guarded by synchronizing on the instance. */
final class State {

    static final class Sms {
        String code;
        long expires;
        int type;
        /** Set once the code has logged in or set a password; it is then kept for lastSmsCode only. */
        boolean used;
    }

    static final class User {
        int uid;
        String phone = "";
        String salt = "";
        String pwHash = "";
        String token = "";
        String usersig = "";
        String username = "";
        String avatar = "";
        String xuaxiang1 = "";
        String xuaxiang2 = "";
        String xuaxiang3 = "";
        int studyRemind = 1;
        String remindTime = "20:00";
        int correctRemind = 1;
        int correctNum;
        long created;
        /** Clock-in times (unix s), at most one per day. */
        final List<Long> clockIns = new ArrayList<>();
        /** word_id -> is_know (1 known, 2 new word). */
        final Map<Integer, Integer> wordMarks = new HashMap<>();
        final List<Map<String, Object>> customWords = new ArrayList<>();
        /** class_id -> know_number reported by practiceEnd. */
        final Map<Integer, Integer> classDone = new HashMap<>();
        final Set<Integer> synonyms = new HashSet<>();
        final Set<Integer> signups = new HashSet<>();
        final List<Coupon> coupons = new ArrayList<>();
        Map<String, Object> level;
    }

    static final class Post {
        int id;
        int uid;
        String title;
        String content;
        List<Map<String, Object>> imgs = new ArrayList<>();
        int shareNum;
        long created;
    }

    static final class Comment {
        int id;
        int postId;
        int uid;
        String content;
        /** The comment replied to (0 for a top-level comment) and the top-level comment of the thread. */
        int cid;
        int root;
        long created;
    }

    static final class Audio {
        int id;
        int uid;
        /** 1 speaking answer (ref = ti_id), 2 correction submission (ref = correct_id). */
        int kind;
        int ref;
        String url;
        int secs;
        int isShow;
        long created;
        int plays;
        final Map<Integer, int[]> ratings = new LinkedHashMap<>();
        boolean graded;
        int fraction;
        String assess = "";
    }

    static final class Recall {
        int id;
        int uid;
        /** 'k' speaking recall, 'b' written-test recall. */
        char kind;
        int type;
        Map<String, String> f;
        long created;
    }

    static final class Coupon {
        int id;
        String title;
        long start;
        long end;
        int state = 1;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    /** "uid:type:id" of each praise. */
    final Set<String> praises = new HashSet<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<Integer, Integer> videoViews = new HashMap<>();
    final List<Recall> recalls = new ArrayList<>();
    final List<Audio> audios = new ArrayList<>();
    private final Map<String, Integer> ids = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    int next(String kind) {
        int id = ids.getOrDefault(kind, 0) + 1;
        ids.put(kind, id);
        return id;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    Post post(int id) {
        for (Post p : posts) if (p.id == id) return p;
        return null;
    }

    Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    Audio audio(int id) {
        for (Audio a : audios) if (a.id == id) return a;
        return null;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
