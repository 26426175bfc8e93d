/*
 * Robolectric tests of asking a question: the ask screen, the additional-info screen and the
 * confirmation. Attachments are uploaded to Backend, and the result is checked in the consumer's
 * mailbox and on the server. Whatever the screens start for a result — gallery, camera, photo
 * viewer, topic picker — is answered by the test itself. forResult() takes the intent, the test
 * starts or fakes the other side, and receiveResult() hands the answer back. Every tap goes
 * through click(), so the main looper runs after it; click() and views() are shared with the other
 * question tests.
 */
package co.melmevo.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.host.ShadowFileImageDecoder;
import co.melmevo.R;
import co.melmevo.doctor.AnyDoctorActivity;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.model.User;
import co.melmevo.viewer.PhotoViewerActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking a question: open or to a chosen doctor, with a photo and a recording, and its rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class QuestionTest {

    private static final String PASSWORD = "secret12";

    @Before
    public void backend() {
        Phone.backend();
        Phone.media();
    }

    @Test
    public void consumerAsksAnOpenQuestionWithAPhotoAndARecording() throws Exception {
        Phone.account("ask.consumer@example.com", PASSWORD, false);
        QuestionBoardActivity board = Phone.signIn("ask.consumer@example.com", PASSWORD, User.Type.CONSUMER);
        ((NavigationView) board.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_question, 0);
        assertEquals(QuestionActivity.class, Phone.nextStarted().getClass());
        click(board.findViewById(R.id.ask_view));
        QuestionActivity ask = Phone.nextStarted();
        // Starting the ask screen from the board's button finishes the board.
        assertTrue(board.isFinishing());

        // Checking Medical sets the question type, which the confirmation later shows.
        click(ask.findViewById(R.id.check_medical));
        ((EditText) ask.findViewById(R.id.question_title)).setText("Morning headache");
        ((EditText) ask.findViewById(R.id.question_description)).setText("A headache every morning for a week.");
        QuestionMediaFragment.Item photo = attachPhoto(ask, R.id.choose_photo);
        // The media group appears once a photo is attached.
        assertTrue(ask.findViewById(R.id.media_group).isShown());

        // The audio button opens the recorder dialog.
        click(ask.findViewById(R.id.menu_audio));
        Dialog recorder = ShadowDialog.getLatestDialog();
        click(recorder.findViewById(R.id.audio_controller_record));
        // The recorder writes no file under Robolectric: the test writes the recording where it was told to.
        QuestionAudioFragment audio = (QuestionAudioFragment) ask.getSupportFragmentManager().findFragmentById(R.id.thread_new_audio);
        // mediaUri is private, so reflection reads the path the recorder was told to write to.
        Field output = QuestionAudioFragment.class.getDeclaredField("mediaUri");
        output.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream(((Uri) output.get(audio)).getPath())) {
            // Twelve bytes are written here. The end of the test checks that the uploaded copy is
            // exactly 12 bytes.
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
        // Two and a half seconds of looper time pass while recording; the screen later shows this
        // as 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        click(recorder.findViewById(R.id.audio_controller_stop));
        // Attaching closes the recorder dialog, and the wait holds until it is gone.
        click(recorder.findViewById(R.id.audio_controller_attach));
        Phone.idleUntil(() -> !recorder.isShowing());
        // Once attached, the recording is no longer marked as uploading.
        assertFalse(audio.getItem().uploading);
        assertTrue(ask.findViewById(R.id.audio_group).isShown());
        assertEquals("00:03", ((TextView) ask.findViewById(R.id.audio_display_time)).getText().toString());

        click(ask.findViewById(R.id.question_next));
        QuestionConfirmActivity confirm = addInfo(Phone.nextStarted());
        // Female, 34 comes from addInfo's age and second gender entry, and Heart from its topic
        // pick. Attachments: 2 counts the photo and the recording.
        assertTrue(Phone.texts(confirm).containsAll(List.of("Medical", "Morning headache", "Heart", "Female, 34", "Attachments: 2")));
        click(confirm.findViewById(R.id.question_confirm_send));
        QuestionSentActivity sent = Phone.nextStarted();
        assertTrue(Phone.texts(sent).contains("ask.consumer@example.com"));

        // The home button on the sent screen opens the mailbox.
        shadowOf(sent).clickMenuItem(android.R.id.home);
        MailBoxActivity mailbox = Phone.nextStarted();
        Phone.idleUntil(() -> Phone.texts(mailbox).contains("Morning headache"));
        JsonObject question = Backend.mail(asked("ask.consumer@example.com", "Morning headache"));
        assertEquals("A headache every morning for a week.", question.get("concern").getAsString());
        // Files are stored in the order they were attached: photo, then recording.
        assertEquals(List.of(photo.remoteUrl, audio.getItem().remoteUrl), strings(question.get("files")));
        // The photo was uploaded to the mail bucket.
        assertEquals("mail", Backend.uploadBucket(photo.remoteUrl));
        // Reading the recording back from its remote URL gives the 12 bytes written above.
        try (InputStream kept = new URL(audio.getItem().remoteUrl).openStream()) {
            assertEquals(12, kept.readAllBytes().length);
        }
    }

    @Test
    public void consumerAsksTheDoctorOfAProfile() throws Exception {
        // The doctor is approved and set available for mail, so the profile offers the ask action.
        long doctor = Phone.account("chosen.doctor@example.com", PASSWORD, true);
        Backend.approveDoctor("chosen.doctor@example.com");
        Phone.api("chosen.doctor@example.com", PASSWORD, "PUT", "/doctor/availability", "{isOnlineMail: 1}");
        Phone.account("chosen.asker@example.com", PASSWORD, false);
        // A public question this doctor answered gives the consumer a path from the board to the
        // doctor's profile.
        Phone.publicQuestion("chosen.asker@example.com", "chosen.doctor@example.com", PASSWORD, QABoardTest.question("Chosen doctor's answer"),
                QABoardTest.ANSWER, 0);
        Phone.account("chosen.consumer@example.com", PASSWORD, false);
        QuestionBoardActivity board = Phone.signIn("chosen.consumer@example.com", PASSWORD, User.Type.CONSUMER);
        QuestionBoardDetailActivity detail = QABoardTest.open(board, "Chosen doctor's answer");
        click(detail.findViewById(R.id.doctor_contents));
        AnyDoctorActivity profile = Phone.nextStarted();

        click(profile.findViewById(R.id.doctor_action));
        QuestionActivity ask = Phone.nextStarted();
        // Asking from a profile fixes the type to the doctor's, so both type boxes are disabled;
        // the confirmation still shows Medical.
        assertFalse(ask.findViewById(R.id.check_medical).isEnabled());
        assertFalse(ask.findViewById(R.id.check_dentistry).isEnabled());
        ((EditText) ask.findViewById(R.id.question_title)).setText("Question to my doctor");
        ((EditText) ask.findViewById(R.id.question_description)).setText("Is the pain in my chest serious?");
        click(ask.findViewById(R.id.question_next));
        QuestionConfirmActivity confirm = addInfo(Phone.nextStarted());
        assertTrue(Phone.texts(confirm).containsAll(List.of("Medical", "Dr. chosen.doctor")));
        click(confirm.findViewById(R.id.question_confirm_send));
        Phone.nextStarted();

        JsonObject question = Backend.mail(asked("chosen.consumer@example.com", "Question to my doctor"));
        // The question goes to the chosen doctor's inbox, which the doctor's own inbox call
        // confirms below.
        assertEquals(doctor, question.getAsJsonArray("inboxes").get(0).getAsJsonObject().get("doctorId").getAsLong());
        assertTrue(Phone.api("chosen.doctor@example.com", PASSWORD, "GET", "/inbox/doctor", null).toString().contains("Question to my doctor"));
    }

    @Test
    public void questionNeedsItsTypeATitleAndABodyOfMinimumLength() {
        // The ask screen is started directly, without signing in, because only the checks made
        // before the next screen are tested.
        QuestionActivity ask = Phone.start(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class));
        EditText title = (EditText) ask.findViewById(R.id.question_title);
        EditText body = (EditText) ask.findViewById(R.id.question_description);
        title.setText("Sore throat");
        body.setText("My throat hurts when I swallow.");
        // No type box is checked, so the type warning comes first even though the title and body
        // are filled.
        assertRefused(ask, R.string.question_warning_type);

        click(ask.findViewById(R.id.check_dentistry));
        // A title of only spaces gets the missing-title warning.
        title.setText("  ");
        assertRefused(ask, R.string.question_warning_title);
        title.setText(" Sore ");
        // ' Sore ' is refused as too short, while 'Sore!' below passes.
        assertRefused(ask, R.string.question_warning_title_min);
        title.setText("Sore!");
        body.setText(" Hurts on swallowing ");
        // The body with surrounding spaces and no closing period is refused with a toast and an
        // error on the field. The same words with a period and no spaces pass below.
        assertRefused(ask, R.string.question_warning_body);
        assertNotNull(body.getError());

        body.setText("Hurts on swallowing.");
        click(ask.findViewById(R.id.question_next));
        QuestionInfoActivity info = Phone.nextStarted();
        // Dentistry, checked above, is carried over to the info screen.
        assertTrue(Phone.texts(info).contains("Dentistry"));
    }

    @Test
    public void capturedPhotoIsUploadedShownInTheViewerAndRemovedFromTheQuestion() {
        Phone.account("viewer.consumer@example.com", PASSWORD, false);
        QuestionBoardActivity board = Phone.signIn("viewer.consumer@example.com", PASSWORD, User.Type.CONSUMER);
        click(board.findViewById(R.id.ask_view));
        QuestionActivity ask = Phone.nextStarted();
        // This time the photo comes from the camera source, and the upload still goes to the mail
        // bucket.
        QuestionMediaFragment.Item photo = attachPhoto(ask, R.id.take_photo);
        assertEquals("mail", Backend.uploadBucket(photo.remoteUrl));

        GridView grid = (GridView) ask.findViewById(R.id.media_grid);
        // Tapping the first grid item starts the photo viewer for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        IntentForResult view = forResult(ask);
        // The viewer is started from the captured intent, because the started-for-result activity
        // is only recorded, not run.
        PhotoViewerActivity viewer = Phone.start(view.intent);
        // The viewer receives the photo's local Uri under the LocalUrl extra.
        assertEquals(photo.localUri, viewer.getIntent().getParcelableExtra("LocalUrl"));
        assertEquals(40, ((ImageView) viewer.findViewById(R.id.photo)).getDrawable().getIntrinsicWidth());
        shadowOf(Looper.getMainLooper()).idle();
        // The remove item is on the viewer's toolbar, which is found by type in its view tree;
        // handling it must return true.
        assertTrue(find(viewer.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(R.id.viewer_remove, 0));
        // The viewer's result is handed back to the ask screen, which then drops the photo and
        // hides the media group.
        shadowOf(ask).receiveResult(view.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        QuestionMediaFragment media = (QuestionMediaFragment) ask.getSupportFragmentManager().findFragmentById(R.id.thread_new_media);
        assertTrue(media.getItems().isEmpty());
        assertFalse(ask.findViewById(R.id.media_group).isShown());
    }

    /** Attaches a photo from the gallery or the camera (other apps: the test answers for them) and waits for its upload. */
    private static QuestionMediaFragment.Item attachPhoto(QuestionActivity ask, int source) {
        click(ask.findViewById(R.id.menu_media));
        // The source sheet is the first AdapterView in the latest dialog's views.
        AdapterView<?> sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class);
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            // Only the entry with the source's menu id is clicked.
            if (((MenuItem) sheet.getAdapter().getItem(i)).getItemId() == source) sheet.performItemClick(null, i, i);
        }
        IntentForResult other = forResult(ask);
        if (source == R.id.take_photo) {
            // The camera's output Uri, requested by the app, is handed to Phone.photo. RESULT_OK
            // is then returned with no data intent, as a camera app does after writing to
            // EXTRA_OUTPUT.
            Phone.photo((Uri) other.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadowOf(ask).receiveResult(other.intent, Activity.RESULT_OK, null);
        } else {
            // The gallery source asks for ACTION_GET_CONTENT and gets back an intent whose data is
            // the picture's Uri.
            assertEquals(Intent.ACTION_GET_CONTENT, other.intent.getAction());
            shadowOf(ask).receiveResult(other.intent, Activity.RESULT_OK, new Intent().setData(Phone.photo(null)));
        }
        QuestionMediaFragment media = (QuestionMediaFragment) ask.getSupportFragmentManager().findFragmentById(R.id.thread_new_media);
        // The new photo is the last item in the media list.
        QuestionMediaFragment.Item photo = media.getItems().get(media.getItems().size() - 1);
        // The upload counts as done once remoteUrl is set.
        Phone.idleUntil(() -> photo.remoteUrl != null);
        return photo;
    }

    /** What the screen started for a result (the app's start of it is taken off the phone's list too). */
    private static IntentForResult forResult(Activity activity) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The same intent is also taken off the application's started list, so a later read of the
        // next started activity does not return it.
        assertEquals(started.intent, shadowOf(activity.getApplication()).getNextStartedActivity());
        return started;
    }

    /** Fills the second screen (a category, age and gender) and goes on to the confirmation. */
    private static QuestionConfirmActivity addInfo(QuestionInfoActivity info) {
        click(info.findViewById(R.id.question_subcategory_group));
        IntentForResult pick = forResult(info);
        // The topic picker is started from the captured intent and idled until its rows are shown.
        QuestionSubCategoryActivity topics = Phone.start(pick.intent);
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : views(topics.getWindow().getDecorView())) {
            // Every TextView reading Heart is tapped.
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("Heart")) click(view);
        }
        // The select menu item sets the picker's result, which is then handed back to the info
        // screen.
        shadowOf(topics).clickMenuItem(R.id.select);
        shadowOf(info).receiveResult(pick.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        ((EditText) info.findViewById(R.id.question_age_view)).setText("34");
        ((Spinner) info.findViewById(R.id.question_gender_view)).setSelection(1);
        // Idling lets the spinner's selection be delivered before the finish tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(info.findViewById(R.id.question_finish_additional_info));
        return Phone.nextStarted();
    }

    /** The id of the consumer's question with that title, from the consumer's mailbox on the stand-in. */
    private static long asked(String consumer, String title) {
        // The groupId of the first mailbox entry with the title is the question id that
        // Backend.mail reads.
        for (JsonElement mail : Phone.api(consumer, PASSWORD, "GET", "/inbox/consumer", null).getAsJsonArray("list")) {
            if (mail.getAsJsonObject().get("title").getAsString().equals(title)) return mail.getAsJsonObject().get("groupId").getAsLong();
        }
        // A title that is not in the mailbox fails the test.
        throw new AssertionError("Not asked: " + title);
    }

    private static void assertRefused(QuestionActivity ask, int warning) {
        click(ask.findViewById(R.id.question_next));
        // A refusal shows the warning as a toast and starts no activity.
        assertEquals(ask.getString(warning), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(ask.getApplication()).getNextStartedActivity());
    }

    /** A tap; ButterKnife's listeners take the next tap only once the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement each : array.getAsJsonArray()) out.add(each.getAsString());
        return out;
    }

    static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        // Depth-first, pre-order: each parent comes before its children, and children follow in
        // index order.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(views(group.getChildAt(i)));
        }
        return out;
    }

    private static <T> T find(View root, Class<T> type) {
        // Returns the first view of that type in that order, or null if there is none.
        for (View view : views(root)) if (type.isInstance(view)) return type.cast(view);
        return null;
    }
}
