/*
 * Carries a WatsonTag across Android Parcel boundaries: writeToParcel emits a presence int (-1 for
 * null, 1 otherwise) and then the tag's infographics list and tag string, and the Parcel
 * constructor reads the same sequence back. The list goes out as a count, or -1 for a null list,
 * followed by each element with its own presence int and then that Infographic's fields in a fixed
 * order. Readers and writers share no state beyond the Parcel's position, so every read must
 * mirror its write exactly. Reordering a field on one side only shifts every later read.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class WatsonTag$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.WatsonTag>
{

    /**
     * Wrapped value, possibly null; a null value is written as a single -1 with nothing after it.
     */
    private co.melmevo.model.WatsonTag watsonTag;

    public WatsonTag$$Parcelable(android.os.Parcel parcel)
    {
        co.melmevo.model.WatsonTag watsonTag1;
        // Only -1 means null; writeToParcel writes 1 before the fields, but any other int is
        // treated the same way.
        if(parcel.readInt() == -1)
            watsonTag1 = null;
        else
            watsonTag1 = readWatsonTag(parcel);
        watsonTag = watsonTag1;
    }

    public WatsonTag$$Parcelable(co.melmevo.model.WatsonTag watsonTag1)
    {
        watsonTag = watsonTag1;
    }

    public int describeContents()
    {
        return 0;
    }

    public WatsonTag getParcel()
    {
        return watsonTag;
    }

    /**
     * The flags argument is passed down to writeWatsonTag and writeInfographic, but no field write
     * uses it.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        if(watsonTag == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(1);
            writeWatsonTag(watsonTag, parcel, i);
        }
    }

    /**
     * Reads in writeWatsonTag's order: count, elements, then the tag string. For example, count 2
     * followed by flags 1 and -1 gives a list holding one Infographic and one null.
     */
    private co.melmevo.model.WatsonTag readWatsonTag(android.os.Parcel parcel)
    {
        ArrayList arraylist;
        co.melmevo.model.WatsonTag watsonTag1;
        int i;
        watsonTag1 = new co.melmevo.model.WatsonTag();
        i = parcel.readInt();
        // A negative count restores a null list, while 0 gives an empty list, so null and empty
        // stay distinct.
        if(i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            int j = 0;
            while(j < i) 
            {
                co.melmevo.model.WatsonTag.Infographic infographic;
                if(parcel.readInt() == -1)
                    infographic = null;
                else
                    infographic = readInfographic(parcel);
                arraylist.add(infographic);
                j++;
            }
        }
        watsonTag1.infographics = arraylist;
        // The tag string is read last because writeWatsonTag writes it after the whole list.
        watsonTag1.tag = parcel.readString();
        return watsonTag1;
    }

    private co.melmevo.model.WatsonTag.Infographic readInfographic(android.os.Parcel parcel)
    {
        co.melmevo.model.WatsonTag.Infographic infographic = new co.melmevo.model.WatsonTag.Infographic();
        infographic.copyright = parcel.readString();
        infographic.author = parcel.readString();
        boolean flag;
        co.melmevo.model.WatsonTag.Type type;
        // Only 1 restores true; every other value, including the 0 writeInfographic uses, gives
        // false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        infographic.checked = flag;
        infographic.description = parcel.readString();
        infographic.id = parcel.readLong();
        infographic.title = parcel.readString();
        String typeName = parcel.readString();
        if(typeName == null)
            type = null;
        else
            type = Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, typeName);
        infographic.type = type;
        infographic.url = parcel.readString();
        return infographic;
    }

    private void writeWatsonTag(co.melmevo.model.WatsonTag watsonTag1, android.os.Parcel parcel, int i)
    {
        // Writing -1 rather than 0 lets readWatsonTag tell a null list from an empty one.
        if(watsonTag1.infographics == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(watsonTag1.infographics.size());
            java.util.Iterator iterator = watsonTag1.infographics.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                co.melmevo.model.WatsonTag.Infographic infographic = (co.melmevo.model.WatsonTag.Infographic)iterator.next();
                // Each element carries its own presence int, so null entries keep their position
                // in the list.
                if(infographic == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeInfographic(infographic, parcel, i);
                }
            } while(true);
        }
        parcel.writeString(watsonTag1.tag);
    }

    private void writeInfographic(co.melmevo.model.WatsonTag.Infographic infographic, android.os.Parcel parcel, int i)
    {
        parcel.writeString(infographic.copyright);
        parcel.writeString(infographic.author);
        int j;
        String s;
        if(infographic.checked)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        parcel.writeString(infographic.description);
        parcel.writeLong(infographic.id);
        parcel.writeString(infographic.title);
        // The enum is written by constant name, such as INFOGRAPHIC, rather than its value field
        // "Infographics", because readInfographic resolves it with Enum.valueOf.
        if(infographic.type == null)
            s = null;
        else
            s = infographic.type.name();
        parcel.writeString(s);
        parcel.writeString(infographic.url);
    }

    /**
     * Android finds this static field by name to rebuild wrappers from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();

    private static final class Creator
        implements Parcelable.Creator<WatsonTag$$Parcelable>
    {

        public WatsonTag$$Parcelable createFromParcel(Parcel parcel)
        {
            return new WatsonTag$$Parcelable(parcel);
        }

        public WatsonTag$$Parcelable[] newArray(int size)
        {
            // The array's slots all start as null.
            return new WatsonTag$$Parcelable[size];
        }
    }

}
