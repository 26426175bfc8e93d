// Backend stand-in for tests and the start (not part of the app): the app's server cannot be had,
// so this small server on the JDK's HTTP server answers every /api/v5 path the app calls, whatever
// host name the app used, from what it stores in memory. Lists an operator fills come from
// backend/data.json. Card charges are declined unless a test calls setCardsPaid(true); a doctor's
// approval and the codes that would go out by mail or SMS are the operator calls below.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Backend {

    private static Store store;
    private static String started;

    private Backend() {}

    /** Starts the stand-in once per JVM on a free local port and points the app at it. */
    public static synchronized String start() {
        if (started == null) {
            try {
                HttpServer server = create(0);
                // The server's threads take the daemon flag of the thread that starts it, so an
                // in-process server never keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
            started = store.base;
        }
        System.setProperty("melmevo.api", started);
        return started;
    }

    public static void main(String[] args) throws IOException {
        create(Integer.parseInt(args[0])).start();
        System.out.println("Backend stand-in on " + store.base + "/api/v5");
    }

    private static HttpServer create(int port) throws IOException {
        // Answers leave at once: without it each one waits on the loopback's delayed acknowledgement.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String data;
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{BASE}", base);
        }
        store = new Store(base, JsonParser.parseString(data).getAsJsonObject());
        server.createContext("/", Backend::exchange);
        return server;
    }

    // --- Operator calls, for tests and tries only

    /** Approves a doctor's verification: the doctor type follows the license type. */
    public static synchronized void approveDoctor(String emailOrId) {
        Store.Account a = doctorAccount(emailOrId);
        a.approval = 1;
        a.rejectMsg = "";
        a.approved = java.time.Instant.now();
        a.type = Json.str(store.data("licenseDoctorType"), Json.str(a.activation, "licenseType"));
        if (a.type.isEmpty()) a.type = "MD";
        if (Json.str(a.profile, "specialty").isEmpty()) {
            // The first specialty of the type until the doctor's profile says otherwise.
            JsonObject first = store.data("specialties").getAsJsonArray(a.type.toLowerCase()).get(0).getAsJsonObject();
            a.profile.addProperty("specialty", Json.str(first, "code"));
        }
        if (a.priceMail == 0) a.priceMail = store.rule("defaultMailPrice");
    }

    /** Moves an approved doctor's approval back by the days given, as if approved then. */
    public static synchronized void approvedDaysAgo(String emailOrId, int days) {
        Store.Account a = doctorAccount(emailOrId);
        a.approved = a.approved.minus(java.time.Duration.ofDays(days));
    }

    public static synchronized void denyDoctor(String emailOrId, String reason) {
        Store.Account a = doctorAccount(emailOrId);
        a.approval = -1;
        a.rejectMsg = reason;
    }

    /** The reset key that the forgot-password mail would carry, or null. */
    public static synchronized String resetKey(String email) {
        Store.Account a = store.byEmail(email);
        return a == null || a.resetKey.isEmpty() ? null : a.resetKey;
    }

    /** The code that the verification SMS to the phone would carry, or null. */
    public static synchronized String smsCode(String phone) {
        Store.Sms sms = store.sms.get(phone);
        return sms == null ? null : sms.code;
    }

    /** Confirms an account's e-mail address, as its verification mail's link would. */
    public static synchronized void verifyEmail(String email) {
        known(email).emailVerified = true;
    }

    /** The billing service's answer to card charges: declined unless set paid. */
    public static synchronized void setCardsPaid(boolean paid) {
        store.cardsPaid = paid;
    }

    /** The clock going on for a question (by its id or a mail's): its times move back by the minutes given. */
    public static synchronized void age(long id, long minutes) {
        Store.Group g = store.group(id);
        java.time.Duration by = java.time.Duration.ofMinutes(minutes);
        g.created = g.created.minus(by);
        if (g.paidAt != null) g.paidAt = g.paidAt.minus(by);
        for (Store.Inbox ib : g.inboxes) {
            ib.created = ib.created.minus(by);
            for (Store.Follow f : ib.follows) f.created = f.created.minus(by);
        }
    }

    /** Switches the maintenance that the status check answers. */
    public static synchronized void setMaintenance(boolean on) {
        store.data("status").addProperty("maintenance", on ? 1 : 0);
    }

    public static synchronized void block(String email) {
        known(email).blocked = true;
    }

    /** What is stored for an account: id, e-mail, role, balance, approval, phone, the device signed in and profile. */
    public static synchronized JsonObject account(String emailOrId) {
        Store.Account a = store.account(emailOrId);
        if (a == null) return null;
        JsonObject profile = a.profile.deepCopy();
        return Json.obj("id", a.id, "email", a.email, "doctor", a.doctor, "balance", a.balance,
                "approval", a.approval, "rejectMsg", a.rejectMsg, "type", a.type, "phone", a.phone,
                "emailVerified", a.emailVerified, "mailOnline", a.mailOnline, "priceMail", a.priceMail, "device", a.session == null ? null : a.session.device,
                "activation", a.activation.deepCopy(), "profile", profile);
    }

    /** What is stored for a question (by its id or one of its inboxes' ids), with its mails. */
    public static synchronized JsonObject mail(long id) {
        Store.Group g = store.group(id);
        List<JsonObject> inboxes = new ArrayList<>();
        for (Store.Inbox ib : g.inboxes) {
            List<JsonObject> follows = new ArrayList<>();
            for (Store.Follow f : ib.follows) follows.add(Json.obj("id", f.id, "byDoctor", f.byDoctor,
                    "message", f.message, "question", f.question, "files", f.files, "watsons", f.watsons));
            inboxes.add(Json.obj("id", ib.id, "doctorId", ib.doctorId, "status", store.doctorStatus(ib),
                    "denied", ib.denied, "review", ib.review == null ? null : ib.review.rating, "follows", follows));
        }
        return Json.obj("id", g.id, "userId", g.userId, "title", g.title, "concern", g.concern,
                "status", store.consumerStatus(g, g.inboxes), "paid", g.paid, "payAmount", g.payAmount,
                "accessCode", g.accessCode, "clicks", g.clicks, "files", g.question == null ? null : g.question.files,
                "inboxes", inboxes);
    }

    /** How often an infographic or video of the Watson items was viewed. */
    public static synchronized int infographicViews(long id) {
        return store.infographicViews.getOrDefault(id, 0);
    }

    /** The bucket an uploaded file (by the URL the upload answered) was kept in, or null. */
    public static synchronized String uploadBucket(String url) {
        Store.Upload upload = url.startsWith(store.base + "/files/") ? store.files.get(url.substring(store.base.length() + 7)) : null;
        return upload == null ? null : upload.bucket;
    }

    private static Store.Account known(String emailOrId) {
        Store.Account a = store.account(emailOrId);
        if (a == null) throw new IllegalArgumentException("No account " + emailOrId);
        return a;
    }

    private static Store.Account doctorAccount(String emailOrId) {
        Store.Account a = known(emailOrId);
        if (!a.doctor) throw new IllegalArgumentException("Not a doctor: " + emailOrId);
        return a;
    }

    // --- HTTP

    private static void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                file(exchange, path.substring(7));
            } else if (path.startsWith("/pages/")) {
                page(exchange, path.substring(7));
            } else if (path.startsWith("/api/v5/")) {
                api(exchange, path.substring(8), request);
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", envelope(-1, "Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private static void api(HttpExchange exchange, String path, byte[] request) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/form-data");
        JsonObject body = null;
        String text = new String(request, StandardCharsets.UTF_8).trim();
        if (!multipart && text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
        Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body,
                exchange.getRequestHeaders());
        JsonObject answer;
        synchronized (Backend.class) {
            try {
                answer = multipart && call.is("POST", "upload") ? upload(call, type, request) : route(call);
                if (answer == null) {
                    call.status = 404;
                    answer = Json.obj("ret", -1, "errorMsg", "No such call: " + call.method + " /api/v5/" + path);
                } else if (!answer.has("ret")) {
                    JsonObject ok = Json.obj("ret", 0);
                    for (String key : answer.keySet()) ok.add(key, answer.get(key));
                    answer = ok;
                }
            } catch (Store.Fail fail) {
                call.status = fail.status;
                answer = Json.obj("ret", fail.ret, "errorMsg", fail.getMessage());
                if (fail.multilogin) answer.addProperty("multilogin", 1);
            }
        }
        send(exchange, call.status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject route(Call call) {
        JsonObject answer = AccountApi.route(store, call);
        if (answer == null) answer = DoctorApi.route(store, call);
        if (answer == null) answer = MailApi.route(store, call);
        if (answer == null) answer = MoneyApi.route(store, call);
        return answer;
    }

    private static byte[] envelope(int ret, String message) {
        return Json.obj("ret", ret, "errorMsg", message).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * POST /upload: a multipart form with uploadBucket, uploadType and a file part named after the
     * type. The file is kept and served back under /files/.
     */
    private static JsonObject upload(Call call, String contentType, byte[] request) {
        store.who(call);
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String raw = new String(request, StandardCharsets.ISO_8859_1);
        String bucket = "", uploadType = "", fileName = null, mime = "application/octet-stream";
        byte[] bytes = null;
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = head.replaceAll("(?s).*?[ ;]name=\"([^\"]*)\".*", "$1");
            if (name.equals("uploadBucket")) bucket = content.trim();
            else if (name.equals("uploadType")) uploadType = content.trim();
            else if (head.contains("filename=")) {
                fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                if (head.toLowerCase().contains("content-type:")) mime = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim();
                bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        Store.need(bytes != null && bytes.length > 0, "No file was sent");
        Store.need(uploadType.matches("image|video|audio"), "Unknown upload type");
        Store.need(bucket.matches("chat|mail|cover|profile|secure|pet|fbshare"), "Unknown upload bucket");
        Store.Upload upload = new Store.Upload();
        upload.type = uploadType;
        upload.bucket = bucket;
        upload.mime = mime;
        upload.bytes = bytes;
        String name = store.next() + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(name, upload);
        return Json.obj("ret", 0, "data", store.base + "/files/" + name);
    }

    private static void file(HttpExchange exchange, String name) throws IOException {
        Store.Upload upload;
        synchronized (Backend.class) {
            upload = store.files.get(name);
        }
        if (upload == null) send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, upload.mime, upload.bytes);
    }

    /** The static pages (policies, help, maintenance), one short HTML page each from data.json. */
    private static void page(HttpExchange exchange, String name) throws IOException {
        JsonElement text = store.data("pages").get(name);
        if (text == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>"
                + text.getAsString() + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
