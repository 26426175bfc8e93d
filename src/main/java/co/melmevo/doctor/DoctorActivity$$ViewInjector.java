/*
 * Binds the views of the doctor profile layout onto a DoctorActivity's fields, and clears them
 * again. inject looks up each id in source through ButterKnife's Finder. Where the field is
 * narrower than View it casts the result through castView, and plain View fields take the lookup
 * as is. reset nulls the same fields. inject only works once the layout holding these ids is in
 * place: a required lookup that finds no view fails with an error quoting the description string,
 * such as "field 'toolbar'".
 */
package co.melmevo.doctor;

import android.view.View;

import butterknife.ButterKnife;

import co.melmevo.R;

/**
 * The type parameter accepts DoctorActivity or any subclass, so a subclass binds its inherited
 * fields through this same injector.
 */
public class DoctorActivity$$ViewInjector<T extends DoctorActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds 26 fields in one pass. source is the root the Finder searches. Because each lookup
   * stands alone, the order only matters when one fails: the failure stops the method, and the
   * fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the error if the id is missing or has the wrong view type. It
    // never affects which view is found.
    view = finder.findRequiredView(source, R.id.doctor_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.doctor_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.common_layout, "field 'commonLayout'");
    target.commonLayout = finder.castView(view, R.id.common_layout, "field 'commonLayout'");
    view = finder.findRequiredView(source, R.id.doctor_swipe, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.doctor_swipe, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.doctor_indicator, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.doctor_indicator, "field 'indicatorView'");
    view = finder.findRequiredView(source, R.id.doctor_cover_image, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.doctor_cover_image, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.doctor_photo, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.doctor_photo, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.doctor_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.doctor_specialty, "field 'specialtyView'");
    target.specialtyView = finder.castView(view, R.id.doctor_specialty, "field 'specialtyView'");
    view = finder.findRequiredView(source, R.id.doctor_rating, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.doctor_rating, "field 'ratingView'");
    view = finder.findRequiredView(source, R.id.doctor_rating_count, "field 'ratingCountView'");
    target.ratingCountView = finder.castView(view, R.id.doctor_rating_count, "field 'ratingCountView'");
    // ratingGroupView is a plain View, so the lookup is assigned without a cast. The other
    // View-typed fields (tutorialView, header, doctorActionPanel, consumerActionPanel and
    // unlimitText) are handled the same way.
    view = finder.findRequiredView(source, R.id.doctor_rating_group, "field 'ratingGroupView'");
    target.ratingGroupView = view;
    view = finder.findRequiredView(source, R.id.doctor_price_mail, "field 'mailPriceView'");
    target.mailPriceView = finder.castView(view, R.id.doctor_price_mail, "field 'mailPriceView'");
    view = finder.findRequiredView(source, R.id.doctor_consumer_price_mail, "field 'consumerMailPriceView'");
    target.consumerMailPriceView = finder.castView(view, R.id.doctor_consumer_price_mail, "field 'consumerMailPriceView'");
    view = finder.findRequiredView(source, R.id.doctor_consumer_ask_text, "field 'consumerAskTextView'");
    target.consumerAskTextView = finder.castView(view, R.id.doctor_consumer_ask_text, "field 'consumerAskTextView'");
    view = finder.findRequiredView(source, R.id.doctor_mail_online, "field 'mailAvailabilityView'");
    target.mailAvailabilityView = finder.castView(view, R.id.doctor_mail_online, "field 'mailAvailabilityView'");
    view = finder.findRequiredView(source, R.id.doctor_mail_switch, "field 'mailAvailabilitySwitchView'");
    target.mailAvailabilitySwitchView = finder.castView(view, R.id.doctor_mail_switch, "field 'mailAvailabilitySwitchView'");
    view = finder.findRequiredView(source, R.id.doctor_intro, "field 'introductionView'");
    target.introductionView = finder.castView(view, R.id.doctor_intro, "field 'introductionView'");
    view = finder.findRequiredView(source, R.id.doctor_action, "field 'actionView'");
    target.actionView = finder.castView(view, R.id.doctor_action, "field 'actionView'");
    view = finder.findRequiredView(source, R.id.doctor_tutorial, "field 'tutorialView'");
    target.tutorialView = view;
    // castView must yield the ScrollableLayout type that mScrollableLayout declares. A layout that
    // puts another widget under scrollable_layout fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.castView(view, R.id.scrollable_layout, "field 'mScrollableLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.doctor_action_panel, "field 'doctorActionPanel'");
    target.doctorActionPanel = view;
    view = finder.findRequiredView(source, R.id.consumer_action_panel, "field 'consumerActionPanel'");
    target.consumerActionPanel = view;
    view = finder.findRequiredView(source, R.id.unlimit_text, "field 'unlimitText'");
    target.unlimitText = view;
  }

  /**
   * Nulls every field that inject sets, so the two methods must change together. A field added to
   * inject but not here keeps pointing at its view after reset.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.commonLayout = null;
    target.refreshLayout = null;
    target.indicatorView = null;
    target.coverView = null;
    target.photoView = null;
    target.nameView = null;
    target.specialtyView = null;
    target.ratingView = null;
    target.ratingCountView = null;
    target.ratingGroupView = null;
    target.mailPriceView = null;
    target.consumerMailPriceView = null;
    target.consumerAskTextView = null;
    target.mailAvailabilityView = null;
    target.mailAvailabilitySwitchView = null;
    target.introductionView = null;
    target.actionView = null;
    target.tutorialView = null;
    target.mScrollableLayout = null;
    target.tabLayout = null;
    target.header = null;
    target.viewPager = null;
    target.doctorActionPanel = null;
    target.consumerActionPanel = null;
    target.unlimitText = null;
  }
}
