/*
 * Converts a DoctorReviewFragment.Item, with its Review, Doctor and Code objects, to and from an
 * android Parcel. The fragment uses this to save its list across state changes. Writing starts at
 * writeToParcel and goes depth-first through the write helpers; reading runs the mirror path from
 * the Parcel constructor through the read helpers. Nothing records the field names, so each reader
 * must consume values in exactly the order its writer produced them. Adding, removing or
 * reordering a field on one side without the other corrupts every value after it.
 */
package co.melmevo.doctor;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DoctorReviewFragment$Item$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.doctor.DoctorReviewFragment.Item> {

/**
 * The wrapped Item. It is null when an Item-absent marker was read, or when null was passed to the
 * other constructor.
 */
private co.melmevo.doctor.DoctorReviewFragment.Item item$$0;

/**
 * Used by CREATOR. A leading -1 means a null Item; any other int means an Item follows.
 */
public DoctorReviewFragment$Item$$Parcelable(android.os.Parcel parcel$$0) {
item$$0 = parcel$$0.readInt() == -1 ? null : readco_melmevo_doctor_DoctorReviewFragment$Item(parcel$$0);
}

public DoctorReviewFragment$Item$$Parcelable(co.melmevo.doctor.DoctorReviewFragment.Item item$$2) {
item$$0 = item$$2;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
// Null objects are written as a single -1 and present ones as 1 followed by their fields. Every
// nested object below uses the same convention.
if (item$$0 == null) {
parcel$$1 . writeInt(-1);
} else {
parcel$$1.writeInt(1);
writeco_melmevo_doctor_DoctorReviewFragment$Item(item$$0, parcel$$1, flags);
}
}

/**
 * Needs Item's no-argument constructor, since the fields are filled in afterwards. The type is
 * stored as its enum constant name. Enum.valueOf throws IllegalArgumentException if that name no
 * longer exists in ItemType, for example after a constant is renamed between saving and restoring.
 */
private co.melmevo.doctor.DoctorReviewFragment.Item readco_melmevo_doctor_DoctorReviewFragment$Item(android.os.Parcel parcel$$3) {
co.melmevo.doctor.DoctorReviewFragment.Item item$$1 = new co.melmevo.doctor.DoctorReviewFragment.Item();
item$$1.review = parcel$$3.readInt() == -1 ? null : readco_melmevo_model_Review(parcel$$3);
String enum$$0 = parcel$$3 . readString();
item$$1.type = enum$$0 == null ? null : (co.melmevo.doctor.DoctorReviewFragment.ItemType)Enum.valueOf(co.melmevo.doctor.DoctorReviewFragment.ItemType.class, enum$$0);
return item$$1;
}

/**
 * Both DateTime fields come back through Java serialization, so they rely on the DateTime class
 * being Serializable. Booleans are stored as ints and only 1 reads back as true.
 */
private co.melmevo.model.Review readco_melmevo_model_Review(android.os.Parcel parcel$$5) {
co.melmevo.model.Review review$$0 = new co.melmevo.model.Review();
review$$0.date = (org.joda.time.DateTime) parcel$$5 . readSerializable();
review$$0.doctor = parcel$$5 . readInt() == -1 ? null : readco_melmevo_model_Doctor(parcel$$5);
review$$0.reviewerGender = parcel$$5 . readString();
review$$0.reviewerNickname = parcel$$5 . readString();
review$$0.commentDate = (org.joda.time.DateTime) parcel$$5 . readSerializable();
review$$0.rating = parcel$$5 . readFloat();
review$$0.comment = parcel$$5 . readString();
review$$0.id = parcel$$5 . readLong();
review$$0.text = parcel$$5 . readString();
review$$0.reviewerAge = parcel$$5 . readString();
review$$0.commented = parcel$$5 . readInt() == 1;
return review$$0;
}

/**
 * The longest read sequence. The order here must stay in step, field by field, with
 * writeco_melmevo_model_Doctor. Two Code fields and three Code lists are nested in it.
 */
private co.melmevo.model.Doctor readco_melmevo_model_Doctor(android.os.Parcel parcel$$7) {
co.melmevo.model.Doctor doctor$$0 = new co.melmevo.model.Doctor();
doctor$$0.lastName = parcel$$7 . readString();
doctor$$0.country = parcel$$7 . readString();
doctor$$0.specialty = parcel$$7 . readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$7);
doctor$$0.education = parcel$$7 . readString();
doctor$$0.websiteLink = parcel$$7 . readString();
doctor$$0.approvalDate = (org.joda.time.DateTime) parcel$$7 . readSerializable();
doctor$$0.city = parcel$$7 . readString();
doctor$$0.responseRate = parcel$$7 . readInt();
doctor$$0.rating = parcel$$7 . readFloat();
doctor$$0.helpedConsumerCount = parcel$$7 . readInt();
doctor$$0.reputation = parcel$$7 . readInt();
doctor$$0.shortCutKey = parcel$$7 . readString();
String enum$$1 = parcel$$7 . readString();
doctor$$0.type = enum$$1 == null ? null : (co.melmevo.model.Doctor.Type)Enum.valueOf(co.melmevo.model.Doctor.Type.class, enum$$1);
doctor$$0.permLink = parcel$$7 . readString();
doctor$$0.subspecialty = parcel$$7 . readString();
doctor$$0.linkedinLink = parcel$$7 . readString();
doctor$$0.mailOnline = parcel$$7 . readInt() == 1;
doctor$$0.workLicense = parcel$$7 . readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$7);
doctor$$0.mailPrice = parcel$$7 . readDouble();
doctor$$0.id = parcel$$7 . readLong();
doctor$$0.state = parcel$$7 . readString();
doctor$$0.introduction = parcel$$7 . readString();
doctor$$0.zip = parcel$$7 . readString();
doctor$$0.address = parcel$$7 . readString();
// Lists are prefixed by their size, or -1 for a null list, so a negative length restores null and
// zero restores an empty ArrayList. Each element then carries its own -1/1 null marker.
int length$$1 = parcel$$7 . readInt();
if (length$$1 < 0) {
doctor$$0.languages = null;
} else {
java.util.ArrayList<co.melmevo.model.Code> collection$$1 = new java.util.ArrayList<co.melmevo.model.Code>();
for (int i$$1 = 0; i$$1 < length$$1; i$$1++) {
collection$$1.add(parcel$$7 . readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$7));
}
doctor$$0.languages = collection$$1;
}
int length$$2 = parcel$$7 . readInt();
if (length$$2 < 0) {
doctor$$0.specialtiesOther = null;
} else {
java.util.ArrayList<co.melmevo.model.Code> collection$$2 = new java.util.ArrayList<co.melmevo.model.Code>();
for (int i$$2 = 0; i$$2 < length$$2; i$$2++) {
collection$$2.add(parcel$$7 . readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$7));
}
doctor$$0.specialtiesOther = collection$$2;
}
doctor$$0.workTitle = parcel$$7 . readString();
doctor$$0.coverPhoto = parcel$$7 . readString();
doctor$$0.photo = parcel$$7 . readString();
doctor$$0.biography = parcel$$7 . readString();
int length$$3 = parcel$$7 . readInt();
if (length$$3 < 0) {
doctor$$0.countries = null;
} else {
java.util.ArrayList<co.melmevo.model.Code> collection$$3 = new java.util.ArrayList<co.melmevo.model.Code>();
for (int i$$3 = 0; i$$3 < length$$3; i$$3++) {
collection$$3.add(parcel$$7 . readInt() == -1 ? null : readco_melmevo_model_Code(parcel$$7));
}
doctor$$0.countries = collection$$3;
}
doctor$$0.workName = parcel$$7 . readString();
doctor$$0.ratingCount = parcel$$7 . readInt();
doctor$$0.creationDate = (org.joda.time.DateTime) parcel$$7 . readSerializable();
doctor$$0.workAddress = parcel$$7 . readString();
doctor$$0.firstName = parcel$$7 . readString();
doctor$$0.phone = parcel$$7 . readString();
doctor$$0.name = parcel$$7 . readString();
doctor$$0.middleName = parcel$$7 . readString();
doctor$$0.isPremium = parcel$$7 . readInt() == 1;
return doctor$$0;
}

/**
 * A Code is just two strings, code then name, with no marker of its own. The caller writes and
 * reads the marker.
 */
private co.melmevo.model.Code readco_melmevo_model_Code(android.os.Parcel parcel$$9) {
co.melmevo.model.Code code$$0 = new co.melmevo.model.Code();
code$$0.code = parcel$$9 . readString();
code$$0.name = parcel$$9 . readString();
return code$$0;
}

/**
 * The write order here is review marker, then review, then type name, which matches
 * readco_melmevo_doctor_DoctorReviewFragment$Item.
 */
private void writeco_melmevo_doctor_DoctorReviewFragment$Item(co.melmevo.doctor.DoctorReviewFragment.Item item$$3, android.os.Parcel parcel$$11, int flags$$5) {
if (item$$3.review == null) {
parcel$$11 . writeInt(-1);
} else {
parcel$$11.writeInt(1);
writeco_melmevo_model_Review(item$$3.review, parcel$$11, flags$$5);
}
// A null type is written as a null string, which the reader maps back to a null ItemType.
parcel$$11 . writeString(item$$3.type == null ? null : item$$3.type.name());
}

/**
 * Field order must match readco_melmevo_model_Review exactly. The nested Doctor is written inline
 * between date and reviewerGender, behind its own marker.
 */
private void writeco_melmevo_model_Review(co.melmevo.model.Review review$$1, android.os.Parcel parcel$$15, int flags$$9) {
parcel$$15 . writeSerializable(review$$1.date);
if (review$$1.doctor == null) {
parcel$$15 . writeInt(-1);
} else {
parcel$$15.writeInt(1);
writeco_melmevo_model_Doctor(review$$1.doctor, parcel$$15, flags$$9);
}
parcel$$15 . writeString(review$$1.reviewerGender);
parcel$$15 . writeString(review$$1.reviewerNickname);
parcel$$15 . writeSerializable(review$$1.commentDate);
parcel$$15 . writeFloat(review$$1.rating);
parcel$$15 . writeString(review$$1.comment);
parcel$$15 . writeLong(review$$1.id);
parcel$$15 . writeString(review$$1.text);
parcel$$15 . writeString(review$$1.reviewerAge);
parcel$$15 . writeInt(review$$1.commented ? 1 : 0);
}

private void writeco_melmevo_model_Doctor(co.melmevo.model.Doctor doctor$$1, android.os.Parcel parcel$$17, int flags$$11) {
parcel$$17 . writeString(doctor$$1.lastName);
parcel$$17 . writeString(doctor$$1.country);
if (doctor$$1.specialty == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(1);
writeco_melmevo_model_Code(doctor$$1.specialty, parcel$$17, flags$$11);
}
parcel$$17 . writeString(doctor$$1.education);
parcel$$17 . writeString(doctor$$1.websiteLink);
parcel$$17 . writeSerializable(doctor$$1.approvalDate);
parcel$$17 . writeString(doctor$$1.city);
parcel$$17 . writeInt(doctor$$1.responseRate);
parcel$$17 . writeFloat(doctor$$1.rating);
parcel$$17 . writeInt(doctor$$1.helpedConsumerCount);
parcel$$17 . writeInt(doctor$$1.reputation);
parcel$$17 . writeString(doctor$$1.shortCutKey);
parcel$$17 . writeString(doctor$$1.type == null ? null : doctor$$1.type.name());
parcel$$17 . writeString(doctor$$1.permLink);
parcel$$17 . writeString(doctor$$1.subspecialty);
parcel$$17 . writeString(doctor$$1.linkedinLink);
parcel$$17 . writeInt(doctor$$1.mailOnline ? 1 : 0);
if (doctor$$1.workLicense == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(1);
writeco_melmevo_model_Code(doctor$$1.workLicense, parcel$$17, flags$$11);
}
parcel$$17 . writeDouble(doctor$$1.mailPrice);
parcel$$17 . writeLong(doctor$$1.id);
parcel$$17 . writeString(doctor$$1.state);
parcel$$17 . writeString(doctor$$1.introduction);
parcel$$17 . writeString(doctor$$1.zip);
parcel$$17 . writeString(doctor$$1.address);
// Example: a languages list holding a Code and then a null is written as 2, then 1, code, name,
// then -1. The reader loops twice and rebuilds the list with the same null in place.
if (doctor$$1.languages == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(doctor$$1.languages.size());
for (co.melmevo.model.Code code$$2 : doctor$$1.languages) {
if (code$$2 == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(1);
writeco_melmevo_model_Code(code$$2, parcel$$17, flags$$11);
}
}
}
if (doctor$$1.specialtiesOther == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(doctor$$1.specialtiesOther.size());
for (co.melmevo.model.Code code$$3 : doctor$$1.specialtiesOther) {
if (code$$3 == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(1);
writeco_melmevo_model_Code(code$$3, parcel$$17, flags$$11);
}
}
}
parcel$$17 . writeString(doctor$$1.workTitle);
parcel$$17 . writeString(doctor$$1.coverPhoto);
parcel$$17 . writeString(doctor$$1.photo);
parcel$$17 . writeString(doctor$$1.biography);
if (doctor$$1.countries == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(doctor$$1.countries.size());
for (co.melmevo.model.Code code$$4 : doctor$$1.countries) {
if (code$$4 == null) {
parcel$$17 . writeInt(-1);
} else {
parcel$$17.writeInt(1);
writeco_melmevo_model_Code(code$$4, parcel$$17, flags$$11);
}
}
}
parcel$$17 . writeString(doctor$$1.workName);
parcel$$17 . writeInt(doctor$$1.ratingCount);
parcel$$17 . writeSerializable(doctor$$1.creationDate);
parcel$$17 . writeString(doctor$$1.workAddress);
parcel$$17 . writeString(doctor$$1.firstName);
parcel$$17 . writeString(doctor$$1.phone);
parcel$$17 . writeString(doctor$$1.name);
parcel$$17 . writeString(doctor$$1.middleName);
parcel$$17 . writeInt(doctor$$1.isPremium ? 1 : 0);
}

/**
 * flags is passed along from writeToParcel but is not read here.
 */
private void writeco_melmevo_model_Code(co.melmevo.model.Code code$$5, android.os.Parcel parcel$$19, int flags$$13) {
parcel$$19 . writeString(code$$5.code);
parcel$$19 . writeString(code$$5.name);
}

/**
 * Returns the wrapped Item, which is what Parcels.unwrap hands back to callers.
 */
@Override
public co.melmevo.doctor.DoctorReviewFragment.Item getParcel() {
return item$$0;
}

/**
 * Required by Parcelable. The platform calls createFromParcel to rebuild a wrapper from the bytes
 * that writeToParcel produced.
 */
public static final Parcelable.Creator<DoctorReviewFragment$Item$$Parcelable> CREATOR = new Parcelable.Creator<DoctorReviewFragment$Item$$Parcelable>() {
@Override
public DoctorReviewFragment$Item$$Parcelable createFromParcel(android.os.Parcel parcel$$21) {
return new DoctorReviewFragment$Item$$Parcelable(parcel$$21);
}

@Override
public DoctorReviewFragment$Item$$Parcelable[] newArray(int size) {
return new DoctorReviewFragment$Item$$Parcelable[size];
}
};
}
