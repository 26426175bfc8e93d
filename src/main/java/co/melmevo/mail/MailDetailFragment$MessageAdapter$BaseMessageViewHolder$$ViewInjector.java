/*
 * Binds the views of a message row into the holder's fields in inject, and nulls the same fields
 * in reset. Three of them (line, media group, audio group) are kept as plain View references. The
 * other five are cast to the fields' declared types.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$BaseMessageViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.BaseMessageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here is required. If the layout lacks one, inject throws at that point, and the
    // fields bound before it stay assigned.
    view = finder.findRequiredView(source, R.id.messages_line, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.media_group, "field 'mediaGroupView'");
    target.mediaGroupView = view;
    view = finder.findRequiredView(source, R.id.audio_group, "field 'audioGroupView'");
    target.audioGroupView = view;
    view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
    // castView throws with the description if the found view does not match the field's declared
    // type.
    target.timeView = finder.castView(view, R.id.messages_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.messages_nickname, "field 'nicknameView'");
    target.nicknameView = finder.castView(view, R.id.messages_nickname, "field 'nicknameView'");
    view = finder.findRequiredView(source, R.id.messages_sex_age, "field 'sexAgeView'");
    target.sexAgeView = finder.castView(view, R.id.messages_sex_age, "field 'sexAgeView'");
    view = finder.findRequiredView(source, R.id.messages_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.messages_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.messages_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.messages_text, "field 'textView'");
  }

  /**
   * reset must null the same eight fields that inject sets, so the holder keeps no reference to a
   * discarded view.
   */
  @Override public void reset(T target) {
    target.lineView = null;
    target.mediaGroupView = null;
    target.audioGroupView = null;
    target.timeView = null;
    target.nicknameView = null;
    target.sexAgeView = null;
    target.titleView = null;
    target.textView = null;
  }
}
