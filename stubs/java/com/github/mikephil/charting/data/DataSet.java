/*
 * Stand-in for MPAndroidChart (2.x API; the library is served by no registry here). A chart is a
 * renderer, which is not rebuilt: these classes only hold the data and settings the app gives them,
 * with the members the app calls.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> yVals;
    protected final String label;
    protected int color;
    protected boolean drawValues = true;
    protected ValueFormatter valueFormatter;
    protected float valueTextSize = 17f;
    protected int valueTextColor;
    protected Typeface valueTypeface;

    public DataSet(List<T> yVals, String label) {
        // A null list stays null here, whereas MPAndroidChart replaces it with an empty one.
        this.yVals = yVals;
        this.label = label;
    }

    public List<T> getYVals() {
        return yVals;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        // The size is kept as given, unlike MPAndroidChart, which converts it from dp to pixels.
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }
}
