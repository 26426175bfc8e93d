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
import co.melmevo.DrawerActivity;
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

public class MailBoxDocFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
	AppBarLayout.OnOffsetChangedListener
{
	private static final String SCREEN_NAME = "Doctor Mail Box - Main";
	
	public static final String STATE_PAGE = "co.melmevo.Page";
	public static final String STATE_LOADING = "co.melmevo.Loading";
	public static final String STATE_NEXTPAGE = "co.melmevo.NextPage";
	public static final String STATE_ITEMS = "co.melmevo.Items";
	public static final String STATE_MESSAGES = "co.melmevo.Messages";
	public static final String STATE_REQUESTEDITEM = "co.melmevo.RequestedItem";
	
	@InjectView(R.id.messages_refresh) SwipeRefreshLayout refreshLayout;
	@InjectView(R.id.messages_recycler) RecyclerView recyclerView;
	@InjectView(R.id.messages_loading) View loadingView;
	@InjectView(R.id.messages_empty) TextView emptyView;
	
	/* Recycler View */
	private LinearLayoutManager manager;
	protected MessageAdapter adapter;
	
	/* Paging */
	protected int page;
	protected int pageLimit;
	private int pageMargin;
	
	/* Busses */
	protected EventBus localBus;
	protected EventBus defaultBus;
	
	/* Volley */
	protected Volley volley;
	
	/* Messages */
	protected List<Message> messages = new ArrayList<Message>();
	protected List<Item> items = new ArrayList<Item>();
	private boolean nextPage;
	private boolean loading;
	private Item requestedItem;
	
	/**
	 * Create new instance of this fragment.
	 * 
	 * @return MailBoxDocFragment Instance.
	 */
	public static MailBoxDocFragment newInstance() {
		final MailBoxDocFragment fragment = new MailBoxDocFragment();
		return fragment;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Context context = getActivity();
		final Resources resources = context.getResources();
		
		/* Busses */
		localBus = new EventBus();
		defaultBus = EventBus.getDefault();
		
		/* Volley */
		volley = Volley.getInstance(context);
		
        /* Set page properties */
		pageMargin = resources.getInteger(R.integer.page_margin);
        page = 1;
        pageLimit = resources.getInteger(R.integer.page_limit);
        
		/* Fetch messages */
		if (savedInstanceState == null) {
			requestMailList(page, true);
		}

		LocalyticsService.tagScreen(SCREEN_NAME);
	}

	@Override
	@Nullable public View onCreateView
		(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
	{
		final View view = inflater.inflate(R.layout.messages_fragment, container, false);
		
		/* Inject view */
		ButterKnife.inject(this, view);
		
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
	
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		localBus.registerSticky(this);
		defaultBus.register(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();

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
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
	
	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			page = savedInstanceState.getInt(STATE_PAGE);
			loading = savedInstanceState.getBoolean(STATE_LOADING);
			nextPage = savedInstanceState.getBoolean(STATE_NEXTPAGE);
			items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
			messages = Parcels.unwrap(savedInstanceState.getParcelable(STATE_MESSAGES));
			requestedItem = Parcels.unwrap(savedInstanceState.getParcelable(STATE_REQUESTEDITEM));
			if (loading) {
				requestMailList(page, page == 1);
			}
		}
	}
	
	@Override
    public void onSaveInstanceState(final Bundle outState) {
		outState.putParcelable(STATE_MESSAGES, Parcels.wrap(messages));
		outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
		outState.putBoolean(STATE_NEXTPAGE, nextPage);
		outState.putBoolean(STATE_LOADING, loading);
		outState.putInt(STATE_PAGE, page);
		outState.putParcelable(STATE_REQUESTEDITEM, Parcels.wrap(requestedItem));
		super.onSaveInstanceState(outState);
    }
	
	@Override public void onRefresh() {
		page = 1;
		requestMailList(page, true);
	}

	/*
	 * INTERFACE
	 */
	
	@Override
	public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
		if (refreshLayout != null) {
			refreshLayout.setEnabled(verticalOffset == 0);
		}
	}
	
	/*
	 * HELPERS
	 */
	
	/**
	 * Find the list position of the item holding a message.
	 * 
	 * @param message Message to look for.
	 * @return Position of the item, or -1 if not found.
	 */
	public int findItem(Message message) {
		final int size = items.size();
		for (int i = 0; i < size; i++) {
			Item item = items.get(i);
			if (item.message != null && item.message.equals(message)) return i;
		}
		return -1;
	}
	
	/**
	 * Show the loaded items, or the empty view if there are none.
	 */
	public void onEventMainThread(@SuppressWarnings("unused") final 
		LoadItemsEvent event) 
	{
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
	 * Rebuild the list items from the loaded messages.
	 */
	protected void loadItems() {
		items.clear();
		
		if (!messages.isEmpty()) {
			
			/* 
			 * Load messages.
			 */
			for (Message message : messages) {
				items.add(new Item(message));
			}
			items.get(items.size() - 1).isLast = true;
			
			/*
			 * Load spinner.
			 */
			if (nextPage) {
				items.add(new Item(Type.SPINNER));
			}			
		}
	}
	
	/**
	 * Request to fetch mail box items.
	 * 
	 * @param page Page number.
	 * @param refresh Refresh option.
	 */
	private void requestMailList(final int page, final boolean refresh) {
		final Request<JSONObject> request = MailRequest.list(
			Preferences.userType(), page, pageLimit,
			new Response.Listener<JSONObject>() {
				@Override public void onResponse(final JSONObject jsonResponse) {
					final MailResponse.List response = new MailResponse.List(jsonResponse);
					loading = false;
					if (response.success) {
						messages = refresh ? response.mailList : 
							ListUtils.union(messages, response.mailList);
						nextPage = response.hasNext;
						localBus.postSticky(new LoadItemsEvent());
					} else {
						defaultBus.post(new BaseActivity.FailureEvent(response));
					}
					countUnread();
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(final VolleyError error) {
					loading = false;
					if (!refresh) {
						MailBoxDocFragment.this.page--;
					}
					defaultBus.post(new BaseActivity.ErrorEvent(error));
				}
			});
		loading = true;
		volley.addToRequestQueue(request);
	}
	
	private void requestItem(final Item item) {
		final Request<JSONObject> request = MailRequest.fetch(
			Preferences.userType(), item.message.id,
			new Response.Listener<JSONObject>() {
				@Override public void onResponse(final JSONObject responseJson) {
					final MailResponse.Fetch response = new MailResponse.Fetch(responseJson);
					if (response.success) {
						final Message message = response.mail;
						final int oldIndex = findItem(item.message);
						final int messageIndex = messages.indexOf(item.message);
						if (message == null || !messages.contains(message)) {
							onRefresh();
						} else {
							message.isReadByDoctor = response.mail.isReadByDoctor;
							/* Update message */
							messages.set(messageIndex, message);
							/* Reload items */
							loadItems();
							/* Notify change */
							final int newIndex = findItem(message);
							localBus.post(new ReloadItemEvent(oldIndex, newIndex));
						}
						countUnread();
					} else {
						defaultBus.post(new BaseActivity.FailureEvent(response));
					}
					loading = false;
				}
			}, 
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(final VolleyError error) {
					defaultBus.post(new BaseActivity.ErrorEvent(error));
					loading = false;
				}
			}
		);
		loading = true;
		volley.addToRequestQueue(request);
	}
	
	/**
	 * Set the empty mail box text and image.
	 */
	public void loadEmptyView() {
		emptyView.setText(R.string.mailbox_empty_doc);
		emptyView.setCompoundDrawablesWithIntrinsicBounds(0,
			R.drawable.empty_mailbox, 0, 0);
	}
	
	/**
	 * Open the clicked mail, warning first if a single-session mail is bad.
	 * 
	 * @param item Clicked item.
	 */
	public void onItemClick(final Item item) {
		requestedItem = item;
		final Message message = item.message;
		
		if (message.cntInboxSession == 1 && message.isBad) {
			popupWarningDialog();
		} else {
			onMailDetail();
		}
	}
	
	private void onMailDetail() {
		final Message message = requestedItem.message;
		if (message.cntInboxSession > 1) {
			final Intent intent = new Intent(getContext(), MailSubListActivity.class);
			intent.putExtra("co.melmevo.mail", Parcels.wrap(message));
			startActivity(intent);
		} else {
			final Intent intent = new Intent(getContext(), MailDetailActivity.class);
			intent.putExtra("co.melmevo.mail", Parcels.wrap(message));
			startActivity(intent);
		}
	}
	
	/**
	 * Popup dialog to warn about bad keyword detection.
	 */
	private void popupWarningDialog() {
		final View dialogView = View.inflate(getContext(), R.layout.common_warning_dialog, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(dialogView);
		final Dialog dialog = builder.create();
		
		/* Open mail detail on confirm */
		dialogView.findViewById(R.id.warning_confirm).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(final View v) {
				onMailDetail();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/*
	 * EVENTS
	 */
	
	public void onEventMainThread(@SuppressWarnings("unused") final 
		MailBoxActivity.RefreshItemEvent event) 
	{
		onRefresh();
	}
	
	public void countUnread() {
		int count = 0;
		for (int i = 0, size = messages.size(); i < size; i++) {
			final Message mail = messages.get(i);
			if (!mail.isReadByDoctor) {
				count += 1;
			}
		}
		Preferences.saveUnreadCount(count);
		defaultBus.post(new DrawerActivity.UpdateUnreadEvent());
	}

	public void onEventMainThread(final ReloadItemEvent event) {
		adapter.notifyItemMoved(event.oldIndex, event.newIndex);
		adapter.notifyItemChanged(event.newIndex);
	}
	
	/*
	 * ADAPTER
	 */
	
	public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

		public abstract class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(final View itemView) {
				super(itemView);
			}
			abstract public void bindItem(final Item item);
		}

		public class HeaderViewHolder extends ViewHolder {
			@InjectView(R.id.common_header) TextView header;
			
			public HeaderViewHolder(final View view) {
				super(view);
				
				/* Inject views */
				ButterKnife.inject(this, view);
			}
			
			@Override public void bindItem(final Item item) {
				header.setText(item.header);
				header.setGravity(Gravity.CENTER);
			}
		}
		
		public class MessageViewHolder extends ViewHolder {
			@InjectView(R.id.messages_time) TextView timeView;
			@InjectView(R.id.messages_sex_age) TextView userSexAgeView;
			@InjectView(R.id.messages_nickname) TextView nicknameView;
			@InjectView(R.id.messages_status) TextView statusView;
			@InjectView(R.id.messages_title) TextView titleView;
			@InjectView(R.id.messages_content) TextView contentView;
			@InjectView(R.id.messages_more) ImageView moreView;
			@InjectView(R.id.messages_bad) ImageView badView;
			@InjectView(R.id.messages_bullet) ImageView bulletView;
			private Resources resources;
			
			private MessageViewHolder(final View view) {
				super(view);
				/* Inject views */
				ButterKnife.inject(this, view);

				/* Initialize paddings */
				view.setTag(R.id.tag_spacing, getResources()
					.getDimensionPixelSize(R.dimen.spacing_board));
				
				/* Cache resources */
				resources = getResources();
			}
			
			@Override public void bindItem(final Item item) {
				itemView.setTag(item);
				final Message message = item.message;
				/* Time stamp */
				timeView.setText(DateFormatUtils.temporalData(getContext(), message));
				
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
					default:
			        	timeView.setTextColor(resources.getColor(R.color.mail_status_closed_time));
						break;
				}
				
				/* User sex and age */
				userSexAgeView.setText(getResources().getString(message.sex.nameRes) + ", " + message.age);
				
				/* Status */
				final int statusColor = resources.getColor(message.status.colorRes);
				statusView.setTextColor(statusColor);
				statusView.setText(message.status.stringRes);
				
				/* Mail title and content */
				titleView.setText(message.title.isEmpty() ? resources.getString(R.string.notitle_message) : message.title);
				contentView.setText(message.isDeny ? message.denyReason : message.concern);
				
				/* Nickname */
				nicknameView.setText("  |  " + message.nickname);
				
				/* Bad mark and more button */
				badView.setVisibility(message.isBad ? View.VISIBLE : View.GONE);
		        if (message.cntInboxSession > 1) {
		        	moreView.setImageResource(R.drawable.ic_arrow_right_double);
		        } else {
		        	moreView.setImageResource(R.drawable.ic_arrow_right_single);
		        }

		        /*
		         * Unread
		         */
		        bulletView.setVisibility(message.isReadByDoctor ? View.GONE : View.VISIBLE);
		        
		        if (message.isReadByDoctor) {
					/* Viewed indication */
					titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.NORMAL));
					contentView.setTextColor(resources.getColor(R.color.body_text_3));
				} else {
					/* Unread indication */
					titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.BOLD));
					contentView.setTextColor(resources.getColor(R.color.body_text_1));
				}
			}
			
			@OnClick(R.id.messages_item) void onClick() {
				final Item item = (Item) itemView.getTag();
				onItemClick(item);
			}
		}
		
		public class SpinnerViewHolder extends ViewHolder {
			public SpinnerViewHolder(final View view) {
				super(view);
				/* Initialize paddings */
				view.setTag(R.id.tag_spacing, getResources()
					.getDimensionPixelSize(R.dimen.spacing_board));
			}
			@Override public void bindItem(@SuppressWarnings("unused") final Item item) {};
		}
		
		@Override
		public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			final Context context = parent.getContext();
			final LayoutInflater inflater = LayoutInflater.from(context);
			ViewHolder viewHolder = null;
			final Type type = Type.values()[viewType];
			
			switch (type) {
				case MESSAGE: {
					final View view = inflater.inflate(R.layout.messages_item, parent, false);
					viewHolder = new MessageViewHolder(view);
					break;
				}
				case SPINNER: {
					final View view = inflater.inflate(R.layout.common_spinner, parent, false);
					viewHolder = new SpinnerViewHolder(view);
					break;
				}
			}
			
			return viewHolder;
		}
		
		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {
			final Item item = items.get(position);
			holder.bindItem(item);
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		
		@Override
		public int getItemViewType(final int position) {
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
	
	@Parcel public static class Item {
		public Type type;
		public Message message;
		public boolean isLast;
		public String header;

		public Item() {}
		
		public Item(final Type type) { 
			this.type = type; 
		}
		
		public Item(final Message message) {
			this.type = Type.MESSAGE;
			this.message = message;
			this.isLast = false;
		}
	}
	
	/*
	 * LISTENERS
	 */
	
	private class PagingScrollListener extends RecyclerView.OnScrollListener {
		
		@Override public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
			final int visibleCount = recyclerView.getChildCount();
			final int totalCount = manager.getItemCount();
			final int firstVisible = manager.findFirstVisibleItemPosition();
			final boolean inLastPageMargin = (firstVisible + visibleCount) >= (totalCount - pageMargin);
			if (inLastPageMargin && nextPage && !loading) {
				requestMailList(++page, false);
			}
		}
		
	}
	
	public static class LoadItemsEvent {}
	
	public static class ReloadItemEvent {
		public int oldIndex;
		public int newIndex;
		public ReloadItemEvent(final int oldIndex, final int newIndex) {
			this.oldIndex = oldIndex;
			this.newIndex = newIndex;
		}
	}
	
}
