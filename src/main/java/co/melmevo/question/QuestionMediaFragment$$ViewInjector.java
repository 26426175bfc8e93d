/*
 * Binds the media grid of a QuestionMediaFragment to its gridView field and routes each grid item
 * click to onMediaClick with only the clicked position; reset clears the field again.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class QuestionMediaFragment$$ViewInjector<T extends QuestionMediaFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup fails when the layout has no media_grid view, so the fragment's layout must contain
    // it.
    view = finder.findRequiredView(source, R.id.media_grid, "field 'gridView' and method 'onMediaClick'");
    target.gridView = finder.castView(view, R.id.media_grid, "field 'gridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onMediaClick(p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
