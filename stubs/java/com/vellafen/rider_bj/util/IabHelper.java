package com.vellafen.rider_bj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the in-app billing helper and the app store's billing service behind it, which
 * cannot be had here. The store takes no payment: a purchase flow ends without a purchase, as if
 * the user had cancelled it. Only recordPurchase, a test's own call, puts an owned purchase in
 * the store, standing for a payment the user made there. The next purchase flow for that SKU
 * hands it over, unless an inventory query has already reported it; later flows answer "already
 * owned", inventory queries report it until it is consumed, and consuming removes it. Every
 * answer is posted to the main thread, as the store's would be. The public key is taken as
 * given; nothing is signed or verified.
 */
public class IabHelper {
	static final int RESPONSE_OK = 0;
	static final int RESPONSE_ITEM_ALREADY_OWNED = 7;
	static final int RESPONSE_ITEM_NOT_OWNED = 8;
	static final int RESPONSE_USER_CANCELLED = -1005;

	/** The store's owned purchases by SKU, and those no purchase flow has handed over yet. */
	private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
	private static final Set<Purchase> undelivered = new HashSet<Purchase>();
	private static int orderCount = 0;

	/** The SKUs the last inventory query found owned. */
	public List<String> purchasedSkus = new ArrayList<String>();
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	private boolean debugLogging = false;
	private boolean disposed = false;
	private int flowRequestCode = -1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: records that the user has paid for sku at the store. */
	public static synchronized Purchase recordPurchase(Context context, String sku) {
		try {
			JSONObject json = new JSONObject().put("orderId", "order." + (++orderCount))
					.put("packageName", context.getPackageName()).put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", "").put("purchaseToken", UUID.randomUUID().toString());
			Purchase purchase = new Purchase(json.toString(), "");
			owned.put(sku, purchase);
			undelivered.add(purchase);
			return purchase;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	/**
	 * Always reports success, even on a second call; the billing helper binds the store's service
	 * here, reports failure when billing is unsupported and throws IllegalStateException if
	 * already set up.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		final IabResult result = new IabResult(RESPONSE_OK, "Setup successful");
		mainThread.post(() -> deliver(result, () -> listener.onIabSetupFinished(result)));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mainThread.post(() -> {
			Inventory inventory;
			synchronized (IabHelper.class) {
				purchasedSkus.clear();
				purchasedSkus.addAll(owned.keySet());
				undelivered.removeAll(owned.values());
				inventory = new Inventory(owned);
			}
			IabResult result = new IabResult(RESPONSE_OK, "Inventory refresh successful");
			deliver(result, () -> listener.onQueryInventoryFinished(result, inventory));
		});
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		// No check that setup finished or that another async operation is running, where the
		// billing helper throws IllegalStateException in both cases.
		flowRequestCode = requestCode;
		mainThread.post(() -> {
			Purchase purchase;
			IabResult result;
			synchronized (IabHelper.class) {
				purchase = owned.get(sku);
				if (purchase == null) {
					result = new IabResult(RESPONSE_USER_CANCELLED, "No payment was made");
				} else if (undelivered.remove(purchase)) {
					result = new IabResult(RESPONSE_OK, "Success");
				} else {
					result = new IabResult(RESPONSE_ITEM_ALREADY_OWNED, "Item already owned");
					purchase = null;
				}
			}
			final Purchase handed = purchase;
			deliver(result, () -> listener.onIabPurchaseFinished(result, handed));
		});
	}

	/**
	 * The store opens no purchase screen and answers by post, so a result for the flow's request
	 * code has nothing more to carry: it is taken as handled.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == flowRequestCode;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mainThread.post(() -> {
			boolean consumed;
			synchronized (IabHelper.class) {
				Purchase held = owned.get(purchase.getSku());
				consumed = held != null && held.getToken().equals(purchase.getToken());
				if (consumed) {
					owned.remove(purchase.getSku());
					undelivered.remove(held);
				}
			}
			IabResult result = consumed ? new IabResult(RESPONSE_OK, "Successful consume")
					: new IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned");
			deliver(result, () -> listener.onConsumeFinished(purchase, result));
		});
	}

	/** After dispose no more answers reach the listeners. */
	public void dispose() {
		// Only sets the flag; the billing helper also unbinds the service, and its later calls
		// throw IllegalStateException.
		disposed = true;
	}

	private void deliver(IabResult result, Runnable answer) {
		if (disposed) {
			return;
		}
		if (debugLogging) {
			Log.d("IabHelper", result.toString());
		}
		answer.run();
	}
}
