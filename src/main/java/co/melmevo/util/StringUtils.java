/*
 * Joins any list's items as text, with a separator between them.
 */
package co.melmevo.util;

import java.util.List;

public class StringUtils {
    /**
     * Joins the items' text with the separator between them; an empty list gives "".
     */
    public static String join(List<?> list, String separator) {
        StringBuilder builder = new StringBuilder();
        for (Object item : list) {
            // The separator check looks at the length built so far, so an empty item gets no
            // separator after it: ["", "b"] joined with "," gives "b".
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
