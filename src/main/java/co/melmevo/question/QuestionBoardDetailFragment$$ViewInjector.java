/*
 * Binds the question board detail screen's swipe-to-refresh container, message list, loading
 * indicator and empty-state view onto the fragment's fields, and reset clears them again. Each
 * lookup fails with an exception naming the field when the id is missing from the layout, so
 * inject must run after the fragment's views exist.
 */
package co.melmevo.question;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QuestionBoardDetailFragment$$ViewInjector<T extends QuestionBoardDetailFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.messages_refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.messages_refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.messages_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.messages_recycler, "field 'recyclerView'");
        // Stored without castView because the field takes a plain View.
        view = finder.findRequiredView(source, R.id.messages_loading, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.messages_empty, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.messages_empty, "field 'emptyView'");
    }

    @Override public void reset(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.emptyView = null;
    }
}
