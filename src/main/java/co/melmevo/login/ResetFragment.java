/*
 * Lets the user finish a password reset by entering an email, a verification code and a new
 * password twice. Views are bound in onCreateView, and every text change reruns checkAllField,
 * which restyles the reset button to show whether the form is complete. Tapping reset runs the
 * same checks in order, with toasts. Only when all pass does requestReset send the request through
 * the shared Volley queue, locking reset and resend until a reply or error arrives. The host
 * activity must implement OnResetListener. It is captured in onAttach, before any view exists, and
 * receives every navigation event.
 */
package co.melmevo.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class ResetFragment extends Fragment {

    /**
     * These package-private fields are filled by ButterKnife.inject in onCreateView and stay null
     * until then.
     */
    @InjectView(R.id.reset_email)
    EditText          emailView;
    @InjectView(R.id.reset_code)
    EditText          codeView;
    @InjectView(R.id.reset_password)
    EditText          passwordView;
    @InjectView(R.id.reset_password_confirm)
    EditText          passwordConfirmView;
    @InjectView(R.id.reset_reset)
    Button            resetButton;
    @InjectView(R.id.reset_resend)
    TextView          resendView;
    @InjectView(R.id.agreement)
    TextView          agreementView;

    /**
     * Set once in onAttach from the host activity; sign-up, resend, success and back all leave
     * this screen only through it.
     */
    private OnResetListener callback;
    /**
     * Taken from Volley.getInstance in onAttach; requestReset adds its request to this queue.
     */
    Volley volley;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        volley = Volley.getInstance(activity);

        // A host that does not implement OnResetListener fails as soon as the fragment attaches,
        // with a message naming the interface, rather than on the first tap.
        try {
            callback = (OnResetListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnResetListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reset_fragment, container, false);
        // Must come before the agreementView calls below, since the view fields are null until
        // injection sets them.
        ButterKnife.inject(this, view);
        // LinkMovementMethod makes the links in the HTML agreement text respond to taps; without
        // it they would only be styled text.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
        agreementView.setLinkTextColor(Color.WHITE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Prefills the email with the stored username. setText fires the email watcher attached
        // during injection, so checkAllField runs once here and the button reflects the prefilled
        // value.
        String email = Preferences.username();
        emailView.setText(email);
    }

    @OnClick(R.id.login_signup)
    void signup(){
        // Passes true for the host's fromNewAccount flag.
        callback.onSignupClicked(true);
    }

    @OnClick(R.id.reset_resend)
    void resend(){
        // The verifying flag is cleared before the host is asked to resend the code.
        Preferences.setVerifying(getActivity(), false);
        callback.onReSendClicked();
    }

    @OnClick(R.id.reset_reset)
    void reset(){
        Context context = getActivity();
        int lengthMin = context.getResources().getInteger(R.integer.length_password_min);

        String password        = passwordView.getText().toString();
        String passwordConfirm = passwordConfirmView.getText().toString();
        String code = codeView.getText().toString();

        if (!isEmailValid()) {
            Toast.makeText(context, R.string.enter_email_address, Toast.LENGTH_SHORT).show();
            emailView.requestFocus();
        } else if (code.length() == 0) {
            Toast.makeText(context, R.string.insert_verification_code, Toast.LENGTH_SHORT).show();
            codeView.requestFocus();
        } else if (password.length() == 0) {
            Toast.makeText(context, R.string.enter_password, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        } else if (password.length() < lengthMin) {
            Toast.makeText(context, R.string.enter_minimum_password, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        } else if (!password.equals(passwordConfirm)) {
            Toast.makeText(context, R.string.passwords_not_same, Toast.LENGTH_SHORT).show();
            passwordView.requestFocus();
        } else {
            requestReset(context);
        }
    }

    /**
     * Reset and resend are toggled together, so neither action can be taken while a reset request
     * is pending.
     */
    private void setClickable(boolean clickable){
        resetButton.setClickable(clickable);
        resendView.setClickable(clickable);
    }

    private boolean isEmailValid() {
        String email = emailView.getText().toString();
        // The empty check comes first, and matches() requires the whole string to fit
        // Patterns.EMAIL_ADDRESS. So "user@" fails, and so does an address with trailing text.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reads the fields again instead of taking values from reset(); both run in the same tap on
     * the main thread, so they see the same text.
     */
    private void requestReset(final Context context){
        String email    = emailView.getText().toString();
        String password = passwordView.getText().toString();
        String code = codeView.getText().toString();

        Request request = LoginRequest.reset(email, code, password,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        LoginResponse.Reset response = new LoginResponse.Reset(jsonResponse);

                        // A reply from the server can still report failure. Only a success flag
                        // moves the host on; otherwise the reason is only logged. A screen turned
                        // or left meanwhile has no host to move on, and the reset is only recorded.
                        if (response.success) {
                            Toast.makeText(context, R.string.password_reset, Toast.LENGTH_SHORT)
                                    .show();

                            if (isAdded()) callback.onResetSuccess();
                            else Preferences.setVerifying(context, false);
                        } else {
                            Toast.makeText(context, R.string.couldnt_reset_password, Toast.LENGTH_SHORT)
                                    .show();
                            Timber.e("Password Reset unsuccessful: " + response.message);
                        }

                        // Runs after both the success and failure branches, so the actions unlock
                        // whatever the server replied.
                        setClickable(true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, R.string.couldnt_reset_password, Toast.LENGTH_SHORT)
                                .show();
                        Timber.e(error, "Password Reset error");
                        // A network or server error unlocks the actions too, so the user can try
                        // again.
                        setClickable(true);
                    }
                }
        );

        // Locking happens before the request is queued, so a second tap while it is in flight has
        // no effect until a listener above unlocks it.
        setClickable(false);
        volley.addToRequestQueue(request);
    }

    @OnClick(R.id.signup_back_action)
    void onBackAction(){
        callback.onBackAction();
    }

    @OnTextChanged(R.id.reset_email)
    void onEmailTextChanged(CharSequence text){
        checkAllField();
    }

    @OnTextChanged(R.id.reset_code)
    void onCodeTextChanged(CharSequence text){
        checkAllField();
    }

    @OnTextChanged(R.id.reset_password)
    void onPasswordTextChanged(CharSequence text){
        checkAllField();
    }

    @OnTextChanged(R.id.reset_password_confirm)
    void onPasswordConfirmTextChanged(CharSequence text){
        checkAllField();
    }

    private void checkAllField(){
        Context context = getActivity();
        int lengthMin = context.getResources().getInteger(R.integer.length_password_min);

        String password        = passwordView.getText().toString();
        String passwordConfirm = passwordConfirmView.getText().toString();
        String code = codeView.getText().toString();

        if(isEmailValid() && code.length() != 0 && password.length() >= lengthMin && password.equals(passwordConfirm)){
            setResetButton(true);
        }else {
            setResetButton(false);
        }
    }

    /**
     * Changes only the background and alpha, never clickability, so the button stays tappable and
     * reset() still validates on every tap.
     */
    private void setResetButton(boolean enable){
        if(enable){
            Drawable positiveDrawable = getResources().getDrawable(R.drawable.button_solid_blue);
            resetButton.setBackground(positiveDrawable);
            resetButton.setAlpha(1f);
        }else {
            Drawable neutralDrawable = getResources().getDrawable(R.drawable.button_stroke_neutral);
            resetButton.setBackground(neutralDrawable);
            resetButton.setAlpha(0.8f);
        }
    }

    /**
     * The host activity implements this; the fragment calls it for every navigation away from the
     * reset screen.
     */
    public interface OnResetListener {

        /**
         * User is being redirected to Signup process
         */
        void onSignupClicked(boolean fromNewAccount);

        /**
         * User asked to resend the verification code
         */
        void onReSendClicked();

        /**
         * password reset successfully
         */
        void onResetSuccess();

        /**
         * User pressed the back action
         */
        void onBackAction();
    }
}
