/*
 * Shows a paged list of question messages for one QAList.QAType, optionally narrowed by a query
 * and a Filter, with custom empty-state content. Requests go through Volley via SessionsRequest. A
 * successful response replaces or extends messages and posts a sticky LoadItemsEvent on a private
 * EventBus, whose main-thread handler rebuilds items and refreshes MessageAdapter. Pull-to-refresh
 * restarts at page 1, and PagingScrollListener asks for the next page near the end of the list.
 * When the view is destroyed the list state is kept in savedState, and the next onCreateView
 * restores it instead of reloading.
 */
package co.melmevo.question;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Empty;
import co.melmevo.model.Filter;
import co.melmevo.model.Message;
import co.melmevo.model.QAList;
import co.melmevo.sync.SessionsRequest;
import co.melmevo.sync.SessionsResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.CustomFontsLoader;
import co.melmevo.util.ListUtils;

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
 * Passed to setOnRefreshListener in onCreateView, so it must remain a SwipeRefreshLayout refresh
 * listener; onOffsetChanged and canScrollVertically override QASubFragment members.
 */
public class QASectionFragment extends QASubFragment {
    /**
     * ARG_ keys go in the arguments Bundle and STATE_ keys in savedState. So ARG_QUERY and
     * STATE_QUERY sharing a value, like ARG_FILTER and STATE_FILTER, do not collide.
     */
    public static final String ARG_QATYPE = "co.melmevo.QAType";
    private static final String ARG_QUERY = "co.melmevo.Query";
    private static final String ARG_FILTER = "co.melmevo.Filter";
    private static final String ARG_EMPTY = "co.melmevo.Empty";
    private static final String STATE_PAGE = "co.melmevo.Page";
    private static final String STATE_ITEMS = "co.melmevo.Items";
    private static final String STATE_HASNEXT = "co.melmevo.HasNext";
    private static final String STATE_QUERY = "co.melmevo.Query";
    private static final String STATE_FILTER = "co.melmevo.Filter";
    private static final String STATE_REQUESTEDITEM = "co.melmevo.RequestedItems";
    private static final String STATE_MESSAGES_LOADED = "co.melmevo.LoadedMessages";

    @InjectView(R.id.qas_swipe)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.qas_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.qas_loading)
    View loadingView;
    @InjectView(R.id.common_empty)
    TextView emptyView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Reads the fragment's items list directly, so items must be rebuilt before
     * notifyDataSetChanged is called.
     */
    protected MessageAdapter adapter;
    /**
     * The 1-based page number last requested; reset to 1 on refresh, increased by the scroll
     * listener and stepped back when that page fails.
     */
    protected int page;
    /**
     * Number of messages asked for per request, read from R.integer.page_limit in onCreate.
     */
    protected int pageLimit;
    /**
     * Every message loaded so far: replaced on refresh and extended with each further page.
     */
    protected List<Message> messages = new ArrayList<>();
    /**
     * Rows shown by the adapter, rebuilt from messages by loadItems: one per message plus an
     * optional spinner row.
     */
    protected List<Item> items = new ArrayList<>();
    /**
     * hasNext from the last successful response; it decides both the spinner row and whether
     * scrolling asks for another page.
     */
    private boolean nextPage;
    private String query;
    private Filter filter;
    /**
     * The row the user last opened, kept in savedState across view recreation.
     */
    private Item requestedItem;
    private boolean loadedMessage;
    protected Volley volley;
    protected EventBus localBus;
    protected EventBus defaultBus;
    private LinearLayoutManager manager;
    /**
     * True from enqueueing a request until either listener runs, so the scroll listener does not
     * start a second request.
     */
    private boolean loading;
    /**
     * Set in onDestroyView; non-null means this instance outlived its previous view and can
     * rebuild the list without a request.
     */
    private Bundle savedState = null;
    private QAList.QAType qaType;
    /**
     * Optional custom empty-state text and drawable; when null, loadEmptyView uses the default
     * string and image.
     */
    protected Empty empty;

    public QASectionFragment() {
    }

    /**
     * Puts only the type in the arguments; query, filter and empty are not set.
     */
    public static QASectionFragment newInstance(QAList.QAType qaType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_QATYPE, qaType);
        QASectionFragment fragment = new QASectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static QASectionFragment newInstance(QAList.QAType qaType, String query, Filter filter, Empty empty) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_QATYPE, qaType);
        args.putString(ARG_QUERY, query);
        // Filter and Empty are wrapped with Parcels so they fit in the Bundle; onCreate unwraps
        // them.
        args.putParcelable(ARG_FILTER, Parcels.wrap(filter));
        args.putParcelable(ARG_EMPTY, Parcels.wrap(empty));
        QASectionFragment fragment = new QASectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultBus = EventBus.getDefault();
        Context context = getActivity();
        Resources resources = context.getResources();
        // A bus private to this fragment, so its sticky LoadItemsEvents reach only this instance.
        localBus = new EventBus();
        defaultBus = EventBus.getDefault();
        volley = Volley.getInstance(context);
        page = 1;
        pageLimit = resources.getInteger(R.integer.page_limit);
        Bundle args = getArguments();
        if (args != null) {
            query = args.getString(ARG_QUERY);
            filter = Parcels.unwrap(args.getParcelable(ARG_FILTER));
            qaType = (QAList.QAType) args.getSerializable(ARG_QATYPE);
            empty = Parcels.unwrap(args.getParcelable(ARG_EMPTY));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qa_fragment, container, false);
        ButterKnife.inject(this, view);
        manager = new LinearLayoutManager(getActivity());
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PagingScrollListener());
        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(false);
        // When the view is recreated for a surviving instance, the previous list comes back
        // without a network request and the empty view is set to match it.
        if (savedState != null) {
            requestedItem = Parcels.unwrap(savedState.getParcelable(STATE_REQUESTEDITEM));
            filter = Parcels.unwrap(savedState.getParcelable(STATE_FILTER));
            query = savedState.getString(STATE_QUERY);
            page = savedState.getInt(STATE_PAGE);
            nextPage = savedState.getBoolean(STATE_HASNEXT);
            items = Parcels.unwrap(savedState.getParcelable(STATE_ITEMS));
            loadedMessage = savedState.getBoolean(STATE_MESSAGES_LOADED);
            if (items.isEmpty()) {
                loadEmptyView();
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // On first creation the loading view shows until the first LoadItemsEvent, and page 1
            // is fetched as a refresh.
            loadingView.setVisibility(View.VISIBLE);
            page = 1;
            requestSession(page, true);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A LoadItemsEvent posted while the fragment was stopped is still held as sticky and
        // delivered here, so a response that arrived in the background is applied on return.
        localBus.registerSticky(this);
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        localBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // With refresh set to true, the response replaces messages instead of being merged.
        page = 1;
        requestSession(page, true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Swipe-to-refresh is allowed only when the app bar offset is 0. The null check covers
        // offsets that arrive before the view has been injected.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(offset == 0);
        }
    }

    /**
     * Linear search using Message.equals; rows with no message, such as the spinner, are skipped,
     * and -1 means no match.
     */
    public int findItem(Message message) {
        int length = items.size();
        for (int i = 0; i < length; ++i) {
            Item item = items.get(i);
            if (item.message != null && item.message.equals(message)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread name. The sticky
     * copy is removed first so the next registerSticky does not deliver it again.
     */
    public void onEventMainThread(LoadItemsEvent event) {
        localBus.removeStickyEvent(event);
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        loadItems();
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            loadEmptyView();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: three messages with nextPage true give four rows, three MESSAGE rows with the third
     * marked isLast, then a SPINNER row. No messages give no rows, and no spinner even if nextPage
     * is set.
     */
    protected void loadItems() {
        items.clear();
        if (!messages.isEmpty()) {
            for (Message message : messages) {
                items.add(new Item(message));
            }
            items.get(items.size() - 1).isLast = true;
            if (nextPage) {
                items.add(new Item(Type.SPINNER));
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false while no view exists, because recyclerView is null until injection.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }


    /**
     * page is the page to fetch. refresh chooses between replacing messages and merging with them,
     * and whether a failure steps the page field back.
     */
    private void requestSession(final int page, final boolean refresh) {
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                SessionsResponse.List response = new SessionsResponse.List(jsonResponse);
                loading = false;
                if (response.success) {
                    // On a paging request, ListUtils.union combines the messages already held with
                    // the new page.
                    messages = refresh ? response.mailList : ListUtils.union(messages, response.mailList);
                    nextPage = response.hasNext;
                    loadedMessage = true;
                    localBus.postSticky(new LoadItemsEvent());
                } else {
                    // The parameter page is the one that failed. The field is stepped back only
                    // for paging requests: a failed request for page 3 sets it to 2. A failed
                    // refresh leaves the field at 1.
                    if (!refresh) QASectionFragment.this.page = page - 1;
                    // Failures and errors are posted on the default bus rather than handled here.
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // loading is cleared on every outcome, so paging can resume after an error.
                loading = false;
                if (!refresh) QASectionFragment.this.page = page - 1;
                defaultBus.post(new BaseActivity.ErrorEvent(error));
            }
        };

        Request request = SessionsRequest.sessions(getContext(), qaType, query, filter, page, pageLimit, responseListener, errorListener);
        // Set before enqueueing so a scroll event in between cannot start a second request.
        loading = true;
        volley.addToRequestQueue(request);
    }

    /**
     * Remembers the row so it survives view recreation, then opens QuestionBoardDetailActivity
     * with the message wrapped by Parcels under the co.melmevo.mail extra.
     */
    public void onItemClick(Item item) {
        requestedItem = item;
        Message message = item.message;
        Intent intent = new Intent(getContext(), QuestionBoardDetailActivity.class);
        intent.putExtra("co.melmevo.mail", Parcels.wrap(message));
        startActivity(intent);
    }

    public void loadEmptyView() {
        if (empty != null) {
            emptyView.setText(empty.text);
            // The drawable goes in the top slot, so the image sits above the text.
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, empty.drawable, 0, 0);
        } else {
            emptyView.setText(R.string.qa_list_not_found);
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_answer_background, 0, 0);
        }
    }

    /**
     * Carries no data; it only signals that messages changed and items must be rebuilt.
     */
    public static class LoadItemsEvent {
    }

    @Parcel
    static public class Item {
        public Type type;
        public Message message;
        public String header;
        public boolean isLast;

        public Item() {
        }
        
        /**
         * A message row, not marked last until loadItems marks the final one.
         */
        public Item(Message message) {
            this.type = Type.MESSAGE;
            this.message = message;
            this.isLast = false;
        }

        /**
         * Used for the spinner row; message stays null, which findItem skips.
         */
        public Item(Type type) {
            this.type = type;
        }
    }

    /**
     * ordinal() is the RecyclerView view type and values()[viewType] turns it back, so the order
     * of the constants decides the mapping; parcels store names instead.
     */
    public enum Type {
        SEARCH,
        MESSAGE,
        SPINNER,
    }
    
    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewHolder viewHolder = null;
            // Reverses getItemViewType: ordinal 1 becomes MESSAGE and 2 becomes SPINNER.
            Type type = Type.values()[viewType];
            switch (type) {
                case MESSAGE: {
                    View view = inflater.inflate(R.layout.qa_item, parent, false);
                    viewHolder = new MessageViewHolder(view);
                    break;
                }
                case SPINNER: {
                    View view = inflater.inflate(R.layout.common_spinner, parent, false);
                    viewHolder = new SpinnerViewHolder(view);
                    break;
                }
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
            // Each row's view type is its Type's ordinal, matching the lookup in
            // onCreateViewHolder.
            return items.get(position).type.ordinal();
        }

        /**
         * Each row type fills itself from an Item in bindItem.
         */
        abstract public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            abstract public void bindItem (Item item);
        }

        public class MessageViewHolder extends ViewHolder {
            @InjectView(R.id.messages_time)
            TextView timeView;
            @InjectView(R.id.messages_status)
            TextView statusView;
            @InjectView(R.id.messages_title)
            TextView titleView;
            @InjectView(R.id.messages_content)
            TextView contentView;
            @InjectView(R.id.messages_more)
            ImageView moreView;
            @InjectView(R.id.messages_experts)
            View expertsView;
            @InjectView(R.id.messages_expert_1)
            SimpleDraweeView expert1View;
            @InjectView(R.id.messages_expert_2)
            SimpleDraweeView expert2View;
            @InjectView(R.id.messages_expert_3)
            SimpleDraweeView expert3View;
            @InjectView(R.id.messages_expert_text)
            TextView expertTextView;
            @InjectView(R.id.messages_bullet)
            ImageView bulletView;
            @InjectView(R.id.messages_follow_icon)
            ImageView followIconView;
            @InjectView(R.id.divider)
            View divider;
            @InjectView(R.id.messages_experts_images)
            LinearLayout expertImageView;

            /**
             * Holds the images in the order expert3View, expert2View, expert1View, so the first
             * doctor's picture goes to expert3View.
             */
            SimpleDraweeView[] simpleDraweeViews;  // for experts display

            private Resources resources;

            /**
             * Also stores the spacing_board dimension on the row under tag_spacing, for code that
             * reads that tag.
             */
            private MessageViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
                view.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_board));
                resources = getResources();
                // Must come after ButterKnife.inject, since the three image fields are null until
                // then.
                simpleDraweeViews = new SimpleDraweeView[] {expert3View, expert2View, expert1View};
            }

            @Override
            public void bindItem(Item item) {
                // The tag lets onClick find whichever Item this recycled holder currently shows.
                itemView.setTag(item);
                Message message = item.message;
                int statusColor = resources.getColor(R.color.mail_base_text);
                timeView.setText(message.dateString);
                timeView.setTextColor(statusColor);
                // Builds text of the form "<sex>, <age>  |  <nickname>", with the sex label taken
                // from its string resource.
                String userInfo = getResources().getString(message.sex.nameRes) + ", " + message.age + "  |  " + message.nickname;
                statusView.setTextColor(statusColor);
                statusView.setText(userInfo);
                // An empty title shows the notitle_message string instead.
                titleView.setText(message.title.isEmpty() ? resources.getString(R.string.notitle_message) : message.title);
                contentView.setVisibility(View.GONE);
                moreView.setImageResource(R.drawable.ic_arrow_right_single);
                moreView.setVisibility(View.GONE);

                // Every image is hidden and reset to a fixed resource first, so a recycled row
                // does not keep pictures from its previous message.
                for (int x = 0; x < simpleDraweeViews.length; x++) {
                    simpleDraweeViews[x].setVisibility(View.GONE);
                    String stringUri = "res:/2130837872";
                    simpleDraweeViews[x].setImageURI(Uri.parse(stringUri));
                }
                // Experts display
                if (message.doctorProfiles != null && !message.doctorProfiles.isEmpty()) {
                    expertsView.setVisibility(View.VISIBLE);
                    ((LinearLayout.LayoutParams)expertImageView.getLayoutParams()).setMargins(0,0,0,0);
                    int docSize = message.doctorProfiles.size();
                    // At most three pictures are shown. For example, five profiles show three
                    // images and a text with the count 5, while one profile shows the
                    // single-expert text with that doctor's full name.
                    if (docSize > 3) docSize = 3;
                    for (int i = 0; i < docSize; i++) {
                        simpleDraweeViews[i].setVisibility(View.VISIBLE);
                        if (i < message.doctorProfiles.size()) {// for corner case
                            simpleDraweeViews[i].setImageURI(Uri.parse(message.doctorProfiles.get(i).profilePicture));
                        }
                    }
                    if (message.doctorProfiles.size() == 1) {
                        expertTextView.setText(getResources().getString(R.string.mailbox_con_answered_by_expert, message.doctorProfiles.get(0).fullNameWithPrefix));
                    } else {
                        expertTextView.setText(getResources().getString(R.string.mailbox_con_answered_by_experts, message.doctorProfiles.size()));
                    }
                } else {
                    expertsView.setVisibility(View.GONE);
                }
                bulletView.setVisibility(View.GONE);
                titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.BOLD));
                titleView.setTextColor(resources.getColor(R.color.mail_dialog_content));
                contentView.setTextColor(resources.getColor(R.color.body_text_3));
                followIconView.setImageResource(R.drawable.ic_replied_follow);
                divider.setVisibility(View.GONE);
            }

            @OnClick(R.id.messages_item)
            void onClick() {
                // Reads the Item set by bindItem rather than using the adapter position.
                Item item = (Item) itemView.getTag();
                onItemClick(item);
            }
        }

        public class SpinnerViewHolder extends ViewHolder {
            public SpinnerViewHolder(View view) {
                super(view);
                view.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_board));
            }

            /**
             * A spinner row has no data to show, so binding does nothing.
             */
            @Override
            public void bindItem(Item item) {
            }
        }
        
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Example: visibleCount 6, firstVisible 12 and totalCount 20 give 18 >= 18, so the
            // next page is requested once the last visible row is within two rows of the end.
            int visibleCount = recyclerView.getChildCount();
            int totalCount = manager.getItemCount();
            int firstVisible = manager.findFirstVisibleItemPosition();
            boolean loadNext = firstVisible + visibleCount >= totalCount - 2;
            if (loadNext) {
                if (nextPage && !loading) {
                    // page is increased before the request and lowered again on failure, so a
                    // failed page is requested again on the next scroll.
                    requestSession(++page, false);
                }
            }
        }
    }

    /**
     * Captures the list, paging flags, query, filter and last opened row, wrapping Parceler types
     * with Parcels.wrap.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        state.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        state.putBoolean(STATE_HASNEXT, nextPage);
        state.putInt(STATE_PAGE, page);
        state.putString(STATE_QUERY, query);
        state.putParcelable(STATE_FILTER, Parcels.wrap(filter));
        state.putParcelable(STATE_REQUESTEDITEM, Parcels.wrap(requestedItem));
        state.putBoolean(STATE_MESSAGES_LOADED, loadedMessage);
        return state;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The state is kept in this instance, not in the system's saved-instance Bundle;
        // onCreateView reads it when the view is rebuilt.
        savedState = saveState();
    }
}
