// Backend stand-in for tests and the start (not part of the app): doctors' profiles, verification
// data, availability, prices, cover photos, categories, favourites and the doctor search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Store.Account;
import backend.Store.Cover;

import static backend.Store.need;

final class DoctorApi {
    private DoctorApi() {}

    private static final String[] PROFILE = {"profilePicture", "coverPhoto", "specialty", "subspecialty", "intro",
            "biography", "address", "city", "zip", "workTitle", "workName", "workLicense", "workAddress", "education",
            "websiteLink", "linkedinLink"};

    private static final String[] ACTIVATION = {"idUrl", "firstName", "middleName", "lastName", "birthDate",
            "licenseUrl", "licenseCountry", "licenseState", "licenseNumber", "licenseType", "licenseExpiration",
            "licenseExpirationNA", "specialtyUrl", "specialtyCountry", "specialtyState", "specialtyNumber",
            "specialtyExpiration", "specialtyExpirationNA", "coverUrl", "profileUrl"};

    static JsonObject route(Store s, Call c) {
        if (c.is("GET", "consumer/doctor/*") || c.is("GET", "doctor/*") && c.id(1) > 0) {
            s.who(c);
            Account d = s.accounts.get(c.id(c.path.length - 1));
            need(d != null && d.doctor && (d.approval == 1 || d == s.who(c)), "This doctor does not exist");
            return Json.obj("doctor", doctor(s, d, true));
        }
        if (c.is("PUT", "doctor/*") && c.id(1) > 0) {
            Account me = s.approvedDoctor(c);
            need(c.id(1) == me.id, "You can only change your own profile");
            need(s.specialty(me.type, c.str("specialty")) != null, "Please choose a specialty");
            // A key the app leaves out (a null value) keeps what is stored.
            for (String key : PROFILE) if (c.body.has(key)) me.profile.addProperty(key, c.str(key));
            me.profile.add("languages", Json.of(Json.list(c.body, "languages")));
            me.profile.add("specialtyOther", Json.of(Json.list(c.body, "specialtyOther")));
            return new JsonObject();
        }
        if (c.is("PUT", "doctor/price/*")) {
            Account me = s.approvedDoctor(c);
            JsonObject range = s.data("sessionPriceRanges").getAsJsonObject("mail");
            double price = Json.num(c.body, "priceMail");
            need(c.id(2) == me.id && "MAIL_PRICE".equals(c.str("action")), "Unknown price change");
            need(price >= Json.num(range, "min") && price <= Json.num(range, "max"), "The price is out of range");
            me.priceMail = price;
            return new JsonObject();
        }
        if (c.is("GET", "doctor/averagePrice")) {
            s.doctor(c);
            List<Account> doctors = s.approvedDoctors();
            double min = 0, max = 0, sum = 0;
            for (Account d : doctors) {
                min = d == doctors.get(0) ? d.priceMail : Math.min(min, d.priceMail);
                max = Math.max(max, d.priceMail);
                sum += d.priceMail;
            }
            return Json.obj("doctorCount", doctors.size(), "mail",
                    Json.obj("min", min, "max", max, "avg", Json.cents(doctors.isEmpty() ? 0 : sum / doctors.size())));
        }
        if (c.is("PUT", "doctor/availability")) {
            s.approvedDoctor(c).mailOnline = Json.toLong(c.str("isOnlineMail")) == 1;
            return new JsonObject();
        }
        if (c.is("GET", "doctor/coverPhoto")) {
            List<JsonObject> covers = new ArrayList<>();
            for (Cover cover : s.approvedDoctor(c).covers) covers.add(Json.obj("id", cover.id, "image", cover.image));
            return Json.obj("coverPhotos", covers);
        }
        if (c.is("POST", "doctor/coverPhoto")) {
            Account me = s.approvedDoctor(c);
            need(!c.str("image").isEmpty(), "Please choose a photo");
            Cover cover = new Cover();
            cover.id = s.next();
            cover.image = c.str("image");
            me.covers.add(cover);
            me.profile.addProperty("coverPhoto", cover.image);
            return Json.obj("data", Json.obj("id", cover.id, "imageUrl", cover.image));
        }
        if (c.is("PUT", "doctor/coverPhoto/*") || c.is("DELETE", "doctor/coverPhoto/*")) {
            Account me = s.approvedDoctor(c);
            Cover cover = null;
            for (Cover each : me.covers) if (each.id == c.id(2)) cover = each;
            need(cover != null, "This cover photo does not exist");
            if (c.method.equals("PUT")) {
                need(!c.str("image").isEmpty(), "Please choose a photo");
                cover.image = c.str("image");
            } else {
                me.covers.remove(cover);
            }
            me.profile.addProperty("coverPhoto", me.covers.isEmpty() ? "" : me.covers.get(me.covers.size() - 1).image);
            return new JsonObject();
        }
        if (c.is("GET", "doctor/activation/*")) {
            Account me = s.doctor(c);
            need(c.id(2) == me.id, "You can only read your own verification");
            JsonObject a = me.activation;
            return Json.obj("firstName", Json.str(a, "firstName"), "middleName", Json.str(a, "middleName"),
                    "lastName", Json.str(a, "lastName"), "birthDate", Json.str(a, "birthDate"),
                    "licenseCountry", code(s, "countries", a, "licenseCountry"), "licenseState", Json.str(a, "licenseState"),
                    "licenseNumber", Json.str(a, "licenseNumber"), "licenseType", code(s, "licenseTypes", a, "licenseType"),
                    "licenseExpiration", Json.str(a, "licenseExpiration"), "licenseExpirationNA", Json.toLong(Json.str(a, "licenseExpirationNA")),
                    "specialtyCountry", code(s, "countries", a, "specialtyCountry"), "specialtyState", Json.str(a, "specialtyState"),
                    "specialtyNumber", Json.str(a, "specialtyNumber"), "specialtyExpiration", Json.str(a, "specialtyExpiration"),
                    "specialtyExpirationNA", Json.toLong(Json.str(a, "specialtyExpirationNA")), "coverUrl", Json.str(a, "coverUrl"),
                    "profileUrl", Json.str(a, "profileUrl"));
        }
        if (c.is("POST", "doctor/activation")) {
            Account me = s.doctor(c);
            need(me.approval != 1, "Your account is already approved");
            need(!c.str("firstName").isEmpty() && !c.str("lastName").isEmpty(), "Please enter your name");
            need(!c.str("idUrl").isEmpty(), "Please add a photo of your ID");
            need(!c.str("licenseUrl").isEmpty() && !c.str("licenseNumber").isEmpty(), "Please add your license");
            need(!s.name("countries", c.str("licenseCountry")).isEmpty(), "Please choose the license's country");
            need(!s.name("licenseTypes", c.str("licenseType")).isEmpty(), "Please choose the license type");
            need(!c.str("licenseExpiration").isEmpty() || Json.toLong(c.str("licenseExpirationNA")) == 1,
                    "Please enter the license's expiry date");
            for (String key : ACTIVATION) me.activation.addProperty(key, c.str(key));
            me.profile.addProperty("profilePicture", c.str("profileUrl"));
            me.profile.addProperty("coverPhoto", c.str("coverUrl"));
            me.approval = 0;
            me.rejectMsg = "";
            return new JsonObject();
        }
        if (c.is("GET", "main/category/*")) {
            s.who(c);
            JsonElement list = s.data("categories").get(c.seg(2));
            return Json.obj("list", list == null ? new JsonArray() : list.deepCopy());
        }
        if (c.is("POST", "consumer/favorite")) {
            Account me = s.consumer(c);
            Account d = s.accounts.get(Json.toLong(c.str("doctorId")));
            need(d != null && d.doctor && d.approval == 1, "This doctor does not exist");
            me.favorites.add(d.id);
            return new JsonObject();
        }
        if (c.is("DELETE", "consumer/favorite/*")) {
            s.consumer(c).favorites.remove(c.id(2));
            return new JsonObject();
        }
        if (c.is("POST", "search/doctor")) return search(s, c);
        return null;
    }

    private static JsonElement code(Store s, String map, JsonObject from, String key) {
        String code = Json.str(from, key);
        return s.name(map, code).isEmpty() ? null : Json.obj(code, s.name(map, code));
    }

    /** A doctor as the app's parsers read it; search lists leave out the contact and work fields. */
    static JsonObject doctor(Store s, Account d, boolean full) {
        JsonObject p = d.profile, a = d.activation;
        JsonObject specialty = new JsonObject();
        JsonObject main = s.specialty(d.type, Json.str(p, "specialty"));
        if (main != null) specialty.addProperty(Json.str(main, "code"), Json.str(main, "consumerDisplay"));
        JsonObject out = Json.obj("id", d.id, "fullNameWithPrefix", s.fullName(d), "firstName", Json.str(a, "firstName"),
                "middleName", Json.str(a, "middleName"), "lastName", Json.str(a, "lastName"), "doctorType", d.type,
                "specialty", specialty, "specialtyOther", s.codes(Store.topics(d.type, "Expert"), Json.list(p, "specialtyOther")),
                "subspecialty", Json.str(p, "subspecialty"), "intro", Json.str(p, "intro"), "biography", Json.str(p, "biography"),
                "profilePicture", Json.str(p, "profilePicture"), "isOnlineMail", d.mailOnline, "priceMail", d.priceMail,
                "reputation", s.reputation(d), "responseRate", s.responseRate(d), "ratingValue", s.ratingValue(d),
                "ratingCnt", s.ratingCount(d), "cntConsumersHelped", s.helped(d),
                "languages", s.codes("languages", Json.list(p, "languages")), "country", Json.str(a, "licenseCountry"),
                "coverPhoto", Json.str(p, "coverPhoto"), "address", Json.str(p, "address"), "city", Json.str(p, "city"),
                "state", Json.str(a, "licenseState"), "zip", Json.str(p, "zip"), "dateCreated", d.created,
                "dateApproved", d.approved);
        if (full) {
            String license = Json.str(p, "workLicense");
            out.add("workLicense", s.name("licenseTypes", license).isEmpty() ? null : Json.obj(license, s.name("licenseTypes", license)));
            for (String key : new String[] {"workTitle", "workName", "workAddress", "education", "websiteLink", "linkedinLink"}) {
                out.addProperty(key, Json.str(p, key));
            }
            out.addProperty("phone", d.phone);
            out.addProperty("isPremium", 0);
            out.addProperty("permLink", s.base + "/pages/doctor?id=" + d.id);
            out.addProperty("shortCutKey", "D" + d.id);
        }
        return out;
    }

    /** POST /search/doctor: approved doctors of a type, filtered, then sorted by match, reviews or rating. */
    private static JsonObject search(Store s, Call c) {
        s.who(c);
        String keyword = c.str("keyword").toLowerCase();
        List<String> languages = Json.list(c.body, "languages"), countries = Json.list(c.body, "countries");
        List<String> specialties = Json.list(c.body, "specialties");
        List<String> category = new ArrayList<>();
        JsonArray categories = s.data("categories").getAsJsonArray(c.str("doctorType"));
        if (categories != null) for (JsonElement item : categories) {
            if (Json.str(item.getAsJsonObject(), "danielaCode").equals(c.str("danielaCode"))) category = Json.list(item.getAsJsonObject(), "specialties");
        }
        double maxPrice = Json.num(c.body, "maxMailPrice");
        List<Account> found = new ArrayList<>();
        for (Account d : s.approvedDoctors()) {
            String mine = Json.str(d.profile, "specialty");
            boolean speaks = languages.isEmpty();
            for (String language : Json.list(d.profile, "languages")) speaks |= languages.contains(language);
            if (d.type.equals(c.str("doctorType")) && speaks && score(s, d, keyword) > 0
                    && (countries.isEmpty() || countries.contains(Json.str(d.activation, "licenseCountry")))
                    && (specialties.isEmpty() || specialties.contains(mine))
                    && (c.str("danielaCode").isEmpty() || category.contains(mine))
                    && (maxPrice <= 0 || d.priceMail <= maxPrice)) found.add(d);
        }
        Comparator<Account> order;
        switch ((int) Json.num(c.body, "sortNo")) {
            case 1:
                order = Comparator.comparingInt(s::ratingCount);
                break;
            case 2:
                order = Comparator.comparingInt(s::ratingValue);
                break;
            default:
                order = Comparator.comparingInt((Account d) -> score(s, d, keyword));
        }
        found.sort(order.thenComparingInt(s::reputation).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (Account d : c.page(found)) list.add(doctor(s, d, false));
        return Json.obj("list", list, "nextPage", c.nextPage);
    }

    /** How often the keyword occurs in the doctor's name and texts; 1 when there is no keyword. */
    private static int score(Store s, Account d, String keyword) {
        if (keyword.isEmpty()) return 1;
        JsonObject main = s.specialty(d.type, Json.str(d.profile, "specialty"));
        String text = (s.fullName(d) + " " + Json.str(d.profile, "intro") + " " + Json.str(d.profile, "biography") + " "
                + Json.str(d.profile, "subspecialty") + " " + (main == null ? "" : Json.str(main, "consumerDisplay"))).toLowerCase();
        int count = 0;
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + 1)) count++;
        return count;
    }
}
