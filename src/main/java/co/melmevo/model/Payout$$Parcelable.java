/*
 * Moves a Payout to and from an Android Parcel. A 1/-1 marker says whether a Payout follows, and
 * then nine fields are written in a fixed order that the reader takes in the same order. Enums are
 * written as their names, the boolean as 1 or 0, and the id as a long.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Payout$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.Payout>
{

    private co.melmevo.model.Payout payout$$0;

    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public static final Creator$$32 CREATOR = new Creator$$32();

    /**
     * Expects the parcel to be positioned at the marker written by writeToParcel; a -1 restores a
     * null Payout.
     */
    public Payout$$Parcelable(Parcel parcel$$0) {
        co.melmevo.model.Payout payout$$1;
        if (parcel$$0.readInt() == -1) {
            payout$$1 = null;
        } else {
            payout$$1 = readco_melmevo_model_Payout(parcel$$0);
        }
        payout$$0 = payout$$1;
    }

    public Payout$$Parcelable(co.melmevo.model.Payout payout$$2) {
        payout$$0 = payout$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (payout$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeco_melmevo_model_Payout(payout$$0, parcel$$1, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value is read in the writer's order, and nothing in the parcel labels the fields.
     * Swapping two string reads would quietly put, for example, the bank name into routingNumber.
     */
    private co.melmevo.model.Payout readco_melmevo_model_Payout(Parcel parcel$$2) {
        co.melmevo.model.Payout payout$$3 = new co.melmevo.model.Payout();
        payout$$3 .routingNumber = parcel$$2.readString();
        // Only 1 reads as true; the writer emits 1 or 0.
        payout$$3 .isDefault = parcel$$2 .readInt() == 1;
        payout$$3 .bank = parcel$$2.readString();
        String string$$1;
        string$$1 = parcel$$2.readString();
        // Restores the enum from its name() string. A null name stays null, and an unknown name
        // throws IllegalArgumentException.
        payout$$3 .method = ((string$$1 == null)?null:Enum.valueOf(co.melmevo.model.Payout.Method.class, string$$1));
        payout$$3 .accountName = parcel$$2.readString();
        String string$$3;
        string$$3 = parcel$$2.readString();
        payout$$3 .accountType = ((string$$3 == null)?null:Enum.valueOf(co.melmevo.model.Payout.AccountType.class, string$$3));
        payout$$3 .id = parcel$$2.readLong();
        payout$$3 .accountNumber = parcel$$2.readString();
        payout$$3 .email = parcel$$2.readString();
        return payout$$3;
    }

    /**
     * Write order must mirror readco_melmevo_model_Payout step for step.
     */
    private void writeco_melmevo_model_Payout(co.melmevo.model.Payout payout$$4, Parcel parcel$$3, int flags) {
        parcel$$3.writeString(payout$$4 .routingNumber);
        parcel$$3 .writeInt(payout$$4 .isDefault ? 1 : 0);
        parcel$$3.writeString(payout$$4 .bank);
        // Stored by name(), not by the enum's value field, so renaming a Method constant changes
        // what gets written.
        parcel$$3.writeString(((payout$$4 .method == null)?null:payout$$4 .method.name()));
        parcel$$3.writeString(payout$$4 .accountName);
        parcel$$3.writeString(((payout$$4 .accountType == null)?null:payout$$4 .accountType.name()));
        parcel$$3.writeLong(payout$$4 .id);
        parcel$$3.writeString(payout$$4 .accountNumber);
        parcel$$3.writeString(payout$$4 .email);
    }

    /**
     * Returns the wrapped Payout, which may be null.
     */
    @Override
    public co.melmevo.model.Payout getParcel() {
        return payout$$0;
    }

    private static final class Creator$$32 implements Parcelable.Creator<Payout$$Parcelable> {

        @Override
        public Payout$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Payout$$Parcelable(parcel$$0);
        }

        @Override
        public Payout$$Parcelable[] newArray(int size) {
            return new Payout$$Parcelable[size];
        }

    }

}
