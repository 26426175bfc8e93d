/*
 * Shows one board question, fetched by its group id, and lets the user select (hold) it. onCreate
 * binds the views, unwraps the BoardMessage passed in the intent and starts a Volley fetch. A
 * successful fetch stores the detail and posts a sticky LoadDetailItemsEvent, whose main-thread
 * handler fills the text views and adds media and audio fragments. Tapping select opens a
 * confirmation dialog; confirming sends a hold request, and a successful hold posts a HoldEvent
 * that opens BoardQuestionAnswerActivity. A server-reported failure posts a FailureEvent, which
 * shows a message and closes the screen; analytics tags record the Cancel, Success or Error
 * outcome.
 */
package co.melmevo.board;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.localytics.QuestionSelectEvent;
import co.melmevo.model.AnnexFile;
import co.melmevo.model.BoardMessage;
import co.melmevo.model.Price;
import co.melmevo.question.QuestionAudioFragment;
import co.melmevo.question.QuestionMediaFragment;
import co.melmevo.sync.BoardRequest;
import co.melmevo.sync.BoardResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.StringUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

public class BoardQuestionActivity extends BaseActivity implements
        QuestionMediaFragment.OnMediaFragmentListener,
        QuestionAudioFragment.OnAudioFragmentListener {
    /**
     * Passed to LocalyticsService.tagScreen once in onCreate.
     */
    private static final String SCREEN_NAME
            = "Doctor Mail Detail - From Pick";
    /**
     * Intent extra key holding the Parcels-wrapped list item; onCreate reads it back with
     * Parcels.unwrap.
     */
    public static final String EXTRA_BOARD_QUESTION = "co.melmevo.BoardQuestion";
    /**
     * Tags for the media and audio fragments that loadDetailItem adds.
     */
    public static final String TAG_MEDIA = "co.melmevo.Media";
    public static final String TAG_AUDIO = "co.melmevo.Audio";

    @InjectView(R.id.board_question_toolbar) Toolbar toolbar;
    @InjectView(R.id.media_group) View mediaGroupView;
    @InjectView(R.id.audio_group) View audioGroupView;
    @InjectView(R.id.scroll_view) NestedScrollView scrollView;
    @InjectView(R.id.common_loading) View loadingView;
    @InjectView(R.id.message_frame) View frameView;
    @InjectView(R.id.messages_time) TextView timeView;
    @InjectView(R.id.messages_price) TextView priceView;
    @InjectView(R.id.messages_sex_age) TextView sexAgeView;
    @InjectView(R.id.messages_title) TextView titleView;
    @InjectView(R.id.messages_content) TextView contentView;
    @InjectView(R.id.messages_category) TextView categoryView;
    @InjectView(R.id.messages_nickname) TextView nicknameView;

    /**
     * Summary item received through the intent; only its groupId is used, to request the full
     * question.
     */
    private BoardMessage boardListItem;
    /**
     * Stays null until the fetch succeeds. loadDetailItem reads it, and onSelect checks it, so
     * confirming before the load finishes sends no hold.
     */
    private BoardMessage boardDetailMessage;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.board_question_activity);

        // Must come after setContentView, because the views are looked up in the layout inflated
        // there; the toolbar field is used on the next line.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.question);
        }

        Intent intent = getIntent();
        if (intent != null) {
            boardListItem = Parcels.unwrap(intent.getParcelableExtra(EXTRA_BOARD_QUESTION));
            // boardListItem is dereferenced right away, so the intent must carry
            // EXTRA_BOARD_QUESTION.
            requestBoardQuestion(boardListItem.groupId);
        }

        LocalyticsService.tagScreen(SCREEN_NAME);
        // Status starts as Cancel and Error Message as N/A; requestHold's listener later tags
        // Success, or Error together with the server message.
        QuestionSelectEvent.Tag("Status", "Cancel", false);
        QuestionSelectEvent.Tag("Error Message", "N/A", false);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The Up arrow closes the screen and tags Cancel, the same as the back button; any
            // other item falls through to the superclass.
            case android.R.id.home:
                finish();
                QuestionSelectEvent.Tag("Status", "Cancel", true);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        QuestionSelectEvent.Tag("Status", "Cancel", true);
    }

    /**
     * Required by the fragment listener interfaces; this screen ignores media and audio changes.
     */
    @Override public void onItemChanged(List<QuestionMediaFragment.Item> items) {

    }

    @Override public void onAudioItemChanged(QuestionAudioFragment.Item item) {

    }

    @OnClick(R.id.question_select)
    public void onQuestionSelect() {
        popupConfirmDialog();
    }

    /**
     * The dialog uses a custom layout with its own confirm and cancel views instead of builder
     * buttons, so each click handler has to dismiss the dialog itself.
     */
    private void popupConfirmDialog() {
        View dialogView = View.inflate(this, R.layout.common_inform_switch_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();

        ((ImageView) dialogView.findViewById(R.id.info_image))
                .setImageResource(R.drawable.ic_check_circle);
        ((TextView) dialogView.findViewById(R.id.info_title)).setText(R.string.board_question_selection_title);
        ((TextView) dialogView.findViewById(R.id.info_message)).setText(R.string.board_question_selection_message);
        ((TextView) dialogView.findViewById(R.id.info_message)).setTextColor
                (getResources().getColor(R.color.card_title));
        ((TextView) dialogView.findViewById(R.id.info_confirm)).setText(R.string.select);
        dialogView.findViewById(R.id.info_confirm).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dialog is dismissed before onSelect starts the hold request and its loading
                // indicator.
                dialog.dismiss();
                onSelect();
            }
        });
        dialogView.findViewById(R.id.info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The loading view is shown before the request is queued, and every response and error path
     * hides it again.
     */
    private void requestBoardQuestion(long groupId) {
        Request request = BoardRequest.fetch(groupId,
                new Response.Listener<JSONObject>() {
                    @Override public void onResponse(JSONObject response) {
                        BoardResponse.Fetch fetch = new BoardResponse.Fetch(response);
                        if (fetch.success) {
                            boardDetailMessage = fetch.boardMessage;
                            // Posting the event sticky keeps it for a subscriber that registers
                            // after it was posted, and the view filling happens in the main-thread
                            // handler.
                            localBus.postSticky(new LoadDetailItemsEvent());
                        } else {
                            // A fetch the server reports as failed ends in the FailureEvent
                            // dialog, which closes this screen.
                            defaultBus.post(new FailureEvent(fetch.message));
                        }

                        AnimationUtils.loadingHide(loadingView);
                    }
                },
                new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        AnimationUtils.loadingHide(loadingView);
                        defaultBus.post(new ErrorEvent(error));
                    }
                });

        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoadDetailItemsEvent event) {
        // The sticky event is removed first so it is not delivered again if the subscriber
        // registers anew, which would add the fragments a second time.
        localBus.removeStickyEvent(event);
        loadDetailItem();
    }

    /**
     * Requires boardDetailMessage to be set and its followItems to be non-empty, since only the
     * first follow item's text and attachments are shown.
     */
    private void loadDetailItem() {
        frameView.setVisibility(View.VISIBLE);

        timeView.setText(boardDetailMessage.dateString);
        String messagePrice = Price.toString(boardDetailMessage.amount, true);
        priceView.setText(messagePrice);
        // For example, if sex.nameRes resolves to "Male" and age is 42, this shows "Male, 42".
        sexAgeView.setText(
                getResources().getString(boardDetailMessage.sex.nameRes)
                        + ", " + boardDetailMessage.age);
        // The leading separator lets the nickname read as a continuation of the sex and age text.
        nicknameView.setText("  |  " + boardDetailMessage.nickname);

        titleView.setText(boardDetailMessage.title);
        contentView.setText(boardDetailMessage.followItems.get(0).followMessage);

        // The doctor categories are joined into one line with a bullet between entries, for
        // example "A • B".
        String categorySting = StringUtils.join(boardDetailMessage.doctorCategory, " \u2022 ");
        categoryView.setText(categorySting);

        List<String> mediaUrls = new ArrayList<>();
        String audioUrl = "";

        // Image and video files are kept in order for the media fragment; for audio only the last
        // AUDIO attachment is kept, and other file types are ignored.
        for (AnnexFile attachfile : boardDetailMessage.followItems.get(0).attachfiles) {
            switch (attachfile.fileType) {
                case IMAGE:
                case VIDEO:
                    mediaUrls.add(attachfile.fileName);
                    break;
                case AUDIO:
                    audioUrl = attachfile.fileName;
                    break;
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Each group is shown and given a fragment only when it has content; the transaction is
        // committed even when neither was added.
        if (!mediaUrls.isEmpty()) {
            mediaGroupView.setVisibility(View.VISIBLE);
            transaction.add(R.id.thread_new_media, QuestionMediaFragment.newInstance(mediaUrls, false), TAG_MEDIA);
        }
        if (!audioUrl.isEmpty()) {
            audioGroupView.setVisibility(View.VISIBLE);
            transaction.add(R.id.thread_new_audio, QuestionAudioFragment.newInstance(audioUrl, false), TAG_AUDIO);
        }
        transaction.commit();
    }

    public void onSelect() {
        if (boardDetailMessage != null) {
            requestHold();
        }
    }

    /**
     * The hold is sent for the group id of the loaded detail, not of the intent item.
     */
    private void requestHold() {
        Request request = BoardRequest.hold(boardDetailMessage.groupId,
                new Response.Listener<JSONObject>() {
                    @Override public void onResponse(JSONObject response) {
                        BoardResponse.Hold hold = new BoardResponse.Hold(response);
                        // On success the server's inboxId becomes the held id passed on to the
                        // answer screen. On failure the error message is tagged before Status is
                        // set to Error.
                        if (hold.success) {
                            defaultBus.post(new HoldEvent(hold.inboxId));
                            QuestionSelectEvent.Tag("Status", "Success", true);
                        } else {
                            defaultBus.post(new FailureEvent(hold.message));
                            QuestionSelectEvent.Tag("Error Message", hold.message, false);
                            QuestionSelectEvent.Tag("Status", "Error", true);
                        }

                        AnimationUtils.loadingHide(loadingView);
                    }
                }
                ,
                new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        // A network error posts an ErrorEvent and sets no analytics tags, unlike
                        // the server-failure branch.
                        defaultBus.post(new ErrorEvent(error));
                        AnimationUtils.loadingHide(loadingView);
                    }
                }
        );

        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(HoldEvent event) {
        // Opens the answer screen for the newly held item as Type.NEW. This activity is not
        // finished here, so it stays in the back stack.
        Intent intent = new Intent(this, BoardQuestionAnswerActivity.class);
        intent.putExtra("co.melmevo.ItemId", event.heldId);
        intent.putExtra("co.melmevo.ItemType",
                Parcels.wrap(BoardQuestionAnswerActivity.Type.NEW));
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FailureEvent event) {
        // Used for both fetch and hold failures; pressing OK dismisses the dialog and finishes the
        // activity.
        new AlertDialog.Builder(this)
                .setMessage(event.errorMsg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * Carries no data; it only signals that boardDetailMessage is ready to be shown.
     */
    public static class LoadDetailItemsEvent { }

    public static class HoldEvent {
        long heldId;
        /**
         * The private constructors mean only this activity creates these events.
         */
        private HoldEvent(long heldId) {
            this.heldId = heldId;
        }
    }

    public static class FailureEvent {
        String errorMsg;
        private FailureEvent(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

}
