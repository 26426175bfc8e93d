/*
 * Formats money amounts as display strings and defines simple range and average value holders. The
 * two-argument toString cuts the amount to whole dollars. The three-argument toString shows two
 * decimals, either with a dollar sign or followed by a credits label read through the application
 * context. Both overloads can add a USD suffix.
 */
package co.melmevo.model;

import co.melmevo.MelmevoApplication;
import co.melmevo.R;

import org.parceler.Parcel;

public class Price {

    public static String toString(double amt) {
        return toString(amt, false);
    }

    // round selects a two-decimal dollar amount; otherwise the value is shown as credits
    public static String toString(double price, boolean round, boolean currency) {
        String priceString;
        if (round) {
            priceString = String.format("$%.2f", price);
        }
        else {
            String credits = MelmevoApplication.context.getString(R.string.credits);
            priceString = String.format("%.2f " + credits, price);
        }
        if (currency) {
            priceString += " USD";
        }
        return priceString;
    }

    public static String toString(double amt, boolean currency) {
        // The int cast drops the fraction toward zero, so 12.99 becomes "$12" and -3.7 becomes
        // "$-3".
        String price = String.format("$%d", (int) amt);
        if (currency) {
            price += " USD";
        }
        return price;
    }

    @Parcel
    public static class Range {

        public double minimum;
        public double maximum;

        public Range() {
        }

        public Range(double minimum, double maximum) {
            this.minimum = minimum;
            this.maximum = maximum;
        }
    }

    public static class Average {

        public Range range = new Range();
        public double average;
    }

}
