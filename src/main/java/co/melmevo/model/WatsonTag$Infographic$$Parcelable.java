/*
 * Carries a single WatsonTag.Infographic across Parcel boundaries. writeToParcel writes a presence
 * int (-1 for null, 1 otherwise) and then the fields, and the Parcel constructor reads them back
 * in the same order. The field layout matches the one WatsonTag$$Parcelable uses for each list
 * element.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class WatsonTag$Infographic$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.WatsonTag.Infographic>
{

    private co.melmevo.model.WatsonTag.Infographic infographic;

    public WatsonTag$Infographic$$Parcelable(android.os.Parcel parcel)
    {
        co.melmevo.model.WatsonTag.Infographic infographic1;
        // Only -1 means null; any other leading int is treated as a present value.
        if(parcel.readInt() == -1)
            infographic1 = null;
        else
            infographic1 = readInfographic(parcel);
        infographic = infographic1;
    }

    public WatsonTag$Infographic$$Parcelable(co.melmevo.model.WatsonTag.Infographic infographic1)
    {
        infographic = infographic1;
    }

    public int describeContents()
    {
        return 0;
    }

    public WatsonTag.Infographic getParcel()
    {
        return infographic;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        if(infographic == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeInfographic(infographic, parcel, i);
        }
    }

    private co.melmevo.model.WatsonTag.Infographic readInfographic(android.os.Parcel parcel)
    {
        co.melmevo.model.WatsonTag.Infographic infographic1 = new co.melmevo.model.WatsonTag.Infographic();
        infographic1.copyright = parcel.readString();
        infographic1.author = parcel.readString();
        boolean flag;
        co.melmevo.model.WatsonTag.Type type;
        // Only 1 restores true, so a written 0 comes back false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        infographic1.checked = flag;
        infographic1.description = parcel.readString();
        infographic1.id = parcel.readLong();
        infographic1.title = parcel.readString();
        String typeName = parcel.readString();
        if(typeName == null)
            type = null;
        else
            type = Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, typeName);
        infographic1.type = type;
        infographic1.url = parcel.readString();
        return infographic1;
    }

    private void writeInfographic(co.melmevo.model.WatsonTag.Infographic infographic1, android.os.Parcel parcel, int i)
    {
        parcel.writeString(infographic1.copyright);
        parcel.writeString(infographic1.author);
        int j;
        String s;
        if(infographic1.checked)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        parcel.writeString(infographic1.description);
        parcel.writeLong(infographic1.id);
        parcel.writeString(infographic1.title);
        // The constant name is written rather than the value field, so Enum.valueOf can resolve it
        // on read.
        if(infographic1.type == null)
            s = null;
        else
            s = infographic1.type.name();
        parcel.writeString(s);
        parcel.writeString(infographic1.url);
    }

    /**
     * Android looks up this static field to rebuild the wrapper from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();

    private static final class Creator
        implements Parcelable.Creator<WatsonTag$Infographic$$Parcelable>
    {

        public WatsonTag$Infographic$$Parcelable createFromParcel(Parcel parcel)
        {
            return new WatsonTag$Infographic$$Parcelable(parcel);
        }

        public WatsonTag$Infographic$$Parcelable[] newArray(int size)
        {
            return new WatsonTag$Infographic$$Parcelable[size];
        }
    }

}
