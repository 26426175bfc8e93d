/*
 * Shows the signed-in user's sent invitations as a paged, pull-to-refresh list grouped by day.
 * requestList fetches pages of 20 through Volley and either replaces or extends the shared
 * invitations list. InvitesAdapter.parse then flattens that list into date header, invitation and
 * loading-spinner rows. The swipe listener reloads page 1. The scroll listener asks for
 * currentPage + 1 near the end of the list, and the loading and hasMore flags stop overlapping or
 * needless requests. Every request is remembered so that onDestroy can cancel it.
 */
package co.melmevo.invite;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Invite;
import co.melmevo.model.User;
import co.melmevo.sync.InviteRequest;
import co.melmevo.sync.InviteResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;
import co.melmevo.util.ListUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class InviteListActivity extends AppCompatActivity {
    /**
     * Both names go to Localytics in onCreate, and the user type decides which one is tagged.
     */
    private static final String SCREEN_NAME_DOCTOR = "Invite Colleague List";
    private static final String SCREEN_NAME_CONSUMER = "Invite Friend List";

    private Volley volley;

    /**
     * Holds every invitation loaded so far. A refresh replaces it, paging merges into it, and
     * InvitesAdapter.parse reads it.
     */
    private List<Invite> invitations = new ArrayList<>();

    /**
     * Requests are added here and never removed on completion, so onDestroy cancels everything
     * ever queued; Volley then skips delivering responses to this destroyed activity.
     */
    private List<Request> pendingRequests = new ArrayList<>();

    /**
     * Set when a request is queued and cleared by either callback. While it is true the scroll
     * listener starts no further page.
     */
    private boolean loading;
    /**
     * Copied from the last successful response. It decides both whether parse appends a trailing
     * spinner row and whether scrolling may request another page.
     */
    private boolean hasMore;
    /**
     * Page number of the most recently loaded page, starting at 1; it is advanced only when that
     * page's request succeeds.
     */
    private int currentPage;
    private InvitesAdapter adapter;

    /**
     * Shared with PagingScrollListener, which reads the item count and first visible position from
     * it.
     */
    private LinearLayoutManager manager;

    private SwipeRefreshLayout refreshView;
    private RecyclerView recyclerView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy can apply its custom fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invites_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getString(R.string.invite_list));

        volley = Volley.getInstance(this);

        manager = new LinearLayoutManager(this);
        adapter = new InvitesAdapter();

        refreshView = (SwipeRefreshLayout)findViewById(R.id.invitation_refresh);
        recyclerView = (RecyclerView)findViewById(R.id.invitation_recycler);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PagingScrollListener());
        refreshView.setOnRefreshListener(new RefreshListener());

        refreshView.setColorSchemeResources(R.color.melmevo_primary);
        // loading is still false here because no request has been queued yet, so the swipe
        // indicator starts hidden; the adapter's initial spinner row shows progress instead.
        refreshView.setRefreshing(loading);

        currentPage = 1;
        // The first page is requested with refresh false, which merges into the still empty
        // invitations list.
        requestList(1, false, this);
        // Any user type other than DOCTOR, including an unset one, is tagged with the consumer
        // screen name.
        LocalyticsService.tagScreen(Preferences.userType() != User.Type.DOCTOR ? SCREEN_NAME_CONSUMER : SCREEN_NAME_DOCTOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        for (Request pending : pendingRequests) {
            pending.cancel();
        }
        pendingRequests.clear();
        super.onDestroy();
    }

    /**
     * Queues one page request, with a 1-based page number and a fixed size of 20. With refresh
     * true the response replaces the whole list; otherwise ListUtils.union merges it into the
     * pages already held. context is used only to show dialogs. currentPage moves only on success,
     * so a failed page is asked for again: with currentPage 2, a failed request for page 3 leaves
     * the next scroll asking for page 3 again.
     */
    private void requestList(final int page, final boolean refresh, final Context context) {
        Request request = InviteRequest.invitationList(
                page,
                20,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        InviteResponse.Invitations response = new InviteResponse.Invitations(jsonResponse);
                        if (response.success) {
                            // A refresh throws away every page loaded beyond the first, which is
                            // why RefreshListener also resets currentPage to 1.
                            invitations = refresh ? response.invitations : ListUtils.union(invitations, response.invitations);
                            hasMore = response.hasMore;
                            currentPage = page;
                            // parse must run before notifyDataSetChanged, because the adapter's
                            // counts and rows come from listItems, which only parse rebuilds.
                            adapter.parse();
                            adapter.notifyDataSetChanged();
                        } else if (response.multilogin) {
                            Sync.multiloginDialog(context).show();
                            Timber.d("Multiple Logins detected");
                        } else {
                            Sync.errorDialog(context).show();
                            Timber.e("Invitation list unsuccessful: " + response.message);
                        }

                        // Every response clears the indicator and the loading flag, whatever its
                        // outcome, so a later scroll or swipe can request again.
                        refreshView.setRefreshing(false);
                        loading = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure leaves the invitations and currentPage unchanged, so
                        // a later scroll retries the same page.
                        Sync.errorDialog(context).show();
                        Timber.e(error, "Invitation list error");

                        refreshView.setRefreshing(false);
                        loading = false;
                    }
                }
        );

        // The flag is raised before the request is queued, so no scroll event can slip in between
        // and start a second page.
        loading = true;
        pendingRequests.add(request);
        volley.addToRequestQueue(request);
    }

    /**
     * The ordinal of each constant is used as the RecyclerView view type in both getItemViewType
     * and onCreateViewHolder, which keeps the two mappings consistent.
     */
    public enum Type {
        HEADER, INVITATION, SPINNER
    }

    /**
     * One row of the flattened list. type selects the holder, and header or invite carries the
     * payload for that type; parse sets last on the final row of each date section.
     */
    private class ListItem {
        public Type type;
        public String header;
        public Invite invite;
        public boolean last;

        public ListItem(Type type) {
            this.type = type;
        }

        public ListItem(String header) {
            this.type = Type.HEADER;
            this.header = header;
        }

        public ListItem(Invite invite) {
            this.type = Type.INVITATION;
            this.invite = invite;
        }
    }

    /**
     * Turns the invitation list into rows. Until the first successful response it holds only a
     * single spinner row, and after that listItems is rebuilt by parse on every successful page.
     */
    public class InvitesAdapter extends RecyclerView.Adapter<InvitesAdapter.ViewHolder> {
        private List<ListItem> listItems = new ArrayList<>();

        public class InvitationViewHolder extends ViewHolder {
            @InjectView(R.id.invitee_name) TextView nameView;
            @InjectView(R.id.invitee_data) TextView dataView;
            @InjectView(R.id.invitee_result) TextView resultView;

            /**
             * Both colours are resolved once per holder so that binding a row does no resource
             * lookups.
             */
            private int normalColor;
            private int resendColor;

            public InvitationViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);

                Context context = itemView.getContext();
                Resources resources = context.getResources();

                normalColor = resources.getColor(R.color.invite_invitee_normal);
                resendColor = resources.getColor(R.color.invite_invitee_resend);
            }

            @Override
            public void bindItem(ListItem listItem) {
                Invite invitation = listItem.invite;

                // The row view carries its Invite as a tag, so other code can get it back from the
                // view.
                itemView.setTag(invitation);
                nameView.setText(invitation.inviteeName);

                // Only PHONE invitations show the phone number; every other type shows the email
                // address.
                if (invitation.type == Invite.Type.PHONE) {
                    dataView.setText(invitation.inviteePhone);
                } else {
                    dataView.setText(invitation.inviteeEmail);
                }

                resultView.setText(invitation.statusDisplay);
                // The status text is compared exactly, so only "Resend" gets the resend colour.
                // The else branch restores the normal colour on recycled holders.
                if (invitation.statusDisplay.equals("Resend")) {
                    resultView.setTextColor(resendColor);
                } else {
                    resultView.setTextColor(normalColor);
                }
            }
        }

        public class HeaderViewHolder extends ViewHolder {
            @InjectView(R.id.common_header) TextView headerView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(ListItem listItem) {
                headerView.setText(listItem.header);
            }
        }

        public class SpinnerViewHolder extends ViewHolder {
            public SpinnerViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindItem(ListItem listItem) {

            }
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bindItem(ListItem listItem);
        }

        /**
         * Starts with a spinner row so a loading indicator is visible before the first page
         * arrives.
         */
        public InvitesAdapter() {
            listItems.add(new ListItem(Type.SPINNER));
        }

        /**
         * Groups invitations by the local date of creationTime, newest day first, with invitations
         * kept in list order within each day. Each day gets a header formatted with Joda's medium
         * date style. Example: invitations on days B, A and B (B later) give header B, first,
         * third, header A, second, plus a spinner row when hasMore is set.
         */
        private void parse() {
            // HashMap keeps no key order, which is why the dates are copied out and sorted below.
            Map<LocalDate, List<Invite>> sections = new HashMap<>();

            for (Invite invitation : invitations) {
                LocalDate localDate = invitation.creationTime.toLocalDate();
                List<Invite> sectionInvitations = sections.get(localDate);

                if (sectionInvitations == null) {
                    sectionInvitations = new ArrayList<>();
                    sections.put(localDate, sectionInvitations);
                }

                sectionInvitations.add(invitation);
            }

            // The list is cleared only after grouping is done; this is also where the initial
            // spinner row disappears.
            listItems.clear();

            Set<LocalDate> dateSet = sections.keySet();
            List<LocalDate> dateList = new ArrayList<>(dateSet);

            // A reverse natural order puts later dates first.
            Collections.sort(dateList, Collections.<LocalDate>reverseOrder());

            for (LocalDate date : dateList) {
                DateTimeFormatter formatter = DateTimeFormat.mediumDate();
                ListItem header = new ListItem(date.toString(formatter));
                listItems.add(header);

                List<Invite> sectionInvitations = sections.get(date);

                for (Invite invitation : sectionInvitations) {
                    listItems.add(new ListItem(invitation));
                }

                // Every section holds at least one invitation, because a date only becomes a key
                // when an invitation is added under it. The row marked last is therefore always an
                // invitation.
                listItems.get(listItems.size() - 1).last = true;
            }

            if (hasMore) {
                listItems.add(new ListItem(Type.SPINNER));
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View view;
            ViewHolder viewHolder = null;
            // viewType is the ordinal returned by getItemViewType, so it indexes straight back
            // into Type.values().
            Type type = Type.values()[viewType];

            switch (type) {
                case HEADER:
                    view = inflater.inflate(R.layout.common_subheader, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case INVITATION:
                    view = inflater.inflate(R.layout.invite_item, parent, false);
                    viewHolder = new InvitationViewHolder(view);
                    break;
                case SPINNER:
                    view = inflater.inflate(R.layout.common_spinner, parent, false);
                    viewHolder = new SpinnerViewHolder(view);
                    break;
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return listItems.get(position).type.ordinal();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ListItem listItem = listItems.get(position);
            holder.bindItem(listItem);
        }

        @Override
        public int getItemCount() {
            return listItems.size();
        }
    }

    /**
     * A swipe resets paging to page 1 and asks for a replacing load; this path does not check the
     * loading flag.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            currentPage = 1;
            requestList(1, true, InviteListActivity.this);
        }
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Counts only the rows currently attached, which is roughly the number of visible
            // rows.
            int visibleCount = recyclerView.getChildCount();
            int totalCount = manager.getItemCount();
            int firstVisible = manager.findFirstVisibleItemPosition();

            // Add 3 as a buffer
            boolean shouldLoad = (firstVisible + visibleCount >= totalCount - 3);

            // Example: with 25 rows, firstVisible 15 and 7 visible rows, 22 >= 22, so the next
            // page loads three rows before the end is reached.
            if (shouldLoad && hasMore && !loading) {
                // Asks for the page after the last one that loaded successfully.
                requestList(currentPage + 1, false, InviteListActivity.this);
            }
        }
    }
}
