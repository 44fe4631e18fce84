package jp.peldeVan.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service SDK's manager, whose service cannot be had here: it sends nothing
 * and logs each call under the tag "AdManager".
 */
public class AdManager {
	/**
	 * Ignores the context, unlike the SDK's manager.
	 */
	public AdManager(Context context) {
	}

	/** Measures the app's inflow, reporting the URL scheme it is opened by. */
	public void bZ(String urlScheme) {
		Log.i("AdManager", "inflow " + urlScheme);
	}
}
