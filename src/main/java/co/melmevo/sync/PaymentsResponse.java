/*
 * Parses a page of consumer billing records into ConsumerTransaction objects, together with the
 * next-page flag and the summed amount. Parsing happens only when the inherited success flag is
 * set.
 */
package co.melmevo.sync;

import co.melmevo.model.ConsumerTransaction;
import co.melmevo.model.Transaction;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentsResponse extends SimpleResponse {

    public List<ConsumerTransaction> transactions = new ArrayList<>();
    public boolean hasMore;
    public int total;

    public PaymentsResponse(JSONObject response) {
        super(response);

        if (success) {
            // nextPage 1 means another page exists, and a missing or 0 value leaves hasMore false.
            hasMore = response.optInt("nextPage") == 1;
            // sumAmount is read as an int, so a value like 12.5 is truncated to 12.
            total = response.optInt("sumAmount");
            JSONArray list = response.optJSONArray("list");
            int length = list.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = list.optJSONObject(i);
                ConsumerTransaction bill = new ConsumerTransaction();
                bill.id = item.optLong("id");
                bill.creationTime = new DateTime(item.optString("dateCreated"));
                // isNull is true for a missing key or a JSON null. In that case cancelTime stays
                // null, and in the same way method below falls back to Method.NONE.
                bill.cancelTime = item.isNull("dateCanceled") ?
                        null : new DateTime(item.optString("dateCanceled"));
                bill.canceled = item.optInt("isCanceled") == 1;
                bill.type = Transaction.Type.fromValue(item.optString("billType"));
                bill.typeDisplay = item.optString("billTypeDisplay");
                bill.status = item.optString("billStatus");
                bill.statusDisplay = item.optString("billStatusDisplay");
                bill.details = item.optString("billDetail");
                bill.sessionId = item.optString("serviceId");
                bill.method = item.isNull("billMethod") ? ConsumerTransaction.Method.NONE :
                        ConsumerTransaction.Method.fromValue(item.optString("billMethod"));

                // optDouble gives NaN for a missing key, so an absent total or charge shows up as
                // NaN rather than 0.
                bill.total = item.optDouble("billAmount");
                bill.charged = item.optDouble("chargeAmount");

                bill.cardCharged = item.optDouble("payByCard");
                bill.balanceCharged = item.optDouble("payByBalance");

                transactions.add(bill);
            }
        }
    }
}
