/*
 * Screen where an answer to a fetched message is written and sent, with optional media, audio and
 * WatsonTag attachments. onCreate binds views, fetches the message by the id extra and refills the
 * form from any draft passed in. The fetched message is stored in message and rendered by
 * loadDetailItem once ItemSuccessEvent comes back through defaultBus. Child fragments report
 * attachment edits through the three listener callbacks, which update mediaItems, audioItem and
 * watsonTagItems. send checks the form, makeAnswer turns it into an Answer, and the confirm dialog
 * triggers requestSend; success ends in moveTo(true), while back or home ends in moveTo(false),
 * which hands the draft to the caller.
 */
package co.melmevo.board;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.DoctorAnswerEvent;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.model.AnnexFile;
import co.melmevo.model.Answer;
import co.melmevo.model.Message;
import co.melmevo.model.WatsonTag;
import co.melmevo.question.QuestionAudioFragment;
import co.melmevo.question.QuestionMediaFragment;
import co.melmevo.question.QuestionWatsonFragment;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.DateFormatUtils;
import co.melmevo.util.KeyboardUtil;
import co.melmevo.util.Media;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Implements the three fragment listener interfaces so the answer fragments can report edits back.
 * The activity keeps the latest values in its own fields, where makeAnswer reads them.
 */
public class BoardQuestionAnswerActivity extends BaseActivity implements
        QuestionMediaFragment.OnMediaFragmentListener,
        QuestionAudioFragment.OnAudioFragmentListener,
        QuestionWatsonFragment.OnWatsonFragmentListener{

    public static final String TAG_AUDIO = "co.melmevo.Audio";
    public static final String TAG_MEDIA = "co.melmevo.Media";
    /**
     * The TAG_ANSWER_ tags mark fragments placed in the answer containers, while TAG_MEDIA and
     * TAG_AUDIO mark the read-only question fragments added in loadDetailItem.
     */
    public static final String TAG_ANSWER_MEDIA = "answer_thread_media";
    public static final String TAG_ANSWER_AUDIO = "answer_thread_audio";
    public static final String TAG_ANSWER_WATSON = "answer_thread_watson";
    /**
     * EXTRA_ITEM_ID carries a long id, and EXTRA_ITEM_TYPE carries a Type wrapped with
     * Parcels.wrap.
     */
    public static final String EXTRA_ITEM_ID = "co.melmevo.ItemId";
    public static final String EXTRA_ITEM_TYPE = "co.melmevo.ItemType";

    @InjectView(R.id.board_question_toolbar) Toolbar toolbar;
    @InjectView(R.id.media_group) View mediaGroupView;
    @InjectView(R.id.audio_group) View audioGroupView;
    @InjectView(R.id.scroll_view)NestedScrollView scrollView;
    @InjectView(R.id.common_loading) View loadingView;

    @InjectView(R.id.anchor_shadow) View anchorView;
    @InjectView(R.id.messages_question) View questionView;
    @InjectView(R.id.messages_time) TextView timeView;
    @InjectView(R.id.messages_nickname) TextView nicknameView;
    @InjectView(R.id.messages_sex_age) TextView sexAgeView;
    @InjectView(R.id.messages_title) TextView titleView;
    @InjectView(R.id.messages_content) TextView contentView;
    @InjectView(R.id.messages_doctor_answer) MaterialEditText answerView;
    @InjectView(R.id.messages_doctor_need_more) EditText needMoreView;
    @InjectView(R.id.messages_doctor_q) TextView qView;
    @InjectView(R.id.answer_media_group) View answerMediaGroupView;
    @InjectView(R.id.answer_audio_group) View answerAudioGroupView;
    @InjectView(R.id.answer_watson_group) View answerWatsonGroupView;
    @InjectView(R.id.menu_media) ImageView mediaIcon;
    @InjectView(R.id.menu_audio) ImageView audioIcon;
    @InjectView(R.id.session_view) TextView sessionView;
    @InjectView(R.id.menu_watson_count) TextView watsonCountView;
    @InjectView(R.id.menu_watson) ImageView watsonMenuView;

    /**
     * When itemType is null it behaves like REPLY in moveTo and loadDetailItem, since both test
     * only for NEW. It does not hide the header views in onCreate, though, because that check is
     * only for REPLY.
     */
    private Type itemType;
    private Message message;
    private boolean isEnable;
    /**
     * These start as the fragments found in the layout. reloadExDoctorAnswer replaces them with
     * new instances when a restored draft has attachments of that kind.
     */
    private QuestionMediaFragment answerMediaFragment;
    private QuestionAudioFragment answerAudioFragment;
    private QuestionWatsonFragment answerWatsonFragment;
    /**
     * audioItem holds at most one audio URL. mediaItems is replaced as a whole by onItemChanged,
     * never appended to outside reloadExDoctorAnswer.
     */
    private String audioItem;
    private List<QuestionMediaFragment.Item> mediaItems = new ArrayList<>();
    private List<WatsonTag> watsonTagItems = new ArrayList<>();
    /**
     * Holds either the draft passed in or the one built by makeAnswer; it is what requestSend
     * sends and what moveTo(false) returns.
     */
    private Answer doctorAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.board_question_answer_activity);
        // inject must follow setContentView because it looks views up in the inflated layout, and
        // it must precede any use of the bound fields below.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.loading);
            ab.setHomeAsUpIndicator(R.drawable.ic_activity_close);
        }

        // findFragmentById returns null when no fragment sits in that container, and the menu
        // handlers check for that before using these fields.
        FragmentManager fm = getSupportFragmentManager();
        answerMediaFragment = (QuestionMediaFragment) fm.findFragmentById(R.id.answer_thread_media);
        answerAudioFragment = (QuestionAudioFragment) fm.findFragmentById(R.id.answer_thread_audio);
        answerWatsonFragment = (QuestionWatsonFragment) fm.findFragmentById(R.id.answer_thread_watson);
        setController(false);

        Intent intent = getIntent();
        if ( intent != null ) {
            long id = intent.getLongExtra(EXTRA_ITEM_ID, -1);
            // An id of 0 or less, or a missing extra (-1), means no fetch. Then message stays
            // null, so the Watson menu does nothing and makeAnswer leaves the answer id unset.
            if (id > 0) {
                requestItem(id);
            }

            // Parcels.unwrap reverses the Type$$Parcelable wrapper. For REPLY, the session,
            // question and anchor views are hidden, leaving only the answer form.
            itemType = Parcels.unwrap(intent.getParcelableExtra(EXTRA_ITEM_TYPE));
            if ( itemType == Type.REPLY ){
                ab.setTitle(R.string.answer);
                sessionView.setVisibility(View.GONE);
                questionView.setVisibility(View.GONE);
                anchorView.setVisibility(View.GONE);
            }

            // A draft returned earlier under "co.melmevo.EXFollow" by moveTo(false) can come back
            // under this key and refill the form.
            doctorAnswer = Parcels.unwrap(intent.getParcelableExtra("co.melmevo.ItemEx"));
            if ( doctorAnswer != null ){
                reloadExDoctorAnswer();
            }

            // The hint resource is parsed as HTML, so markup in it shows as text styling.
            String welcome = getString(R.string.board_question_answer_hint);
            answerView.setHint(Html.fromHtml(welcome));

            DoctorAnswerEvent.Tag("TYPE", "Reply", false);
        }
    }

    /**
     * Refills the form from doctorAnswer: the two text fields first, then the attachment URLs,
     * split by Media.Type.fromUrl. Photo and video URLs go to mediaItems and the media fragment,
     * and an audio URL goes to audioItem. With several audio URLs the last one wins; for example,
     * photo P, audio A1, audio A2 gives mediaItems [P] and audioItem A2. URLs of any other type
     * are dropped.
     */
    private void reloadExDoctorAnswer() {
        answerView.setText( doctorAnswer.followMessage );
        needMoreView.setText( doctorAnswer.doctorQuestion );

        List<String> mediaList = new ArrayList<String>();
        String audio = "";
        for ( String item : doctorAnswer.attachfiles ) {
            if ( Media.Type.fromUrl(item) == Media.Type.PHOTO || Media.Type.fromUrl(item) == Media.Type.VIDEO ){
                QuestionMediaFragment.Item mediaItem = new QuestionMediaFragment.Item();
                mediaItem.remoteUrl = item;
                mediaItem.type = QuestionMediaFragment.Type.fromUrl(item);
                mediaItems.add(mediaItem);

                mediaList.add(item);
            }
            else if ( Media.Type.fromUrl(item) == Media.Type.AUDIO ){
                audioItem = item;
                audio = item;
            }
        }

        // A null watsonTags keeps the empty list from the field initializer, so isEmpty below can
        // still be called.
        if ( doctorAnswer.watsonTags != null )
            watsonTagItems = doctorAnswer.watsonTags;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // replace swaps out whatever fragment the layout put in that container, and the new media
        // fragment becomes answerMediaFragment for later menu taps.
        if ( ! mediaList.isEmpty() ) {
            answerMediaGroupView.setVisibility(View.VISIBLE);
            answerMediaFragment = QuestionMediaFragment.newInstance(mediaList, true );
            ft.replace(R.id.answer_thread_media, answerMediaFragment, TAG_ANSWER_MEDIA);
        }

        if ( ! audio.isEmpty() ) {
            answerAudioGroupView.setVisibility(View.VISIBLE);
            answerAudioFragment = QuestionAudioFragment.newInstance(audio, true );
            ft.replace(R.id.answer_thread_audio, answerAudioFragment, TAG_ANSWER_AUDIO);
        }

        if ( ! watsonTagItems.isEmpty() ){
            answerWatsonGroupView.setVisibility(View.VISIBLE);
            answerWatsonFragment = QuestionWatsonFragment.newInstance(watsonTagItems);
            ft.add(R.id.answer_thread_watson, answerWatsonFragment, TAG_ANSWER_WATSON);
        }

        // All fragment changes go in one commit. commit only schedules the transaction, so the new
        // fragments are not attached yet when this method returns.
        ft.commit();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send, menu);
        return true;
    }

    /**
     * Home and the send item are consumed here, with home behaving like back by returning the
     * draft; other items go to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                moveTo(false);
                break;
            case R.id.send:
                send();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Replaces the default back behaviour so moveTo(false) runs instead of a plain finish.
     */
    @Override public void onBackPressed() {
        moveTo(false);
    }

    /**
     * Forwards to the media fragment's onRootClick and clears the controller flag. onItemChanged
     * sets the flag again when the fragment reports back.
     */
    @OnClick(R.id.menu_media)
    void onMenuMedia() {
        if (answerMediaFragment != null){
            answerMediaFragment.onRootClick();
            setController(false);
        }
    }

    @OnClick(R.id.menu_audio)
    void onMenuAudio() {
        if (answerAudioFragment != null) {
            answerAudioFragment.onRootAudio();
            setController(false);
        }
    }

    /**
     * Needs the fetched message, so a tap does nothing before requestItem succeeds or when no id
     * was given.
     */
    @OnClick(R.id.menu_watson)
    void onMenuWatson() {
        if (answerWatsonFragment != null && message != null) {
            answerWatsonFragment.onRootWatson(message);
            setController(false);
        }
    }

    /**
     * An empty list hides the answer media group and shows the normal camera icon, while any items
     * show the group and the pressed icon. The list reference is stored as given, not copied.
     */
    @Override public void onItemChanged(List<QuestionMediaFragment.Item> items) {
        answerMediaGroupView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        mediaIcon.setImageResource(items.isEmpty() ? R.drawable.ic_camera_normal : R.drawable.ic_camera_pressed);

        mediaItems = items;
        setController(true);
    }

    /**
     * An item counts only if it has a non-empty remoteUrl. A null item, a null URL or an empty URL
     * clears audioItem and hides the group.
     */
    @Override public void onAudioItemChanged(QuestionAudioFragment.Item item) {
        if ( item != null && item.remoteUrl != null && ! item.remoteUrl.isEmpty() ){
            audioItem = item.remoteUrl;
            answerAudioGroupView.setVisibility(View.VISIBLE);
            audioIcon.setImageResource(R.drawable.ic_audio_pressed);

            // Posted so the scroll runs after the newly shown audio group has been laid out;
            // scrolling at once would use the old content height.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
        else{
            audioItem = null;
            answerAudioGroupView.setVisibility(View.GONE);
            audioIcon.setImageResource(R.drawable.ic_audio_normal);
        }

        setController(true);
    }

    /**
     * valid alone decides visibility, whatever the size of items.
     */
    @Override public void onWatsonChanged(List<WatsonTag> items, boolean valid) {
        watsonTagItems = items;
        answerWatsonGroupView.setVisibility(valid ? View.VISIBLE : View.GONE);

        setController(true);
    }

    public static class AnswerSendEvent {}

    /**
     * Runs after each edit of needMoreView, coloring qView primaryDark while any text is present
     * and with the hint color when it is empty.
     */
    @OnTextChanged(value = R.id.messages_doctor_need_more, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDoctorQuestion(Editable editable) {
        qView.setTextColor( editable.length() > 0 ? getResources().getColor(R.color.melmevo_primaryDark) : getResources().getColor(R.color.body_text_hint) );
    }

    /**
     * The answer must be non-empty and, after trimming, at least question_answer_min characters
     * long; otherwise a toast is shown. For example, with a minimum of 10, "  hello  " trims to 5
     * and is rejected. The need-more question must be at most question_answer_question_max
     * characters and the fragments must validate; if either check fails, send returns without a
     * toast of its own.
     */
    private void send() {
        String answer = answerView.getText().toString().trim();
        String question = needMoreView.getText().toString().trim();
        if ( answer.isEmpty() || answer.length() < getResources().getInteger(R.integer.question_answer_min) ){
            Toast.makeText(getBaseContext(), R.string.mailbox_write_your_answer_must_be, Toast.LENGTH_SHORT).show();
        }
        else if ( question.length() <= getResources().getInteger(R.integer.question_answer_question_max) && validate() ) {
            // makeAnswer runs before the dialog, so requestSend sends the form as it was when send
            // was tapped.
            makeAnswer();
            KeyboardUtil.hideKeyboard(this);
            showSendConfirmPopup();
        }
    }

    /**
     * Rebuilds doctorAnswer from the current form, dropping any earlier draft object. Media URLs
     * come first and audio last. The Watson list is shared, not copied. The id is set only when
     * message is non-null.
     */
    private void makeAnswer(){
        doctorAnswer = new Answer();
        if ( message != null )
            doctorAnswer.id = message.id;
        doctorAnswer.followMessage = answerView.getText().toString().trim();
        doctorAnswer.doctorQuestion = needMoreView.getText().toString().trim();
        for ( QuestionMediaFragment.Item item : mediaItems )
            doctorAnswer.attachfiles.add(item.remoteUrl);
        if ( audioItem != null && ! audioItem.isEmpty() )
            doctorAnswer.attachfiles.add(audioItem);
        doctorAnswer.watsonTags = watsonTagItems;
    }

    /**
     * Sends doctorAnswer with the stored user type. Success posts AnswerSendEvent, which leads to
     * moveTo(true). A failed response posts FailureEvent and a network error posts ErrorEvent, and
     * in both cases the screen stays open. Each callback hides the loading view and sets the
     * controller flag back to true.
     */
    private void requestSend() {
        Request request = MailRequest.sendFollow(Preferences.userType(), doctorAnswer
                , new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject jsonObject) {
                MailResponse.Send response = new MailResponse.Send(jsonObject);
                setController(true);
                if (response.success) {
                    defaultBus.post(new AnswerSendEvent());
                } else {
                    defaultBus.post(new FailureEvent(response));
                }
                AnimationUtils.loadingHide(loadingView);
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError volleyError) {
                defaultBus.post(new ErrorEvent(volleyError));
                AnimationUtils.loadingHide(loadingView);
                setController(true);
            }
        });

        // The loading view is shown before queueing so it is already visible when either callback
        // hides it.
        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);
        setController(false);
    }

    /**
     * Runs on the main thread when defaultBus delivers the AnswerSendEvent posted by requestSend.
     */
    public void onEventMainThread(AnswerSendEvent event) {
        moveTo(true);
    }

    public void moveTo(boolean isSent){
        // The keyboard is hidden before either branch finishes the activity.
        KeyboardUtil.hideKeyboard(this);

        // NEW clears the task and opens the mailbox, so no result reaches a caller. REPLY returns
        // RESULT_OK on send, or RESULT_CANCELED with the draft under "co.melmevo.EXFollow".
        if ( itemType == Type.NEW ) {
            Intent intent = new Intent(this, MailBoxActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so
            // back from the mailbox does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else{
            Intent intent = new Intent();

            if ( isSent ) {
                setResult(Activity.RESULT_OK, intent);

                DoctorAnswerEvent.Tag("Status", "Success", true);
            }
            else {
                // The draft is rebuilt from the form even on cancel, so makeAnswer runs here too.
                makeAnswer();

                intent.putExtra("co.melmevo.EXFollow", Parcels.wrap(doctorAnswer));
                setResult(Activity.RESULT_CANCELED, intent);

                DoctorAnswerEvent.Tag("Status", "Cancel", true);
            }

            finish();
        }
    }

    /**
     * Fetches the message with the given id. On success it stores the message before posting
     * ItemSuccessEvent, so loadDetailItem can read it. On failure message stays null and
     * loadDetailItem is not reached.
     */
    private void requestItem(long id) {
        Request request = MailRequest.fetch(Preferences.userType(), id, new Response.Listener<JSONObject>() {
            @Override public void onResponse(JSONObject jsonObject) {
                MailResponse.Fetch response = new MailResponse.Fetch(jsonObject);
                setController(true);
                if (response.success) {
                    message = response.mail;
                    defaultBus.post(new ItemSuccessEvent());
                } else {
                    defaultBus.post(new FailureEvent(response));
                }
                AnimationUtils.loadingHide(loadingView);
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError volleyError) {
                setController(true);
                defaultBus.post(new ErrorEvent(volleyError));
                AnimationUtils.loadingHide(loadingView);
            }
        });

        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);
        setController(false);
    }

    public static class ItemSuccessEvent {}

    public void onEventMainThread(ItemSuccessEvent event) {
        loadDetailItem();
    }

    /**
     * Reached only through a successful fetch, so message is set here. For NEW it fills the
     * question header from the first follow item and adds read-only media and audio fragments; for
     * other types it sets the answer title and caps the answer length. Both paths then set the
     * watson badge and the session number.
     */
    private void loadDetailItem() {
        if ( itemType == Type.NEW ) {
            timeView.setText(message.dateString);
            nicknameView.setText(" | " + message.nickname);
            sexAgeView.setText(message.sex.name() + ", " + message.age);
            titleView.setText(message.title);
            // Only the first follow item is shown, both its text and its attachments; its
            // watsonKeywordsArray also drives the menu below.
            contentView.setText(message.followItems.get(0).followMessage);

            List<String> mediaList = new ArrayList<String>();
            String audio = "";
            for (AnnexFile item : message.followItems.get(0).attachfiles)
            {
                // IMAGE and VIDEO files go to the media list, while an AUDIO file overwrites
                // audio, so the last one wins; other types are skipped.
                switch (item.fileType) {
                    case IMAGE:case VIDEO:
                        mediaList.add(item.fileName);
                        break;
                    case AUDIO:
                        audio = item.fileName;
                        break;
                }
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (!mediaList.isEmpty()) {
                mediaGroupView.setVisibility(View.VISIBLE);
                ft.add(R.id.thread_media, QuestionMediaFragment.newInstance(mediaList, false), TAG_MEDIA);
            }

            if (!audio.isEmpty()) {
                audioGroupView.setVisibility(View.VISIBLE);
                ft.add(R.id.thread_audio, QuestionAudioFragment.newInstance(audio, false), TAG_AUDIO);
            }
            ft.commit();

            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                // While the message is neither denied, expired nor closed, the title is
                // DateFormatUtils.temporalData's text; otherwise it is the status string.
                if ( ! message.isDeny && ! message.isExpired && ! message.isClosed ) {
                    ab.setTitle(DateFormatUtils.temporalData(getBaseContext(), message));
                } else {
                    ab.setTitle(message.status.stringRes);
                }
            }

        } else {
            ActionBar ab = getSupportActionBar();
            if ( ab != null){
                ab.setTitle(R.string.answer);
            }

            // add InputFilter
            int maxLength = getResources().getInteger(R.integer.question_answer_max);
            answerView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            answerView.setMaxCharacters(maxLength);
        }

        // With keywords, the badge shows their count, for example "3" for three keywords. With
        // none, the icon switches to off and the view is disabled, so taps stop reaching
        // onMenuWatson.
        if ( ! message.followItems.get(0).watsonKeywordsArray.isEmpty() ) {
            watsonCountView.setText("" + message.followItems.get(0).watsonKeywordsArray.size());
            watsonCountView.setVisibility(View.VISIBLE);
            watsonMenuView.setImageResource(R.drawable.ic_watson_normal);
        }
        else{
            watsonMenuView.setImageResource(R.drawable.ic_watson_off);
            watsonMenuView.setEnabled(false);
            watsonCountView.setVisibility(View.GONE);
        }

        // The id is cast to int before it is formatted into session_number_n.
        sessionView.setText( getString(R.string.session_number_n, (int) message.id) );

        // The keyboard is forced visible only when the answer field actually took focus.
        if ( answerView.requestFocus() ){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Only stores the flag in isEnable. Callers pass false when a request starts or a fragment
     * panel opens, and true when a response or fragment callback arrives.
     */
    private void setController(boolean enable){
        isEnable = enable;
    }

    /**
     * Both fragments must pass. && stops at the audio fragment's result, so the media check runs
     * only if the audio check succeeds.
     */
    public boolean validate() {
        return answerAudioFragment.validate(this) && answerMediaFragment.validate(this);
    }

    /**
     * Only the positive button sends. The negative one closes the dialog and leaves doctorAnswer
     * built but unsent.
     */
    private void showSendConfirmPopup() {
        AlertDialog.Builder b = new AlertDialog.Builder(BoardQuestionAnswerActivity.this);
        b.setMessage(R.string.send_answer);
        b.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestSend();
            }
        });

        b.setNegativeButton(R.string.cancel, null);
        b.create().show();
    }

    @Parcel
    public enum Type {
        NEW,
        REPLY
    }
}
