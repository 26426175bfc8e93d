/*
 * Builds the authenticated request for one page of payment history; Sync.queryPage adds the page
 * and limit to the address.
 */
package co.melmevo.sync;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * One page of the consumer's payment history, parsed by PaymentsResponse.
 */
public class PaymentsRequest
{
	private static final String HISTORY = "https://ws.medapp.example/api/v5/payment/history";

	public static JsonObjectRequest paymentsList(int page, int limit, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		String url = Sync.queryPage(HISTORY, page, limit);
		// The null body makes this a GET.
		return new SimpleAuthRequest(url, null, listener, errorListener);
	}
}
