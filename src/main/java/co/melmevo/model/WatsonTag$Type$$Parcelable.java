/*
 * Carries a WatsonTag.Type across Parcel boundaries as its constant name alone. With no separate
 * presence int, null is written as a null string and read back as null.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class WatsonTag$Type$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.WatsonTag.Type>
{

    private co.melmevo.model.WatsonTag.Type type;

    public WatsonTag$Type$$Parcelable(Parcel parcel)
    {
        co.melmevo.model.WatsonTag.Type type1;
        // The string is written by writeToParcel from type.name(), for example "VIEWMEDICA".
        String s = parcel.readString();
        if(s == null)
            type1 = null;
        else
            type1 = (co.melmevo.model.WatsonTag.Type)Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, s);
        type = type1;
    }

    public WatsonTag$Type$$Parcelable(co.melmevo.model.WatsonTag.Type type1)
    {
        type = type1;
    }

    public int describeContents()
    {
        return 0;
    }

    public WatsonTag.Type getParcel()
    {
        return type;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        String s;
        if(type == null)
            s = null;
        else
            s = type.name();
        // Only the name is written; the value field is not stored and comes back from the constant
        // itself.
        parcel.writeString(s);
    }

    public static final android.os.Parcelable.Creator CREATOR = new Creator();

    private static final class Creator
        implements Parcelable.Creator<WatsonTag$Type$$Parcelable>
    {

        public WatsonTag$Type$$Parcelable createFromParcel(Parcel parcel)
        {
            return new WatsonTag$Type$$Parcelable(parcel);
        }

        public WatsonTag$Type$$Parcelable[] newArray(int size)
        {
            return new WatsonTag$Type$$Parcelable[size];
        }
    }

}
