/*
 * Checks the welcome that follows a first sign-in. First comes a disclaimer that depends on the
 * role and must be accepted, then paged intro screens, then the role's home, and the welcome is
 * shown only once. firstSignIn prepares Preferences with kept credentials and a seen greeting,
 * launches the app, and takes the welcome that starts next. A page is recognised by searching the
 * activity's joined texts for a phrase. Phone.idleUntil waits for each page to show before Next,
 * Skip or Back is used. One test turns the device to check that the current page survives the
 * activity being rebuilt.
 */
package co.melmevo.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.board.BoardActivity;
import co.melmevo.question.QuestionBoardActivity;
import co.melmevo.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welcome after the first sign-in: the disclaimer, the role's pages, then its home, once. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void consumerAcceptsTheDisclaimerAndPagesThroughToTheBoardOnce() {
        Phone.account("welcome.consumer@example.com", "secret12", false);
        WelcomeActivity welcome = firstSignIn("welcome.consumer@example.com");
        assertTrue(Phone.texts(welcome).contains("Answers are general information, not a diagnosis."));
        welcome.findViewById(R.id.disclaimer_accept).performClick();

        // These are the consumer pages in the order Next walks them. The Next on the last page
        // leaves the welcome and starts QuestionBoardActivity.
        String[] pages = {"Write your question", "Up to three experts", "You only pay once", "Verify your e-mail"};
        for (String page : pages) {
            Phone.idleUntil(() -> shows(welcome, page));
            welcome.findViewById(R.id.welcome_next).performClick();
        }
        assertEquals(QuestionBoardActivity.class, Phone.nextStarted().getClass());
        // The seen flag is set once the flow ends. The relaunch below relies on it to go straight
        // to the question board, proving the welcome is shown once.
        assertTrue(Preferences.seenWelcome());

        Phone.launch();
        assertEquals(QuestionBoardActivity.class, Phone.nextStarted().getClass());
    }

    @Test
    public void doctorSkipsTheWelcomeToTheBoard() {
        Phone.account("welcome.doctor@example.com", "secret12", true);
        Backend.approveDoctor("welcome.doctor@example.com");
        WelcomeActivity welcome = firstSignIn("welcome.doctor@example.com");
        // A doctor gets a different disclaimer. Skip on the first page then goes straight to
        // BoardActivity without paging through the rest.
        assertTrue(Phone.texts(welcome).contains("Do not prescribe through the app."));
        welcome.findViewById(R.id.disclaimer_accept).performClick();
        Phone.idleUntil(() -> Phone.texts(welcome).contains("Pick questions"));
        welcome.findViewById(R.id.welcome_skip).performClick();
        assertEquals(BoardActivity.class, Phone.nextStarted().getClass());
    }

    @Test
    public void aTurnKeepsThePageAndNextAndBackGoOnFromIt() {
        Phone.account("welcome.turn@example.com", "secret12", false);
        WelcomeActivity welcome = firstSignIn("welcome.turn@example.com");
        welcome.findViewById(R.id.disclaimer_accept).performClick();
        Phone.idleUntil(() -> shows(welcome, "Write your question"));
        welcome.findViewById(R.id.welcome_next).performClick();
        Phone.idleUntil(() -> shows(welcome, "Up to three experts"));

        // Phone.turn returns the activity that replaces the turned one. The idle lets it settle
        // before the checks read its texts.
        WelcomeActivity turned = Phone.turn(welcome);
        Phone.idle(500);
        assertTrue(shows(turned, "Up to three experts"));
        // The disclaimer, which was already accepted, must not come back after the turn.
        assertFalse(shows(turned, "Answers are general information, not a diagnosis."));
        turned.findViewById(R.id.welcome_next).performClick();
        Phone.idleUntil(() -> shows(turned, "You only pay once"));
        // Back goes to the previous page rather than leaving the welcome.
        turned.onBackPressed();
        Phone.idleUntil(() -> shows(turned, "Up to three experts"));
    }

    private static boolean shows(WelcomeActivity welcome, String text) {
        // Joins every text in the activity with spaces and searches the result, so a page is found
        // by a phrase from any of its views.
        return String.join(" ", Phone.texts(welcome)).contains(text);
    }

    /** Opens the app with the account's credentials kept, past the greeting: the first sign-in. */
    private static WelcomeActivity firstSignIn(String email) {
        Preferences.setUsername(email);
        Preferences.setPassword(RuntimeEnvironment.getApplication(), "secret12");
        Preferences.saveSeenGreeting(true);
        Phone.launch();
        // The result of the generic call is checked against WelcomeActivity when it is assigned,
        // so a launch that starts any other activity first fails here with a ClassCastException.
        return Phone.nextStarted();
    }
}
