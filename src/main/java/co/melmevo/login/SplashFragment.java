/*
 * Drives the splash screen. On start it checks Play services and the network, then sends status,
 * constants, price and topic requests, makes sure a push registration exists and, if credentials
 * are stored, logs in. Each asynchronous result sets a boolean flag and calls nextStep. nextStep
 * acts only once the 2000 ms timer, the status check, the constants and the registration have all
 * finished, and then picks an OnSplashListener outcome. Any failure shows the error group with a
 * message and a retry button that runs connect again. The timer and the registration receiver
 * exist only between onResume and onPause.
 */
package co.melmevo.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.gcm.KuredRegService;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.sync.ConstantsRequest;
import co.melmevo.sync.ConstantsResponse;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.LoginResponse;
import co.melmevo.sync.StatusRequest;
import co.melmevo.sync.StatusResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;
import co.melmevo.web.MaintenanceActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.json.JSONObject;

import timber.log.Timber;

public class SplashFragment extends Fragment {

    /**
     * Minimum time the splash stays visible, in milliseconds. nextStep waits for runnable to set
     * timedOut after this delay.
     */
    private static final int SPLASH_TIMEOUT = 2000;
    /**
     * Request code handed to the Play services error dialog in connect.
     */
    private static final int REQUEST_PLAY_SERVICES = 1000;

    /**
     * Host activity, cast in onAttach. It receives whichever outcome nextStep or the profile fetch
     * chooses.
     */
    private OnSplashListener callback;

    @InjectView(R.id.splash_error) View errorGroup;
    @InjectView(R.id.splash_text) TextView textView;
    @InjectView(R.id.splash_retry) Button retryButton;

    Volley volley;

    /**
     * Progress flags. The request callbacks set them and nextStep reads them together. connect
     * never clears them, so a retry keeps any flag already set.
     */
    private boolean timedOut = false;
    private boolean statusChecked = false;
    private boolean constantsReceived = false;
    private boolean breedsReceived = false;
    private boolean loginRequested = false;
    private boolean loginSuccess = false;
    private boolean loginOtherDevice = false;
    private boolean registrationSuccess = false;

    // true between onResume and onPause
    private boolean active = false;

    // defers the onDoctorLoginSuccess callback
    // when doctor profile is fetched but fragment is not active
    private boolean doctorLoginOnActive = false;

    // Needed in nextStep()
    private Doctor.Approval approvalStatus;

    /**
     * Built on the creating thread's looper, so the timeout runnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Runs once after SPLASH_TIMEOUT. Setting timedOut lets nextStep proceed if every other flag
     * is already set; otherwise the last request to finish triggers the step.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            nextStep();
        }
    };

    /**
     * Handles the local RegComplete broadcast. A missing Success extra defaults to false and
     * counts as failure. On success it logs in when credentials are stored; otherwise it calls
     * nextStep, which can then route to onLoginRequired.
     */
    private BroadcastReceiver regBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean success = intent.getBooleanExtra("Success", false);

            if (success) {
                registrationSuccess = true;
                if (canLogin(context)) {
                    requestLogin(context);
                } else {
                    nextStep();
                }
            } else {
                registrationSuccess = false;
                textView.setText(R.string.server_error);
                errorGroup.setVisibility(View.VISIBLE);
                Timber.e("Status is unsuccessful or info is null");
            }
        }
    };

    /**
     * Outcomes reported to the host. onCloseApp is used only when the required-update dialog is
     * cancelled.
     */
    public interface OnSplashListener {
        void onDoctorLoginSuccess();

        void onConsumerLoginSuccess();

        void onActivationRequired(Doctor.Approval approval);

        void onLoginRequired();

        void onCloseApp();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Stored so every request method queues through the same object.
        volley = Volley.getInstance(activity);

        // Rethrows the failed cast with a message naming the interface the host must implement.
        try {
            callback = (OnSplashListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSplashListener");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.signin_splash_fragment, container, false);

        // The bound views stay null until this runs, and every error path writes to them.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // connect runs on every start, so coming back to this screen sends all the requests again.
        connect();
    }

    @Override
    public void onResume() {
        super.onResume();

        // requestOwnProfile reads this to decide whether to call back now or wait until the next
        // resume.
        active = true;

        Context context = getActivity();

        // The receiver is registered only while the fragment is resumed and is removed in onPause.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                regBroadcastReceiver,
                new IntentFilter("RegComplete")
        );

        // The timer is posted on each resume until it fires, and onPause cancels it, so a pause
        // restarts the wait. For example, if the fragment is paused at 1500 ms, it still waits a
        // full 2000 ms after resuming.
        if (!timedOut)
            handler.postDelayed(runnable, SPLASH_TIMEOUT);
        // Delivers a doctor login that finished while the fragment was paused.
        if (doctorLoginOnActive)
            callback.onDoctorLoginSuccess();
    }

    @Override
    public void onPause() {
        Context context = getActivity();

        LocalBroadcastManager.getInstance(context).unregisterReceiver(regBroadcastReceiver);

        // Cancels a pending timeout; the matching onResume posts it again if timedOut is still
        // false.
        handler.removeCallbacks(runnable);

        active = false;

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.splash_retry)
    public void onClick(View v) {
        connect();
    }

    private void connect() {
        final Context context = getActivity();

        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        boolean hasPlayServices = status == ConnectionResult.SUCCESS;
        boolean isNetworkConnected = Sync.isNetworkConnected(context);

        // Requests go out only when Play services and the network are both available; every other
        // case shows an error.
        if (hasPlayServices && isNetworkConnected) {
            errorGroup.setVisibility(View.GONE);

            // All four requests run in parallel. Only status and constants gate nextStep; price
            // and topics only save data or show an error.
            requestStatus();
            requestConstants();
            requestPrice();
            requestTopics();

            // A valid stored registration counts as success right away. If no credentials are
            // stored, nothing more happens here, and a later nextStep routes to onLoginRequired.
            if (hasRegistrationId(context)) {
                registrationSuccess = true;
                if (canLogin(context)) {
                    requestLogin(context);
                }
            } else {
                requestRegistration(context);
            }

        } else if (!isNetworkConnected) {
            // The network is checked before Play services, so a device missing both shows the
            // connection message.
            textView.setText(R.string.check_connection);
            errorGroup.setVisibility(View.VISIBLE);

        } else if (!hasPlayServices) {
            // Recoverable Play services problems get the system dialog. Otherwise the retry button
            // is hidden, because retrying would give the same result.
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                GooglePlayServicesUtil.getErrorDialog(status, getActivity(), REQUEST_PLAY_SERVICES).show();
            } else {
                textView.setText(R.string.device_not_supported);
                retryButton.setVisibility(View.GONE);
                errorGroup.setVisibility(View.VISIBLE);
                Timber.i("The device is not supported.");
            }
        }
    }

    private boolean hasRegistrationId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String token = preferences.getString("RegistrationId", "");
        String registeredVersion = preferences.getString("RegistrationVersion", "");
        // The stored registration must match this version string. A token saved under any other
        // version, for example 5.0.1, counts as absent and triggers a new registration.
        String currentVersion = "5.0.2";

        Timber.d("Registration Token: " + token);

        // The empty-string defaults make missing keys return false.
        return !token.isEmpty() && registeredVersion.equals(currentVersion);
    }

    private void requestRegistration(Context context) {
        Intent intent = new Intent(context, KuredRegService.class);

        // Only starts the service and returns; registrationSuccess is set later through
        // regBroadcastReceiver.
        context.startService(intent);
    }

    private void nextStep() {
        Context context = getActivity();
        // Responses can arrive after the fragment is detached, when getActivity returns null; in
        // that case nothing is routed.
        if (context == null)
            return;

        // Full success needs every gate plus a successful login. Doctors need an APPROVED status
        // before their profile is fetched; all other user types go straight to consumer success.
        if (timedOut && statusChecked && constantsReceived && registrationSuccess
                && canLogin(context) && loginRequested && loginSuccess) {
            if (Preferences.userType() == User.Type.DOCTOR) {
                if (approvalStatus == Doctor.Approval.APPROVED) {
                    requestOwnProfile(context);
                } else {
                    callback.onActivationRequired(approvalStatus);
                }
            } else {
                callback.onConsumerLoginSuccess();
            }
        } else if (timedOut && statusChecked && constantsReceived && registrationSuccess
                && loginOtherDevice) {
            // Reached when another device is logged in. The login handler has already removed the
            // stored credentials, so canLogin is false and the user continues as an anonymous
            // consumer.
            Preferences.saveUserType(User.Type.ANONYMITY);

            callback.onConsumerLoginSuccess();
        } else if (timedOut && statusChecked && constantsReceived && registrationSuccess
                && (!canLogin(context) || (canLogin(context) && loginRequested && !loginSuccess))) {
            // Covers no stored credentials and failed logins. A 401 or a rejected login clears the
            // credentials, so canLogin turns false and the flow ends here. The other-device case
            // never reaches here because it matches the branch above.
            callback.onLoginRequired();
        }
    }

    public void requestStatus() {
        Request request = StatusRequest.status(
                getActivity(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StatusResponse status = new StatusResponse(response);

                        // A response that fails or has no info leaves statusChecked false, so the
                        // splash cannot move on until the user retries.
                        if (!status.success || !status.hasInfo) {
                            textView.setText(R.string.server_error);
                            errorGroup.setVisibility(View.VISIBLE);
                            Timber.e("Status is unsuccessful or info is null");

                        } else if (status.maintenance) {
                            textView.setText(R.string.server_maintenance);
                            errorGroup.setVisibility(View.VISIBLE);
                            Timber.e("Status is maintenance");
                            // The maintenance page opens only while the fragment is still added
                            // and the URL is non-empty. NEW_TASK allows starting it from this
                            // callback; SINGLE_TOP avoids stacking a second copy.
                            if (SplashFragment.this.isAdded()
                                    && status.maintenanceInfoUrl != null
                                    && !status.maintenanceInfoUrl.isEmpty()) {
                                Intent intent = new Intent(
                                        SplashFragment.this.getActivity(),
                                        MaintenanceActivity.class
                                );
                                intent.putExtra("maintenanceInfoUrl", status.maintenanceInfoUrl);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        } else if (status.isUpdateRequired()) {
                            // statusChecked stays false, so nextStep never proceeds. The dialog
                            // either opens the store or closes the app.
                            showRequiredUpdateDialog();

                        } else if (status.isUpdateAvailable()) {
                            // statusChecked is set only by the dialog's Later button or by
                            // cancelling it.
                            showAvailableUpdateDialog();

                        } else {
                            statusChecked = true;

                            // The cookie token is replaced only when the response says so.
                            if (status.updateCookieToken) {
                                Preferences.saveCookieToken(status.cookieToken);
                            }

                            nextStep();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        textView.setText(R.string.server_error);
                        errorGroup.setVisibility(View.VISIBLE);
                        Timber.e(error, "Error on Status request");
                    }
                }
        );

        volley.addToRequestQueue(request);
    }

    public void requestConstants() {
        Request request = ConstantsRequest.constants(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ConstantsResponse.ConstantResponse response = new ConstantsResponse.ConstantResponse(jsonObject);

                        if (!response.success) {
                            textView.setText(R.string.server_error);
                            errorGroup.setVisibility(View.VISIBLE);
                            Timber.e("Constants request returns unsuccessful");

                        } else {
                            // The flag is set first, but nextStep runs only after every value
                            // below has been saved.
                            constantsReceived = true;

                            Preferences.saveLanguages(response.languages);
                            Preferences.saveAllCountries(response.allCountries);
                            Preferences.saveDoctorCountries(response.doctorCountries);
                            Preferences.saveLicenseTypes(response.licenseTypes);
                            Preferences.saveTopicsMDByExpert(response.topicsMdByExpert);
                            Preferences.saveTopicsMDByConsumer(response.topicsMdByConsumer);
                            Preferences.saveTopicsCAMByExpert(response.topicsCamByExpert);
                            Preferences.saveTopicsCAMByConsumer(response.topicsCamByConsumer);
                            Preferences.saveTopicsDENByExpert(response.topicsDenByExpert);
                            Preferences.saveTopicsDENByConsumer(response.topicsDenByConsumer);
                            Preferences.saveSpecialties(response.specialties);
                            Preferences.saveStaticPages(response.staticPages);
                            Preferences.saveTutorialUrl(response.tutorialUrl);

                            Preferences.savePriceRange(response.mailPriceRange);
                            Preferences.saveSmsEnabled(response.smsInvitationEnable);

                            nextStep();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        textView.setText(R.string.server_error);
                        errorGroup.setVisibility(View.VISIBLE);
                        Timber.e(error, "Error on Constants request");
                    }
                }
        );

        volley.addToRequestQueue(request);
    }

    public void requestTopics() {
        Request request = ConstantsRequest.staticsTopic(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ConstantsResponse.TopicResponse response = new ConstantsResponse.TopicResponse(jsonObject);

                        if (!response.success) {
                            textView.setText(R.string.server_error);
                            errorGroup.setVisibility(View.VISIBLE);
                            Timber.e("Constant Health Topic request returns unsuccessful");

                        } else {
                            // Saved without touching any flag, so a slow topics response never
                            // holds up the splash.
                            Preferences.savetopicsMixedByConsumer(response.topicsMixedByConsumer);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        textView.setText(R.string.server_error);
                        errorGroup.setVisibility(View.VISIBLE);
                        Timber.e(error, "Error on Constant Price request");
                    }
                }
        );

        volley.addToRequestQueue(request);
    }

    public void requestPrice() {
        Request request = ConstantsRequest.staticsPrice(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ConstantsResponse.PriceResponse response = new ConstantsResponse.PriceResponse(jsonObject);

                        if (!response.success) {
                            textView.setText(R.string.server_error);
                            errorGroup.setVisibility(View.VISIBLE);
                            Timber.e("Constant Price request returns unsuccessful");

                        } else {
                            // Like topics, the price result does not gate nextStep.
                            Preferences.saveGlobalPrice(response.globalPrice);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        textView.setText(R.string.server_error);
                        errorGroup.setVisibility(View.VISIBLE);
                        Timber.e(error, "Error on Constant Price request");
                    }
                }
        );

        volley.addToRequestQueue(request);
    }

    private void requestLogin(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Only one login method is used: a non-empty Facebook token takes priority over username
        // and password.
        String username = preferences.getString("Username", "");
        String password = preferences.getString("Password", "");
        String facebookToken = preferences.getString("FacebookToken", "");
        String regId = preferences.getString("RegistrationId", "");

        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                LoginResponse.Login login = new LoginResponse.Login(jsonResponse);

                loginRequested = true;
                // The other-device case overrides success. For example, success=true with
                // otherLoggedIn=true gives loginSuccess=false and loginOtherDevice=true.
                loginSuccess = login.success && !login.otherLoggedIn;
                loginOtherDevice = login.otherLoggedIn;

                if (loginSuccess) {
                    Preferences.saveUserId(login.userId);
                    Preferences.savePassKey(login.passKey);

                    Preferences.saveUserType(login.userType);

                    Preferences.saveRejectMessage(login.rejectMessage);

                    // approvalStatus is read in nextStep only for doctors, so it is set only for
                    // them.
                    if (login.userType == User.Type.DOCTOR)
                        approvalStatus = login.approvalStatus;

                } else {
                    // Removing the credentials makes canLogin false for the rest of the flow and
                    // for later launches.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("Username");
                    editor.remove("Password");
                    editor.remove("FacebookToken");
                    editor.remove("UserID");
                    editor.remove("PassKey");
                    editor.apply();
                }

                nextStep();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 401 is treated as bad credentials. loginRequested stays false there, but
                // the removal makes canLogin false, so nextStep still reaches onLoginRequired.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("Username");
                    editor.remove("Password");
                    editor.remove("FacebookToken");
                    editor.remove("UserID");
                    editor.remove("PassKey");
                    editor.apply();

                    nextStep();
                    Timber.e("Login unauthorised");

                } else {
                    // Other errors do not call nextStep, so the splash waits for the user to
                    // retry.
                    textView.setText(R.string.server_error);
                    errorGroup.setVisibility(View.VISIBLE);
                    Timber.e(error, "Error on Login request");
                }
            }
        };

        Request request;

        // An empty or missing token falls back to email login, which may send empty strings if
        // those keys are absent too.
        if (!TextUtils.isEmpty(facebookToken)) {
            request = LoginRequest.facebookLogin(facebookToken, regId, false, responseListener, errorListener);
        } else {
            request = LoginRequest.emailLogin(username, password, regId, false, responseListener, errorListener);
        }

        volley.addToRequestQueue(request);
    }

    private void requestOwnProfile(final Context context) {
        Request request = DoctorRequest.fetch(
                Preferences.userId(),
                User.Type.DOCTOR,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        DoctorResponse.Fetch response = new DoctorResponse.Fetch(jsonResponse);

                        if (response.success) {
                            Preferences.saveProfile(response.doctor);

                            // If the fragment is paused, the callback is deferred and onResume
                            // delivers it.
                            if (active) {
                                callback.onDoctorLoginSuccess();
                            } else {
                                doctorLoginOnActive = true;
                            }
                        } else if (response.multilogin) {
                            // When another login is detected, a dialog is shown and no listener
                            // callback is made.
                            Sync.multiloginDialog(context).show();
                            Timber.d("Multiple logins detected");
                        } else {
                            textView.setText(R.string.server_error);
                            errorGroup.setVisibility(View.VISIBLE);
                            Timber.e("No success fetching own profile: " + response.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        textView.setText(R.string.server_error);
                        errorGroup.setVisibility(View.VISIBLE);
                        Timber.e(error, "Error fetching own profile");
                    }
                }
        );

        volley.addToRequestQueue(request);
    }

    private boolean canLogin(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Checks only that the keys exist, not their values, so a stored empty username still
        // counts. A Username without a Password, and no FacebookToken, gives false.
        boolean withCredentials = prefs.contains("Username") && prefs.contains("Password");
        boolean withFacebook = prefs.contains("FacebookToken");

        return withCredentials || withFacebook;
    }

    private void showAvailableUpdateDialog() {
        DialogInterface.OnClickListener onGet = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchGooglePlay();
            }
        };

        DialogInterface.OnClickListener onLater = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Later and cancel both mark the status as checked, so the flow continues without
                // updating.
                statusChecked = true;
                nextStep();
            }
        };

        DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                statusChecked = true;
                nextStep();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.update_available);
        builder.setPositiveButton(R.string.get_on_google_play, onGet);
        builder.setNeutralButton(R.string.later, onLater);
        builder.setOnCancelListener(onCancel);
        builder.create().show();
    }

    private void showRequiredUpdateDialog() {
        DialogInterface.OnClickListener onUpdate = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opening the store leaves statusChecked false, so the splash never continues from
                // this dialog.
                launchGooglePlay();
            }
        };

        DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                // Cancelling a required update is treated as refusing it, and the host is asked to
                // close the app.
                callback.onCloseApp();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.update_required);
        builder.setPositiveButton(R.string.update_on_google_play, onUpdate);
        builder.setOnCancelListener(onCancel);
        builder.create().show();
    }

    private void launchGooglePlay() {
        String appPackageName = getActivity().getPackageName();

        // Tries the store app's market URI first and falls back to the web page when no activity
        // handles it.
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

}
