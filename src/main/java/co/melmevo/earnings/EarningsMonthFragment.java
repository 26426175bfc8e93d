/*
 * Shows one month of earnings transactions as a paged, pull-to-refresh list, with the month's
 * total and arrows to the neighbouring months. Transactions are fetched with Volley one page at a
 * time. The response callbacks only update transactions, total, hasNextPage and page, then post a
 * sticky LoadItemsEvent on a fragment-private EventBus. The list and views are therefore rebuilt
 * only while the fragment is started. load turns transactions into Items, adding a trailing
 * SPINNER item when more pages exist, and MonthAdapter renders them by type. List state survives a
 * rebuilt view through savedState and a recreated fragment through onSaveInstanceState. Arrow
 * clicks are posted to the default bus as LeftMonthEvent or RightMonthEvent for another subscriber
 * to handle.
 */
package co.melmevo.earnings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import co.melmevo.model.DoctorTransaction;
import co.melmevo.model.Price;
import co.melmevo.model.Transaction;
import co.melmevo.sync.PerformanceRequest;
import co.melmevo.sync.PerformanceResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.ListUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.YearMonth;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

import timber.log.Timber;

public class EarningsMonthFragment extends Fragment {

  /**
   * Argument keys written by newInstance and read in onCreate; first and last mark a month at
   * either end of the range, and that disables the matching arrow.
   */
  public static final String ARG_YEARMONTH = "co.kured.YearMonth";
  public static final String ARG_FIRST = "co.kured.First";
  public static final String ARG_LAST = "co.kured.Last";

  /**
   * Bundle keys shared by onSaveInstanceState, saveState and the two restore paths, so all four
   * must agree.
   */
  public static final String STATE_TRANSACTIONS = "co.kured.Transactions";
  public static final String STATE_TOTAL = "co.kured.Total";
  public static final String STATE_ITEMS = "co.kured.Items";
  public static final String STATE_HASNEXT = "co.kured.HasNext";
  public static final String STATE_PAGE = "co.kured.Page";

  /**
   * Views are bound by ButterKnife.inject in onCreateView and stay null before it runs.
   */
  @InjectView(R.id.earnings_left)
  View leftView;
  @InjectView(R.id.earnings_right)
  View rightView;
  @InjectView(R.id.earnings_month)
  TextView monthView;
  @InjectView(R.id.earnings_total)
  TextView totalView;
  @InjectView(R.id.earnings_recycler)
  RecyclerView recyclerView;
  @InjectView(R.id.earnings_refresh)
  SwipeRefreshLayout refreshLayout;
  @InjectView(R.id.earnings_empty)
  View emptyView;
  @InjectView(R.id.earnings_loading)
  View loadingView;

  private Volley volley;
  private EventBus localBus;
  private EventBus defaultBus;
  private LinearLayoutManager manager;
  private MonthAdapter adapter;

  private YearMonth yearMonth;
  private boolean first;
  private boolean last;
  /**
   * True from when a request is queued until its success or error callback runs; while set, the
   * scroll listener does not ask for another page.
   */
  private boolean loading;
  /**
   * Raw transactions from the server, accumulated across pages; items is always rebuilt from this
   * list by load rather than edited directly.
   */
  private List<DoctorTransaction> transactions = new ArrayList<DoctorTransaction>();
  private List<Item> items = new ArrayList<Item>();

  private double total;
  private boolean hasNextPage;
  private int page;
  /**
   * Read from resources in onCreate; the scroll listener starts the next page once the viewport
   * comes within this many rows of the end.
   */
  private int pageLimit;

  /**
   * Filled in onDestroyView so that a new view on the same fragment instance restores the list
   * instead of fetching page 1 again.
   */
  private Bundle savedState = null;

  public static EarningsMonthFragment newInstance(YearMonth month, boolean first, boolean last) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_YEARMONTH, month);
    args.putBoolean(ARG_FIRST, first);
    args.putBoolean(ARG_LAST, last);

    EarningsMonthFragment fragment = new EarningsMonthFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      yearMonth = (YearMonth) args.getSerializable(ARG_YEARMONTH);
      first = args.getBoolean(ARG_FIRST);
      last = args.getBoolean(ARG_LAST);
    }

    volley = Volley.getInstance(getActivity());
    defaultBus = EventBus.getDefault();
    localBus = new EventBus();
    pageLimit = getResources().getInteger(R.integer.page_limit);
  }

  @Nullable @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.earnings_month_fragment, container, false);
    ButterKnife.inject(this, view);

    String monthPattern = getString(R.string.month_year);
    // Requires the ARG_YEARMONTH argument set by newInstance; the month is formatted with the
    // pattern from the month_year string.
    String month = yearMonth.toString(monthPattern);
    monthView.setText(month);

    manager = new LinearLayoutManager(getActivity());
    adapter = new MonthAdapter();
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new PagingScrollListener());
    refreshLayout.setOnRefreshListener(new RefreshListener());
    refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
    // Reflects a request already in flight when the view is rebuilt.
    refreshLayout.setRefreshing(loading);

    // End arrows are dimmed to 20% opacity and disabled; the click handlers check first and last
    // as well.
    leftView.setAlpha(first ? .2f : 1f);
    leftView.setEnabled(!first);
    rightView.setAlpha(last ? .2f : 1f);
    rightView.setEnabled(!last);

    totalView.setText(Price.toString(total, true, false));

    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);

    // savedState exists only after onDestroyView has run on this instance; otherwise this is a
    // first view, and page 1 is fetched with refresh true.
    if (savedState != null) {
      total = savedState.getDouble(STATE_TOTAL, 0);
      transactions = Parcels.unwrap(
          savedState.getParcelable(STATE_TRANSACTIONS));
      // items is restored as it was built, so load is not rerun here; MonthAdapter reads the items
      // field on every call, so replacing the list object is enough.
      items = Parcels.unwrap(savedState.getParcelable(STATE_ITEMS));
      hasNextPage = savedState.getBoolean(STATE_HASNEXT);
      page = savedState.getInt(STATE_PAGE);
      if (items.isEmpty()) {
        emptyView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.GONE);
      }
      totalView.setText(Price.toString(total, true, false));
    } else {
      page = 1;
      requestList(page, true);
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Registered only while started; a LoadItemsEvent posted while stopped is sticky and is
    // delivered on the next start.
    defaultBus.register(this);
    localBus.registerSticky(this);
  }

  @Override public void onResume() {
    super.onResume();

    if (getView() != null) {
      totalView.setText(Price.toString(total, true, false));
    }
  }

  @Override public void onStop() {
    localBus.unregister(this);
    defaultBus.unregister(this);
    super.onStop();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Restores the same fields written by onSaveInstanceState when the fragment itself was
    // recreated, a case in which savedState is still null.
    if (savedInstanceState != null) {
      page = savedInstanceState.getInt(STATE_PAGE);
      hasNextPage = savedInstanceState.getBoolean(STATE_HASNEXT);
      items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
      transactions = Parcels.unwrap(
          savedInstanceState.getParcelable(STATE_TRANSACTIONS));
      total = savedInstanceState.getDouble(STATE_TOTAL);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {

    outState.putDouble(STATE_TOTAL, total);
    outState.putParcelable(STATE_TRANSACTIONS, Parcels.wrap(transactions));
    outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
    outState.putBoolean(STATE_HASNEXT, hasNextPage);
    outState.putInt(STATE_PAGE, page);

    super.onSaveInstanceState(outState);
  }

  @OnClick(R.id.earnings_left) void onLeftClick() {
    // Repeats the disabled state of the view, so an end arrow never posts an event.
    if (!first) {
      defaultBus.post(new LeftMonthEvent());
    }
  }

  @OnClick(R.id.earnings_right) void onRightClick() {
    if (!last) {
      defaultBus.post(new RightMonthEvent());
    }
  }

  private void requestList(int page, final boolean refresh) {

    // Asks for 20 transactions of the given page. The callbacks only set fields and post events,
    // leaving view updates to the LoadItemsEvent handler.
    Request request = PerformanceRequest.earningsList(yearMonth, page, 20,
        new Response.Listener<JSONObject>() {
          @Override public void onResponse(JSONObject json) {
            PerformanceResponse.EarningsList earningsList = new PerformanceResponse.EarningsList(json);
            if (earningsList.success) {
              // A refresh replaces the list; a later page is combined with what is already loaded
              // through ListUtils.union.
              transactions = refresh
                  ? earningsList.transactions
                  : ListUtils.union(transactions, earningsList.transactions);
              if (refresh) {
                EarningsMonthFragment.this.page = 1;
              }
              hasNextPage = earningsList.hasMore;
              total = earningsList.total;
              // Sticky, so the event waits if the fragment is stopped when the response arrives.
              localBus.postSticky(new LoadItemsEvent());
            } else {
              defaultBus.post(new BaseActivity.FailureEvent(earningsList));
              if (!refresh) {
                // Undoes the page++ done before a paging request. For example, if page 3 fails,
                // page returns to 2 and the next qualifying scroll asks for 3 again. A refresh
                // always asks for page 1, so it has nothing to undo.
                EarningsMonthFragment.this.page--;
              }
            }
            loading = false;
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            defaultBus.post(new BaseActivity.ErrorEvent(error));
            if (!refresh) {
              EarningsMonthFragment.this.page--;
            }
            loading = false;
          }
        });

    // Set just before queueing, so a second paging request cannot start while this one is pending.
    loading = true;
    volley.addToRequestQueue(request);
  }

  public void onEventMainThread(LoadItemsEvent event) {
    // Removing the sticky copy stops the same event from being delivered again on the next
    // onStart.
    localBus.removeStickyEvent(event);
    load();
    adapter.notifyDataSetChanged();
    loadingView.setVisibility(View.GONE);
    refreshLayout.setRefreshing(false);
    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    totalView.setText(Price.toString(total, true, false));
  }

  /**
   * Rebuilds items from transactions: one EARNINGS item per transaction, with last set only on the
   * final one, plus one SPINNER item when hasNextPage is set. For example, 3 transactions with
   * more pages give E, E, E(last), SPINNER. No transactions and no more pages give an empty list,
   * which shows emptyView.
   */
  public void load() {
    items.clear();
    int size = transactions.size();
    for (int i = 0; i < size; i++) {
      DoctorTransaction transaction = transactions.get(i);
      Item item = new Item();
      item.type = Type.EARNINGS;
      item.transaction = transaction;
      item.last = i == (size - 1);
      items.add(item);
    }
    if (hasNextPage) {
      Item item = new Item();
      item.type = Type.SPINNER;
      items.add(item);
    }
  }

  /**
   * Same keys and values as onSaveInstanceState, but kept in a Bundle held by the fragment instead
   * of the outgoing one.
   */
  private Bundle saveState() {
    Bundle state = new Bundle();
    state.putDouble(STATE_TOTAL, total);
    state.putParcelable(STATE_TRANSACTIONS, Parcels.wrap(transactions));
    state.putParcelable(STATE_ITEMS, Parcels.wrap(items));
    state.putBoolean(STATE_HASNEXT, hasNextPage);
    state.putInt(STATE_PAGE, page);
    return state;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    savedState = saveState();
  }

  public static class LeftMonthEvent {
  }

  public static class RightMonthEvent {
  }

  /**
   * Posted sticky on localBus to hand a finished load to the main-thread handler.
   */
  public static class LoadItemsEvent {
  }

  /**
   * getItemViewType returns the ordinal and onCreateViewHolder maps it back through values(), so
   * view type numbers follow the order of these constants.
   */
  public enum Type {
    EARNINGS, SPINNER
  }

  /**
   * Marked for Parceler so that lists of items can be wrapped into Bundles; the wrapper builds
   * items through the public no-argument constructor and sets the public fields.
   */
  @Parcel public static class Item {
    public Type type;
    public DoctorTransaction transaction;
    public boolean last;

    public Item() {
    }
  }

  private class PagingScrollListener extends RecyclerView.OnScrollListener {

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int visibleItemCount = recyclerView.getChildCount();
      int totalItemCount = manager.getItemCount();
      int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

      // For example, with pageLimit 5 and 30 items: first visible 8 and 10 visible gives 18 >= 25,
      // which is false; first visible 15 gives 25 >= 25, which is true, so paging starts while 5
      // rows remain below the viewport.
      boolean atEnd = firstVisibleItemPosition + visibleItemCount >= totalItemCount - pageLimit;
      if (atEnd && hasNextPage && !loading) {
        // page is raised before the request and lowered again on failure, so a failed page is
        // requested again on the next scroll.
        page++;
        requestList(page, false);
      }
    }
  }

  private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @Override public void onRefresh() {
      // Resetting to page 1 makes the response replace transactions instead of combining them.
      page = 1;
      requestList(page, true);
    }
  }

  public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      ViewHolder viewHolder = null;

      // viewType is the Type ordinal returned by getItemViewType.
      Type type = Type.values()[viewType];
      switch (type) {
        case EARNINGS: {
          View view = inflater.inflate(R.layout.transaction_item, parent, false);
          viewHolder = new EarningsViewHolder(view);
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

    @Override public int getItemViewType(int position) {
      return items.get(position).type.ordinal();
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
      Item item = items.get(position);
      holder.bindItem(item);
    }

    @Override public int getItemCount() {
      return items.size();
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

      public ViewHolder(View itemView) {
        super(itemView);
      }

      public abstract void bindItem(Item item);
    }

    public class SpinnerViewHolder extends ViewHolder {

      public SpinnerViewHolder(View itemView) {
        super(itemView);
      }

      /**
       * Spinner rows show a fixed layout and bind no data.
       */
      @Override public void bindItem(Item item) {

      }
    }

    public class EarningsViewHolder extends ViewHolder {
      @InjectView(R.id.transaction_icon)
      ImageView iconView;
      @InjectView(R.id.transaction_text)
      TextView textView;
      @InjectView(R.id.transaction_value)
      TextView valueView;
      @InjectView(R.id.transaction_date)
      TextView dateView;

      private int normalColor;
      private int extraColor;
      private int canceledColor;

      public EarningsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        Context context = itemView.getContext();
        Resources resources = context.getResources();
        // Colours are resolved once per holder rather than on every bind.
        normalColor = resources.getColor(R.color.body_text_1);
        extraColor = resources.getColor(R.color.theme_primary);
        canceledColor = resources.getColor(R.color.body_text_hint);
      }

      @Override public void bindItem(Item item) {
        DoctorTransaction transaction = item.transaction;
        // The tag carries the currently bound transaction to onClick, since a holder is reused for
        // other positions.
        itemView.setTag(transaction);
        iconView.setImageResource(transaction.type.iconRes);
        textView.setText(transaction.typeDisplay);
        String price = Price.toString(transaction.net, true, false);
        valueView.setText(price);
        if (transaction.canceled) {
          // Strike-through is both set and cleared, because a recycled view keeps the paint flags
          // and colours of its previous item.
          textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          valueView.setPaintFlags(valueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          textView.setTextColor(canceledColor);
          valueView.setTextColor(canceledColor);
        } else {
          textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
          valueView.setPaintFlags(valueView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
          textView.setTextColor(normalColor);
          // Among transactions that are not canceled, only SETTLEMENT values use the theme colour.
          valueView.setTextColor(
              transaction.type == Transaction.Type.SETTLEMENT ? extraColor : normalColor);
        }
        DateTimeFormatter formatter = DateTimeFormat.shortDate();
        // shortDate formats in the default locale's short date style.
        dateView.setText(transaction.creationTime.toString(formatter));
      }

      @OnClick(R.id.transaction_contents) void onClick() {
        DoctorTransaction transaction = (DoctorTransaction) itemView.getTag();
        EarningsDialogFragment dialog = EarningsDialogFragment.newInstance(transaction);
        // The dialog is shown through the fragment's own FragmentManager under an empty tag.
        dialog.show(getFragmentManager(), "");
        Timber.d("Earnings: " + transaction.id);
      }
    }
  }
}
