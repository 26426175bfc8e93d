/*
 * Binds the activity's view fields and click handlers to views found in the given source, and
 * clears them again in reset. inject looks up each required view by id, casts it where the field
 * has a narrower type, and stores it on the target. It then attaches click listeners to the two
 * group views, and these call the activity's handlers. reset nulls only the four view fields, so
 * the listeners stay attached to their views.
 */
package co.melmevo.performance;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.github.mikephil.charting.charts.CombinedChart;

public class PerformanceActivity$$ViewInjector<T extends co.melmevo.performance.PerformanceActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in ButterKnife's failure message if the layout
        // has no view with this id.
        view = finder.findRequiredView(source, R.id.performance_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.performance_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.performance_mail_sessions, "field 'mailSessionsView'");
        target.mailSessionsView = finder.castView(view, R.id.performance_mail_sessions, "field 'mailSessionsView'");
        view = finder.findRequiredView(source, R.id.performance_mail_prices, "field 'mailPricesView'");
        target.mailPricesView = finder.castView(view, R.id.performance_mail_prices, "field 'mailPricesView'");
        view = finder.findRequiredView(source, R.id.performance_loading, "field 'loadingView'");
        // loadingView is declared as a plain View, so the found view is stored without a cast.
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.performance_mail_sessions_group, "method 'onMailSessionsClick'");
        // ButterKnife's debouncing listener drops a click that comes right after another, so a
        // quick double tap opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onMailSessionsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.performance_mail_prices_group, "method 'onMailPricesClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onMailPricesClick();
            }
        });
    }

    /**
     * Clearing the fields lets the target drop its references to the views.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.mailSessionsView = null;
        target.mailPricesView = null;
        target.loadingView = null;
    }
}
