/*
 * Handles the inventory query result; a failure is only logged. On success, each SKU in the
 * billing helper's purchasedSkus list that the inventory holds a purchase for is reported to
 * native code. It is reported as a login-type result with request code -1.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.IabHelper;
import com.vellafen.rider_bj.util.IabResult;
import com.vellafen.rider_bj.util.Inventory;
import com.vellafen.rider_bj.util.UtilAPIEnums;
import com.vellafen.rider_bj.util.UtilMvLog;

class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    InventoryQueryListener() {
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        UtilMvLog.d("Raider21Activity", "Query inventory finished.");
        if (result.isFailure()) {
            UtilMvLog.d("Raider21Activity", "Failed to query inventory: " + result);
            return;
        }
        UtilMvLog.d("Raider21Activity", "Query inventory was successful.");
        // With several owned SKUs the native call runs once per match, and currentPurchase ends as
        // the last match in list order.
        for (int i = 0; i < Raider21Activity.billingHelper.purchasedSkus.size(); i++) {
            if (inventory.hasPurchase(Raider21Activity.billingHelper.purchasedSkus.get(i))) {
                Raider21Activity.purchaseRequestCode = -1;
                Raider21Activity.purchaseApiEnum = UtilAPIEnums.eAPI_Login;
                Raider21Activity.currentPurchase = inventory.getPurchase(Raider21Activity.billingHelper.purchasedSkus.get(i));
                Raider21Natives.SetInAppBillingResultData(Raider21Activity.purchaseRequestCode, Raider21Activity.purchaseApiEnum.ordinal());
            }
        }
    }
}
