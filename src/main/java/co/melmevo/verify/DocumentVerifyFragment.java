/*
 * A base screen takes a photo with the camera, crops it, shows it and uploads it, while subclasses
 * supply the title, the caption and an input layout. The action button starts the camera. A
 * successful capture goes to UCrop at a 4:3 ratio, and a successful crop is shown and then
 * uploaded through an OkHttp callback. The callback reports on a per-fragment sticky bus, so the
 * main-thread handler still hides the loading view if the fragment was stopped during the upload.
 * cameraUri, cropperUri and photoUrl are kept in saved state, so they survive recreation.
 */
package co.melmevo.verify;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.sync.UploadRequest;
import co.melmevo.sync.UploadResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Media;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public abstract class DocumentVerifyFragment extends Fragment implements Validator {

  /**
   * onActivityResult matches this code to tell a camera result apart from the crop result.
   */
  public static final int REQUEST_CAMERA = 100;

  public static final String ARG_URI_PHOTO = "co.melmevo.verify.argument.PhotoUri";
  public static final String ARG_URL_PHOTO = "co.melmevo.verify.argument.PhotoUrl";

  /**
   * Saved-state keys are kept apart from the argument keys, so values restored after recreation
   * replace the ones given in the arguments.
   */
  public static final String STATE_URI_CAMERA = "co.melmevo.verify.CameraUri";
  public static final String STATE_URI_CROPPER = "co.melmevo.verify.CropperUri";
  public static final String STATE_URL_PHOTO = "co.melmevo.verify.PhotoUrl";

  protected DateTimeFormatter formatter = DateTimeFormat.longDate();
  private EventBus defaultBus;
  private EventBus localBus;
  /**
   * The camera writes to this file, and it must outlive recreation because the fragment can be
   * destroyed while the camera app is in front.
   */
  private Uri cameraUri;

  /**
   * When this is non-null, a cropped image exists and is shown when the view is built.
   */
  public Uri cropperUri;
  public String photoUrl;
  /**
   * Set when an upload starts and cleared in both callback paths.
   */
  public boolean uploading;

  @InjectView(R.id.verify_header)       View headerLayout;
  @InjectView(R.id.verify_body)         View scrollLayout;
  @InjectView(R.id.verify_input)        View inputLayout;
  @InjectView(R.id.verify_title)        TextView titleView;
  @InjectView(R.id.verify_image)        SimpleDraweeView imageView;
  @InjectView(R.id.verify_caption)      TextView captionView;
  @InjectView(R.id.verify_action)       FloatingActionButton actionView;
  @InjectView(R.id.verify_footnote)     TextView footnoteView;
  @InjectView(R.id.verify_loading)      View loadingView;

  @StringRes
  public abstract int getTitle();
  @StringRes
  public abstract int getPhotoCaption();
  @LayoutRes
  public abstract int getInputView();

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    Timber.d("onCreate");

    super.onCreate(savedInstanceState);

    defaultBus = EventBus.getDefault();
    localBus = new EventBus();

    // getArguments() is used without a null check, so the fragment must be created with an
    // arguments Bundle. After that, any saved state replaces all three values, including with
    // null.
    final Bundle args = getArguments();
    cropperUri = args.getParcelable(ARG_URI_PHOTO);
    photoUrl = args.getString(ARG_URL_PHOTO);

    if (savedInstanceState != null) {
      cameraUri = savedInstanceState.getParcelable(STATE_URI_CAMERA);
      cropperUri = savedInstanceState.getParcelable(STATE_URI_CROPPER);
      photoUrl = savedInstanceState.getString(STATE_URL_PHOTO);
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    Timber.d("onCreateView");

    final View view = inflater.inflate(R.layout.verify_document_fragment, container, false);
    final FrameLayout containerLayout = (FrameLayout) ButterKnife.findById(view, R.id.verify_container);
    // The subclass input layout is added directly to verify_container inside the shared layout.
    inflater.inflate(getInputView(), containerLayout, true);

    ButterKnife.inject(this, view);

    // Once measured, let the action button straddle the header and the input area
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Heights are only known after measurement. For a 56 px button and a 200 px header, the
        // input gets a 28 px top margin and the scroll body gets 172 px of top padding, so the
        // button's centre sits on the border between them.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputLayout.getLayoutParams();
        params.topMargin = actionView.getHeight() / 2;
        inputLayout.setLayoutParams(params);

        scrollLayout.setPadding(0, headerLayout.getHeight() - actionView.getHeight() / 2, 0, 0);

        // Removing the listener after the first pass keeps the layout changes above from starting
        // another adjustment on every later layout.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    titleView.setText(getTitle());
    captionView.setText(getPhotoCaption());

    final String footnote = getString(R.string.have_any_questions_or_running_into_issues);
    footnoteView.setText(Html.fromHtml(footnote));
    footnoteView.setMovementMethod(LinkMovementMethod.getInstance());

    // An image from the arguments or from saved state is shown again right away.
    if (cropperUri != null) {
      setImage(getActivity());
    }

    return view;
  }

  @Override
  public void onStart() {
    Timber.d("onStart");
    super.onStart();
    defaultBus.register(this);
    // Sticky registration delivers any PhotoUploadedEvent posted while the fragment was stopped,
    // so the loading view is hidden when it comes back.
    localBus.registerSticky(this);
  }

  @Override
  public void onStop() {
    Timber.d("onStop");
    defaultBus.unregister(this);
    localBus.unregister(this);
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    outState.putParcelable(STATE_URI_CAMERA, cameraUri);
    outState.putParcelable(STATE_URI_CROPPER, cropperUri);
    outState.putString(STATE_URL_PHOTO, photoUrl);
    super.onSaveInstanceState(outState);
  }

  protected void requestCamera() {
    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Each capture gets a new file, and passing it as EXTRA_OUTPUT makes the camera write there.
    // cameraUri is replaced even when no activity handles the intent.
    cameraUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(intent, REQUEST_CAMERA);
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    Timber.d("onActivityResponse");
    final Context context = getContext();
    if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
      // Cropping writes to a separate new file, so the camera file stays the source. Picture
      // width, height and JPEG quality come from integer resources and cap the crop output.
      cropperUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
      final Resources resources = context.getResources();
      final int width = resources.getInteger(R.integer.picture_width);
      final int height = resources.getInteger(R.integer.picture_height);
      final int quality = resources.getInteger(R.integer.picture_quality);
      final UCrop.Options options = new UCrop.Options();
      options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
      options.setCompressionQuality(quality);
      options.setShowCropFrame(true);
      options.setShowCropGrid(false);
      UCrop.of(cameraUri, cropperUri)
          .withAspectRatio(4f, 3f)
          .withMaxResultSize(width, height)
          .withOptions(options)
          .start(context, this);
    }

    // The crop result reuses cropperUri, which was set before the crop started or restored from
    // saved state.
    if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
      setImage(context);
      uploading = true;
      AnimationUtils.loadingShow(loadingView);
      final File file = new File(cropperUri.getPath());
      UploadRequest.upload(file, UploadRequest.Type.JPEG, UploadRequest.Bucket.SECURE,
          new PhotoUploadCallback());
    }
  }

  private void setImage(final Context context) {
    imageView.setImageURI(cropperUri);
    // The overlay is drawn on top of the loaded image through the Drawee hierarchy.
    final Drawable overlay = ContextCompat.getDrawable(context, R.drawable.verify_photo_overlay);
    final GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
    hierarchy.setControllerOverlay(overlay);
  }

  private class PhotoUploadCallback implements Callback {
    @Override
    public void onFailure(final Request request, final IOException e) {
      uploading = false;
      defaultBus.post(new BaseActivity.ErrorEvent(e));
      localBus.postSticky(new PhotoUploadedEvent(false));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
      // The whole body is read as a string. Only a successful parse sets photoUrl, which is then
      // saved in the instance state.
      final String responseString = response.body().string();
      final UploadResponse uploadResponse = new UploadResponse(responseString);
      if (uploadResponse.success) {
        photoUrl = uploadResponse.url;
        Timber.d("Upload URL: " + photoUrl);
      } else {
        defaultBus.post(new BaseActivity.UploadFailureEvent(uploadResponse));
      }
      uploading = false;
      // This event is posted in both outcomes, so the loading view never stays up after a
      // response.
      localBus.postSticky(new PhotoUploadedEvent(uploadResponse.success));
    }
  }

  static class PhotoUploadedEvent {
    boolean success;
    public PhotoUploadedEvent(final boolean success) {
      this.success = success;
    }
  }

  public void onEventMainThread(final PhotoUploadedEvent event) {
    // Removing the sticky event stops it from being delivered again on the next onStart. The view
    // is hidden only when it is still showing.
    localBus.removeStickyEvent(event);
    if (loadingView.getVisibility() == View.VISIBLE) {
      AnimationUtils.loadingHide(loadingView);
    }
  }

  @OnClick(R.id.verify_action)
  public void onActionClicked() {
    requestCamera();
  }

  public abstract class ListDialogListener {
    /**
     * -1 means nothing is chosen, and the value changes only when an item is tapped.
     */
    protected int selection = -1;
    public abstract void onPositiveClick();
  }

  /**
   * Items are shown through toString. initial is found with indexOf, so if it is absent the value
   * is -1 and no row is checked. If OK is pressed without a tap, listener.selection keeps its
   * earlier value, for example -1 for a new listener, even while initial appears checked.
   */
  protected <T> void showListDialog(@StringRes final int title,
      final List<T> list, final T initial, final ListDialogListener listener) {
    final List<String> stringList = new ArrayList<>();
    for (T item : list) {
      stringList.add(item.toString());
    }
    final ArrayAdapter<String> adapter =
        new ArrayAdapter<>(getActivity(), R.layout.verify_list_item, stringList);
    final int initialSelection = list.indexOf(initial);
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(title);
    builder.setSingleChoiceItems(adapter, initialSelection, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int which) {
        listener.selection = which;
      }
    });
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, final int which) {
        listener.onPositiveClick();
      }
    });
    // Cancel only dismisses the dialog, and onPositiveClick is not called.
    builder.setNegativeButton(R.string.cancel, null);
    builder.create().show();
  }
}
