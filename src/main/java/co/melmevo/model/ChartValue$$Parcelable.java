package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * ******************************************
 * Parcelable wrapper for ChartValue.
 */
public class ChartValue$$Parcelable implements Parcelable, ParcelWrapper<ChartValue> {
    /**
     * Android finds this field by reflection to recreate the wrapper from a parcel.
     */
    public static final Creator CREATOR = new Creator();

    private ChartValue chartValue;

    /**
     * ******************************************
     * Constructor for the Parcelable object
     *
     * @param in - the parcel to read from
     */
    public ChartValue$$Parcelable(Parcel in) {
        // A leading -1 marks a null value, and anything else means two doubles follow.
        chartValue = in.readInt() == -1 ? null : readChartValue(in);
    }

    /**
     * ******************************************
     * Method used to wrap a bean in a Parcelable
     *
     * @param input - input bean
     */
    public ChartValue$$Parcelable(ChartValue input) {
        this.chartValue = input;
    }

    /**
     * ******************************************
     * Method invoked when the object is serialized
     *
     * @param parcel - the carrier of the serialized content
     * @param flags  - Is the parameter that is used only if the object is transmitted through interprocess communications
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (chartValue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeChartValue(chartValue, parcel, flags);
        }
    }

    /**
     * ******************************************
     * Method invoked when the object is being deserialized
     *
     * @param parcel - the carrier of the deserialized content
     */
    private ChartValue readChartValue(Parcel parcel) {
        // Reads mine and then average. Swapping the order in either the reader or the writer would
        // quietly exchange the two values.
        ChartValue chartValue = new ChartValue();
        {
            chartValue.mine = parcel.readDouble();
            chartValue.average = parcel.readDouble();
        }
        return chartValue;
    }

    /**
     * ******************************************
     * Method invoked when the object is being serialized
     *
     * @param parcel - the carrier of the serialized content
     * @param flags  - Is the parameter that is used only if the object is transmitted through interprocess communications
     */
    private void writeChartValue(ChartValue chartValue, Parcel parcel, int flags) {
        {
            parcel.writeDouble(chartValue.mine);
            parcel.writeDouble(chartValue.average);
        }
    }

    /**
     * ******************************************
     * Method should return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ******************************************
     * Method used to extract bean wrapped by the Parcelable
     */
    @Override
    public ChartValue getParcel() {
        return chartValue;
    }

    /**
     * The Creator class is a factory for creating ChartValue$$Parcelable instances
     */
    private static final class Creator implements Parcelable.Creator<ChartValue$$Parcelable> {

        /**
         * **********************************************
         * Implementation of the Creator#createFromParcel interface method
         *
         * @param in - the carrier of the serialized content
         */
        @Override
        public ChartValue$$Parcelable createFromParcel(Parcel in) {
            return new ChartValue$$Parcelable(in);
        }

        /**
         * **********************************************
         * Implementation of the Creator#newArray interface method
         *
         * @param size - number of ChartValue$$Parcelable instances to create
         */
        @Override
        public ChartValue$$Parcelable[] newArray(int size) {
            return new ChartValue$$Parcelable[size];
        }
    }
}
