/*
 * Holds one conversion event and turns it into a single comma-separated record. Each event field
 * is URL-encoded as UTF-8, so a comma inside it cannot split the record. The record ends with
 * AdTracker.appKey and AdTracker.deviceKey, which are read when serialize runs. The sent flag lets
 * a caller mark a record as delivered.
 */
package jp.co.jalnelin.tracking.android.core;

import java.net.URLEncoder;

public final class AdConversionParams
{
  private static final String CHARSET_NAME = "UTF-8";
  private String trackingId;
  private String userId = null;
  private String eventName = null;
  private String eventCategory = null;
  private String eventLabel = null;
  private String eventValue = null;
  private boolean sent = false;

  public final void setEventLabel(String eventLabel)
  {
    this.eventLabel = eventLabel;
  }

  public final void setEventValue(String eventValue)
  {
    this.eventValue = eventValue;
  }

  public final void setTrackingId(String trackingId)
  {
    this.trackingId = trackingId;
  }

  public final void setUserId(String userId)
  {
    this.userId = userId;
  }

  public final void setEventName(String eventName)
  {
    this.eventName = eventName;
  }

  public final void setEventCategory(String eventCategory)
  {
    this.eventCategory = eventCategory;
  }

  public final String serialize()
  {
    String result;
    // With an empty tracking id, serialize returns "" and writes no other field.
    if (StringUtil.isEmpty(this.trackingId))
    {
      result = "";
    }
    else
    {
      StringBuffer buffer = new StringBuffer();
      try
      {
        // Order is trackingId, userId, eventName, eventCategory, eventLabel, eventValue, appKey,
        // deviceKey, each followed by a comma. Unset fields become empty slots through orDefault.
        buffer.append(this.trackingId).append(",");
        buffer.append(URLEncoder.encode(StringUtil.orDefault(this.userId, ""), CHARSET_NAME)).append(",");
        buffer.append(URLEncoder.encode(StringUtil.orDefault(this.eventName, ""), CHARSET_NAME)).append(",");
        buffer.append(URLEncoder.encode(StringUtil.orDefault(this.eventCategory, ""), CHARSET_NAME)).append(",");
        buffer.append(URLEncoder.encode(StringUtil.orDefault(this.eventLabel, ""), CHARSET_NAME)).append(",");
        buffer.append(URLEncoder.encode(StringUtil.orDefault(this.eventValue, ""), CHARSET_NAME)).append(",");
        buffer.append(AdTracker.appKey).append(",");
        buffer.append(AdTracker.deviceKey).append(",");
      }
      catch (Exception e)
      {
        // If a call above throws, the fields appended so far are still returned.
        e.printStackTrace();
      }
      result = buffer.toString();
    }
    return result;
  }

  public final boolean isSent()
  {
    return this.sent;
  }

  public final void markSent()
  {
    this.sent = true;
  }
}
