/*
 * Binds a message row's five views onto its holder and sends taps on the row to the holder's
 * onClick. inject resolves each id inside the row and casts it to the field's declared class,
 * failing with the quoted description if a view is missing or of the wrong class. The row
 * container messages_item gets a debouncing click listener. reset clears only the view fields.
 */
package co.melmevo.mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MailSubConListFragment$MessageAdapter$MessageViewHolder$$ViewInjector<T extends co.melmevo.mail.MailSubConListFragment.MessageAdapter.MessageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.messages_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.messages_expert_name, "field 'expertNameView'");
    target.expertNameView = (TextView) finder.castView(view, R.id.messages_expert_name, "field 'expertNameView'");
    view = finder.findRequiredView(source, R.id.messages_text, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.messages_text, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.messages_expert_photo, "field 'photoView'");
    target.photoView = (SimpleDraweeView) finder.castView(view, R.id.messages_expert_photo, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.messages_bullet, "field 'bulletView'");
    target.bulletView = (ImageView) finder.castView(view, R.id.messages_bullet, "field 'bulletView'");
    // The anonymous listener captures target, which is why the parameter is final. At click time
    // the holder reads the bound item back from the row's tag.
    view = finder.findRequiredView(source, R.id.messages_item, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * The click listener set in inject stays on the row view; only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.timeView = null;
    target.expertNameView = null;
    target.contentView = null;
    target.photoView = null;
    target.bulletView = null;
  }
}
