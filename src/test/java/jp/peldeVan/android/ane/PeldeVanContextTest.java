/*
 * Tests that the purchase-event function, looked up by name from the context's function map as the
 * AIR runtime would, logs its arguments under AnalyticsManager.
 */
package jp.peldeVan.android.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PeldeVanContextTest
{
  @Test
  public void runtimeCallsPurchaseEventByName()
  {
    PeldeVanContext context = new PeldeVanContext();
    context.setActivity(Robolectric.buildActivity(Activity.class).get());
    // Nine arguments in order; the logged message joins them with spaces, 1.5 as a double and 2 as
    // an int.
    FREObject[] args = { new FREObject("shop"), new FREObject("buy"), new FREObject("coins"),
        new FREObject("o1"), new FREObject("sku1"), new FREObject("100 coins"), new FREObject(1.5),
        new FREObject(2), new FREObject("JPY") };
    // The function answers null rather than a value.
    assertNull(context.getFunctions().get("sendPurchaseEvent").call(context, args));
    assertEquals("purchase shop buy coins o1 sku1 100 coins 1.5 2 JPY",
        ShadowLog.getLogsForTag("AnalyticsManager").get(0).msg);
  }
}
