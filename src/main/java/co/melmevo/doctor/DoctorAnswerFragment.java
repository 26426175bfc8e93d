/*
 * Shows a doctor's answered sessions as a paged list with pull-to-refresh. requestSession fetches
 * pages over Volley; each response replaces or extends messages and posts a sticky LoadItemsEvent
 * on a private EventBus. The main-thread handler for that event turns messages into items and
 * refreshes the adapter. The scroll listener asks for the next page near the end of the list,
 * while page, hasNext and isLoading keep overlapping or needless requests out. Items are saved and
 * restored through Parceler across state saves, and a row click opens the message's detail screen.
 */
package co.melmevo.doctor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.model.Message;
import co.melmevo.question.QuestionBoardDetailActivity;
import co.melmevo.sync.SessionsRequest;
import co.melmevo.sync.SessionsResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.AnimationUtils;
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

public class DoctorAnswerFragment extends DoctorFragment {
  public static final String TAG = "tag.DoctorAnswerFragment";

  /**
   * Bundle keys for the doctor argument and for the paging state written in onSaveInstanceState
   * and read back in onActivityCreated.
   */
  public static final String ARG_DOCTOR = "co.melmevo.Doctor";
  public static final String STATE_ITEMS = "co.melmevo.Items";
  public static final String STATE_NEXT = "co.melmevo.Next";
  public static final String STATE_PAGE = "co.melmevo.Page";
  public static final String STATE_REQUESTPOS = "co.melmevo.RequestPos";

  protected EventBus defaultBus;

  /**
   * A bus private to this fragment. Because onStart registers for sticky events, a LoadItemsEvent
   * posted while the fragment was stopped is delivered at the next start.
   */
  protected EventBus localBus;
  protected Volley volley;
  /**
   * messages holds the loaded sessions; items is what the adapter shows, and loadItems derives it
   * from messages.
   */
  protected List<Message> messages = new ArrayList<>();
  protected List<Item> items = new ArrayList<>();

  @InjectView(R.id.list_swipe) SwipeRefreshLayout refreshLayout;
  @InjectView(R.id.list_recycler) RecyclerView recyclerView;
  @InjectView(R.id.list_loading) View loadingView;
  @InjectView(R.id.list_empty) TextView emptyView;
  private LinearLayoutManager layoutManager;
  private RecyclerView.Adapter adapter;
  private int pageLimit;
  private Doctor doctor;
  /**
   * The 1-based page last requested. The scroll listener raises it before a request, and a failed
   * non-refresh load steps it back.
   */
  private int page = 1;
  private boolean hasNext = true;
  /**
   * True while a request is in flight; it stops the scroll listener from requesting the same page
   * twice.
   */
  private boolean isLoading = false;
  /**
   * Index in items of the last clicked row, kept across state saves.
   */
  private int requestPosition;

  public DoctorAnswerFragment() {
    // Required empty public constructor
  }

  /**
   * The doctor travels as a Parceler wrapper in the arguments, so onCreate can unwrap it again
   * after the fragment is recreated.
   */
  public static DoctorAnswerFragment newInstance(Doctor mDoctor) {
    DoctorAnswerFragment fragment = new DoctorAnswerFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_DOCTOR, Parcels.wrap(mDoctor));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Context context = getActivity();
    Resources resources = context.getResources();

    defaultBus = EventBus.getDefault();
    localBus = new EventBus();
    volley = Volley.getInstance(context);
    doctor = Parcels.unwrap(getArguments().getParcelable(ARG_DOCTOR));
    pageLimit = resources.getInteger(R.integer.page_limit);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.doctor_answers, container, false);

    ButterKnife.inject(this, view);

    adapter = new MessageAdapter();
    layoutManager = new LinearLayoutManager(getContext());

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new AnswerScrollListener());

    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
    refreshLayout.setRefreshing(false);

    ((DoctorActivity) getActivity()).setFragmentAnswerRefreshListener(new DoctorActivity.
      FragmentRefreshListener() {
      @Override
      public void onRefresh(Doctor mDoctor) {
        // A refresh from the activity swaps in the new doctor and reloads from page 1.
        doctor = mDoctor;
        loadDoctor();
      }
    });
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (savedInstanceState == null) {
      page = 1;

      if (doctor != null) {
        if (items.isEmpty())
          AnimationUtils.loadingShow(emptyView);
        // The profile may have come in before this page was made, so its refresh missed it.
        loadDoctor();
      } else {
        ((DoctorActivity) getActivity()).onDoctorAnswerFetch();
      }
    } else {
      // messages is rebuilt only from MESSAGE items, so the SPINNER row never enters it, and a
      // later page union starts from the same list that was shown.
      page = savedInstanceState.getInt(STATE_PAGE);
      hasNext = savedInstanceState.getBoolean(STATE_NEXT);
      items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
      messages = new ArrayList<>();
      for (Item item : items) {
        if (item.type == Type.MESSAGE)
          messages.add(item.message);
      }
      requestPosition = savedInstanceState.getInt(STATE_REQUESTPOS);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putInt(STATE_PAGE, page);
    outState.putBoolean(STATE_NEXT, hasNext);
    // Items are saved rather than messages; onActivityCreated recovers messages from them.
    outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));
    outState.putInt(STATE_REQUESTPOS, requestPosition);

    super.onSaveInstanceState(outState);
  }


  @Override
  public void onStart() {
    super.onStart();

    defaultBus.register(this);
    // Sticky registration delivers a LoadItemsEvent still held on localBus, so a response that
    // arrived while the fragment was stopped is applied now.
    localBus.registerSticky(this);
  }

  @Override
  public void onStop() {
    localBus.unregister(this);
    defaultBus.unregister(this);

    super.onStop();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public boolean canScrollVertically(int direction) {
    // The null check covers calls made before onCreateView has injected the list.
    return recyclerView != null && recyclerView.canScrollVertically(direction);
  }

  @Override
  public CharSequence getTitle(Resources r) {
    return r.getString(R.string.tab_answer);
  }

  @Override
  public String getSelfTag() {
    return TAG;
  }

  /**
   * Resets paging to page 1 and requests it as a refresh, so the response replaces messages
   * instead of adding to them.
   */
  private void loadDoctor() {
    if (doctor != null) {
      page = 1;
      requestSession(page, true);

      loadingView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The page parameter shadows the field, so the callbacks use DoctorAnswerFragment.this.page to
   * change the field. isLoading is set before the request is queued and cleared in both callbacks.
   * When a non-refresh load fails, page is stepped back: if page 2 fails, page returns to 1 and
   * the next scroll asks for page 2 again.
   */
  private void requestSession(int page, final boolean refresh) {
    Request request = SessionsRequest.doctorSession(doctor.id, page, pageLimit,
      new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonResponse) {
          isLoading = false;
          SessionsResponse.List response = new SessionsResponse.List(jsonResponse);

          if (response.success) {
            // A refresh replaces messages, and a later page is merged into the current list
            // through ListUtils.union.
            messages = refresh ? response.mailList : ListUtils.union(messages, response.mailList);
            hasNext = response.hasNext;

            // Posted sticky so it is not lost if the fragment is stopped when the response lands;
            // the handler removes it once handled.
            localBus.postSticky(new LoadItemsEvent());
          } else {
            if (!refresh) DoctorAnswerFragment.this.page--;
            defaultBus.post(new BaseActivity.FailureEvent(response));
          }
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          isLoading = false;
          if (!refresh) DoctorAnswerFragment.this.page--;
          defaultBus.post(new BaseActivity.ErrorEvent(error));
        }
      });

    isLoading = true;
    volley.addToRequestQueue(request);
  }

  public void onItemClick(Item item) {
    requestPosition = items.indexOf(item);

    Message message = item.message;
    Intent intent = new Intent(getContext(), QuestionBoardDetailActivity.class);

    intent.setAction(Intent.ACTION_PICK);
    intent.putExtra("co.melmevo.mail", Parcels.wrap(message));

    startActivity(intent);
  }

  /**
   * Runs on the main thread because it changes views. Removing the sticky event first keeps it
   * from being delivered again at the next onStart.
   */
  public void onEventMainThread(LoadItemsEvent event) {
    localBus.removeStickyEvent(event);
    refreshLayout.setRefreshing(false);
    loadingView.setVisibility(View.GONE);
    loadItems();
    adapter.notifyDataSetChanged();

    if (items.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Rebuilds items from scratch: one MESSAGE item per message, the last one marked isLast, and a
   * trailing SPINNER only when hasNext is true. For example, three messages with hasNext true give
   * four items, and the item at index 2 has isLast set. No messages give an empty list with no
   * spinner.
   */
  protected void loadItems() {
    items.clear();

    if (!messages.isEmpty()) {
      for (Message message : messages) {
        items.add(new Item(message));
      }

      items.get(items.size() - 1).isLast = true;

      if (hasNext) {
        items.add(new Item(Type.SPINNER));
      }
    }
  }

  public enum Type {
    SEARCH,
    MESSAGE,
    SPINNER
  }

  public static class LoadItemsEvent {
  }

  /**
   * DoctorAnswerFragment$Item$$Parcelable writes and reads these four public fields and uses the
   * no-argument constructor to rebuild an Item.
   */
  @Parcel
  public static class Item {
    public String header;
    public boolean isLast;
    public DoctorAnswerFragment.Type type;
    public Message message;

    public Item() {
    }

    public Item(Message message) {
      this.type = DoctorAnswerFragment.Type.MESSAGE;
      this.message = message;
      this.isLast = false;
    }

    public Item(DoctorAnswerFragment.Type type) {
      this.type = type;
    }
  }

  public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      MessageAdapter.ViewHolder viewHolder = null;
      // viewType is the Type ordinal that getItemViewType returns, so values()[viewType] recovers
      // the item's Type.
      DoctorAnswerFragment.Type type = DoctorAnswerFragment.Type.values()[viewType];

      switch (type) {
        case MESSAGE:
          View view = inflater.inflate(R.layout.qa_item, parent, false);
          viewHolder = new MessageViewHolder(view);
          break;

        case SPINNER:
          View loadingView = inflater.inflate(R.layout.common_spinner, parent, false);
          viewHolder = new SpinnerViewHolder(loadingView);
          break;
      }

      return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.ViewHolder holder, int position) {
      Item item = items.get(position);
      holder.bindItem(item);
    }


    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      return items.get(position).type.ordinal();
    }


    public abstract class ViewHolder extends RecyclerView.ViewHolder {
      public ViewHolder(View itemView) {
        super(itemView);
      }

      public abstract void bindItem(Item item);
    }

    public class SpinnerViewHolder extends ViewHolder {
      public SpinnerViewHolder(View view) {
        super(view);
        view.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_board));
      }

      public void bindItem(Item item) {

      }
    }

    public class MessageViewHolder extends ViewHolder {
      @InjectView(R.id.messages_time) TextView timeView;
      @InjectView(R.id.messages_status) TextView statusView;
      @InjectView(R.id.messages_title) TextView titleView;
      @InjectView(R.id.messages_content) TextView contentView;
      @InjectView(R.id.messages_answer_text) TextView answerView;
      @InjectView(R.id.messages_more) ImageView moreView;
      @InjectView(R.id.messages_experts) View expertsView;
      @InjectView(R.id.messages_expert_1) SimpleDraweeView expert1View;
      @InjectView(R.id.messages_expert_2) SimpleDraweeView expert2View;
      @InjectView(R.id.messages_expert_3) SimpleDraweeView expert3View;
      @InjectView(R.id.messages_expert_text) TextView expertTextView;
      @InjectView(R.id.messages_bullet) ImageView bulletView;
      @InjectView(R.id.messages_follow_icon) ImageView followIconView;
      @InjectView(R.id.divider) View divider;
      @InjectView(R.id.messages_experts_images) LinearLayout expertImageView;

      SimpleDraweeView[] simpleDraweeViews;

      private Resources resources;

      private MessageViewHolder(View view) {
        super(view);

        ButterKnife.inject(this, view);

        // The same spacing value is put on the row's tag here as in SpinnerViewHolder, so both row
        // kinds carry it.
        view.setTag(R.id.tag_spacing, getResources().getDimensionPixelSize(R.dimen.spacing_board));

        resources = getResources();
        // The three avatar slots are kept in one array so bindItem can index them by doctor
        // position.
        simpleDraweeViews =
          new SimpleDraweeView[]{expert1View, expert2View, expert3View};
      }

      @OnClick(R.id.messages_item)
      void onClick() {
        // bindItem stores the Item in the row's tag, so a click resolves to the item last bound to
        // this recycled row.
        Item item = (Item) itemView.getTag();
        onItemClick(item);
      }

      public void bindItem(Item item) {
        itemView.setTag(item);

        Message message = item.message;
        int statusColor = resources.getColor(R.color.mail_base_text);
        timeView.setText(message.dateString);
        timeView.setTextColor(statusColor);

        String userInfo = getResources().getString(message.sex.nameRes) + ", "
          + message.age + "  |  " + message.nickname;

        statusView.setTextColor(statusColor);
        statusView.setText(userInfo);
        titleView.setText(message.title.isEmpty() ? resources.getString(R.string.notitle_message) : message.title);

        contentView.setVisibility(View.GONE);

        moreView.setImageResource(R.drawable.ic_arrow_right_single);
        moreView.setVisibility(View.GONE);

        // Every avatar is hidden and reset first, because a recycled row may still show images
        // from another message.
        for (int x = 0; x < simpleDraweeViews.length; x++) {
          simpleDraweeViews[x].setVisibility(View.GONE);
          String path = "res:/2130837872";
          simpleDraweeViews[x].setImageURI(Uri.parse(path));
        }

        if (message.doctorProfiles != null && !message.doctorProfiles.isEmpty()) {
          expertsView.setVisibility(View.VISIBLE);
          ((LinearLayout.LayoutParams)expertImageView.getLayoutParams()).setMargins(0, 0, 0, 0);

          // At most three avatars are shown. With five profiles, for example, slots 0 to 2 show
          // the first three and the rest are not shown.
          int docSize = message.doctorProfiles.size();
          if (docSize > 3) {
            docSize = 3;
          }

          for (int i = 0; i < docSize; i++) {
            simpleDraweeViews[i].setVisibility(View.VISIBLE);
            if (i < message.doctorProfiles.size()) {
              simpleDraweeViews[i].setImageURI(Uri.parse(message.doctorProfiles.get(i).profilePicture));
            }
          }

          // The name and the first answer always come from the first profile in the list.
          expertTextView.setVisibility(message.doctorProfiles.get(0).fullNameWithPrefix.isEmpty() ? View.GONE : View
            .VISIBLE);
          expertTextView.setText(message.doctorProfiles.get(0).fullNameWithPrefix);
          expertTextView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.BOLD));
          expertTextView.setTextSize(17f);
          expertTextView.setTextColor(resources.getColor(R.color.mail_dialog_content));

          answerView.setVisibility(View.VISIBLE);
          answerView.setText(message.doctorProfiles.get(0).firstMessage);
        }
        else {
          expertsView.setVisibility(View.GONE);
        }

        bulletView.setVisibility(View.GONE);
        titleView.setTypeface(CustomFontsLoader.getTypeface(getContext(), Typeface.BOLD));
        titleView.setTextColor(resources.getColor(R.color.mail_dialog_content));

        contentView.setTextColor(resources.getColor(R.color.body_text_3));

        followIconView.setImageResource(R.drawable.ic_replied_follow);

        divider.setVisibility(View.GONE);
      }
    }
  }

  private class AnswerScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int visibleCount = recyclerView.getChildCount();
      int totalCount = layoutManager.getItemCount();
      int firstVisible = layoutManager.findFirstVisibleItemPosition();
      // Fires when the last visible row is within two rows of the end. With 20 items, first
      // visible 12 and 6 visible, 12 + 6 = 18 is at least 20 − 2 = 18, so the next page is
      // requested.
      boolean reachedTail = (firstVisible + visibleCount) >= (totalCount - 2);

      if (reachedTail && hasNext && !isLoading) {
        // ++page raises the field before the call, and requestSession steps it back if this load
        // fails.
        requestSession(++page, false);
      }
    }
  }
}
