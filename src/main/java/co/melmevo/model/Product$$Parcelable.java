/*
 * Converts a Product to and from an Android Parcel. writeToParcel writes a presence marker (-1 for
 * null, 1 otherwise) and then each field in a fixed sequence. The Parcel constructor reads the
 * marker and, unless it is -1, builds a new Product by reading that same sequence back. CREATOR
 * lets Android recreate the wrapper, and getParcel returns the Product it holds.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Product$$Parcelable implements Parcelable, ParcelWrapper<Product> {

	private Product product;
	public static final Parcelable.Creator<Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {
		@Override
		public Product$$Parcelable createFromParcel(Parcel in) {
			return new Product$$Parcelable(in);
		}

		@Override
		public Product$$Parcelable[] newArray(int size) {
			return new Product$$Parcelable[size];
		}
	};

	public Product$$Parcelable(Parcel in) {
		// The marker is read first; when it is -1 no field data follows, so nothing more is read.
		this.product = in.readInt() == -1 ? null : readco_melmevo_model_Product(in);
	}

	public Product$$Parcelable(Product product) {
		this.product = product;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (product == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeco_melmevo_model_Product(product, parcel, flags);
		}
	}

	/**
	 * This read order must mirror writeco_melmevo_model_Product field for field: two doubles, two
	 * strings, a long, two ints, then a string. A mismatch shifts every later read.
	 */
	private Product readco_melmevo_model_Product(Parcel parcel) {
		Product value = new Product();
		value.credits = parcel.readDouble();
		value.price = parcel.readDouble();
		value.name = parcel.readString();
		value.bannerUrl = parcel.readString();
		value.id = parcel.readLong();
		// Booleans are sent as ints, and only 1 reads back as true, matching the 1 or 0 written
		// for bestValue and mostPopular.
		value.bestValue = parcel.readInt()==1;
		value.mostPopular = parcel.readInt()==1;
		value.gain = parcel.readString();
		return value;
	}

	private void writeco_melmevo_model_Product(Product value, Parcel parcel, int flags) {
		parcel.writeDouble(value.credits);
		parcel.writeDouble(value.price);
		parcel.writeString(value.name);
		parcel.writeString(value.bannerUrl);
		parcel.writeLong(value.id);
		parcel.writeInt(value.bestValue ? 1 : 0);
		parcel.writeInt(value.mostPopular ? 1 : 0);
		parcel.writeString(value.gain);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Product getParcel() {
		return product;
	}

}
