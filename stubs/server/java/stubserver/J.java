package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in backend: small JSON helpers (building objects, the two envelopes, paging).
 */
final class J {
    static final Gson GSON = new Gson();

    private J() {
    }

    /** Object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], v(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(v(x));
        return a;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(v(x));
        return a;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) return arr((Collection<?>) x);
        if (x instanceof Map) return GSON.toJsonTree(x);
        return new JsonPrimitive(String.valueOf(x));
    }

    // ---- envelopes ----

    /** Old envelope {"suc":1,"message","data"}. */
    static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JsonObject ok(String message, Object data) {
        return o("suc", 1, "message", message, "data", data == null ? new JsonObject() : data);
    }

    static JsonObject fail(String message) {
        return o("suc", 0, "message", message, "data", new JsonObject());
    }

    /** New envelope {"code":"200","text","data"}. */
    static JsonObject okN(Object data) {
        return o("code", "200", "text", "成功", "data", data == null ? new JsonObject() : data);
    }

    static JsonObject failN(String code, String text) {
        return o("code", code, "text", text, "data", new JsonObject());
    }

    // ---- reading ----

    static String s(JsonObject o, String k) {
        return s(o, k, "");
    }

    static String s(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return i(o, k, 0);
    }

    static int i(JsonObject o, String k, int def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            try {
                return (int) Double.parseDouble(e.getAsString());
            } catch (RuntimeException ex2) {
                return def;
            }
        }
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsInt() != 0;
        return "true".equalsIgnoreCase(p.getAsString()) || "1".equals(p.getAsString());
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : a) {
            try {
                l.add(e.getAsInt());
            } catch (RuntimeException ignored) {
            }
        }
        return l;
    }

    /** Integers from "1,2,3". */
    static List<Integer> ints(String csv) {
        List<Integer> l = new ArrayList<>();
        if (csv == null) return l;
        for (String p : csv.split("[,\\s]+")) {
            try {
                if (!p.isEmpty()) l.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return l;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** Copy of base with every key of over put on top. */
    static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject r = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : over.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
        return r;
    }

    static <T> List<T> filter(Collection<T> src, Predicate<T> p) {
        List<T> l = new ArrayList<>();
        for (T t : src) if (p.test(t)) l.add(t);
        return l;
    }

    static JsonObject find(Collection<JsonObject> src, String key, int id) {
        for (JsonObject o : src) if (i(o, key, Integer.MIN_VALUE) == id) return o;
        return null;
    }

    // ---- paging ----

    static <T> List<T> slice(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** {list, total, pageNo, pageSize} for one page of items. */
    static JsonObject page(List<JsonObject> all, Req r) {
        return o("list", arr(slice(all, r.pageNo(), r.pageSize())), "total", all.size(),
                "pageNo", r.pageNo() - 1, "pageSize", r.pageSize(), "count", all.size());
    }
}
