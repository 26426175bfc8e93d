/*
 * Shows board questions page by page in a RecyclerView and fetches each page through Volley with
 * BoardRequest.list. A response updates messages, nextPage and loading, then posts a sticky
 * LoadItemsEvent on a bus private to this fragment. onEventMainThread rebuilds items (one row per
 * message, plus a trailing spinner row) and redraws the list. The bus is only registered between
 * onStart and onStop, and the event is sticky, so a response that arrives while the fragment is
 * stopped is shown on the next start. Scrolling near the end requests the next page, and
 * pull-to-refresh or coming back from a tapped question reloads page 1.
 */
package co.melmevo.board;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.BoardFilter;
import co.melmevo.model.BoardMessage;
import co.melmevo.model.Price;
import co.melmevo.sync.BoardRequest;
import co.melmevo.sync.BoardResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.ListUtils;
import co.melmevo.util.StringUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Paged list of the open questions a doctor can pick, narrowed to the chosen categories. A tap
 * opens BoardQuestionActivity; coming back reloads, since a picked question leaves the board.
 */
public class BoardQAFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * newInstance stores the wrapped filter list under this key, and onCreate reads it back.
	 */
	public static final String ARG_FILTERS = "co.melmevo.Filters";

	/**
	 * These keys pair the values written in onSaveInstanceState with the reads in
	 * onActivityCreated.
	 */
	public static final String STATE_PAGE = "co.melmevo.Page";
	public static final String STATE_LOADING = "co.melmevo.Loading";
	public static final String STATE_NEXTPAGE = "co.melmevo.NextPage";
	public static final String STATE_ITEMS = "co.melmevo.Items";
	public static final String STATE_MESSAGES = "co.melmevo.Messages";
	public static final String STATE_REQUESTEDITEM = "co.melmevo.RequestedItem";

	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private View loadingView;
	private TextView emptyView;

	/* Recycler View */
	private LinearLayoutManager manager;
	protected MessageAdapter adapter;

	/* Paging */
	protected int page;
	protected int pageLimit;
	/**
	 * This is the number of rows before the end at which PagingScrollListener asks for the next
	 * page.
	 */
	private int pageMargin;

	/* Busses */
	protected EventBus localBus;
	/**
	 * localBus belongs to this instance alone, so its sticky LoadItemsEvent reaches no other
	 * fragment. Failure and error events go on the shared default bus.
	 */
	protected EventBus defaultBus;

	/* Volley */
	protected Volley volley;

	/* Messages */
	protected List<BoardFilter> filters;
	protected List<BoardMessage> messages = new ArrayList<>();
	protected List<Item> items = new ArrayList<>();
	/**
	 * This is the server's hasNext flag from the last response. It gates both the scroll-triggered
	 * paging and the trailing spinner row.
	 */
	private boolean nextPage;
	/**
	 * This is true from queueing a request until its response or error arrives. It stops the
	 * scroll listener from sending a second request for the same page, and it is saved so a
	 * recreated fragment can resend the request.
	 */
	private boolean loading;
	/**
	 * onItemClick sets this and onResume checks it. It is saved so a reload still happens if the
	 * fragment was recreated while the question screen was open.
	 */
	private Item requestedItem;

	/**
	 * @param filters Categories to show; empty for all of them.
	 */
	public static BoardQAFragment newInstance(List<BoardFilter> filters) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_FILTERS, Parcels.wrap(filters));
		BoardQAFragment fragment = new BoardQAFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getActivity();
		Resources resources = context.getResources();

		/* Busses */
		localBus = new EventBus();
		defaultBus = EventBus.getDefault();

		/* Volley */
		volley = Volley.getInstance(context);

		filters = Parcels.unwrap(getArguments().getParcelable(ARG_FILTERS));

		/* Set page properties */
		pageMargin = resources.getInteger(R.integer.page_margin);
		page = 1;
		pageLimit = resources.getInteger(R.integer.page_limit);

		/* Fetch questions */
		if (savedInstanceState == null) {
			// Only the first creation fetches here. On recreation, onActivityCreated restores the
			// saved state and resends only a request that was still in flight.
			requestBoardList(page, true);
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.messages_fragment, container, false);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.messages_refresh);
		recyclerView = (RecyclerView) view.findViewById(R.id.messages_recycler);
		loadingView = view.findViewById(R.id.messages_loading);
		emptyView = (TextView) view.findViewById(R.id.messages_empty);

		/* Recycler View */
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
		// On first creation, the request sent from onCreate has already set loading, so the
		// full-screen spinner shows until LoadItemsEvent hides it.
		loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// registerSticky delivers the last LoadItemsEvent at once. This rebuilds the rows from
		// messages each time the fragment restarts.
		localBus.registerSticky(this);
		defaultBus.register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back from a question opened by a tap reloads from page 1. Clearing requestedItem
		// afterwards keeps a plain resume from reloading.
		if (requestedItem != null) {
			onRefresh();
		}
		requestedItem = null;
	}

	@Override
	public void onStop() {
		defaultBus.unregister(this);
		localBus.unregister(this);
		super.onStop();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			page = savedInstanceState.getInt(STATE_PAGE);
			loading = savedInstanceState.getBoolean(STATE_LOADING);
			nextPage = savedInstanceState.getBoolean(STATE_NEXTPAGE);
			items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
			messages = Parcels.unwrap(savedInstanceState.getParcelable(STATE_MESSAGES));
			requestedItem = Parcels.unwrap(savedInstanceState.getParcelable(STATE_REQUESTEDITEM));
			// A request in flight when the state was saved ended with the old instance, so it is
			// sent again. For example, page 3 saved with loading true becomes requestBoardList(3,
			// false), which appends page 3, while page 1 replaces the list.
			if (loading) {
				requestBoardList(page, page == 1);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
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
		// Page 1 with refresh true makes the response replace messages instead of adding to them.
		page = 1;
		requestBoardList(page, true);
	}

	/**
	 * Show the loaded items, or the empty view if there are none.
	 */
	public void onEventMainThread(@SuppressWarnings("unused") LoadItemsEvent event) {
		// This stops both the pull-to-refresh indicator and the first-load spinner, whichever of
		// them was showing.
		refreshLayout.setRefreshing(false);
		loadingView.setVisibility(View.GONE);
		loadItems();
		// The whole list is notified because loadItems rebuilds items from scratch.
		adapter.notifyDataSetChanged();

		if (items.isEmpty()) {
			emptyView.setText(R.string.board_empty);
			emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_mailbox, 0, 0);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuild the list items from the loaded questions, with a spinner row while more pages exist.
	 */
	protected void loadItems() {
		// Example: 20 messages with nextPage true give 21 rows, the last one a SPINNER. With no
		// messages there are no rows at all, even if nextPage is true, so the empty view shows.
		items.clear();
		for (BoardMessage message : messages) {
			items.add(new Item(message));
		}
		if (!messages.isEmpty() && nextPage) {
			items.add(new Item(Type.SPINNER));
		}
	}

	/**
	 * Request a page of open questions.
	 *
	 * @param page Page number.
	 * @param refresh True replaces the loaded questions, false appends the page.
	 */
	private void requestBoardList(int page, final boolean refresh) {
		Request request = BoardRequest.list(page, pageLimit, filters,
			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonResponse) {
					BoardResponse.List response = new BoardResponse.List(jsonResponse);
					loading = false;
					if (response.success) {
						// A refresh replaces the list. A later page is merged into it through
						// ListUtils.union.
						messages = refresh ? response.mailList
							: ListUtils.union(messages, response.mailList);
						nextPage = response.hasNext;
						// The event is sticky so it waits for onStart if the fragment is stopped
						// when the response arrives.
						localBus.postSticky(new LoadItemsEvent());
					} else {
						// On a failed answer, messages, nextPage and page are left as they were,
						// and only loading is cleared.
						defaultBus.post(new BaseActivity.FailureEvent(response));
					}
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					loading = false;
					// On a network error, a page that was being appended is rolled back so the
					// next scroll asks for it again. For example, the scroll listener raised page
					// from 2 to 3, the request failed, page returns to 2, and the next scroll
					// requests 3 again.
					if (!refresh) {
						BoardQAFragment.this.page--;
					}
					defaultBus.post(new BaseActivity.ErrorEvent(error));
				}
			});
		// loading is set before the request is queued, so the scroll listener sends no second
		// request while this one is pending.
		loading = true;
		volley.addToRequestQueue(request);
	}

	public void onItemClick(Item item) {
		// This is remembered so onResume reloads the board on return, since a picked question
		// leaves the board.
		requestedItem = item;
		Intent intent = new Intent(getContext(), BoardQuestionActivity.class);
		intent.putExtra(BoardQuestionActivity.EXTRA_BOARD_QUESTION, Parcels.wrap(item.message));
		startActivity(intent);
	}

	/*
	 * ADAPTER
	 */

	public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

		public abstract class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View itemView) {
				super(itemView);
			}

			abstract public void bindItem(Item item);
		}

		public class MessageViewHolder extends ViewHolder implements View.OnClickListener {
			TextView timeView;
			TextView priceView;
			TextView titleView;
			TextView contentView;
			TextView categoryView;

			private MessageViewHolder(View view) {
				super(view);
				timeView = (TextView) view.findViewById(R.id.messages_time);
				priceView = (TextView) view.findViewById(R.id.messages_price);
				titleView = (TextView) view.findViewById(R.id.messages_title);
				contentView = (TextView) view.findViewById(R.id.messages_content);
				categoryView = (TextView) view.findViewById(R.id.messages_category);
				// The click listener sits on the messages_item child view rather than the row's
				// root view.
				view.findViewById(R.id.messages_item).setOnClickListener(this);
			}

			@Override
			public void bindItem(Item item) {
				// The bound item is kept as a tag, so a click reads whichever item this recycled
				// holder currently shows.
				itemView.setTag(item);
				BoardMessage message = item.message;
				timeView.setText(message.dateString);
				priceView.setText(Price.toString(message.amount, true));
				// An empty title is replaced by a placeholder string.
				titleView.setText(message.title.isEmpty() ? getString(R.string.notitle_message) : message.title);
				contentView.setText(message.concern);
				// The doctor categories are shown joined by a bullet with a space on each side.
				categoryView.setText(StringUtils.join(message.doctorCategory, " \u2022 "));
			}

			@Override
			public void onClick(View view) {
				Item item = (Item) itemView.getTag();
				onItemClick(item);
			}
		}

		public class SpinnerViewHolder extends ViewHolder {
			public SpinnerViewHolder(View view) {
				super(view);
			}

			@Override
			public void bindItem(Item item) {
			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			ViewHolder viewHolder = null;
			// viewType is the Type ordinal returned by getItemViewType, so indexing Type.values()
			// maps it back to the constant.
			switch (Type.values()[viewType]) {
				case MESSAGE:
					viewHolder = new MessageViewHolder(inflater.inflate(R.layout.board_qa_item, parent, false));
					break;
				case SPINNER:
					viewHolder = new SpinnerViewHolder(inflater.inflate(R.layout.common_spinner, parent, false));
					break;
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			holder.bindItem(items.get(position));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Each row needs a non-null type. Only Item's no-argument constructor leaves type
			// null, and the parcel read then fills it in.
			return items.get(position).type.ordinal();
		}
	}

	/*
	 * TYPE
	 */

	public enum Type {
		MESSAGE,
		SPINNER
	}

	@Parcel
	public static class Item {
		public Type type;
		public BoardMessage message;

		public Item() {}

		public Item(Type type) {
			this.type = type;
		}

		public Item(BoardMessage message) {
			this.type = Type.MESSAGE;
			this.message = message;
		}
	}

	/*
	 * LISTENERS
	 */

	private class PagingScrollListener extends RecyclerView.OnScrollListener {

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			int visibleCount = recyclerView.getChildCount();
			int totalCount = manager.getItemCount();
			int firstVisible = manager.findFirstVisibleItemPosition();
			// Example: pageMargin 5, 20 rows, first visible row 12 and 4 rows on screen give 16 >=
			// 15, so the next page is requested.
			boolean inLastPageMargin = (firstVisible + visibleCount) >= (totalCount - pageMargin);
			if (inLastPageMargin && nextPage && !loading) {
				// page is raised before the request goes out. onErrorResponse lowers it again if
				// the request fails.
				requestBoardList(++page, false);
			}
		}
	}

	public static class LoadItemsEvent {}
}
