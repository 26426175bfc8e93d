/*
 * Lets a Payment be written to and rebuilt from an Android Parcel. A 1/-1 marker says whether a
 * Payment follows; then price is written as a double, type by its enum name, and card through Java
 * serialisation. The reader and the writer must keep these three fields in the same order.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Payment$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.Payment>
{

    private co.melmevo.model.Payment payment$$0;

    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public static final Creator$$31 CREATOR = new Creator$$31();

    /**
     * Reads the marker first; a -1 means a null Payment was written.
     */
    public Payment$$Parcelable(Parcel parcel$$0) {
        co.melmevo.model.Payment payment$$1;
        if (parcel$$0.readInt() == -1) {
            payment$$1 = null;
        } else {
            payment$$1 = readco_melmevo_model_Payment(parcel$$0);
        }
        payment$$0 = payment$$1;
    }

    public Payment$$Parcelable(co.melmevo.model.Payment payment$$2) {
        payment$$0 = payment$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A null Payment writes only -1 and no fields.
        if (payment$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeco_melmevo_model_Payment(payment$$0, parcel$$1, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A type name with no matching Payment.Type constant makes Enum.valueOf throw
     * IllegalArgumentException; a null name gives a null type.
     */
    private co.melmevo.model.Payment readco_melmevo_model_Payment(Parcel parcel$$2) {
        co.melmevo.model.Payment payment$$3 = new co.melmevo.model.Payment();
        payment$$3 .price = parcel$$2.readDouble();
        String string$$0;
        string$$0 = parcel$$2.readString();
        payment$$3 .type = ((string$$0 == null)?null:Enum.valueOf(co.melmevo.model.Payment.Type.class, string$$0));
        // The card comes back through Java serialisation, so the object written at this position
        // must be a Card for the cast to succeed.
        payment$$3 .card = ((co.melmevo.model.Card) parcel$$2.readSerializable());
        return payment$$3;
    }

    private void writeco_melmevo_model_Payment(co.melmevo.model.Payment payment$$4, Parcel parcel$$3, int flags) {
        parcel$$3.writeDouble(payment$$4 .price);
        parcel$$3.writeString(((payment$$4 .type == null)?null:payment$$4 .type.name()));
        parcel$$3.writeSerializable(payment$$4 .card);
    }

    @Override
    public co.melmevo.model.Payment getParcel() {
        return payment$$0;
    }

    /**
     * Lets Android rebuild wrappers through CREATOR.
     */
    private static final class Creator$$31 implements Parcelable.Creator<Payment$$Parcelable> {

        @Override
        public Payment$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Payment$$Parcelable(parcel$$0);
        }

        @Override
        public Payment$$Parcelable[] newArray(int size) {
            return new Payment$$Parcelable[size];
        }

    }

}
