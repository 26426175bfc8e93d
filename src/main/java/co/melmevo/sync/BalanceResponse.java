/*
 * Parses the balance answer on top of the common envelope.
 */
package co.melmevo.sync;

import org.json.JSONObject;

/**
 * The balance is NaN when a successful answer lacks it, and 0 when the call failed.
 */
public class BalanceResponse extends SimpleResponse {
    /**
     * Test for a missing balance with Double.isNaN, not ==, since NaN equals nothing.
     */
    public double balance;

    public BalanceResponse(JSONObject json) {
        super(json);

        if (success) {
            balance = json.optDouble("balance");
        }
    }
}
