/*
 * Plain data holders marked with @Parcel so Parceler can handle them; the fields are public and
 * are set directly by the wrapper classes.
 */
package co.melmevo.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class WatsonTag {

    public String tag;
    public List<Infographic> infographics;

    @Parcel
    public enum Type {
        INFOGRAPHIC("Infographics"), VIEWMEDICA("ViewMedica");

        public String value;

        /**
         * Leaves value null; neither constant uses this constructor.
         */
        Type() {
        }

        Type(String value) {
            this.value = value;
        }

    }

    @Parcel
    public static class Infographic {
        public long id;
        public String title;
        public String description;
        public Type type;
        public String author;
        public String copyright;
        public String url;
        public boolean checked;
    }
}
