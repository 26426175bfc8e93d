/*
 * Carries a mail-detail item, with its nested message, review, doctor, follow-up and media data,
 * through an Android Parcel and rebuilds it on the other side. writeToParcel and writeItem descend
 * through the private write methods, and the Parcel constructor and readItem descend through the
 * matching read methods. Each pair handles one model type, field by field, in one fixed order.
 * Nested objects and lists carry an int prefix so null can be told apart from a present value;
 * enums travel by name, booleans as 1 or 0, and dates as serialized objects. The only state is the
 * wrapped item, set once by a constructor and returned by getParcel.
 */
package co.melmevo.mail;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import co.melmevo.model.AnnexFile;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.DoctorProfile;
import co.melmevo.model.FollowItem;
import co.melmevo.model.Message;
import co.melmevo.model.Question;
import co.melmevo.model.Review;
import co.melmevo.model.WatsonTag;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

/**
 * Implementing Parcelable lets Android write instances into a Parcel, and ParcelWrapper lets
 * callers get the Item back through getParcel.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class MailDetailFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<MailDetailFragment.Item> {

    // The wrapped item. It may be null, either when the caller passed null or when the parcel held
    // the -1 null marker.
    private MailDetailFragment.Item item$$0;
    // Android finds this field by its exact name when it rebuilds instances from a Parcel, so it
    // must stay public, static and named CREATOR.
    public final static Creator<MailDetailFragment$Item$$Parcelable> CREATOR = new Creator<MailDetailFragment$Item$$Parcelable>() {

        @Override
        public MailDetailFragment$Item$$Parcelable createFromParcel(Parcel parcel$$1) {
            // All reading goes through the Parcel constructor, which consumes the outer null
            // marker before anything else.
            return new MailDetailFragment$Item$$Parcelable(parcel$$1);
        }

        @Override
        public MailDetailFragment$Item$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new MailDetailFragment$Item$$Parcelable[size];
        }
    };

    public MailDetailFragment$Item$$Parcelable(Parcel parcel$$2) {
        // The parcel must be positioned where writeToParcel started writing. The first int is the
        // outer marker: -1 means a null item, and any other value (normally 1) means the item's
        // fields follow in writeItem's order.
        item$$0 = parcel$$2 .readInt() == -1 ? null : readItem(parcel$$2);
    }

    public MailDetailFragment$Item$$Parcelable(MailDetailFragment.Item item$$2) {
        // Keeps the caller's reference as is, without copying, so changes made to the item before
        // writing show up in the parcel.
        item$$0 = item$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        // A null item is written as the single int -1, and the reader then reads nothing further
        // for it.
        if (item$$0 == null) {
            parcel$$3 .writeInt(-1);
        } else {
            // Marker 1 tells the reader that a full item follows, field by field.
            parcel$$3 .writeInt(1);
            writeItem(item$$0, parcel$$3, flags);
        }
    }

    // Fields are read as list of media, last flag, header, audio item, type, message, follow item.
    // Any change here must be matched in writeItem, or every later field will be read from the
    // wrong position.
    private MailDetailFragment.Item readItem(Parcel parcel$$4) {
        MailDetailFragment.Item item$$1 = new MailDetailFragment.Item();
        // The list prefix is the element count, or -1 for a null list. A count of 0 gives an empty
        // list, so the reader keeps null and empty apart.
        int int$$0 = parcel$$4 .readInt();
        java.util.ArrayList<co.melmevo.mail.MailDetailFragment.Item.MediaItem> list$$0;
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            // The reader always builds an ArrayList, whatever list class the writer held.
            list$$0 = new java.util.ArrayList<co.melmevo.mail.MailDetailFragment.Item.MediaItem>();
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                // Each element has its own marker. For example, a written list [a, null] reads
                // back as count 2, marker 1 then a's fields, then marker -1, which becomes a null
                // slot.
                MailDetailFragment.Item.MediaItem item = parcel$$4 .readInt() == -1 ? null : readMediaItem(parcel$$4);
                list$$0 .add(item);
            }
        }
        item$$1 .mediaList = list$$0;
        // Booleans are stored as ints, and only 1 reads as true. Any other int gives false.
        item$$1 .isLast = parcel$$4 .readInt() == 1;
        // readString returns null where writeString was given null, so nullable strings need no
        // marker of their own.
        item$$1 .header = parcel$$4 .readString();
        item$$1 .audioItem = parcel$$4 .readInt() == -1 ? null : readMediaItem(parcel$$4);
        String string$$0 = parcel$$4 .readString();
        // Enums travel by constant name. A null string gives a null enum. A name that is not a
        // constant of the current enum makes Enum.valueOf throw IllegalArgumentException.
        item$$1 .type = string$$0 == null ? null : Enum.valueOf(MailDetailFragment.Type.class, string$$0);
        // The message and follow item each use the same -1/present marker scheme as the media
        // items.
        item$$1 .message = parcel$$4 .readInt() == -1 ? null : readMessage(parcel$$4);
        item$$1 .followItem = parcel$$4 .readInt() == -1 ? null : readFollowItem(parcel$$4);
        return item$$1;
    }

    // Reads the media fields in writeMediaItem's order. The caller has already consumed the
    // element's marker.
    private MailDetailFragment.Item.MediaItem readMediaItem(Parcel parcel$$5) {
        MailDetailFragment.Item.MediaItem mediaitem = new MailDetailFragment.Item.MediaItem();
        // Bitmap and Uri are stored with their own Parcelable format. This class's loader is used
        // to resolve them, and a null written by writeParcelable reads back as null.
        mediaitem .bitmap = (Bitmap) parcel$$5 .readParcelable(MailDetailFragment$Item$$Parcelable.class.getClassLoader());
        mediaitem .localUri = (Uri) parcel$$5 .readParcelable(MailDetailFragment$Item$$Parcelable.class.getClassLoader());
        mediaitem .remoteUrl = parcel$$5 .readString();
        mediaitem .uploading = parcel$$5 .readInt() == 1;
        mediaitem .audioTimeString = parcel$$5 .readString();
        String string$$1 = parcel$$5 .readString();
        // The media type is decoded by name, just like the item's type.
        mediaitem .type = string$$1 == null ? null : Enum.valueOf(MailDetailFragment.Item.MediaType.class, string$$1);
        return mediaitem;
    }

    // Reads the message fields in exactly writeMessage's order: scalars, nested review, profile
    // and follow lists, and several enums read by name.
    private Message readMessage(Parcel parcel$$6) {
        Message message = new Message();
        // Dates go through Java serialization, so a null date round-trips as null. The cast fails
        // if a different kind of object sits at this position.
        message .date = (DateTime) parcel$$6 .readSerializable();
        message .groupId = parcel$$6 .readLong();
        message .isBad = parcel$$6 .readInt() == 1;
        message .isDraft = parcel$$6 .readInt() == 1;
        // Code-list prefix: -1 means a null list, otherwise the count of marked Code entries that
        // follow.
        int int$$2 = parcel$$6 .readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$1;
        if (int$$2 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                Code code = parcel$$6 .readInt() == -1 ? null : readCode(parcel$$6);
                list$$1 .add(code);
            }
        }
        message .doctorCategory = list$$1;
        message .shortCutKey = parcel$$6 .readString();
        message .title = parcel$$6 .readString();
        message .isValidEmail = parcel$$6 .readInt() == 1;
        message .concern = parcel$$6 .readString();
        message .doctorProfilePicture = parcel$$6 .readString();
        message .permLink = parcel$$6 .readString();
        message .expiryDate = (DateTime) parcel$$6 .readSerializable();
        // Doubles, longs and plain ints are stored directly, with no marker, so they can never
        // come back as null.
        message .payAmount = parcel$$6 .readDouble();
        message .doctorId = parcel$$6 .readLong();
        // A present review brings its own nested doctor and codes, all read before the next
        // message field.
        message .review = parcel$$6 .readInt() == -1 ? null : readReview(parcel$$6);
        message .isAnswered = parcel$$6 .readInt() == 1;
        message .nickname = parcel$$6 .readString();
        message .isReview = parcel$$6 .readInt() == 1;
        message .id = parcel$$6 .readLong();
        int int$$4 = parcel$$6 .readInt();
        java.util.ArrayList<co.melmevo.model.DoctorProfile> list$$2;
        if (int$$4 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<co.melmevo.model.DoctorProfile>();
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                // Each profile entry has its own marker before its fields.
                DoctorProfile doctorprofile = parcel$$6 .readInt() == -1 ? null : readDoctorProfile(parcel$$6);
                list$$2 .add(doctorprofile);
            }
        }
        message .doctorProfiles = list$$2;
        message .denyReason = parcel$$6 .readString();
        message .isDeletedByConsumer = parcel$$6 .readInt() == 1;
        String string$$2 = parcel$$6 .readString();
        message .doctorType = string$$2 == null ? null : Enum.valueOf(Doctor.Type.class, string$$2);
        message .isRefunded = parcel$$6 .readInt() == 1;
        message .doctorFullNameWithPrefix = parcel$$6 .readString();
        message .isDeletedByDoctor = parcel$$6 .readInt() == 1;
        String string$$3 = parcel$$6 .readString();
        message .sex = string$$3 == null ? null : Enum.valueOf(Question.Sex.class, string$$3);
        // This follow item is rebuilt as a separate object. If the writer had the same instance
        // here and in the follow list or the item's followItem, the reader gets separate copies.
        message .followLastOneByDoctor = parcel$$6 .readInt() == -1 ? null : readFollowItem(parcel$$6);
        message .dateString = parcel$$6 .readString();
        message .cntInboxSession = parcel$$6 .readInt();
        message .askMore = parcel$$6 .readInt();
        message .userId = parcel$$6 .readLong();
        message .isReadByDoctor = parcel$$6 .readInt() == 1;
        message .isPaid = parcel$$6 .readInt() == 1;
        message .dateHoldableRemainTime = (DateTime) parcel$$6 .readSerializable();
        message .isClosed = parcel$$6 .readInt() == 1;
        message .isDirectMail = parcel$$6 .readInt() == 1;
        message .closedDate = (DateTime) parcel$$6 .readSerializable();
        message .isDeny = parcel$$6 .readInt() == 1;
        message .cntFollowByDoctor = parcel$$6 .readInt();
        // The follow list is read after the closed and deny fields, matching where writeMessage
        // places it.
        int int$$6 = parcel$$6 .readInt();
        java.util.ArrayList<co.melmevo.model.FollowItem> list$$3;
        if (int$$6 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new java.util.ArrayList<co.melmevo.model.FollowItem>();
            for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                FollowItem followitem = parcel$$6 .readInt() == -1 ? null : readFollowItem(parcel$$6);
                list$$3 .add(followitem);
            }
        }
        message .followItems = list$$3;
        message .isExpired = parcel$$6 .readInt() == 1;
        message .isReadByConsumer = parcel$$6 .readInt() == 1;
        message .isHolding = parcel$$6 .readInt() == 1;
        message .age = parcel$$6 .readString();
        String string$$4 = parcel$$6 .readString();
        // Status is the last message field, so it must remain the last one written in
        // writeMessage.
        message .status = string$$4 == null ? null : Enum.valueOf(Message.MailStatus.class, string$$4);
        return message;
    }

    // A Code is two strings, code then name. It is shared by categories, specialties, licenses,
    // languages and countries.
    private Code readCode(Parcel parcel$$7) {
        Code code = new Code();
        code .code = parcel$$7 .readString();
        code .name = parcel$$7 .readString();
        return code;
    }

    // Reads the review fields in writeReview's order. The doctor is the only nested object and is
    // preceded by its marker.
    private Review readReview(Parcel parcel$$8) {
        Review review = new Review();
        review .date = (DateTime) parcel$$8 .readSerializable();
        // A present doctor is read in full here, before the reviewer fields that follow.
        review .doctor = parcel$$8 .readInt() == -1 ? null : readDoctor(parcel$$8);
        review .reviewerGender = parcel$$8 .readString();
        review .reviewerNickname = parcel$$8 .readString();
        review .commentDate = (DateTime) parcel$$8 .readSerializable();
        // The rating is a float here, while payAmount and mailPrice are doubles. The read width
        // must match the write width.
        review .rating = parcel$$8 .readFloat();
        review .comment = parcel$$8 .readString();
        review .id = parcel$$8 .readLong();
        review .text = parcel$$8 .readString();
        review .reviewerAge = parcel$$8 .readString();
        review .commented = parcel$$8 .readInt() == 1;
        return review;
    }

    // Reads the doctor fields in writeDoctor's order. The two single codes carry markers, and the
    // three code lists carry count prefixes.
    private Doctor readDoctor(Parcel parcel$$9) {
        Doctor doctor = new Doctor();
        doctor .lastName = parcel$$9 .readString();
        doctor .country = parcel$$9 .readString();
        // specialty and workLicense are separate single codes, each with its own -1/1 marker.
        doctor .specialty = parcel$$9 .readInt() == -1 ? null : readCode(parcel$$9);
        doctor .education = parcel$$9 .readString();
        doctor .websiteLink = parcel$$9 .readString();
        doctor .approvalDate = (DateTime) parcel$$9 .readSerializable();
        doctor .city = parcel$$9 .readString();
        doctor .responseRate = parcel$$9 .readInt();
        doctor .rating = parcel$$9 .readFloat();
        doctor .helpedConsumerCount = parcel$$9 .readInt();
        doctor .reputation = parcel$$9 .readInt();
        doctor .shortCutKey = parcel$$9 .readString();
        String string$$5 = parcel$$9 .readString();
        doctor .type = string$$5 == null ? null : Enum.valueOf(Doctor.Type.class, string$$5);
        doctor .permLink = parcel$$9 .readString();
        doctor .subspecialty = parcel$$9 .readString();
        doctor .linkedinLink = parcel$$9 .readString();
        doctor .mailOnline = parcel$$9 .readInt() == 1;
        doctor .workLicense = parcel$$9 .readInt() == -1 ? null : readCode(parcel$$9);
        doctor .mailPrice = parcel$$9 .readDouble();
        doctor .id = parcel$$9 .readLong();
        doctor .state = parcel$$9 .readString();
        doctor .introduction = parcel$$9 .readString();
        doctor .zip = parcel$$9 .readString();
        doctor .address = parcel$$9 .readString();
        // Languages, other specialties and countries each use the same count-then-marked-entries
        // layout. Only their positions among the string fields set them apart.
        int int$$8 = parcel$$9 .readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$4;
        if (int$$8 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
                Code code$$1 = parcel$$9 .readInt() == -1 ? null : readCode(parcel$$9);
                list$$4 .add(code$$1);
            }
        }
        doctor .languages = list$$4;
        int int$$10 = parcel$$9 .readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$5;
        if (int$$10 < 0) {
            list$$5 = null;
        } else {
            list$$5 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
                Code code$$2 = parcel$$9 .readInt() == -1 ? null : readCode(parcel$$9);
                list$$5 .add(code$$2);
            }
        }
        doctor .specialtiesOther = list$$5;
        doctor .workTitle = parcel$$9 .readString();
        doctor .coverPhoto = parcel$$9 .readString();
        doctor .photo = parcel$$9 .readString();
        doctor .biography = parcel$$9 .readString();
        int int$$12 = parcel$$9 .readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$6;
        if (int$$12 < 0) {
            list$$6 = null;
        } else {
            list$$6 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$13 = 0; int$$13 < int$$12; int$$13++) {
                Code code$$3 = parcel$$9 .readInt() == -1 ? null : readCode(parcel$$9);
                list$$6 .add(code$$3);
            }
        }
        doctor .countries = list$$6;
        doctor .workName = parcel$$9 .readString();
        doctor .ratingCount = parcel$$9 .readInt();
        // The creation date is serialized just like the approval date.
        doctor .creationDate = (DateTime) parcel$$9 .readSerializable();
        doctor .workAddress = parcel$$9 .readString();
        doctor .firstName = parcel$$9 .readString();
        doctor .phone = parcel$$9 .readString();
        doctor .name = parcel$$9 .readString();
        doctor .middleName = parcel$$9 .readString();
        doctor .isPremium = parcel$$9 .readInt() == 1;
        return doctor;
    }

    // A profile holds strings, ids, an optional specialty code and a type decoded by name.
    private DoctorProfile readDoctorProfile(Parcel parcel$$10) {
        DoctorProfile doctorprofile$$1 = new DoctorProfile();
        doctorprofile$$1 .profilePicture = parcel$$10 .readString();
        doctorprofile$$1 .shortNameWithPrefix = parcel$$10 .readString();
        doctorprofile$$1 .specialty = parcel$$10 .readInt() == -1 ? null : readCode(parcel$$10);
        doctorprofile$$1 .firstMessage = parcel$$10 .readString();
        doctorprofile$$1 .doctorId = parcel$$10 .readLong();
        doctorprofile$$1 .fullNameWithPrefix = parcel$$10 .readString();
        doctorprofile$$1 .cntInboxSession = parcel$$10 .readInt();
        String string$$6 = parcel$$10 .readString();
        doctorprofile$$1 .type = string$$6 == null ? null : Enum.valueOf(Doctor.Type.class, string$$6);
        doctorprofile$$1 .inboxId = parcel$$10 .readLong();
        return doctorprofile$$1;
    }

    // Reads the follow item in writeFollowItem's order: attachments, date, keyword strings, tags,
    // then the scalar ids and texts.
    private FollowItem readFollowItem(Parcel parcel$$11) {
        FollowItem followitem$$1 = new FollowItem();
        int int$$14 = parcel$$11 .readInt();
        java.util.ArrayList<co.melmevo.model.AnnexFile> list$$7;
        if (int$$14 < 0) {
            list$$7 = null;
        } else {
            list$$7 = new java.util.ArrayList<co.melmevo.model.AnnexFile>();
            for (int int$$15 = 0; int$$15 < int$$14; int$$15++) {
                // Each attachment entry has its own marker, and a -1 becomes a null slot in the
                // list.
                AnnexFile annexfile = parcel$$11 .readInt() == -1 ? null : readAnnexFile(parcel$$11);
                list$$7 .add(annexfile);
            }
        }
        followitem$$1 .attachfiles = list$$7;
        followitem$$1 .date = (DateTime) parcel$$11 .readSerializable();
        // The keyword strings have a count prefix but no marker per element, because readString
        // already returns null for a null written by writeString.
        int int$$16 = parcel$$11 .readInt();
        java.util.ArrayList<java.lang.String> list$$8;
        if (int$$16 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new java.util.ArrayList<java.lang.String>();
            for (int int$$17 = 0; int$$17 < int$$16; int$$17++) {
                String string$$7 = parcel$$11 .readString();
                list$$8 .add(string$$7);
            }
        }
        followitem$$1 .watsonKeywordsArray = list$$8;
        // Each tag entry has a marker, and a present tag brings its own nested list.
        int int$$18 = parcel$$11 .readInt();
        java.util.ArrayList<co.melmevo.model.WatsonTag> list$$9;
        if (int$$18 < 0) {
            list$$9 = null;
        } else {
            list$$9 = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
            for (int int$$19 = 0; int$$19 < int$$18; int$$19++) {
                WatsonTag watsontag = parcel$$11 .readInt() == -1 ? null : readWatsonTag(parcel$$11);
                list$$9 .add(watsontag);
            }
        }
        followitem$$1 .watsonTags = list$$9;
        followitem$$1 .dateString = parcel$$11 .readString();
        followitem$$1 .userId = parcel$$11 .readLong();
        followitem$$1 .followId = parcel$$11 .readLong();
        followitem$$1 .doctorQuestion = parcel$$11 .readString();
        followitem$$1 .doctorId = parcel$$11 .readLong();
        followitem$$1 .followMessage = parcel$$11 .readString();
        followitem$$1 .id = parcel$$11 .readLong();
        followitem$$1 .isMadeByDoctor = parcel$$11 .readInt() == 1;
        followitem$$1 .inboxId = parcel$$11 .readLong();
        followitem$$1 .makerId = parcel$$11 .readLong();
        return followitem$$1;
    }

    // An attachment is a file name plus a file type decoded by name.
    private AnnexFile readAnnexFile(Parcel parcel$$12) {
        AnnexFile annexfile$$1 = new AnnexFile();
        annexfile$$1 .fileName = parcel$$12 .readString();
        String string$$8 = parcel$$12 .readString();
        annexfile$$1 .fileType = string$$8 == null ? null : Enum.valueOf(AnnexFile.Type.class, string$$8);
        return annexfile$$1;
    }

    // The infographic list comes first, then the tag string, the same order as writeWatsonTag.
    private WatsonTag readWatsonTag(Parcel parcel$$13) {
        WatsonTag watsontag$$1 = new WatsonTag();
        int int$$20 = parcel$$13 .readInt();
        java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> list$$10;
        if (int$$20 < 0) {
            list$$10 = null;
        } else {
            list$$10 = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
            for (int int$$21 = 0; int$$21 < int$$20; int$$21++) {
                WatsonTag.Infographic infographic = parcel$$13 .readInt() == -1 ? null : readInfographic(parcel$$13);
                list$$10 .add(infographic);
            }
        }
        watsontag$$1 .infographics = list$$10;
        watsontag$$1 .tag = parcel$$13 .readString();
        return watsontag$$1;
    }

    // Infographic fields are read in writeInfographic's order, and the type is decoded by name
    // between title and url.
    private WatsonTag.Infographic readInfographic(Parcel parcel$$14) {
        WatsonTag.Infographic infographic$$1 = new WatsonTag.Infographic();
        infographic$$1 .copyright = parcel$$14 .readString();
        infographic$$1 .author = parcel$$14 .readString();
        infographic$$1 .checked = parcel$$14 .readInt() == 1;
        infographic$$1 .description = parcel$$14 .readString();
        infographic$$1 .id = parcel$$14 .readLong();
        infographic$$1 .title = parcel$$14 .readString();
        String string$$9 = parcel$$14 .readString();
        infographic$$1 .type = string$$9 == null ? null : Enum.valueOf(WatsonTag.Type.class, string$$9);
        infographic$$1 .url = parcel$$14 .readString();
        return infographic$$1;
    }

    // The order of writes here defines the wire layout that readItem depends on. Reorder, add or
    // remove fields only together with readItem.
    private void writeItem(MailDetailFragment.Item item$$3, Parcel parcel$$15, int flags$$1) {
        if (item$$3 .mediaList == null) {
            parcel$$15 .writeInt(-1);
        } else {
            // The size goes before the elements so the reader knows how many to read. For example,
            // [a, null] is written as 2, 1, a's fields, -1.
            parcel$$15 .writeInt(item$$3 .mediaList.size());
            for (MailDetailFragment.Item.MediaItem mediaitem$$1 : item$$3 .mediaList) {
                if (mediaitem$$1 == null) {
                    parcel$$15 .writeInt(-1);
                } else {
                    parcel$$15 .writeInt(1);
                    writeMediaItem(mediaitem$$1, parcel$$15, flags$$1);
                }
            }
        }
        // true is written as 1 and false as 0, matching readItem's == 1 test.
        parcel$$15 .writeInt(item$$3 .isLast ? 1 : 0);
        // A null header is allowed, because writeString records null and readString restores it.
        parcel$$15 .writeString(item$$3 .header);
        if (item$$3 .audioItem == null) {
            parcel$$15 .writeInt(-1);
        } else {
            parcel$$15 .writeInt(1);
            // The audio item uses the same field layout as each entry in the media list.
            writeMediaItem(item$$3 .audioItem, parcel$$15, flags$$1);
        }
        MailDetailFragment.Type type$$1 = item$$3 .type;
        // The enum is written by name, so reordering its constants keeps old values readable, but
        // renaming a constant does not.
        parcel$$15 .writeString(((type$$1 == null)?null :type$$1 .name()));
        if (item$$3 .message == null) {
            parcel$$15 .writeInt(-1);
        } else {
            parcel$$15 .writeInt(1);
            writeMessage(item$$3 .message, parcel$$15, flags$$1);
        }
        if (item$$3 .followItem == null) {
            parcel$$15 .writeInt(-1);
        } else {
            parcel$$15 .writeInt(1);
            writeFollowItem(item$$3 .followItem, parcel$$15, flags$$1);
        }
    }

    // Assumes a non-null media item; each caller here writes marker 1 only after its own null
    // check.
    private void writeMediaItem(MailDetailFragment.Item.MediaItem mediaitem$$2, Parcel parcel$$16, int flags$$2) {
        // writeParcelable records the object's class and contents, or null, and passes flags on to
        // the Bitmap and Uri writers.
        parcel$$16 .writeParcelable(mediaitem$$2 .bitmap, flags$$2);
        parcel$$16 .writeParcelable(mediaitem$$2 .localUri, flags$$2);
        parcel$$16 .writeString(mediaitem$$2 .remoteUrl);
        parcel$$16 .writeInt(mediaitem$$2 .uploading ? 1 : 0);
        parcel$$16 .writeString(mediaitem$$2 .audioTimeString);
        MailDetailFragment.Item.MediaType mediatype = mediaitem$$2 .type;
        parcel$$16 .writeString(((mediatype == null)?null :mediatype .name()));
    }

    // Writes every message field in the order readMessage reads them. Each nullable nested object
    // or list first gets its marker or count.
    private void writeMessage(Message message$$1, Parcel parcel$$17, int flags$$3) {
        parcel$$17 .writeSerializable(message$$1 .date);
        parcel$$17 .writeLong(message$$1 .groupId);
        parcel$$17 .writeInt(message$$1 .isBad ? 1 : 0);
        parcel$$17 .writeInt(message$$1 .isDraft ? 1 : 0);
        // A null category list is written as -1, and a non-null one as its size followed by a
        // marked entry for each element.
        if (message$$1 .doctorCategory == null) {
            parcel$$17 .writeInt(-1);
        } else {
            parcel$$17 .writeInt(message$$1 .doctorCategory.size());
            for (Code code$$4 : message$$1 .doctorCategory) {
                if (code$$4 == null) {
                    parcel$$17 .writeInt(-1);
                } else {
                    parcel$$17 .writeInt(1);
                    writeCode(code$$4, parcel$$17, flags$$3);
                }
            }
        }
        parcel$$17 .writeString(message$$1 .shortCutKey);
        parcel$$17 .writeString(message$$1 .title);
        parcel$$17 .writeInt(message$$1 .isValidEmail ? 1 : 0);
        parcel$$17 .writeString(message$$1 .concern);
        parcel$$17 .writeString(message$$1 .doctorProfilePicture);
        parcel$$17 .writeString(message$$1 .permLink);
        // Every DateTime field passes through writeSerializable, which also records null.
        parcel$$17 .writeSerializable(message$$1 .expiryDate);
        parcel$$17 .writeDouble(message$$1 .payAmount);
        parcel$$17 .writeLong(message$$1 .doctorId);
        // The review is written with its nested doctor before the message continues with
        // isAnswered.
        if (message$$1 .review == null) {
            parcel$$17 .writeInt(-1);
        } else {
            parcel$$17 .writeInt(1);
            writeReview(message$$1 .review, parcel$$17, flags$$3);
        }
        parcel$$17 .writeInt(message$$1 .isAnswered ? 1 : 0);
        parcel$$17 .writeString(message$$1 .nickname);
        parcel$$17 .writeInt(message$$1 .isReview ? 1 : 0);
        parcel$$17 .writeLong(message$$1 .id);
        // Profiles use the count-then-marked-entries layout that readMessage expects.
        if (message$$1 .doctorProfiles == null) {
            parcel$$17 .writeInt(-1);
        } else {
            parcel$$17 .writeInt(message$$1 .doctorProfiles.size());
            for (DoctorProfile doctorprofile$$2 : message$$1 .doctorProfiles) {
                if (doctorprofile$$2 == null) {
                    parcel$$17 .writeInt(-1);
                } else {
                    parcel$$17 .writeInt(1);
                    writeDoctorProfile(doctorprofile$$2, parcel$$17, flags$$3);
                }
            }
        }
        parcel$$17 .writeString(message$$1 .denyReason);
        parcel$$17 .writeInt(message$$1 .isDeletedByConsumer ? 1 : 0);
        Doctor.Type type$$2 = message$$1 .doctorType;
        // The doctor type and sex are sent as names, or null when unset.
        parcel$$17 .writeString(((type$$2 == null)?null :type$$2 .name()));
        parcel$$17 .writeInt(message$$1 .isRefunded ? 1 : 0);
        parcel$$17 .writeString(message$$1 .doctorFullNameWithPrefix);
        parcel$$17 .writeInt(message$$1 .isDeletedByDoctor ? 1 : 0);
        Question.Sex sex$$1 = message$$1 .sex;
        parcel$$17 .writeString(((sex$$1 == null)?null :sex$$1 .name()));
        // This nested follow item is written in full even if the same instance also appears in the
        // follow list, so the data is written twice.
        if (message$$1 .followLastOneByDoctor == null) {
            parcel$$17 .writeInt(-1);
        } else {
            parcel$$17 .writeInt(1);
            writeFollowItem(message$$1 .followLastOneByDoctor, parcel$$17, flags$$3);
        }
        parcel$$17 .writeString(message$$1 .dateString);
        parcel$$17 .writeInt(message$$1 .cntInboxSession);
        parcel$$17 .writeInt(message$$1 .askMore);
        parcel$$17 .writeLong(message$$1 .userId);
        parcel$$17 .writeInt(message$$1 .isReadByDoctor ? 1 : 0);
        parcel$$17 .writeInt(message$$1 .isPaid ? 1 : 0);
        parcel$$17 .writeSerializable(message$$1 .dateHoldableRemainTime);
        parcel$$17 .writeInt(message$$1 .isClosed ? 1 : 0);
        parcel$$17 .writeInt(message$$1 .isDirectMail ? 1 : 0);
        parcel$$17 .writeSerializable(message$$1 .closedDate);
        parcel$$17 .writeInt(message$$1 .isDeny ? 1 : 0);
        parcel$$17 .writeInt(message$$1 .cntFollowByDoctor);
        // The follow list comes after cntFollowByDoctor, which is where readMessage looks for it.
        if (message$$1 .followItems == null) {
            parcel$$17 .writeInt(-1);
        } else {
            parcel$$17 .writeInt(message$$1 .followItems.size());
            for (FollowItem followitem$$2 : message$$1 .followItems) {
                if (followitem$$2 == null) {
                    parcel$$17 .writeInt(-1);
                } else {
                    parcel$$17 .writeInt(1);
                    writeFollowItem(followitem$$2, parcel$$17, flags$$3);
                }
            }
        }
        parcel$$17 .writeInt(message$$1 .isExpired ? 1 : 0);
        parcel$$17 .writeInt(message$$1 .isReadByConsumer ? 1 : 0);
        parcel$$17 .writeInt(message$$1 .isHolding ? 1 : 0);
        parcel$$17 .writeString(message$$1 .age);
        Message.MailStatus mailstatus = message$$1 .status;
        // Status is written last, matching the final read in readMessage.
        parcel$$17 .writeString(((mailstatus == null)?null :mailstatus .name()));
    }

    // The order is code then name, which readCode mirrors.
    private void writeCode(Code code$$5, Parcel parcel$$18, int flags$$4) {
        parcel$$18 .writeString(code$$5 .code);
        parcel$$18 .writeString(code$$5 .name);
    }

    // Assumes a non-null review. The doctor gets a marker, because the reader checks for -1 before
    // calling readDoctor.
    private void writeReview(Review review$$1, Parcel parcel$$19, int flags$$5) {
        parcel$$19 .writeSerializable(review$$1 .date);
        if (review$$1 .doctor == null) {
            parcel$$19 .writeInt(-1);
        } else {
            parcel$$19 .writeInt(1);
            writeDoctor(review$$1 .doctor, parcel$$19, flags$$5);
        }
        parcel$$19 .writeString(review$$1 .reviewerGender);
        parcel$$19 .writeString(review$$1 .reviewerNickname);
        parcel$$19 .writeSerializable(review$$1 .commentDate);
        // The rating is written as a float, the same width readReview reads.
        parcel$$19 .writeFloat(review$$1 .rating);
        parcel$$19 .writeString(review$$1 .comment);
        parcel$$19 .writeLong(review$$1 .id);
        parcel$$19 .writeString(review$$1 .text);
        parcel$$19 .writeString(review$$1 .reviewerAge);
        parcel$$19 .writeInt(review$$1 .commented ? 1 : 0);
    }

    // Writes the doctor fields in the order readDoctor reads them. The optional codes and code
    // lists follow the marker and count rules.
    private void writeDoctor(Doctor doctor$$2, Parcel parcel$$20, int flags$$6) {
        parcel$$20 .writeString(doctor$$2 .lastName);
        parcel$$20 .writeString(doctor$$2 .country);
        // A null specialty gets only -1, and a present one gets 1 followed by its two strings.
        if (doctor$$2 .specialty == null) {
            parcel$$20 .writeInt(-1);
        } else {
            parcel$$20 .writeInt(1);
            writeCode(doctor$$2 .specialty, parcel$$20, flags$$6);
        }
        parcel$$20 .writeString(doctor$$2 .education);
        parcel$$20 .writeString(doctor$$2 .websiteLink);
        parcel$$20 .writeSerializable(doctor$$2 .approvalDate);
        parcel$$20 .writeString(doctor$$2 .city);
        parcel$$20 .writeInt(doctor$$2 .responseRate);
        parcel$$20 .writeFloat(doctor$$2 .rating);
        parcel$$20 .writeInt(doctor$$2 .helpedConsumerCount);
        parcel$$20 .writeInt(doctor$$2 .reputation);
        parcel$$20 .writeString(doctor$$2 .shortCutKey);
        Doctor.Type type$$3 = doctor$$2 .type;
        parcel$$20 .writeString(((type$$3 == null)?null :type$$3 .name()));
        parcel$$20 .writeString(doctor$$2 .permLink);
        parcel$$20 .writeString(doctor$$2 .subspecialty);
        parcel$$20 .writeString(doctor$$2 .linkedinLink);
        parcel$$20 .writeInt(doctor$$2 .mailOnline ? 1 : 0);
        // workLicense gets the same marker treatment as specialty, at its own later position.
        if (doctor$$2 .workLicense == null) {
            parcel$$20 .writeInt(-1);
        } else {
            parcel$$20 .writeInt(1);
            writeCode(doctor$$2 .workLicense, parcel$$20, flags$$6);
        }
        parcel$$20 .writeDouble(doctor$$2 .mailPrice);
        parcel$$20 .writeLong(doctor$$2 .id);
        parcel$$20 .writeString(doctor$$2 .state);
        parcel$$20 .writeString(doctor$$2 .introduction);
        parcel$$20 .writeString(doctor$$2 .zip);
        parcel$$20 .writeString(doctor$$2 .address);
        // Languages, other specialties and countries each get a size or -1, then a marker and
        // fields for each element.
        if (doctor$$2 .languages == null) {
            parcel$$20 .writeInt(-1);
        } else {
            parcel$$20 .writeInt(doctor$$2 .languages.size());
            for (Code code$$6 : doctor$$2 .languages) {
                if (code$$6 == null) {
                    parcel$$20 .writeInt(-1);
                } else {
                    parcel$$20 .writeInt(1);
                    writeCode(code$$6, parcel$$20, flags$$6);
                }
            }
        }
        if (doctor$$2 .specialtiesOther == null) {
            parcel$$20 .writeInt(-1);
        } else {
            parcel$$20 .writeInt(doctor$$2 .specialtiesOther.size());
            for (Code code$$7 : doctor$$2 .specialtiesOther) {
                if (code$$7 == null) {
                    parcel$$20 .writeInt(-1);
                } else {
                    parcel$$20 .writeInt(1);
                    writeCode(code$$7, parcel$$20, flags$$6);
                }
            }
        }
        parcel$$20 .writeString(doctor$$2 .workTitle);
        parcel$$20 .writeString(doctor$$2 .coverPhoto);
        parcel$$20 .writeString(doctor$$2 .photo);
        parcel$$20 .writeString(doctor$$2 .biography);
        if (doctor$$2 .countries == null) {
            parcel$$20 .writeInt(-1);
        } else {
            parcel$$20 .writeInt(doctor$$2 .countries.size());
            for (Code code$$8 : doctor$$2 .countries) {
                if (code$$8 == null) {
                    parcel$$20 .writeInt(-1);
                } else {
                    parcel$$20 .writeInt(1);
                    writeCode(code$$8, parcel$$20, flags$$6);
                }
            }
        }
        parcel$$20 .writeString(doctor$$2 .workName);
        parcel$$20 .writeInt(doctor$$2 .ratingCount);
        parcel$$20 .writeSerializable(doctor$$2 .creationDate);
        parcel$$20 .writeString(doctor$$2 .workAddress);
        parcel$$20 .writeString(doctor$$2 .firstName);
        parcel$$20 .writeString(doctor$$2 .phone);
        parcel$$20 .writeString(doctor$$2 .name);
        parcel$$20 .writeString(doctor$$2 .middleName);
        // isPremium is the last doctor field, matching the end of readDoctor.
        parcel$$20 .writeInt(doctor$$2 .isPremium ? 1 : 0);
    }

    // The profile's specialty gets a marker. The type is written by name, and the ids as longs.
    private void writeDoctorProfile(DoctorProfile doctorprofile$$3, Parcel parcel$$21, int flags$$7) {
        parcel$$21 .writeString(doctorprofile$$3 .profilePicture);
        parcel$$21 .writeString(doctorprofile$$3 .shortNameWithPrefix);
        if (doctorprofile$$3 .specialty == null) {
            parcel$$21 .writeInt(-1);
        } else {
            parcel$$21 .writeInt(1);
            writeCode(doctorprofile$$3 .specialty, parcel$$21, flags$$7);
        }
        parcel$$21 .writeString(doctorprofile$$3 .firstMessage);
        parcel$$21 .writeLong(doctorprofile$$3 .doctorId);
        parcel$$21 .writeString(doctorprofile$$3 .fullNameWithPrefix);
        parcel$$21 .writeInt(doctorprofile$$3 .cntInboxSession);
        Doctor.Type type$$4 = doctorprofile$$3 .type;
        parcel$$21 .writeString(((type$$4 == null)?null :type$$4 .name()));
        parcel$$21 .writeLong(doctorprofile$$3 .inboxId);
    }

    // Writes the follow item in the order readFollowItem reads it: attachments, date, keyword
    // strings, tags, then the ids and texts.
    private void writeFollowItem(FollowItem followitem$$3, Parcel parcel$$22, int flags$$8) {
        if (followitem$$3 .attachfiles == null) {
            parcel$$22 .writeInt(-1);
        } else {
            parcel$$22 .writeInt(followitem$$3 .attachfiles.size());
            for (AnnexFile annexfile$$2 : followitem$$3 .attachfiles) {
                if (annexfile$$2 == null) {
                    parcel$$22 .writeInt(-1);
                } else {
                    parcel$$22 .writeInt(1);
                    writeAnnexFile(annexfile$$2, parcel$$22, flags$$8);
                }
            }
        }
        parcel$$22 .writeSerializable(followitem$$3 .date);
        if (followitem$$3 .watsonKeywordsArray == null) {
            parcel$$22 .writeInt(-1);
        } else {
            parcel$$22 .writeInt(followitem$$3 .watsonKeywordsArray.size());
            // Strings are written without a per-element marker, because writeString encodes null
            // by itself.
            for (String string$$10 : followitem$$3 .watsonKeywordsArray) {
                parcel$$22 .writeString(string$$10);
            }
        }
        if (followitem$$3 .watsonTags == null) {
            parcel$$22 .writeInt(-1);
        } else {
            // Tags get a count and then a marker for each entry; a present tag also writes its
            // infographics.
            parcel$$22 .writeInt(followitem$$3 .watsonTags.size());
            for (WatsonTag watsontag$$2 : followitem$$3 .watsonTags) {
                if (watsontag$$2 == null) {
                    parcel$$22 .writeInt(-1);
                } else {
                    parcel$$22 .writeInt(1);
                    writeWatsonTag(watsontag$$2, parcel$$22, flags$$8);
                }
            }
        }
        parcel$$22 .writeString(followitem$$3 .dateString);
        parcel$$22 .writeLong(followitem$$3 .userId);
        parcel$$22 .writeLong(followitem$$3 .followId);
        parcel$$22 .writeString(followitem$$3 .doctorQuestion);
        parcel$$22 .writeLong(followitem$$3 .doctorId);
        parcel$$22 .writeString(followitem$$3 .followMessage);
        parcel$$22 .writeLong(followitem$$3 .id);
        parcel$$22 .writeInt(followitem$$3 .isMadeByDoctor ? 1 : 0);
        parcel$$22 .writeLong(followitem$$3 .inboxId);
        // makerId is the last follow-item field, matching the final read in readFollowItem.
        parcel$$22 .writeLong(followitem$$3 .makerId);
    }

    // The file name is written first, then the type by name or null.
    private void writeAnnexFile(AnnexFile annexfile$$3, Parcel parcel$$23, int flags$$9) {
        parcel$$23 .writeString(annexfile$$3 .fileName);
        AnnexFile.Type type$$5 = annexfile$$3 .fileType;
        parcel$$23 .writeString(((type$$5 == null)?null :type$$5 .name()));
    }

    // Infographics are written before the tag string, with a count and a marker for each entry.
    private void writeWatsonTag(WatsonTag watsontag$$3, Parcel parcel$$24, int flags$$10) {
        if (watsontag$$3 .infographics == null) {
            parcel$$24 .writeInt(-1);
        } else {
            parcel$$24 .writeInt(watsontag$$3 .infographics.size());
            for (WatsonTag.Infographic infographic$$2 : watsontag$$3 .infographics) {
                if (infographic$$2 == null) {
                    parcel$$24 .writeInt(-1);
                } else {
                    parcel$$24 .writeInt(1);
                    writeInfographic(infographic$$2, parcel$$24, flags$$10);
                }
            }
        }
        parcel$$24 .writeString(watsontag$$3 .tag);
    }

    // The type is written by name between title and url, where readInfographic expects it.
    private void writeInfographic(WatsonTag.Infographic infographic$$3, Parcel parcel$$25, int flags$$11) {
        parcel$$25 .writeString(infographic$$3 .copyright);
        parcel$$25 .writeString(infographic$$3 .author);
        parcel$$25 .writeInt(infographic$$3 .checked ? 1 : 0);
        parcel$$25 .writeString(infographic$$3 .description);
        parcel$$25 .writeLong(infographic$$3 .id);
        parcel$$25 .writeString(infographic$$3 .title);
        WatsonTag.Type type$$6 = infographic$$3 .type;
        parcel$$25 .writeString(((type$$6 == null)?null :type$$6 .name()));
        parcel$$25 .writeString(infographic$$3 .url);
    }

    @Override
    public int describeContents() {
        // Zero reports that the contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public MailDetailFragment.Item getParcel() {
        // Returns the wrapped reference itself, which is null when null was wrapped or read from
        // the parcel.
        return item$$0;
    }
}
