/*
 * First step of sign-in and sign-up: it takes an email, shows the role chosen earlier, and lets
 * the user continue by email, switch to Facebook, log in or go back. All navigation is delegated
 * to the host activity through OnEmailListener, which the activity must implement. Views are bound
 * in onCreateView and the email is prefilled in onViewCreated. Every text change re-runs
 * validation to switch the email button between a neutral and a continue state. A valid email is
 * saved as the temporary email before the host is told to move on.
 */
package co.melmevo.login;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.R;
import co.melmevo.util.Preferences;

public class EmailFragment extends Fragment {

    /**
     * Navigation callbacks the host activity must provide; the fragment never changes screens
     * itself.
     */
    public interface OnEmailListener {
        void onEmailCheckSuccess();
        void onFBCheckWithInvitation();
        void onLoginClicked(boolean isShown);
        void onBackAction();
    }

    @InjectView(R.id.signup_email)
    EditText emailView;

    @InjectView(R.id.signup_choice_yes_no)
    CheckBox signupChoice;

    @InjectView(R.id.button_signup_email)
    Button signupEmail;

    @InjectView(R.id.button_signup_facebook)
    Button signupFacebook;

    @InjectView(R.id.text_or)
    TextView textOR;

    @InjectView(R.id.signup_login)
    TextView loginView;

    @InjectView(R.id.role_selection_view)
    TextView roleTextView;

    @InjectView(R.id.agreement)
    TextView agreementView;

    private OnEmailListener callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time if the host activity does not implement the interface,
            // not later at the first click.
            callback = (OnEmailListener) activity;
        } catch (ClassCastException ce) {
            throw new ClassCastException(activity.toString() + " must implement OnEmailListener");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signin_signup_email_fragment, container, false);
        ButterKnife.inject(this, view);
        // The movement method makes the links in the HTML agreement text clickable; the color
        // keeps them white.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(Html.fromHtml(SigninActivity.getAgreements(getActivity())));
        agreementView.setLinkTextColor(Color.WHITE);
        // This must follow inject because it writes to roleTextView and signupChoice.
        setRoleImage();

        return view;
    }

    @Override
    public void onViewCreated(View view,  @Nullable Bundle savedInstanceState){
        // setText fires the text watcher, so a saved valid email at once puts the button in its
        // continue state.
        String email = Preferences.username();
        emailView.setText(email);
    }

    @OnClick(R.id.button_signup_email)
    void nextToPassword() {
        // An invalid email is ignored without a message; the button simply stays neutral.
        if(isEmailValid()){
            String email = emailView.getText().toString();
            Preferences.saveUserTempEmail(email);
            callback.onEmailCheckSuccess();
        }
    }

    @OnClick(R.id.button_signup_facebook)
    void nextToFacebook() {
        callback.onFBCheckWithInvitation();
    }

    private void setRoleImage(){
        Drawable img = null;
        // The role comes from the saved temporary type. Any other value leaves img null, which
        // clears the top drawable and leaves the role text unchanged.
        switch (Preferences.userTempType()){
            case DOCTOR:
                img = this.getContext().getResources().getDrawable(R.drawable.signin_doctor);
                roleTextView.setText(getString(R.string.role_doctor));
                break;
            case CONSUMER:
                img = this.getContext().getResources().getDrawable(R.drawable.signin_consumer);
                roleTextView.setText(getString(R.string.role_consumer));
                break;
            default:
              break;
        }
        signupChoice.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
    }

    @OnTextChanged(R.id.signup_email)
    void onEmailTextChanged(CharSequence text) {
        if(isEmailValid()){
            textOR.setVisibility(View.INVISIBLE);
            signupFacebook.setVisibility(View.INVISIBLE);

            Drawable positiveDrawable = getResources().getDrawable(R.drawable.button_solid_blue);
            signupEmail.setBackground(positiveDrawable);
            signupEmail.setAlpha(1);
            signupEmail.setText(getString(R.string.to_continue));
        }else{
            textOR.setVisibility(View.VISIBLE);
            signupFacebook.setVisibility(View.VISIBLE);

            Drawable neutralDrawable = getResources().getDrawable(R.drawable.button_stroke_neutral);
            signupEmail.setBackground(neutralDrawable);
            // Dims the neutral button to 80 percent opacity.
            signupEmail.setAlpha((float) 0.8);
            signupEmail.setText(getString(R.string.signup_email));
        }
    }


    private boolean isEmailValid(){
        String email = emailView.getText().toString();
        // The empty check ends the test early for blank input before the email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @OnClick(R.id.signup_login)
    void login() {
        // Always passes true.
        callback.onLoginClicked(true);
    }

    @OnClick(R.id.signup_back_action)
    void onBackAction() {
        callback.onBackAction();
    }
}
