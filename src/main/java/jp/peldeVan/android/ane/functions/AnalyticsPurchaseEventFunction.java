/*
 * Bridges the runtime's purchase-event call: nine arguments are converted in order and passed with
 * the context's activity to AnalyticsManager.sendPurchaseEvent.
 */
package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.peldeVan.android.AnalyticsManager;

public final class AnalyticsPurchaseEventFunction
  implements FREFunction
{
  final AnalyticsManagerHolder holder;

  public AnalyticsPurchaseEventFunction(AnalyticsManagerHolder holder)
  {
    this.holder = holder;
  }

  /**
   * Expects nine arguments in this order: name, action, label, order id, SKU, item name, a double
   * price, an int quantity and a currency. Errors are printed rather than thrown, and the result
   * is always null.
   */
  public final FREObject call(FREContext context, FREObject[] args)
  {
    try
    {
      String eventName = args[0].getAsString();
      String action = args[1].getAsString();
      String label = args[2].getAsString();
      String orderId = args[3].getAsString();
      String sku = args[4].getAsString();
      String itemName = args[5].getAsString();
      // Price is read as a double and quantity as an int; all other values are strings.
      double price = args[6].getAsDouble();
      int quantity = args[7].getAsInt();
      String currency = args[8].getAsString();
      // Sent only once every conversion has succeeded; a failure at any argument means no event.
      AnalyticsManager.sendPurchaseEvent(context.getActivity(), eventName, action, label, orderId, sku, itemName, price, quantity, currency);
      return null;
    }
    catch (Exception e)
    {
      // Either way the runtime gets null and no exception reaches it.
      e.printStackTrace();
      if (e.getCause() != null)
        e.getCause().printStackTrace();
    }
    return null;
  }
}
