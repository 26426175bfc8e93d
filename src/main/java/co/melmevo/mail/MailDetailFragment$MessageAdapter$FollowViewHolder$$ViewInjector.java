/*
 * Binds the views of a follow row into the holder in one pass and makes its header view call
 * onClick. The bound views are four group views (line, media, audio and watsonGroupView), the
 * header's time, photo and names, the body text, the question block and its text, a media grid,
 * the audio time, play and delete controls, and the watson_tags flow layout. reset nulls the same
 * sixteen fields. The header view is not stored, so reset has no entry for it.
 */
package co.melmevo.mail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class MailDetailFragment$MessageAdapter$FollowViewHolder$$ViewInjector<T extends MailDetailFragment.MessageAdapter.FollowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These group views are stored without a cast, so the layout may use any View subclass for
    // them.
    view = finder.findRequiredView(source, R.id.follow_line, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.follow_media_group, "field 'mediaGroupView'");
    target.mediaGroupView = view;
    view = finder.findRequiredView(source, R.id.follow_audio_group, "field 'audioGroupView'");
    target.audioGroupView = view;
    view = finder.findRequiredView(source, R.id.follow_watson_group, "field 'watsonGroupView'");
    target.watsonGroupView = view;
    // From here castView checks each view against its field's declared type and throws, naming the
    // field, on a mismatch. A widget change in the layout must therefore match the holder's field
    // type.
    view = finder.findRequiredView(source, R.id.follow_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.follow_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.follow_photo, "field 'followerPhoto'");
    target.followerPhoto = finder.castView(view, R.id.follow_photo, "field 'followerPhoto'");
    view = finder.findRequiredView(source, R.id.follow_name, "field 'followNameView'");
    target.followNameView = finder.castView(view, R.id.follow_name, "field 'followNameView'");
    view = finder.findRequiredView(source, R.id.follow_con_name, "field 'followConNameView'");
    target.followConNameView = finder.castView(view, R.id.follow_con_name, "field 'followConNameView'");
    view = finder.findRequiredView(source, R.id.follow_text, "field 'followTextView'");
    target.followTextView = finder.castView(view, R.id.follow_text, "field 'followTextView'");
    // The question block is bound twice: the container as a plain View and the inner text cast to
    // its field type.
    view = finder.findRequiredView(source, R.id.follow_doctor_question_layout, "field 'followQuestionView'");
    target.followQuestionView = view;
    view = finder.findRequiredView(source, R.id.follow_doctor_question, "field 'followQuestionTextView'");
    target.followQuestionTextView = finder.castView(view, R.id.follow_doctor_question, "field 'followQuestionTextView'");
    view = finder.findRequiredView(source, R.id.media_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.media_grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.audio_display_time, "field 'audioDisplayTime'");
    target.audioDisplayTime = finder.castView(view, R.id.audio_display_time, "field 'audioDisplayTime'");
    view = finder.findRequiredView(source, R.id.audio_display_play, "field 'audioPlayView'");
    target.audioPlayView = view;
    view = finder.findRequiredView(source, R.id.audio_delete, "field 'audioDeleteView'");
    target.audioDeleteView = view;
    view = finder.findRequiredView(source, R.id.watson_tags, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.watson_tags, "field 'flowLayout'");
    // The header view is looked up only to attach a debounced listener, so a rapid double tap
    // calls onClick once. No field holds the header view.
    view = finder.findRequiredView(source, R.id.follow_header_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.lineView = null;
    target.mediaGroupView = null;
    target.audioGroupView = null;
    target.watsonGroupView = null;
    target.timeView = null;
    target.followerPhoto = null;
    target.followNameView = null;
    target.followConNameView = null;
    target.followTextView = null;
    target.followQuestionView = null;
    target.followQuestionTextView = null;
    target.gridView = null;
    target.audioDisplayTime = null;
    target.audioPlayView = null;
    target.audioDeleteView = null;
    target.flowLayout = null;
  }
}
