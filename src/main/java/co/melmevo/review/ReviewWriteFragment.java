/*
 * Lets a consumer rate a doctor and write a review, then hands the result off by posting events.
 * The Parcel-wrapped review from newInstance supplies the doctor's photo and name. The rating is
 * read from the bar, and the text is copied into reviewText on every edit. onSend checks the
 * rating and the trimmed text length against resource limits before posting SendReviewEvent.
 * onBack asks for confirmation before cancelling a draft that is not empty. Analytics attributes
 * start at "N/A" and are updated as the user types and sends.
 */
package co.melmevo.review;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import co.melmevo.R;
import co.melmevo.localytics.ConsumerReviewEvent;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Review;

import com.facebook.drawee.view.SimpleDraweeView;

import org.parceler.Parcels;

public class ReviewWriteFragment extends ReviewFragment {

    private static final String SCREEN_NAME = "Consumer Review Write";

    public static final String ARG_REVIEW = "co.melmevo.Review";

    @InjectView(R.id.review_rating)
    RatingBar ratingView;

    @InjectView(R.id.doctor_photo)
    SimpleDraweeView doctorPhotoView;

    @InjectView(R.id.doctor_name)
    TextView doctorName;

    /**
     * Both limits are read from integer resources in onCreate. validate applies them to the
     * trimmed text length.
     */
    private int minLength;
    private int maxLength;

    private Review review;
    /**
     * Starts as an empty string rather than null, so isEmpty and validate work before any typing.
     */
    private String reviewText = "";

    public static ReviewWriteFragment newInstance(Review review) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_REVIEW, Parcels.wrap(review));

        ReviewWriteFragment fragment = new ReviewWriteFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        minLength = getResources().getInteger(R.integer.input_min);
        maxLength = getResources().getInteger(R.integer.review_max);

        // Lets onCreateOptionsMenu add the send menu.
        setHasOptionsMenu(true);

        LocalyticsService.tagScreen(SCREEN_NAME);
        // Sets both analytics attributes to N/A when the screen opens, before the user has rated
        // or typed anything.
        ConsumerReviewEvent.Tag("Rating", "N/A", false);
        ConsumerReviewEvent.Tag("Review Message Count", "N/A", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_write_fragment, container, false);
        ButterKnife.inject(this, view);

        // Kept in a field, unlike in the view fragment, because onSend writes the rating and text
        // into this same object before posting it.
        review = Parcels.unwrap(getArguments().getParcelable(ARG_REVIEW));

        Uri commenterUri = Uri.parse(review.doctor.photo);
        doctorPhotoView.setImageURI(commenterUri);

        doctorName.setText(review.doctor.name);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
    }

    @OnTextChanged(value = R.id.review_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onReviewChanged(Editable editable) {
        reviewText = editable.toString();
        // The tag records the raw length including whitespace, while validate checks the trimmed
        // length.
        ConsumerReviewEvent.Tag("Review Message Count", Integer.toString(editable.length()), false);
    }

    @Override
    public boolean onBack() {
        // Returns true, consuming back, only when a draft exists, and the dialog then decides. An
        // empty draft returns false.
        boolean result = !isEmpty();
        if (result) {
            showCancelPopup();
        }

        return result;
    }

    public boolean isEmpty() {
        // Empty means zero stars and no characters at all. Whitespace-only text counts as not
        // empty, so it still brings up the dialog.
        return ratingView.getRating() == 0f && reviewText.isEmpty();
    }

    private void showCancelPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.do_you_want_to_cancel);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes posts a CancelEvent and tags the status as Cancel. No has a null listener,
                // so it only dismisses the dialog.
                defaultBus.post(new ReviewActivity.CancelEvent());

                ConsumerReviewEvent.Tag("Status", "Cancel", true);
            }
        });

        builder.setNegativeButton(R.string.no, null);

        builder.create().show();
    }

    @Override
    public void onSend() {
        // Invalid input posts nothing, because validate has already shown a toast explaining why.
        if (validate()) {
            review.rating = ratingView.getRating();
            review.text = reviewText;

            // Posts the same Review instance that was unwrapped from the arguments, now holding
            // the new rating and text.
            defaultBus.post(new SendReviewEvent(review));

            // The rating is tagged only after a send passes validation.
            ConsumerReviewEvent.Tag("Rating", Float.toString(review.rating), false);
        }
    }

    public static class SendReviewEvent {
        public Review review;

        public SendReviewEvent(Review review) {
            this.review = review;
        }
    }

    public boolean validate() {
        boolean result;
        Context context = getActivity();

        // Checks run in order, and only the first failure shows a toast. A zero rating wins over
        // any text problem. With minLength 10, rating 3 and the text "  hi  " (2 characters once
        // trimmed) gets review_too_short. Trimmed lengths from minLength to maxLength inclusive
        // pass.
        if (ratingView.getRating() == 0f) {
            Toast.makeText(context, R.string.minimum_one_star, Toast.LENGTH_SHORT).show();
            result = false;
        } else if (reviewText.trim().length() < minLength) {
            Toast.makeText(context, R.string.review_too_short, Toast.LENGTH_SHORT).show();
            result = false;
        } else if (reviewText.trim().length() > maxLength) {
            Toast.makeText(context, R.string.review_too_long, Toast.LENGTH_SHORT).show();
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}
