/*
 * Bridges the runtime's item-event call to AnalyticsManager: the six string arguments are read in
 * order and passed with the context's activity to sendItemEvent.
 */
package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.peldeVan.android.AnalyticsManager;

public final class AnalyticsItemEventFunction
  implements FREFunction
{
  final AnalyticsManagerHolder holder;

  public AnalyticsItemEventFunction(AnalyticsManagerHolder holder)
  {
    this.holder = holder;
  }

  /**
   * Expects six string arguments: name, action, label, order id, SKU and item name. A short array
   * or a failed conversion is printed with its cause, and null is returned.
   */
  public final FREObject call(FREContext context, FREObject[] args)
  {
    try
    {
      // Arguments beyond the sixth are ignored.
      String eventName = args[0].getAsString();
      String action = args[1].getAsString();
      String label = args[2].getAsString();
      String orderId = args[3].getAsString();
      String sku = args[4].getAsString();
      String itemName = args[5].getAsString();
      // Reached only after all six reads succeed, so a bad sixth argument means no event is sent.
      AnalyticsManager.sendItemEvent(context.getActivity(), eventName, action, label, orderId, sku, itemName);
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The cause, when there is one, is printed after the outer exception.
      if (e.getCause() != null)
        e.getCause().printStackTrace();
    }
    return null;
  }
}
