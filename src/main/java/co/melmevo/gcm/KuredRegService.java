/*
 * Fetches a cloud messaging registration token on a worker thread, saves it in the default shared
 * preferences, and sends a local broadcast saying whether it succeeded. IntentService handles
 * start requests one at a time on its background thread, and the intent's contents are not read.
 */
package co.melmevo.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import co.melmevo.R;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import timber.log.Timber;

public class KuredRegService extends IntentService {
  private static final String TAG = "RegIntentService";
  public static final String REG_COMPLETE = "RegComplete";
  public static final String EXTRA_SUCCESS = "Success";

  public KuredRegService() {
    super(TAG);
  }

  /**
   * GCMからトークンを取得し、SharedPreferencesに保存する。
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    // GCMのトークンを取得する。
    boolean success = false;
    try {
      // The lock is the interned TAG string, so any code in the process that synchronizes on the
      // same literal shares it. Token fetches and preference writes are therefore serialized.
      synchronized (TAG) {
        InstanceID instanceID = InstanceID.getInstance(this);
        // getToken blocks while it contacts the server. Any exception skips the storage below,
        // leaves success false, and is only logged.
        String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                                           GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        Timber.d("GCM Registration Token received");
        SharedPreferences sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("RegistrationId", token);
        // A fixed version string is saved alongside the token under its own key.
        editor.putString("RegistrationVersion", "5.0.2");
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
        success = true;
      }
    } catch (Exception e) {
      Timber.d(e, "Failed to complete token refresh");
    }
    // 成功/失敗したことを通知する
    Intent regComplete = new Intent(REG_COMPLETE);
    regComplete.putExtra(EXTRA_SUCCESS, success);
    LocalBroadcastManager.getInstance(this).sendBroadcast(regComplete);
  }
}
