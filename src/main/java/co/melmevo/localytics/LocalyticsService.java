/*
 * Holds the pending analytics events that every event class shares, and forwards them to the
 * application's logger. addEvent merges one attribute into an event's map. tagEvent sends a map as
 * a plain event, logPurchase sends it as a purchase, and removeEvent drops the entry.
 */
package co.melmevo.localytics;

import android.os.Bundle;

import co.melmevo.MelmevoApplication;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class  LocalyticsService {
  /**
   * Maps an event name to its attribute names and values. An entry stays until a sender or Remove
   * clears it.
   */
  public static Map<String, Map<String, String>> multiMap = new HashMap<>();

  public static void addEvent(final String key, final String attribute, final String value) {
    Map<String, String> v = multiMap.get(key);
    // The attribute map is created on an event's first attribute. A repeated attribute name
    // replaces the earlier value.
    if (v == null)
      v = new HashMap<>();
    v.put(attribute, value);
    multiMap.put(key, v);
    Timber.v("Localytics addEvent Event key: " + key + ", value: " + v);
  }

  public static void removeEvent(final String key) {
    multiMap.remove(key);
  }

  public static void tagEvent(String eventName, final Map<String, String> values) {

    if (!values.isEmpty()) {
      Bundle params = new Bundle();
      for (Map.Entry<String, String> entry : values.entrySet()) {
        params.putString(entry.getKey(), entry.getValue());
        Timber.v("Localytics Event key: " + entry.getKey() + ", value: " + entry.getValue());
      }
      if (!params.isEmpty()) {
        MelmevoApplication.logger.logEvent(eventName, params);
      }
    } else {
      Timber.e("Error Localytics values empty");
    }
  }

  public static void tagScreen(String screenName) {
    if (screenName != null) {
      MelmevoApplication.logger.logEvent(screenName);
      Timber.v("Localytics Screen: " + screenName);
    } else {
      Timber.e("Error Localytics screen empty");
    }
  }

  public static void logPurchase(String eventName, final Map<String, String> values) {

    if (!values.isEmpty()) {
      Bundle params = new Bundle();
      double price = 0.0;
      for (Map.Entry<String, String> entry : values.entrySet()) {
        params.putString(entry.getKey(), entry.getValue());
        Timber.v("Localytics Event key: " + entry.getKey() + ", value: " + entry.getValue());

        // The amount comes from a Mail Price or Price attribute. For example, {Price=4.99,
        // Credit=10} logs 4.99 USD, and a map with neither key logs 0.0. A value that is not a
        // number makes parseDouble throw.
        if (entry.getKey().equals("Mail Price") || entry.getKey().equals("Price"))
          price = Double.parseDouble(entry.getValue());
      }

      if (!params.isEmpty()) {
        MelmevoApplication.logger.logPurchase(
            BigDecimal.valueOf(price),
            Currency.getInstance("USD"),
            params);
      }
    } else {
      Timber.e("Error Localytics values empty");
    }
  }

  private static String md5(final String s) {
    final String MD5 = "MD5";
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest
          .getInstance(MD5);
      digest.update(s.getBytes(), 0, s.length());
      return new BigInteger(1, digest.digest()).toString(16);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }
}
