/*
 * Fills the message row holder's eleven view fields from its row layout and wires a click on the
 * row's item view to the holder's onClick. inject finds each required id through the finder and
 * casts it to the field's type. reset nulls the same eleven fields.
 */
package co.melmevo.mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MailBoxConFragment$MessageAdapter$MessageViewHolder$$ViewInjector<T extends co.melmevo.mail.MailBoxConFragment.MessageAdapter.MessageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // expertsView is stored as a plain View with no cast. bindItem shows or hides it as one block
    // around the expert pictures and text.
    view = finder.findRequiredView(source, R.id.messages_experts, "field 'expertsView'");
    target.expertsView = view;
    // These three picture views are placed in reverse order, 3 then 2 then 1, in the holder's
    // simpleDraweeViews array. bindItem fills that array from index 0.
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
    // The item view is looked up only to attach a listener and is not kept in a field. The
    // debouncing listener filters rapid repeat taps before calling doClick.
    view = finder.findRequiredView(source, R.id.messages_item, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is declared final in inject so this anonymous listener can reach it. onClick
          // reads the Item stored in the row's tag by bindItem.
          target.onClick();
        }
      });
  }

  /**
   * Only the view fields are cleared. The click listener set in inject stays on the item view.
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
  }
}
