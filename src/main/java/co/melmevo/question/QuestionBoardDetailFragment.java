/*
 * Shows one question-board message as a scrolling list: the follow-up posts after the first one,
 * an optional review card and the answering doctor's profile card. When the view is first created,
 * the fragment fetches the message detail by id. A successful reply replaces the argument message
 * and posts a sticky event on a fragment-local EventBus; that event's handler fetches the doctor,
 * and the doctor's arrival rebuilds the rows and refreshes the RecyclerView. Failures go to the
 * default bus as FailureEvent or ErrorEvent, and a successful reply with no mail finishes the host
 * activity. The rows and loading flags are kept in a private Bundle across view teardown, and in
 * the instance state across recreation.
 */
package co.melmevo.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.MelmevoApplication;
import co.melmevo.R;
import co.melmevo.doctor.AnyDoctorActivity;
import co.melmevo.media.MediaPlayerActivity;
import co.melmevo.model.AnnexFile;
import co.melmevo.model.Doctor;
import co.melmevo.model.FollowItem;
import co.melmevo.model.Message;
import co.melmevo.model.Price;
import co.melmevo.model.WatsonTag;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.Media;
import co.melmevo.util.Preferences;
import co.melmevo.viewer.PhotoViewerActivity;
import co.melmevo.watson.WatsonActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wefika.flowlayout.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class QuestionBoardDetailFragment extends QASubFragment
        implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Bundle keys shared by onSaveInstanceState and saveState. STATE_MESSAGES_LOADED is written
     * only by saveState, so it survives a view teardown but not an instance-state save.
     */
    private static final String STATE_PAGE = "co.melmevo.Page";
    private static final String STATE_NEXTPAGE = "co.melmevo.NextPage";
    private static final String STATE_ITEMS = "co.melmevo.Items";
    private static final String STATE_LOADING = "co.melmevo.Loading";
    private static final String STATE_MESSAGES_LOADED = "co.melmevo.LoadedMessages";

    /**
     * Key under which newInstance stores the Parceler-wrapped Message. onCreate reads it back, and
     * every later request uses that message's id, so the fragment has to be built through
     * newInstance.
     */
    public static final String ARG_MESSAGE = "co.melmevo.Message";
    
    /**
     * Rows in display order. The adapter reads this field on every call rather than keeping its
     * own reference, so a list assigned by the restore paths is what it sees next.
     */
    protected List<Item> items = new ArrayList<>();
    /**
     * When true and no request is in flight, scrolling near the end triggers another detail
     * request. It starts false and is otherwise only taken from restored state.
     */
    private boolean nextPage;
    /**
     * True from the moment requestItem queues a request until either of its listeners runs. It
     * gates the paging listener and sets the loading view's initial visibility in onViewCreated.
     */
    private boolean loading;

    /**
     * Set once LoadDoctorEvent has rebuilt the rows. A rebuilt view uses it to decide whether an
     * earlier load never finished and a fresh refresh is needed.
     */
    private boolean loadedMessage;

    private LinearLayoutManager manager;
    protected MessageAdapter adapter;
    /**
     * Number of rows before the end at which the paging listener starts loading. It is read from
     * resources in onCreate.
     */
    private int pageMargin;
    protected int pageLimit;

    /**
     * Reset to 1 in onCreate, in onRefresh and on a fresh view, and carried through both kinds of
     * saved state. The detail request itself does not send it.
     */
    protected int page;

    @InjectView(R.id.messages_recycler) RecyclerView recyclerView;
    @InjectView(R.id.messages_loading) View loadingView;
    @InjectView(R.id.messages_refresh) SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.messages_empty) TextView emptyView;

    /**
     * A private EventBus instance, so LoadItemsEvent, LoadItemsFailureEvent and LoadDoctorEvent
     * reach only this fragment. defaultBus carries failure and error events to whatever is
     * registered on the process-wide default bus.
     */
    protected EventBus localBus;
    protected EventBus defaultBus;

    protected Volley volley;
    /**
     * Starts as the argument message and is replaced by the fetched mail on each successful detail
     * reply. The view holders read it directly while binding.
     */
    private Message message;
    /**
     * Stays null until requestDoctor succeeds. While it is null, DoctorViewHolder binds nothing
     * and ignores taps.
     */
    private Doctor doctor;

    /**
     * Loads more once the last visible row comes within pageMargin of the end. Example: 20 rows, a
     * pageMargin of 5, first visible row 12 and 3 children on screen give 15 >= 15, so a request
     * goes out if nextPage is true and nothing is loading.
     */
    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The number of attached child views stands in for the number of rows on screen.
            int visibleCount = recyclerView.getChildCount();
            int totalCount = manager.getItemCount();
            int firstVisible = manager.findFirstVisibleItemPosition();
            boolean endMargin = firstVisible + visibleCount >= totalCount - pageMargin;

            boolean shouldLoad = endMargin && nextPage && !loading;
            // The request is for the same message id again, not for a page, so the whole detail is
            // fetched again and the rows are rebuilt rather than appended.
            if (shouldLoad) requestItem(message.id);
        }
    }

    /**
     * Parceler wraps the message into a Parcelable so it can travel in the arguments Bundle;
     * onCreate unwraps it.
     */
    public static QuestionBoardDetailFragment newInstance(Message item) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MESSAGE, Parcels.wrap(item));

        QuestionBoardDetailFragment fragment = new QuestionBoardDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Runs once per fragment instance, before any view exists, so the buses, the request queue and
     * the paging values from resources are ready when onCreateView first asks for data.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final Context context = getActivity();
        final Resources resources = context.getResources();

        Bundle arguments = getArguments();
        message = Parcels.unwrap(arguments.getParcelable(ARG_MESSAGE));

        // Each instance gets its own bus, so sticky events posted for one detail screen cannot be
        // picked up by another copy of this fragment.
        localBus = new EventBus();
        defaultBus = EventBus.getDefault();

        volley = Volley.getInstance(context);

        pageMargin = resources.getInteger(R.integer.page_margin);
        page = 1;
        pageLimit = resources.getInteger(R.integer.page_limit);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.question_board_detail_fragment, container, false);
        ButterKnife.inject(this, view);

        manager = new LinearLayoutManager(getActivity());
        adapter = new MessageAdapter();

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The paging listener reads manager, so the manager must be created before the listener
        // can fire.
        recyclerView.addOnScrollListener(new PagingScrollListener());

        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        refreshLayout.setOnRefreshListener(this);
        // Swipe refresh stays off until onOffsetChanged enables it.
        refreshLayout.setEnabled(false);

        // savedState is non-null only after onDestroyView ran on this same instance, meaning the
        // view is being rebuilt while the fragment lives on. Rows and flags come back from it
        // without a network call, unless the earlier load never finished.
        if (savedState != null) {
            page = savedState.getInt(STATE_PAGE);
            nextPage = savedState.getBoolean(STATE_NEXTPAGE);
            items = Parcels.unwrap(savedState.getParcelable(STATE_ITEMS));
            loading = savedState.getBoolean(STATE_LOADING);
            loadedMessage = savedState.getBoolean(STATE_MESSAGES_LOADED);
            if (!loadedMessage) onRefresh();
        } else {
            // A first view always fetches. loading becomes true here, before onViewCreated reads
            // it, so the spinner shows at once.
            page = 1;
            requestItem(message.id);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is new, but loading may already be true from onCreateView or from restored
        // state, so the spinner is set to match a request that is still in flight.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky delivers any LoadItemsEvent or LoadItemsFailureEvent posted on localBus
        // while the fragment was stopped. Handlers therefore run only between onStart and onStop.
        localBus.registerSticky(this);
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        localBus.unregister(this);
        super.onStop();
    }

    /**
     * Runs after onCreateView, so values from savedInstanceState overwrite any taken from
     * savedState. loadedMessage is not in this Bundle and keeps its value.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            page = savedInstanceState.getInt(STATE_PAGE);
            loading = savedInstanceState.getBoolean(STATE_LOADING);
            nextPage = savedInstanceState.getBoolean(STATE_NEXTPAGE);
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
        }
    }

    /**
     * Saves the rows through Parceler, the paging flags and the page under the keys
     * onActivityCreated reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        outState.putBoolean(STATE_NEXTPAGE, nextPage);
        outState.putBoolean(STATE_LOADING, loading);
        outState.putInt(STATE_PAGE, page);
        super.onSaveInstanceState(outState);
    }

    /**
     * The null check matters because a successful reply with a null mail leaves message null.
     * Otherwise it resets page and fetches the whole detail again, and LoadDoctorEvent later stops
     * the refresh indicator.
     */
    @Override
    public void onRefresh() {
        if (message != null) {
            page = 1;
            requestItem(message.id);
        }
    }

    /**
     * Only a fully expanded app bar (offset 0) lets the swipe gesture refresh; any negative offset
     * from collapsing disables it. The null check covers calls that arrive before onCreateView has
     * injected the views.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (refreshLayout != null) {
            boolean enabled = verticalOffset == 0;
            refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Linear search using FollowItem.equals. REVIEW and PROFILE rows have no followItem and are
     * skipped. Returns the adapter position, or -1 when absent; for example, rows [follow A,
     * follow B, PROFILE] searched for B give 1.
     */
    public int findItem(FollowItem followItem) {
        int c = items.size();
        for (int i = 0; i < c; i++) {
            Item item = items.get(i);
            if (item.followItem != null) {
                if (item.followItem.equals(followItem)) return i;
            }
        }
        return -1;
    }

    /**
     * Posted sticky on localBus after a detail reply that carries a mail. Its handler chains into
     * the doctor request.
     */
    public static class LoadItemsEvent {
    }
    
    /**
     * Posted sticky when a detail reply succeeded but carried no mail. Its handler closes the host
     * activity.
     */
    public static class LoadItemsFailureEvent {
    }

    /**
     * Removes the sticky copy first, so a later registerSticky does not deliver it again, then
     * finishes the activity holding this fragment.
     */
    public void onEventMainThread(LoadItemsFailureEvent failureEvent) {
        localBus.removeStickyEvent(failureEvent);
        Activity activity = getActivity();
        activity.finish();
    }

    /**
     * Removing the sticky event keeps the doctor fetch from repeating on every later onStart. The
     * cast requires the host to be a QuestionBoardDetailActivity and happens only when the message
     * carries a permLink.
     */
    public void onEventMainThread(LoadItemsEvent loadItemsEvent) {
        localBus.removeStickyEvent(loadItemsEvent);
        requestDoctor(message.doctorId);
        
        if (message.permLink != null) {
            QuestionBoardDetailActivity activity =
                    (QuestionBoardDetailActivity) getActivity();
            activity.updatePermLink(message.permLink);
        }
    }

    /**
     * Rebuilds the rows from scratch from the current message, so repeated loads never duplicate
     * rows. Callers must notify the adapter afterwards, as the LoadDoctorEvent handler does.
     */
    protected void loadItems() {
        items.clear();
        onDrawConsumerList();
    }
    
    /**
     * Order is follow-ups, then a REVIEW row only when message.isReview, then always one PROFILE
     * row last. Example: follow items at indexes 0, 1 and 2 with isReview set give four rows:
     * items 1 and 2, REVIEW, PROFILE.
     */
    private void onDrawConsumerList() {
        for (int i = 0; i < message.followItems.size(); i++) {
            Item item = new Item(message.followItems.get(i));

            // the first follow item is not listed
            if (i != 0) items.add(item);
        }

        if (message.isReview) items.add(new Item(Type.REVIEW));
        items.add(new Item(Type.PROFILE));
    }
    
    /**
     * The reply is handled by posting events rather than by touching views, so the next step waits
     * until the fragment is started. loading is cleared on every outcome.
     */
    private void requestItem(long inboxId) {
        Request request = MailRequest.qaDetail(
                inboxId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseJson) {
                        MailResponse.Fetch response = new MailResponse.Fetch(responseJson);

                        if (response.success) {
                            message = response.mail;
                            // Sticky posts stay on localBus, so the event is still delivered by
                            // registerSticky() in onStart if the response arrives while the
                            // fragment is stopped.
                            if (message != null)
                                localBus.postSticky(new LoadItemsEvent());
                            else localBus.postSticky(new LoadItemsFailureEvent());

                        } else {
                            // A reply flagged as unsuccessful posts a FailureEvent carrying the
                            // whole response and leaves message and the rows unchanged.
                            defaultBus.post(new BaseActivity.FailureEvent(response));
                        }

                        loading = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        defaultBus.post(new BaseActivity.ErrorEvent(error));
                        loading = false;
                    }
                });

        // Set before the request is queued, so the paging listener cannot start a second request
        // while this one is pending.
        loading = true;
        volley.addToRequestQueue(request);
    }

    /**
     * Fetches the profile of the message's doctor, passing the stored user type. On success it
     * stores doctor and posts LoadDoctorEvent on localBus; both outcomes hide the loading view.
     */
    protected void requestDoctor(long doctorId) {
        Request request = DoctorRequest.fetch(
                doctorId,
                Preferences.userType(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseJson) {
                        DoctorResponse.Fetch response = new DoctorResponse.Fetch(responseJson);

                        if (response.success) {
                            doctor = response.doctor;
                            // Posted with post rather than postSticky, so it is delivered only if
                            // the fragment is registered on localBus at that moment.
                            localBus.post(new LoadDoctorEvent());
                        } else {
                            defaultBus.post(new BaseActivity.FailureEvent(response));
                        }

                        loadingView.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        defaultBus.post(new BaseActivity.ErrorEvent(error));
                        loadingView.setVisibility(View.GONE);
                    }
                });

        volley.addToRequestQueue(request);
        // Shown after queueing. The listeners hide it again whatever the result.
        loadingView.setVisibility(View.VISIBLE);
    }
    
    public static class LoadDoctorEvent {
    }

    /**
     * Runs on the main thread once the doctor is known. It stops the swipe indicator, rebuilds the
     * rows from the fetched message and marks the load complete, so a rebuilt view will not fetch
     * again.
     */
    public void onEventMainThread(LoadDoctorEvent loadDoctorEvent) {
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        loadItems();
        adapter.notifyDataSetChanged();
        loadedMessage = true;
    }

    /**
     * Reports false until the RecyclerView exists; after that it defers to the list, for example
     * false for a negative direction when already at the top.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    /**
     * Filled by onDestroyView and read by the next onCreateView of the same instance, so the rows
     * survive a view teardown that keeps the fragment alive.
     */
    private Bundle savedState = null;

    /**
     * Uses the same keys as onSaveInstanceState plus STATE_MESSAGES_LOADED. It reads only plain
     * fields, so it is safe to call after the view is gone.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        state.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        state.putBoolean(STATE_NEXTPAGE, nextPage);
        state.putInt(STATE_PAGE, page);
        state.putBoolean(STATE_LOADING, loading);
        state.putBoolean(STATE_MESSAGES_LOADED, loadedMessage);
        return state;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        savedState = saveState();
    }

    /**
     * A row's view type is its Type ordinal, and onCreateViewHolder maps that number back through
     * Type.values(). The holders are inner classes, so binding reads the fragment's message,
     * doctor and items directly.
     */
    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Example: a PROFILE row has ordinal 6, and Type.values()[6] is PROFILE again.
            Type type =  Type.values()[viewType];

            ViewHolder viewHolder = null;

            // FOLLOW_DOC and FOLLOW_CON share one layout and one holder, and bindItem tells them
            // apart by the row's type. The rows loadItems builds (FOLLOW_DOC, FOLLOW_CON, REVIEW,
            // PROFILE) all get a holder here.
            switch (type) {
                case FOLLOW_DOC:
                case FOLLOW_CON:
                    View view = inflater.inflate(R.layout.messages_detail_item_follow, parent, false);
                    viewHolder = new FollowViewHolder(view);
                    break;
                case SPINNER:
                    view = inflater.inflate(R.layout.common_spinner, parent, false);
                    viewHolder = new SpinnerViewHolder(view);
                    break;
                case EXPIRY:
                    break;
                case REVIEW:
                    view = inflater.inflate(R.layout.question_board_detail_item_review, parent, false);
                    viewHolder = new ReviewViewHolder(view);
                    break;
                case SESSION:
                    view = inflater.inflate(R.layout.messages_detail_item_session, parent, false);
                    viewHolder = new SessionViewHolder(view);
                    break;
                case PROFILE:
                    view = inflater.inflate(R.layout.question_board_detail_item_profile, parent, false);
                    viewHolder = new DoctorViewHolder(view);
                    break;
            }
            
            return viewHolder;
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

        @Override
        public int getItemViewType(int position) {
            Item item = items.get(position);
            return item.type.ordinal();
        }

        /**
         * Common base, so onBindViewHolder can pass any row to bindItem without knowing the
         * concrete holder.
         */
        public abstract class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindItem(Item item);
        }

        /**
         * Shows the row's header string centred, applying the gravity again on each bind.
         */
        public class HeaderViewHolder extends ViewHolder {

            @InjectView(R.id.common_header) TextView header;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                header.setText(item.header);
                header.setGravity(Gravity.CENTER);
            }
        }
        
        /**
         * Shows the message id through the session_number_n format string. The cast keeps only the
         * low 32 bits of the long id, so ids beyond int range wrap.
         */
        public class SessionViewHolder extends ViewHolder {

            @InjectView(R.id.session_view) TextView sessionView;

            public SessionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                sessionView.setText(getString(R.string.session_number_n, (int) message.id));
            }
        }

        /**
         * Has nothing to bind. It only records the board spacing, in pixels, as a view tag under
         * tag_spacing.
         */
        public class SpinnerViewHolder extends ViewHolder {
            
            public SpinnerViewHolder(View itemView) {
                super(itemView);
                int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_board);
                itemView.setTag(R.id.tag_spacing, spacing);
            }

            @Override
            public void bindItem(Item item) {
            }
        }

        /**
         * Binds from the fragment's doctor field, not from the row, and leaves the layout's
         * defaults until the doctor arrives. The row is still stored as a tag under tag_item
         * before that check.
         */
        public class DoctorViewHolder extends ViewHolder {

            @InjectView(R.id.doctor_contents) View contentsView;
            @InjectView(R.id.doctor_photo) SimpleDraweeView photoView;
            @InjectView(R.id.doctor_name) TextView nameView;
            @InjectView(R.id.doctor_specialty) TextView specialtyView;
            @InjectView(R.id.doctor_rating) RatingBar ratingView;
            @InjectView(R.id.doctor_rating_count) TextView ratingCountView;
            @InjectView(R.id.doctor_intro) TextView introductionView;
            @InjectView(R.id.doctor_price_mail) TextView mailPriceView;
            @InjectView(R.id.doctor_country) TextView countryView;
            @InjectView(R.id.doctor_language) TextView languageView;

            public DoctorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_doctor);
                itemView.setTag(R.id.tag_spacing, spacing);
            }

            @Override
            public void bindItem(Item item) {
                itemView.setTag(R.id.tag_item, item);
                if (doctor == null) return;

                photoView.setImageURI(Uri.parse(doctor.photo));
                nameView.setText(doctor.name);
                specialtyView.setText(doctor.specialty.name);

                // The mail price is made visible on every bind once the doctor is loaded,
                // formatted by Price.toString with its flag set to true.
                mailPriceView.setVisibility(View.VISIBLE);
                String messagePrice = Price.toString(doctor.mailPrice, true);
                mailPriceView.setText(messagePrice);

                // A null or empty introduction hides its view instead of leaving a blank line.
                String introduction = doctor.introduction;
                if (introduction != null && !introduction.isEmpty()) {
                    introductionView.setVisibility(View.VISIBLE);
                    introductionView.setText(doctor.introduction);
                } else introductionView.setVisibility(View.GONE);

                ratingView.setRating(doctor.rating);
                // Example: a ratingCount of 12 shows as "(12)".
                ratingCountView.setText("(" + doctor.ratingCount + ")");
                countryView.setText(doctor.getCountry());
                languageView.setText(doctor.getLanguages());
            }

            /**
             * A tap opens the doctor's screen with the doctor wrapped by Parceler under the
             * "co.melmevo.Doctor" extra. Before the doctor is loaded, the tap does nothing.
             */
            @OnClick(R.id.doctor_contents)
            void onContentsClick() {
                if (doctor != null)  {
                    Intent intent = new Intent(getActivity(), AnyDoctorActivity.class);
                    intent.putExtra("co.melmevo.Doctor", Parcels.wrap(doctor));
                    startActivity(intent);
                }
            }
        }

        /**
         * One post in the thread, by either the doctor or the consumer. bindItem fills the name,
         * text and time, then turns on the media grid, the audio player and the tag strip only for
         * content the post has, and shows the divider line when any of the three is present.
         */
        public class FollowViewHolder extends ViewHolder {

            @InjectView(R.id.follow_photo) SimpleDraweeView followerPhoto;
            @InjectView(R.id.follow_con_name) TextView followConNameView;
            @InjectView(R.id.follow_name) TextView followNameView;
            @InjectView(R.id.follow_line) View lineView;
            @InjectView(R.id.follow_time) TextView timeView;
            @InjectView(R.id.follow_text) TextView followTextView;

            @InjectView(R.id.follow_doctor_question_layout) View followQuestionView;
            @InjectView(R.id.follow_doctor_question) TextView followQuestionTextView;

            @InjectView(R.id.media_grid) GridView gridView;

            @InjectView(R.id.follow_media_group) View mediaGroupView;

            @InjectView(R.id.follow_audio_group) View audioGroupView;
            @InjectView(R.id.audio_display_time) TextView audioDisplayTime;
            @InjectView(R.id.audio_display_play) View audioPlayView;
            @InjectView(R.id.audio_delete) View audioDeleteView;

            @InjectView(R.id.follow_watson_group) View watsonGroupView;

            @InjectView(R.id.watson_tags) FlowLayout flowLayout;

            private FollowViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_board);
                itemView.setTag(R.id.tag_spacing, spacing);
            }

            /**
             * Feeds a post's photos and videos to the GridView. A new adapter holding the row's
             * own media list is made on each bind.
             */
            public class MediaAdapter extends BaseAdapter {

                public List<Item.MediaItem> mediaList;

                public MediaAdapter(List<Item.MediaItem> mediaList) {
                    this.mediaList = mediaList;
                }
                
                @Override
                public int getCount() {
                    return mediaList.size();
                }

                /**
                 * getItem returns null and getItemId returns 0 for every position; rows are
                 * reached by position through mediaList.
                 */
                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                /**
                 * Reuses convertView when the grid offers one. A local bitmap wins over the remote
                 * URL, which Volley loads with a black placeholder.
                 */
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater
                                .from(getActivity()).inflate(R.layout.media_item, parent, false);
                    }
                    
                    ImageView imageView = ButterKnife.findById(convertView, R.id.image);
                    ProgressBar progressBar = ButterKnife.findById(convertView, R.id.spinner);
                    ImageView playView= ButterKnife.findById(convertView, R.id.play);
                    
                    Item.MediaItem item = mediaList.get(position);
                    
                    if (item.bitmap != null) imageView.setImageBitmap(item.bitmap);
                    else if (item.remoteUrl != null)
                        volley.loadImage(imageView, item.remoteUrl, R.drawable.black);
                    
                    // The progress bar shows only while the item is uploading, and the play
                    // overlay only for VIDEO.
                    if (item.uploading) progressBar.setVisibility(View.VISIBLE);
                    else progressBar.setVisibility(View.GONE);
                    
                    if (item.type == Item.MediaType.VIDEO) playView.setVisibility(View.VISIBLE);
                    else playView.setVisibility(View.GONE);
                    
                    // The thumbnail and the play overlay both open the same viewer for this
                    // position, which is captured as final for the listeners.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMediaClick(position);
                        }
                    });

                    playView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMediaClick(position);
                        }
                    });
                    return convertView;
                }
                
                /**
                 * PHOTO opens the photo viewer; every other type, including NONE for an
                 * unrecognised extension, opens the media player. Remove is true only when a local
                 * Uri is set, and media built by Item(FollowItem) has only a remote URL, so for it
                 * Remove is false.
                 */
                public void onMediaClick(final int position) {
                    Context context = getActivity();

                    Item.MediaItem mediaItem = mediaList.get(position);
                    Class clazz;

                    if (mediaItem.type == Item.MediaType.PHOTO)
                        clazz = PhotoViewerActivity.class;
                    else
                        clazz = MediaPlayerActivity.class;
                    
                    Intent intent = new Intent(context, clazz);
                    intent.putExtra("Id", position);
                    intent.putExtra("LocalUrl", mediaItem.localUri);
                    intent.putExtra("RemoteUrl", mediaItem.remoteUrl);
                    intent.putExtra("Remove", mediaItem.localUri != null);
                    startActivity(intent);
                }
            }
            
            @Override
            public void bindItem(final Item item) {
                // The whole Item is stored as the view's untagged tag, unlike DoctorViewHolder,
                // which stores it under the tag_item key.
                itemView.setTag(item);

                final FollowItem followItem = item.followItem;
                timeView.setText(followItem.dateString);

                // Doctor posts show the doctor's prefixed name and picture from the message, plus
                // the doctor's question when one is present. Consumer posts show the sex
                // constant's name with the age, then the nickname after a separator.
                if (item.type == Type.FOLLOW_DOC) {
                    followConNameView.setVisibility(View.GONE);
                    followNameView.setText(message.doctorFullNameWithPrefix);
                    if (message.doctorProfilePicture != null)
                        followerPhoto.setImageURI(Uri.parse(message.doctorProfilePicture));
                    
                    if (followItem.doctorQuestion != null && !followItem.doctorQuestion.isEmpty()) {
                        followQuestionView.setVisibility(View.VISIBLE);
                        followQuestionTextView.setText(followItem.doctorQuestion);
                    } else followQuestionView.setVisibility(View.GONE);
                    
                } else {
                    followNameView.setText(message.sex.name() + ", " + message.age);
                    followConNameView.setText("  |  " + message.nickname);
                }

                followTextView.setText(followItem.followMessage);
                // The divider starts hidden on every bind, and each of the three optional sections
                // below turns it back on, so a recycled holder never keeps a stale divider.
                lineView.setVisibility(View.GONE);

                if (item.mediaList != null && !item.mediaList.isEmpty()) {
                    lineView.setVisibility(View.VISIBLE);
                    mediaGroupView.setVisibility(View.VISIBLE);
                    MediaAdapter mediaAdapter = new MediaAdapter(item.mediaList);
                    gridView.setAdapter(mediaAdapter);
                    mediaAdapter.notifyDataSetChanged();
                } else {
                    mediaGroupView.setVisibility(View.GONE);
                }

                if (item.audioItem != null) {
                    lineView.setVisibility(View.VISIBLE);
                    // The delete control is hidden and the player gets Remove false, so audio here
                    // can only be played from its remote URL.
                    audioDeleteView.setVisibility(View.GONE);
                    audioGroupView.setVisibility(View.VISIBLE);
                    audioDisplayTime.setText(item.audioItem.audioTimeString);

                    final String url = item.audioItem.remoteUrl;
                    audioPlayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), MediaPlayerActivity.class);
                            intent.putExtra("RemoteUrl", url);
                            intent.putExtra("Remove", false);
                            startActivity(intent);
                        }
                    });
                } else audioGroupView.setVisibility(View.GONE);

                // Cleared on every bind, whether or not the post has tags, so a recycled holder
                // never shows the previous post's tags.
                flowLayout.removeAllViews();

                if (item.followItem.watsonTags != null && !item.followItem.watsonTags.isEmpty()) {
                    lineView.setVisibility(View.VISIBLE);
                    watsonGroupView.setVisibility(View.VISIBLE);

                    // Only the infographics returned by checkedInfographics become chips, each
                    // styled as selected. Tapping the strip opens WatsonActivity with all of the
                    // post's tags, not only the checked ones.
                    List<WatsonTag.Infographic> checkedInfographics =
                            item.followItem.checkedInfographics();

                    for (WatsonTag.Infographic itemInfo : checkedInfographics) {
                        TextView choiceView = (TextView) getActivity()
                                .getLayoutInflater()
                                .inflate(R.layout.question_watson_tag_item, flowLayout, false);
                        choiceView.setBackgroundResource(R.drawable.watson_selected_tag);
                        choiceView.setTextColor(getResources().getColor(R.color.body_text_inverse));
                        choiceView.setText(itemInfo.title);
                        flowLayout.addView(choiceView);
                    }

                    flowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WatsonActivity.class);
                            intent.putExtra("co.melmevo.Tags",
                                    Parcels.wrap(item.followItem.watsonTags));
                            intent.putExtra("Remove", false);
                            startActivity(intent);
                        }
                    });
                } else watsonGroupView.setVisibility(View.GONE);
            }
        }

        /**
         * Fills from message.review and the message's consumer fields, not from the row. The
         * doctor's reply part is shown, and its fields read, only when review.commented is true.
         */
        public class ReviewViewHolder extends ViewHolder {

            @InjectView(R.id.review_commenter_photo) SimpleDraweeView commenterPhotoView;
            @InjectView(R.id.review_commenter_name) TextView commenterNameView;
            @InjectView(R.id.review_commenter_date) TextView commenterDateView;
            @InjectView(R.id.review_commenter_text) TextView commenterTextView;
            @InjectView(R.id.review_reviewer_date) TextView reviewerDateView;
            @InjectView(R.id.review_reviewer_text) TextView reviewerTextView;
            @InjectView(R.id.review_reviewer_name) TextView reviewerNameView;
            @InjectView(R.id.review_reviewer_sex_age) TextView reviewSexAgeView;
            @InjectView(R.id.review_reviewer_rating) RatingBar reviewerRatingView;
            @InjectView(R.id.review_comment) View commentLayout;

            public ReviewViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_board);
                itemView.setTag(R.id.tag_spacing, spacing);
            }

            @Override
            public void bindItem(Item item) {
                
                reviewerNameView.setText(" | " + message.nickname);
                reviewSexAgeView.setText(message.sex.name() + ", " + message.age);
                reviewerRatingView.setRating(message.review.rating);

                // A missing date shows as empty text.
                reviewerDateView.setText(message.review.date != null ?
                        DateFormatUtils.setDateString(message.review.date) : "");
                reviewerTextView.setText(message.review.text);

                commentLayout.setVisibility(message.review.commented ? 
                        View.VISIBLE : View.GONE);
                
                if (message.review.commented) {
                    commenterDateView.setText(message.review.commentDate != null ?
                            DateFormatUtils.setDateString(message.review.commentDate) : "");
                    commenterTextView.setText(message.review.comment);

                    Uri commenterUri = Uri.parse(message.review.doctor.photo);
                    commenterPhotoView.setImageURI(commenterUri);
                    commenterNameView.setText(message.review.doctor.name);
                    // The commenter's name is held to one line and cut with an ellipsis at the
                    // end.
                    commenterNameView.setLines(1);
                    commenterNameView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
    }

    /**
     * One list row, made with Parceler so the whole list can be stored in a Bundle. type chooses
     * the holder, and only follow rows carry followItem and media.
     */
    @Parcel
    public static class Item {

        public Type type;
        public boolean isLast;
        public String header;
        public FollowItem followItem;
        public MediaItem audioItem;
        public List<MediaItem> mediaList;
        public Message message;

        public enum MediaType {
            NONE,
            PHOTO,
            VIDEO,
            AUDIO;

            /**
             * Classifies by the MIME type that MimeTypeMap gives for the URL's extension, using
             * only its top-level prefix. Example: a name ending in ".mp4" maps to "video/mp4" and
             * so to VIDEO; a URL with no known extension gets no MIME type and falls to NONE.
             */
            public static MediaType fromUrl(String fileUrl) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
                if (extension != null) {
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        if (mimeType.startsWith("image")) return PHOTO;
                        else if (mimeType.startsWith("video")) return VIDEO;
                        else if (mimeType.startsWith("audio")) return AUDIO;
                    }
                }
                return NONE;
            }
        }

        /**
         * Describes either a remote file through remoteUrl or a local one through bitmap and
         * localUri, with uploading marking a transfer in progress. audioTimeString is filled only
         * for the audio item.
         */
        @Parcel
        public static class MediaItem {
            public MediaType type;

            public String remoteUrl;
            public String audioTimeString;

            public Bitmap bitmap;
            public Uri localUri;
            public boolean uploading;
        }

        public Item(Type type) {
            this.type = type;
        }

        /**
         * No-argument constructor that Parceler uses to rebuild rows when unwrapping.
         */
        public Item() {
        }

        /**
         * Classifies the post as FOLLOW_DOC or FOLLOW_CON by isMadeByDoctor. Image and video files
         * go to the media grid in their original order, and an audio file becomes audioItem with a
         * duration string; with several audio files, each one overwrites audioItem, so the last is
         * kept.
         */
        public Item(FollowItem followItem) {
            type = followItem.isMadeByDoctor ? Type.FOLLOW_DOC : Type.FOLLOW_CON;
            this.followItem = followItem;
            this.isLast = false;

            List<String> mediaUrls = new ArrayList<>();

            // Any other file type matches no case and is skipped.
            for (AnnexFile attachfile : followItem.attachfiles) {
                switch (attachfile.fileType) {
                    case IMAGE:
                    case VIDEO:
                        mediaUrls.add(attachfile.fileName);
                        break;
                    case AUDIO:
                        String audioUrl = attachfile.fileName;
                        audioItem = new MediaItem();
                        audioItem.type = MediaType.AUDIO;
                        audioItem.remoteUrl = attachfile.fileName;
                        // The duration text is computed while the row is built, using the
                        // application context.
                        audioItem.audioTimeString =
                                Media.getDurationAudio(MelmevoApplication.context, audioUrl);
                }
            }

            loadUrls(mediaUrls);
        }

        /**
         * Always leaves mediaList non-null, and empty when the post has no images or videos. Each
         * item's type comes from its URL's extension, not from the attachment's declared fileType,
         * so an image without a recognised extension becomes NONE.
         */
        private void loadUrls(List<String> urls) {
            mediaList = new ArrayList<>();
            for (String url : urls) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.remoteUrl = url;
                mediaItem.type = MediaType.fromUrl(url);
                mediaList.add(mediaItem);
            }
        }
    }

    /**
     * Row kinds whose ordinals double as RecyclerView view types, so adding or reordering
     * constants changes the numbers passed between getItemViewType and onCreateViewHolder.
     */
    public enum Type {
        FOLLOW_DOC,
        FOLLOW_CON,
        REVIEW,
        DENIAL,
        EXPIRY,
        SESSION,
        PROFILE,
        SPINNER
    }
}
