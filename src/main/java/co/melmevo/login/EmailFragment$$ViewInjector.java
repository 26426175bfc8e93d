/*
 * Binds EmailFragment to its inflated layout. inject looks up each required view by id through the
 * Finder, casts it into the fragment's package-private field, and attaches listeners that forward
 * user actions to the fragment's handler methods. reset nulls those fields so the fragment stops
 * holding views it no longer shows. The fragment must call inject before touching any bound field.
 */
package co.melmevo.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class EmailFragment$$ViewInjector<T extends EmailFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the described field if the id is missing
        // from the layout, so a layout change surfaces as soon as injection runs.
        view = finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
        target.agreementView = finder.castView(view, R.id.agreement, "field 'agreementView'");
        view = finder.findRequiredView(source, R.id.signup_email, "field 'emailView' and method 'onEmailTextChanged'");
        target.emailView = finder.castView(view, R.id.signup_email, "field 'emailView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEmailTextChanged(p0);
            }
            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.signup_choice_yes_no, "field 'signupChoice'");
        target.signupChoice = finder.castView(view, R.id.signup_choice_yes_no, "field 'signupChoice'");
        view = finder.findRequiredView(source, R.id.button_signup_email, "field 'signupEmail' and method 'nextToPassword'");
        target.signupEmail = finder.castView(view, R.id.button_signup_email, "field 'signupEmail'");
        // The debouncing listener drops further clicks on any debounced view until its posted
        // reset runs, so a quick double tap calls nextToPassword only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.nextToPassword();
                }
            });
        view = finder.findRequiredView(source, R.id.button_signup_facebook, "field 'signupFacebook' and method 'nextToFacebook'");
        target.signupFacebook = finder.castView(view, R.id.button_signup_facebook, "field 'signupFacebook'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.nextToFacebook();
                }
            });
        view = finder.findRequiredView(source, R.id.text_or, "field 'textOR'");
        target.textOR = finder.castView(view, R.id.text_or, "field 'textOR'");
        view = finder.findRequiredView(source, R.id.signup_login, "field 'loginView' and method 'login'");
        target.loginView = finder.castView(view, R.id.signup_login, "field 'loginView'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.login();
                }
            });
        view = finder.findRequiredView(source, R.id.role_selection_view, "field 'roleTextView'");
        target.roleTextView = finder.castView(view, R.id.role_selection_view, "field 'roleTextView'");
        // The back action only gets a click listener and no field is assigned, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.signup_back_action, "method 'onBackAction'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onBackAction();
                }
            });
    }

    /**
     * Only the fields are cleared; the listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.agreementView = null;
        target.emailView = null;
        target.signupChoice = null;
        target.signupEmail = null;
        target.signupFacebook = null;
        target.textOR = null;
        target.loginView = null;
        target.roleTextView = null;
    }
}
