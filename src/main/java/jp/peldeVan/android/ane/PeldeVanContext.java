/*
 * Registers the extension's native functions by name each time the runtime asks for them. The
 * three analytics functions share one AnalyticsManagerHolder and the two noOp functions one
 * AdManagerHolder, while addLtvParam gets its own LtvManagerHolder. Every call builds a new set of
 * holders and functions. A name put twice would keep only the later function, since the map
 * replaces the value.
 */
package jp.peldeVan.android.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import jp.peldeVan.android.ane.functions.AdManagerHolder;
import jp.peldeVan.android.ane.functions.AnalyticsEventFunction;
import jp.peldeVan.android.ane.functions.AnalyticsItemEventFunction;
import jp.peldeVan.android.ane.functions.AnalyticsManagerHolder;
import jp.peldeVan.android.ane.functions.AnalyticsPurchaseEventFunction;
import jp.peldeVan.android.ane.functions.LtvAddParamFunction;
import jp.peldeVan.android.ane.functions.LtvManagerHolder;
import jp.peldeVan.android.ane.functions.NoOpFunctionD;
import jp.peldeVan.android.ane.functions.NoOpFunctionE;

/**
 * The extension's context: the AIR runtime calls its functions by these names.
 */
public class PeldeVanContext
  extends FREContext
{
  public Map<String, FREFunction> getFunctions()
  {
    AdManagerHolder adHolder = new AdManagerHolder();
    AnalyticsManagerHolder analyticsHolder = new AnalyticsManagerHolder();
    Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
    functions.put("sendEvent", new AnalyticsEventFunction(analyticsHolder));
    functions.put("sendItemEvent", new AnalyticsItemEventFunction(analyticsHolder));
    functions.put("sendPurchaseEvent", new AnalyticsPurchaseEventFunction(analyticsHolder));
    functions.put("addLtvParam", new LtvAddParamFunction(new LtvManagerHolder()));
    functions.put("noOpD", new NoOpFunctionD(adHolder));
    functions.put("noOpE", new NoOpFunctionE(adHolder));
    return functions;
  }
}
