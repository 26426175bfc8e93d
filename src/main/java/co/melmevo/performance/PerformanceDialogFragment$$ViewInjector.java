/*
 * Binds the performance dialog's title, subtitle and chart views into the fragment's fields and
 * wires its root view to the fragment's onClick. inject looks up each required view by id, casts
 * it into the target field, and then attaches a debouncing click listener to the dialog root;
 * reset clears only the three view fields.
 */
package co.melmevo.performance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.CombinedChart;

public class PerformanceDialogFragment$$ViewInjector<T extends PerformanceDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, co.melmevo.R.id.performance_title, "field 'titleView'");
    target.titleView = finder.castView(view, co.melmevo.R.id.performance_title, "field 'titleView'");
    view = finder.findRequiredView(source, co.melmevo.R.id.performance_subtitle, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, co.melmevo.R.id.performance_subtitle, "field 'subtitleView'");
    view = finder.findRequiredView(source, co.melmevo.R.id.performance_chart, "field 'chartView'");
    target.chartView = finder.castView(view, co.melmevo.R.id.performance_chart, "field 'chartView'");
    // The root view is looked up only to attach the listener; it is not stored on the target, and
    // reset leaves the listener in place.
    view = finder.findRequiredView(source, co.melmevo.R.id.performance_dialog, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls the injected views so the fragment stops referring to them once its view is gone.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.subtitleView = null;
    target.chartView = null;
  }
}
