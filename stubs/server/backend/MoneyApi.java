// Backend stand-in for tests and the start (not part of the app): cards, paying for answers,
// credits and coupons, balances and payment history, doctors' payouts, earnings, rank and
// performance, invitations and the Facebook-share promo. Card charges go to the billing stand-in
// (Store.charge), which declines them unless a test set them paid.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.Store.Account;
import backend.Store.Card;
import backend.Store.CouponToken;
import backend.Store.Earning;
import backend.Store.Fail;
import backend.Store.Group;
import backend.Store.Inbox;
import backend.Store.Invite;
import backend.Store.Payment;
import backend.Store.Payout;

import static backend.Store.need;

final class MoneyApi {
    private MoneyApi() {}

    static JsonObject route(Store s, Call c) {
        if (c.is("GET", "payment/card")) {
            List<JsonObject> data = new ArrayList<>();
            Account me = s.consumer(c);
            for (Card card : s.cards) if (card.userId == me.id) data.add(card(card));
            return Json.obj("data", data);
        }
        if (c.is("POST", "payment/card")) {
            Account me = s.consumer(c);
            Card card = new Card();
            card.id = s.next();
            card.userId = me.id;
            card.type = checkCard(c.str("cardno"), c.str("cvv"), c.str("exp"));
            card.last4 = digits(c.str("cardno")).substring(digits(c.str("cardno")).length() - 4);
            card.expiry = c.str("exp");
            card.isDefault = s.defaultCard(me) == null;
            s.cards.add(card);
            return Json.obj("data", card(card));
        }
        if (c.is("PUT", "payment/card/*") || c.is("DELETE", "payment/card/*")) {
            Account me = s.consumer(c);
            Card card = null;
            for (Card each : s.cards) if (each.userId == me.id && each.id == c.id(2)) card = each;
            need(card != null, "This card does not exist");
            if (c.method.equals("PUT")) {
                for (Card each : s.cards) if (each.userId == me.id) each.isDefault = each == card;
            } else {
                s.cards.remove(card);
                if (card.isDefault) for (Card each : s.cards) if (each.userId == me.id && s.defaultCard(me) == null) each.isDefault = true;
            }
            return new JsonObject();
        }
        if (c.is("GET", "balance/*")) {
            Account me = s.who(c);
            need(c.id(1) == me.id || me.anonymous, "You can only read your own balance");
            return Json.obj("balance", Json.cents(me.balance));
        }
        if (c.is("GET", "payment/history")) {
            Account me = s.consumer(c);
            List<Payment> mine = new ArrayList<>();
            double sum = 0;
            for (Payment p : s.payments) if (p.userId == me.id) {
                mine.add(p);
                sum += p.billAmount;
            }
            Collections.reverse(mine);
            List<JsonObject> list = new ArrayList<>();
            for (Payment p : c.page(mine)) {
                list.add(Json.obj("id", p.id, "dateCreated", p.created, "dateCanceled", null, "isCanceled", false,
                        "billType", p.billType, "billTypeDisplay", display(p.billType), "billStatus", "PAID",
                        "billStatusDisplay", "Paid", "billDetail", p.detail, "serviceId", p.serviceId, "billMethod", p.billMethod,
                        "billAmount", p.billAmount, "chargeAmount", p.chargeAmount, "payByCard", p.payByCard,
                        "payByBalance", p.payByBalance));
            }
            return Json.obj("list", list, "nextPage", c.nextPage, "sumAmount", Json.cents(sum));
        }
        if (c.is("GET", "product/creditItem")) {
            s.consumer(c);
            return Json.obj("list", s.data.get("products").deepCopy(), "special", s.data.get("special").deepCopy());
        }
        if (c.is("POST", "product/payCreditItem")) return buyCredits(s, c);
        if (c.is("POST", "coupon/redeem")) return redeem(s, c);
        if (c.is("POST", "coupon/validate")) {
            Account me = s.consumer(c);
            Group g = s.group(Json.toLong(c.str("groupId")));
            need(s.sees(me, g) && !g.paid, "There is nothing to pay for this question");
            JsonObject coupon = coupon(s, c.str("couponCode"), "mail");
            need(coupon != null && !me.redeemed.contains(c.str("couponCode").toUpperCase()), "This coupon is not valid");
            CouponToken token = new CouponToken();
            token.userId = me.id;
            token.groupId = g.id;
            token.code = c.str("couponCode").toUpperCase();
            token.amount = Math.min(g.payAmount, Json.num(coupon, "value"));
            String key = Store.token(12);
            s.couponTokens.put(key, token);
            return Json.obj("amount", token.amount, "couponToken", key);
        }
        if (c.is("GET", "doctor/payout")) {
            Account me = s.approvedDoctor(c);
            List<JsonObject> list = new ArrayList<>();
            for (Payout p : s.payouts) if (p.userId == me.id) list.add(payout(p));
            return Json.obj("list", list);
        }
        if (c.is("POST", "doctor/payout")) return addPayout(s, c);
        if (c.is("PUT", "doctor/payout/*") || c.is("DELETE", "doctor/payout/*")) {
            Account me = s.approvedDoctor(c);
            Payout payout = null;
            for (Payout p : s.payouts) if (p.userId == me.id && p.id == c.id(2)) payout = p;
            need(payout != null, "This payout method does not exist");
            if (c.method.equals("DELETE")) {
                s.payouts.remove(payout);
                if (payout.isDefault) for (Payout p : s.payouts) if (p.userId == me.id && !hasDefault(s, me)) p.isDefault = true;
                return new JsonObject();
            }
            need("SET_DEFAULT".equals(c.str("action")), "Unknown action");
            for (Payout p : s.payouts) if (p.userId == me.id) p.isDefault = p == payout;
            return Json.obj("data", payout(payout));
        }
        if (c.is("GET", "doctor/earning")) return earnings(s, c);
        if (c.is("GET", "doctor/rank")) return rank(s, c);
        if (c.is("GET", "doctor/performance")) return performance(s, c);
        if (c.is("POST", "invite")) return invite(s, c);
        if (c.is("GET", "invite")) {
            Account me = s.who(c);
            List<Invite> mine = new ArrayList<>();
            for (Invite i : s.invites) if (i.userId == me.id) mine.add(i);
            Collections.reverse(mine);
            List<JsonObject> list = new ArrayList<>();
            for (Invite i : c.page(mine)) {
                list.add(Json.obj("id", i.id, "dateLastSendEmail", i.lastSent, "inviteeType", i.type, "invitationCode", i.code,
                        "inviteeEmail", i.email, "inviteeName", i.name, "inviteePhone", i.phone, "isApplied", i.applied,
                        "isDoctor", i.appliedByDoctor, "isSendEmail", i.sent,
                        "statusDisplay", i.applied ? "Joined" : i.sent ? "Sent" : "Not sent"));
            }
            return Json.obj("list", list, "nextPage", c.nextPage);
        }
        if (c.is("PUT", "invite/*")) {
            Account me = s.who(c);
            Invite invite = null;
            for (Invite i : s.invites) if (i.userId == me.id && i.id == c.id(1)) invite = i;
            need(invite != null && "CONFIRM_INVITATION".equals(c.str("action")) && invite.code.equals(c.str("invitationCode")),
                    "This invitation does not exist");
            invite.sent = true;
            invite.lastSent = Instant.now();
            return new JsonObject();
        }
        if (c.is("GET", "promo/fbShare/*")) {
            Account me = s.who(c);
            JsonObject promo = promo(s, me, c.seg(2));
            if (!me.emailVerified) throw new Fail(-5, "Please verify your e-mail address first");
            return Json.obj("ret", me.shared.contains(c.seg(2)) ? 1 : 0,
                    "facebookShareContextLink", Json.str(promo, "link"), "facebookShareContextDescription", Json.str(promo, "description"),
                    "facebookShareContextPicture", Json.str(promo, "picture"), "facebookShareContextCaption", Json.str(promo, "caption"),
                    "facebookShareContextName", Json.str(promo, "name"));
        }
        if (c.is("POST", "promo/fbShare")) {
            Account me = s.who(c);
            JsonObject promo = promo(s, me, c.str("code"));
            need(me.emailVerified, "Please verify your e-mail address first");
            need(!c.str("fbId").isEmpty(), "The Facebook account is missing");
            if (me.shared.add(c.str("code")) && !me.doctor && Json.num(promo, "reward") > 0) {
                me.balance += Json.num(promo, "reward");
                s.bill(me, "CREDIT", "PROMO", 0, Json.num(promo, "reward"), 0, 0, Json.str(promo, "name"), c.str("code"));
            }
            return new JsonObject();
        }
        return null;
    }

    // --- Cards and charges

    private static String digits(String number) {
        return number.replaceAll("[\\s-]", "");
    }

    /** Checks a card (Luhn, security code, MMYY expiry) and answers its type from the number's prefix. */
    static String checkCard(String number, String cvv, String exp) {
        String n = digits(number);
        need(n.matches("[0-9]{12,19}") && luhn(n), "The card number is not valid");
        need(cvv.matches("[0-9]{3,4}"), "The security code is not valid");
        need(exp.matches("(0[1-9]|1[0-2])[0-9]{2}"), "The expiry date is not valid");
        YearMonth expiry = YearMonth.of(2000 + Integer.parseInt(exp.substring(2)), Integer.parseInt(exp.substring(0, 2)));
        need(!expiry.isBefore(YearMonth.now(ZoneOffset.UTC)), "The card has expired");
        int two = Integer.parseInt(n.substring(0, 2)), three = Integer.parseInt(n.substring(0, 3));
        int four = Integer.parseInt(n.substring(0, 4));
        if (n.startsWith("4")) return "VI";
        if (two >= 51 && two <= 55 || four >= 2221 && four <= 2720) return "MC";
        if (two == 34 || two == 37) return "AM";
        if (four == 2014 || four == 2149) return "ER";
        if (three >= 300 && three <= 305 || two == 36 || two == 38) return "DC";
        if (four == 6011 || two == 65 || three >= 644 && three <= 649) return "DS";
        if (four >= 3528 && four <= 3589) return "JC";
        if (two == 62) return "CU";
        return "XX";
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static JsonObject card(Card card) {
        return Json.obj("id", card.id, "ccType", card.type, "ccLastFour", card.last4, "ccExpired", card.expiry,
                "isDefault", card.isDefault, "dateCreated", card.created);
    }

    /**
     * PUT /inbox/consumer/{groupId} with card fields: pays an answered question. A coupon token and
     * the balance are used first; the card (the one sent, else the default one) pays the rest, and
     * the amount sent must be that rest. The doctors who answered earn their shares.
     */
    static JsonObject payMail(Store s, Call c, Account me, Group g) {
        need(s.answeredCount(g) > 0, "There is no answer to pay for yet");
        need(!g.paid, "This question is paid already");
        CouponToken coupon = null;
        if (!c.str("couponToken").isEmpty()) {
            coupon = s.couponTokens.get(c.str("couponToken"));
            need(coupon != null && coupon.userId == me.id && coupon.groupId == g.id, "The coupon is not valid");
        }
        double due = Math.max(0, g.payAmount - (coupon == null ? 0 : coupon.amount));
        double fromBalance = Json.cents(Math.min(me.balance, due));
        double byCard = Json.cents(due - fromBalance);
        need(Math.abs(byCard - Json.num(c.body, "amount")) < 0.01, "The amount to pay has changed, please try again");
        if (byCard > 0) {
            if (!c.str("cardno").isEmpty()) checkCard(c.str("cardno"), c.str("cvv"), c.str("exp"));
            else need(s.defaultCard(me) != null, "Please add a card first");
            s.charge(byCard);
        }
        me.balance -= fromBalance;
        g.paid = true;
        g.paidAt = Instant.now();
        if (coupon != null) {
            s.couponTokens.remove(c.str("couponToken"));
            me.redeemed.add(coupon.code);
        }
        String method = byCard > 0 ? "CARD" : fromBalance > 0 ? "BALANCE" : "COUPON";
        s.bill(me, "INBOX", method, g.payAmount, byCard + fromBalance, byCard, fromBalance, g.title, "" + g.id);
        for (Inbox ib : g.inboxes) if (Store.answered(ib)) s.earn(ib);
        return new JsonObject();
    }

    private static JsonObject buyCredits(Store s, Call c) {
        Account me = s.consumer(c);
        JsonObject product = null;
        for (JsonElement item : s.data.getAsJsonArray("products")) {
            if (Json.toLong(Json.str(item.getAsJsonObject(), "creditId")) == Json.toLong(c.str("creditId"))) product = item.getAsJsonObject();
        }
        need(product != null, "This credit package does not exist");
        double price = Json.num(product, "billAmount"), credits = Json.num(product, "chargeCredit");
        need(Math.abs(price - Json.num(c.body, "billAmount")) < 0.01, "The price has changed, please try again");
        need(s.defaultCard(me) != null, "Please add a card first");
        s.charge(price);
        me.balance += credits;
        s.bill(me, "CREDIT", "CARD", price, credits, price, 0, Json.str(product, "creditName"), Json.str(product, "creditId"));
        return new JsonObject();
    }

    private static JsonObject coupon(Store s, String code, String kind) {
        for (JsonElement item : s.data.getAsJsonArray("coupons")) {
            JsonObject coupon = item.getAsJsonObject();
            if (Json.str(coupon, "code").equalsIgnoreCase(code) && Json.str(coupon, "kind").equals(kind)) return coupon;
        }
        return null;
    }

    /** POST /coupon/redeem: a credit coupon, or another member's invitation code, adds to the balance once. */
    private static JsonObject redeem(Store s, Call c) {
        Account me = s.consumer(c);
        String code = c.str("couponCode").toUpperCase();
        JsonObject coupon = coupon(s, code, "credit");
        Invite invite = invitation(s, code);
        need(!me.anonymous && (coupon != null || invite != null && invite.userId != me.id), "This code is not valid");
        need(!me.redeemed.contains(code), "You have used this code already");
        for (String used : me.redeemed) need(coupon != null || !used.startsWith("INV"), "You have joined through an invitation already");
        double value;
        if (coupon != null) {
            value = Json.num(coupon, "value");
            me.balance += value;
            s.bill(me, "CREDIT", "COUPON", 0, value, 0, 0, "Coupon " + code, code);
            me.redeemed.add(code);
        } else {
            value = applyInvitation(s, me, code);
        }
        return Json.obj("benefitValue", value, "errorMsg", String.format(Locale.US, "%.2f credits were added to your balance.", value));
    }

    // --- Payouts and doctors' figures

    private static boolean hasDefault(Store s, Account me) {
        for (Payout p : s.payouts) if (p.userId == me.id && p.isDefault) return true;
        return false;
    }

    private static JsonObject payout(Payout p) {
        return Json.obj("id", p.id, "isDefault", p.isDefault, "payoutMethod", p.method, "paypalEmail", p.paypalEmail,
                "bankName", p.bankName, "routingNumber", p.routing, "accountType", p.accountType,
                "accountName", p.accountName, "accountNumber", p.accountNumber);
    }

    private static JsonObject addPayout(Store s, Call c) {
        Account me = s.approvedDoctor(c);
        Payout p = new Payout();
        p.method = c.str("payoutMethod");
        if (p.method.equals("PAYPAL")) {
            need(Store.validEmail(c.str("paypalEmail")), "Please enter a valid PayPal e-mail address");
            p.paypalEmail = c.str("paypalEmail");
        } else {
            need(p.method.equals("ACH"), "Unknown payout method");
            need(c.str("accountType").matches("CHECKING|SAVINGS"), "Please choose the account type");
            need(c.str("routingNumber").matches("[0-9]{9}"), "The routing number has 9 digits");
            need(c.str("accountNumber").matches("[0-9]{4,17}"), "The account number is not valid");
            need(!c.str("accountName").isEmpty(), "Please enter the account holder's name");
            p.accountType = c.str("accountType");
            p.routing = c.str("routingNumber");
            p.accountNumber = c.str("accountNumber");
            p.accountName = c.str("accountName");
        }
        p.id = s.next();
        p.userId = me.id;
        p.isDefault = !hasDefault(s, me);
        s.payouts.add(p);
        return new JsonObject();
    }

    private static JsonObject earnings(Store s, Call c) {
        Account me = s.approvedDoctor(c);
        YearMonth month = YearMonth.of((int) Json.toLong(c.param("year")), (int) Math.max(1, Json.toLong(c.param("month"))));
        List<Earning> mine = new ArrayList<>();
        double sum = 0;
        for (Earning e : s.earnings) {
            if (e.doctorId == me.id && YearMonth.from(e.created.atZone(ZoneOffset.UTC)).equals(month)) {
                mine.add(e);
                sum += Store.net(e);
            }
        }
        Collections.reverse(mine);
        List<JsonObject> list = new ArrayList<>();
        for (Earning e : c.page(mine)) {
            list.add(Json.obj("id", e.id, "dateCreated", e.created, "isCanceled", false, "billType", e.billType,
                    "billTypeDisplay", display(e.billType), "billStatus", "PAID", "billStatusDisplay", "Paid",
                    "billDetail", e.detail, "serviceId", e.serviceId, "gross", e.gross,
                    "profitBase", Json.cents(e.gross * e.doctorRate / 100), "doctorRate", e.doctorRate,
                    "profitReward", Json.cents(e.gross * e.rewardRate / 100), "doctorRateDiscount", e.rewardRate,
                    "netAmount", Store.net(e)));
        }
        return Json.obj("list", list, "nextPage", c.nextPage, "sumAmount", Json.cents(sum));
    }

    private static String display(String billType) {
        switch (billType) {
            case "INBOX":
                return "Mail";
            case "CREDIT":
                return "Credits";
            default:
                return "Adjustment";
        }
    }

    /** This month's earnings and reward rate, the ranks by reputation and by today's answers, the top ten. */
    private static JsonObject rank(Store s, Call c) {
        Account me = s.approvedDoctor(c);
        YearMonth month = YearMonth.now(ZoneOffset.UTC);
        double earned = 0;
        for (Earning e : s.earnings) {
            if (e.doctorId == me.id && YearMonth.from(e.created.atZone(ZoneOffset.UTC)).equals(month)) earned += Store.net(e);
        }
        List<Account> doctors = s.approvedDoctors();
        doctors.sort(Comparator.comparingInt(s::reputation).reversed());
        List<Account> today = new ArrayList<>(doctors);
        today.sort(Comparator.comparingInt((Account d) -> answeredSince(s, d, Instant.now().minus(Duration.ofDays(1))).size()).reversed());
        List<JsonObject> top = new ArrayList<>();
        for (Account d : doctors.subList(0, Math.min(10, doctors.size()))) top.add(Json.obj("doctorName", s.fullName(d), "reputation", s.reputation(d)));
        return Json.obj("doctor", Json.obj("earnings", Json.cents(earned), "rewardRate", s.rewardRate(me)),
                "overallRank", doctors.indexOf(me) + 1, "todayRank", today.indexOf(me) + 1, "dateRank", Instant.now(),
                "topRankList", top);
    }

    /** The doctor's mails first answered since the time. */
    private static List<Inbox> answeredSince(Store s, Account d, Instant since) {
        List<Inbox> out = new ArrayList<>();
        for (Inbox ib : s.inboxesOf(d)) {
            Store.Follow first = null;
            for (Store.Follow f : ib.follows) if (f.byDoctor && first == null) first = f;
            if (first != null && first.created.isAfter(since)) out.add(ib);
        }
        return out;
    }

    /** Answers and their average price over the last day, week and month: the doctor's against all doctors' average. */
    private static JsonObject performance(Store s, Call c) {
        Account me = s.approvedDoctor(c);
        List<JsonObject> data = new ArrayList<>();
        for (int days : new int[] {1, 7, 30}) {
            Instant since = Instant.now().minus(Duration.ofDays(days));
            List<Inbox> mine = answeredSince(s, me, since), all = new ArrayList<>();
            List<Account> doctors = s.approvedDoctors();
            for (Account d : doctors) all.addAll(answeredSince(s, d, since));
            data.add(Json.obj("myMailCount", mine.size(), "avgMailCount", Json.cents((double) all.size() / Math.max(1, doctors.size())),
                    "myMailPrice", averagePrice(mine), "avgMailPrice", averagePrice(all)));
        }
        return Json.obj("mailData", data);
    }

    private static double averagePrice(List<Inbox> inboxes) {
        double sum = 0;
        for (Inbox ib : inboxes) sum += ib.group.payAmount / Math.max(1, ib.group.askMore);
        return inboxes.isEmpty() ? 0 : Json.cents(sum / inboxes.size());
    }

    // --- Invitations and promos

    /**
     * POST /invite: ret -2 no name, -3 bad e-mail, -4 bad phone, -5 own e-mail not verified, -12
     * already a member, -13 invited by another member; 1 when the member invited them before (the
     * invitation is sent again).
     */
    private static JsonObject invite(Store s, Call c) {
        Account me = s.who(c);
        boolean phone = "PHONE".equals(c.str("action"));
        String contact = phone ? c.str("phone").replaceAll("[\\s()-]", "") : c.str("email");
        if (me.anonymous || !me.emailVerified) throw new Fail(-5, "Please verify your e-mail address first");
        if (c.str("name").isEmpty()) throw new Fail(-2, "Please enter a name");
        if (!phone && !Store.validEmail(contact)) throw new Fail(-3, "Please enter a valid e-mail address");
        if (phone && !contact.matches("\\+?[0-9]{7,15}")) throw new Fail(-4, "Please enter a valid phone number");
        for (Account a : s.accounts.values()) {
            if (phone ? a.phone.equals(contact) : a.email.equalsIgnoreCase(contact)) throw new Fail(-12, "This person is a member already");
        }
        for (Invite i : s.invites) if (phone ? i.phone.equals(contact) : i.email.equalsIgnoreCase(contact)) {
            if (i.userId != me.id) throw new Fail(-13, "Another member has invited this person");
            i.lastSent = Instant.now();
            i.sent |= !phone;
            return invitationAnswer(s, i, 1);
        }
        Invite i = new Invite();
        i.id = s.next();
        i.userId = me.id;
        i.type = phone ? "PHONE" : "EMAIL";
        i.name = c.str("name");
        if (phone) i.phone = contact;
        else i.email = contact;
        i.code = "INV" + Store.digits(6);
        i.sent = !phone;
        s.invites.add(i);
        return invitationAnswer(s, i, 0);
    }

    private static JsonObject invitationAnswer(Store s, Invite i, int ret) {
        return Json.obj("ret", ret, "invitationId", "" + i.id, "invitationCode", i.code,
                "invitationMsg", Json.str(s.data("invitation"), "message").replace("{code}", i.code));
    }

    /** The open invitation with the code, or null. */
    static Invite invitation(Store s, String code) {
        for (Invite i : s.invites) if (i.code.equalsIgnoreCase(code) && !i.applied) return i;
        return null;
    }

    /** The new member's bonus and the inviter's reward (credits, or an earning for a doctor); answers the bonus. */
    static double applyInvitation(Store s, Account invitee, String code) {
        Invite i = invitation(s, code);
        i.applied = true;
        i.appliedByDoctor = invitee.doctor;
        invitee.redeemed.add(i.code);
        JsonObject rules = s.data("invitation");
        double bonus = invitee.doctor ? 0 : Json.num(rules, "inviteeBonus");
        if (bonus > 0) {
            invitee.balance += bonus;
            s.bill(invitee, "CREDIT", "INVITATION", 0, bonus, 0, 0, "Invitation bonus", i.code);
        }
        Account inviter = s.accounts.get(i.userId);
        double reward = Json.num(rules, "inviterReward");
        if (inviter.doctor) {
            Earning e = new Earning();
            e.id = s.next();
            e.doctorId = inviter.id;
            e.billType = "ADJUSTMENT";
            e.detail = "Invitation reward";
            e.serviceId = i.code;
            e.gross = reward;
            e.doctorRate = 100;
            s.earnings.add(e);
        } else {
            inviter.balance += reward;
            s.bill(inviter, "CREDIT", "INVITATION", 0, reward, 0, 0, "Invitation reward", i.code);
        }
        return bonus;
    }

    private static JsonObject promo(Store s, Account me, String code) {
        need(code.equals(me.doctor ? "PD0002" : "PC0001"), "This promotion does not exist");
        return s.data("promos").getAsJsonObject(code);
    }
}
