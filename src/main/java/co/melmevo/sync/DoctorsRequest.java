/*
 * Builds the authenticated POST request for the doctor search endpoint. The public doctors method
 * switches on the list type: only ALL yields a request, and any other type returns null, so
 * callers must check before queueing it. The private overload builds the JSON body from paging,
 * doctor type, an optional keyword and the filter settings.
 */
package co.melmevo.sync;

import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.Filter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DoctorsRequest {
    public static JsonObjectRequest doctors(Doctor.Type doctorType, Doctor.ListType listType, String query, Filter filter, String danielaCode,
                                            int page, int limit, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Stays null for every list type except ALL.
        JsonObjectRequest request = null;

        if (listType == Doctor.ListType.ALL) {
            request = doctors(doctorType, query, filter, danielaCode, page, limit, listener, errorListener);
        }
        return request;
    }

    // search doctors of the given type
    private static JsonObjectRequest doctors(Doctor.Type doctorType, String query, Filter filter, String danielaCode,
                                             int page, int limit, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body always carries page, limit and doctorType; the other fields are added only when
        // the conditions below hold.
        JSONObject json = new JSONObject();
        String url = "https://ws.melmevo.co/api/v5/search/doctor";
        try {
            json.put("page", page);
            json.put("limit", limit);
            json.put("doctorType", doctorType.code);

            // The keyword is left out when it is null or empty, not sent as an empty string.
            if (query != null && !query.isEmpty())
                json.put("keyword", query);

            // With no filter, the body holds only paging, type and keyword; danielaCode is also
            // sent only inside this branch.
            if (filter != null) {
                // Each list is sent only when it is non-empty, as a JSON array holding just the
                // code of each entry.
                if (!filter.languages.isEmpty()) {
                    JSONArray languages = new JSONArray();
                    for (Code code : filter.languages) {
                        languages.put(code.code);
                    }
                    json.put("languages", languages);
                }

                if (!filter.countries.isEmpty()) {
                    JSONArray countries = new JSONArray();
                    for (Code code : filter.countries) {
                        countries.put(code.code);
                    }
                    json.put("countries", countries);
                }

                if (!filter.specialties.isEmpty()) {
                    JSONArray specialties = new JSONArray();
                    for (Code code : filter.specialties) {
                        specialties.put(code.code);
                    }
                    json.put("specialties", specialties);
                }

                // The cast drops the fraction, so a mailPrice of 24.9 is sent as 24.
                json.put("maxMailPrice", (int) filter.mailPrice);
                json.put("sortNo", filter.sorting.code);
                json.put("danielaCode", danielaCode);
            }

        } catch (JSONException e) {
            // On a JSON error the failure is only logged, and the request is still built with
            // whatever fields were added before it.
            Timber.e(e, "Error creating Json");
        }

        return new SimpleAuthRequest(Request.Method.POST, url, json, listener, errorListener);
    }
}
