package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: one request, with the parameters of the query, a form body and a JSON body
 * merged into one map (the app puts @QueryMap parameters in the query even on POST).
 */
final class Req {
    /** A file part of a multipart body. */
    static final class Part {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String key;
    final Map<String, String> p = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    /** The raw body when it is not a form (JSON object, JSON array, text/xml holding JSON). */
    String body = "";
    /** The member of the bearer token, if any. */
    JsonObject tokenMember;
    final Store store;

    Req(String key, Store store) {
        this.key = key;
        this.store = store;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Takes the body according to its content type. */
    void readBody(String contentType, byte[] raw) {
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/form-data")) {
            readMultipart(contentType, raw);
            return;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        if (ct.startsWith("application/x-www-form-urlencoded") && !text.startsWith("{") && !text.startsWith("[")) {
            parseForm(text, p);
            return;
        }
        if (text.startsWith("\"")) {   // a JSON text sent as a JSON string (a Gson converter on a String body)
            try {
                text = JsonParser.parseString(text).getAsString().trim();
            } catch (RuntimeException ignored) {
            }
        }
        body = text;
        if (text.startsWith("{")) {
            try {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
            }
        } else if (!text.startsWith("[") && text.contains("=")) {
            parseForm(text, p);
        }
    }

    private void readMultipart(String contentType, byte[] raw) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(raw, delim, headEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(raw, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            String partType = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            if (fileName != null) files.add(new Part(name, fileName, partType, data));
            else if (name != null) p.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String k = " " + name + "=\"";
        int i = head.indexOf(k);
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- reading parameters ----

    boolean has(String k) {
        String v = p.get(k);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    String s(String k) {
        return s(k, "");
    }

    String s(String k, String def) {
        return has(k) ? p.get(k) : def;
    }

    int i(String k) {
        return i(k, 0);
    }

    int i(String k, int def) {
        if (!has(k)) return def;
        try {
            return (int) Double.parseDouble(p.get(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The page asked for, counted from 1 here. The app's callers count from 0 (tjbase's Page:
     * pageNo=0 is the first page), so the number sent is taken plus one.
     */
    int pageNo() {
        int n = i("pageNo", i("currentPage", i("page", 0)));
        return Math.max(1, n + 1);
    }

    int pageSize() {
        int n = i("pageSize", i("size", i("rows", 20)));
        return n <= 0 ? 20 : n;
    }

    /** The member the request speaks for: memberId/userId when they name a member, else the token's. */
    JsonObject member() {
        for (String k : new String[]{"memberId", "userId"}) {
            JsonObject m = store.member(i(k, 0));
            if (m != null) return m;
        }
        return tokenMember;
    }

    /** Member id, or 0 for a request with no member. */
    int memberId() {
        JsonObject m = member();
        return m == null ? 0 : J.i(m, "id");
    }

    /** Who acts (for likes, history, collections): the member, else the device. */
    String who() {
        int id = memberId();
        return id != 0 ? "m" + id : "d" + s("deviceId", "anonymous");
    }
}
