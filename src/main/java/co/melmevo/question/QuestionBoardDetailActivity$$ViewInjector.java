/*
 * Binds the question detail screen's views to its fields using ButterKnife's Finder. inject looks
 * up all seventeen ids in the source view and stores each result on the target activity. reset
 * sets those same seventeen fields back to null. No click handlers are bound here. The activity
 * wires its own listeners after injection.
 */
package co.melmevo.question;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

import ru.noties.scrollable.ScrollableLayout;

public class QuestionBoardDetailActivity$$ViewInjector<T extends QuestionBoardDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup. Each result is stored on the target before
   * the next findRequiredView call replaces it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, so the detail layout must contain every one of
    // these ids, including the header, tab and message-item parts. The quoted field name appears
    // only in that exception's message.
    view = finder.findRequiredView(source, R.id.board_toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type, here Toolbar. The same
    // description string is used if that cast fails.
    target.toolbar = finder.castView(view, R.id.board_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.castView(view, R.id.scrollable_layout, "field 'mScrollableLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.header_frame, "field 'headerView'");
    // The fields typed as plain View, here and below (headerView, shadow, lineView,
    // mediaGroupView, audioGroupView, baseItemView), are assigned directly without castView.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.shadow = view;
    view = finder.findRequiredView(source, R.id.tabs_appbar, "field 'appBarLayout'");
    // appBarLayout is bound even though the activity code shown never reads it after injection.
    target.appBarLayout = finder.castView(view, R.id.tabs_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.messages_line, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.media_group, "field 'mediaGroupView'");
    target.mediaGroupView = view;
    view = finder.findRequiredView(source, R.id.audio_group, "field 'audioGroupView'");
    target.audioGroupView = view;
    view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
    // The five message text fields are cast to TextView, so each of these ids must refer to a
    // TextView or one of its subclasses in the layout.
    target.timeView = finder.castView(view, R.id.messages_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.messages_nickname, "field 'nicknameView'");
    target.nicknameView = finder.castView(view, R.id.messages_nickname, "field 'nicknameView'");
    view = finder.findRequiredView(source, R.id.messages_sex_age, "field 'sexAgeView'");
    target.sexAgeView = finder.castView(view, R.id.messages_sex_age, "field 'sexAgeView'");
    view = finder.findRequiredView(source, R.id.messages_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.messages_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.messages_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.messages_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.messages_item, "field 'baseItemView'");
    target.baseItemView = view;
    view = finder.findRequiredView(source, R.id.message_swipe, "field 'refreshLayout'");
    // The swipe-to-refresh container is bound last. The activity sets its colors and refresh
    // listener only after inject returns.
    target.refreshLayout = finder.castView(view, R.id.message_swipe, "field 'refreshLayout'");
  }

  /**
   * Clears the same seventeen fields that inject sets, so the activity holds no view references
   * afterward.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.mScrollableLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.headerView = null;
    target.shadow = null;
    target.appBarLayout = null;
    target.lineView = null;
    target.mediaGroupView = null;
    target.audioGroupView = null;
    target.timeView = null;
    target.nicknameView = null;
    target.sexAgeView = null;
    target.titleView = null;
    target.textView = null;
    target.baseItemView = null;
    target.refreshLayout = null;
  }
}
