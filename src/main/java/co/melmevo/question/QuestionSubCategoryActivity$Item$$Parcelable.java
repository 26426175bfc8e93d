/*
 * Flattens a QuestionSubCategoryActivity.Item into an Android Parcel and rebuilds it.
 * writeToParcel and the parcel constructor must walk the fields in the same order: doctorType,
 * type, category, isChecked. CREATOR is the entry point Android uses to unparcel, and getParcel
 * hands the wrapped Item back to the unwrapping caller. A leading int marker records null: -1 for
 * null, 1 for present.
 */
package co.melmevo.question;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class QuestionSubCategoryActivity$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.question.QuestionSubCategoryActivity.Item> {

    private co.melmevo.question.QuestionSubCategoryActivity.Item item;

    /**
     * Reads the marker written by writeToParcel: -1 yields a null item; any other value means an
     * Item body follows.
     */
    public QuestionSubCategoryActivity$Item$$Parcelable(android.os.Parcel parcel) {
        co.melmevo.question.QuestionSubCategoryActivity.Item readItem;
        if (parcel.readInt() == -1) {
            readItem = null;
        } else {
            readItem = readco_melmevo_question_QuestionSubCategoryActivity$Item(parcel);
        }
        item = readItem;
    }

    public QuestionSubCategoryActivity$Item$$Parcelable(co.melmevo.question.QuestionSubCategoryActivity.Item wrappedItem) {
        item = wrappedItem;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Writes -1 for a null item so the reader can skip the body; otherwise it writes 1 and
        // then the fields.
        if (item == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeco_melmevo_question_QuestionSubCategoryActivity$Item(item, parcel, flags);
        }
    }

    /**
     * Reads fields in exactly the order writeco_..._Item writes them; reordering either side would
     * shift every later read.
     */
    private co.melmevo.question.QuestionSubCategoryActivity.Item readco_melmevo_question_QuestionSubCategoryActivity$Item(android.os.Parcel parcel) {
        co.melmevo.question.QuestionSubCategoryActivity.Item newItem = new co.melmevo.question.QuestionSubCategoryActivity.Item();
        String doctorTypeName = parcel.readString();
        // Enums travel as their name() string, so renaming a constant breaks parcels written
        // before the rename; Enum.valueOf throws on an unknown name.
        newItem.doctorType = (doctorTypeName == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, doctorTypeName));
        String typeName = parcel.readString();
        newItem.type = (typeName == null ? null : (co.melmevo.question.QuestionSubCategoryActivity.Type) Enum.valueOf(co.melmevo.question.QuestionSubCategoryActivity.Type.class, typeName));
        // category has its own -1/1 null marker; when present, its code and name strings follow.
        newItem.category = parcel.readInt() == -1 ? null : readco_melmevo_model_Code(parcel);
        // isChecked is stored as 1 or 0, and any value other than 1 reads back as false.
        newItem.isChecked = parcel.readInt() == 1;
        return newItem;
    }

    private co.melmevo.model.Code readco_melmevo_model_Code(android.os.Parcel parcel) {
        co.melmevo.model.Code code = new co.melmevo.model.Code();
        code.code = parcel.readString();
        code.name = parcel.readString();
        return code;
    }

    private void writeco_melmevo_question_QuestionSubCategoryActivity$Item(co.melmevo.question.QuestionSubCategoryActivity.Item source, android.os.Parcel parcel, int flags) {
        // A null enum is written as a null string, which readString returns as null and maps back
        // to a null field.
        parcel.writeString(source.doctorType == null ? null : ((co.melmevo.model.Doctor.Type) source.doctorType).name());
        parcel.writeString(source.type == null ? null : ((co.melmevo.question.QuestionSubCategoryActivity.Type) source.type).name());
        if (source.category == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeco_melmevo_model_Code(source.category, parcel, flags);
        }
        parcel.writeInt(source.isChecked ? 1 : 0);
    }

    private void writeco_melmevo_model_Code(co.melmevo.model.Code code, android.os.Parcel parcel, int flags) {
        parcel.writeString(code.code);
        parcel.writeString(code.name);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public co.melmevo.question.QuestionSubCategoryActivity.Item getParcel() {
        return item;
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public
     * static final.
     */
    public static final android.os.Parcelable.Creator<QuestionSubCategoryActivity$Item$$Parcelable> CREATOR = new Creator<QuestionSubCategoryActivity$Item$$Parcelable>() {

        @Override
        public QuestionSubCategoryActivity$Item$$Parcelable[] newArray(int size) {
            return new QuestionSubCategoryActivity$Item$$Parcelable[size];
        }

        @Override
        public QuestionSubCategoryActivity$Item$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new QuestionSubCategoryActivity$Item$$Parcelable(parcel);
        }
    };
}
