/*
 * Shows the messages grouped under one parent Message, passed in as an argument, and pages them in
 * from the server. requestSubList sends a MailRequest.sublist call through Volley. On success it
 * stores the result in messages and posts a sticky LoadItemsEvent on a per-fragment EventBus,
 * whose handler rebuilds items and refreshes the adapter. A scroll listener asks for the next page
 * near the end of the list; pull-to-refresh and returning from an opened message reload page one.
 * Page, flags and lists are kept across recreation in the instance state Bundle.
 */
package co.melmevo.mail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Message;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.CustomFontsLoader;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.ListUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

public class MailSubListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Argument key holding the parent Message wrapped with Parcels; the STATE_ keys name the
     * values written in onSaveInstanceState.
     */
    public static final String ARG_MESSAGE = "co.melmevo.Message";
    public static final String STATE_ITEMS = "co.melmevo.Items";
    public static final String STATE_MESSAGES = "co.melmevo.Messages";
    public static final String STATE_NEXTPAGE = "co.melmevo.NextPage";
    public static final String STATE_LOADING = "co.melmevo.Loading";
    public static final String STATE_PAGE = "co.melmevo.Page";
    public static final String STATE_REQUESTEDITEM = "co.melmevo.RequestedItem";
    // Analytics
    private static final String SCREEN_NAME = "Doctor Mail Box - Sub";

    @InjectView(R.id.messages_refresh)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.messages_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.messages_loading)
    View loadingView;
    @InjectView(R.id.messages_empty)
    TextView emptyView;

    /**
     * Created in onCreateView, it reads the fragment's items list directly, so items must be
     * changed before the adapter is notified.
     */
    protected MessageAdapter adapter;

    /**
     * Messages received so far for this parent; loadItems rebuilds items from it.
     */
    protected List<Message> messages = new ArrayList<>();
    protected List<Item> items = new ArrayList<>();

    /**
     * Number of the last page received successfully; requestSubList updates it only on a
     * successful response.
     */
    protected int page;
    /**
     * Page size read from resources and sent with each request.
     */
    protected int pageLimit;

    /**
     * How many rows before the end of the list the scroll listener starts loading the next page.
     */
    private int pageMargin;
    /**
     * The server's hasNext flag from the last successful response. It decides whether a spinner
     * row is appended and whether more pages are requested.
     */
    private boolean nextPage;
    /**
     * True from when a request is queued until its response or error arrives, which keeps the
     * scroll listener from sending a second page request.
     */
    private boolean loading;

    protected Volley volley;

    /**
     * A bus private to this fragment that hands network results to onEventMainThread. defaultBus
     * is the shared bus where failures and errors are posted.
     */
    protected EventBus localBus;
    protected EventBus defaultBus;

    private Message message;

    private LinearLayoutManager manager;

    /**
     * The row last tapped. A non-null value makes the next onResume reload the list, and it is
     * kept in saved state.
     */
    private Item requestedItem;

    /**
     * Builds the fragment with the parent message in its arguments. onCreate reads it back, so the
     * fragment must be created here or given the same argument.
     */
    public static MailSubListFragment newInstance(Message message) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MESSAGE, Parcels.wrap(message));

        MailSubListFragment fragment = new MailSubListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();
        Resources resources = context.getResources();

        // Needed before any request, since requestSubList sends this message's id as the parent.
        message = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));

        localBus = new EventBus();
        defaultBus = EventBus.getDefault();

        volley = Volley.getInstance(context);

        // page_margin and page_limit are integer resources, so they can vary by configuration.
        pageMargin = resources.getInteger(R.integer.page_margin);

        page = 1;
        pageLimit = resources.getInteger(R.integer.page_limit);

        // Only a fresh fragment fetches here; a restored one takes its lists from saved state in
        // onActivityCreated.
        if (savedInstanceState == null)
            requestSubList(page, true);

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messages_fragment, container, false);

        ButterKnife.inject(this, view);

        // Kept in a field because PagingScrollListener reads its item count and first visible
        // position.
        manager = new LinearLayoutManager(getActivity());
        adapter = new MessageAdapter();

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PagingScrollListener());

        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loading is set by the first request in onCreate; after a restore it is still false here.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // registerSticky also delivers the last LoadItemsEvent posted while the fragment was
        // stopped, so a response that arrived in the background is shown at the next start.
        localBus.registerSticky(this);
        defaultBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-null requestedItem means a row was opened before the fragment paused, so the list
        // is reloaded from page one on return. It is cleared afterwards so an ordinary resume does
        // not reload.
        if (requestedItem != null) {
            page = 1; //reset
            requestSubList(page, true);
        }

        requestedItem = null;
    }

    @Override
    public void onStop() {
        // Unregisters from both buses before the superclass stops, so no event handler runs
        // against a stopped fragment.
        defaultBus.unregister(this);
        localBus.unregister(this);

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the injected views; afterwards refreshLayout is null, which onOffsetChanged
        // checks for.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the paging state and lists written by onSaveInstanceState; items and
            // messages replace the empty lists set at construction.
            page = savedInstanceState.getInt(STATE_PAGE);

            // No request of the old instance survives a restore, so loading starts cleared.
            loading = false;
            nextPage = savedInstanceState.getBoolean(STATE_NEXTPAGE);
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
            messages = Parcels.unwrap(savedInstanceState.getParcelable(STATE_MESSAGES));
            requestedItem = Parcels.unwrap(savedInstanceState.getParcelable(STATE_REQUESTEDITEM));
            // A fetch still in flight reports to the old instance, so the list is asked for again.
            if (savedInstanceState.getBoolean(STATE_LOADING))
                requestSubList(1, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lists and requestedItem are wrapped with Parcels, so each Item goes through its
        // Parcelable wrapper.
        outState.putParcelable(STATE_MESSAGES, Parcels.wrap(messages));
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        outState.putBoolean(STATE_NEXTPAGE, nextPage);
        outState.putBoolean(STATE_LOADING, loading);
        outState.putInt(STATE_PAGE, page);
        outState.putParcelable(STATE_REQUESTEDITEM, Parcels.wrap(requestedItem));

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        // Starts again from page one with refresh true, so the response replaces messages rather
        // than adding to them.
        page = 1; //reset

        requestSubList(page, true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded at offset 0.
        // refreshLayout is null before the view is injected and after it is reset.
        if (refreshLayout != null)
            refreshLayout.setEnabled(verticalOffset == 0);
    }

    /**
     * Linear scan that returns the index of the first row whose message equals the given one by
     * Message.equals, or -1. Spinner rows are skipped since they have no message.
     */
    public int findItem(Message message) {
        for (int i = 0, size = items.size(); i < size; i++) {
            Item item = items.get(i);
            if (item.message != null && item.message.equals(message))
                return i;
        }

        return -1;
    }

    /**
     * EventBus calls this on the main thread, so views can be touched. It stops the refresh
     * indicator, hides the loading view and rebuilds the rows.
     */
    public void onEventMainThread(LoadItemsEvent event) {
        refreshLayout.setRefreshing(false);

        loadingView.setVisibility(View.GONE);

        loadItems();

        adapter.notifyDataSetChanged();

        if (items.isEmpty()) {
            // 저장된 sublist가 없다면 현재 mail창을 종료하고 메일/문의함으로 되돌아간다.
            getActivity().finish();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds items from messages: one MESSAGE row per message and, when nextPage is set, a
     * SPINNER row at the end. Example: three messages with nextPage true give four rows, the last
     * a spinner; with nextPage false they give three.
     */
    protected void loadItems() {
        items.clear();

        // load messages
        for (Message message : messages) {
            items.add(new Item(message));
        }

        // load spinner
        if (nextPage) items.add(new Item(Type.SPINNER));
    }

    /**
     * The page parameter is the page asked for, separate from the field, which takes its value
     * only on success. A failed request therefore leaves the scroll listener asking for the same
     * page again. With refresh true the result replaces messages; otherwise it is combined with
     * them through ListUtils.union.
     */
    private void requestSubList(final int page, final boolean refresh) {
        Request request = MailRequest.sublist(Preferences.userType(), page, pageLimit, message.id,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        MailResponse.List response = new MailResponse.List(jsonResponse);

                        // Cleared before success is checked, so a failed response does not block
                        // later requests.
                        loading = false;

                        if (response.success) {
                            messages = refresh ? response.mailList : ListUtils.union(messages, response.mailList);
                            MailSubListFragment.this.page = page;
                            nextPage = response.hasNext;

                            // Posted sticky so a response that arrives while the fragment is
                            // stopped is still delivered at the next start.
                            localBus.postSticky(new LoadItemsEvent());

                        } else defaultBus.post(new BaseActivity.FailureEvent(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading = false;

                        defaultBus.post(new BaseActivity.ErrorEvent(error));
                    }
                }
        );

        // Set after the request is built and before it is queued, so the scroll listener sees a
        // request in progress at once.
        loading = true;

        volley.addToRequestQueue(request);
    }

    /**
     * Sets the empty view's text and top drawable to the doctor mailbox empty state.
     */
    public void loadEmptyView() {
        emptyView.setText(R.string.mailbox_empty_doc);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_mailbox, 0, 0);
    }

    /**
     * Stores the tapped item first, since onMailDetail reads requestedItem and onResume uses it to
     * reload the list. The item must hold a message, because isBad is read from it.
     */
    public void onItemClick(Item item) {
        requestedItem = item;

        Message m = item.message;
        // Flagged messages go through the warning dialog, which opens the detail only on confirm.
        if (!m.isBad)
            onMailDetail();
        else
            popupWarningDialog();
    }

    private void onMailDetail() {
        Intent intent = new Intent(getContext(), MailDetailActivity.class);
        // The message is wrapped with Parcels under the "co.melmevo.mail" extra for
        // MailDetailActivity.
        intent.putExtra("co.melmevo.mail", Parcels.wrap(requestedItem.message));
        startActivity(intent);
    }

    private void popupWarningDialog() {
        View view = View.inflate(getContext(), R.layout.common_warning_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);

        // The dialog is final so the confirm click listener can dismiss it after opening the
        // detail.
        final Dialog dialog = builder.create();

        View confirmView = view.findViewById(R.id.warning_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMailDetail();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Each constant's ordinal is the adapter's view type, and onCreateViewHolder maps it back with
     * values(), so a constant with no case there would leave the holder null.
     */
    public enum Type {MESSAGE, SPINNER}

    /**
     * Row model parceled with Parceler. The no-argument constructor is what the parcel reader uses
     * before it assigns fields.
     */
    @Parcel
    public static class Item {
        public Type type;
        public String header;
        public Message message;
        public boolean isLast;

        public Item() {
        }

        public Item(Type type) {
            this.type = type;
        }

        /**
         * A message row; isLast is always false here.
         */
        public Item(Message message) {
            this.type = Type.MESSAGE;
            this.message = message;
            this.isLast = false;
        }
    }

    /**
     * Asks for the next page when the visible rows reach within pageMargin rows of the end, a next
     * page exists and nothing is loading. Example: with 21 rows, first visible 12, 6 visible and a
     * pageMargin of 3, 12 + 6 = 18 ≥ 21 − 3, so page + 1 is requested.
     */
    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItems = manager.getItemCount();
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();

            boolean end = firstVisiblePosition + visibleItemCount >= totalItems - pageMargin;

            // The field names the last loaded page; it advances only when the next page succeeds.
            if (end && nextPage && !loading)
                requestSubList(page + 1, false);
        }
    }

    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View view;
            ViewHolder holder = null;

            // viewType is the ordinal returned by getItemViewType, so it indexes Type.values()
            // directly.
            Type type = Type.values()[viewType];
            switch (type) {
                case MESSAGE:
                    view = inflater.inflate(R.layout.messages_sub_item, parent, false);
                    holder = new MessageViewHolder(view);
                    break;
                case SPINNER:
                    view = inflater.inflate(R.layout.common_spinner, parent, false);
                    holder = new SpinnerViewHolder(view);
                    break;
            }

            return holder;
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
            // Relies on every row having a type, which loadItems always sets.
            return items.get(position).type.ordinal();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindItem(Item item);
        }

        public class MessageViewHolder extends ViewHolder {

            @InjectView(R.id.messages_time)
            TextView timeView;
            @InjectView(R.id.messages_sex_age)
            TextView userSexAgeView;
            @InjectView(R.id.messages_status)
            TextView statusView;
            @InjectView(R.id.messages_title)
            TextView titleView;
            @InjectView(R.id.messages_content)
            TextView contentView;
            @InjectView(R.id.messages_more)
            ImageView moreView;
            @InjectView(R.id.messages_bad)
            ImageView badView;
            @InjectView(R.id.messages_bullet)
            ImageView bulletView;

            private Resources resources;

            private MessageViewHolder(View view) {
                super(view);

                ButterKnife.inject(this, view);

                // Tag spacing for decoration
                view.setTag(R.id.tag_spacing, MailSubListFragment.this.getResources().getDimensionPixelSize(R.dimen.spacing_board));

                // Resolves to the enclosing fragment's getResources.
                resources = getResources();
            }

            @Override
            public void bindItem(Item item) {
                // The item is tagged on the row so onClick can recover it without the adapter
                // position.
                itemView.setTag(item);

                Message message = item.message;

                timeView.setText(DateFormatUtils.temporalData(getContext(), message));
                // Switching on status needs a non-null status, or Java throws a
                // NullPointerException. For the two answer statuses, the time shows in the warning
                // color when the mail is holding, or when it is direct mail with no doctor
                // follow-up yet. Other answer cases use the answered color, and every other status
                // uses the closed color.
                switch (message.status) {
                    case DOCTOR_ANSWER_NEEDED:
                    case DOCTOR_ANSWERED:
                        if (message.isHolding) {
                            timeView.setTextColor(resources.getColor(R.color.mail_status_warning));
                        } else if (message.isDirectMail && message.cntFollowByDoctor == 0) {
                            timeView.setTextColor(resources.getColor(R.color.mail_status_warning));
                        } else {
                            timeView.setTextColor(resources.getColor(R.color.mail_status_answered));
                        }
                        break;
                    case COMMON_CLOSED:
                    case COMMON_DECLINED:
                    case COMMON_EXPIRED:
                        timeView.setTextColor(resources.getColor(R.color.mail_status_closed_time));
                        break;
                    default:
                        timeView.setTextColor(resources.getColor(R.color.mail_status_closed_time));
                        break;
                }

                // Builds text like "<sex label>, 34" from the sex's string resource and the age
                // string.
                userSexAgeView.setText(getResources().getString(message.sex.nameRes) + ", " + message.age);

                int color = resources.getColor(message.status.colorRes);
                statusView.setTextColor(color);
                statusView.setText(message.status.stringRes);

                // An empty title shows the no-title placeholder; title must be non-null for
                // isEmpty.
                titleView.setText(message.title.isEmpty() ? resources.getString(R.string.notitle_message) : message.title);

                // Denied mail shows the deny reason instead of the concern.
                contentView.setText(message.isDeny ? message.denyReason : message.concern);

                badView.setVisibility(message.isBad ? View.VISIBLE : View.GONE);

                // The unread bullet shows until the doctor has read the mail. Unread mail also
                // gets a bold title and the body_text_1 content color.
                int visibleBul = (message.isReadByDoctor) ? View.GONE : View.VISIBLE;
                bulletView.setVisibility(visibleBul);

                if (message.isReadByDoctor) {
                    titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.NORMAL));
                    contentView.setTextColor(resources.getColor(R.color.body_text_3));
                } else {
                    titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.BOLD));
                    contentView.setTextColor(resources.getColor(R.color.body_text_1));
                }
            }

            @OnClick(R.id.messages_item)
            void onClick() {
                // Reads the item tagged by bindItem and hands it to the fragment.
                Item item = (Item) itemView.getTag();

                onItemClick(item);
            }
        }

        public class HeaderViewHolder extends ViewHolder {

            @InjectView(R.id.common_header)
            TextView header;

            public HeaderViewHolder(View view) {
                super(view);

                ButterKnife.inject(this, view);
            }

            @Override
            public void bindItem(Item item) {
                // Shows the item's header string centered.
                header.setText(item.header);
                header.setGravity(Gravity.CENTER);
            }
        }

        public class SpinnerViewHolder extends ViewHolder {

            public SpinnerViewHolder(View view) {
                super(view);

                // Tag spacing for decoration
                view.setTag(R.id.tag_spacing, MailSubListFragment.this.getResources().getDimensionPixelSize(R.dimen.spacing_board));
            }

            @Override
            public void bindItem(Item item) {

            }
        }
    }

    /**
     * Marker event with no data; its arrival tells onEventMainThread that messages and nextPage
     * have been updated.
     */
    public static class LoadItemsEvent {

    }
}
