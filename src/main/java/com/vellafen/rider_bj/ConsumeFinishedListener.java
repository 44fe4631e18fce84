/*
 * Handles the end of a billing consumption. It logs the purchase, records it as the current
 * purchase and drops its order id from the activity's purchase list. It then reports a failure if
 * there was one, refreshes the UI and hides the wait screen. Success and failure end the same way,
 * so the wait screen is hidden after every consume callback.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.IabHelper;
import com.vellafen.rider_bj.util.IabResult;
import com.vellafen.rider_bj.util.Purchase;
import com.vellafen.rider_bj.util.UtilMvLog;

class ConsumeFinishedListener
		implements IabHelper.OnConsumeFinishedListener
{
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{

		// The mvLogUtil lines print nothing while mvLogUtil.LOG_ON is false.
		mvLogUtil.d("Raider21Activity", "Consumption finished.");

		mvLogUtil.d("Raider21Activity", "Purchase: getDeveloperPayload = " + purchase.getDeveloperPayload());
		mvLogUtil.d("Raider21Activity", "Purchase: getOrderId = " + purchase.getOrderId());
		mvLogUtil.d("Raider21Activity", "Purchase: getPackageName = " + purchase.getPackageName());
		mvLogUtil.d("Raider21Activity", "Purchase: getPurchaseState = " + purchase.getPurchaseState());
		mvLogUtil.d("Raider21Activity", "Purchase: getPurchaseTime = " + purchase.getPurchaseTime());
		mvLogUtil.d("Raider21Activity", "Purchase: getSignature = " + purchase.getSignature());
		mvLogUtil.d("Raider21Activity", "Purchase: getSku = " + purchase.getSku());
		mvLogUtil.d("Raider21Activity", "Purchase: getToken = " + purchase.getToken());

		Raider21Activity.currentPurchase = purchase;
		// Logs only the part of the purchase text from its first '{' onward.
		mvLogUtil.d("Raider21Activity", "purchase info = " + purchase.toString().substring(purchase.toString().indexOf("{")));


		// The order id is removed before the result is checked, so a failed consume is also
		// dropped from the list.
		Raider21Activity.removePurchase(purchase.getOrderId());

		if (result.isSuccess()) {
			UtilMvLog.d("Raider21Activity", "Consumption successful. Provisioning.");
		}
		else {
			Raider21Activity.complain("Error while consuming: " + result);
		}

		Raider21Activity.updateUi();
		Raider21Activity.setWaitScreen(false);
		UtilMvLog.d("Raider21Activity", "End consumption flow.");
	}
}
