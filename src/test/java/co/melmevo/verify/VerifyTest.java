/*
 * Walks a new doctor through VerifyActivity's four steps (personal with ID, licence, specialty,
 * profile pictures) and checks what reaches the backend, then signs in at each approval state to
 * see where VerifyingActivity leads. Camera, gallery and cropper never run: the helpers take each
 * started intent from the Robolectric shadow, write a picture with Phone.photo where the intent
 * asks, and hand back RESULT_OK. A step is identified by the fragment in verify_container; next()
 * waits for that fragment to change, and refused() checks it stays and the reason appears.
 */
package co.melmevo.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.host.ShadowFileImageDecoder;
import co.melmevo.R;
import co.melmevo.board.BoardActivity;
import co.melmevo.doctor.OwnDoctorActivity;
import co.melmevo.model.User;
import co.melmevo.web.WebActivity;

import com.google.gson.JsonObject;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A new doctor's verification: the four steps of credentials, and the state they wait in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class VerifyTest {
    private static final String PW = "secret12";

    @Before
    public void backend() {
        Phone.backend();
        Phone.media();
    }

    @Test
    public void newDoctorSubmitsCredentialsInFourSteps() {
        Phone.account("verify.new@example.com", PW, true);
        VerifyActivity verify = Phone.signIn("verify.new@example.com", PW, User.Type.DOCTOR);
        // Signing in as an unverified doctor opens VerifyActivity; its form arrives
        // asynchronously, so this waits for the first step.
        Phone.idleUntil(() -> step(verify) instanceof PersonalVerifyFragment);

        document(verify);
        type(verify, R.id.verify_firstName, "Ann");
        type(verify, R.id.verify_lastName, "Lee");
        // birth() fixes the month and day, so only the year is chosen here.
        birth(verify, 1975);
        next(verify);

        document(verify);
        choose(verify, R.id.verify_license_country, 0);
        type(verify, R.id.verify_license_state, "MA");
        type(verify, R.id.verify_license_number, "MA-12345");
        choose(verify, R.id.verify_license_status, 0);
        // Ticking N/A leaves the expiry date unset; it is sent as "1" in licenseExpirationNA.
        verify.findViewById(R.id.verify_license_expirationNA).performClick();
        next(verify);

        document(verify);
        type(verify, R.id.verify_specialty_number, "BC-778");
        next(verify);

        for (int which = 0; which < 2; which++) { // the cover, then the profile picture, from the gallery
            // The action opens a bottom sheet where which picks the cover (0) or the profile
            // picture (1); the second sheet's position 1 picks the gallery, whose intent is
            // answered with a new photo's Uri.
            verify.findViewById(R.id.verify_action).performClick();
            sheet(which);
            Phone.idle(50);
            sheet(1);
            Intent gallery = shadowOf(verify).getNextStartedActivity();
            shadowOf(verify).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Phone.photo(null)));
            crop(verify);
            // Each picture must finish uploading before the next one, or before Next.
            Phone.idleUntil(() -> !((ProfileVerifyFragment) step(verify)).uploading);
        }
        // The last step's Next is clicked directly, since it opens a new activity instead of
        // swapping the fragment that next() waits on.
        verify.findViewById(R.id.verify_next).performClick();

        // Finishing the fourth step opens VerifyingActivity in its waiting state.
        VerifyingActivity verifying = Phone.nextStarted();
        assertEquals(verifying.getString(R.string.verification_in_progress), text(verifying, R.id.verifying_title));
        JsonObject account = Backend.account("verify.new@example.com");
        JsonObject sent = account.getAsJsonObject("activation");
        // approval 0 is the pending state.
        assertEquals(0, account.get("approval").getAsInt());
        assertEquals("Lee", sent.get("lastName").getAsString());
        // birth() sets month index 4 and day 20, so this is the fifth month and the 20th of 1975;
        // substring(0, 10) drops any time part.
        assertEquals("1975-05-20", sent.get("birthDate").getAsString().substring(0, 10));
        assertEquals("MA-12345", sent.get("licenseNumber").getAsString());
        assertEquals("1", sent.get("licenseExpirationNA").getAsString());
        // The three documents land in the secure bucket, while the pictures go to their own cover
        // and profile buckets.
        for (String document : new String[] {"idUrl", "licenseUrl", "specialtyUrl"}) {
            assertEquals(document, "secure", Backend.uploadBucket(sent.get(document).getAsString()));
        }
        assertEquals("cover", Backend.uploadBucket(sent.get("coverUrl").getAsString()));
        assertEquals("profile", Backend.uploadBucket(sent.get("profileUrl").getAsString()));
    }

    @Test
    public void signInLeadsWhereTheApprovalStateSays() {
        Phone.account("verify.state@example.com", PW, true);
        // Posting the activation straight to the API puts the account into the pending state
        // without going through the form.
        Phone.api("verify.state@example.com", PW, "POST", "/doctor/activation", "{idUrl: 'id.jpg', firstName: 'Bo', lastName: 'Park',"
                + " licenseUrl: 'license.jpg', licenseNumber: 'L7', licenseCountry: 'US', licenseType: 'MD', licenseExpirationNA: 1}");
        VerifyingActivity waiting = Phone.signIn("verify.state@example.com", PW, User.Type.DOCTOR);
        assertEquals(waiting.getString(R.string.verification_in_progress), text(waiting, R.id.verifying_title));
        waiting.findViewById(R.id.verifying_button).performClick();
        // The waiting screen's button opens the tutorial page in WebActivity.
        Intent tutorial = shadowOf(waiting).getNextStartedActivity();
        assertTrue(tutorial.getStringExtra(WebActivity.EXTRA_URL).endsWith("/pages/tutorial"));

        // After a denial the screen shows the issue title and the reason given.
        Backend.denyDoctor("verify.state@example.com", "The licence photo is unreadable.");
        VerifyingActivity denied = Phone.signIn("verify.state@example.com", PW, User.Type.DOCTOR);
        assertEquals(denied.getString(R.string.there_was_an_issue), text(denied, R.id.verifying_title));
        assertEquals("The licence photo is unreadable.", text(denied, R.id.verifying_text));
        denied.findViewById(R.id.verifying_button).performClick();
        // The denied doctor's button reopens the form filled with what was sent, so the last name
        // reads Park.
        VerifyActivity again = Phone.nextStarted();
        Phone.idleUntil(() -> step(again) instanceof PersonalVerifyFragment);
        assertEquals("Park", text(again, R.id.verify_lastName));

        Backend.approveDoctor("verify.state@example.com");
        VerifyingActivity approved = Phone.signIn("verify.state@example.com", PW, User.Type.DOCTOR);
        assertEquals(approved.getString(R.string.verification_successful), text(approved, R.id.verifying_title));
        approved.findViewById(R.id.verifying_button).performClick();
        OwnDoctorActivity own = Phone.nextStarted();
        assertTrue(Phone.texts(own).contains("Dr. Bo Park"));
        // A further sign-in after approval goes straight to BoardActivity instead of
        // VerifyingActivity.
        assertEquals(BoardActivity.class, Phone.signIn("verify.state@example.com", PW, User.Type.DOCTOR).getClass());
    }

    @Test
    public void eachStepHoldsBackTillItsRequiredFieldsAreRight() {
        Phone.account("verify.rules@example.com", PW, true);
        VerifyActivity verify = Phone.signIn("verify.rules@example.com", PW, User.Type.DOCTOR);
        Phone.idleUntil(() -> step(verify) instanceof PersonalVerifyFragment);
        // Nothing is uploaded yet, so the first refusal asks for the government ID.
        refused(verify, R.string.upload_government_id);
        document(verify);
        type(verify, R.id.verify_firstName, "Cy");
        type(verify, R.id.verify_lastName, "Moss");
        // The names are filled, but no birth date has been picked.
        refused(verify, R.string.must_select_birth_date);
        // A birth year 16 years back is refused as too young; 1990 then passes.
        birth(verify, new LocalDate().minusYears(16).getYear());
        refused(verify, R.string.cant_be_xx_years_old);
        birth(verify, 1990);
        next(verify);

        document(verify);
        choose(verify, R.id.verify_license_country, 0);
        type(verify, R.id.verify_license_state, "NY");
        type(verify, R.id.verify_license_number, "NY-1");
        choose(verify, R.id.verify_license_status, 0);
        Phone.idle(50);
        verify.findViewById(R.id.verify_license_expiration).performClick();
        // A licence that expires in five months is refused as invalid; ticking N/A instead lets
        // the step pass.
        LocalDate soon = new LocalDate().plusMonths(5);
        DatePickerDialog expiration = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while Joda's start at 1, hence the -1.
        expiration.updateDate(soon.getYear(), soon.getMonthOfYear() - 1, soon.getDayOfMonth());
        expiration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        refused(verify, R.string.license_invalid);
        verify.findViewById(R.id.verify_license_expirationNA).performClick();
        next(verify);
        assertTrue(step(verify) instanceof SpecialtyVerifyFragment);
    }

    @Test
    public void aTurnBeforeTheFormArrivesShowsItsFirstStepOnce() {
        Phone.account("verify.turn@example.com", PW, true);
        Phone.signIn("verify.turn@example.com", PW, User.Type.DOCTOR);
        Phone.launch();
        // The verify screen is taken from Phone.nextTurnedAtOnce after launch, before its form has
        // arrived.
        VerifyActivity verify = Phone.nextTurnedAtOnce();
        Phone.idleUntil(() -> step(verify) instanceof PersonalVerifyFragment);
        // The extra wait gives any late form delivery time to add a second first step; the count
        // must still be 1.
        Phone.idle(200);
        assertEquals(1, verify.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PersonalVerifyFragment).count());
    }

    /** Next keeps the step, and says why. */
    private static void refused(VerifyActivity verify, int message) {
        // Fragments compare by identity, so an equal step afterwards means the same fragment
        // instance is still shown.
        Object before = step(verify);
        Phone.idle(50);
        verify.findViewById(R.id.verify_next).performClick();
        // Waits until the reason's string is shown on screen.
        Phone.idleUntil(() -> Phone.texts(verify).contains(verify.getString(message)));
        assertEquals(before, step(verify));
    }

    private static void birth(VerifyActivity verify, int year) {
        Phone.idle(50);
        verify.findViewById(R.id.verify_birth).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 4 is the fifth month; the day is always 20.
        birth.updateDate(year, 4, 20);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object step(VerifyActivity verify) {
        // The current step is whatever fragment sits in the container.
        return verify.getSupportFragmentManager().findFragmentById(R.id.verify_container);
    }

    /** The step's document: a photo from the camera app, cropped, then uploaded. */
    private static void document(VerifyActivity verify) {
        verify.findViewById(R.id.verify_action).performClick();
        // The camera intent names an EXTRA_OUTPUT Uri; the photo is written there and the result
        // carries no data, as a camera app's would.
        Intent camera = shadowOf(verify).getNextStartedActivity();
        Phone.photo(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK, null);
        crop(verify);
        DocumentVerifyFragment step = (DocumentVerifyFragment) step(verify);
        // The step's uploading flag clears once the cropped picture has been sent.
        Phone.idleUntil(() -> !step.uploading);
    }

    /** The cropping library's screen: it writes the cropped picture where it was asked to. */
    private static void crop(VerifyActivity verify) {
        Intent crop = shadowOf(verify).getNextStartedActivity();
        // The crop intent names its output Uri under this extra; the picture is written there and
        // the same extra is returned with RESULT_OK.
        Uri output = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Phone.photo(output);
        shadowOf(verify).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
    }

    private static void sheet(int position) {
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gridview)).performItemClick(null, position, position);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void choose(Activity activity, int id, int position) {
        Phone.idle(50);
        activity.findViewById(id).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the list item, then confirms it with the positive button.
        dialog.getListView().performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void next(VerifyActivity verify) {
        Object before = step(verify);
        Phone.idle(50);
        verify.findViewById(R.id.verify_next).performClick();
        // Compares by reference, so this waits until a different fragment fills the container.
        Phone.idleUntil(() -> step(verify) != before);
    }
}
