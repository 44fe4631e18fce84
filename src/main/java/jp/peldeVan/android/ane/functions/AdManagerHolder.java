package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;

import jp.peldeVan.android.AdManager;

public final class AdManagerHolder
{
  public static AdManager adManager;

  /**
   * Creates the shared AdManager once, and later calls keep it.
   */
  private static void initAdManager(FREContext context)
  {
    if (adManager == null)
      adManager = new AdManager(context.getActivity());
  }

  private static void releaseAdManager()
  {
    adManager = null;
  }
}
