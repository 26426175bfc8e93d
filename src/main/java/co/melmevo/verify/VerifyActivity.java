/*
 * Runs a four-step verification form (personal, license, specialty, profile) in one activity, with
 * one fragment per step. On a fresh start it fetches prefilled values through Volley; a successful
 * response fills the fields and posts DataLoadedEvent, and that event shows the first fragment.
 * Each step change copies the visible fragment's values into the activity's fields through
 * saveCurrentData, then builds the next fragment from those fields. The fields go into the
 * instance-state bundle and are read back from it. Pressing next on the last step sends all
 * collected values as an activation request and, on success, opens VerifyingActivity.
 */
package co.melmevo.verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.sync.ActivationSync;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.parceler.Parcels;

import timber.log.Timber;

public class VerifyActivity extends BaseActivity {

    /**
     * Carries no data: requestData has already set the fields before it posts this event.
     */
    public static class DataLoadedEvent {

    }

    /**
     * Bundle keys, one per saved field. onCreate reads each key with the same type that
     * onSaveInstanceState writes it with.
     */
    public static final String STATE_STAGE = "cu.melmevo.verify.state.Stage";
    public static final String STATE_ID_URI = "cu.melmevo.verify.state.IdUri";
    public static final String STATE_ID_URL = "cu.melmevo.verify.state.IdUrl";
    public static final String STATE_FIRSTNAME = "cu.melmevo.verify.state.FirstName";
    public static final String STATE_MIDDLENAME = "cu.melmevo.verify.state.MiddleName";
    public static final String STATE_LASTNAME = "cu.melmevo.verify.state.LastName";
    public static final String STATE_BIRTHDATE = "cu.melmevo.verify.state.BirthDate";
    public static final String STATE_LICENSE_URI = "cu.melmevo.verify.state.LicenseUri";
    public static final String STATE_LICENSE_URL = "cu.melmevo.verify.state.LicenseUrl";
    public static final String STATE_LICENSE_COUNTRY = "cu.melmevo.verify.state.LicenseCountry";
    public static final String STATE_LICENSE_STATE = "cu.melmevo.verify.state.LicenseState";
    public static final String STATE_LICENSE_NUMBER = "cu.melmevo.verify.state.LicenseNumber";
    public static final String STATE_LICENSE_STATUS = "cu.melmevo.verify.state.LicenseStatus";
    public static final String STATE_LICENSE_EXPIRATION = "cu.melmevo.verify.state.LicenseExpiration";
    public static final String STATE_LICENSE_EXPIRATIONNA = "cu.melmevo.verify.state.LicenseExpirationNA";
    public static final String STATE_SPECIALTY_URI = "cu.melmevo.verify.state.SpecialtyUri";
    public static final String STATE_SPECIALTY_URL = "cu.melmevo.verify.state.SpecialtyUrl";
    public static final String STATE_SPECIALTY_COUNTRY = "cu.melmevo.verify.state.SpecialtyCountry";
    public static final String STATE_SPECIALTY_STATE = "cu.melmevo.verify.state.SpecialtyState";
    public static final String STATE_SPECIALTY_NUMBER = "cu.melmevo.verify.state.SpecialtyNumber";
    public static final String STATE_SPECIALTY_EXPIRATION = "cu.melmevo.verify.state.SpecialtyExpiration";
    public static final String STATE_SPECIALTY_EXPIRATIONNA = "cu.melmevo.verify.state.SpecialtyExpirationNA";
    public static final String STATE_COVER_URI = "cu.melmevo.verify.state.CoverUri";
    public static final String STATE_COVER_URL = "cu.melmevo.verify.state.CoverUrl";
    public static final String STATE_PROFILE_URI = "cu.melmevo.verify.state.ProfileUri";
    public static final String STATE_PROFILE_URL = "cu.melmevo.verify.state.ProfileUrl";

    /**
     * Declaration order drives navigation: an ordinal is both the indicator index and the step
     * position, and the last value triggers activation. Each value's name() is also the tag of
     * that step's fragment.
     */
    private enum Stage {
        PERSONAL, PROFESSIONAL, SPECIALTY, PROFILE
    }

    @InjectView(R.id.verify_container) FrameLayout containerLayout;
    @InjectView(R.id.verify_back) ImageView backView;
    @InjectView(R.id.verify_next) TextView nextView;
    @InjectView(R.id.verify_indicator_1) View indicator1View;
    @InjectView(R.id.verify_indicator_2) View indicator2View;
    @InjectView(R.id.verify_indicator_3) View indicator3View;
    @InjectView(R.id.verify_indicator_4) View indicator4View;
    @InjectView(R.id.verify_loading_main) View loadingView;

    /**
     * Holds the indicators in Stage ordinal order. Each view's tag holds a Boolean that records
     * whether it is currently lit.
     */
    private List<View> indicators;

    /**
     * Stays null until DataLoadedEvent arrives or a saved stage is restored.
     */
    private Stage stage;

    /**
     * Each group mirrors one step's fragment. The Uri fields come from the fragment's cropper Uri
     * and the String ones from its photo URL.
     */
    private Uri idUri;
    private String idUrl;
    private String firstName;
    private String middleName;
    private String lastName;
    private DateTime birthDate;

    private Uri licenseUri;
    private String licenseUrl;
    private Code licenseCountry;
    private String licenseState;
    private String licenseNumber;
    private Code licenseStatus;
    private DateTime licenseExpiration;
    private boolean licenseExpirationNA;

    private Uri specialtyUri;
    private String specialtyUrl;
    private Code specialtyCountry;
    private String specialtyState;
    private String specialtyNumber;
    private DateTime specialtyExpiration;
    private boolean specialtyExpirationNA;

    private Uri coverUri;
    private String coverUrl;
    private Uri profileUri;
    private String profileUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_activity);
        // Views must be injected before the indicator list below reads them.
        ButterKnife.inject(this);
        indicators = new ArrayList<>();
        indicators.add(indicator1View);
        indicators.add(indicator2View);
        indicators.add(indicator3View);
        indicators.add(indicator4View);
        // Every indicator starts with a false tag because updateIndicators casts each tag to
        // Boolean and only animates views whose tag differs from the target state.
        indicator1View.setTag(false);
        indicator2View.setTag(false);
        indicator3View.setTag(false);
        indicator4View.setTag(false);
        // A saved bundle with a null stage means it was saved before data loaded, so the data is
        // fetched again. For example, rotating the device during the first load leads back here.
        if (savedInstanceState == null || savedInstanceState.getSerializable(STATE_STAGE) == null) {
            requestData();
            AnimationUtils.loadingShow(loadingView);
        } else {
           // The FragmentManager restores the fragments on its own, so this branch only refills
           // the fields and redraws indicators and buttons. All tags were just reset to false, so
           // every indicator up to the stage is lit again.
           stage =  (Stage) savedInstanceState.getSerializable(STATE_STAGE);
           idUri = savedInstanceState.getParcelable(STATE_ID_URI);
           idUrl = savedInstanceState.getString(STATE_ID_URL);
           firstName = savedInstanceState.getString(STATE_FIRSTNAME);
           middleName = savedInstanceState.getString(STATE_MIDDLENAME);
           lastName = savedInstanceState.getString(STATE_LASTNAME);
           birthDate = (DateTime) savedInstanceState.getSerializable(STATE_BIRTHDATE);
           licenseUri = savedInstanceState.getParcelable(STATE_LICENSE_URI);
           licenseUrl = savedInstanceState.getString(STATE_LICENSE_URL);
           // Code values are unwrapped from the Parcels wrappers that onSaveInstanceState stores.
           licenseCountry = Parcels.unwrap(savedInstanceState.getParcelable(STATE_LICENSE_COUNTRY));
           licenseState = savedInstanceState.getString(STATE_LICENSE_STATE);
           licenseNumber = savedInstanceState.getString(STATE_LICENSE_NUMBER);
           licenseStatus = Parcels.unwrap(savedInstanceState.getParcelable(STATE_LICENSE_STATUS));
           licenseExpiration = (DateTime) savedInstanceState.getSerializable(STATE_LICENSE_EXPIRATION);
           licenseExpirationNA = savedInstanceState.getBoolean(STATE_LICENSE_EXPIRATIONNA);
           specialtyUri = savedInstanceState.getParcelable(STATE_SPECIALTY_URI);
           specialtyUrl = savedInstanceState.getString(STATE_SPECIALTY_URL);
           specialtyCountry = Parcels.unwrap(savedInstanceState.getParcelable(STATE_SPECIALTY_COUNTRY));
           specialtyState = savedInstanceState.getString(STATE_SPECIALTY_STATE);
           specialtyNumber = savedInstanceState.getString(STATE_SPECIALTY_NUMBER);
           specialtyExpiration = (DateTime) savedInstanceState.getSerializable(STATE_SPECIALTY_EXPIRATION);
           specialtyExpirationNA = savedInstanceState.getBoolean(STATE_SPECIALTY_EXPIRATIONNA);
           coverUri = savedInstanceState.getParcelable(STATE_COVER_URI);
           coverUrl = savedInstanceState.getString(STATE_COVER_URL);
           profileUri = savedInstanceState.getParcelable(STATE_PROFILE_URI);
           profileUrl = savedInstanceState.getString(STATE_PROFILE_URL);
            updateIndicators();
            updateButton();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // stage may still be null here, and onCreate treats that as a fresh start.
        outState.putSerializable(STATE_STAGE, stage);
        outState.putParcelable(STATE_ID_URI, idUri);
        outState.putString(STATE_ID_URL, idUrl);
        outState.putString(STATE_FIRSTNAME, firstName);
        outState.putString(STATE_MIDDLENAME, middleName);
        outState.putString(STATE_LASTNAME, lastName);
        outState.putSerializable(STATE_BIRTHDATE, birthDate);
        outState.putParcelable(STATE_LICENSE_URI, licenseUri);
        outState.putString(STATE_LICENSE_URL, licenseUrl);
        outState.putParcelable(STATE_LICENSE_COUNTRY, Parcels.wrap(licenseCountry));
        outState.putString(STATE_LICENSE_STATE, licenseState);
        outState.putString(STATE_LICENSE_NUMBER, licenseNumber);
        outState.putParcelable(STATE_LICENSE_STATUS, Parcels.wrap(licenseStatus));
        outState.putSerializable(STATE_LICENSE_EXPIRATION, licenseExpiration);
        outState.putBoolean(STATE_LICENSE_EXPIRATIONNA, licenseExpirationNA);
        outState.putParcelable(STATE_SPECIALTY_URI, specialtyUri);
        outState.putString(STATE_SPECIALTY_URL, specialtyUrl);
        outState.putParcelable(STATE_SPECIALTY_COUNTRY, Parcels.wrap(specialtyCountry));
        outState.putString(STATE_SPECIALTY_STATE, specialtyState);
        outState.putString(STATE_SPECIALTY_NUMBER, specialtyNumber);
        outState.putSerializable(STATE_SPECIALTY_EXPIRATION, specialtyExpiration);
        outState.putBoolean(STATE_SPECIALTY_EXPIRATIONNA, specialtyExpirationNA);
        outState.putParcelable(STATE_COVER_URI, coverUri);
        outState.putString(STATE_COVER_URL, coverUrl);
        outState.putParcelable(STATE_PROFILE_URI, profileUri);
        outState.putString(STATE_PROFILE_URL, profileUrl);
        // Only values copied by the last saveCurrentData are written here; edits in the visible
        // fragment since then are not.
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.verify_back)
    public void onBackClick() {
        // The first fragment is added without a back stack entry, so the count is zero on PERSONAL
        // and nothing happens. On SPECIALTY (ordinal 2) there are two entries, and popping leads
        // to PROFESSIONAL (ordinal 1).
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Saving before the pop keeps this step's input, because going forward again rebuilds
            // the fragment from the fields.
            saveCurrentData();
            fm.popBackStack();
            stage = Stage.values()[stage.ordinal() - 1];
            updateIndicators();
            updateButton();
        }
    }

    /**
     * System back goes through the same path, so on the first step it does nothing and does not
     * close the activity.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * Called for the DataLoadedEvent posted by requestData. The first fragment is added without a
     * back stack entry, so it stays the root that onBackClick cannot pop.
     */
    public void onEventMainThread(DataLoadedEvent event) {
        AnimationUtils.loadingHide(loadingView);
        stage = Stage.PERSONAL;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.verify_container, buildFragment(stage), stage.name());
        transaction.commit();
        updateIndicators();
        updateButton();
    }

    @OnClick(R.id.verify_next)
    public void onNextClick() {
        Timber.d("Stage: " + stage.name());
        FragmentManager fm = getSupportFragmentManager();
        // The visible fragment is found by the tag stage.name() and must implement Validator.
        Validator fragment = (Validator) fm.findFragmentByTag(stage.name());
        // If validation fails, nothing changes and the user stays on the current step.
        if (fragment.validate()) {
            saveCurrentData();
            Stage[] values = Stage.values();
            // With four stages, only PROFILE (ordinal 3 == 4 - 1) sends the activation instead of
            // moving on.
            if (stage.ordinal() == values.length - 1) {
                AnimationUtils.loadingShow(loadingView);
                requestActivation();
            } else {
                stage = values[stage.ordinal() + 1];
                FragmentTransaction transaction = fm.beginTransaction();
                // The first pair animates the forward move, and the second pair plays when this
                // entry is popped by onBackClick.
                transaction.setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                transaction.replace(R.id.verify_container, buildFragment(stage), stage.name());
                // Every forward step adds a back stack entry, so the entry count always equals the
                // stage ordinal.
                transaction.addToBackStack(null);
                transaction.commit();
                updateIndicators();
                updateButton();
            }
        }
    }

    /**
     * Builds a step's fragment prefilled from the current fields, which hold either fetched data
     * or values saved earlier. It returns null only if no case matches.
     */
    private Fragment buildFragment(Stage stage) {
        switch (stage) {
            case PERSONAL:
                return PersonalVerifyFragment.newInstance(
                        idUri, idUrl, firstName, middleName, lastName, birthDate);
            case PROFESSIONAL:
                return LicenseVerifyFragment.newInstance(
                        licenseUri, licenseUrl, licenseCountry, licenseState, licenseNumber, licenseStatus,
                        licenseExpiration, licenseExpirationNA);
            case SPECIALTY:
                return SpecialtyVerifyFragment.newInstance(
                        specialtyUri, specialtyUrl, specialtyCountry, specialtyState, specialtyNumber,
                        specialtyExpiration, specialtyExpirationNA);
            case PROFILE:
                return ProfileVerifyFragment.newInstance(
                        coverUri, coverUrl, profileUri, profileUrl);
        }
        return null;
    }

    /**
     * Lights each indicator whose index is at or below the stage ordinal and dims those above it,
     * animating only views whose tag differs. For example, moving from PROFESSIONAL (1) to
     * SPECIALTY (2) lights only index 2; going back dims index 2 and leaves 0 and 1 unchanged.
     */
    private void updateIndicators() {
        for (int i = 0; i < indicators.size(); i++) {
            View view = indicators.get(i);
            boolean lighted = (Boolean) view.getTag();
            if (i <= stage.ordinal() && !lighted) {
                AnimationUtils.indicatorLight(view);
                view.setTag(true);
            } else if (i > stage.ordinal() && lighted) {
                AnimationUtils.indicatorDim(view);
                view.setTag(false);
            }
        }
    }

    /**
     * The back arrow is hidden on the first step, where onBackClick would do nothing. The last
     * step shows the finish label because next sends the activation there.
     */
    private void updateButton() {
        switch (stage) {
            case PERSONAL:
                backView.setVisibility(View.INVISIBLE);
                nextView.setText(R.string.next);
                break;
            case PROFESSIONAL:
                backView.setVisibility(View.VISIBLE);
                nextView.setText(R.string.next);
                break;
            case SPECIALTY:
                backView.setVisibility(View.VISIBLE);
                nextView.setText(R.string.next);
                break;
            case PROFILE:
                backView.setVisibility(View.VISIBLE);
                nextView.setText(R.string.finish);
                break;
        }
    }

    /**
     * Reads the public fields of the fragment tagged with the current stage. It must run before
     * stage changes, or it would cast the wrong fragment.
     */
    private void saveCurrentData() {
        FragmentManager fm = getSupportFragmentManager();
        // The cast below assumes this fragment matches the stage, which holds because each
        // fragment is added with its stage name as tag.
        Fragment fragment = fm.findFragmentByTag(stage.name());
        switch (stage) {
            case PERSONAL:
                PersonalVerifyFragment personalFragment = (PersonalVerifyFragment) fragment;
                idUri = personalFragment.cropperUri;
                idUrl = personalFragment.photoUrl;
                firstName = personalFragment.firstName;
                middleName = personalFragment.middleName;
                lastName = personalFragment.lastName;
                birthDate = personalFragment.birthDate;
                break;
            case PROFESSIONAL:
                LicenseVerifyFragment professionalFragment = (LicenseVerifyFragment) fragment;
                licenseUri = professionalFragment.cropperUri;
                licenseUrl = professionalFragment.photoUrl;
                licenseCountry = professionalFragment.country;
                licenseState = professionalFragment.state;
                licenseNumber = professionalFragment.number;
                licenseStatus = professionalFragment.status;
                licenseExpiration = professionalFragment.expiration;
                licenseExpirationNA = professionalFragment.expirationNA;
                break;
            case SPECIALTY:
                SpecialtyVerifyFragment specialtyFragment = (SpecialtyVerifyFragment) fragment;
                specialtyUri = specialtyFragment.cropperUri;
                specialtyUrl = specialtyFragment.photoUrl;
                specialtyCountry = specialtyFragment.country;
                specialtyState = specialtyFragment.state;
                specialtyNumber = specialtyFragment.number;
                specialtyExpiration = specialtyFragment.expiration;
                specialtyExpirationNA = specialtyFragment.expirationNA;
                break;
            case PROFILE:
                ProfileVerifyFragment profileFragment = (ProfileVerifyFragment) fragment;
                coverUri = profileFragment.coverCropperUri;
                coverUrl = profileFragment.coverPhotoUrl;
                profileUri = profileFragment.profileCropperUri;
                profileUrl = profileFragment.profilePhotoUrl;
                break;
        }
    }

    private void requestData() {
        // The request is keyed by the user id stored in Preferences.
        Request<?> request = ActivationSync.dataRequest(Preferences.userId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                final ActivationSync.DataResponse dataResponse = new ActivationSync.DataResponse(response);
                if (dataResponse.success) {
                    // The response fills text, date and code fields and the cover and profile URLs
                    // only. The Uri fields and the id, license and specialty URLs keep their
                    // current values.
                    firstName = dataResponse.firstName;
                    middleName = dataResponse.middleName;
                    lastName = dataResponse.lastName;
                    birthDate = dataResponse.birthDate;
                    licenseCountry = dataResponse.licenseCountry;
                    licenseState = dataResponse.licenseState;
                    licenseNumber = dataResponse.licenseNumber;
                    // licenseStatus takes the response's licenseTypes value.
                    licenseStatus = dataResponse.licenseTypes;
                    licenseExpiration = dataResponse.licenseExpiration;
                    licenseExpirationNA = dataResponse.licenseExpirationNA;
                    specialtyCountry = dataResponse.specialtyCountry;
                    specialtyState = dataResponse.specialtyState;
                    specialtyNumber = dataResponse.specialtyNumber;
                    specialtyExpiration = dataResponse.specialtyExpiration;
                    specialtyExpirationNA = dataResponse.specialtyExpirationNA;
                    coverUrl = dataResponse.coverUrl;
                    profileUrl = dataResponse.profileUrl;
                    // The event goes to the local bus, so showing the first fragment happens in
                    // onEventMainThread, not in this callback.
                    localBus.post(new DataLoadedEvent());
                } else {
                    // A failed response is reported as a FailureEvent on the shared bus, and no
                    // stage is set.
                    defaultBus.post(new BaseActivity.FailureEvent(dataResponse));
                }
            }
        });
        volley.addToRequestQueue(request);
    }

    private void requestActivation() {
        // Only the URL fields are sent; the Uri fields are not part of the request.
        Request<?> request = ActivationSync.activationRequest(idUrl, firstName, middleName, lastName, birthDate,
                licenseUrl, licenseCountry, licenseState, licenseNumber, licenseStatus,
                licenseExpiration, licenseExpirationNA,
                specialtyUrl, specialtyCountry, specialtyState, specialtyNumber, specialtyExpiration,
                specialtyExpirationNA,
                coverUrl, profileUrl, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        final ActivationSync.ActivationResponse activationResponse =
                                new ActivationSync.ActivationResponse(response);
                        if (activationResponse.success) {
                            // Only a successful activation leaves this screen; on failure the
                            // loading view shown by onNextClick is not hidden here.
                            onVerifying();
                        } else {
                            defaultBus.post(new BaseActivity.FailureEvent(activationResponse));
                        }
                    }
                });
        volley.addToRequestQueue(request);
    }

    private void onVerifying() {
        Intent intent = new Intent(this, VerifyingActivity.class);
        intent.putExtra("Status", Doctor.Approval.WAITING);
        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so back from
        // VerifyingActivity cannot return to this form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
