// Backend stand-in for tests and the start (not part of the app): small Gson helpers that build
// and read the JSON bodies of the stand-in server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Json {
    private Json() {}

    /** An object from key, value pairs; booleans become 0/1, dates ISO-8601, collections arrays. */
    static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) json.add((String) pairs[i], of(pairs[i + 1]));
        return json;
    }

    static JsonElement of(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value ? 1 : 0);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Instant) return new JsonPrimitive(iso((Instant) value));
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) array.add(of(item));
            return array;
        }
        if (value instanceof Map) {
            JsonObject json = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) json.add("" + entry.getKey(), of(entry.getValue()));
            return json;
        }
        return new JsonPrimitive(value.toString());
    }

    static String iso(Instant time) {
        return time == null ? null : time.truncatedTo(ChronoUnit.MILLIS).toString();
    }

    static String str(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    static double num(JsonObject json, String key) {
        String value = str(json, key);
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The strings of an array, or of one comma-separated string; empty when absent. */
    static List<String> list(JsonObject json, String key) {
        List<String> out = new ArrayList<>();
        JsonElement value = json == null ? null : json.get(key);
        if (value == null || value.isJsonNull()) return out;
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) if (!item.isJsonNull()) out.add(item.getAsString());
        } else {
            for (String item : value.getAsString().split(",")) if (!item.trim().isEmpty()) out.add(item.trim());
        }
        return out;
    }

    static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
