/*
 * Base JSON request for the app's calls: Volley's JsonObjectRequest with headers built from the
 * stored preferences.
 */
package co.melmevo.sync;

import co.melmevo.util.Preferences;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A call made before sign-in: it sends the cookie token that the status check handed out. Without
 * a method, a call with no body is a GET and one with a body a POST.
 */
public class SimpleRequest extends JsonObjectRequest {

    public SimpleRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    public SimpleRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from a new empty map rather than the parent's headers, so the cookie token is the
        // only header sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("cookieToken", Preferences.cookieToken());
        return headers;
    }
}
