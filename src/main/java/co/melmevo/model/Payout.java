/*
 * Describes a payout destination: method, account type, bank and account details, an email and a
 * default flag. Its enums map stored strings back to constants and fall back to NONE when nothing
 * matches.
 */
package co.melmevo.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Payout {
    public long id;
    public Method method;
    public AccountType accountType;
    public String bank;
    public String routingNumber;
    public String accountNumber;
    public String accountName;
    public boolean isDefault;
    public String email;

    /**
     * Returns the first Payout with isDefault set, or null when none has it or the list is empty.
     * The list itself must be non-null.
     */
    public static Payout findDefault(List<Payout> payoutMethods) {
        Payout p = null;
        for (Payout payout : payoutMethods) {
            if (payout.isDefault) {
                p = payout;
                break;
            }
        }
        return p;
    }

    public enum Method {
        NONE(""), ACH("ACH"), PAYPAL("PAYPAL");

        public String value;

        Method(String value) {
            this.value = value;
        }

        /**
         * Compares against value, so null input, unknown input and the empty string all give NONE;
         * AccountType.fromValue works the same way.
         */
        public static Method fromValue(String value) {
            for (Method t : Method.values()) {
                if (t.value.equals(value)) {
                    return t;
                }
            }
            return NONE;
        }
    }

    public enum AccountType {
        NONE(""), CHECKING("CHECKING"), SAVINGS("SAVINGS");

        public String value;

        AccountType(String value) {
            this.value = value;
        }

        public static AccountType fromValue(String value) {
            for (AccountType t : AccountType.values()) {
                if (t.value.equals(value)) {
                    return t;
                }
            }
            return NONE;
        }
    }
}
