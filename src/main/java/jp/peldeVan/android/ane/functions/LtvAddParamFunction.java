/*
 * Bridges addLtvParam: LtvManagerHolder.ensureManagers sets up the static managers from the
 * context, then the two string arguments become one key and value pair on the shared ltvManager.
 */
package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public final class LtvAddParamFunction
  implements FREFunction
{
  final LtvManagerHolder holder;

  public LtvAddParamFunction(LtvManagerHolder holder)
  {
    this.holder = holder;
  }

  /**
   * Ensures the managers exist, then adds one pair from the first two string arguments. Errors are
   * printed and null is returned.
   */
  public final FREObject call(FREContext context, FREObject[] args)
  {
    try
    {
      // Runs before the arguments are read, so the managers exist even when a read then fails.
      LtvManagerHolder.ensureManagers(context);
      String key = args[0].getAsString();
      String value = args[1].getAsString();
      LtvManagerHolder.ltvManager.addParam(key, value);
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      if (e.getCause() != null)
        e.getCause().printStackTrace();
    }
    return null;
  }
}
