/*
 * Shows the consumer's mail list in a paged RecyclerView with pull-to-refresh. Each network call
 * sets the shared loading flag. A successful list response replaces or extends messages, sets
 * nextPage and posts a sticky LoadItemsEvent on a private EventBus. Its main-thread handler
 * rebuilds items and refreshes the adapter, so a response that lands while the fragment is stopped
 * is handled once it registers again in onStart. Scrolling near the end requests the next page, a
 * row tap opens a dialog or another screen depending on message state, and the paging state and
 * lists are kept across recreation in the saved bundle.
 */
package co.melmevo.mail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.DoctorProfile;
import co.melmevo.model.Message;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.CustomFontsLoader;
import co.melmevo.util.KeyboardUtil;
import co.melmevo.util.ListUtils;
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

public class MailBoxConFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener,
        MailEmailDialogFragment.OnMailEmailDialogListener, MailPayDialogFragment.OnMailPayDialogListener {

    /**
     * Bundle keys used by onSaveInstanceState and read back in onActivityCreated. The two lists
     * and the requested item are stored as Parceler wrappers, so Message and Item must be Parceler
     * types.
     */
    public static final String STATE_MESSAGES = "co.melmevo.Messages";
    public static final String STATE_PAGE = "co.melmevo.Page";
    public static final String STATE_LOADING = "co.melmevo.Loading";
    public static final String STATE_NEXTPAGE = "co.melmevo.NextPage";
    public static final String STATE_ITEMS = "co.melmevo.Items";
    public static final String STATE_REQUESTEDITEM = "co.melmevo.RequestedItem";

    private static final String SCREEN_NAME = "Consumer Mail Box - Main";

    @InjectView(R.id.messages_refresh) SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.messages_recycler) RecyclerView recyclerView;
    @InjectView(R.id.messages_loading) View loadingView;
    @InjectView(R.id.messages_empty) TextView emptyView;

    protected Volley volley;
    protected EventBus defaultBus;
    protected EventBus localBus;
    protected MessageAdapter adapter;

    /**
     * Number of the last page requested, starting at 1. It is incremented before a paging request
     * and stepped back when that request fails.
     */
    protected int page;
    /**
     * Page size sent with every list request, read from resources in onCreate.
     */
    protected int pageLimit;
    /**
     * Number of rows before the end at which the scroll listener starts loading the next page.
     */
    private int pageMargin;
    /**
     * True from the moment any request is queued until its response or error arrives. It blocks
     * paging requests, and access, list and item requests all share it.
     */
    private boolean loading;
    /**
     * The server's hasNext flag from the last list response. It adds the spinner row in loadItems
     * and allows the scroll listener to request more.
     */
    private boolean nextPage;
    private LinearLayoutManager manager;
    /**
     * The row last tapped. onResume refreshes once when it is set and then clears it.
     */
    private Item requestedItem;
    protected List<DoctorProfile> expertFilter = new ArrayList<>();
    /**
     * messages holds the loaded mail across all fetched pages. items is what the adapter shows,
     * and loadItems rebuilds it from messages.
     */
    protected List<Message> messages = new ArrayList<>();
    protected List<Item> items = new ArrayList<>();

    private String selectedExpert;

    public static MailBoxConFragment newInstance() {
        MailBoxConFragment fragment = new MailBoxConFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is used directly, so the fragment must already be attached when onCreate
        // runs.
        Context context = getActivity();
        Resources resources = context.getResources();

        localBus = new EventBus();
        defaultBus = EventBus.getDefault();

        volley = Volley.getInstance(context);
        pageMargin = resources.getInteger(R.integer.page_margin);
        page = 1;
        pageLimit = resources.getInteger(R.integer.page_limit);

        // A stored unlock token is used once: the access request is queued and the preference
        // entry is removed right after, so a later onCreate does not send it again.
        if (!Preferences.getUnlockToken().isEmpty()) {
            requestAccess(Preferences.getUnlockToken());
            Preferences.preferences()
                    .edit()
                    .remove("Unlock.Token")
                    .apply();
        }

        // Only a fresh start loads page 1 here. On recreation, onActivityCreated restores the
        // lists and asks again for a page that was still loading.
        if (savedInstanceState == null) {
            requestMailList(page, true);
        }

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messages_fragment, container, false);
        ButterKnife.inject(this, view);

        // A new layout manager and adapter are made for each view. PagingScrollListener reads the
        // manager field, so it must be assigned before the list can scroll.
        manager = new LinearLayoutManager(getActivity());
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PagingScrollListener());

        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On a fresh start, onCreate has already queued page 1, so loading is true and the spinner
        // shows until the LoadItemsEvent handler hides it.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override public void onStart() {
        super.onStart();

        // registerSticky delivers a LoadItemsEvent or AccessItemEvent posted while the fragment
        // was stopped. Both handlers remove their sticky event, so it is not replayed at the next
        // start.
        localBus.registerSticky(this);
        defaultBus.register(this);
    }

    @Override public void onResume() {
        super.onResume();

        // After a row was tapped, coming back reloads page 1 once. Clearing the field keeps later
        // resumes from refreshing again.
        if (requestedItem != null) {
            onRefresh();
        }

        requestedItem = null;
    }

    @Override public void onStop() {
        // Unregistering in onStop means list and access results posted later wait as sticky events
        // until onStart. A ReloadItemEvent posted here is not sticky and is dropped.
        defaultBus.unregister(this);
        localBus.unregister(this);

        super.onStop();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // reset nulls the injected views, which is why onOffsetChanged checks refreshLayout for
        // null before using it.
        ButterKnife.reset(this);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            page = savedInstanceState.getInt(STATE_PAGE);
            loading = savedInstanceState.getBoolean(STATE_LOADING);
            nextPage = savedInstanceState.getBoolean(STATE_NEXTPAGE);
            // The restored lists replace those set up in the field declarations. The adapter reads
            // the items field on each call, so it sees the restored list.
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
            messages = Parcels.unwrap(savedInstanceState.getParcelable(STATE_MESSAGES));
            requestedItem = Parcels.unwrap(savedInstanceState.getParcelable(STATE_REQUESTEDITEM));
            // A request still running belonged to the previous instance and reports there, so
            // this instance asks again for the page that was being loaded.
            if (loading) {
                // page == 1 works as the refresh flag: reloading page 1 replaces messages, and a
                // later page is merged into the messages already restored.
                requestMailList(page, page == 1);
            }
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Saves both lists, the paging flags and the tapped item. requestedItem may be null, and
        // Parcels.wrap is given it as is.
        outState.putParcelable(STATE_MESSAGES, Parcels.wrap(messages));
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        outState.putBoolean(STATE_NEXTPAGE, nextPage);
        outState.putBoolean(STATE_LOADING, loading);
        outState.putInt(STATE_PAGE, page);
        outState.putParcelable(STATE_REQUESTEDITEM, Parcels.wrap(requestedItem));

        super.onSaveInstanceState(outState);
    }

    @Override public void onRefresh() {
        // Resetting page to 1 and passing refresh = true makes the response replace messages
        // instead of merging. No loading check is made, so this can run while another request is
        // in flight.
        page = 1;
        requestMailList(page, true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is allowed only while the app bar offset is 0, that is, fully expanded.
        // The null check covers calls after onDestroyView has reset the views.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(i == 0);
        }
    }

    public int findItem(Message message) {
        // Linear scan using Message.equals. It returns the first matching index, or -1 when none
        // matches. Spinner rows have no message and are skipped.
        for (int i = 0, count = this.items.size(); i < count; i++) {
            Item item = this.items.get(i);
            if (item.message != null && item.message.equals(message)) {
                return i;
            }
        }
        return -1;
    }

    public void onEventMainThread(LoadItemsEvent event) {
        // Removing the sticky event first keeps it from being delivered again at the next onStart.
        // The handler reads messages and nextPage from the fragment, not from the event.
        localBus.removeStickyEvent(event);
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);

        loadItems();
        adapter.notifyDataSetChanged();

        // An empty result shows the empty-mailbox text and picture. Otherwise the empty view is
        // hidden so it does not stay over a list that has rows again.
        if (items.isEmpty()) {
            loadEmptyView();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        KeyboardUtil.hideKeyboard(getActivity());
    }

    protected void loadItems() {
        // Builds one MESSAGE item per message in order, marks the last one isLast, and appends a
        // SPINNER row only when nextPage is set. For example, 3 messages with nextPage true give 4
        // items: index 2 isLast and index 3 the spinner. No messages give an empty list with no
        // spinner.
        items.clear();

        if (!messages.isEmpty()) {
            for (Message mail : messages) items.add(new Item(mail));
            items.get(items.size() - 1).isLast = true;
            if (nextPage) items.add(new Item(Type.SPINNER));
        }
    }

    // --- Networking

    private void requestAccess(final String token) {
        // On success, a sticky AccessItemEvent leads to onRefresh. Failures and network errors go
        // to the activity through the default bus.
        Request request = MailRequest.access(token, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject jsonResponse) {
                MailResponse.Access response = new MailResponse.Access(jsonResponse);

                loading = false;
                if (response.success) {
                    localBus.postSticky(new AccessItemEvent());
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                loading = false;
                defaultBus.post(new BaseActivity.ErrorEvent(error));
            }
        });

        loading = true;
        volley.addToRequestQueue(request);
    }

    private void requestMailList(int page, final boolean refresh) {
        Request request = MailRequest.list(
                Preferences.userType(), page, pageLimit, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject jsonResponse) {
                final MailResponse.List response = new MailResponse.List(jsonResponse);

                loading = false;
                if (response.success) {
                    // A refresh replaces messages with the new page. A paging response is combined
                    // with the current list through ListUtils.union. nextPage then follows the
                    // server's hasNext.
                    messages = refresh ? response.mailList : ListUtils.union(messages, response.mailList);
                    nextPage = response.hasNext;
                    localBus.postSticky(new LoadItemsEvent());
                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }
                // Runs after both success and failure, so the unread count is recomputed from
                // whatever messages holds.
                countUnread();
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                loading = false;
                // A failed paging request steps page back so the next scroll asks for the same
                // page again. For example, page 3 fails, page returns to 2, and the next scroll
                // sends ++page = 3.
                if (!refresh) {
                    MailBoxConFragment.this.page--;
                }
                defaultBus.post(new BaseActivity.ErrorEvent(error));
            }
        });

        loading = true;
        volley.addToRequestQueue(request);
    }

    private void requestItem(final Item item) {
        // Fetches one message by id and copies only its isReadByConsumer into the Message already
        // in the list. It then rebuilds items and posts the old and new row positions.
        Request request = MailRequest.fetch(Preferences.userType(), item.message.id, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject responseJson) {
                final MailResponse.Fetch response = new MailResponse.Fetch(responseJson);
                if (response.success) {
                    Message message = item.message;

                    // oldIndex is taken before loadItems, because loadItems rebuilds items and the
                    // old position would otherwise be lost.
                    int oldIndex = findItem(item.message);
                    int messageIndex = messages.indexOf(item.message);

                    if (message != null && messages.contains(message)) {
                        message.isReadByConsumer = response.mail.isReadByConsumer;
                        messages.set(messageIndex, message);
                        loadItems();
                        int newIndex = findItem(message);
                        localBus.post(new ReloadItemEvent(oldIndex, newIndex));
                    } else {
                        // If the message is no longer among the loaded messages, the list is
                        // reloaded from page 1 instead of updating one row.
                        onRefresh();
                    }
                    countUnread();

                } else {
                    defaultBus.post(new BaseActivity.FailureEvent(response));
                }

                loading = false;
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                defaultBus.post(new BaseActivity.ErrorEvent(error));
                loading = false;
            }
        });

        loading = true;
        volley.addToRequestQueue(request);
    }

    public void loadEmptyView() {
        // Sets both the empty-mailbox text and the drawable shown above it.
        emptyView.setText(R.string.mailbox_empty_con);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_mailbox, 0, 0);
    }

    public void onItemClick(final Item item) {
        // The checks run in this order: invalid email opens the email dialog, then unpaid doctor
        // follow-ups open the pay dialog, then askMore > 1 opens the sub-list screen, and
        // otherwise the detail screen. For example, a valid email with cntFollowByDoctor 2 and
        // isPaid false opens the pay dialog even when askMore is 3. Setting requestedItem makes
        // onResume refresh after returning.
        requestedItem = item;

        Message message = item.message;

        if (!message.isValidEmail) {
            MailEmailDialogFragment dialog = MailEmailDialogFragment.newInstance(message);
            dialog.show(getChildFragmentManager(), "");

        } else if (message.cntFollowByDoctor > 0 && !message.isPaid) {
            MailPayDialogFragment dialog = MailPayDialogFragment.newInstance(message);
            dialog.show(getChildFragmentManager(), "");
        } else if (message.askMore > 1) {
            Intent intent = new Intent(getContext(), MailSubListActivity.class);
            // The tapped message is passed to the next screen as a Parceler wrapper under the
            // "co.melmevo.mail" extra.
            intent.putExtra("co.melmevo.mail", Parcels.wrap(message));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), MailDetailActivity.class);
            intent.putExtra("co.melmevo.mail", Parcels.wrap(message));
            startActivity(intent);
        }
    }

    public void onEventMainThread(MailBoxActivity.RefreshItemEvent event) {
        // A refresh request from the activity on the default bus reloads page 1.
        onRefresh();
    }

    @Override
    public void handleDialogClose(DialogInterface dialog) {
        // Closing the email or pay dialog reloads page 1, so a row whose state changed in the
        // dialog is redrawn.
        onRefresh();
    }

    @Override
    public void handlePayDialogClose(DialogInterface dialog) {
        onRefresh();
    }

    public void countUnread() {
        // Counts unread messages among the pages loaded so far, not the whole mailbox. For
        // example, 5 loaded with 2 unread saves 2. It then tells the drawer to show the new count.
        int count = 0;

        for (int i = 0, size = messages.size(); i < size; i++) {
            Message mail = messages.get(i);
            if (!mail.isReadByConsumer) count++;
        }

        Preferences.saveUnreadCount(count);
        defaultBus.post(new DrawerActivity.UpdateUnreadEvent());
    }

    // --- EVENTS

    public void onEventMainThread(ReloadItemEvent event) {
        // Moving and then changing the row lets the adapter animate its position and rebind its
        // new content. ReloadItemEvent is posted without sticky, so it reaches this handler only
        // while the fragment is registered.
        adapter.notifyItemMoved(event.oldIndex, event.newIndex);
        adapter.notifyItemChanged(event.newIndex);
    }

    /**
     * Old and new row positions of one message, both as found in items by findItem.
     */
    public static class ReloadItemEvent {
        public int oldIndex;
        public int newIndex;

        public ReloadItemEvent(int oldIndex, int newIndex) {
            this.oldIndex = oldIndex;
            this.newIndex = newIndex;
        }
    }

    /**
     * Carries no data. Its handler reads messages and nextPage from the fragment.
     */
    public static class LoadItemsEvent {}

    public void onEventMainThread(AccessItemEvent event) {
        localBus.removeStickyEvent(event);
        onRefresh();
    }

    public static class AccessItemEvent {}

    /**
     * The ordinal of each constant is the adapter's view type, so reordering the constants changes
     * which layout a row gets. Items store the name in parcels.
     */
    public enum Type {SEARCH, MESSAGE, SPINNER}

    /**
     * One row of the list: a message, or a spinner when type is SPINNER. Parceler writes these
     * public fields, and the no-argument constructor is the one its reader uses.
     */
    @Parcel
    public static class Item {
        public String header;
        public Type type;
        public boolean isLast;
        public Message message;

        public Item() {
        }

        public Item(Type type) {
            this.type = type;
        }

        public Item(Message message) {
            this.type = Type.MESSAGE;
            this.message = message;
            this.isLast = false;
        }
    }

    /**
     * Reads the fragment's items list directly, so every change to items has to be followed by a
     * notify call.
     */
    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View view;
            ViewHolder viewHolder = null;
            // viewType is the Type ordinal returned by getItemViewType. MESSAGE gets the message
            // row layout and SPINNER the spinner layout.
            switch (Type.values()[viewType]) {
                case MESSAGE:
                    view = inflater.inflate(R.layout.messages_item_con, parent, false);
                    viewHolder = new MessageViewHolder(view);
                    break;
                case SPINNER:
                    view = inflater.inflate(R.layout.common_spinner, parent, false);
                    viewHolder = new SpinnerViewHolder(view);
                    break;
                default:
                    break;
            }
            return viewHolder;
        }

        @Override public void onBindViewHolder(ViewHolder holder, int position) {
            Item item = items.get(position);
            holder.bindItem(item);
        }

        @Override public int getItemCount() {
            return items.size();
        }

        @Override public int getItemViewType(int position) {
            Item item = items.get(position);
            // A row's view type is its Type ordinal, which onCreateViewHolder turns back into a
            // constant.
            return item.type.ordinal();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindItem(Item item);
        }

        public class MessageViewHolder extends ViewHolder {
            @InjectView(R.id.messages_time) TextView timeView;
            @InjectView(R.id.messages_status) TextView statusView;
            @InjectView(R.id.messages_title) TextView titleView;
            @InjectView(R.id.messages_content) TextView contentView;
            @InjectView(R.id.messages_more) ImageView moreView;
            @InjectView(R.id.messages_experts) View expertsView;
            @InjectView(R.id.messages_expert_1) SimpleDraweeView expert1View;
            @InjectView(R.id.messages_expert_2) SimpleDraweeView expert2View;
            @InjectView(R.id.messages_expert_3) SimpleDraweeView expert3View;
            @InjectView(R.id.messages_expert_text) TextView expertTextView;
            @InjectView(R.id.messages_bullet) ImageView bulletView;
            SimpleDraweeView[] simpleDraweeViews;

            private Resources resources;

            private MessageViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);

                // Stores a spacing size under tag_spacing on the row view. resources is kept for
                // bindItem.
                final int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_board);
                view.setTag(R.id.tag_spacing, spacing);
                resources = getResources();
                // The array starts with expert3View, so the first profile picture goes into the
                // third layout view.
                simpleDraweeViews = new SimpleDraweeView[] {expert3View, expert2View, expert1View};
            }

            @Override public void bindItem(Item item) {
                // Stores the item on the row view, where onClick reads it back.
                itemView.setTag(item);
                Message message = item.message;

                timeView.setText(message.dateString);

                // Colour and text come from the message's MailStatus, so status must be set on
                // every message bound here.
                int statusColor = resources.getColor(message.status.colorRes);
                statusView.setTextColor(statusColor);
                statusView.setText(message.status.stringRes);

                // Status icons follow the same order as onItemClick: invalid email first, then
                // unpaid doctor follow-ups.
                if (!message.isValidEmail) {
                    statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_list_invalid, 0);
                } else if (message.cntFollowByDoctor > 0 && !message.isPaid) {
                    statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_list_pay, 0);
                } else {
                    statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                String title = message.title.isEmpty() ? resources.getString(R.string.notitle_message) : message.title;
                titleView.setText(title);

                // Denied messages show their deny reason in place of the concern text.
                String content = message.isDeny ? message.denyReason : message.concern;
                contentView.setText(content);

                // more arrow
                if(message.askMore > 1) {
                    moreView.setImageResource(R.drawable.ic_arrow_right_double);
                } else {
                    moreView.setImageResource(R.drawable.ic_arrow_right_single);
                }

                // expert photo
                if (message.doctorProfiles != null && !message.doctorProfiles.isEmpty()) {
                    expertsView.setVisibility(View.VISIBLE);
                    // Shows askMore picture slots. Slots with a matching profile get its picture
                    // and the others a placeholder, and the unused slots at the end are hidden.
                    // For example, askMore 2 with one profile shows the profile in slot 0, a
                    // placeholder in slot 1, and hides slot 2.
                    for (int i = 0; i < message.askMore; i++) {
                        simpleDraweeViews[i].setVisibility(View.VISIBLE);

                        if (i < message.doctorProfiles.size()) {
                            simpleDraweeViews[i].setImageURI(Uri.parse(message.doctorProfiles.get(i).profilePicture));
                        } else {
                            // placeholder drawable referenced by its resource id
                            String path = "res:/2130837872";
                            simpleDraweeViews[i].setImageURI(Uri.parse(path));
                        }
                    }

                    for (int i = message.askMore; i < simpleDraweeViews.length; i++) {
                        simpleDraweeViews[i].setVisibility(View.GONE);
                    }

                    // expert assign text
                    if (message.doctorProfiles.size() == 1) {
                        if (message.cntFollowByDoctor >= 1) {
                            expertTextView.setText(getResources().getString(
                                    R.string.mailbox_con_answered_by_expert, message.doctorProfiles.get(0).fullNameWithPrefix));
                        } else {
                            expertTextView.setText(getResources().getString(
                                    R.string.mailbox_con_will_be_answered_by_expert, message.doctorProfiles.get(0).fullNameWithPrefix));
                            expertsView.setVisibility(View.GONE);
                        }

                    } else {
                        expertTextView.setText(getResources().getString(
                                R.string.mailbox_con_answered_by_experts, message.doctorProfiles.size()));
                    }
                } else {
                    expertsView.setVisibility(View.GONE);
                }

                // bullet color
                if (!message.isValidEmail) {
                    bulletView.setImageResource(R.drawable.ic_bullet_red);
                } else {
                    bulletView.setImageResource(R.drawable.ic_bullet_blue);
                }

                // The bullet shows only for unread messages. Unread rows also get a bold title and
                // the body_text_1 colour instead of body_text_3.
                bulletView.setVisibility(message.isReadByConsumer ? View.GONE : View.VISIBLE);

                if (message.isReadByConsumer) {
                    titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.NORMAL));
                    contentView.setTextColor(resources.getColor(R.color.body_text_3));
                    timeView.setTextColor(resources.getColor(R.color.body_text_3));
                } else {
                    titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.BOLD));
                    contentView.setTextColor(resources.getColor(R.color.body_text_1));
                    timeView.setTextColor(resources.getColor(R.color.body_text_1));
                }
            }

            @OnClick(R.id.messages_item) void onClick() {
                // Reads back the Item that bindItem stored in the row tag and hands it to the
                // fragment's onItemClick.
                Item item = (Item) itemView.getTag();
                onItemClick(item);
            }
        }

        public class SpinnerViewHolder extends ViewHolder {
            public SpinnerViewHolder(View view) {
                super(view);

                final int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_board);
                view.setTag(R.id.tag_spacing, spacing);
            }

            /**
             * The spinner row has nothing to bind.
             */
            @Override public void bindItem(Item item) {
            }
        }

        public class HeaderViewHolder extends ViewHolder {
            @InjectView(R.id.common_header) TextView header;

            public HeaderViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }

            @Override public void bindItem(Item item) {
                // Shows item.header, centred.
                header.setText(item.header);
                header.setGravity(Gravity.CENTER);
            }
        }
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Requests the next page when the last visible row is within pageMargin of the end. For
         * example, with totalCount 20 (spinner included), pageMargin 5, firstVisible 12 and
         * visibleCount 4, 16 >= 15, so a request is sent. Pre-increment makes page hold the page
         * being requested, and the loading check stops repeats while it runs.
         */
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleCount = recyclerView.getChildCount();
            int totalCount = manager.getItemCount();
            int firstVisible = manager.findFirstVisibleItemPosition();

            boolean reachedBottom = (firstVisible + visibleCount) >= (totalCount - pageMargin);

            if (reachedBottom && nextPage && !loading) requestMailList(++page, false);
        }
    }
}
