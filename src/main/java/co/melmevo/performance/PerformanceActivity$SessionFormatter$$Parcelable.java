/*
 * Wraps a SessionFormatter so that it can travel through an Android Parcel. A leading int marks
 * the value as null (-1) or present (1). The formatter has no fields, so nothing follows the
 * marker, and reading it back creates a fresh instance. getParcel unwraps the value, and CREATOR
 * lets Android rebuild wrappers from a parcel.
 */
package co.melmevo.performance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PerformanceActivity$SessionFormatter$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.performance.PerformanceActivity.SessionFormatter> {

    private co.melmevo.performance.PerformanceActivity.SessionFormatter sessionFormatter;

    public PerformanceActivity$SessionFormatter$$Parcelable(android.os.Parcel parcel) {
        // Reads the same marker that writeToParcel writes. Any value other than -1 is treated as
        // present and rebuilt.
        this.sessionFormatter = parcel.readInt() == -1 ? null : readco_melmevo_performance_PerformanceActivity$SessionFormatter(parcel);
    }

    public PerformanceActivity$SessionFormatter$$Parcelable(co.melmevo.performance.PerformanceActivity.SessionFormatter sessionFormatter) {
        this.sessionFormatter = sessionFormatter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (sessionFormatter == null) {
            // A null formatter writes only -1, which the parcel constructor turns back into null.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeco_melmevo_performance_PerformanceActivity$SessionFormatter(sessionFormatter, parcel, flags);
        }
    }

    private co.melmevo.performance.PerformanceActivity.SessionFormatter readco_melmevo_performance_PerformanceActivity$SessionFormatter(android.os.Parcel parcel) {
        co.melmevo.performance.PerformanceActivity.SessionFormatter formatter;
        // No field data was written, so a new default instance is equivalent to the one that was
        // written.
        formatter = new co.melmevo.performance.PerformanceActivity.SessionFormatter();
        return formatter;
    }

    /**
     * Empty because SessionFormatter has no state to save. The presence marker is the only data.
     */
    private void writeco_melmevo_performance_PerformanceActivity$SessionFormatter(co.melmevo.performance.PerformanceActivity.SessionFormatter formatter, Parcel parcel, int flags) {
    }

    @Override
    public co.melmevo.performance.PerformanceActivity.SessionFormatter getParcel() {
        return sessionFormatter;
    }

    /**
     * Android finds this static field by name when it unparcels the wrapper.
     */
    public static final android.os.Parcelable.Creator<PerformanceActivity$SessionFormatter$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PerformanceActivity$SessionFormatter$$Parcelable>() {
        @Override
        public PerformanceActivity$SessionFormatter$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new PerformanceActivity$SessionFormatter$$Parcelable(parcel);
        }

        @Override
        public PerformanceActivity$SessionFormatter$$Parcelable[] newArray(int size) {
            return new PerformanceActivity$SessionFormatter$$Parcelable[size];
        }
    };
}
