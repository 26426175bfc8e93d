/*
 * Robolectric tests that drive the consumer's public question board against the Backend server.
 * Each test registers a doctor, an asker and a viewer through Phone, posts answered public
 * questions, then signs the viewer in and works the screens. Several helpers carry a question from
 * the board to its detail screen: question() builds the request JSON, section() finds a tab's
 * QASectionFragment by its type argument, titles() reads that fragment's rows, and open() taps a
 * row and waits for the answer. QuestionTest and QASearchTest reuse ANSWER, question(), open(),
 * section() and titles(), which is why they are package-visible.
 */
package co.melmevo.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.host.ShadowFileImageDecoder;
import co.melmevo.R;
import co.melmevo.doctor.AnyDoctorActivity;
import co.melmevo.media.MediaPlayerActivity;
import co.melmevo.model.QAList;
import co.melmevo.model.User;
import co.melmevo.sync.UploadRequest;
import co.melmevo.sync.UploadResponse;
import co.melmevo.util.Preferences;
import co.melmevo.viewer.PhotoViewerActivity;
import co.melmevo.watson.WatsonActivity;

import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The consumer's public Q&A board: its tabs, a Q&A with its answer, the answer's media and Watson items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class QABoardTest {

    private static final String PASSWORD = "secret12";
    /**
     * Shared answer body, also used by QASearchTest and QuestionTest wherever a question only
     * needs to have been answered.
     */
    static final String ANSWER = "{followMessage: 'Rest and drink water.'}";

    /**
     * Each test calls Phone.backend() before it makes any account or question.
     */
    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void tabsListAnsweredQuestionsInTheirOrderAndPageOnScrolling() {
        // Twenty-one answered questions are made in order: the well-rated one first, then nineteen
        // fillers, then the newest. On Latest the well-rated one is therefore the oldest, and it
        // falls past a first page of 20.
        String asker = "tabs.asker@example.com", doctor = "tabs.doctor@example.com";
        doctor(doctor);
        Phone.account(asker, PASSWORD, false);
        // This is the only question given 10 rather than 0 in the last argument, and the only one
        // clicked below. That is why it is expected to lead Trending and to appear on Must read.
        long rated = Phone.publicQuestion(asker, doctor, PASSWORD, question("Tabs well rated"), ANSWER, 10);
        for (int i = 0; i < 19; i++) Phone.publicQuestion(asker, doctor, PASSWORD, question("Tabs filler " + i), ANSWER, 0);
        Phone.publicQuestion(asker, doctor, PASSWORD, question("Tabs newest"), ANSWER, 0);
        // The search click is recorded against the well-rated question's id, which publicQuestion
        // returned.
        Phone.api(asker, PASSWORD, "PUT", "/search/click/" + rated, "{}");
        Phone.account("tabs.viewer@example.com", PASSWORD, false);
        QuestionBoardActivity board = Phone.signIn("tabs.viewer@example.com", PASSWORD, User.Type.CONSUMER);

        TabLayout tabs = (TabLayout) board.findViewById(R.id.tabs);
        assertEquals("Latest", tabs.getTabAt(0).getText());
        assertEquals("Trending", tabs.getTabAt(1).getText());
        assertEquals("Must read", tabs.getTabAt(2).getText());
        QASectionFragment latest = section(board, QAList.QAType.LATEST);
        // Waits for the first page of the Latest tab to load before reading it.
        Phone.idleUntil(() -> !latest.items.isEmpty());
        assertEquals("Tabs newest", titles(latest).get(0));
        // Rows are newest first, in a page of 20: Tabs newest, then fillers 18 down to 0. That
        // fills the page and leaves the well-rated question for the second page.
        assertEquals(20, titles(latest).size());
        assertFalse(titles(latest).contains("Tabs well rated"));
        RecyclerView list = (RecyclerView) latest.getView().findViewById(R.id.qas_recycler);
        // Scrolling to the last loaded row is what makes the section fetch its next page.
        list.scrollToPosition(latest.items.size() - 1);
        Phone.idleUntil(() -> titles(latest).contains("Tabs well rated"));
        // The second page keeps the same order, so the well-rated question, being older than
        // filler 0, comes right after it.
        assertEquals(titles(latest).indexOf("Tabs filler 0") + 1, titles(latest).indexOf("Tabs well rated"));

        // The Trending fragment is read without its tab being selected; the wait expects it to
        // load on its own.
        QASectionFragment trending = section(board, QAList.QAType.TREND);
        Phone.idleUntil(() -> titles(trending).contains("Tabs newest"));
        assertTrue(titles(trending).indexOf("Tabs well rated") < titles(trending).indexOf("Tabs newest"));
        // Must read is selected only here, and its fragment may not exist until then. That is why
        // the wait also checks section() for null.
        tabs.getTabAt(2).select();
        Phone.idleUntil(() -> section(board, QAList.QAType.MUST) != null && !section(board, QAList.QAType.MUST).items.isEmpty());
        assertTrue(titles(section(board, QAList.QAType.MUST)).contains("Tabs well rated"));
        assertFalse(titles(section(board, QAList.QAType.MUST)).contains("Tabs newest"));
    }

    @Test
    public void qaShowsItsAnswerCountsTheViewOpensTheDoctorAndShares() {
        doctor("read.doctor@example.com");
        Phone.account("read.asker@example.com", PASSWORD, false);
        long id = Phone.publicQuestion("read.asker@example.com", "read.doctor@example.com", PASSWORD, question("Read this question"),
                "{followMessage: 'Read this answer.'}", 0);
        // A single mail activity is registered for plain-text ACTION_SEND, so the share submenu
        // has an entry to send through.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.name = "mail.Compose";
        mail.activityInfo.packageName = "mail";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        Phone.account("read.viewer@example.com", PASSWORD, false);
        QuestionBoardDetailActivity detail = open(Phone.signIn("read.viewer@example.com", PASSWORD, User.Type.CONSUMER), "Read this question");

        // The asker and the doctor are shown by the part of their email before the @; the doctor's
        // name carries a Dr. prefix.
        assertTrue(Phone.texts(detail).containsAll(List.of("read.asker", "Read this question", "It hurts since last week.",
                "Dr. read.doctor", "Read this answer.")));
        // Opening the Q&A on the detail screen is counted by the server as one click on that
        // question.
        assertEquals(1, Backend.mail(id).get("clicks").getAsInt());

        Menu menu = ((Toolbar) detail.findViewById(R.id.board_toolbar)).getMenu();
        MenuItem share = menu.findItem(R.id.menu_item_share);
        assertTrue(share.isEnabled());
        // Opening the share item fills its submenu, and tapping the submenu's first entry then
        // sends the Q&A's page link.
        menu.performIdentifierAction(R.id.menu_item_share, 0);
        share.getSubMenu().performIdentifierAction(share.getSubMenu().getItem(0).getItemId(), 0);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the public page URL built from Backend.start() and the question's id.
        assertEquals(Backend.start() + "/pages/qa?id=" + id, sent.getStringExtra(Intent.EXTRA_TEXT));

        // The phone turns: the saved rows come back and the doctor's row once the doctor is in.
        QuestionBoardDetailActivity turned = Phone.turn(detail);
        Phone.idleUntil(() -> Phone.texts(turned).contains("Dr. read.doctor"));
        // The doctor row opens that doctor's profile screen, titled with the same display name.
        QuestionTest.click(turned.findViewById(R.id.doctor_contents));
        AnyDoctorActivity profile = Phone.nextStarted();
        assertEquals("Dr. read.doctor", profile.getTitle().toString());
    }

    @Test
    public void answerPhotoAndRecordingOpenInTheViewers() throws Exception {
        doctor("media.doctor@example.com");
        Phone.account("media.asker@example.com", PASSWORD, false);
        // The photo is uploaded for real. The recording is only a URL under Backend.start() and is
        // never uploaded.
        String photo = upload(Phone.photo(null));
        String recording = Backend.start() + "/files/answer-audio.m4a";
        Phone.publicQuestion("media.asker@example.com", "media.doctor@example.com", PASSWORD, question("Media question"),
                "{followMessage: 'See the picture.', attachfiles: ['" + photo + "', '" + recording + "']}", 0);
        Phone.account("media.viewer@example.com", PASSWORD, false);
        QuestionBoardDetailActivity detail = open(Phone.signIn("media.viewer@example.com", PASSWORD, User.Type.CONSUMER), "Media question");

        GridView grid = (GridView) detail.findViewById(R.id.media_grid);
        // Only the photo goes into the media grid; the recording is shown by the separate audio
        // play row.
        assertEquals(1, grid.getAdapter().getCount());
        QuestionTest.click(grid.getChildAt(0).findViewById(R.id.image));
        PhotoViewerActivity viewer = Phone.nextStarted();
        ImageView picture = (ImageView) viewer.findViewById(R.id.photo);
        // The viewer loads the picture from its remote URL, so the test waits until the drawable
        // reports a width of 40. QuestionTest checks the same width on its local viewer.
        Phone.idleUntil(() -> picture.getDrawable().getIntrinsicWidth() == 40);
        // The viewer is started with the uploaded URL under the RemoteUrl extra.
        assertEquals(photo, viewer.getIntent().getStringExtra("RemoteUrl"));

        QuestionTest.click(detail.findViewById(R.id.audio_display_play));
        MediaPlayerActivity player = Phone.nextStarted();
        // Tapping play opens the media player on the recording's URL.
        assertEquals(recording, shadowOf((VideoView) player.findViewById(R.id.video)).getVideoPath());
    }

    @Test
    public void infographicOfAnAnswerShowsAndItsVideoViewIsCounted() {
        // The answer recommends two Watson items, and their titles are shown on the detail screen.
        QuestionBoardDetailActivity detail = answeredWith("watson", "[101, 112]");
        assertTrue(Phone.texts(detail).containsAll(List.of("Kinds of headache", "How a fever works")));

        QuestionTest.click(detail.findViewById(R.id.watson_tags));
        WatsonActivity watson = Phone.nextStarted();
        List<View> rows = new ArrayList<>();
        // Rows are collected by id from the whole view tree in depth-first order. So rows.get(0)
        // and rows.get(1) are the two recommended items in their on-screen order.
        for (View view : QuestionTest.views(watson.getWindow().getDecorView())) if (view.getId() == R.id.infographic_item) rows.add(view);
        QuestionTest.click(rows.get(0));
        Dialog infographic = ShadowDialog.getLatestDialog();
        assertTrue(infographic.isShowing());
        // The first item opens a dialog whose web view loads that item's page.
        assertEquals(Backend.start() + "/pages/watson-headache",
                shadowOf((WebView) infographic.findViewById(R.id.infographic_web)).getLastLoadedUrl());
        // The close button dismisses the infographic dialog.
        QuestionTest.click(infographic.findViewById(R.id.infographic_close));
        assertFalse(infographic.isShowing());

        // The second item shows a video dialog with a description and a play button instead of a
        // web page.
        QuestionTest.click(rows.get(1));
        Dialog video = ShadowDialog.getLatestDialog();
        assertEquals("A short video on what a fever does.", ((TextView) video.findViewById(R.id.viewmedica_description_text)).getText());
        QuestionTest.click(video.findViewById(R.id.viewmedica_play));
        MediaPlayerActivity player = Phone.nextStarted();
        assertEquals(Backend.start() + "/pages/watson-fever-video", shadowOf((VideoView) player.findViewById(R.id.video)).getVideoPath());
        // The view count for item 112 is recorded some time after the play tap, so the test polls
        // for it.
        Phone.idleUntil(() -> Backend.infographicViews(112) == 1);
    }

    @Test
    public void aTopicWithAnInfographicAndAVideoShowsEachOnce() {
        List<String> texts = Phone.texts(answeredWith("fever", "[111, 112]"));
        // texts.toString() is the failure message, so a duplicate shows the screen's whole text
        // list.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Fever in adults and children"));
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "How a fever works"));
    }

    /** A Q&A whose answer recommends those Watson items, opened by another consumer. */
    private static QuestionBoardDetailActivity answeredWith(String name, String watsons) {
        // The name prefixes every email and the title, so tests that call this with different
        // names never share accounts or questions.
        doctor(name + ".doctor@example.com");
        Phone.account(name + ".asker@example.com", PASSWORD, false);
        Phone.publicQuestion(name + ".asker@example.com", name + ".doctor@example.com", PASSWORD, question(name + " question"),
                "{followMessage: 'Read about it.', watsons: " + watsons + "}", 0);
        Phone.account(name + ".viewer@example.com", PASSWORD, false);
        return open(Phone.signIn(name + ".viewer@example.com", PASSWORD, User.Type.CONSUMER), name + " question");
    }

    /** Taps the Q&A with that title on the board's latest tab and waits for its answer. */
    static QuestionBoardDetailActivity open(QuestionBoardActivity board, String title) {
        // Only the Latest tab is searched, so the question must be among its loaded rows; the wait
        // covers the first page load.
        QASectionFragment latest = section(board, QAList.QAType.LATEST);
        Phone.idleUntil(() -> titles(latest).contains(title));
        RecyclerView list = (RecyclerView) latest.getView().findViewById(R.id.qas_recycler);
        // The title's index among titled rows is used as the recycler's child position for the
        // tap.
        QuestionTest.click(list.getChildAt(titles(latest).indexOf(title)).findViewById(R.id.messages_item));
        QuestionBoardDetailActivity detail = Phone.nextStarted();
        // The detail screen counts as ready once its doctor row exists, since callers read or tap
        // that row next.
        Phone.idleUntil(() -> detail.findViewById(R.id.doctor_contents) != null);
        return detail;
    }

    /** An approved doctor, made on the stand-in. */
    static void doctor(String email) {
        // The true flag makes the account a doctor's; Backend.approveDoctor then approves it.
        Phone.account(email, PASSWORD, true);
        Backend.approveDoctor(email);
    }

    static String question(String title) {
        // The title goes in double quotes so a title with an apostrophe keeps the JSON valid, such
        // as QuestionTest's Chosen doctor's answer. Every other field is the same for every
        // question.
        return "{doctorType: 'MD', title: \"" + title + "\", concern: 'It hurts since last week.', sex: 'F', age: '30', doctorCategory: ['HEART']}";
    }

    static QASectionFragment section(QuestionBoardActivity board, QAList.QAType type) {
        for (Fragment fragment : board.getSupportFragmentManager().getFragments()) {
            // Matches the ARG_QATYPE argument each tab's fragment was made with, comparing the
            // enum constants by identity.
            if (fragment instanceof QASectionFragment && fragment.getArguments().getSerializable(QASectionFragment.ARG_QATYPE) == type) {
                return (QASectionFragment) fragment;
            }
        }
        // Returns null when that tab's fragment has not been created yet.
        return null;
    }

    /** The titles of the rows of a list, top to bottom. */
    static List<String> titles(QASectionFragment section) {
        List<String> out = new ArrayList<>();
        // Rows without a message are left out, so indexes in the returned list count titled rows
        // only.
        for (QASectionFragment.Item item : section.items) if (item.message != null) out.add(item.message.title);
        return out;
    }

    /** A picture uploaded by the app's upload request, on a device the stand-in knows; returns its URL. */
    private static String upload(Uri picture) throws Exception {
        // The cookie token is read from the status reply and saved to Preferences, and only then
        // does the upload start.
        try (InputStream in = new URL(Backend.start() + "/api/v5/status").openStream()) {
            Preferences.saveCookieToken(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("info").get("cookieToken").getAsString());
        }
        // The future turns the callback upload into a blocking call. onFailure completes it with
        // the IOException; onResponse completes it with the URL parsed from the reply body.
        CompletableFuture<String> url = new CompletableFuture<>();
        UploadRequest.upload(new File(picture.getPath()), UploadRequest.Type.JPEG, UploadRequest.Bucket.MAIL, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                url.completeExceptionally(e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                url.complete(new UploadResponse(response.body().string()).url);
            }
        });
        // get() blocks until one of the callbacks runs; a failure comes out of this method as an
        // ExecutionException.
        return url.get();
    }
}
