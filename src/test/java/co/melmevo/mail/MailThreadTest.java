/*
 * Tests the mailbox and thread screens for consumers and doctors. Each test first builds its data
 * through the backend with the Mails helpers (ask, hold, answer, deny, pay) and Phone.api. It then
 * signs in with Phone.signIn, opens the mailbox from the drawer and taps rows by their text. Every
 * tap is followed by Phone.nextStarted and a Phone.idleUntil wait for expected text. Checks
 * compare the row texts returned by rows, the class of the activity each tap starts, and the
 * backend's records. paidThread builds a paid, answered thread, and rating reads a doctor's
 * counters as that doctor.
 */
package co.melmevo.mail;

import static co.melmevo.mail.Mails.PASSWORD;
import static co.melmevo.mail.Mails.answer;
import static co.melmevo.mail.Mails.ask;
import static co.melmevo.mail.Mails.back;
import static co.melmevo.mail.Mails.consumer;
import static co.melmevo.mail.Mails.deny;
import static co.melmevo.mail.Mails.doctor;
import static co.melmevo.mail.Mails.drawer;
import static co.melmevo.mail.Mails.hold;
import static co.melmevo.mail.Mails.id;
import static co.melmevo.mail.Mails.pay;
import static co.melmevo.mail.Mails.row;
import static co.melmevo.mail.Mails.rows;
import static co.melmevo.mail.Mails.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.board.BoardQuestionAnswerActivity;
import co.melmevo.doctor.AnyDoctorActivity;
import co.melmevo.media.MediaPlayerActivity;
import co.melmevo.model.User;
import co.melmevo.review.ReviewActivity;
import co.melmevo.viewer.PhotoViewerActivity;
import co.melmevo.watson.WatsonActivity;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Threads: the sessions of a question, reading one, follow-ups both ways, and a review written from it. */
@RunWith(RobolectricTestRunner.class)
public class MailThreadTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void sessionsOfAQuestionAreListedForEachRole() {
        // consumer and doctor return the strings that later calls use both as the account to act
        // as and to sign in with.
        String c = consumer("group.c@mail.example"), d1 = doctor("group.d1@mail.example"), d2 = doctor("group.d2@mail.example");
        // The question asks for two experts, and each doctor holds it and answers it with a
        // different text before the consumer pays 35.
        long two = ask(c, "Two experts", "askMore: 2");
        answer(d1, hold(d1, two), "followMessage: 'First view'");
        answer(d2, hold(d2, two), "followMessage: 'Second view'");
        pay(c, two, 35);
        // The second question is held by the first doctor but never answered.
        hold(d1, ask(c, "Another question", ""));

        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Two experts"));
        tap(box, "Two experts");
        Activity sessions = Phone.nextStarted();
        Phone.idleUntil(() -> Phone.texts(sessions).contains("Second view"));
        // The consumer's session list shows one doctor name and answer pair per expert.
        assertTrue(rows(sessions).containsAll(Arrays.asList("Dr. group.d1", "First view", "Dr. group.d2", "Second view")));
        tap(sessions, "Second view");
        Activity thread = Phone.nextStarted();
        Phone.idleUntil(() -> Phone.texts(thread).contains("Second view"));
        // The thread opened from the second view shows only that doctor's answer.
        assertFalse(rows(thread).contains("First view"));

        // The doctor's one row for the consumer opens the doctor's sessions with that consumer.
        Activity doctorBox = drawer(Phone.signIn(d1, PASSWORD, User.Type.DOCTOR), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(doctorBox).contains("Another question"));
        assertFalse(rows(doctorBox).contains("Two experts"));
        tap(doctorBox, "Another question");
        Activity doctorSessions = Phone.nextStarted();
        assertTrue(doctorSessions instanceof MailSubListActivity);
        Phone.idleUntil(() -> Phone.texts(doctorSessions).contains("Two experts"));
        // The doctor's sessions list carries a status line for each question: "Answer needed" for
        // the held one and "Answered" for the answered one.
        assertTrue(rows(doctorSessions).containsAll(Arrays.asList("Answer needed", "Another question", "Answered", "Two experts")));
    }

    @Test
    public void threadShowsQuestionAnswerMediaTagsAndReviewAndOpensTheirViewers() {
        String c = consumer("thread.c@mail.example"), d = doctor("thread.d@mail.example");
        // The attachment URLs are built on the address that Backend.start() returns.
        String files = Backend.start() + "/files/";
        // The third argument of ask holds extra question fields in relaxed JSON.
        long question = ask(c, "Daily headache", "attachfiles: ['" + files + "scan.jpg']");
        long mail = hold(d, question);
        // The answer carries an image, an audio file and a watsons entry, which later show as a
        // grid image, a play button and a tappable row.
        answer(d, mail, "followMessage: 'Likely a tension headache', attachfiles: ['" + files + "chart.png', '" + files
                + "note.m4a'], watsons: ['101']");
        pay(c, question, 20);
        // The consumer rates the answer 8 with a text, and the doctor then adds a comment to that
        // review, which is found as the first entry of the doctor's review list.
        Phone.api(c, PASSWORD, "POST", "/review", "{inboxId: " + mail + ", rating: 8, review: 'Clear and quick'}");
        long review = Phone.api(c, PASSWORD, "GET", "/review?doctorId=" + id(d), null).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsLong();
        Phone.api(d, PASSWORD, "PUT", "/review/" + review, "{comment: 'Glad to help'}");

        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Daily headache"));
        tap(box, "Daily headache");
        Activity thread = Phone.nextStarted();
        Phone.idleUntil(() -> Phone.texts(thread).contains("Reply"));
        List<String> rows = rows(thread);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Daily headache", "About Daily headache", "Dr. thread.d",
                "Likely a tension headache", "Kinds of headache", "Read the review")));
        // The question's row grid holds one item, the scan attached when the question was asked.
        assertEquals(1, ((GridView) row(thread, "About Daily headache").findViewById(R.id.media_grid)).getCount());

        View answer = row(thread, "Likely a tension headache");
        ((GridView) answer.findViewById(R.id.media_grid)).getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(Phone.nextStarted() instanceof PhotoViewerActivity);
        answer.findViewById(R.id.audio_display_play).performClick();
        assertTrue(Phone.nextStarted() instanceof MediaPlayerActivity);
        tap(thread, "Kinds of headache");
        assertTrue(Phone.nextStarted() instanceof WatsonActivity);
        tap(thread, "Read the review");
        Activity read = Phone.nextStarted();
        assertTrue(read instanceof ReviewActivity);
        Phone.idleUntil(() -> Phone.texts(read).containsAll(Arrays.asList("Clear and quick", "Glad to help")));
    }

    @Test
    public void doctorsNameOpensTheProfileButNotFromAScreenTurnedBeforeItArrives() {
        Activity thread = paidThread(consumer("name.c@mail.example"), doctor("name.d@mail.example"), "Itchy eyes", "Likely an allergy");
        // The screen is turned right after the tap. The test waits until the turned thread has
        // loaded and then 300 ms more, and nothing may have started.
        tap(thread, "Dr. name.d");
        Activity turned = Phone.turn(thread);
        Phone.idleUntil(() -> Phone.texts(turned).contains("Likely an allergy"));
        Phone.idle(300);
        assertNull(Phone.next());

        // Once turned, a fresh tap on the name does open the doctor's profile.
        tap(turned, "Dr. name.d");
        assertTrue(Phone.nextStarted() instanceof AnyDoctorActivity);
    }

    @Test
    public void declinedAndExpiredThreadsShowTheirNoticeAndNoReply() {
        String c = consumer("ended.c@mail.example"), d = doctor("ended.d@mail.example");
        // The question is sent to this doctor through doctorId and declined with a note.
        deny(d, ask(c, "Rash on arm", "doctorId: " + id(d)), "Please see a dermatologist");
        // This question is aged by 73 * 60 without any answer and is expected to show as Expired.
        Backend.age(ask(c, "Old cough", ""), 73 * 60);
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Rash on arm"));
        List<String> list = rows(box);
        assertTrue(list.toString(), list.containsAll(Arrays.asList("Declined", "Please see a dermatologist", "Expired", "Old cough")));

        tap(box, "Rash on arm");
        Activity declined = Phone.nextStarted();
        Phone.idleUntil(() -> rows(declined).containsAll(Arrays.asList("Dr. ended.d", "Declined", "Please see a dermatologist")));
        // A declined thread hides its reply view, and so does the expired one below.
        assertFalse(declined.findViewById(R.id.reply_view).isShown());
        // The second tap is made on the mailbox activity, which is still alive behind the first
        // thread.
        tap(box, "Old cough");
        Activity expired = Phone.nextStarted();
        Phone.idleUntil(() -> rows(expired).containsAll(Arrays.asList("Expired", "No expert answered this question in time.")));
        assertFalse(expired.findViewById(R.id.reply_view).isShown());
    }

    @Test
    public void consumerFollowsUpAndTheDoctorRepliesKeepingADraftOnCancel() {
        String c = consumer("follow.c@mail.example"), d = doctor("follow.d@mail.example");
        long question = ask(c, "Knee pain", "");
        // The doctor's question in the answer is shown on the consumer's follow-up screen.
        answer(d, hold(d, question), "followMessage: 'Ice it twice a day', doctorQuestion: 'Since when?'");
        pay(c, question, 20);

        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Knee pain"));
        tap(box, "Knee pain");
        Activity thread = Phone.nextStarted();
        Phone.idleUntil(() -> Phone.texts(thread).contains("Reply"));
        tap(thread, "Reply");
        Activity follow = Phone.nextStarted();
        assertTrue(Phone.texts(follow).contains("Since when?"));
        ((EditText) follow.findViewById(R.id.mail_follow_text)).setText("Since Monday");
        // Sending from the menu finishes the follow-up screen, and back returns to the thread,
        // which then lists the new message.
        shadowOf(follow).clickMenuItem(R.id.send);
        Phone.idleUntil(follow::isFinishing);
        back(thread, follow);
        Phone.idleUntil(() -> rows(thread).contains("Since Monday"));

        Activity doctorBox = drawer(Phone.signIn(d, PASSWORD, User.Type.DOCTOR), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(doctorBox).contains("Knee pain"));
        tap(doctorBox, "Knee pain");
        Activity doctorThread = Phone.nextStarted();
        Phone.idleUntil(() -> rows(doctorThread).contains("Since Monday"));
        tap(doctorThread, "Reply");
        Activity reply = Phone.nextStarted();
        assertTrue(reply instanceof BoardQuestionAnswerActivity);
        ((EditText) reply.findViewById(R.id.messages_doctor_answer)).setText("Keep icing it for a week");
        // Backing out of the reply without sending leaves its text as a row in the doctor's
        // thread; tapping that row reopens the reply with the text still in the field.
        reply.onBackPressed();
        back(doctorThread, reply);
        tap(doctorThread, "Keep icing it for a week");
        Activity again = Phone.nextStarted();
        assertEquals("Keep icing it for a week", ((EditText) again.findViewById(R.id.messages_doctor_answer)).getText().toString());
        Phone.idle(100);
        shadowOf(again).clickMenuItem(R.id.send);
        // Sending opens a confirmation dialog, and its Send button is tapped inside the dialog's
        // own view tree.
        Phone.idleUntil(() -> Mails.dialog().isShowing());
        tap(Mails.dialog().getWindow().getDecorView(), "Send");
        Phone.idleUntil(again::isFinishing);
        back(doctorThread, again);
        Phone.idleUntil(() -> rows(doctorThread).contains("Keep icing it for a week"));

        // The third entry in the first inbox's follows must be the doctor's reply, with byDoctor
        // set to 1.
        JsonObject last = Backend.mail(question).getAsJsonArray("inboxes").get(0).getAsJsonObject().getAsJsonArray("follows").get(2).getAsJsonObject();
        assertEquals("Keep icing it for a week", last.get("message").getAsString());
        assertEquals(1, last.get("byDoctor").getAsInt());
    }

    @Test
    public void reviewWrittenFromTheThreadRatesTheDoctorAndAnEmptyOneIsRefused() {
        String d = doctor("review.d@mail.example");
        Activity thread = paidThread(consumer("review.c@mail.example"), d, "Back pain", "Stretch daily");

        tap(thread, "Leave a review");
        Activity write = Phone.nextStarted();
        assertTrue(Phone.texts(write).contains("Dr. review.d"));
        // Sending with no stars gets a toast, and the doctor's review count stays 0.
        shadowOf(write).clickMenuItem(R.id.send);
        assertEquals("Please give at least one star.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rating(d).get("ratingCnt").getAsInt());

        ((RatingBar) write.findViewById(R.id.review_rating)).setRating(4);
        ((EditText) write.findViewById(R.id.review_text)).setText("Clear and quick answer");
        shadowOf(write).clickMenuItem(R.id.send);
        Phone.idleUntil(write::isFinishing);
        assertEquals(1, rating(d).get("ratingCnt").getAsInt());
        assertEquals(8, rating(d).get("ratingValue").getAsInt());
        back(thread, write);
        Phone.idleUntil(() -> rows(thread).contains("Read the review"));
    }

    /** The consumer's thread, opened from the mailbox, of a question that the doctor answered and the consumer paid for. */
    private static Activity paidThread(String c, String d, String title, String answer) {
        long question = ask(c, title, "");
        answer(d, hold(d, question), "followMessage: '" + answer + "'");
        pay(c, question, 20);
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains(title));
        tap(box, title);
        Activity thread = Phone.nextStarted();
        // The thread counts as loaded once its Reply action text appears.
        Phone.idleUntil(() -> Phone.texts(thread).contains("Reply"));
        return thread;
    }

    /** The doctor's profile as the doctor reads it (not as the consumer, whose session the app holds). */
    private static JsonObject rating(String doctor) {
        // The returned object is the response's doctor member, which holds ratingCnt and
        // ratingValue.
        return Phone.api(doctor, PASSWORD, "GET", "/doctor/" + id(doctor), null).getAsJsonObject("doctor");
    }
}
