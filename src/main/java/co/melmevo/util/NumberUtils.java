/*
 * Lenient number parsing that returns a fallback instead of throwing on bad text.
 */
package co.melmevo.util;

public class NumberUtils {
    /**
     * Parses the text as a double; empty or unparsable text gives 0.
     */
    public static double toDouble(String text) {
        try {
            // parseDouble trims whitespace, so " 2.5 " gives 2.5; null text throws
            // NullPointerException, which is not caught.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInteger(String text) {
        return toInteger(text, 0);
    }

    /**
     * Parses the text as an int; empty or unparsable text gives defaultValue.
     */
    public static int toInteger(String text, int defaultValue) {
        try {
            // parseInt neither trims nor accepts decimals, so " 7" and "7.5" both give
            // defaultValue.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
