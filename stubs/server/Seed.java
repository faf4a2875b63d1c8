// Part of the stand-in for the app's remote API server: read-only reference data from seed/*.json.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The seed files, with "{base}" replaced by the server's base URL. */
final class Seed {

    final JsonObject config;
    final JsonObject courses;
    final JsonObject words;
    final JsonObject leveltest;
    final JsonObject exam;
    final JsonObject speaking;
    final JsonObject practice;
    /** Server start time, rounded down to the hour: course times are offsets from it. */
    final long epoch = System.currentTimeMillis() / 1000 / 3600 * 3600;

    Seed(String base) {
        config = load("config", base);
        courses = load("courses", base);
        words = load("words", base);
        leveltest = load("leveltest", base);
        exam = load("exam", base);
        speaking = load("speaking", base);
        practice = load("practice", base);
    }

    private static JsonObject load(String name, String base) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/seed/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("missing seed file /server/seed/" + name + ".json");
            String text = new String(ApiServer.readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + name, e);
        }
    }
}
