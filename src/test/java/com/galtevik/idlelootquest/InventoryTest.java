/*
 * Checks taps on the Loot tab in the headless game. Sell removes each sellable item and adds its
 * price to pending gold, and it is ignored for a second after a sale. Taps on gems, scrolls, rare
 * items and tomes give their effects. All tests share one seeded game; helpers add items with
 * forceAddItem and tap them at their slot's virtual position.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.galtevik.idlelootquest.effects.Effect;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.mainmenu.B;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.mainmenu.Item.ScrollType;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.mainmenu.N;
import com.galtevik.idlelootquest.tutorial.TutorialManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sell, and taps on gems, scrolls, rare items and tomes in the Loot tab. */
public class InventoryTest {

	@BeforeClass
	public static void start() {
		MathUtils.random.setSeed(9);
		GameHarness.ready();
	}

	/** Gear far below the equipped gear, so it is sellable. */
	static Item junk() {
		Item g = Item.item(ItemType.weapon);
		g.setPower(0, Stats.fame);
		Inventory.forceAddItem(g);
		return g;
	}

	/** Puts the item in the inventory the way a landing FlyingGear does; returns its stack. */
	static Item add(Item item) {
		Inventory.forceAddItem(item);
		// forceAddItem can put a scroll onto an existing stack, so the stack of that scroll type
		// is what gets tapped. Other items are returned as they are.
		for (Item i : Inventory.items)
			if (i.itemType == ItemType.scroll && i.specialType == item.specialType) return i;
		return item;
	}

	static void tap(Item item) {
		// The slot is looked up at tap time, since getX and getY work from the current index.
		int i = Inventory.items.indexOf(item, true);
		GameHarness.tap(Inventory.getX(i), Inventory.getY(i));
	}

	static Item tapNew(Item item) {
		item = add(item);
		tap(item);
		return item;
	}

	static void sell() {
		// The Sell button's virtual position.
		GameHarness.tap(174, 60);
	}

	@Test
	public void sellSellsEverySellableItemForItsPrice() {
		// Over a second of frames first, so an earlier sale's block has passed.
		GameHarness.frames(61);
		for (int i = 0; i < 20; i++) junk();
		Inventory.forceAddItem(Item.item(ItemType.gem));
		N price = new N();
		Array<Item> sold = new Array<Item>(), kept = new Array<Item>();
		for (Item i : Inventory.items) {
			(i.canSell ? sold : kept).add(i);
			// The expected gold is summed from each sellable item's chestFame before the sale. The
			// result is compared with pendingGold to a relative 1e-9.
			if (i.canSell) price.a(B.gearSellPrice(i.chestFame));
		}

		sell();

		for (Item i : sold) assertFalse(Inventory.items.contains(i, true));
		for (Item i : kept) assertTrue(Inventory.items.contains(i, true));
		assertEquals(price.doubleValue(), Inventory.pendingGold.doubleValue(), price.doubleValue() * 1e-9);
	}

	/** Sell asks for more than two full rows. */
	static void sellFromTwoFullRows() {
		while (Inventory.items.size <= 14) junk();
		// Over 14 items fills more than two rows of 7.
		sell();
	}

	@Test
	public void sellIsIgnoredForOneSecondAfterASale() {
		GameHarness.frames(61);
		sellFromTwoFullRows();

		Item junk = junk();
		// 40 frames after a sale is still inside the one-second block, so this junk stays. 20 more
		// frames, plus the frames the taps take, get past it.
		GameHarness.frames(40);
		sellFromTwoFullRows();
		assertTrue(Inventory.items.contains(junk, true));

		GameHarness.frames(20);
		sellFromTwoFullRows();
		assertFalse(Inventory.items.contains(junk, true));
	}

	@Test
	public void tapsOnGemsScrollsAndTomes() {
		int gems = Stats.gems;
		Item gem = tapNew(Item.item(ItemType.gem));
		assertEquals(gems + 1, Stats.gems);
		assertFalse(Inventory.items.contains(gem, true));

		// a stack of brief gold scrolls: one tap uses one
		Item scroll = Item.item(ItemType.scroll, ScrollType.shortGold);
		scroll.miscValue = 2;
		scroll = add(scroll);
		double stack = scroll.miscValue;
		tap(scroll);
		// One scroll is used and one is left, so the stack stays in the inventory. The brief gold
		// timer is 60 s.
		assertEquals(stack - 1, scroll.miscValue, 0);
		assertTrue(Inventory.items.contains(scroll, true));
		assertEquals(60, Stats.shortGoldScrollTimer, 0.1);
		tapNew(Item.item(ItemType.scroll, ScrollType.longSpeed));
		assertEquals(3600, Stats.longSpeedScrollTimer, 0.1);
		// instant gems: 2 to 8 gems fly in
		tapNew(Item.item(ItemType.scroll, ScrollType.instantGems));
		int flying = 0;
		for (Effect e : EffectManager.effects)
			if (e instanceof FlyingGear && ((FlyingGear) e).item.itemType == ItemType.gem && ((FlyingGear) e).forceAdd) flying++;
		// Inventory.numGemsToAllow matches the number of gems forced in flight.
		assertEquals(Inventory.numGemsToAllow, flying);
		assertTrue(flying >= 2 && flying <= 8);

		// a tome is not used up: it opens its page
		Item tome = tapNew(Item.item(ItemType.tome));
		assertTrue(Inventory.items.contains(tome, true));
		assertEquals(TutorialManager.TutorialState.tomes, TutorialManager.state);
		GameHarness.ready();
	}

	@Test
	public void rareItemsTakeEffectWhenTapped() {
		// Reset, so effects from earlier tests do not add to the timers checked.
		Stats.mineTimer = Stats.glovesTimer = Stats.crownTimer = Stats.powTimer = 0;
		tapNew(Item.item(ItemType.scroll, ScrollType.crown));
		// The crown lasts 600 s and the pow potion 86400 s.
		assertEquals(600, Stats.crownTimer, 0.1);
		tapNew(Item.item(ItemType.scroll, ScrollType.powPotion));
		assertEquals(86400, Stats.powTimer, 0.1);

		int fame = Stats.fame;
		tapNew(Item.item(ItemType.scroll, ScrollType.treasurePile));
		assertTrue(Stats.fame >= fame + 25);

		double t1 = Stats.training1Level;
		tapNew(Item.item(ItemType.scroll, ScrollType.trainBook));
		// A training book adds 25 levels of the first training.
		assertEquals(t1 + 25, Stats.training1Level, 0);

		N pow = new N(Stats.powShow);
		tapNew(Item.item(ItemType.scroll, ScrollType.whetstone));
		assertTrue(Stats.powShow.compareTo(pow.m(10)) >= 0);

		// a loot key throws 20 pieces of gear
		tapNew(Item.item(ItemType.scroll, ScrollType.lootKey));
		int gear = 0;
		for (Effect e : EffectManager.effects)
			if (e instanceof FlyingGear && ((FlyingGear) e).item.itemType.getEquivEquipped() != null) gear++;
		assertTrue(gear >= 20);

		// the gloves collect a gem a second from the inventory
		for (int i = 0; i < 3; i++) Inventory.forceAddItem(Item.item(ItemType.gem));
		int gems = Stats.gems;
		tapNew(Item.item(ItemType.scroll, ScrollType.magneticGloves));
		// 130 frames (about 2.2 s) run before the three gems are counted.
		GameHarness.frames(130);
		assertEquals(gems + 3, Stats.gems);

		// the mine pays gold every second
		tapNew(Item.item(ItemType.scroll, ScrollType.mine));
		// lastMine counts down from 1800; 70 frames, over one second, take it down by one.
		assertEquals(1800, Stats.lastMine, 0);
		GameHarness.frames(70);
		assertEquals(1799, Stats.lastMine, 0);
	}
}
