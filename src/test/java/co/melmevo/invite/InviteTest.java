package co.melmevo.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;

import com.android.internal.telephony.ISms;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/** Inviting by e-mail and by SMS from the drawer's invite screen, and the list of invitations. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Every account in these tests uses this password, including the second member made in
     * inviteAnswersShowTheirMessages; invitations signs in with it too.
     */
    private static final String PASSWORD = "secret12";

    @Before
    public void backend() {
        // Runs before each test, so the event bus, request queue, local broadcasts and click
        // debounce start empty; each test still uses its own e-mail addresses.
        Phone.backend();
    }

    @Test
    public void emailInvitationIsStoredAndListed() {
        InviteActivity invite = openInvite("invite.mail@example.com", true);
        assertEquals(invite.getString(R.string.invite_valid), inviteByEmail(invite, "Sam Friend", "sam.friend@example.com"));

        shadowOf(invite).clickMenuItem(R.id.invite_list);
        // nextStarted runs the main looper until the menu item's start request arrives, then
        // creates the list screen.
        InviteListActivity list = Phone.nextStarted();
        // The invitee's address shows only after the looper has run the list's load; the name and
        // status are checked once it is there.
        Phone.idleUntil(() -> Phone.texts(list).contains("sam.friend@example.com"));
        assertTrue(Phone.texts(list).containsAll(List.of("Sam Friend", "Sent")));

        JsonObject stored = invitations("invite.mail@example.com").get(0).getAsJsonObject();
        assertEquals("sam.friend@example.com", stored.get("inviteeEmail").getAsString());
        assertEquals("EMAIL", stored.get("inviteeType").getAsString());
    }

    @Test
    public void smsInvitationGoesToAContactAndIsConfirmed() {
        Context app = RuntimeEnvironment.getApplication();
        // Installed before the invite screen opens; the SMS button is then expected to be enabled.
        phoneWithContactsAndSms(app);
        InviteActivity invite = openInvite("invite.sms@example.com", true);

        assertTrue(invite.findViewById(R.id.invite_message).isEnabled());
        invite.findViewById(R.id.invite_message).performClick();
        InviteSMSActivity contacts = Phone.nextStarted();
        ListView list = contacts.findViewById(R.id.contacts_list);
        // Both rows of the Contacts provider below are listed.
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) contacts.findViewById(R.id.search_contact)).setText("rob");
        // Only Robin Neighbour can match "rob", so the filter ignores case; the provider ignores
        // its selection, so the narrowing happens in the app.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        // The provider stores "555-0123", and the dialog shows "5550123", so the hyphen is removed
        // before display.
        assertEquals("5550123", ((TextView) sms.findViewById(R.id.invite_number)).getText().toString());
        String text = ((TextView) sms.findViewById(R.id.invite_msg)).getText().toString();

        sms.findViewById(R.id.invite_confirm).performClick();
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("5550123", sent.getDestinationAddress());
        // The parts, joined, equal the dialog's text, so the whole message goes out even when it
        // is split into several parts.
        assertEquals(text, String.join("", sent.getParts()));
        // Forgets the SMS dialog, so the wait below returns only on a dialog shown after the sent
        // report.
        ShadowDialog.reset();
        try {
            // The carrier's report that the text went out.
            sent.getSentIntents().get(0).send(app, Activity.RESULT_OK, null);
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        // The success message appears only after the sent intent fires, and it shows on the
        // contacts screen.
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(contacts.getString(R.string.invite_valid),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        JsonObject stored = invitations("invite.sms@example.com").get(0).getAsJsonObject();
        // The stored phone has no hyphen either, and the status reads "Sent".
        assertEquals("5550123", stored.get("inviteePhone").getAsString());
        assertEquals("Sent", stored.get("statusDisplay").getAsString());
    }

    @Test
    public void inviteAnswersShowTheirMessages() {
        Phone.account("invite.other@example.com", PASSWORD, false);
        Backend.verifyEmail("invite.other@example.com");
        // Kim is now invited by another member. Inviting Kim again below must give the "other
        // member" answer, and invite.other is itself a member.
        Phone.api("invite.other@example.com", PASSWORD, "POST", "/invite", "{action: 'EMAIL', name: 'Kim', email: 'invite.kim@example.com'}");
        InviteActivity invite = openInvite("invite.codes@example.com", false);

        // The account's e-mail is not yet verified, so the first attempt is refused with the
        // verification message.
        assertEquals(invite.getString(R.string.email_verification_required), inviteByEmail(invite, "Lee Friend", "invite.lee@example.com"));
        Backend.verifyEmail("invite.codes@example.com");
        assertEquals(invite.getString(R.string.invite_invalid_member), inviteByEmail(invite, "Other Member", "invite.other@example.com"));
        assertEquals(invite.getString(R.string.invite_invalid_other_member), inviteByEmail(invite, "Kim Friend", "invite.kim@example.com"));
        assertEquals(invite.getString(R.string.invite_valid), inviteByEmail(invite, "Lee Friend", "invite.lee@example.com"));
        // A second invitation to the same address is refused as invalid.
        assertEquals(invite.getString(R.string.invite_invalid), inviteByEmail(invite, "Lee Friend", "invite.lee@example.com"));
        // An address with no top-level domain gets the enter-an-address message.
        assertEquals(invite.getString(R.string.enter_email_address), inviteByEmail(invite, "Lee Friend", "invite.lee@example"));
        // Of all the attempts above, only Lee's first invitation is stored.
        assertEquals(1, invitations("invite.codes@example.com").size());
    }

    @Test
    public void emailDialogTakesATrailingSpaceIsSentAgainAfterANetworkErrorAndMayCloseBeforeTheAnswer() {
        InviteActivity invite = openInvite("invite.again@example.com", true);
        // A keyboard's autocomplete leaves a space after the address.
        assertEquals(invite.getString(R.string.invite_valid), inviteByEmail(invite, "Ann Friend", "invite.ann@example.com "));

        // The next call fails because nothing answers on the chosen port.
        Phone.offline();
        Dialog dialog = emailDialog(invite, "Bo Friend", "invite.bo@example.com");
        dialog.findViewById(R.id.invite_confirm).performClick();
        // Waits for a dialog other than the e-mail one, which here is the error. Dismissing it
        // must leave the e-mail dialog open with its confirm button clickable, so the same
        // invitation can be sent again.
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.invite_confirm).isClickable());
        Backend.start();
        dialog.findViewById(R.id.invite_confirm).performClick();
        // A successful answer closes the e-mail dialog.
        Phone.idleUntil(() -> !dialog.isShowing());
        assertEquals(invite.getString(R.string.invite_valid), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        Dialog closed = emailDialog(invite, "Cy Friend", "invite.cy@example.com");
        closed.findViewById(R.id.invite_confirm).performClick();
        // A second tap counts once the click debounce has ended on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        closed.findViewById(R.id.invite_cancel).performClick();
        // Ann, Bo and Cy make three, so Cy's invitation is stored even though its dialog was
        // cancelled before the answer came.
        Phone.idleUntil(() -> invitations("invite.again@example.com").size() == 3);
        // The answer reaches the closed dialog, which shows nothing and does not crash.
        Phone.idle(300);
    }

    // --- Steps

    /** A consumer (e-mail verified or not) signed in, on the invite screen opened from the drawer. */
    private static InviteActivity openInvite(String email, boolean verified) {
        Phone.account(email, PASSWORD, false);
        if (verified) Backend.verifyEmail(email);
        Activity home = Phone.signIn(email, PASSWORD, User.Type.CONSUMER);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_invite, 0);
        return Phone.nextStarted();
    }

    /**
     * The device's part: a contacts provider, a carrier, and the SMS service that SmsManager asks
     * for its subscription (Robolectric's SmsManager then records what is sent).
     */
    private static void phoneWithContactsAndSms(Context app) {
        // Registered under the contacts authority, so the app's contact queries reach the Contacts
        // class below.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setNetworkOperatorName("Carrier");
        phone.setDeviceSmsCapable(true);
        phone.setIsSmsCapable(true);
        // The proxy answers asBinder with a new Binder and every other method with its return
        // type's default (null, 0 or false), which is enough for SmsManager to look up its
        // subscription.
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[] {ISms.class}, (proxy, method, args) -> method.getName().equals("asBinder")
                        ? new Binder() : ReflectionHelpers.defaultValueForType(method.getReturnType().getName())));
    }

    /** Opens the e-mail dialog and fills it in. */
    private static Dialog emailDialog(Activity invite, String name, String email) {
        // Forgets earlier dialogs, so the wait below returns only once the new e-mail dialog is
        // shown.
        ShadowDialog.reset();
        invite.findViewById(R.id.invite_mail).performClick();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invite_target_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.invite_target_email)).setText(email);
        return dialog;
    }

    /** Sends an invitation from the e-mail dialog; returns the message the screen shows. */
    private static String inviteByEmail(Activity invite, String name, String email) {
        Dialog dialog = emailDialog(invite, name, email);
        dialog.findViewById(R.id.invite_confirm).performClick();
        // Waits until the latest dialog is no longer the e-mail one, which means the screen's
        // answer is showing.
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        String text = message.getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        // Dismisses the answer and lets the looper settle for 100 ms, so the next call starts with
        // no dialog pending.
        Phone.idle(100);
        return text;
    }

    /** The member's invitations as the stand-in lists them, newest first. */
    private static JsonArray invitations(String email) {
        // Only the first page of up to 20 is read; no test here stores more than three
        // invitations.
        return Phone.api(email, PASSWORD, "GET", "/invite?page=1&limit=20", null).getAsJsonArray("list");
    }

    /** The phone's contacts: two people, one of them with a number written with a hyphen. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() {
            // Returning true lets Robolectric's setup use the provider.
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order, and always returns the same two
            // rows with the name and number columns.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"Robin Neighbour", "555-0123"});
            cursor.addRow(new Object[] {"Alex Colleague", "5550199"});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            // The write methods below change nothing; the tests only read contacts.
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
