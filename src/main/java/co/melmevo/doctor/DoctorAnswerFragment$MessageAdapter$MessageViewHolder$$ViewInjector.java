/*
 * Binds the fifteen view fields of a MessageViewHolder from its row view and wires the row's click
 * to the holder's onClick. inject resolves each id as a required view and casts it to the field's
 * declared type, except for expertsView and divider, which are plain Views. reset nulls those same
 * fields.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class DoctorAnswerFragment$MessageAdapter$MessageViewHolder$$ViewInjector<T extends co.melmevo.doctor.DoctorAnswerFragment.MessageAdapter.MessageViewHolder> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listener below keeps a reference to it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is not in the row. A
    // layout missing any of these ids therefore fails when the holder is created rather than later
    // during binding.
    view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.messages_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.messages_status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.messages_status, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.messages_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.messages_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.messages_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.messages_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.messages_answer_text, "field 'answerView'");
    target.answerView = finder.castView(view, R.id.messages_answer_text, "field 'answerView'");
    view = finder.findRequiredView(source, R.id.messages_more, "field 'moreView'");
    target.moreView = finder.castView(view, R.id.messages_more, "field 'moreView'");
    view = finder.findRequiredView(source, R.id.messages_experts, "field 'expertsView'");
    target.expertsView = view;
    view = finder.findRequiredView(source, R.id.messages_expert_1, "field 'expert1View'");
    target.expert1View = finder.castView(view, R.id.messages_expert_1, "field 'expert1View'");
    view = finder.findRequiredView(source, R.id.messages_expert_2, "field 'expert2View'");
    target.expert2View = finder.castView(view, R.id.messages_expert_2, "field 'expert2View'");
    view = finder.findRequiredView(source, R.id.messages_expert_3, "field 'expert3View'");
    target.expert3View = finder.castView(view, R.id.messages_expert_3, "field 'expert3View'");
    view = finder.findRequiredView(source, R.id.messages_expert_text, "field 'expertTextView'");
    target.expertTextView = finder.castView(view, R.id.messages_expert_text, "field 'expertTextView'");
    view = finder.findRequiredView(source, R.id.messages_bullet, "field 'bulletView'");
    target.bulletView = finder.castView(view, R.id.messages_bullet, "field 'bulletView'");
    view = finder.findRequiredView(source, R.id.messages_follow_icon, "field 'followIconView'");
    target.followIconView = finder.castView(view, R.id.messages_follow_icon, "field 'followIconView'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.messages_experts_images, "field 'expertImageView'");
    target.expertImageView = finder.castView(view, R.id.messages_experts_images, "field 'expertImageView'");
    // The messages_item view gets ButterKnife's DebouncingOnClickListener, which drops clicks that
    // come too soon after one it has just passed on, so a fast double tap does not call onClick
    // twice.
    view = finder.findRequiredView(source, R.id.messages_item, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked View is not passed along; onClick reads the bound Item from the row's tag
          // instead.
          target.onClick();
        }
      });
  }

  /**
   * Clears only the fifteen field references; the click listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.timeView = null;
    target.statusView = null;
    target.titleView = null;
    target.contentView = null;
    target.answerView = null;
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
