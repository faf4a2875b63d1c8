// Part of the stand-in for the app's remote API server: one API request (fields, caller, paging).
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The decoded request handed to a route: form fields, the caller (null when anonymous), the clock. */
final class Call {

    interface Route {
        /** Returns a {@link Reply}, or the data of a 200 reply. */
        Object handle(Call c);
    }

    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(200, "ok", data);
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    final ApiServer srv;
    final State st;
    final Seed seed;
    final String base;
    final State.User user;
    final long now = System.currentTimeMillis() / 1000;
    private final Map<String, String> f;

    Call(ApiServer srv, Map<String, String> fields, State.User user) {
        this.srv = srv;
        this.st = srv.state;
        this.seed = srv.seed;
        this.base = srv.baseUrl();
        this.f = fields;
        this.user = user;
    }

    boolean has(String k) {
        return f.containsKey(k);
    }

    String str(String k) {
        String v = f.get(k);
        return v == null ? "" : v.trim();
    }

    int num(String k) {
        return toInt(str(k), 0);
    }

    int uid() {
        return user == null ? 0 : user.uid;
    }

    /** The requested page (1-based page, pagesize default 10) of a list; empty past the end. */
    <T> List<T> page(List<T> all) {
        int size = Math.max(1, toInt(str("pagesize"), 10));
        int from = (Math.max(1, toInt(str("page"), 1)) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static LocalDate day(long epochSec) {
        return Instant.ofEpochSecond(epochSec).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long startOf(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    LocalDate today() {
        return day(now);
    }
}
