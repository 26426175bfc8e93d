/*
 * Flattens a MailSubListFragment.Item, with its Message and everything nested in it, into an
 * Android Parcel and rebuilds it, so items can go into a Bundle through Parceler's ParcelWrapper.
 * Each write method has a read method that must consume values in exactly the same order, since a
 * Parcel holds no field names. A nullable object is preceded by an int marker (-1 for null, 1
 * otherwise) and a list by its size or -1. Booleans are written as 1 or 0, enums by name() and
 * DateTime values as Serializable. The Creator calls the Parcel constructor, which runs the read
 * chain starting at readItem.
 */
package co.melmevo.mail;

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

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

public class MailSubListFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<MailSubListFragment.Item> {
    /**
     * The wrapped item; null is allowed and is written as the single marker -1.
     */
    private MailSubListFragment.Item item$$0;

    /**
     * Wraps an existing item for writing by storing the given reference.
     */
    public MailSubListFragment$Item$$Parcelable(MailSubListFragment.Item item$$2) {
        this.item$$0 = item$$2;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this wrapper from a Parcel.
     * describeContents returns 0 because nothing written here is a file descriptor.
     */
    public static final Creator CREATOR = new Creator();		@Override		public int describeContents() {			return 0;		}

    @Override
    public MailSubListFragment.Item getParcel() {
        return item$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A null item writes nothing but -1, so the reader stops after that single int.
        if (item$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeItem(item$$0, parcel$$0, flags);
        }
    }

    /**
     * Writes the Item fields in the order readItem reads them: isLast, header, type name, then the
     * message behind its own null marker. Example: an item with isLast false, a null header, type
     * MESSAGE and a null message produces 0, null, "MESSAGE", -1.
     */
    private void writeItem(MailSubListFragment.Item item$$1, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(item$$1.isLast ? 1 : 0);
        parcel$$1.writeString(item$$1.header);
        // Enums travel as their constant name, with a null string for a null enum, so readItem can
        // map the name back with Enum.valueOf.
        parcel$$1.writeString(item$$1.type != null ? item$$1.type.name() : null);
        if (item$$1.message == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeMessage(item$$1.message, parcel$$1, flags);
        }
    }

    /**
     * Writes every Message field in a fixed order that readMessage follows one for one. Adding,
     * removing or reordering a line here needs the same change there, or every later value is read
     * into the wrong field.
     */
    private void writeMessage(Message message$$0, android.os.Parcel parcel$$1, int flags) {
        // DateTime goes through writeSerializable, which also accepts null, so date fields need no
        // marker of their own.
        parcel$$1.writeSerializable(message$$0.date);
        parcel$$1.writeLong(message$$0.groupId);
        parcel$$1.writeInt(message$$0.isBad ? 1 : 0);
        parcel$$1.writeInt(message$$0.isDraft ? 1 : 0);
        // A null list is written as -1 alone and an empty list as 0. Otherwise the size is
        // written, then for each element a marker and, for a non-null code, the code's own fields;
        // null elements come back as nulls.
        if (message$$0.doctorCategory == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(message$$0.doctorCategory.size());
            for (Code code$$0 : message$$0.doctorCategory) {
                if (code$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeCode(code$$0, parcel$$1, flags);
                }
            }
        }
        // writeString stores null strings itself, so strings are written without a marker.
        parcel$$1.writeString(message$$0.shortCutKey);
        parcel$$1.writeString(message$$0.title);
        parcel$$1.writeInt(message$$0.isValidEmail ? 1 : 0);
        parcel$$1.writeString(message$$0.concern);
        parcel$$1.writeString(message$$0.doctorProfilePicture);
        parcel$$1.writeString(message$$0.permLink);
        parcel$$1.writeSerializable(message$$0.expiryDate);
        // Doubles, longs and ints are written directly, since primitives cannot be null.
        parcel$$1.writeDouble(message$$0.payAmount);
        parcel$$1.writeLong(message$$0.doctorId);
        if (message$$0.review == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeReview(message$$0.review, parcel$$1, flags);
        }
        parcel$$1.writeInt(message$$0.isAnswered ? 1 : 0);
        parcel$$1.writeString(message$$0.nickname);
        parcel$$1.writeInt(message$$0.isReview ? 1 : 0);
        parcel$$1.writeLong(message$$0.id);
        if (message$$0.doctorProfiles == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(message$$0.doctorProfiles.size());
            for (DoctorProfile doctorProfile$$0 : message$$0.doctorProfiles) {
                if (doctorProfile$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeDoctorProfile(doctorProfile$$0, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeString(message$$0.denyReason);
        parcel$$1.writeInt(message$$0.isDeletedByConsumer ? 1 : 0);
        parcel$$1.writeString(message$$0.doctorType != null ? message$$0.doctorType.name() : null);
        parcel$$1.writeInt(message$$0.isRefunded ? 1 : 0);
        parcel$$1.writeString(message$$0.doctorFullNameWithPrefix);
        parcel$$1.writeInt(message$$0.isDeletedByDoctor ? 1 : 0);
        parcel$$1.writeString(message$$0.sex != null ? message$$0.sex.name() : null);
        // The doctor's last follow-up and the followItems list share writeFollowItem, so both are
        // stored in the same layout.
        if (message$$0.followLastOneByDoctor == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeFollowItem(message$$0.followLastOneByDoctor, parcel$$1, flags);
        }
        parcel$$1.writeString(message$$0.dateString);
        parcel$$1.writeInt(message$$0.cntInboxSession);
        parcel$$1.writeInt(message$$0.askMore);
        parcel$$1.writeLong(message$$0.userId);
        parcel$$1.writeInt(message$$0.isReadByDoctor ? 1 : 0);
        parcel$$1.writeInt(message$$0.isPaid ? 1 : 0);
        parcel$$1.writeSerializable(message$$0.dateHoldableRemainTime);
        parcel$$1.writeInt(message$$0.isClosed ? 1 : 0);
        parcel$$1.writeInt(message$$0.isDirectMail ? 1 : 0);
        parcel$$1.writeSerializable(message$$0.closedDate);
        parcel$$1.writeInt(message$$0.isDeny ? 1 : 0);
        parcel$$1.writeInt(message$$0.cntFollowByDoctor);
        if (message$$0.followItems == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(message$$0.followItems.size());
            for (FollowItem followItem$$0 : message$$0.followItems) {
                if (followItem$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeFollowItem(followItem$$0, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeInt(message$$0.isExpired ? 1 : 0);
        parcel$$1.writeInt(message$$0.isReadByConsumer ? 1 : 0);
        parcel$$1.writeInt(message$$0.isHolding ? 1 : 0);
        parcel$$1.writeString(message$$0.age);
        parcel$$1.writeString(message$$0.status != null ? message$$0.status.name() : null);
    }

    /**
     * A Code is two strings, code then name. It is the shared leaf used for categories,
     * specialties, licenses, languages and countries.
     */
    private void writeCode(Code code$$1, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeString(code$$1.code);
        parcel$$1.writeString(code$$1.name);
    }

    /**
     * Writes a review and embeds its doctor in full through writeDoctor, behind a null marker, so
     * a message with a review carries a whole Doctor record.
     */
    private void writeReview(Review review$$0, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeSerializable(review$$0.date);
        if (review$$0.doctor == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeDoctor(review$$0.doctor, parcel$$1, flags);
        }
        parcel$$1.writeString(review$$0.reviewerGender);
        parcel$$1.writeString(review$$0.reviewerNickname);
        parcel$$1.writeSerializable(review$$0.commentDate);
        parcel$$1.writeFloat(review$$0.rating);
        parcel$$1.writeString(review$$0.comment);
        parcel$$1.writeLong(review$$0.id);
        parcel$$1.writeString(review$$0.text);
        parcel$$1.writeString(review$$0.reviewerAge);
        parcel$$1.writeInt(review$$0.commented ? 1 : 0);
    }

    /**
     * Writes all Doctor fields in the order readDoctor reads them. specialty and workLicense are
     * single codes behind markers, while languages, specialtiesOther and countries are code lists
     * in the size-then-elements form.
     */
    private void writeDoctor(Doctor doctor$$1, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeString(doctor$$1.lastName);
        parcel$$1.writeString(doctor$$1.country);
        if (doctor$$1.specialty == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeCode(doctor$$1.specialty, parcel$$1, flags);
        }
        parcel$$1.writeString(doctor$$1.education);
        parcel$$1.writeString(doctor$$1.websiteLink);
        parcel$$1.writeSerializable(doctor$$1.approvalDate);
        parcel$$1.writeString(doctor$$1.city);
        parcel$$1.writeInt(doctor$$1.responseRate);
        parcel$$1.writeFloat(doctor$$1.rating);
        parcel$$1.writeInt(doctor$$1.helpedConsumerCount);
        parcel$$1.writeInt(doctor$$1.reputation);
        parcel$$1.writeString(doctor$$1.shortCutKey);
        parcel$$1.writeString(doctor$$1.type != null ? doctor$$1.type.name() : null);
        parcel$$1.writeString(doctor$$1.permLink);
        parcel$$1.writeString(doctor$$1.subspecialty);
        parcel$$1.writeString(doctor$$1.linkedinLink);
        parcel$$1.writeInt(doctor$$1.mailOnline ? 1 : 0);
        if (doctor$$1.workLicense == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeCode(doctor$$1.workLicense, parcel$$1, flags);
        }
        parcel$$1.writeDouble(doctor$$1.mailPrice);
        parcel$$1.writeLong(doctor$$1.id);
        parcel$$1.writeString(doctor$$1.state);
        parcel$$1.writeString(doctor$$1.introduction);
        parcel$$1.writeString(doctor$$1.zip);
        parcel$$1.writeString(doctor$$1.address);
        if (doctor$$1.languages == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(doctor$$1.languages.size());
            for (Code code$$0 : doctor$$1.languages) {
                if (code$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeCode(code$$0, parcel$$1, flags);
                }
            }
        }
        if (doctor$$1.specialtiesOther == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(doctor$$1.specialtiesOther.size());
            for (Code code$$1 : doctor$$1.specialtiesOther) {
                if (code$$1 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeCode(code$$1, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeString(doctor$$1.workTitle);
        parcel$$1.writeString(doctor$$1.coverPhoto);
        parcel$$1.writeString(doctor$$1.photo);
        parcel$$1.writeString(doctor$$1.biography);
        if (doctor$$1.countries == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(doctor$$1.countries.size());
            for (Code code$$4 : doctor$$1.countries) {
                if (code$$4 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeCode(code$$4, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeString(doctor$$1.workName);
        parcel$$1.writeInt(doctor$$1.ratingCount);
        parcel$$1.writeSerializable(doctor$$1.creationDate);
        parcel$$1.writeString(doctor$$1.workAddress);
        parcel$$1.writeString(doctor$$1.firstName);
        parcel$$1.writeString(doctor$$1.phone);
        parcel$$1.writeString(doctor$$1.name);
        parcel$$1.writeString(doctor$$1.middleName);
        parcel$$1.writeInt(doctor$$1.isPremium ? 1 : 0);
    }

    /**
     * Writes a short doctor profile from the message's doctorProfiles list; on read its type name
     * is resolved through Doctor.Type.
     */
    private void writeDoctorProfile(DoctorProfile doctorProfile$$1, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeString(doctorProfile$$1.profilePicture);
        parcel$$1.writeString(doctorProfile$$1.shortNameWithPrefix);
        if (doctorProfile$$1.specialty == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeCode(doctorProfile$$1.specialty, parcel$$1, flags);
        }
        parcel$$1.writeString(doctorProfile$$1.firstMessage);
        parcel$$1.writeLong(doctorProfile$$1.doctorId);
        parcel$$1.writeString(doctorProfile$$1.fullNameWithPrefix);
        parcel$$1.writeInt(doctorProfile$$1.cntInboxSession);
        parcel$$1.writeString(doctorProfile$$1.type != null ? doctorProfile$$1.type.name() : null);
        parcel$$1.writeLong(doctorProfile$$1.inboxId);
    }

    /**
     * Writes a follow-up entry: the attachment list, the date, the keyword strings and the tags,
     * then its ids and texts.
     */
    private void writeFollowItem(FollowItem followItem$$1, android.os.Parcel parcel$$1, int flags) {
        if (followItem$$1.attachfiles == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(followItem$$1.attachfiles.size());
            for (AnnexFile annexFile$$0 : followItem$$1.attachfiles) {
                if (annexFile$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeAnnexFile(annexFile$$0, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeSerializable(followItem$$1.date);
        if (followItem$$1.watsonKeywordsArray == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(followItem$$1.watsonKeywordsArray.size());
            // Keyword strings have no per-element marker because writeString already stores null
            // strings.
            for (String string : followItem$$1.watsonKeywordsArray) {
                parcel$$1.writeString(string);
            }
        }
        if (followItem$$1.watsonTags == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(followItem$$1.watsonTags.size());
            for (WatsonTag watsonTag$$0 : followItem$$1.watsonTags) {
                if (watsonTag$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeWatsonTag(watsonTag$$0, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeString(followItem$$1.dateString);
        parcel$$1.writeLong(followItem$$1.userId);
        parcel$$1.writeLong(followItem$$1.followId);
        parcel$$1.writeString(followItem$$1.doctorQuestion);
        parcel$$1.writeLong(followItem$$1.doctorId);
        parcel$$1.writeString(followItem$$1.followMessage);
        parcel$$1.writeLong(followItem$$1.id);
        parcel$$1.writeInt(followItem$$1.isMadeByDoctor ? 1 : 0);
        parcel$$1.writeLong(followItem$$1.inboxId);
        parcel$$1.writeLong(followItem$$1.makerId);
    }

    /**
     * An attachment is its file name followed by its file type's enum name.
     */
    private void writeAnnexFile(AnnexFile annexFile$$1, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeString(annexFile$$1.fileName);
        parcel$$1.writeString(annexFile$$1.fileType != null ? annexFile$$1.fileType.name() : null);
    }

    /**
     * Writes a tag as its list of infographics, each behind a marker, followed by the tag text.
     */
    private void writeWatsonTag(WatsonTag watsonTag$$1, android.os.Parcel parcel$$1, int flags) {
        if (watsonTag$$1.infographics == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(watsonTag$$1.infographics.size());
            for (WatsonTag.Infographic infographic$$0 : watsonTag$$1.infographics) {
                if (infographic$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeInfographic(infographic$$0, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeString(watsonTag$$1.tag);
    }

    /**
     * Writes an infographic's fields; readInfographic maps the type name back through
     * WatsonTag.Type.
     */
    private void writeInfographic(WatsonTag.Infographic infographic$$1, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeString(infographic$$1.copyright);
        parcel$$1.writeString(infographic$$1.author);
        parcel$$1.writeInt(infographic$$1.checked ? 1 : 0);
        parcel$$1.writeString(infographic$$1.description);
        parcel$$1.writeLong(infographic$$1.id);
        parcel$$1.writeString(infographic$$1.title);
        parcel$$1.writeString(infographic$$1.type != null ? infographic$$1.type.name() : null);
        parcel$$1.writeString(infographic$$1.url);
    }

    /**
     * Rebuilds the wrapper from a Parcel written by writeToParcel; the first int decides between a
     * null item and a full read.
     */
    public MailSubListFragment$Item$$Parcelable(android.os.Parcel parcel$$0) {
        MailSubListFragment.Item item$$3 = null;
        // Only -1 means null. The writer puts 1 otherwise, but any other value also leads to a
        // full read.
        if (parcel$$0.readInt() == -1) {
            item$$3 = null;
        } else {
            item$$3 = readItem(parcel$$0);
        }
        item$$0 = item$$3;
    }

    /**
     * Reads back in writeItem's order: isLast (true only for the int 1), the header string, the
     * type name, and the message behind its marker.
     */
    private MailSubListFragment.Item readItem(android.os.Parcel parcel$$0) {
        MailSubListFragment.Item item$$2 = new MailSubListFragment.Item();
        item$$2.isLast = parcel$$0.readInt() == 1;
        item$$2.header = parcel$$0.readString();
        String tmpType = parcel$$0.readString();
        // Enum.valueOf throws IllegalArgumentException for a name with no matching constant, so
        // the written name must match a constant of MailSubListFragment.Type exactly.
        item$$2.type = tmpType == null ? null : Enum.valueOf(MailSubListFragment.Type.class, tmpType);
        Message message$$1 = null;
        if (parcel$$0.readInt() == -1) {
            message$$1 = null;
        } else {
            message$$1 = readMessage(parcel$$0);
        }
        item$$2.message = message$$1;
        return item$$2;
    }

    /**
     * Mirrors writeMessage field by field. It builds a new Message through its no-argument
     * constructor and assigns each value in the same sequence.
     */
    private Message readMessage(android.os.Parcel parcel$$0) {
        Message message$$2 = new Message();
        message$$2.date = (DateTime) parcel$$0.readSerializable();
        message$$2.groupId = parcel$$0.readLong();
        message$$2.isBad = parcel$$0.readInt() == 1;
        message$$2.isDraft = parcel$$0.readInt() == 1;
        // A negative size restores a null list; otherwise that many elements are read, each with
        // its own marker. Example: the values 2, 1, "A", "x", -1 give a two-element list holding
        // one Code and one null.
        int int$$1 = parcel$$0.readInt();
        ArrayList<Code> list$$0 = null;
        if (int$$1 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<Code>();
            for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
                Code code$$3 = null;
                if (parcel$$0.readInt() == -1) {
                    code$$3 = null;
                } else {
                    code$$3 = readCode(parcel$$0);
                }
                list$$0.add(code$$3);
            }
        }
        message$$2.doctorCategory = list$$0;
        message$$2.shortCutKey = parcel$$0.readString();
        message$$2.title = parcel$$0.readString();
        message$$2.isValidEmail = parcel$$0.readInt() == 1;
        message$$2.concern = parcel$$0.readString();
        message$$2.doctorProfilePicture = parcel$$0.readString();
        message$$2.permLink = parcel$$0.readString();
        message$$2.expiryDate = (DateTime) parcel$$0.readSerializable();
        message$$2.payAmount = parcel$$0.readDouble();
        message$$2.doctorId = parcel$$0.readLong();
        Review review$$1 = null;
        if (parcel$$0.readInt() == -1) {
            review$$1 = null;
        } else {
            review$$1 = readReview(parcel$$0);
        }
        message$$2.review = review$$1;
        message$$2.isAnswered = parcel$$0.readInt() == 1;
        message$$2.nickname = parcel$$0.readString();
        message$$2.isReview = parcel$$0.readInt() == 1;
        message$$2.id = parcel$$0.readLong();
        int int$$4 = parcel$$0.readInt();
        ArrayList<DoctorProfile> list$$2 = null;
        if (int$$4 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<DoctorProfile>();
            for (int int$$3 = 0; int$$3 < int$$4; int$$3++) {
                DoctorProfile doctorProfile$$2 = null;
                if (parcel$$0.readInt() == -1) {
                    doctorProfile$$2 = null;
                } else {
                    doctorProfile$$2 = readDoctorProfile(parcel$$0);
                }
                list$$2.add(doctorProfile$$2);
            }
        }
        message$$2.doctorProfiles = list$$2;
        message$$2.denyReason = parcel$$0.readString();
        message$$2.isDeletedByConsumer = parcel$$0.readInt() == 1;
        String tmpDoctorType = parcel$$0.readString();
        // The doctorType name is resolved against Doctor.Type, the same enum used for the Doctor
        // and DoctorProfile types.
        message$$2.doctorType = tmpDoctorType == null ? null : Enum.valueOf(Doctor.Type.class, tmpDoctorType);
        message$$2.isRefunded = parcel$$0.readInt() == 1;
        message$$2.doctorFullNameWithPrefix = parcel$$0.readString();
        message$$2.isDeletedByDoctor = parcel$$0.readInt() == 1;
        String tmpSex = parcel$$0.readString();
        // The sex name is resolved against Question.Sex.
        message$$2.sex = tmpSex == null ? null : Enum.valueOf(Question.Sex.class, tmpSex);
        FollowItem followItem$$2 = null;
        if (parcel$$0.readInt() == -1) {
            followItem$$2 = null;
        } else {
            followItem$$2 = readFollowItem(parcel$$0);
        }
        message$$2.followLastOneByDoctor = followItem$$2;
        message$$2.dateString = parcel$$0.readString();
        message$$2.cntInboxSession = parcel$$0.readInt();
        message$$2.askMore = parcel$$0.readInt();
        message$$2.userId = parcel$$0.readLong();
        message$$2.isReadByDoctor = parcel$$0.readInt() == 1;
        message$$2.isPaid = parcel$$0.readInt() == 1;
        message$$2.dateHoldableRemainTime = (DateTime) parcel$$0.readSerializable();
        message$$2.isClosed = parcel$$0.readInt() == 1;
        message$$2.isDirectMail = parcel$$0.readInt() == 1;
        message$$2.closedDate = (DateTime) parcel$$0.readSerializable();
        message$$2.isDeny = parcel$$0.readInt() == 1;
        message$$2.cntFollowByDoctor = parcel$$0.readInt();
        int int$$6 = parcel$$0.readInt();
        ArrayList<FollowItem> list$$4 = null;
        if (int$$6 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new ArrayList<FollowItem>();
            for (int int$$5 = 0; int$$5 < int$$6; int$$5++) {
                FollowItem followItem$$4 = null;
                if (parcel$$0.readInt() == -1) {
                    followItem$$4 = null;
                } else {
                    followItem$$4 = readFollowItem(parcel$$0);
                }
                list$$4.add(followItem$$4);
            }
        }
        message$$2.followItems = list$$4;
        message$$2.isExpired = parcel$$0.readInt() == 1;
        message$$2.isReadByConsumer = parcel$$0.readInt() == 1;
        message$$2.isHolding = parcel$$0.readInt() == 1;
        message$$2.age = parcel$$0.readString();
        String tmpStatus = parcel$$0.readString();
        // Status is the last value writeMessage writes, so it is the last one read here.
        message$$2.status = tmpStatus == null ? null : Enum.valueOf(Message.MailStatus.class, tmpStatus);
        return message$$2;
    }

    /**
     * Reads code, then name, matching writeCode.
     */
    private Code readCode(android.os.Parcel parcel$$0) {
        Code code$$2 = new Code();
        code$$2.code = parcel$$0.readString();
        code$$2.name = parcel$$0.readString();
        return code$$2;
    }

    /**
     * Reads a review; when the marker is not -1, its doctor is rebuilt in full by readDoctor.
     */
    private Review readReview(android.os.Parcel parcel$$0) {
        Review review$$2 = new Review();
        review$$2.date = (DateTime) parcel$$0.readSerializable();
        Doctor doctor$$2 = null;
        if (parcel$$0.readInt() == -1) {
            doctor$$2 = null;
        } else {
            doctor$$2 = readDoctor(parcel$$0);
        }
        review$$2.doctor = doctor$$2;
        review$$2.reviewerGender = parcel$$0.readString();
        review$$2.reviewerNickname = parcel$$0.readString();
        review$$2.commentDate = (DateTime) parcel$$0.readSerializable();
        review$$2.rating = parcel$$0.readFloat();
        review$$2.comment = parcel$$0.readString();
        review$$2.id = parcel$$0.readLong();
        review$$2.text = parcel$$0.readString();
        review$$2.reviewerAge = parcel$$0.readString();
        review$$2.commented = parcel$$0.readInt() == 1;
        return review$$2;
    }

    /**
     * Mirrors writeDoctor. The two single codes and three code lists use the same marker and size
     * rules as the message's lists.
     */
    private Doctor readDoctor(android.os.Parcel parcel$$0) {
        Doctor doctor$$2 = new Doctor();
        doctor$$2.lastName = parcel$$0.readString();
        doctor$$2.country = parcel$$0.readString();
        Code code$$5 = null;
        if (parcel$$0.readInt() == -1) {
            code$$5 = null;
        } else {
            code$$5 = readCode(parcel$$0);
        }
        doctor$$2.specialty = code$$5;
        doctor$$2.education = parcel$$0.readString();
        doctor$$2.websiteLink = parcel$$0.readString();
        doctor$$2.approvalDate = (DateTime) parcel$$0.readSerializable();
        doctor$$2.city = parcel$$0.readString();
        doctor$$2.responseRate = parcel$$0.readInt();
        doctor$$2.rating = parcel$$0.readFloat();
        doctor$$2.helpedConsumerCount = parcel$$0.readInt();
        doctor$$2.reputation = parcel$$0.readInt();
        doctor$$2.shortCutKey = parcel$$0.readString();
        String tmpType = parcel$$0.readString();
        doctor$$2.type = tmpType == null ? null : Enum.valueOf(Doctor.Type.class, tmpType);
        doctor$$2.permLink = parcel$$0.readString();
        doctor$$2.subspecialty = parcel$$0.readString();
        doctor$$2.linkedinLink = parcel$$0.readString();
        doctor$$2.mailOnline = parcel$$0.readInt() == 1;
        Code code$$7 = null;
        if (parcel$$0.readInt() == -1) {
            code$$7 = null;
        } else {
            code$$7 = readCode(parcel$$0);
        }
        doctor$$2.workLicense = code$$7;
        doctor$$2.mailPrice = parcel$$0.readDouble();
        doctor$$2.id = parcel$$0.readLong();
        doctor$$2.state = parcel$$0.readString();
        doctor$$2.introduction = parcel$$0.readString();
        doctor$$2.zip = parcel$$0.readString();
        doctor$$2.address = parcel$$0.readString();
        // languages, specialtiesOther and countries are read in this order, which must match
        // writeDoctor.
        int int$$7 = parcel$$0.readInt();
        ArrayList<Code> list$$6 = null;
        if (int$$7 < 0) {
            list$$6 = null;
        } else {
            list$$6 = new ArrayList<Code>();
            for (int int$$6 = 0; int$$6 < int$$7; int$$6++) {
                Code code$$8 = null;
                if (parcel$$0.readInt() == -1) {
                    code$$8 = null;
                } else {
                    code$$8 = readCode(parcel$$0);
                }
                list$$6.add(code$$8);
            }
        }
        doctor$$2.languages = list$$6;
        int int$$9 = parcel$$0.readInt();
        ArrayList<Code> list$$8 = null;
        if (int$$9 < 0) {
            list$$8 = null;
        } else {
            list$$8 = new ArrayList<Code>();
            for (int int$$8 = 0; int$$8 < int$$9; int$$8++) {
                Code code$$9 = null;
                if (parcel$$0.readInt() == -1) {
                    code$$9 = null;
                } else {
                    code$$9 = readCode(parcel$$0);
                }
                list$$8.add(code$$9);
            }
        }
        doctor$$2.specialtiesOther = list$$8;
        doctor$$2.workTitle = parcel$$0.readString();
        doctor$$2.coverPhoto = parcel$$0.readString();
        doctor$$2.photo = parcel$$0.readString();
        doctor$$2.biography = parcel$$0.readString();
        int int$$11 = parcel$$0.readInt();
        ArrayList<Code> list$$10 = null;
        if (int$$11 < 0) {
            list$$10 = null;
        } else {
            list$$10 = new ArrayList<Code>();
            for (int int$$10 = 0; int$$10 < int$$11; int$$10++) {
                Code code$$10 = null;
                if (parcel$$0.readInt() == -1) {
                    code$$10 = null;
                } else {
                    code$$10 = readCode(parcel$$0);
                }
                list$$10.add(code$$10);
            }
        }
        doctor$$2.countries = list$$10;
        doctor$$2.workName = parcel$$0.readString();
        doctor$$2.ratingCount = parcel$$0.readInt();
        doctor$$2.creationDate = (DateTime) parcel$$0.readSerializable();
        doctor$$2.workAddress = parcel$$0.readString();
        doctor$$2.firstName = parcel$$0.readString();
        doctor$$2.phone = parcel$$0.readString();
        doctor$$2.name = parcel$$0.readString();
        doctor$$2.middleName = parcel$$0.readString();
        doctor$$2.isPremium = parcel$$0.readInt() == 1;
        return doctor$$2;
    }

    /**
     * Mirrors writeDoctorProfile, ending with inboxId.
     */
    private DoctorProfile readDoctorProfile(android.os.Parcel parcel$$0) {
        DoctorProfile doctorProfile$$2 = new DoctorProfile();
        doctorProfile$$2.profilePicture = parcel$$0.readString();
        doctorProfile$$2.shortNameWithPrefix = parcel$$0.readString();
        Code code$$12 = null;
        if (parcel$$0.readInt() == -1) {
            code$$12 = null;
        } else {
            code$$12 = readCode(parcel$$0);
        }
        doctorProfile$$2.specialty = code$$12;
        doctorProfile$$2.firstMessage = parcel$$0.readString();
        doctorProfile$$2.doctorId = parcel$$0.readLong();
        doctorProfile$$2.fullNameWithPrefix = parcel$$0.readString();
        doctorProfile$$2.cntInboxSession = parcel$$0.readInt();
        String tmpType = parcel$$0.readString();
        doctorProfile$$2.type = tmpType == null ? null : Enum.valueOf(Doctor.Type.class, tmpType);
        doctorProfile$$2.inboxId = parcel$$0.readLong();
        return doctorProfile$$2;
    }

    /**
     * Mirrors writeFollowItem and is used both for followLastOneByDoctor and for each element of
     * followItems.
     */
    private FollowItem readFollowItem(android.os.Parcel parcel$$0) {
        FollowItem followItem$$2 = new FollowItem();
        int int$$13 = parcel$$0.readInt();
        ArrayList<AnnexFile> list$$12 = null;
        if (int$$13 < 0) {
            list$$12 = null;
        } else {
            list$$12 = new ArrayList<AnnexFile>();
            for (int int$$12 = 0; int$$12 < int$$13; int$$12++) {
                AnnexFile annexFile$$2 = null;
                if (parcel$$0.readInt() == -1) {
                    annexFile$$2 = null;
                } else {
                    annexFile$$2 = readAnnexFile(parcel$$0);
                }
                list$$12.add(annexFile$$2);
            }
        }
        followItem$$2.attachfiles = list$$12;
        followItem$$2.date = (DateTime) parcel$$0.readSerializable();
        // watsonKeywordsArray uses the size-or-minus-one prefix but no per-element marker.
        int int$$15 = parcel$$0.readInt();
        ArrayList<String> list$$14 = null;
        if (int$$15 < 0) {
            list$$14 = null;
        } else {
            list$$14 = new ArrayList<String>();
            for (int int$$14 = 0; int$$14 < int$$15; int$$14++) {
                String string$$0 = null;
                // Each keyword is read directly with readString, matching the marker-free write.
                string$$0 = parcel$$0.readString();
                list$$14.add(string$$0);
            }
        }
        followItem$$2.watsonKeywordsArray = list$$14;
        int int$$17 = parcel$$0.readInt();
        ArrayList<WatsonTag> list$$16 = null;
        if (int$$17 < 0) {
            list$$16 = null;
        } else {
            list$$16 = new ArrayList<WatsonTag>();
            for (int int$$16 = 0; int$$16 < int$$17; int$$16++) {
                WatsonTag watsonTag$$3 = null;
                if (parcel$$0.readInt() == -1) {
                    watsonTag$$3 = null;
                } else {
                    watsonTag$$3 = readWatsonTag(parcel$$0);
                }
                list$$16.add(watsonTag$$3);
            }
        }
        followItem$$2.watsonTags = list$$16;
        followItem$$2.dateString = parcel$$0.readString();
        followItem$$2.userId = parcel$$0.readLong();
        followItem$$2.followId = parcel$$0.readLong();
        followItem$$2.doctorQuestion = parcel$$0.readString();
        followItem$$2.doctorId = parcel$$0.readLong();
        followItem$$2.followMessage = parcel$$0.readString();
        followItem$$2.id = parcel$$0.readLong();
        followItem$$2.isMadeByDoctor = parcel$$0.readInt() == 1;
        followItem$$2.inboxId = parcel$$0.readLong();
        followItem$$2.makerId = parcel$$0.readLong();
        return followItem$$2;
    }

    /**
     * Reads the file name, then the file type name, resolved through AnnexFile.Type.
     */
    private AnnexFile readAnnexFile(android.os.Parcel parcel$$0) {
        AnnexFile annexFile$$2 = new AnnexFile();
        annexFile$$2.fileName = parcel$$0.readString();
        String tmpFileType = parcel$$0.readString();
        annexFile$$2.fileType = tmpFileType == null ? null : Enum.valueOf(AnnexFile.Type.class, tmpFileType);
        return annexFile$$2;
    }

    /**
     * Reads the infographic list first and the tag text last, as writeWatsonTag writes them.
     */
    private WatsonTag readWatsonTag(android.os.Parcel parcel$$0) {
        WatsonTag watsonTag$$2 = new WatsonTag();
        int int$$19 = parcel$$0.readInt();
        ArrayList<WatsonTag.Infographic> list$$18 = null;
        if (int$$19 < 0) {
            list$$18 = null;
        } else {
            list$$18 = new ArrayList<WatsonTag.Infographic>();
            for (int int$$18 = 0; int$$18 < int$$19; int$$18++) {
                WatsonTag.Infographic infographic$$3 = null;
                if (parcel$$0.readInt() == -1) {
                    infographic$$3 = null;
                } else {
                    infographic$$3 = readInfographic(parcel$$0);
                }
                list$$18.add(infographic$$3);
            }
        }
        watsonTag$$2.infographics = list$$18;
        watsonTag$$2.tag = parcel$$0.readString();
        return watsonTag$$2;
    }

    private WatsonTag.Infographic readInfographic(android.os.Parcel parcel$$0) {
        WatsonTag.Infographic infographic$$2 = new WatsonTag.Infographic();
        infographic$$2.copyright = parcel$$0.readString();
        infographic$$2.author = parcel$$0.readString();
        infographic$$2.checked = parcel$$0.readInt() == 1;
        infographic$$2.description = parcel$$0.readString();
        infographic$$2.id = parcel$$0.readLong();
        infographic$$2.title = parcel$$0.readString();
        String tmpType$$0 = parcel$$0.readString();
        // The infographic's type name is resolved through WatsonTag.Type.
        infographic$$2.type = tmpType$$0 == null ? null : Enum.valueOf(WatsonTag.Type.class, tmpType$$0);
        infographic$$2.url = parcel$$0.readString();
        return infographic$$2;
    }

    /**
     * createFromParcel builds wrappers through the Parcel constructor. newArray gives Android a
     * typed array of the requested size with every slot null.
     */
    private static final class Creator implements Parcelable.Creator<MailSubListFragment$Item$$Parcelable> {		@SuppressWarnings({					"unchecked"			})		@Override		public MailSubListFragment$Item$$Parcelable createFromParcel(android.os.Parcel parcel) {			return new MailSubListFragment$Item$$Parcelable(parcel);		}		@Override		public MailSubListFragment$Item$$Parcelable[] newArray(int size) {			return new MailSubListFragment$Item$$Parcelable[size];		}	}}
