/*
 * Connects the new-card form of an EditViewHolder. Each text field and its TextInputLayout wrapper
 * are bound into fields. Every edit field gets a watcher that forwards its finished text to the
 * holder's matching change handler. The save and cancel buttons are routed to onSaveClick and
 * onCancelClick. Each lookup is required, so the inflated row must contain every id. reset drops
 * all field references but leaves the listeners attached to the views.
 */
package co.melmevo.payment;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class CreditCardFragment$CreditCardAdapter$EditViewHolder$$ViewInjector<T extends CreditCardFragment.CreditCardAdapter.EditViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the numberView field and its text watcher, so the description names
    // both for the failure message.
    view = finder.findRequiredView(source, R.id.creditcard_new_number, "field 'numberView' and method 'onNumberChanged'");
    target.numberView = finder.castView(view, R.id.creditcard_new_number, "field 'numberView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only afterTextChanged forwards anything, and the other two callbacks stay empty, so the
      // handler runs once per change with the whole edited text.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0
      ) {
        // The Editable is passed straight through, so onNumberChanged reads the full current
        // contents rather than the changed span.
        target.onNumberChanged(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.creditcard_new_number_layout, "field 'numberLayout'");
    target.numberLayout = finder.castView(view, R.id.creditcard_new_number_layout, "field 'numberLayout'");
    // Code, month, year and zip repeat the number pattern: first the field, then a watcher to its
    // handler, then the wrapping layout.
    view = finder.findRequiredView(source, R.id.creditcard_new_code, "field 'codeView' and method 'onCodeChanged'");
    target.codeView = finder.castView(view, R.id.creditcard_new_code, "field 'codeView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0
      ) {
        target.onCodeChanged(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.creditcard_new_code_layout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.creditcard_new_code_layout, "field 'codeLayout'");
    // Month and year each get their own watcher, even though both handlers clear the errors of
    // both fields.
    view = finder.findRequiredView(source, R.id.creditcard_new_month, "field 'monthView' and method 'onMonthChanged'");
    target.monthView = finder.castView(view, R.id.creditcard_new_month, "field 'monthView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0
      ) {
        target.onMonthChanged(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.creditcard_new_month_layout, "field 'monthLayout'");
    target.monthLayout = finder.castView(view, R.id.creditcard_new_month_layout, "field 'monthLayout'");
    view = finder.findRequiredView(source, R.id.creditcard_new_year, "field 'yearView' and method 'onYearChanged'");
    target.yearView = finder.castView(view, R.id.creditcard_new_year, "field 'yearView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0
      ) {
        target.onYearChanged(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.creditcard_new_year_layout, "field 'yearLayout'");
    target.yearLayout = finder.castView(view, R.id.creditcard_new_year_layout, "field 'yearLayout'");
    // The address field has no TextInputLayout counterpart, so no layout lookup follows its
    // watcher.
    view = finder.findRequiredView(source, R.id.creditcard_new_address, "field 'addressView' and method 'onAddressChanged'");
    target.addressView = finder.castView(view, R.id.creditcard_new_address, "field 'addressView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0
      ) {
        target.onAddressChanged(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.creditcard_new_zip, "field 'zipView' and method 'onZipChanged'");
    target.zipView = finder.castView(view, R.id.creditcard_new_zip, "field 'zipView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0
      ) {
        target.onZipChanged(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.creditcard_new_zip_layout, "field 'zipLayout'");
    target.zipLayout = finder.castView(view, R.id.creditcard_new_zip_layout, "field 'zipLayout'");
    // Save and cancel are kept as plain View fields, so nothing is cast before storing them.
    view = finder.findRequiredView(source, R.id.creditcard_new_save, "field 'saveView' and method 'onSaveClick'");
    target.saveView = view;
    // The debounced listener drops a second click that lands before it re-enables on the main
    // thread, so a quick double tap calls onSaveClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveClick(
          );
        }
      });
    // Cancel is handled the same way as save: one lookup fills the field and attaches the
    // debounced click to onCancelClick.
    view = finder.findRequiredView(source, R.id.creditcard_new_cancel, "field 'cancelView' and method 'onCancelClick'");
    target.cancelView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancelClick(
          );
        }
      });
  }

  /**
   * Every field set in inject is nulled here, thirteen in all; the watchers and click listeners
   * stay on the views.
   */
  @Override public void reset(T target) {
    target.numberView = null;
    target.numberLayout = null;
    target.codeView = null;
    target.codeLayout = null;
    target.monthView = null;
    target.monthLayout = null;
    target.yearView = null;
    target.yearLayout = null;
    target.addressView = null;
    target.zipView = null;
    target.zipLayout = null;
    target.saveView = null;
    target.cancelView = null;
  }
}
