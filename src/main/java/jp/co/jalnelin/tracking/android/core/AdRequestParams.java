/*
 * Holds one tracking request and converts it to and from a 31-field comma-separated line.
 * serialize mixes the instance fields with values read at call time from AdTracker statics,
 * android.os.Build and the current time zone. parse restores only instance fields, by fixed index.
 * Both methods share one layout, so a field added or moved in serialize must be matched in parse.
 * Free-text fields are URL-encoded as UTF-8, so their commas cannot shift later indices.
 */
package jp.co.jalnelin.tracking.android.core;

import android.os.Build;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdRequestParams
{
  private static final String CHARSET_NAME = "UTF-8";
  private double amount;
  private int quantity;
  private String extra1;
  private String extra2;
  private int type = 0;
  private String name = "";
  private String clientName = null;
  private String clientVersion = null;
  private int platform = 0;
  private String region = null;
  private String locale = null;
  private String countryCode = null;
  private String currency = null;
  private AdCategory category = null;
  private String deviceId = null;
  private String appId = null;
  private String callbackUrl = null;
  private int sequence = 0;
  private String sessionId = null;

  private String getClientVersion()
  {
    return this.clientVersion;
  }

  private void setCallbackUrl(String callbackUrl)
  {
    this.callbackUrl = callbackUrl;
  }

  private void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }

  private void setSequence(int sequence)
  {
    this.sequence = sequence;
  }

  private int getType()
  {
    return this.type;
  }

  private String getName()
  {
    return this.name;
  }

  private String getClientName()
  {
    return this.clientName;
  }

  private int getPlatform()
  {
    return this.platform;
  }

  private String getRegion()
  {
    return this.region;
  }

  private String getLocale()
  {
    return this.locale;
  }

  private String getCountryCode()
  {
    return this.countryCode;
  }

  private double getAmount()
  {
    return this.amount;
  }

  private int getQuantity()
  {
    return this.quantity;
  }

  private String getCurrency()
  {
    return this.currency;
  }

  private AdCategory getCategory()
  {
    return this.category;
  }

  private String getDeviceId()
  {
    return this.deviceId;
  }

  private String getAppId()
  {
    return this.appId;
  }

  private String getCallbackUrl()
  {
    return this.callbackUrl;
  }

  private int getSequence()
  {
    return this.sequence;
  }

  private String getSessionId()
  {
    return this.sessionId;
  }

  private String getExtra1()
  {
    return this.extra1;
  }

  private String getExtra2()
  {
    return this.extra2;
  }

  public final void setCategory(AdCategory category)
  {
    this.category = category;
  }

  public final void setLocale(String locale)
  {
    this.locale = locale;
  }

  public final void setCountryCode(String countryCode)
  {
    this.countryCode = countryCode;
  }

  public final void setType(int type)
  {
    this.type = type;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setClientName(String clientName)
  {
    this.clientName = clientName;
  }

  public final void setClientVersion(String clientVersion)
  {
    this.clientVersion = clientVersion;
  }

  public final void setRegion(String region)
  {
    this.region = region;
  }

  public final void setCurrency(String currency)
  {
    this.currency = currency;
  }

  public final void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
  }

  public final void setAppId(String appId)
  {
    this.appId = appId;
  }

  public final void setExtra1(String extra1)
  {
    this.extra1 = extra1;
  }

  public final void setExtra2(String extra2)
  {
    this.extra2 = extra2;
  }

  /**
   * Reads the line by the indices serialize writes: 0 type, 1 category, 2 name, 3 appId, 6
   * sessionId, 11 clientName, 12 clientVersion, 13 platform, 14 region, 15 locale, 16 countryCode,
   * 17 amount, 18 quantity, 19 currency, 29 extra1 and 30 extra2. Other indices are skipped, so
   * fields such as deviceId and sequence keep their current values.
   */
  public final void parse(String text)
  {
    try
    {
      // The limit -1 keeps trailing empty fields, such as empty extras.
      String[] parts = text.split(",", -1);
      this.type = Integer.valueOf(parts[0]).intValue();
      this.category = AdCategory.fromString(parts[1]);
      this.name = URLDecoder.decode(parts[2], CHARSET_NAME);
      this.appId = parts[3];
      // An empty session slot becomes null, so the next serialize substitutes
      // AdTracker.defaultSessionId as it is at that time.
      this.sessionId = StringUtil.isEmpty(parts[6]) ? null : parts[6];
      this.clientName = URLDecoder.decode(parts[11], CHARSET_NAME);
      this.clientVersion = URLDecoder.decode(parts[12], CHARSET_NAME);
      this.platform = Integer.valueOf(parts[13]).intValue();
      this.region = URLDecoder.decode(parts[14], CHARSET_NAME);
      this.locale = URLDecoder.decode(parts[15], CHARSET_NAME);
      this.countryCode = URLDecoder.decode(parts[16], CHARSET_NAME);
      this.amount = Double.valueOf(parts[17]).doubleValue();
      this.quantity = Integer.valueOf(parts[18]).intValue();
      this.currency = parts[19];
      // The extras sit at 29 and 30 because serialize writes 29 fields before them.
      this.extra1 = URLDecoder.decode(parts[29], CHARSET_NAME);
      this.extra2 = URLDecoder.decode(parts[30], CHARSET_NAME);
    }
    catch (Exception e)
    {
      // A failure, such as a non-numeric type or fewer than 31 parts, stops parsing at that field;
      // values assigned before it stay in place.
      e.printStackTrace();
    }
  }

  public final void setPlatform(int platform)
  {
    this.platform = platform;
  }

  public final void setQuantity(int quantity)
  {
    this.quantity = quantity;
  }

  /**
   * Writes 31 fields with no trailing comma. Indices 4, 5, 8 to 10, 20 and 21 come from AdTracker
   * statics, 23 and 24 from Build.MODEL and the OS release, and 25 from the zone offset. Indices
   * 26 and 27 are always empty, and 28 is the constant 2.
   */
  public final String serialize()
  {
    // Pattern "Z" gives the default zone's offset at serialize time, for example "+0900", not the
    // zone in force when the fields were set.
    String timeZone = new SimpleDateFormat("Z").format(new Date());
    StringBuffer buffer = new StringBuffer();
    try
    {
      buffer.append(StringUtil.toText(Integer.valueOf(this.type))).append(",");
      // category has no default, so it must be set first. If it is null, this call throws, the
      // catch ends serialization, and only the type field and its comma are returned.
      buffer.append(StringUtil.orDefault(this.category.serialize(), "")).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.name, ""), CHARSET_NAME)).append(",");
      // appId, currency and the AdTracker values are written without encoding, so a comma inside
      // them would shift every later index that parse reads.
      buffer.append(StringUtil.orDefault(this.appId, "")).append(",");
      buffer.append(StringUtil.orDefault(AdTracker.appKey, "")).append(",");
      buffer.append(StringUtil.orDefault(AdTracker.appVersion, "")).append(",");
      // A null session id falls back to AdTracker.defaultSessionId, read now.
      buffer.append(StringUtil.orDefault(this.sessionId, AdTracker.defaultSessionId)).append(",");
      buffer.append(StringUtil.orDefault(this.deviceId, "")).append(",");
      buffer.append(StringUtil.orDefault(AdTracker.deviceKey, "")).append(",");
      buffer.append(StringUtil.orDefault(AdTracker.deviceRegion, "")).append(",");
      buffer.append(StringUtil.orDefault(AdTracker.deviceLocale, "")).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.clientName, ""), CHARSET_NAME)).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.clientVersion, ""), CHARSET_NAME)).append(",");
      buffer.append(StringUtil.toText(Integer.valueOf(this.platform))).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.region, ""), CHARSET_NAME)).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.locale, ""), CHARSET_NAME)).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.countryCode, ""), CHARSET_NAME)).append(",");
      // Double.toString keeps a decimal point, for example 100 becomes "100.0" and 1.5 becomes
      // "1.5"; Double.valueOf in parse reads it back.
      buffer.append(Double.valueOf(this.amount).toString()).append(",");
      buffer.append(StringUtil.toText(Integer.valueOf(this.quantity))).append(",");
      buffer.append(StringUtil.orDefault(this.currency, "")).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(AdTracker.referrer, ""), CHARSET_NAME)).append(",");
      buffer.append(StringUtil.orDefault(AdTracker.deviceCountry, "")).append(",");
      buffer.append(StringUtil.toText(Integer.valueOf(this.sequence))).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(Build.MODEL, ""), CHARSET_NAME)).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(Build.VERSION.RELEASE, ""), CHARSET_NAME)).append(",");
      buffer.append(StringUtil.orDefault(timeZone, "")).append(",");
      // These two commas create the empty fields at indices 26 and 27.
      buffer.append(",").append(",");
      // Index 28 is always 2, and parse skips it.
      buffer.append(2).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.extra1, ""), CHARSET_NAME)).append(",");
      buffer.append(URLEncoder.encode(StringUtil.orDefault(this.extra2, ""), CHARSET_NAME));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return buffer.toString();
  }

  public final void setAmount(double amount)
  {
    this.amount = amount;
  }

  /**
   * The sequence is written at index 22 on each serialize, but parse does not restore it.
   */
  public final void incrementSequence()
  {
    this.sequence = (1 + this.sequence);
  }
}
