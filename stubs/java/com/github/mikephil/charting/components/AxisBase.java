/*
 * Stand-in for MPAndroidChart (2.x API; the library is served by no registry here). A chart is a
 * renderer, which is not rebuilt: these classes only hold the data and settings the app gives them,
 * with the members the app calls.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected int axisLineColor;
    protected float axisLineWidth = 1f;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /**
     * The width is kept as given, unlike MPAndroidChart, which converts it from dp to pixels.
     */
    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }
}
