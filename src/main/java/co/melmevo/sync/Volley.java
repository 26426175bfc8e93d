/*
 * Holds one RequestQueue and one ImageLoader for the process, made lazily on the application
 * context. The HurlStack passes every request's URL through rewrite() before sending it, so the
 * melmevo.api property takes effect without the request factories knowing of it. Loaded images are
 * cached in memory by URL.
 */
package co.melmevo.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

/**
 * The app's one request queue, with an image loader on it. With the system property melmevo.api
 * set, calls to https://host/api/v5/... go to that address instead, whatever the host.
 */
public class Volley {

    public static final String API_PROPERTY = "melmevo.api";

    /**
     * Phone.backend sets this back to null by reflection, so the next getInstance builds a fresh
     * queue.
     */
    private static Volley instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private Volley(Context context) {
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context,
                new HurlStack(new HurlStack.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String originalUrl) {
                        return rewrite(originalUrl);
                    }
                }));
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache without a sizeOf override counts entries, so it keeps the 40 most recently
            // used bitmaps, whatever their byte size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(40);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized Volley getInstance(Context context) {
        if (instance == null) {
            instance = new Volley(context.getApplicationContext());
        }
        return instance;
    }

    public static String rewrite(String url) {
        String api = System.getProperty(API_PROPERTY);
        int path = url.indexOf("/api/v5/");
        if (api == null || path < 0 || !url.startsWith("https://")) {
            return url;
        }
        return api + url.substring(path);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /** Shows the placeholder, then the image at url once loaded; a null url keeps the placeholder. */
    public void loadImage(ImageView imageView, String url, @DrawableRes int placeholder) {
        // The placeholder is set first so a reused view never shows its old image while the new
        // one loads; it also serves as the error image.
        imageView.setImageResource(placeholder);
        if (url != null && !url.isEmpty()) {
            imageLoader.get(url, ImageLoader.getImageListener(imageView, placeholder, placeholder));
        }
    }
}
