/*
 * Binds the dialog layout's confirm and cancel views to the fragment's onSubmit and onCancel when
 * ButterKnife.inject runs in onCreateDialog. Each view must exist in the layout, and clicks go
 * through a debouncing listener so a quick double tap makes one call.
 */
package co.melmevo.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class SMSDialogFragment$$ViewInjector<T extends co.melmevo.invite.SMSDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.invite_confirm, "method 'onSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.invite_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancel();
        }
      });
  }

  /**
   * There is nothing to clear, because inject keeps no views on the target and only sets listeners
   * on them.
   */
  @Override public void reset(T target) {
  }
}
