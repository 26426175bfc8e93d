/*
 * Binds the audio fragment's views from a source view. It finds the required time label and delete
 * view and stores them on the target. It attaches debounced click listeners that call the target's
 * deleteItem for the delete view and callAudioPlayer for the play view. reset clears only the two
 * stored fields.
 */
package co.melmevo.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.melmevo.R;

public class QuestionAudioFragment$$ViewInjector<T extends co.melmevo.question.QuestionAudioFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.audio_display_time, "field 'audioDisplayTime'");
    target.audioDisplayTime = (TextView) finder.castView(view, R.id.audio_display_time, "field 'audioDisplayTime'");
    // The delete view is both a field and a click binding, so one lookup fills the field and gets
    // the listener, and the description names both for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.audio_delete, "field 'audioDeleteView' and method 'deleteItem'");
    target.audioDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.deleteItem();
      }
    });
    view = finder.findRequiredView(source, R.id.audio_display_play, "method 'callAudioPlayer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.callAudioPlayer();
      }
    });
  }

  @Override public void reset(T target) {
    target.audioDisplayTime = null;
    target.audioDeleteView = null;
  }
}
