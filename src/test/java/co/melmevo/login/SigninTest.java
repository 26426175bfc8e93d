/*
 * Drives the sign-in screen under Robolectric through what a user does: e-mail and password
 * sign-in for a consumer and an approved doctor, refused input, taking over a session held on
 * another device, the Facebook callback, and the forgotten-password flow, including a screen turn.
 * Each test seeds accounts through Phone and Backend and opens the screen with loginScreen. It
 * then types into fields and clicks, and waits with Phone.idle or Phone.idleUntil before it checks
 * the next started activity, the latest toast or the shown dialog's text. The fragment held in
 * signin_container tells which step the screen is on. loginScreen, signIn, dialogMessage and
 * events are package-visible, and SignupTest calls them too.
 */
package co.melmevo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.board.BoardActivity;
import co.melmevo.question.QuestionBoardActivity;
import co.melmevo.util.Preferences;
import co.melmevo.welcome.WelcomeActivity;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The sign-in screen: e-mail and password, Facebook, taking a session over, errors, password reset. */
@RunWith(RobolectricTestRunner.class)
public class SigninTest {

    /**
     * Phone.backend() runs ahead of each test, before that test creates any account or launches
     * any screen.
     */
    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void consumerSignsInWithEmailToTheWelcomeScreens() {
        // The third argument is false for every consumer account in this file and true only for
        // the doctor account.
        long id = Phone.account("signin.consumer@example.com", "secret12", false);
        SigninActivity signin = loginScreen();
        signIn(signin, "signin.consumer@example.com", "secret12");
        assertEquals(WelcomeActivity.class, Phone.nextStarted().getClass());
        // Signing in must store the id that Phone.account returned for this account.
        assertEquals(id, Preferences.userId());
    }

    @Test
    public void approvedDoctorSignsInToTheDoctorsBoard() {
        // This first call only switches the SDK's event logging on, so the sign-in below is
        // logged; its return value is dropped.
        events();
        Phone.account("signin.doctor@example.com", "secret12", true);
        Backend.approveDoctor("signin.doctor@example.com");
        // With the doctor's welcome flag already set, the next screen is expected to be the board,
        // whereas the consumer test lands on WelcomeActivity.
        Preferences.preferences().edit().putBoolean(Preferences.WELCOME_SEEN_DOCTOR, true).apply();
        SigninActivity signin = loginScreen();
        signIn(signin, "signin.doctor@example.com", "secret12");
        assertEquals(BoardActivity.class, Phone.nextStarted().getClass());
        // The profile saved on the phone must carry the id that the backend's account record
        // holds.
        assertEquals(Backend.account("signin.doctor@example.com").get("id").getAsLong(), Preferences.profile().id);
        assertTrue(events().contains("\"_eventName\":\"Sign-in\""));
        assertTrue(events().contains("\"_eventName\":\"Doctor Board\""));
    }

    @Test
    public void wrongPasswordBlockedAccountAndEmptyFieldsAreRefused() {
        Phone.account("signin.refused@example.com", "secret12", false);
        SigninActivity signin = loginScreen();

        // Empty fields are caught with a toast, first the e-mail and then the password; the
        // assertNull below shows that neither case opens a dialog.
        signIn(signin, "", "secret12");
        assertEquals(signin.getString(R.string.enter_email_address), ShadowToast.getTextOfLatestToast());
        signIn(signin, "signin.refused@example.com", "");
        assertEquals(signin.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // signIn clears ShadowDialog first, so dialogMessage reads the dialog from this attempt
        // and not one left from an earlier attempt.
        signIn(signin, "signin.refused@example.com", "wrong123");
        assertEquals(signin.getString(R.string.wrong_email_password), dialogMessage());

        // After the block, the password that worked before gets account_blocked; Phone.next()
        // being null shows that none of the attempts in this test started an activity.
        Backend.block("signin.refused@example.com");
        signIn(signin, "signin.refused@example.com", "secret12");
        assertEquals(signin.getString(R.string.account_blocked), dialogMessage());
        assertNull(Phone.next());
    }

    @Test
    public void signingInTakesTheSessionOverAndTheOtherDeviceIsToldOnItsNextCall() {
        Phone.account("signin.takeover@example.com", "secret12", false);
        // Another device now holds this account's session, so signing in here first asks for
        // confirmation.
        Phone.signInElsewhere("signin.takeover@example.com", "secret12");
        SigninActivity signin = loginScreen();
        signIn(signin, "signin.takeover@example.com", "secret12");
        // Pressing the positive button of the session dialog confirms the takeover, and only after
        // that does the welcome screen start.
        assertEquals(signin.getString(R.string.signing_in_will_logout), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WelcomeActivity.class, Phone.nextStarted().getClass());

        // The other device takes the session back, so this phone's next call gets the multilogin
        // dialog. Resetting ShadowDialog keeps dialogMessage from returning the takeover dialog,
        // which is still the latest.
        Phone.signInElsewhere("signin.takeover@example.com", "secret12");
        ShadowDialog.reset();
        Phone.start(new Intent(signin, QuestionBoardActivity.class));
        assertEquals(signin.getString(R.string.multilogin), dialogMessage());
    }

    /**
     * Facebook's own login can't be had: the button starts its activity, and the token Facebook
     * would hand back goes to the sign-in call (one the server doesn't know is refused).
     */
    @Test
    public void facebookButtonStartsFacebooksLoginWhoseTokenGoesToSignIn() {
        SigninActivity signin = loginScreen();
        signin.findViewById(R.id.login_facebook).performClick();
        // Clicking the button only starts Facebook's activity, and the check covers just the class
        // name in the intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", intent.getComponent().getClassName());

        Set<String> granted = new HashSet<>(Arrays.asList("email", "public_profile"));
        AccessToken token = new AccessToken("unknown-token", "app", "user", granted, null, null, null, null, null);
        // The LoginFragment in signin_container exposes facebookCallback, and calling onSuccess
        // hands it the token built above, as Facebook's activity would.
        LoginFragment login = (LoginFragment) signin.getSupportFragmentManager().findFragmentById(R.id.signin_container);
        login.facebookCallback.onSuccess(new LoginResult(token, granted, new HashSet<String>()));
        assertEquals(signin.getString(R.string.wrong_email_password), dialogMessage());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedKey() {
        Phone.account("signin.reset@example.com", "secret12", false);
        SigninActivity signin = loginScreen();
        // The reset mail request gets the check_email_now dialog.
        sendForgot(signin, "signin.reset@example.com");
        assertEquals(signin.getString(R.string.check_email_now), dialogMessage());

        // sendReset launches the app again; after the reset it must return to the sign-in step,
        // which the wait below requires.
        SigninActivity reopened = sendReset("signin.reset@example.com", "newpass12");
        Phone.idleUntil(() -> fragment(reopened) instanceof LoginFragment);

        // The old password must now be refused and the new one accepted.
        signIn(reopened, "signin.reset@example.com", "secret12");
        assertEquals(signin.getString(R.string.wrong_email_password), dialogMessage());
        signIn(reopened, "signin.reset@example.com", "newpass12");
        assertEquals(WelcomeActivity.class, Phone.nextStarted().getClass());
    }

    @Test
    public void aTurnWhileTheResetMailOrTheNewPasswordIsSentKeepsWhatWasSent() {
        Phone.account("signin.turned@example.com", "secret12", false);
        SigninActivity signin = loginScreen();
        sendForgot(signin, "signin.turned@example.com");
        // The screen is turned right after the forgot request is sent. The test waits for the
        // verifying flag and then 100 ms more; the turned screen must show no dialog and stay on
        // the forgot step.
        SigninActivity turned = Phone.turn(signin);
        Phone.idleUntil(() -> Preferences.isVerifying(turned));
        Phone.idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(fragment(turned) instanceof ForgotFragment);

        // The screen is turned right after the reset is sent. Once the verifying flag clears, the
        // password_reset toast must have come, and a fresh sign-in screen accepts the new
        // password.
        SigninActivity turnedAgain = Phone.turn(sendReset("signin.turned@example.com", "newpass12"));
        Phone.idleUntil(() -> !Preferences.isVerifying(turnedAgain));
        assertEquals(turnedAgain.getString(R.string.password_reset), ShadowToast.getTextOfLatestToast());

        SigninActivity later = loginScreen();
        signIn(later, "signin.turned@example.com", "newpass12");
        assertEquals(WelcomeActivity.class, Phone.nextStarted().getClass());
    }

    /**
     * What reached the app's event logger (Facebook's), as the SDK's own debug log tells it; the
     * log is on from the first call.
     */
    static String events() {
        // Debug mode and the APP_EVENTS behaviour are set on every call; only messages logged
        // after the first call are captured.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        StringBuilder out = new StringBuilder();
        // Each message logged under this tag goes on its own line, and callers search the whole
        // text for an "_eventName" field.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /** Opens the app past its greeting, at the sign-in screen. */
    static SigninActivity loginScreen() {
        // The greeting is marked as seen, so launching is expected to land at sign-in; the wait
        // holds until the LoginFragment is in place.
        Preferences.saveSeenGreeting(true);
        SigninActivity signin = (SigninActivity) Phone.launch();
        Phone.idleUntil(() -> fragment(signin) instanceof LoginFragment);
        return signin;
    }

    /** Sends the reset mail from the sign-in screen's forgot link. */
    private static void sendForgot(SigninActivity signin, String email) {
        // The forgot link swaps in the ForgotFragment, and its fields exist only after the wait.
        signin.findViewById(R.id.login_forgot).performClick();
        Phone.idleUntil(() -> fragment(signin) instanceof ForgotFragment);
        ((EditText) signin.findViewById(R.id.forgot_email)).setText(email);
        signin.findViewById(R.id.forgot_send).performClick();
    }

    /** Opens the app again, at the reset screen, and sends the mailed key with the new password. */
    private static SigninActivity sendReset(String email, String password) {
        // The relaunch is expected to open at the reset step; the key typed in is the one
        // Backend.resetKey holds for the e-mail, and the same password goes into both password
        // fields.
        SigninActivity reopened = (SigninActivity) Phone.launch();
        Phone.idleUntil(() -> fragment(reopened) instanceof ResetFragment);
        ((EditText) reopened.findViewById(R.id.reset_code)).setText(Backend.resetKey(email));
        ((EditText) reopened.findViewById(R.id.reset_password)).setText(password);
        ((EditText) reopened.findViewById(R.id.reset_password_confirm)).setText(password);
        reopened.findViewById(R.id.reset_reset).performClick();
        return reopened;
    }

    static void signIn(Activity signin, String email, String password) {
        // Clearing the latest dialog first lets callers tell whether this click opened a new one;
        // the 50 ms idle gives the click's work time to run.
        ShadowDialog.reset();
        ((EditText) signin.findViewById(R.id.login_email)).setText(email);
        ((EditText) signin.findViewById(R.id.login_password)).setText(password);
        signin.findViewById(R.id.login_login).performClick();
        Phone.idle(50);
    }

    static Object fragment(SigninActivity signin) {
        // The result is an Object, and callers only test it with instanceof; an empty container
        // gives null, which fails every such test.
        return signin.getSupportFragmentManager().findFragmentById(R.id.signin_container);
    }

    /** The message of the dialog on the screen, once one shows. */
    static String dialogMessage() {
        // dialogMessage waits until a dialog exists and is showing, then reads the message view of
        // the standard alert layout, android.R.id.message.
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
