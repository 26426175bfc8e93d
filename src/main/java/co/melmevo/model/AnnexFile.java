/*
 * Holds an attached file's name and media kind; both the class and its Type enum are marked for
 * Parceler.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class AnnexFile {
    public String fileName;
    public Type fileType;

    @Parcel
    public enum Type {
        NONE(""),
        IMAGE("image"),
        VIDEO("video"),
        AUDIO("audio");
        public String value;

        Type() { }

        Type(String val) {
            value = val;
        }

        /**
         * Matches on value, not name, so "video" gives VIDEO; an unknown code or null matches
         * nothing and returns NONE.
         */
        public static Type fromCode (String code) {
            for (Type type : values()) {
                if (type.value.equals(code)) return type;
            }
            return NONE;
        }
    }
}
