/*
 * Binds the question screen's layout views to the fields of a BoardQuestionActivity and attaches
 * its one click handler. inject looks up each view by id in source through the Finder and assigns
 * it to the matching field, casting it when the field is typed narrower than View. reset clears
 * the same thirteen fields again.
 */
package co.melmevo.board;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class BoardQuestionActivity$$ViewInjector<T extends BoardQuestionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method being bound, so a lookup that fails because the id
    // is missing from source can say which binding caused it.
    view = finder.findRequiredView(source, R.id.board_question_toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type, here Toolbar; fields declared
    // as plain View, such as mediaGroupView, are assigned directly without a cast.
    target.toolbar = finder.castView(view, R.id.board_question_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.media_group, "field 'mediaGroupView'");
    target.mediaGroupView = view;
    view = finder.findRequiredView(source, R.id.audio_group, "field 'audioGroupView'");
    target.audioGroupView = view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.common_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.message_frame, "field 'frameView'");
    target.frameView = view;
    view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.messages_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.messages_price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.messages_price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.messages_sex_age, "field 'sexAgeView'");
    target.sexAgeView = finder.castView(view, R.id.messages_sex_age, "field 'sexAgeView'");
    view = finder.findRequiredView(source, R.id.messages_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.messages_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.messages_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.messages_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.messages_category, "field 'categoryView'");
    target.categoryView = finder.castView(view, R.id.messages_category, "field 'categoryView'");
    view = finder.findRequiredView(source, R.id.messages_nickname, "field 'nicknameView'");
    target.nicknameView = finder.castView(view, R.id.messages_nickname, "field 'nicknameView'");
    // This view is looked up only so a click listener can be attached, so no field keeps it and
    // reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.question_select, "method 'onQuestionSelect'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls onQuestionSelect once rather than opening two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onQuestionSelect();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the target stops holding these views; the click
   * listener set on question_select stays attached to that view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.mediaGroupView = null;
    target.audioGroupView = null;
    target.scrollView = null;
    target.loadingView = null;
    target.frameView = null;
    target.timeView = null;
    target.priceView = null;
    target.sexAgeView = null;
    target.titleView = null;
    target.contentView = null;
    target.categoryView = null;
    target.nicknameView = null;
  }
}
