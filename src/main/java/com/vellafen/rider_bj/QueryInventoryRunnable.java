/*
 * Starts an asynchronous inventory query whose result goes to the activity's restore listener.
 */
package com.vellafen.rider_bj;

class QueryInventoryRunnable
	implements Runnable
{
	public void run()
	{
		Raider21Activity.billingHelper.queryInventoryAsync(Raider21Activity.inventoryListenerRestore);
	}
}
