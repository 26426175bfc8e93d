/*
 * Builds an authenticated request for the category list of one doctor type by appending type.code
 * to the category path; the caller supplies both listeners.
 */
package co.melmevo.sync;

import co.melmevo.model.Doctor;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class CategoryRequest
{
	private static final String CATEGORY = "https://ws.medapp.example/api/v5/main/category";

	public static JsonObjectRequest categories(Doctor.Type type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		String url = CATEGORY;
		url = Sync.append(url, type.code);
		return new SimpleAuthRequest(url, null, listener, errorListener);
	}
}
