/*
 * Each getter returns a fixed string literal; nothing is computed or read.
 */
package com.vellafen.rider_bj;

public class Raider21Settings
{
  public String getAppCode()
  {
    return "YOUR_APP_CODE";
  }

  public String getSecretKey()
  {
    return "YOUR_SECRET_KEY";
  }

  public String getHostName()
  {
    return "game-host.example";
  }
}
