package co.melmevo.media;

import co.melmevo.viewer.VideoViewerActivity;

/**
 * Plays a video or an audio attachment from its local URI or remote URL. The video viewer's
 * player does both, so this is that screen under the name the attachment lists start.
 */
public class MediaPlayerActivity extends VideoViewerActivity {
}
