/*
 * Handles the result of a billing purchase flow. A failure is mapped to a cause code and either
 * handed to a pending transaction or reported to native code through JniSetAPIResult; in both
 * cases the wait screen is hidden. A success for the requested product is logged, stored as the
 * current purchase, added to the activity's purchase list and reported to native code with the
 * stored request code. A result for any other product ends the call without recording it.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.IabHelper;
import com.vellafen.rider_bj.util.IabResult;
import com.vellafen.rider_bj.util.Purchase;
import com.vellafen.rider_bj.util.UtilMvLog;

class PurchaseFinishedListener
		implements IabHelper.OnIabPurchaseFinishedListener
{
	final Raider21Activity activity;

	PurchaseFinishedListener(Raider21Activity activity)
	{
		this.activity = activity;
	}

	public void onIabPurchaseFinished(IabResult result, Purchase purchase)
	{
		UtilMvLog.d("Raider21Activity", "Purchase finished: " + result + ", purchase: " + purchase);

		if (result.isFailure()) {

			// Responses -1005 and 7 both map to cause 3 instead of 1. Only 7 first tries
			// activateLeftTransaction, and when that returns false the error is reported like the
			// others.
			int cause = 1;
			boolean msg = false;

			if(result.getResponse() == -1005)
			{
				cause = 3;
				msg = false;
			}
			else if (result.getResponse() == 7)
			{
				cause = 3;
				msg = true;
			}

			if(msg && Raider21Activity.activateLeftTransaction())
			{
				Raider21Activity.setWaitScreen(false);
			}
			else
			{
				Raider21Natives.JniSetAPIResult(Raider21Activity.purchaseApiEnum.ordinal(), cause, "E100", 1);
				Raider21Activity.setWaitScreen(false);
			}
			return;
		}

		if (!purchase.getSku().equals(Raider21Activity.purchaseProductId))
		{
			if (purchase.getSku().equals(this.activity.defaultProductId))
			{

			}
			return;
		}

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
		mvLogUtil.d("Raider21Activity", "purchase info = " + purchase.toString().substring(purchase.toString().indexOf("{")));


		// The order id recorded here is the one ConsumeFinishedListener later removes. Unlike the
		// failure path, this path leaves the wait screen as it is.
		Raider21Activity.addPurchase(purchase.getOrderId(), purchase.getSku());

		// report the purchase result to native code
		Raider21Natives.SetInAppBillingResultData(Raider21Activity.purchaseRequestCode, Raider21Activity.purchaseApiEnum.ordinal());

	}
}
