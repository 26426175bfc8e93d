package co.melmevo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import co.melmevo.MelmevoApplication;
import co.melmevo.R;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class Media {

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_AUDIO = 3;

    /**
     * Create a file Uri for saving an image, video or audio
     */
    public static Uri buildFileUri(int type) {
        return Uri.fromFile(buildFile(type));
    }

    /**
     * Create a File for saving an image, video or audio
     */
    private static File buildFile(int type) {
        File mediaFile = null;

        // Only proceed when external storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Timber.d("External storage state is not mounted");
            // Callers get null here and from an unknown type; buildFileUri passes that straight to
            // Uri.fromFile.
            return null;
        }

        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                MelmevoApplication.context.getString(R.string.app_name));

        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Timber.d("failed to create directory");
            return null;
        }

        // Names have one-second resolution, so two files of the same type made within the same
        // second share a path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(
                    mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(
                    mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else if (type == MEDIA_TYPE_AUDIO) {
            // Audio files use the .mp4 container extension as well.
            mediaFile = new File(
                    mediaStorageDir.getPath() + File.separator + "AID_" + timeStamp + ".mp4");
        }
        return mediaFile;
    }

    /**
     * Check what is the rotation of the photo and return what degrees it needs to be rotated
     *
     * @param image Uri to the image to check
     * @return The Rotation
     */
    public static int getPhotoRotation(Uri image, ContentResolver resolver) {
        InputStream stream = null;
        // Stays 0 when the stream or metadata can't be read, which maps to no rotation below.
        int orientation = 0;
        try {
            stream = resolver.openInputStream(image);
            Metadata metadata = ImageMetadataReader.readMetadata(stream);

            ExifIFD0Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
            if (directory != null && directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
                orientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
                Timber.d("Orientation: " + orientation);
            } else {
                Timber.d("Doesn't have orientation info");
            }
        } catch (Exception e) {
            Timber.e(e, "Exception getting the orientation");
        } finally {
            IOUtils.closeQuietly(stream);
        }

        // EXIF orientation codes mapped to clockwise degrees; mirrored codes and any other value
        // give 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            default:
                return 0;
        }
    }

    /**
     * Gets the image size
     *
     * @param imageUri Uri to the image to check
     * @return The options holding the decoded bounds
     */
    public static BitmapFactory.Options getImageSize(Uri imageUri, ContentResolver resolver) {
        InputStream stream = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            stream = resolver.openInputStream(imageUri);
            // Only the bounds are decoded, so outWidth and outHeight get filled without allocating
            // pixels; on FileNotFoundException they keep their defaults.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
        } catch (FileNotFoundException e) {
            Timber.e(e, "File not found when getting bounds");
        } finally {
            IOUtils.closeQuietly(stream);
        }
        return options;
    }

    /**
     * Calculates how much the image was reduced in size so we don't go over a certain size.
     *
     * @param options  Bitmapfactory options that have the outwidth and outheight.
     * @param reqWidth The new desired maximum width (must be the same ratio)
     * @return The scaling factor of the image
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
        // Raw width of image
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Sample size only grows in powers of two, as BitmapFactory rounds inSampleSize down to
        // one anyway; height is not considered.
        if (width > reqWidth) {
            final int widthRatio = width / 2;

            // Double the sample size while half the width still fits the requested width
            while ((widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes the image
     *
     * @param photoUri Image that we want to set
     * @return Adjusted bitmap
     */
    public static Bitmap decodeUri(ContentResolver resolver, Uri photoUri) {
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = getImageSize(photoUri, resolver);
            // 640 is the minimum decoded width the sample size keeps, unless the source is
            // narrower.
            options.inSampleSize = calculateInSampleSize(options, 640);
            // Must be reset, since getImageSize left it true and decoding would again return no
            // bitmap.
            options.inJustDecodeBounds = false;
            // A fresh stream is needed because the one used for bounds has been read and closed.
            stream = resolver.openInputStream(photoUri);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (FileNotFoundException e) {
            Timber.e(e, "Image not found");
        } finally {
            IOUtils.closeQuietly(stream);
        }
        return bitmap;
    }

    /**
     * Rotate the image by the rotation
     *
     * @param bitmap   Image
     * @param rotation Rotation degrees to move it
     * @return Adjusted bitmap
     */
    public static Bitmap rotate(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // The matrix rotates around the origin; createBitmap recomputes the output bounds, so 90
        // or 270 swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                false);
    }

    /**
     * Take the image and save it to the path specified.
     *
     * @param bitmap Bitmap to save
     * @param uri    Path to save the image
     */
    public static void save(Bitmap bitmap, Uri uri) {
        FileOutputStream out = null;
        try {
            // Only works for file-scheme Uris, since the raw path is opened as a local file.
            out = new FileOutputStream(uri.getPath());
            // JPEG at quality 80, whatever the file extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            Timber.e(e, "Error saving bitmap");
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    public static String getDurationAudio(Context context, String Url) {

        String totalTime = "00:00";

        try {
            // create returns null when the media can't be prepared; the resulting
            // NullPointerException is caught and "00:00" is returned.
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(Url));
            int duration = mp.getDuration();

            mp.release();
            // Minutes then leftover seconds, e.g. 125000 ms gives 2 minutes and 125 - 120 = 5
            // seconds, so "02:05"; minutes are not capped at 59.
            totalTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) duration),
                    TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration)));

        } catch (NullPointerException e) {
        } catch (Exception e) {
        }

        return totalTime;
    }

    public enum Type {
        NONE, PHOTO, VIDEO, AUDIO;

        public static Type fromUrl(String url) {
            if (url != null) {
                // First match wins in this order, so a url containing both "image" and "video" is
                // a PHOTO.
                if (url.contains("image")) {
                    return PHOTO;
                } else if (url.contains("video")) {
                    return VIDEO;
                } else if (url.contains("audio")) {
                    return AUDIO;
                }
            }
            return NONE;
        }
    }
}
