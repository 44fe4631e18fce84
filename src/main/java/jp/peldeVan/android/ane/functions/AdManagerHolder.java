package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;

import jp.peldeVan.android.AdManager;
import jp.peldeVan.android.ane.PeldeVanContext;

public final class AdManagerHolder
{
  public static AdManager adManager;

  /**
   * Creates the shared AdManager once, and later calls keep it. context must be an
   * PeldeVanContext or the cast throws.
   */
  private static void initAdManager(FREContext context)
  {
    if (adManager == null)
      adManager = new AdManager(((PeldeVanContext)context).getActivity());
  }

  private static void releaseAdManager()
  {
    adManager = null;
  }
}
