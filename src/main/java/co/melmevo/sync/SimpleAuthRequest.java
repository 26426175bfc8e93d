/*
 * Adds the session's userId and passKey headers to SimpleRequest's cookie token. Both constructors
 * only pass their arguments through, so the choice of method follows SimpleRequest.
 */
package co.melmevo.sync;

import co.melmevo.util.Preferences;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * A call made in a session: besides the cookie token it sends the user's id and pass key, as
 * UploadRequest does.
 */
public class SimpleAuthRequest extends SimpleRequest {

    public SimpleAuthRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    public SimpleAuthRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The parent's map comes first, so the cookie token stays; the parent builds a new HashMap
        // on each call, so it can be added to.
        Map<String, String> headers = super.getHeaders();
        // Preferences are read each time getHeaders runs, so the headers carry the values current
        // when the request is sent, not when it was built.
        headers.put("userId", "" + Preferences.userId());
        headers.put("passKey", Preferences.passKey());
        return headers;
    }
}
