/*
 * Drives the Trading Post through taps. The class setup seeds the random generator and opens the
 * Trade tab, which TutorialTest places at x 43 on the tab bar at y -6. Each test then taps a row
 * by its y and reads the gem count. buy picks out the item that was bought from the forced-add
 * FlyingGear effect. held runs 120 frames so the flying item can land, then looks for its type and
 * special type in the inventory.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.effects.Effect;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.mainmenu.Item.ScrollType;
import com.galtevik.idlelootquest.tutorial.TutorialManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Trading Post. */
public class TradeTest {

	static final float NOTE = -84.5f, TOME = -194, LASTING = -303, RARE = -412;

	@BeforeClass
	public static void start() {
		// A fixed seed makes each run roll the same items.
		MathUtils.random.setSeed(14);
		GameHarness.ready();
		GameHarness.tap(43.5f, -6);
		GameHarness.ready();
	}

	/** Buys the row and returns what flies to the inventory (only trades force their item in). */
	static Item buy(float row) {
		GameHarness.tap(0, row);
		// Only the first forced-add FlyingGear in the effect list is returned. A null result means
		// the tap bought nothing, and refusals relies on that.
		for (Effect e : EffectManager.effects)
			if (e instanceof FlyingGear && ((FlyingGear) e).forceAdd) return ((FlyingGear) e).item;
		return null;
	}

	static boolean held(Item item) {
		GameHarness.frames(120);
		for (Item i : Inventory.items)
			if (i.itemType == item.itemType && i.specialType == item.specialType) return true;
		return false;
	}

	@Test
	public void gemsTradeForScrollsATomeAndARareItem() {
		// The tome flag is cleared first, because refusals shows that the tome row sells nothing
		// while one is held.
		Stats.haveTome = false;
		GameHarness.gems(1400);
		Item note = buy(NOTE);
		// Prices follow from the gem trace: 1400 - 1200 = 200 for the note, then 300 for the tome,
		// 400 for the lasting scroll and the last 500 for the rare item.
		assertEquals(1200, Stats.gems);
		assertTrue(note.specialType.name().startsWith("short"));
		assertTrue(held(note));

		Item tome = buy(TOME);
		assertEquals(900, Stats.gems);
		assertEquals(ScrollType.mfTomeRare, tome.specialType);
		assertTrue(Stats.haveTome);
		assertEquals(1, Stats.tomeType);
		assertTrue(held(tome));

		Item lasting = buy(LASTING);
		assertEquals(500, Stats.gems);
		assertTrue(lasting.specialType.name().startsWith("long"));
		assertTrue(held(lasting));

		Item rare = buy(RARE);
		assertEquals(0, Stats.gems);
		assertTrue(Item.specialItems.contains(rare.specialType, true));
		GameHarness.ready();
		assertTrue(held(rare));
	}

	@Test
	public void refusals() {
		// too few gems
		GameHarness.gems(499);
		assertNull(buy(RARE));
		assertEquals(499, Stats.gems);
		// one tome at a time
		Stats.haveTome = true;
		// The tome row refuses with haveTome set, even though 499 gems would cover its 300 price.
		assertNull(buy(TOME));
		assertEquals(499, Stats.gems);
		// nothing is sold while a message is up
		TutorialManager.initializeState(TutorialManager.TutorialState.trade);
		assertNull(buy(NOTE));
		assertEquals(499, Stats.gems);
		GameHarness.ready();
		assertFalse(TutorialManager.active);
		assertTrue(held(buy(NOTE)));
		// The note costs 200 here as well: 499 - 200 leaves 299.
		assertEquals(299, Stats.gems);
	}
}
