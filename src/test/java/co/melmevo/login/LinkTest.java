package co.melmevo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.doctor.AllDoctorsTabActivity;
import co.melmevo.doctor.AnyDoctorActivity;
import co.melmevo.invite.InviteActivity;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.payment.PaymentTabsActivity;
import co.melmevo.question.QuestionBoardActivity;
import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app opened from its links: after sign-in, what the link names opens over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void linksOpenADoctorAPaymentsTabAndTheInviteScreen() {
        // The returned id is used as the link's value; the account must be approved before it is
        // listed as a doctor.
        long doctor = Phone.account("link.doctor@example.com", "secret12", true);
        Backend.approveDoctor("link.doctor@example.com");
        Phone.account("link.consumer@example.com", "secret12", false);
        Phone.signIn("link.consumer@example.com", "secret12", User.Type.CONSUMER);

        // A Type_Doctor link lands on the all-doctors tabs, which in turn start the doctor's own
        // screen with a Parceler-wrapped Doctor extra carrying that id.
        assertEquals(AllDoctorsTabActivity.class, open("type=Type_Doctor&menuId=0&subMenuId=0&value=" + doctor).getClass());
        Activity shown = Phone.nextStarted();
        assertEquals(AnyDoctorActivity.class, shown.getClass());
        Doctor opened = Parcels.unwrap(shown.getIntent().getParcelableExtra("co.melmevo.Doctor"));
        assertEquals(doctor, opened.id);

        Activity payments = open("type=Type_Payment&menuId=10&subMenuId=2");
        assertEquals(PaymentTabsActivity.class, payments.getClass());
        // subMenuId=2 selects pager page index 2, the third tab.
        assertEquals(2, ((ViewPager) payments.findViewById(R.id.tabs_pager)).getCurrentItem());
        // Once handled, the deep link is no longer held in Preferences.
        assertNull(Preferences.getDeepLink());

        assertEquals(InviteActivity.class, open("type=Type_Invite").getClass());
        assertNull(Preferences.getDeepLink());
    }

    @Test
    public void linksUnlockAMailRedeemACouponAndOpenTheSharePromo() {
        Phone.account("link.asker@example.com", "secret12", false);
        long question = Phone.api("link.asker@example.com", "secret12", "POST", "/inbox/consumer",
                "{doctorType: 'MD', title: 'Shared question', concern: 'Is it shared?'}").get("groupId").getAsLong();
        String code = Backend.mail(question).get("accessCode").getAsString();
        Phone.account("link.reader@example.com", "secret12", false);
        Phone.signIn("link.reader@example.com", "secret12", User.Type.CONSUMER);

        Activity mailbox = open("type=Type_Mail&value=" + code);
        assertEquals(MailBoxActivity.class, mailbox.getClass());
        // The reader, who did not ask the question, sees it in the mailbox once the code unlocks
        // it.
        Phone.idleUntil(() -> Phone.texts(mailbox).contains("Shared question"));

        double balance = Backend.account("link.reader@example.com").get("balance").getAsDouble();
        assertEquals(PaymentTabsActivity.class, open("type=Type_Redeem&value=WELCOME10").getClass());
        // Redeeming WELCOME10 adds 10 to the balance; the doubles are compared within 0.001.
        assertEquals(balance + 10, Backend.account("link.reader@example.com").get("balance").getAsDouble(), 0.001);

        Backend.verifyEmail("link.reader@example.com");
        // The reader is verified first. A Type_FBShare link lands on SigninActivity, which then
        // starts Facebook's activity; a one-element array lets the polling lambda keep that
        // intent.
        assertEquals(SigninActivity.class, open("type=Type_FBShare").getClass());
        Intent[] facebook = new Intent[1];
        Phone.idleUntil(() -> (facebook[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.facebook.FacebookActivity", facebook[0].getComponent().getClassName());
    }

    /**
     * Opens the link as a tap on it does; the app signs in by itself and opens the home screen and
     * the screen that the link names. Returns that screen, created.
     */
    private static <T extends Activity> T open(String query) {
        // Resolved against the manifest's filters as a tap would be, then made explicit so that
        // Phone.start can create that exact activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("melmevo://open?" + query));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Phone.start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        List<String> started = new ArrayList<>();
        Intent[] shown = new Intent[1];
        // Each poll takes at most one started intent. List.add always returns true, so every
        // started class is recorded, and any class other than the question board becomes the
        // screen to return. Polling stops after the second start.
        Phone.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && started.add(next.getComponent().getClassName())
                    && !next.getComponent().getClassName().equals(QuestionBoardActivity.class.getName())) {
                shown[0] = next;
            }
            return started.size() == 2;
        });
        // One of the two starts must be the home board, which shows the link opened over it.
        assertTrue(started.contains(QuestionBoardActivity.class.getName()));
        // Creates the linked screen from its recorded intent and returns it.
        return Phone.start(shown[0]);
    }
}
