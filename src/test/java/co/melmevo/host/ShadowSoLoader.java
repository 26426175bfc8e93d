/*
 * The device's part, under Robolectric: native libraries can't load on the JVM, and Robolectric's
 * ApplicationInfo has no nativeLibraryDir, so SoLoader.init (called by Fresco.initialize) does
 * nothing here. Named in robolectric.properties.
 */
package co.melmevo.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * The flags are ignored and nothing is loaded or recorded; the call just returns so that
     * Fresco.initialize can go on.
     */
    @Implementation
    protected static void init(Context context, int flags) {
    }
}
