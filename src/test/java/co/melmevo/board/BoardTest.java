/*
 * Drives the doctor's side of the question board under Robolectric, starting each test from the
 * setup that Phone.backend and Phone.media make. Tests seed consumers' questions and approved
 * doctors over the API with ask and doctor. A doctor then signs in and works the real screens:
 * browsing and filtering the board, picking a question, and answering it with media, Watson
 * recommendations, or text that breaks the length rules. Results are checked both on screen and in
 * the stored mail that Backend.mail reads back. answerScreen skips the picking flow by holding a
 * question over the API and starting the answer activity directly, and send, rows and record carry
 * out the steps that repeat.
 */
package co.melmevo.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.host.ShadowFileImageDecoder;
import co.melmevo.R;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.model.User;
import co.melmevo.question.QuestionMediaFragment;
import co.melmevo.watson.WatsonActivity;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A doctor's board of open questions: browse and narrow it, pick a question, answer it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class BoardTest {
    /**
     * Every account the tests create uses this one password, so sign-in and API calls can all pass
     * the same value.
     */
    private static final String PW = "secret12";

    /**
     * Runs before each test, so every test builds its own accounts and questions on top of the
     * setup that Phone's backend and media calls make.
     */
    @Before
    public void backend() {
        Phone.backend();
        Phone.media();
    }

    @Test
    public void doctorBrowsesOpenQuestionsByCategoryAndPage() {
        Phone.account("board.browse.c@example.com", PW, false);
        // Twenty-one skin questions are asked before the single heart question. The heart
        // question, asked last, is expected at the top, and the skin questions are more than the
        // first page holds.
        for (int i = 1; i <= 21; i++) ask("board.browse.c@example.com", "Skin spot " + i, "SKIN");
        ask("board.browse.c@example.com", "Heart flutter", "HEART");
        doctor("board.browse.d@example.com");
        BoardActivity board = Phone.signIn("board.browse.d@example.com", PW, User.Type.DOCTOR);
        RecyclerView list = board.findViewById(R.id.messages_recycler);
        Phone.idleUntil(() -> list.getChildCount() > 0);
        assertEquals("Heart flutter", rows(list, R.id.messages_title).get(0));
        // With 22 questions asked, a count of 21 means twenty questions on the first page plus one
        // loading row, leaving two questions for the next page.
        assertEquals(21, list.getAdapter().getItemCount()); // a page, and the row that loads the next

        // Scrolling far past the end brings the loading row into view, which requests the next
        // page. The wait ends once the adapter holds more than the 21 items of the first load.
        list.scrollBy(0, 100_000);
        Phone.idleUntil(() -> list.getAdapter().getItemCount() > 21);
        // Position 21 lies on the second page, where the oldest question, "Skin spot 1", is
        // expected once it is laid out.
        list.scrollToPosition(21);
        Phone.idle(100);
        assertTrue(rows(list, R.id.messages_title).contains("Skin spot 1"));

        // The filter is started for a result. The request is only peeked, so the same intent can
        // be handed back with the filter's result through receiveResult below.
        shadowOf(board).clickMenuItem(R.id.board_filter);
        Intent request = shadowOf(board).peekNextStartedActivity();
        BoardFilterActivity filter = Phone.next();
        RecyclerView categories = filter.findViewById(R.id.list_recycler);
        Phone.idleUntil(() -> categories.getChildCount() > 0);
        // The Heart row is found by its label prefix, because the label carries a count in
        // parentheses after the name. If no row matches, heart stays null and the click below
        // fails the test.
        CheckBox heart = null;
        for (int i = 0; i < categories.getChildCount(); i++) {
            CheckBox row = (CheckBox) categories.getChildAt(i);
            if (row.getText().toString().startsWith("Heart (")) heart = row;
        }
        heart.performClick();
        shadowOf(filter).clickMenuItem(R.id.select);
        shadowOf(board).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The wait ends once the newest skin question has left the visible rows, which shows the
        // board reloaded with the filter applied.
        Phone.idleUntil(() -> !rows(board.findViewById(R.id.messages_recycler), R.id.messages_title).contains("Skin spot 21"));
        List<String> shown = rows(board.findViewById(R.id.messages_recycler), R.id.messages_category);
        // Without this size check, the loop below would pass on an empty list; with it, every
        // visible category must name Heart.
        assertTrue(shown.size() > 0);
        for (String category : shown) assertTrue(category, category.contains("Heart"));
    }

    @Test
    public void doctorPicksAQuestionThatLeavesTheBoard() {
        Phone.account("board.pick.c@example.com", PW, false);
        // The group id is kept to read the stored mail and to search the other doctor's board for
        // this question afterwards.
        long group = ask("board.pick.c@example.com", "Pick me please", "GEN");
        // This second approved doctor takes no action; it only shows that a picked question leaves
        // everyone else's board.
        doctor("board.pick.other@example.com");
        long me = doctor("board.pick.d@example.com");
        BoardActivity board = Phone.signIn("board.pick.d@example.com", PW, User.Type.DOCTOR);
        RecyclerView list = board.findViewById(R.id.messages_recycler);
        Phone.idleUntil(() -> list.getChildCount() > 0);
        // The first row is the only question asked in this test.
        list.getChildAt(0).performClick();

        BoardQuestionActivity question = Phone.next();
        Phone.idleUntil(() -> question.findViewById(R.id.message_frame).isShown());
        assertTrue(Phone.texts(question).contains("What should I do about Pick me please?"));
        // Selecting a question asks for confirmation in a dialog. Confirming is what leads on to
        // the answer screen.
        question.findViewById(R.id.question_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.info_confirm).performClick();

        BoardQuestionAnswerActivity answer = Phone.nextStarted();
        Phone.idleUntil(() -> ((TextView) answer.findViewById(R.id.messages_title)).length() > 0);
        assertTrue(Phone.texts(answer).contains("Pick me please"));
        // The group's first inbox must carry this doctor's id, which shows the pick was stored on
        // the backend and not only shown on screen.
        assertEquals(me, Backend.mail(group).getAsJsonArray("inboxes").get(0).getAsJsonObject().get("doctorId").getAsLong());
        // The limit is large so that paging cannot hide the group. The match includes the trailing
        // comma, so group 12 does not match an entry of group 123.
        String others = Phone.api("board.pick.other@example.com", PW, "GET", "/board?limit=1000", null).toString();
        assertFalse(others.contains("\"groupId\":" + group + ","));
    }

    @Test
    public void doctorAnswersWithAQuestionBackAPhotoAndAnAudio() throws IOException {
        // answerScreen has already held the question for the doctor, so the answer screen opens
        // without a pick.
        BoardQuestionAnswerActivity answer = answerScreen("board.answer", "Knee pain");
        // Item 1 of the media bottom sheet must start a gallery request with ACTION_GET_CONTENT.
        // The gallery's answer is then fed back with a photo Uri from Phone.photo.
        answer.findViewById(R.id.menu_media).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gridview)).performItemClick(null, 1, 1);
        Intent gallery = shadowOf(answer).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(answer).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Phone.photo(null)));

        // Lets the photo result settle before the recorder dialog is opened.
        Phone.idle(100);
        answer.findViewById(R.id.menu_audio).performClick();
        Dialog recorder = ShadowDialog.getLatestDialog();
        recorder.findViewById(R.id.audio_controller_record).performClick();
        // record fills the audio fragment's target file between record and stop, so the attached
        // recording is not an empty file.
        record(answer.getSupportFragmentManager().findFragmentById(R.id.answer_thread_audio));
        recorder.findViewById(R.id.audio_controller_stop).performClick();
        recorder.findViewById(R.id.audio_controller_attach).performClick();
        QuestionMediaFragment media = (QuestionMediaFragment) answer.getSupportFragmentManager().findFragmentById(R.id.answer_thread_media);
        // Waits for both attachments: the audio group is shown and the first media item has a
        // remote URL. Only then does send carry two files.
        Phone.idleUntil(() -> answer.findViewById(R.id.answer_audio_group).isShown() && media.getItems().get(0).remoteUrl != null);

        ((EditText) answer.findViewById(R.id.messages_doctor_answer)).setText("Rest the knee, ice it and keep it raised for two days.");
        ((EditText) answer.findViewById(R.id.messages_doctor_need_more)).setText("Did it swell?");
        send(answer);
        // A sent answer leads on to the mailbox screen.
        assertEquals(MailBoxActivity.class, Phone.nextStarted().getClass());

        // The mail is read by the item id that the screen was started with. Its first inbox's
        // first follow holds the answer text, the question back, and the files.
        JsonObject follow = Backend.mail(answer.getIntent().getLongExtra(BoardQuestionAnswerActivity.EXTRA_ITEM_ID, 0))
                .getAsJsonArray("inboxes").get(0).getAsJsonObject().getAsJsonArray("follows").get(0).getAsJsonObject();
        assertEquals("Rest the knee, ice it and keep it raised for two days.", follow.get("message").getAsString());
        assertEquals("Did it swell?", follow.get("question").getAsString());
        // Exactly two files: the photo named image.jpg and the recording named audio.mp4.
        assertEquals(2, follow.getAsJsonArray("files").size());
        assertTrue(follow.getAsJsonArray("files").toString().contains("image.jpg"));
        assertTrue(follow.getAsJsonArray("files").toString().contains("audio.mp4"));
    }

    @Test
    public void doctorAttachesWatsonRecommendations() {
        BoardQuestionAnswerActivity answer = answerScreen("board.watson", "Headache at night");
        // Before anything is chosen, the Watson badge must read 1 and the sheet's first keyword
        // tag must be HEADACHE.
        assertEquals("1", ((TextView) answer.findViewById(R.id.menu_watson_count)).getText().toString());
        answer.findViewById(R.id.menu_watson).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup keywords = sheet.findViewById(R.id.watson_controller_tags);
        assertEquals("HEADACHE", ((TextView) keywords.getChildAt(0)).getText().toString());
        // Clicking the tags group starts the Watson screen for a result. Its request is peeked so
        // that the result can be handed back below.
        keywords.performClick();

        Intent request = shadowOf(answer).peekNextStartedActivity();
        WatsonActivity watson = Phone.next();
        RecyclerView tags = watson.findViewById(R.id.list_recycler);
        // Waits for more than one child, because the row that is checked sits at position 1 and
        // reads Headache.
        Phone.idleUntil(() -> tags.getChildCount() > 1);
        assertEquals("Headache", Phone.texts(watson).get(1));
        // Ticking the row and pressing back sets the result that receiveResult then passes on to
        // the answer screen.
        tags.getChildAt(1).findViewById(R.id.infographic_check).performClick();
        watson.onBackPressed();
        shadowOf(answer).receiveResult(request, shadowOf(watson).getResultCode(), shadowOf(watson).getResultIntent());
        Phone.idle(100);
        assertTrue(answer.findViewById(R.id.answer_watson_group).isShown());
        assertTrue(Phone.texts(answer).contains("Kinds of headache"));

        // The phone turns: the chosen recommendation stays on the answer.
        BoardQuestionAnswerActivity turned = Phone.turn(answer);
        // From here on the test acts on the activity that Phone.turn returned.
        Phone.idle(100);
        assertTrue(turned.findViewById(R.id.answer_watson_group).isShown());
        assertTrue(Phone.texts(turned).contains("Kinds of headache"));
        ((EditText) turned.findViewById(R.id.messages_doctor_answer)).setText("Keep a headache diary and sleep at regular hours.");
        send(turned);
        // The started mailbox is consumed without checking it; the media test already checks its
        // class.
        Phone.nextStarted();
        // The first activity's intent still holds the item id. The follow's watsons array must
        // hold only the one ticked recommendation.
        JsonObject follow = Backend.mail(answer.getIntent().getLongExtra(BoardQuestionAnswerActivity.EXTRA_ITEM_ID, 0))
                .getAsJsonArray("inboxes").get(0).getAsJsonObject().getAsJsonArray("follows").get(0).getAsJsonObject();
        assertEquals("[101]", follow.getAsJsonArray("watsons").toString());
    }

    @Test
    public void anAnswerTooShortOrWithTooLongAQuestionBackIsNotSent() {
        BoardQuestionAnswerActivity answer = answerScreen("board.rules", "Dry cough");
        EditText text = answer.findViewById(R.id.messages_doctor_answer);
        EditText questionBack = answer.findViewById(R.id.messages_doctor_need_more);
        // Both limits come from the app's integer resources, so the test follows whatever values
        // they hold.
        int min = answer.getResources().getInteger(R.integer.question_answer_min);
        int max = answer.getResources().getInteger(R.integer.question_answer_question_max);

        // The raw text is longer than min, but its content is one short. With min 10, for example,
        // there are 9 a's and 4 spaces, 13 characters in all. The text is rejected only if it is
        // trimmed before the check, so a toast appears and no dialog.
        text.setText("  " + "a".repeat(min - 1) + "  ");
        shadowOf(answer).clickMenuItem(R.id.send);
        assertEquals(answer.getString(R.string.mailbox_write_your_answer_must_be), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        text.setText("a".repeat(min));
        // An answer of exactly min passes. A question back one over max must still stop the send
        // before any dialog opens.
        questionBack.setText("q".repeat(max + 1));
        shadowOf(answer).clickMenuItem(R.id.send);
        assertNull(ShadowDialog.getLatestDialog());

        // At exactly max both rules pass and the confirm dialog opens. The test never confirms, so
        // nothing is sent.
        questionBack.setText("q".repeat(max));
        shadowOf(answer).clickMenuItem(R.id.send);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Posts an MD question in one category and returns its groupId. The title is spliced into
     * single-quoted JSON as is, so it must hold no single quote. The concern text built here is
     * what the pick test looks for on the question screen.
     */
    private static long ask(String consumer, String title, String category) {
        return Phone.api(consumer, PW, "POST", "/inbox/consumer", "{doctorType: 'MD', title: '" + title
                + "', concern: 'What should I do about " + title + "?', doctorCategory: ['" + category + "']}").get("groupId").getAsLong();
    }

    /**
     * Returns the id that Phone.account gave for the new doctor. The pick test compares this id
     * with the doctorId stored on the inbox.
     */
    private static long doctor(String email) {
        long id = Phone.account(email, PW, true);
        Backend.approveDoctor(email);
        return id;
    }

    /** The answer screen as the pick opens it, for a question that the doctor holds. */
    private static BoardQuestionAnswerActivity answerScreen(String name, String title) {
        Phone.account(name + ".c@example.com", PW, false);
        long group = ask(name + ".c@example.com", title, "GEN");
        doctor(name + ".d@example.com");
        // Holds the question for the doctor with a PUT of action HOLD. The reply's inboxId becomes
        // the item id that the answer screen is started with.
        long inbox = Phone.api(name + ".d@example.com", PW, "PUT", "/board/" + group, "{action: 'HOLD'}").get("inboxId").getAsLong();
        // Signing in only supplies a context for the intent; the answer screen is started
        // directly, not through the board.
        Activity board = Phone.signIn(name + ".d@example.com", PW, User.Type.DOCTOR);
        BoardQuestionAnswerActivity answer = Phone.start(new Intent(board, BoardQuestionAnswerActivity.class)
                .putExtra(BoardQuestionAnswerActivity.EXTRA_ITEM_ID, inbox)
                .putExtra(BoardQuestionAnswerActivity.EXTRA_ITEM_TYPE, Parcels.wrap(BoardQuestionAnswerActivity.Type.NEW)));
        // Returns once the title view has text, the sign that the question has loaded.
        Phone.idleUntil(() -> ((TextView) answer.findViewById(R.id.messages_title)).length() > 0);
        return answer;
    }

    /** What the microphone would have written into the file that the recorder was given. */
    private static void record(Object audioFragment) throws IOException {
        // Reads the private mediaUri field by reflection and writes a few fixed bytes to its path,
        // so the file exists and is not empty. A missing field fails the test as an
        // AssertionError.
        try {
            java.lang.reflect.Field field = audioFragment.getClass().getDeclaredField("mediaUri");
            field.setAccessible(true);
            try (FileOutputStream out = new FileOutputStream(((Uri) field.get(audioFragment)).getPath())) {
                out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void send(BoardQuestionAnswerActivity answer) {
        // Only a valid answer opens the confirm dialog. On invalid text, the cast or the button
        // click fails instead of sending.
        shadowOf(answer).clickMenuItem(R.id.send);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts of one view of each row that the list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        // Reads only the rows laid out as children. Rows scrolled off screen are missing, and rows
        // without the view, such as a loading row, are skipped.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }
}
