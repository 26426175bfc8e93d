package co.melmevo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;
import co.melmevo.verify.VerifyingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-out, from the drawer and from the verification screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SignoutTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void signOutFromTheDrawerOrTheVerificationMenuEndsTheSession() {
        Phone.account("signout.consumer@example.com", "secret12", false);
        Activity board = Phone.signIn("signout.consumer@example.com", "secret12", User.Type.CONSUMER);
        // A device on the account shows the sign-in registered this phone, so seeing it cleared
        // later proves the sign-out reached the server.
        assertFalse(Backend.account("signout.consumer@example.com").get("device").isJsonNull());
        NavigationView drawer = (NavigationView) board.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.drawer_signout, 0);
        signedOut("signout.consumer@example.com");

        Phone.account("signout.doctor@example.com", "secret12", true);
        // A denied doctor lands on VerifyingActivity after sign-in, and that screen's menu holds
        // the sign-out item.
        Backend.denyDoctor("signout.doctor@example.com", "No license");
        Activity verifying = Phone.signIn("signout.doctor@example.com", "secret12", User.Type.DOCTOR);
        assertEquals(VerifyingActivity.class, verifying.getClass());
        shadowOf(verifying).clickMenuItem(R.id.account_signout);
        signedOut("signout.doctor@example.com");
    }

    /** The sign-out screen opens, ends the session and leaves for the sign-in screen. */
    private static void signedOut(String email) {
        assertEquals(SignoutActivity.class, Phone.nextStarted().getClass());
        Intent[] next = new Intent[1];
        // Polls until the sign-out screen starts its next activity; the one-element array lets the
        // lambda keep that intent.
        Phone.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SigninActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(Backend.account(email).get("device").isJsonNull());
        // The pass key is left as an empty string, not null.
        assertEquals("", Preferences.passKey());
    }
}
