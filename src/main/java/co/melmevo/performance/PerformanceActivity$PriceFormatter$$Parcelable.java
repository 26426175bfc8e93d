/*
 * Wraps a PriceFormatter so that it can be written to and read back from an Android Parcel. A
 * leading int marks the value as null (-1) or present (1). The formatter has no fields, so nothing
 * follows the marker, and reading it back just creates a new instance. getParcel returns the
 * wrapped value, and CREATOR rebuilds wrappers from a parcel.
 */
package co.melmevo.performance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PerformanceActivity$PriceFormatter$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.performance.PerformanceActivity.PriceFormatter> {

    private co.melmevo.performance.PerformanceActivity.PriceFormatter priceFormatter;

    public PerformanceActivity$PriceFormatter$$Parcelable(android.os.Parcel parcel) {
        // Reads the same marker that writeToParcel writes. Any value other than -1 counts as
        // present.
        this.priceFormatter = parcel.readInt() == -1 ? null : readco_melmevo_performance_PerformanceActivity$PriceFormatter(parcel);
    }

    public PerformanceActivity$PriceFormatter$$Parcelable(co.melmevo.performance.PerformanceActivity.PriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (priceFormatter == null) {
            // A null formatter writes only the marker, and the parcel constructor restores it as
            // null.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeco_melmevo_performance_PerformanceActivity$PriceFormatter(priceFormatter, parcel, flags);
        }
    }

    private co.melmevo.performance.PerformanceActivity.PriceFormatter readco_melmevo_performance_PerformanceActivity$PriceFormatter(android.os.Parcel parcel) {
        co.melmevo.performance.PerformanceActivity.PriceFormatter formatter;
        // Nothing was written for the fields, so a new default instance stands in for the written
        // one.
        formatter = new co.melmevo.performance.PerformanceActivity.PriceFormatter();
        return formatter;
    }

    /**
     * Writes nothing because PriceFormatter holds no state; only the marker from writeToParcel
     * travels in the parcel.
     */
    private void writeco_melmevo_performance_PerformanceActivity$PriceFormatter(co.melmevo.performance.PerformanceActivity.PriceFormatter formatter, Parcel parcel, int flags) {
    }

    @Override
    public co.melmevo.performance.PerformanceActivity.PriceFormatter getParcel() {
        return priceFormatter;
    }

    /**
     * Android looks up this static field by name when it recreates the wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<PerformanceActivity$PriceFormatter$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PerformanceActivity$PriceFormatter$$Parcelable>() {
        @Override
        public PerformanceActivity$PriceFormatter$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new PerformanceActivity$PriceFormatter$$Parcelable(parcel);
        }

        @Override
        public PerformanceActivity$PriceFormatter$$Parcelable[] newArray(int size) {
            return new PerformanceActivity$PriceFormatter$$Parcelable[size];
        }
    };
}
