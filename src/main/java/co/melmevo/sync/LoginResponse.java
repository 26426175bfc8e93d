/*
 * Parses auth replies into typed objects. Each object is built from the reply JSONObject in its
 * constructor, after the SimpleResponse constructor runs, and reads the inherited success flag.
 * Forgot, Reset, Change and SignOut add nothing to SimpleResponse. Login and Signup read their
 * extra fields only when success is true, so on failure those keep their defaults.
 */
package co.melmevo.sync;

import co.melmevo.model.Doctor;
import co.melmevo.model.User;

import org.json.JSONObject;

/**
 * Abstract, so it only serves to group the nested response types.
 */
public abstract class LoginResponse {

    public static class Forgot extends SimpleResponse {
        public Forgot(JSONObject response) {
            super(response);
        }
    }

    public static class Reset extends SimpleResponse {
        public Reset(JSONObject response) {
            super(response);
        }
    }

    public static class Change extends SimpleResponse {
        public Change(JSONObject response) {
            super(response);
        }
    }

    public static class SignOut extends SimpleResponse {
        public SignOut(JSONObject response) {
            super(response);
        }
    }

    public static class Login extends SimpleResponse {
        public int userId;
        public String passKey;
        /**
         * Stays CONSUMER unless a successful reply carries a non-zero isDoctor.
         */
        public User.Type userType = User.Type.CONSUMER;
        public boolean showDisclaimer;
        public boolean otherLoggedIn;
        public boolean isEmailVerified;

        public String name;

        public Doctor.Approval approvalStatus;
        public boolean photoIdUploaded;
        public boolean licenseUploaded;
        public String rejectMessage;
        public boolean isChatAvailable;
        public boolean isMailAvailable;

        public Login(JSONObject response) {
            super(response);
            if (success) {
                userId = response.optInt("userId");
                passKey = response.optString("passKey");
                // optInt yields 0 for a missing key, so a reply without isDoctor counts as a
                // consumer, while 1 gives DOCTOR.
                userType = response.optInt("isDoctor") == 0 ?
                        User.Type.CONSUMER : User.Type.DOCTOR;
                // Inverted: showDisclaimer is true when isDisclaimer is 0 or absent, and false for
                // 1.
                showDisclaimer = response.optInt("isDisclaimer") == 0;
                otherLoggedIn = response.optInt("otherDeviceLoggedIn") == 1;
                isEmailVerified = response.optInt("emailVerified") == 1;

                // Doctor-only fields. For consumers, name, approvalStatus and rejectMessage stay
                // null and the booleans stay false.
                if (userType == User.Type.DOCTOR) {
                    name = response.optString("realname");

                    approvalStatus = Doctor.Approval.fromCode(response.optInt("isApproved"));
                    licenseUploaded = response.optInt("isUploadedLicense") == 1;
                    photoIdUploaded = response.optInt("isUploadedPhotoId") == 1;
                    rejectMessage = response.optString("rejectMsg");
                    isChatAvailable = response.optInt("isOnline") == 1;
                    isMailAvailable = response.optInt("isInboxAccept") == 1;
                }
            }
        }
    }

    public static class Signup extends SimpleResponse {
        public long userId;
        public String passKey;

        public Error error;

        public enum Error {
            NONE(0),
            FAILED(-2),
            INVALID_CODE(-3),
            INVALID_EMAIL(-4);

            int code;

            Error(int code) {
                this.code = code;
            }

            /**
             * Unknown codes map to NONE. A failed reply with ret -3 gives INVALID_CODE, but ret -1
             * gives NONE, the same as success.
             */
            public static Error fromCode(int value) {
                for (Error code : values()) {
                    if (code.code == value) return code;
                }
                return NONE;
            }
        }

        public Signup(JSONObject response) {
            super(response);
            // error is set on both branches, so it is never null after construction.
            if (success) {
                error = Error.NONE;
                userId = response.optInt("userId");
                passKey = response.optString("passKey");
            } else {
                int ret = response.optInt("ret");
                error = Error.fromCode(ret);
            }
        }
    }
}
