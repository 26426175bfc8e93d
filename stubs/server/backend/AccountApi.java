// Backend stand-in for tests and the start (not part of the app): the status check, the static
// lists, sign-in and sign-up, passwords and the SMS check of a doctor's phone.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.Map;

import backend.Store.Account;
import backend.Store.Fail;
import backend.Store.Sms;

import static backend.Store.need;

final class AccountApi {
    private AccountApi() {}

    private static final String[] STATICS = {"languages", "countries", "registeredCountries", "licenseTypes",
            "topicsMdByExpert", "topicsMdByConsumer", "topicsCamByExpert", "topicsCamByConsumer", "topicsDenByExpert",
            "topicsDenByConsumer", "specialties", "sessionPriceRanges", "staticText", "staticPage", "staticPageOnWeb",
            "smsInvitationEnable"};

    static JsonObject route(Store s, Call c) {
        if (c.is("GET", "status")) return status(s, c);
        if (c.is("GET", "statics")) {
            JsonObject out = new JsonObject();
            for (String key : STATICS) out.add(key, s.data.get(key).deepCopy());
            return out;
        }
        if (c.is("GET", "staticsPrice")) {
            JsonObject prices = s.data("prices").deepCopy();
            return Json.obj("country", prices.remove("country").getAsString(), "prices", prices);
        }
        if (c.is("GET", "staticsTopics")) {
            JsonObject mixed = new JsonObject();
            for (String type : new String[] {"MD", "CAM", "DEN"}) {
                for (Map.Entry<String, JsonElement> e : s.data(Store.topics(type, "Consumer")).entrySet()) mixed.add(e.getKey(), e.getValue());
            }
            return Json.obj("topicsMixedByConsumer", mixed);
        }
        if (c.is("POST", "auth")) return signIn(s, c);
        if (c.is("DELETE", "auth/*")) {
            s.who(c).session = null;
            return new JsonObject();
        }
        if (c.is("POST", "consumer/signup")) return signUp(s, c, false);
        if (c.is("POST", "doctor/signup")) return signUp(s, c, true);
        if (c.is("POST", "auth/forgotPassword")) {
            Account a = s.byEmail(c.str("email"));
            need(a != null, "There is no account with this e-mail address");
            a.resetKey = Store.digits(6);
            return new JsonObject();
        }
        if (c.is("POST", "auth/resetPassword")) {
            Account a = s.byEmail(c.str("email"));
            need(a != null && !a.resetKey.isEmpty() && a.resetKey.equals(c.str("key")), "The code is not valid");
            password(c.str("passwd1"), c.str("passwd2"));
            Store.setPassword(a, c.str("passwd1"));
            a.resetKey = "";
            return new JsonObject();
        }
        if (c.is("POST", "auth/updatePassword")) {
            Account a = s.who(c);
            need(Store.checkPassword(a, c.str("currentPasswd")), "The current password is wrong");
            password(c.str("passwd1"), c.str("passwd2"));
            Store.setPassword(a, c.str("passwd1"));
            return new JsonObject();
        }
        if (c.is("POST", "verification")) {
            String phone = phone(c.str("phone"));
            for (Account a : s.accounts.values()) need(!a.phone.equals(phone), "This phone number is already registered");
            Sms sms = new Sms();
            sms.code = Store.digits(6);
            sms.expires = Instant.now().plus(Duration.ofMinutes((long) s.rule("smsMinutes")));
            s.sms.put(phone, sms);
            return new JsonObject();
        }
        if (c.is("PUT", "verification")) {
            Sms sms = s.sms.get(phone(c.str("phone")));
            need(sms != null && sms.code.equals(c.str("verificationCode")), "The code is not valid");
            need(Instant.now().isBefore(sms.expires), "The code has expired, please ask for a new one");
            sms.verified = true;
            return new JsonObject();
        }
        return null;
    }

    /** The app's first call: maintenance, update checks by version, and the device's cookie token. */
    private static JsonObject status(Store s, Call c) {
        JsonObject status = s.data("status");
        String version = c.param("version").matches("[0-9]+(\\.[0-9]+)*") ? c.param("version") : "";
        String update = "NONE";
        if (!version.isEmpty() && older(version, Json.str(status, "minVersion"))) update = "REQUIRED";
        else if (!version.isEmpty() && older(version, Json.str(status, "latestVersion"))) update = "AVAILABLE";
        String cookie = c.header("cookieToken");
        boolean renew = !s.cookies.contains(cookie);
        if (renew) {
            cookie = Store.token(16);
            s.cookies.add(cookie);
        }
        return Json.obj("info", Json.obj("maintenance", status.get("maintenance"),
                "maintenanceInfoUrl", Json.str(status, "maintenanceInfoUrl"), "update", update,
                "updateCookieToken", renew, "cookieToken", cookie));
    }

    static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Json.toLong(a[i]) : 0, y = i < b.length ? Json.toLong(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static JsonObject signIn(Store s, Call c) {
        boolean facebook = !c.str("fbAccessToken").isEmpty();
        Account a = facebook ? s.byFacebook(c.str("fbAccessToken")) : s.byEmail(c.str("username"));
        if (a == null || !facebook && !Store.checkPassword(a, c.str("password"))) {
            throw new Fail(-1, "Wrong e-mail address or password", 401, false);
        }
        if (a.blocked) throw new Fail(-1, "This account is blocked", 423, false);
        String device = device(c);
        JsonObject out = Json.obj("userId", a.id, "isDoctor", a.doctor, "emailVerified", a.emailVerified);
        if (a.session != null && !a.session.device.equals(device) && Json.toLong(c.str("signinConfirm")) != 1) {
            out.addProperty("otherDeviceLoggedIn", 1);
            return out;
        }
        s.signIn(a, device);
        out.addProperty("passKey", a.session.passKey);
        out.addProperty("otherDeviceLoggedIn", 0);
        out.addProperty("isDisclaimer", a.signins > 0 ? 1 : 0);
        a.signins++;
        if (a.doctor) {
            out.addProperty("realname", s.fullName(a));
            out.addProperty("isApproved", a.approval);
            out.addProperty("isUploadedLicense", Json.str(a.activation, "licenseUrl").isEmpty() ? 0 : 1);
            out.addProperty("isUploadedPhotoId", Json.str(a.activation, "idUrl").isEmpty() ? 0 : 1);
            out.addProperty("rejectMsg", a.rejectMsg);
            out.addProperty("isOnline", 0);
            out.addProperty("isInboxAccept", a.mailOnline ? 1 : 0);
        }
        return out;
    }

    /** Sign-up: ret -4 for a malformed e-mail, -3 for an unknown invitation code, -2 otherwise. */
    private static JsonObject signUp(Store s, Call c, boolean doctor) {
        boolean facebook = !c.str("fbAccessToken").isEmpty();
        String email = c.str("username"), code = c.str("invitationCode");
        if (facebook) {
            if (s.byFacebook(c.str("fbAccessToken")) != null) throw new Fail(-2, "This Facebook account is already registered");
        } else {
            if (!Store.validEmail(email)) throw new Fail(-4, "Please enter a valid e-mail address");
            if (s.byEmail(email) != null) throw new Fail(-2, "This e-mail address is already registered");
            if (c.str("passwd1").length() < 6 || !c.str("passwd1").equals(c.str("passwd2"))) {
                throw new Fail(-2, "The password needs at least 6 characters, typed twice alike");
            }
        }
        if (!code.isEmpty() && MoneyApi.invitation(s, code) == null) throw new Fail(-3, "The invitation code is not valid");
        String phone = "";
        if (doctor) {
            phone = c.str("phone").isEmpty() ? "" : phone(c.str("phone"));
            Sms sms = s.sms.get(phone);
            if (sms == null || !sms.verified || !sms.code.equals(c.str("verificationCode"))) {
                throw new Fail(-2, "Please verify your phone number first");
            }
            s.sms.remove(phone);
        }
        Account a = new Account();
        a.id = s.next();
        a.doctor = doctor;
        a.phone = phone;
        if (facebook) {
            a.fbToken = c.str("fbAccessToken");
            a.emailVerified = true;
        } else {
            a.email = email;
            Store.setPassword(a, c.str("passwd1"));
        }
        s.accounts.put(a.id, a);
        if (!code.isEmpty()) MoneyApi.applyInvitation(s, a, code);
        s.signIn(a, device(c));
        return Json.obj("userId", a.id, "passKey", a.session.passKey);
    }

    /** The device signing in: its push token, else the cookie token of its status check. */
    private static String device(Call c) {
        return c.str("deviceToken").isEmpty() ? c.header("cookieToken") : c.str("deviceToken");
    }

    private static void password(String first, String second) {
        need(first.length() >= 6, "The password needs at least 6 characters");
        need(first.equals(second), "The passwords do not match");
    }

    private static String phone(String phone) {
        String digits = phone.replaceAll("[\\s()-]", "");
        need(digits.matches("\\+?[0-9]{7,15}"), "Please enter a valid phone number");
        return digits;
    }
}
