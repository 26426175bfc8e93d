/*
 * Binds the views of the mail email dialog layout to the fragment's fields and connects their
 * listeners. The fragment's onCreateDialog calls this through ButterKnife.inject. inject finds
 * each required view by id and casts it to the field's type. The re-entry field's text changes are
 * routed to onEmailChanged, and the confirm and cancel buttons call onSubmit and onCancel. reset
 * drops every bound reference.
 */
package co.melmevo.mail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailEmailDialogFragment$$ViewInjector<T extends MailEmailDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error ButterKnife raises when the id is not in
    // the layout, so a missing view fails at inject time rather than later.
    view = finder.findRequiredView(source, R.id.titleView, "field 'textView'");
    target.textView = finder.castView(view, R.id.titleView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.add_email, "field 'addEmail'");
    target.addEmail = finder.castView(view, R.id.add_email, "field 'addEmail'");
    // This view backs both a field and a listener method, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.add_reemail, "field 'addReEmail' and method 'onEmailChanged'");
    target.addReEmail = finder.castView(view, R.id.add_reemail, "field 'addReEmail'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
        target.onEmailChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_confirm, "field 'confirmView' and method 'onSubmit'");
    target.confirmView = finder.castView(view, R.id.add_confirm, "field 'confirmView'");
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap calls onSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.add_cancel, "field 'cancelView' and method 'onCancel'");
    target.cancelView = finder.castView(view, R.id.add_cancel, "field 'cancelView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.common_loading, "field 'loadingView'");
    // loadingView is declared as a plain View, so no cast is needed.
    target.loadingView = view;
  }

  /**
   * Clears every field set by inject so the fragment holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.textView = null;
    target.addEmail = null;
    target.addReEmail = null;
    target.confirmView = null;
    target.cancelView = null;
    target.loadingView = null;
  }
}
