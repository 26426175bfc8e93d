/*
 * Plays a video from a local Uri or a remote URL with a media controller, hiding the spinner once
 * the player is prepared. Position and playing state are saved in onSaveInstanceState and restored
 * in onCreate, so a recreated activity seeks back and resumes only if it was playing.
 */
package co.melmevo.viewer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import co.melmevo.R;

public class VideoViewerActivity extends ViewerActivity {

	private static final String STATE_POSITION = "Position";
	private static final String STATE_PLAYING = "Playing";
	private VideoView videoView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer_video_activity);
		initialize();

		videoView = (VideoView) findViewById(R.id.video);
		final ProgressBar spinner = (ProgressBar) findViewById(R.id.spinner);
		MediaController mediaController = new MediaController(this, false);

		if (localUri != null) {
			videoView.setVideoURI(localUri);
		} else if (remoteUrl != null && !remoteUrl.isEmpty()) {
			videoView.setVideoPath(remoteUrl);
		}

		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);

		// Seeking before start makes playback resume at the saved point; a missing key gives 0.
		if (savedInstanceState != null) {
			videoView.seekTo(savedInstanceState.getInt(STATE_POSITION, 0));
		}

		// The default of true makes a first launch, or a bundle without the key, autoplay, while a
		// saved paused state stays paused.
		if (savedInstanceState == null || savedInstanceState.getBoolean(STATE_PLAYING, true)) {
			videoView.start();
		}

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override public void onPrepared(MediaPlayer mediaPlayer) {
				spinner.setVisibility(View.GONE);
			}
		});
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		// Position in milliseconds, as VideoView reports it.
		outState.putInt(STATE_POSITION, videoView.getCurrentPosition());
		outState.putBoolean(STATE_PLAYING, videoView.isPlaying());
		super.onSaveInstanceState(outState);
	}
}
