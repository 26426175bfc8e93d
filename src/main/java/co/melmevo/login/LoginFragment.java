/*
 * Runs the sign-in screen. It validates an email and password, or obtains a Facebook access token,
 * then sends the login request through a shared Volley queue and reports the outcome to the host
 * activity through OnLoginListener. Text listeners adjust the Facebook option and the login
 * button's style as the user types. The server can ask the user to confirm signing out another
 * device, which repeats the request with the confirmation flag set. An approved doctor login
 * triggers a second request for the doctor's own profile before success is reported. setClickable
 * disables the controls while a request or the Facebook flow is running, and the failure paths
 * turn them back on.
 */
package co.melmevo.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.R;
import co.melmevo.localytics.SignInEvent;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.sync.Facebook;
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.LoginResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class LoginFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.inject in onCreateView, so they are null before
     * that call.
     */
    @InjectView(R.id.agreement)
    TextView agreementView;

    @InjectView(R.id.login_email)
    EditText emailView;

    @InjectView(R.id.login_password)
    EditText passwordView;

    @InjectView(R.id.login_login)
    Button loginButton;

    @InjectView(R.id.login_facebook)
    Button facebookButton;

    @InjectView(R.id.login_signup)
    TextView signupView;

    @InjectView(R.id.login_forgot)
    TextView forgotView;

    @InjectView(R.id.text_or)
    TextView textOR;

    /**
     * Created in onCreate. onActivityResult hands it the Facebook login result so that
     * facebookCallback runs.
     */
    private CallbackManager callbackManager;
    private Volley volley;
    private Resources resources;

    private OnLoginListener callback;
    /**
     * Set only when a Facebook login succeeds with both permissions granted. It is read later by
     * requestLogin and savePreferences for the FACEBOOK method.
     */
    private String facebookToken;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        volley = Volley.getInstance(activity);

        // The host activity must implement OnLoginListener. A failed cast is rethrown with a
        // message naming the activity, which stops the attachment.
        try {
            callback = (OnLoginListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnLoginListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        resources = getActivity().getResources();

        // The callback is registered once per fragment creation, before facebook() can start a
        // login, so results delivered through callbackManager reach facebookCallback.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signin_signin_fragment, container, false);
        ButterKnife.inject(this, view);

        // The link movement method is what makes links in the agreement HTML respond to taps
        // rather than only being displayed.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
        agreementView.setLinkTextColor(Color.WHITE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Prefills the email with the address savePreferences stored after the last email login,
        // or leaves it empty when nothing has been saved.
        String username = PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getString("Username", "");
        emailView.setText(username);
    }

    @OnClick(R.id.login_login)
    void login() {
        int minimumPasswordLength = resources.getInteger(R.integer.length_password_min);
        int passwordLength = passwordView.getText().length();

        // The checks run in order and stop at the first failure: an invalid email, then an empty
        // password, then a password shorter than the configured minimum. For example, with a
        // minimum of 6, a 4-character password shows the minimum-length message and focuses the
        // password field.
        if (!isEmailValid()) {
            Toast.makeText(getActivity(), R.string.enter_email_address, Toast.LENGTH_SHORT).show();
            emailView.requestFocus();
        } else if (passwordLength == 0) {
            Toast.makeText(getActivity(), R.string.enter_password, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        } else if (passwordLength < minimumPasswordLength) {
            Toast.makeText(getActivity(), R.string.enter_minimum_password, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        } else {
            requestLogin(getActivity(), false, LoginRequest.Method.EMAIL);
        }
    }

    @OnTextChanged(R.id.login_email)
    void onEmailTextChanged(CharSequence text) {
        // The Facebook button and its "or" label are hidden while the email is valid and shown
        // again as soon as it becomes invalid.
        if(isEmailValid()) {
            facebookButton.setVisibility(View.GONE);
            textOR.setVisibility(View.GONE);
        } else {
            facebookButton.setVisibility(View.VISIBLE);
            textOR.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.login_password)
    void onPasswordTextChanged(CharSequence text) {
        int passwordMinLength =  resources.getInteger(R.integer.length_password_min);
        int passwordLength =  passwordView.getText().length();
        // The button is only restyled, never disabled. A solid background at full opacity means
        // login() would pass its checks; otherwise it gets the outlined background at 0.8 alpha.
        // The style is recomputed only on password edits, so editing just the email leaves it as
        // it was.
        if (isEmailValid() && passwordLength >= passwordMinLength) {

            Drawable backgroundSolidBlue =  getResources().getDrawable(R.drawable.button_solid_blue);
            loginButton.setBackground(backgroundSolidBlue);
            loginButton.setAlpha(1.0f);

        } else {

            Drawable backgroundStrokeNeutral =  getResources().getDrawable(R.drawable.button_stroke_neutral);
            loginButton.setBackground(backgroundStrokeNeutral);
            loginButton.setAlpha(0.8f);
        }
    }

    @OnClick(R.id.login_signup)
    void signup() {
        // Clears the password before handing off to the host, so it is gone from the field if this
        // view is shown again.
        passwordView.setText("");
        callback.onSignupClicked(true);
    }

    @OnClick(R.id.login_forgot)
    void forgot() {
        passwordView.setText("");
        callback.onForgotClicked();
    }

    @OnClick(R.id.login_facebook)
    void facebook() {
        // The controls stay disabled until facebookCallback re-enables them in any of its three
        // outcomes.
        setClickable(false);
        LoginManager.getInstance().logInWithReadPermissions(this, Facebook.permissions());
    }

    @OnClick(R.id.signup_back_action)
    void onBackAction() {
        callback.onBackAction();
    }

    private void setClickable(boolean clickable) {
        loginButton.setClickable(clickable);
        facebookButton.setClickable(clickable);
        signupView.setClickable(clickable);
        forgotView.setClickable(clickable);
    }

    private boolean isEmailValid() {
        String emailString = emailView.getText().toString();
        return !TextUtils.isEmpty(emailString) && Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
    }

    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // The context is taken when the Facebook result arrives and is reused for the dialogs
            // and the login request.
            final Context context = getActivity();

            // Respond to denial of requested permissions
            Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();
            setClickable(true);

            // A denied email permission is checked first, so if both are denied only the email
            // dialog shows. In either denial case no token is stored and no login request is sent.
            if (deniedPermissions.contains("email")) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.facebook_denied_email_title)
                        .setMessage(R.string.facebook_denied_email)
                        .setPositiveButton(R.string.ok, null)
                        .create().show();
                Timber.d("Facebook email denied");
            } else if (deniedPermissions.contains("public_profile")) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.facebook_denied_profile_title)
                        .setMessage(R.string.facebook_denied_profile)
                        .setPositiveButton(R.string.ok, null)
                        .create().show();
                Timber.d("Facebook profile denied");
            } else {
                // The token is kept and sent in a FACEBOOK login only when neither permission was
                // denied.
                facebookToken = loginResult.getAccessToken().getToken();
                Timber.d("Facebook Access Token received");
                requestLogin(context, false, LoginRequest.Method.FACEBOOK);
            }
        }

        @Override
        public void onCancel() {
            Timber.d("Facebook canceled");
            setClickable(true);
        }

        @Override
        public void onError(FacebookException ex) {
            Timber.e(ex, "Facebook error");
            setClickable(true);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Facebook SDK complete the login started in facebook() and
        // call facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds an email or Facebook login request, disables the controls and queues it.
     * confirmSignin is true only when the request is repeated from showLogoutConfirmPopup after
     * the user agrees to sign out the other device.
     */
    private void requestLogin(final Context context, final boolean confirmSignin, final LoginRequest.Method method) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoginResponse.Login loginResponse = new LoginResponse.Login(response);
                // otherLoggedIn is checked before success, so a response carrying it always leads
                // to the confirmation popup rather than completing the login.
                if (loginResponse.otherLoggedIn) {  // other device already logged in
                    showLogoutConfirmPopup(method);
                    Timber.d("User logged in on another device. User ID: " + loginResponse.userId);
                    setClickable(true);
                } else if (loginResponse.success) {
                    // Session data and the email-verified and reject-message values are saved
                    // before the host is notified, so they are in place when the host reacts.
                    savePreferences(context, method, loginResponse.userId, loginResponse.passKey, loginResponse.userType);
                    Preferences.saveEmailVerified(loginResponse.isEmailVerified);
                    Preferences.saveRejectMessage(loginResponse.rejectMessage);
                    // Records the method name and a success tag for analytics. The failure branch
                    // below records the server message and "No" in the same way.
                    SignInEvent.Tag("Account Type",""+method.name(),false);
                    SignInEvent.Tag("Successful","Yes",true);
                    // A doctor's profile is fetched only when the approval is APPROVED. Any other
                    // status is passed to the host unchanged, and non-doctor users finish here.
                    if (loginResponse.userType == User.Type.DOCTOR) {
                        if (loginResponse.approvalStatus == Doctor.Approval.APPROVED)
                            requestOwnProfile(context);
                        else
                            callback.onActivationRequired(loginResponse.approvalStatus);
                    } else {
                        callback.onConsumerLoginSuccess();
                    }
                } else {
                    new AlertDialog.Builder(context)
                            .setMessage(loginResponse.message)
                            .setPositiveButton(R.string.ok, null)
                            .create().show();

                    Timber.e("Login unsuccessful: " + loginResponse.message);
                    setClickable(true);
                    SignInEvent.Tag("Error",""+loginResponse.message,false);
                    SignInEvent.Tag("Successful","No",true);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP response arrived, such as on a timeout, so
                // those errors fall through to the generic message. A 401 maps to wrong
                // credentials and a 423 to a blocked account.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    // wrong email password

                    new AlertDialog.Builder(context)
                            .setMessage(R.string.wrong_email_password)
                            .setPositiveButton(R.string.ok, null)
                            .create().show();
                    Timber.e("Login unauthorised");
                } else if (error.networkResponse != null && error.networkResponse.statusCode == 423) {

                    new AlertDialog.Builder(context)
                            .setMessage(R.string.account_blocked)
                            .setPositiveButton(R.string.ok, null)
                            .create().show();
                    Timber.e("Login unauthorised");
                } else {
                    new AlertDialog.Builder(context)
                            .setMessage(R.string.error_signing_in)
                            .setPositiveButton(R.string.ok, null)
                            .create().show();

                    Timber.e(error, "Login error");
                }

                // Every error path re-enables the controls so the user can try again.
                setClickable(true);
            }
        };

        String registrationId = Preferences.registrationId();
        Request request = null;
        if (method == LoginRequest.Method.EMAIL) {
            // Credentials are read from the fields when the request is built, so a repeat after
            // the logout popup uses whatever the fields hold at that moment.
            String email = emailView.getText().toString();
            String password = passwordView.getText().toString();
            request = LoginRequest.emailLogin(email, password, registrationId, confirmSignin, listener, errorListener);
        } else if (method == LoginRequest.Method.FACEBOOK) {
            // Facebook
            request = LoginRequest.facebookLogin(facebookToken, registrationId, confirmSignin, listener, errorListener);
        }

        setClickable(false);
        volley.addToRequestQueue(request);
    }

    /**
     * Fetches the doctor profile for Preferences.userId(). On success it saves the profile and
     * reports doctor login success. A multilogin reply shows the shared multilogin dialog, and any
     * other failure shows a toast and re-enables the controls.
     */
    private void requestOwnProfile(final Context context) {
        Request request = DoctorRequest.fetch(Preferences.userId(), User.Type.DOCTOR,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    DoctorResponse.Fetch doctorResponse  = new DoctorResponse.Fetch(response);
                    if (doctorResponse.success) {	// own profile is fetched
                        Preferences.saveProfile(doctorResponse.doctor);
                        callback.onDoctorLoginSuccess();
                    } else if (doctorResponse.multilogin) {	// multiple logins detected
                        Sync.multiloginDialog(context).show();
                        Timber.d("Multiple logins detected");
                    } else {
                        Toast.makeText(context, R.string.error_signing_in, Toast.LENGTH_SHORT).show();
                        Timber.e("Own Profile fetching error: " + doctorResponse.message);
                        setClickable(true);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, R.string.error_signing_in, Toast.LENGTH_SHORT).show();
                    Timber.e(error, "Own Profile Fetching error");
                    setClickable(true);
                }
            });

        setClickable(false);
        volley.addToRequestQueue(request);
    }

    /**
     * Asks the user before repeating the login with confirmSignin set. Cancelling only closes the
     * dialog, because the caller has already re-enabled the controls.
     */
    private void showLogoutConfirmPopup(final LoginRequest.Method method) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.signing_in_will_logout);
        alertDialogBuilder.setPositiveButton(R.string.to_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestLogin(getActivity(), true, method);
                SignInEvent.Tag("Sign-out other Devices","Yes",false);
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        AlertDialog otherLogggedInAlertDialog = alertDialogBuilder.create();
        otherLogggedInAlertDialog.show();
    }

    /**
     * Writes to the default shared preferences that onViewCreated reads. Both methods store the
     * user ID, pass key and user type; email login also stores the typed username and password,
     * and Facebook login stores its token.
     */
    private void savePreferences(final Context context, final LoginRequest.Method method,
                                 long userId, String passKey, User.Type userType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (method == LoginRequest.Method.EMAIL) {
            String email = emailView.getText().toString();
            String password = passwordView.getText().toString();
            editor.putString("Username", email);
            editor.putString("Password", password);
            editor.putLong("UserID", userId);
            editor.putString("PassKey", passKey);
            // The user type is stored by its enum ordinal, so reordering the User.Type constants
            // would change how saved values are read back.
            editor.putInt("UserType", userType.ordinal());
        } else if (method == LoginRequest.Method.FACEBOOK) {
            // Facebook
            editor.putString("FacebookToken", facebookToken);
            editor.putLong("UserID", userId);
            editor.putString("PassKey", passKey);
            editor.putInt("UserType", userType.ordinal());
        }
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        editor.apply();
    }

    /**
     * Implemented by the host activity, as onAttach requires. Each method hands a navigation
     * request or a login outcome back to the host.
     */
    public interface OnLoginListener {
        public void onSignupClicked(boolean permanent);
        public void onForgotClicked();
        public void onDoctorLoginSuccess();
        public void onConsumerLoginSuccess();
        /**
         * Receives the doctor's approval status whenever it is anything other than APPROVED.
         */
        public void onActivationRequired(Doctor.Approval approval);
        public void onBackAction();
    }
}
