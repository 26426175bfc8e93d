/*
 * Abstract support fragment base that takes on three callback roles (swipe-to-refresh, app bar
 * offset changes and the scrollable library's vertical-scroll delegate). It gives the first two
 * empty defaults and leaves the delegate's method to concrete subclasses.
 */
package co.melmevo.question;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

abstract public class QASubFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, CanScrollVerticallyDelegate {

    @Override
    public void onRefresh() {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
