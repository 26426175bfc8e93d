/*
 * Connects the login screen's views to a LoginFragment. Each view is looked up by id in the
 * source, stored into the matching field of the target, and given a listener that forwards user
 * input to a method on the target. inject must run before any of those fields are read, and reset
 * clears them again afterwards. The listeners reach the fragment through the final target
 * parameter they capture.
 */
package co.melmevo.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

/**
 * Binding is split in two: inject fills the fields and attaches listeners, and reset only sets the
 * fields back to null.
 */
public class LoginFragment$$ViewInjector<T extends LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // view looked up here must exist in the inflated layout. The text names the field and method
    // that need the view, so the failure points at them.
    view = finder.findRequiredView(source, R.id.login_email, "field 'emailView' and method 'onEmailTextChanged'");
    target.emailView = finder.castView(view, R.id.login_email, "field 'emailView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_password, "field 'passwordView' and method 'onPasswordTextChanged'");
    target.passwordView = finder.castView(view, R.id.login_password, "field 'passwordView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
    target.agreementView = finder.castView(view, R.id.agreement, "field 'agreementView'");
    view = finder.findRequiredView(source, R.id.login_login, "field 'loginButton' and method 'login'");
    target.loginButton = finder.castView(view, R.id.login_login, "field 'loginButton'");
    // The debouncing listener filters out rapid repeat clicks, so a single tap calls login once.
    // The same pattern is used for each clickable view below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.login_facebook, "field 'facebookButton' and method 'facebook'");
    target.facebookButton = finder.castView(view, R.id.login_facebook, "field 'facebookButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.facebook();
        }
      });
    view = finder.findRequiredView(source, R.id.login_forgot, "field 'forgotView' and method 'forgot'");
    target.forgotView = finder.castView(view, R.id.login_forgot, "field 'forgotView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.forgot();
        }
      });
    view = finder.findRequiredView(source, R.id.login_signup, "field 'signupView' and method 'signup'");
    target.signupView = finder.castView(view, R.id.login_signup, "field 'signupView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.signup();
        }
      });
    view = finder.findRequiredView(source, R.id.text_or, "field 'textOR'");
    target.textOR = finder.castView(view, R.id.text_or, "field 'textOR'");
    // This view is looked up only to attach its listener. It has no field, which is why reset has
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
   * Nulls each bound field so the fragment no longer holds the views. Listeners attached in inject
   * are not removed here.
   */
  @Override public void reset(T target) {
    target.emailView = null;
    target.passwordView = null;
    target.agreementView = null;
    target.loginButton = null;
    target.facebookButton = null;
    target.forgotView = null;
    target.signupView = null;
    target.textOR = null;
  }
}
