/*
 * Binds the time, photo, name, deny reason and deny title views of a denial row into the holder's
 * fields, each cast to its declared type, and nulls them in reset.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$DenialViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.DenialViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required. If the row's layout lacks one, findRequiredView throws, quoting the
    // field name, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.follow_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.follow_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.follow_photo, "field 'followerPhoto'");
    target.followerPhoto = finder.castView(view, R.id.follow_photo, "field 'followerPhoto'");
    view = finder.findRequiredView(source, R.id.follow_name, "field 'followNameView'");
    target.followNameView = finder.castView(view, R.id.follow_name, "field 'followNameView'");
    view = finder.findRequiredView(source, R.id.messages_item_deny_reason, "field 'denyReasonView'");
    target.denyReasonView = finder.castView(view, R.id.messages_item_deny_reason, "field 'denyReasonView'");
    view = finder.findRequiredView(source, R.id.messages_item_deny_title_view, "field 'denyTitleView'");
    target.denyTitleView = finder.castView(view, R.id.messages_item_deny_title_view, "field 'denyTitleView'");
  }

  /**
   * reset clears exactly the five fields set above, so a new binding in inject needs its matching
   * null here.
   */
  @Override public void reset(T target) {
    target.timeView = null;
    target.followerPhoto = null;
    target.followNameView = null;
    target.denyReasonView = null;
    target.denyTitleView = null;
  }
}
