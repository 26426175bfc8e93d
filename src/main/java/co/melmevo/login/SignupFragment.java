/*
 * Runs the signup screen. The user first picks a doctor or consumer account in a modal popup, then
 * signs up either with email and password or through Facebook. Either path queues a signup request
 * through Volley; its result is posted on the default EventBus and handled on the main thread,
 * where a successful signup immediately triggers a login with the same method. A successful login
 * stores the account in shared preferences and tells the host activity, through OnSignupListener,
 * whether doctor activation or consumer completion follows. The three action views stop taking
 * clicks while a request or the Facebook flow is running.
 */
package co.melmevo.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.sync.Facebook;
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.LoginResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import de.greenrobot.event.EventBus;

import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class SignupFragment extends Fragment {

    /**
     * Set in onAttach from the host activity; an activity that does not implement OnSignupListener
     * fails there with a ClassCastException.
     */
    private OnSignupListener callback;
    /**
     * The fragment is registered on this bus only between onStart and onStop, so results arriving
     * while it is stopped are not handled here.
     */
    private EventBus defaultBus;
    private Volley volley;

    private CallbackManager callbackManager;
    /**
     * Account type sent with every signup. It defaults to consumer, is set by the choice popup and
     * survives recreation as its ordinal.
     */
    private User.Type userType = User.Type.CONSUMER;
    /**
     * Taken from the Facebook login result and reused by the Facebook signup, the follow-up
     * Facebook login and savePreferences.
     */
    private String facebookToken;
    /**
     * Kept as a field so the result handlers can dismiss it; it stays null until the popup is
     * first built.
     */
    private AlertDialog choiceDialog;
    private AlertDialog emailConfirmDialog;

    @InjectView(R.id.signup_email) EditText emailView;
    @InjectView(R.id.signup_password) EditText passwordView;
    @InjectView(R.id.signup_password_confirm) EditText confirmPasswordView;
    @InjectView(R.id.signup_code) EditText codeView;
    @InjectView(R.id.signup_signup) Button signupButton;
    @InjectView(R.id.signup_facebook) Button facebookButton;
    @InjectView(R.id.signup_login) TextView loginView;

    /**
     * Implemented by the host activity, which decides where the user goes after a login tap, a
     * consumer signup or a doctor signup.
     */
    public interface OnSignupListener {
        public void onLoginClicked(boolean loginRequested);

        public void onConsumerSignupSuccess();

        public void onActivationRequired(Doctor.Approval activate);
    }

    /**
     * Carries the method along with the response so the success handler can log in the same way
     * the user signed up.
     */
    public static class SignupSuccessEvent {
        LoginRequest.Method method;
        LoginResponse.Signup response;

        public SignupSuccessEvent(LoginRequest.Method method, LoginResponse.Signup response) {
            this.method = method;
            this.response = response;
        }
    }

    public static class SigninSuccessEvent {
        LoginRequest.Method method;
        LoginResponse.Login response;

        public SigninSuccessEvent(LoginRequest.Method method, LoginResponse.Login response) {
            this.method = method;
            this.response = response;
        }
    }

    /**
     * Carries nothing, because requestSignup posts the VolleyError separately as a
     * BaseActivity.ErrorEvent.
     */
    public static class SignupErrorEvent {}

    public static class SigninErrorEvent {
        VolleyError error;

        public SigninErrorEvent(VolleyError error) {
            this.error = error;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The shared request queue is fetched here so both requestSignup and requestLogin can add
        // to it.
        volley = Volley.getInstance(activity);

        try {
            callback = (OnSignupListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnLoginListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        defaultBus = EventBus.getDefault();

        if (savedInstanceState != null) {
            // Restores the type from its saved ordinal, which relies on User.Type keeping its
            // constant order; with no saved value, consumer is used.
            userType = User.Type.values()[savedInstanceState.getInt("userType", User.Type.CONSUMER.ordinal())];
        }

        // The callback manager must exist before a Facebook login starts, since onActivityResult
        // forwards the login result through it to facebookCallback.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.signin_signup_fragment, container, false);
        // Fills the @InjectView fields from the inflated layout and wires the @OnClick methods to
        // their views.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On recreation the question is not asked again, because userType was already restored in
        // onCreate.
        if (savedInstanceState == null) {
            //
            // Show choice if not created before
            //
            showChoicePopup(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as an ordinal so onCreate can index User.Type.values() with it.
        outState.putInt("userType", userType.ordinal());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; the onEventMainThread handlers receive events only
        // while the fragment is started.
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    //
    // ************************************************************************
    // FACEBOOK
    // ************************************************************************
    //

    @OnClick(R.id.signup_facebook) void onFacebookClick() {
        // Blocks all three actions until facebookCallback reports success, cancel or error, each
        // of which re-enables them.
        setClickable(false);

        LoginManager.getInstance().logInWithReadPermissions(this, Facebook.permissions());
    }

    /**
     * Receives the outcome of the login started in onFacebookClick. On success it checks the
     * denied permissions, then fetches the email before asking for a signup.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            final Context context = getActivity();

            Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();
            // Re-enabled before any branch, so the actions are usable again even if the profile
            // request later fails; requestSignup disables them again when it queues the signup.
            setClickable(true);
            // Email is checked first, so when both permissions were refused only the email dialog
            // appears.
            if (deniedPermissions.contains("email")) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.facebook_denied_email_title)
                        .setMessage(R.string.facebook_denied_email)
                        .setPositiveButton(R.string.ok, null)
                        .create().show();
                Timber.d("Facebook email denied");
            }
            else if (deniedPermissions.contains("public_profile")) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.facebook_denied_profile_title)
                        .setMessage(R.string.facebook_denied_profile)
                        .setPositiveButton(R.string.ok, null)
                        .create().show();
                Timber.d("Facebook profile denied");
            }
            else {
                facebookToken = loginResult.getAccessToken().getToken();
                Timber.d("Facebook access token received");

                // Requests the user's own profile with only the email field, and the signup goes
                // ahead only if a non-empty email comes back.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        JSONObject json = response.getJSONObject();
                        // A failed graph request only logs: no dialog is shown and the actions
                        // remain enabled.
                        if (json == null) {
                            Timber.e("Facebook profile request failed");
                            return;
                        }
                        String fbEmail = json.optString("email");
                        // optString yields an empty string when the profile has no email field, so
                        // such accounts end in the dialog instead of a signup.
                        if (!fbEmail.isEmpty()) {
                            requestSignup(LoginRequest.Method.FACEBOOK, userType);
                        } else {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(R.string.facebook_account_without_email)
                                    .setPositiveButton(R.string.ok, null)
                                    .create().show();
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email");
                request.setParameters(parameters);
                request.executeAsync();
            }
        }

        @Override
        public void onCancel() {
            Timber.d("Facebook canceled");
            setClickable(true);
        }

        @Override
        public void onError(FacebookException e) {
            Timber.e(e, "Facebook error");
            setClickable(true);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook SDK finish the login started in onFacebookClick and call
        // facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //
    // ************************************************************************
    // CHOICE POPUP
    // ************************************************************************
    //

    private void showChoicePopup(final Context context) {
        // Inflated with no parent because the dialog hosts this view itself.
        View choiceView = LayoutInflater.from(context).inflate(R.layout.signin_choice_dialog, null);
        final View yesView = ButterKnife.findById(choiceView, R.id.signup_choice_yes);
        final View noView = ButterKnife.findById(choiceView, R.id.signup_choice_no);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(choiceView);
        // Not cancelable, so the popup closes only through one of its two choices.
        builder.setCancelable(false);

        choiceDialog = builder.create();

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes selects a doctor account; no, below, selects a consumer account.
                userType = User.Type.DOCTOR;
                // Both choices are disabled at once, so a second tap cannot change userType during
                // the 500 ms before the dialog closes.
                yesView.setEnabled(false);
                noView.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choiceDialog.dismiss();
                    }
                }, 500);
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userType = User.Type.CONSUMER;
                yesView.setEnabled(false);
                noView.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choiceDialog.dismiss();
                    }
                }, 500);
            }
        });

        choiceDialog.show();
    }

    //
    // ************************************************************************
    // EMAIL
    // ************************************************************************
    //

    @OnClick(R.id.signup_signup) void onSignup() {
        // Runs only local checks; nothing is sent until the user accepts the email confirmation
        // popup.
        Context context = getActivity();
        Resources resources = context.getResources();
        String password = passwordView.getText().toString();
        String confirmPassword = confirmPasswordView.getText().toString();

        // The minimum comes from an integer resource. With a minimum of 6, for example, a
        // 5-character password passes the empty check and stops at the length check.
        int lengthMin = resources.getInteger(R.integer.length_password_min);
        int passwordLength = passwordView.getText().length();

        // Checks run in order and stop at the first failure, each showing a toast and focusing the
        // field to correct.
        if (!isEmailValid()) {
            Toast.makeText(context, R.string.enter_email_address, Toast.LENGTH_SHORT).show();
            emailView.requestFocus();
        }
        else if (passwordLength == 0) {
            Toast.makeText(context, R.string.enter_password, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        }
        else if (passwordLength < lengthMin) {
            Toast.makeText(context, R.string.enter_minimum_password, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        }
        else if (!password.equals(confirmPassword)) {
            Toast.makeText(context, R.string.passwords_not_same, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        } else {
            showConfirmPopup(context);
        }
    }

    private boolean isEmailValid() {
        String email = emailView.getText().toString();
        // TextUtils.isEmpty catches an empty field before the pattern match is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Builds the signup request for the chosen method with the invite code from codeView and the
     * stored registration id. The response is turned into a SignupSuccessEvent, and a failure into
     * two events, all posted to the bus.
     */
    private void requestSignup(final LoginRequest.Method method, final User.Type type) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                LoginResponse.Signup response = new LoginResponse.Signup(jsonResponse);
                defaultBus.post(new SignupSuccessEvent(method, response));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                defaultBus.post(new BaseActivity.ErrorEvent(error));
                defaultBus.post(new SignupErrorEvent());
            }
        };

        String code = codeView.getText().toString();
        String registrationId = Preferences.registrationId();
        Request request = null;
        // Email signups read the typed email and password; Facebook signups use the token saved in
        // facebookCallback.
        if (method == LoginRequest.Method.EMAIL) {
            String email = emailView.getText().toString();
            String password = passwordView.getText().toString();
            request = LoginRequest.emailSignup(type, email, password, code, registrationId, "", "", listener, errorListener);
        } else if (method == LoginRequest.Method.FACEBOOK) {
            request = LoginRequest.facebookSignup(type, facebookToken, code, registrationId, "", "", listener, errorListener);
        }
        // Actions stay blocked until a signup result handler runs.
        setClickable(false);
        volley.addToRequestQueue(request);
    }

    /**
     * A successful signup logs in at once with the same method, so it reads the same email,
     * password or token again. A refused signup closes both popups and shows the server's message.
     */
    public void onEventMainThread(SignupSuccessEvent event) {
        if (event.response.success) {
            requestLogin(event.method);
        } else {
            if (choiceDialog != null) choiceDialog.dismiss();
            if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setMessage(event.response.message)
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
        }
        setClickable(true);
    }

    /**
     * The error is shown through the BaseActivity.ErrorEvent posted alongside this one, so this
     * only restores the actions and closes the popups.
     */
    public void onEventMainThread(SignupErrorEvent event) {
        setClickable(true);

        if (choiceDialog != null) choiceDialog.dismiss();
        if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
    }

    /**
     * Logs in with the same credentials the signup just used. The response becomes a
     * SigninSuccessEvent, and a failure becomes a SigninErrorEvent carrying the VolleyError.
     */
    private void requestLogin(final LoginRequest.Method method) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseJson) {
                LoginResponse.Login response = new LoginResponse.Login(responseJson);
                defaultBus.post(new SigninSuccessEvent(method, response));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                defaultBus.post(new SigninErrorEvent(error));
            }
        };

        String registrationId = Preferences.registrationId();
        Request request = null;
        if (method == LoginRequest.Method.EMAIL) {
            String email = emailView.getText().toString();
            String password = passwordView.getText().toString();
            request = LoginRequest.emailLogin(email, password, registrationId, true, listener, errorListener);
        } else if (method == LoginRequest.Method.FACEBOOK) {
            request = LoginRequest.facebookLogin(facebookToken, registrationId, true, listener, errorListener);
        }
        setClickable(false);
        volley.addToRequestQueue(request);
    }

    /**
     * On success it stores the account and the email-verified flag. It then routes doctors to
     * activation with approval required and every other type to consumer completion. Both popups
     * close on every path.
     */
    public void onEventMainThread(SigninSuccessEvent event) {
        if (event.response.success) {
            savePreferences(event.method, event.response.userId, event.response.passKey, event.response.userType);
            Preferences.saveEmailVerified(event.response.isEmailVerified);
            if (event.response.userType == User.Type.DOCTOR) {
                callback.onActivationRequired(Doctor.Approval.REQUIRED);
            } else {
                callback.onConsumerSignupSuccess();
            }
        } else {
            Toast.makeText(getActivity(), R.string.couldnt_sign_up, Toast.LENGTH_SHORT).show();
            Timber.e("Login unsuccessful: " + event.response.message);
        }
        setClickable(true);

        if (choiceDialog != null) choiceDialog.dismiss();
        if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
    }

    public void onEventMainThread(SigninErrorEvent event) {
        // A 401 reply means the credentials were rejected. A missing networkResponse, where no
        // reply came back, or any other status gets the generic message.
        if (event.error.networkResponse != null && event.error.networkResponse.statusCode == 401) {
            Toast.makeText(getActivity(), R.string.wrong_email_password, Toast.LENGTH_SHORT).show();
            Timber.e("Login unauthorised");
        } else {
            Toast.makeText(getActivity(), R.string.error_signing_in, Toast.LENGTH_SHORT).show();
            Timber.e(event.error, "Login error");
        }
        setClickable(true);

        if (choiceDialog != null) choiceDialog.dismiss();
        if (emailConfirmDialog != null) emailConfirmDialog.dismiss();
    }

    //
    // ************************************************************************
    // LOGIN
    // ************************************************************************
    //

    @OnClick(R.id.signup_login) void login() {
        // Passes true to the host; the fragment does no navigation itself.
        callback.onLoginClicked(true);
    }

    //
    // ************************************************************************
    // HELPERS
    // ************************************************************************
    //

    void setClickable(boolean clickable) {
        // Only the clickable flag changes, not the enabled state, and all three views always
        // change together.
        signupButton.setClickable(clickable);
        facebookButton.setClickable(clickable);
        loginView.setClickable(clickable);
    }

    /**
     * Email accounts store the typed email and password; Facebook accounts store the token. Both
     * store the user id, pass key and type ordinal. apply writes them without blocking the caller.
     */
    private void savePreferences(LoginRequest.Method method, long userId, String passKey, User.Type userType) {
        SharedPreferences preferences = Preferences.preferences();
        SharedPreferences.Editor editor = preferences.edit();

        if (method == LoginRequest.Method.EMAIL) {
            String email = emailView.getText().toString();
            String password = passwordView.getText().toString();

            editor.putString("Username", email);
            editor.putString("Password", password);
            editor.putLong("UserID", userId);
            editor.putString("PassKey", passKey);
            editor.putInt("UserType", userType.ordinal());

        } else if (method == LoginRequest.Method.FACEBOOK) {

            editor.putString("FacebookToken", facebookToken);
            editor.putLong("UserID", userId);
            editor.putString("PassKey", passKey);
            editor.putInt("UserType", userType.ordinal());

        }

        editor.apply();
    }

    private void showConfirmPopup(final Context context) {
        // A new dialog is built only when none is showing, so repeated signup taps do not stack
        // confirmations.
        if (emailConfirmDialog == null || !emailConfirmDialog.isShowing()) {
            String email = emailView.getText().toString();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.confirm_email, email));
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    emailConfirmDialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming sends the email signup with the type chosen in the first popup.
                    requestSignup(LoginRequest.Method.EMAIL, userType);
                    emailConfirmDialog.dismiss();
                }
            });
            emailConfirmDialog = builder.create();
            emailConfirmDialog.show();
        }
    }
}
