/*
 * Lets a media item from the question board detail screen travel through an Android Parcel by
 * wrapping it and writing its fields in a fixed sequence. writeToParcel emits a presence flag and
 * then the fields. The parcel constructor, reached through CREATOR, reads the flag and rebuilds
 * the item with the private reader, and getParcel hands the item back. The reader and writer must
 * keep the same field order, since a Parcel holds no field names.
 */
package co.melmevo.question;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class QuestionBoardDetailFragment$Item$MediaItem$$Parcelable implements Parcelable, ParcelWrapper<QuestionBoardDetailFragment.Item.MediaItem> {

    /**
     * Android finds this by the field name CREATOR when unmarshalling, so it must stay public and
     * static.
     */
    public static final Creator CREATOR = new Creator();
    private QuestionBoardDetailFragment.Item.MediaItem mediaItem$$8;

    public QuestionBoardDetailFragment$Item$MediaItem$$Parcelable(android.os.Parcel parcel$$9) {
        // A leading -1 means the wrapped item was null; any other value means its fields follow.
        this.mediaItem$$8 = parcel$$9.readInt() == -1 ? null : readco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(parcel$$9);
    }

    public QuestionBoardDetailFragment$Item$MediaItem$$Parcelable(QuestionBoardDetailFragment.Item.MediaItem mediaItem$$10) {
        this.mediaItem$$8 = mediaItem$$10;
    }

    @Override
    public void writeToParcel(Parcel parcel$$11, int flags) {
        if (mediaItem$$8 == null) {
            parcel$$11.writeInt(-1);
        } else {
            parcel$$11.writeInt(1);
            writeco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(mediaItem$$8, parcel$$11, flags);
        }
    }

    private QuestionBoardDetailFragment.Item.MediaItem readco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(Parcel parcel$$12) {
        QuestionBoardDetailFragment.Item.MediaItem mediaItem$$14 = new QuestionBoardDetailFragment.Item.MediaItem();
        // Nested parcelables are read with this class's loader so that their classes can be
        // resolved.
        mediaItem$$14.bitmap = (Bitmap) parcel$$12.readParcelable(QuestionBoardDetailFragment$Item$MediaItem$$Parcelable.class.getClassLoader());
        mediaItem$$14.localUri = (Uri) parcel$$12.readParcelable(QuestionBoardDetailFragment$Item$MediaItem$$Parcelable.class.getClassLoader());
        mediaItem$$14.remoteUrl = parcel$$12.readString();
        // Booleans travel as ints: 1 reads back as true, and 0 or any other value reads as false.
        mediaItem$$14.uploading = parcel$$12.readInt() == 1;
        mediaItem$$14.audioTimeString = parcel$$12.readString();
        String mediaType$$15 = parcel$$12.readString();
        // The enum is stored by constant name, so renaming a constant makes older parcels fail in
        // valueOf. A null name restores a null type.
        mediaItem$$14.type = mediaType$$15 == null ? null : Enum.valueOf(QuestionBoardDetailFragment.Item.MediaType.class, mediaType$$15);
        return mediaItem$$14;
    }

    private void writeco_melmevo_question_QuestionBoardDetailFragment$Item$MediaItem(QuestionBoardDetailFragment.Item.MediaItem mediaItem$$16, Parcel parcel$$17, int flags$$18) {
        parcel$$17.writeParcelable(mediaItem$$16.bitmap, flags$$18);
        parcel$$17.writeParcelable(mediaItem$$16.localUri, flags$$18);
        parcel$$17.writeString(mediaItem$$16.remoteUrl);
        parcel$$17.writeInt(mediaItem$$16.uploading ? 1 : 0);
        parcel$$17.writeString(mediaItem$$16.audioTimeString);
        QuestionBoardDetailFragment.Item.MediaType mediaType$$19 = mediaItem$$16.type;
        parcel$$17.writeString(mediaType$$19 == null ? null : mediaType$$19.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public QuestionBoardDetailFragment.Item.MediaItem getParcel() {
        return mediaItem$$8;
    }

    private static final class Creator implements android.os.Parcelable.Creator<QuestionBoardDetailFragment$Item$MediaItem$$Parcelable> {

        @Override
        public QuestionBoardDetailFragment$Item$MediaItem$$Parcelable createFromParcel(Parcel parcel$$13) {
            return new QuestionBoardDetailFragment$Item$MediaItem$$Parcelable(parcel$$13);
        }

        @Override
        public QuestionBoardDetailFragment$Item$MediaItem$$Parcelable[] newArray(int size) {
            return new QuestionBoardDetailFragment$Item$MediaItem$$Parcelable[size];
        }
    }

}
