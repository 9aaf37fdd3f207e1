/*
 * Taps the Hire tab of the headless game to check the idle sales, active sales and active looting
 * associates: their gem costs, the time they add, the looting slider and bonus, and how active
 * sales sells and collects. All tests share one game left on the Hire tab, and each starts with no
 * active sales time.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.tabs.ActiveLootingHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Hiring the three associates on the Hire tab. */
public class HireTest {

	/**
	 * Virtual y of the active sales buttons, of the looting Hire button and of the rate slider.
	 */
	static final float SALES_Y = -285, LOOTING_Y = -429, SLIDER_Y = -435;

	@BeforeClass
	public static void start() {
		MathUtils.random.setSeed(13);
		GameHarness.ready();
		// The Hire tab's label; ready again closes any message the tab opened.
		GameHarness.tap(-43.5f, -6);
		GameHarness.ready();
	}

	@Before
	public void noSalesAssociate() {
		Stats.activeSalesTimeRemaining = 0;
	}

	static void hireLooting() {
		GameHarness.tap(-180, LOOTING_Y);
	}

	@Test
	public void hiringTheThreeAssociates() {
		GameHarness.gems(1000);
		Stats.idleSalesTimeRemaining = 250;
		GameHarness.tap(-120, -135);
		// 250 s left plus 1800 from one idle hire, costing 50 gems (1000 to 950).
		assertEquals(250 + 1800, Stats.idleSalesTimeRemaining, 0);
		assertEquals(950, Stats.gems);

		GameHarness.tap(-180, SALES_Y);
		GameHarness.tap(-60, SALES_Y);
		GameHarness.tap(60, SALES_Y);
		// Three active sales buttons add 300, 900 and 1800 s for 175 gems in all (950 to 775).
		assertEquals(775, Stats.gems);
		assertEquals(300 + 900 + 1800, Stats.activeSalesTimeRemaining, 1);

		hireLooting();
		assertTrue(ActiveLootingHelper.active);
		assertTrue(ActiveLootingHelper.bonus() > 1);
		// The same button dismisses the looting associate, and the bonus falls back to 1.
		hireLooting();
		assertFalse(ActiveLootingHelper.active);
		assertEquals(1, ActiveLootingHelper.bonus(), 0);
	}

	@Test
	public void associatesCostWhatTheySay() {
		// the Idle Associate costs 100 once 15 minutes or more are left
		GameHarness.gems(120);
		Stats.idleSalesTimeRemaining = 900;
		GameHarness.tap(-120, -135);
		// 120 minus the 100 cost leaves 20.
		assertEquals(20, Stats.gems);
		// not enough gems: nothing happens
		GameHarness.tap(-120, -135);
		GameHarness.tap(-180, SALES_Y);
		// 900 already left plus one 1800 s hire. With only 20 gems, neither the second idle hire
		// nor the sales hire went through.
		assertEquals(2700, Stats.idleSalesTimeRemaining, 0);
		assertEquals(20, Stats.gems);
		assertEquals(0, Stats.activeSalesTimeRemaining, 0);
	}

	@Test
	public void theLootingSliderSetsTheRateAndEveryMoveDismisses() {
		GameHarness.gems(100);
		// At -72 the slider sets a rate whose bonus is 1.01. Moving it to 228 sets the top rate,
		// and that move also dismisses the associate.
		GameHarness.tap(-72, SLIDER_Y);
		hireLooting();
		assertEquals(1.01, ActiveLootingHelper.bonus(), 1e-9);
		GameHarness.tap(228, SLIDER_Y);
		assertFalse(ActiveLootingHelper.active);

		// 200 gems a minute for x3
		hireLooting();
		assertEquals(3, ActiveLootingHelper.bonus(), 1e-9);
		// One second at 200 gems a minute takes 100 down to 97.
		GameHarness.frames(60);
		assertEquals(97, Stats.gems);

		// the associate leaves when the gems run out, and the bonus goes with him
		double pow = Stats.pow.doubleValue();
		// With no gems left, the associate leaves on the next frame, the button reads Hire again
		// and pow is divided by the bonus of 3.
		GameHarness.gems(0);
		GameHarness.frames(1);
		assertFalse(ActiveLootingHelper.active);
		assertEquals("Hire", GameHarness.text(ActiveLootingHelper.activateButton.text));
		assertEquals(pow / 3, Stats.pow.doubleValue(), pow * 1e-9);
	}

	@Test
	public void activeSalesSellsAFullInventoryAndCollectsGems() {
		// 2.5 s of active sales. The first frame sells part of the full inventory but pays no gem
		// yet.
		Stats.activeSalesTimeRemaining = 2.5f;
		for (int i = 0; i < 3; i++) Inventory.forceAddItem(Item.item(ItemType.gem));
		while (Inventory.items.size < Inventory.inventoryCapacity) {
			Item g = Item.item(ItemType.weapon);
			g.setPower(0, Stats.fame);
			Inventory.forceAddItem(g);
		}
		int gems = Stats.gems;
		GameHarness.frames(1);
		assertTrue(Inventory.items.size < Inventory.inventoryCapacity);
		assertEquals(gems, Stats.gems);
		// a gem every 30 s, at 1 s past each half minute of the contract
		GameHarness.frames(60);
		assertEquals(gems + 1, Stats.gems);
		// 90 more frames run the 2.5 s out, and no second gem arrives.
		GameHarness.frames(90);
		assertEquals(0, Stats.activeSalesTimeRemaining, 0);
		assertEquals(gems + 1, Stats.gems);
	}
}
