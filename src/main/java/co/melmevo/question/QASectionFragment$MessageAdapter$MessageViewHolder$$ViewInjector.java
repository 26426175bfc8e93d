/*
 * Binds the views of one question row onto a MessageViewHolder and wires the row's click to its
 * onClick method. inject finds each id in source and casts it to the field's type, then attaches a
 * listener to messages_item. reset sets the fourteen view fields back to null but leaves that
 * click listener in place.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class QASectionFragment$MessageAdapter$MessageViewHolder$$ViewInjector<T extends co.melmevo.question.QASectionFragment.MessageAdapter.MessageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the id is missing from the row layout,
    // so qa_item must contain every id used here.
    view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.messages_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.messages_status, "field 'statusView'");
    target.statusView = (TextView) finder.castView(view, R.id.messages_status, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.messages_title, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.messages_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.messages_content, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.messages_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.messages_more, "field 'moreView'");
    target.moreView = (ImageView) finder.castView(view, R.id.messages_more, "field 'moreView'");
    view = finder.findRequiredView(source, R.id.messages_experts, "field 'expertsView'");
    // expertsView and divider are plain View fields, so they are stored without a cast.
    target.expertsView = view;
    view = finder.findRequiredView(source, R.id.messages_expert_1, "field 'expert1View'");
    target.expert1View = (SimpleDraweeView) finder.castView(view, R.id.messages_expert_1, "field 'expert1View'");
    view = finder.findRequiredView(source, R.id.messages_expert_2, "field 'expert2View'");
    target.expert2View = (SimpleDraweeView) finder.castView(view, R.id.messages_expert_2, "field 'expert2View'");
    view = finder.findRequiredView(source, R.id.messages_expert_3, "field 'expert3View'");
    target.expert3View = (SimpleDraweeView) finder.castView(view, R.id.messages_expert_3, "field 'expert3View'");
    view = finder.findRequiredView(source, R.id.messages_expert_text, "field 'expertTextView'");
    target.expertTextView = (TextView) finder.castView(view, R.id.messages_expert_text, "field 'expertTextView'");
    view = finder.findRequiredView(source, R.id.messages_bullet, "field 'bulletView'");
    target.bulletView = (ImageView) finder.castView(view, R.id.messages_bullet, "field 'bulletView'");
    view = finder.findRequiredView(source, R.id.messages_follow_icon, "field 'followIconView'");
    target.followIconView = (ImageView) finder.castView(view, R.id.messages_follow_icon, "field 'followIconView'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    // expertImageView is the LinearLayout whose margins bindItem sets to zero when the row has
    // experts.
    view = finder.findRequiredView(source, R.id.messages_experts_images, "field 'expertImageView'");
    target.expertImageView = (LinearLayout) finder.castView(view, R.id.messages_experts_images, "field 'expertImageView'");
    // The row container is not stored; only a click listener is attached to it. ButterKnife's
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous one, so a quick double tap calls onClick once.
    view = finder.findRequiredView(source, R.id.messages_item, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // target is final so this anonymous listener can call back into the holder it was injected
        // into.
        @Override public void doClick(android.view.View view) {
          target.onClick();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener on messages_item is not removed here.
   */
  @Override public void reset(T target) {
    target.timeView = null;
    target.statusView = null;
    target.titleView = null;
    target.contentView = null;
    target.moreView = null;
    target.expertsView = null;
    target.expert1View = null;
    target.expert2View = null;
    target.expert3View = null;
    target.expertTextView = null;
    target.bulletView = null;
    target.followIconView = null;
    target.divider = null;
    target.expertImageView = null;
  }
}
