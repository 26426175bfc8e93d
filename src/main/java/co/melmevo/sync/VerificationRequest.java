/*
 * Builds the two Volley requests of the phone check. Both go to the same verification URL with a
 * JSON body: POST with the phone alone asks for a code, and PUT with the phone and the typed code
 * checks it.
 */
package co.melmevo.sync;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SMS check of a doctor's phone before sign-up: one call sends a code to the phone, the other
 * checks the code the user typed. Both are made before sign-in, so they use SimpleRequest.
 */
public class VerificationRequest {

    private static final String VERIFICATION = "https://api.sample.example/api/v5/verification";

    public static JsonObjectRequest request(String phone, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The body is built from a map of strings, so the phone is sent as a JSON string.
        JSONObject json = new JSONObject(map);
        return new SimpleRequest(
                Request.Method.POST,
                VERIFICATION,
                json,
                listener,
                errorListener);
    }

    /**
     * The same phone goes with the code, so the server checks the code that was sent to it.
     */
    public static JsonObjectRequest request(String phone, String code, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Both values travel as JSON strings, so a code with leading zeros, such as "0042", keeps
        // them.
        map.put("verificationCode", code);
        JSONObject json = new JSONObject(map);
        return new SimpleRequest(
                Request.Method.PUT,
                VERIFICATION,
                json,
                listener,
                errorListener);
    }
}
