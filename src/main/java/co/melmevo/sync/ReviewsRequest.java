/*
 * Builds an authenticated request for one page of a doctor's reviews. doctorId, page and limit are
 * added as query parameters through Android's Uri.Builder, which encodes each value.
 */
package co.melmevo.sync;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class ReviewsRequest {
    public static JsonObjectRequest list(long id, int page, int limit, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        Uri uri = Uri.parse("https://ws.api-host.example/api/v5/review");
        Uri.Builder builder = uri.buildUpon();

        builder.appendQueryParameter("doctorId", "" + id);
        builder.appendQueryParameter("page", "" + page);
        builder.appendQueryParameter("limit", "" + limit);

        uri = builder.build();

        return new SimpleAuthRequest(uri.toString(), null, callback, errorListener);
    }
}
