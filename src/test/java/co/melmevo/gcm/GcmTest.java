/*
 * Exercises the push services under Robolectric: token registration by the instance-ID service,
 * and notifications posted by the message service. The first test needs an app launch to store a
 * token and then checks that a forced refresh stores the same token again. The second feeds
 * messages of each known type straight into KuredGcmService. It then reads from the shadowed
 * NotificationManager which activity each notification's tap would start.
 */
package co.melmevo.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.melmevo.Phone;
import co.melmevo.earnings.EarningsActivity;
import co.melmevo.login.SigninActivity;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.payment.PaymentTabsActivity;
import co.melmevo.rank.RankActivity;
import co.melmevo.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: the device's token, and the notifications of the messages it receives. */
@RunWith(RobolectricTestRunner.class)
public class GcmTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void firstStartRegistersThePushTokenWhichIsKeptOnRefresh() {
        Phone.launch();
        // Registration runs asynchronously, so the test waits until a token is stored.
        Phone.idleUntil(() -> !Preferences.registrationId().isEmpty());
        String token = Preferences.registrationId();
        // Checks the registration version that is stored alongside the token.
        assertEquals("5.0.2", Preferences.preferences().getString(Preferences.REG_VERSION, ""));

        // Clearing the token first means the next wait can only end when the refresh stores it
        // again.
        Preferences.saveRegistrationId("");
        Robolectric.buildService(KuredIDService.class).create().get().onTokenRefresh();
        Phone.idleUntil(() -> !Preferences.registrationId().isEmpty());
        assertEquals(token, Preferences.registrationId());
    }

    @Test
    public void messagesShowNotificationsThatOpenTheScreenOfTheirType() {
        assertEquals(MailBoxActivity.class.getName(), tapTarget("CONSUMER_MAIL_REPLY"));
        assertEquals(PaymentTabsActivity.class.getName(), tapTarget("CONSUMER_INVITE_SUCCESS"));
        assertEquals(RankActivity.class.getName(), tapTarget("DOCTOR_INVITE_SUCCESS"));
        assertEquals(EarningsActivity.class.getName(), tapTarget("DOCTOR_GET_INVITER_INCENTIVE"));
        assertEquals(SigninActivity.class.getName(), tapTarget("DOCTOR_VERIFICATION_APPROVE"));
        // An unknown type posts no notification, so tapTarget returns null.
        assertNull(tapTarget("SOMETHING_ELSE"));
    }

    /** Hands a message to the push service; returns the screen its notification's tap opens. */
    private static String tapTarget(String type) {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every type posts under the same NOTIFICATION_ID, so clearing first keeps an earlier
        // message's notification from being read for this one.
        manager.cancelAll();
        Bundle message = new Bundle();
        message.putString("type", type);
        message.putString("title", "Melmevo");
        message.putString("body", "News of " + type);
        message.putString("id", "42");
        Robolectric.buildService(KuredGcmService.class).create().get().onMessageReceived("sender", message);

        Notification notification = shadowOf(manager).getNotification(KuredGcmService.NOTIFICATION_ID);
        if (notification == null) {
            return null;
        }
        assertEquals("News of " + type, shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Every tap intent carries KEY_PUSH_CLICK set true.
        assertTrue(tap.getBooleanExtra(KuredGcmService.KEY_PUSH_CLICK, false));
        return tap.getComponent().getClassName();
    }
}
