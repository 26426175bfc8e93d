package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

/**
 * ******************************************
 * Parcelable wrapper for Category.
 */
public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category> {
    /**
     * Android finds this field by reflection to recreate the wrapper from a parcel.
     */
    public static final Creator CREATOR = new Creator();

    private Category category;

    /**
     * ******************************************
     * Constructor for the Parcelable object
     *
     * @param in - the parcel to read from
     */
    public Category$$Parcelable(Parcel in) {
        // A leading -1 marks a null Category, and any other value means one follows. This must
        // mirror writeToParcel.
        category = in.readInt() == -1 ? null : readCategory(in);
    }

    /**
     * ******************************************
     * Method used to wrap a bean in a Parcelable
     *
     * @param input - input bean
     */
    public Category$$Parcelable(Category input) {
        this.category = input;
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
        if (category == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCategory(category, parcel, flags);
        }
    }

    /**
     * ******************************************
     * Method invoked when the object is being deserialized
     *
     * @param parcel - the carrier of the deserialized content
     */
    private Category readCategory(Parcel parcel) {
        // Fields must be read in exactly the order writeCategory writes them, because a Parcel has
        // no field names.
        Category category = new Category();
        {
            int size;
            size = parcel.readInt();
            List<Code> codeList;
            // A negative size stands for a null list, which is kept apart from an empty list.
            if (size < 0) {
                codeList = null;
            } else {
                codeList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Code code;
                    // Each element has its own -1 or 1 flag, so null entries survive the round
                    // trip.
                    if (parcel.readInt() == -1) {
                        code = null;
                    } else {
                        code = readCode(parcel);
                    }
                    codeList.add(code);
                }
            }
            // Specialties come first, helpedPets fourth, and title last, the same order as the
            // writer.
            category.specialties = codeList;
            category.code = parcel.readString();
            category.subtitle = parcel.readString();
            category.imageUrl = parcel.readString();
            size = parcel.readInt();
            if (size < 0) {
                codeList = null;
            } else {
                codeList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Code code;
                    if (parcel.readInt() == -1) {
                        code = null;
                    } else {
                        code = readCode(parcel);
                    }
                    codeList.add(code);
                }
            }
            category.helpedPets = codeList;
            category.title = parcel.readString();
        }
        return category;
    }

    private Code readCode(Parcel parcel) {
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
    private void writeCategory(Category category, Parcel parcel, int flags) {
        {
            if (category.specialties == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(category.specialties.size());
                for (Code code : category.specialties) {
                    if (code == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        writeCode(code, parcel, flags);
                    }
                }
            }
            parcel.writeString(category.code);
            parcel.writeString(category.subtitle);
            parcel.writeString(category.imageUrl);
            if (category.helpedPets == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(category.helpedPets.size());
                for (Code code : category.helpedPets) {
                    if (code == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        writeCode(code, parcel, flags);
                    }
                }
            }
            parcel.writeString(category.title);
        }
    }

    /**
     * Writes code and then name. readCode reads them back in that order.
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
    public Category getParcel() {
        return category;
    }

    /**
     * The Creator class is a factory for creating Category$$Parcelable instances
     */
    private static final class Creator implements Parcelable.Creator<Category$$Parcelable> {

        /**
         * **********************************************
         * Implementation of the Creator#createFromParcel interface method
         *
         * @param in - the carrier of the serialized content
         */
        @Override
        public Category$$Parcelable createFromParcel(Parcel in) {
            return new Category$$Parcelable(in);
        }

        /**
         * **********************************************
         * Implementation of the Creator#newArray interface method
         *
         * @param size - number of Category$$Parcelable instances to create
         */
        @Override
        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    }
}
