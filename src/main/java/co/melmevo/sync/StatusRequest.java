/*
 * Builds the app's status call as a Volley JSON request. status() adds the platform and the
 * installed version name as query parameters to the fixed status URL, then wraps the URL in a
 * SimpleRequest that calls back either listener or errorListener. version() reads the name from
 * the package manager.
 */
package co.melmevo.sync;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * The app's first call: the server answers whether it is under maintenance, whether this version
 * of the app must or may be updated, and the cookie token that later calls send.
 */
public class StatusRequest
{
	private static final String STATUS = "https://ws.service.example/api/v5/status";

	public static JsonObjectRequest status(Context context, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		Map<String, String> params = new HashMap<>();
		params.put("os", "android");
		// A version that can't be read is still sent, as an empty value (version=).
		params.put("version", version(context));
		String url = Sync.query(STATUS, params);
		return new SimpleRequest(url, null, listener, errorListener);
	}

	/**
	 * The installed version name, or an empty string when it cannot be read.
	 */
	private static String version(Context context)
	{
		try
		{
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version != null ? version : "";
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Timber.e(e, "Package not found");
			return "";
		}
	}
}
