/*
 * Returns one shared Typeface per index, created from its asset on the first request and reused
 * after that.
 */
package co.melmevo.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the app's fonts from assets once and keeps them. The index follows Typeface's styles:
 * 0 (Typeface.NORMAL) is the regular font, 1 (Typeface.BOLD) the bold one.
 */
public class CustomFontsLoader {
    private static final String[] FONT_PATHS = {
        "fonts/Roboto-Regular.ttf",
        "fonts/Roboto-Bold.ttf"
    };

    private static final Typeface[] fonts = new Typeface[FONT_PATHS.length];

    public static Typeface getTypeface(Context context, int fontIdentifier) {
        // Only 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
        if (fonts[fontIdentifier] == null) {
            fonts[fontIdentifier] = Typeface.createFromAsset(context.getAssets(), FONT_PATHS[fontIdentifier]);
        }
        return fonts[fontIdentifier];
    }
}
