/*
 * Builds two authenticated requests for the promo fbShare endpoint: one without a body that adds
 * the promo code to the URL path, and a POST that sends the code with a Facebook id and email. The
 * promo code depends on the user type: doctors get one code and every other type gets the other.
 */
package co.melmevo.sync;

import co.melmevo.model.User;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FBShareRequest {


    public static JsonObjectRequest isFbShare(User.Type type,
                                              Response.Listener<JSONObject> listener,
                                              Response.ErrorListener errorListener) {
        // The default code covers every user type except DOCTOR, which replaces it on the next
        // line.
        String code = "PC0001";
        if (type == User.Type.DOCTOR) //PC0001-PC user  PD0002-Dr user
            code = "PD0002";

        final String url = Sync.append("https://ws.melmevo.co/api/v5/promo/fbShare", code);
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }


    public static JsonObjectRequest fbShare(User.Type type, String fbId, String fbEmail,
                                              Response.Listener<JSONObject> listener,
                                              Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // This makes the same choice as isFbShare; the two must stay in step, or the check and
            // the share would refer to different promo codes.
            if (type != User.Type.DOCTOR){
                json.put("code", "PC0001");
            } else {//doctor
                json.put("code", "PD0002");
            }
            json.put("fbId", fbId);
            json.put("fbEmail", fbEmail);

        } catch (JSONException e) {
            // On a JSON error the failure is only logged, and the POST is still sent with whatever
            // fields were added.
            Timber.e(e, "Error building request JSON");
        }

        String url = "https://ws.melmevo.co/api/v5/promo/fbShare";
        return new SimpleAuthRequest(Request.Method.POST,url, json, listener, errorListener);
    }







}
