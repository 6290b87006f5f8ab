// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * In-memory state of the backend stand-in, seeded from /backend/seed.json at each start.
 * Sections ("users", "posts", ...) are fastjson arrays of objects; all access runs under the
 * server's lock on this Store, so handlers need no locking of their own.
 */
public final class Store {
    public final JSONObject data;
    private final Map<String, String> tokens = new HashMap<>();        // access token -> user id
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> user id
    /** Uploaded files by their path below /files/ (e.g. "supply/1-1.jpg"). */
    public final Map<String, byte[]> files = new HashMap<>();

    /** A failure answer thrown from a handler: the server turns it into {"code":code,"message":message}. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public Store(JSONObject data) {
        this.data = data;
    }

    public static Store fromSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            return new Store(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
    }

    // ---- sections -------------------------------------------------------------------------

    /** The named section (created empty when the seed lacks it). */
    public JSONArray list(String section) {
        JSONArray a = data.getJSONArray(section);
        if (a == null) {
            a = new JSONArray();
            data.put(section, a);
        }
        return a;
    }

    /** First object of the section whose field equals value (compared as strings), or null. */
    public JSONObject find(String section, String field, String value) {
        if (value == null) return null;
        for (Object o : list(section)) {
            JSONObject j = (JSONObject) o;
            if (value.equals(j.getString(field))) return j;
        }
        return null;
    }

    /** The section's objects that pass the test, in section order (a new list). */
    public List<JSONObject> filter(String section, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(section)) {
            if (test.test((JSONObject) o)) out.add((JSONObject) o);
        }
        return out;
    }

    /** Filter test: true when want is "" (no filter) or the field equals it (as strings). */
    public static boolean is(JSONObject o, String field, String want) {
        return want.isEmpty() || want.equals(str(o, field));
    }

    /** Filter test: true when want is "" (no filter) or the field contains it. */
    public static boolean has(JSONObject o, String field, String want) {
        return want.isEmpty() || str(o, field).contains(want);
    }

    /** Next id for a section: one more than the largest numeric "id" there (as a String). */
    public String nextId(String section) {
        long max = 0;
        for (Object o : list(section)) {
            try {
                max = Math.max(max, Long.parseLong(((JSONObject) o).getString("id")));
            } catch (NumberFormatException | NullPointerException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    // ---- users and tokens -----------------------------------------------------------------

    public JSONObject userById(String id) {
        return find("users", "id", id);
    }

    /** The user that the access token belongs to, or null. */
    public JSONObject user(String token) {
        return token == null ? null : userById(tokens.get(token));
    }

    /** The request's user; throws code "401" when the token is missing or unknown. */
    public JSONObject requireUser(Request r) {
        JSONObject u = user(r.token);
        if (u == null) throw new Fail("401", "请先登录");
        return u;
    }

    public String newToken(JSONObject user) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, user.getString("id"));
        return t;
    }

    public String newRefreshToken(JSONObject user) {
        String t = UUID.randomUUID().toString();
        refreshTokens.put(t, user.getString("id"));
        return t;
    }

    public JSONObject userByRefreshToken(String refreshToken) {
        return refreshToken == null ? null : userById(refreshTokens.get(refreshToken));
    }

    // ---- answers --------------------------------------------------------------------------

    public static JSONObject ok(Object data) {
        return ok("操作成功", data);
    }

    public static JSONObject ok(String message, Object data) {
        JSONObject j = new JSONObject(true);
        j.put("code", "000");
        j.put("message", message);
        j.put("data", data);
        return j;
    }

    public static JSONObject fail(String code, String message) {
        JSONObject j = new JSONObject(true);
        j.put("code", code);
        j.put("message", message);
        return j;
    }

    /** For "throw Store.error(...)" inside handlers. */
    public static Fail error(String code, String message) {
        return new Fail(code, message);
    }

    /** Spring-page shape of one 0-based page of the list. */
    public static JSONObject page(List<?> all, int page, int size) {
        int total = all.size();
        page = Math.max(page, 0);
        size = size <= 0 ? 10 : size;
        long from = Math.min((long) page * size, total);
        long to = Math.min(from + size, total);
        int totalPages = (int) ((total + (long) size - 1) / size);
        JSONObject j = new JSONObject(true);
        j.put("content", new JSONArray(all.subList((int) from, (int) to).stream().map(o -> (Object) o).toList()));
        j.put("last", page >= totalPages - 1);
        j.put("first", page == 0);
        j.put("totalElements", total);
        j.put("totalPages", totalPages);
        j.put("number", page);
        j.put("size", size);
        j.put("numberOfElements", (int) (to - from));
        j.put("empty", to == from);
        return j;
    }

    /** The request's page of the list: params page (0-based, default 0) and size (default: all in one page). */
    public static JSONObject page(List<?> all, Request r) {
        return page(all, r.intParam("page", 0), r.intParam("size", Math.max(all.size(), 1)));
    }

    /** The field as a String, "" when absent or null. */
    public static String str(JSONObject o, String key) {
        Object v = o.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
