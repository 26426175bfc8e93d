/*
 * Lets a user supply a cover photo and a profile photo, each taken with the camera or picked from
 * the gallery. A two-level bottom sheet chooses which photo and which source. onActivityResult
 * then chains the capture or pick into a crop step, and the crop result into an upload. A
 * successful upload response stores the remote URL, and validate requires both URLs. Camera and
 * cropper Uris and the URLs are saved with the instance state, so the chain survives the activity
 * being recreated while another app is in front. Upload completion returns through a sticky event
 * on a private EventBus, which hides the loading view.
 */
package co.melmevo.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.sync.UploadRequest;
import co.melmevo.sync.UploadResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Media;

import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class ProfileVerifyFragment extends Fragment
    implements Validator, MenuItem.OnMenuItemClickListener {

  /**
   * Argument keys read in onCreate; newInstance writes all four.
   */
  public static final String ARG_COVER_URL_PHOTO = "co.kured.verify.argument.CoverPhotoUrl";
  public static final String ARG_COVER_URI_PHOTO = "co.kured.verify.argument.CoverPhotoUri";
  public static final String ARG_PROFILE_URL_PHOTO = "co.kured.verify.argument.ProfilePhotoUrl";
  public static final String ARG_PROFILE_URI_PHOTO = "co.kured.verify.argument.ProfilePhotoUri";

  /**
   * Instance-state keys; onSaveInstanceState writes all six and onCreate reads them back,
   * replacing the argument values.
   */
  public static final String STATE_COVER_URL_PHOTO = "co.kured.verify.CoverPhotoUrl";
  public static final String STATE_COVER_URI_CAMERA = "co.kured.verify.CoverCameraUri";
  public static final String STATE_COVER_URI_CROPPER = "co.kured.verify.CoverCropperUri";
  public static final String STATE_PROFILE_URL_PHOTO = "co.kured.verify.ProfilePhotoUrl";
  public static final String STATE_PROFILE_URI_CAMERA = "co.kured.verify.ProfileCameraUri";
  public static final String STATE_PROFILE_URI_CROPPER = "co.kured.verify.ProfileCropperUri";

  /**
   * Set to true when a cropped photo starts uploading and back to false in either upload callback.
   */
  public boolean uploading;

  /**
   * Request codes that onActivityResult branches on: camera and gallery each lead to a crop, and
   * the crop leads to an upload.
   */
  public static final int REQUEST_COVER_CAMERA = 100;
  public static final int REQUEST_PROFILE_CAMERA = 150;
  public static final int REQUEST_COVER_CROPPER = 200;
  public static final int REQUEST_PROFILE_CROPPER = 250;
  public static final int REQUEST_COVER_GALLERY = 300;
  public static final int REQUEST_PROFILE_GALLERY = 350;

  /**
   * defaultBus carries error events out to other subscribers; localBus is private to this instance
   * and carries only PhotoUploadedEvent back to it.
   */
  private EventBus defaultBus;
  private EventBus localBus;

  /**
   * Remote URLs; after onCreate, only a successful upload response changes them, and validate
   * checks only these.
   */
  public String coverPhotoUrl;
  public String profilePhotoUrl;

  /**
   * Local image to display; when non-null, it is shown in preference to the URL.
   */
  public Uri coverCropperUri;
  public Uri profileCropperUri;

  /**
   * Source image handed to the cropper: the camera's output file, or the content Uri returned by
   * the gallery.
   */
  private Uri coverCameraUri;
  private Uri profileCameraUri;

  @InjectView(R.id.verify_header)
  View headerLayout;

  @InjectView(R.id.verify_body)
  View scrollLayout;

  @InjectView(R.id.verify_input)
  View inputLayout;

  @InjectView(R.id.verify_action)
  FloatingActionButton actionView;

  @InjectView(R.id.verify_cover)
  SimpleDraweeView coverView;

  @InjectView(R.id.verify_profile)
  SimpleDraweeView profileView;

  @InjectView(R.id.verify_loading)
  View loadingView;

  /**
   * Puts all four values into the arguments; onCreate reads them without a null check on the
   * Bundle, so instances are expected to come from here.
   */
  public static ProfileVerifyFragment newInstance(
      Uri coverPhotoUri, String coverPhotoUrl,
      Uri profilePhotoUri, String profilePhotoUrl) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_COVER_URI_PHOTO, coverPhotoUri);
    args.putString(ARG_COVER_URL_PHOTO, coverPhotoUrl);
    args.putParcelable(ARG_PROFILE_URI_PHOTO, profilePhotoUri);
    args.putString(ARG_PROFILE_URL_PHOTO, profilePhotoUrl);
    ProfileVerifyFragment instance = new ProfileVerifyFragment();
    instance.setArguments(args);
    return instance;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    Timber.d("onCreate");
    super.onCreate(savedInstanceState);

    defaultBus = EventBus.getDefault();
    localBus = new EventBus();

    Bundle args = getArguments();
    // An argument Uri goes into the cropper field, so it is displayed exactly like a freshly
    // cropped image.
    coverCropperUri = args.getParcelable(ARG_COVER_URI_PHOTO);
    coverPhotoUrl = args.getString(ARG_COVER_URL_PHOTO);
    profileCropperUri = args.getParcelable(ARG_PROFILE_URI_PHOTO);
    profilePhotoUrl = args.getString(ARG_PROFILE_URL_PHOTO);

    // When restoring, all six fields are taken from the saved state, including nulls, so the
    // arguments are fully overridden.
    if (savedInstanceState != null) {
      coverCameraUri = savedInstanceState.getParcelable(STATE_COVER_URI_CAMERA);
      coverCropperUri = savedInstanceState.getParcelable(STATE_COVER_URI_CROPPER);
      coverPhotoUrl = savedInstanceState.getString(STATE_COVER_URL_PHOTO);
      profileCameraUri = savedInstanceState.getParcelable(STATE_PROFILE_URI_CAMERA);
      profileCropperUri = savedInstanceState.getParcelable(STATE_PROFILE_URI_CROPPER);
      profilePhotoUrl = savedInstanceState.getString(STATE_PROFILE_URL_PHOTO);
    }

  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Timber.d("onCreateView");

    final View view = inflater.inflate(R.layout.verify_profile_fragment, container, false);
    ButterKnife.inject(this, view);

    // Once laid out, let the action button overlap the header by half its height
    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
    // The sizes are only known after layout. Example: with a 200px header and a 56px button,
    // inputLayout gets a 28px top margin and scrollLayout gets 172px of top padding.
    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputLayout.getLayoutParams();
        params.topMargin = actionView.getHeight() / 2;
        inputLayout.setLayoutParams(params);

        scrollLayout.setPadding(0, headerLayout.getHeight() - (actionView.getHeight() / 2),
            0, 0);

        // Removed after the first pass; setLayoutParams triggers another layout, which would
        // otherwise call this listener again each time.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    Context context = getContext();
    // An image is loaded only when there is something to show, either a local Uri or a non-empty
    // URL.
    if (coverCropperUri != null || (coverPhotoUrl != null && !coverPhotoUrl.isEmpty())) {
      setCoverImage(context);
    }
    if (profileCropperUri != null || (profilePhotoUrl != null && !profilePhotoUrl.isEmpty())) {
      setProfileImage(context);
    }

    return view;
  }

  @Override
  public void onStart() {
    Timber.d("onStart");
    super.onStart();
    defaultBus.register(this);
    // Sticky registration delivers a PhotoUploadedEvent that was posted while the fragment was
    // stopped, so an upload that finishes in the background still hides the spinner on return.
    localBus.registerSticky(this);
  }

  @Override
  public void onStop() {
    Timber.d("onStop");
    // Both buses are unregistered here because onStart registers this instance on both again.
    defaultBus.unregister(this);
    localBus.unregister(this);
    super.onStop();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(STATE_COVER_URI_CAMERA, coverCameraUri);
    outState.putParcelable(STATE_COVER_URI_CROPPER, coverCropperUri);
    outState.putString(STATE_COVER_URL_PHOTO, coverPhotoUrl);
    outState.putParcelable(STATE_PROFILE_URI_CAMERA, profileCameraUri);
    outState.putParcelable(STATE_PROFILE_URI_CROPPER, profileCropperUri);
    outState.putString(STATE_PROFILE_URL_PHOTO, profilePhotoUrl);
    super.onSaveInstanceState(outState);
  }

  protected void requestCoverCamera() {

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // A fresh file Uri is created and stored before launch, because the camera writes to
    // EXTRA_OUTPUT and returns no Uri; it is saved in the instance state for the return trip.
    coverCameraUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, coverCameraUri);
    // If no camera activity resolves, nothing is launched, but the new Uri has already replaced
    // the old one.
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(intent, REQUEST_COVER_CAMERA);
    }

  }

  /**
   * Gallery picks return the chosen Uri in the result data, so no Uri is prepared in advance.
   */
  protected void requestCoverGallery() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(intent, REQUEST_COVER_GALLERY);
  }

  protected void requestProfileCamera() {

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    profileCameraUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, profileCameraUri);
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(intent, REQUEST_PROFILE_CAMERA);
    }

  }

  protected void requestProfileGallery() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(intent, REQUEST_PROFILE_GALLERY);
  }

  /**
   * Results that are not RESULT_OK are ignored in every branch, and unknown request codes fall
   * through without effect.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Context context = getContext();

    Resources resources = context.getResources();
    // Crop output limits and JPEG quality come from integer resources, so both photo types share
    // one size cap.
    int maxWidth = resources.getInteger(R.integer.picture_width);
    int maxHeight = resources.getInteger(R.integer.picture_height);
    int quality = resources.getInteger(R.integer.picture_quality);

    if (requestCode == REQUEST_COVER_CAMERA || requestCode == REQUEST_COVER_GALLERY) {

      if (resultCode == Activity.RESULT_OK) {

        // For a gallery pick, the picked content Uri replaces the camera Uri as the crop source;
        // for a camera result, the file prepared before launch is used.
        if (requestCode == REQUEST_COVER_GALLERY) {
          coverCameraUri = data.getData();
        }

        // A new output file is allocated for every crop, so an earlier cropped image is not
        // overwritten.
        coverCropperUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(quality);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        // The cover is cropped to 16:9, while the profile photo below is cropped 1:1 with an oval
        // dimmed layer.
        UCrop.of(coverCameraUri, coverCropperUri)
            .withAspectRatio(16, 9)
            .withMaxResultSize(maxWidth, maxHeight)
            .withOptions(options)
            .start(context, this, REQUEST_COVER_CROPPER);
      }

    } else if (requestCode == REQUEST_PROFILE_CAMERA || requestCode == REQUEST_PROFILE_GALLERY) {

      if (resultCode == Activity.RESULT_OK) {

        if (requestCode == REQUEST_PROFILE_GALLERY) {
          profileCameraUri = data.getData();
        }

        profileCropperUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(quality);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setOvalDimmedLayer(true);
        UCrop.of(profileCameraUri, profileCropperUri)
            .withAspectRatio(1, 1)
            .withMaxResultSize(maxWidth, maxHeight)
            .withOptions(options)
            .start(context, this, REQUEST_PROFILE_CROPPER);
      }

    } else if (requestCode == REQUEST_COVER_CROPPER) {

      // On a successful crop, the local image is shown right away and the spinner is displayed
      // until the upload callback posts its sticky event.
      if (resultCode == Activity.RESULT_OK) {
        setCoverImage(context);
        uploading = true;
        AnimationUtils.loadingShow(loadingView);
        // The cropper output Uri is file-based, so its path is used to build the File that is
        // uploaded.
        File photoFile = new File(coverCropperUri.getPath());
        UploadRequest.upload(photoFile, UploadRequest.Type.JPEG, UploadRequest.Bucket.COVER,
            new PhotoUploadCallback(Doctor.PhotoType.COVER));
      }

    } else if (requestCode == REQUEST_PROFILE_CROPPER) {

      if (resultCode == Activity.RESULT_OK) {
        setProfileImage(context);
        uploading = true;
        AnimationUtils.loadingShow(loadingView);
        File photoFile = new File(profileCropperUri.getPath());
        UploadRequest.upload(photoFile, UploadRequest.Type.JPEG, UploadRequest.Bucket.PROFILE,
            new PhotoUploadCallback(Doctor.PhotoType.PROFILE));
      }

    }

  }

  /**
   * The cropped local file takes precedence over the stored URL. With neither present, the image
   * is left unchanged but the overlay is still applied.
   */
  private void setCoverImage(Context context) {
    if (coverCropperUri != null) {
      coverView.setImageURI(coverCropperUri);
    } else {
      if (coverPhotoUrl != null && !coverPhotoUrl.isEmpty()) {
        coverView.setImageURI(Uri.parse(coverPhotoUrl));
      }
    }
    Drawable overlay = ContextCompat.getDrawable(context, R.drawable.verify_photo_overlay);
    GenericDraweeHierarchy hierarchy = coverView.getHierarchy();
    hierarchy.setControllerOverlay(overlay);
  }

  private void setProfileImage(Context context) {
    if (profileCropperUri != null) {
      profileView.setImageURI(profileCropperUri);
    } else {
      if (profilePhotoUrl != null && !profilePhotoUrl.isEmpty()) {
        profileView.setImageURI(Uri.parse(profilePhotoUrl));
      }
    }
    Drawable overlay = ContextCompat.getDrawable(context, R.drawable.verify_profile_overlay);
    GenericDraweeHierarchy hierarchy = profileView.getHierarchy();
    hierarchy.setControllerOverlay(overlay);
  }

  /**
   * Removing the sticky event stops it from being delivered again at the next registerSticky in
   * onStart.
   */
  public void onEventMainThread(PhotoUploadedEvent eventPhoto) {
    localBus.removeStickyEvent(eventPhoto);
    // Hiding happens only while the loading view is visible, so a duplicate or late event causes
    // no second hide.
    if (loadingView.getVisibility() == View.VISIBLE) {
      AnimationUtils.loadingHide(loadingView);
    }
  }

  /**
   * The first-level sheet offers only the choice of photo; the same listener then handles its item
   * and the second-level items.
   */
  @OnClick(R.id.verify_action)
  public void onActionClicked() {
    BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
    builder.sheet(R.id.verify_sheet_cover, R.drawable.ic_panorama_grey600_24dp,
        R.string.upload_cover_photo_sheet);
    builder.sheet(R.id.verify_sheet_profile, R.drawable.ic_person_grey600_24dp,
        R.string.upload_profile_photo_sheet);
    builder.listener(this);
    builder.build().show();
  }

  /**
   * Handles both sheet levels. Choosing cover or profile opens a grid sheet with camera and
   * gallery, whose items land here again and start the matching request.
   */
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    boolean consumed = true;
    BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
    switch (item.getItemId()) {
      case R.id.verify_sheet_cover:
        builder.sheet(R.id.verify_sheet_cover_camera, R.drawable.ic_photo_camera_grey600_48dp,
            R.string.take_photo);
        builder.sheet(R.id.verify_sheet_cover_gallery, R.drawable.ic_photo_library_grey600_48dp,
            R.string.choose_photo);
        builder.grid();
        builder.listener(this);
        builder.build().show();
        break;
      case R.id.verify_sheet_profile:
        builder.sheet(R.id.verify_sheet_profile_camera, R.drawable.ic_photo_camera_grey600_48dp,
            R.string.take_photo);
        builder.sheet(R.id.verify_sheet_profile_gallery, R.drawable.ic_photo_library_grey600_48dp,
            R.string.choose_photo);
        builder.grid();
        builder.listener(this);
        builder.build().show();
        break;
      case R.id.verify_sheet_cover_camera:
        requestCoverCamera();
        break;
      case R.id.verify_sheet_cover_gallery:
        requestCoverGallery();
        break;
      case R.id.verify_sheet_profile_camera:
        requestProfileCamera();
        break;
      case R.id.verify_sheet_profile_gallery:
        requestProfileGallery();
        break;
      // Any other item is reported as not consumed.
      default:
        consumed = false;
        break;
    }
    return consumed;
  }

  /**
   * The cover is checked before the profile, so when both are missing only the cover message is
   * shown.
   */
  @Override
  public boolean validate() {
    View view = getView();
    boolean result = false;
    // Only uploaded URLs count. A photo that was cropped but whose upload has not succeeded leaves
    // the URL unset, or still holding its earlier value.
    if (coverPhotoUrl == null || coverPhotoUrl.isEmpty()) {
      Snackbar.make(view, R.string.must_upload_cover_photo, Snackbar.LENGTH_SHORT).show();
    } else if (profilePhotoUrl == null || profilePhotoUrl.isEmpty()) {
      Snackbar.make(view, R.string.must_upload_profile_photo, Snackbar.LENGTH_SHORT).show();
    } else {
      result = true;
    }
    return result;
  }

  /**
   * Completes one upload. Both outcomes clear uploading and post a sticky PhotoUploadedEvent to
   * localBus; errors are also posted to defaultBus.
   */
  private class PhotoUploadCallback implements Callback {

    Doctor.PhotoType photoType;

    public PhotoUploadCallback(Doctor.PhotoType photoType) {
      this.photoType = photoType;
    }

    @Override
    public void onFailure(Request request, IOException e) {
      uploading = false;
      defaultBus.post(new BaseActivity.ErrorEvent(e));
      localBus.postSticky(new PhotoUploadedEvent(false));
    }

    @Override
    public void onResponse(Response response) throws IOException {
      // The body is parsed into an UploadResponse, whose success flag chooses between storing the
      // URL and posting an upload failure event.
      String body = response.body().string();
      UploadResponse uploadResponse = new UploadResponse(body);
      if (uploadResponse.success) {
        // Any type other than COVER writes the profile URL.
        if (photoType == Doctor.PhotoType.COVER) {
          coverPhotoUrl = uploadResponse.url;
        } else {
          profilePhotoUrl = uploadResponse.url;
        }
        Timber.d("Upload URL: " + uploadResponse.url);
      } else {
        defaultBus.post(new BaseActivity.UploadFailureEvent(uploadResponse));
      }
      // The flag is cleared and the sticky event is posted on both paths, so the spinner is hidden
      // whether or not the upload succeeded.
      uploading = false;
      localBus.postSticky(new PhotoUploadedEvent(uploadResponse.success));
    }
  }

  /**
   * Sticky completion signal on localBus; success mirrors the upload outcome, but only receipt of
   * the event is acted on.
   */
  static class PhotoUploadedEvent {
    boolean success;

    public PhotoUploadedEvent(boolean success) {
      this.success = success;
    }
  }

}
