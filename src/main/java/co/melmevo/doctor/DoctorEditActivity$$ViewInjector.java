/*
 * Binds DoctorEditActivity's views and event handlers. inject looks up each layout id in source,
 * casts the view to the field's declared type and assigns it to target. It then attaches listeners
 * that forward touches, clicks and text edits to the activity's handler methods. inject has to run
 * before the activity uses these fields: onCreate's setText calls rely on the text watchers
 * already being attached. reset sets every bound field back to null but does not remove any of the
 * listeners from the views.
 */
package co.melmevo.doctor;

import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

/**
 * Implements ButterKnife's Injector, so ButterKnife.inject(this) in DoctorEditActivity runs this
 * binding for that activity type.
 */
public class DoctorEditActivity$$ViewInjector<T extends co.melmevo.doctor.DoctorEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. findRequiredView fails with an error built from the description
   * string when the id is not found in source, so every id below must exist in the activity's
   * layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type and reports a mismatch
    // using the same description text.
    view = finder.findRequiredView(source, R.id.profile_edit_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.profile_edit_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.profile_edit_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.profile_edit_toolbar, "field 'toolbar'");
    // coversSpinner is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.profile_edit_cover_progress, "field 'coversSpinner' and method 'onScrimTouch'");
    target.coversSpinner = view;
    // The touch listener returns whatever onScrimTouch returns, and that return value decides
    // whether the touch is consumed or passes on to the views underneath.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onScrimTouch();
      }
    });
    view = finder.findRequiredView(source, R.id.cover, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.cover, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.profile_edit_photo, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.profile_edit_photo, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.profile_edit_photo_dummy, "field 'photoDummyView'");
    target.photoDummyView = finder.castView(view, R.id.profile_edit_photo_dummy, "field 'photoDummyView'");
    view = finder.findRequiredView(source, R.id.profile_edit_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.profile_edit_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.profile_edit_specialty, "field 'specialtyView'");
    target.specialtyView = finder.castView(view, R.id.profile_edit_specialty, "field 'specialtyView'");
    // The subspecialty field gets both a field binding and a text watcher, as its description
    // says.
    view = finder.findRequiredView(source, R.id.profile_edit_subspecialty, "field 'subspecialtyView' and method 'onSubspecialtyChanged'");
    target.subspecialtyView = finder.castView(view, R.id.profile_edit_subspecialty, "field 'subspecialtyView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only afterTextChanged forwards anything, passing the live Editable to the activity. The
      // before and on callbacks are empty, so handlers see each edit only once it is complete.
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onSubspecialtyChanged(p0);
      }
      // Left empty because the handler is bound to the after-change callback alone.
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // Same watcher pattern as the subspecialty field. Intro, biography, workplace title, name and
    // address, education and both link fields each forward to their own handler.
    view = finder.findRequiredView(source, R.id.profile_edit_intro, "field 'introView' and method 'onIntroChanged'");
    target.introView = finder.castView(view, R.id.profile_edit_intro, "field 'introView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onIntroChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // The biography watcher calls onBiographyChanged after every edit, including edits made by
    // setText during onCreate.
    view = finder.findRequiredView(source, R.id.profile_edit_bio, "field 'biographyView' and method 'onBiographyChanged'");
    target.biographyView = finder.castView(view, R.id.profile_edit_bio, "field 'biographyView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onBiographyChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // Languages is a TextView that opens a dialog on click instead of taking typed input.
    view = finder.findRequiredView(source, R.id.profile_edit_languages, "field 'languageView' and method 'onLanguagesClick'");
    target.languageView = finder.castView(view, R.id.profile_edit_languages, "field 'languageView'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the main thread, so a fast double tap does not open two dialogs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLanguagesClick(p0);
        }
      });
    // Same debounced click pattern, forwarding to onHelpedClick.
    view = finder.findRequiredView(source, R.id.profile_edit_canhelp, "field 'canhelpView' and method 'onHelpedClick'");
    target.canhelpView = finder.castView(view, R.id.profile_edit_canhelp, "field 'canhelpView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHelpedClick(p0);
        }
      });
    // progressView is also bound as a plain View and gets no listener.
    view = finder.findRequiredView(source, R.id.profile_edit_loading, "field 'progressView'");
    target.progressView = view;
    // The four label views are bound without listeners; onCreate fills them with HTML-formatted
    // text.
    view = finder.findRequiredView(source, R.id.profile_edit_intro_label, "field 'introLabel'");
    target.introLabel = finder.castView(view, R.id.profile_edit_intro_label, "field 'introLabel'");
    view = finder.findRequiredView(source, R.id.profile_edit_aboutme_label, "field 'aboutmeLabel'");
    target.aboutmeLabel = finder.castView(view, R.id.profile_edit_aboutme_label, "field 'aboutmeLabel'");
    view = finder.findRequiredView(source, R.id.profile_edit_languages_label, "field 'languagesLabel'");
    target.languagesLabel = finder.castView(view, R.id.profile_edit_languages_label, "field 'languagesLabel'");
    view = finder.findRequiredView(source, R.id.profile_edit_canhelp_label, "field 'canhelpLabel'");
    target.canhelpLabel = finder.castView(view, R.id.profile_edit_canhelp_label, "field 'canhelpLabel'");
    // The workplace title watcher forwards to onWorkTitleChanged.
    view = finder.findRequiredView(source, R.id.profile_edit_workplace_title, "field 'workplaceTitleView' and method 'onWorkTitleChanged'");
    target.workplaceTitleView = finder.castView(view, R.id.profile_edit_workplace_title, "field 'workplaceTitleView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onWorkTitleChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // The license field uses a debounced click listener rather than a watcher, because its value
    // comes from a single-choice dialog.
    view = finder.findRequiredView(source, R.id.profile_edit_license, "field 'licenseView' and method 'onLicenseClick'");
    target.licenseView = finder.castView(view, R.id.profile_edit_license, "field 'licenseView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLicenseClick(p0);
        }
      });
    // The workplace name watcher forwards to onWorkNameChanged.
    view = finder.findRequiredView(source, R.id.profile_edit_workplace_name, "field 'workplaceNameView' and method 'onWorkNameChanged'");
    target.workplaceNameView = finder.castView(view, R.id.profile_edit_workplace_name, "field 'workplaceNameView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onWorkNameChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // The workplace address watcher forwards to onWorkAddressChanged.
    view = finder.findRequiredView(source, R.id.profile_edit_workplace_address, "field 'workplaceAddressView' and method 'onWorkAddressChanged'");
    target.workplaceAddressView = finder.castView(view, R.id.profile_edit_workplace_address, "field 'workplaceAddressView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onWorkAddressChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // The education watcher forwards to onEducationChanged.
    view = finder.findRequiredView(source, R.id.profile_edit_education, "field 'educationView' and method 'onEducationChanged'");
    target.educationView = finder.castView(view, R.id.profile_edit_education, "field 'educationView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onEducationChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // The website link watcher forwards to onWebLinkChanged.
    view = finder.findRequiredView(source, R.id.profile_edit_link_web, "field 'webLinkView' and method 'onWebLinkChanged'");
    target.webLinkView = finder.castView(view, R.id.profile_edit_link_web, "field 'webLinkView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onWebLinkChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
    // The LinkedIn field's binding keeps the field name linkdedView as declared in the activity.
    view = finder.findRequiredView(source, R.id.profile_edit_linkedin_web, "field 'linkdedView' and method 'onLinkedinLinkChanged'");
    target.linkdedView = finder.castView(view, R.id.profile_edit_linkedin_web, "field 'linkdedView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(
          android.text.Editable p0) {

        target.onLinkedinLinkChanged(p0);
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
      @Override public void onTextChanged(
          java.lang.CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {

      }
    });
  }

  /**
   * Clears only the field references. The views keep the listeners set in inject, and those
   * anonymous listeners capture target, so any view that is still alive still refers to the
   * activity.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.toolbar = null;
    target.coversSpinner = null;
    target.coverView = null;
    target.photoView = null;
    target.photoDummyView = null;
    target.nameView = null;
    target.specialtyView = null;
    target.subspecialtyView = null;
    target.introView = null;
    target.biographyView = null;
    target.languageView = null;
    target.canhelpView = null;
    target.progressView = null;
    target.introLabel = null;
    target.aboutmeLabel = null;
    target.languagesLabel = null;
    target.canhelpLabel = null;
    target.workplaceTitleView = null;
    target.licenseView = null;
    target.workplaceNameView = null;
    target.workplaceAddressView = null;
    target.educationView = null;
    target.webLinkView = null;
    target.linkdedView = null;
  }
}
