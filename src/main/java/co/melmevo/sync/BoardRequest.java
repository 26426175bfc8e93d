/*
 * Builds the authenticated requests for the question board: a page of the list, the counts per
 * category, fetching or holding one question, and the recommendations for a held one. All of them
 * except hold are GETs with no body. hold is a PUT with a one-field action body. The caller
 * supplies the listeners and queues each request.
 */
package co.melmevo.sync;

import co.melmevo.model.Code;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Factories for a doctor's board of open questions, parsed by BoardResponse. A question on the
 * board is named by its group id; once held it becomes the doctor's inbox, named by the inbox id.
 */
public class BoardRequest {

    private static final String BOARD = "https://api.sample.example/api/v5/board";

    /**
     * One page of the open questions of the doctor's type. Only questions in one of the given
     * categories are listed; a null or empty list lists all.
     */
    public static JsonObjectRequest list(int page, int limit, List<? extends Code> categories,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sync.query takes string values, so "" + page turns each int into its decimal text.
        Map<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("limit", "" + limit);
        if (categories != null && !categories.isEmpty()) {
            StringBuilder codes = new StringBuilder();
            for (Code category : categories) {
                // A comma goes before every code except the first, so the codes A, B and C become
                // "A,B,C" with no trailing comma.
                if (codes.length() > 0) codes.append(",");
                codes.append(category.code);
            }
            data.put("categories", codes.toString());
        }
        String url = Sync.query(BOARD, data);
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }

    /**
     * The categories of the doctor's type, each with the number of open questions in it.
     */
    public static JsonObjectRequest filter(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // Sync.append puts "filter" in the place where fetch and hold put a group id.
        String url = Sync.append(BOARD, "filter");
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }

    public static JsonObjectRequest fetch(long groupId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = Sync.append(BOARD, groupId);
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }

    /**
     * Takes the question for this doctor for a while; the answer carries the new inbox id.
     */
    public static JsonObjectRequest hold(long groupId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // The body is {"action": "HOLD"}, sent to the same address fetch reads, so only the PUT
        // method tells the two calls apart.
        Map<String, String> map = new HashMap<>();
        map.put("action", "HOLD");
        JSONObject json = new JSONObject(map);

        String url = Sync.append(BOARD, groupId);
        return new SimpleAuthRequest(Request.Method.PUT, url, json, listener, errorListener);
    }

    /**
     * The Watson recommendations for a held question, by the inbox id.
     */
    public static JsonObjectRequest Watson(long inboxId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = Sync.append(BOARD + "/watson", inboxId);
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }
}
