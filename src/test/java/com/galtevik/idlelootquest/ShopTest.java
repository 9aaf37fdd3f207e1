/*
 * Taps the Shop's rows on the desktop and checks which product each row requests and that a
 * granted purchase applies. start opens the Shop once for the whole class, so both tests share
 * that screen and any Stats the other test changed.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.corelibrary.IAPManager;
import com.galtevik.corelibrary.IAPManager.IapState;
import com.galtevik.corelibrary.PurchaseRecord;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.effects.Effect;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Shop. The desktop has no store: DesktopPlatform.initializeIAP leaves IAPManager
 * notSetup, so a row's request takes the code's own notSetup path.
 */
public class ShopTest {

	/**
	 * Each product id is this prefix, the row number and a suffix: rows 1, 2 and 4 end in _c, and
	 * row 3 ends in _p until the permanent product is owned.
	 */
	static final String SKU = "com.galtevik.idlelootquest.iap";

	@BeforeClass
	public static void start() {
		MathUtils.random.setSeed(15);
		GameHarness.ready();
		GameHarness.tap(130.5f, -6);
	}

	/** Taps a row and returns the sku it asked the store for. */
	static String request(float row) {
		// Clearing storedSku first makes sure the returned sku came from this tap.
		IAPManager.storedSku = null;
		GameHarness.tap(0, row);
		assertTrue(IAPManager.attemptPurchaseAfterSetup);
		assertEquals(IapState.notSetup, IAPManager.state);
		return IAPManager.storedSku;
	}

	@Test
	public void eachRowRequestsItsProduct() {
		int gems = Stats.gems;
		assertEquals(IapState.notSetup, IAPManager.state);
		assertEquals(SKU + "1_c", request(-119));
		assertEquals(SKU + "2_c", request(-220));
		assertEquals(SKU + "3_p", request(-320));
		assertEquals(SKU + "4_c", request(-421));
		assertEquals(gems, Stats.gems);
	}

	@Test
	public void aGrantedPermanentAssociateTurnsRowThreeIntoTheCache() {
		int gems = Stats.gems;
		// Granting the permanent product through the platform callback adds 6000 gems and launches
		// 15 scrolls as forced flying gear, counted in the effects list.
		TCL.platformInterface.fulfillPurchase(new PurchaseRecord(SKU + "3_p", 1, false, false));
		GameHarness.frames(1);
		assertTrue(Stats.permIdle);
		assertEquals(gems + 6000, Stats.gems);
		int scrolls = 0;
		for (Effect e : EffectManager.effects)
			if (e instanceof FlyingGear && ((FlyingGear) e).forceAdd && ((FlyingGear) e).item.itemType == ItemType.scroll) scrolls++;
		assertEquals(15, scrolls);

		// The Shop tab is tapped again before row three is checked, so the row is shown with the
		// product owned and asks for _c.
		GameHarness.tap(130.5f, -6);
		assertEquals(SKU + "3_c", request(-320));
		// The tests share state in no fixed order, and the other test expects row three to request
		// _p.
		Stats.permIdle = false;
	}
}
