/*
 * Binds a category row's image, title and subtitle views to its view holder by layout ID, and
 * wires a click on the image, through a debounced listener, to the holder's onCategoryClick. reset
 * nulls the three fields but leaves the listener attached to the image view.
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorsFragment$DoctorListAdapter$CategoryViewHolder$$ViewInjector<T extends co.melmevo.doctor.DoctorsFragment.DoctorListAdapter.CategoryViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_image, "field 'imageView' and method 'onCategoryClick'");
    target.imageView = finder.castView(view, R.id.category_image, "field 'imageView'");
    // The listener captures the final target, so a click on this view always reaches the holder
    // that was injected into it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCategoryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.category_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.category_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.category_subtitle, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, R.id.category_subtitle, "field 'subtitleView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
  }
}
