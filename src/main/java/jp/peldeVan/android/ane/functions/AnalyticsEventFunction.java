/*
 * Bridges an Adobe AIR native-extension call to AnalyticsManager.sendEvent. It reads name, action
 * and label as strings and value as an int from the first four arguments. It returns null on both
 * paths. A missing or mistyped argument throws, and the exception is only printed, along with its
 * cause.
 */
package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.peldeVan.android.AnalyticsManager;

public final class AnalyticsEventFunction
  implements FREFunction
{
  final AnalyticsManagerHolder holder;

  public AnalyticsEventFunction(AnalyticsManagerHolder holder)
  {
    this.holder = holder;
  }

  public final FREObject call(FREContext context, FREObject[] args)
  {
    try
    {
      String eventName = args[0].getAsString();
      String action = args[1].getAsString();
      String label = args[2].getAsString();
      int value = args[3].getAsInt();
      AnalyticsManager.sendEvent(context.getActivity(), eventName, action, label, value);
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
