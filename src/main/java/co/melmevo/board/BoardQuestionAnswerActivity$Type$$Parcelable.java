/*
 * Lets a BoardQuestionAnswerActivity.Type travel in an Intent extra as a Parcelable, through
 * Parcels.wrap and Parcels.unwrap. The value is written as its enum constant name and read back
 * with Enum.valueOf, and null passes through in both directions.
 */
package co.melmevo.board;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BoardQuestionAnswerActivity$Type$$Parcelable implements Parcelable, ParcelWrapper<BoardQuestionAnswerActivity.Type> {

    private BoardQuestionAnswerActivity.Type type$$0;

    /**
     * Android uses this CREATOR to rebuild the wrapper when the extra is read back from a Parcel.
     */
    public static final Parcelable.Creator<BoardQuestionAnswerActivity$Type$$Parcelable> CREATOR = new Parcelable.Creator<BoardQuestionAnswerActivity$Type$$Parcelable>() {
        @Override
        public BoardQuestionAnswerActivity$Type$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new BoardQuestionAnswerActivity$Type$$Parcelable(parcel$$8);
        }

        @Override
        public BoardQuestionAnswerActivity$Type$$Parcelable[] newArray(int size) {
            return new BoardQuestionAnswerActivity$Type$$Parcelable[size];
        }
    }
    ;

    public BoardQuestionAnswerActivity$Type$$Parcelable(Parcel parcel$$9) {
        String typeName = parcel$$9.readString();
        // A null string restores a null Type, while a name with no matching constant makes
        // Enum.valueOf throw IllegalArgumentException.
        this.type$$0 = (typeName == null) ? null : Enum.valueOf(BoardQuestionAnswerActivity.Type.class, typeName);
    }

    public BoardQuestionAnswerActivity$Type$$Parcelable(BoardQuestionAnswerActivity.Type type$$2) {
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
    public BoardQuestionAnswerActivity.Type getParcel() {
        return type$$0;
    }

}
