package com.adobe.fre;

/** Stand-in for Adobe AIR's native-extension API: a function the AIR runtime calls by name. */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
