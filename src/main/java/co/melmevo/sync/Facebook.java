/*
 * Holds the two Facebook permission names and returns them as a fixed-size list.
 */
package co.melmevo.sync;

import java.util.Arrays;
import java.util.Collection;

public class Facebook {
    public final static String PERM_EMAIL = "email";
    public final static String PERM_PROFILE = "public_profile";

    public static Collection<String> permissions() {
        return Arrays.asList(PERM_EMAIL, PERM_PROFILE);
    }
}
