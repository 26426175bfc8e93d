/*
 * Lets a Rank travel through an Android Parcel. writeToParcel puts a -1/1 presence marker and then
 * calls writeRank, which writes doctorName and points. The Parcel constructor reads the marker and
 * calls readRank to restore the fields in the same order.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Rank$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Rank> {

    /**
     * The wrapped rank; a null rank is written as a lone -1 and restored as null.
     */
    private co.melmevo.model.Rank rank$$0;

    public static final Parcelable.Creator<Rank$$Parcelable> CREATOR = new Parcelable.Creator<Rank$$Parcelable>() {
        @Override
        public Rank$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Rank$$Parcelable(parcel$$0);
        }

        @Override
        public Rank$$Parcelable[] newArray(int size) {
            return new Rank$$Parcelable[size];
        }
    };

    /**
     * A -1 marker means the written rank was null, and any other value means the fields read by
     * readRank follow.
     */
    public Rank$$Parcelable(Parcel parcel$$0) {
        co.melmevo.model.Rank rank$$1;
        if (parcel$$0.readInt() == -1) {
            rank$$1 = null;
        } else {
            rank$$1 = readRank(parcel$$0);
        }
        rank$$0 = rank$$1;
    }

    public Rank$$Parcelable(co.melmevo.model.Rank rank$$2) {
        rank$$0 = rank$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (rank$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeRank(rank$$0, parcel$$0, flags);
        }
    }

    /**
     * Reads doctorName before points, the order writeRank writes them; swapping either side would
     * misread the parcel.
     */
    private co.melmevo.model.Rank readRank(Parcel parcel$$0) {
        co.melmevo.model.Rank rank$$3 = new co.melmevo.model.Rank();
        rank$$3.doctorName = parcel$$0.readString();
        rank$$3.points = parcel$$0.readInt();
        return rank$$3;
    }

    private void writeRank(co.melmevo.model.Rank rank$$4, Parcel parcel$$1, int flags) {
        parcel$$1.writeString(rank$$4.doctorName);
        parcel$$1.writeInt(rank$$4.points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public co.melmevo.model.Rank getParcel() {
        return rank$$0;
    }
}
