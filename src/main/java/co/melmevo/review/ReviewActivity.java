/*
 * Hosts the review screens in one container, choosing the first fragment from the launching
 * intent's action and routing bus events between the fragments and the server. Fragments post
 * send, reply and cancel events. The activity turns sends into Volley requests, swaps fragments on
 * a reply or a saved comment, and finishes with a result once back reaches the last back stack
 * entry. Each entry is named after its fragment's tag, which is how the current fragment is found.
 */
package co.melmevo.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.ConsumerReviewEvent;
import co.melmevo.localytics.DoctorReviewCommentEvent;
import co.melmevo.model.Review;
import co.melmevo.sync.ReviewRequest;
import co.melmevo.sync.ReviewResponse;
import co.melmevo.util.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;
import org.parceler.Parcels;

public class ReviewActivity extends BaseActivity {

    /**
     * Keys for the launching intent: the mail id passed to review requests, and the review wrapped
     * with Parcels.
     */
    public static final String EXTRA_MAILID = "co.melmevo.MailId";
    public static final String EXTRA_REVIEW = "co.melmevo.Review";

    /**
     * Returned to the caller; the review extra is filled only alongside RESULT_COMMENTED, a code
     * distinct from RESULT_OK and RESULT_CANCELED.
     */
    public static final String RESULT_REVIEW = "co.melmevo.Review";
    public static final int RESULT_COMMENTED = 200;

    /**
     * Fragment tags, also used as back stack entry names so getCurrentFragment can map the top
     * entry back to its fragment.
     */
    public static final String TAG_VIEW = "co.melmevo.TagView";
    public static final String TAG_WRITE = "co.melmevo.TagWrite";
    public static final String TAG_COMMENT = "co.melmevo.TagComment";
    public static final String TAG_EMPTY = "co.melmevo.TagEmpty";

    private InputMethodManager inputMethodManager;

    private long mailId;
    private Review review;

    /**
     * Set once the server accepts a comment; decides whether finishing reports RESULT_COMMENTED
     * with the review or RESULT_CANCELED.
     */
    private boolean commented;

    @InjectView(R.id.container_toolbar) Toolbar toolbar;
    @InjectView(R.id.container_loading) View loadingView;

    /**
     * Bus events posted by this activity or its fragments and handled by the onEventMainThread
     * methods below.
     */
    public static class ReviewSavedEvent {}
    public static class CancelEvent {}
    public static class CommentSavedEvent {
        Review review;

        public CommentSavedEvent(Review review) {
            this.review = review;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_container_activity);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.rate_review);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        String action = intent.getAction();
        // A missing mail id reads as 0.
        mailId = intent.getLongExtra(EXTRA_MAILID, 0);
        review = Parcels.unwrap(intent.getParcelableExtra(EXTRA_REVIEW));

        // After recreation the fragment manager restores the fragments and back stack itself.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // ACTION_MAIN shows the review, ACTION_EDIT opens the writing form, and no action shows
        // the empty placeholder; any other non-null action adds no fragment.
        if (action != null) {
            if (action.equals(Intent.ACTION_MAIN)) {
                fragmentTransaction.add(R.id.container_frame, ReviewViewFragment.newInstance(review), TAG_VIEW);
                // The first fragment goes on the back stack too, giving a count of 1, which onBack
                // treats as the last screen and finishes instead of popping to an empty container.
                fragmentTransaction.addToBackStack(TAG_VIEW);
            } else if (action.equals(Intent.ACTION_EDIT)) {
                fragmentTransaction.add(R.id.container_frame, ReviewWriteFragment.newInstance(review), TAG_WRITE);
                fragmentTransaction.addToBackStack(TAG_WRITE);
            }
        } else {
            fragmentTransaction.add(R.id.container_frame, new ReviewEmptyFragment(), TAG_EMPTY);
            fragmentTransaction.addToBackStack(TAG_EMPTY);
        }

        fragmentTransaction.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        ReviewFragment fragment = getCurrentFragment();
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is offered to the current fragment first; only when it returns false does the
                // activity pop or finish, the same path as hardware back.
                if (!fragment.onBack()) {
                    onBack();
                }
                break;
            case R.id.send:
                // The visible fragment validates its own input and posts its own send event.
                fragment.onSend();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;

    }

    /**
     * Takes the name of the top back stack entry and finds the fragment with that tag; it needs at
     * least one entry and a ReviewFragment under that tag.
     */
    private ReviewFragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        return (ReviewFragment) fragmentManager.findFragmentByTag(name);
    }

    @Override
    public void onBackPressed() {

        ReviewFragment fragment = getCurrentFragment();
        if (!fragment.onBack()) {
            onBack();
        }
    }

    public void onEventMainThread(CancelEvent event) {
        onBack();
    }

    /**
     * With two or more entries, for example view then comment, back pops to the previous fragment;
     * with one left it finishes, since popping would empty the container.
     */
    private void onBack() {

        // Hidden first so the keyboard does not stay open over the screen that follows.
        hideKeyboard();

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            if (commented) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_REVIEW, Parcels.wrap(review));
                setResult(RESULT_COMMENTED, intent);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }

    }

    /**
     * Review Write
     */

    public void onEventMainThread(ReviewSavedEvent event) {
        // A saved review ends the activity with RESULT_OK and no review extra.
        Toast.makeText(this, R.string.review_sent, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    public void onEventMainThread(ReviewWriteFragment.SendReviewEvent event) {

        // Sends the review for the intent's mail id; the listener only parses the success flag and
        // reports through the bus, so UI work stays in the event handlers.
        Request request = ReviewRequest.review(mailId, event.review, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                ReviewResponse.Review review = new ReviewResponse.Review(response);
                if (review.success) {
                    defaultBus.post(new ReviewSavedEvent());
                    ConsumerReviewEvent.Tag("Status", "Success", true);
                } else {
                    defaultBus.post(new FailureEvent(review));
                }

            }

        });
        hideKeyboard();
        // The loading overlay covers the screen while the request is in flight.
        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);

    }

    /**
     * Review View, Comment Write
     */

    public void onEventMainThread(ReviewViewFragment.ReplyClickedEvent event) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Enter slides in from the right and exit leaves to the left; the last two animations
        // reverse this when the comment entry is popped.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Replace, unlike add, removes the view fragment, so the stack now has at least two
        // entries and back returns to the review.
        fragmentTransaction.replace(R.id.container_frame, ReviewCommentFragment.newInstance(review), TAG_COMMENT);
        fragmentTransaction.addToBackStack(TAG_COMMENT);
        fragmentTransaction.commit();
    }

    public void onEventMainThread(CommentSavedEvent event) {

        Toast.makeText(this, R.string.comment_sent, Toast.LENGTH_SHORT).show();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The pop runs only when the comment screen sits above another entry; the loading overlay
        // is hidden only inside this branch.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
            AnimationUtils.loadingHide(loadingView);
            hideKeyboard();
            // Sticky posting keeps the event for subscribers that register after this call, so the
            // view shown again by the pop can still receive the updated review.
            defaultBus.postSticky(new ReviewViewFragment.LoadReviewEvent(event.review));
        }

    }

    public void onEventMainThread(ReviewCommentFragment.SendCommentEvent event) {

        // Copied into a final local so the anonymous listener can reach the sent review.
        final ReviewCommentFragment.SendCommentEvent sendCommentEvent = event;

        Request request = ReviewRequest.comment(event.review, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                ReviewResponse.Review review = new ReviewResponse.Review(response);
                if (review.success) {
                    // Recording success here makes the final onBack return the commented review to
                    // the caller.
                    commented = true;
                    // ReviewActivity.this is needed because the parsed response local is also
                    // named review.
                    ReviewActivity.this.review = sendCommentEvent.review;
                    defaultBus.post(new CommentSavedEvent(sendCommentEvent.review));
                    DoctorReviewCommentEvent.Tag("Doctor Commented", "Yes", true);
                } else {
                    defaultBus.post(new FailureEvent(review));
                }

            }

        });
        hideKeyboard();
        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);

    }

    private void hideKeyboard() {
        // The window token comes from the activity's content root, so the keyboard is hidden
        // whichever field holds focus.
        View view = ButterKnife.findById(this, android.R.id.content);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
