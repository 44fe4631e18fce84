package com.vellafen.rider_bj.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the in-app billing helper's purchase: the purchase JSON the store hands out and
 * its signature. The billing service itself cannot be had here; see IabHelper.
 */
public class Purchase {
	private final String json;
	private final String signature;
	private final JSONObject data;

	Purchase(String json, String signature) throws JSONException {
		this.json = json;
		this.signature = signature;
		this.data = new JSONObject(json);
	}

	public String getOrderId() {
		return data.optString("orderId");
	}

	public String getPackageName() {
		return data.optString("packageName");
	}

	public String getSku() {
		return data.optString("productId");
	}

	public long getPurchaseTime() {
		return data.optLong("purchaseTime");
	}

	public int getPurchaseState() {
		return data.optInt("purchaseState");
	}

	public String getDeveloperPayload() {
		return data.optString("developerPayload");
	}

	public String getToken() {
		return data.optString("purchaseToken");
	}

	public String getSignature() {
		return signature;
	}

	/** The purchase JSON follows the first '{'; callers cut the text there. */
	@Override
	public String toString() {
		return "Purchase:" + json;
	}
}
