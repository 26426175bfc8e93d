/*
 * Binds the personal-information views of a PersonalVerifyFragment and wires their events back to
 * it, after the parent injector has bound the inherited views. Each of the three name fields gets
 * a TextWatcher that forwards only afterTextChanged to the matching change method on the fragment,
 * so the fragment's copy of that name follows every edit. The birth view gets a click listener
 * that opens the date picker. reset undoes the field assignments in the same parent-first order.
 */
package co.melmevo.verify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class PersonalVerifyFragment$$ViewInjector<T extends PersonalVerifyFragment>
    extends DocumentVerifyFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first so the inherited views are in place before this fragment's
    // own ones are looked up.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with this description if the layout has no view with the id, so a
    // renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.verify_firstName, "field 'firstNameView' and method 'onFirstNameChanged'");
    // castView returns the view typed as the field's type, EditText here, and uses the description
    // in its error if that cast fails.
    target.firstNameView = finder.castView(view, R.id.verify_firstName, "field 'firstNameView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only afterTextChanged does work; the full new text is passed on as the Editable.
      @Override public void afterTextChanged(Editable editable) {
        target.onFirstNameChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_middleName, "field 'middleNameView' and method 'onMiddleNameChanged'");
    target.middleNameView = finder.castView(view, R.id.verify_middleName, "field 'middleNameView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable editable) {
        target.onMiddleNameChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_lastName, "field 'lastNameView' and method 'onLastNameChanged'");
    target.lastNameView = finder.castView(view, R.id.verify_lastName, "field 'lastNameView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable editable) {
        target.onLastNameChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_birth, "field 'birthView' and method 'onBirthClick'");
    target.birthView = finder.castView(view, R.id.verify_birth, "field 'birthView'");
    // A debouncing listener ignores a click that comes right after one it has just handled, so a
    // fast double tap opens one date picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBirthClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the references stops the fragment from keeping views it no longer shows; the
    // listeners stay on the views themselves.
    target.firstNameView = null;
    target.middleNameView = null;
    target.lastNameView = null;
    target.birthView = null;
  }
}
