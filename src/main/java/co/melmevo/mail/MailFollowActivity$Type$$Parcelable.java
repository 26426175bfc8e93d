/*
 * Carries a MailFollowActivity.Type through a Parcel as a single string, so only the constant
 * names have to match on both sides and reordering the constants changes nothing. The Parcel
 * constructor reverses writeToParcel, and getParcel hands the enum back to Parcels.unwrap.
 */
package co.melmevo.mail;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper that lets Type travel in an Intent extra. It stores the constant's name, not its
 * ordinal.
 */
public class MailFollowActivity$Type$$Parcelable implements Parcelable, ParcelWrapper<MailFollowActivity.Type> {

    private MailFollowActivity.Type type$$0;

    /**
     * Android looks up this static field to rebuild the wrapper; createFromParcel reads through
     * the Parcel constructor below.
     */
    public static final Parcelable.Creator<MailFollowActivity$Type$$Parcelable> CREATOR = new Parcelable.Creator<MailFollowActivity$Type$$Parcelable>() {
        @Override
        public MailFollowActivity$Type$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new MailFollowActivity$Type$$Parcelable(parcel$$8);
        }

        @Override
        public MailFollowActivity$Type$$Parcelable[] newArray(int size) {
            return new MailFollowActivity$Type$$Parcelable[size];
        }
    }
    ;

    public MailFollowActivity$Type$$Parcelable(Parcel parcel$$9) {
        String typeName = parcel$$9.readString();
        // A null string, which writeToParcel writes for a null type, comes back as null. A name
        // with no matching constant makes Enum.valueOf throw IllegalArgumentException.
        this.type$$0 = (typeName == null) ? null : Enum.valueOf(MailFollowActivity.Type.class, typeName);
    }

    public MailFollowActivity$Type$$Parcelable(MailFollowActivity.Type type$$2) {
        this.type$$0 = type$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$10, int flags) {
        parcel$$10.writeString((type$$0 == null) ? null : type$$0.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MailFollowActivity.Type getParcel() {
        return type$$0;
    }

}
