/*
 * Binds the invite screen's subtitle, toolbar, mail button and message button from the activity's
 * view into its fields. It also wires the two buttons to onMailInvite and onTextInvite through
 * debouncing click listeners, which ignore a second tap that lands right after the first. reset
 * clears the four references, and each required lookup raises an error naming the field or method
 * when its id is missing from the layout.
 */
package co.melmevo.invite;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class InviteActivity$$ViewInjector<T extends co.melmevo.invite.InviteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_subtitle, "field 'inviteSubtitle'");
    target.inviteSubtitle = finder.castView(view, R.id.invite_subtitle, "field 'inviteSubtitle'");
    view = finder.findRequiredView(source, R.id.invite_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.invite_toolbar, "field 'toolbar'");
    // The mail button is both stored in a field and given the onMailInvite listener, so the view
    // found here is used twice.
    view = finder.findRequiredView(source, R.id.invite_mail, "field 'mailButton' and method 'onMailInvite'");
    target.mailButton = finder.castView(view, R.id.invite_mail, "field 'mailButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMailInvite();
        }
      });
    // The message button is bound the same way, stored as msgButton and wired to onTextInvite.
    view = finder.findRequiredView(source, R.id.invite_message, "field 'msgButton' and method 'onTextInvite'");
    target.msgButton = finder.castView(view, R.id.invite_message, "field 'msgButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTextInvite();
        }
      });
  }

  /**
   * Nulls the four field references but leaves the listeners attached to their views.
   */
  @Override public void reset(T target) {
    target.inviteSubtitle = null;
    target.toolbar = null;
    target.mailButton = null;
    target.msgButton = null;
  }
}
