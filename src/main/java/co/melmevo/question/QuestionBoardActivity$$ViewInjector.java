/*
 * Binds the question board screen's views to its fields and wires the ask button, using
 * ButterKnife's Finder to look up each id in the source. inject runs once per screen, right after
 * the layout is set; reset later clears the field references again.
 */
package co.melmevo.question;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import ru.noties.scrollable.ScrollableLayout;

public class QuestionBoardActivity$$ViewInjector<T extends QuestionBoardActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so ButterKnife throws if the layout lacks any of these ids.
   * The quoted string names the target field or method and is used only in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.board_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.board_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.header_text, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.header_text, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.castView(view, R.id.scrollable_layout, "field 'mScrollableLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.header_frame, "field 'headerView'");
    // headerView is a plain View, so it is assigned without castView's type check.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.ask_view, "method 'askQuestion'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // opens the question screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.askQuestion();
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listener stays set on the ask_view view
   * itself.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.headerText = null;
    target.mScrollableLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.headerView = null;
  }
}
