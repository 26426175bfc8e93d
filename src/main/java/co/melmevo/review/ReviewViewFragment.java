/*
 * Shows one review read-only: the reviewer's details, rating, date and text, the doctor's comment
 * when there is one, and a reply entry for the doctor who owns the review. The review comes from
 * the Parcel-wrapped argument set by newInstance and is drawn in onCreateView. It can later be
 * replaced by a sticky LoadReviewEvent, which is received only between onStart and onStop. Tapping
 * reply posts a ReplyClickedEvent instead of handling the reply here. defaultBus is assigned in
 * onCreate, and onStart, onStop and the event handler rely on that.
 */
package co.melmevo.review;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Review;
import co.melmevo.model.User;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.Preferences;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import org.parceler.Parcels;

public class ReviewViewFragment extends ReviewFragment {
    private static final String SCREEN_NAME_CONSUMER = "Consumer Review View";

    private static final String SCREEN_NAME_DOCTOR = "Doctor Review View";

    /**
     * ReviewWriteFragment uses the same key string for its own review argument.
     */
    public static final String ARG_REVIEW = "co.melmevo.Review";

    @InjectView(R.id.review_reviewer_name)
    TextView reviewerNameView;

    @InjectView(R.id.review_reviewer_sex_age)
    TextView reviewSexAgeView;

    @InjectView(R.id.review_reviewer_rating)
    RatingBar reviewerRatingView;

    @InjectView(R.id.review_reviewer_date)
    TextView reviewerDateView;

    @InjectView(R.id.review_reviewer_text)
    TextView reviewerTextView;

    @InjectView(R.id.review_comment)
    View commentLayout;

    @InjectView(R.id.review_commenter_photo)
    SimpleDraweeView commenterPhotoView;

    @InjectView(R.id.review_commenter_name)
    TextView commenterNameView;

    @InjectView(R.id.review_commenter_date)
    TextView commenterDateView;

    @InjectView(R.id.review_commenter_text)
    TextView commenterTextView;

    @InjectView(R.id.review_reply_layout)
    View replyLayout;

    /**
     * The review is wrapped with Parceler so it can be stored in the fragment's arguments bundle,
     * which Android keeps when it recreates the fragment.
     */
    public static ReviewViewFragment newInstance(Review review) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_REVIEW, Parcels.wrap(review));

        ReviewViewFragment fragment = new ReviewViewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        defaultBus = EventBus.getDefault();

        // Only a DOCTOR user type gets the doctor screen name. Every other value of
        // Preferences.userType() is tagged as the consumer screen.
        LocalyticsService.tagScreen(Preferences.userType() != User.Type.DOCTOR ?
                SCREEN_NAME_CONSUMER : SCREEN_NAME_DOCTOR);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_view_fragment, container, false);
        // Binds the @InjectView fields and the reply click handler. It must run before any of
        // those fields is touched below.
        ButterKnife.inject(this, view);

        setHasOptionsMenu(true);

        // Expects the arguments set by newInstance. A fragment built any other way has no bundle
        // to read here.
        Review review = Parcels.unwrap(getArguments().getParcelable(ARG_REVIEW));

        // Doctor photo and name are set only here. loadReview does not touch them, so a
        // LoadReviewEvent keeps the doctor shown at creation.
        Uri commenterUri = Uri.parse(review.doctor.photo);
        commenterPhotoView.setImageURI(commenterUri);

        commenterNameView.setText(review.doctor.name);

        loadReview(review);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // registerSticky also delivers at once the latest sticky LoadReviewEvent that was posted
        // before this fragment started.
        defaultBus.registerSticky(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means no events arrive while the fragment is stopped.
        // It pairs with the registration in onStart.
        defaultBus.unregister(this);

        super.onStop();
    }

    public static class LoadReviewEvent {
        public Review review;

        public LoadReviewEvent(Review review) {
            this.review = review;
        }
    }

    /**
     * Fills the reviewer section from the review. A null date is shown as empty text and is never
     * passed to DateFormatUtils.
     */
    public void loadReview(Review review) {
        reviewerNameView.setText(" | " + review.reviewerNickname);
        reviewSexAgeView.setText(review.reviewerGender + ", " + review.reviewerAge);
        reviewerRatingView.setRating(review.rating);
        reviewerDateView.setText(review.date != null ?
                DateFormatUtils.setDateString(review.date) : "");
        reviewerTextView.setText(review.text);

        // GONE hides the comment block and takes away its space. Commenter date and text are
        // rewritten only when commented is true, so an uncommented review leaves the earlier text
        // in the hidden views.
        commentLayout.setVisibility(review.commented ? View.VISIBLE : View.GONE);

        if (review.commented) {
            commenterDateView.setText(review.commentDate != null ?
                    DateFormatUtils.setDateString(review.commentDate) : "");
            commenterTextView.setText(review.comment);
        }

        // Reply is shown only when all three hold: the review has no comment yet, the current user
        // is a DOCTOR, and the review's doctor id equals the stored profile id. For example, a
        // doctor viewing another doctor's review sees no reply.
        replyLayout.setVisibility(
                !review.commented && Preferences.userType() == User.Type.DOCTOR &&
                        review.doctor.id == Preferences.profile().id ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.review_reply)
    public void onReplyClick() {
        // Uses the default bus directly and posts an empty marker event. Whatever subscribes to
        // ReplyClickedEvent handles the reply.
        EventBus bus = EventBus.getDefault();
        bus.post(new ReplyClickedEvent());
    }

    /**
     * EventBus runs this on the main thread, so the view updates are allowed. Removing the sticky
     * event stops it from being redelivered on the next onStart.
     */
    public void onEventMainThread(LoadReviewEvent event) {
        loadReview(event.review);

        defaultBus.removeStickyEvent(event);
    }

    public static class ReplyClickedEvent {

    }

    /**
     * Returns false, so back is not consumed here. ReviewWriteFragment instead returns true when
     * it shows its cancel dialog.
     */
    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void onSend() {

    }
}
