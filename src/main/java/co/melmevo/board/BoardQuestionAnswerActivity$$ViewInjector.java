/*
 * Binds the views of BoardQuestionAnswerActivity's layout to its fields and wires its listeners,
 * for ButterKnife.inject(this) in that activity's onCreate. inject looks up each id in source and
 * assigns the result to the matching field, either as a raw View or through castView. It also
 * attaches a text watcher to the need-more field and debounced click listeners to the three menu
 * icons, each forwarding to a method on target. reset sets the fields back to null but leaves the
 * listeners on the views.
 */
package co.melmevo.board;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

public class BoardQuestionAnswerActivity$$ViewInjector<T extends BoardQuestionAnswerActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView throws when the id is absent from source, and the error message names
   * the field. A layout missing any of these views therefore fails here rather than later through
   * a null field. Fields typed as plain View take the result directly; the others go through
   * castView, which fails when the view is not of the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.board_question_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.board_question_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.media_group, "field 'mediaGroupView'");
    target.mediaGroupView = view;
    view = finder.findRequiredView(source, R.id.audio_group, "field 'audioGroupView'");
    target.audioGroupView = view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.common_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.anchor_shadow, "field 'anchorView'");
    target.anchorView = view;
    view = finder.findRequiredView(source, R.id.messages_question, "field 'questionView'");
    target.questionView = view;
    view = finder.findRequiredView(source, R.id.messages_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.messages_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.messages_nickname, "field 'nicknameView'");
    target.nicknameView = finder.castView(view, R.id.messages_nickname, "field 'nicknameView'");
    view = finder.findRequiredView(source, R.id.messages_sex_age, "field 'sexAgeView'");
    target.sexAgeView = finder.castView(view, R.id.messages_sex_age, "field 'sexAgeView'");
    view = finder.findRequiredView(source, R.id.messages_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.messages_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.messages_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.messages_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.messages_doctor_answer, "field 'answerView'");
    target.answerView = finder.castView(view, R.id.messages_doctor_answer, "field 'answerView'");
    // The description names both the field and the listener method, so a missing view reports both
    // in its error.
    view = finder.findRequiredView(source, R.id.messages_doctor_need_more, "field 'needMoreView' and method 'onDoctorQuestion'");
    target.needMoreView = finder.castView(view, R.id.messages_doctor_need_more, "field 'needMoreView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after every change to the text, including setText calls. That means
        // reloadExDoctorAnswer's restore of needMoreView in onCreate also updates qView's color.
        target.onDoctorQuestion(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.messages_doctor_q, "field 'qView'");
    target.qView = finder.castView(view, R.id.messages_doctor_q, "field 'qView'");
    view = finder.findRequiredView(source, R.id.answer_media_group, "field 'answerMediaGroupView'");
    target.answerMediaGroupView = view;
    view = finder.findRequiredView(source, R.id.answer_audio_group, "field 'answerAudioGroupView'");
    target.answerAudioGroupView = view;
    view = finder.findRequiredView(source, R.id.answer_watson_group, "field 'answerWatsonGroupView'");
    target.answerWatsonGroupView = view;
    view = finder.findRequiredView(source, R.id.menu_media, "field 'mediaIcon' and method 'onMenuMedia'");
    target.mediaIcon = finder.castView(view, R.id.menu_media, "field 'mediaIcon'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onMenuMedia once.
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onMenuMedia();
              }
            }
            );
    view = finder.findRequiredView(source, R.id.menu_audio, "field 'audioIcon' and method 'onMenuAudio'");
    target.audioIcon = finder.castView(view, R.id.menu_audio, "field 'audioIcon'");
    // Same debounced forwarding as the media icon, to onMenuAudio.
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onMenuAudio();
              }
            }
            );
    view = finder.findRequiredView(source, R.id.session_view, "field 'sessionView'");
    target.sessionView = finder.castView(view, R.id.session_view, "field 'sessionView'");
    view = finder.findRequiredView(source, R.id.menu_watson_count, "field 'watsonCountView'");
    target.watsonCountView = finder.castView(view, R.id.menu_watson_count, "field 'watsonCountView'");
    view = finder.findRequiredView(source, R.id.menu_watson, "field 'watsonMenuView' and method 'onMenuWatson'");
    target.watsonMenuView = finder.castView(view, R.id.menu_watson, "field 'watsonMenuView'");
    // Once loadDetailItem disables watsonMenuView, the view no longer delivers clicks, so this
    // listener stops running.
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onMenuWatson();
              }
            }
            );
  }

  /**
   * Clears every field that inject set, in the same order, so the activity no longer references
   * its views; listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.mediaGroupView = null;
    target.audioGroupView = null;
    target.scrollView = null;
    target.loadingView = null;
    target.anchorView = null;
    target.questionView = null;
    target.timeView = null;
    target.nicknameView = null;
    target.sexAgeView = null;
    target.titleView = null;
    target.contentView = null;
    target.answerView = null;
    target.needMoreView = null;
    target.qView = null;
    target.answerMediaGroupView = null;
    target.answerAudioGroupView = null;
    target.answerWatsonGroupView = null;
    target.mediaIcon = null;
    target.audioIcon = null;
    target.sessionView = null;
    target.watsonCountView = null;
    target.watsonMenuView = null;
  }
}
