/*
 * Stateless static helpers. The URL builders use Uri to append an encoded path segment or query
 * parameters. The opt readers turn JSON null and bad dates into "" or null instead of throwing.
 * The dialog and network helpers wrap Android's AlertDialog and ConnectivityManager.
 */
package co.melmevo.sync;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import co.melmevo.R;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Helpers shared by the request factories and their parsers: URL building, lenient JSON reads and
 * the dialogs shown for failed calls.
 */
public class Sync {

    public static String append(String url, long id) {
        return url + "/" + id;
    }

    /**
     * Uri.encode keeps the id a single path segment: "a/b c" is appended as "a%2Fb%20c".
     */
    public static String append(String url, String id) {
        return url + "/" + Uri.encode(id);
    }

    /**
     * Parameters follow the map's iteration order and are added after any query the url already
     * has; the builder encodes keys and values.
     */
    public static String query(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    public static String queryPage(String url, int page, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        return query(url, params);
    }

    /** The string under name, or "" when it is missing or null. */
    public static String optString(JSONObject json, String name) {
        // isNull is checked first because optString on a JSON null gives the text "null", not "".
        return json.isNull(name) ? "" : json.optString(name);
    }

    /** The ISO-8601 date under name, or null when it is missing, empty or malformed. */
    public static DateTime optDate(JSONObject json, String name) {
        try {
            String value = optString(json, name);
            // An empty string is turned away before parsing; other text that DateTime can't parse
            // throws IllegalArgumentException, which is caught below.
            return value.isEmpty() ? null : new DateTime(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Dialog errorDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.server_error)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    public static Dialog multiloginDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.multilogin)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is up, which counts as not connected.
        return info != null && info.isConnected();
    }
}
