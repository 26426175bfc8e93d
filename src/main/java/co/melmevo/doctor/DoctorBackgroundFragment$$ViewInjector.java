/*
 * Binds the fragment's annotated view fields to views in its inflated layout and attaches click
 * handlers, then nulls those fields on reset. For each id, inject looks up the view with
 * findRequiredView, passing a description string for the error raised when the id is absent, and
 * converts it with castView to the field's declared type. Fields declared as plain View are
 * assigned without a cast. Clicks go to the fragment methods through DebouncingOnClickListener.
 */
package co.melmevo.doctor;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

import com.wefika.flowlayout.FlowLayout;

/**
 * The type bound lets this injector fill any DoctorBackgroundFragment subclass; the fields it
 * writes are package-visible, so they are assigned directly rather than through setters.
 */
public class DoctorBackgroundFragment$$ViewInjector<T extends DoctorBackgroundFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the fragment passed to ButterKnife.inject (its root view), and finder
   * resolves ids within it. target is final because the anonymous click listeners below capture
   * it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the error if the layout lacks this id; it has no effect
    // when the view exists.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.doctor_biography_text, "field 'biographyView'");
    target.biographyView = finder.castView(view, R.id.doctor_biography_text, "field 'biographyView'");
    view = finder.findRequiredView(source, R.id.doctor_biography_more, "field 'readMoreView'");
    target.readMoreView = finder.castView(view, R.id.doctor_biography_more, "field 'readMoreView'");
    view = finder.findRequiredView(source, R.id.doctor_language_label, "field 'languageLabel'");
    target.languageLabel = finder.castView(view, R.id.doctor_language_label, "field 'languageLabel'");
    view = finder.findRequiredView(source, R.id.doctor_language_text, "field 'languageView'");
    target.languageView = finder.castView(view, R.id.doctor_language_text, "field 'languageView'");
    view = finder.findRequiredView(source, R.id.doctor_country_text, "field 'countryView'");
    target.countryView = finder.castView(view, R.id.doctor_country_text, "field 'countryView'");
    view = finder.findRequiredView(source, R.id.doctor_specialty_text, "field 'specialtyView'");
    target.specialtyView = finder.castView(view, R.id.doctor_specialty_text, "field 'specialtyView'");
    view = finder.findRequiredView(source, R.id.doctor_subspecialty_group, "field 'subspecialtyGroup'");
    // Section containers such as this group are typed as plain View on the fragment, so the found
    // view is stored without castView.
    target.subspecialtyGroup = view;
    view = finder.findRequiredView(source, R.id.doctor_subspecialty_label, "field 'subspecialtyLabel'");
    target.subspecialtyLabel = finder.castView(view, R.id.doctor_subspecialty_label, "field 'subspecialtyLabel'");
    view = finder.findRequiredView(source, R.id.doctor_subspecialty_text, "field 'subspecialtyView'");
    target.subspecialtyView = finder.castView(view, R.id.doctor_subspecialty_text, "field 'subspecialtyView'");
    view = finder.findRequiredView(source, R.id.doctor_help_group, "field 'helpGroup'");
    target.helpGroup = view;
    view = finder.findRequiredView(source, R.id.bubbles_layout, "field 'bubblesLayout'");
    target.bubblesLayout = finder.castView(view, R.id.bubbles_layout, "field 'bubblesLayout'");
    // One view serves both a field and a click method, so the description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.doctor_bubble_more, "field 'bubbleMoreView' and method 'expandBubbleLayout'");
    target.bubbleMoreView = finder.castView(view, R.id.doctor_bubble_more, "field 'bubbleMoreView'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // expandBubbleLayout twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expandBubbleLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_help_consumer_group, "field 'helpedConsumerGroup'");
    target.helpedConsumerGroup = view;
    view = finder.findRequiredView(source, R.id.doctor_help_consumer_view, "field 'helpedConsumerView'");
    target.helpedConsumerView = finder.castView(view, R.id.doctor_help_consumer_view, "field 'helpedConsumerView'");
    view = finder.findRequiredView(source, R.id.doctor_workplace_group, "field 'workplaceGroup'");
    target.workplaceGroup = view;
    view = finder.findRequiredView(source, R.id.doctor_workplace_title, "field 'workplaceTitleView'");
    target.workplaceTitleView = finder.castView(view, R.id.doctor_workplace_title, "field 'workplaceTitleView'");
    view = finder.findRequiredView(source, R.id.doctor_workplace_text, "field 'workplaceAddressView'");
    target.workplaceAddressView = finder.castView(view, R.id.doctor_workplace_text, "field 'workplaceAddressView'");
    view = finder.findRequiredView(source, R.id.doctor_education_group, "field 'educationGroup'");
    target.educationGroup = view;
    view = finder.findRequiredView(source, R.id.doctor_education_text, "field 'educationView'");
    target.educationView = finder.castView(view, R.id.doctor_education_text, "field 'educationView'");
    view = finder.findRequiredView(source, R.id.doctor_additional_group, "field 'additionalGroup'");
    target.additionalGroup = view;
    // The id and field spellings must match the layout and fragment exactly as written, including
    // "addtional".
    view = finder.findRequiredView(source, R.id.doctor_addtional_website, "field 'addtionalWebsite' and method 'goWebsite'");
    target.addtionalWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWebsite();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_addtional_linkedin, "field 'addtionalLinkedin' and method 'goLinkedin'");
    target.addtionalLinkedin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLinkedin();
      }
    });
    // This id is bound for its click only; no field on the fragment receives the biography group
    // view.
    view = finder.findRequiredView(source, R.id.doctor_biography_group, "method 'expandBiography'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expandBiography();
      }
    });
  }

  /**
   * Clears every field that inject assigned, so the fragment drops its references to the views.
   * The click listeners stay set on the views themselves.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.biographyView = null;
    target.readMoreView = null;
    target.languageLabel = null;
    target.languageView = null;
    target.countryView = null;
    target.specialtyView = null;
    target.subspecialtyGroup = null;
    target.subspecialtyLabel = null;
    target.subspecialtyView = null;
    target.helpGroup = null;
    target.bubblesLayout = null;
    target.bubbleMoreView = null;
    target.helpedConsumerGroup = null;
    target.helpedConsumerView = null;
    target.workplaceGroup = null;
    target.workplaceTitleView = null;
    target.workplaceAddressView = null;
    target.educationGroup = null;
    target.educationView = null;
    target.additionalGroup = null;
    target.addtionalWebsite = null;
    target.addtionalLinkedin = null;
  }
}
