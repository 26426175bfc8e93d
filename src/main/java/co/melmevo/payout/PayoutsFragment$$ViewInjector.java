/*
 * Binds PayoutsFragment's four view fields to the inflated layout and wires the floating button's
 * click to actionClicked; reset clears the same four fields. Each lookup is required, so a layout
 * lacking any of these ids fails during inject.
 */
package co.melmevo.payout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class PayoutsFragment$$ViewInjector<T extends PayoutsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.payout_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.payout_recycler, "field 'recyclerView'");
        // One lookup serves both the field and the click listener; the debouncing listener drops
        // taps that arrive in quick succession.
        view = finder.findRequiredView(source, R.id.payout_fab, "field 'floatingButton' and method 'actionClicked'");
        target.floatingButton = finder.castView(view, R.id.payout_fab, "field 'floatingButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.actionClicked();
            }
        });
        // Progress and empty views are held as plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.payout_progress, "field 'progressView'");
        target.progressView = view;
        view = finder.findRequiredView(source, R.id.payout_empty, "field 'emptyView'");
        target.emptyView = view;
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
        target.floatingButton = null;
        target.progressView = null;
        target.emptyView = null;
    }
}
