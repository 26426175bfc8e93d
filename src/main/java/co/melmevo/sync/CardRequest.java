/*
 * Builds authenticated Volley requests for the saved payment card endpoint and returns each one
 * without sending it. Listing uses the base path and adding posts the card details as a JSON body.
 * Deleting a card or making it the default appends the card id to that same path, and the two
 * differ only in HTTP method. All four send errors to BaseActivity.BaseErrorListener.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;
import co.melmevo.model.Card;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CardRequest
{
	private static final String PAYMENT = "https://ws.medapp.example/api/v5/payment/card";

	public static JsonObjectRequest cards(Response.Listener<JSONObject> listener)
	{
		String url = PAYMENT;
		return new SimpleAuthRequest(url, null, listener, new BaseActivity.BaseErrorListener());
	}

	public static JsonObjectRequest add(Card card, Response.Listener<JSONObject> listener)
	{
		JSONObject json = new JSONObject();
		try
		{
			// The body carries the number, the security code, the expiry as produced by
			// card.formatExpiry() and the postal code. If a put fails, the error is only logged
			// and the request is still built with whatever fields were already set.
			json.put("cardno", card.number);
			json.put("cvv", card.code);
			json.put("exp", card.formatExpiry());
			json.put("zip", card.zip);
		}
		catch (JSONException e)
		{
			Timber.e(e, "Error creating JSON with Card Info");
		}
		return new SimpleAuthRequest(Request.Method.POST, PAYMENT, json, listener, new BaseActivity.BaseErrorListener());
	}

	public static JsonObjectRequest delete(Card card, Response.Listener<JSONObject> listener)
	{
		String url = PAYMENT;
		url = Sync.append(url, card.id);
		return new SimpleAuthRequest(Request.Method.DELETE, url, null, listener, new BaseActivity.BaseErrorListener());
	}

	public static JsonObjectRequest setDefault(Card card, Response.Listener<JSONObject> listener)
	{
		String url = PAYMENT;
		url = Sync.append(url, card.id);
		return new SimpleAuthRequest(Request.Method.PUT, url, null, listener, new BaseActivity.BaseErrorListener());
	}
}
