/*
 * Holds a deep link as a menu id, a sub menu id and a string value, alongside string constants
 * naming the link types.
 */
package co.melmevo.model;

public class DeepLink {
    public static final String DEEPLINK_TYPE_OPEN_DOCTOR = "Type_Doctor";
    public static final String DEEPLINK_TYPE_INVITE = "Type_Invite";
    public static final String DEEPLINK_TYPE_MAIL = "Type_Mail";
    public static final String DEEPLINK_TYPE_PAYMENT = "Type_Payment";
    public static final String DEEPLINK_TYPE_REDEEM_COUPON = "Type_Redeem";
    public static final String DEEPLINK_TYPE_FB_SHARE = "Type_FBShare";
    public int menuId;
    public int subMenuId;
    public String value;

    /**
     * Maps 0, 1 and 2 to MEDICAL, ALTERNATIVE and DENTISTRY; any other integer yields null, so
     * NONE is never returned.
     */
    public Doctor.Type fromInteger(int i) {
        switch(i) {
            case(0):
                return Doctor.Type.MEDICAL;
            case(1):
                return Doctor.Type.ALTERNATIVE;
            case(2):
                return Doctor.Type.DENTISTRY;
        }
        return null;
    }
}
