/*
 * A Robolectric test of the Facebook-share promo opened from a link. An unverified user gets a
 * notice, and confirming it finishes the promo screen. After Backend marks the email verified, the
 * same link starts FacebookActivity. openLink resolves the link as the system would and then
 * starts the activity that the link screen hands on to.
 */
package co.melmevo.promo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;

import com.facebook.FacebookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Facebook-share promo that a link names: the stand-in is asked whether the user may share;
 * Facebook's own login and share dialog, which can't be had here, are where the path leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    private static final String EMAIL = "promo.consumer@example.com";

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void sharePromoNeedsAVerifiedEmailThenStartsFacebookLogin() {
        Phone.account(EMAIL, "secret12", false);
        // The sign-in happens first, so the promo runs over the home screen.
        Phone.signIn(EMAIL, "secret12", User.Type.CONSUMER);

        Activity share = openLink();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog unverified = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(share.getString(R.string.email_verification_required),
                ((TextView) unverified.findViewById(android.R.id.message)).getText().toString());
        unverified.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the notice finishes the promo screen.
        Phone.idleUntil(share::isFinishing);

        Backend.verifyEmail(EMAIL);
        Activity verified = openLink();
        Intent[] login = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because a lambda can't
        // assign a local variable.
        Phone.idleUntil(() -> (login[0] = shadowOf(verified).getNextStartedActivity()) != null);
        assertEquals(FacebookActivity.class.getName(), login[0].getComponent().getClassName());
    }

    /** Opens the share link as a tap on it does; returns the screen that runs the promo over the home screen. */
    private static Activity openLink() {
        ShadowDialog.reset();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("melmevo://open?type=Type_FBShare"));
        // The package manager resolves the link, just as the system would on a tap.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Phone.start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        Intent[] started = new Intent[1];
        // The link screen starts another screen; the first one it starts is kept.
        Phone.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The next queued start is taken and dropped, so later polls never see it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Phone.start(started[0]);
    }
}
