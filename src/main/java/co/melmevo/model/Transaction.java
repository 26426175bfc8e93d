/*
 * Holds one transaction record; its Type enum maps a string value to a constant together with an
 * icon drawable resource.
 */
package co.melmevo.model;

import android.support.annotation.DrawableRes;

import co.melmevo.R;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Transaction implements Serializable {

    public long id;
    public Type type;
    public String typeDisplay;
    public String sessionId;
    public DateTime creationTime;
    public String details;
    public String status;
    public String statusDisplay;
    public boolean canceled;
    public DateTime cancelTime;

    public enum Type {
        NONE("", R.drawable.ic_transparent),
        CHAT("CONSULTATION", R.drawable.ic_transaction_chat),
        MAIL("INBOX", R.drawable.ic_transaction_mail),
        CREDIT("CREDIT", R.drawable.ic_transparent),
        SETTLEMENT("SETTLEMENT", R.drawable.ic_transaction_payout),
        ADJUSTMENT("ADJUSTMENT", R.drawable.ic_transaction_admin);

        String value;
        @DrawableRes public int iconRes;

        Type(String value, int iconRes) {
            this.value = value;
            this.iconRes = iconRes;
        }

        /**
         * Matches by exact string value, and an unmatched or null value returns NONE rather than
         * failing; for example, "INBOX" gives MAIL while "inbox" gives NONE.
         */
        public static Transaction.Type fromValue(String value) {
            for (Transaction.Type type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return NONE;
        }

    }

}
