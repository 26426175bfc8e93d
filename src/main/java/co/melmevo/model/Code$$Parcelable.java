package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * ******************************************
 * Parcelable wrapper for Code.
 */
public class Code$$Parcelable implements Parcelable, ParcelWrapper<Code> {
    /**
     * Android finds this field by reflection to recreate the wrapper from a parcel.
     */
    public static final Creator CREATOR = new Creator();

    private Code code;

    /**
     * ******************************************
     * Constructor for the Parcelable object
     *
     * @param in - the parcel to read from
     */
    public Code$$Parcelable(Parcel in) {
        // A leading -1 marks a null Code, and anything else means code and then name follow.
        code = in.readInt() == -1 ? null : readCode(in);
    }

    /**
     * ******************************************
     * Method used to wrap a bean in a Parcelable
     *
     * @param input - input bean
     */
    public Code$$Parcelable(Code input) {
        this.code = input;
    }

    /**
     * ******************************************
     * Method invoked when the object is serialized
     *
     * @param parcel - the carrier of the serialized content
     * @param flags  - Is the parameter that is used only if the object is transmitted through interprocess communications
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (code == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCode(code, parcel, flags);
        }
    }

    /**
     * ******************************************
     * Method invoked when the object is being deserialized
     *
     * @param parcel - the carrier of the deserialized content
     */
    private Code readCode(Parcel parcel) {
        // Reads code and then name, matching the order writeCode uses.
        Code code = new Code();
        {
            code.code = parcel.readString();
            code.name = parcel.readString();
        }
        return code;
    }

    /**
     * ******************************************
     * Method invoked when the object is being serialized
     *
     * @param parcel - the carrier of the serialized content
     * @param flags  - Is the parameter that is used only if the object is transmitted through interprocess communications
     */
    private void writeCode(Code code, Parcel parcel, int flags) {
        {
            parcel.writeString(code.code);
            parcel.writeString(code.name);
        }
    }

    /**
     * ******************************************
     * Method should return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ******************************************
     * Method used to extract bean wrapped by the Parcelable
     */
    @Override
    public Code getParcel() {
        return code;
    }

    /**
     * The Creator class is a factory for creating Code$$Parcelable instances
     */
    private static final class Creator implements Parcelable.Creator<Code$$Parcelable> {

        /**
         * **********************************************
         * Implementation of the Creator#createFromParcel interface method
         *
         * @param in - the carrier of the serialized content
         */
        @Override
        public Code$$Parcelable createFromParcel(Parcel in) {
            return new Code$$Parcelable(in);
        }

        /**
         * **********************************************
         * Implementation of the Creator#newArray interface method
         *
         * @param size - number of Code$$Parcelable instances to create
         */
        @Override
        public Code$$Parcelable[] newArray(int size) {
            return new Code$$Parcelable[size];
        }
    }
}
