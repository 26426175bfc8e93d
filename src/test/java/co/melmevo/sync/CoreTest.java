/*
 * Checks the network layer and stored profile without any screen: SimpleResponse's reading of the
 * JSON envelope, DateFormatUtils' date for list rows, the URLs CardRequest and InviteRequest
 * build, Volley's API override through a system property, and Preferences' profile round trip.
 * Only the override test does real network I/O, against an HttpServer on the loopback address. The
 * property is captured when each test instance is made and put back after every test, so a test
 * that sets it can't leak into the next.
 */
package co.melmevo.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import co.melmevo.model.Card;
import co.melmevo.model.Doctor;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.Preferences;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The envelope, the URLs the factories build, the setting that points calls here, the stored profile. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * JUnit makes a new instance for each test, so this holds the property as it was before that
     * test.
     */
    private final String savedApi = System.getProperty(Volley.API_PROPERTY);

    @After
    public void restoreApi() {
        // Clearing is needed when it was unset, because setProperty rejects a null value.
        if (savedApi == null) System.clearProperty(Volley.API_PROPERTY);
        else System.setProperty(Volley.API_PROPERTY, savedApi);
    }

    @Test
    public void envelopeReadsRetErrorMsgAndMultilogin() throws Exception {
        // ret -3 means failure, and errorMsg becomes the message.
        SimpleResponse failed = new SimpleResponse(new JSONObject("{\"ret\":-3,\"errorMsg\":\"Invalid code\"}"));
        assertFalse(failed.success);
        assertEquals("Invalid code", failed.message);
        assertTrue(new SimpleResponse(new JSONObject("{\"ret\":0}")).success);
        // A missing ret counts as success, the same as ret 0.
        assertTrue(new SimpleResponse(new JSONObject("{}")).success);
        // multilogin 1 sets the flag, and ret -1 still marks failure.
        SimpleResponse takenOver = new SimpleResponse(new JSONObject("{\"ret\":-1,\"multilogin\":1}"));
        assertTrue(takenOver.multilogin);
        assertFalse(takenOver.success);
    }

    @Test
    public void listDatesShowOnlyTheTimeForToday() {
        DateTime midnight = new DateTime().withTimeAtStartOfDay();
        // Midnight is still today, so the list shows only the time.
        assertEquals(midnight.toString("h:mm a"), DateFormatUtils.setDateString(midnight));
        DateTime lateYesterday = midnight.minusMinutes(1);
        // One minute before midnight is yesterday, so the string must differ from the bare time.
        assertFalse(DateFormatUtils.setDateString(lateYesterday).equals(lateYesterday.toString("h:mm a")));
    }

    @Test
    public void factoriesAppendIdsAndQueries() {
        Card card = new Card();
        card.id = 7;
        // The card's id 7 is appended to the path; no listener is needed just to read the URL.
        assertEquals("https://ws.medapp.example/api/v5/payment/card/7", CardRequest.delete(card, null).getUrl());
        // Page 2 and limit 20 travel as query parameters rather than in the path.
        Uri invites = Uri.parse(InviteRequest.invitationList(2, 20, null, null).getUrl());
        assertEquals("/api/v5/invite", invites.getPath());
        assertEquals("2", invites.getQueryParameter("page"));
        assertEquals("20", invites.getQueryParameter("limit"));
    }

    @Test
    public void apiSettingSendsCallsToThisMachine() throws Exception {
        AtomicReference<String> seenPath = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back when setting the property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the path asked for and answers every request with a successful envelope.
        server.createContext("/", exchange -> {
            seenPath.set(exchange.getRequestURI().getPath());
            byte[] body = "{\"ret\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            System.setProperty(Volley.API_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
            AtomicReference<JSONObject> answer = new AtomicReference<>();
            Volley.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(
                    ConstantsRequest.constants(answer::set, error -> { throw new AssertionError(error); }));
            // Polls for up to 500 rounds of 10 ms, about 5 s, idling the main looper each time so
            // the response delivered there gets run.
            for (int i = 0; i < 500 && answer.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(answer.get());
            // The request reached the local server, still with the usual path.
            assertEquals("/api/v5/statics", seenPath.get());
        } finally {
            server.stop(0);
        }
        // With the property cleared, rewrite leaves the URL unchanged.
        System.clearProperty(Volley.API_PROPERTY);
        String url = "https://ws.medapp.example/api/v5/statics";
        assertEquals(url, Volley.rewrite(url));
    }

    @Test
    public void profileKeepsDoctorAndDates() {
        Doctor doctor = new Doctor();
        doctor.id = 42;
        doctor.name = "Dr. Ada Lane";
        // The date is given a +2 offset, so the round trip is checked with a zone that isn't UTC.
        doctor.approvalDate = new DateTime(2024, 3, 5, 10, 30, DateTimeZone.forOffsetHours(2));
        Preferences.saveProfile(doctor);

        Doctor stored = Preferences.profile();
        assertEquals(42, stored.id);
        assertEquals("Dr. Ada Lane", stored.name);
        // isEqual compares instants, so it holds even if the stored date comes back in another
        // zone.
        assertTrue(doctor.approvalDate.isEqual(stored.approvalDate));
        // A date never set stays null after the round trip.
        assertEquals(null, stored.creationDate);
    }
}
