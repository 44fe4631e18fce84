/*
 * Null-handling helpers for the tracker's text: isEmpty treats null and "" alike, so isEmpty("")
 * and isEmpty(null) are true while isEmpty(" ") is false.
 */
package jp.co.jalnelin.tracking.android.core;

final class StringUtil
{
  static boolean isEmpty(String text)
  {
    return (text == null) || (text.length() == 0);
  }

  /**
   * Only null falls back; empty text is kept.
   */
  static String orDefault(String text, String fallback)
  {
    return (text != null) ? text : fallback;
  }

  /**
   * null gives empty text.
   */
  static String toText(Object value)
  {
    return (value != null) ? value.toString() : "";
  }
}
