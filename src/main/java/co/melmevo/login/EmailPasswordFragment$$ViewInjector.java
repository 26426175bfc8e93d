/*
 * Binds the email sign-up fragment's fields to views in its inflated layout, wires three click
 * handlers, and clears the fields again in reset. inject looks up each id with findRequiredView
 * and casts the view to the field's type with castView. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to a method on the target. The description strings
 * passed to the finder name the field or method, so a view that is absent or of the wrong type can
 * be reported by name.
 */
package co.melmevo.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class EmailPasswordFragment$$ViewInjector<T extends EmailPasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
    target.agreementView = finder.castView(view, R.id.agreement, "field 'agreementView'");
    view = finder.findRequiredView(source, R.id.signup_choice_yes_no, "field 'signupChoice'");
    target.signupChoice = finder.castView(view, R.id.signup_choice_yes_no, "field 'signupChoice'");
    view = finder.findRequiredView(source, R.id.signup_signup, "field 'signupButton' and method 'onSignup'");
    target.signupButton = finder.castView(view, R.id.signup_signup, "field 'signupButton'");
    // The local view still refers to the signup button just bound, so the listener goes on that
    // button. Debouncing suppresses rapid repeat taps before onSignup runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSignup();
        }
      });
    view = finder.findRequiredView(source, R.id.signup_password, "field 'passwordView'");
    target.passwordView = finder.castView(view, R.id.signup_password, "field 'passwordView'");
    view = finder.findRequiredView(source, R.id.signup_password_confirm, "field 'confirmPasswordView'");
    target.confirmPasswordView = finder.castView(view, R.id.signup_password_confirm, "field 'confirmPasswordView'");
    view = finder.findRequiredView(source, R.id.signup_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.signup_code, "field 'codeView'");
    view = finder.findRequiredView(source, R.id.signup_login, "field 'loginView' and method 'login'");
    target.loginView = finder.castView(view, R.id.signup_login, "field 'loginView'");
    // Here the listener goes on the login view, and a tap forwards to login.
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
    // The back-action view is looked up only to attach its listener. No field holds it, so reset
    // has nothing to clear for it.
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
   * Nulls every bound field so the fragment drops its view references. The click listeners set on
   * the views are left in place.
   */
  @Override public void reset(T target) {
    target.agreementView = null;
    target.signupChoice = null;
    target.signupButton = null;
    target.passwordView = null;
    target.confirmPasswordView = null;
    target.codeView = null;
    target.loginView = null;
    target.roleTextView = null;
  }
}
