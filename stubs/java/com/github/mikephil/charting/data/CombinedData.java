/*
 * Stand-in for MPAndroidChart (2.x API; the library is served by no registry here). A chart is a
 * renderer, which is not rebuilt: these classes only hold the data and settings the app gives them,
 * with the members the app calls.
 */
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData(String[] xVals) {
        super(xVals);
    }

    public void setData(BarData data) {
        // The data is only kept here, while MPAndroidChart also adds the data's sets to this
        // object's own.
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }
}
