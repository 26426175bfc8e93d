package co.melmevo.sync;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InviteRequest {
    /**
     * The action string sent to the server equals the constant's name.
     */
    public enum AcceptType {
        EMAIL("EMAIL"),
        PHONE("PHONE");

        String action;

        AcceptType(String action) {
            this.action = action;
        }
    }



    /**
     * Use case1. User invites another user or doctor by phone number or email address.
     */
    public static JsonObjectRequest submit(
            AcceptType type, // Either EMAIL or PHONE
            String fullName, //  Invitee full name string
            String phone_email, // Either Invitee phone string or Invitee email string depending on "type" param
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {

        final Map<String, String> params = new HashMap<>();
        params.put("action", type.action);
        params.put("name", fullName);
        // The contact goes under "email" only for EMAIL; every other type sends it as "phone".
        if (type.equals(AcceptType.EMAIL))
            params.put("email", phone_email);
        else
            params.put("phone", phone_email);

        // Built from a map so all values are strings; a null name or contact is dropped by
        // JSONObject rather than sent.
        final JSONObject json = new JSONObject(params);

        final String url = "https://ws.melmevo.co/api/v5/invite";
        return new SimpleAuthRequest(Request.Method.POST, url, json, listener, errorListener);
    }

    /**
     * Use case2. User gets all invitations which is sent by he/she.
     */
    public static JsonObjectRequest invitationList(
            int page,
            int limit,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {

        final Map<String, String> params = new HashMap<>();
        // Page and limit are sent as query strings, so numbers are converted to text here.
        params.put("page", "" + page);
        params.put("limit", "" + limit);

        final String url = Sync.query("https://ws.melmevo.co/api/v5/invite", params);
        return new SimpleAuthRequest(url, null, listener, errorListener);
    }

    /**
     * Use case3. Invitee confirms an invitation.
     */
    public static JsonObjectRequest confirm(
            String invitationCode,
            String id,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {

        final Map<String, String> params = new HashMap<>();
        params.put("action", "CONFIRM_INVITATION");
        params.put("invitationCode", invitationCode);

        final JSONObject json = new JSONObject(params);

        // The invitation id is appended to the path while the code travels in the PUT body.
        final String url = Sync.append("https://ws.melmevo.co/api/v5/invite", id);
        return new SimpleAuthRequest(Request.Method.PUT, url, json, listener, errorListener);
    }




}
