/*
 * Loads one mail thread from the server and shows it as a list of typed rows, with a reply box
 * under it while the thread is still open. requestItem sends the fetch through the shared Volley
 * queue. Its callbacks store the new message and post a sticky marker event on a bus private to
 * this fragment. The main-thread handlers rebuild items through loadItems and refresh the adapter,
 * whose view holders read both their Item and the fragment's message field. Reply and review
 * screens are started for a result, and a successful result sends the fetch again.
 */
package co.melmevo.mail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.MelmevoApplication;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.board.BoardQuestionAnswerActivity;
import co.melmevo.doctor.AnyDoctorActivity;
import co.melmevo.media.MediaPlayerActivity;
import co.melmevo.model.AnnexFile;
import co.melmevo.model.Answer;
import co.melmevo.model.Doctor;
import co.melmevo.model.FollowItem;
import co.melmevo.model.Message;
import co.melmevo.model.Review;
import co.melmevo.model.User;
import co.melmevo.model.WatsonTag;
import co.melmevo.review.ReviewActivity;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.Media;
import co.melmevo.util.Preferences;
import co.melmevo.viewer.PhotoViewerActivity;
import co.melmevo.watson.WatsonActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wefika.flowlayout.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * One mail thread: the question, the follow-ups of both sides with their attachments and Watson
 * tags, a denial or expiry notice and the review. The reply box opens the screen that writes the
 * next follow-up: the answer screen for a doctor, the follow-up screen for a consumer.
 */
public class MailDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key for the Parceler-wrapped message; newInstance writes it and onCreate reads it
     * back.
     */
    public static final String ARG_MESSAGE = "co.melmevo.Message";

    private static final String SCREEN_NAME = "Mail Detail";

    /**
     * Request codes that onActivityResult uses to tell the reply screen's result from the review
     * screen's result.
     */
    public static final int REQUEST_REPLY = 1;
    public static final int REQUEST_REVIEW = 2;

    /**
     * Filled by ButterKnife.inject in onCreateView and cleared by ButterKnife.reset in
     * onDestroyView.
     */
    @InjectView(R.id.messages_refresh) SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.messages_recycler) RecyclerView recyclerView;
    @InjectView(R.id.messages_loading) View loadingView;
    @InjectView(R.id.messages_empty) TextView emptyView;
    @InjectView(R.id.reply_view) View replyView;
    @InjectView(R.id.reply_input_text) TextView replyTextView;

    /**
     * Rows rebuilt by loadItems; the adapter's positions index straight into this list, so
     * notifyDataSetChanged must follow every rebuild.
     */
    protected List<Item> items = new ArrayList<>();
    protected MessageAdapter adapter;

    /**
     * A bus owned by this fragment alone, so its sticky load events reach only this fragment;
     * failures meant for the hosting screen go to the default bus.
     */
    protected EventBus localBus;
    protected EventBus defaultBus;
    protected Volley volley;

    /**
     * Starts as the argument copy and is replaced by every successful fetch; the view holders read
     * this field rather than a copy inside each row.
     */
    private Message message;
    /**
     * The follow-up left unsent when the reply screen was cancelled; handed back to it on the
     * next tap.
     */
    private Answer draft;

    /**
     * Wraps the message with Parceler so it fits in the arguments Bundle that onCreate unwraps.
     */
    public static MailDetailFragment newInstance(Message message) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MESSAGE, Parcels.wrap(message));

        MailDetailFragment fragment = new MailDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on newInstance having set the arguments; a fragment built any other way has none.
        message = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));

        localBus = new EventBus();
        defaultBus = EventBus.getDefault();
        volley = Volley.getInstance(getActivity());

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_detail_fragment, container, false);
        ButterKnife.inject(this, view);

        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.melmevo_primary);
        refreshLayout.setOnRefreshListener(this);

        // Kept hidden until a load succeeds; the LoadItemsEvent handler shows it only for a thread
        // that is still open.
        replyView.setVisibility(View.GONE);
        // Fetches on every view creation, so a view rebuilt from the back stack shows fresh data.
        requestItem();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers a load result posted while the fragment was stopped, e.g. a
        // response that arrived in the background, as soon as it starts again.
        localBus.registerSticky(this);
        defaultBus.register(this);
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
        // Clears the injected view fields so they do not hold on to the destroyed view hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // A swipe runs the same fetch again; either event handler stops the spinner.
        requestItem();
    }

    /**
     * RESULT_OK from the reply screen means the follow-up went out, so the draft is dropped and
     * the thread reloaded; a cancel hands the draft back under "co.melmevo.EXFollow". A written
     * review or comment reloads the thread too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_REPLY) {
            if (resultCode == Activity.RESULT_OK) {
                draft = null;
                replyTextView.setText("");
                requestItem();
            } else if (data != null) {
                draft = Parcels.unwrap(data.getParcelableExtra("co.melmevo.EXFollow"));
                // Puts the unsent text back into the reply box so the user can see it is still
                // pending.
                replyTextView.setText(draft != null ? draft.followMessage : "");
            }
        } else if (requestCode == REQUEST_REVIEW) {
            if (resultCode == Activity.RESULT_OK || resultCode == ReviewActivity.RESULT_COMMENTED) {
                requestItem();
            }
        }
    }

    @OnClick(R.id.reply_view)
    void onViewInputMenu() {
        Intent intent;
        // Doctors reply through the board answer screen as a REPLY; consumers reply through the
        // follow-up screen.
        if (Preferences.userType() == User.Type.DOCTOR) {
            intent = new Intent(getActivity(), BoardQuestionAnswerActivity.class);
            intent.putExtra(BoardQuestionAnswerActivity.EXTRA_ITEM_ID, message.id);
            intent.putExtra(BoardQuestionAnswerActivity.EXTRA_ITEM_TYPE,
                    Parcels.wrap(BoardQuestionAnswerActivity.Type.REPLY));
        } else {
            // A consumer answers the question of the doctor's last follow-up, if it asked one.
            String doctorQuestion = lastDoctorQuestion();
            intent = new Intent(getActivity(), MailFollowActivity.class);
            intent.putExtra(MailFollowActivity.EXTRA_ITEM_ID, message.id);
            // ANSWER when the doctor's last follow-up asked something, FOLLOW otherwise; e.g. a
            // last doctor follow-up with doctorQuestion "How long?" gives ANSWER and passes "How
            // long?" as EXTRA_QUESTION.
            intent.putExtra(MailFollowActivity.EXTRA_ITEM_TYPE, Parcels.wrap(
                    doctorQuestion.isEmpty() ? MailFollowActivity.Type.FOLLOW : MailFollowActivity.Type.ANSWER));
            intent.putExtra(MailFollowActivity.EXTRA_QUESTION, doctorQuestion);
        }
        // The draft goes along under this key in both branches, so an unsent reply comes back when
        // the user returns to it.
        intent.putExtra("co.melmevo.ItemEx", Parcels.wrap(draft));
        startActivityForResult(intent, REQUEST_REPLY);
    }

    /**
     * Keeps the question of the last doctor-made follow item, even when that item asked nothing.
     * E.g. doctor items with questions "Pain?" and then null give "", not "Pain?". Never returns
     * null.
     */
    private String lastDoctorQuestion() {
        String question = "";
        for (FollowItem followItem : message.followItems) {
            if (followItem.isMadeByDoctor) question = followItem.doctorQuestion;
        }
        return question == null ? "" : question;
    }

    private void requestItem() {
        // Every outcome ends in exactly one sticky event, LoadItemsEvent or LoadItemsFailureEvent,
        // and one of those must arrive to hide the loading view.
        Request request = MailRequest.fetch(Preferences.userType(), message.id,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseJson) {
                        MailResponse.Fetch response = new MailResponse.Fetch(responseJson);

                        // A successful response without a mail counts as a failure.
                        if (response.success && response.mail != null) {
                            // Replaced before posting, so the handler builds its rows from the new
                            // thread.
                            message = response.mail;
                            localBus.postSticky(new LoadItemsEvent());
                        } else {
                            defaultBus.post(new BaseActivity.FailureEvent(response));
                            localBus.postSticky(new LoadItemsFailureEvent());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        defaultBus.post(new BaseActivity.ErrorEvent(error));
                        localBus.postSticky(new LoadItemsFailureEvent());
                    }
                });

        // Stays visible until one of the two event handlers hides it.
        loadingView.setVisibility(View.VISIBLE);
        volley.addToRequestQueue(request);
    }

    /**
     * Marker events with no payload; the handlers read the fragment's fields instead.
     */
    public static class LoadItemsEvent {
    }

    public static class LoadItemsFailureEvent {
    }

    /**
     * A failed load keeps the rows already shown.
     */
    public void onEventMainThread(LoadItemsFailureEvent event) {
        // Removed so that the next registerSticky does not deliver the same result again.
        localBus.removeStickyEvent(event);
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        // E.g. a failed first load leaves items empty and shows the empty view; a failed refresh
        // after a good load keeps the old rows and hides it.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onEventMainThread(LoadItemsEvent event) {
        localBus.removeStickyEvent(event);
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Rebuilds the rows from the message just stored by requestItem before telling the
        // adapter.
        loadItems();
        adapter.notifyDataSetChanged();

        // Same open test as the header in loadItems: a denied, expired or closed thread takes no
        // reply.
        boolean open = !message.isDeny && !message.isExpired && !message.isClosed;
        replyView.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Rows in order: the status header, the session number, the question (the first follow item),
     * the later follow-ups, then a denial, an expiry, and the review or the prompt to write one.
     */
    protected void loadItems() {
        // Cleared first, so each load replaces the rows instead of appending to them.
        items.clear();

        Item header = new Item(Type.HEADER);
        boolean open = !message.isDeny && !message.isExpired && !message.isClosed;
        // An open thread shows its time text from DateFormatUtils; a closed one shows the string
        // resource of its status.
        header.header = open ? DateFormatUtils.temporalData(getActivity(), message)
                : getString(message.status.stringRes);
        items.add(header);
        // Carries no data; its holder formats the session number from message.id.
        items.add(new Item(Type.SESSION));

        for (int i = 0; i < message.followItems.size(); i++) {
            Item item = new Item(message.followItems.get(i));
            // The first follow item is the question, so its FOLLOW_DOC or FOLLOW_CON type from the
            // Item constructor is replaced by MESSAGE and it gets the question layout.
            if (i == 0) item.type = Type.MESSAGE;
            item.message = message;
            items.add(item);
        }

        // Both notices can appear together, denial first.
        if (message.isDeny) items.add(new Item(Type.DENIAL));
        if (message.isExpired) items.add(new Item(Type.EXPIRY));

        // A written review wins over the prompt; the prompt needs the USER_REVIEW_REQUIRED status
        // and a consumer, so doctors never see it.
        if (message.isReview && message.review != null) {
            items.add(new Item(Type.COMMENT));
        } else if (message.status == Message.MailStatus.USER_REVIEW_REQUIRED
                && Preferences.userType() != User.Type.DOCTOR) {
            items.add(new Item(Type.REVIEW));
        }

        // The header and session rows are always added, so the list has at least two rows here and
        // the last index is valid.
        items.get(items.size() - 1).isLast = true;
    }

    /**
     * The review travels with the doctor and the reviewer taken from the thread, which the review
     * screens show.
     */
    private Review threadReview() {
        // An existing review is filled in place on message.review; only a missing doctor is built
        // from the thread's doctor name and photo.
        Review review = message.review != null ? message.review : new Review();
        if (review.doctor == null) {
            review.doctor = new Doctor();
            review.doctor.name = message.doctorFullNameWithPrefix;
            review.doctor.photo = message.doctorProfilePicture;
        }
        // The doctor id and the reviewer fields are overwritten from the thread each time, even
        // when the review already had them; message.sex must be non-null for name().
        review.doctor.id = message.doctorId;
        review.reviewerNickname = message.nickname;
        review.reviewerGender = message.sex.name();
        review.reviewerAge = message.age;
        return review;
    }

    /**
     * The action tells the review screen how it was opened: ACTION_EDIT from the prompt,
     * ACTION_MAIN from a written review. Both results come back under REQUEST_REVIEW.
     */
    private void openReview(String action) {
        Intent intent = new Intent(getActivity(), ReviewActivity.class);
        intent.setAction(action);
        intent.putExtra(ReviewActivity.EXTRA_MAILID, message.id);
        intent.putExtra(ReviewActivity.EXTRA_REVIEW, Parcels.wrap(threadReview()));
        startActivityForResult(intent, REQUEST_REVIEW);
    }

    /**
     * Fetches the thread's doctor and opens the profile screen with the returned doctor; the
     * loading view covers the wait.
     */
    private void requestDoctor() {
        Request request = DoctorRequest.fetch(message.doctorId, Preferences.userType(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseJson) {
                        DoctorResponse.Fetch response = new DoctorResponse.Fetch(responseJson);
                        // A screen left meanwhile opens no profile.
                        if (getView() == null) return;
                        // Hidden in both branches, since no other code path ends this load.
                        loadingView.setVisibility(View.GONE);

                        if (response.success) {
                            Intent intent = new Intent(getActivity(), AnyDoctorActivity.class);
                            intent.putExtra(AnyDoctorActivity.EXTRA_DOCTOR, Parcels.wrap(response.doctor));
                            startActivity(intent);
                        } else {
                            defaultBus.post(new BaseActivity.FailureEvent(response));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getView() == null) return;
                        loadingView.setVisibility(View.GONE);
                        defaultBus.post(new BaseActivity.ErrorEvent(error));
                    }
                });

        loadingView.setVisibility(View.VISIBLE);
        volley.addToRequestQueue(request);
    }

    /**
     * View types are Type ordinals: getItemViewType gives the row's ordinal and onCreateViewHolder
     * turns it back with Type.values().
     */
    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder viewHolder = null;

            // Each constant needs a case here; a type without one leaves viewHolder null.
            switch (Type.values()[viewType]) {
                case HEADER:
                    viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.common_subheader, parent, false));
                    break;
                case SESSION:
                    viewHolder = new SessionViewHolder(inflater.inflate(R.layout.messages_detail_item_session, parent, false));
                    break;
                case MESSAGE:
                    viewHolder = new BaseMessageViewHolder(inflater.inflate(R.layout.mail_detail_item_message, parent, false));
                    break;
                case FOLLOW_DOC:
                // Doctor and consumer follow-ups share one layout; FollowViewHolder branches on
                // the row type when it binds.
                case FOLLOW_CON:
                    viewHolder = new FollowViewHolder(inflater.inflate(R.layout.mail_detail_item_follow, parent, false));
                    break;
                case DENIAL:
                    viewHolder = new DenialViewHolder(inflater.inflate(R.layout.mail_detail_item_denial, parent, false));
                    break;
                case EXPIRY:
                    viewHolder = new ExpiryViewHolder(inflater.inflate(R.layout.mail_detail_item_expiry, parent, false));
                    break;
                case REVIEW:
                    viewHolder = new ReviewViewHolder(inflater.inflate(R.layout.mail_detail_item_review, parent, false));
                    break;
                case COMMENT:
                    viewHolder = new CommentViewHolder(inflater.inflate(R.layout.mail_detail_item_comment, parent, false));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Holders also read the fragment's message, so the rows and message must come from the
            // same load.
            holder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type.ordinal();
        }

        /**
         * Shows the photos and videos of a follow item in its grid and its audio in the player
         * row, and hides each group that has nothing.
         */
        void bindMedia(Item item, View lineView, View mediaGroupView, GridView gridView,
                       View audioGroupView, TextView audioDisplayTime, View audioPlayView) {
            // The divider line starts hidden and is shown when there is media or audio;
            // FollowViewHolder can show it again for Watson tags. Each group's visibility is set
            // in both branches because holders are recycled.
            lineView.setVisibility(View.GONE);

            if (item.mediaList != null && !item.mediaList.isEmpty()) {
                lineView.setVisibility(View.VISIBLE);
                mediaGroupView.setVisibility(View.VISIBLE);
                // Builds a new grid adapter on each bind, so a recycled row does not show the
                // previous row's media.
                gridView.setAdapter(new MediaAdapter(item.mediaList));
            } else {
                mediaGroupView.setVisibility(View.GONE);
            }

            if (item.audioItem != null) {
                lineView.setVisibility(View.VISIBLE);
                audioGroupView.setVisibility(View.VISIBLE);
                audioDisplayTime.setText(item.audioItem.audioTimeString);

                // Captured as a final local so the click listener plays this row's audio even
                // after the holder is bound to another row.
                final String url = item.audioItem.remoteUrl;
                audioPlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
                        intent.putExtra("RemoteUrl", url);
                        intent.putExtra("Remove", false);
                        startActivity(intent);
                    }
                });
            } else {
                audioGroupView.setVisibility(View.GONE);
            }
        }

        public class MediaAdapter extends BaseAdapter {

            public List<Item.MediaItem> mediaList;

            public MediaAdapter(List<Item.MediaItem> mediaList) {
                this.mediaList = mediaList;
            }

            @Override
            public int getCount() {
                return mediaList.size();
            }

            @Override
            public Object getItem(int position) {
                return mediaList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id; the grid's list is not changed after
                // construction in this file.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell view and inflates only when there is none.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.media_item, parent, false);
                }

                ImageView imageView = ButterKnife.findById(convertView, R.id.image);
                ProgressBar progressBar = ButterKnife.findById(convertView, R.id.spinner);
                ImageView playView = ButterKnife.findById(convertView, R.id.play);

                Item.MediaItem item = mediaList.get(position);
                // A local bitmap wins over the remote URL; rows built from follow items have no
                // bitmap and do not set uploading, so they load from remoteUrl and show no
                // spinner.
                if (item.bitmap != null) imageView.setImageBitmap(item.bitmap);
                else if (item.remoteUrl != null)
                    volley.loadImage(imageView, item.remoteUrl, R.drawable.black);

                progressBar.setVisibility(item.uploading ? View.VISIBLE : View.GONE);
                // The play icon marks videos only.
                playView.setVisibility(item.type == Item.MediaType.VIDEO ? View.VISIBLE : View.GONE);

                // The image and the play icon share one listener bound to this cell's position.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMediaClick(position);
                    }
                };
                imageView.setOnClickListener(listener);
                playView.setOnClickListener(listener);
                return convertView;
            }

            /**
             * Photos open the photo viewer, videos the media player.
             */
            public void onMediaClick(int position) {
                Item.MediaItem mediaItem = mediaList.get(position);
                // Chooses by the type from the URL extension, not by the attachment type: only
                // PHOTO opens the photo viewer, and VIDEO or NONE opens the media player.
                Class clazz = mediaItem.type == Item.MediaType.PHOTO ?
                        PhotoViewerActivity.class : MediaPlayerActivity.class;

                Intent intent = new Intent(getActivity(), clazz);
                // The position within this row's grid, not within the thread.
                intent.putExtra("Id", position);
                intent.putExtra("LocalUrl", mediaItem.localUri);
                intent.putExtra("RemoteUrl", mediaItem.remoteUrl);
                intent.putExtra("Remove", false);
                startActivity(intent);
            }
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Called for every bind, including recycled holders, so implementations set each
             * view's state.
             */
            public abstract void bindItem(Item item);
        }

        public class HeaderViewHolder extends ViewHolder {

            @InjectView(R.id.common_header) TextView header;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                header.setText(item.header);
                // Centres the text in the shared subheader layout.
                header.setGravity(Gravity.CENTER);
            }
        }

        public class SessionViewHolder extends ViewHolder {

            @InjectView(R.id.session_view) TextView sessionView;

            public SessionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                // The session number is the thread id, cast to int for the format argument.
                sessionView.setText(getString(R.string.session_number_n, (int) message.id));
            }
        }

        /**
         * The question that opened the thread.
         */
        public class BaseMessageViewHolder extends ViewHolder {

            @InjectView(R.id.messages_line) View lineView;
            @InjectView(R.id.media_group) View mediaGroupView;
            @InjectView(R.id.audio_group) View audioGroupView;
            @InjectView(R.id.messages_time) TextView timeView;
            @InjectView(R.id.messages_nickname) TextView nicknameView;
            @InjectView(R.id.messages_sex_age) TextView sexAgeView;
            @InjectView(R.id.messages_title) TextView titleView;
            @InjectView(R.id.messages_text) TextView textView;

            /**
             * Looked up by id rather than injected, then passed to bindMedia with the injected
             * groups.
             */
            GridView gridView;
            TextView audioDisplayTime;
            View audioPlayView;

            public BaseMessageViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                gridView = ButterKnife.findById(itemView, R.id.media_grid);
                audioDisplayTime = ButterKnife.findById(itemView, R.id.audio_display_time);
                audioPlayView = ButterKnife.findById(itemView, R.id.audio_display_play);
            }

            @Override
            public void bindItem(Item item) {
                // The question row shows the thread's date, nickname, sex and age and title, but
                // takes its body and media from the first follow item.
                timeView.setText(message.dateString);
                nicknameView.setText(" | " + message.nickname);
                sexAgeView.setText(message.sex.name() + ", " + message.age);
                // An empty or null title shows the no-title string.
                titleView.setText(TextUtils.isEmpty(message.title) ?
                        getString(R.string.notitle_message) : message.title);
                textView.setText(item.followItem.followMessage);

                bindMedia(item, lineView, mediaGroupView, gridView, audioGroupView, audioDisplayTime, audioPlayView);
            }
        }

        public class FollowViewHolder extends ViewHolder {

            @InjectView(R.id.follow_line) View lineView;
            @InjectView(R.id.follow_media_group) View mediaGroupView;
            @InjectView(R.id.follow_audio_group) View audioGroupView;
            @InjectView(R.id.follow_watson_group) View watsonGroupView;
            @InjectView(R.id.follow_time) TextView timeView;
            @InjectView(R.id.follow_photo) SimpleDraweeView followerPhoto;
            @InjectView(R.id.follow_name) TextView followNameView;
            @InjectView(R.id.follow_con_name) TextView followConNameView;
            @InjectView(R.id.follow_text) TextView followTextView;
            @InjectView(R.id.follow_doctor_question_layout) View followQuestionView;
            @InjectView(R.id.follow_doctor_question) TextView followQuestionTextView;
            @InjectView(R.id.media_grid) GridView gridView;
            @InjectView(R.id.audio_display_time) TextView audioDisplayTime;
            @InjectView(R.id.audio_display_play) View audioPlayView;
            @InjectView(R.id.audio_delete) View audioDeleteView;
            @InjectView(R.id.watson_tags) FlowLayout flowLayout;

            public FollowViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(final Item item) {
                // Tagged with the bound row so the header click handler knows which row was
                // tapped.
                itemView.setTag(item);

                FollowItem followItem = item.followItem;
                timeView.setText(followItem.dateString);

                // Doctor rows show the doctor's photo, name and any question. Consumer rows hide
                // both and show sex and age in the name view, then the nickname in a second view.
                if (item.type == Type.FOLLOW_DOC) {
                    followConNameView.setVisibility(View.GONE);
                    followerPhoto.setVisibility(View.VISIBLE);
                    followNameView.setText(message.doctorFullNameWithPrefix);
                    followerPhoto.setImageURI(Uri.parse(message.doctorProfilePicture));

                    if (!TextUtils.isEmpty(followItem.doctorQuestion)) {
                        followQuestionView.setVisibility(View.VISIBLE);
                        followQuestionTextView.setText(followItem.doctorQuestion);
                    } else followQuestionView.setVisibility(View.GONE);
                } else {
                    followerPhoto.setVisibility(View.GONE);
                    followQuestionView.setVisibility(View.GONE);
                    followConNameView.setVisibility(View.VISIBLE);
                    followNameView.setText(message.sex.name() + ", " + message.age);
                    followConNameView.setText("  |  " + message.nickname);
                }

                followTextView.setText(followItem.followMessage);

                // This row only shows the audio, so its delete control stays hidden.
                audioDeleteView.setVisibility(View.GONE);
                bindMedia(item, lineView, mediaGroupView, gridView, audioGroupView, audioDisplayTime, audioPlayView);

                // Cleared first because a recycled holder still holds the previous row's tag
                // chips.
                flowLayout.removeAllViews();
                // The group shows whenever the follow item has tags, even if none of them have
                // checked infographics to display.
                if (followItem.watsonTags != null && !followItem.watsonTags.isEmpty()) {
                    lineView.setVisibility(View.VISIBLE);
                    watsonGroupView.setVisibility(View.VISIBLE);

                    // Only the checked infographics become chips, but a tap passes the whole tag
                    // list to the Watson screen.
                    for (WatsonTag.Infographic infographic : followItem.checkedInfographics()) {
                        TextView choiceView = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.question_watson_tag_item, flowLayout, false);
                        choiceView.setBackgroundResource(R.drawable.watson_selected_tag);
                        choiceView.setTextColor(getResources().getColor(R.color.body_text_inverse));
                        choiceView.setText(infographic.title);
                        flowLayout.addView(choiceView);
                    }

                    final List<WatsonTag> watsonTags = followItem.watsonTags;
                    flowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WatsonActivity.class);
                            intent.putExtra(WatsonActivity.EXTRA_TAGS, Parcels.wrap(watsonTags));
                            intent.putExtra(WatsonActivity.EXTRA_REMOVE, false);
                            startActivity(intent);
                        }
                    });
                } else watsonGroupView.setVisibility(View.GONE);
            }

            /**
             * A consumer taps the doctor's name on a reply to open the doctor's profile.
             */
            @OnClick(R.id.follow_header_view)
            void onClick() {
                // Reads the row stored by bindItem; doctors and consumer rows do nothing.
                Item item = (Item) itemView.getTag();
                if (item != null && item.type == Type.FOLLOW_DOC
                        && Preferences.userType() != User.Type.DOCTOR) {
                    requestDoctor();
                }
            }
        }

        public class DenialViewHolder extends ViewHolder {

            @InjectView(R.id.follow_time) TextView timeView;
            @InjectView(R.id.follow_photo) SimpleDraweeView followerPhoto;
            @InjectView(R.id.follow_name) TextView followNameView;
            @InjectView(R.id.messages_item_deny_reason) TextView denyReasonView;
            @InjectView(R.id.messages_item_deny_title_view) TextView denyTitleView;

            public DenialViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                // Uses the thread's date and doctor, since the denial row has no follow item of
                // its own.
                timeView.setText(message.dateString);
                followerPhoto.setImageURI(Uri.parse(message.doctorProfilePicture));
                followNameView.setText(message.doctorFullNameWithPrefix);
                denyTitleView.setText(R.string.status_declined);
                denyReasonView.setText(message.denyReason);
            }
        }

        public class ExpiryViewHolder extends ViewHolder {

            @InjectView(R.id.messages_item_expired_title_view) TextView expiredTitleView;
            @InjectView(R.id.messages_item_expired_message_view) TextView expiredMessageView;

            public ExpiryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                expiredTitleView.setText(R.string.status_expired);
                // Refunded threads get their own expiry text.
                expiredMessageView.setText(message.isRefunded ?
                        R.string.mail_detail_expired_refunded : R.string.mail_detail_expired);
            }
        }

        /**
         * The prompt to review the answer, for a consumer whose thread waits for a review.
         */
        public class ReviewViewHolder extends ViewHolder {

            public ReviewViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
            }

            @OnClick(R.id.review_placeholder)
            void onClick() {
                openReview(Intent.ACTION_EDIT);
            }
        }

        /**
         * The written review; a tap opens it, where the doctor can comment on it.
         */
        public class CommentViewHolder extends ViewHolder {

            @InjectView(R.id.review_rating) RatingBar ratingView;

            public CommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @Override
            public void bindItem(Item item) {
                // COMMENT rows are added only when message.review is non-null, so this dereference
                // is covered by loadItems.
                ratingView.setRating(message.review.rating);
            }

            @OnClick(R.id.review_placeholder)
            void onClick() {
                openReview(Intent.ACTION_MAIN);
            }
        }
    }

    @Parcel
    public static class Item {

        /**
         * Only HEADER rows set header; only rows built from a follow item set followItem,
         * audioItem and mediaList.
         */
        public Type type;
        /**
         * Set by loadItems on the final row only.
         */
        public boolean isLast;
        public String header;
        public FollowItem followItem;
        public MediaItem audioItem;
        public List<MediaItem> mediaList;
        public Message message;

        public enum MediaType {
            NONE,
            PHOTO,
            VIDEO,
            AUDIO;

            /**
             * Maps the URL's extension to a MIME type and then to a media type by its prefix; e.g.
             * a URL ending in ".jpg" gives an image type and so PHOTO. A URL with no known
             * extension gives NONE.
             */
            public static MediaType fromUrl(String fileUrl) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
                if (extension != null) {
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        if (mimeType.startsWith("image")) return PHOTO;
                        else if (mimeType.startsWith("video")) return VIDEO;
                        else if (mimeType.startsWith("audio")) return AUDIO;
                    }
                }
                return NONE;
            }
        }

        @Parcel
        public static class MediaItem {
            /**
             * Rows built in this file set only type, remoteUrl and, for audio, audioTimeString;
             * bitmap, localUri and uploading keep their defaults.
             */
            public MediaType type;

            public String remoteUrl;
            public String audioTimeString;

            public Bitmap bitmap;
            public Uri localUri;
            public boolean uploading;
        }

        /**
         * No-argument constructor for Parceler to rebuild the object.
         */
        public Item() {
        }

        public Item(Type type) {
            this.type = type;
        }

        /**
         * Photos and videos go to mediaList in attachment order; an audio attachment becomes
         * audioItem.
         */
        public Item(FollowItem followItem) {
            // loadItems overrides this type with MESSAGE for the first follow item of the thread.
            type = followItem.isMadeByDoctor ? Type.FOLLOW_DOC : Type.FOLLOW_CON;
            this.followItem = followItem;

            mediaList = new ArrayList<>();
            for (AnnexFile attachfile : followItem.attachfiles) {
                switch (attachfile.fileType) {
                    case IMAGE:
                    case VIDEO:
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.remoteUrl = attachfile.fileName;
                        mediaItem.type = MediaType.fromUrl(attachfile.fileName);
                        mediaList.add(mediaItem);
                        break;
                    // There is only one audio slot, so a later audio attachment replaces an
                    // earlier one; e.g. two audio files leave only the second.
                    case AUDIO:
                        audioItem = new MediaItem();
                        audioItem.type = MediaType.AUDIO;
                        audioItem.remoteUrl = attachfile.fileName;
                        // Duration text is computed from the remote file name when the row is
                        // built, inside loadItems.
                        audioItem.audioTimeString =
                                Media.getDurationAudio(MelmevoApplication.context, attachfile.fileName);
                        break;
                }
            }
        }
    }

    /**
     * View types are the ordinals of these constants.
     */
    public enum Type {
        /**
         * Both the adapter's getItemViewType and its onCreateViewHolder use the ordinal, so the
         * two stay in step whatever order these constants are in.
         */
        HEADER,
        SESSION,
        MESSAGE,
        FOLLOW_DOC,
        FOLLOW_CON,
        DENIAL,
        EXPIRY,
        REVIEW,
        COMMENT
    }
}
