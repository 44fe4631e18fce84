/*
 * Handles the reply of an inventory query made to restore an unfinished in-app purchase. It walks
 * the SKUs the billing helper recorded as purchased, and for an owned one whose order ID and SKU
 * equal the pending transaction key and value it stores the purchase as current, logs its details
 * and reports request code -1 with the Login API id to native code. Everything travels through
 * Raider21Activity's statics: purchaseRequestCode, purchaseApiEnum, currentTransactionKey,
 * currentTransactionValue and currentPurchase.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.IabHelper;
import com.vellafen.rider_bj.util.IabResult;
import com.vellafen.rider_bj.util.Inventory;
import com.vellafen.rider_bj.util.Purchase;
import com.vellafen.rider_bj.util.UtilAPIEnums;
import com.vellafen.rider_bj.util.UtilMvLog;

class RestoreInventoryListener
		implements IabHelper.QueryInventoryFinishedListener
{
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

		UtilMvLog.d("Raider21Activity", "Query inventory finished.");

		// On failure nothing reaches native code, not even an error.
		if (result.isFailure()) {
			// Only result's own text is logged; the pending transaction fields stay as they were.
			UtilMvLog.d("Raider21Activity", "Failed to query inventory: " + result);
			return;
		}

		UtilMvLog.d("Raider21Activity", "Query inventory was successful.");

		// Stops at the first owned SKU whose order ID and SKU match the pending transaction; if
		// none match, nothing is reported.
		for (int i = 0; i < Raider21Activity.billingHelper.purchasedSkus.size(); i++) {
			// Only SKUs present in both the helper's list and the queried inventory go on.
			if (inventory.hasPurchase(Raider21Activity.billingHelper.purchasedSkus.get(i))) {
				// Set for any owned SKU, before the transaction check below.
				Raider21Activity.purchaseRequestCode = -1;
				Raider21Activity.purchaseApiEnum = UtilAPIEnums.eAPI_Login;

				Purchase purchase = inventory.getPurchase(Raider21Activity.billingHelper.purchasedSkus.get(i));

				String orderId = purchase.getOrderId();
				// The SKU comes from the purchase fetched for this list entry, so comparing it
				// with currentTransactionValue decides which entry can match at all.
				String productId = purchase.getSku();

				// A null orderId throws NullPointerException here.
				if (orderId.equals(Raider21Activity.currentTransactionKey) && productId.equals(Raider21Activity.currentTransactionValue)) {
					Raider21Activity.currentPurchase = purchase;

					//debug message
					mvLogUtil.d("Transaction", "Activate ; " + purchase.getOrderId() + " : " + productId);

					// These log lines run only after a match and do not change what is reported.
					mvLogUtil.d("Raider21Activity", "Purchase: getDeveloperPayload = " + purchase.getDeveloperPayload());
					mvLogUtil.d("Raider21Activity", "Purchase: getOrderId = " + purchase.getOrderId());
					mvLogUtil.d("Raider21Activity", "Purchase: getPackageName = " + purchase.getPackageName());
					mvLogUtil.d("Raider21Activity", "Purchase: getPurchaseState = " + purchase.getPurchaseState());
					mvLogUtil.d("Raider21Activity", "Purchase: getPurchaseTime = " + purchase.getPurchaseTime());
					mvLogUtil.d("Raider21Activity", "Purchase: getSignature = " + purchase.getSignature());
					mvLogUtil.d("Raider21Activity", "Purchase: getSku = " + purchase.getSku());
					mvLogUtil.d("Raider21Activity", "Purchase: getToken = " + purchase.getToken());
					// Evaluated even with logging off; substring throws if toString has no '{', as
					// indexOf gives -1.
					mvLogUtil.d("Raider21Activity", "purchase info = " + purchase.toString().substring(purchase.toString().indexOf("{")));

					//send the result
					Raider21Natives.SetInAppBillingResultData(Raider21Activity.purchaseRequestCode, Raider21Activity.purchaseApiEnum.ordinal());

					return;
				}
			}
		}
	}
}
