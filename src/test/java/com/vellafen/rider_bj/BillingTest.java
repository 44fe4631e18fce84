/*
 * Drives billing on a Robolectric activity as the engine would and checks what reaches native code
 * through EngineLog. Each step clears the log, makes its call and idles the main looper so that
 * posted tasks run before the assertions. The tests cover an unpaid buy reporting E100, a paid one
 * handed over with its request code, a repeat buy resuming the unconsumed transaction as the Login
 * result, and a purchase already owned at billing start being restored.
 */
package com.vellafen.rider_bj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;

import com.vellafen.rider_bj.util.IabHelper;
import com.vellafen.rider_bj.util.UtilAPIEnums;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Billing as the engine drives it: OnCreateBilling, OnInAppBilling, onConsume. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * Expected line for an unpaid buy: the ShopCharge ordinal, then 3, "E100" and 1 as the other
	 * JniSetAPIResult arguments.
	 */
	private static final String UNPAID = "JniSetAPIResult " + UtilAPIEnums.eAPI_ShopCharge.ordinal() + " 3 E100 1";
	/**
	 * What RestoreInventoryListener reports: request code -1 and the Login ordinal.
	 */
	private static final String RESTORED = "SetInAppBillingResultData -1 " + UtilAPIEnums.eAPI_Login.ordinal();
	private Raider21Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Raider21Activity.class).setup().get();
		// A phone's network has a type name; Robolectric's default one has none.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		// Made the active network, so billing sees a connected WIFI network.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
	}

	private static void startBilling() throws Exception {
		// Clearing first leaves only this step's calls in the log.
		EngineLog.clear();
		Raider21Activity.OnCreateBilling();
		// idle runs every task posted to the main looper, including tasks those tasks post.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void buy(int requestCode, String sku) throws Exception {
		EngineLog.clear();
		// 0 is the accepted return; the outcome itself arrives in the log after idling.
		assertEquals(0, activity.OnInAppBilling(requestCode, UtilAPIEnums.eAPI_ShopCharge, sku));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void consume() {
		activity.onConsume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidFlowReportsE100AndNoPurchase() throws Exception {
		startBilling();
		buy(7, "coin100");
		assertEquals(Arrays.asList(UNPAID), EngineLog.lines());
	}

	@Test
	public void paidPurchaseIsHandedOverResumedWhileOwnedAndConsumed() throws Exception {
		startBilling();
		IabHelper.recordPurchase(activity, "gem50");
		buy(8, "gem50");
		assertEquals(Arrays.asList("SetInAppBillingResultData 8 " + UtilAPIEnums.eAPI_ShopCharge.ordinal()),
				EngineLog.lines());
		assertEquals("gem50", Raider21Activity.getPurchaseProductKey());
		assertEquals("gem50", new JSONObject(Raider21Activity.getPurchaseData()).getString("productId"));

		// Bought again before it was consumed: its left transaction is resumed from the inventory.
		buy(9, "gem50");
		assertEquals(Arrays.asList(RESTORED), EngineLog.lines());

		consume();
		startBilling();
		// Consumed, the purchase is no longer owned, so restarting billing restores nothing.
		assertEquals(Collections.emptyList(), EngineLog.calls("SetInAppBillingResultData"));
	}

	@Test
	public void purchaseOwnedAtBillingStartIsRestored() throws Exception {
		IabHelper.recordPurchase(activity, "coin500");
		startBilling();
		assertEquals(Arrays.asList(RESTORED), EngineLog.calls("SetInAppBillingResultData"));
		assertEquals("coin500", Raider21Activity.getPurchaseProductKey());

		// Owned, but no transaction of this run is left to resume.
		buy(10, "coin500");
		// With no transaction left to resume, the owned purchase is not reported and the buy ends
		// as unpaid.
		assertEquals(Arrays.asList(UNPAID), EngineLog.lines());
		// Consumes the purchase recorded at the start of this test.
		consume();
	}
}
