/*
 * Shows an image from a content Uri in a cropping view, turned by the rotation
 * Media.getPhotoRotation reports, and writes the user's crop as a JPEG to the file path of a
 * second Uri. The caller passes both Uris as Intent extras under URI_ORIGINAL and URI_CROPPED.
 * onCreate loads and rotates the image, and the crop button's onClick saves the crop, sets
 * RESULT_OK once the output file opens, and finishes either way. The toolbar's up arrow finishes
 * without setting any result.
 */
package co.melmevo.viewer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import co.melmevo.R;
import co.melmevo.util.Media;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Extra key for the Uri of the image to crop, decoded through the ContentResolver.
	 */
	public static final String URI_ORIGINAL = "Original";
	/**
	 * Extra key for the output Uri; only its getPath() is used, so it must name a file path the
	 * app can write.
	 */
	public static final String URI_CROPPED = "Cropped";

	private Uri originalUri;
	private Uri croppedUri;
	private CropImageView cropImageView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_activity);

		// Setup the toolbar.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("");

		// Get the image information.
		Intent intent = getIntent();
		originalUri = intent.getParcelableExtra(URI_ORIGINAL);
		croppedUri = intent.getParcelableExtra(URI_CROPPED);
		ContentResolver contentResolver = getContentResolver();

		// Setup the image view to crop the image.
		cropImageView = (CropImageView) findViewById(R.id.crop);
		// A null decode leaves the view without a bitmap, but the rotation below is still applied.
		Bitmap photo = Media.decodeUri(getContentResolver(), originalUri);
		if (photo != null) {
			cropImageView.setImageBitmap(photo);
		}
		int rotation = Media.getPhotoRotation(originalUri, contentResolver);
		cropImageView.rotateImage(rotation);

		// Setup on click listener for the crop action.
		ImageButton action = (ImageButton) findViewById(R.id.crop_action);
		action.setOnClickListener(this);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// No setResult here, so the caller receives the default RESULT_CANCELED.
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onClick(View v) {
		// The crop reflects the selection box at the moment of the click.
		Bitmap bitmap = cropImageView.getCroppedImage();
		File file = new File(croppedUri.getPath());

		Timber.d("Height: " + bitmap.getHeight() + ", Width: " + bitmap.getWidth());

		FileOutputStream outStream = null;
		try {
			// Opening the stream creates or truncates the file; if it fails, the error is logged,
			// RESULT_OK is never set, and the activity still finishes below.
			outStream = new FileOutputStream(file);
			// Quality 80 on the JPEG 0 to 100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
			setResult(Activity.RESULT_OK);
		} catch (IOException e) {
			Timber.e(e, "Error while compressing bitmap");
		} finally {
			// closeQuietly accepts the null left when opening failed.
			IOUtils.closeQuietly(outStream);
		}

		// File.length() reports 0 when the file does not exist.
		Timber.d("File size: " + file.length());
		finish();
	}
}
