/*
 * Connects the list fragment's four layout views to its fields. Each view is looked up by id with
 * findRequiredView, which fails when the id is missing, and then cast to the field's type. reset
 * clears the same fields, so the fragment holds no views after its view is destroyed.
 */
package co.melmevo.mail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class MailSubListFragment$$ViewInjector<T extends MailSubListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.messages_refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.messages_refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.messages_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.messages_recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.messages_loading, "field 'loadingView'");
        // loadingView is declared as a plain View, so it is stored without a cast.
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.messages_empty, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.messages_empty, "field 'emptyView'");
    }

    @Override
    public void reset(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.emptyView = null;
    }
}
