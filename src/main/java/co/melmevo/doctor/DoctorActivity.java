/*
 * Shows a doctor's profile: a header with cover, photo, name, specialty, rating, introduction and
 * mail price, and above tabbed fragments inside a ScrollableLayout that collapses the header.
 * doctor and isOwnProfile must be set before onInflatePage, which reads both. That method wires
 * the pager and tabs, fills the header from the doctor already held, then starts requestDoctor. A
 * successful fetch copies new data into the same doctor and posts LoadDoctorEvent on localBus. Its
 * handler repaints the header and passes the doctor to every fragment listener that has
 * registered. Pull-to-refresh runs the fetch again.
 */
package co.melmevo.doctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.BaseActivity;
import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Doctor;
import co.melmevo.model.Price;
import co.melmevo.model.User;
import co.melmevo.review.ReviewsActivity;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;
import co.melmevo.view.TwoOneImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;
import org.parceler.Parcels;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public abstract class DoctorActivity extends DrawerActivity implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Screen name sent to LocalyticsService each time updateDocStatus paints another doctor's
   * profile.
   */
  private static final String SCREEN_NAME = "Doctor Profile";
  /**
   * Key under which onSaveInstanceState stores the Parceler-wrapped doctor.
   */
  public static final String STATE_DOCTOR = "co.melmevo.Doctor";

  @InjectView(R.id.common_layout)
  LinearLayout commonLayout;
  @InjectView(R.id.doctor_toolbar)
  Toolbar toolbar;
  @InjectView(R.id.doctor_swipe)
  SwipeRefreshLayout refreshLayout;

  @InjectView(R.id.doctor_indicator)
  CircleIndicator indicatorView;

  @InjectView(R.id.doctor_cover_image)
  TwoOneImageView coverView;
  @InjectView(R.id.doctor_photo)
  SimpleDraweeView photoView;

  @InjectView(R.id.doctor_name)
  TextView nameView;
  @InjectView(R.id.doctor_specialty)
  TextView specialtyView;

  @InjectView(R.id.doctor_rating)
  RatingBar ratingView;
  @InjectView(R.id.doctor_rating_count)
  TextView ratingCountView;
  @InjectView(R.id.doctor_rating_group)
  View ratingGroupView;

  @InjectView(R.id.doctor_price_mail)
  TextView mailPriceView;

  @InjectView(R.id.doctor_consumer_price_mail)
  TextView consumerMailPriceView;

  @InjectView(R.id.doctor_consumer_ask_text)
  TextView consumerAskTextView;

  @InjectView(R.id.doctor_mail_online)
  TextView mailAvailabilityView;
  @InjectView(R.id.doctor_mail_switch)
  SwitchCompat mailAvailabilitySwitchView;
  @InjectView(R.id.doctor_intro)
  TextView introductionView;
  @InjectView(R.id.doctor_action)
  ImageView actionView;
  @InjectView(R.id.doctor_tutorial)
  View tutorialView;

  @InjectView(R.id.scrollable_layout)
  ScrollableLayout mScrollableLayout;
  @InjectView(R.id.tabs)
  TabLayout tabLayout;
  @InjectView(R.id.header)
  View header;

  @InjectView(R.id.view_pager)
  ViewPager viewPager;

  @InjectView(R.id.doctor_action_panel)
  View doctorActionPanel;
  @InjectView(R.id.consumer_action_panel)
  View consumerActionPanel;
  @InjectView(R.id.unlimit_text)
  View unlimitText;

  /**
   * Height of commonLayout, measured after layout. It becomes the ScrollableLayout's maximum
   * scroll, so scrolling collapses exactly that much of the header.
   */
  private int viewHeight;

  /**
   * Updated in place by requestDoctor through copy, never replaced, so every holder of this
   * reference sees fetched data.
   */
  protected Doctor doctor;

  /**
   * Chooses the two doctor tabs or the three consumer tabs. When true, updateDocStatus also leaves
   * the consumer action panel untouched.
   */
  protected boolean isOwnProfile;

  /////////////////////////////obtain fragment ref///////////////////////////////
  private FragmentRefreshListener fragmentBackgroundRefreshListener;

  /**
   * Each of the three listeners stays null until something registers it. Every caller checks for
   * null, so a refresh skips a missing listener.
   */
  public FragmentRefreshListener getFragmentBackgroundRefreshListener() {
    return fragmentBackgroundRefreshListener;
  }

  public void setFragmentBackgroundRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
    this.fragmentBackgroundRefreshListener = fragmentRefreshListener;
  }

  private FragmentRefreshListener fragmentReviewRefreshListener;

  public FragmentRefreshListener getFragmentReviewRefreshListener() {
    return fragmentReviewRefreshListener;
  }

  public void setFragmentReviewRefreshListener(FragmentRefreshListener fragmentReviewRefreshListener) {
    this.fragmentReviewRefreshListener = fragmentReviewRefreshListener;
  }

  private FragmentRefreshListener fragmentAnswerRefreshListener;

  public FragmentRefreshListener getFragmentAnswerRefreshListener() {
    return fragmentAnswerRefreshListener;
  }

  public void setFragmentAnswerRefreshListener(FragmentRefreshListener fragmentAnswerRefreshListener) {
    this.fragmentAnswerRefreshListener = fragmentAnswerRefreshListener;
  }
  /////////////////////////////obtain fragment ref end///////////////////////////////

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.inject, because the injector looks every id up in
    // the inflated views.
    setContentView(R.layout.doctor_activity);
    ButterKnife.inject(this);
    setSupportActionBar(toolbar);
    baseToolbar = toolbar;
    refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
    refreshLayout.setRefreshing(false);
    refreshLayout.setOnRefreshListener(this);
    // covers_image is not one of the injected fields, so it is looked up directly and made
    // visible.
    findViewById(R.id.covers_image).setVisibility(View.VISIBLE);
    mScrollableLayout.setDraggableView(tabLayout);
    // Cleared here and set for real only after commonLayout's first layout pass in preLoadDoctor.
    viewHeight = 0;
    // The rating opens the list of all the doctor's reviews.
    ratingGroupView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(DoctorActivity.this, ReviewsActivity.class);
        intent.putExtra(ReviewsActivity.EXTRA_DOCTOR, Parcels.wrap(doctor));
        startActivity(intent);
      }
    });
  }

  /**
   * Builds the pager from doctor and isOwnProfile. It then paints the status and header before
   * requesting fresh data, so the screen shows the held doctor until the fetch returns.
   */
  protected void onInflatePage() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    final ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager, getResources()
            , isOwnProfile ? getDoctorFragments() : getConsumerFragments());

    viewPager.setAdapter(adapter);
    // Links both directions: swiping pages moves the tab indicator, and tapping a tab changes the
    // page.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    tabLayout.setTabsFromPagerAdapter(adapter);

    mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
      @Override
      public boolean canScrollVertically(int direction) {
        // Defers to the adapter for the page now shown. The outer layout's scrolling therefore
        // depends on which tab is open.
        return adapter.canScrollVertically(viewPager.getCurrentItem(), direction);
      }
    });

    mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
      @Override
      public void onScrollChanged(int y, int oldY, int maxY) {
        // While the header is not fully collapsed (y below maxY), the tabs keep their place. Once
        // collapsed, the tabs move down by y - maxY, so they stay pinned at the top. Example: maxY
        // 600 and y 650 give a tab translation of 50. The header moves at half speed: y 301 gives
        // 150 through integer division.
        int actionViewVisibility = actionView.getVisibility();
        float tabLayoutY;
        if (y < maxY) {
          tabLayoutY = 0;
          // The floating action is never shown to doctor users. For others it hides while the
          // header is open, and the visibility check starts the animation only when the state
          // changes rather than on every scroll event.
          if (Preferences.userType() != User.Type.DOCTOR &&
                  actionViewVisibility == View.VISIBLE) {
            AnimationUtils.actionHide(actionView);
          }
        } else {
          tabLayoutY = y - maxY;
          if (Preferences.userType() != User.Type.DOCTOR &&
                  doctor.mailOnline && actionViewVisibility == View.GONE) {
            AnimationUtils.actionShow(actionView);
          }
        }
        tabLayout.setTranslationY(tabLayoutY);
        header.setTranslationY(y / 2);
      }
    });
    updateDocStatus();
    preLoadDoctor();
    requestDoctor();
  }

  ////////////////////////////// inflate fragment///////////////////////////////
  private List<DoctorFragment> getConsumerFragments() {
    // Reuses fragments the FragmentManager already holds under these tags, and creates the others
    // from doctor. The add order (background, answers, reviews) becomes the tab order.
    FragmentManager fragmentManager = getSupportFragmentManager();
    List<DoctorFragment> fragments = new ArrayList<>();

    DoctorBackgroundFragment doctorBackgroundFragment = (DoctorBackgroundFragment) fragmentManager.findFragmentByTag("tag.DoctorBackgroundFragment");
    if (doctorBackgroundFragment == null)
      doctorBackgroundFragment = DoctorBackgroundFragment.newInstance(doctor);

    DoctorAnswerFragment doctorAnswerFragment = (DoctorAnswerFragment) fragmentManager.findFragmentByTag("tag.DoctorAnswerFragment");
    if (doctorAnswerFragment == null)
      doctorAnswerFragment = DoctorAnswerFragment.newInstance(doctor);

    DoctorReviewFragment doctorReviewFragment = (DoctorReviewFragment) fragmentManager.findFragmentByTag("tag.DoctorReviewFragment");
    if (doctorReviewFragment == null)
      doctorReviewFragment = DoctorReviewFragment.newInstance(doctor);

    Collections.addAll(fragments, doctorBackgroundFragment, doctorAnswerFragment, doctorReviewFragment);
    return fragments;
  }

  /**
   * A doctor viewing their own profile gets only the background and review tabs, with no answers
   * tab.
   */
  private List<DoctorFragment> getDoctorFragments() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    List<DoctorFragment> fragments = new ArrayList<>();

    DoctorBackgroundFragment doctorBackgroundFragment = (DoctorBackgroundFragment) fragmentManager.findFragmentByTag("tag.DoctorBackgroundFragment");
    if (doctorBackgroundFragment == null)
      doctorBackgroundFragment = DoctorBackgroundFragment.newInstance(doctor);

    DoctorReviewFragment doctorReviewFragment = (DoctorReviewFragment) fragmentManager.findFragmentByTag("tag.DoctorReviewFragment");
    if (doctorReviewFragment == null)
      doctorReviewFragment = DoctorReviewFragment.newInstance(doctor);

    Collections.addAll(fragments, doctorBackgroundFragment, doctorReviewFragment);
    return fragments;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(STATE_DOCTOR, Parcels.wrap(doctor));
    super.onSaveInstanceState(outState);
  }

  public static class LoadDoctorEvent {
  }

  /**
   * Stops the refresh spinner, then repaints from the doctor that requestDoctor just updated.
   */
  public void onEventMainThread(LoadDoctorEvent e) {
    refreshLayout.setRefreshing(false);
    loadDoctor();
  }


  /**
   * Repaints status and header, then passes the doctor to the background, review and answer
   * listeners in that order.
   */
  protected void loadDoctor() {
    updateDocStatus();
    preLoadDoctor();

    if (getFragmentBackgroundRefreshListener() != null)
      getFragmentBackgroundRefreshListener().onRefresh(doctor);

    onDoctorReviewFetch();
    onDoctorAnswerFetch();
  }

  private void updateDocStatus() {
    // Only another doctor's profile gets the consumer panel. Since this runs on every load, each
    // successful fetch also tags the screen again.
    if (!isOwnProfile) {
      if (doctor.mailOnline) {
        consumerActionPanel.setVisibility(View.VISIBLE);
        consumerActionPanel.setEnabled(true);
        // The panel is blue for consumers and white with a gray stroke for doctor users, with
        // matching icon and text colors below.
        consumerActionPanel.setBackground(Preferences.userType() != User.Type.DOCTOR ?
                getResources().getDrawable(R.drawable.button_cornered_blue) :
                getResources().getDrawable(R.drawable.button_cornered_white_gray_stroke));
        consumerMailPriceView.setVisibility(View.VISIBLE);
        consumerMailPriceView.setCompoundDrawablesWithIntrinsicBounds(Preferences.userType() != User.Type.DOCTOR ?
                        R.drawable.ic_mail_price_button : R.drawable.ic_mail_price_button_other_doctor,
                0, 0, 0);
        consumerMailPriceView.setTextColor(Preferences.userType() != User.Type.DOCTOR ?
                getResources().getColor(R.color.body_text_inverse) :
                getResources().getColor(R.color.other_doctor_online));
        consumerAskTextView.setText(R.string.ask_question);
        consumerAskTextView.setTextColor(Preferences.userType() != User.Type.DOCTOR ?
                getResources().getColor(R.color.body_text_inverse) :
                getResources().getColor(R.color.other_doctor_online));
        consumerAskTextView.setGravity(Gravity.CENTER_VERTICAL);
        unlimitText.setVisibility(View.VISIBLE);
      } else {
        // When the doctor is offline, the panel stays visible but disabled and dark gray. The
        // price is removed and the offline text is centered. unlimitText goes INVISIBLE, not GONE,
        // so it keeps its space.
        consumerActionPanel.setVisibility(View.VISIBLE);
        consumerActionPanel.setEnabled(false);
        consumerActionPanel.setBackground(getResources().getDrawable(R.drawable.button_cornered_dark_gray));
        consumerMailPriceView.setVisibility(View.GONE);
        consumerAskTextView.setText(R.string.offline);
        consumerAskTextView.setGravity(Gravity.CENTER);
        unlimitText.setVisibility(View.INVISIBLE);
      }
      LocalyticsService.tagScreen(SCREEN_NAME);
    }

  }

  private void preLoadDoctor() {
    nameView.setText(doctor.name);
    // doctor.specialty must be non-null here.
    specialtyView.setText(doctor.specialty.name);

    /**
     * make sure load cover first
     * adjust scrollable height
     */
    volley.loadImage(coverView, doctor.coverPhoto, R.drawable.cover_default);
    // Uses two listeners, one inside the other. The first waits for commonLayout's layout to read
    // its height. The second waits for the cover's next layout before applying that height as the
    // maximum scroll. Each removes itself, so every preLoadDoctor call adds one pair, and that
    // pair runs once.
    ViewTreeObserver rootviewTreeObserver = commonLayout.getViewTreeObserver();
    if (rootviewTreeObserver.isAlive()) {
      rootviewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          commonLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          viewHeight = commonLayout.getHeight();
          ViewTreeObserver viewTreeObserver = coverView.getViewTreeObserver();
          if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                coverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mScrollableLayout.setMaxScrollY(viewHeight);
              }
            });
          }
        }
      });
    }

    // doctor.photo must be non-null, because Uri.parse rejects null.
    photoView.setImageURI(Uri.parse(doctor.photo));
    ratingView.setRating(doctor.rating);
    // A ratingCount of 12 shows as "(12)".
    ratingCountView.setText("(" + doctor.ratingCount + ")");

    introductionView.setText(doctor.introduction);
    // Lifts any line limit, so the whole introduction is shown.
    introductionView.setMaxLines(Integer.MAX_VALUE);

    // Formatted once, so the doctor's price view and the consumer panel always show the same text.
    final String price = Price.toString(doctor.mailPrice, true);
    mailPriceView.setText(price);

    consumerMailPriceView.setText(price);
  }

  protected void requestDoctor() {
    // Fetches by doctor id and the viewer's user type. On success, listeners hear about it through
    // LoadDoctorEvent. A failed response or a network error clears the spinner and posts to
    // defaultBus.
    Request request = DoctorRequest.fetch(doctor.id,
            Preferences.userType(),
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                DoctorResponse.Fetch fetchResponse = new DoctorResponse.Fetch(response);
                if (fetchResponse.success) {
                  // Copies into the existing object so that every reference to doctor sees the new
                  // values.
                  doctor.copy(fetchResponse.doctor);

                  localBus.post(new LoadDoctorEvent());
                } else {
                  refreshLayout.setRefreshing(false);
                  defaultBus.post(new BaseActivity.FailureEvent(fetchResponse));
                }
              }
            },
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                defaultBus.post(new BaseActivity.ErrorEvent(error));
              }
            });
    // Runs asynchronously. The listeners above fire only after the response arrives.
    volley.addToRequestQueue(request);
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh only re-requests the profile. The spinner is cleared when LoadDoctorEvent
    // arrives or the request fails.
    requestDoctor();
  }

  /**
   * Public, so code outside this class can also push the current doctor to the review listener.
   */
  public void onDoctorReviewFetch() {
    if (getFragmentReviewRefreshListener() != null)
      getFragmentReviewRefreshListener().onRefresh(doctor);
  }

  public void onDoctorAnswerFetch() {
    if (getFragmentAnswerRefreshListener() != null)
      getFragmentAnswerRefreshListener().onRefresh(doctor);
  }

  /**
   * Receives the doctor each time loadDoctor runs, or each time onDoctorReviewFetch or
   * onDoctorAnswerFetch is called.
   */
  public interface FragmentRefreshListener {
    void onRefresh(Doctor doctor);
  }

}
