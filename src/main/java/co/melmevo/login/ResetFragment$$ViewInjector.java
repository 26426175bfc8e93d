/*
 * Binds the password-reset form's views into a ResetFragment's fields and routes their events to
 * its handlers. inject handles one id at a time: it finds the view in the source, stores it in the
 * matching fragment field and, where the fragment has a handler, attaches a listener. The four
 * text fields get watchers, and reset, resend, sign-up and back get click listeners. reset clears
 * the stored fields so the fragment stops holding its views.
 */
package co.melmevo.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

/**
 * The fields and handlers it touches are package-private in ResetFragment, which is what lets this
 * class, in the same package, set and call them directly.
 */
public class ResetFragment$$ViewInjector<T extends ResetFragment> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every id, so each find is followed at once by its store and
   * listener attachment before the next lookup overwrites it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and handler that depend on this id, so a missing view
    // can be traced to the binding that needed it.
    view = finder.findRequiredView(source, R.id.reset_email, "field 'emailView' and method 'onEmailTextChanged'");
    target.emailView = finder.castView(view, R.id.reset_email, "field 'emailView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged forwards to the fragment, passing just the new text; the start, before
      // and count arguments are dropped.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged(p0);
      }
      // The TextWatcher interface requires all three callbacks, so the unused before and after
      // hooks are left empty.
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // The code, password and confirm fields below repeat the email pattern, each forwarding to its
    // own handler on the fragment.
    view = finder.findRequiredView(source, R.id.reset_code, "field 'codeView' and method 'onCodeTextChanged'");
    target.codeView = finder.castView(view, R.id.reset_code, "field 'codeView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.reset_password, "field 'passwordView' and method 'onPasswordTextChanged'");
    target.passwordView = finder.castView(view, R.id.reset_password, "field 'passwordView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.reset_password_confirm, "field 'passwordConfirmView' and method 'onPasswordConfirmTextChanged'");
    target.passwordConfirmView = finder.castView(view, R.id.reset_password_confirm, "field 'passwordConfirmView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordConfirmTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.reset_reset, "field 'resetButton' and method 'reset'");
    target.resetButton = finder.castView(view, R.id.reset_reset, "field 'resetButton'");
    // DebouncingOnClickListener calls doClick for a tap and filters rapid repeat taps, so a quick
    // double tap does not call reset twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reset();
        }
      });
    view = finder.findRequiredView(source, R.id.reset_resend, "field 'resendView' and method 'resend'");
    target.resendView = finder.castView(view, R.id.reset_resend, "field 'resendView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.resend();
        }
      });
    // The agreement text is only stored; it takes no listener here, and the fragment sets up its
    // link handling itself.
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
    target.agreementView = finder.castView(view, R.id.agreement, "field 'agreementView'");
    // The sign-up and back views are not kept in fields; they only get click handlers, which is
    // why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_signup, "method 'signup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.signup();
        }
      });
    view = finder.findRequiredView(source, R.id.signup_back_action, "method 'onBackAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackAction();
        }
      });
  }

  /**
   * Clears the same seven fields that inject assigns; the listeners attached in inject stay on the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.emailView = null;
    target.codeView = null;
    target.passwordView = null;
    target.passwordConfirmView = null;
    target.resetButton = null;
    target.resendView = null;
    target.agreementView = null;
  }
}
