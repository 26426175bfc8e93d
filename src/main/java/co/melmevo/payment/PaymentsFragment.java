/*
 * Shows the user's transactions as a paged, pull-to-refresh list grouped under date headers, and
 * opens a detail dialog when a row is tapped. requestList fetches pages of 20 through Volley and
 * either replaces or extends the shared transactions list. It then has the adapter flatten that
 * list into header, payment and spinner rows. The fragment, its scroll and refresh listeners and
 * the adapter share the transactions, currentPage, hasMore and loading fields. onAttach and
 * onCreate must run before onCreateView, which uses the Volley instance, layout manager and
 * adapter they create. The list, page and hasMore go into the saved state and rebuild the rows on
 * recreation.
 */
package co.melmevo.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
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

import co.melmevo.R;
import co.melmevo.model.ConsumerTransaction;
import co.melmevo.model.Transaction;
import co.melmevo.sync.PaymentsRequest;
import co.melmevo.sync.PaymentsResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.ListUtils;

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
import org.parceler.Parcels;

import timber.log.Timber;

public class PaymentsFragment extends Fragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener
{
  /**
   * Bundle keys under which onSaveInstanceState stores the transactions, the current page and the
   * hasMore flag.
   */
  public static final String STATE_TRANSACTIONS = "co.kured.Transactions";
  public static final String STATE_CURRENT = "co.kured.CurrentPage";
  public static final String STATE_MORE = "co.kured.HasMore";

  @InjectView(R.id.list_swipe) SwipeRefreshLayout refreshView;
  @InjectView(R.id.list_recycler) RecyclerView recyclerView;
  @InjectView(R.id.list_empty) View emptyView;
  @InjectView(R.id.list_loading) View loadingView;

  private PaymentsAdapter adapter;
  private LinearLayoutManager manager;
  private Volley volley;

  /**
   * This is the one data source: adapter.parse reads this field every time, so replacing it on
   * refresh or restore is enough to change the rows.
   */
  private List<ConsumerTransaction> transactions = new ArrayList<>();
  /**
   * currentPage is the highest page requested so far, and loading is true while a request is in
   * flight, which stops the scroll listener from firing duplicates.
   */
  private int currentPage;
  private boolean hasMore;
  private boolean loading;

  @Override public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The queue is obtained here because onCreateView may send the first request.
    volley = Volley.getInstance(activity);
  }


  @Override public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Created once per fragment instance, so the adapter keeps its rows when only the view is
    // recreated.
    manager = new LinearLayoutManager(getActivity());
    adapter = new PaymentsAdapter();
  }

  @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.common_list_fragment, container, false);
    ButterKnife.inject(this, view);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new PagingScrollListener());
    refreshView.setOnRefreshListener(new RefreshListener());
    refreshView.setColorSchemeResources(R.color.melmevo_primary);
    // If a request is still pending when the view is rebuilt, the refresh indicator shows again.
    refreshView.setRefreshing(loading);

    Context context = getActivity();
    if (savedInstanceState != null)
    {
      transactions = Parcels.unwrap(savedInstanceState.getParcelable(STATE_TRANSACTIONS));
      currentPage = savedInstanceState.getInt(STATE_CURRENT);
      hasMore = savedInstanceState.getBoolean(STATE_MORE);
    }
    // A fresh start, or a restore from before anything was loaded, loads page 1; a restored state
    // with transactions rebuilds the rows from them without touching the network.
    if (savedInstanceState == null || transactions.isEmpty())
    {
      currentPage = 1;
      requestList(1, false, context);
    }
    else
    {
      // No request is sent on this path, so the loading overlay has to be hidden here rather than
      // by a response callback.
      loadingView.setVisibility(View.GONE);
      // A restored fragment has a fresh adapter that holds only its spinner row, so parse rebuilds
      // the rows from the restored list.
      adapter.parse();
      adapter.notifyDataSetChanged();
    }
    return view;
  }

  @Override public void onSaveInstanceState(Bundle outState)
  {
    // Parcels.wrap turns the list into a Parcelable so it can be stored in the bundle.
    outState.putParcelable(STATE_TRANSACTIONS, Parcels.wrap(transactions));
    outState.putInt(STATE_CURRENT, currentPage);
    outState.putBoolean(STATE_MORE, hasMore);
    super.onSaveInstanceState(outState);
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    // Pull-to-refresh works only when the app bar is fully expanded (offset 0), so dragging down a
    // collapsed bar does not start a refresh. The field is null before the view is injected.
    if (refreshView != null) refreshView.setEnabled(verticalOffset == 0);
  }

  @Override public void onClick(View view)
  {
    // Only payment rows get this listener, and bindItem tags each one with its transaction, so the
    // cast holds.
    ConsumerTransaction transaction = (ConsumerTransaction) view.getTag();
    PaymentsDialogFragment dialog = PaymentsDialogFragment.newInstance(transaction);
    dialog.show(getFragmentManager(), "");
    Timber.d("Earnings: " + transaction.id);
  }

  private void requestList(final int page, final boolean refresh, final Context context)
  {
    // Requests pages of 20.
    Request request = PaymentsRequest.paymentsList(page, 20, new Response.Listener<JSONObject>()
    {
      @Override public void onResponse(JSONObject jsonResponse)
      {
        PaymentsResponse response = new PaymentsResponse(jsonResponse);
        if (response.success)
        {
          // A refresh replaces the list with the returned page, while paging combines it with what
          // is already loaded through ListUtils.union.
          transactions = refresh ? response.transactions : ListUtils.union(transactions, response.transactions);
          hasMore = response.hasMore;
          adapter.parse();
          adapter.notifyDataSetChanged();
          // The adapter is updated even when the fragment is detached, but the empty view is only
          // toggled while it is added.
          if (isAdded()) emptyView.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
        }
        else if (response.multilogin)
        {
          Sync.multiloginDialog(context).show();
          Timber.d("Multiple logins detected");
        }
        else
        {
          Sync.errorDialog(context).show();
          Timber.e("Earnings list unsuccessful: " + response.message);
        }
        // Every outcome, including the failure branches, clears the spinner, the overlay and the
        // loading flag, so paging and refreshing can run again.
        refreshView.setRefreshing(false);
        AnimationUtils.loadingHide(loadingView);
        loading = false;
      }
    }, new Response.ErrorListener()
    {
      // The page == currentPage check leaves currentPage alone if a refresh has reset it to 1
      // while this page was loading.
      @Override public void onErrorResponse(VolleyError error)
      {
        // A transport error on a scrolled page steps currentPage back, so the next scroll asks
        // for the failed page again.
        if (page > 1 && page == currentPage) currentPage--;
        Sync.errorDialog(context).show();
        Timber.e(error, "Earnings list error");
        refreshView.setRefreshing(false);
        AnimationUtils.loadingHide(loadingView);
        loading = false;
      }
    });
    // The flag is set before the request is queued, and only the two callbacks clear it.
    loading = true;
    volley.addToRequestQueue(request);
  }

  private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
  {
    @Override public void onRefresh()
    {
      // A refresh starts again at page 1 with refresh=true, so the response replaces the list
      // instead of being appended to it.
      currentPage = 1;
      requestList(1, true, getActivity());
    }
  }

  private class PagingScrollListener extends RecyclerView.OnScrollListener
  {
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
      int visibleCount = recyclerView.getChildCount();
      int totalCount = manager.getItemCount();
      int firstVisible = manager.findFirstVisibleItemPosition();
      // The listener fires within 3 rows of the end. For example, with 20 items, the first visible
      // at 12 and 5 on screen, 12+5 >= 17 is true.
      boolean atEnd = (firstVisible + visibleCount >= totalCount - 3);
      // The page is incremented before the request goes out. A transport error steps it back.
      if (atEnd && hasMore && !loading) requestList(++currentPage, false, getActivity());
    }
  }

  /**
   * One row of the flattened list: header rows use header, payment rows use transaction, and
   * spinner rows use neither. last marks the final payment of each date section.
   */
  private class ListItem
  {
    public String header;
    public ConsumerTransaction transaction;
    public Type type;
    public boolean last;

    public ListItem(Type type)
    {
      this.type = type;
    }

    public ListItem(String header)
    {
      this.type = Type.HEADER;
      this.header = header;
    }

    public ListItem(ConsumerTransaction transaction)
    {
      this.type = Type.PAYMENT;
      this.transaction = transaction;
    }
  }

  public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.ViewHolder>
  {
    private List<ListItem> listItems = new ArrayList<>();

    public PaymentsAdapter()
    {
      // Until the first parse, the list is a single spinner row.
      listItems.add(new ListItem(Type.SPINNER));
    }

    private void parse()
    {
      // Groups transactions by the local calendar date of creationTime. Within a day they keep
      // their order in transactions, but the HashMap loses the order of the days, so the dates are
      // sorted below.
      Map<LocalDate, List<ConsumerTransaction>> sections = new HashMap<>();
      for (ConsumerTransaction transaction : transactions)
      {
        LocalDate localDate = transaction.creationTime.toLocalDate();
        List<ConsumerTransaction> sectionTransactions = sections.get(localDate);
        if (sectionTransactions == null)
        {
          sectionTransactions = new ArrayList<>();
          sections.put(localDate, sectionTransactions);
        }
        sectionTransactions.add(transaction);
      }

      listItems.clear();
      Set<LocalDate> dateSet = sections.keySet();
      List<LocalDate> dateList = new ArrayList<>(dateSet);
      // Newest date first. For example, two payments on a later day and one on an earlier day give
      // the rows: header, payment, payment, header, payment, then a spinner if hasMore.
      Collections.sort(dateList, Collections.reverseOrder());
      for (LocalDate date : dateList)
      {
        DateTimeFormatter formatter = DateTimeFormat.mediumDate();
        ListItem header = new ListItem(date.toString(formatter));
        listItems.add(header);
        List<ConsumerTransaction> sessionTransactions = sections.get(date);
        for (ConsumerTransaction transaction : sessionTransactions)
          listItems.add(new ListItem(transaction));
        // Every section has at least one payment, because a section is created only when a
        // transaction is added, so this marks a payment row.
        listItems.get(listItems.size() - 1).last = true;
      }
      // With no transactions and no more pages the list is left empty, which matches the empty
      // view shown by requestList.
      if (hasMore) listItems.add(new ListItem(Type.SPINNER));
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      Context context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      ViewHolder viewHolder = null;
      // viewType is the Type ordinal returned by getItemViewType, so values() maps it straight
      // back.
      Type type = Type.values()[viewType];
      switch (type)
      {
        case HEADER:
          View header = inflater.inflate(R.layout.common_subheader, parent, false);
          viewHolder = new HeaderViewHolder(header);
          break;

        case PAYMENT:
          View listItem = inflater.inflate(R.layout.transaction_item, parent, false);
          viewHolder = new TransactionViewHolder(listItem);
          // Only payment rows are clickable, and onClick reads the transaction back from the tag.
          listItem.setOnClickListener(PaymentsFragment.this);
          break;

        case SPINNER:
          View spinner = inflater.inflate(R.layout.common_spinner, parent, false);
          viewHolder = new SpinnerViewHolder(spinner);
          break;
      }
      return viewHolder;
    }

    @Override public int getItemViewType(int position)
    {
      // Uses the enum ordinal as the view type, which onCreateViewHolder converts back into a
      // Type.
      return listItems.get(position).type.ordinal();
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position)
    {
      ListItem listItem = listItems.get(position);
      holder.bindItem(listItem);
    }

    @Override public int getItemCount()
    {
      return listItems.size();
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder
    {
      public ViewHolder(View itemView)
      {
        super(itemView);
      }

      public abstract void bindItem(ListItem listItem);
    }

    public class HeaderViewHolder extends ViewHolder
    {
      @InjectView(R.id.common_header) TextView headerView;

      public HeaderViewHolder(View itemView)
      {
        super(itemView);
        ButterKnife.inject(this, itemView);
      }

      @Override public void bindItem(ListItem listItem)
      {
        headerView.setText(listItem.header);
      }
    }

    public class TransactionViewHolder extends ViewHolder
    {
      @InjectView(R.id.transaction_icon) ImageView iconView;
      @InjectView(R.id.transaction_text) TextView textView;
      @InjectView(R.id.transaction_value) TextView valueView;
      @InjectView(R.id.transaction_date) TextView dateView;

      private int normalColor;
      private int extraColor;
      private int canceledColor;

      public TransactionViewHolder(View itemView)
      {
        super(itemView);
        ButterKnife.inject(this, itemView);

        Context context = itemView.getContext();
        Resources resources = context.getResources();
        // Colors are resolved once per holder and reused on every rebind.
        normalColor = resources.getColor(R.color.body_text_1);
        extraColor = resources.getColor(R.color.theme_primary);
        canceledColor = resources.getColor(R.color.body_text_hint);
      }

      @SuppressLint("DefaultLocale")
      @Override public void bindItem(ListItem listItem)
      {
        ConsumerTransaction transaction = listItem.transaction;
        // The tag carries the transaction to onClick.
        itemView.setTag(transaction);

        // Credit rows show the icon of the payment method, and all other types show the icon of
        // their type.
        if (transaction.type == Transaction.Type.CREDIT)
          iconView.setImageResource(transaction.method.iconRes);
        else
          iconView.setImageResource(transaction.type.iconRes);
        textView.setText(transaction.typeDisplay);
        // For example, a total of 12.5 gives "$12.50". String.format uses the default locale, so
        // the decimal separator follows the device.
        String value = String.format("$%.2f", transaction.total);
        valueView.setText(value);
        // Both branches set the flags and the colors, because holders are recycled and a
        // strike-through or grey color would otherwise carry over from a canceled row.
        if (transaction.canceled)
        {
          textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          valueView.setPaintFlags(valueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          textView.setTextColor(canceledColor);
          valueView.setTextColor(canceledColor);
        }
        else
        {
          textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
          valueView.setPaintFlags(valueView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
          textView.setTextColor(normalColor);
          // Settlement amounts use the theme color, and other amounts use the normal text color.
          valueView.setTextColor(transaction.type == Transaction.Type.SETTLEMENT ? extraColor : normalColor);
        }
        // Only the time is shown, because the day appears in the section header.
        DateTimeFormatter formatter = DateTimeFormat.shortTime();
        dateView.setText(transaction.creationTime.toString(formatter));
      }
    }

    public class SpinnerViewHolder extends ViewHolder
    {
      public SpinnerViewHolder(View itemView)
      {
        super(itemView);
      }

      @Override public void bindItem(ListItem listItem) {}
    }
  }

  /**
   * The ordinals double as RecyclerView view types, so the same order is used in both directions.
   */
  public enum Type
  {
    HEADER, PAYMENT, SPINNER
  }
}
