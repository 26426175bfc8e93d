/*
 * Binds the email invite dialog's name field, email field and confirm button from the inflated
 * content view into the fragment. It also wires the confirm and cancel buttons to onSubmit and
 * onCancel through debouncing click listeners, and reset clears the three field references. The
 * quoted descriptions only name the field or method in the error raised when a required view id is
 * absent.
 */
package co.melmevo.invite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class EmailDialogFragment$$ViewInjector<T extends co.melmevo.invite.EmailDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_target_name, "field 'inviteName'");
    target.inviteName = finder.castView(view, R.id.invite_target_name, "field 'inviteName'");
    view = finder.findRequiredView(source, R.id.invite_target_email, "field 'inviteEmail'");
    target.inviteEmail = finder.castView(view, R.id.invite_target_email, "field 'inviteEmail'");
    // One lookup serves both the buttonView field and the onSubmit listener, so that view is cast
    // and given a click handler.
    view = finder.findRequiredView(source, R.id.invite_confirm, "field 'buttonView' and method 'onSubmit'");
    target.buttonView = finder.castView(view, R.id.invite_confirm, "field 'buttonView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSubmit();
        }
      });
    // Cancel has no field on the fragment, so its view is only found to attach the onCancel
    // listener.
    view = finder.findRequiredView(source, R.id.invite_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancel();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.inviteName = null;
    target.inviteEmail = null;
    target.buttonView = null;
  }
}
