/*
 * Uploads one file asynchronously as a multipart form POST through OkHttp. The form carries the
 * bucket and type values, followed by the file part, whose field name, file name and MIME type
 * come from Type. The auth headers are read from Preferences, and the endpoint passes through
 * Volley.rewrite. Every call shares one static client, and the result is delivered only through
 * the caller's Callback.
 */
package co.melmevo.sync;

import co.melmevo.util.Preferences;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;

public abstract class UploadRequest {

    /**
     * A single client is shared by all uploads so that they reuse its connection pool.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static void upload(File file, Type type, Bucket bucket, Callback callback) {

        RequestBody body = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"uploadBucket\""), RequestBody.create(null, bucket.value))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"uploadType\""), RequestBody.create(null, type.name))
                .addFormDataPart(type.name, type.filename, RequestBody.create(MediaType.parse(type.mime), file))
                .build();

        Request request = new Request.Builder()
                .addHeader("userId", "" + Preferences.userId())
                .addHeader("passKey", Preferences.passKey())
                .addHeader("cookieToken", Preferences.cookieToken())
                .url(Volley.rewrite("https://ws.mailclinic.example/api/v5/upload"))
                .post(body)
                .build();

        // enqueue returns at once. OkHttp calls the callback later, on its own background thread.
        UploadRequest.client.newCall(request).enqueue(callback);
    }

    /**
     * Each constant holds the form field name, the file name sent to the server and the content
     * type of the file part.
     */
    public enum Type {
        JPEG("image", "image.jpg", "image/jpeg"),
        MPG4("video", "video.mp4", "video/mp4"),
        M4A("audio", "audio.mp4", "audio/mp4");

        String name;
        String filename;
        String mime;

        Type(String name, String filename, String mime) {
            this.name = name;
            this.filename = filename;
            this.mime = mime;
        }
    }

    /**
     * value is the string sent as the uploadBucket form field.
     */
    public enum Bucket {
        CHAT("chat"),
        MAIL("mail"),
        COVER("cover"),
        PROFILE("profile"),
        SECURE("secure"),
        PET("pet"),
        FACEBOOK("fbshare");

        String value;

        Bucket(String value) {
            this.value = value;
        }
    }
}
