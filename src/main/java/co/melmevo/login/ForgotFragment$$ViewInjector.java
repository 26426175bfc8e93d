/*
 * Connects a ForgotFragment to its inflated layout by looking up five views by id in the source.
 * Three of them are stored in the fragment's fields, and text edits and clicks are routed to the
 * fragment's methods. inject must run before the fragment reads those fields, and reset clears
 * them again.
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

public class ForgotFragment$$ViewInjector<T extends co.melmevo.login.ForgotFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout lacking
    // any of these five ids stops injection at that view.
    view = (View) finder.findRequiredView(source, R.id.forgot_email, "field 'emailView' and method 'onEmailTextChanged'");
    target.emailView = (EditText) finder.castView(view, R.id.forgot_email, "field 'emailView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged forwards, so every edit reaches onEmailTextChanged with the field's
      // whole current text. The other two callbacks stay empty.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = (View) finder.findRequiredView(source, R.id.forgot_send, "field 'sendButton' and method 'send'");
    target.sendButton = (Button) finder.castView(view, R.id.forgot_send, "field 'sendButton'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call send
    // twice in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.send();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
    target.agreementView = (TextView) finder.castView(view, R.id.agreement, "field 'agreementView'");
    // The back and signup views are looked up only to attach listeners. No field keeps them, which
    // is why reset has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.signup_back_action, "method 'onBackAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackAction();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.login_signup, "method 'signup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.signup();
        }
      });
  }

  /**
   * Only the three stored fields are nulled, and the listeners attached in inject stay on the
   * views.
   */
  @Override public void reset(T target) {
    target.emailView = null;
    target.sendButton = null;
    target.agreementView = null;
  }
}
