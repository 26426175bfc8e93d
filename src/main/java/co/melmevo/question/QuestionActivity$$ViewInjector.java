/*
 * Binds the question screen's views and click handlers onto a QuestionActivity. inject looks up
 * each required view by id in the given source, casts it to the field's declared type where the
 * field is not a plain View, and stores it. reset nulls the same sixteen fields. Three views (the
 * media icon, audio icon and next button) also get debouncing click listeners that forward to the
 * activity's handler methods. inject has to run after the layout is set, since findRequiredView
 * throws when an id is not found in the source.
 */
package co.melmevo.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class QuestionActivity$$ViewInjector<T extends co.melmevo.question.QuestionActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup. Each description string is what appears in the
   * error if that view is absent or cannot be cast to the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.question_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.question_title, "field 'questionTitleView'");
    target.questionTitleView = finder.castView(view, R.id.question_title, "field 'questionTitleView'");
    view = finder.findRequiredView(source, R.id.question_description, "field 'questionDescriptionView'");
    target.questionDescriptionView = finder.castView(view, R.id.question_description, "field 'questionDescriptionView'");
    view = finder.findRequiredView(source, R.id.check_medical, "field 'checkMedical'");
    target.checkMedical = finder.castView(view, R.id.check_medical, "field 'checkMedical'");
    view = finder.findRequiredView(source, R.id.text_medical, "field 'textMedical'");
    target.textMedical = finder.castView(view, R.id.text_medical, "field 'textMedical'");
    view = finder.findRequiredView(source, R.id.check_alternative, "field 'checkAlternative'");
    target.checkAlternative = finder.castView(view, R.id.check_alternative, "field 'checkAlternative'");
    view = finder.findRequiredView(source, R.id.text_alternative, "field 'textAlternative'");
    target.textAlternative = finder.castView(view, R.id.text_alternative, "field 'textAlternative'");
    view = finder.findRequiredView(source, R.id.check_dentistry, "field 'checkDentistry'");
    target.checkDentistry = finder.castView(view, R.id.check_dentistry, "field 'checkDentistry'");
    view = finder.findRequiredView(source, R.id.text_dentistry, "field 'textDentistry'");
    target.textDentistry = finder.castView(view, R.id.text_dentistry, "field 'textDentistry'");
    view = finder.findRequiredView(source, R.id.media_group, "field 'mediaGroupView'");
    // Stored without a cast because the target field is declared as a plain View; the same holds
    // for the audio group, next button and attach line.
    target.mediaGroupView = view;
    view = finder.findRequiredView(source, R.id.audio_group, "field 'audioGroupView'");
    target.audioGroupView = view;
    view = finder.findRequiredView(source, R.id.menu_media, "field 'mediaIcon'");
    target.mediaIcon = finder.castView(view, R.id.menu_media, "field 'mediaIcon'");
    // The listener captures the final target, so every accepted click calls the activity's
    // handler. DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onMediaClick();
        }
      });
    view = finder.findRequiredView(source, R.id.menu_audio, "field 'audioIcon' and method 'onAudioClick'");
    target.audioIcon = finder.castView(view, R.id.menu_audio, "field 'audioIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onAudioClick();
        }
      });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // Besides storing the view, this lookup wires the next button to onNext, which runs the form
    // validation.
    view = finder.findRequiredView(source, R.id.question_next, "field 'nextButton' and method 'onNext'");
    target.nextButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onNext();
        }
      });
    view = finder.findRequiredView(source, R.id.attach_line, "field 'attachLine'");
    target.attachLine = view;
  }

  /**
   * Only the sixteen field references are cleared. The click listeners set in inject stay attached
   * to the views themselves.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.questionTitleView = null;
    target.questionDescriptionView = null;
    target.checkMedical = null;
    target.textMedical = null;
    target.checkAlternative = null;
    target.textAlternative = null;
    target.checkDentistry = null;
    target.textDentistry = null;
    target.mediaGroupView = null;
    target.audioGroupView = null;
    target.mediaIcon = null;
    target.audioIcon = null;
    target.scrollView = null;
    target.nextButton = null;
    target.attachLine = null;
  }
}
