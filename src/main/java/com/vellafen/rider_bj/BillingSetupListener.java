/*
 * Handles the end of billing setup. On failure it reports the result through
 * Raider21Activity.complain and stops. On success it starts an inventory query, and the result
 * goes to the activity's shared inventory listener.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.IabHelper;
import com.vellafen.rider_bj.util.IabResult;
import com.vellafen.rider_bj.util.UtilMvLog;

class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
    BillingSetupListener() {
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        UtilMvLog.d("Raider21Activity", "Setup finished.");
        if (!result.isSuccess()) {
            Raider21Activity.complain("Problem setting up in-app billing: " + result);
            return;
        }
        UtilMvLog.d("Raider21Activity", "Setup successful. Querying inventory.");
        Raider21Activity.billingHelper.queryInventoryAsync(Raider21Activity.inventoryListenerDev);
    }
}
