/*
 * Shows a doctor's reviews as a paged, pull-to-refresh list and opens a single review for reply.
 * onCreate reads the doctor from the intent and either requests page one or restores a saved list.
 * requestReviews fetches 20 reviews per page and appends them through addItems, which keeps a
 * trailing spinner row while more pages exist. Scrolling near the end asks for the next page,
 * guarded by isLoading and hasNext. Results travel over the event bus: ReviewsLoadedEvent hides
 * the loaders, and a sticky CommentedEvent, posted when a review screen returns, refreshes the
 * changed row.
 */
package co.melmevo.review;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.model.Review;
import co.melmevo.model.User;
import co.melmevo.sync.ReviewsRequest;
import co.melmevo.sync.ReviewsResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class ReviewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * onCreate reads doctor.id and doctor.name straight away, so the launching intent must carry
     * this extra.
     */
    public static final String EXTRA_DOCTOR = "co.kured.Doctor";
    public static final int    REQUEST_REVIEW = 1000;

    /**
     * onCreate treats the presence of STATE_ITEMS as the sign that a list was saved; the other
     * three keys are read only in that case.
     */
    public static final String STATE_ITEMS = "co.kured.Items";
    public static final String STATE_PAGE = "co.kured.Page";
    public static final String STATE_NEXT = "co.kured.Next";
    public static final String STATE_REQUESTPOS = "co.kured.RequestPos";

    private DateTimeFormatter                dateFormatter;
    private Doctor                           doctor;
    private boolean                          ownReviews;
    @InjectView(R.id.list_toolbar) Toolbar   toolbar;
    @InjectView(R.id.list_recycler) RecyclerView recyclerView;
    @InjectView(R.id.list_swipe) SwipeRefreshLayout refreshView;
    @InjectView(R.id.list_loading) View loadingView;
    private LinearLayoutManager              layoutManager;
    private RecyclerView.Adapter             adapter;
    private List<Item>                       items = new ArrayList<>();
    /**
     * Index in items of the review opened for result, so the returned review can replace it in
     * place; it is reset to 0 after each result.
     */
    private int                              requestPosition;

    private int     page = 1;
    private boolean hasNext = true;
    /**
     * Set just before a request is queued and cleared when a response or a network error arrives,
     * so the scroll listener does not queue a page again while one is in flight.
     */
    private boolean isLoading = false;

    /**
     * Constant order matters within a run: the adapter uses ordinal() as the view type and turns
     * it back with values()[viewType].
     */
    public enum ItemType
    {
        REVIEW,
        SPINNER
    }

    @Parcel
    public static class Item
    {
        Review   review;
        ItemType type;

        public Item() {}
        public Item(Review _review)
        {
            review = _review;
            type = ItemType.REVIEW;
        }

        public Item(ItemType _type)
        {
            type = _type;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_activity);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        doctor = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DOCTOR));
        // The user-type test comes first, so Preferences.profile() is consulted only for doctor
        // accounts.
        ownReviews = Preferences.userType() == User.Type.DOCTOR && doctor.id == Preferences.profile().id;
        dateFormatter = DateTimeFormat.mediumDate();

        adapter = new ReviewAdapter();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ReviewScrollListener());
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(R.color.melmevo_primary);
        refreshView.setRefreshing(false);

        setTitle(doctor.name);

        // First launch, or a restore before page one arrived, loads page one and shows the
        // full-screen loader. Otherwise the saved list and paging state are reused and no request
        // is sent.
        if (savedInstanceState == null || !savedInstanceState.containsKey(STATE_ITEMS))
        {
            page = 1;
            requestReviews(page, false);
            // The loader's visibility doubles as the marker that onSaveInstanceState checks before
            // saving the list.
            loadingView.setVisibility(View.VISIBLE);
        }
        else
        {
            page = savedInstanceState.getInt(STATE_PAGE);
            hasNext = savedInstanceState.getBoolean(STATE_NEXT);
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
            requestPosition = savedInstanceState.getInt(STATE_REQUESTPOS);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The event stays on the bus until it is removed; replaying it here refreshes the changed
        // row, and the handler then removes it, so it is applied once.
        CommentedEvent commentEvent = defaultBus.getStickyEvent(CommentedEvent.class);
        if (commentEvent != null)
        {
            onEventMainThread(commentEvent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean consumed = false;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Nothing is saved while page one is still loading, so a restore then takes onCreate's
        // reload branch instead of showing an empty list. Example: a rotation before page one
        // arrives leaves no STATE_ITEMS, so page 1 is requested again.
        if (loadingView.getVisibility() != View.VISIBLE) {
            outState.putInt(STATE_PAGE, page);
            outState.putBoolean(STATE_NEXT, hasNext);
            // The whole list is saved, including any trailing spinner row, so a restored list
            // still shows the spinner when more pages exist.
            outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
            outState.putInt(STATE_REQUESTPOS, requestPosition);
        }
        super.onSaveInstanceState(outState);
    }

    private void requestReviews(final int page, final boolean refresh)
    {
        // The page parameter shadows the field; the field is reached as ReviewsActivity.this.page
        // inside the listeners.
        Request request = ReviewsRequest.list(doctor.id, page, 20, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                ReviewsResponse responseWrapper = new ReviewsResponse(response);
                isLoading = false;
                if (responseWrapper.success)
                {
                    hasNext = responseWrapper.hasNext;
                    // A refresh replaces the list only once data has arrived, so the old rows stay
                    // visible until then.
                    if (refresh) items.clear();
                    addItems(responseWrapper.reviews, responseWrapper.hasNext);
                    adapter.notifyDataSetChanged();
                    defaultBus.post(new ReviewsLoadedEvent());
                }
                else
                {
                    // Undoes the page increment made before sending, but only if no other request
                    // has moved the field since. Example: page 3 fails while page is still 3, so
                    // page becomes 2 and the next scroll asks for 3 again. Refreshes keep page at
                    // 1 and are never undone.
                    if (!refresh && ReviewsActivity.this.page == page) ReviewsActivity.this.page--;
                    defaultBus.post(new FailureEvent(responseWrapper));
                }
            }
        }, new BaseErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                super.onErrorResponse(error);
                isLoading = false;
                if (!refresh && ReviewsActivity.this.page == page) ReviewsActivity.this.page--;
                // The handler hides the loader and stops the refresh indicator.
                defaultBus.post(new ReviewsLoadedEvent());
            }
        });

        // Set before queueing; both listeners clear it whatever the outcome.
        isLoading = true;
        Volley.getInstance(this).addToRequestQueue(request);
    }

    public void onEventMainThread(ReviewsLoadedEvent event)
    {
        if (loadingView.getVisibility() == View.VISIBLE) AnimationUtils.loadingHide(loadingView);
        refreshView.setRefreshing(false);
    }

    private void addItems(List<Review> reviews, boolean hasNext)
    {
        // Drop the trailing loading spinner before appending the new page
        if (!items.isEmpty() && items.get(items.size() - 1).type == ItemType.SPINNER)
        {
            // remove(Object) drops the first element equal to that Item, and Item keeps Object's
            // identity equality, so this removes the spinner row itself. Example: 20 reviews plus
            // a spinner become 40 reviews plus a spinner after page two.
            items.remove(items.get(items.size() - 1));
        }

        for (Review review : reviews)
        {
            items.add(new Item(review));
        }

        // With no further page, no spinner is added and the list ends on the last review.
        if (hasNext)
        {
            items.add(new Item(ItemType.SPINNER));
        }
    }

    @Override
    public void onRefresh()
    {
        page = 1;
        requestReviews(page, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only this request code with RESULT_COMMENTED updates a row; everything else goes to the
        // superclass.
        if (requestCode == REQUEST_REVIEW && resultCode == ReviewActivity.RESULT_COMMENTED)
        {
            Review review = Parcels.unwrap(data.getParcelableExtra("co.melmevo.Review"));
            // The returned review replaces the one at requestPosition, which was recorded when the
            // row was tapped.
            items.get(requestPosition).review = review;
            defaultBus.postSticky(new CommentedEvent(requestPosition));
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Cleared after every result, handled or not.
        requestPosition = 0;
    }

    public void onEventMainThread(CommentedEvent event)
    {
        // Rebinds just the changed row, then removes the sticky event so that onStart does not
        // replay it.
        adapter.notifyItemChanged(event.position);
        defaultBus.removeStickyEvent(event);
    }

    public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder>
    {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder viewHolder = null;
            ItemType type = ItemType.values()[viewType];
            switch (type)
            {
                case REVIEW:
                    View reviewItemView = inflater.inflate(R.layout.review_item, parent, false);
                    viewHolder = new ReviewViewHolder(reviewItemView);
                    break;

                case SPINNER:
                    View spinnerItemView = inflater.inflate(R.layout.common_spinner, parent, false);
                    viewHolder = new SpinnerViewHolder(spinnerItemView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position)
        {
            return items.get(position).type.ordinal();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            holder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder
        {
            public ViewHolder(View itemView)
            {
                super(itemView);
            }

            public abstract void bindItem(Item item);
        }

        public class ReviewViewHolder extends ViewHolder
        {
            @InjectView(R.id.review_reviewer_sex_age) TextView   reviewSexAgeView;
            @InjectView(R.id.review_reviewer_name) TextView      reviewerNameView;
            @InjectView(R.id.review_reviewer_rating) RatingBar   reviewerRatingView;
            @InjectView(R.id.review_reviewer_date) TextView      reviewerDateView;
            @InjectView(R.id.review_reviewer_text) TextView      reviewerTextView;
            @InjectView(R.id.review_comment) View                commentLayout;
            @InjectView(R.id.review_commenter_photo) SimpleDraweeView commenterPhotoView;
            @InjectView(R.id.review_commenter_name) TextView     commenterNameView;
            @InjectView(R.id.review_commenter_date) TextView     commenterDateView;
            @InjectView(R.id.review_commenter_text) TextView     commenterTextView;
            @InjectView(R.id.review_comment_reply) View          commentReplyView;

            public ReviewViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item)
            {
                Review review = item.review;
                // The tag lets onItemClick find this row's Item when tapped, even after the holder
                // has been recycled and rebound.
                itemView.setTag(item);

                reviewerNameView.setText(" | " + review.reviewerNickname);
                reviewSexAgeView.setText(review.reviewerGender + ", " + review.reviewerAge);
                reviewerRatingView.setRating(review.rating);
                // A missing review date shows as empty text.
                reviewerDateView.setText(review.date != null ? review.date.toString(dateFormatter) : "");
                reviewerTextView.setText(review.text);
                commentLayout.setVisibility(review.commented ? View.VISIBLE : View.GONE);
                if (review.commented)
                {
                    // The comment's photo and name come from the activity's doctor, and its date
                    // and text come from the review.
                    Uri photoUri = Uri.parse(doctor.photo);
                    commenterPhotoView.setImageURI(photoUri);
                    commenterNameView.setText(doctor.name);
                    commenterDateView.setText(review.commentDate.toString(dateFormatter));
                    commenterTextView.setText(review.comment);
                }
                // The reply control appears only on the signed-in doctor's own reviews that have
                // no comment yet.
                commentReplyView.setVisibility(!ownReviews || review.commented ? View.GONE : View.VISIBLE);
            }

            @OnClick(R.id.review_item)
            public void onItemClick()
            {
                Item item = (Item) itemView.getTag();
                // indexOf relies on Item's identity equality, so it finds this exact row object;
                // onActivityResult uses the index.
                requestPosition = items.indexOf(item);
                Intent i = new Intent(ReviewsActivity.this, ReviewActivity.class);
                i.setAction(Intent.ACTION_MAIN);
                i.putExtra("co.melmevo.Review", Parcels.wrap(item.review));
                startActivityForResult(i, REQUEST_REVIEW);
            }
        }

        public class SpinnerViewHolder extends ViewHolder
        {
            public SpinnerViewHolder(View itemView)
            {
                super(itemView);
            }

            @Override
            public void bindItem(Item item)
            { }
        }
    }

    /**
     * Posted after a successful page or a network error; it carries no data.
     */
    public class ReviewsLoadedEvent {}

    public static class CommentedEvent
    {
        public int position;

        public CommentedEvent(int _position)
        {
            position = _position;
        }
    }

    private class ReviewScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            int visible = recyclerView.getChildCount();
            int total = layoutManager.getItemCount();
            int first = layoutManager.findFirstVisibleItemPosition();
            // Loads the next page when the last visible row is within two rows of the end.
            // Example: 21 items (20 reviews plus a spinner), first visible 17 and 3 visible gives
            // 20 ≥ 19, so the next page is requested.
            boolean lastVisible = (first + visible) >= total - 2;
            if (lastVisible && hasNext && !isLoading)
            {
                // The page number is raised before sending and is lowered again if the response
                // reports failure or the request fails.
                ++page;
                requestReviews(page, false);
            }
        }
    }
}
