/*
 * Shows the sub-conversations of one mail group as a list with pull-to-refresh. The group's
 * message arrives in the arguments. requestSubList fetches that group's messages by groupId
 * through Volley, stores them, and posts a sticky LoadItemsEvent on a bus local to this fragment.
 * onEventMainThread picks it up on the UI thread, rebuilds items as a header followed by one row
 * per message, and refreshes the adapter, whose holders read items by position. Tapping a row
 * opens either a pay dialog or the detail screen, and the next resume triggers a refetch.
 */
package co.melmevo.mail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Also listens for app bar offset changes and for the pay dialog closing; the dialog closing leads
 * to a refetch.
 */
public class MailSubConListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, MailPayDialogFragment.OnMailPayDialogListener
{
    /**
     * Key for the wrapped parent message in the arguments Bundle. newInstance writes it and
     * onCreate reads it.
     */
    public static final String ARG_MESSAGE = "co.melmevo.Message";
    /**
     * Saved-state keys. The lists and the requested item are stored as Parceler wrappers, and the
     * loading flag as a plain boolean.
     */
    public static final String STATE_MESSAGES = "co.melmevo.Messages";
    public static final String STATE_ITEMS = "co.melmevo.Items";
    public static final String STATE_REQUESTEDITEM = "co.melmevo.RequestedItem";
    public static final String STATE_LOADING = "co.melmevo.Loading";

    private static final String SCREEN_NAME = "Consumer Mail Box - Sub";

    /**
     * The parent message. Its groupId selects the sub-list, and its title fills the header row.
     */
    private Message message;
    /**
     * The most recently fetched messages; loadItems derives items from this list.
     */
    protected List<Message> messages = new ArrayList<>();
    protected Volley volley;
    /**
     * A bus private to this fragment instance, used only to hand fetch results back to itself.
     */
    protected EventBus localBus;
    /**
     * Process-wide bus, used to publish the message list, failures and errors to other listeners.
     */
    protected EventBus defaultBus;

    /**
     * Rows the adapter displays, one entry per position. The adapter reads this field on every
     * call, so reassigning it is seen without a new adapter.
     */
    protected List<Item> items = new ArrayList<>();
    private LinearLayoutManager manager;
    protected MessageAdapter adapter;

    /**
     * Set when a row is tapped. A non-null value makes the next onResume refetch.
     */
    private Item requestedItem;
    /**
     * True from enqueueing a fetch until either callback runs. It is saved so that a recreated
     * fragment restarts an unfinished fetch.
     */
    private boolean loading;
    private int pageMargin;

    @InjectView(R.id.messages_refresh)
    SwipeRefreshLayout refreshLayout;

    @InjectView(R.id.messages_recycler)
    RecyclerView recyclerView;

    @InjectView(R.id.messages_loading)
    View loadingView;

    @InjectView(R.id.messages_empty)
    TextView emptyView;

    /**
     * The only shown path that fills ARG_MESSAGE. A fragment created any other way has null
     * arguments, and onCreate fails.
     */
    public static MailSubConListFragment newInstance(Message message)
    {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MESSAGE, Parcels.wrap(message));
        MailSubConListFragment fragment = new MailSubConListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        Resources resources = context.getResources();

        message = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));

        // A new bus per instance, so a sticky event left on it can never reach another fragment.
        localBus = new EventBus();
        defaultBus = EventBus.getDefault();
        volley = Volley.getInstance(context);

        pageMargin = resources.getInteger(R.integer.page_margin);

        // The fetch happens on a fresh create, or after recreation if a fetch was still in flight.
        // Otherwise the lists come back from saved state in onActivityCreated instead.
        if (savedInstanceState == null || savedInstanceState.getBoolean(STATE_LOADING))
        {
            requestSubList(true);
        }

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.messages_fragment, container, false);
        ButterKnife.inject(this, view);

        manager = new LinearLayoutManager(getActivity());
        adapter = new MessageAdapter();

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Reflects the loading flag as it stands when the view is built; the view is hidden again
        // only in onEventMainThread.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // registerSticky delivers a LoadItemsEvent posted while the fragment was stopped, so a
        // result that arrived in the background is applied now. The event stays sticky, so every
        // later start rebuilds the rows from messages again.
        localBus.registerSticky(this);
        defaultBus.register(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A row was tapped before the pause, and the detail screen or pay dialog may have changed
        // read or paid state, so fresh data is fetched. Clearing the field afterwards limits this
        // to one refetch per tap.
        if(requestedItem != null)
        {
            requestSubList(true);
        }
        requestedItem = null;
    }

    @Override
    public void onStop()
    {
        // Events posted on the default bus while unregistered are not delivered here; results on
        // the local bus wait as sticky events until onStart.
        defaultBus.unregister(this);
        localBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the injected views through the view injector, so no view reference outlives the
        // hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreate, so the restored lists replace the empty initial ones. If
        // onCreate restarted a fetch, its response later replaces them again.
        if (savedInstanceState != null)
        {
            loading = savedInstanceState.getBoolean(STATE_LOADING);
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
            messages = Parcels.unwrap(savedInstanceState.getParcelable(STATE_MESSAGES));
            requestedItem = Parcels.unwrap(savedInstanceState.getParcelable(STATE_REQUESTEDITEM));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putParcelable(STATE_MESSAGES, Parcels.wrap(messages));
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
        outState.putBoolean(STATE_LOADING, loading);
        outState.putParcelable(STATE_REQUESTEDITEM, Parcels.wrap(requestedItem));

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh()
    {
        requestSubList(true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i)
    {
        // The field is null before onCreateView and after onDestroyView's reset, and this listener
        // can still fire then.
        if (refreshLayout != null)
        {
            // Pull-to-refresh works only at offset 0; any collapse of the app bar turns it off
            // until the bar is fully back.
            refreshLayout.setEnabled(i == 0);
        }
    }

    /**
     * Linear scan with Message.equals that returns the first matching position, or -1. Rows
     * without a message, such as the header, are skipped. Example: with items [HEADER, A, B],
     * findItem(B) returns 2.
     */
    public int findItem(Message message)
    {
        int position = -1;
        final int size = items.size();
        for (int i = 0; i < size; i++)
        {
            Item item = items.get(i);
            if (item.message != null)
            {
                if (item.message.equals(message))
                {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    /**
     * Marker event with no payload; its arrival alone tells the fragment to rebuild rows from
     * messages.
     */
    public static class LoadItemsEvent
    {
    }

    /**
     * The MainThread suffix makes EventBus call this on the UI thread, so views can be touched
     * safely from a result posted by a network callback.
     */
    public void onEventMainThread(LoadItemsEvent event)
    {
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);

        loadItems();
        adapter.notifyDataSetChanged();

        if (items.isEmpty())
            getActivity().finish();
        else
            emptyView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds items from messages. The header always sits at position 0, then one row follows per
     * message in message order. A message with followLastOneByDoctor set gets a MESSAGE row; any
     * other gets a BLANK row. Example: [m1 with a follow item, m2 without] gives [HEADER, MESSAGE
     * m1, BLANK m2].
     */
    protected void loadItems()
    {
        items.clear();
        items.add(new Item(Type.HEADER));

        for (Message message : messages)
        {
            // MessageViewHolder reads followLastOneByDoctor without a check, so only messages that
            // have it may become MESSAGE rows.
            if (message.followLastOneByDoctor != null)
            {
                items.add(new Item(message));
            }
            else
            {
                Item item = new Item(message);
                item.type = Type.BLANK;
                items.add(item);
            }
        }
    }


    /**
     * Fetches the sub-list for message.groupId. With refresh set, the response list replaces
     * messages; otherwise it is merged into the current list by ListUtils.union. Every call site
     * shown passes true.
     */
    private void requestSubList(final boolean refresh)
    {
        Request request =
                MailRequest.subgrouplist(
                        message.groupId,
                        new Response.Listener<JSONObject>()
                        {
                            public void onResponse(JSONObject jsonResponse)
                            {
                                MailResponse.SubConList response = new MailResponse.SubConList(jsonResponse);
                                loading = false;
                                if (response.success)
                                {
                                    messages = refresh ? response.itemsList : ListUtils.union(messages, response.itemsList);
                                    // Posted sticky on the local bus, so a response that arrives
                                    // while the fragment is stopped is held until onStart
                                    // registers again.
                                    localBus.postSticky(new LoadItemsEvent());
                                    // Shares the new message list with other listeners on the
                                    // default bus.
                                    defaultBus.post(new MailSubListActivity.MessasgeEvent(messages));
                                }
                                else
                                {
                                    // A response the server marks unsuccessful goes out as a
                                    // FailureEvent; messages and items keep their previous
                                    // contents.
                                    defaultBus.post(new BaseActivity.FailureEvent(response));
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            public void onErrorResponse(VolleyError errorResponse)
                            {
                                loading = false;
                                // Transport errors go out as an ErrorEvent, and the lists are left
                                // unchanged.
                                defaultBus.post(new BaseActivity.ErrorEvent(errorResponse));
                            }
                        });

        // Set before enqueueing, so the flag is already true if state is saved before either
        // callback runs.
        loading = true;
        volley.addToRequestQueue(request);
    }

    /**
     * Sets the empty view's text to the consumer empty-mailbox string and places the empty-mailbox
     * drawable above it.
     */
    public void loadEmptyView()
    {
        emptyView.setText(R.string.mailbox_empty_con);
        final int emptyResId = R.drawable.empty_mailbox;
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, emptyResId, 0, 0);
    }



    /**
     * Row view types. The adapter hands out ordinals as view type ids and converts them back with
     * values(), while saved parcels store the names.
     */
    public enum Type
    {
        HEADER, MESSAGE, BLANK, SPINNER
    }

    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>
    {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewHolder viewHolder = null;

            // Inverse of getItemViewType: the ordinal handed out there maps back to the same
            // constant and so to the matching layout.
            Type type = Type.values()[viewType];
            switch (type)
            {
                case HEADER:
                    viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.messages_sub_item_header, parent, false));
                    break;

                case MESSAGE:
                    viewHolder = new MessageViewHolder(inflater.inflate(R.layout.messages_sub_item_con, parent, false));
                    break;

                case BLANK:
                    viewHolder = new BlankViewHolder(inflater.inflate(R.layout.messages_sub_item_empty, parent, false));
                    break;

                case SPINNER:
                    viewHolder = new SpinnerViewHolder(inflater.inflate(R.layout.common_spinner, parent, false));
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            Item item = items.get(position);
            holder.bindItem(item);
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            // Every row needs a non-null type, or this call throws.
            return items.get(position).type.ordinal();
        }

        //
        // view object
        //
        public abstract class ViewHolder extends RecyclerView.ViewHolder
        {
            public ViewHolder(View itemView)
            {
                super(itemView);
            }

            /**
             * Each holder fills its views from the row it is given. Holders are reused across
             * rows, so bindItem must set every view it changes.
             */
            public abstract void bindItem(Item item);
        }

        //
        // item header
        //
        public class HeaderViewHolder extends ViewHolder
        {
            @InjectView(R.id.common_header)
            TextView header;

            public HeaderViewHolder(View view)
            {
                super(view);
                ButterKnife.inject(this, view);
            }

            public void bindItem(Item item)
            {
                // Shows the parent message's title, not the row's header field.
                header.setText(message.title);

            }
        }

        //
        // main item
        //
        public class MessageViewHolder extends ViewHolder
        {
            @InjectView(R.id.messages_time)
            TextView timeView;

            @InjectView(R.id.messages_expert_name)
            TextView expertNameView;

            @InjectView(R.id.messages_text)
            TextView contentView;

            @InjectView(R.id.messages_expert_photo)
            SimpleDraweeView photoView;

            @InjectView(R.id.messages_bullet)
            ImageView bulletView;

            /**
             * Fragment resources cached once per holder for the color lookups in bindItem.
             */
            private Resources resources;

            private MessageViewHolder(View view)
            {
                super(view);
                ButterKnife.inject(this, view);
                // Stores the board spacing, in pixels, on the row view under the tag_spacing key.
                view.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_board));

                resources = getResources();
            }

            public void bindItem(Item item)
            {
                // The row's tag carries the bound item, so onClick finds the row currently shown
                // even after the holder has been recycled.
                itemView.setTag(item);
                Message message = item.message;

                timeView.setText(message.followLastOneByDoctor.dateString);
                expertNameView.setText(message.doctorFullNameWithPrefix);
                photoView.setImageURI(Uri.parse(message.doctorProfilePicture));
                // A denied message shows its deny reason in place of the doctor's latest follow-up
                // text.
                contentView.setText(message.isDeny ? message.denyReason : message.followLastOneByDoctor.followMessage);

                bulletView.setImageResource(R.drawable.ic_bullet_blue);
                // The blue bullet marks unread rows and is hidden once the consumer has read the
                // message.
                bulletView.setVisibility(message.isReadByConsumer ? View.GONE : View.VISIBLE);

                // Both branches set both colors because a recycled holder would otherwise keep the
                // colors of its previous row.
                if (message.isReadByConsumer)
                {
                    contentView.setTextColor(resources.getColor(R.color.body_text_3));
                    timeView.setTextColor(resources.getColor(R.color.body_text_3));
                }
                else
                {
                    contentView.setTextColor(resources.getColor(R.color.body_text_1));
                    timeView.setTextColor(resources.getColor(R.color.body_text_1));
                }


            }

            @OnClick(R.id.messages_item)
            void onClick()
            {
                // Reads back the item stored by bindItem.
                Item item = (Item) itemView.getTag();
                onItemClick(item);
            }
        }

        //
        // blank item
        //
        public class BlankViewHolder extends ViewHolder
        {
            public BlankViewHolder(View view)
            {
                super(view);
                ButterKnife.inject(this, view);
                view.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_board));
            }

            public void bindItem(Item item)
            {
                // Blank rows show only their static layout; the tag is the only state bound to
                // them.
                itemView.setTag(item);
            }

            @OnClick(R.id.messages_item)
            void onClick()
            {
                Item item = (Item) itemView.getTag();
                onItemClick(item);
            }
        }

        //
        // spinner
        //
        public class SpinnerViewHolder extends ViewHolder
        {
            public SpinnerViewHolder(View view)
            {
                super(view);
                view.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_board));
            }

            /**
             * Spinner rows have nothing to bind.
             */
            public void bindItem(Item item)
            {
            }
        }
    }


    /**
     * Records the row for the onResume refetch, then routes by payment. A message with at least
     * one doctor follow-up that is not paid opens the pay dialog; any other message opens
     * MailDetailActivity. Example: cntFollowByDoctor 2 with isPaid false shows the dialog, while
     * cntFollowByDoctor 0 opens the detail screen at once.
     */
    public void onItemClick(Item item)
    {
        requestedItem = item;
        Message message = item.message;

        if( message.cntFollowByDoctor > 0 && !message.isPaid )
        {
            MailPayDialogFragment dialog = MailPayDialogFragment.newInstance(message);
            dialog.show(getChildFragmentManager(), "");
        }
        else
        {
            Intent intent = new Intent(getContext(), MailDetailActivity.class);
            // The detail screen receives the message as a Parceler wrapper under the
            // "co.melmevo.mail" extra.
            intent.putExtra("co.melmevo.mail", Parcels.wrap(message));
            startActivity(intent);
        }
    }

    @Override
    public void handlePayDialogClose(DialogInterface dialog)
    {
        // Closing the pay dialog triggers a full refetch, the same as a pull-to-refresh.
        onRefresh();
    }

    //
    // adapter item object
    //
    @Parcel
    public static class Item
    {
        /**
         * Public fields because the Parcelable wrapper reads and assigns them directly; type
         * selects the row's view type.
         */
        public Type type;
        public String header;
        public Message message;
        public boolean isLast;

        /**
         * Required by the Parcelable wrapper, which creates an empty Item and then fills in its
         * fields.
         */
        public Item() {
        }

        public Item(Type type)
        {
            this.type = type;
        }

        /**
         * Message rows default to MESSAGE. loadItems switches the row to BLANK afterwards when the
         * message has no doctor follow-up.
         */
        public Item(Message message)
        {
            this.type = Type.MESSAGE;
            this.message = message;
            this.isLast = false;
        }
    }
}
