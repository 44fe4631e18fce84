package com.vellafen.rider_bj.util;

import com.vellafen.rider_bj.mvLogUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UtilProcessAPI$HmacMD5
{
  private static final String ALGORISM = "HmacMD5";
  private static final String S = "hogehogehoge";

  /**
   * Writes each byte as two lowercase hex digits, so a 16-byte MAC becomes 32 characters; byte -1
   * becomes 255 and prints as "ff", byte 10 as "0a".
   */
  private static String byteToString(byte[] bytes)
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; ; i++)
    {
      if (i >= bytes.length)
        return buffer.toString();
      int j = bytes[i];
      if (j < 0)
        j += 256;
      if (j < 16)
        buffer.append("0");
      buffer.append(Integer.toString(j, 16));
    }
  }

  /**
   * Returns the hex HMAC of text, or an empty string if the algorithm or key is rejected. Key and
   * text use the platform default charset.
   */
  public static String get(String text)
  {
    SecretKeySpec keySpec = new SecretKeySpec("hogehogehoge".getBytes(), "HmacMD5");
    try
    {
      Mac mac = Mac.getInstance("HmacMD5");
      mac.init(keySpec);
      String hex = byteToString(mac.doFinal(text.getBytes()));
      return hex;
    }
    catch (NoSuchAlgorithmException e)
    {
      mvLogUtil.logException(e);
      return "";
    }
    catch (InvalidKeyException e)
    {
      mvLogUtil.logException(e);
      return "";
    }
  }
}
