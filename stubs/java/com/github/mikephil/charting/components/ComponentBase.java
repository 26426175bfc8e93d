/*
 * Stand-in for MPAndroidChart (2.x API; the library is served by no registry here). A chart is a
 * renderer, which is not rebuilt: these classes only hold the data and settings the app gives them,
 * with the members the app calls.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor;
    protected Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The size is kept as given, with no dp conversion or clamping to 6–24 as MPAndroidChart does.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
