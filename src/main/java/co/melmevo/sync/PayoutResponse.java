/*
 * Parses payout-related server replies into nested SimpleResponse subclasses. Each constructor
 * hands the JSON to SimpleResponse first and reads its own payload only when the inherited success
 * flag is true. Payouts maps every element of the "list" array to a Payout, and SetDefault maps
 * the single "data" object with the same field mapping. Delete, SaveBank and SavePaypal carry only
 * the common fields. Integer flags equal to 1 become booleans, and the method and account-type
 * strings go through the model enums' fromValue.
 */
package co.melmevo.sync;

import co.melmevo.model.Payout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PayoutResponse {
    public static class Payouts extends SimpleResponse {
        public List<Payout> payouts;

        public Payouts(JSONObject response) {
            super(response);

            // The list is created before the success check, so a failed reply still exposes an
            // empty, non-null list.
            payouts = new ArrayList<>();

            if (!success) {
                return;
            }

            // On success "list" is read without a null check, so a successful reply must include
            // the array.
            JSONArray payoutJsons = response.optJSONArray("list");
            for (int x = 0, len = payoutJsons.length(); x < len; x++) {
                JSONObject payoutJson = payoutJsons.optJSONObject(x);
                Payout payout = new Payout();

                payout.id = payoutJson.optLong("id");
                // Only the value 1 means default; any other value, or a missing key (optInt gives
                // 0), yields false.
                payout.isDefault = payoutJson.optInt("isDefault") == 1;
                payout.method = Payout.Method.fromValue(payoutJson.optString("payoutMethod"));
                payout.email = payoutJson.optString("paypalEmail");
                payout.bank = payoutJson.optString("bankName");
                payout.routingNumber = payoutJson.optString("routingNumber");
                payout.accountType = Payout.AccountType.fromValue(payoutJson.optString("accountType"));
                payout.accountName = payoutJson.optString("accountName");
                payout.accountNumber = payoutJson.optString("accountNumber");

                payouts.add(payout);
            }
        }
    }

    public static class SetDefault extends SimpleResponse {
        public Payout payout;

        public SetDefault(JSONObject response) {
            super(response);

            // On failure payout stays null, unlike Payouts, whose list is always non-null.
            if (!success)
                return;

            JSONObject payoutJson = response.optJSONObject("data");
            payout = new Payout();

            payout.id = payoutJson.optLong("id");
            payout.isDefault = payoutJson.optInt("isDefault") == 1;
            payout.method = Payout.Method.fromValue(payoutJson.optString("payoutMethod"));
            payout.email = payoutJson.optString("paypalEmail");
            payout.bank = payoutJson.optString("bankName");
            payout.routingNumber = payoutJson.optString("routingNumber");
            payout.accountType = Payout.AccountType.fromValue(payoutJson.optString("accountType"));
            payout.accountName = payoutJson.optString("accountName");
            payout.accountNumber = payoutJson.optString("accountNumber");
        }
    }

    public static class Delete extends SimpleResponse {
        public Delete(JSONObject response) {
            super(response);
        }
    }

    public static class SaveBank extends SimpleResponse {
        public SaveBank(JSONObject response) {
            super(response);
        }
    }

    public static class SavePaypal extends SimpleResponse {
        public SavePaypal(JSONObject response) {
            super(response);
        }
    }
}
