// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the backend stand-in: query and form parameters merged (form wins), headers, bearer token. */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Headers headers;
    public final String contentType;
    public final byte[] body;
    /** Token from "Authorization: bearer<token>" (with or without a space), or null. */
    public final String token;

    public Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        String ct = headers.getFirst("Content-Type");
        this.contentType = ct == null ? "" : ct;
        decodeInto(rawQuery);
        if (this.contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            decodeInto(new String(body, StandardCharsets.UTF_8));
        }
        this.token = bearer(headers.getFirst("Authorization"));
    }

    private void decodeInto(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        if (h.regionMatches(true, 0, "bearer", 0, 6)) h = h.substring(6).trim();
        return h.isEmpty() ? null : h;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The parameter, trimmed; "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean boolParam(String name, boolean def) {
        String v = param(name);
        return v.isEmpty() ? def : Boolean.parseBoolean(v);
    }

    /** Parameters for the log line, passwords masked. */
    String logParams() {
        Map<String, String> shown = new LinkedHashMap<>(params);
        shown.replaceAll((k, v) -> k.toLowerCase().contains("password") ? "***" : v);
        return shown.toString();
    }
}
