/*
 * Binds the Facebook sign-up fragment's six fields to views in its layout and clears them in
 * reset. inject finds each required view by id, casts it to the field's type, and stores it on the
 * target. The Facebook signup button and the login view also get debounced click listeners that
 * forward to signupWithFacebook and login. The back-action view only gets a listener that forwards
 * to onBackAction.
 */
package co.melmevo.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class FacebookFragment$$ViewInjector<T extends FacebookFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
    target.agreementView = finder.castView(view, R.id.agreement, "field 'agreementView'");
    view = finder.findRequiredView(source, R.id.signup_choice_yes_no, "field 'signupChoice'");
    target.signupChoice = finder.castView(view, R.id.signup_choice_yes_no, "field 'signupChoice'");
    view = finder.findRequiredView(source, R.id.signup_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.signup_code, "field 'codeView'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.signup_signup_facebook, "field 'signupFacebook' and method 'signupWithFacebook'");
    target.signupFacebook = finder.castView(view, R.id.signup_signup_facebook, "field 'signupFacebook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Debouncing drops rapid repeat taps, so one burst of taps starts a single Facebook
          // login.
          target.signupWithFacebook();
        }
      });
    view = finder.findRequiredView(source, R.id.signup_login, "field 'loginView' and method 'login'");
    target.loginView = finder.castView(view, R.id.signup_login, "field 'loginView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.role_selection_view, "field 'roleTextView'");
    target.roleTextView = finder.castView(view, R.id.role_selection_view, "field 'roleTextView'");
    // No field keeps this view; it is found only to attach the back listener.
    view = finder.findRequiredView(source, R.id.signup_back_action, "method 'onBackAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackAction();
        }
      });
  }

  /**
   * Clears the six bound fields. The back view and every listener are untouched.
   */
  @Override public void reset(T target) {
    target.agreementView = null;
    target.signupChoice = null;
    target.codeView = null;
    target.signupFacebook = null;
    target.loginView = null;
    target.roleTextView = null;
  }
}
