package co.melmevo;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.os.Bundle;
import android.text.TextUtils;

import co.melmevo.sync.SimpleResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.UploadResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.KeyboardUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;
import timber.log.Timber;

/**
 * Base of the screens: the shared event bus, a bus of the screen's own and the request queue. The
 * screen is registered on both buses while it is started, and failures posted there show a dialog.
 */
public class BaseActivity extends AppCompatActivity {

    protected EventBus defaultBus;
    protected EventBus localBus;
    protected Volley volley;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultBus = EventBus.getDefault();
        localBus = new EventBus();
        volley = Volley.getInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        defaultBus.register(this);
        localBus.registerSticky(this);
    }

    @Override
    protected void onStop() {
        localBus.unregister(this);
        defaultBus.unregister(this);
        super.onStop();
    }

    public void onEventMainThread(FailureEvent event) {
        if (event.response.multilogin) {
            Sync.multiloginDialog(this).show();
        } else {
            showMessage(event.response.message);
        }
    }

    public void onEventMainThread(ErrorEvent event) {
        Sync.errorDialog(this).show();
    }

    public void onEventMainThread(UploadFailureEvent event) {
        showMessage(event.response.message);
    }

    protected void HideKeyboard() {
        KeyboardUtil.hideKeyboard(this);
    }

    private void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            Sync.errorDialog(this).show();
        } else {
            new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, null).show();
        }
    }

    /** A request answered with success false. */
    public static class FailureEvent {
        public final SimpleResponse response;

        public FailureEvent(SimpleResponse response) {
            this.response = response;
        }
    }

    /** A request that got no answer it could read. */
    public static class ErrorEvent {
        public final Exception error;

        public ErrorEvent(VolleyError error) {
            this.error = error;
        }

        public ErrorEvent(Exception error) {
            this.error = error;
        }
    }

    /** An upload answered with success false. */
    public static class UploadFailureEvent {
        public final UploadResponse response;

        public UploadFailureEvent(UploadResponse response) {
            this.response = response;
        }
    }

    /** Posts a request's error on the shared bus, for the screen that is showing. */
    public static class BaseErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            Timber.e(error, "Request failed");
            EventBus.getDefault().post(new ErrorEvent(error));
        }
    }
}
