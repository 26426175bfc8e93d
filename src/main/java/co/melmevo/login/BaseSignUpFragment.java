/*
 * Sends sign-up and login requests through the shared Volley queue and reports each outcome over
 * the default EventBus instead of returning it. onCreate fetches the bus and the queue, and
 * onStart/onStop register and unregister the fragment, so event handlers declared by subclasses
 * only receive events while the fragment is started. A subclass calls requestSignup or
 * requestLogin and reacts to the success or error events posted from the Volley callbacks.
 * savePreferences writes the returned account fields to the shared preferences.
 */
package co.melmevo.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import co.melmevo.BaseActivity;
import co.melmevo.localytics.SignInEvent;
import co.melmevo.localytics.SignUpEvent;
import co.melmevo.model.User;
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.LoginResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BaseSignUpFragment extends Fragment {
    /**
     * Protected so subclasses can post their own events on the same bus that delivers the request
     * results.
     */
    protected EventBus defaultBus;
    private Volley volley;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Both are set only here, so requestSignup and requestLogin must not run before onCreate
        // or volley is still null.
        defaultBus = EventBus.getDefault();
        volley = Volley.getInstance(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering after super.onStart and unregistering before super.onStop keeps subscription
        // to the started window; results posted while stopped are not delivered to this fragment.
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    /**
     * method picks the branch: email and password are sent only for EMAIL, fbToken only for
     * FACEBOOK. invitationToken must be non-null because its isEmpty is called at the end.
     */
    protected void requestSignup(final LoginRequest.Method method, User.Type type, String invitationToken, String email, String password, String fbToken) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The raw JSON is wrapped in a Signup response and handed on together with the
                // method, so subscribers know which flow succeeded.
                LoginResponse.Signup responseObject = new LoginResponse.Signup(response);
                defaultBus.post(new SignupSuccessEvent(method, responseObject));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure posts two events: a general ErrorEvent for the activity and a
                // SignupErrorEvent for sign-up screens. Appending "" turns a null message into the
                // text "null" rather than passing null to Tag.
                defaultBus.post(new BaseActivity.ErrorEvent(error));
                defaultBus.post(new SignupErrorEvent());
                SignUpEvent.Tag("Error", error.getMessage() + "", false);
                SignUpEvent.Tag("Successful", "No", true);
            }
        };

        String registrationId = Preferences.registrationId();
        Request request = null;

        // Empty defaults mean every non-doctor sign-up sends empty invitation phone and code
        // values.
        String invitationPhoneNum = "";
        String invitationCode = "";

        // Only doctors send the temporary phone and code previously stored in Preferences.
        if (type == User.Type.DOCTOR) {
            invitationPhoneNum = Preferences.userTempPhone();
            invitationCode = Preferences.userTempCode();
        }

        if (method == LoginRequest.Method.EMAIL) {
            request = LoginRequest.emailSignup(type, email, password, invitationToken, registrationId, invitationPhoneNum, invitationCode,
                    listener, errorListener);
        } else if (method == LoginRequest.Method.FACEBOOK) {
            request = LoginRequest.facebookSignup(type, fbToken, invitationToken, registrationId, invitationPhoneNum, invitationCode,
                    listener, errorListener);
        }
        // Queuing returns at once; the result arrives later through the listeners above.
        volley.addToRequestQueue(request);

        // These tags are recorded when the request is sent, before its outcome is known. Any type
        // other than DOCTOR is tagged "Patient", and "Error" starts as "N/A" until the error
        // listener tags the real message.
        SignUpEvent.Tag("User Type", type==User.Type.DOCTOR? "Doctor":"Patient", false);
        SignUpEvent.Tag("Account Type", method.name() + "", false);
        SignUpEvent.Tag("Invitation Code", invitationToken.isEmpty() ? "No" : "Yes", false);
        SignUpEvent.Tag("Error", "N/A", false);
    }

    /**
     * Works like requestSignup, but it parses a Login response and posts a single SigninErrorEvent
     * that carries the VolleyError, with no general ErrorEvent.
     */
    protected void requestLogin(final LoginRequest.Method method, String email, String password, String fbToken) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoginResponse.Login responseObject = new LoginResponse.Login(response);
                defaultBus.post(new SigninSuccessEvent(method, responseObject));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                defaultBus.post(new SigninErrorEvent(error));
                SignInEvent.Tag("Error", error.getMessage() + "", false);
            }
        };

        String registrationId = Preferences.registrationId();
        Request request = null;
        if (method == LoginRequest.Method.EMAIL) {
            request = LoginRequest.emailLogin(email, password, registrationId, true, listener, errorListener);
        } else if (method == LoginRequest.Method.FACEBOOK) {
            request = LoginRequest.facebookLogin(fbToken, registrationId, true, listener, errorListener);
        }
        volley.addToRequestQueue(request);
    }

    /**
     * EMAIL stores the username and password, FACEBOOK stores the token, and both store id, pass
     * key and type. Any other method writes nothing, yet apply still runs.
     */
    protected void savePreferences(LoginRequest.Method method, long userID, String passKey, User.Type userType, String email, String password, String fbToken) {
        SharedPreferences preferences = Preferences.preferences();
        SharedPreferences.Editor editor = preferences.edit();

        if (method == LoginRequest.Method.EMAIL) {
            editor.putString("Username", email);
            editor.putString("Password", password);
            editor.putLong("UserID", userID);
            editor.putString("PassKey", passKey);
            // The type is stored as its enum ordinal, so reordering User.Type constants would
            // change what stored values mean.
            editor.putInt("UserType", userType.ordinal());
        } else if (method == LoginRequest.Method.FACEBOOK) {
            editor.putString("FacebookToken", fbToken);
            editor.putLong("UserID", userID);
            editor.putString("PassKey", passKey);
            editor.putInt("UserType", userType.ordinal());
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public static class SignupSuccessEvent {
        /**
         * Package-private fields, readable by subscribers in this package.
         */
        LoginRequest.Method method;
        LoginResponse.Signup response;

        public SignupSuccessEvent( LoginRequest.Method method, LoginResponse.Signup response) {
            this.method = method;
            this.response = response;
        }
    }

    public static class SignupErrorEvent {
    }

    public static class SigninSuccessEvent {
        LoginRequest.Method method;
        LoginResponse.Login response;

        public SigninSuccessEvent(LoginRequest.Method method, LoginResponse.Login response) {
            this.method = method;
            this.response = response;
        }
    }

    public static class SigninErrorEvent {
        VolleyError error;

        public SigninErrorEvent(VolleyError error) {
            this.error = error;
        }
    }

    public static class DummyEvent {
    }
}
