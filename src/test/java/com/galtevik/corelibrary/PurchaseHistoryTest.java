/*
 * Checks that purchases found in the store inventory are recorded once each, saved to the purchase
 * history prefs and read back with their SKU, date and flags. A headless application is started
 * only if none exists, so that Gdx preferences are available.
 */
package com.galtevik.corelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.utils.Array;

import org.junit.BeforeClass;
import org.junit.Test;

public class PurchaseHistoryTest {

	@BeforeClass
	public static void headless() {
		if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
	}

	@Test
	public void aPurchaseSurvivesSaveAndLoad() {
		// The nanoTime suffix gives each run its own prefs file, so no earlier records are loaded.
		PlatformInterface.purchaseHistorySaveName = "test.purchases." + System.nanoTime();
		IAPManager.iaps = new Array<IAPManager.IAP>();
		IAPManager.iaps.add(new IAPManager.IAP("gems", true));
		IAPManager.iaps.add(new IAPManager.IAP("helper", false));
		PurchaseHistory.initializeResources();
		PurchaseHistory.loadPurchaseHistory();

		IAPManager.onInventoryItemFound("gems", 1234L);
		IAPManager.onInventoryItemFound("helper", 5678L);
		// the same purchase found again is not recorded twice
		IAPManager.onInventoryItemFound("gems", 1234L);

		// Re-initializing clears the in-memory history, so no purchase is known before loading.
		// The checks after loadPurchaseHistory therefore read what was saved.
		PurchaseHistory.initializeResources();
		assertFalse(PurchaseHistory.checkForPurchase("gems"));
		PurchaseHistory.loadPurchaseHistory();

		// Two records, not three: the repeated gems entry with the same date was skipped.
		assertEquals(2, PurchaseHistory.purchases.size);
		PurchaseRecord gems = PurchaseHistory.purchases.get(0);
		assertEquals("gems", gems.sku);
		assertEquals(1234L, gems.date);
		assertFalse(gems.fulfilled);
		PurchaseRecord helper = PurchaseHistory.purchases.get(1);
		assertEquals(5678L, helper.date);
		// a non-consumable counts as fulfilled; it still waits to be restored
		assertTrue(helper.fulfilled);
		assertFalse(helper.restored);
		assertTrue(PurchaseHistory.checkForPurchase("helper"));
	}
}
