/*
 * Static settings shared by every request line, and two hooks that log each request's outcome: a
 * warning with the number of failed entries, or an info line on success.
 */
package jp.co.jalnelin.tracking.android.core;

import android.util.Log;

import java.util.List;

/**
 * The tracker's settings that every request line carries, and the end of each request: its
 * outcome is logged under the tag "AdTracker".
 */
public final class AdTracker
{
  public static String appKey;
  public static String deviceKey;
  public static String appVersion;
  public static String defaultSessionId;
  public static String deviceRegion;
  public static String deviceLocale;
  public static String referrer;
  public static String deviceCountry;

  /**
   * Only the list's size is logged; a null list throws NullPointerException.
   */
  static void onRequestFailed(List failures)
  {
    Log.w("AdTracker", "request failed, " + failures.size() + " params");
  }

  static void onRequestSucceeded()
  {
    Log.i("AdTracker", "request succeeded");
  }
}
