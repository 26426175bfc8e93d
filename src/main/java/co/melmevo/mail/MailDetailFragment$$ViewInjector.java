/*
 * Finds the fragment's refresh layout, message list, loading and empty views, reply area and reply
 * text field in the source view, and stores them in the fragment's fields. It also wires the reply
 * area to onViewInputMenu. inject must run before the fragment uses these fields, and reset nulls
 * all six so the fragment keeps no views after its hierarchy is gone.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailDetailFragment$$ViewInjector<T extends MailDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the id is absent from source, so
    // every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.messages_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.messages_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.messages_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.messages_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.messages_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.messages_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.messages_empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.reply_view, "field 'replyView' and method 'onViewInputMenu'");
    target.replyView = view;
    // The click listener is debounced, so a quick second tap on the reply area does not call
    // onViewInputMenu again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewInputMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.reply_input_text, "field 'replyTextView'");
    target.replyTextView = finder.castView(view, R.id.reply_input_text, "field 'replyTextView'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.replyView = null;
    target.replyTextView = null;
  }
}
