/*
 * Shows one photo, preferring the local Uri and otherwise fetching the remote URL through Volley
 * with a transparent placeholder; localUri and remoteUrl come from ViewerActivity and are read
 * only after initialize().
 */
package co.melmevo.viewer;

import android.os.Bundle;
import android.widget.ImageView;

import co.melmevo.R;
import co.melmevo.sync.Volley;

public class PhotoViewerActivity extends ViewerActivity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer_photo_activity);
		initialize();

		ImageView photoView = (ImageView) findViewById(R.id.photo);

		if (localUri != null) {
			photoView.setImageURI(localUri);
		} else if (remoteUrl != null && !remoteUrl.isEmpty()) {
			Volley volley = Volley.getInstance(this);
			volley.loadImage(photoView, remoteUrl, R.drawable.ic_transparent);
		}
	}
}
