/*
 * Answers any native-extension call with null and ignores its context and arguments; the
 * AdManagerHolder passed in is only stored.
 */
package jp.peldeVan.android.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public final class NoOpFunctionD
  implements FREFunction
{
  final AdManagerHolder owner;

  public NoOpFunctionD(AdManagerHolder owner)
  {
    this.owner = owner;
  }

  public final FREObject call(FREContext context, FREObject[] args)
  {
    return null;
  }
}
