package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.mainmenu.FameManager;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.mainmenu.Item.ScrollType;
import com.galtevik.idlelootquest.tabs.LootTab;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;

import org.junit.Test;

/** The Chest of Holding. */
public class ChestTest {

	static Item find(ScrollType type) {
		for (Item i : Inventory.items) if (i.itemType == ItemType.scroll && i.specialType == type) return i;
		return null;
	}

	static void tap(Item item) {
		GameHarness.tap(item.x, item.y);
	}

	/** Adds a scroll to the inventory (onto its stack, if there is one) and taps the stack. */
	static Item tapNew(ScrollType type) {
		Inventory.forceAddItem(Item.item(ItemType.scroll, type));
		Item stack = find(type);
		tap(stack);
		return stack;
	}

	@Test
	public void theChestComesWithMagicImbuementAndHoldsScrolls() {
		MathUtils.random.setSeed(11);
		GameHarness.ready();
		GameHarness.frames(360);
		assertEquals(null, find(ScrollType.chest));

		// Magic Imbuement 1, trained on the Train tab
		FameManager.setFame(1000);
		GameHarness.tap(-130.5f, -6);
		GameHarness.ready();
		GameHarness.tap(0, -420);
		assertEquals(1, Stats.training4Level, 0);
		GameHarness.ready();
		GameHarness.tap(-217.5f, -6);
		GameHarness.frames(310);
		assertEquals(TutorialState.chest, TutorialManager.state);
		GameHarness.ready();
		Item chest = find(ScrollType.chest);
		// the chest's page is not the Crowns page: a first crown still gets its own
		assertFalse(Stats.completedCrownTutorial);

		tap(chest);
		assertTrue(Inventory.chestOpen);
		GameHarness.tap(-130.5f, -6);
		assertEquals(LootTab.I, TabManager.tab);

		// a tap moves a whole stack in, unused, and another moves it back out
		Inventory.forceAddItem(Item.item(ItemType.scroll, ScrollType.instantEquip));
		double count = find(ScrollType.instantEquip).miscValue + 1;
		int used = Stats.scrollsActivated;
		tapNew(ScrollType.instantEquip);
		assertEquals(null, find(ScrollType.instantEquip));
		assertEquals(1, Inventory.chestItems.size);
		assertEquals(count, Inventory.chestItems.get(0).miscValue, 0);
		assertEquals(used, Stats.scrollsActivated);
		tap(Inventory.chestItems.get(0));
		assertEquals(0, Inventory.chestItems.size);
		assertEquals(count, find(ScrollType.instantEquip).miscValue, 0);

		// it holds 4 x 7 stacks
		for (int i = ScrollType.crown.ordinal(); i <= ScrollType.instantGems.ordinal(); i++) tapNew(ScrollType.values()[i]);
		assertEquals(28, Inventory.chestItems.size);
		Item refused = tapNew(ScrollType.orb);
		assertTrue(Inventory.items.contains(refused, true));
		assertEquals(28, Inventory.chestItems.size);

		tap(chest);
		assertFalse(Inventory.chestOpen);
	}
}
