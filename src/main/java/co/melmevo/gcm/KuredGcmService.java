/*
 * Turns each incoming cloud message into one system notification. onMessageReceived passes the
 * message bundle to sendNotification, which maps the "type" string to a Type constant, reads the
 * title, body and message id, and picks a target activity and a priority per type. notify then
 * adds the shared icon, colour, sound and vibration and posts the notification. All notifications
 * share one id, so each new one replaces the last one shown, and a type no branch handles,
 * including NONE, posts nothing.
 */
package co.melmevo.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import co.melmevo.R;
import co.melmevo.earnings.EarningsActivity;
import co.melmevo.login.SigninActivity;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.payment.PaymentTabsActivity;
import co.melmevo.rank.RankActivity;

import com.google.android.gms.gcm.GcmListenerService;

import timber.log.Timber;

public class KuredGcmService extends GcmListenerService {
  /**
   * Each constant's wire value equals its own name, except NONE, whose value is empty.
   */
  public enum Type {
    NONE(""),
    CONSUMER_MAIL_REQUEST("CONSUMER_MAIL_REQUEST"),
    CONSUMER_EMAIL_INVALID("CONSUMER_EMAIL_INVALID"),
    CONSUMER_MAIL_REPLY("CONSUMER_MAIL_REPLY"),
    DOCTOR_MAIL_REPLY("DOCTOR_MAIL_REPLY"),
    DOCTOR_MAIL_DECLINE("DOCTOR_MAIL_DECLINE"),
    MAIL_MESSAGE_EXPIRED("MAIL_MESSAGE_EXPIRED"),
    MAIL_AVAILABILITY_OFF("MAIL_AVAILABILITY_OFF"),
    DOCTOR_VERIFICATION_APPROVE("DOCTOR_VERIFICATION_APPROVE"),
    DOCTOR_VERIFICATION_DENY("DOCTOR_VERIFICATION_DENY"),
    CONSUMER_INVITE_SUCCESS("CONSUMER_INVITE_SUCCESS"),
    DOCTOR_INVITE_SUCCESS("DOCTOR_INVITE_SUCCESS"),
    DOCTOR_GET_INVITER_INCENTIVE("DOCTOR_GET_INVITER_INCENTIVE"),
    CONSUMER_REVIEW("CONSUMER_REVIEW"),
    DOCTOR_REVIEW("DOCTOR_REVIEW"),
    DOCTOR_REVIEW_COMMENT("DOCTOR_REVIEW_COMMENT"),
    COMMON_NOTIFICATION("COMMON_NOTIFICATION");
    ;

    private String value;
    Type(String value) {
      this.value = value;
    }

    /**
     * Scans the constants linearly and returns NONE for a null string, an unknown string or the
     * empty string, which matches NONE itself.
     */
    public static Type fromValue(String value) {
      for (Type b : Type.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      return NONE;
    }
  }

  /**
   * These names are used both as keys into the incoming bundle and as extra names on the launch
   * intent, so the receiving activity reads the same keys.
   */
  public static String KEY_TYPE = "type";
  public static String KEY_NAME = "name";
  public static String KEY_MESSAGEID = "id";
  public static String KEY_MESSAGE = "body";
  public static String KEY_TITLE = "title";
  public static String KEY_PUSH_CLICK = "push_click";

  /**
   * Every PendingIntent uses this one request code. The system treats intents for the same
   * activity as the same PendingIntent, whatever their extras.
   */
  public static final int REQUEST_CODE = 9999;
  public static final int NOTIFICATION_ID = 1;

  @Override
  public void onMessageReceived(String s, Bundle bundle) {
    Timber.d("Message received: " + bundle);
    sendNotification(bundle);
  }

  /**
   * 通知を表示する。
   */
  private void sendNotification(Bundle bundle) {
    // Notificationを作成する。
    String typeText = bundle.getString(KEY_TYPE, "");
    // A missing type defaults to the empty string, which becomes NONE and falls through every
    // branch below.
    Type type = Type.fromValue(typeText);
    String name = bundle.getString(KEY_NAME, "");
    // A missing id defaults to "0", so it parses to 0.
    String messageId = bundle.getString(KEY_MESSAGEID, "0");
    String message = bundle.getString(KEY_MESSAGE, "");
    String title = bundle.getString(KEY_TITLE, "");
    // Mail and review events open the mailbox, which is given the message id and type.
    if (type == Type.CONSUMER_MAIL_REQUEST
        || type == Type.CONSUMER_MAIL_REPLY
        || type == Type.DOCTOR_MAIL_REPLY
        || type == Type.DOCTOR_MAIL_DECLINE
        || type == Type.MAIL_MESSAGE_EXPIRED
        || type == Type.CONSUMER_REVIEW
        || type == Type.DOCTOR_REVIEW
        || type == Type.DOCTOR_REVIEW_COMMENT
        || type == Type.CONSUMER_EMAIL_INVALID){
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.setContentTitle(title);
      builder.setContentText(message);

      // New messages, replies, declines and reviews get high priority, while expiry and
      // invalid-email notices get default priority.
      switch (type){
        case CONSUMER_MAIL_REQUEST:
        case CONSUMER_MAIL_REPLY:
        case DOCTOR_MAIL_REPLY:
        case DOCTOR_MAIL_DECLINE:
        case CONSUMER_REVIEW:
        case DOCTOR_REVIEW:
        case DOCTOR_REVIEW_COMMENT:
          builder.setPriority(Notification.PRIORITY_HIGH);
          break;
        case MAIL_MESSAGE_EXPIRED:
        case CONSUMER_EMAIL_INVALID:
          builder.setPriority(Notification.PRIORITY_DEFAULT);
          break;
      }

      Intent intent = new Intent(this, MailBoxActivity.class);
      // parseLong throws NumberFormatException for a non-numeric id. The exception escapes
      // onMessageReceived, and no notification is posted.
      intent.putExtra(KEY_MESSAGEID, Long.parseLong(messageId));
      intent.putExtra(KEY_TYPE, type.value);
      intent.putExtra(KEY_PUSH_CLICK, true);
      // FLAG_UPDATE_CURRENT is needed here. With the shared request code and the same target
      // activity, a later PendingIntent matches an earlier one, and without the flag it would keep
      // the previous message id and type.
      PendingIntent pIntent = PendingIntent.getActivity(
          this, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT
      );

      builder.setContentIntent(pIntent);
      notify(builder);
    } else if (type == Type.MAIL_AVAILABILITY_OFF){
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.setContentTitle(title);
      builder.setContentText(message);
      builder.setPriority(Notification.PRIORITY_HIGH);
      Intent intent = new Intent(this, SigninActivity.class);
      intent.putExtra(KEY_PUSH_CLICK, true);
      // With flags 0, an existing matching PendingIntent is reused unchanged. This is harmless
      // because the only extra set is the constant push_click flag.
      PendingIntent pIntent = PendingIntent.getActivity(
          this, REQUEST_CODE, intent, 0
      );
      builder.setContentIntent(pIntent);
      notify(builder);
    } else if (type == Type.DOCTOR_VERIFICATION_APPROVE){
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.setContentTitle(title);
      builder.setContentText(message);
      builder.setPriority(Notification.PRIORITY_HIGH);
      Intent intent = new Intent(this, SigninActivity.class);
      intent.putExtra(KEY_PUSH_CLICK, true);
      PendingIntent pIntent = PendingIntent.getActivity(
          this, REQUEST_CODE, intent, 0
      );
      builder.setContentIntent(pIntent);
      notify(builder);
    } else if ( type == Type.DOCTOR_VERIFICATION_DENY
        || type == Type.COMMON_NOTIFICATION){
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.setContentTitle(title);
      builder.setContentText(message);
      builder.setPriority(Notification.PRIORITY_HIGH);
      Intent intent = new Intent(this, SigninActivity.class);
      intent.putExtra(KEY_PUSH_CLICK, true);
      PendingIntent pIntent = PendingIntent.getActivity(
          this, REQUEST_CODE, intent, 0
      );
      builder.setContentIntent(pIntent);
      notify(builder);
    } else if (type == Type.CONSUMER_INVITE_SUCCESS){
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.setContentTitle(title);
      builder.setContentText(message);
      builder.setPriority(Notification.PRIORITY_HIGH);
      Intent intent = new Intent(this, PaymentTabsActivity.class);
      intent.putExtra(KEY_PUSH_CLICK, true);
      PendingIntent pIntent = PendingIntent.getActivity(
          this, REQUEST_CODE, intent, 0
      );
      builder.setContentIntent(pIntent);
      notify(builder);
    } else if (type == Type.DOCTOR_INVITE_SUCCESS){
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.setContentTitle(title);
      builder.setContentText(message);
      builder.setPriority(Notification.PRIORITY_HIGH);
      Intent intent = new Intent(this, RankActivity.class);
      intent.putExtra(KEY_PUSH_CLICK, true);
      PendingIntent pIntent = PendingIntent.getActivity(
          this, REQUEST_CODE, intent, 0
      );
      builder.setContentIntent(pIntent);
      notify(builder);
    } else if (type == Type.DOCTOR_GET_INVITER_INCENTIVE){
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.setContentTitle(title);
      builder.setContentText(message);
      builder.setPriority(Notification.PRIORITY_HIGH);
      Intent intent = new Intent(this, EarningsActivity.class);
      intent.putExtra(KEY_PUSH_CLICK, true);
      PendingIntent pIntent = PendingIntent.getActivity(
          this, REQUEST_CODE, intent, 0
      );
      builder.setContentIntent(pIntent);
      notify(builder);
    }
  }

  /**
   * Adds the settings shared by every type to an already titled builder and posts the
   * notification.
   */
  void notify(NotificationCompat.Builder builder) {
    builder.setSmallIcon(R.drawable.ic_notification);
    builder.setAutoCancel(true);
    // Public visibility shows the full title and text on the lock screen.
    builder.setVisibility(Notification.VISIBILITY_PUBLIC);
    int accent = getResources().getColor(R.color.theme_primary);
    builder.setColor(accent);
    Uri kateSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    builder.setSound(kateSound);
    // The values alternate off and on durations in milliseconds, starting with a 0 ms off delay.
    // This gives four 75 ms buzzes in two pairs, 150 ms apart within a pair and 800 ms between the
    // pairs.
    long[] vibrate = new long[] {0, 75, 150, 75, 800, 75, 150, 75};
    builder.setVibrate(vibrate);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // The fixed NOTIFICATION_ID makes each post replace any earlier notification from this
    // service.
    notificationManager.notify(NOTIFICATION_ID, builder.build());
  }
}
