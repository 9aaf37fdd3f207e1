/*
 * Taps epic keys in the headless game to check the epic quest. One key switches the quest phase to
 * epic, its three stages end about questPhaseDifficulty seconds apart, and the finished quest adds
 * a loot key and a treasure pile. A second test checks that a key tapped mid-quest waits, that a
 * tap anywhere adds half a tap's progress, and that Quick Loot and Equip are off. Both tests share
 * one game seeded once.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.mainmenu.Item.ScrollType;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.mainmenu.QuestManager;
import com.galtevik.idlelootquest.mainmenu.QuestManager.QuestPhase;

import org.junit.BeforeClass;
import org.junit.Test;

/** An Epic Key starts an epic quest of 3 timed stages that ends in the epic chest. */
public class EpicQuestTest {

	@BeforeClass
	public static void start() {
		MathUtils.random.setSeed(16);
		GameHarness.ready();
	}

	/**
	 * A stack's count is kept in miscValue; 0 is returned when no stack of that type is in the
	 * inventory.
	 */
	static int count(ScrollType type) {
		for (Item i : Inventory.items)
			if (i.itemType == ItemType.scroll && i.specialType == type) return (int) i.miscValue;
		return 0;
	}

	/** Gives keys and taps their stack at its place. */
	static Item tapKeys(int keys) {
		Item key = Item.item(ItemType.scroll, ScrollType.epicKey);
		key.miscValue = keys;
		Inventory.forceAddItem(key);
		tapKey(key);
		return key;
	}

	static void tapKey(Item key) {
		// Inventory.getX and getY turn the slot index into the virtual coordinates GameHarness.tap
		// expects.
		int i = Inventory.items.indexOf(key, true);
		GameHarness.tap(Inventory.getX(i), Inventory.getY(i));
	}

	@Test
	public void anEpicKeyStartsThreeTimedStagesThenTheChest() {
		QuestManager.newRandomQuest();
		tapKeys(1);
		assertEquals(QuestPhase.epic, Stats.qp);
		assertEquals(0, count(ScrollType.epicKey));
		int lootKeys = count(ScrollType.lootKey), piles = count(ScrollType.treasurePile);

		// each stage takes questPhaseDifficulty seconds (the key was tapped 3 frames ago)
		double stage = Stats.questPhaseDifficulty.doubleValue() * 60;
		int[] ends = new int[4];
		// Each step runs one frame and records the frame at which the current stage's number
		// changed or the phase left epic. The count starts at 3 because the key tap already ran
		// three frames. The loop stops once stage 3 ends, or after 2000 frames.
		for (int frame = 3; ends[3] == 0 && frame < 2000; frame++) {
			int s = Stats.questStage;
			GameHarness.frames(1);
			if (Stats.qp != QuestPhase.epic || Stats.questStage != s) ends[s] = frame + 1;
		}
		// For example, with a difficulty of 10, one stage is 600 frames, and the stages should end
		// within 2 frames of 600, 1200 and 1800.
		assertEquals(stage, ends[1], 2);
		assertEquals(2 * stage, ends[2], 2);
		assertEquals(3 * stage, ends[3], 2);

		// Gives the rewards time to reach the inventory before they are counted.
		GameHarness.frames(240);
		GameHarness.ready();
		assertEquals(lootKeys + 1, count(ScrollType.lootKey));
		assertEquals(piles + 1, count(ScrollType.treasurePile));
	}

	@Test
	public void duringAnEpicQuest() {
		QuestManager.newRandomQuest();
		Item keys = tapKeys(2);
		assertEquals(QuestPhase.epic, Stats.qp);

		// a second key waits
		tapKey(keys);
		assertEquals(1, keys.miscValue, 0);

		// a tap anywhere speeds the stage by half a tap
		double progress = Stats.questPhaseProgress.doubleValue();
		GameHarness.tap(0, 300);
		// Expected progress: the three frames the tap takes at 1/60 s each, plus half of tapValue.
		assertEquals(progress + 3 / 60.0 + QuestManager.tapValue / 2, Stats.questPhaseProgress.doubleValue(), 1e-4);

		// no Quick Loot and no Equip
		int fame = Stats.fame;
		// A tap at the Quick Loot position leaves fame unchanged.
		GameHarness.tap(-45, 60);
		GameHarness.ready();
		assertEquals(fame, Stats.fame);
		assertFalse(MainUI.canQuickLoot);
		assertFalse(MainUI.canEquip);
		assertTrue(Stats.qp == QuestPhase.epic);
	}
}
