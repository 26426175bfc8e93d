/*
 * Shows the review being answered and collects a comment, posting a SendCommentEvent on the bus
 * once its trimmed length lies within bounds read from resources. The review arrives in the
 * arguments. The editor's text is mirrored into the comment field by the text watcher, and both
 * back handling and validation read that field. Back with typed text asks for confirmation and
 * posts ReviewActivity.CancelEvent on yes; with no text it returns false so the activity
 * navigates.
 */
package co.melmevo.review;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import co.melmevo.R;
import co.melmevo.localytics.DoctorReviewCommentEvent;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Review;
import co.melmevo.util.DateFormatUtils;

import org.joda.time.DateTime;
import org.parceler.Parcels;

public class ReviewCommentFragment extends ReviewFragment {

    /**
     * Argument key under which newInstance stores the wrapped review for onCreateView.
     */
    public static final String ARG_REVIEW = "co.kured.Review";
    private static final String SCREEN_NAME = "Doctor Review Comment";

    /**
     * Starts empty so isEmpty and validate work before any keystroke.
     */
    private String comment = "";
    /**
     * Bounds on the trimmed comment length, both inclusive.
     */
    private int minLength;
    private int maxLength;

    private Review review;

    @InjectView(R.id.review_reviewer_sex_age) TextView reviewSexAgeView;
    @InjectView(R.id.review_reviewer_name) TextView reviewerNameView;
    @InjectView(R.id.review_reviewer_rating) RatingBar reviewerRatingView;
    @InjectView(R.id.review_reviewer_date) TextView reviewerDateView;
    @InjectView(R.id.review_reviewer_text) TextView reviewerTextView;
    @InjectView(R.id.review_comment_edit) EditText commentView;
    @InjectView(R.id.review_comment) View commentLayout;

    public static ReviewCommentFragment newInstance(Review review) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_REVIEW, Parcels.wrap(review));

        ReviewCommentFragment reviewCommentFragment = new ReviewCommentFragment();
        reviewCommentFragment.setArguments(bundle);

        return reviewCommentFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        minLength = getResources().getInteger(R.integer.input_min);
        maxLength = getResources().getInteger(R.integer.review_max);
        // Without this onCreateOptionsMenu is not called and the send item never appears.
        setHasOptionsMenu(true);

        LocalyticsService.tagScreen(SCREEN_NAME);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.review_comment_fragment, container, false);
        ButterKnife.inject(this, view);
        // Unwrapped from the arguments again each time the view is created.
        review = Parcels.unwrap(getArguments().getParcelable(ARG_REVIEW));

        // Header: nickname after a separator, gender and age joined by a comma, and a blank date
        // when the review has none.
        reviewerNameView.setText(" | " + review.reviewerNickname);
        reviewSexAgeView.setText(review.reviewerGender + ", " + review.reviewerAge);
        reviewerRatingView.setRating(review.rating);
        reviewerDateView.setText(review.date != null ? DateFormatUtils.setDateString(review.date) : "");
        reviewerTextView.setText(review.text);

        commentLayout.setVisibility(View.GONE);
        commentView.requestFocus();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.review_comment_edit)
    public void onCommentChanged(Editable editable) {
        // Keeps comment in step with the editor; analytics receives the untrimmed length.
        comment = editable.toString();
        DoctorReviewCommentEvent.Tag("Review Comment Count", editable.length() + "", false);
    }

    @Override
    public boolean onBack() {
        boolean result = true;
        // Emptiness is checked on the raw text, so spaces alone still bring up the confirmation
        // even though validate would reject them.
        if (!isEmpty()) {
            // Returning true stops the activity from popping; navigation happens only if the user
            // confirms.
            showCancelPopup();
        } else {
            DoctorReviewCommentEvent.Tag("Review Comment Count", "N/A", false);
            DoctorReviewCommentEvent.Tag("Doctor Commented", "No", true);
            // False hands control back to ReviewActivity, which pops or finishes.
            result = false;
        }
        return result;
    }

    private boolean isEmpty() {
        return comment.isEmpty();
    }

    private void showCancelPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.do_you_want_to_cancel);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity answers CancelEvent with its own onBack, popping this entry or
                // finishing.
                defaultBus.post(new ReviewActivity.CancelEvent());
                DoctorReviewCommentEvent.Tag("Review Comment Count", "N/A", false);
                DoctorReviewCommentEvent.Tag("Doctor Commented", "No", true);
            }
        });
        // A null listener just dismisses the dialog, leaving the typed text in place.
        builder.setNegativeButton(R.string.no, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onSend() {
        if (validate()) {
            // Fills the comment fields on this fragment's review and sends that object; the
            // activity adopts it as its review only after the server confirms.
            review.comment = comment;
            review.commented = true;
            review.commentDate = DateTime.now();
            defaultBus.post(new SendCommentEvent(review));
        }
    }

    /**
     * The trimmed length must be at least minLength and at most maxLength; for example "  ok  "
     * counts as 2, and each failure shows its own toast and returns false.
     */
    private boolean validate() {
        boolean result = false;
        Context context = getActivity();
        if (comment.trim().length() < minLength) {
            Toast.makeText(context, R.string.comment_too_short, Toast.LENGTH_SHORT).show();
        } else if (comment.trim().length() > maxLength) {
            Toast.makeText(context, R.string.comment_too_long, Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Carries the commented review to ReviewActivity, which builds the comment request from it.
     */
    public static class SendCommentEvent {
        public Review review;

        public SendCommentEvent(Review review) {
            this.review = review;
        }
    }

}
