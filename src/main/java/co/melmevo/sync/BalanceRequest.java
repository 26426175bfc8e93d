/*
 * Builds the authenticated request for a user's balance, which BalanceResponse parses.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The credit balance of the signed-in user. Errors go to the shared BaseErrorListener.
 */
public class BalanceRequest {
    public static JsonObjectRequest request(long userId, Response.Listener<JSONObject> callback) {
        String url = Sync.append("https://ws.api-host.example/api/v5/balance", userId);
        // The null body makes this a GET.
        return new SimpleAuthRequest(url, null, callback, new BaseActivity.BaseErrorListener());
    }
}
