/*
 * Wraps a Price.Range so it can travel in an Android Parcel. writeToParcel writes a marker int (-1
 * for null, 1 otherwise) and then the two bounds as doubles. The Parcel constructor reads that
 * marker back and rebuilds the range only when the marker is not -1. CREATOR is how Android
 * recreates instances, and getParcel returns the wrapped range.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Price$Range$$Parcelable implements Parcelable, ParcelWrapper<Price.Range> {

	private Price.Range range;
	public static final Parcelable.Creator<Price$Range$$Parcelable> CREATOR = new Parcelable.Creator<Price$Range$$Parcelable>() {
		@Override
		public Price$Range$$Parcelable createFromParcel(Parcel in) {
			return new Price$Range$$Parcelable(in);
		}

		@Override
		public Price$Range$$Parcelable[] newArray(int size) {
			return new Price$Range$$Parcelable[size];
		}
	};

	public Price$Range$$Parcelable(Parcel in) {
		// Any marker other than -1 counts as present, so reading must begin exactly where
		// writeToParcel wrote its marker.
		this.range = in.readInt() == -1 ? null : readco_melmevo_model_Price$Range(in);
	}

	public Price$Range$$Parcelable(Price.Range range) {
		this.range = range;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (range == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeco_melmevo_model_Price$Range(range, parcel, flags);
		}
	}

	/**
	 * Fields must be read in exactly the order writeco_melmevo_model_Price$Range writes them,
	 * maximum then minimum. Reordering either side swaps the bounds silently.
	 */
	private Price.Range readco_melmevo_model_Price$Range(Parcel parcel) {
		Price.Range value = new Price.Range();
		value.maximum = parcel.readDouble();
		value.minimum = parcel.readDouble();
		return value;
	}

	private void writeco_melmevo_model_Price$Range(Price.Range value, Parcel parcel, int flags) {
		parcel.writeDouble(value.maximum);
		parcel.writeDouble(value.minimum);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Price.Range getParcel() {
		return range;
	}

}
