/*
 * Carries a Doctor across an Android Parcel by wrapping it. The whole object is preceded by a 1 or
 * -1 null marker. Each nested Code is written the same way, as a marker followed by its code and
 * name. Each Code list is written as its size, or -1 for null, followed by a marker and the fields
 * of each element. DateTime fields go through Java serialization, the Type enum is written by its
 * name, and booleans are written as 1 or 0. The reader consumes values in the exact order the
 * writer produced them.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelWrapper;

public class Doctor$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.Doctor> {

	private co.melmevo.model.Doctor doctor$$0;


	/**
	 * Android looks up this static CREATOR field to rebuild wrappers from a parcel.
	 */
	public static final Creator$$24 CREATOR = new Creator$$24();

	/**
	 * Expects the parcel positioned at the outer null marker written by writeToParcel; -1 yields a
	 * null Doctor.
	 */
	public Doctor$$Parcelable(final android.os.Parcel parc$$2) {
		co.melmevo.model.Doctor doctor$$2;
		if ((parc$$2 .readInt()) == (-1)) {
			doctor$$2 = null;
		} else {
			doctor$$2 = readco_melmevo_model_Doctor(parc$$2);
		}
		doctor$$0 = doctor$$2;
	}

	public Doctor$$Parcelable(co.melmevo.model.Doctor doctor$$4) {
		doctor$$0 = doctor$$4;
	}

	/**
	 * Each read must match the corresponding write in writeco_melmevo_model_Doctor exactly in order
	 * and type; inserting or reordering a field on one side only corrupts everything after it.
	 */
	private co.melmevo.model.Doctor readco_melmevo_model_Doctor(final android.os.Parcel parcel$$3) {
		co.melmevo.model.Doctor instance$$2 = new co.melmevo.model.Doctor();
		instance$$2 .lastName = (parcel$$3 .readString());
		instance$$2 .country = (parcel$$3 .readString());
		// specialty may be null, so a marker precedes it; -1 means no Code fields follow for it.
		final co.melmevo.model.Code current$$1$$3$$1;
		if ((parcel$$3 .readInt()) == (-1)) {
			current$$1$$3$$1 = null;
		} else {
			current$$1$$3$$1 = readco_melmevo_model_Code(parcel$$3);
		}
		instance$$2 .specialty = current$$1$$3$$1;
		instance$$2 .education = (parcel$$3 .readString());
		instance$$2 .websiteLink = (parcel$$3 .readString());
		// approvalDate was written with writeSerializable, so it is read back as a Serializable
		// and cast to DateTime.
		instance$$2 .approvalDate = ((DateTime)(parcel$$3 .readSerializable()));
		instance$$2 .city = (parcel$$3 .readString());
		instance$$2 .responseRate = (parcel$$3 .readInt());
		instance$$2 .rating = (parcel$$3 .readFloat());
		instance$$2 .helpedConsumerCount = (parcel$$3 .readInt());
		instance$$2 .reputation = (parcel$$3 .readInt());
		instance$$2 .shortCutKey = (parcel$$3 .readString());
		final String enum$$14;
		enum$$14 = (parcel$$3 .readString());
		// The enum is rebuilt from its constant name; a name that matches no Type constant makes
		// Enum.valueOf throw IllegalArgumentException.
		instance$$2 .type = (enum$$14 == null) ? null : Enum.valueOf(co.melmevo.model.Doctor.Type.class, enum$$14);
		instance$$2 .permLink = (parcel$$3 .readString());
		instance$$2 .subspecialty = (parcel$$3 .readString());
		instance$$2 .linkedinLink = (parcel$$3 .readString());
		// Booleans travel as ints, and only the value 1 reads back as true.
		instance$$2 .mailOnline = ((parcel$$3 .readInt()) == 1);
		final co.melmevo.model.Code current$$1$$3$$2;
		if ((parcel$$3 .readInt()) == (-1)) {
			current$$1$$3$$2 = null;
		} else {
			current$$1$$3$$2 = readco_melmevo_model_Code(parcel$$3);
		}
		instance$$2 .workLicense = current$$1$$3$$2;
		instance$$2 .mailPrice = (parcel$$3 .readDouble());
		instance$$2 .id = (parcel$$3 .readLong());
		instance$$2 .state = (parcel$$3 .readString());
		instance$$2 .introduction = (parcel$$3 .readString());
		instance$$2 .zip = (parcel$$3 .readString());
		instance$$2 .address = (parcel$$3 .readString());
		// A list written as null comes back null, replacing the empty list that Doctor's field
		// initializer creates.
		instance$$2 .languages = readCodeList(parcel$$3);
		instance$$2 .specialtiesOther = readCodeList(parcel$$3);
		instance$$2 .workTitle = (parcel$$3 .readString());
		instance$$2 .coverPhoto = (parcel$$3 .readString());
		instance$$2 .photo = (parcel$$3 .readString());
		instance$$2 .biography = (parcel$$3 .readString());
		instance$$2 .countries = readCodeList(parcel$$3);
		instance$$2 .workName = (parcel$$3 .readString());
		instance$$2 .ratingCount = (parcel$$3 .readInt());
		instance$$2 .creationDate = ((DateTime)(parcel$$3 .readSerializable()));
		instance$$2 .workAddress = (parcel$$3 .readString());
		instance$$2 .firstName = (parcel$$3 .readString());
		instance$$2 .phone = (parcel$$3 .readString());
		instance$$2 .name = (parcel$$3 .readString());
		instance$$2 .middleName = (parcel$$3 .readString());
		instance$$2 .isPremium = ((parcel$$3 .readInt()) == 1);
		return instance$$2;
	}

	// A negative count stands for a null list; each element is preceded by a -1/1 null marker.
	private ArrayList<co.melmevo.model.Code> readCodeList(final android.os.Parcel parcel$$3) {
		final int count$$14;
		count$$14 = (parcel$$3 .readInt());
		// Any negative count, including the -1 written for a null list, stops here before any
		// elements are read.
		if (count$$14 < 0) {
			return null;
		}
		final ArrayList<co.melmevo.model.Code> collection$$14 = new ArrayList<>();
		for (int iterator$$14$$0 = 0; iterator$$14$$0 < count$$14; iterator$$14$$0++) {
			final co.melmevo.model.Code current$$1$$3$$14;
			if ((parcel$$3 .readInt()) == (-1)) {
				current$$1$$3$$14 = null;
			} else {
				current$$1$$3$$14 = readco_melmevo_model_Code(parcel$$3);
			}
			// Null elements are added as null, so the rebuilt list keeps the written size and
			// positions; for example, [A, null] is read as 2, then 1, A.code, A.name, then -1.
			collection$$14 .add(current$$1$$3$$14);
		}
		return collection$$14;
	}

	/**
	 * Reads code then name, mirroring writeco_melmevo_model_Code; the caller has already consumed
	 * the null marker.
	 */
	private co.melmevo.model.Code readco_melmevo_model_Code(final android.os.Parcel parc$$4) {
		co.melmevo.model.Code instance$$3 = new co.melmevo.model.Code();
		instance$$3 .code = (parc$$4 .readString());
		instance$$3 .name = (parc$$4 .readString());
		return instance$$3;
	}

	@Override
	public void writeToParcel(final android.os.Parcel parc$$9, int flags$$0) {
		// The outer marker is written first so that the reading constructor can tell a null Doctor
		// from one whose fields follow.
		if ((doctor$$0) == null) {
			parc$$9 .writeInt(-1);
		} else {
			parc$$9 .writeInt(1);
			writeco_melmevo_model_Doctor(doctor$$0, parc$$9, flags$$0);
		}
	}

	/**
	 * Write order here is the layout contract for readco_melmevo_model_Doctor.
	 */
	private void writeco_melmevo_model_Doctor(final co.melmevo.model.Doctor doctor$$7, final android.os.Parcel parcel$$6, final int flags$$2) {
		parcel$$6 .writeString((doctor$$7 .lastName));
		parcel$$6 .writeString((doctor$$7 .country));
		// workLicense and specialty each get a marker because either may be null;
		// writeco_melmevo_model_Code reads its fields without a null check.
		if ((doctor$$7 .specialty) == null) {
			parcel$$6 .writeInt(-1);
		} else {
			parcel$$6 .writeInt(1);
			writeco_melmevo_model_Code((doctor$$7 .specialty), parcel$$6, flags$$2);
		}
		parcel$$6 .writeString((doctor$$7 .education));
		parcel$$6 .writeString((doctor$$7 .websiteLink));
		parcel$$6 .writeSerializable((doctor$$7 .approvalDate));
		parcel$$6 .writeString((doctor$$7 .city));
		parcel$$6 .writeInt((doctor$$7 .responseRate));
		parcel$$6 .writeFloat((doctor$$7 .rating));
		parcel$$6 .writeInt((doctor$$7 .helpedConsumerCount));
		parcel$$6 .writeInt((doctor$$7 .reputation));
		parcel$$6 .writeString((doctor$$7 .shortCutKey));
		final co.melmevo.model.Doctor.Type type$$2;
		type$$2 = (doctor$$7 .type);
		// The constant's name is written rather than its ordinal, so reordering Type constants
		// does not break reading; a null type is written as a null string.
		parcel$$6 .writeString(type$$2 == null ? null : type$$2.name());
		parcel$$6 .writeString((doctor$$7 .permLink));
		parcel$$6 .writeString((doctor$$7 .subspecialty));
		parcel$$6 .writeString((doctor$$7 .linkedinLink));
		// isPremium and mailOnline are both encoded this way, as 1 for true and 0 for false.
		parcel$$6 .writeInt(((doctor$$7 .mailOnline)) ? (1) : (0));
		if ((doctor$$7 .workLicense) == null) {
			parcel$$6 .writeInt(-1);
		} else {
			parcel$$6 .writeInt(1);
			writeco_melmevo_model_Code((doctor$$7 .workLicense), parcel$$6, flags$$2);
		}
		parcel$$6 .writeDouble((doctor$$7 .mailPrice));
		parcel$$6 .writeLong((doctor$$7 .id));
		parcel$$6 .writeString((doctor$$7 .state));
		parcel$$6 .writeString((doctor$$7 .introduction));
		parcel$$6 .writeString((doctor$$7 .zip));
		parcel$$6 .writeString((doctor$$7 .address));
		// A null list is written as a count of -1, and readCodeList turns any negative count back
		// into null.
		if ((doctor$$7 .languages) == null) {
			parcel$$6 .writeInt(-1);
		} else {
			// The size is written before the elements, so a list must not change size while it is
			// being written; each element then gets its own null marker.
			parcel$$6 .writeInt((doctor$$7 .languages) .size());
			for (co.melmevo.model.Code languages$$0$$3 : (doctor$$7 .languages)) {
				if (languages$$0$$3 == null) {
					parcel$$6 .writeInt(-1);
				} else {
					parcel$$6 .writeInt(1);
					writeco_melmevo_model_Code(languages$$0$$3, parcel$$6, flags$$2);
				}
			}
		}
		if ((doctor$$7 .specialtiesOther) == null) {
			parcel$$6 .writeInt(-1);
		} else {
			parcel$$6 .writeInt((doctor$$7 .specialtiesOther) .size());
			for (co.melmevo.model.Code specialtiesOther$$0$$3 : (doctor$$7 .specialtiesOther)) {
				if (specialtiesOther$$0$$3 == null) {
					parcel$$6 .writeInt(-1);
				} else {
					parcel$$6 .writeInt(1);
					writeco_melmevo_model_Code(specialtiesOther$$0$$3, parcel$$6, flags$$2);
				}
			}
		}
		parcel$$6 .writeString((doctor$$7 .workTitle));
		parcel$$6 .writeString((doctor$$7 .coverPhoto));
		parcel$$6 .writeString((doctor$$7 .photo));
		parcel$$6 .writeString((doctor$$7 .biography));
		if ((doctor$$7 .countries) == null) {
			parcel$$6 .writeInt(-1);
		} else {
			parcel$$6 .writeInt((doctor$$7 .countries) .size());
			for (co.melmevo.model.Code countries$$0$$3 : (doctor$$7 .countries)) {
				if (countries$$0$$3 == null) {
					parcel$$6 .writeInt(-1);
				} else {
					parcel$$6 .writeInt(1);
					writeco_melmevo_model_Code(countries$$0$$3, parcel$$6, flags$$2);
				}
			}
		}
		parcel$$6 .writeString((doctor$$7 .workName));
		parcel$$6 .writeInt((doctor$$7 .ratingCount));
		parcel$$6 .writeSerializable((doctor$$7 .creationDate));
		parcel$$6 .writeString((doctor$$7 .workAddress));
		parcel$$6 .writeString((doctor$$7 .firstName));
		parcel$$6 .writeString((doctor$$7 .phone));
		parcel$$6 .writeString((doctor$$7 .name));
		parcel$$6 .writeString((doctor$$7 .middleName));
		parcel$$6 .writeInt(((doctor$$7 .isPremium)) ? (1) : (0));
	}

	private void writeco_melmevo_model_Code(final co.melmevo.model.Code code$$1, final android.os.Parcel parcel$$7, final int flags$$3) {
		parcel$$7 .writeString((code$$1 .code));
		parcel$$7 .writeString((code$$1 .name));
	}

	/**
	 * Returns 0, meaning the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public co.melmevo.model.Doctor getParcel() {
		return doctor$$0;
	}

	/**
	 * Each method rebuilds by delegating to the Parcel constructor, or allocates an empty array of
	 * the requested size.
	 */
	private static final class Creator$$24 implements Parcelable.Creator<Doctor$$Parcelable> {

		@Override
		public Doctor$$Parcelable createFromParcel(final android.os.Parcel parc$$1) {
			return new Doctor$$Parcelable(parc$$1);
		}

		@Override
		public Doctor$$Parcelable[] newArray(final int size$$0) {
			return new Doctor$$Parcelable[size$$0];
		}

	}

}
