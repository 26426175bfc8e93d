/*
 * Wraps a PreviousQuestion so it can pass through an Android Parcel. writeToParcel writes a 1/-1
 * presence marker, then the date through Java serialisation and the text as a string. The
 * constructor reads the same marker and fields in that order, and getParcel hands back the
 * question.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PreviousQuestion$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.PreviousQuestion>
{

    private co.melmevo.model.PreviousQuestion previousQuestion$$0;

    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public static final Creator$$33 CREATOR = new Creator$$33();

    /**
     * A -1 marks a null question; any other marker value means the date and text follow.
     */
    public PreviousQuestion$$Parcelable(Parcel parcel$$0) {
        co.melmevo.model.PreviousQuestion previousQuestion$$1;
        if (parcel$$0.readInt() == -1) {
            previousQuestion$$1 = null;
        } else {
            previousQuestion$$1 = readco_melmevo_model_PreviousQuestion(parcel$$0);
        }
        previousQuestion$$0 = previousQuestion$$1;
    }

    /**
     * Keeps a reference to the given question, which may be null; a null question is then written
     * as -1.
     */
    public PreviousQuestion$$Parcelable(co.melmevo.model.PreviousQuestion previousQuestion$$2) {
        previousQuestion$$0 = previousQuestion$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (previousQuestion$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeco_melmevo_model_PreviousQuestion(previousQuestion$$0, parcel$$1, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private co.melmevo.model.PreviousQuestion readco_melmevo_model_PreviousQuestion(Parcel parcel$$2) {
        co.melmevo.model.PreviousQuestion previousQuestion$$3 = new co.melmevo.model.PreviousQuestion();
        // The date must be read before the text, because that is the order the writer emits them.
        previousQuestion$$3 .date = ((org.joda.time.DateTime) parcel$$2.readSerializable());
        previousQuestion$$3 .text = parcel$$2.readString();
        return previousQuestion$$3;
    }

    private void writeco_melmevo_model_PreviousQuestion(co.melmevo.model.PreviousQuestion previousQuestion$$4, Parcel parcel$$3, int flags) {
        parcel$$3.writeSerializable(previousQuestion$$4 .date);
        parcel$$3.writeString(previousQuestion$$4 .text);
    }

    @Override
    public co.melmevo.model.PreviousQuestion getParcel() {
        return previousQuestion$$0;
    }

    /**
     * Used through CREATOR; newArray returns an array of nulls of the requested size.
     */
    private static final class Creator$$33 implements Parcelable.Creator<PreviousQuestion$$Parcelable> {

        @Override
        public PreviousQuestion$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new PreviousQuestion$$Parcelable(parcel$$0);
        }

        @Override
        public PreviousQuestion$$Parcelable[] newArray(int size) {
            return new PreviousQuestion$$Parcelable[size];
        }

    }

}
