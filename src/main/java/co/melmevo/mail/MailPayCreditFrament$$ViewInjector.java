/*
 * Binds the fragment's view fields to the views in its inflated layout, and forwards each finished
 * edit in the number, code, zip and address inputs to the fragment's matching handler. inject
 * looks up every id with findRequiredView and casts the view to the field's type. For those four
 * inputs it also adds a watcher that calls the handler. reset clears all nine fields so the
 * fragment no longer holds the views.
 */
package co.melmevo.mail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailPayCreditFrament$$ViewInjector<T extends co.melmevo.mail.MailPayCreditFrament> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that depend on this id, and is only used
    // in the error raised when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.mail_pay_card_new_number_view, "field 'numberView' and method 'onNumberChanged'");
    target.numberView = finder.castView(view, R.id.mail_pay_card_new_number_view, "field 'numberView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable s) {
        target.onNumberChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.mail_pay_card_new_code_view, "field 'codeView' and method 'onCodeChanged'");
    target.codeView = finder.castView(view, R.id.mail_pay_card_new_code_view, "field 'codeView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable s) {
        target.onCodeChanged(s);
      }
    });
    // No watcher is added for the date field here; the fragment attaches its own formatting
    // watcher to this view in onCreateView.
    view = finder.findRequiredView(source, R.id.mail_pay_card_new_date_view, "field 'expView'");
    target.expView = finder.castView(view, R.id.mail_pay_card_new_date_view, "field 'expView'");
    view = finder.findRequiredView(source, R.id.mail_pay_card_new_zip_view, "field 'zipView' and method 'onZipChanged'");
    target.zipView = finder.castView(view, R.id.mail_pay_card_new_zip_view, "field 'zipView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable s) {
        target.onZipChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.mail_pay_card_new_address_view, "field 'addressView' and method 'onAddressChanged'");
    target.addressView = finder.castView(view, R.id.mail_pay_card_new_address_view, "field 'addressView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable s) {
        target.onAddressChanged(s);
      }
    });
    // The two container views are assigned without castView because their fields are declared as
    // plain View.
    view = finder.findRequiredView(source, R.id.mail_pay_card_new_view, "field 'cardInputView'");
    target.cardInputView = view;
    view = finder.findRequiredView(source, R.id.mail_pay_card_existed_view, "field 'cardView'");
    target.cardView = view;
    view = finder.findRequiredView(source, R.id.mail_pay_card_existed_type_view, "field 'cardTypeView'");
    target.cardTypeView = finder.castView(view, R.id.mail_pay_card_existed_type_view, "field 'cardTypeView'");
    view = finder.findRequiredView(source, R.id.mail_pay_card_existed_number_view, "field 'cardNumView'");
    target.cardNumView = finder.castView(view, R.id.mail_pay_card_existed_number_view, "field 'cardNumView'");
  }

  /**
   * Only the fields are nulled; the watchers added in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.numberView = null;
    target.codeView = null;
    target.expView = null;
    target.zipView = null;
    target.addressView = null;
    target.cardInputView = null;
    target.cardView = null;
    target.cardTypeView = null;
    target.cardNumView = null;
  }
}
