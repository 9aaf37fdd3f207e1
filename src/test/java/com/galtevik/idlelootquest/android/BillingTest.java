/*
 * Runs the Android launcher under Robolectric, swaps the billing client for a Mockito spy, and
 * feeds purchases to the platform's onPurchasesUpdated the way the store would. Each test then
 * checks gems, scrolls, IAP state and the purchase-history preferences. bought builds each
 * purchase from JSON with a token made from its time. Sending the same purchase twice therefore
 * tests that it is granted only once. The gem pack is consumed by its token, the idle associate is
 * never consumed, and the last test covers the cancelled and already-owned replies.
 */
package com.galtevik.idlelootquest.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galtevik.androidlibrary.AndroidPlatform;
import com.galtevik.corelibrary.IAPManager;
import com.galtevik.corelibrary.PlatformInterface;
import com.galtevik.corelibrary.PurchaseHistory;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.tabs.ShopTab;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Billing: set-up, the purchase flow from the Shop tab, the store's answers, grants. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class BillingTest {

	private static final String GEMS_1000 = "com.galtevik.idlelootquest.iap1_c";
	private static final String IDLE_ASSOCIATE = "com.galtevik.idlelootquest.iap3_p";

	private BillingClient billing;

	/** The game up, billing set up, and the store's client watched. */
	private void ready() {
		Launcher.ready();
		assertEquals(IAPManager.IapState.readyForPurchase, IAPManager.state);
		// The spy wraps the live client and is stored back into AndroidPlatform, so later calls go
		// through it and verify can see them. ready() must therefore run before any verify.
		billing = spy(AndroidPlatform.mBillingClient);
		AndroidPlatform.mBillingClient = billing;
	}

	/** A purchase that Play made: only test code makes one. */
	private static void bought(String sku, long time) throws JSONException {
		// The purchase token is "token-" plus the time, which is how the consumeAsync check knows
		// which token to expect.
		Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseTime\":" + time + ",\"purchaseToken\":\"token-" + time + "\"}", "signature");
		((AndroidPlatform) TCL.OS).onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase));
		// Runs the game for 120 frames so the grant can play out before the caller reads gems and
		// inventory.
		Launcher.frames(120);
	}

	private static int scrolls() {
		int n = 0;
		for (Item item : Inventory.items) if (item.itemType == Item.ItemType.scroll) n++;
		return n;
	}

	@Test
	public void aShopPurchaseReachesTheStoreAndAPaidOneIsGrantedOnce() throws JSONException {
		ready();
		Launcher.tap(ShopTab.I.label.x, ShopTab.I.label.y);
		// Taps the shop row that the next assertion shows is the 1000-gem pack.
		Launcher.tap(0, -119);
		assertEquals(GEMS_1000, IAPManager.beingPurchased.sku);
		verify(billing).launchBillingFlow(same(Launcher.launcher), any());
		// the stand-in store is not paid
		assertEquals(IAPManager.IapState.readyForPurchase, IAPManager.state);

		int gems = Stats.gems, scrolls = scrolls();
		bought(GEMS_1000, 1700000000000L);
		verify(billing).consumeAsync(eq("token-1700000000000"), any());
		// The same purchase is sent again and must not be granted again: gems rise by 1000 in
		// total, not 2000.
		bought(GEMS_1000, 1700000000000L);
		assertEquals(gems + 1000, Stats.gems);
		assertTrue(scrolls() > scrolls);
		assertEquals(IAPManager.IapState.readyForPurchase, IAPManager.state);
		assertTrue(PurchaseHistory.checkForPurchase(GEMS_1000));
		Preferences history = Gdx.app.getPreferences(PlatformInterface.purchaseHistorySaveName);
		// A count of 1, with the entry at index 0, shows that the repeated purchase was recorded
		// once.
		assertEquals(1, history.getInteger("numPurchases"));
		assertEquals(GEMS_1000, history.getString("sku0"));
		assertTrue(history.getBoolean("fulfilled0"));
	}

	@Test
	public void theIdleAssociateIsPermanentAndNotConsumed() throws JSONException {
		ready();
		int gems = Stats.gems;
		bought(IDLE_ASSOCIATE, 1700000000001L);
		bought(IDLE_ASSOCIATE, 1700000000001L);

		assertTrue(Stats.permIdle);
		// The idle associate brings 6000 gems, and again only once across the two deliveries.
		assertEquals(gems + 6000, Stats.gems);
		// never() over any token shows that a permanent purchase is kept rather than consumed.
		verify(billing, never()).consumeAsync(anyString(), any());
		assertTrue(Gdx.app.getPreferences(PlatformInterface.purchaseHistorySaveName).getBoolean("restored0"));
	}

	@Test
	public void aCancelledOrAlreadyOwnedPurchaseLeavesTheShopReady() {
		Launcher.start();
		AndroidPlatform platform = (AndroidPlatform) TCL.OS;

		// The state is forced to waiting so the test can see the reply put it back to ready. Each
		// reply here comes with a null purchase list.
		IAPManager.state = IAPManager.IapState.waitingForPurchaseResolution;
		platform.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null);
		assertEquals(IAPManager.IapState.readyForPurchase, IAPManager.state);

		IAPManager.state = IAPManager.IapState.waitingForPurchaseResolution;
		platform.onPurchasesUpdated(BillingClient.BillingResponse.ITEM_ALREADY_OWNED, null);
		// idle() runs the main looper so the toast posted for the already-owned reply can appear.
		Launcher.idle();
		assertEquals("Not synced with Google Play Store!", ShadowToast.getTextOfLatestToast());
		assertEquals(IAPManager.IapState.readyForPurchase, IAPManager.state);
	}
}
