/*
 * Builds Volley JSON requests for the auth and account endpoints: email and Facebook sign-in,
 * consumer or doctor sign-up, password forgot, reset and change, and sign-out. Each static method
 * fills a JSONObject body, picks an HTTP method and URL, and returns a request that the caller
 * must queue itself. The given listeners then receive the JSON reply or the error. Sign-in,
 * sign-up, forgot and reset are built as SimpleRequest, while password change and sign-out are
 * built as SimpleAuthRequest. No state is shared between calls.
 */
package co.melmevo.sync;

import co.melmevo.model.User;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LoginRequest {

    /**
     * Email sign-in posts the credentials with the device token to the auth endpoint. The boolean
     * signinConfirm is sent as an integer, so true gives "signinConfirm":1 and false gives 0.
     */
    public static JsonObjectRequest emailLogin(String email, String password,
            String registrationId, boolean signinConfirm,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/auth";
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("username", email);
            requestJson.put("password", password);
            requestJson.put("deviceToken", registrationId);
            requestJson.put("signinConfirm", signinConfirm ? 1 : 0);
        } catch (JSONException e) {
            Timber.e(e, "Error creating Log in request JSON");
        }
        return new SimpleRequest(
                Request.Method.POST,
                url,
                requestJson,
                listener,
                errorListener);
    }

    /**
     * Posts to the same auth URL as email sign-in. Only the body differs: fbAccessToken replaces
     * username and password.
     */
    public static JsonObjectRequest facebookLogin(String accessToken,
            String registrationId, boolean signinConfirm,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/auth";
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("fbAccessToken", accessToken);
            requestJson.put("deviceToken", registrationId);
            requestJson.put("signinConfirm", signinConfirm ? 1 : 0);
        } catch (JSONException e) {
            Timber.e(e, "Error creating Log in request JSON");
        }
        return new SimpleRequest(
                Request.Method.POST,
                url,
                requestJson,
                listener,
                errorListener);
    }

    /**
     * Every type except DOCTOR signs up at the consumer URL. Only doctors also send phone and
     * verificationCode, which are ignored for any other type. The password goes into both passwd1
     * and passwd2, so the two fields always match.
     */
    public static JsonObjectRequest emailSignup(User.Type type, String email, String password,
            String invitationCode, String registrationId, String phone, String verifyCode,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url;
        if (type != User.Type.DOCTOR) {
            url = "https://api.sample.example/api/v5/consumer/signup";
        } else {
            url = "https://api.sample.example/api/v5/doctor/signup";
        }

        Map<String, String> json = new HashMap<>();
        json.put("username", email);
        json.put("passwd1", password);
        json.put("passwd2", password);
        json.put("deviceToken", registrationId);
        json.put("invitationCode", invitationCode);
        if (type == User.Type.DOCTOR) {
            json.put("phone", phone);
            json.put("verificationCode", verifyCode);
        }
        JSONObject requestJson = new JSONObject(json);
        return new SimpleRequest(
                Request.Method.POST,
                url,
                requestJson,
                listener,
                errorListener);
    }

    /**
     * Chooses the URL and adds the doctor-only phone and verification fields exactly as
     * emailSignup does. The body carries fbAccessToken instead of username and passwords.
     */
    public static JsonObjectRequest facebookSignup(User.Type type, String accessToken,
            String invitationCode, String registrationId, String phone, String verifyCode,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url;
        if (type != User.Type.DOCTOR) {
            url = "https://api.sample.example/api/v5/consumer/signup";
        } else {
            url = "https://api.sample.example/api/v5/doctor/signup";
        }

        Map<String, String> json = new HashMap<>();
        json.put("deviceToken", registrationId);
        json.put("invitationCode", invitationCode);
        json.put("fbAccessToken", accessToken);
        if (type == User.Type.DOCTOR) {
            json.put("phone", phone);
            json.put("verificationCode", verifyCode);
        }
        JSONObject requestJson = new JSONObject(json);
        return new SimpleRequest(
                Request.Method.POST,
                url,
                requestJson,
                listener,
                errorListener);
    }

    /**
     * Posts only the email to the forgotPassword endpoint.
     */
    public static JsonObjectRequest forgot(String email, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/auth/forgotPassword";
        Map<String, String> data = new HashMap<>();
        data.put("email", email);
        JSONObject json = new JSONObject(data);
        return new SimpleRequest(
                Request.Method.POST,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * The code is sent as key, and the new password is duplicated into passwd1 and passwd2, as in
     * sign-up.
     */
    public static JsonObjectRequest reset(String email, String code, String pass,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/auth/resetPassword";
        Map<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("key", code);
        data.put("passwd1", pass);
        data.put("passwd2", pass);
        JSONObject json = new JSONObject(data);
        return new SimpleRequest(
                Request.Method.POST,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * Unlike reset, this needs no email or code, only the current password, and it is built as
     * SimpleAuthRequest.
     */
    public static JsonObjectRequest change(String currentPass, String newPass,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/auth/updatePassword";
        Map<String, String> data = new HashMap<>();
        data.put("currentPasswd", currentPass);
        data.put("passwd1", newPass);
        data.put("passwd2", newPass);
        JSONObject json = new JSONObject(data);
        return new SimpleAuthRequest(
                Request.Method.POST,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * Sign-out is a DELETE with no body on the auth URL, with 0 passed to Sync.append as the id.
     */
    public static JsonObjectRequest signout(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = Sync.append("https://api.sample.example/api/v5/auth", 0L);
        return new SimpleAuthRequest(
                Request.Method.DELETE,
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * Names the two sign-in routes matching emailLogin and facebookLogin.
     */
    public enum Method {EMAIL, FACEBOOK}
}
