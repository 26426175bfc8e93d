/*
 * Binds the views of a follow-up message row in the question board list onto its view holder and
 * clears them in reset. The row has separate media, audio and watson groups. The holder gets both
 * the group containers and the widgets inside them, such as the media grid, audio time, play and
 * delete controls, and the flow layout. Lookups run in a fixed sequence, and the first missing id
 * or mismatched view type stops injection with an exception naming the field, leaving the later
 * fields unset.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.melmevo.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wefika.flowlayout.FlowLayout;

public class QuestionBoardDetailFragment$MessageAdapter$FollowViewHolder$$ViewInjector<T extends QuestionBoardDetailFragment.MessageAdapter.FollowViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Line, media group, audio group and watson group are kept as plain Views, assigned
        // without a cast, so any view type at those ids is accepted.
        view = finder.findRequiredView(source, R.id.follow_line, "field 'lineView'");
        target.lineView = view;
        view = finder.findRequiredView(source, R.id.follow_media_group, "field 'mediaGroupView'");
        target.mediaGroupView = view;
        view = finder.findRequiredView(source, R.id.follow_audio_group, "field 'audioGroupView'");
        target.audioGroupView = view;
        view = finder.findRequiredView(source, R.id.follow_watson_group, "field 'watsonGroupView'");
        target.watsonGroupView = view;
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
        // The question container is held as a plain View, while the text inside it is cast to its
        // field's type.
        view = finder.findRequiredView(source, R.id.follow_doctor_question_layout, "field 'followQuestionView'");
        target.followQuestionView = view;
        view = finder.findRequiredView(source, R.id.follow_doctor_question, "field 'followQuestionTextView'");
        target.followQuestionTextView = finder.castView(view, R.id.follow_doctor_question, "field 'followQuestionTextView'");
        // These ids carry no follow_ prefix but are still required, so the row's layout must
        // include the media grid, audio display and watson tag views.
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
    }

    /**
     * Nulls all sixteen bound fields; a holder reused after reset must be injected again before
     * its views are touched.
     */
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
