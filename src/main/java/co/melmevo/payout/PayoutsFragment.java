/*
 * Shows the user's payout methods in a list, lets them pick a default, delete entries in edit
 * mode, or ask the host activity to add one. A four-state status decides, via updateViews, which
 * of the floating button, spinner, empty view and menu actions show. Three calls go through the
 * shared Volley queue: the list load when the view is created, set-default from a row tap, and
 * delete from an image tap in edit mode. The fragment-wide loading flag and each Item's loading
 * flag gate clicks while calls are pending, and response handlers rewrite the adapter's items and
 * notify it.
 */
package co.melmevo.payout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.model.Payout;
import co.melmevo.sync.PayoutRequest;
import co.melmevo.sync.PayoutResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class PayoutsFragment extends Fragment {

    /**
     * Screen states, set in onViewCreated, by the menu and by network responses, and read by
     * updateViews, actionClicked, bindView and onDelete.
     */
    private enum Status {LOADING, VIEWING, EDITING, EMPTY}

    @InjectView(R.id.payout_recycler) RecyclerView recyclerView;
    @InjectView(R.id.payout_fab) FloatingActionButton floatingButton;
    @InjectView(R.id.payout_progress) View progressView;
    @InjectView(R.id.payout_empty) View emptyView;

    private Volley volley;
    private Status status;
    private List<Payout> payouts;
    private PayoutAdapter adapter;
    /**
     * True while the list load or a delete is pending; blocks the add button, the menu actions and
     * row taps until a response or error clears it.
     */
    private boolean loading;

    /**
     * Wanted visibility of the two menu actions, kept so onCreateOptionsMenu can apply them if the
     * menu is built after updateViews runs.
     */
    private boolean editVisible;
    private boolean doneVisible;
    private MenuItem editAction;
    private MenuItem doneAction;

    public OnAddListener callback;

    /**
     * Wraps a Payout with a per-row flag that shows the row's spinner while a set-default or
     * delete call for it is pending.
     */
    public static class Item {
        public Payout payout;
        public boolean loading;
        public Item(Payout payout) {
            this.payout = payout;
        }
    }

    public interface OnAddListener {
        void onAdd();
    }

    /**
     * Casts the host activity to OnAddListener, rethrowing with the activity's name if it does not
     * implement it, so a wrong host fails at attach rather than on the first add tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        volley = Volley.getInstance(activity);
        try {
            callback = (OnAddListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnAddListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        payouts = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payouts_fragment, container, false);
        ButterKnife.inject(this, view);
        Activity activity = getActivity();
        activity.setTitle(R.string.payout_payout_method);
        adapter = new PayoutAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // LOADING hides the button and menu actions and shows the spinner until the list response
        // arrives.
        status = Status.LOADING;
        requestPayouts(getActivity());
        updateViews();
    }

    @OnClick(R.id.payout_fab)
    void actionClicked() {
        // Adding is allowed only outside edit mode and when no list or delete call is pending; in
        // LOADING and EDITING the button is hidden anyway.
        if((status == Status.EMPTY || status == Status.VIEWING) && !loading) {
            callback.onAdd();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu");
        inflater.inflate(R.menu.payout, menu);
        editAction = menu.findItem(R.id.payout_edit);
        doneAction = menu.findItem(R.id.payout_done);
        editAction.setVisible(editVisible);
        doneAction.setVisible(doneVisible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a call is pending, edit and done taps are refused and reported as unhandled.
        if(loading) return false;
        switch(item.getItemId()) {
            case R.id.payout_edit:
                status = Status.EDITING;
                // Rows are rebound in full because bindView swaps the payout icon for the delete
                // icon only in EDITING.
                adapter.notifyDataSetChanged();
                updateViews();
                break;
            case R.id.payout_done:
                status = Status.VIEWING;
                adapter.notifyDataSetChanged();
                updateViews();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps status to visibility: LOADING shows only the spinner; EMPTY shows the empty view and
     * add button; VIEWING shows the add button and the edit action; EDITING hides the button and
     * shows the done action.
     */
    void updateViews() {
        Timber.d("UpdateViews");
        // Network callbacks can arrive after the view is gone, so the method returns early then.
        if(getView() == null) return;
        if(status == Status.LOADING) {
            floatingButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            editVisible = false;
            doneVisible = false;
            updateOptions();
        } else if(status == Status.EMPTY) {
            floatingButton.setVisibility(View.VISIBLE);
            floatingButton.setIcon(R.drawable.ic_add_white_24dp);
            floatingButton.setEnabled(true);
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            editVisible = false;
            doneVisible = false;
            updateOptions();
        } else if(status == Status.VIEWING) {
            floatingButton.setVisibility(View.VISIBLE);
            floatingButton.setIcon(R.drawable.ic_add_white_24dp);
            floatingButton.setEnabled(true);
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            editVisible = true;
            doneVisible = false;
            updateOptions();
        } else if(status == Status.EDITING) {
            floatingButton.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            editVisible = false;
            doneVisible = true;
            updateOptions();
        }
    }

    void updateOptions() {
        // Both items are null before onCreateOptionsMenu runs; the stored flags cover that case.
        if(editAction != null) {
            editAction.setVisible(editVisible);
        }
        if(doneAction != null) {
            doneAction.setVisible(doneVisible);
        }
    }

    /**
     * Loads all payouts and rebuilds the adapter from them; the response decides the next status.
     */
    private void requestPayouts(final Context context) {
        Request request = PayoutRequest.payouts(
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PayoutResponse.Payouts response = new PayoutResponse.Payouts(jsonObject);
                loading = false;
                if(response.success) {
                    payouts = response.payouts;
                    // An empty list leaves the adapter's old items untouched and switches to
                    // EMPTY.
                    if(!payouts.isEmpty()) {
                        adapter.items.clear();
                        for(Payout payout : payouts) {
                            Item item = new Item(payout);
                            adapter.items.add(item);
                        }
                        // The default payout is listed first
                        Item defaultItem = adapter.defaultItem();
                        // Example: items [A, B*, C] with B the default become [B*, A, C]; with no
                        // default the server order stays.
                        if(defaultItem != null) {
                            adapter.items.remove(defaultItem);
                            adapter.items.add(0, defaultItem);
                        }
                        adapter.notifyDataSetChanged();
                        status = Status.VIEWING;
                        updateViews();
                    } else {
                        status = Status.EMPTY;
                        updateViews();
                    }
                } else if(response.multilogin) {
                    // On multilogin only a dialog is shown; status is not changed here.
                    Sync.multiloginDialog(context).show();
                    Timber.d("Multiple logins detected");
                } else {
                    Sync.errorDialog(context).show();
                    Timber.e("Payouts request unsuccessful: " + response.message);
                    // A failed load still switches to VIEWING, showing whatever items the adapter
                    // already holds.
                    status = Status.VIEWING;
                    updateViews();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                Sync.errorDialog(context).show();
                Timber.e(error, "Payouts request error");
                status = Status.VIEWING;
                updateViews();
            }
        });
        // Raised after the request is built and before it is queued, so it is set before any
        // response can clear it.
        loading = true;
        volley.addToRequestQueue(request);
    }

    /**
     * Asks the server to make item's payout the default; the row shows its spinner until the
     * reply, and on success the item moves to the top.
     */
    private void requestDefault(final Item item, final Context context) {
        Request request = PayoutRequest.setDefault(item.payout.id,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        PayoutResponse.SetDefault response = new PayoutResponse.SetDefault(jsonResponse);
                        loading = false;
                        item.loading = false;
                        // Index is read at response time, before any reordering below, since the
                        // list may have changed while the call was pending.
                        int index = adapter.items.indexOf(item);
                        if (response.success) {
                            // Found before item is flagged, so it returns the previous default,
                            // not item itself.
                            Item defaultItem = adapter.defaultItem();
                            if(defaultItem != null) {
                                defaultItem.payout.isDefault = false;
                                int defaultIndex = adapter.items.indexOf(defaultItem);
                                adapter.notifyItemChanged(defaultIndex);
                            }
                            item.payout.isDefault = true;
                            adapter.notifyItemChanged(index);

                            // Example: [B*, A, C] with C chosen: B's row 0 is refreshed, C at
                            // index 2 is flagged, then C moves to 0 giving [C*, B, A] and
                            // notifyItemMoved(2, 0).
                            adapter.items.remove(item);
                            adapter.items.add(0, item);
                            adapter.notifyItemMoved(index, 0);
                            recyclerView.scrollToPosition(0);
                        } else if(response.multilogin) {
                            Sync.multiloginDialog(context).show();
                            Timber.d("Multiple logins detected");
                        } else {
                            // Rebinds the row so its spinner hides, since item.loading was cleared
                            // above.
                            adapter.notifyItemChanged(index);
                            Sync.errorDialog(context).show();
                            Timber.e("Payouts default unsuccessful: " + response.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading = false;
                        item.loading = false;
                        adapter.notifyItemChanged(adapter.items.indexOf(item));
                        Sync.errorDialog(context).show();
                        Timber.e(error, "Cards default error");
                    }
                });
        loading = false;
        // Rebinding the row after setting item.loading makes bindView show its spinner.
        item.loading = true;
        int index = adapter.items.indexOf(item);
        adapter.notifyItemChanged(index);
        volley.addToRequestQueue(request);
    }

    /**
     * Deletes item's payout on the server; on success the row is removed, and an empty list
     * switches the screen to EMPTY.
     */
    private void requestDelete(final Item item, final Context context) {
        Request request = PayoutRequest.delete(item.payout.id,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        PayoutResponse.Delete response = new PayoutResponse.Delete(jsonResponse);
                        loading = false;
                        int index = adapter.items.indexOf(item);
                        if(response.success) {
                            // Removing by the index found at response time keeps the list and the
                            // notification aligned; deleting the last row leaves size 0 and
                            // triggers EMPTY.
                            adapter.items.remove(index);
                            adapter.notifyItemRemoved(index);
                            if(adapter.items.size() == 0) {
                                status = Status.EMPTY;
                                updateViews();
                            }
                        } else if(response.multilogin) {
                            Sync.multiloginDialog(context).show();
                            Timber.d("Multiple logins detected");
                        } else {
                            // On failure the row stays and the rebind hides its spinner.
                            item.loading = false;
                            adapter.notifyItemChanged(index);
                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                            Timber.e("Payout delete unsuccessful: " + response.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading = false;
                        Sync.errorDialog(context).show();
                        Timber.e(error, "Payout delete error");
                        item.loading = false;
                    }
                });
        // Both flags are raised: the fragment-wide one blocks other taps and menu actions, the
        // item one shows this row's spinner.
        loading = true;
        item.loading = true;
        int index = adapter.items.indexOf(item);
        adapter.notifyItemChanged(index);
        volley.addToRequestQueue(request);
    }

    /**
     * Holds the rows as Item wrappers; the fragment fills and reorders items directly and sends
     * the matching notify calls itself.
     */
    public class PayoutAdapter extends RecyclerView.Adapter<PayoutAdapter.ViewHolder> {

        private List<Item> items = new ArrayList<>();

        /**
         * Scans items in order and returns the first whose payout is non-null and flagged default,
         * or null if none; e.g. [A, B*, C*] returns B after two steps.
         */
        private Item defaultItem () {
            Item item = null;
            boolean cont = true;
            Iterator<Item> iterator = items.iterator();
            while(iterator.hasNext() && cont) {
                Item next = iterator.next();
                if(next.payout != null && next.payout.isDefault) {
                    item = next;
                    cont = false;
                }
            }
            return item;
        }

        @Override
        public PayoutAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater =  LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.payouts_item, parent, false);
            return new PayoutAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position indexes items directly, so items must match what was last notified to the
            // RecyclerView.
            Item item = items.get(position);
            holder.bindView(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.payout_item_image) ImageView imageView;
            @InjectView(R.id.payout_item_type) TextView typeView;
            @InjectView(R.id.payout_item_details) TextView detailsView;
            @InjectView(R.id.payout_item_default) ImageView defaultView;
            @InjectView(R.id.payout_item_progress) View progressView;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }

            /**
             * Fills the row from item's payout and tags the row view with item, so the click
             * handlers read the item currently bound to this recycled holder.
             */
            public void bindView (Item item) {
                Payout payout = item.payout;
                itemView.setTag(R.id.id_item, item);
                // Only PAYPAL and ACH set the icon, labels and default marker; ACH details read as
                // account type, a bar, then account number.
                switch(item.payout.method) {
                    case PAYPAL:
                        imageView.setImageResource(R.drawable.ic_payout_paypal_list);
                        typeView.setText(R.string.payout_paypal);
                        detailsView.setText(payout.email);
                        defaultView.setVisibility(payout.isDefault ? View.VISIBLE : View.INVISIBLE);
                        break;
                    case ACH:
                        imageView.setImageResource(R.drawable.ic_payout_ach_list);
                        typeView.setText(R.string.payout_direct_deposit);
                        detailsView.setText(payout.accountType + " | " + payout.accountNumber);
                        defaultView.setVisibility(payout.isDefault ? View.VISIBLE : View.INVISIBLE);
                        break;
                }
                // In edit mode the payout icon is replaced by the delete icon, which onDelete acts
                // on.
                if(status == Status.EDITING) {
                    imageView.setImageResource(R.drawable.ic_payout_delete);
                }
                progressView.setVisibility(item.loading ? View.VISIBLE : View.GONE);
            }

            @OnClick(R.id.payout_item_root)
            void onDefault() {
                Item item = (Item) itemView.getTag(R.id.id_item);
                // Tapping a row sets it as default unless a list or delete call is pending, this
                // row is busy, or it is already the default.
                if(!loading && !item.loading && !item.payout.isDefault) {
                    requestDefault(item, getActivity());
                }
            }

            @OnClick(R.id.payout_item_image)
            void onDelete() {
                Item item = (Item) itemView.getTag(R.id.id_item);
                // The image deletes only in edit mode; outside it a tap does nothing here.
                if(status == Status.EDITING && !loading) {
                    requestDelete(item, getActivity());
                }
            }
        }
    }
}
