/*
 * Launches the app under Robolectric and follows where it goes. A new user sees the splash,
 * greeting and login fragments, an account already signed in lands on its home activity, and the
 * maintenance page opens when the backend reports maintenance. Every test starts from the backend
 * set up in the @Before method, and the maintenance test switches its flag off in finally.
 */
package co.melmevo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.board.BoardActivity;
import co.melmevo.model.User;
import co.melmevo.question.QuestionBoardActivity;
import co.melmevo.util.Preferences;
import co.melmevo.verify.VerifyActivity;
import co.melmevo.web.MaintenanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app opens from its launcher: the splash, then the greeting once, sign-in, the home of the stored account or maintenance. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void newUserGoesFromSplashThroughGreetingToSignIn() {
        SigninActivity signin = (SigninActivity) Phone.launch();
        assertTrue(fragment(signin) instanceof SplashFragment);

        Phone.idleUntil(() -> fragment(signin) instanceof GreetingFragment);
        signin.findViewById(R.id.greeting_button).performClick();
        Phone.idleUntil(() -> fragment(signin) instanceof LoginFragment);
        assertTrue(signin.findViewById(R.id.login_login).isShown());

        // A second launch reaches LoginFragment with no click on the greeting button.
        SigninActivity again = (SigninActivity) Phone.launch();
        Phone.idleUntil(() -> fragment(again) instanceof LoginFragment);
    }

    @Test
    public void storedConsumerSignsInByItselfToTheBoard() {
        Phone.account("start.consumer@example.com", "secret12", false);
        Activity home = Phone.signIn("start.consumer@example.com", "secret12", User.Type.CONSUMER);
        assertEquals(QuestionBoardActivity.class, home.getClass());
    }

    @Test
    public void storedConsumerSignedInElsewhereOpensTheBoardOnceAsAGuest() {
        Phone.account("start.elsewhere@example.com", "secret12", false);
        Phone.signInElsewhere("start.elsewhere@example.com", "secret12");
        Activity home = Phone.signIn("start.elsewhere@example.com", "secret12", User.Type.CONSUMER);
        assertEquals(QuestionBoardActivity.class, home.getClass());
        // An account signed in elsewhere opens the board as ANONYMITY. After the wait,
        // Phone.next() is null, so nothing else is started after that.
        assertEquals(User.Type.ANONYMITY, Preferences.userType());
        Phone.idle(3000);
        assertNull(Phone.next());
    }

    @Test
    public void storedDoctorSignsInByItselfToVerificationThenOnceApprovedToTheBoard() {
        Phone.account("start.doctor@example.com", "secret12", true);
        // An unapproved doctor lands on VerifyActivity. Once the backend approves the doctor, a
        // fresh launch goes to BoardActivity.
        Activity verify = Phone.signIn("start.doctor@example.com", "secret12", User.Type.DOCTOR);
        assertEquals(VerifyActivity.class, verify.getClass());

        Backend.approveDoctor("start.doctor@example.com");
        Phone.launch();
        assertEquals(BoardActivity.class, Phone.nextStarted().getClass());
    }

    @Test
    public void maintenanceOpensThePageTheStatusNames() {
        Backend.setMaintenance(true);
        // The flag is switched off in finally, so a failing assertion doesn't leave the backend in
        // maintenance.
        try {
            Phone.launch();
            Activity page = Phone.nextStarted();
            assertEquals(MaintenanceActivity.class, page.getClass());
            WebView web = (WebView) page.findViewById(R.id.web_view);
            // The page loaded is the backend's start address plus /pages/maintenance.
            assertEquals(Backend.start() + "/pages/maintenance", shadowOf(web).getLastLoadedUrl());
        } finally {
            Backend.setMaintenance(false);
        }
    }

    /**
     * Whatever fragment currently fills signin_container.
     */
    private static Object fragment(SigninActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.signin_container);
    }
}
