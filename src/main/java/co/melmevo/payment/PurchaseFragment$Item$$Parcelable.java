/*
 * Writes a PurchaseFragment.Item and its nested Product to an Android Parcel and reads them back,
 * so that a list of items can be saved in a Bundle. Each nullable object is preceded by an int
 * marker: -1 for null and 1 otherwise. The read methods take fields in exactly the order the write
 * methods put them down, so changing one side without the other corrupts every field after it. The
 * enum type is stored by its name, not its ordinal.
 */
package co.melmevo.payment;

import android.os.Parcel;
import android.os.Parcelable;

import co.melmevo.model.Product;

import org.parceler.ParcelWrapper;

public class PurchaseFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<PurchaseFragment.Item> {

    private PurchaseFragment.Item item$$2;

    /**
     * The null marker is read first: -1 gives a null wrapped item, and any other value means an
     * Item follows.
     */
    public PurchaseFragment$Item$$Parcelable(Parcel parcel$$1) {
        this.item$$2 = parcel$$1.readInt() == -1 ? null : readco_melmevo_payment_PurchaseFragment$Item(parcel$$1);
    }

    public PurchaseFragment$Item$$Parcelable(PurchaseFragment.Item item$$4) {
        this.item$$2 = item$$4;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        if (item$$2 == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeco_melmevo_payment_PurchaseFragment$Item(item$$2, parcel$$2, flags);
        }
    }

    private PurchaseFragment.Item readco_melmevo_payment_PurchaseFragment$Item(Parcel parcel$$3) {
        PurchaseFragment.Item item$$3 = new PurchaseFragment.Item();
        item$$3.product = parcel$$3.readInt() == -1 ? null : readco_melmevo_model_Product(parcel$$3);
        String enumName = parcel$$3.readString();
        // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
        // constant of ItemType.
        item$$3.type = enumName == null ? null : (PurchaseFragment.ItemType) Enum.valueOf(PurchaseFragment.ItemType.class, enumName);
        return item$$3;
    }

    /**
     * Fields are read in the same order writeco_melmevo_model_Product writes them. Booleans travel
     * as ints, and only 1 means true.
     */
    private Product readco_melmevo_model_Product(Parcel parcel$$4) {
        Product product$$1 = new Product();
        product$$1.credits = parcel$$4.readDouble();
        product$$1.price = parcel$$4.readDouble();
        product$$1.name = parcel$$4.readString();
        product$$1.bannerUrl = parcel$$4.readString();
        product$$1.id = parcel$$4.readLong();
        product$$1.bestValue = parcel$$4.readInt() == 1;
        product$$1.mostPopular = parcel$$4.readInt() == 1;
        product$$1.gain = parcel$$4.readString();
        return product$$1;
    }

    private void writeco_melmevo_payment_PurchaseFragment$Item(PurchaseFragment.Item item$$5, Parcel parcel$$5, int flags$$1) {
        if (item$$5.product == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(1);
            writeco_melmevo_model_Product(item$$5.product, parcel$$5, flags$$1);
        }
        // A null type is written as a null string, and the reader turns that back into a null
        // type.
        parcel$$5.writeString(item$$5.type == null ? null : item$$5.type.name());
    }

    private void writeco_melmevo_model_Product(Product product$$2, Parcel parcel$$6, int flags$$2) {
        parcel$$6.writeDouble(product$$2.credits);
        parcel$$6.writeDouble(product$$2.price);
        parcel$$6.writeString(product$$2.name);
        parcel$$6.writeString(product$$2.bannerUrl);
        parcel$$6.writeLong(product$$2.id);
        parcel$$6.writeInt(product$$2.bestValue ? 1 : 0);
        parcel$$6.writeInt(product$$2.mostPopular ? 1 : 0);
        parcel$$6.writeString(product$$2.gain);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public PurchaseFragment.Item getParcel() {
        return item$$2;
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild the wrapper, and createFromParcel hands off
     * to the Parcel constructor, which reads the null marker.
     */
    public static final android.os.Parcelable.Creator<PurchaseFragment$Item$$Parcelable> CREATOR = new Creator<PurchaseFragment$Item$$Parcelable>() {

        @Override
        public PurchaseFragment$Item$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new PurchaseFragment$Item$$Parcelable(parcel$$7);
        }

        @Override
        public PurchaseFragment$Item$$Parcelable[] newArray(int size) {
            return new PurchaseFragment$Item$$Parcelable[size];
        }
    }
            ;
}
