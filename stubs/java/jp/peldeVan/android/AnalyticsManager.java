package jp.peldeVan.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service SDK's analytics, whose service cannot be had here: it sends nothing
 * and logs each call, with its values, under the tag "AnalyticsManager".
 */
public class AnalyticsManager {
	/** Marks the activity as shown. */
	public static void G(Activity activity) {
		Log.i("AnalyticsManager", "shown " + activity.getClass().getSimpleName());
	}

	public static void sendEvent(Activity activity, String name, String action, String label, int value) {
		Log.i("AnalyticsManager", "event " + name + " " + action + " " + label + " " + value);
	}

	public static void sendItemEvent(Activity activity, String name, String action, String label,
			String orderId, String sku, String itemName) {
		Log.i("AnalyticsManager", "item " + name + " " + action + " " + label + " " + orderId + " " + sku + " " + itemName);
	}

	public static void sendPurchaseEvent(Activity activity, String name, String action, String label,
			String orderId, String sku, String itemName, double price, int quantity, String currency) {
		Log.i("AnalyticsManager", "purchase " + name + " " + action + " " + label + " " + orderId + " " + sku
				+ " " + itemName + " " + price + " " + quantity + " " + currency);
	}
}
