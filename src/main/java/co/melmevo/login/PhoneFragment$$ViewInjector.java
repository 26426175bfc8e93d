/*
 * Binds the phone sign-up layout's views to a PhoneFragment's fields and routes their events back
 * to its handler methods. inject looks each id up on the source through the Finder, casts it when
 * the field is narrower than View, and stores it. Each of the three input fields gets a
 * TextWatcher that forwards only onTextChanged, and each of the five buttons gets a debouncing
 * click listener. reset sets to null every field that inject assigned, but it leaves the listeners
 * attached to the views.
 */
package co.melmevo.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PhoneFragment$$ViewInjector<T extends PhoneFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when the id is absent from the source, so a
   * layout missing any of these views breaks at inject time rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreementView'");
    target.agreementView = finder.castView(view, R.id.agreement, "field 'agreementView'");
    view = finder.findRequiredView(source, R.id.phone_number_view, "field 'phoneNumberView'");
    target.phoneNumberView = finder.castView(view, R.id.phone_number_view, "field 'phoneNumberView'");
    view = finder.findRequiredView(source, R.id.signup_verification_view, "field 'verifyView'");
    // verifyView and smsView are declared as plain View, so no cast is needed.
    target.verifyView = view;
    view = finder.findRequiredView(source, R.id.signup_sms_view, "field 'smsView'");
    target.smsView = view;
    view = finder.findRequiredView(source, R.id.country_picker, "field 'countryPicker'");
    target.countryPicker = finder.castView(view, R.id.country_picker, "field 'countryPicker'");
    view = finder.findRequiredView(source, R.id.country_code_input, "field 'countryCodeInput' and method 'onCountryCodeTextChanged'");
    target.countryCodeInput = finder.castView(view, R.id.country_code_input, "field 'countryCodeInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only the new text is forwarded; the start, before and count arguments are dropped, so the
      // handler must re-read whatever it needs.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCountryCodeTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // Same wiring as the country code field, but it forwards to onUserNumChanged.
    view = finder.findRequiredView(source, R.id.user_number_input, "field 'userNumberInput' and method 'onUserNumChanged'");
    target.userNumberInput = finder.castView(view, R.id.user_number_input, "field 'userNumberInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUserNumChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // Same wiring again, forwarding the typed verification code to onCodeTextChanged.
    view = finder.findRequiredView(source, R.id.user_enter_code, "field 'userEnterCode' and method 'onCodeTextChanged'");
    target.userEnterCode = finder.castView(view, R.id.user_enter_code, "field 'userEnterCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.send_me_code, "field 'buttonSendCode' and method 'askCode'");
    target.buttonSendCode = finder.castView(view, R.id.send_me_code, "field 'buttonSendCode'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not queue two
    // code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.askCode();
        }
      });
    view = finder.findRequiredView(source, R.id.button_verify_phone, "field 'verifyCode' and method 'verifyingCode'");
    target.verifyCode = finder.castView(view, R.id.button_verify_phone, "field 'verifyCode'");
    // The verify button is wired the same way and calls verifyingCode.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.verifyingCode();
        }
      });
    // The re-ask button calls reAskCode, which simply repeats askCode with the current inputs.
    view = finder.findRequiredView(source, R.id.button_verify_phone_again, "field 'reVerifyCode' and method 'reAskCode'");
    target.reVerifyCode = finder.castView(view, R.id.button_verify_phone_again, "field 'reVerifyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reAskCode();
        }
      });
    view = finder.findRequiredView(source, R.id.time_remainder, "field 'timeRemainder'");
    target.timeRemainder = finder.castView(view, R.id.time_remainder, "field 'timeRemainder'");
    view = finder.findRequiredView(source, R.id.phone_status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.phone_status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.signup_back_action, "field 'backButton' and method 'onBackAction'");
    target.backButton = finder.castView(view, R.id.signup_back_action, "field 'backButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackAction();
        }
      });
    view = finder.findRequiredView(source, R.id.signup_login, "field 'signinButton' and method 'login'");
    target.signinButton = finder.castView(view, R.id.signup_login, "field 'signinButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
  }

  /**
   * Runs when the views go away. Clearing these references lets the view hierarchy be collected
   * while the fragment itself lives on.
   */
  @Override public void reset(T target) {
    target.agreementView = null;
    target.phoneNumberView = null;
    target.verifyView = null;
    target.smsView = null;
    target.countryPicker = null;
    target.countryCodeInput = null;
    target.userNumberInput = null;
    target.userEnterCode = null;
    target.buttonSendCode = null;
    target.verifyCode = null;
    target.reVerifyCode = null;
    target.timeRemainder = null;
    target.statusView = null;
    target.backButton = null;
    target.signinButton = null;
  }
}
