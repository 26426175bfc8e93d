package co.melmevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.model.User;
import co.melmevo.util.Preferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for tests and the start: the backend stand-in, the launcher created as a tap on
 * the app's icon does, the screens the app starts, and the main looper run until an answer is in.
 */
public final class Phone {

    private static final long STEP = 20;

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private Phone() {}

    /**
     * Starts the backend stand-in (once) and points the app at it. Each test is a fresh start of
     * the app's process, so the process-wide singletons of an earlier test (the event bus, the
     * request queue, the local broadcasts, the views' click debounce, the activities made) are
     * dropped.
     */
    public static String backend() {
        controllers.clear();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field queue = co.melmevo.sync.Volley.class.getDeclaredField("instance");
            queue.setAccessible(true);
            queue.set(null, null);
            Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Backend.start();
    }

    /**
     * Makes an account on the backend stand-in through its API, as the sign-up screens would: a
     * doctor's phone is verified with the code its SMS would carry. Returns the account's id.
     */
    public static long account(String email, String password, boolean doctor) {
        String cookie = call("GET", "/status?os=android", null, null).getAsJsonObject("info").get("cookieToken").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("username", email);
        body.addProperty("passwd1", password);
        body.addProperty("passwd2", password);
        body.addProperty("deviceToken", pushToken());
        body.addProperty("invitationCode", "");
        if (doctor) {
            String phone = "+1555" + (1000000 + Math.abs(email.hashCode() % 8999999));
            JsonObject verification = new JsonObject();
            verification.addProperty("phone", phone);
            call("POST", "/verification", verification, cookie);
            verification.addProperty("verificationCode", Backend.smsCode(phone));
            call("PUT", "/verification", verification, cookie);
            body.addProperty("phone", phone);
            body.addProperty("verificationCode", Backend.smsCode(phone));
        }
        JsonObject answer = call("POST", doctor ? "/doctor/signup" : "/consumer/signup", body, cookie);
        if (answer.has("ret") && answer.get("ret").getAsInt() < 0) throw new AssertionError(answer.toString());
        return answer.get("userId").getAsLong();
    }

    /** This phone's push token as the app's registration gets it: accounts are made on this phone. */
    private static String pushToken() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        try {
            return com.google.android.gms.iid.InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId),
                    com.google.android.gms.gcm.GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the account in on another device, taking its session over (signinConfirm=1). */
    public static void signInElsewhere(String email, String password) {
        String cookie = call("GET", "/status?os=android", null, null).getAsJsonObject("info").get("cookieToken").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("username", email);
        body.addProperty("password", password);
        body.addProperty("deviceToken", "another-device");
        body.addProperty("signinConfirm", 1);
        call("POST", "/auth", body, cookie);
    }

    /**
     * Keeps the account's credentials as a sign-in does, past the greeting and welcome screens,
     * then opens the app, which signs in by itself; returns the home screen it opens.
     */
    public static <T extends Activity> T signIn(String email, String password, User.Type type) {
        Preferences.setUsername(email);
        Preferences.setPassword(RuntimeEnvironment.getApplication(), password);
        Preferences.saveUserType(type);
        Preferences.saveSeenGreeting(true);
        Preferences.saveSeenWelcome(true);
        launch();
        return nextStarted();
    }

    /**
     * Calls the stand-in's API as the account, as another device of its user would: signs in
     * (taking the session over), makes the call and signs out again, so that the app's own
     * sign-in afterwards finds no session open. The body is JSON text (lenient) or null.
     */
    public static JsonObject api(String email, String password, String method, String path, String json) {
        String cookie = call("GET", "/status?os=android", null, null).getAsJsonObject("info").get("cookieToken").getAsString();
        JsonObject auth = new JsonObject();
        auth.addProperty("username", email);
        auth.addProperty("password", password);
        auth.addProperty("signinConfirm", 1);
        JsonObject session = call("POST", "/auth", auth, cookie);
        String userId = session.get("userId").getAsString(), passKey = session.get("passKey").getAsString();
        JsonObject answer = call(method, path, json == null ? null : JsonParser.parseString(json).getAsJsonObject(), cookie, userId, passKey);
        call("DELETE", "/auth/0", null, cookie, userId, passKey);
        return answer;
    }

    /**
     * An approved doctor with a profile, through the stand-in's API as the verify and edit screens
     * send them, approved by the operator. activation: JSON fields of POST /doctor/activation
     * (firstName, lastName, licenseCountry, licenseType: MD or DO for the MD type, ND or LAC for
     * CAM, DDS for DEN); profile: those of PUT /doctor/{id} (a specialty of the type, languages,
     * intro, biography, websiteLink...). Returns the doctor's id.
     */
    public static long approvedDoctor(String email, String password, String activation, String profile) {
        long id = account(email, password, true);
        JsonObject fields = JsonParser.parseString("{idUrl: 'id.jpg', licenseUrl: 'license.jpg', licenseNumber: 'L1', licenseExpirationNA: 1}").getAsJsonObject();
        JsonParser.parseString(activation).getAsJsonObject().entrySet().forEach(field -> fields.add(field.getKey(), field.getValue()));
        api(email, password, "POST", "/doctor/activation", fields.toString());
        Backend.approveDoctor(email);
        api(email, password, "PUT", "/doctor/" + id, profile);
        return id;
    }

    /**
     * An MD question that the consumer asks on the board and that the approved doctor takes and
     * answers, through the stand-in's API; returns the doctor's mail (inbox) id.
     */
    public static long answeredQuestion(String consumer, String doctor, String password, String title, String answer) {
        JsonObject question = new JsonObject();
        question.addProperty("doctorType", "MD");
        question.addProperty("title", title);
        question.addProperty("concern", title + "?");
        JsonObject follow = new JsonObject();
        follow.addProperty("followMessage", answer);
        return askAndAnswer(consumer, doctor, password, question.toString(), follow.toString())[1];
    }

    /** The consumer asks, the doctor takes the question and answers it; returns {group, inbox}. */
    private static long[] askAndAnswer(String consumer, String doctor, String password, String question, String answer) {
        long group = api(consumer, password, "POST", "/inbox/consumer", question).get("groupId").getAsLong();
        long inbox = api(doctor, password, "PUT", "/board/" + group, "{action: 'HOLD'}").get("inboxId").getAsLong();
        api(doctor, password, "PUT", "/inbox/followDoctor/" + inbox, answer);
        return new long[] {group, inbox};
    }

    /**
     * A Q&A on the public board, through the stand-in's API: the consumer asks (JSON fields of
     * POST /inbox/consumer), the approved doctor takes it and answers (followMessage, attachfiles,
     * watsons), the consumer pays by card (charges are paid for that call only) and, with a rating
     * of 1-10, reviews the answer. Returns the question's id.
     */
    public static long publicQuestion(String consumer, String doctor, String password, String question, String answer, int rating) {
        long[] ids = askAndAnswer(consumer, doctor, password, question, answer);
        long group = ids[0];
        long inbox = ids[1];
        Backend.setCardsPaid(true);
        api(consumer, password, "PUT", "/inbox/consumer/" + group, "{cardno: '4242424242424242', cvv: '123', exp: '1239', amount: "
                + Backend.mail(group).get("payAmount") + "}");
        Backend.setCardsPaid(false);
        if (rating > 0) api(consumer, password, "POST", "/review", "{inboxId: " + inbox + ", rating: " + rating + "}");
        return group;
    }

    private static JsonObject call(String method, String path, JsonObject body, String cookie, String... session) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Backend.start() + "/api/v5" + path).openConnection();
            connection.setRequestMethod(method);
            if (cookie != null) connection.setRequestProperty("cookieToken", cookie);
            if (session.length == 2) {
                connection.setRequestProperty("userId", session[0]);
                connection.setRequestProperty("passKey", session[1]);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone loses its network: the app's calls go to a local port where nothing answers, and
     * fail as they do then. Backend.start() points the app at the stand-in again.
     */
    public static void offline() {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty(co.melmevo.sync.Volley.API_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's mounted storage, media provider and camera app, which the app's photo and recording screens use. */
    public static void media() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(co.melmevo.host.MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** A small JPEG picture where the camera, gallery or cropper puts it (a new file for null); returns its Uri. */
    public static android.net.Uri photo(android.net.Uri into) {
        try {
            java.io.File file = into != null ? new java.io.File(into.getPath())
                    : java.io.File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            try (OutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            return android.net.Uri.fromFile(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the manifest's launcher activity. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /** Creates the activity that an intent names, up to resumed. */
    public static <T extends Activity> T start(Intent intent) {
        ActivityController<T> controller = Phone.<T>controller(intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Turns the phone: the system makes the activity anew from what it saved, without running the
     * main looper. Returns the new activity.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T activity) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        controllers.put(controller.recreate().get(), controller);
        return controller.get();
    }

    /**
     * Runs the main looper until the app asks to start an activity, creates it and turns the phone
     * before the looper runs again, so that what the activity asked for arrives after it was made
     * anew. Returns the new activity.
     */
    public static <T extends Activity> T nextTurnedAtOnce() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> controller = Phone.<T>controller(intent).create().start().postCreate(null).resume();
        controllers.put(controller.get(), controller);
        return turn(controller.get());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the next activity that the app asked to start, or returns null. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : Phone.<T>start(intent);
    }

    /**
     * Runs the main looper, its clock going on as the phone's would, until the condition holds;
     * fails after 20 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting on the app");
            try {
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the services that the app started, as the system would. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null) continue;
            try {
                Class<?> type = Class.forName(info.serviceInfo.name);
                if (IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService((Class<IntentService>) type, intent).create().handleIntent().destroy();
                } else {
                    Robolectric.buildService((Class<Service>) type, intent).create().startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the app asks to start an activity, then creates it. */
    public static <T extends Activity> T nextStarted() {
        List<Activity> started = new ArrayList<>();
        idleUntil(() -> {
            Activity activity = next();
            if (activity != null) started.add(activity);
            return !started.isEmpty();
        });
        @SuppressWarnings("unchecked") T activity = (T) started.get(0);
        return activity;
    }

    /** The texts of the visible text views on the activity's screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
