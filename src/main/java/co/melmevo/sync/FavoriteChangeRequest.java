/*
 * Builds authenticated requests that add a doctor to the consumer's favorites or remove one.
 * Adding sends a POST whose JSON body carries the doctor id, while removing sends a DELETE to the
 * favorites URL with the id added as a path segment. build picks between the two based on the
 * wanted favorite state.
 */
package co.melmevo.sync;

import android.net.Uri;

import co.melmevo.model.Doctor;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FavoriteChangeRequest {
    private final static String KEY_DOCTORID = "doctorId";

    public static JsonObjectRequest build(boolean isFavorite, Doctor doctor, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request;

        // true asks to add the doctor, and false asks to remove it.
        if (isFavorite) {
            request = buildAdd(doctor, listener, errorListener);
        } else {
            request = buildRemove(doctor, listener, errorListener);
        }

        return request;
    }

    public static JsonObjectRequest buildAdd(Doctor doctor, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();

        try {
            json.put(KEY_DOCTORID, doctor.id);

        } catch (JSONException e) {
            // The error is only logged, and the POST is still sent even if the id could not be
            // added.
            Timber.e(e, "Error building request JSON");
        }

        String url = "https://ws.melmevo.co/api/v5/consumer/favorite";
        return new SimpleAuthRequest(Request.Method.POST, url, json, listener, errorListener);
    }

    public static JsonObjectRequest buildRemove(Doctor doctor, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Uri.Builder builder = Uri.parse("https://ws.melmevo.co/api/v5/consumer/favorite").buildUpon();
        // Concatenating with an empty string turns the numeric id into text, so id 42 gives
        // .../consumer/favorite/42.
        builder.appendPath("" + doctor.id);
        Uri uri = builder.build();
        String url = uri.toString();

        // A DELETE carries no body, because the doctor is named in the URL path.
        return new SimpleAuthRequest(Request.Method.DELETE, url, null, listener, errorListener);
    }
}
