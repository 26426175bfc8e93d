/*
 * Builds authenticated POST requests for coupon redemption and validation, and parses their
 * replies into RedeemResponse and CouponResponse. Each builder wraps a JSON body in
 * SimpleAuthRequest with a fresh BaseActivity.BaseErrorListener, so callers supply only the
 * success listener.
 */
package co.melmevo.sync;

import co.melmevo.BaseActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CouponSync {

    public static class RedeemResponse extends SimpleResponse {
        public double awardValue;

        public RedeemResponse(JSONObject jsonObject) {
            super(jsonObject);

            if (success) {
                // The server names this field benefitValue; optDouble leaves NaN when it is
                // absent.
                awardValue = jsonObject.optDouble("benefitValue");
            }
        }
    }

    public static class CouponResponse extends SimpleResponse {
        public double amount;
        /**
         * Read with optString, so it is an empty string when the reply omits it.
         */
        public String couponToken;

        public CouponResponse(JSONObject jsonObject) {
            super(jsonObject);

            if (success) {
                amount = jsonObject.optDouble("amount");
                couponToken = jsonObject.optString("couponToken");
            }
        }
    }

    /**
     * The referral code is sent under the couponCode key, the same key the validate request uses.
     */
    public static JsonObjectRequest redeem(
            String referralCode,
            Response.Listener<JSONObject> listener) {
        String url = "https://ws.service.example/api/v5/coupon/redeem";

        Map<String, String> params = new HashMap<>();
        params.put("couponCode", referralCode);

        JSONObject jsonObject = new JSONObject(params);

        return new SimpleAuthRequest(
                JsonObjectRequest.Method.POST,
                url,
                jsonObject,
                listener,
                new BaseActivity.BaseErrorListener());
    }

    public static JsonObjectRequest coupon(String couponCode, long groupId,
                                           Response.Listener<JSONObject> listener) {
        String url = "https://ws.service.example/api/v5/coupon/validate";

        JSONObject couponJson = new JSONObject();
        // If a put fails, the error is only logged and the request is still built with whatever
        // keys were already added.
        try {
            couponJson.put("couponCode", couponCode);
            couponJson.put("groupId", groupId);
        } catch (JSONException e) {
            Timber.e(e, "Error creating JSON with Coupon Info");
        }

        return new SimpleAuthRequest(
                JsonObjectRequest.Method.POST,
                url,
                couponJson,
                listener,
                new BaseActivity.BaseErrorListener());
    }
}
