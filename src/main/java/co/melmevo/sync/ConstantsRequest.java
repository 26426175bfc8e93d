/*
 * Builds requests for three fixed static-data endpoints: general constants, prices and topics.
 * Each uses SimpleRequest rather than the SimpleAuthRequest used by the other request builders
 * here, sends no body and takes no parameters. Every call therefore yields an equivalent request
 * for its endpoint.
 */
package co.melmevo.sync;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class ConstantsRequest
{
	private static final String STATICS = "https://ws.medapp.example/api/v5/statics";
	private static final String STATICS_PRICE = "https://ws.medapp.example/api/v5/staticsPrice";
	private static final String STATICS_TOPIC = "https://ws.medapp.example/api/v5/staticsTopics";

	public static JsonObjectRequest constants(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		String url = STATICS;
		return new SimpleRequest(url, null, listener, errorListener);
	}

	public static JsonObjectRequest staticsPrice(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		String url = STATICS_PRICE;
		return new SimpleRequest(url, null, listener, errorListener);
	}

	public static JsonObjectRequest staticsTopic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		String url = STATICS_TOPIC;
		return new SimpleRequest(url, null, listener, errorListener);
	}
}
