/*
 * Holds a category name and converts it to and from a URL-encoded UTF-8 field, so characters such
 * as spaces or '&' cannot break the request line: "a b&c" serializes to "a+b%26c", and fromString
 * turns that back into "a b&c".
 */
package jp.co.jalnelin.tracking.android.core;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * The category of a tracking request, written to a request line as one URL-encoded field.
 */
public final class AdCategory
{
  private static final String CHARSET_NAME = "UTF-8";
  private final String name;

  private AdCategory(String name)
  {
    this.name = name;
  }

  /**
   * Reads a field written by serialize.
   */
  public static AdCategory fromString(String text)
  {
    try
    {
      return new AdCategory(URLDecoder.decode(text, CHARSET_NAME));
    }
    catch (UnsupportedEncodingException e)
    {
      // Java always supports UTF-8, so this is not reached in practice.
      throw new IllegalStateException(e);
    }
  }

  public final String serialize()
  {
    try
    {
      return URLEncoder.encode(this.name, CHARSET_NAME);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
