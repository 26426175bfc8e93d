/*
 * Builds Volley requests for a doctor's payout accounts on the doctor payout URL: listing
 * accounts, setting a default, deleting, and adding a bank or PayPal account. Operations on one
 * account pass its id to Sync.append, while listing and adding use the bare URL. Each method
 * returns a SimpleAuthRequest for the caller to queue.
 */
package co.melmevo.sync;

import co.melmevo.model.Payout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayoutRequest {

    /**
     * Lists the doctor's payout accounts with no body.
     */
    public static JsonObjectRequest payouts(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/doctor/payout";
        return new SimpleAuthRequest(
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * Marks one account as the default with a PUT carrying the action SET_DEFAULT.
     */
    public static JsonObjectRequest setDefault(long payoutId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "SET_DEFAULT");
        JSONObject json = new JSONObject(map);

        String url = "https://api.sample.example/api/v5/doctor/payout";
        url = Sync.append(url, payoutId);
        return new SimpleAuthRequest(
                Request.Method.PUT,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * Removes an account with a DELETE and no body.
     */
    public static JsonObjectRequest delete(long payoutId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        String url = "https://api.sample.example/api/v5/doctor/payout";
        url = Sync.append(url, payoutId);
        return new SimpleAuthRequest(
                Request.Method.DELETE,
                url,
                null,
                listener,
                errorListener);
    }

    /**
     * A bank account is posted with payoutMethod set to the ACH value and accountType taken from
     * the given enum's value. Routing number, account number and account name are sent as strings.
     */
    public static JsonObjectRequest saveBank(Payout.AccountType type, String routing, String account, String name,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map<String, String> map = new HashMap<>();
        map.put("payoutMethod", Payout.Method.ACH.value);
        map.put("accountType", type.value);
        map.put("routingNumber", routing);
        map.put("accountNumber", account);
        map.put("accountName", name);
        JSONObject json = new JSONObject(map);

        String url = "https://api.sample.example/api/v5/doctor/payout";
        return new SimpleAuthRequest(
                Request.Method.POST,
                url,
                json,
                listener,
                errorListener);
    }

    /**
     * A PayPal account needs only the email, posted with payoutMethod set to the PAYPAL value.
     */
    public static JsonObjectRequest savePaypal(String email,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Map<String, String> map = new HashMap<>();
        map.put("payoutMethod", Payout.Method.PAYPAL.value);
        map.put("paypalEmail", email);
        JSONObject json = new JSONObject(map);

        String url = "https://api.sample.example/api/v5/doctor/payout";
        return new SimpleAuthRequest(
                Request.Method.POST,
                url,
                json,
                listener,
                errorListener);
    }
}
