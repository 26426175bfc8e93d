/*
 * Shows a doctor's reviews as a paged list inside the doctor profile. The Doctor comes from the
 * fragment arguments or from the host DoctorActivity's refresh callback, and each of these loads
 * page 1. Scrolling near the end loads further pages. Volley responses update the shared items
 * list, which ReviewAdapter renders, with a trailing spinner row while more pages exist. A
 * ReviewsLoadedEvent on the EventBus then hides the loading indicators. The list, page and
 * position are saved in instance state. When the viewer is the reviewed doctor, tapping an
 * uncommented review opens ReviewActivity, and a RESULT_COMMENTED reply reloads from page 1.
 */
package co.melmevo.doctor;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.model.Review;
import co.melmevo.model.User;
import co.melmevo.review.ReviewActivity;
import co.melmevo.sync.ReviewsRequest;
import co.melmevo.sync.ReviewsResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Doctors > Doctor Profile > Reviews
 */
public class DoctorReviewFragment extends DoctorFragment {

    static final String TAG = "tag.DoctorReviewFragment";
    /**
     * Argument key for the Doctor, which is stored wrapped by Parcels. The STATE_ keys below name
     * the values saved in onSaveInstanceState.
     */
    public static final String ARG_DOCTOR = "co.melmevo.Doctor";
    public static final String STATE_ITEMS = "co.melmevo.Items";
    public static final String STATE_PAGE = "co.melmevo.Page";
    public static final String STATE_NEXT = "co.melmevo.Next";
    public static final String STATE_REQUESTPOS = "co.melmevo.RequestPos";
    /**
     * Request code passed to startActivityForResult in onItemClick and matched in
     * onActivityResult.
     */
    public static final int REQUEST_REVIEW = 1000;
    /**
     * Registered in onStart and unregistered in onStop. Events posted while the fragment is
     * stopped, such as a late ReviewsLoadedEvent, therefore do not reach it.
     */
    protected EventBus defaultBus;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True when the logged-in user is a doctor viewing their own profile. This controls the reply
     * marker and the row clicks.
     */
    private boolean ownReviews = false;
    private Doctor doctor;
    /**
     * Shared with ReviewAdapter, which reads it directly. It holds review rows in server order,
     * plus at most one SPINNER row at the end.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * The page number of the latest request, starting at 1.
     */
    private int page = 1;
    private boolean hasNext = true;
    /**
     * Set while a page request is in flight so the scroll listener does not queue the same page
     * twice. It is cleared when the response or a network error arrives.
     */
    private boolean isLoading = false;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.list_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.list_swipe)
    SwipeRefreshLayout refreshView;
    @InjectView(R.id.list_loading)
    View loadingView;
    @InjectView(R.id.list_empty)
    View emptyView;
    /**
     * The index of the row last opened for a reply. It is only saved and restored here.
     */
    private int requestPosition;

    public DoctorReviewFragment() {
    }

    public static DoctorReviewFragment newInstance(Doctor mDoctor) {
        DoctorReviewFragment fragment = new DoctorReviewFragment();
        Bundle args = new Bundle();
        Parcelable parcel = Parcels.wrap(mDoctor);
        args.putParcelable(ARG_DOCTOR, parcel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultBus = EventBus.getDefault();
        doctor = Parcels.unwrap(getArguments().getParcelable(ARG_DOCTOR));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.doctor_reviews, container, false);
        ButterKnife.inject(this, root);

        // Setup recycler view
        adapter = new ReviewAdapter();
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ReviewScrollListener());

        // Swipe refresh
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(R.color.melmevo_primary);
        refreshView.setRefreshing(false);

        // Refresh callback from activity
        DoctorActivity activity = (DoctorActivity) getActivity();
        // The activity pushes a fresh Doctor here, and this restarts loading from the first page
        // as a refresh.
        DoctorActivity.FragmentRefreshListener listener = new DoctorActivity.FragmentRefreshListener() {
            @Override
            public void onRefresh(Doctor mDoctor) {
                doctor = mDoctor;
                loadDoctor();
            }
        };
        activity.setFragmentReviewRefreshListener(listener);

        // With a Doctor from the arguments, page 1 starts loading immediately. Otherwise nothing
        // is requested until the activity calls the listener above.
        if (doctor != null) {
            loadDoctor();
        }

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            page = 1;
            // No Doctor came in the arguments, so the activity is asked to provide one through
            // onDoctorReviewFetch.
            if (doctor == null)
                ((DoctorActivity) getActivity()).onDoctorReviewFetch();
        } else {
            // When onCreateView already queued a first-page refresh, page must stay at 1 to match it.
            if (doctor == null)
                page = savedInstanceState.getInt(STATE_PAGE);
            hasNext = savedInstanceState.getBoolean(STATE_NEXT);
            // Replaces the list object outright. The adapter still sees it, because it reads the
            // field rather than keeping its own copy.
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
            requestPosition = savedInstanceState.getInt(STATE_REQUESTPOS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_PAGE, page);
        outState.putBoolean(STATE_NEXT, hasNext);
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        outState.putInt(STATE_REQUESTPOS, requestPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (recyclerView != null)
            return recyclerView.canScrollVertically(direction);
        return false;
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return r.getString(R.string.tab_review);
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    /**
     * Does nothing without a Doctor.
     */
    private void loadDoctor() {
        if (doctor != null) {
            ownReviews = (Preferences.userType() == User.Type.DOCTOR &&
                    doctor.id == Preferences.profile().id);
            // This is always a refresh of the first page, so the list is cleared when the response
            // arrives.
            page = 1;
            requestReviews(page, true);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void requestReviews(final int page, final boolean refresh) {
        // A page request for this doctor. refresh decides whether the response replaces the list
        // or is appended to it.
        Request request = ReviewsRequest.list(doctor.id, page, 20,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        ReviewsResponse response = new ReviewsResponse(jsonResponse);
                        isLoading = false;
                        // isLoading is cleared first so that further paging can resume even when
                        // the server reports a failure.
                        if (response.success) {
                            hasNext = response.hasNext;
                            if (refresh)
                                items.clear();
                            addItems(response.reviews, response.hasNext);
                            adapter.notifyDataSetChanged();
                            // Hide loading indicator
                            defaultBus.post(new ReviewsLoadedEvent());
                        } else {
                            defaultBus.post(new BaseActivity.FailureEvent(response));
                        }
                    }
                }, new BaseActivity.BaseErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        // The page that failed is asked for again on the next scroll.
                        isLoading = false;
                        // Example: a scroll raised page from 2 to 3 and the page 3 request fails,
                        // so page drops back to 2 and the next scroll asks for 3 again. A refresh,
                        // or a page that has moved on since, is left alone.
                        if (!refresh && DoctorReviewFragment.this.page == page) DoctorReviewFragment.this.page--;
                        AnimationUtils.loadingHide(loadingView);
                        refreshView.setRefreshing(false);
                    }
                });
        // Set before the request is queued, so a scroll event that follows right away already sees
        // a request in flight.
        isLoading = true;
        Volley.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Called on the main thread because of the onEventMainThread name, which EventBus dispatches
     * on the UI thread.
     */
    public void onEventMainThread(ReviewsLoadedEvent event) {
        if (loadingView.getVisibility() == View.VISIBLE)
            AnimationUtils.loadingHide(loadingView);
        if (items.isEmpty())
            AnimationUtils.loadingShow(emptyView);
        else
            AnimationUtils.loadingHide(emptyView);
        refreshView.setRefreshing(false);
    }

    /**
     * Example: the list holds 20 reviews and a spinner, and the next page brings 20 more with
     * hasNext false. The spinner is removed, 20 rows are appended, and no spinner is added back,
     * leaving 40 rows.
     */
    private void addItems(List<Review> reviews, boolean hasNext) {
        if (!items.isEmpty() && items.get(items.size() - 1).type == ItemType.SPINNER)
            items.remove(items.get(items.size() - 1));
        for (Review review : reviews) {
            items.add(new Item(review));
        }
        if (hasNext)
            items.add(new Item(ItemType.SPINNER));
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestReviews(page, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_REVIEW) {
            if (resultCode == ReviewActivity.RESULT_COMMENTED) {
                page = 1;
                loadDoctor();
            }
        }
    }

    /**
     * The ordinal of each constant doubles as the RecyclerView view type, and Item saves the
     * constant's name, so renaming or reordering the constants affects both.
     */
    public enum ItemType {REVIEW, SPINNER}

    public class ReviewsLoadedEvent {
    }

    /**
     * Fields are package-private and set by DoctorReviewFragment$Item$$Parcelable, which needs the
     * no-argument constructor. A SPINNER item has a null review.
     */
    @Parcel
    public static class Item {

        ItemType type;
        Review review;

        public Item() {
        }

        public Item(Review review) {
            this.review = review;
            this.type = ItemType.REVIEW;
        }

        public Item(ItemType type) {
            this.type = type;
        }
    }

    public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder vh = null;
            // Reverses getItemViewType by indexing values() with the ordinal.
            ItemType type = ItemType.values()[viewType];
            switch (type) {
                case REVIEW:
                    View rv = inflater.inflate(R.layout.review_item, parent, false);
                    vh = new ReviewViewHolder(rv);
                    break;
                case SPINNER:
                    View cv = inflater.inflate(R.layout.common_spinner, parent, false);
                    vh = new SpinnerViewHolder(cv);
                    break;
            }
            return vh;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type.ordinal();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item item = items.get(position);
            holder.bindItem(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindItem(Item item);
        }

        public class ReviewViewHolder extends ViewHolder {
            @InjectView(R.id.review_reviewer_sex_age)
            TextView reviewSexAgeView;
            @InjectView(R.id.review_reviewer_name)
            TextView reviewerNameView;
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
            @InjectView(R.id.review_comment_reply)
            View commentReplyView;

            public ReviewViewHolder(View itemView) {
                super(itemView);
                // Binds the annotated fields through
                // DoctorReviewFragment$ReviewAdapter$ReviewViewHolder$$ViewInjector, which also
                // attaches the row click.
                ButterKnife.inject(this, itemView);
                // Disable onClick by default
                itemView.setEnabled(false);
            }

            @Override
            public void bindItem(Item item) {
                Review review = item.review;
                // The Item is stored on the view so onItemClick can find which row was tapped.
                itemView.setTag(item);

                reviewerNameView.setText(String.format("  |  %s", review.reviewerNickname));
                reviewSexAgeView.setText(String.format("%s, %s", review.reviewerGender, review.reviewerAge));
                reviewerRatingView.setRating(review.rating);
                reviewerDateView.setText(review.date != null ? DateFormatUtils.setDateString(review.date) : "");
                reviewerTextView.setText(review.text);

                commentLayout.setVisibility(review.commented ? View.VISIBLE : View.GONE);
                if (review.commented) {
                    // A comment is always the profile doctor's reply, so its photo and name come
                    // from the fragment's Doctor rather than from the review.
                    Uri uri = Uri.parse(doctor.photo);
                    commenterPhotoView.setImageURI(uri);
                    commenterNameView.setText(doctor.name);
                    commenterDateView.setText(review.commentDate != null ? DateFormatUtils.setDateString(review.commentDate) : "");
                    commenterTextView.setText(review.comment);
                }
                commentReplyView.setVisibility(ownReviews && !review.commented ? View.VISIBLE : View.GONE);
                // Allow onClick only for the doctor's own reviews that have no comment yet
                itemView.setEnabled(ownReviews && !review.commented);
            }

            @OnClick({R.id.review_item})
            public void onItemClick() {
                if (ownReviews) {
                    Item item = (Item) itemView.getTag();
                    // Item does not override equals, so this finds the row by identity, using the
                    // object stored by bindItem.
                    requestPosition = items.indexOf(item);
                    Intent intent = new Intent(getContext(), ReviewActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.putExtra("co.melmevo.Review", Parcels.wrap(item.review));
                    startActivityForResult(intent, REQUEST_REVIEW);
                }
            }

        }

        /**
         * The row for the SPINNER item at the end of the list. It has no data to bind.
         */
        public class SpinnerViewHolder extends ViewHolder {
            public SpinnerViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindItem(Item item) {
            }
        }

    }

    private class ReviewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Example: with 20 rows and 4 visible starting at position 15, 15 + 4 = 19 >= 18, so
            // the next page is requested. This triggers once the last visible row is within two of
            // the end.
            boolean loadMore = (firstVisibleItemPosition + visibleItemCount) >= totalItemCount - 2;
            if (loadMore && hasNext && !isLoading) {
                // page is advanced before the response arrives; a network error rolls it back,
                // a failure the server reports does not.
                page++;
                requestReviews(page, false);
            }
        }
    }

}
