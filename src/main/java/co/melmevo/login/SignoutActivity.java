/*
 * Ends the signed-in session and returns the app to the sign-in screen. onCreate shows a waiting
 * layout and immediately sends the sign-out request through the inherited volley queue. Both the
 * success listener and the error listener record the outcome as a SignOutEvent, then call
 * onSignedOut. onSignedOut removes the stored login keys from the shared preferences and restarts
 * at SigninActivity in a fresh task, so every outcome of the request leads to the same local
 * sign-out.
 */
package co.melmevo.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.SignOutEvent;
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.LoginResponse;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Ends the session on the server, forgets the stored credentials and starts over at the sign-in
 * screen. The credentials are forgotten even when the server can't be reached.
 */
public class SignoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signout_activity);

        // The request goes out on every creation, so a recreated activity sends it again.
        requestSignout();
    }

    private void requestSignout() {
        Request request = LoginRequest.signout(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        LoginResponse.SignOut response = new LoginResponse.SignOut(jsonResponse);

                        // A reply that parses but reports failure still counts as signed out
                        // locally; only the analytics tags and the log differ.
                        if (response.success) {
                            SignOutEvent.Tag(SignOutEvent.ATT_SIGN_OUT, "Yes", true);
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null to the tag call.
                            SignOutEvent.Tag(SignOutEvent.ATT_ERROR_MESSAGE, "" + response.message, false);
                            SignOutEvent.Tag(SignOutEvent.ATT_SIGN_OUT, "No", true);
                            Timber.e("Sign out unsuccessful: " + response.message);
                        }

                        // Runs on both branches, so a server-side refusal never leaves the
                        // credentials stored.
                        onSignedOut();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SignOutEvent.Tag(SignOutEvent.ATT_ERROR_MESSAGE, error.getMessage() + "", false);
                        SignOutEvent.Tag(SignOutEvent.ATT_SIGN_OUT, "No", true);
                        Timber.e(error, "Sign out error");

                        // Network and HTTP errors take the same exit as a reply, after tagging the
                        // error text (again "null" when the error has no message).
                        onSignedOut();
                    }
                }
        );

        volley.addToRequestQueue(request);
    }

    private void onSignedOut() {
        // apply writes the removals in the background, so the sign-in screen started next may
        // begin before they reach disk; the in-memory preferences already lack the keys.
        SharedPreferences.Editor editor = Preferences.preferences().edit();
        editor.remove(Preferences.USERNAME);
        editor.remove(Preferences.PASSWORD);
        editor.remove(Preferences.FACEBOOK);
        editor.remove(Preferences.USERID);
        editor.remove(Preferences.PASSKEY);
        editor.apply();

        Intent intent = new Intent(this, SigninActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so Back from the
        // sign-in screen cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
