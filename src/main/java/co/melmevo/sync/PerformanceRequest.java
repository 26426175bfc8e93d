/*
 * Builds authenticated Volley requests for a doctor's earnings, rank and performance endpoints,
 * each wrapped in SimpleAuthRequest with a null body and the caller's success and error listeners.
 * Only the earnings request takes parameters, which are appended to the URL as a query string.
 */
package co.melmevo.sync;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.YearMonth;
import org.json.JSONObject;

public class PerformanceRequest {
    public static JsonObjectRequest earningsList(YearMonth yearMonth, int page,
                                                 int limit, Response.Listener<JSONObject> response,
                                                 Response.ErrorListener error) {
        // Every value is turned into a string for Sync.query; month comes from getMonthOfYear,
        // which is 1-based, so March is sent as month=3.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");
        params.put("year", yearMonth.getYear() + "");
        params.put("month", yearMonth.getMonthOfYear() + "");

        String url = Sync.query("https://ws.api-host.example/api/v5/doctor/earning", params);
        return new SimpleAuthRequest(url, null, response, error);
    }

    public static JsonObjectRequest rankList(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        return new SimpleAuthRequest("https://ws.api-host.example/api/v5/doctor/rank", null, response, error);
    }

    public static JsonObjectRequest performanceList(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        return new SimpleAuthRequest("https://ws.api-host.example/api/v5/doctor/performance", null, response, error);
    }
}
