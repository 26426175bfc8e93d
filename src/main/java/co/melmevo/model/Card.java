/*
 * Holds one payment card's entered details and checks them. validate runs a fixed chain of checks
 * and returns the first failing Error, using luhnTest for the number and Joda-Time for the expiry.
 * The static cards list is shared state that findDefault scans. formatEnding and formatExpiry
 * build display and compact strings from the stored fields.
 */
package co.melmevo.model;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import co.melmevo.R;
import co.melmevo.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.YearMonth;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

public class Card implements Serializable, Comparable<Card> {
    /**
     * Shared by all code that uses this class; findDefault reads only this list, so a card must be
     * added here to be found.
     */
    public static List<Card> cards = new ArrayList<>();
    public int id;
    public String number = "";
    public String code = "";
    public Issuer issuer = Issuer.NONE;
    public String ending = "";
    public String expiryMonth = "";
    public String expiryYear = "";
    public String address = "";
    public String zip = "";
    public boolean isDefault;
    public DateTime creationDate;

    @Override
    public int compareTo(@NonNull Card another) {
        // Orders by creation time, earliest first; creationDate must be set on both cards.
        return creationDate.compareTo(another.creationDate);
    }

    public String formatExpiry() {
        int month = NumberUtils.toInteger(expiryMonth);
        int year = NumberUtils.toInteger(expiryYear);
        // Month then year, each padded to two digits: month "3" and year "27" give "0327".
        return String.format("%02d%02d", month, year);
    }

    /**
     * Returns the first card in list order with isDefault set, or null when none has it.
     */
    public static Card findDefault() {
        for (Card card : cards) {
            if (card.isDefault) {
                return card;
            }
        }
        return null;
    }

    public String formatEnding() {
        // The masked groups follow each issuer's digit layout, so the stored ending fills only the
        // last group.
        switch (issuer) {
            case AMERICAN_EXPRESS:
                return "•••• •••••• •" + ending;
            case DINERS_CLUB:
                return "•••• •••••• " + ending;
            default:
                return "•••• •••• •••• " + ending;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is returned, so a card with an empty
     * code and a bad month reports CODE_EMPTY.
     */
    public Error validate() {
        Error error;
        if (number.isEmpty()) {
            error = Error.NUMBER_EMPTY;
        } else if (!luhnTest(number)) {
            error = Error.NUMBER_INVALID;
        } else if (code.isEmpty()) {
            error = Error.CODE_EMPTY;
        } else if (code.length() < 3) {
            error = Error.CODE_SHORT;
        } else if (expiryMonth.isEmpty()) {
            error = Error.MONTH_EMPTY;
        } else {
            int month = NumberUtils.toInteger(expiryMonth, 0);
            // Accepts 1 to 12 only, so a month of 0 fails here.
            if (month < 1 || month > 12) {
                error = Error.MONTH_INVALID;
            } else if (expiryYear.isEmpty()) {
                error = Error.YEAR_EMPTY;
            } else {
                YearMonth current = YearMonth.now();
                // Two-digit years are resolved with the current year as pivot, which places them
                // within about fifty years either side of it rather than in a fixed century.
                DateTimeFormatter cardFormatter = new DateTimeFormatterBuilder().appendTwoDigitYear(current.getYear()).toFormatter();
                int year;
                try {
                    year = cardFormatter.parseDateTime(expiryYear).getYear();
                } catch (IllegalArgumentException e) {
                    // A year that cannot be read as two digits is reported like a missing year.
                    return Error.YEAR_EMPTY;
                }
                YearMonth expiry = new YearMonth(year, month);
                // The comparison is by month, so a card that expires this month still passes.
                if (expiry.isBefore(current)) {
                    error = Error.EXPIRED;
                } else {
                    error = Error.OK;
                }
            }
        }
        return error;
    }

    public static boolean luhnTest(String number) {
        int s1 = 0, s2 = 0;
        // Walks the digits from the right, so index 0 is the check digit.
        String reverse = new StringBuffer(number).reverse().toString();
        for(int i = 0 ;i < reverse.length();i++) {
            int digit = Character.digit(reverse.charAt(i), 10);
            if(i % 2 == 0) {//this is for odd digits, they are 1-indexed in the algorithm
                s1 += digit;
            } else {//add 2 * digit for 0-4, add 2 * digit - 9 for 5-9
                s2 += 2 * digit;
                if(digit >= 5) {
                    s2 -= 9;
                }
            }
        }
        // Valid when the total is a multiple of ten: "18" reversed is "81", which gives 8 plus 2
        // times 1, a total of 10, so it passes. An empty string sums to 0 and also passes, which
        // is why validate checks for emptiness first.
        return (s1 + s2) % 10 == 0;
    }

    /**
     * Results of validate; OK means that every check passed.
     */
    public enum Error {
        OK,
        NUMBER_EMPTY,
        NUMBER_INVALID,
        CODE_EMPTY,
        CODE_SHORT,
        MONTH_EMPTY,
        MONTH_INVALID,
        YEAR_EMPTY,
        EXPIRED,
        ZIP_EMPTY
    }

    public enum Issuer {
        NONE("", R.string.unknown),
        AMERICAN_EXPRESS("AM", R.string.american_express),
        DINERS_CLUB("DC", R.string.diners_club),
        CARTE_BLANCHE("CB", R.string.carte_blanche),
        MASTER_CARD("MC", R.string.mastercard),
        ENROUTE("ER", R.string.enroute),
        JCB("JC", R.string.jbc),
        DISCOVER("DS", R.string.discover),
        VISA("VI", R.string.visa),
        CHINA_UNION_PAY("CU", R.string.union_pay),
        OTHER("XX", R.string.unknown);

        public String code;
        @StringRes
        public int nameRes;

        Issuer(String code, @StringRes int nameRes) {
            this.code = code;
            this.nameRes = nameRes;
        }

        /**
         * Matches the two-letter code exactly: an empty code gives NONE, and null or any unknown
         * code gives OTHER.
         */
        public static Issuer fromCode(String code) {
            for (Issuer issuer : values()) {
                if (issuer.code.equals(code)) {
                    return issuer;
                }
            }
            return OTHER;
        }

    }
}
