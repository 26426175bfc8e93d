/*
 * A Transaction with payment amounts and the method used. The @Parcel annotation lets Parceler
 * serialize it.
 */
package co.melmevo.model;

import android.support.annotation.DrawableRes;

import co.melmevo.R;

import org.parceler.Parcel;

@Parcel
public class ConsumerTransaction extends Transaction {
    public double total;
    public Method method;
    public double cardCharged;
    public double balanceCharged;
    public double charged;

    public enum Method {
        /**
         * NONE has an empty value, so an empty string maps to it; INAPP and BALANCE share one
         * icon.
         */
        NONE("", R.drawable.ic_transparent),
        CARD("CARD", R.drawable.ic_transaction_card),
        INAPP("INAPP", R.drawable.ic_transaction_balance),
        PROMO("PROMO", R.drawable.ic_transaction_facebook),
        COUPON("COUPON", R.drawable.ic_transaction_coupon),
        ADMIN("ADMIN", R.drawable.ic_transaction_admin),
        BALANCE("BALANCE", R.drawable.ic_transaction_balance),
        INVITATION("INVITATION", R.drawable.ic_transaction_share);

        String value;
        @DrawableRes
        public int iconRes;

        Method(String value, @DrawableRes int iconRes) {
            this.value = value;
            this.iconRes = iconRes;
        }

        /**
         * Returns the method whose value equals the given string, or NONE when nothing matches,
         * null included.
         */
        public static Method fromValue(String value) {
            for (Method method : values()) {
                if (method.value.equals(value)) {
                    return method;
                }
            }
            return NONE;
        }
    }

}
