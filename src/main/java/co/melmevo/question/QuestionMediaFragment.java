/*
 * Shows the photos and videos attached to a question in a grid and keeps them in the items list
 * that the host reads back. Items start from remote URLs passed in the arguments or from saved
 * state. A bottom sheet launches the camera or gallery, and onActivityResult turns each result
 * into an uploading Item, tells the host through OnMediaFragmentListener and a ChangeEvent, and
 * starts its upload. MediaUploadCallback stores the returned URL and posts UploadCompletedEvent,
 * which redraws the grid while the fragment is started; tapping a cell opens a viewer that can ask
 * to remove that item.
 */
package co.melmevo.question;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import co.melmevo.R;
import co.melmevo.media.MediaPlayerActivity;
import co.melmevo.sync.UploadRequest;
import co.melmevo.sync.UploadResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.Media;
import co.melmevo.viewer.PhotoViewerActivity;
import co.melmevo.viewer.ViewerActivity;

import com.cocosw.bottomsheet.BottomSheet;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;
import org.parceler.Transient;

import timber.log.Timber;

public class QuestionMediaFragment extends Fragment
        implements MenuItem.OnMenuItemClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String ARG_URLS = "co.melmevo.Url";
    public static final String ARG_REMOVABLE = "co.melmevo.Remove";

    /**
     * Bundle keys for the pending capture Uri and the wrapped item list saved across recreation.
     */
    public static final String STATE_ITEMS = "co.melmevo.Items";
    public static final String STATE_MEDIA = "co.melmevo.Media";

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, and
     * REQUEST_VIEW marks a return from a viewer.
     */
    public static final int REQUEST_PHOTO_CAMERA = 0;
    public static final int REQUEST_VIDEO_CAMERA = 1;
    public static final int REQUEST_PHOTO_GALLERY = 2;
    public static final int REQUEST_VIEW = 3;

    /**
     * The hosting context must implement this, because onAttach casts it; it receives the live
     * items list after every add or remove.
     */
    public interface OnMediaFragmentListener {
        void onItemChanged(List<Item> items);
    }

    /**
     * Posted by the upload callback on success; this fragment receives it on the main thread and
     * redraws.
     */
    public static class UploadCompletedEvent {}

    /**
     * Posted after an item is added or removed, for other subscribers on the default bus.
     */
    public static class ChangeEvent {}

    public enum Type {

        NONE,

        PHOTO,

        VIDEO;

        /**
         * Classifies a URL by the MIME type of its file extension: photo.jpg maps to image/jpeg
         * and gives PHOTO, clip.mp4 maps to video/mp4 and gives VIDEO. Anything unmapped, or of
         * another kind such as text, gives NONE.
         */
        public static Type fromUrl(String url) {

            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (extension != null) {

                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mime != null) {
                    if (mime.startsWith("image")) {
                        return Type.PHOTO;
                    } else if (mime.startsWith("video")) {
                        return Type.VIDEO;
                    }
                }
            }
            return Type.NONE;
        }
    }

    /**
     * Copies urls into a new ArrayList for the Bundle; removable is applied to every item loaded
     * from these URLs.
     */
    public static QuestionMediaFragment newInstance(List<String> urls, boolean removable){

        Bundle args = new Bundle();
        args.putStringArrayList(ARG_URLS, new ArrayList<>(urls));
        args.putBoolean(ARG_REMOVABLE, removable);

        QuestionMediaFragment fragment = new QuestionMediaFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    /**
     * Persisted through Parceler on rotation; the bitmap is left out and rebuilt from localUri.
     */
    @Parcel
    public static class Item {

        /**
         * PHOTO or VIDEO for captured media; items built from a URL may also be NONE.
         */
        public Type type;

        /**
         * Thumbnail shown in the grid; null for URL-only items, which the adapter loads from
         * remoteUrl instead.
         */
        @Transient
        public Bitmap bitmap;

        public Uri localUri;

        public String remoteUrl;

        /**
         * True from capture until a successful upload response, and validate refuses to pass while
         * any item has it set.
         */
        public boolean uploading;

        public boolean isDeletable;
    }

    @InjectView(R.id.media_grid)
    GridView gridView;

    private OnMediaFragmentListener callback;

    private EventBus defaultBus;
    private Volley volley;
    private MediaAdapter mediaAdapter;

    /**
     * This one list is what the adapter, the saved state and the host callback all read. loadUrls
     * and state restore replace it with a new list, so a reference taken earlier no longer follows
     * changes.
     */
    private List<Item> items = new ArrayList<>();

    /**
     * Target Uri of the current camera capture, or the picked gallery Uri; it is saved so a result
     * can still find its file if the fragment is recreated meanwhile.
     */
    private Uri mediaUri;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Rethrows the cast failure with a message naming the host context, so a host without the
        // listener fails at attach time.
        try {
            callback = (OnMediaFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnMediaFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultBus = EventBus.getDefault();
        volley = Volley.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.question_media_fragment, container, false);
        ButterKnife.inject(this, view);

        Bundle args = getArguments();
        // Saved state takes priority over arguments, so after recreation the URL list given at
        // creation is not reloaded over items added since.
        if (savedInstanceState != null) {

            mediaUri = savedInstanceState.getParcelable(STATE_MEDIA);
            items = Parcels.unwrap(savedInstanceState.getParcelable(STATE_ITEMS));
            for (Item item : items) {
                if (item.localUri != null) {
                    // Restored videos get a mini thumbnail built from the file path, and photos
                    // are decoded through the content resolver; URL-only items keep a null bitmap
                    // and load remotely.
                    item.bitmap = (item.type == Type.VIDEO)
                            ? ThumbnailUtils.createVideoThumbnail(item.localUri.getPath(),
                                    MediaStore.Images.Thumbnails.MINI_KIND)
                            : Media.decodeUri(getActivity().getContentResolver(), item.localUri);
                }
            }

        }  else if (args != null && args.containsKey(ARG_URLS)){

            List<String> urls = args.getStringArrayList(ARG_URLS);
            boolean removable = args.getBoolean(ARG_REMOVABLE, false);
            // mediaAdapter is still null at this point, so loadUrls skips its notify and the
            // adapter created below reads the new list.
            loadUrls(urls, removable);
        }

        mediaAdapter = new MediaAdapter();
        gridView.setAdapter(mediaAdapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so an UploadCompletedEvent posted outside
        // that window is not delivered here.
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putParcelable(STATE_MEDIA, mediaUri);
        outState.putParcelable(STATE_ITEMS, Parcels.wrap(items));

        super.onSaveInstanceState(outState);
    }

    /**
     * Replaces the whole list with remote-only items, one per URL, and drops any local ones;
     * before the adapter exists it only sets the list.
     */
    public void loadUrls(List<String> urls, boolean removable) {

        items = new ArrayList<>();
        for(String url : urls) {

            Item item = new Item();
            item.remoteUrl = url;
            item.type = Type.fromUrl(url);
            item.isDeletable = removable;
            items.add(item);
        }

        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Offers capture and pick actions in a bottom sheet, hiding those already at their limit of
     * one video or three photos. For example, with two photos and one video only the photo actions
     * remain visible. Dismissing the sheet posts QuestionActivity.OnDismissEvent.
     */
    public void onRootClick(){

        Activity activity = getActivity();
        BottomSheet sheet = new BottomSheet.Builder(activity, R.style.BottomSheet_StyleDialog)
                .title(R.string.media_attachment_title)
                .sheet(R.menu.media_sheet)
                .listener(this)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        defaultBus.post(new QuestionActivity.OnDismissEvent());
                    }
                })
                .build();

        int videoCount = videoCount();
        if (videoCount >= 1) {
            sheet.getMenu().findItem(R.id.take_video).setVisible(false);
        }

        int photoCount = photoCount();
        if (photoCount >= 3) {
            sheet.getMenu().findItem(R.id.take_photo).setVisible(false);
            sheet.getMenu().findItem(R.id.choose_photo).setVisible(false);
        }

        sheet.show();

    }

    /**
     * Counts items of one type; NONE items count toward neither limit.
     */
    private int videoCount() {
        int c = 0;
        for(Item item : items) {
            if (item.type ==  Type.VIDEO) {
                c++;
            }
        }
        return c;
    }

    private int photoCount() {
        int c = 0;
        for(Item item : items) {
            if (item.type ==  Type.PHOTO) {
                c++;
            }
        }
        return c;
    }

    /**
     * Returns false for ids it does not handle, so the sheet does not treat the click as consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        boolean ok = true;
        switch (menuItem.getItemId()) {
            case R.id.take_photo:
                takePhoto();
                break;
            case R.id.take_video:
                takeVideo();
                break;
            case R.id.choose_photo:
                choosePhoto();
                break;
            default:
                ok = false;
        }

        return  ok;
    }

    /**
     * mediaUri is set before launch because the camera writes to the EXTRA_OUTPUT file and
     * onActivityResult reads that location back from mediaUri. Nothing is launched when no app can
     * handle the intent.
     */
    private void takePhoto() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mediaUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_PHOTO_CAMERA);
        }
    }

    private void takeVideo() {

        Resources res = getActivity().getResources();
        int duration = res.getInteger(R.integer.duration_video); // seconds

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        mediaUri = Media.buildFileUri(Media.MEDIA_TYPE_VIDEO);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
        // The duration limit comes from resources in seconds; a quality of 0 asks for low quality.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_VIDEO_CAMERA);
        }
    }

    /**
     * A gallery result carries its own Uri, so mediaUri is not set here but taken from the result
     * data.
     */
    private void choosePhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_PHOTO_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Context ctx = getActivity();
        ContentResolver resolver = ctx.getContentResolver();

        File file = null;
        // Every result code other than RESULT_OK, and any request that is not a capture or pick,
        // falls into this branch.
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_PHOTO_CAMERA
                && requestCode != REQUEST_PHOTO_GALLERY
                && requestCode != REQUEST_VIDEO_CAMERA)) {

            // RESULT_REMOVE with an "Id" extra is the viewer's request to delete the item at that
            // position, matching the "Id" sent in onMediaClick.
            if (requestCode == REQUEST_VIEW && resultCode == ViewerActivity.RESULT_REMOVE
                    && data != null && data.hasExtra("Id")) {

                // This is the position sent in onMediaClick; the removal assumes items has not
                // changed order since the viewer was opened.
                int index = data.getIntExtra("Id", -1);
                items.remove(index);
                mediaAdapter.notifyDataSetChanged();

                defaultBus.post(new ChangeEvent());
                onNotifyMedia();
            }

            return;
        }

        Bitmap bitmap = null;
        Item item = null;

        if (requestCode == REQUEST_PHOTO_CAMERA || requestCode == REQUEST_PHOTO_GALLERY) {

            // A gallery pick replaces mediaUri with the returned Uri; a camera photo keeps the Uri
            // set in takePhoto.
            if (requestCode == REQUEST_PHOTO_GALLERY) {
                mediaUri = data.getData();
            }

            // A Uri without a path is dropped before any decoding or upload.
            String path = mediaUri.getPath();
            if (path == null) {
                return;
            }

            // The photo is decoded, turned upright by its stored rotation and saved to a fresh
            // image file, so localUri and the upload both use this corrected copy rather than the
            // source.
            bitmap = Media.decodeUri(resolver, mediaUri);
            int rotation = Media.getPhotoRotation(mediaUri, resolver);
            bitmap = Media.rotate(bitmap, rotation);

            Uri localUri = Media.buildFileUri(Media.MEDIA_TYPE_IMAGE);
            Media.save(bitmap, localUri);

            file = new File(localUri.getPath());

            item = new Item();
            item.localUri = localUri;
            item.bitmap = bitmap;
            item.type = Type.PHOTO;
            item.uploading = true;
            item.isDeletable = true;

        } else if (requestCode == REQUEST_VIDEO_CAMERA) {

            String path = mediaUri.getPath();
            if (path == null) {
                return;
            }

            // Videos upload straight from the capture file, which also becomes localUri; only a
            // thumbnail is built from it.
            file = new File(mediaUri.getPath());

            bitmap = ThumbnailUtils.createVideoThumbnail(mediaUri.getPath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);

            item = new Item();
            item.localUri = mediaUri;
            item.bitmap = bitmap;
            item.type = Type.VIDEO;
            item.uploading = true;
            item.isDeletable = true;
        }

        // item is non-null here, since only the two photo codes and the video code get past the
        // early return, and both branches either build an item or return.
        items.add(item);
        mediaAdapter.notifyDataSetChanged();

        defaultBus.post(new ChangeEvent());
        onNotifyMedia();

        MediaUploadCallback cb = new MediaUploadCallback(item);
        // Videos upload as MPG4 and everything else as JPEG, into the MAIL bucket; the callback
        // holds this same Item so it can update it in place.
        UploadRequest.Type type = (item.type == Type.VIDEO) ? UploadRequest.Type.MPG4 : UploadRequest.Type.JPEG;
        UploadRequest.upload(file, type, UploadRequest.Bucket.MAIL, cb);
    }

    /**
     * EventBus calls this on the main thread; the upload callback has already changed the item, so
     * only a redraw is needed.
     */
    public void onEventMainThread(UploadCompletedEvent event) {
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the photo viewer for PHOTO items and the media player for VIDEO or NONE, sending the
     * position as Id so a remove result can find the item again.
     */
    @OnItemClick(R.id.media_grid)
    public void onMediaClick(int position){

        Context ctx = getActivity();
        Item item = items.get(position);

        Class cls = (item.type == Type.PHOTO) ? PhotoViewerActivity.class : MediaPlayerActivity.class;
        Intent intent = new Intent(ctx, cls);
        intent.putExtra("Id", position);
        intent.putExtra("LocalUrl", item.localUri);
        intent.putExtra("RemoteUrl", item.remoteUrl);
        intent.putExtra("Remove", item.isDeletable);
        startActivityForResult(intent, REQUEST_VIEW);
   }

    /**
     * Collects only non-empty remote URLs, so items still uploading are left out; validate detects
     * that case.
     */
    public List<String> buildUrls() {

        List<String> urls = new ArrayList<>();
        if (items != null) {

            for(Item item : items) {

                if (item.remoteUrl != null && !item.remoteUrl.isEmpty()) {
                    urls.add(item.remoteUrl);
                }
            }
        }
        return urls;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<Item> getItems() {
        return items;
    }

    private class MediaUploadCallback implements Callback {

        private Item item;

        public MediaUploadCallback(Item item) {
            this.item = item;
        }

        /**
         * A failure is only logged: uploading stays true, so validate keeps refusing until the
         * item is removed.
         */
        @Override
        public void onFailure(Request request, IOException e) {
            Timber.e(e, "Failed uploading photo");
        }

        /**
         * Updates the same Item held in items and posts UploadCompletedEvent for the redraw; an
         * unsuccessful response leaves uploading set to true.
         */
        @Override
        public void onResponse(final Response response) throws IOException {

            String string = response.body().string();

            UploadResponse uploadResponse = new UploadResponse(string);
            if (uploadResponse.success) {

                item.uploading = false;
                item.remoteUrl = uploadResponse.url;

                defaultBus.post(new UploadCompletedEvent());
            }
        }
    }

    /**
     * Shows a toast and returns false at the first item still uploading; an empty list passes.
     */
    public boolean validate(Context ctx) {

        for(Item item : items) {

            if (item.uploading) {
                Toast.makeText(ctx, R.string.still_uploading_attachments, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty(){
        return (items.size() == 0);
    }

    /**
     * Both type checks report false for a null or empty list.
     */
    public boolean hasVideo(){

        if (items != null) {
            for (Item item : items) {
                if (item.type == Type.VIDEO) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasImage(){

        if (items != null) {
            for (Item item : items) {
                if (item.type == Type.PHOTO) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes the live list, so the host later sees upload changes made to the same Item objects.
     */
    private void onNotifyMedia() {
        callback.onItemChanged(items);
    }

    /**
     * Adapter that holds List of attached Media
     */
    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a cell only when none is given for reuse. The spinner and play icon are set
         * from the item on each call; the image comes from the bitmap when present, otherwise from
         * remoteUrl through Volley with a black placeholder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.media_item, parent, false);
            }

            ImageView imageView = ButterKnife.findById(convertView, R.id.image);
            ProgressBar spinner = ButterKnife.findById(convertView, R.id.spinner);
            ImageView playView = ButterKnife.findById(convertView, R.id.play);

            Item item = items.get(position);

            if (item.bitmap != null) {
                imageView.setImageBitmap(item.bitmap);
            } else if (item.remoteUrl != null) {
                volley.loadImage(imageView, item.remoteUrl, R.drawable.black);
            }

            spinner.setVisibility(item.uploading ? View.VISIBLE : View.GONE);

            playView.setVisibility(item.type == Type.VIDEO ? View.VISIBLE : View.GONE);

            return convertView;
        }
    }
}
