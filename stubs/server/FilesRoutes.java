// Part of the stand-in for the app's remote API server: the object store (uploads and media) under /files/.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@code PUT /files/<bucket>/<key...>} stores the body, {@code GET|HEAD} returns it (404 when missing).
 * <p>
 * How the OSS Android SDK (2.9.21) must be set up to land here: endpoint {@code "<base>files"}, e.g.
 * {@code http://127.0.0.1:8080/files} (or {@code http://10.0.2.2:8080/files} from the emulator), and on its
 * ClientConfiguration {@code setCustomPathPrefixEnable(true)} (keeps the {@code /files} path),
 * {@code setCustomCnameExcludeList(<endpoint host>)} and {@code setPathStyleAccessEnable(true)} (puts the
 * bucket in the path). The SDK then sends {@code PUT|GET http://127.0.0.1:8080/files/<bucket>/<key>} (key
 * URL-encoded, '/' kept). Without the last two settings the SDK goes path-style only when it recognises the
 * host as an IP address, which fails off-device (a plain JVM), and it would then leave the bucket out.
 * https with an IP is refused by the SDK. Any credentials work: the signature is not checked. The URL of an
 * upload is {@code <base>files/<bucket>/<key>}. Header names go out as the JDK server writes them
 * ("Etag"), so the SDK's case-sensitive PutObjectResult.getETag() reads null; the app does not read it.
 */
final class FilesRoutes {

    private static final class Blob {
        final byte[] bytes;
        final String type;
        final String etag;
        final long modified = System.currentTimeMillis();

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
            this.etag = "\"" + md5(bytes) + "\"";
        }
    }

    private final Map<String, Blob> store = new ConcurrentHashMap<>();

    /** The media every seed item points at, and the listening files the app downloads from bucket beiqingapp. */
    void preload(Seed seed) {
        byte[] audio = Media.silentWav(Media.AUDIO_SECONDS);
        put("media/audio.wav", audio, null);
        put("media/image.png", Media.png(0x2E86C1), null);
        put("media/video.mp4", Media.mp4(2), null);
        for (String key : PracticeRoutes.sectionFiles(seed)) put("beiqingapp/" + key, audio, null);
    }

    private void put(String path, byte[] bytes, String type) {
        store.put(path, new Blob(bytes, type == null || type.isEmpty() ? typeOf(path) : type));
    }

    void handle(HttpExchange ex, String rest) throws IOException {
        // the SDK may produce "files//bucket/key" when the endpoint ends with '/': empty segments are dropped
        String path = rest.replaceAll("/{2,}", "/").replaceAll("^/", "");
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        if (path.indexOf('/') <= 0 || path.endsWith("/")) {
            error(ex, 400, "InvalidObjectName", "bucket and key required");
            return;
        }
        if (method.equals("PUT")) {
            put(path, ApiServer.readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"));
            ex.getResponseHeaders().set("ETag", store.get(path).etag);
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            ApiServer.send(ex, 200, "application/xml", new byte[0]);
            return;
        }
        if (method.equals("DELETE")) {
            store.remove(path);
            ApiServer.send(ex, 204, "application/xml", new byte[0]);
            return;
        }
        Blob blob = store.get(path);
        if (blob == null) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("ETag", blob.etag);
        ex.getResponseHeaders().set("Last-Modified", http.format(new Date(blob.modified)));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        String range = ex.getRequestHeaders().getFirst("Range");
        int len = blob.bytes.length;
        if (range != null && range.matches("bytes=\\d*-\\d*") && len > 0 && !range.equals("bytes=-")) {
            String[] ab = range.substring(6).split("-", -1);
            int from = ab[0].isEmpty() ? Math.max(0, len - Integer.parseInt(ab[1])) : Integer.parseInt(ab[0]);
            int to = ab[0].isEmpty() || ab[1].isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(ab[1]));
            if (from < len && from <= to) {
                byte[] part = new byte[to - from + 1];
                System.arraycopy(blob.bytes, from, part, 0, part.length);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
                ApiServer.send(ex, 206, blob.type, part);
                return;
            }
        }
        ApiServer.send(ex, 200, blob.type, blob.bytes);
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + Long.toHexString(System.nanoTime()) + "</RequestId></Error>";
        ApiServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String typeOf(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".aac") || p.endsWith(".m4a")) return "audio/mp4";
        if (p.endsWith(".amr")) return "audio/amr";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
