/*
 * Holds one invitation: its code, creation time, the invitee's contact details and status flags,
 * plus a Type enum that maps stored strings to display string resources.
 */
package co.melmevo.model;

import co.melmevo.R;

import org.joda.time.DateTime;

public class Invite {
    public long id;
    public DateTime creationTime;
    public String invitationCode;
    public Type type;
    public String inviteePhone;
    public String inviteeEmail;
    public String inviteeName;
    public boolean isDoctor;
    public boolean isApplied;
    public boolean isSendEmail;
    public String statusDisplay;

    public enum Type {
        NONE("", R.string.empty),
        PHONE("PHONE", R.string.invite_type_phone),
        EMAIL("EMAIL", R.string.invite_type_email);

        String value;
        int stringRes;

        Type(String value, int stringRes) {
            this.value = value;
            this.stringRes = stringRes;
        }

        /**
         * Matches on the stored string, not the constant name. Null input, unknown input and the
         * empty string all return NONE.
         */
        public static Type fromValue(String value) {
            for (Type t : Type.values()) {
                if (t.value.equals(value)) {
                    return t;
                }
            }
            return NONE;
        }
    }
}
