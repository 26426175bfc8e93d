/*
 * Drives the doctor's profile edit screen end to end under Robolectric, with Backend as the
 * server. Each test seeds an approved doctor, opens that doctor's own profile and starts the edit
 * screen from its menu. It then fills, clears or picks fields through the views and checks either
 * the toast that refuses a save or what Backend stored. The helpers share one flow: ownProfile
 * seeds and signs in, edit returns the started intent so the edit result can later be handed back
 * to the profile screen, and gallery answers the photo chooser with a picture. The @Before hook
 * must run first so Phone's backend and media setup exist for every test.
 */
package co.melmevo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.host.ShadowFileImageDecoder;
import co.melmevo.R;
import co.melmevo.util.Preferences;
import co.melmevo.viewer.CropActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A doctor edits the profile: texts, topics, the picture (cropped) and the cover, then saves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class EditProfileTest {
    /**
     * ownProfile signs in through OwnProfileTest's helper, which uses its own password constant,
     * so this value must stay equal to that one.
     */
    private static final String PW = "secret12";

    @Before
    public void backend() {
        Phone.backend();
        // The photo and cover steps go through the media provider that Phone.media() registers,
        // which OwnProfileTest does not need.
        Phone.media();
    }

    @Test
    public void doctorEditsTextsPictureAndCover() {
        // This seed has no specialtyOther, so a topic must be chosen before any save can pass.
        OwnDoctorActivity own = ownProfile("edit.save.d@example.com");
        // The edit screen's result is not delivered on its own, so this intent is kept and handed
        // back by hand after the save.
        Intent request = edit(own);
        DoctorEditActivity edit = Phone.next();
        type(edit, R.id.profile_edit_intro, "Family doctor for twenty years.");
        type(edit, R.id.profile_edit_bio, "Trained in Boston; I work at a city clinic.");
        edit.findViewById(R.id.profile_edit_canhelp).performClick();
        // Picks the first topic (position 0) and confirms it; the stored specialtyOther array is
        // later expected to hold exactly that one entry.
        AlertDialog topics = (AlertDialog) ShadowDialog.getLatestDialog();
        topics.getListView().performItemClick(null, 0, 0);
        topics.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Lets the closed dialog and queued work settle before the photo button is used.
        Phone.idle(50);
        edit.findViewById(R.id.profile_edit_photo).performClick();
        gallery(edit);
        // A peek rather than a take leaves the crop intent queued for Phone.next() to build
        // CropActivity, and the same intent is reused to return the crop result.
        Intent cropping = shadowOf(edit).peekNextStartedActivity();
        CropActivity crop = Phone.next();
        // The crop action sets CropActivity's result code and intent, which the next line replays
        // into the edit screen.
        crop.findViewById(R.id.crop_action).performClick();
        shadowOf(edit).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The cover reuses the photo dialog and gallery answer but skips the crop step.
        edit.findViewById(R.id.cover).performClick();
        gallery(edit);
        // The uploads keep their URLs in the stored profile as they finish.
        Phone.idleUntil(() -> !edit.findViewById(R.id.profile_edit_cover_progress).isShown()
                && Preferences.profile().photo.contains("/files/"));

        // Saves only after both uploads finished, so the stored profile already holds their URLs.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The result code and intent are read only after the screen is finishing, when they are
        // set.
        Phone.idleUntil(edit::isFinishing);
        shadowOf(own).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Handing back the result makes the profile screen reload, and the wait gives that reload
        // time before its texts are read.
        Phone.idle(300);
        assertTrue(Phone.texts(own).contains("Family doctor for twenty years."));

        JsonObject profile = Backend.account("edit.save.d@example.com").getAsJsonObject("profile");
        assertEquals("Trained in Boston; I work at a city clinic.", profile.get("biography").getAsString());
        assertEquals(1, profile.getAsJsonArray("specialtyOther").size());
        // The picture and the cover must land in different upload buckets, "profile" and "cover".
        assertEquals("profile", Backend.uploadBucket(profile.get("profilePicture").getAsString()));
        assertEquals("cover", Backend.uploadBucket(profile.get("coverPhoto").getAsString()));
    }

    @Test
    public void fieldsPastTheirLimitsAreRefusedOnTheScreen() {
        OwnDoctorActivity own = ownProfile("edit.rules.d@example.com");
        edit(own);
        DoctorEditActivity edit = Phone.next();
        // Limits are read from resources, so the test follows whatever the app is configured with.
        int intro = edit.getResources().getInteger(R.integer.introduction_max);
        int bio = edit.getResources().getInteger(R.integer.biography_max);
        int workplace = edit.getResources().getInteger(R.integer.workplace_max);

        // Each step fixes the field the previous step broke and breaks the next one, so every
        // toast names exactly one rule.
        type(edit, R.id.profile_edit_intro, "");
        refused(edit, edit.getString(R.string.must_write_introduction));
        type(edit, R.id.profile_edit_intro, "i".repeat(intro + 1));
        refused(edit, edit.getString(R.string.wrote_too_much, intro));
        // The intro at exactly the limit, padded with two spaces on each side (limit + 4
        // characters), is accepted: the next refusal concerns the biography, so padding is not
        // counted.
        type(edit, R.id.profile_edit_intro, "  " + "i".repeat(intro) + "  ");
        type(edit, R.id.profile_edit_bio, "b".repeat(bio + 1));
        refused(edit, edit.getString(R.string.wrote_too_much, bio));
        // With the biography at exactly its limit, the remaining failure is the missing topic,
        // because this seed has no specialtyOther.
        type(edit, R.id.profile_edit_bio, "b".repeat(bio));
        refused(edit, edit.getString(R.string.must_choose_help_with));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(edit, R.id.profile_edit_workplace_title, "w".repeat(workplace + 1));
        refused(edit, edit.getString(R.string.wrote_too_much, workplace));
        // After every refusal the server still holds the seeded intro, proving none of the refused
        // saves reached it.
        assertEquals("Family doctor.", Backend.account("edit.rules.d@example.com").getAsJsonObject("profile").get("intro").getAsString());
    }

    @Test
    public void untouchedScreenClosesWithoutAskingAndALicenseChoiceAloneIsSaved() {
        // This seed already has specialtyOther, so the topic rule passes and a license choice
        // alone can be saved.
        Phone.approvedDoctor("edit.license.d@example.com", PW, "{firstName: 'Eve', lastName: 'Ng', licenseCountry: 'US', licenseType: 'MD'}",
                "{specialty: 'GP', languages: ['en'], specialtyOther: ['GEN'], intro: 'Family doctor.', biography: 'Twenty years in practice.'}");
        OwnDoctorActivity own = OwnProfileTest.ownProfile("edit.license.d@example.com");
        edit(own);
        DoctorEditActivity untouched = Phone.next();
        // Back on an unchanged screen finishes it at once, with no dialog asking to discard.
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        edit(own);
        DoctorEditActivity edit = Phone.next();
        Phone.idle(50);
        edit.findViewById(R.id.profile_edit_license).performClick();
        AlertDialog licenses = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second license (index 1); the assertion assumes the dialog lists
        // Preferences.licenseTypes() in the same order.
        licenses.getListView().performItemClick(null, 1, 1);
        licenses.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle(50);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        Phone.idleUntil(edit::isFinishing);
        assertEquals(Preferences.licenseTypes().get(1).code,
                Backend.account("edit.license.d@example.com").getAsJsonObject("profile").get("workLicense").getAsString());
    }

    /** Save keeps the screen open, saying why. */
    private static void refused(DoctorEditActivity edit, String message) {
        // Lets pending work settle so the save reads the text just typed.
        Phone.idle(50);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    private static OwnDoctorActivity ownProfile(String email) {
        Phone.approvedDoctor(email, PW, "{firstName: 'Eve', lastName: 'Ng', licenseCountry: 'US', licenseType: 'MD'}",
                "{specialty: 'GP', languages: ['en'], intro: 'Family doctor.', biography: 'Twenty years in practice.'}");
        return OwnProfileTest.ownProfile(email);
    }

    /**
     * The started intent is only peeked, so Phone.next() can still build the edit screen from it.
     */
    private static Intent edit(OwnDoctorActivity own) {
        shadowOf(own).clickMenuItem(R.id.action_edit);
        return shadowOf(own).peekNextStartedActivity();
    }

    /** The photo dialog's gallery item, and the gallery's answer: a picture. */
    private static void gallery(DoctorEditActivity edit) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Taking this intent removes it from the queue, so the following peek in the test sees the
        // crop intent instead.
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Phone.photo(null)));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
