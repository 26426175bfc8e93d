/*
 * Two numbers for a chart: one's own value and an average.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class ChartValue {
    public double mine;
    public double average;
}
