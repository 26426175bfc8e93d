package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

/**
 * ******************************************
 * Parcelable wrapper for ConsumerTransaction.
 */
public class ConsumerTransaction$$Parcelable implements Parcelable, ParcelWrapper<ConsumerTransaction> {
    /**
     * Android finds this field by reflection to recreate the wrapper from a parcel.
     */
    public static final Creator CREATOR = new Creator();

    private ConsumerTransaction consumerTransaction;

    /**
     * ******************************************
     * Constructor for the Parcelable object
     *
     * @param in - the parcel to read from
     */
    public ConsumerTransaction$$Parcelable(Parcel in) {
        // A leading -1 marks a null transaction, and anything else means the fields follow.
        consumerTransaction = in.readInt() == -1 ? null : readConsumerTransaction(in);
    }

    /**
     * ******************************************
     * Method used to wrap a bean in a Parcelable
     *
     * @param input - input bean
     */
    public ConsumerTransaction$$Parcelable(ConsumerTransaction input) {
        this.consumerTransaction = input;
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
        if (consumerTransaction == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeConsumerTransaction(consumerTransaction, parcel, flags);
        }
    }

    /**
     * ******************************************
     * Method invoked when the object is being deserialized
     *
     * @param parcel - the carrier of the deserialized content
     */
    private ConsumerTransaction readConsumerTransaction(Parcel parcel) {
        // Reads fields in exactly the order writeConsumerTransaction writes them, including the
        // fields inherited from Transaction.
        ConsumerTransaction consumerTransaction = new ConsumerTransaction();
        {
            consumerTransaction.total = parcel.readDouble();
            String methodValue = parcel.readString();
            // The enum is stored by its name(), not by its wire value. Renaming a constant breaks
            // parcels that were already written.
            consumerTransaction.method = methodValue == null ? null : Enum.valueOf(ConsumerTransaction.Method.class, methodValue);
            consumerTransaction.cardCharged = parcel.readDouble();
            consumerTransaction.balanceCharged = parcel.readDouble();
            consumerTransaction.charged = parcel.readDouble();
            // The boolean is stored as an int, 1 for true.
            consumerTransaction.canceled = parcel.readInt() == 1;
            // DateTime travels through Java serialization, and a null value is kept as null.
            consumerTransaction.creationTime = (DateTime) parcel.readSerializable();
            consumerTransaction.typeDisplay = parcel.readString();
            consumerTransaction.cancelTime = (DateTime) parcel.readSerializable();
            consumerTransaction.statusDisplay = parcel.readString();
            consumerTransaction.details = parcel.readString();
            consumerTransaction.id = parcel.readLong();
            consumerTransaction.sessionId = parcel.readString();
            String typeValue = parcel.readString();
            consumerTransaction.type = typeValue == null ? null : Enum.valueOf(Transaction.Type.class, typeValue);
            consumerTransaction.status = parcel.readString();
        }
        return consumerTransaction;
    }

    /**
     * ******************************************
     * Method invoked when the object is being serialized
     *
     * @param parcel - the carrier of the serialized content
     * @param flags  - Is the parameter that is used only if the object is transmitted through interprocess communications
     */
    private void writeConsumerTransaction(ConsumerTransaction consumerTransaction, Parcel parcel, int flags) {
        {
            parcel.writeDouble(consumerTransaction.total);
            // A null method is written as a null string, which the reader turns back into null.
            parcel.writeString(consumerTransaction.method == null ? null : consumerTransaction.method.name());
            parcel.writeDouble(consumerTransaction.cardCharged);
            parcel.writeDouble(consumerTransaction.balanceCharged);
            parcel.writeDouble(consumerTransaction.charged);
            parcel.writeInt(consumerTransaction.canceled ? 1 : 0);
            parcel.writeSerializable(consumerTransaction.creationTime);
            parcel.writeString(consumerTransaction.typeDisplay);
            parcel.writeSerializable(consumerTransaction.cancelTime);
            parcel.writeString(consumerTransaction.statusDisplay);
            parcel.writeString(consumerTransaction.details);
            parcel.writeLong(consumerTransaction.id);
            parcel.writeString(consumerTransaction.sessionId);
            parcel.writeString(consumerTransaction.type == null ? null : consumerTransaction.type.name());
            parcel.writeString(consumerTransaction.status);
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
    public ConsumerTransaction getParcel() {
        return consumerTransaction;
    }

    /**
     * The Creator class is a factory for creating ConsumerTransaction$$Parcelable instances
     */
    private static final class Creator implements Parcelable.Creator<ConsumerTransaction$$Parcelable> {

        /**
         * **********************************************
         * Implementation of the Creator#createFromParcel interface method
         *
         * @param in - the carrier of the serialized content
         */
        @Override
        public ConsumerTransaction$$Parcelable createFromParcel(Parcel in) {
            return new ConsumerTransaction$$Parcelable(in);
        }

        /**
         * **********************************************
         * Implementation of the Creator#newArray interface method
         *
         * @param size - number of ConsumerTransaction$$Parcelable instances to create
         */
        @Override
        public ConsumerTransaction$$Parcelable[] newArray(int size) {
            return new ConsumerTransaction$$Parcelable[size];
        }
    }
}
