/*
 * Keeps static AdManager and LtvManager instances and creates each lazily on first use. reportLtv
 * sends one conversion, adding the parameter only when it is non-null, then calls clearParams.
 * releaseManagers drops both instances.
 */
package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;

import jp.peldeVan.android.AdManager;
import jp.peldeVan.android.LtvManager;

public final class LtvManagerHolder
{
  public static LtvManager ltvManager;

  /**
   * The AdManager is created first because the LtvManager constructor takes it.
   */
  static void ensureManagers(FREContext context)
  {
    if (AdManagerHolder.adManager == null)
      AdManagerHolder.adManager = new AdManager(context.getActivity());
    if (ltvManager == null)
      ltvManager = new LtvManager(AdManagerHolder.adManager);
  }

  private static void reportLtv(FREContext context, int conversionId, String param)
  {
    ensureManagers(context);
    if (param == null)
      ltvManager.sendConversion(conversionId);
    else
      ltvManager.sendConversionWithParam(conversionId, param);
    ltvManager.clearParams();
  }

  private static void releaseManagers()
  {
    AdManagerHolder.adManager = null;
    ltvManager = null;
  }
}
