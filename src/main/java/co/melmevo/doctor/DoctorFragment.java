/*
 * Common base for the doctor screen's tabs: each supplies a tab title and a tag, and can answer
 * vertical-scroll queries and refresh and app bar offset callbacks.
 */
package co.melmevo.doctor;

import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public abstract class DoctorFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, CanScrollVerticallyDelegate {

    public abstract CharSequence getTitle(Resources r);
    public abstract String getSelfTag();

    /**
     * No-op default; a subclass overrides it only if it reacts to swipe refresh.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }
}
