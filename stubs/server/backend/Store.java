// Backend stand-in for tests and the start (not part of the app): everything the stand-in server
// keeps, in memory, and the rules it computes from what was stored (sessions, states of questions
// and mails, holds, prices, earnings, reputation).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class Store {

    /** A failed call: answered as {"ret": ret, "errorMsg": message} with the HTTP status given. */
    static final class Fail extends RuntimeException {
        final int ret;
        final int status;
        final boolean multilogin;

        Fail(int ret, String message) {
            this(ret, message, 200, false);
        }

        Fail(int ret, String message, int status, boolean multilogin) {
            super(message);
            this.ret = ret;
            this.status = status;
            this.multilogin = multilogin;
        }
    }

    static final class Session {
        String passKey;
        String device;
    }

    static final class Account {
        long id;
        String email = "", fbToken = "", salt = "", hash = "", cookie = "", phone = "", resetKey = "";
        boolean doctor, anonymous, blocked, emailVerified;
        int signins;
        double balance;
        Instant created = Instant.now();
        Session session;
        final Set<String> replaced = new HashSet<>();
        final Set<Long> access = new HashSet<>(), favorites = new HashSet<>();
        final Set<String> shared = new HashSet<>(), redeemed = new HashSet<>();
        // A doctor's approval (-2 required, -1 denied, 0 waiting, 1 approved), profile and
        // verification data, kept with the keys the app sends.
        int approval = -2;
        String rejectMsg = "", type = "";
        boolean mailOnline = true;
        double priceMail;
        Instant approved;
        final JsonObject profile = new JsonObject(), activation = new JsonObject();
        final List<Cover> covers = new ArrayList<>();
    }

    static final class Cover {
        long id;
        String image;
    }

    /** A consumer's question: its inboxes are the sessions of the doctors who took it. */
    static final class Group {
        long id, userId, doctorId;
        String doctorType = "", title = "", concern = "", sex = "UN", age = "", email = "", accessCode = "";
        List<String> categories = new ArrayList<>();
        int isPrivate, askMore = 1, clicks;
        double payAmount;
        boolean draft, paid, deleted, bad, readByConsumer = true;
        Instant created = Instant.now(), paidAt;
        Follow question;
        final List<Inbox> inboxes = new ArrayList<>();
    }

    static final class Inbox {
        long id, doctorId;
        Group group;
        boolean direct, denied, hidden, readByDoctor;
        String denyReason = "";
        Instant created = Instant.now();
        Review review;
        final List<Follow> follows = new ArrayList<>();
    }

    static final class Follow {
        long id, makerId, inboxId;
        boolean byDoctor;
        String message = "", question = "";
        List<String> files = new ArrayList<>();
        List<Integer> watsons = new ArrayList<>();
        Instant created = Instant.now();
    }

    static final class Review {
        long id, doctorId, userId;
        Inbox inbox;
        int rating;
        String text = "", comment = "";
        Instant created = Instant.now(), commented;
    }

    static final class Card {
        long id, userId;
        String type, last4, expiry;
        boolean isDefault;
        Instant created = Instant.now();
    }

    static final class Payout {
        long id, userId;
        boolean isDefault;
        String method, paypalEmail = "", bankName = "", routing = "", accountType = "", accountName = "", accountNumber = "";
    }

    /** A consumer's bill: a paid mail, bought credits, or credits given by a coupon, promo or invite. */
    static final class Payment {
        long id, userId;
        String billType, billMethod, detail, serviceId;
        double billAmount, chargeAmount, payByCard, payByBalance;
        Instant created = Instant.now();
    }

    /** A doctor's earning: the share of a paid mail, or an invitation reward. */
    static final class Earning {
        long id, doctorId;
        String billType, detail, serviceId;
        double gross, doctorRate, rewardRate;
        Instant created = Instant.now();
    }

    static final class Invite {
        long id, userId;
        String type, name = "", email = "", phone = "", code;
        boolean sent, applied, appliedByDoctor;
        Instant lastSent = Instant.now();
    }

    static final class Upload {
        String type, bucket, mime;
        byte[] bytes;
    }

    static final class Sms {
        String code;
        Instant expires;
        boolean verified;
    }

    static final class CouponToken {
        long userId, groupId;
        double amount;
        String code;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final JsonObject data;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, Inbox> inboxes = new LinkedHashMap<>();
    final Map<Long, Review> reviews = new LinkedHashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<Payout> payouts = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Earning> earnings = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final Map<String, Upload> files = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, CouponToken> couponTokens = new HashMap<>();
    final Map<String, Integer> keywords = new HashMap<>();
    final Map<Long, Integer> infographicViews = new HashMap<>();
    final Set<String> cookies = new HashSet<>();
    boolean cardsPaid;
    private long sequence = 100;

    Store(String base, JsonObject data) {
        this.base = base;
        this.data = data;
    }

    /** One sequence for every record, so an id names one kind of record only. */
    long next() {
        return ++sequence;
    }

    static String token(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder out = new StringBuilder();
        for (byte b : random) out.append(String.format("%02x", b));
        return out.toString();
    }

    static String digits(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) out.append(RANDOM.nextInt(10));
        return out.toString();
    }

    // --- Data file

    JsonObject data(String key) {
        JsonElement value = data.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    double rule(String key) {
        return data("rules").get(key).getAsDouble();
    }

    /** The name of a code in one of the data file's {code: name} maps, or "" when unknown. */
    String name(String map, String code) {
        return Json.str(data(map), code);
    }

    /** The consumer name of a question topic of a doctor type (MD, CAM, DEN). */
    String topicName(String type, String code) {
        String name = name(topics(type, "Consumer"), code);
        return name.isEmpty() ? name(topics(type, "Expert"), code) : name;
    }

    static String topics(String type, String by) {
        String t = type.isEmpty() ? "Md" : type.charAt(0) + type.substring(1).toLowerCase();
        return "topics" + t + "By" + by;
    }

    JsonObject specialty(String type, String code) {
        JsonElement list = data("specialties").get(type.toLowerCase());
        if (list != null) for (JsonElement item : list.getAsJsonArray()) {
            if (Json.str(item.getAsJsonObject(), "code").equals(code)) return item.getAsJsonObject();
        }
        return null;
    }

    /** A {code: name} object for the codes that the named map knows. */
    JsonObject codes(String map, List<String> codes) {
        JsonObject out = new JsonObject();
        for (String code : codes) if (!name(map, code).isEmpty()) out.addProperty(code, name(map, code));
        return out;
    }

    // --- Accounts and sessions

    Account byEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (Account a : accounts.values()) if (!a.anonymous && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account byFacebook(String token) {
        for (Account a : accounts.values()) if (!a.fbToken.isEmpty() && a.fbToken.equals(token)) return a;
        return null;
    }

    Account account(String emailOrId) {
        Account a = byEmail(emailOrId);
        return a != null ? a : accounts.get(Json.toLong(emailOrId));
    }

    static void setPassword(Account a, String password) {
        a.salt = token(8);
        a.hash = hash(a.salt, password);
    }

    static boolean checkPassword(Account a, String password) {
        return !a.hash.isEmpty() && a.hash.equals(hash(a.salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new session for the device; one that another device held turns into a multilogin. */
    void signIn(Account a, String device) {
        if (a.session != null && !a.session.device.equals(device)) a.replaced.add(a.session.passKey);
        a.session = new Session();
        a.session.passKey = token(16);
        a.session.device = device;
    }

    /**
     * The caller of an authenticated call: the account of the userId and passKey headers, or, with
     * no userId, the device's anonymous consumer. Every call needs a cookieToken from the status
     * check.
     */
    Account who(Call call) {
        String cookie = call.header("cookieToken");
        if (!cookies.contains(cookie)) throw new Fail(-1, "Unknown device: the app status was not checked");
        long userId = Json.toLong(call.header("userId"));
        if (userId == 0) return anonymous(cookie);
        Account a = accounts.get(userId);
        String key = call.header("passKey");
        if (a == null || a.anonymous) throw new Fail(-1, "Please sign in");
        if (a.session != null && a.session.passKey.equals(key)) {
            if (a.blocked) throw new Fail(-1, "This account is blocked");
            return a;
        }
        if (a.replaced.contains(key)) throw new Fail(-1, "Signed in on another device", 200, true);
        throw new Fail(-1, "Your session has ended, please sign in again");
    }

    Account anonymous(String cookie) {
        for (Account a : accounts.values()) if (a.anonymous && a.cookie.equals(cookie)) return a;
        Account a = new Account();
        a.id = next();
        a.anonymous = true;
        a.cookie = cookie;
        accounts.put(a.id, a);
        return a;
    }

    static void need(boolean condition, String message) {
        if (!condition) throw new Fail(-1, message);
    }

    Account doctor(Call call) {
        Account a = who(call);
        need(a.doctor, "Only doctors can do this");
        return a;
    }

    Account approvedDoctor(Call call) {
        Account a = doctor(call);
        need(a.approval == 1, "Your account is not approved yet");
        return a;
    }

    Account consumer(Call call) {
        Account a = who(call);
        need(!a.doctor, "Only consumers can do this");
        return a;
    }

    String fullName(Account a) {
        String first = Json.str(a.activation, "firstName"), last = Json.str(a.activation, "lastName");
        String name = (first + " " + last).trim();
        return a.doctor ? "Dr. " + (name.isEmpty() ? nickname(a) : name) : nickname(a);
    }

    String shortName(Account a) {
        String last = Json.str(a.activation, "lastName");
        return last.isEmpty() ? fullName(a) : "Dr. " + last;
    }

    static String nickname(Account a) {
        if (a.anonymous || a.email.isEmpty()) return "Guest";
        return a.email.substring(0, a.email.indexOf('@') > 0 ? a.email.indexOf('@') : a.email.length());
    }

    List<Account> approvedDoctors() {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) if (a.doctor && a.approval == 1 && !a.blocked) out.add(a);
        return out;
    }

    // --- Questions, holds and mails

    Instant expiry(Group g) {
        return g.created.plus(Duration.ofHours((long) rule("expireHours")));
    }

    Instant holdEnd(Inbox ib) {
        return ib.created.plus(Duration.ofMinutes((long) rule("holdMinutes")));
    }

    Instant closing(Group g) {
        return g.paidAt == null ? null : g.paidAt.plus(Duration.ofDays((long) rule("closeDays")));
    }

    static boolean answered(Inbox ib) {
        for (Follow f : ib.follows) if (f.byDoctor) return true;
        return false;
    }

    static int doctorFollows(Inbox ib) {
        int count = 0;
        for (Follow f : ib.follows) if (f.byDoctor) count++;
        return count;
    }

    /** An inbox that can no longer be answered: its hold ran out, or the question expired unanswered. */
    boolean expired(Inbox ib) {
        if (answered(ib) || ib.denied) return false;
        Instant now = Instant.now();
        return ib.direct ? now.isAfter(expiry(ib.group)) : now.isAfter(holdEnd(ib)) || now.isAfter(expiry(ib.group));
    }

    boolean holding(Inbox ib) {
        return !ib.direct && !answered(ib) && !ib.denied && !expired(ib);
    }

    boolean closed(Group g) {
        return closing(g) != null && Instant.now().isAfter(closing(g));
    }

    /** The inboxes that count: answered ones and those still being answered. */
    List<Inbox> active(Group g) {
        List<Inbox> out = new ArrayList<>();
        for (Inbox ib : g.inboxes) if (!ib.denied && !expired(ib)) out.add(ib);
        return out;
    }

    int answeredCount(Group g) {
        int count = 0;
        for (Inbox ib : g.inboxes) if (answered(ib)) count++;
        return count;
    }

    boolean groupExpired(Group g) {
        return answeredCount(g) == 0 && Instant.now().isAfter(expiry(g));
    }

    int available(Group g) {
        return Math.max(0, g.askMore - active(g).size());
    }

    /** Open on the board: a published open question with free places that has not expired. */
    boolean open(Group g) {
        return !g.draft && !g.deleted && g.doctorId == 0 && !groupExpired(g) && !closed(g) && available(g) > 0;
    }

    static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The state a consumer sees of a question, or of some of its inboxes. */
    String consumerStatus(Group g, List<Inbox> list) {
        if (g.draft) return "USER_DRAFT";
        if (!emailOk(g)) return "USER_INVALID_EMAIL";
        boolean answered = false, declined = !list.isEmpty(), reviewed = true;
        for (Inbox ib : list) {
            answered |= answered(ib);
            declined &= ib.denied;
            reviewed &= !answered(ib) || ib.review != null;
        }
        if (answered) {
            if (!g.paid) return "USER_ANSWER_RECEIVED";
            if (closed(g)) return "COMMON_CLOSED";
            return reviewed ? "USER_REVIEWED" : "USER_REVIEW_REQUIRED";
        }
        if (declined) return "COMMON_DECLINED";
        return groupExpired(g) ? "COMMON_EXPIRED" : "USER_WAITING";
    }

    /** Whether answers can reach the question's e-mail address; a member's own address is used when none was given. */
    boolean emailOk(Group g) {
        Account owner = accounts.get(g.userId);
        return validEmail(g.email) || g.email.isEmpty() && owner != null && !owner.anonymous;
    }

    String doctorStatus(Inbox ib) {
        if (ib.denied) return "COMMON_DECLINED";
        if (expired(ib)) return "COMMON_EXPIRED";
        if (closed(ib.group)) return "COMMON_CLOSED";
        Follow last = ib.follows.isEmpty() ? null : ib.follows.get(ib.follows.size() - 1);
        if (last == null || !last.byDoctor) return "DOCTOR_ANSWER_NEEDED";
        return last.question.isEmpty() ? "DOCTOR_ANSWERED" : "DOCTOR_WAITING_RESPONSE";
    }

    /** A question or an inbox by its id: the app passes either where it holds a message id. */
    Group group(long id) {
        Group g = groups.get(id);
        if (g == null && inboxes.containsKey(id)) g = inboxes.get(id).group;
        need(g != null, "This question does not exist");
        return g;
    }

    boolean sees(Account a, Group g) {
        return g.userId == a.id || a.access.contains(g.id);
    }

    Instant lastActivity(Group g) {
        Instant last = g.paidAt != null && g.paidAt.isAfter(g.created) ? g.paidAt : g.created;
        for (Inbox ib : g.inboxes) if (lastActivity(ib).isAfter(last)) last = lastActivity(ib);
        return last;
    }

    Instant lastActivity(Inbox ib) {
        return ib.follows.isEmpty() ? ib.created : ib.follows.get(ib.follows.size() - 1).created;
    }

    /** A follow-up written by the inbox's doctor or its consumer, with uploaded files and tags. */
    Follow follow(Inbox ib, Account maker, String message, String question, List<String> files, List<String> watsons) {
        need(!ib.denied && !expired(ib) && !closed(ib.group), "This mail can no longer be answered");
        need(!message.isEmpty() || !files.isEmpty(), "Please write a message");
        boolean first = !answered(ib);
        Follow f = new Follow();
        f.id = next();
        f.inboxId = ib.id;
        f.makerId = maker.id;
        f.byDoctor = maker.doctor;
        f.message = message;
        f.question = question;
        f.files = files;
        for (String w : watsons) f.watsons.add((int) Json.toLong(w));
        ib.follows.add(f);
        if (f.byDoctor) {
            ib.group.readByConsumer = false;
            if (first && ib.group.paid) earn(ib);
        } else {
            ib.readByDoctor = false;
        }
        return f;
    }

    // --- Money

    /** The billing service: a card charge is declined unless a test set charges paid. */
    void charge(double amount) {
        need(cardsPaid, "Your card was declined (" + String.format("%.2f", amount) + ")");
    }

    Card defaultCard(Account a) {
        for (Card c : cards) if (c.userId == a.id && c.isDefault) return c;
        return null;
    }

    Payment bill(Account a, String type, String method, double amount, double charged, double card, double balance,
            String detail, String service) {
        Payment p = new Payment();
        p.id = next();
        p.userId = a.id;
        p.billType = type;
        p.billMethod = method;
        p.billAmount = Json.cents(amount);
        p.chargeAmount = Json.cents(charged);
        p.payByCard = Json.cents(card);
        p.payByBalance = Json.cents(balance);
        p.detail = detail;
        p.serviceId = service;
        payments.add(p);
        return p;
    }

    /** A doctor's share of a paid question: its price split over the doctors it asked for. */
    void earn(Inbox ib) {
        Account doctor = accounts.get(ib.doctorId);
        Earning e = new Earning();
        e.id = next();
        e.doctorId = ib.doctorId;
        e.billType = "INBOX";
        e.detail = ib.group.title;
        e.serviceId = "" + ib.id;
        e.gross = Json.cents(ib.group.payAmount / Math.max(1, ib.group.askMore));
        e.doctorRate = rule("doctorRate");
        e.rewardRate = rewardRate(doctor);
        earnings.add(e);
    }

    static double net(Earning e) {
        return Json.cents(e.gross * (e.doctorRate + e.rewardRate) / 100);
    }

    // --- Doctors' figures

    List<Inbox> inboxesOf(Account doctor) {
        List<Inbox> out = new ArrayList<>();
        for (Inbox ib : inboxes.values()) if (ib.doctorId == doctor.id) out.add(ib);
        return out;
    }

    /** Ten points per answered mail plus the ratings (0-10) of the reviews received. */
    int reputation(Account doctor) {
        int points = 0;
        for (Inbox ib : inboxesOf(doctor)) {
            if (answered(ib)) points += 10;
            if (ib.review != null) points += ib.review.rating;
        }
        return points;
    }

    double rewardRate(Account doctor) {
        double rate = 0;
        int reputation = reputation(doctor);
        for (JsonElement tier : data("rules").getAsJsonArray("rewardTiers")) {
            if (reputation >= tier.getAsJsonObject().get("reputation").getAsInt()) rate = tier.getAsJsonObject().get("rate").getAsDouble();
        }
        return rate;
    }

    /** Answered mails out of those the doctor took or was sent, in percent. */
    int responseRate(Account doctor) {
        int answered = 0, total = 0;
        for (Inbox ib : inboxesOf(doctor)) {
            if (answered(ib)) answered++;
            if (answered(ib) || ib.denied || expired(ib)) total++;
        }
        return total == 0 ? 0 : answered * 100 / total;
    }

    int ratingValue(Account doctor) {
        int sum = 0, count = 0;
        for (Review r : reviews.values()) if (r.doctorId == doctor.id) {
            sum += r.rating;
            count++;
        }
        return count == 0 ? 0 : Math.round((float) sum / count);
    }

    int ratingCount(Account doctor) {
        int count = 0;
        for (Review r : reviews.values()) if (r.doctorId == doctor.id) count++;
        return count;
    }

    int helped(Account doctor) {
        Set<Long> consumers = new HashSet<>();
        for (Inbox ib : inboxesOf(doctor)) if (answered(ib)) consumers.add(ib.group.userId);
        return consumers.size();
    }

    /** The Watson tags whose keywords the text holds, with the infographics and videos of each. */
    JsonArray watson(String text, List<Integer> checked) {
        JsonArray out = new JsonArray();
        String lower = text.toLowerCase();
        for (JsonElement element : data.getAsJsonArray("watson")) {
            JsonObject tag = element.getAsJsonObject();
            boolean match = false;
            for (String keyword : Json.list(tag, "keywords")) match |= lower.contains(keyword.toLowerCase());
            if (match) out.add(tagged(tag, checked, false));
        }
        return out;
    }

    /** One tag with its items marked checked when their ids are listed; only those when onlyChecked. */
    JsonObject tagged(JsonObject tag, List<Integer> checked, boolean onlyChecked) {
        JsonObject out = Json.obj("tag", Json.str(tag, "tag"));
        for (String kind : new String[] {"infographics", "vm"}) {
            JsonArray items = new JsonArray();
            for (JsonElement item : tag.getAsJsonArray(kind)) {
                JsonObject copy = item.getAsJsonObject().deepCopy();
                boolean on = checked.contains(copy.get("id").getAsInt());
                copy.addProperty("isChecked", on ? 1 : 0);
                if (on || !onlyChecked) items.add(copy);
            }
            // A follow-up's tag carries only the kinds it uses.
            if (!onlyChecked || items.size() > 0) out.add(kind, items);
        }
        return out;
    }
}
