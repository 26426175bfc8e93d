/*
 * Binds the view fields of FilterFragment and wires its click handlers. Eight views are stored in
 * fields; nine views get DebouncingOnClickListener instances that call the fragment's handler
 * methods. This listener ignores a click that arrives while an earlier click is still being
 * handled, which keeps a double tap from opening two dialogs. Every lookup uses findRequiredView,
 * so a missing id stops injection with an error that names the field or the method.
 */
package co.melmevo.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class FilterFragment$$ViewInjector<T extends FilterFragment>
    implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners capture it and call its handlers long after
   * inject returns.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_languages_checked, "field 'languagesView'");
    target.languagesView = finder.castView(view, R.id.filter_languages_checked, "field 'languagesView'");
    view = finder.findRequiredView(source, R.id.filter_countries_checked, "field 'countriesView'");
    target.countriesView = finder.castView(view, R.id.filter_countries_checked, "field 'countriesView'");
    view = finder.findRequiredView(source, R.id.filter_specialties_checked, "field 'specialtiesView'");
    target.specialtiesView = finder.castView(view, R.id.filter_specialties_checked, "field 'specialtiesView'");
    view = finder.findRequiredView(source, R.id.filter_mail_price, "field 'mailPriceView'");
    target.mailPriceView = finder.castView(view, R.id.filter_mail_price, "field 'mailPriceView'");
    view = finder.findRequiredView(source, R.id.filter_match_check, "field 'matchCheckView'");
    // The three sorting check marks are plain View fields, so they are assigned without a cast.
    target.matchCheckView = view;
    view = finder.findRequiredView(source, R.id.filter_reviewed_check, "field 'reviewedCheckView'");
    target.reviewedCheckView = view;
    view = finder.findRequiredView(source, R.id.filter_rating_check, "field 'ratingCheckView'");
    target.ratingCheckView = view;
    // This view is both stored in a field and given a listener, so the error text names both uses.
    view = finder.findRequiredView(source, R.id.filter_specialties, "field 'specialtiesLayout' and method 'onSpecialtiesClick'");
    target.specialtiesLayout = view;
    // Each doClick calls one no-argument handler on the fragment; the clicked view p0 is not
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSpecialtiesClick();
      }
    });
    // The remaining click targets are not kept in fields; only their listeners are attached.
    view = finder.findRequiredView(source, R.id.filter_languages, "method 'onLanguagesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLanguagesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_countries, "method 'onCountriesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCountriesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_mail, "method 'onMailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_match, "method 'onMatchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMatchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_reviewed, "method 'onReviewedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReviewedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_rating, "method 'onRatingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRatingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_reset, "method 'onResetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_apply, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  /**
   * Clears the eight stored fields. The click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.languagesView = null;
    target.countriesView = null;
    target.specialtiesView = null;
    target.mailPriceView = null;
    target.matchCheckView = null;
    target.reviewedCheckView = null;
    target.ratingCheckView = null;
    target.specialtiesLayout = null;
  }
}
