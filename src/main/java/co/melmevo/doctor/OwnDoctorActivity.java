/*
 * Profile screen for the signed-in doctor. It reuses the doctor detail activity but shows the
 * doctor's own action panel, an edit menu action and a one-time pricing tutorial. The mail
 * availability switch sends a change request through volley. Success and failure both end in an
 * AvailabilityChangedEvent on the bus, whose handler updates the labels and re-enables the
 * controls locked during the request. Price changes come back as a PriceChangedEvent and edits
 * through onActivityResult, and both re-read the profile from preferences.
 */
package co.melmevo.doctor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.OnClick;
import butterknife.OnTouch;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.availability.AvailabilityFragment;
import co.melmevo.availability.PriceDialogFragment;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Doctor;
import co.melmevo.model.Price;
import co.melmevo.sync.AvailabilityRequest;
import co.melmevo.sync.AvailabilityResponse;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.parceler.Parcels;

public class OwnDoctorActivity extends DoctorActivity implements PriceDialogFragment.OnPriceDialogListener {

    private static final int REQUEST_EDIT = 100;
    private static final String SCREEN_NAME = "My Profile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identifier = R.id.drawer_my_profile;
        setTitle(R.string.my_profile);
        unlimitText.setVisibility(View.INVISIBLE);
        consumerActionPanel.setVisibility(View.GONE);
        doctorActionPanel.setVisibility(View.VISIBLE);
        mailAvailabilitySwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // showAvailability also calls setChecked, which fires this listener. Without the
                // pressed check, every display update would send a new request.
                if (buttonView.isPressed()) { // Make sure this was triggered by the user not programmatically
                    showAvailability(isChecked);
                    requestAvailability(isChecked);
                }
            }
        });
        tutorialView.setVisibility(Preferences.getBoolean("PricingTutorial") ? View.GONE : View.VISIBLE);

        // A fresh start reads the stored profile. After recreation, the doctor is restored from
        // the parcel saved under "co.melmevo.Doctor".
        if (savedInstanceState == null) {
            doctor = Preferences.profile();
        }
        else {
            Parcelable parcelable = savedInstanceState.getParcelable("co.melmevo.Doctor");
            doctor = Parcels.unwrap(parcelable);
        }

        isOwnProfile = true;

        if (doctor != null) {
            // Populate all the information sections from the doctor model
            onInflatePage();
        }

        // Tag Localytics
        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.doctor_profile_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_edit:
                onEditClick();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void loadDoctor() {
        super.loadDoctor();
        // Reflects the loaded model's mailOnline flag. doctor is dereferenced here, so it must
        // already be set when loadDoctor runs.
        showAvailability(doctor.mailOnline);
    }

    @SuppressWarnings("unused") //called via the event bus
    public void onEventMainThread(AvailabilityFragment.AvailabilityChangedEvent event) {
        showAvailability(event.online);
        setClickable(true);
    }

    public void showAvailability(boolean online) {
        Resources resources = getResources();
        int green = resources.getColor(R.color.melmevo_primaryDark);
        int gray = resources.getColor(R.color.drawer_off);

        mailPriceView.setVisibility(View.VISIBLE);

        mailAvailabilityView.setText(online ? R.string.mail_online : R.string.mail_offline);
        mailAvailabilityView.setTextColor(online ? green : gray);
        mailAvailabilitySwitchView.setChecked(online);
    }

    @OnClick(R.id.doctor_price_mail)
    void onMailPriceClick() {
        // Controls stay locked while the dialog is open; handleDialogClose unlocks them.
        setClickable(false);
        PriceDialogFragment dialogFragment = PriceDialogFragment.newInstance();
        dialogFragment.show(getSupportFragmentManager(), "MailPrice");
    }

    @SuppressWarnings("unused") //called via the event bus
    public void onEventMainThread(PriceDialogFragment.PriceChangedEvent event) {
        // Reads the price from the stored profile, not from the activity's doctor field. The price
        // shown is whatever the stored profile holds when the event arrives.
        Doctor doctor = Preferences.profile();
        String mailPrice = Price.toString(doctor.mailPrice, true);

        mailPriceView.setText(mailPrice);
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
    }

    void onEditClick() {
        Intent intent = new Intent(this, DoctorEditActivity.class);
        intent.putExtra("co.melmevo.Doctor", Parcels.wrap(doctor));

        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the page from the stored profile for any result code, including a cancelled
        // edit.
        if (requestCode == REQUEST_EDIT) {
            doctor = Preferences.profile();
            onInflatePage();
        }
    }

    @OnTouch(R.id.doctor_tutorial)
    boolean onTutorialTouch() {
        // onCreate checks this flag, so saving it hides the tutorial on later visits.
        Preferences.save("PricingTutorial", true);

        // Alpha is reset to 1 so the fade always starts fully visible. Visibility becomes GONE
        // only when the 300 ms fade ends, after which the view no longer receives touches.
        tutorialView.setAlpha(1);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tutorialView, "alpha", 1, 0);
        animator.setDuration(300);
        animator.addListener (new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tutorialView.setVisibility(View.GONE);
            }
        });

        animator.start();
        // Returning true consumes the touch.
        return true;
    }

    private void requestAvailability(final boolean online) {
        Request request = AvailabilityRequest.change(online, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseJson) {
                AvailabilityResponse.Change response = new AvailabilityResponse.Change(responseJson);

                // The stored profile is updated before the event is posted, so later reads of
                // Preferences.profile() see the new state.
                if (response.success) {
                    Doctor doctor = Preferences.profile();
                    doctor.mailOnline = online;
                    Preferences.saveProfile(doctor);
                    defaultBus.post(new AvailabilityFragment.AvailabilityChangedEvent(online));
                }
                else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                    // The user has already toggled the switch, so posting the opposite state flips
                    // it back.
                    defaultBus.post(new AvailabilityFragment.AvailabilityChangedEvent(!online));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                defaultBus.post(new BaseActivity.ErrorEvent(error));
                defaultBus.post(new AvailabilityFragment.AvailabilityChangedEvent(!online));
            }
        });

        volley.addToRequestQueue(request);
        // Stays disabled until an AvailabilityChangedEvent arrives, and every response path posts
        // one.
        setClickable(false);
    }

    @Override
    public void handleDialogClose(DialogInterface dialog) {
        setClickable(true);
    }

    void setClickable(boolean clickable) {
        mailPriceView.setClickable(clickable);
        mailAvailabilitySwitchView.setClickable(clickable);
    }

}
