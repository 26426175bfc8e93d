// Backend stand-in for tests and the start (not part of the app): one request to the stand-in
// server under /api/v5, with the route matching and paging that the handlers share.
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.Headers;

final class Call {
    final String method;
    final String[] path;
    final Map<String, String> query = new HashMap<>();
    final JsonObject body;
    final Headers headers;
    /** Set by a handler that answers with another HTTP status than 200. */
    int status = 200;
    /** Set by a paged handler: whether a page follows the one answered. */
    boolean nextPage;

    Call(String method, String path, String rawQuery, JsonObject body, Headers headers) {
        this.method = method;
        this.path = path.replaceAll("^/+|/+$", "").split("/");
        this.body = body == null ? new JsonObject() : body;
        this.headers = headers;
        if (rawQuery != null) for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Whether the method and the path (segments, "*" for any one) match. */
    boolean is(String method, String pattern) {
        String[] parts = pattern.split("/");
        if (!this.method.equals(method) || parts.length != path.length) return false;
        for (int i = 0; i < parts.length; i++) if (!parts[i].equals("*") && !parts[i].equals(path[i])) return false;
        return true;
    }

    String seg(int index) {
        return path[index];
    }

    long id(int index) {
        return Json.toLong(path[index]);
    }

    String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value.trim();
    }

    String str(String key) {
        return Json.str(body, key);
    }

    String param(String key) {
        String value = query.get(key);
        return value == null ? "" : value.trim();
    }

    int page() {
        return (int) Math.max(1, Json.toLong(query.containsKey("page") ? param("page") : str("page")));
    }

    int limit() {
        String value = query.containsKey("limit") ? param("limit") : !str("limit").isEmpty() ? str("limit") : str("size");
        long limit = Json.toLong(value);
        return (int) (limit <= 0 ? 20 : limit);
    }

    /** One page (1-based) of the list; nextPage tells whether another follows. */
    <T> List<T> page(List<T> all) {
        int from = Math.min(all.size(), (page() - 1) * limit());
        int to = Math.min(all.size(), from + limit());
        nextPage = to < all.size();
        return new ArrayList<>(all.subList(from, to));
    }
}
