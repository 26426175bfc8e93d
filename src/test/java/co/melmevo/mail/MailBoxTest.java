/*
 * Tests the mailbox screens under Robolectric against a backend seeded through the Mails helpers.
 * A consumer asks questions that doctors hold, answer, deny or get paid for, then the account
 * signs in and opens its mailbox from the drawer. The tests check the rows and their order, and
 * what tapping a row opens for each state. They also cover the unread count kept in Preferences
 * and shown as the badge, paging of the list, link tokens that unlock another account's mail, and
 * the doctor's warning on a rude message. Lists fill after the screen opens, so each test waits on
 * visible texts before asserting.
 */
package co.melmevo.mail;

import static co.melmevo.mail.Mails.PASSWORD;
import static co.melmevo.mail.Mails.answer;
import static co.melmevo.mail.Mails.ask;
import static co.melmevo.mail.Mails.badge;
import static co.melmevo.mail.Mails.consumer;
import static co.melmevo.mail.Mails.deny;
import static co.melmevo.mail.Mails.doctor;
import static co.melmevo.mail.Mails.drawer;
import static co.melmevo.mail.Mails.hold;
import static co.melmevo.mail.Mails.id;
import static co.melmevo.mail.Mails.opens;
import static co.melmevo.mail.Mails.pay;
import static co.melmevo.mail.Mails.rows;
import static co.melmevo.mail.Mails.tap;
import static co.melmevo.mail.Mails.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.Question;
import co.melmevo.model.User;
import co.melmevo.question.QuestionSentActivity;
import co.melmevo.util.Preferences;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mailboxes: a consumer's questions and a doctor's mails, their entries, states, unread count and pages. */
@RunWith(RobolectricTestRunner.class)
public class MailBoxTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void consumerMailboxFromTheDrawerListsQuestionsWithStatusAndUnreadBadge() {
        String c = consumer("box.c@mail.example"), d = doctor("box.d@mail.example");
        ask(c, "Dry cough", "");
        // hold's result is passed to answer, so a doctor holds a question before answering it.
        // "Knee pain" ends answered while "Dry cough" stays waiting.
        answer(d, hold(d, ask(c, "Knee pain", "")), "followMessage: 'Rest the knee'");

        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        assertTrue(box instanceof MailBoxActivity);
        Phone.idleUntil(() -> Phone.texts(box).contains("Dry cough"));
        List<String> rows = rows(box);
        // Each row carries a status label and the subject. The message prints all rows when the
        // check fails.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Active", "Knee pain", "Answered by Dr. box.d", "Waiting", "Dry cough")));
        // "Knee pain", asked second, is listed above "Dry cough".
        assertTrue(rows.indexOf("Knee pain") < rows.indexOf("Dry cough"));
        // Only the answered question counts as unread, giving 1 in Preferences and "1" on the
        // badge.
        assertEquals(1, Preferences.unreadCount());
        assertEquals("1", badge(box));
    }

    @Test
    public void sentQuestionScreenLeadsToTheMailbox() {
        String c = consumer("sent.c@mail.example");
        ask(c, "Sore throat", "");
        Phone.signIn(c, PASSWORD, User.Type.CONSUMER);
        // What QuestionConfirmActivity hands on once the question is sent.
        Question question = new Question();
        // Only the e-mail is set on the parcelled question.
        question.email = c;
        Activity sent = Phone.start(new Intent(RuntimeEnvironment.getApplication(), QuestionSentActivity.class)
                .putExtra("co.melmevo.TempQuestion", Parcels.wrap(question)));

        // The home menu item on the sent screen starts MailBoxActivity, which lists the question
        // asked above.
        shadowOf(sent).clickMenuItem(android.R.id.home);
        Activity box = Phone.nextStarted();
        assertTrue(box instanceof MailBoxActivity);
        Phone.idleUntil(() -> Phone.texts(box).contains("Sore throat"));
    }

    @Test
    public void rowStateDecidesWhatATapOpens() {
        String c = consumer("route.c@mail.example"), d1 = doctor("route.d1@mail.example"), d2 = doctor("route.d2@mail.example");
        ask(c, "Plain", "");
        // "nobody" is not a valid reply address, so this row opens the address dialog rather than
        // a thread.
        ask(c, "Bad address", "email: 'nobody'");
        answer(d1, hold(d1, ask(c, "Unpaid", "")), "followMessage: 'Rest well'");
        long two = ask(c, "Two experts", "askMore: 2");
        answer(d1, hold(d1, two), "followMessage: 'First view'");
        answer(d2, hold(d2, two), "followMessage: 'Second view'");
        // Paying for the two-expert question makes its row open the list of sessions. "Unpaid" has
        // an answer but no payment, so its row opens the pay dialog instead.
        pay(c, two, 35);
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Two experts"));

        Dialog email = opens(() -> tap(box, "Bad address"));
        Phone.idleUntil(() -> texts(email).contains("Answers will be sent to nobody"));
        // Each dialog is closed before the next tap, so the tap reaches the mailbox again.
        email.findViewById(R.id.add_cancel).performClick();
        Dialog pay = opens(() -> tap(box, "Unpaid"));
        Phone.idleUntil(() -> texts(pay).contains("Your balance"));
        pay.findViewById(R.id.button_negative).performClick();
        tap(box, "Two experts");
        assertTrue(Phone.nextStarted() instanceof MailSubListActivity);
        // A plain waiting question opens its detail screen directly.
        tap(box, "Plain");
        assertTrue(Phone.nextStarted() instanceof MailDetailActivity);
    }

    @Test
    public void readingAMailLowersTheUnreadCount() {
        String c = consumer("unread.c@mail.example"), d = doctor("unread.d@mail.example");
        // The doctorId field points the question at this doctor, who denies it. The denial and the
        // answer each count as unread, giving 2.
        deny(d, ask(c, "Rash on arm", "doctorId: " + id(d)), "Please see a dermatologist");
        answer(d, hold(d, ask(c, "Knee pain", "")), "followMessage: 'Ice it'");
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Preferences.unreadCount() == 2);
        assertEquals("2", badge(box));

        tap(box, "Rash on arm");
        Activity thread = Phone.nextStarted();
        Phone.idleUntil(() -> Phone.texts(thread).contains("Please see a dermatologist"));
        // The thread is finished and the mailbox resumed. Having read one of the two mails drops
        // the count to 1, and the badge follows.
        thread.finish();
        Mails.returnTo(box);
        Phone.idleUntil(() -> Preferences.unreadCount() == 1);
        Phone.idleUntil(() -> badge(box).equals("1"));
    }

    @Test
    public void mailboxLoadsTheNextPageOnScrolling() {
        String c = consumer("pages.c@mail.example");
        int limit = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.page_limit);
        // i runs from 0 to limit inclusive, so there is one question more than a page holds. With
        // a limit of 10 that makes eleven questions.
        for (int i = 0; i <= limit; i++) ask(c, "Question " + i, "");
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        RecyclerView list = box.findViewById(R.id.messages_recycler);
        // A full first page ends in the spinner row; scrolling to it loads the last question.
        Phone.idleUntil(() -> list.getAdapter().getItemCount() == limit + 1);
        // The last position of the first page is the spinner row, not a question.
        assertEquals(MailBoxConFragment.Type.SPINNER.ordinal(), list.getAdapter().getItemViewType(limit));
        list.scrollToPosition(limit);
        // Once the next page arrives the spinner gives way to the last question. No more remain,
        // so the count stays limit + 1: ten questions plus the spinner before, eleven questions
        // after.
        Phone.idleUntil(() -> list.getAdapter().getItemViewType(limit) == MailBoxConFragment.Type.MESSAGE.ordinal());
        assertEquals(limit + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void linkTokenUnlocksItsMailOnceAndABadOneIsRefused() {
        String owner = consumer("owner.c@mail.example"), c = consumer("link.c@mail.example");
        long shared = ask(owner, "Shared by link", "");
        ask(c, "My own", "");
        Activity home = Phone.signIn(c, PASSWORD, User.Type.CONSUMER);
        // The token of a mail link, as SigninActivity keeps it; the mailbox sends it when it opens.
        Preferences.setUnlockToken(Backend.mail(shared).get("accessCode").getAsString());

        Activity box = drawer(home, R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Shared by link"));
        assertTrue(Phone.texts(box).contains("My own"));
        // The mailbox lists the owner's shared mail beside the account's own and then clears the
        // token, so it works only once.
        assertEquals("", Preferences.getUnlockToken());

        // A token the backend doesn't know is refused in a dialog and is cleared as well.
        Preferences.setUnlockToken("0badc0de");
        Dialog refused = opens(() -> drawer(home, R.id.drawer_mailbox));
        assertTrue(texts(refused).contains("This link is not valid"));
        assertEquals("", Preferences.getUnlockToken());
    }

    @Test
    public void doctorMailboxListsHeldAndAnsweredMailsAndWarnsOfABadOne() {
        String c = consumer("dbox.c@mail.example"), rude = consumer("dbox.rude@mail.example"), d = doctor("dbox.d@mail.example");
        answer(d, hold(d, ask(c, "Answered one", "")), "followMessage: 'Take a rest'");
        // Held but unanswered, the rude question shows under "Answer needed".
        hold(d, ask(rude, "You stupid doctor", ""));
        Activity box = drawer(Phone.signIn(d, PASSWORD, User.Type.DOCTOR), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("You stupid doctor"));
        List<String> rows = rows(box);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Answer needed", "You stupid doctor", "Answered", "Answered one")));

        Dialog warning = opens(() -> tap(box, "You stupid doctor"));
        assertTrue(texts(warning).contains("This message may contain inappropriate content."));
        // While the warning is shown no activity starts; the thread opens only after "Open anyway"
        // is tapped.
        assertNull(Phone.next());
        tap(warning.getWindow().getDecorView(), "Open anyway");
        Activity thread = Phone.nextStarted();
        assertTrue(thread instanceof MailDetailActivity);
        // The doctor's thread heads the question with "About" and its subject.
        Phone.idleUntil(() -> Phone.texts(thread).contains("About You stupid doctor"));
    }
}
