/*
 * When the instance-ID token is refreshed, this service starts KuredRegService to fetch and store
 * a new token, and does no other work itself.
 */
package co.melmevo.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class KuredIDService extends InstanceIDListenerService {
  public KuredIDService() {
  }

  /**
   * トークンが更新された場合は、トークンを再取得する。
   */
  @Override
  public void onTokenRefresh() {
    Intent intent = new Intent(this, KuredRegService.class);
    startService(intent);
  }
}
