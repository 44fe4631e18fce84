package jp.peldeVan.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad service SDK's LTV (lifetime value) manager, whose service cannot be had
 * here. It keeps the params that go with a conversion; sending one only logs it, with those
 * params, under the tag "LtvManager". The short names are the ones the app calls, the long ones
 * the AIR extension's.
 */
public class LtvManager {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/**
	 * The AdManager is ignored here, unlike the SDK's LTV manager, which uses the one it is given.
	 */
	public LtvManager(AdManager adManager) {
	}

	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public void u(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	public void clearParams() {
		params.clear();
	}

	public void sendConversion(int conversionId) {
		Log.i("LtvManager", "conversion " + conversionId + " " + params);
	}

	public void dv(int conversionId) {
		sendConversion(conversionId);
	}

	public void sendConversionWithParam(int conversionId, String param) {
		Log.i("LtvManager", "conversion " + conversionId + " " + param + " " + params);
	}
}
