/*
 * Checks what a signed-in doctor sees and changes on their own profile screen. Accounts and
 * questions are created through Phone, and server state is read back from Backend. Each test seeds
 * an approved doctor with doctor() and signs in through ownProfile, which EditProfileTest also
 * calls. It then either acts through other accounts' API calls and pulls a refresh, or uses the
 * screen's mail switch, price dialog and review tab. Finally it checks both the views and the
 * stored account, which is why Phone.backend() in @Before must run before any seeding.
 */
package co.melmevo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.Price;
import co.melmevo.model.User;
import co.melmevo.review.ReviewActivity;
import co.melmevo.util.Preferences;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A doctor's own profile: shown and refreshed, mail availability, mail price, replies to reviews. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
    /**
     * ownProfile signs in with this password for every caller, so any class seeding accounts for
     * it must seed with the same value.
     */
    private static final String PW = "secret12";

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void ownProfileShowsTheDoctorAndRefreshesFromTheStandIn() {
        Phone.account("own.show.c@example.com", PW, false);
        doctor("own.show.d@example.com");
        // The returned inbox id is what the consumer later pays for and reviews.
        long inbox = Phone.answeredQuestion("own.show.c@example.com", "own.show.d@example.com", PW, "Sore throat", "Gargle warm salt water.");
        OwnDoctorActivity own = ownProfile("own.show.d@example.com");
        List<String> shown = Phone.texts(own);
        // Every expected text follows from the seed: the name, the GP specialty, a mail price of
        // 20 and a review count of zero shown as "(0)".
        for (String text : new String[] {"Dr. Ann Lee", "General practice", "Family doctor.", "$20 USD", "Mail: online", "(0)"}) {
            assertTrue(text, shown.contains(text));
        }

        // The consumer pays for the answer and rates it on another phone; the pull refreshes.
        Backend.setCardsPaid(true);
        Phone.api("own.show.c@example.com", PW, "PUT", "/inbox/consumer/" + inbox, "{cardno: '4242424242424242', cvv: '123', exp: '1239', amount: 20}");
        // Card payments are switched back off right after the one payment so later calls are
        // unaffected.
        Backend.setCardsPaid(false);
        Phone.api("own.show.c@example.com", PW, "POST", "/review", "{inboxId: " + inbox + ", rating: 9}");
        // Calls the refresh handler directly, as a pull gesture would.
        own.onRefresh();
        // The wait ends when the review count shows "(1)"; only then is the helped count also
        // updated.
        Phone.idleUntil(() -> Phone.texts(own).contains("(1)"));
        assertTrue(Phone.texts(own).contains("Helped 1 people"));
    }

    @Test
    public void availabilitySwitchSendsTheNewStateThatTheRefreshShows() {
        doctor("own.avail.d@example.com");
        OwnDoctorActivity own = ownProfile("own.avail.d@example.com");
        SwitchCompat mail = own.findViewById(R.id.doctor_mail_switch);
        // Pressing around the click makes it act like a finger's toggle on the switch.
        mail.setPressed(true);
        mail.performClick();
        mail.setPressed(false);
        // The seeded doctor starts online, so one toggle must store mailOnline as 0 on the server.
        Phone.idleUntil(() -> Backend.account("own.avail.d@example.com").get("mailOnline").getAsInt() == 0);

        // After the refresh, the switch, the label and the stored Preferences profile must all
        // agree with the server's offline state.
        own.onRefresh();
        Phone.idle(500);
        assertFalse(mail.isChecked());
        assertEquals(own.getString(R.string.mail_offline), ((TextView) own.findViewById(R.id.doctor_mail_online)).getText().toString());
        assertFalse(Preferences.profile().mailOnline);
    }

    @Test
    public void priceDialogShowsTheAverageAndSavesTheNewPrice() {
        // A second doctor exists so the average covers more than the one doctor being edited.
        doctor("own.price.other@example.com");
        doctor("own.price.d@example.com");
        OwnDoctorActivity own = ownProfile("own.price.d@example.com");
        own.findViewById(R.id.doctor_price_mail).performClick();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog price = ShadowDialog.getLatestDialog();
        TextView average = price.findViewById(R.id.price_dialog_average);
        Phone.idleUntil(() -> average.isShown());
        // Expected figures come from the same endpoint, queried as the other doctor, rather than
        // from fixed numbers.
        JsonObject prices = Phone.api("own.price.other@example.com", PW, "GET", "/doctor/averagePrice", null);
        JsonObject mail = prices.getAsJsonObject("mail");
        assertEquals(own.getString(R.string.doctor_price_dialog_average, prices.get("doctorCount").getAsInt(),
                Price.toString(mail.get("min").getAsDouble()), Price.toString(mail.get("max").getAsDouble()),
                Price.toString(mail.get("avg").getAsDouble())),
                average.getText().toString());

        ((EditText) price.findViewById(R.id.price_dialog_value)).setText("35");
        ((AlertDialog) price).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new price appears on the screen only after the save round trip completes.
        Phone.idleUntil(() -> Phone.texts(own).contains("$35 USD"));
        assertEquals(35, Backend.account("own.price.d@example.com").get("priceMail").getAsInt());
        assertEquals(own.getString(R.string.doctor_price_dialog_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doctorRepliesToAReviewThatTheConsumerThenSees() {
        Phone.account("own.reply.c@example.com", PW, false);
        // The doctor id is needed later to read the reviews as the consumer.
        long id = doctor("own.reply.d@example.com");
        Phone.publicQuestion("own.reply.c@example.com", "own.reply.d@example.com", PW, "{doctorType: 'MD', title: 'Back ache', concern: 'My back aches.'}",
                "{followMessage: 'Stretch every morning and walk daily.'}", 9);
        OwnDoctorActivity own = ownProfile("own.reply.d@example.com");
        ((ViewPager) own.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Reviews sit on the pager's second page, and the item exists only once they have loaded.
        Phone.idleUntil(() -> own.findViewById(R.id.review_item) != null && own.findViewById(R.id.review_item).isShown());
        own.findViewById(R.id.review_item).performClick();

        ReviewActivity review = Phone.nextStarted();
        Phone.idleUntil(() -> review.findViewById(R.id.review_reply) != null && review.findViewById(R.id.review_reply).isShown());
        review.findViewById(R.id.review_reply).performClick();
        // The comment field appears only after the reply button is clicked.
        Phone.idleUntil(() -> review.findViewById(R.id.review_comment_edit) != null);
        ((EditText) review.findViewById(R.id.review_comment_edit)).setText("Thank you, glad it helped.");
        shadowOf(review).clickMenuItem(R.id.send);
        Phone.idleUntil(() -> Phone.texts(review).contains("Thank you, glad it helped."));
        assertEquals(review.getString(R.string.comment_sent), ShadowToast.getTextOfLatestToast());

        // The consumer reads the review list through the API; the first entry is the one review
        // created above.
        JsonObject seen = Phone.api("own.reply.c@example.com", PW, "GET", "/review?doctorId=" + id, null)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Thank you, glad it helped.", seen.get("comment").getAsString());
    }

    /**
     * Returns the seeded doctor's id; the seed carries no specialtyOther.
     */
    private static long doctor(String email) {
        return Phone.approvedDoctor(email, PW, "{firstName: 'Ann', lastName: 'Lee', licenseCountry: 'US', licenseType: 'MD'}",
                "{specialty: 'GP', languages: ['en'], intro: 'Family doctor.', biography: 'Twenty years in practice.'}");
    }

    /** Signs the doctor in and opens the drawer's profile item. */
    static OwnDoctorActivity ownProfile(String email) {
        // Signs in as the DOCTOR user type so the drawer offers the profile item.
        Activity home = Phone.signIn(email, PW, User.Type.DOCTOR);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_my_profile, 0);
        OwnDoctorActivity own = Phone.nextStarted();
        // Gives the profile time to load before callers read its texts.
        Phone.idle(300);
        return own;
    }
}
