/*
 * Lets the user record an audio clip of up to MAX_SECOND seconds in a bottom sheet, upload it, and
 * then show, play or remove that single clip. onRootAudio opens the controller sheet, whose
 * buttons drive start, stop and attach, while a one-second CountDownTimer counts the recording and
 * stops it at the limit. attach uploads the file, and the upload callback posts an
 * UploadCompletedEvent. The fragment receives that event on the main thread only between onStart
 * and onStop, then reports the item to the host activity through OnAudioFragmentListener. The item
 * field is the shared state: it is saved and restored across recreation, and validate blocks
 * submission while it is uploading.
 */
package co.melmevo.question;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.media.MediaPlayerActivity;
import co.melmevo.sync.UploadRequest;
import co.melmevo.sync.UploadResponse;
import co.melmevo.util.Media;
import co.melmevo.viewer.ViewerActivity;

import com.cocosw.bottomsheet.BottomSheet;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import org.parceler.Parcel;
import org.parceler.Parcels;

import timber.log.Timber;

public class QuestionAudioFragment extends Fragment implements View.OnClickListener{

    /**
     * Argument key for a single remote audio URL, which onCreateView passes to loadUrls.
     */
    public static final String ARG_URLS = "co.melmevo.Url";
    public static final String ARG_REMOVABLE = "co.melmevo.Remove";

    /**
     * Keys for the saved state: STATE_MEDIA holds the last recording's file Uri and STATE_ITEM the
     * wrapped item.
     */
    public static final String STATE_ITEM = "co.melmevo.Item";
    public static final String STATE_MEDIA = "co.melmevo.Media";

    /**
     * Request code for MediaPlayerActivity; onActivityResult only acts on results carrying it.
     */
    public static final int REQUEST_VIEW = 3;


    /**
     * Non-null from a successful start() until stop() releases it; onClick and the back-key
     * listener read it to tell whether recording is in progress.
     */
    private MediaRecorder audioRecorder;
    private MediaPlayer audioPlayer;

    private Item item;
    private final int MAX_SECOND = 300; // Max 5 mins
    /**
     * Number of timer ticks since start(), that is the seconds recorded so far; attach formats it
     * as the clip length.
     */
    private int countdown;
    private String audioLangth;
    private CountDownTimer countDownTimer;

    /**
     * File Uri of the most recent recording, replaced on every start(); attach and play read it.
     */
    private Uri mediaUri;

    private BottomSheet sheet;
    private TextView audioControllerTimeView;
    private ImageView audioControllerDeleteView;
    private ImageView audioControllerRecordView;
    private ImageView audioControllerStopView;
    private ImageView audioControllerAttachView;


    @InjectView(R.id.audio_display_time) TextView audioDisplayTime;
    @InjectView(R.id.audio_delete) View audioDeleteView;


    private OnAudioFragmentListener callback;

    private EventBus defaultBus;


    public interface OnAudioFragmentListener {
        public void onAudioItemChanged(Item item);
    }

    public QuestionAudioFragment() {
    }

    public static QuestionAudioFragment newInstance(String url, boolean removable) {
        Bundle args = new Bundle();
        args.putString(ARG_URLS, url);
        args.putBoolean(ARG_REMOVABLE, removable);

        QuestionAudioFragment fragment = new QuestionAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            callback = (OnAudioFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnAudioFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultBus = EventBus.getDefault();

        // The timer is used only for its one-second ticks: a Long.MAX_VALUE span never finishes on
        // its own, so the recording limit is enforced in onTick and onFinish stays empty.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // secs is the remaining time shown on the sheet: the first tick reads countdown 0
                // and shows 300 (05:00), and the 301st reads 300 and reaches 0.
                int secs = MAX_SECOND - countdown++;
                // From 10 seconds left the label switches to the error colour; start() sets it
                // back to the normal colour for the next recording.
                if(secs <= 10){
                    audioControllerTimeView.setTextColor(getResources().getColor(R.color.body_text_error));
                }
                // At zero the timer is cancelled and the recording stopped, and the label still
                // receives the final 00:00 below.
                if (secs <= 0) {

                    countDownTimer.cancel();
                    stop();
                }

                audioLangth = intTimetoStrTime(secs);
                audioControllerTimeView.setText(audioLangth);
            }

            @Override
            public void onFinish() { }
        };
    }
    /**
     * Formats seconds as mm:ss: hours takes the remainder within an hour, mins its whole minutes,
     * and secs the remainder within a minute. For 125 that gives 02:05, and since whole hours are
     * dropped, 3725 also gives 02:05.
     */
    private String intTimetoStrTime(int seconds){
        int hours = seconds % 3600;
        int mins = hours / 60;
        int secs = seconds % 60;

        return String.format("%02d:%02d", mins, secs);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_audio_fragment, container, false);
        ButterKnife.inject(this, view);

        Bundle arguments = getArguments();

        // On recreation the saved state takes precedence over the arguments, so a clip attached or
        // deleted since creation is not replaced by the original URL.
        if (savedInstanceState != null) {
            mediaUri = savedInstanceState.getParcelable(STATE_MEDIA);
            item = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEM));

            if (item != null && item.remoteUrl != null && !item.remoteUrl.isEmpty()){
                // loadUrls replaces the item field with a fresh Item, so the restored object is
                // kept here to copy back the local Uri, type and upload flag. The time is filled
                // in again by the duration lookup.
                Item restored = item;
                loadUrls(item.remoteUrl, restored.isDeletable);
                item.localUri = restored.localUri;
                item.type = restored.type;
                item.uploading = restored.uploading;
            }

        } else {

            if (arguments != null && arguments.containsKey(ARG_URLS)) {
                String url = arguments.getString(ARG_URLS);
                boolean deletable = arguments.getBoolean(ARG_REMOVABLE, false);
                loadUrls(url, deletable);
            }

        }

        return view;
    }

    public boolean isEmpty() {
        return item == null;
    }

    @Override
    public void onStart() {
        super.onStart();
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        outState.putParcelable(STATE_MEDIA, mediaUri);
        // Parcels.wrap stores the item through its Item$$Parcelable wrapper, and onCreateView
        // unwraps it.
        outState.putParcelable(STATE_ITEM, Parcels.wrap(item));
        super.onSaveInstanceState(outState);
    }

    private void loadUrls(String urls, boolean deletable) {
        // The delete icon is hidden whatever deletable is; deletable only decides whether the icon
        // takes clicks.
        audioDeleteView.setVisibility(View.INVISIBLE);
        audioDeleteView.setClickable(deletable);

        item = new Item();
        item.isDeletable = deletable;
        item.remoteUrl = urls;
        final String audioUrl = item.remoteUrl;
        // The duration lookup runs on a new thread and only the label update is posted to the UI
        // thread. The runnable reads the item field when the lookup returns, so the time lands on
        // whatever item the fragment holds at that moment.
        Runnable runnable = new Runnable() {
            public void run(){
                final String audioTimeString = Media.getDurationAudio(getContext(), audioUrl);
                item.time = audioTimeString;
                try{
                    // getActivity() returns null once the fragment is detached; the resulting
                    // NullPointerException is caught and ignored, and the label keeps its old
                    // text.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            audioDisplayTime.setText(audioTimeString);
                        }
                    });
                }catch (NullPointerException e){ }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Opens the recording controller as a bottom sheet. Every dismissal posts
     * QuestionActivity.OnDismissEvent on the default bus, and all five buttons route to onClick.
     */
    public void onRootAudio(){
        Activity context = getActivity();
        sheet = new BottomSheet.Builder(context).build();

        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                defaultBus.post(new QuestionActivity.OnDismissEvent());
            }
        });
        sheet.show();
        // Touches outside the sheet are ignored, so it closes through the dismiss or delete
        // buttons, the back key, or a completed upload.
        sheet.setCanceledOnTouchOutside(false);

        View sheetView = View.inflate(getContext(), R.layout.question_audio_controller, null);

        audioControllerTimeView = (TextView)sheetView.findViewById(R.id.audio_controller_time_view);
        audioControllerTimeView.setText(R.string.media_audio_controller_tap_to_record);

        audioControllerDeleteView = (ImageView)sheetView.findViewById(R.id.audio_controller_delete);
        audioControllerDeleteView.setOnClickListener(this);

        audioControllerRecordView = (ImageView)sheetView.findViewById(R.id.audio_controller_record);
        audioControllerRecordView.setOnClickListener(this);

        audioControllerStopView = (ImageView)sheetView.findViewById(R.id.audio_controller_stop);
        audioControllerStopView.setOnClickListener(this);

        audioControllerAttachView = (ImageView)sheetView.findViewById(R.id.audio_controller_attach);
        audioControllerAttachView.setOnClickListener(this);

        ImageView dismissView = (ImageView)sheetView.findViewById(R.id.audio_controller_dismiss);
        dismissView.setOnClickListener(this);


        sheet.setContentView(sheetView);

        // Block the back key while a recording is in progress
        sheet.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key, so back is ignored while audioRecorder is
                // non-null and closes the sheet otherwise.
                return keyCode == KeyEvent.KEYCODE_BACK && audioRecorder != null;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Dismiss and delete behave the same: both close the sheet only when no recording is
            // running, and neither clears item nor the recorded file.
            case R.id.audio_controller_dismiss:
                if (sheet != null && audioRecorder == null){
                    sheet.dismiss();
                }
                break;
            case R.id.audio_controller_delete:
                if (sheet != null && audioRecorder == null){
                    sheet.dismiss();
                }
                break;
            case R.id.audio_controller_stop:
                stop();
                break;
            case R.id.audio_controller_attach:
                attach();
                break;
            case R.id.audio_controller_record:
                start();
                break;
        }
    }

    /**
     * Starts a new recording to a new file, replacing mediaUri; if prepare or start fails, the
     * error is printed, the recorder is released and the buttons stay as they were.
     */
    public void start(){
        try {
            //reset color to normal;
            audioControllerTimeView.setTextColor(getResources().getColor(R.color.body_text_1));
            // countdown returns to 0 so the first tick shows the full MAX_SECOND again.
            countdown = 0;

            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. Calling them out of order throws IllegalStateException.
            audioRecorder = new MediaRecorder();
            audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            mediaUri = Media.buildFileUri(Media.MEDIA_TYPE_AUDIO);
            audioRecorder.setOutputFile(mediaUri.getPath());

            audioRecorder.prepare();
            audioRecorder.start();

            countDownTimer.start();

        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            audioRecorder.release();
            audioRecorder = null;
            return;
        }


        // Only the stop button stays visible while recording, so record, delete and attach cannot
        // be pressed mid-recording.
        audioControllerStopView.setVisibility(View.VISIBLE);
        audioControllerRecordView.setVisibility(View.GONE);
        audioControllerDeleteView.setVisibility(View.GONE);
        audioControllerAttachView.setVisibility(View.GONE);

    }

    public void stop(){
        try{
            // The null check lets stop() be reached from both the stop button and the timer's
            // limit.
            if(audioRecorder != null) {
                audioRecorder.stop();
                audioRecorder.reset();
                audioRecorder.release();
                audioRecorder = null;
            }

            countDownTimer.cancel();

        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (RuntimeException e){
            e.printStackTrace();
        }

        // The buttons are restored even when stopping threw, so the sheet returns to its idle
        // layout.
        audioControllerStopView.setVisibility(View.GONE);
        audioControllerRecordView.setVisibility(View.VISIBLE);
        audioControllerDeleteView.setVisibility(View.VISIBLE);
        audioControllerAttachView.setVisibility(View.VISIBLE);

    }
    /**
     * Plays the last recording from mediaUri's path. Any failure, including having no recording
     * yet, is printed and ignored.
     */
    public void play(){
        try{
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(mediaUri.getPath());
            audioPlayer.prepare();
            audioPlayer.start();

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private void attach(){
        // A new Item replaces the field before the upload finishes. It is marked uploading, so
        // validate refuses to submit until the callback clears the flag.
        item = new Item();
        item.localUri = mediaUri;
        // countdown holds elapsed seconds, so a 42-second recording is stored as 00:42, unlike the
        // remaining time shown on the sheet.
        item.time = intTimetoStrTime(countdown);
        item.type = Type.AUDIO;
        item.uploading = true;
        item.isDeletable = true;

        File source = new File(mediaUri.getPath());

        MediaUploadCallback callback = new MediaUploadCallback(item);
        UploadRequest.Type type = UploadRequest.Type.M4A;
        // The host listener is not told yet; it learns of the item only after UploadCompletedEvent
        // arrives.
        UploadRequest.upload(source, type, UploadRequest.Bucket.MAIL, callback);

    }
    /**
     * Holds the Item it was created for and updates that object, not whatever the item field holds
     * when the response arrives.
     */
    private class MediaUploadCallback implements Callback {

        private Item item;

        public MediaUploadCallback(Item item){
            this.item = item;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            Timber.e(e, "Failed uploading audio");
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // The body is read in full and parsed by UploadResponse; when success is false nothing
            // changes and no event is posted.
            String json = response.body().string();

            UploadResponse uploadResponse = new UploadResponse(json);
            if (uploadResponse.success) {
                item.uploading = false;
                item.remoteUrl = uploadResponse.url;
                defaultBus.post(new UploadCompletedEvent());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // MediaPlayerActivity reports a removal with RESULT_REMOVE and an "Id" extra, which clears
        // item.
        if (requestCode == REQUEST_VIEW && resultCode == ViewerActivity.RESULT_REMOVE && data != null){
            if (data.hasExtra("Id")){
                item = null;
                onNotifyMedia();
            }

        }
    }
    /**
     * Delivered on the main thread while registered. It shows the clip length, hands the item to
     * the host listener and closes the sheet, which in turn posts OnDismissEvent. Nothing happens
     * when item was cleared meanwhile.
     */
    public void onEventMainThread(QuestionAudioFragment.UploadCompletedEvent event) {
        if (item != null) {
            audioDisplayTime.setText(item.time);
            onNotifyMedia();

            if (sheet != null) {
                sheet.dismiss();
            }
        }
    }

    @OnClick(R.id.audio_display_play)
    public void callAudioPlayer(){
        // With no item nothing opens. The player receives the remote URL and the deletable flag,
        // and reports a removal back through onActivityResult with REQUEST_VIEW.
        if (item != null){
            Intent intent = new Intent(getContext(), MediaPlayerActivity.class);
            intent.putExtra("RemoteUrl", item.remoteUrl);
            intent.putExtra("Remove", item.isDeletable);
            startActivityForResult(intent, REQUEST_VIEW);
        }
    }

    @OnClick(R.id.audio_delete)
    public void deleteItem(){
        // Clearing item and notifying with null tells the host the clip is gone; nothing else is
        // released here.
        item = null;
        onNotifyMedia();
    }
    private void onNotifyMedia() {
        // callback is set in onAttach, so this may only run while the fragment is attached.
        callback.onAudioItemChanged(item);
    }

    public static class UploadCompletedEvent {
        public UploadCompletedEvent() {
        }
    }
    public Item getItem() {
        return item;
    }

    @Parcel
    public static class Item {

        /**
         * Decides whether the delete icon takes clicks, and is passed to the player as the Remove
         * extra.
         */
        public boolean isDeletable;

        public Uri localUri;

        /**
         * Server URL of the clip, null for a new recording until its upload succeeds.
         */
        public String remoteUrl;

        /**
         * True from attach until a successful upload response.
         */
        public boolean uploading;

        /**
         * Clip length as mm:ss text.
         */
        public String time;

        public Type type;

    }

    /**
     * Returns false and shows a toast while the attached clip is still uploading; an empty
     * fragment passes.
     */
    public boolean validate(Context context) {
        boolean validated = true;

        if (item != null && item.uploading) {
            Toast.makeText(context, R.string.still_uploading_attachments, Toast.LENGTH_SHORT).show();
            validated = false;
        }

        return validated;
    }

    public enum Type {

        NONE,
        PHOTO,
        VIDEO,
        AUDIO;

        /**
         * Classifies a URL by the MIME type of its extension: a URL ending in .mp3 maps to
         * audio/mpeg and returns AUDIO, while a URL with no known extension returns NONE.
         */
        public static Type fromUrl(String url) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String type = mime.getMimeTypeFromExtension(extension);

                if (type != null) {
                    if (type.startsWith("image")) {
                        return PHOTO;

                    } else if (type.startsWith("video")) {
                        return VIDEO;

                    }else if (type.startsWith("audio")) {
                        return AUDIO;
                    }
                }
            }

            return NONE;
        }

    }
}
