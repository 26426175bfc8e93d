/*
 * Merges two lists, keeping their order and dropping the second list's repeats.
 */
package co.melmevo.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    /**
     * Returns a new list with the items of first, then each item of second that is not already in
     * it (by equals), so a page that repeats rows already held adds only the new ones.
     */
    public static <T> List<T> union(List<T> first, List<T> second) {
        List<T> out = new ArrayList<>(first);
        for (T item : second) {
            // contains is a linear search, so the merge costs about first-size times second-size
            // comparisons. Example: [a, b] and [b, c] give [a, b, c]; repeats inside first are
            // kept.
            if (!out.contains(item)) {
                out.add(item);
            }
        }
        return out;
    }
}
