// Part of the stand-in for the app's remote API server: helpers to build replies and read seed JSON.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Json {

    private Json() {
    }

    /** An ordered JSON object from key/value pairs; a null value becomes "" so no field is ever null. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    static <T> List<Object> map(Collection<T> items, Function<T, Object> fn) {
        List<Object> out = new ArrayList<>();
        for (T t : items) out.add(fn.apply(t));
        return out;
    }

    /** String field of a seed object, "" when absent. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Integer field of a seed object, 0 when absent. */
    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** The objects of an array field (empty when absent). */
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    /** The strings of an array field (empty when absent). */
    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static JsonObject find(List<JsonObject> items, String idKey, int id) {
        for (JsonObject o : items) if (n(o, idKey) == id) return o;
        return null;
    }

    /** Timed text lines stored as [ms, sentence, analysis] arrays. */
    static List<Object> lines(JsonObject o, boolean msAsText) {
        List<Object> out = new ArrayList<>();
        JsonElement e = o.get("text");
        if (e == null) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            JsonArray a = x.getAsJsonArray();
            Object ms = msAsText ? (Object) a.get(0).getAsString() : (Object) a.get(0).getAsInt();
            out.add(o("yin_time", ms, "sections", a.get(1).getAsString(), "analysis", a.size() > 2 ? a.get(2).getAsString() : ""));
        }
        return out;
    }

    static String join(Collection<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (sb.length() > 0) sb.append(sep);
            sb.append(p);
        }
        return sb.toString();
    }
}
