/*
 * Lets a doctor edit a practice profile. onCreate loads a Doctor, from the launching intent or,
 * after recreation, from the stored profile, then fills the views and the reference lists. From
 * then on the injected text watchers and click handlers copy each edit into the activity's fields
 * and set modified. Languages, can-help topics and license type are picked in dialogs that replace
 * the matching field only on OK. Photos go through camera or gallery, a crop step for the profile
 * photo, and an upload whose callback writes the new URL into the stored profile. Save runs
 * validate and then requestUpdate, which stores the profile and closes the screen only when the
 * server reports success; back asks for confirmation when modified is set.
 */
package co.melmevo.doctor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.localytics.ProfileUpdatedEvent;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.sync.UploadRequest;
import co.melmevo.sync.UploadResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Media;
import co.melmevo.util.Preferences;
import co.melmevo.util.StringUtils;
import co.melmevo.viewer.CropActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Implements the scroll callbacks so it can register itself on the observable scroll view; the
 * callback bodies are empty.
 */
public class DoctorEditActivity extends BaseActivity implements ObservableScrollViewCallbacks {

  /**
   * Intent extra holding a Parceler-wrapped Doctor. onCreate reads it only on a fresh start, not
   * after recreation.
   */
  public static final String EXTRA_DOCTOR = "co.melmevo.Doctor";

  /**
   * Bundle keys that onSaveInstanceState writes and onCreate reads back when savedInstanceState is
   * not null.
   */
  public static final String STATE_SPECIALTY = "co.melmevo.Specialty";
  public static final String STATE_SPECIALTYOTHER = "co.melmevo.SpecialtyOther";
  public static final String STATE_LANGUAGE = "co.melmevo.Language";
  public static final String STATE_MODIFIED = "co.melmevo.Modified";
  public static final String STATE_CURRENT_TYPE = "co.melmevo.CurrentType";
  public static final String STATE_CURRENT_PHOTO_URI = "co.melmevo.CurrentPhotoUri";
  public static final String STATE_CURRENT_CROP_URI = "co.melmevo.CurrentCropUri";

  public static final String STATE_COVER_ACTION = "co.melmevo.CoverAction";

  /**
   * Request codes passed to startActivityForResult. onActivityResult branches on them to continue
   * the photo flow at the matching step.
   */
  public static final int REQUEST_CAMERA = 0;
  public static final int REQUEST_GALLERY = 1;
  public static final int REQUEST_CROP = 2;

  /**
   * Filled by ButterKnife.inject in onCreate. The fields are package-private so the injector in
   * the same package can assign them.
   */
  @InjectView(R.id.profile_edit_toolbar) Toolbar toolbar;
  @InjectView(R.id.profile_edit_scroll) ObservableScrollView scrollView;

  @InjectView(R.id.profile_edit_cover_progress) View coversSpinner;
  @InjectView(R.id.cover) SimpleDraweeView coverView;
  @InjectView(R.id.profile_edit_photo) ImageView photoView;
  @InjectView(R.id.profile_edit_photo_dummy) RoundedImageView photoDummyView;
  @InjectView(R.id.profile_edit_name) TextView nameView;
  @InjectView(R.id.profile_edit_specialty) TextView specialtyView;

  @InjectView(R.id.profile_edit_subspecialty) MaterialEditText subspecialtyView;
  @InjectView(R.id.profile_edit_intro) MaterialEditText introView;
  @InjectView(R.id.profile_edit_bio) MaterialEditText biographyView;
  @InjectView(R.id.profile_edit_languages) TextView languageView;
  @InjectView(R.id.profile_edit_canhelp) TextView canhelpView;

  @InjectView(R.id.profile_edit_workplace_title) EditText workplaceTitleView;
  @InjectView(R.id.profile_edit_license) TextView licenseView;
  @InjectView(R.id.profile_edit_workplace_name) EditText workplaceNameView;
  @InjectView(R.id.profile_edit_workplace_address) EditText workplaceAddressView;
  @InjectView(R.id.profile_edit_education) MaterialEditText educationView;
  @InjectView(R.id.profile_edit_link_web) EditText webLinkView;
  @InjectView(R.id.profile_edit_linkedin_web) EditText linkdedView;

  @InjectView(R.id.profile_edit_loading) View progressView;

  @InjectView(R.id.profile_edit_intro_label) TextView introLabel;
  @InjectView(R.id.profile_edit_aboutme_label) TextView aboutmeLabel;
  @InjectView(R.id.profile_edit_languages_label) TextView languagesLabel;
  @InjectView(R.id.profile_edit_canhelp_label) TextView canhelpLabel;

  /**
   * Maximum lengths read from integer resources in onCreate. validate compares trimmed text
   * against them, and onSubspecialtyChanged cuts the subspecialty to its limit.
   */
  private int subspecialtyLimit;
  private int introductionLimit;
  private int biographyLimit;
  private int addressLimit;
  private int workplaceLimit;
  private int educationLimit;
  private int weblinkLimit;

  /**
   * Full choice lists from Preferences. Languages and topics are sorted once in onCreate, so
   * dialog rows and checked-item arrays share one index order.
   */
  private List<Code> allLanguages;
  private List<Code> allSpecialtiesOther;
  private List<Code> allLicenseTypes;

  /**
   * Working copy of the profile. Watchers and dialogs update these fields, and requestUpdate
   * copies them onto the stored profile on save.
   */
  Code specialty;
  String subspecialty;
  String introduction;
  String biography;
  String address;
  String city;
  String zip;

  /**
   * Current selections, matched against the full lists with List.contains (that is, by Code
   * equals) whenever a dialog opens.
   */
  List<Code> languages;
  List<Code> specialtiesOther;

  String workplaceTitle;
  String workplaceName;
  String workplaceAddress;
  Code licenseType;
  String education;
  String webLink;
  String linkedLink;

  /**
   * Bound to the main looper so upload callbacks can post view changes to the main thread.
   */
  private Handler handler;

  /**
   * Used to hide the soft keyboard before the choice dialogs open.
   */
  private InputMethodManager inputMethodManager;

  /**
   * Set by every text watcher. The first setText calls in onCreate leave it as it was before them.
   */
  private boolean modified;

  /**
   * Photo flow state. It is set before leaving for the camera, gallery or crop screen and read in
   * onActivityResult. It is saved in the bundle so it survives the activity being recreated while
   * another screen is in front.
   */
  private Doctor.PhotoType currentType;
  private Uri currentPhotoUri;
  private Uri currentCropUri;
  private CoverAction coverAction;

  /**
   * Order matters here: ButterKnife.inject attaches the text watchers before the setText calls
   * further down, which is why modified is saved and restored around those calls.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.doctor_edit_activity);
    ButterKnife.inject(this);

    Doctor profile = null;

    // A fresh start reads the Doctor passed in the intent; after recreation the stored profile
    // from Preferences is used instead.
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      if (intent != null) profile = Parcels.unwrap(intent.getParcelableExtra(EXTRA_DOCTOR));
    } else {
      profile = Preferences.profile();
    }

    volley = Volley.getInstance(this);
    handler = new Handler(getMainLooper());
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    // Sorted by Code's natural order, so the languages dialog lists rows in that order.
    allLanguages = Preferences.languages();
    Collections.sort(allLanguages);

    // The can-help topic list depends on the doctor type, with a separate Preferences list for
    // MEDICAL, ALTERNATIVE and DENTISTRY.
    switch (profile.type) {
      case MEDICAL:
        allSpecialtiesOther = Preferences.topicsMDByExpert();
        break;
      case ALTERNATIVE:
        allSpecialtiesOther = Preferences.topicsCAMByExpert();
        break;
      case DENTISTRY:
        allSpecialtiesOther = Preferences.topicsDENByExpert();
        break;
    }
    Collections.sort(allSpecialtiesOther);

    allLicenseTypes = Preferences.licenseTypes();

    // Limits come from resources, so changing a maximum needs no code change here.
    Resources resources = getResources();
    subspecialtyLimit = resources.getInteger(R.integer.subspecialty_max);
    introductionLimit = resources.getInteger(R.integer.introduction_max);
    biographyLimit = resources.getInteger(R.integer.biography_max);
    addressLimit = resources.getInteger(R.integer.address_max);
    workplaceLimit = resources.getInteger(R.integer.workplace_max);
    educationLimit = resources.getInteger(R.integer.education_max);
    weblinkLimit = resources.getInteger(R.integer.weblink_max);

    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

    setTitle(R.string.edit_my_practice);

    licenseView.setVisibility(View.VISIBLE);
    canhelpView.setVisibility(View.VISIBLE);

    subspecialty = profile.subspecialty;
    introduction = profile.introduction;
    biography = profile.biography;
    address = profile.address;
    city = profile.city;
    zip = profile.zip;

    workplaceTitle = profile.workTitle;
    licenseType = profile.workLicense;
    workplaceAddress = profile.workAddress;
    workplaceName = profile.workName;
    education = profile.education;
    webLink = profile.websiteLink;
    linkedLink = profile.linkedinLink;

    // On recreation, specialty and the two lists come from the bundle, which keeps unsaved dialog
    // choices. The text fields above come from the profile in both cases.
    if (savedInstanceState == null) {
      specialty = profile.specialty;
      specialtiesOther = profile.specialtiesOther;
      languages = profile.languages;
    } else {
      specialty = Parcels.unwrap(savedInstanceState.getParcelable(STATE_SPECIALTY));
      specialtiesOther = Parcels.unwrap(savedInstanceState.getParcelable(STATE_SPECIALTYOTHER));
      languages = Parcels.unwrap(savedInstanceState.getParcelable(STATE_LANGUAGE));
      modified = savedInstanceState.getBoolean(STATE_MODIFIED);
      currentType = (Doctor.PhotoType) savedInstanceState.getSerializable(STATE_CURRENT_TYPE);
      currentPhotoUri = savedInstanceState.getParcelable(STATE_CURRENT_PHOTO_URI);
      currentCropUri = savedInstanceState.getParcelable(STATE_CURRENT_CROP_URI);
      coverAction = (CoverAction) savedInstanceState.getSerializable(STATE_COVER_ACTION);
    }

    // Registers this activity for the scroll callbacks.
    scrollView.setScrollViewCallbacks(this);

    if (!profile.coverPhoto.isEmpty()) coverView.setImageURI(Uri.parse(profile.coverPhoto));
    // The listener runs on every layout pass, not once. A pass whose cover height is not half its
    // width resets it, for example 1080 px wide gives 540 px high; the others leave the layout be.
    ViewTreeObserver viewTreeObserver = coverView.getViewTreeObserver();
    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        FrameLayout.LayoutParams layoutParams =
            (FrameLayout.LayoutParams) coverView.getLayoutParams();
        if (layoutParams.height == coverView.getWidth() / 2) return;
        layoutParams.height = coverView.getWidth() / 2;
        coverView.setLayoutParams(layoutParams);
      }
    });

    // Both photo views open the same take-or-choose dialog; the PhotoType passed in tells them
    // apart.
    coverView.setOnClickListener(new PhotoClickListener(this, Doctor.PhotoType.COVER));

    volley.loadImage(photoView, profile.photo, R.drawable.ic_photo);
    photoView.setOnClickListener(new PhotoClickListener(this, Doctor.PhotoType.PROFILE));

    volley.loadImage(photoDummyView, null, R.drawable.ic_black_20);

    nameView.setText(profile.name);
    specialtyView.setText(specialty.name);

    // Each setText below fires its watcher and sets modified. The value from before these calls is
    // kept here and put back at the end; without that, just opening the screen would count as an
    // edit and back would ask to discard.
    final boolean restoredModified = modified;
    subspecialtyView.setText(subspecialty);
    subspecialtyView.setSelection(subspecialty.length());

    Spanned introText = Html.fromHtml(getString(R.string.short_intro_dot));
    introLabel.setText(introText);
    introView.setText(introduction);
    introView.setSelection(introduction.length());

    Spanned aboutText = Html.fromHtml(getString(R.string.about_me_dot));
    aboutmeLabel.setText(aboutText);
    biographyView.setText(biography);
    biographyView.setSelection(biography.length());

    Spanned languageText = Html.fromHtml(getString(R.string.language_dot));
    languagesLabel.setText(languageText);
    // Sorted so the joined text follows the same order that the languages dialog uses when it
    // rebuilds the list.
    Collections.sort(languages);
    String languagesText = StringUtils.join(languages, ", ");
    languageView.setText(languagesText);

    Spanned canhelpText = Html.fromHtml(getString(R.string.can_help_with_dot));
    canhelpLabel.setText(canhelpText);
    // Shows the current can-help topics as one comma-separated line.
    String helpedPetsText = StringUtils.join(specialtiesOther, ", ");
    canhelpView.setText(helpedPetsText);

    workplaceTitleView.setText(workplaceTitle);
    workplaceNameView.setText(workplaceName);
    workplaceAddressView.setText(workplaceAddress);
    if (licenseType != null) licenseView.setText(licenseType.name);
    else licenseType = null;
    educationView.setText(education);
    webLinkView.setText(webLink);
    linkdedView.setText(linkedLink);
    modified = restoredModified;

    // Tag a screen view
    LocalyticsService.tagScreen(SCREEN_NAME);
  }

  /**
   * Saves only the dialog choices, modified, and the photo flow state; onCreate reloads the text
   * fields from the stored profile.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(STATE_SPECIALTY, Parcels.wrap(specialty));
    outState.putParcelable(STATE_LANGUAGE, Parcels.wrap(languages));
    outState.putParcelable(STATE_SPECIALTYOTHER, Parcels.wrap(specialtiesOther));
    outState.putBoolean(STATE_MODIFIED, modified);
    outState.putSerializable(STATE_CURRENT_TYPE, currentType);
    outState.putParcelable(STATE_CURRENT_PHOTO_URI, currentPhotoUri);
    outState.putParcelable(STATE_CURRENT_CROP_URI, currentCropUri);
    outState.putSerializable(STATE_COVER_ACTION, coverAction);
    super.onSaveInstanceState(outState);
  }

  /**
   * Each watcher gets the whole text after a change and marks the form modified, including when
   * the change came from setText.
   */
  @OnTextChanged(value = R.id.profile_edit_subspecialty,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onSubspecialtyChanged(
      Editable editable) {
    String sub = editable.toString().trim();
    // The subspecialty is trimmed and then cut to the limit. With a limit of 5, "  abcdefg " trims
    // to "abcdefg", which is 7 characters, so it becomes "abcde". The view itself keeps the full
    // text.
    if (sub.length() > subspecialtyLimit) sub = sub.substring(0, subspecialtyLimit);
    subspecialty = sub;
    modified = true;
  }

  /**
   * Intro and biography are stored untrimmed; validate and requestUpdate trim them later.
   */
  @OnTextChanged(value = R.id.profile_edit_intro,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onIntroChanged(Editable editable) {
    String intro = editable.toString();
    introduction = intro;
    modified = true;
  }

  @OnTextChanged(value = R.id.profile_edit_bio,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onBiographyChanged(
      Editable editable) {
    String bio = editable.toString();
    biography = bio;
    modified = true;
  }

  @OnTextChanged(value = R.id.profile_edit_workplace_address,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onWorkAddressChanged(
      Editable editable) {
    String address = editable.toString();
    workplaceAddress = address;
    modified = true;
  }

  @OnTextChanged(value = R.id.profile_edit_workplace_name,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onWorkNameChanged(
      Editable editable) {
    String name = editable.toString();
    workplaceName = name;
    modified = true;
  }

  @OnTextChanged(value = R.id.profile_edit_workplace_title,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onWorkTitleChanged(
      Editable editable) {
    String title = editable.toString();
    workplaceTitle = title;
    modified = true;
  }

  @OnTextChanged(value = R.id.profile_edit_education,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onEducationChanged(
      Editable editable) {
    String education = editable.toString();
    this.education = education;
    modified = true;
  }

  @OnTextChanged(value = R.id.profile_edit_link_web,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onWebLinkChanged(
      Editable editable) {
    String link = editable.toString();
    webLink = link;
    modified = true;
  }

  @OnTextChanged(value = R.id.profile_edit_linkedin_web,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onLinkedinLinkChanged(
      Editable editable) {
    String link = editable.toString();
    linkedLink = link;
    modified = true;
  }

  /**
   * Builds a multi-choice dialog over allLanguages, with the current languages pre-checked, and
   * applies the result only on OK.
   */
  @OnClick(R.id.profile_edit_languages) public void onLanguagesClick(final View view) {
    final boolean[] checkedItems = new boolean[allLanguages.size()];

    // checkedItems[i] mirrors allLanguages.get(i); the dialog's own listener flips entries as rows
    // are tapped.
    for (int i = 0; i < allLanguages.size(); i++) {
      Code language = allLanguages.get(i);
      checkedItems[i] = languages.contains(language);
    }

    List<String> itemList = new ArrayList<>();
    for (Code language : allLanguages) {
      itemList.add(language.name);
    }
    String[] allLanguagesString = itemList.toArray(new String[itemList.size()]);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.spoken_languages);

    builder.setMultiChoiceItems(allLanguagesString, checkedItems,
        new DialogInterface.OnMultiChoiceClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            checkedItems[which] = isChecked;
          }
        });

    // On OK, the list is rebuilt from checkedItems in allLanguages order. Unchecking everything
    // gives an empty list, which validate later rejects.
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        List<Code> checkedLanguages = new ArrayList<>();

        for (int i = 0; i < checkedItems.length; i++) {
          if (checkedItems[i]) {
            checkedLanguages.add(allLanguages.get(i));
          }
        }

        languages = checkedLanguages;
        modified = true;

        String languagesText = StringUtils.join(checkedLanguages, ", ");
        languageView.setText(languagesText);
      }
    });

    // Cancel passes no listener, so languages stays as it was. The array is discarded because
    // every click builds a new one.
    builder.setNegativeButton(R.string.cancel, null);
    builder.create().show();

    // Hides any keyboard left open by an edit field on the form.
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Opens a single-choice dialog over allLicenseTypes, starting with the current licenseType
   * checked when it is in the list.
   */
  @OnClick(R.id.profile_edit_license) public void onLicenseClick(View view) {
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    showListDialog(R.string.license_type, allLicenseTypes, licenseType,
        new ListDialogListener() {
          @Override public void onPositiveClick() {
            // selection starts at -1 and changes only when a row is tapped. Pressing OK without
            // tapping leaves the license unchanged, even if a row was shown checked.
            if (selection != -1) {
              licenseType = allLicenseTypes.get(selection);
              licenseView.setText(licenseType.name);
              modified = true;
            }
          }
        });
  }

  /**
   * Same flow as onLanguagesClick, but over allSpecialtiesOther, writing specialtiesOther and
   * canhelpView.
   */
  @OnClick(R.id.profile_edit_canhelp) public void onHelpedClick(final View view) {
    final boolean[] checkedItems = new boolean[allSpecialtiesOther.size()];

    for (int i = 0; i < allSpecialtiesOther.size(); i++) {
      Code specialtyOther = allSpecialtiesOther.get(i);
      checkedItems[i] = specialtiesOther.contains(specialtyOther);
    }

    List<String> itemList = new ArrayList<>();
    for (Code specialtyOther : allSpecialtiesOther) {
      itemList.add(specialtyOther.name);
    }
    String[] allSpecialtyOthersString = itemList.toArray(new String[itemList.size()]);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.can_help_with);

    builder.setMultiChoiceItems(allSpecialtyOthersString, checkedItems,
        new DialogInterface.OnMultiChoiceClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            checkedItems[which] = isChecked;
          }
        });

    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        List<Code> checkedSpecialtyOthers = new ArrayList<>();

        for (int i = 0; i < checkedItems.length; i++) {
          if (checkedItems[i]) {
            checkedSpecialtyOthers.add(allSpecialtiesOther.get(i));
          }
        }

        specialtiesOther = checkedSpecialtyOthers;
        modified = true;

        String specialtyOthersText = StringUtils.join(checkedSpecialtyOthers, ", ");
        canhelpView.setText(specialtyOthersText);
      }
    });

    builder.setNegativeButton(R.string.cancel, null);
    builder.create().show();

    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Rows show each item's toString. Each tap stores the row index in the listener, and OK hands
   * control to onPositiveClick, which reads that index.
   */
  protected <T> void showListDialog(@StringRes int title, List<T> list,
      T initial, ListDialogListener listener) {
    List<String> stringList = new ArrayList<>();
    for (T item : list) stringList.add(item.toString());
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.verify_list_item, stringList);
    // indexOf uses equals, so an initial value that is null or not in the list gives -1, and no
    // row starts checked.
    int initialSelection = list.indexOf(initial);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setSingleChoiceItems(adapter, initialSelection, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        listener.selection = i;
      }
    });
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        listener.onPositiveClick();
      }
    });
    builder.setNegativeButton(R.string.cancel, null);

    builder.create().show();
  }

  /**
   * Required by ObservableScrollViewCallbacks; the empty bodies mean scrolling triggers nothing in
   * this screen.
   */
  @Override
  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {}

  @Override
  public void onDownMotionEvent() {}

  @Override
  public void onUpOrCancelMotionEvent(ScrollState scrollState) {}

  // region Photos
  private static class PhotoClickListener implements View.OnClickListener {

    /**
     * Static class that reaches the activity only through this field, set at construction.
     */
    private Activity activity;
    private Doctor.PhotoType type;

    private PhotoClickListener(Activity activity, Doctor.PhotoType type) {
      this.activity = activity;
      this.type = type;
    }

    /**
     * Reads the stored profile on every click, so the option labels reflect the latest uploaded
     * photo.
     */
    @Override
    public void onClick(View v) {
      Doctor doctor = Preferences.profile();

      List<String> options = new ArrayList<>();

      // The profile photo, and a cover that already has a photo, get the "new" labels. Both
      // branches put take at index 0 and choose at index 1.
      if (type == Doctor.PhotoType.PROFILE
          || (type == Doctor.PhotoType.COVER && doctor.hasPhoto(type))) {
        options.add(activity.getString(R.string.take_new_photo));
        options.add(activity.getString(R.string.choose_new_photo));
      } else {
        options.add(activity.getString(R.string.take_photo));
        options.add(activity.getString(R.string.choose_photo));
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(activity);

      builder.setItems(options.toArray(new String[options.size()]),
          new PhotoDialogListener(activity, type));
      builder.create().show();
    }
  }

  private static class PhotoDialogListener implements DialogInterface.OnClickListener {

    private Activity activity;
    private Doctor.PhotoType type;

    private PhotoDialogListener(Activity activity, Doctor.PhotoType type) {
      this.activity = activity;
      this.type = type;
    }

    /**
     * Maps the tapped index to the camera (0) or the gallery (1), matching the label order built
     * in PhotoClickListener.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
      Doctor doctor = Preferences.profile();

      if (type == Doctor.PhotoType.PROFILE
          || (type == Doctor.PhotoType.COVER && doctor.hasPhoto(type))) {
        switch (which) {
          case 0:
            takePhoto((DoctorEditActivity) activity, type);
            break;
          case 1:
            choosePhoto((DoctorEditActivity) activity, type);
            break;
        }
      } else {
        switch (which) {
          case 0:
            takePhoto((DoctorEditActivity) activity, type);
            break;
          case 1:
            choosePhoto((DoctorEditActivity) activity, type);
            break;
        }
      }
    }
  }

  /**
   * Records the type and output file on the activity before leaving. The camera writes to that
   * URI, and onActivityResult reads both values back.
   */
  private static void takePhoto(DoctorEditActivity activity, Doctor.PhotoType type) {
    activity.currentType = type;
    activity.currentPhotoUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.currentPhotoUri);

    // Launches only if some app handles image capture. If none does, nothing happens, but
    // currentType and currentPhotoUri are already set.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
  }

  /**
   * The gallery returns the picked URI in the result intent, so currentPhotoUri is set in
   * onActivityResult rather than here.
   */
  private static void choosePhoto(DoctorEditActivity activity, Doctor.PhotoType type) {
    activity.currentType = type;
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    activity.startActivityForResult(intent, REQUEST_GALLERY);
  }

  /**
   * The crop output goes to a fresh file whose URI is kept in currentCropUri. The REQUEST_CROP
   * branch reads it back, and CropActivity reads the original from currentPhotoUri.
   */
  private void cropPhoto() {
    currentCropUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
    Intent intent = new Intent(this, CropActivity.class);
    intent.putExtra("Cropped", currentCropUri);
    intent.putExtra("Original", currentPhotoUri);
    startActivityForResult(intent, REQUEST_CROP);
  }

  /**
   * Returning true consumes touches on the spinner overlay, so views under it receive none while
   * it is visible.
   */
  @OnTouch(R.id.profile_edit_cover_progress) boolean onScrimTouch() {
    return true;
  }

  /**
   * Continues the photo flow according to which screen returned: camera, gallery or crop.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    ContentResolver resolver = getContentResolver();

    if (resultCode == Activity.RESULT_OK) {
      Doctor doctor = Preferences.profile();
      if (requestCode == REQUEST_CAMERA) {
        // A profile photo goes through the crop screen first; a cover photo is uploaded directly.
        if (currentType == Doctor.PhotoType.PROFILE) {
          cropPhoto();
        } else {
          // A cover taken with the camera is rotated by the angle Media.getPhotoRotation reports,
          // then saved to a new file that is uploaded.
          Bitmap bitmap = Media.decodeUri(resolver, currentPhotoUri);
          int rotation = Media.getPhotoRotation(currentPhotoUri, resolver);
          bitmap = Media.rotate(bitmap, rotation);
          Uri uri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
          Media.save(bitmap, uri);
          // The spinner is shown before the upload. The upload callback hides it when it ends.
          coversSpinner.setVisibility(View.VISIBLE);
          File file = new File(uri.getPath());
          com.squareup.okhttp.Callback callback =
              new PhotoUploadCallback(currentType);
          UploadRequest.upload(file, UploadRequest.Type.JPEG, UploadRequest.Bucket.COVER, callback);
        }
      } else if (requestCode == REQUEST_GALLERY) {
        // The gallery URI comes from the result intent; a URI with a null path is ignored.
        if (currentType == Doctor.PhotoType.PROFILE) {
          currentPhotoUri = data.getData();
          if (currentPhotoUri.getPath() != null) cropPhoto();
        } else {
          currentPhotoUri = data.getData();
          if (currentPhotoUri.getPath() != null) {
            // A gallery cover is decoded and re-saved to a new file, without the rotation step
            // used for camera shots.
            Bitmap bitmap = Media.decodeUri(getContentResolver(), currentPhotoUri);
            Uri uri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
            Media.save(bitmap, uri);
            File file = new File(uri.getPath());
            coversSpinner.setVisibility(View.VISIBLE);
            com.squareup.okhttp.Callback callback =
                new PhotoUploadCallback(currentType);
            UploadRequest.upload(file, UploadRequest.Type.JPEG, UploadRequest.Bucket.COVER, callback);
          }
        }
      } else if (requestCode == REQUEST_CROP) {
        // The cropped file is shown at once and then uploaded to the profile bucket; the cover
        // spinner is not shown on this path.
        if (currentCropUri.getPath() != null) {
          Bitmap bitmap = BitmapFactory.decodeFile(currentCropUri.getPath());
          photoView.setImageBitmap(bitmap);
          File file = new File(currentCropUri.getPath());
          com.squareup.okhttp.Callback callback =
              new PhotoUploadCallback(currentType);
          UploadRequest.upload(file, UploadRequest.Type.JPEG, UploadRequest.Bucket.PROFILE, callback);
        }
      }
    } else {
      // A cancelled or failed result clears the photo state, so a later result is not tied to this
      // attempt.
      currentType = Doctor.PhotoType.NONE;
      currentPhotoUri = null;
      currentCropUri = null;
    }
  }

  /**
   * Keeps the photo type chosen when the upload started, since currentType may change before the
   * response arrives.
   */
  private class PhotoUploadCallback implements com.squareup.okhttp.Callback {

    private Doctor.PhotoType type;

    private PhotoUploadCallback(Doctor.PhotoType type) {
      this.type = type;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
      // A failure is logged and the cover spinner is hidden again.
      Timber.e(e, "Failed uploading photo");
      hideCoverSpinner();
    }

    /**
     * handler.post moves the view change onto the main thread, whichever thread the callback runs
     * on.
     */
    private void hideCoverSpinner() {
      handler.post(new Runnable() {
        @Override
        public void run() {
          coversSpinner.setVisibility(View.GONE);
        }
      });
    }

    /**
     * On success, the new URL goes into the stored profile right away, before the form is saved.
     * modified is then set, so back asks before leaving. A response without success only hides the
     * spinner.
     */
    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
      String responseString = response.body().string();
      UploadResponse uploadResponse = new UploadResponse(responseString);
      if (uploadResponse.success) {
        Doctor doctor = Preferences.profile();
        if (type == Doctor.PhotoType.PROFILE) {
          doctor.photo = uploadResponse.url;
        } else {
          String tempCoverPhoto = uploadResponse.url;
          doctor.coverPhoto = tempCoverPhoto;
          // The cover image is updated on the main thread. An empty URL hides the spinner but
          // keeps the current image.
          handler.post(new Runnable() {
            @Override
            public void run() {
              coversSpinner.setVisibility(View.GONE);
              if (!tempCoverPhoto.isEmpty()) coverView.setImageURI(Uri.parse(tempCoverPhoto));
            }
          });
        }
        // The profile photo URL is saved here directly, without updating photoView, which already
        // shows the cropped bitmap.
        Preferences.saveProfile(doctor);
        modified = true;
      } else {
        hideCoverSpinner();
      }
    }
  }
  // endregion

  @Override
  public void onBackPressed() {
    // The back key and the toolbar up button both go through onBack.
    onBack();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.doctor_edit, menu);
    return true;
  }

  /**
   * Home goes to onBack and the save action to onDone; other items fall through to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;

    switch (item.getItemId()) {
      case android.R.id.home:
        onBack();
        break;
      case R.id.action_save:
        onDone();
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }

    return result;
  }

  /**
   * With no edits, it closes at once and tags the cancel event; otherwise it asks for confirmation
   * first.
   */
  void onBack() {
    if (modified) {
      showCancelPopup();
    } else {
        finish();
      // tag cancel with status
        ProfileUpdatedEvent.Tag("Status", "Cancel", true);
    }
  }

  /**
   * Discard closes without saving the form and tags the cancel event; No just closes the dialog
   * and keeps editing.
   */
  private void showCancelPopup() {
    new AlertDialog.Builder(this).setMessage(R.string.discard_changes)
        .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            finish();
              // tag cancel with status
              ProfileUpdatedEvent.Tag("Status", "Cancel", true);
          }
        }).setNegativeButton(R.string.no, null).create().show();
  }

  /**
   * A valid but unchanged form closes without a request; an invalid form stays open with the first
   * problem shown.
   */
  void onDone() {
    if (validate()) {
      if (modified) requestUpdate();
      else {
        finish();
      }
    }
  }

  /**
   * Checks fields in a fixed order and stops at the first failure, which shows a toast and focuses
   * that field or reopens its dialog. Length checks count trimmed text: with a limit of 10, "  abc
   * " counts as 3.
   */
  boolean validate() {
    boolean result = false;

    if (introduction == null || introduction.isEmpty()) {
      Toast.makeText(this, R.string.must_write_introduction, Toast.LENGTH_SHORT).show();
      introView.requestFocus();
    } else if (introduction.trim().length() > introductionLimit) {
      String message = getString(R.string.wrote_too_much, introductionLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      introView.requestFocus();
    } else if (biography == null || biography.isEmpty()) {
      Toast.makeText(this, R.string.must_write_biography, Toast.LENGTH_SHORT).show();
      biographyView.requestFocus();
    } else if (biography.trim().length() > biographyLimit) {
      String message = getString(R.string.wrote_too_much, biographyLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      biographyView.requestFocus();
    } else if (languages == null || languages.size() == 0) {
      Toast.makeText(this, R.string.must_choose_language, Toast.LENGTH_SHORT).show();
      languageView.performClick();
    } else if (specialtiesOther == null || specialtiesOther.size() == 0) {
      Toast.makeText(this, R.string.must_choose_help_with, Toast.LENGTH_SHORT).show();
      canhelpView.performClick();
    } else if (workplaceTitle.trim().length() > workplaceLimit) {
      String message = getString(R.string.wrote_too_much, workplaceLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      workplaceTitleView.requestFocus();
    } else if (workplaceName.trim().length() > workplaceLimit) {
      String message = getString(R.string.wrote_too_much, workplaceLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      workplaceNameView.requestFocus();
    } else if (workplaceAddress.trim().length() > addressLimit) {
      String message = getString(R.string.wrote_too_much, addressLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      workplaceAddressView.requestFocus();
    } else if (education.trim().length() > educationLimit) {
      String message = getString(R.string.wrote_too_much, educationLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      educationView.requestFocus();
    } else if (linkedLink.trim().length() > weblinkLimit) {
      String message = getString(R.string.wrote_too_much, weblinkLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      linkdedView.requestFocus();
    } else if (webLink.trim().length() > weblinkLimit) {
      String message = getString(R.string.wrote_too_much, weblinkLimit);
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
      webLinkView.requestFocus();
    } else {
      result = true;
    }

    return result;
  }

  /**
   * Starts from the stored profile, so fields not edited here, such as name and photos, keep their
   * stored values.
   */
  private void requestUpdate() {
    final Doctor doctor = Preferences.profile();
    doctor.subspecialty = subspecialty;
    // The text fields are trimmed before sending, but the subspecialty and both links are sent as
    // held.
    doctor.introduction = introduction.trim();
    doctor.biography = biography.trim();
    doctor.address = address;
    doctor.city = city;
    doctor.zip = zip;
    doctor.specialty = specialty;
    doctor.languages = languages;
    doctor.specialtiesOther = specialtiesOther;
    doctor.workTitle = workplaceTitle.trim();
    doctor.workAddress = workplaceAddress.trim();
    doctor.workLicense = licenseType;
    doctor.workTitle = workplaceTitle.trim();
    doctor.workName = workplaceName.trim();
    doctor.education = education.trim();
    doctor.websiteLink = webLink;
    doctor.linkedinLink = linkedLink;

    // On a success response the edited profile is saved locally and the screen closes. A failed
    // response or a network error is posted on defaultBus, and the screen stays open for another
    // try.
    Request request = DoctorRequest.updateRequest(doctor,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {
            DoctorResponse.UpdateResponse response =
                new DoctorResponse.UpdateResponse(jsonObject);
            if (response.success) {
              Preferences.saveProfile(doctor);
              finish();
              // tag success with status
                ProfileUpdatedEvent.Tag("Status", "Success", true);
            } else {
              defaultBus.post(new FailureEvent(response));
            }
            progressView.setVisibility(View.GONE);
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError volleyError) {
            defaultBus.post(new ErrorEvent(volleyError));
            progressView.setVisibility(View.GONE);
          }
        }
    );

    // The progress view is shown before the request is queued and hidden in both callbacks.
    progressView.setVisibility(View.VISIBLE);
    volley.addToRequestQueue(request);
  }

  /**
   * Saved and restored with the photo state under STATE_COVER_ACTION.
   */
  public enum CoverAction {ADD, UPDATE, DELETE}

  /**
   * Listener for showListDialog. It is an inner class, so subclasses like the one in
   * onLicenseClick can write the activity's fields.
   */
  public abstract class ListDialogListener {
    /**
     * Holds the last tapped row; it stays -1 until a row is tapped.
     */
    protected int selection = -1;

    public abstract void onPositiveClick();
  }

  /**
   * Screen name passed to LocalyticsService.tagScreen at the end of onCreate.
   */
  private static final String SCREEN_NAME = "Edit Profile";
}
