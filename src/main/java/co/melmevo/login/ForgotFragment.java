/*
 * Drives the screen that requests a password-reset email. onAttach captures the host activity,
 * which must implement OnForgotListener, together with the shared request queue. The view methods
 * then bind the views and prefill the saved username. Each edit restyles the send button by email
 * validity, and send posts the reset request with the button unclickable until a response or an
 * error arrives. On success the email and a verifying flag are stored and a confirmation dialog is
 * shown, whose dismissal tells the host the email was sent.
 */
package co.melmevo.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import co.melmevo.sync.LoginRequest;
import co.melmevo.sync.LoginResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import timber.log.Timber;

public class ForgotFragment extends Fragment {
    /**
     * Set in onAttach and used for every navigation event, including the one fired after the
     * confirmation dialog closes.
     */
    private OnForgotListener callback;
    Volley volley;

    @InjectView(R.id.forgot_email) EditText emailView;
    @InjectView(R.id.forgot_send) Button sendButton;
    @InjectView(R.id.agreement)
    TextView agreementView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // requestForgot enqueues on this instance, so it depends on onAttach having run first.
        volley = Volley.getInstance(activity);
        try {
            callback = (OnForgotListener) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the interface the host must implement.
            throw new ClassCastException(activity.toString() + " must implement OnForgotListener");
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signin_forgot_fragment, container, false);
        // The annotated view fields stay null until this call, so every line below it depends on
        // it.
        ButterKnife.inject(this, view);
        agreementView.setMovementMethod(LinkMovementMethod.getInstance()); // This line is important for the link to work
        // The agreement text is parsed as HTML so its links render and, with the movement method
        // above, respond to taps.
        agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
        agreementView.setLinkTextColor(Color.WHITE);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String email = Preferences.username();
        // This runs after injection, so setting the text fires the text watcher and styles the
        // send button for the prefilled address.
        emailView.setText(email);
    }

    @OnTextChanged(R.id.forgot_email)
    void onEmailTextChanged(CharSequence text) {
        // A valid address gets the solid blue background at full opacity, and anything else gets
        // the neutral outline at 80% alpha. The button stays clickable either way, so send checks
        // validity again.
        if (isEmailValid()) {
            Drawable d = getResources().getDrawable(R.drawable.button_solid_blue);
            sendButton.setBackground(d);
            sendButton.setAlpha(1f);
        } else {
            Drawable d = getResources().getDrawable(R.drawable.button_stroke_neutral);
            sendButton.setBackground(d);
            sendButton.setAlpha(.8f);
        }
    }

    @OnClick(R.id.forgot_send) void send() {
        if (isEmailValid()) {
            requestForgot(getActivity());
        } else {
            Toast.makeText(getActivity(), R.string.enter_email_address, Toast.LENGTH_SHORT).show();
            emailView.requestFocus();
        }
    }

    private void setClickable(boolean clickable) {
        sendButton.setClickable(clickable);
    }

    private boolean isEmailValid() {
        String email = emailView.getText().toString();
        // The empty check runs before the pattern match, so an empty field is rejected without
        // matching.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestForgot(final Context context) {
        // The address is read once at send time, so edits made while the request is in flight do
        // not change what is stored on success.
        final String email = emailView.getText().toString();

        Request request = LoginRequest.forgot(email,
            new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject jsonResponse) {
                    LoginResponse.Forgot response = new LoginResponse.Forgot(jsonResponse);
                    // Marks the account as verifying and stores the email before the popup, so
                    // both are saved even if the popup is never dismissed, or never shown because
                    // the screen was turned or left meanwhile.
                    Preferences.setVerifying(context, true);
                    Preferences.setUsername(email);
                    // The dialog is shown only while the fragment is still attached. The
                    // preferences above are saved either way.
                    if (isAdded()) showEmailSentPopup(context);
                    Timber.e("Password Reset response: " + response.message);

                    // Both success and error paths restore clickability, undoing the disable done
                    // just before enqueueing.
                    setClickable(true);
                }
            }, new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, R.string.couldnt_request_reset_password, Toast.LENGTH_SHORT).show();
                    Timber.e(error, "Password Reset error");

                    setClickable(true);
                }
            }
        );
        // Disabled before enqueueing so a tap during the request cannot start a second one.
        setClickable(false);
        volley.addToRequestQueue(request);
    }

    private void showEmailSentPopup(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.check_email_now);
        // The OK button has no handler of its own and just dismisses. Any dismissal, by OK, back
        // or an outside tap, reaches the listener below.
        builder.setPositiveButton(R.string.ok, null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialogInterface) {
                callback.onResetEmailSent();
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.signup_back_action)
    void onBackAction() {
        callback.onBackAction();
    }

    @OnClick(R.id.login_signup)
    void signup() {
        // Always passes true.
        callback.onSignupClicked(true);
    }

    /**
     * The host activity implements these to handle navigation away from this screen.
     */
    public interface OnForgotListener {
        void onResetEmailSent();
        void onBackAction();
        void onSignupClicked(boolean clicked);
    }
}
