/*
 * Checks, under Robolectric, that each web entry point of the app loads the expected address into
 * a page's web view. Before each test, Phone.backend() is called. Each test then makes an account,
 * signs in as a role, and fires a drawer item or a button. It takes the activity started next and
 * reads the last URL its WebView loaded through Robolectric's shadow. Drawer and tutorial pages
 * are expected at Backend.start() plus /pages/ and a name, while a doctor's own website link is
 * expected exactly as it was saved.
 */
package co.melmevo.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;
import co.melmevo.verify.VerifyingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web pages: the drawer's policy pages, a doctor's own links and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void consumersDrawerOpensTheTermsPrivacyAndRefundPages() {
        Phone.account("web.consumer@example.com", "secret12", false);
        Activity board = Phone.signIn("web.consumer@example.com", "secret12", User.Type.CONSUMER);
        // All three items are fired from the same board in turn, so each drawerPage call must
        // return the page its own item started.
        assertEquals(Backend.start() + "/pages/terms", url(drawerPage(board, R.id.drawer_terms_of_use)));
        assertEquals(Backend.start() + "/pages/privacy", url(drawerPage(board, R.id.drawer_privacy_policy)));
        assertEquals(Backend.start() + "/pages/refund", url(drawerPage(board, R.id.drawer_refund_policy)));
    }

    @Test
    public void doctorsDrawerOpensThePayoutAndGamificationPagesAndTheProfilesWebsite() {
        long id = Phone.account("web.doctor@example.com", "secret12", true);
        // The doctor is approved before signing in, unlike the waiting doctor below, who lands on
        // VerifyingActivity instead.
        Backend.approveDoctor("web.doctor@example.com");
        // The current specialty is read back and sent again with the PUT, so the update keeps it
        // while it sets the website link.
        String specialty = Backend.account("web.doctor@example.com").getAsJsonObject("profile").get("specialty").getAsString();
        Phone.api("web.doctor@example.com", "secret12", "PUT", "/doctor/" + id,
                "{specialty: '" + specialty + "', websiteLink: 'https://doctor.example/site'}");
        Activity board = Phone.signIn("web.doctor@example.com", "secret12", User.Type.DOCTOR);
        assertEquals(Backend.start() + "/pages/payout", url(drawerPage(board, R.id.drawer_payout_policy)));
        assertEquals(Backend.start() + "/pages/gamification", url(drawerPage(board, R.id.drawer_gamification)));

        Activity profile = drawerPage(board, R.id.drawer_my_profile);
        // The profile's website view may appear only after the profile loads, so the test waits
        // until the view exists and is shown before clicking it.
        Phone.idleUntil(() -> profile.findViewById(R.id.doctor_addtional_website) != null
                && profile.findViewById(R.id.doctor_addtional_website).isShown());
        profile.findViewById(R.id.doctor_addtional_website).performClick();
        Activity web = Phone.nextStarted();
        assertEquals(WebActivity.class, web.getClass());
        // Unlike the drawer pages, the doctor's own link is loaded as saved, without the
        // Backend.start() prefix.
        assertEquals("https://doctor.example/site", url(web));
    }

    @Test
    public void waitingDoctorOpensTheTutorial() {
        Phone.account("web.waiting@example.com", "secret12", true);
        // The activation form is posted but the doctor is never approved, which is why the sign-in
        // below is expected to stop at VerifyingActivity.
        Phone.api("web.waiting@example.com", "secret12", "POST", "/doctor/activation", "{firstName: 'Ann', lastName: 'Lee',"
                + " idUrl: 'id.png', licenseUrl: 'license.png', licenseNumber: '123', licenseCountry: 'US', licenseType: 'MD',"
                + " licenseExpirationNA: 1}");
        Activity verifying = Phone.signIn("web.waiting@example.com", "secret12", User.Type.DOCTOR);
        assertEquals(VerifyingActivity.class, verifying.getClass());
        verifying.findViewById(R.id.verifying_button).performClick();
        Activity web = Phone.nextStarted();
        assertEquals(WebActivity.class, web.getClass());
        assertEquals(Backend.start() + "/pages/tutorial", url(web));
    }

    /**
     * Fires the menu item straight through the NavigationView's menu with no flags, without
     * opening the drawer, and returns the activity that this starts. The home activity is left in
     * place, so further items can be fired from it.
     */
    private static Activity drawerPage(Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return Phone.nextStarted();
    }

    private static String url(Activity page) {
        // Reads the address that Robolectric recorded as the last one loaded by the page's view
        // with id web_view.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
