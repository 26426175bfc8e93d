/*
 * Carries a Cover across an Android Parcel by wrapping it. writeToParcel writes a 1 or -1 null
 * marker and, for a non-null Cover, its id and url. The Parcel constructor reads that marker and
 * rebuilds the Cover in the same order. getParcel returns the wrapped Cover, which may be null.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Cover$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Cover> {

	/**
	 * The wrapped Cover, set once by either constructor; it may be null.
	 */
	private co.melmevo.model.Cover cover$$0;


	/**
	 * Android finds this static field by the name CREATOR and uses it to rebuild wrappers and
	 * allocate arrays of them.
	 */
	public static final Creator$$23 CREATOR = new Creator$$23();

	/**
	 * Reads exactly what writeToParcel wrote, so the parcel must be positioned at the null marker
	 * when this is called.
	 */
	public Cover$$Parcelable(final android.os.Parcel parc$$2) {
		co.melmevo.model.Cover cover$$2;
		// -1 marks a null Cover and no fields follow; writeToParcel writes 1 for a present one,
		// and any value other than -1 is read as a present Cover.
		if ((parc$$2 .readInt()) == (-1)) {
			cover$$2 = null;
		} else {
			cover$$2 = readco_melmevo_model_Cover(parc$$2);
		}
		cover$$0 = cover$$2;
	}

	public Cover$$Parcelable(co.melmevo.model.Cover cover$$4) {
		cover$$0 = cover$$4;
	}

	private co.melmevo.model.Cover readco_melmevo_model_Cover(final android.os.Parcel parc$$3) {
		co.melmevo.model.Cover instance$$2 = new co.melmevo.model.Cover();
		// Read order has to match writeco_melmevo_model_Cover exactly, id as a long before url, or
		// values shift.
		instance$$2 .id = (parc$$3 .readLong());
		instance$$2 .url = (parc$$3 .readString());
		return instance$$2;
	}

	@Override
	public void writeToParcel(final android.os.Parcel parc$$9, int flags$$0) {
		// The marker goes first so a null Cover still leaves a value for the reading constructor
		// to consume.
		if ((cover$$0) == null) {
			parc$$9 .writeInt(-1);
		} else {
			parc$$9 .writeInt(1);
			writeco_melmevo_model_Cover(cover$$0, parc$$9, flags$$0);
		}
	}

	private void writeco_melmevo_model_Cover(final co.melmevo.model.Cover cover$$7, final android.os.Parcel parcel$$6, final int flags$$2) {
		parcel$$6 .writeLong((cover$$7 .id));
		parcel$$6 .writeString((cover$$7 .url));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public co.melmevo.model.Cover getParcel() {
		return cover$$0;
	}

	private static final class Creator$$23 implements Parcelable.Creator<Cover$$Parcelable> {

		@Override
		public Cover$$Parcelable createFromParcel(final android.os.Parcel parc$$1) {
			return new Cover$$Parcelable(parc$$1);
		}

		@Override
		public Cover$$Parcelable[] newArray(final int size$$0) {
			return new Cover$$Parcelable[size$$0];
		}

	}

}
