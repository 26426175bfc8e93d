/*
 * Converts a FollowItem to and from an Android Parcel, wrapping the item and handing it back
 * through getParcel. Writing starts in writeToParcel, which emits a 1/-1 presence marker and then
 * goes through per-type writers for the item, its attached AnnexFiles, its WatsonTags and their
 * Infographics. Reading goes the same way through the constructor and the matching per-type
 * readers. Lists are framed by a size, or -1 for a null list, and each object element by its own
 * 1/-1 marker. The readers take values in exactly the order the writers produce them, so a change
 * to one side must be made to the other.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class FollowItem$$Parcelable
    implements Parcelable, ParcelWrapper<co.melmevo.model.FollowItem>
{

    /**
     * The wrapped item. It may be null, and a null item round-trips as the single -1 marker.
     */
    private co.melmevo.model.FollowItem followItem$$0;

    /**
     * Android finds this static field by name when it rebuilds instances from a parcel; without it
     * the class cannot be unparcelled.
     */
    @SuppressWarnings({
        "UnusedDeclaration"
    })
    public static final Creator$$29 CREATOR = new Creator$$29();

    /**
     * Reads the presence marker written by writeToParcel. A -1 gives a null item and any other
     * value starts a full read, so the parcel must be positioned at that marker.
     */
    public FollowItem$$Parcelable(Parcel parcel$$0) {
        co.melmevo.model.FollowItem followItem$$1;
        if (parcel$$0.readInt() == -1) {
            followItem$$1 = null;
        } else {
            followItem$$1 = readco_melmevo_model_FollowItem(parcel$$0);
        }
        followItem$$0 = followItem$$1;
    }

    /**
     * Keeps a reference to the given item rather than a copy, so later changes to the item show up
     * in what gets written.
     */
    public FollowItem$$Parcelable(co.melmevo.model.FollowItem followItem$$2) {
        followItem$$0 = followItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A null item is written as the int -1 and nothing else, which matches the constructor's
        // check.
        if (followItem$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeco_melmevo_model_FollowItem(followItem$$0, parcel$$1, flags);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here needs special handling such as file descriptors.
        return 0;
    }

    /**
     * Rebuilds a FollowItem field by field. The new item's field initialisers are overwritten, so
     * a list written as null comes back null even though FollowItem starts with empty lists.
     */
    private co.melmevo.model.FollowItem readco_melmevo_model_FollowItem(Parcel parcel$$2) {
        co.melmevo.model.FollowItem followItem$$3 = new co.melmevo.model.FollowItem();
        int int$$0 = parcel$$2.readInt();
        List<co.melmevo.model.AnnexFile> list$$0;
        // A negative count is the null-list marker and 0 gives an empty list. For example, a count
        // of 2 followed by markers 1 and -1 gives a list holding one AnnexFile and then a null.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<AnnexFile>();
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                co.melmevo.model.AnnexFile annexFile$$1;
                if (parcel$$2.readInt() == -1) {
                    annexFile$$1 = null;
                } else {
                    annexFile$$1 = readco_melmevo_model_AnnexFile(parcel$$2);
                }
                list$$0.add(annexFile$$1);
            }
        }
        followItem$$3 .attachfiles = list$$0;
        // The DateTime is sent through Java serialisation, so the cast fails if any other object
        // sits at this position.
        followItem$$3 .date = ((org.joda.time.DateTime) parcel$$2.readSerializable());
        int int$$2 = parcel$$2.readInt();
        List<String> list$$1;
        if (int$$2 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<String>();
            // Strings have no per-element marker, because readString itself returns null for a
            // string that was written as null.
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                String string$$0;
                string$$0 = parcel$$2.readString();
                list$$1.add(string$$0);
            }
        }
        followItem$$3 .watsonKeywordsArray = list$$1;
        int int$$4 = parcel$$2.readInt();
        List<co.melmevo.model.WatsonTag> list$$2;
        if (int$$4 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<WatsonTag>();
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                co.melmevo.model.WatsonTag watsonTag$$3;
                // Each tag has its own 1/-1 marker in front of it, so null entries keep their
                // place in the list.
                if (parcel$$2.readInt() == -1) {
                    watsonTag$$3 = null;
                } else {
                    watsonTag$$3 = readco_melmevo_model_WatsonTag(parcel$$2);
                }
                list$$2.add(watsonTag$$3);
            }
        }
        followItem$$3 .watsonTags = list$$2;
        // The scalar fields come next, in exactly the order writeco_melmevo_model_FollowItem
        // writes them.
        followItem$$3 .dateString = parcel$$2.readString();
        followItem$$3 .userId = parcel$$2.readLong();
        followItem$$3 .followId = parcel$$2.readLong();
        followItem$$3 .doctorQuestion = parcel$$2.readString();
        followItem$$3 .doctorId = parcel$$2.readLong();
        followItem$$3 .followMessage = parcel$$2.readString();
        followItem$$3 .id = parcel$$2.readLong();
        // Only 1 reads as true; the writer emits 1 or 0.
        followItem$$3 .isMadeByDoctor = parcel$$2 .readInt() == 1;
        followItem$$3 .inboxId = parcel$$2.readLong();
        followItem$$3 .makerId = parcel$$2.readLong();
        return followItem$$3;
    }

    /**
     * Reads the file name and then the type name. A null name leaves fileType null, while a name
     * with no matching AnnexFile.Type constant makes Enum.valueOf throw IllegalArgumentException.
     */
    private co.melmevo.model.AnnexFile readco_melmevo_model_AnnexFile(Parcel parcel$$3) {
        co.melmevo.model.AnnexFile annexFile$$2 = new co.melmevo.model.AnnexFile();
        annexFile$$2 .fileName = parcel$$3.readString();
        String string$$1;
        string$$1 = parcel$$3.readString();
        annexFile$$2 .fileType = ((string$$1 == null)?null:Enum.valueOf(co.melmevo.model.AnnexFile.Type.class, string$$1));
        return annexFile$$2;
    }

    /**
     * Reads the infographic list, with the same count and marker framing as above, before the tag
     * string, which is the order writeco_melmevo_model_WatsonTag uses.
     */
    private co.melmevo.model.WatsonTag readco_melmevo_model_WatsonTag(Parcel parcel$$4) {
        co.melmevo.model.WatsonTag watsonTag$$4 = new co.melmevo.model.WatsonTag();
        int int$$6 = parcel$$4.readInt();
        List<co.melmevo.model.WatsonTag.Infographic> list$$3;
        if (int$$6 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new ArrayList<WatsonTag.Infographic>();
            for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                co.melmevo.model.WatsonTag.Infographic infographic$$1;
                if (parcel$$4.readInt() == -1) {
                    infographic$$1 = null;
                } else {
                    infographic$$1 = readco_melmevo_model_WatsonTag$Infographic(parcel$$4);
                }
                list$$3.add(infographic$$1);
            }
        }
        watsonTag$$4 .infographics = list$$3;
        watsonTag$$4 .tag = parcel$$4.readString();
        return watsonTag$$4;
    }

    /**
     * Reads the eight Infographic fields in the writer's order and restores type from its enum
     * name, as for AnnexFile.
     */
    private co.melmevo.model.WatsonTag.Infographic readco_melmevo_model_WatsonTag$Infographic(Parcel parcel$$5) {
        co.melmevo.model.WatsonTag.Infographic infographic$$2 = new co.melmevo.model.WatsonTag.Infographic();
        infographic$$2 .copyright = parcel$$5.readString();
        infographic$$2 .author = parcel$$5.readString();
        infographic$$2 .checked = parcel$$5 .readInt() == 1;
        infographic$$2 .description = parcel$$5.readString();
        infographic$$2 .id = parcel$$5.readLong();
        infographic$$2 .title = parcel$$5.readString();
        String string$$3;
        string$$3 = parcel$$5.readString();
        infographic$$2 .type = ((string$$3 == null)?null:Enum.valueOf(co.melmevo.model.WatsonTag.Type.class, string$$3));
        infographic$$2 .url = parcel$$5.readString();
        return infographic$$2;
    }

    /**
     * Write order here is the wire format: attachfiles, date, keywords, tags, then scalars. Keep
     * it identical to readco_melmevo_model_FollowItem.
     */
    private void writeco_melmevo_model_FollowItem(co.melmevo.model.FollowItem followItem$$4, Parcel parcel$$6, int flags) {
        // A null list is written as -1 with no elements. Otherwise the size comes first, then for
        // each element either -1 for null or 1 followed by that element's fields.
        if (followItem$$4 .attachfiles == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(followItem$$4 .attachfiles.size());
            for (co.melmevo.model.AnnexFile annexFile$$3 : followItem$$4 .attachfiles) {
                if (annexFile$$3 == null) {
                    parcel$$6.writeInt(-1);
                } else {
                    parcel$$6.writeInt(1);
                    writeco_melmevo_model_AnnexFile(annexFile$$3,parcel$$6, flags);
                }
            }
        }
        parcel$$6.writeSerializable(followItem$$4 .date);
        if (followItem$$4 .watsonKeywordsArray == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(followItem$$4 .watsonKeywordsArray.size());
            // Each keyword is written bare, with no presence marker, because writeString encodes
            // null on its own.
            for (String string$$2 : followItem$$4 .watsonKeywordsArray) {
                parcel$$6.writeString(string$$2);
            }
        }
        if (followItem$$4 .watsonTags == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(followItem$$4 .watsonTags.size());
            for (co.melmevo.model.WatsonTag watsonTag$$5 : followItem$$4 .watsonTags) {
                if (watsonTag$$5 == null) {
                    parcel$$6.writeInt(-1);
                } else {
                    parcel$$6.writeInt(1);
                    writeco_melmevo_model_WatsonTag(watsonTag$$5,parcel$$6, flags);
                }
            }
        }
        parcel$$6.writeString(followItem$$4 .dateString);
        parcel$$6.writeLong(followItem$$4 .userId);
        parcel$$6.writeLong(followItem$$4 .followId);
        parcel$$6.writeString(followItem$$4 .doctorQuestion);
        parcel$$6.writeLong(followItem$$4 .doctorId);
        parcel$$6.writeString(followItem$$4 .followMessage);
        parcel$$6.writeLong(followItem$$4 .id);
        // Booleans are written as 1 or 0, the encoding the reader tests with == 1.
        parcel$$6 .writeInt(followItem$$4 .isMadeByDoctor ? 1 : 0);
        parcel$$6.writeLong(followItem$$4 .inboxId);
        parcel$$6.writeLong(followItem$$4 .makerId);
    }

    /**
     * The enum is stored by name(), so renaming or removing an AnnexFile.Type constant breaks
     * reading of parcels written with the old name.
     */
    private void writeco_melmevo_model_AnnexFile(co.melmevo.model.AnnexFile annexFile$$4, Parcel parcel$$7, int flags) {
        parcel$$7.writeString(annexFile$$4 .fileName);
        parcel$$7.writeString(((annexFile$$4 .fileType == null)?null:annexFile$$4 .fileType.name()));
    }

    /**
     * Writes the infographics before the tag string, which is the order
     * readco_melmevo_model_WatsonTag reads them in.
     */
    private void writeco_melmevo_model_WatsonTag(co.melmevo.model.WatsonTag watsonTag$$6, Parcel parcel$$8, int flags) {
        if (watsonTag$$6 .infographics == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(watsonTag$$6 .infographics.size());
            for (co.melmevo.model.WatsonTag.Infographic infographic$$3 : watsonTag$$6 .infographics) {
                if (infographic$$3 == null) {
                    parcel$$8.writeInt(-1);
                } else {
                    parcel$$8.writeInt(1);
                    writeco_melmevo_model_WatsonTag$Infographic(infographic$$3,parcel$$8, flags);
                }
            }
        }
        parcel$$8.writeString(watsonTag$$6 .tag);
    }

    /**
     * Writes fields in the order readco_melmevo_model_WatsonTag$Infographic reads them; type goes
     * out as its name, or as a null string when it is null.
     */
    private void writeco_melmevo_model_WatsonTag$Infographic(co.melmevo.model.WatsonTag.Infographic infographic$$4, Parcel parcel$$9, int flags) {
        parcel$$9.writeString(infographic$$4 .copyright);
        parcel$$9.writeString(infographic$$4 .author);
        parcel$$9 .writeInt(infographic$$4 .checked ? 1 : 0);
        parcel$$9.writeString(infographic$$4 .description);
        parcel$$9.writeLong(infographic$$4 .id);
        parcel$$9.writeString(infographic$$4 .title);
        parcel$$9.writeString(((infographic$$4 .type == null)?null:infographic$$4 .type.name()));
        parcel$$9.writeString(infographic$$4 .url);
    }

    /**
     * Returns the wrapped item, which is null when a null item was wrapped or read.
     */
    @Override
    public co.melmevo.model.FollowItem getParcel() {
        return followItem$$0;
    }

    /**
     * Factory that Android uses through CREATOR. createFromParcel hands off to the constructor
     * that reads a parcel, and newArray only allocates an empty array of the given size.
     */
    private static final class Creator$$29 implements Parcelable.Creator<FollowItem$$Parcelable> {

        @Override
        public FollowItem$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new FollowItem$$Parcelable(parcel$$0);
        }

        @Override
        public FollowItem$$Parcelable[] newArray(int size) {
            return new FollowItem$$Parcelable[size];
        }

    }

}
