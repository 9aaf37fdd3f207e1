/*
 * Plays the quest loop frame by frame through GameHarness and checks quest phases, tap boosts,
 * speed questing, Quick Loot and Equip. setUp gives each test a fresh game with a fixed random
 * seed and Quick Loot's tutorial marked done, then runs 70 frames before any test taps. Buttons
 * are tapped in world coordinates, and overpower raises the stats so far that quests finish in a
 * frame, which the speed-quest and refusal tests rely on.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.mainmenu.FameManager;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.mainmenu.N;
import com.galtevik.idlelootquest.mainmenu.QuestManager;
import com.galtevik.idlelootquest.mainmenu.QuestManager.QuestPhase;

import org.junit.Before;
import org.junit.Test;

/**
 * Questing, Quick Loot, Equip.
 */
public class QuestTest {

	/**
	 * Equip and Quick Loot share one row at BUTTON_Y; a world point (x, y) is touched at screen
	 * pixels (270 + x, 480 - y), as the quick-tap test computes.
	 */
	static final float EQUIP_X = -174, QUICK_LOOT_X = -45, BUTTON_Y = 60;

	@Before
	public void setUp() {
		GameHarness.ready();
		// a new game at Fame 1 with no gear in flight, past Quick Loot's cooldown
		EffectManager.freeResources();
		MainUI.reset();
		// A fixed seed makes the random quest and the loot rolls repeat from run to run.
		MathUtils.random.setSeed(3);
		Stats.completedQuickLootTutorial = true;
		GameHarness.frames(70);
	}

	static boolean gearInInventory() {
		// Only weapon, armor and ring count as gear; scrolls left in the inventory do not.
		for (Item item : Inventory.items) if (item.itemType == ItemType.weapon || item.itemType == ItemType.armor || item.itemType == ItemType.ring) return true;
		return false;
	}

	/** Stats so high that one frame does more than twice any phase. */
	static void overpower() {
		Stats.gold.q(N.Z);
		Stats.pow.q(1e9);
		Stats.agi.q(1e9);
		Stats.per.q(1e9);
	}

	@Test
	public void aQuestRunsFiveStagesForGearGoldAndFame() {
		QuestManager.newRandomQuest();
		QuestPhase phase = Stats.qp;
		int fame = Stats.fame, gear = Stats.numGearCollected, stage = 1;
		GameHarness.frames(1);
		// The loop runs while the phase is unchanged and the stage has not dropped; when stage 5
		// completes the stage falls back to 1 and the loop ends with stage holding 5, the last
		// value seen.
		while (Stats.qp == phase && Stats.questStage >= stage) {
			assertEquals(phase == QuestPhase.locating ? "Searching" : phase == QuestPhase.fighting ? "Fighting" : "Looting", Stats.progressBarString1);
			stage = Stats.questStage;
			GameHarness.frames(1);
		}
		assertEquals(5, stage);
		assertEquals(1, Stats.questStage);
		assertTrue(Stats.numGearCollected > gear);
		assertTrue(Stats.fame > fame);
		assertFalse(QuestManager.speedQuesting);
	}

	@Test
	public void aTapAnywhereAddsProgress() {
		// A huge difficulty keeps the phase from ending during the measured frames, so progress
		// only accumulates and the plain rate can be compared with the tap.
		Stats.questPhaseDifficulty.q(1e9);
		Stats.questPhaseProgress.q(N.Z);
		GameHarness.frames(3);
		double plain = Stats.questPhaseProgress.doubleValue();
		Stats.questPhaseProgress.q(N.Z);
		GameHarness.tap(0, 200);
		assertTrue(Stats.questPhaseProgress.doubleValue() > 3 * plain);
	}

	@Test
	public void statsTwiceTheDifficultySpeedQuest() {
		int fame = Stats.fame;
		overpower();
		GameHarness.frames(1);
		assertTrue(QuestManager.speedQuesting);
		assertEquals("Speed Questing", Stats.progressBarString1);
		GameHarness.frames(120);
		assertFalse(QuestManager.speedQuesting);
		assertTrue(Stats.fame > fame + 10);
	}

	@Test
	public void quickLootGivesTheRewardNowForOneFame() {
		FameManager.setFame(5);
		Stats.questStage = 3;
		int gear = Stats.numGearCollected;
		GameHarness.tap(QUICK_LOOT_X, BUTTON_Y);

		assertEquals(4, Stats.fame);
		assertEquals(1, Stats.questStage);
		assertTrue(Stats.numGearCollected > gear);
	}

	@Test
	public void aQuickTapRightAfterAnotherStillPressesQuickLoot() {
		FameManager.setFame(5);
		// A first tap at world (0, 200), away from the buttons, with its down and up in separate
		// frames, so the Quick Loot tap follows right after a finished one.
		GameHarness.input.touchDown(270, 280, 0, 0);
		GameHarness.frames(1);
		GameHarness.input.touchUp(270, 280, 0, 0);
		GameHarness.frames(1);
		// the next tap's down and up both come before the frame after that up
		int sx = (int) (270 + QUICK_LOOT_X), sy = (int) (480 - BUTTON_Y);
		GameHarness.input.touchDown(sx, sy, 0, 0);
		GameHarness.input.touchUp(sx, sy, 0, 0);
		// Two frames let the queued down and up be handled; Fame going from 5 to 4 shows the press
		// was not lost.
		GameHarness.frames(2);
		assertEquals(4, Stats.fame);
	}

	@Test
	public void quickLootIsIgnoredAtFame1InItsCooldownAndInSpeedOrEpicQuests() {
		FameManager.setFame(1);
		GameHarness.tap(QUICK_LOOT_X, BUTTON_Y);
		assertEquals(1, Stats.fame);

		FameManager.setFame(5);
		GameHarness.frames(1);
		// Two taps in a row cost only one Fame, since the second lands in the cooldown the first
		// began; after 60 more frames a third tap works.
		GameHarness.tap(QUICK_LOOT_X, BUTTON_Y);
		GameHarness.tap(QUICK_LOOT_X, BUTTON_Y);
		assertEquals(4, Stats.fame);
		GameHarness.frames(60);
		GameHarness.tap(QUICK_LOOT_X, BUTTON_Y);
		assertEquals(3, Stats.fame);

		GameHarness.frames(60);
		// In an epic quest the tap costs nothing and the phase stays epic.
		QuestManager.initEpic();
		GameHarness.tap(QUICK_LOOT_X, BUTTON_Y);
		assertEquals(3, Stats.fame);
		assertEquals(QuestPhase.epic, Stats.qp);

		QuestManager.newRandomQuest();
		// With speed questing on, the refusal is checked through quickLootTimer staying below zero
		// instead of through Fame.
		overpower();
		GameHarness.frames(1);
		GameHarness.tap(QUICK_LOOT_X, BUTTON_Y);
		assertTrue(QuestManager.speedQuesting);
		assertTrue(MainUI.quickLootTimer < 0);
	}

	@Test
	public void equipPutsOnTheBestGearSellsTheRestAndResetsFame() {
		FameManager.setFame(20);
		Item[] best = new Item[3];
		// best is indexed by ordinal, so weapon, armor and ring must be ItemType's first three
		// constants; each slot gets a power-1 item and a stronger power-40 one.
		for (ItemType type : new ItemType[] {ItemType.weapon, ItemType.armor, ItemType.ring}) {
			Item junk = Item.item(type);
			junk.setPower(1, 1);
			Inventory.addItem(junk);
			best[type.ordinal()] = Item.item(type);
			best[type.ordinal()].setPower(40, 20);
			Inventory.addItem(best[type.ordinal()]);
		}
		GameHarness.frames(1);
		// The tap resets Fame and empties the gear at once, while the best items are put on during
		// the equipping phase, which here ends between 80 and 90 frames later.
		GameHarness.tap(EQUIP_X, BUTTON_Y);

		assertEquals(1, Stats.fame);
		assertEquals(QuestPhase.equipping, Stats.qp);
		assertFalse(gearInInventory());
		GameHarness.frames(80);
		assertEquals(QuestPhase.equipping, Stats.qp);
		assertSame(best[0], Stats.weapon);
		assertSame(best[1], Stats.armor);
		assertSame(best[2], Stats.ring);
		GameHarness.frames(10);
		assertNotEquals(QuestPhase.equipping, Stats.qp);
	}

	@Test
	public void equipIsIgnoredWithNothingBetterAndDuringItsPhase() {
		FameManager.setFame(20);
		GameHarness.frames(1);
		// With nothing better to put on, the tap leaves Fame at 20.
		GameHarness.tap(EQUIP_X, BUTTON_Y);
		assertEquals(20, Stats.fame);

		// After equipReset even a better weapon is refused and stays in the inventory; 120 frames
		// later canEquip is true again.
		QuestManager.equipReset();
		Item better = Item.item(ItemType.weapon);
		better.setPower(40, 20);
		Inventory.addItem(better);
		GameHarness.frames(1);
		GameHarness.tap(EQUIP_X, BUTTON_Y);
		assertEquals(20, Stats.fame);
		assertTrue(Inventory.items.contains(better, true));
		GameHarness.frames(120);
		assertTrue(MainUI.canEquip);
	}
}
