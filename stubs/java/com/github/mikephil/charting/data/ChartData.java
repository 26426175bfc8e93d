/*
 * Stand-in for MPAndroidChart (2.x API; the library is served by no registry here). A chart is a
 * renderer, which is not rebuilt: these classes only hold the data and settings the app gives them,
 * with the members the app calls.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<String> xVals;
    protected final List<T> dataSets = new ArrayList<>();

    public ChartData(String[] xVals) {
        this.xVals = Arrays.asList(xVals);
    }

    public ChartData(String[] xVals, T dataSet) {
        this(xVals);
        // The set is added with no check that its entries fit the x values, unlike MPAndroidChart,
        // which throws.
        dataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
