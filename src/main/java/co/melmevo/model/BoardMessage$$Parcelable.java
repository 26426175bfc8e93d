/*
 * Converts a BoardMessage to and from an Android Parcel, together with its follow items,
 * attachments, category codes and selected doctor, so it can pass between components. Each write
 * method emits one object type's fields in a fixed order, and the matching read method consumes
 * them in exactly that order, so both halves of the class must change together. Nested objects and
 * lists are preceded by an int marker so that nulls survive the round trip. The Parcel
 * constructor, reached through CREATOR, rebuilds the wrapped message, and getParcel hands it back.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps one BoardMessage, which may be null, either taken from the caller or rebuilt from a
 * Parcel.
 */
public class BoardMessage$$Parcelable implements Parcelable, ParcelWrapper<co.melmevo.model.BoardMessage> {

	private co.melmevo.model.BoardMessage boardMessage;

	/**
	 * Stores the caller's object by reference; nothing is validated until writeToParcel walks it.
	 */
	public BoardMessage$$Parcelable(co.melmevo.model.BoardMessage boardMessage) {
		this.boardMessage = boardMessage;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// -1 marks a null object or list, 1 (or the list size) a present one
		if (boardMessage == null) {
			parcel.writeInt(-1); 
		} else {
			parcel.writeInt(1);
			writeBoardMessage(boardMessage, parcel, flags);
		}
	}

	/**
	 * Writes every field of the message in the sequence readBoardMessage expects, including fields
	 * that are not declared in BoardMessage itself, such as amount, title and selectedDoctor.
	 * Adding or moving one write here without the same change in the reader shifts every later
	 * read onto the wrong bytes.
	 */
	private void writeBoardMessage(co.melmevo.model.BoardMessage message, Parcel parcel, int flags) {
		// The Joda DateTime goes through Java serialization. writeSerializable records a null on
		// its own, so no marker int precedes it.
		parcel.writeSerializable((java.io.Serializable) message.date);
		parcel.writeLong(message.groupId);
		parcel.writeInt(message.availableMailCount);
		parcel.writeString(message.nickname);
		parcel.writeString(message.dateString);
		if (message.followItems == null) {
			parcel.writeInt(-1);
		} else {
			// A present list writes its size where a single object would write 1. An empty list
			// therefore writes 0 and reads back as an empty ArrayList rather than null.
			parcel.writeInt(message.followItems.size());
			for (co.melmevo.model.FollowItem followItem : message.followItems) {
				if (followItem == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeFollowItem(followItem, parcel, flags);
				}
			}
		}
		if (message.attachfiles == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(message.attachfiles.size());
			// String elements get no per-element marker because writeString records null strings
			// itself; the reader uses readString alone for these.
			for (java.lang.String string : message.attachfiles) {
				parcel.writeString(string);
			}
		}
		parcel.writeDouble(message.amount);
		// Enums travel as their constant name, and a null enum as a null string. The reader
		// resolves the name with Enum.valueOf, which throws IllegalArgumentException for a name
		// the enum does not have.
		parcel.writeString(message.doctorType == null ? null : message.doctorType.name());
		parcel.writeString(message.sex == null ? null : message.sex.name());
		if (message.doctorCategory == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(message.doctorCategory.size());
			for (co.melmevo.model.Code code : message.doctorCategory) {
				if (code == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeCode(code, parcel, flags);
				}
			}
		}
		parcel.writeInt(message.isPrivate);
		parcel.writeString(message.title);
		parcel.writeInt(message.askMore);
		parcel.writeString(message.concern);
		parcel.writeDouble(message.payAmount);
		// A single nested object uses the same -1/1 marker as a list element, followed by its
		// fields only when present.
		if (message.selectedDoctor == null) {
			parcel.writeInt(-1); 
		} else {
			parcel.writeInt(1);
			writeDoctor(message.selectedDoctor, parcel, flags);
		}
		parcel.writeLong(message.id);
		parcel.writeString(message.email);
		parcel.writeString(message.age);
	}

	/**
	 * Mirrors readFollowItem field by field: the attachment list, the date, the keyword strings
	 * and the tag list, then the scalar ids and text.
	 */
	private void writeFollowItem(co.melmevo.model.FollowItem followItem, Parcel parcel, int flags) {
		if (followItem.attachfiles == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(followItem.attachfiles.size());
			for (co.melmevo.model.AnnexFile annexFile : followItem.attachfiles) {
				if (annexFile == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeAnnexFile(annexFile, parcel, flags);
				}
			}
		}
		parcel.writeSerializable((java.io.Serializable) followItem.date);
		if (followItem.watsonKeywordsArray == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(followItem.watsonKeywordsArray.size());
			for (java.lang.String string : followItem.watsonKeywordsArray) {
				parcel.writeString(string);
			}
		}
		if (followItem.watsonTags == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(followItem.watsonTags.size());
			for (co.melmevo.model.WatsonTag watsonTag : followItem.watsonTags) {
				if (watsonTag == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeWatsonTag(watsonTag, parcel, flags);
				}
			}
		}
		parcel.writeString(followItem.dateString);
		parcel.writeLong(followItem.userId);
		parcel.writeLong(followItem.followId);
		parcel.writeString(followItem.doctorQuestion);
		parcel.writeLong(followItem.doctorId);
		parcel.writeString(followItem.followMessage);
		parcel.writeLong(followItem.id);
		// Parcel has no boolean write here, so true is stored as 1 and false as 0; the reader
		// treats only 1 as true.
		parcel.writeInt(followItem.isMadeByDoctor ? 1 : 0);
		parcel.writeLong(followItem.inboxId);
		parcel.writeLong(followItem.makerId);
	}

	/**
	 * Writes the file name, then the type as its enum name or null.
	 */
	private void writeAnnexFile(co.melmevo.model.AnnexFile annexFile, Parcel parcel, int flags) {
		parcel.writeString(annexFile.fileName);
		parcel.writeString(annexFile.fileType == null ? null : annexFile.fileType.name());
	}

	/**
	 * Writes the infographic list before the tag string, the same order readWatsonTag uses.
	 */
	private void writeWatsonTag(co.melmevo.model.WatsonTag watsonTag, Parcel parcel, int flags) {
		if (watsonTag.infographics == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(watsonTag.infographics.size());
			for (co.melmevo.model.WatsonTag.Infographic infographic : watsonTag.infographics) {
				if (infographic == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeInfographic(infographic, parcel, flags);
				}
			}
		}
		parcel.writeString(watsonTag.tag);
	}

	private void writeInfographic(co.melmevo.model.WatsonTag.Infographic infographic, Parcel parcel, int flags) {
		parcel.writeString(infographic.copyright);
		parcel.writeString(infographic.author);
		parcel.writeInt(infographic.checked ? 1 : 0);
		parcel.writeString(infographic.description);
		parcel.writeLong(infographic.id);
		parcel.writeString(infographic.title);
		parcel.writeString(infographic.type == null ? null : infographic.type.name());
		parcel.writeString(infographic.url);
	}

	/**
	 * Writes only the two strings, with no presence marker. Every caller writes the marker first,
	 * as writeDoctor does for specialty and workLicense.
	 */
	private void writeCode(co.melmevo.model.Code code, Parcel parcel, int flags) {
		parcel.writeString(code.code);
		parcel.writeString(code.name);
	}

	/**
	 * Writes the longest fixed sequence in the class. It contains two optional single Codes, each
	 * behind a -1/1 marker, three optional Code lists, each behind a size or -1, two serialized
	 * dates and booleans as 1/0. readDoctor must follow the same order.
	 */
	private void writeDoctor(co.melmevo.model.Doctor doctor, Parcel parcel, int flags) {
		parcel.writeString(doctor.lastName);
		parcel.writeString(doctor.country);
		if (doctor.specialty == null) {
			parcel.writeInt(-1); 
		} else {
			parcel.writeInt(1);
			writeCode(doctor.specialty, parcel, flags);
		}
		parcel.writeString(doctor.education);
		parcel.writeString(doctor.websiteLink);
		parcel.writeSerializable((java.io.Serializable) doctor.approvalDate);
		parcel.writeString(doctor.city);
		parcel.writeInt(doctor.responseRate);
		parcel.writeFloat(doctor.rating);
		parcel.writeInt(doctor.helpedConsumerCount);
		parcel.writeInt(doctor.reputation);
		parcel.writeString(doctor.shortCutKey);
		parcel.writeString(doctor.type == null ? null : doctor.type.name());
		parcel.writeString(doctor.permLink);
		parcel.writeString(doctor.subspecialty);
		parcel.writeString(doctor.linkedinLink);
		parcel.writeInt(doctor.mailOnline ? 1 : 0);
		if (doctor.workLicense == null) {
			parcel.writeInt(-1); 
		} else {
			parcel.writeInt(1);
			writeCode(doctor.workLicense, parcel, flags);
		}
		parcel.writeDouble(doctor.mailPrice);
		parcel.writeLong(doctor.id);
		parcel.writeString(doctor.state);
		parcel.writeString(doctor.introduction);
		parcel.writeString(doctor.zip);
		parcel.writeString(doctor.address);
		if (doctor.languages == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(doctor.languages.size());
			for (co.melmevo.model.Code code : doctor.languages) {
				if (code == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeCode(code, parcel, flags);
				}
			}
		}
		if (doctor.specialtiesOther == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(doctor.specialtiesOther.size());
			for (co.melmevo.model.Code code : doctor.specialtiesOther) {
				if (code == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeCode(code, parcel, flags);
				}
			}
		}
		parcel.writeString(doctor.workTitle);
		parcel.writeString(doctor.coverPhoto);
		parcel.writeString(doctor.photo);
		parcel.writeString(doctor.biography);
		if (doctor.countries == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(doctor.countries.size());
			for (co.melmevo.model.Code code : doctor.countries) {
				if (code == null) {
					parcel.writeInt(-1); 
				} else {
					parcel.writeInt(1);
					writeCode(code, parcel, flags);
				}
			}
		}
		parcel.writeString(doctor.workName);
		parcel.writeInt(doctor.ratingCount);
		parcel.writeSerializable((java.io.Serializable) doctor.creationDate);
		parcel.writeString(doctor.workAddress);
		parcel.writeString(doctor.firstName);
		parcel.writeString(doctor.phone);
		parcel.writeString(doctor.name);
		parcel.writeString(doctor.middleName);
		parcel.writeInt(doctor.isPremium ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public co.melmevo.model.BoardMessage getParcel() {
		return boardMessage;
	}

	/**
	 * Android rebuilds a Parcelable by looking up a public static field with exactly this name, so
	 * the name and modifiers must stay as they are.
	 */
	public static final ParcelCreator CREATOR = new ParcelCreator();

	private static final class ParcelCreator implements Parcelable.Creator<co.melmevo.model.BoardMessage$$Parcelable> {
		@Override
		public co.melmevo.model.BoardMessage$$Parcelable createFromParcel(Parcel parcel) {
			// Delegates to the Parcel constructor, which reads from the parcel's current position.
			return new co.melmevo.model.BoardMessage$$Parcelable(parcel);
		}

		@Override
		public co.melmevo.model.BoardMessage$$Parcelable[] newArray(int size) {
			// Returns an array of nulls for the platform to fill.
			return new co.melmevo.model.BoardMessage$$Parcelable[size];
		}
	}

	/**
	 * Reads the leading marker that writeToParcel wrote. The parcel's read position must already
	 * be at that marker. -1 yields a null message; any other value lets readBoardMessage consume
	 * the rest of the data.
	 */
	public BoardMessage$$Parcelable(Parcel parcel) {
		co.melmevo.model.BoardMessage message = null;
		if (parcel.readInt() == -1) {
			message = null;
		} else {
			message = readBoardMessage(parcel);
		}
		boardMessage = message;
	}

	/**
	 * Creates a BoardMessage through its no-argument constructor and assigns each field straight
	 * from the parcel in writeBoardMessage's order. Lists always come back as ArrayList, whatever
	 * List implementation was written.
	 */
	private co.melmevo.model.BoardMessage readBoardMessage(Parcel parcel) {
		java.util.ArrayList<java.lang.String> attachfiles = null;
		java.util.ArrayList<co.melmevo.model.FollowItem> followItems = null;
		java.util.ArrayList<co.melmevo.model.Code> doctorCategory = null;
		co.melmevo.model.BoardMessage message = new co.melmevo.model.BoardMessage();
		message.date = (org.joda.time.DateTime) parcel.readSerializable();
		message.groupId = parcel.readLong();
		// The cast boxes the int, and the assignment unboxes it into the int field, so the value
		// passes through unchanged.
		message.availableMailCount = (java.lang.Integer) parcel.readInt();
		message.nickname = parcel.readString();
		message.dateString = parcel.readString();
		int followItemCount = parcel.readInt();
		// Any negative count gives null, not just -1, and zero gives an empty list. A count of 3
		// runs the loop three times, and each pass reads one marker and, unless that marker is -1,
		// one FollowItem.
		if (followItemCount < 0) {
			followItems = null;
		} else {
			followItems = new java.util.ArrayList<co.melmevo.model.FollowItem>();
			for (;followItemCount > 0; followItemCount--) {
				co.melmevo.model.FollowItem followItem = null;
				// Only exactly -1 means a null element; any other marker value is read as a
				// present element.
				if (parcel.readInt() == -1) {
					followItem = null;
				} else {
					followItem = readFollowItem(parcel);
				}
				followItems.add(followItem);
			}
		}
		message.followItems = followItems;
		int attachfileCount = parcel.readInt();
		if (attachfileCount < 0) {
			attachfiles = null;
		} else {
			attachfiles = new java.util.ArrayList<java.lang.String>();
			for (;attachfileCount > 0; attachfileCount--) {
				java.lang.String attachfile = null;
				// String elements were written without a marker, so each one is a single
				// readString, which may itself return null.
				attachfile = parcel.readString();
				attachfiles.add(attachfile);
			}
		}
		message.attachfiles = attachfiles;
		message.amount = (java.lang.Double) parcel.readDouble();
		java.lang.String doctorTypeName = parcel.readString();
		message.doctorType = doctorTypeName == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, doctorTypeName);
		java.lang.String sexName = parcel.readString();
		message.sex = sexName == null ? null : (co.melmevo.model.Question.Sex) Enum.valueOf(co.melmevo.model.Question.Sex.class, sexName);
		int categoryCount = parcel.readInt();
		if (categoryCount < 0) {
			doctorCategory = null;
		} else {
			doctorCategory = new java.util.ArrayList<co.melmevo.model.Code>();
			for (;categoryCount > 0; categoryCount--) {
				co.melmevo.model.Code code = null;
				if (parcel.readInt() == -1) {
					code = null;
				} else {
					code = readCode(parcel);
				}
				doctorCategory.add(code);
			}
		}
		message.doctorCategory = doctorCategory;
		message.isPrivate = (java.lang.Integer) parcel.readInt();
		message.title = parcel.readString();
		message.askMore = (java.lang.Integer) parcel.readInt();
		message.concern = parcel.readString();
		message.payAmount = (java.lang.Double) parcel.readDouble();
		co.melmevo.model.Doctor doctor = null;
		// Reads the selectedDoctor marker; the doctor's fields follow only when the marker is not
		// -1.
		if (parcel.readInt() == -1) {
			doctor = null;
		} else {
			doctor = readDoctor(parcel);
		}
		message.selectedDoctor = doctor;
		message.id = (java.lang.Long) parcel.readLong();
		message.email = parcel.readString();
		message.age = parcel.readString();
		return message;
	}

	/**
	 * Reads one FollowItem in writeFollowItem's order. The caller must already have consumed a
	 * marker that was not -1.
	 */
	private co.melmevo.model.FollowItem readFollowItem(Parcel parcel) {
		java.util.ArrayList<co.melmevo.model.AnnexFile> attachfiles = null;
		java.util.ArrayList<java.lang.String> keywords = null;
		java.util.ArrayList<co.melmevo.model.WatsonTag> watsonTags = null;
		co.melmevo.model.FollowItem followItem = new co.melmevo.model.FollowItem();
		int attachfileCount = parcel.readInt();
		if (attachfileCount < 0) {
			attachfiles = null;
		} else {
			attachfiles = new java.util.ArrayList<co.melmevo.model.AnnexFile>();
			for (;attachfileCount > 0; attachfileCount--) {
				co.melmevo.model.AnnexFile annexFile = null;
				if (parcel.readInt() == -1) {
					annexFile = null;
				} else {
					annexFile = readAnnexFile(parcel);
				}
				attachfiles.add(annexFile);
			}
		}
		followItem.attachfiles = attachfiles;
		followItem.date = (org.joda.time.DateTime) parcel.readSerializable();
		int keywordCount = parcel.readInt();
		if (keywordCount < 0) {
			keywords = null;
		} else {
			keywords = new java.util.ArrayList<java.lang.String>();
			for (;keywordCount > 0; keywordCount--) {
				java.lang.String keyword = null;
				keyword = parcel.readString();
				keywords.add(keyword);
			}
		}
		followItem.watsonKeywordsArray = keywords;
		int tagCount = parcel.readInt();
		if (tagCount < 0) {
			watsonTags = null;
		} else {
			watsonTags = new java.util.ArrayList<co.melmevo.model.WatsonTag>();
			for (;tagCount > 0; tagCount--) {
				co.melmevo.model.WatsonTag watsonTag = null;
				if (parcel.readInt() == -1) {
					watsonTag = null;
				} else {
					watsonTag = readWatsonTag(parcel);
				}
				watsonTags.add(watsonTag);
			}
		}
		followItem.watsonTags = watsonTags;
		followItem.dateString = parcel.readString();
		followItem.userId = (java.lang.Long) parcel.readLong();
		followItem.followId = (java.lang.Long) parcel.readLong();
		followItem.doctorQuestion = parcel.readString();
		followItem.doctorId = (java.lang.Long) parcel.readLong();
		followItem.followMessage = parcel.readString();
		followItem.id = (java.lang.Long) parcel.readLong();
		// Any value other than 1 reads as false, which matches the 1/0 written for the boolean.
		followItem.isMadeByDoctor = parcel.readInt() == 1;
		followItem.inboxId = (java.lang.Long) parcel.readLong();
		followItem.makerId = (java.lang.Long) parcel.readLong();
		return followItem;
	}

	private co.melmevo.model.AnnexFile readAnnexFile(Parcel parcel) {
		co.melmevo.model.AnnexFile annexFile = new co.melmevo.model.AnnexFile();
		annexFile.fileName = parcel.readString();
		java.lang.String fileTypeName = parcel.readString();
		// A null name leaves fileType null. An unknown name makes Enum.valueOf throw, which aborts
		// the whole read.
		annexFile.fileType = fileTypeName == null ? null : (co.melmevo.model.AnnexFile.Type) Enum.valueOf(co.melmevo.model.AnnexFile.Type.class, fileTypeName);
		return annexFile;
	}

	/**
	 * Reads the infographic list, with its count and per-element markers, before the tag string.
	 */
	private co.melmevo.model.WatsonTag readWatsonTag(Parcel parcel) {
		java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic> infographics = null;
		co.melmevo.model.WatsonTag watsonTag = new co.melmevo.model.WatsonTag();
		int infographicCount = parcel.readInt();
		if (infographicCount < 0) {
			infographics = null;
		} else {
			infographics = new java.util.ArrayList<co.melmevo.model.WatsonTag.Infographic>();
			for (;infographicCount > 0; infographicCount--) {
				co.melmevo.model.WatsonTag.Infographic infographic = null;
				if (parcel.readInt() == -1) {
					infographic = null;
				} else {
					infographic = readInfographic(parcel);
				}
				infographics.add(infographic);
			}
		}
		watsonTag.infographics = infographics;
		watsonTag.tag = parcel.readString();
		return watsonTag;
	}

	private co.melmevo.model.WatsonTag.Infographic readInfographic(Parcel parcel) {
		co.melmevo.model.WatsonTag.Infographic infographic = new co.melmevo.model.WatsonTag.Infographic();
		infographic.copyright = parcel.readString();
		infographic.author = parcel.readString();
		// The boolean was written as 1/0, so the comparison with 1 restores it.
		infographic.checked = parcel.readInt() == 1;
		infographic.description = parcel.readString();
		infographic.id = (java.lang.Long) parcel.readLong();
		infographic.title = parcel.readString();
		java.lang.String typeName = parcel.readString();
		infographic.type = typeName == null ? null : (co.melmevo.model.WatsonTag.Type) Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, typeName);
		infographic.url = parcel.readString();
		return infographic;
	}

	/**
	 * Reads exactly two strings. The caller has already consumed the presence marker, or the
	 * parcel position would be off by one int.
	 */
	private co.melmevo.model.Code readCode(Parcel parcel) {
		co.melmevo.model.Code code = new co.melmevo.model.Code();
		code.code = parcel.readString();
		code.name = parcel.readString();
		return code;
	}

	/**
	 * Reverses writeDoctor step by step. Single Codes and Code lists use the same marker rules as
	 * readBoardMessage.
	 */
	private co.melmevo.model.Doctor readDoctor(Parcel parcel) {
		// The local list codes first holds languages and later countries. Each branch assigns it a
		// new list or null before use, so the two fields never share one instance.
		java.util.ArrayList<co.melmevo.model.Code> codes = null;
		java.util.ArrayList<co.melmevo.model.Code> specialtiesOther = null;
		co.melmevo.model.Doctor doctor = new co.melmevo.model.Doctor();
		doctor.lastName = parcel.readString();
		doctor.country = parcel.readString();
		co.melmevo.model.Code specialty = null;
		if (parcel.readInt() == -1) {
			specialty = null;
		} else {
			specialty = readCode(parcel);
		}
		doctor.specialty = specialty;
		doctor.education = parcel.readString();
		doctor.websiteLink = parcel.readString();
		doctor.approvalDate = (org.joda.time.DateTime) parcel.readSerializable();
		doctor.city = parcel.readString();
		doctor.responseRate = (java.lang.Integer) parcel.readInt();
		doctor.rating = (java.lang.Float) parcel.readFloat();
		doctor.helpedConsumerCount = (java.lang.Integer) parcel.readInt();
		doctor.reputation = (java.lang.Integer) parcel.readInt();
		doctor.shortCutKey = parcel.readString();
		java.lang.String typeName = parcel.readString();
		doctor.type = typeName == null ? null : (co.melmevo.model.Doctor.Type) Enum.valueOf(co.melmevo.model.Doctor.Type.class, typeName);
		doctor.permLink = parcel.readString();
		doctor.subspecialty = parcel.readString();
		doctor.linkedinLink = parcel.readString();
		doctor.mailOnline = parcel.readInt() == 1;
		co.melmevo.model.Code workLicense = null;
		if (parcel.readInt() == -1) {
			workLicense = null;
		} else {
			workLicense = readCode(parcel);
		}
		doctor.workLicense = workLicense;
		doctor.mailPrice = (java.lang.Double) parcel.readDouble();
		doctor.id = (java.lang.Long) parcel.readLong();
		doctor.state = parcel.readString();
		doctor.introduction = parcel.readString();
		doctor.zip = parcel.readString();
		doctor.address = parcel.readString();
		int languageCount = parcel.readInt();
		if (languageCount < 0) {
			codes = null;
		} else {
			codes = new java.util.ArrayList<co.melmevo.model.Code>();
			for (;languageCount > 0; languageCount--) {
				co.melmevo.model.Code code = null;
				if (parcel.readInt() == -1) {
					code = null;
				} else {
					code = readCode(parcel);
				}
				codes.add(code);
			}
		}
		doctor.languages = codes;
		int specialtyCount = parcel.readInt();
		if (specialtyCount < 0) {
			specialtiesOther = null;
		} else {
			specialtiesOther = new java.util.ArrayList<co.melmevo.model.Code>();
			for (;specialtyCount > 0; specialtyCount--) {
				co.melmevo.model.Code code = null;
				if (parcel.readInt() == -1) {
					code = null;
				} else {
					code = readCode(parcel);
				}
				specialtiesOther.add(code);
			}
		}
		doctor.specialtiesOther = specialtiesOther;
		doctor.workTitle = parcel.readString();
		doctor.coverPhoto = parcel.readString();
		doctor.photo = parcel.readString();
		doctor.biography = parcel.readString();
		int countryCount = parcel.readInt();
		if (countryCount < 0) {
			codes = null;
		} else {
			codes = new java.util.ArrayList<co.melmevo.model.Code>();
			for (;countryCount > 0; countryCount--) {
				co.melmevo.model.Code code = null;
				if (parcel.readInt() == -1) {
					code = null;
				} else {
					code = readCode(parcel);
				}
				codes.add(code);
			}
		}
		doctor.countries = codes;
		doctor.workName = parcel.readString();
		doctor.ratingCount = (java.lang.Integer) parcel.readInt();
		doctor.creationDate = (org.joda.time.DateTime) parcel.readSerializable();
		doctor.workAddress = parcel.readString();
		doctor.firstName = parcel.readString();
		doctor.phone = parcel.readString();
		doctor.name = parcel.readString();
		doctor.middleName = parcel.readString();
		doctor.isPremium = parcel.readInt() == 1;
		return doctor;
	}
}
