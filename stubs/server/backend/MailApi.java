// Backend stand-in for tests and the start (not part of the app): questions and their mails for
// consumers and doctors, the board of open questions and holds, follow-ups with attachments and
// Watson tags, reviews, and the public Q&A search.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.Account;
import backend.Store.Follow;
import backend.Store.Group;
import backend.Store.Inbox;
import backend.Store.Review;

import static backend.Store.need;

final class MailApi {
    private MailApi() {}

    static JsonObject route(Store s, Call c) {
        if (c.is("GET", "inbox/consumer")) return consumerList(s, c);
        if (c.is("GET", "inbox/doctor")) return doctorList(s, c);
        if (c.is("GET", "inbox/consumer/*")) {
            Group g = mine(s, s.consumer(c), c.id(2));
            g.readByConsumer = true;
            return Json.obj("data", mail(s, g, inboxOf(s, g, c.id(2)), false));
        }
        if (c.is("GET", "inbox/doctor/*")) {
            Inbox ib = myInbox(s, s.doctor(c), c.id(2));
            ib.readByDoctor = true;
            return Json.obj("data", mail(s, ib.group, ib, true));
        }
        if (c.is("POST", "inbox/consumer")) return add(s, c);
        if (c.is("PUT", "inbox/consumer/*")) {
            Account me = s.consumer(c);
            Group g = mine(s, me, c.id(2));
            if (c.body.has("amount") || c.body.has("cardno")) return MoneyApi.payMail(s, c, me, g);
            if ("PAY_MAIL".equals(c.str("action"))) {
                need(g.draft && !g.title.isEmpty() && !g.concern.isEmpty(), "The question is not complete");
                g.draft = false;
            }
            return Json.obj("groupId", g.id);
        }
        if (c.is("DELETE", "inbox/consumer/*")) {
            mine(s, s.consumer(c), c.id(2)).deleted = true;
            return new JsonObject();
        }
        if (c.is("PUT", "inbox/doctor/*")) return doctorAction(s, c);
        if (c.is("GET", "inbox/consumerMailGroup/*")) {
            Group g = mine(s, s.consumer(c), c.id(2));
            List<JsonObject> data = new ArrayList<>();
            for (Inbox ib : g.inboxes) if (ib.denied || !s.expired(ib)) data.add(subItem(s, g, ib));
            return Json.obj("data", data);
        }
        if (c.is("GET", "inbox/consumerFilter")) return filter(s, c);
        if (c.is("GET", "inbox/qaDetail/*")) {
            Account me = s.who(c);
            Group g = s.group(c.id(2));
            Inbox ib = s.inboxes.containsKey(c.id(2)) ? s.inboxes.get(c.id(2)) : null;
            for (Inbox each : g.inboxes) if (ib == null && Store.answered(each)) ib = each;
            need(ib != null && (isPublic(s, g) || s.sees(me, g) || ib.doctorId == me.id), "This answer is not public");
            return Json.obj("data", mail(s, g, ib, false));
        }
        if (c.is("PUT", "inbox/followConsumer/*")) {
            Account me = s.consumer(c);
            Group g = mine(s, me, c.id(2));
            Inbox ib = inboxOf(s, g, c.id(2));
            need(ib != null && Store.answered(ib), "There is no answer to follow up yet");
            s.follow(ib, me, c.str("followMessage"), "", Json.list(c.body, "attachfiles"), new ArrayList<>());
            return new JsonObject();
        }
        if (c.is("PUT", "inbox/followDoctor/*")) {
            Account me = s.approvedDoctor(c);
            s.follow(myInbox(s, me, c.id(2)), me, c.str("followMessage"), c.str("doctorQuestion"),
                    Json.list(c.body, "attachfiles"), Json.list(c.body, "watsons"));
            return new JsonObject();
        }
        if (c.is("GET", "inbox/consumerAnonym/*")) {
            Group g = mine(s, s.consumer(c), c.id(2));
            return Json.obj("data", Json.obj("inboxId", g.id, "email", g.email));
        }
        if (c.is("PUT", "inbox/consumerAnonym/*")) {
            Group g = mine(s, s.consumer(c), c.id(2));
            need(g.email.equalsIgnoreCase(c.str("currentEmail")), "The current e-mail address is wrong");
            need(Store.validEmail(c.str("email1")), "Please enter a valid e-mail address");
            need(c.str("email1").equalsIgnoreCase(c.str("email2")), "The e-mail addresses do not match");
            g.email = c.str("email1");
            return new JsonObject();
        }
        if (c.is("PUT", "inbox/access/*")) {
            Account me = s.consumer(c);
            Group found = null;
            for (Group g : s.groups.values()) if (!g.deleted && g.accessCode.equals(c.seg(2))) found = g;
            need(found != null, "This link is not valid");
            me.access.add(found.id);
            return new JsonObject();
        }
        if (c.is("PUT", "inbox/infographic/*")) {
            s.who(c);
            s.infographicViews.merge(c.id(2), 1, Integer::sum);
            return new JsonObject();
        }
        if (c.is("POST", "review")) return review(s, c);
        if (c.is("PUT", "review/*")) {
            Account me = s.approvedDoctor(c);
            Review r = s.reviews.get(c.id(c.path.length - 1));
            need(r != null && r.doctorId == me.id, "This review does not exist");
            need(!c.str("comment").isEmpty(), "Please write a comment");
            r.comment = c.str("comment");
            r.commented = java.time.Instant.now();
            return new JsonObject();
        }
        if (c.is("GET", "review")) return reviews(s, c);
        if (c.is("POST", "search/session") || c.is("POST", "search/doctorSession")) return sessions(s, c);
        if (c.is("GET", "search/trending")) {
            s.who(c);
            List<Map.Entry<String, Integer>> all = new ArrayList<>(s.keywords.entrySet());
            all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<String> trending = new ArrayList<>();
            for (Map.Entry<String, Integer> e : all.subList(0, Math.min(10, all.size()))) trending.add(e.getKey());
            return Json.obj("trending", trending);
        }
        if (c.is("PUT", "search/click/*")) {
            s.who(c);
            s.group(c.id(2)).clicks++;
            return new JsonObject();
        }
        return board(s, c);
    }

    // --- Lookups

    private static Group mine(Store s, Account me, long id) {
        Group g = s.group(id);
        need(s.sees(me, g) && !g.deleted, "This question does not exist");
        return g;
    }

    private static Inbox myInbox(Store s, Account doctor, long id) {
        Inbox ib = s.inboxes.get(id);
        need(ib != null && ib.doctorId == doctor.id, "This mail does not exist");
        return ib;
    }

    /** The inbox an id names, or a question's only inbox; null when the question has several. */
    private static Inbox inboxOf(Store s, Group g, long id) {
        Inbox ib = s.inboxes.get(id);
        if (ib != null && ib.group == g) return ib;
        List<Inbox> active = s.active(g);
        return active.size() == 1 ? active.get(0) : null;
    }

    static boolean isPublic(Store s, Group g) {
        return !g.draft && !g.deleted && g.isPrivate == 0 && g.paid && s.answeredCount(g) > 0;
    }

    // --- Views

    /** A question, or one doctor's mail on it, as MailResponse reads it. */
    static JsonObject mail(Store s, Group g, Inbox ib, boolean doctorView) {
        Account owner = s.accounts.get(g.userId);
        Account doctor = ib != null ? s.accounts.get(ib.doctorId) : s.accounts.get(g.doctorId);
        int follows = 0;
        boolean answered = false, reviewed = false, declined = !g.inboxes.isEmpty();
        String denyReason = "";
        for (Inbox each : g.inboxes) if (ib == null || each == ib) {
            follows += Store.doctorFollows(each);
            answered |= Store.answered(each);
            reviewed |= each.review != null;
            // A question whose every mail was declined shows as declined, with the last reason.
            declined &= each.denied;
            if (each.denied) denyReason = each.denyReason;
            if (doctor == null && (Store.answered(each) || each.denied)) doctor = s.accounts.get(each.doctorId);
        }
        List<JsonObject> followList = new ArrayList<>();
        if (g.question != null) followList.add(follow(s, g, ib, g.question));
        if (ib != null) for (Follow f : ib.follows) followList.add(follow(s, g, ib, f));
        boolean holding = ib != null && s.holding(ib);
        JsonObject out = Json.obj("groupId", g.id, "inboxId", ib == null ? null : ib.id, "userId", g.userId,
                "doctorId", doctor == null ? 0 : doctor.id, "doctorFullNameWithPrefix", doctor == null ? "" : s.fullName(doctor),
                "doctorProfilePicture", doctor == null ? "" : Json.str(doctor.profile, "profilePicture"),
                "doctorType", g.doctorType, "title", g.title, "concern", g.concern, "age", g.age, "sex", g.sex,
                "nickname", owner == null ? "" : Store.nickname(owner), "askMore", g.askMore,
                "cntInboxSession", ib == null ? s.active(g).size() : 1, "cntFollowByDoctor", follows, "isPaid", g.paid,
                "payAmount", g.payAmount, "isBad", g.bad, "isReadByConsumer", g.readByConsumer,
                "isReadByDoctor", ib == null || ib.readByDoctor, "isAnswered", answered, "isDeny", declined,
                "denyReason", denyReason, "isExpired", ib != null ? s.expired(ib) : s.groupExpired(g),
                "isDeletedByConsumer", g.deleted, "isDeletedByDoctor", ib != null && ib.hidden, "isRefunded", false,
                "isValidEmail", s.emailOk(g), "isClosed", s.closed(g), "isDirectMail", g.doctorId > 0,
                "isReview", reviewed,
                "statusCode", doctorView ? s.doctorStatus(ib) : s.consumerStatus(g, ib == null ? g.inboxes : Collections.singletonList(ib)),
                "statusDate", ib != null ? s.lastActivity(ib) : s.lastActivity(g), "dateCreated", g.created,
                "dateWillBeExpired", answered ? null : holding ? s.holdEnd(ib) : s.expiry(g), "dateWillBeClosed", g.paid ? s.closing(g) : s.expiry(g),
                "isHolding", holding, "dateHoldableRemainTime", holding ? s.holdEnd(ib) : null,
                "permLink", s.base + "/pages/qa?id=" + g.id, "shortCutKey", "Q" + g.id,
                "doctorCategory", categories(s, g), "doctorProfiles", profiles(s, g, ib), "followList", followList);
        Review r = ib == null ? null : ib.review;
        if (r != null) {
            out.add("reviewId", Json.of(r.id));
            out.add("reviewRating", Json.of(r.rating));
            out.add("reviewMessage", Json.of(r.text));
            out.add("dateReviewCreated", Json.of(r.created));
            out.add("isDoctorComment", Json.of(r.commented != null));
            out.add("commentMessage", Json.of(r.comment));
            out.add("dateCommentCreated", Json.of(r.commented));
        }
        return out;
    }

    private static JsonObject subItem(Store s, Group g, Inbox ib) {
        JsonObject item = mail(s, g, ib, false);
        Follow last = null;
        for (Follow f : ib.follows) if (f.byDoctor) last = f;
        item.add("followLastOneByDoctor", last == null ? null : follow(s, g, ib, last));
        return item;
    }

    static JsonObject categories(Store s, Group g) {
        JsonObject out = new JsonObject();
        for (String code : g.categories) out.addProperty(code, s.topicName(g.doctorType, code));
        return out;
    }

    private static List<JsonObject> profiles(Store s, Group g, Inbox only) {
        List<JsonObject> out = new ArrayList<>();
        for (Inbox ib : only != null ? Collections.singletonList(only) : s.active(g)) out.add(profile(s, ib));
        return out;
    }

    private static JsonObject profile(Store s, Inbox ib) {
        Account d = s.accounts.get(ib.doctorId);
        String first = "";
        for (Follow f : ib.follows) if (f.byDoctor && first.isEmpty()) first = f.message;
        return Json.obj("doctorId", d.id, "inboxId", ib.id, "fullNameWithPrefix", s.fullName(d),
                "shortNameWithPrefix", s.shortName(d), "profilePicture", Json.str(d.profile, "profilePicture"), "firstMessage", first);
    }

    static JsonObject follow(Store s, Group g, Inbox ib, Follow f) {
        List<JsonObject> files = new ArrayList<>();
        for (String url : f.files) files.add(Json.obj("fileType", fileType(s, url), "fileName", url));
        List<JsonObject> watsons = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (JsonElement tag : s.data.getAsJsonArray("watson")) {
            boolean used = false;
            for (String kind : new String[] {"infographics", "vm"}) {
                for (JsonElement item : tag.getAsJsonObject().getAsJsonArray(kind)) used |= f.watsons.contains(item.getAsJsonObject().get("id").getAsInt());
            }
            if (used) {
                watsons.add(s.tagged(tag.getAsJsonObject(), f.watsons, true));
                tags.add(Json.str(tag.getAsJsonObject(), "tag"));
            }
        }
        // The question carries the tags Watson finds in it: the answering doctor's Watson menu.
        if (f == g.question) for (JsonElement tag : s.watson(g.title + " " + g.concern, new ArrayList<>())) tags.add(Json.str(tag.getAsJsonObject(), "tag"));
        return Json.obj("id", f.id, "followId", f.id, "inboxId", ib == null ? 0 : ib.id, "userId", g.userId,
                "doctorId", ib == null ? g.doctorId : ib.doctorId, "makerId", f.makerId, "isMadeByDoctor", f.byDoctor,
                "followMessage", f.message, "doctorQuestion", f.question, "dateCreated", f.created,
                "attachfiles", files, "watsonKeywordsArray", tags, "watsons", watsons);
    }

    /** image, video or audio: as uploaded here, else guessed from the file name. */
    private static String fileType(Store s, String url) {
        Store.Upload upload = url.startsWith(s.base + "/files/") ? s.files.get(url.substring(s.base.length() + 7)) : null;
        if (upload != null) return upload.type;
        String lower = url.toLowerCase();
        return lower.contains("audio") || lower.endsWith(".m4a") || lower.endsWith(".mp3") ? "audio"
                : lower.endsWith(".mp4") || lower.endsWith(".3gp") ? "video" : "image";
    }

    // --- Mailboxes

    /** A consumer's questions, latest first; with inboxId, the mails of that question instead. */
    private static JsonObject consumerList(Store s, Call c) {
        Account me = s.consumer(c);
        List<JsonObject> list = new ArrayList<>();
        if (!c.param("inboxId").isEmpty()) {
            Group g = mine(s, me, Json.toLong(c.param("inboxId")));
            for (Inbox ib : c.page(s.active(g))) list.add(mail(s, g, ib, false));
        } else {
            List<Group> mine = new ArrayList<>();
            for (Group g : s.groups.values()) if (s.sees(me, g) && !g.deleted) mine.add(g);
            mine.sort(Comparator.comparing((Group g) -> s.lastActivity(g)).reversed());
            for (Group g : c.page(mine)) list.add(mail(s, g, null, false));
        }
        return Json.obj("list", list, "nextPage", c.nextPage);
    }

    /**
     * A doctor's mails, one row per consumer (the latest mail, counting the others); with inboxId,
     * all the doctor's mails with that mail's consumer.
     */
    private static JsonObject doctorList(Store s, Call c) {
        Account me = s.doctor(c);
        List<Inbox> mine = new ArrayList<>();
        for (Inbox ib : s.inboxesOf(me)) if (!ib.hidden && !(s.expired(ib) && !ib.direct)) mine.add(ib);
        mine.sort(Comparator.comparing((Inbox ib) -> s.lastActivity(ib)).reversed());
        Map<Long, List<Inbox>> byConsumer = new LinkedHashMap<>();
        for (Inbox ib : mine) byConsumer.computeIfAbsent(ib.group.userId, k -> new ArrayList<>()).add(ib);
        List<JsonObject> list = new ArrayList<>();
        if (!c.param("inboxId").isEmpty()) {
            Inbox target = myInbox(s, me, Json.toLong(c.param("inboxId")));
            for (Inbox ib : c.page(byConsumer.getOrDefault(target.group.userId, new ArrayList<>()))) list.add(mail(s, ib.group, ib, true));
        } else {
            for (List<Inbox> sessions : c.page(new ArrayList<>(byConsumer.values()))) {
                JsonObject item = mail(s, sessions.get(0).group, sessions.get(0), true);
                item.addProperty("cntInboxSession", sessions.size());
                list.add(item);
            }
        }
        return Json.obj("list", list, "nextPage", c.nextPage);
    }

    /** POST /inbox/consumer: a question to the board or to one doctor; with no fields, a draft. */
    private static JsonObject add(Store s, Call c) {
        Account me = s.consumer(c);
        Group g = new Group();
        g.id = s.next();
        g.userId = me.id;
        g.email = c.str("email").isEmpty() ? me.email : c.str("email");
        g.accessCode = Store.token(6);
        if (c.str("title").isEmpty() && c.str("concern").isEmpty() && c.str("doctorType").isEmpty()) {
            g.draft = true;
            s.groups.put(g.id, g);
            return Json.obj("groupId", g.id);
        }
        g.doctorType = c.str("doctorType");
        need(g.doctorType.matches("MD|CAM|DEN"), "Please choose the kind of expert");
        g.title = c.str("title");
        g.concern = c.str("concern");
        need(!g.title.isEmpty() && !g.concern.isEmpty(), "Please write your question");
        g.sex = c.str("sex").matches("F|M") ? c.str("sex") : "UN";
        g.age = c.str("age");
        for (String code : Json.list(c.body, "doctorCategory")) {
            if (!s.topicName(g.doctorType, code).isEmpty()) g.categories.add(code);
        }
        g.isPrivate = Json.toLong(c.str("isPrivate")) == 1 ? 1 : 0;
        g.doctorId = Json.toLong(c.str("doctorId"));
        Account doctor = s.accounts.get(g.doctorId);
        if (g.doctorId > 0) {
            need(doctor != null && doctor.doctor && doctor.approval == 1 && doctor.type.equals(g.doctorType), "This doctor does not exist");
            need(doctor.mailOnline, "This doctor does not take mail now");
            g.payAmount = doctor.priceMail;
        } else {
            g.askMore = (int) Math.max(1, Math.min(3, Json.toLong(c.str("askMore"))));
            g.payAmount = Json.num(s.data("prices"), "expert" + g.askMore + "Price");
        }
        String text = (g.title + " " + g.concern).toLowerCase();
        for (String word : Json.list(s.data("rules"), "badWords")) g.bad |= text.contains(word);
        Follow question = new Follow();
        question.id = s.next();
        question.makerId = me.id;
        question.message = g.concern;
        question.files = Json.list(c.body, "attachfiles");
        question.created = g.created;
        g.question = question;
        s.groups.put(g.id, g);
        if (g.doctorId > 0) {
            Inbox ib = new Inbox();
            ib.id = s.next();
            ib.group = g;
            ib.doctorId = g.doctorId;
            ib.direct = true;
            g.inboxes.add(ib);
            s.inboxes.put(ib.id, ib);
        }
        return Json.obj("groupId", g.id);
    }

    private static JsonObject doctorAction(Store s, Call c) {
        Account me = s.doctor(c);
        Inbox ib = myInbox(s, me, c.id(2));
        switch (c.str("action")) {
            case "HIDE_BY_DOCTOR":
            case "DELETE_BY_DOCTOR":
                ib.hidden = true;
                break;
            case "DENY_BY_DOCTOR":
                need(!Store.answered(ib) && !s.expired(ib) && !ib.denied, "This mail can no longer be declined");
                need(!c.str("denyReason").isEmpty(), "Please give a reason");
                ib.denied = true;
                ib.denyReason = c.str("denyReason");
                ib.group.readByConsumer = false;
                break;
            case "ANSWER_BY_DOCTOR":
                need(me.approval == 1, "Your account is not approved yet");
                s.follow(ib, me, c.str("answerMessage"), "", Json.list(c.body, "attachfiles"), Json.list(c.body, "watsons"));
                break;
            default:
                throw new Store.Fail(-1, "Unknown action");
        }
        return new JsonObject();
    }

    private static JsonObject filter(Store s, Call c) {
        Account me = s.consumer(c);
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (Group g : s.groups.values()) if (s.sees(me, g) && !g.deleted) {
            for (Inbox ib : s.active(g)) counts.merge(ib.doctorId, 1, Integer::sum);
        }
        List<JsonObject> data = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            Account d = s.accounts.get(e.getKey());
            JsonObject specialty = new JsonObject();
            JsonObject main = s.specialty(d.type, Json.str(d.profile, "specialty"));
            if (main != null) specialty.addProperty(Json.str(main, "code"), Json.str(main, "consumerDisplay"));
            data.add(Json.obj("doctorId", d.id, "doctorFullNameWithPrefix", s.fullName(d), "doctorShortNameWithPrefix", s.shortName(d),
                    "doctorProfilePicture", Json.str(d.profile, "profilePicture"), "cntInboxSession", e.getValue(),
                    "doctorType", d.type, "doctorSpecialty", specialty));
        }
        return Json.obj("data", data);
    }

    // --- Reviews

    /** POST /review: a consumer rates (0-10) a doctor's paid answer once; inboxId may name the question. */
    private static JsonObject review(Store s, Call c) {
        Account me = s.consumer(c);
        long id = Json.toLong(c.str("inboxId"));
        Group g = mine(s, me, id);
        Inbox ib = s.inboxes.containsKey(id) ? s.inboxes.get(id) : null;
        for (Inbox each : g.inboxes) if (ib == null && each.doctorId == Json.toLong(c.str("doctorId"))) ib = each;
        need(ib != null && Store.answered(ib), "There is no answer to review");
        need(g.paid, "Please pay for the answer first");
        need(ib.review == null, "You have reviewed this answer already");
        int rating = (int) Math.round(Json.num(c.body, "rating"));
        need(rating >= 1 && rating <= 10, "Please rate the answer");
        Review r = new Review();
        r.id = s.next();
        r.inbox = ib;
        r.doctorId = ib.doctorId;
        r.userId = me.id;
        r.rating = rating;
        r.text = c.str("review");
        ib.review = r;
        s.reviews.put(r.id, r);
        return new JsonObject();
    }

    private static JsonObject reviews(Store s, Call c) {
        s.who(c);
        List<Review> all = new ArrayList<>();
        for (Review r : s.reviews.values()) if (r.doctorId == Json.toLong(c.param("doctorId"))) all.add(r);
        Collections.reverse(all);
        List<JsonObject> list = new ArrayList<>();
        for (Review r : c.page(all)) {
            Account d = s.accounts.get(r.doctorId);
            Group g = r.inbox.group;
            list.add(Json.obj("id", r.id, "rating", r.rating, "dateCreated", r.created, "review", r.text, "comment", r.comment,
                    "dateComment", r.commented, "doctorId", d.id, "profilePicture", Json.str(d.profile, "profilePicture"),
                    "doctorFullNameWithPrefix", s.fullName(d), "doctorType", d.type, "age", g.age,
                    "nickname", Store.nickname(s.accounts.get(r.userId)), "sex", g.sex));
        }
        return Json.obj("list", list, "nextPage", c.nextPage);
    }

    // --- Public Q&A

    /** The public answered questions: by keyword, languages and topics, latest, trending or must-read. */
    private static JsonObject sessions(Store s, Call c) {
        s.who(c);
        long doctorId = Json.toLong(c.str("doctorId"));
        String keyword = c.str("keyword").toLowerCase();
        if (!keyword.isEmpty()) s.keywords.merge(keyword, 1, Integer::sum);
        List<String> languages = Json.list(c.body, "languages"), topics = Json.list(c.body, "healthTopics");
        String sort = c.str("sort");
        List<Group> found = new ArrayList<>();
        for (Group g : s.groups.values()) {
            if (!isPublic(s, g)) continue;
            boolean byDoctor = doctorId == 0, speaks = languages.isEmpty(), about = topics.isEmpty();
            String text = g.title + " " + g.concern;
            for (Inbox ib : g.inboxes) if (Store.answered(ib)) {
                byDoctor |= ib.doctorId == doctorId;
                for (String language : Json.list(s.accounts.get(ib.doctorId).profile, "languages")) speaks |= languages.contains(language);
                for (Follow f : ib.follows) text += " " + f.message;
            }
            for (String topic : g.categories) about |= topics.contains(topic);
            if (byDoctor && speaks && about && text.toLowerCase().contains(keyword)
                    && (!sort.equals("must_read") || rating(g) >= 8)) found.add(g);
        }
        Comparator<Group> latest = Comparator.comparing((Group g) -> s.lastActivity(g));
        found.sort((sort.equals("trending") ? Comparator.comparingInt((Group g) -> g.clicks).thenComparing(latest)
                : sort.equals("must_read") ? Comparator.comparingDouble(MailApi::rating).thenComparing(latest) : latest).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (Group g : c.page(found)) {
            List<JsonObject> profiles = new ArrayList<>();
            Account first = null;
            for (Inbox ib : g.inboxes) if (Store.answered(ib) && (doctorId == 0 || ib.doctorId == doctorId)) {
                profiles.add(profile(s, ib));
                if (first == null) first = s.accounts.get(ib.doctorId);
            }
            list.add(Json.obj("groupId", g.id, "inboxId", null, "userId", g.userId, "doctorId", first.id,
                    "doctorFullNameWithPrefix", s.fullName(first), "title", g.title, "concern", g.concern, "age", g.age,
                    "sex", g.sex, "nickname", Store.nickname(s.accounts.get(g.userId)), "dateCreated", g.created,
                    "dateLastUpdated", s.lastActivity(g), "doctorProfiles", profiles));
        }
        return Json.obj("list", list, "nextPage", c.nextPage);
    }

    private static double rating(Group g) {
        int sum = 0, count = 0;
        for (Inbox ib : g.inboxes) if (ib.review != null) {
            sum += ib.review.rating;
            count++;
        }
        return count == 0 ? 0 : (double) sum / count;
    }

    // --- The doctors' board (BoardRequest)

    private static JsonObject board(Store s, Call c) {
        if (c.is("GET", "board")) {
            Account me = s.approvedDoctor(c);
            List<String> wanted = Json.list(Json.obj("c", c.param("categories")), "c");
            List<Group> open = new ArrayList<>();
            for (Group g : onBoard(s, me)) {
                boolean match = wanted.isEmpty();
                for (String code : g.categories) match |= wanted.contains(code);
                if (match) open.add(g);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Group g : c.page(open)) {
                list.add(Json.obj("id", g.id, "groupId", g.id, "isPrivate", g.isPrivate, "askMore", g.askMore, "amount", share(g),
                        "availableMailCount", s.available(g), "doctorType", g.doctorType, "title", g.title, "concern", g.concern,
                        "dateCreated", g.created, "doctorCategory", categories(s, g)));
            }
            return Json.obj("total", open.size(), "list", list, "nextPage", c.nextPage);
        }
        if (c.is("GET", "board/filter")) {
            Account me = s.approvedDoctor(c);
            List<Group> open = onBoard(s, me);
            List<JsonObject> data = new ArrayList<>();
            for (Map.Entry<String, JsonElement> topic : s.data(Store.topics(me.type, "Consumer")).entrySet()) {
                int count = 0;
                for (Group g : open) if (g.categories.contains(topic.getKey())) count++;
                data.add(Json.obj("code", topic.getKey(), "name", topic.getValue().getAsString(), "cnt", count));
            }
            return Json.obj("data", data);
        }
        if (c.is("GET", "board/watson/*")) {
            Inbox ib = myInbox(s, s.approvedDoctor(c), c.id(2));
            List<Integer> attached = new ArrayList<>();
            String text = ib.group.title + " " + ib.group.concern;
            for (Follow f : ib.follows) {
                attached.addAll(f.watsons);
                text += " " + f.message;
            }
            return Json.obj("data", s.watson(text, attached));
        }
        if (c.is("GET", "board/*")) {
            Account me = s.approvedDoctor(c);
            Group g = s.group(c.id(1));
            Inbox mine = held(s, me, g);
            need(mine != null || onBoard(s, me).contains(g), "This question is no longer open");
            List<JsonObject> followList = new ArrayList<>();
            followList.add(follow(s, g, mine, g.question));
            return Json.obj("data", Json.obj("id", g.id, "groupId", g.id, "nickname", Store.nickname(s.accounts.get(g.userId)),
                    "isPrivate", g.isPrivate, "askMore", g.askMore, "amount", share(g), "availableMailCount", s.available(g),
                    "doctorType", g.doctorType, "title", g.title, "age", g.age, "sex", g.sex, "dateCreated", g.created,
                    "doctorCategory", categories(s, g), "followList", followList));
        }
        if (c.is("PUT", "board/*") && "HOLD".equals(c.str("action"))) {
            Account me = s.approvedDoctor(c);
            Group g = s.group(c.id(1));
            Inbox ib = held(s, me, g);
            if (ib == null) {
                need(onBoard(s, me).contains(g), "This question is no longer open");
                ib = new Inbox();
                ib.id = s.next();
                ib.group = g;
                ib.doctorId = me.id;
                g.inboxes.add(ib);
                s.inboxes.put(ib.id, ib);
            }
            return Json.obj("inboxId", ib.id);
        }
        return null;
    }

    /** The open questions of the doctor's type that the doctor has not taken, newest first. */
    private static List<Group> onBoard(Store s, Account me) {
        List<Group> out = new ArrayList<>();
        for (Group g : s.groups.values()) {
            if (s.open(g) && g.doctorType.equals(me.type) && held(s, me, g) == null) out.add(g);
        }
        Collections.reverse(out);
        return out;
    }

    /** The doctor's live mail on a question: held, answered or declined, not lapsed. */
    private static Inbox held(Store s, Account me, Group g) {
        for (Inbox ib : g.inboxes) if (ib.doctorId == me.id && !s.expired(ib)) return ib;
        return null;
    }

    /** What one doctor's answer to the question is worth: its price over the doctors it asks for. */
    private static double share(Group g) {
        return Json.cents(g.payAmount / Math.max(1, g.askMore));
    }
}
