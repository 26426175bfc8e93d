/*
 * Binds SignupFragment's seven view fields to views found by id in the given source, attaches
 * click handlers to the signup, Facebook and login views, and clears the fields again in reset.
 * inject must run after the layout holding these ids exists, because every lookup is required.
 * reset should follow once that layout is gone, so the fragment keeps no stale views.
 */
package co.melmevo.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class SignupFragment$$ViewInjector<T extends SignupFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast into its field. The quoted text names the field in the
    // failure message when the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.signup_email, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.signup_email, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.signup_password, "field 'passwordView'");
    target.passwordView = finder.castView(view, R.id.signup_password, "field 'passwordView'");
    view = finder.findRequiredView(source, R.id.signup_password_confirm, "field 'confirmPasswordView'");
    target.confirmPasswordView = finder.castView(view, R.id.signup_password_confirm, "field 'confirmPasswordView'");
    view = finder.findRequiredView(source, R.id.signup_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.signup_code, "field 'codeView'");
    // This view is both a field and a click target, so the listener goes on the found view right
    // after the field is filled.
    view = finder.findRequiredView(source, R.id.signup_signup, "field 'signupButton' and method 'onSignup'");
    target.signupButton = finder.castView(view, R.id.signup_signup, "field 'signupButton'");
    // The debouncing listener drops rapid repeat taps, so a burst calls onSignup once. The View
    // argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSignup();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_facebook, "field 'facebookButton' and method 'onFacebookClick'");
    target.facebookButton = finder.castView(view, R.id.signup_facebook, "field 'facebookButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFacebookClick();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_login, "field 'loginView' and method 'login'");
    target.loginView = finder.castView(view, R.id.signup_login, "field 'loginView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.login();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.emailView = null;
    target.passwordView = null;
    target.confirmPasswordView = null;
    target.codeView = null;
    target.signupButton = null;
    target.facebookButton = null;
    target.loginView = null;
  }
}
