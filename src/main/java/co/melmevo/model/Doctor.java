/*
 * Models a practitioner profile that Parceler can wrap for Android parcels. Equality and hashing
 * depend only on id. Nested enums cover approval state, photo kind, practitioner type and list
 * kind. Display helpers build a titled name, a joined address, a country name looked up from
 * Preferences, and a shortened list of languages. getCountry and getLanguages read country and
 * languages directly, so those fields must be non-null when either is called.
 */
package co.melmevo.model;

import android.content.Context;
import android.support.annotation.StringRes;

import co.melmevo.R;
import co.melmevo.util.Preferences;
import co.melmevo.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class Doctor {

	public long id;

	public DateTime approvalDate;

	public DateTime creationDate;

	public double mailPrice;

	public boolean mailOnline;

	public boolean isPremium;

	public float rating;

	public int ratingCount;

	public int reputation;

	public int responseRate;

	public int helpedConsumerCount;

	public Type type;

	public String name;

	public String photo;

	public String coverPhoto;

	public String phone;

	public String firstName;

	public String middleName;

	public String lastName;

	public String zip;

	public String city;

	public String state;

	public String country;

	/**
	 * The three Code lists start empty rather than null, although unparceling can later set them
	 * to null.
	 */
	public List<Code> countries = new ArrayList<>();

	public Code specialty;

	public List<Code> specialtiesOther = new ArrayList<>();

	public List<Code> languages = new ArrayList<>();

	public String address;

	public String introduction;

	public String biography;

	public String education;

	public String workName;

	public String workTitle;

	public String subspecialty;

	public String workAddress;

	public Code workLicense;

	public String linkedinLink;

	public String shortCutKey;

	public String permLink;

	public String websiteLink;

	/**
	 * Pairs each approval state with an integer code.
	 */
	public enum Approval {
		REQUIRED(-2), DENIED(-1), WAITING(0), APPROVED(1);

		int code;

		Approval(int code) {
			this.code = code;
		}

		/**
		 * Scans the constants for a matching code; an unknown code falls back to APPROVED, so
		 * fromCode(5) returns APPROVED.
		 */
		public static Approval fromCode(int code) {
			for(Approval approval: Approval.values()) {
				if(approval.code == code) return approval;
			}

			return APPROVED;
		}
	}


	public enum PhotoType {
		NONE, PROFILE, COVER
	}


	/**
	 * Each type carries a short code plus short and long string resources; NONE uses the empty
	 * string as its code and R.string.empty for both resources.
	 */
	public enum Type {
		NONE("", R.string.empty, R.string.empty),
		MEDICAL("MD", R.string.medical, R.string.medical_doctors),
		ALTERNATIVE("CAM", R.string.alternative, R.string.alternative_experts),
		DENTISTRY("DEN", R.string.dentistry, R.string.dentists)
        ;
		public String code;

		@StringRes
		public int shortRes;

		@StringRes
		public int longRes;

		Type(String code, @StringRes int shortRes, @StringRes int longRes) {
			this.code = code;
			this.shortRes = shortRes;
			this.longRes = longRes;
		}

		/**
		 * Compares with type.code.equals(code), so a null code matches nothing and yields NONE, as
		 * does any unmatched code; fromCode("MD") returns MEDICAL.
		 */
		public static Type fromCode(String code) {
			for(Type type: Type.values())
				if(type.code.equals(code)) return type;
			return NONE;
		}
	}


	public enum ListType {
		ALL, FAVORITES
	}

	/**
	 * Copies only the fields assigned below; type, both dates, isPremium, phone, countries and the
	 * first, middle and last name fields keep their current values. Lists and Code objects are
	 * shared by reference, so later changes to a shared list show up in both doctors.
	 */
	public void copy(Doctor doctor) {
		this.id = doctor.id;
		this.name = doctor.name;
		this.specialty = doctor.specialty;
		this.subspecialty = doctor.subspecialty;
		this.introduction = doctor.introduction;
		this.biography = doctor.biography;
		this.photo = doctor.photo;
		this.coverPhoto = doctor.coverPhoto;
		this.mailOnline = doctor.mailOnline;
		this.mailPrice = doctor.mailPrice;
		this.reputation = doctor.reputation;
		this.responseRate = doctor.responseRate;
		this.rating = doctor.rating;
		this.ratingCount = doctor.ratingCount;
		this.address = doctor.address;
		this.city = doctor.city;
		this.state = doctor.state;
		this.country = doctor.country;
		this.zip = doctor.zip;
		this.languages = doctor.languages;
		this.specialtiesOther = doctor.specialtiesOther;
		this.helpedConsumerCount = doctor.helpedConsumerCount;
		this.education = doctor.education;
		this.workName = doctor.workName;
		this.workAddress = doctor.workAddress;
		this.workLicense = doctor.workLicense;
		this.workTitle = doctor.workTitle;
		this.websiteLink = doctor.websiteLink;
		this.linkedinLink = doctor.linkedinLink;
		this.shortCutKey = doctor.shortCutKey;
		this.permLink = doctor.permLink;
	}

	/**
	 * Two doctors are equal when their ids match, whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Doctor doctor = (Doctor) o;

		return id == doctor.id;
	}

	/**
	 * The long id is narrowed to int, which keeps the hash consistent with equals because equal
	 * ids always give equal hashes.
	 */
	@Override
	public int hashCode() {
		return (int) id;
	}

	/**
	 * True only for MEDICAL and DENTISTRY; ALTERNATIVE, NONE and a null type all give false.
	 */
	public boolean isDoctor() {
		return type == Type.MEDICAL || type == Type.DENTISTRY;
	}

	/**
	 * Passes name into the R.string.dr_name format for MEDICAL and DENTISTRY doctors, and returns
	 * the bare name for any other type.
	 */
	public String titledName(Context context) {
		return isDoctor() ? context.getString(R.string.dr_name, name) : name;
	}

	/**
	 * Takes the text before the first space, so "Ann Lee" becomes "Ann"; when there is no space,
	 * or the space is at index 0, the whole name is used. name must be non-null.
	 */
	public String titledFirstName(Context context) {
		int i = name.indexOf(' ');
		String fName = i > 0 ? name.substring(0, i) : name;
		return isDoctor() ? context.getString(R.string.dr_name, fName) : fName;
	}

	/**
	 * Adds parts in a fixed order (address, city, state, country, zip) and skips any part that is
	 * excluded, null or empty. For example, city "Oslo", an empty state and zip "0150" with
	 * separator ", " give "Oslo, 0150".
	 */
	public String mergeAddress(boolean includeAddress, boolean includeCity, boolean includeState, boolean includeCountry, boolean includeZip, String separator) {
		List<String> list = new ArrayList<>();
		if (includeAddress && address != null && !address.isEmpty()) list.add(address);
		if (includeCity && city != null && !city.isEmpty()) list.add(city);
		if (includeState && state != null && !state.isEmpty()) list.add(state);
		if (includeCountry && country != null && !country.isEmpty()) list.add(country);
		if (includeZip && zip != null && !zip.isEmpty()) list.add(zip);
		return StringUtils.join(list, separator);
	}

	/**
	 * PhotoType.NONE and a null photoType both give false; otherwise the matching URL field must
	 * be non-null and non-empty.
	 */
	public boolean hasPhoto(PhotoType photoType) {
		boolean hasPhoto = false;
		if (photoType == PhotoType.PROFILE) {
			hasPhoto = (photo != null && !photo.isEmpty());
		} else if (photoType == PhotoType.COVER) {
			hasPhoto = (coverPhoto != null && !coverPhoto.isEmpty());
		}
		return hasPhoto;
	}

	public double getPrice() {
		return mailPrice;
	}

	public void setPrice(double price) {
		this.mailPrice = price;
	}

	/**
	 * The countries field is replaced by the list Preferences.allCountries returns, and that list
	 * is sorted in place. The first code in sorted order that contains the country string wins,
	 * because matching uses contains rather than equals. An empty country returns "".
	 */
	public String getCountry() {
		if (!country.isEmpty()) {
			// Look up the country name by its code
			countries = Preferences.allCountries();
			Collections.sort(countries);
			for (Code c : countries) {
				if (c.code != null && c.code.contains(country)) {
					return c.name;
				}
			}
		}

		return "";
	}

	/**
	 * More than three languages give the first three names followed by " +1", however many are
	 * left out; five languages A to E give "A, B, C +1". Three or fewer are handed to
	 * StringUtils.join with ", ".
	 */
	public String getLanguages() {

		String resultLanguages = "";
		int maxShowingLanguage = 3;

		if (!languages.isEmpty()) {
			if (languages.size() > maxShowingLanguage){
				int cntLangauge = 0; // counting to indicate the first 3 languages.
				for(Code l : languages){
					// only the first 3 languages are shown
					if (cntLangauge < maxShowingLanguage){
						resultLanguages += l.name;

						// " +1" after the third language, otherwise a separator
						if (cntLangauge == maxShowingLanguage - 1) resultLanguages += " +1";
						else resultLanguages += ", ";
					}
					cntLangauge++;
				}
			}else resultLanguages = StringUtils.join(languages, ", ");
		}
		return resultLanguages;
	}

}
