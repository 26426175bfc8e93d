/*
 * Builds the authenticated request that turns the signed-in doctor's mail availability on or off;
 * the caller supplies both listeners and queues it.
 */
package co.melmevo.sync;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AvailabilityRequest {

    /**
     * Switches whether the signed-in doctor takes mail; the flag is sent as 1 or 0.
     */
    public static JsonObjectRequest change(boolean online,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) {
        String url = "https://ws.service.example/api/v5/doctor/availability";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isOnlineMail", online ? 1 : 0);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON");
        }

        // The method is given explicitly, because by SimpleRequest's default a request with a body
        // would be a POST.
        return new SimpleAuthRequest(
                JsonObjectRequest.Method.PUT,
                url,
                jsonObject,
                listener,
                errorListener);
    }
}
