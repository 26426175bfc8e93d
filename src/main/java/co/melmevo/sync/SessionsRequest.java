/*
 * Builds authenticated requests for searching Q&A sessions, fetching trending search terms,
 * listing one doctor's sessions and recording a click on a session. The search and doctor-session
 * requests POST a JSON body whose paging keys are "page" and "size". The click request is a PUT
 * with an empty body and the session id in the path. The trending request takes no parameters.
 */
package co.melmevo.sync;

import android.content.Context;

import co.melmevo.model.Code;
import co.melmevo.model.Filter;
import co.melmevo.model.QAList;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SessionsRequest {

    public static JsonObjectRequest sessions(Context context, QAList.QAType qaType, String query, Filter filter, int page, int limit, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        String url = "https://ws.api-host.example/api/v5/search/session";

        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("size", limit);
            // JSONObject.put with a null value removes the key, so a null query leaves "keyword"
            // out of the body entirely.
            obj.put("keyword", query == null ? null : query);

            if (qaType != null) {
                // Any QAType other than the three cases below leaves sort as an empty string,
                // which is still sent.
                String sort = "";
                switch (qaType) {
                    case LATEST:
                        sort = "latest";
                        break;
                    case TREND:
                        sort = "trending";
                        break;
                    case MUST:
                        sort = "must_read";
                        break;
                }
                obj.put("sort", sort);
            }

            // Each filter array is added only when it has entries, and it holds the code string of
            // each selected Code.
            if (filter != null) {
                if (!filter.languages.isEmpty()) {
                    JSONArray arr = new JSONArray();
                    for (Code lang : filter.languages) {
                        arr.put(lang.code);
                    }
                    obj.put("languages", arr);
                }

                if (!filter.healthTopics.isEmpty()) {
                    JSONArray arr = new JSONArray();
                    for (Code topic : filter.healthTopics) {
                        arr.put(topic.code);
                    }
                    obj.put("healthTopics", arr);
                }
            }
        } catch (JSONException e) {
            // If building the body fails, the error is only logged and the request is sent with
            // the fields put so far.
            Timber.e(e, "Error creating Json");
        }

        return new SimpleAuthRequest(Request.Method.POST, url, obj, response, error);
    }

    public static JsonObjectRequest trending(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        return new SimpleAuthRequest("https://ws.api-host.example/api/v5/search/trending", null, response, error);
    }

    public static JsonObjectRequest doctorSession(long id, int page, int limit, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("size", limit);
            obj.put("doctorId", id);
        } catch (JSONException e) {
            Timber.e(e, "Error creating Json");
        }

        return new SimpleAuthRequest(Request.Method.POST, "https://ws.api-host.example/api/v5/search/doctorSession", obj, response, error);
    }

    public static JsonObjectRequest clickEvent(long sessionId, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        // The session id becomes the last path segment, and the empty JSON object is sent as the
        // body.
        String url = Sync.append("https://ws.api-host.example/api/v5/search/click", sessionId);
        JSONObject obj = new JSONObject();
        return new SimpleAuthRequest(Request.Method.PUT, url, obj, response, error);
    }
}
