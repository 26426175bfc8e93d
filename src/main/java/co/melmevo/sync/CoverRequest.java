/*
 * Builds authenticated requests that list, add, replace and delete a doctor's cover photos, all
 * against the same coverPhoto endpoint. The HTTP method and, for replace and delete, the cover id
 * joined to the URL tell the operations apart, and the caller supplies both the success and error
 * listeners.
 */
package co.melmevo.sync;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CoverRequest {
    public static JsonObjectRequest fetch(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://ws.service.example/api/v5/doctor/coverPhoto";

        // Uses the SimpleAuthRequest constructor without an explicit method and passes no body.
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }

    public static JsonObjectRequest add(
            String coverPicture,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://ws.service.example/api/v5/doctor/coverPhoto";

        Map<String, String> params = new HashMap<>();
        // The image string is sent unchanged under the image key, the same key used when replacing
        // a cover.
        params.put("image", coverPicture);

        JSONObject jsonObject = new JSONObject(params);

        return new SimpleAuthRequest(
                JsonObjectRequest.Method.POST,
                url,
                jsonObject,
                listener,
                errorListener);
    }

    public static JsonObjectRequest update(
            long oldCoverId,
            String newCoverPicture,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://ws.service.example/api/v5/doctor/coverPhoto";
        // The old cover's id is joined to the URL by Sync.append so the PUT targets that one
        // photo, while the body carries only the new image.
        url = Sync.append(url, oldCoverId);

        Map<String, String> params = new HashMap<>();
        params.put("image", newCoverPicture);

        JSONObject jsonObject = new JSONObject(params);

        return new SimpleAuthRequest(
                JsonObjectRequest.Method.PUT,
                url,
                jsonObject,
                listener,
                errorListener);
    }

    public static JsonObjectRequest delete(long coverId,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) {
        String url = "https://ws.service.example/api/v5/doctor/coverPhoto";
        // The cover is identified only by the id in the URL; the DELETE carries no body.
        url = Sync.append(url, coverId);

        return new SimpleAuthRequest(
                JsonObjectRequest.Method.DELETE,
                url,
                null,
                listener,
                errorListener);
    }

}
