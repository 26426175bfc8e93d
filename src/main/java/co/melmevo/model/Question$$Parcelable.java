/*
 * Wraps a Question so Android can pass it through a Parcel. It flattens the question, its Code
 * lists and its selected Doctor field by field. Writing starts in writeToParcel, which puts a
 * presence marker and then hands off to writeQuestion, writeDoctor and writeCode. Reading runs the
 * mirror path from the Parcel constructor through readQuestion, readDoctor and readCode. The
 * parcel carries no field names, so each read method must consume values in exactly the order its
 * write counterpart emitted them, and any added or reordered field has to change both sides
 * together.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Question$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Question> {

    /**
     * The wrapped question; it may be null, which writeToParcel encodes as a lone -1 and the
     * Parcel constructor restores as null.
     */
    private co.melmevo.model.Question question$$0;

    /**
     * Android uses this creator to rebuild wrappers on the receiving side: createFromParcel reads
     * through the Parcel constructor, while newArray only allocates an array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<Question$$Parcelable> CREATOR = new Parcelable.Creator<Question$$Parcelable>() {
        @Override
        public Question$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Question$$Parcelable(parcel$$0);
        }

        @Override
        public Question$$Parcelable[] newArray(int size) {
            return new Question$$Parcelable[size];
        }
    };

    /**
     * Expects the parcel positioned at the marker written by writeToParcel: -1 means the wrapped
     * question was null, and any other int means the fields read by readQuestion follow.
     */
    public Question$$Parcelable(Parcel parcel$$0) {
        co.melmevo.model.Question question$$1;
        if (parcel$$0.readInt() == -1) {
            question$$1 = null;
        } else {
            question$$1 = readQuestion(parcel$$0);
        }
        question$$0 = question$$1;
    }

    /**
     * Stores the reference as given, so whatever state the question has when writeToParcel runs is
     * what gets written.
     */
    public Question$$Parcelable(co.melmevo.model.Question question$$2) {
        question$$0 = question$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The leading marker lets a null question round-trip: a null question is written as -1
        // alone, while any other question is written as 1 followed by every field.
        if (question$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeQuestion(question$$0, parcel$$0, flags);
        }
    }

    /**
     * The field order here is neither alphabetical nor the declaration order in Question, so it
     * must be checked against writeQuestion, not against the class.
     */
    private co.melmevo.model.Question readQuestion(Parcel parcel$$0) {
        co.melmevo.model.Question question$$3 = new co.melmevo.model.Question();
        int int$$0 = parcel$$0.readInt();
        java.util.ArrayList<String> list$$0;
        // A negative count marks a null list, which keeps null and empty distinct: -1 gives null,
        // 0 gives an empty list, and 2 reads the next two strings.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<String>();
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                list$$0.add(parcel$$0.readString());
            }
        }
        // This replaces the empty list that Question starts with, so a list written as null comes
        // back null rather than empty.
        question$$3.attachfiles = list$$0;
        question$$3.amount = parcel$$0.readDouble();
        String string$$0 = parcel$$0.readString();
        // Enums travel as their constant names; Enum.valueOf throws IllegalArgumentException if
        // the string names no Doctor.Type constant.
        question$$3.doctorType = string$$0 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$0);
        String string$$1 = parcel$$0.readString();
        // A null string restores sex as null, even though a new Question defaults it to Other.
        question$$3.sex = string$$1 == null ? null : (co.melmevo.model.Question.Sex)Enum.valueOf(co.melmevo.model.Question.Sex.class, string$$1);
        int int$$2 = parcel$$0.readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$1;
        if (int$$2 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                // Each element carries its own marker, so null entries survive: a list of one code
                // and one null is written as 2, 1, code, name, -1 and read back with the same two
                // entries.
                list$$1.add(parcel$$0.readInt() == -1 ? null : readCode(parcel$$0));
            }
        }
        question$$3.doctorCategory = list$$1;
        question$$3.isPrivate = parcel$$0.readInt();
        question$$3.title = parcel$$0.readString();
        question$$3.askMore = parcel$$0.readInt();
        question$$3.concern = parcel$$0.readString();
        question$$3.payAmount = parcel$$0.readDouble();
        // selectedDoctor uses the same -1/1 presence marker as the outer question before
        // readDoctor consumes its fields.
        question$$3.selectedDoctor = parcel$$0.readInt() == -1 ? null : readDoctor(parcel$$0);
        question$$3.id = parcel$$0.readLong();
        question$$3.email = parcel$$0.readString();
        question$$3.age = parcel$$0.readString();
        return question$$3;
    }

    /**
     * Reads code, then name, matching writeCode; every caller has already consumed the presence
     * marker, which writeCode itself does not write.
     */
    private co.melmevo.model.Code readCode(Parcel parcel$$0) {
        co.melmevo.model.Code code$$0 = new co.melmevo.model.Code();
        code$$0.code = parcel$$0.readString();
        code$$0.name = parcel$$0.readString();
        return code$$0;
    }

    /**
     * Mirrors writeDoctor step for step; specialty and workLicense are each preceded by a -1/1
     * marker, and the four Code lists each start with a count.
     */
    private co.melmevo.model.Doctor readDoctor(Parcel parcel$$0) {
        co.melmevo.model.Doctor doctor$$0 = new co.melmevo.model.Doctor();
        doctor$$0.lastName = parcel$$0.readString();
        doctor$$0.country = parcel$$0.readString();
        doctor$$0.specialty = parcel$$0.readInt() == -1 ? null : readCode(parcel$$0);
        doctor$$0.education = parcel$$0.readString();
        doctor$$0.websiteLink = parcel$$0.readString();
        // Date fields are stored through Java serialization and cast back to Joda DateTime.
        doctor$$0.approvalDate = (org.joda.time.DateTime) parcel$$0.readSerializable();
        doctor$$0.city = parcel$$0.readString();
        doctor$$0.responseRate = parcel$$0.readInt();
        doctor$$0.rating = parcel$$0.readFloat();
        doctor$$0.helpedConsumerCount = parcel$$0.readInt();
        doctor$$0.reputation = parcel$$0.readInt();
        doctor$$0.shortCutKey = parcel$$0.readString();
        String string$$2 = parcel$$0.readString();
        doctor$$0.type = string$$2 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, string$$2);
        doctor$$0.permLink = parcel$$0.readString();
        doctor$$0.subspecialty = parcel$$0.readString();
        doctor$$0.linkedinLink = parcel$$0.readString();
        // Booleans are stored as ints; only 1 reads back as true, matching the 1/0 that
        // writeDoctor writes.
        doctor$$0.mailOnline = parcel$$0.readInt() == 1;
        doctor$$0.workLicense = parcel$$0.readInt() == -1 ? null : readCode(parcel$$0);
        doctor$$0.mailPrice = parcel$$0.readDouble();
        doctor$$0.id = parcel$$0.readLong();
        doctor$$0.state = parcel$$0.readString();
        doctor$$0.introduction = parcel$$0.readString();
        doctor$$0.zip = parcel$$0.readString();
        doctor$$0.address = parcel$$0.readString();
        // Uses the same count-then-marked-elements layout as doctorCategory; languages,
        // specialtiesOther and countries each repeat it.
        int int$$4 = parcel$$0.readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$2;
        if (int$$4 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                list$$2.add(parcel$$0.readInt() == -1 ? null : readCode(parcel$$0));
            }
        }
        doctor$$0.languages = list$$2;
        int int$$6 = parcel$$0.readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$3;
        if (int$$6 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                list$$3.add(parcel$$0.readInt() == -1 ? null : readCode(parcel$$0));
            }
        }
        doctor$$0.specialtiesOther = list$$3;
        doctor$$0.workTitle = parcel$$0.readString();
        doctor$$0.coverPhoto = parcel$$0.readString();
        doctor$$0.photo = parcel$$0.readString();
        doctor$$0.biography = parcel$$0.readString();
        int int$$8 = parcel$$0.readInt();
        java.util.ArrayList<co.melmevo.model.Code> list$$4;
        if (int$$8 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new java.util.ArrayList<co.melmevo.model.Code>();
            for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
                list$$4.add(parcel$$0.readInt() == -1 ? null : readCode(parcel$$0));
            }
        }
        doctor$$0.countries = list$$4;
        doctor$$0.workName = parcel$$0.readString();
        doctor$$0.ratingCount = parcel$$0.readInt();
        doctor$$0.creationDate = (org.joda.time.DateTime) parcel$$0.readSerializable();
        doctor$$0.workAddress = parcel$$0.readString();
        doctor$$0.firstName = parcel$$0.readString();
        doctor$$0.phone = parcel$$0.readString();
        doctor$$0.name = parcel$$0.readString();
        doctor$$0.middleName = parcel$$0.readString();
        doctor$$0.isPremium = parcel$$0.readInt() == 1;
        return doctor$$0;
    }

    /**
     * Emits the question in the order readQuestion expects; flags is only passed on to writeCode
     * and writeDoctor.
     */
    private void writeQuestion(co.melmevo.model.Question question$$4, Parcel parcel$$1, int flags) {
        if (question$$4.attachfiles == null) {
            parcel$$1.writeInt(-1);
        } else {
            // String elements need no per-element marker because Parcel.writeString and readString
            // already carry null.
            parcel$$1.writeInt(question$$4.attachfiles.size());
            for (String string$$3 : question$$4.attachfiles) {
                parcel$$1.writeString(string$$3);
            }
        }
        parcel$$1.writeDouble(question$$4.amount);
        // Writes the constant name, or a null string, which readQuestion turns back into the enum
        // with valueOf.
        parcel$$1.writeString(question$$4.doctorType == null ? null : question$$4.doctorType.name());
        parcel$$1.writeString(question$$4.sex == null ? null : question$$4.sex.name());
        if (question$$4.doctorCategory == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(question$$4.doctorCategory.size());
            for (co.melmevo.model.Code code$$1 : question$$4.doctorCategory) {
                if (code$$1 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeCode(code$$1, parcel$$1, flags);
                }
            }
        }
        // isPrivate and askMore are plain ints, written as is without any boolean conversion.
        parcel$$1.writeInt(question$$4.isPrivate);
        parcel$$1.writeString(question$$4.title);
        parcel$$1.writeInt(question$$4.askMore);
        parcel$$1.writeString(question$$4.concern);
        parcel$$1.writeDouble(question$$4.payAmount);
        if (question$$4.selectedDoctor == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeDoctor(question$$4.selectedDoctor, parcel$$1, flags);
        }
        parcel$$1.writeLong(question$$4.id);
        parcel$$1.writeString(question$$4.email);
        parcel$$1.writeString(question$$4.age);
    }

    /**
     * Writes only the two strings; presence markers are the caller's job, and flags is not used.
     */
    private void writeCode(co.melmevo.model.Code code$$2, Parcel parcel$$2, int flags) {
        parcel$$2.writeString(code$$2.code);
        parcel$$2.writeString(code$$2.name);
    }

    /**
     * The order here defines the layout that readDoctor reads, so the two methods must change
     * together.
     */
    private void writeDoctor(co.melmevo.model.Doctor doctor$$1, Parcel parcel$$3, int flags) {
        parcel$$3.writeString(doctor$$1.lastName);
        parcel$$3.writeString(doctor$$1.country);
        if (doctor$$1.specialty == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeCode(doctor$$1.specialty, parcel$$3, flags);
        }
        parcel$$3.writeString(doctor$$1.education);
        parcel$$3.writeString(doctor$$1.websiteLink);
        parcel$$3.writeSerializable(doctor$$1.approvalDate);
        parcel$$3.writeString(doctor$$1.city);
        parcel$$3.writeInt(doctor$$1.responseRate);
        parcel$$3.writeFloat(doctor$$1.rating);
        parcel$$3.writeInt(doctor$$1.helpedConsumerCount);
        parcel$$3.writeInt(doctor$$1.reputation);
        parcel$$3.writeString(doctor$$1.shortCutKey);
        parcel$$3.writeString(doctor$$1.type == null ? null : doctor$$1.type.name());
        parcel$$3.writeString(doctor$$1.permLink);
        parcel$$3.writeString(doctor$$1.subspecialty);
        parcel$$3.writeString(doctor$$1.linkedinLink);
        // A boolean becomes 1 or 0; readDoctor treats only 1 as true.
        parcel$$3.writeInt(doctor$$1.mailOnline ? 1 : 0);
        if (doctor$$1.workLicense == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeCode(doctor$$1.workLicense, parcel$$3, flags);
        }
        parcel$$3.writeDouble(doctor$$1.mailPrice);
        parcel$$3.writeLong(doctor$$1.id);
        parcel$$3.writeString(doctor$$1.state);
        parcel$$3.writeString(doctor$$1.introduction);
        parcel$$3.writeString(doctor$$1.zip);
        parcel$$3.writeString(doctor$$1.address);
        if (doctor$$1.languages == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(doctor$$1.languages.size());
            for (co.melmevo.model.Code code$$3 : doctor$$1.languages) {
                if (code$$3 == null) {
                    parcel$$3.writeInt(-1);
                } else {
                    parcel$$3.writeInt(1);
                    writeCode(code$$3, parcel$$3, flags);
                }
            }
        }
        if (doctor$$1.specialtiesOther == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(doctor$$1.specialtiesOther.size());
            for (co.melmevo.model.Code code$$5 : doctor$$1.specialtiesOther) {
                if (code$$5 == null) {
                    parcel$$3.writeInt(-1);
                } else {
                    parcel$$3.writeInt(1);
                    writeCode(code$$5, parcel$$3, flags);
                }
            }
        }
        parcel$$3.writeString(doctor$$1.workTitle);
        parcel$$3.writeString(doctor$$1.coverPhoto);
        parcel$$3.writeString(doctor$$1.photo);
        parcel$$3.writeString(doctor$$1.biography);
        if (doctor$$1.countries == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(doctor$$1.countries.size());
            for (co.melmevo.model.Code code$$7 : doctor$$1.countries) {
                if (code$$7 == null) {
                    parcel$$3.writeInt(-1);
                } else {
                    parcel$$3.writeInt(1);
                    writeCode(code$$7, parcel$$3, flags);
                }
            }
        }
        parcel$$3.writeString(doctor$$1.workName);
        parcel$$3.writeInt(doctor$$1.ratingCount);
        parcel$$3.writeSerializable(doctor$$1.creationDate);
        parcel$$3.writeString(doctor$$1.workAddress);
        parcel$$3.writeString(doctor$$1.firstName);
        parcel$$3.writeString(doctor$$1.phone);
        parcel$$3.writeString(doctor$$1.name);
        parcel$$3.writeString(doctor$$1.middleName);
        parcel$$3.writeInt(doctor$$1.isPremium ? 1 : 0);
    }

    /**
     * 0 reports that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped question, which is null if a null question was written.
     */
    @Override
    public co.melmevo.model.Question getParcel() {
        return question$$0;
    }
}
