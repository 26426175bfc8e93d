/*
 * Walks sign-up in the sign-in activity: the role choice, a doctor's phone check by SMS code, the
 * e-mail, the password with an optional invitation code, and the dialog that confirms the e-mail.
 * role, email and password each click a step's button and wait until signin_container holds the
 * next step's fragment, so they are called in that order; confirm then accepts the dialog that the
 * password step opened. Results are checked in the backend's account record, in Preferences and in
 * the next started activity. loginScreen, dialogMessage and events come from SigninTest.
 */
package co.melmevo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.util.Preferences;
import co.melmevo.verify.VerifyActivity;
import co.melmevo.welcome.WelcomeActivity;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up in steps: the role, a doctor's phone, the e-mail, the password and invitation code. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void consumerSignsUpAndIsSignedIn() {
        // This call only switches on the event log, so the Sign-up event checked at the end is
        // captured.
        SigninTest.events();
        SigninActivity signin = role(false);
        email(signin, "signup.consumer@example.com");
        password(signin, "secret12", "secret12", "");
        confirm();
        assertEquals(WelcomeActivity.class, Phone.nextStarted().getClass());
        // Once the welcome screen has started, no further activity may follow it.
        assertNull(Phone.next());

        JsonObject account = Backend.account("signup.consumer@example.com");
        // The account's doctor field must be 0 for a consumer. Its device field must equal the
        // registration id that Preferences holds.
        assertEquals(0, account.get("doctor").getAsInt());
        assertEquals(account.get("id").getAsLong(), Preferences.userId());
        assertEquals(Preferences.registrationId(), account.get("device").getAsString());
        assertTrue(SigninTest.events().contains("\"_eventName\":\"Sign-up\""));
    }

    @Test
    public void doctorVerifiesThePhoneBySmsThenSignsUpAndIsAskedForVerification() {
        SigninActivity signin = role(true);
        type(signin, R.id.country_code_input, "+1");
        type(signin, R.id.user_number_input, "5550001234");
        signin.findViewById(R.id.send_me_code).performClick();
        // The phone number is the country code and the local number joined, "+1" and "5550001234"
        // giving "+15550001234". The test waits for the backend to hold that number's code and for
        // the code field to be enabled.
        Phone.idleUntil(() -> Backend.smsCode("+15550001234") != null && signin.findViewById(R.id.user_enter_code).isEnabled());

        // The typed code always differs from the sent one: if the sent code is 123456 the test
        // types 654321, and otherwise it types 123456.
        type(signin, R.id.user_enter_code, "123456".equals(Backend.smsCode("+15550001234")) ? "654321" : "123456");
        signin.findViewById(R.id.button_verify_phone).performClick();
        // A wrong code gets a dialog that mentions the code, and the screen stays on the phone
        // step.
        assertTrue(SigninTest.dialogMessage().contains("code"));
        assertTrue(fragment(signin) instanceof PhoneFragment);

        // The error dialog is dismissed before the code that was actually sent is typed in.
        ShadowDialog.getLatestDialog().dismiss();
        type(signin, R.id.user_enter_code, Backend.smsCode("+15550001234"));
        signin.findViewById(R.id.button_verify_phone).performClick();
        Phone.idleUntil(() -> fragment(signin) instanceof EmailFragment);
        email(signin, "signup.doctor@example.com");
        password(signin, "secret12", "secret12", "");
        confirm();
        // A doctor lands on VerifyActivity, where a consumer lands on WelcomeActivity.
        assertEquals(VerifyActivity.class, Phone.nextStarted().getClass());

        JsonObject account = Backend.account("signup.doctor@example.com");
        assertEquals(1, account.get("doctor").getAsInt());
        // The joined number is stored on the account.
        assertEquals("+15550001234", account.get("phone").getAsString());
    }

    @Test
    public void mismatchedPasswordsAndAnUnknownInvitationCodeAreRefused() {
        SigninActivity signin = role(false);
        email(signin, "signup.refused@example.com");
        // The two passwords differ, so only a toast appears; no dialog opens, which is why confirm
        // is not called.
        password(signin, "secret12", "secret13", "");
        assertEquals(signin.getString(R.string.passwords_not_same), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The passwords now match but the invitation code is unknown. After confirming, the error
        // dialog names the invitation code, the screen stays on the password step, and no account
        // exists.
        password(signin, "secret12", "secret12", "NOSUCHCODE");
        confirm();
        assertTrue(SigninTest.dialogMessage().contains("invitation code"));
        assertTrue(fragment(signin) instanceof EmailPasswordFragment);
        assertNull(Backend.account("signup.refused@example.com"));
    }

    @Test
    public void backBeforeTheChosenRoleMovesOnStaysOnTheSignInScreen() {
        SigninActivity signin = SigninTest.loginScreen();
        signin.findViewById(R.id.login_signup).performClick();
        Phone.idleUntil(() -> fragment(signin) instanceof RoleUpFragment);
        // The doctor role is picked and back is pressed at once. After the main looper runs for
        // two seconds, the sign-in step must still be showing, not the phone step.
        signin.findViewById(R.id.signup_choice_yes).performClick();
        signin.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(fragment(signin) instanceof LoginFragment);
    }

    /** From the sign-in screen's sign-up link, picks the role (yes: doctor). */
    private static SigninActivity role(boolean doctor) {
        SigninActivity signin = SigninTest.loginScreen();
        signin.findViewById(R.id.login_signup).performClick();
        Phone.idleUntil(() -> fragment(signin) instanceof RoleUpFragment);
        // Yes leads to the phone step and no leads straight to the e-mail step, which is the
        // fragment class awaited below.
        signin.findViewById(doctor ? R.id.signup_choice_yes : R.id.signup_choice_no).performClick();
        Class<?> next = doctor ? PhoneFragment.class : EmailFragment.class;
        Phone.idleUntil(() -> next.isInstance(fragment(signin)));
        return signin;
    }

    private static void email(SigninActivity signin, String email) {
        type(signin, R.id.signup_email, email);
        signin.findViewById(R.id.button_signup_email).performClick();
        Phone.idleUntil(() -> fragment(signin) instanceof EmailPasswordFragment);
    }

    private static void password(SigninActivity signin, String password, String again, String code) {
        // Clearing the latest dialog first lets confirm and the null checks look only at what this
        // click opened; the 100 ms idle gives the click's work time to run.
        ShadowDialog.reset();
        type(signin, R.id.signup_password, password);
        type(signin, R.id.signup_password_confirm, again);
        type(signin, R.id.signup_code, code);
        signin.findViewById(R.id.signup_signup).performClick();
        Phone.idle(100);
    }

    /** Answers yes to the dialog that asks to confirm the e-mail address. */
    private static void confirm() {
        // The dialog is held before ShadowDialog is reset. Any dialog that appears after the
        // positive click, such as the invitation-code error, is then new to dialogMessage.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ShadowDialog.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void type(SigninActivity signin, int id, String text) {
        ((EditText) signin.findViewById(id)).setText(text);
    }

    /**
     * fragment is the same lookup as SigninTest's fragment, kept as a private copy.
     */
    private static Object fragment(SigninActivity signin) {
        return signin.getSupportFragmentManager().findFragmentById(R.id.signin_container);
    }
}
