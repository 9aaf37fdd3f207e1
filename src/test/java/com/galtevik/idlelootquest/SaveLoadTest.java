/*
 * Runs save and load through pause and resume on the harness, with Prefs holding the stored data.
 * awayFor fakes an absence by writing an old save time between pause and resume, which drives
 * offline questing and the welcome-back message. Taps at (0, -100) then step through the message
 * windows that follow. Each test starts from GameHarness.ready with a fixed seed so offline loot
 * repeats.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.mainmenu.B;
import com.galtevik.idlelootquest.mainmenu.Idle;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.mainmenu.N;
import com.galtevik.idlelootquest.mainmenu.QuestManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;
import com.galtevik.idlelootquest.utilities.MessageWindow;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

/**
 * Save, load and resume; offline progress; the daily bonus.
 */
public class SaveLoadTest {

	@Before
	public void setUp() {
		GameHarness.ready();
		MathUtils.random.setSeed(7);
	}

	/** Leaves the game and comes back after millis, as the game measures it: from the save time "www". */
	static void awayFor(long millis) {
		// Pause saves first, so the save time written next replaces the one pause stored, and the
		// flush writes it out before resume loads.
		GameHarness.game.pause();
		Prefs.prefs.putLong("www", System.currentTimeMillis() - millis);
		Prefs.prefs.flush();
		GameHarness.game.resume();
	}

	static int today() {
		// A day number, year times 366 plus day of year: day 40 of year Y gives Y * 366 + 40, and
		// no two dates share a value; lastDailyBonus is compared in this form.
		return Calendar.getInstance().get(Calendar.YEAR) * 366 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	static double scrolls(Item.ScrollType type) {
		double n = 0;
		// miscValue is summed as each scroll stack's count, so the result is the total of that
		// scroll type.
		for (Item item : Inventory.items) if (item.itemType == Item.ItemType.scroll && item.specialType == type) n += item.miscValue;
		return n;
	}

	@Test
	public void pauseSavesAndResumeLoadsTheGame() {
		// Ten seconds of play at 60 frames a second first, so there is progress to save.
		GameHarness.frames(600);
		int fame = Stats.fame, gems = Stats.gems, items = Inventory.items.size;
		double weapon = Stats.weapon.miscValue;
		String pow = Stats.powShow.toString();
		GameHarness.game.pause();

		// Values are clobbered after the save, so only the load on resume can bring the asserted
		// ones back.
		Stats.fame = 1;
		Stats.gems = 0;
		Inventory.wipe();
		Stats.weapon.miscValue = 0;
		GameHarness.game.resume();

		assertEquals(fame, Stats.fame);
		assertEquals(gems, Stats.gems);
		assertEquals(items, Inventory.items.size);
		assertEquals(weapon, Stats.weapon.miscValue, 0);
		assertEquals(pow, Stats.powShow.toString());
		assertFalse(TutorialManager.active);
	}

	@Test
	public void playSavesEveryFiveMinutes() {
		Prefs.prefs.putLong("www", 0);
		// One second short of the five-minute save: 30 frames reach 299.5 s with no save, and 40
		// more pass 300 s.
		MainUI.saveTimer = 299f;
		GameHarness.frames(30);
		assertEquals(0, Prefs.prefs.getLong("www"));
		GameHarness.frames(40);
		assertTrue(Prefs.prefs.getLong("www") > 0);
	}

	@Test
	public void anOlderSaveIsMigratedAndSavedAgainOnLoad() {
		GameHarness.game.pause();
		// A version 2 save with the train popup off and help state 0 must load as help state 2 and
		// be stored as version 5.
		Prefs.prefs.putInteger("version", 2);
		Prefs.prefs.putString("statstrainPopup", "false");
		Prefs.prefs.putString("statstrainHelpState", "0");
		GameHarness.game.resume();

		assertEquals(2, Stats.trainHelpState);
		assertEquals(5, Prefs.prefs.getInteger("version"));

		// the migrated save is current: the next load keeps what was played since
		Stats.adIMA = true;
		GameHarness.game.pause();
		GameHarness.game.resume();
		assertTrue(Stats.adIMA);
	}

	@Test
	public void anHourAwayIsQuestedOfflineAndWelcomedBack() {
		int fame = Stats.fame;
		float idle = Stats.idleTime;
		awayFor(3600 * 1000L);

		assertEquals(TutorialState.returnFromIdle, TutorialManager.state);
		assertEquals("Welcome Back!", MessageWindow.headerString);
		assertTrue(MessageWindow.bodyString, MessageWindow.bodyString.contains("You idled for " + F.formatLongTime(3600)));
		// idleTime grows by the full hour, with half a second allowed for the time the test itself
		// takes.
		assertEquals(idle + 3600, Stats.idleTime, 0.5);
		assertTrue(Stats.fame > fame);
		assertTrue(Idle.itemsFound > 0);
	}

	@Test
	public void lootingBegunInPlayGoesOnOffline() {
		Stats.qp = QuestManager.QuestPhase.looting;
		N difficulty = new N(B.lootingDifficulty(Stats.questFame));
		// slow looting, half done in play: ten seconds away add to it and don't finish it
		Stats.agi.q(difficulty).d(100);
		Stats.questPhaseProgress.q(difficulty).d(2);
		double before = Stats.questPhaseProgress.doubleValue();
		// The absence is passed to returnFromIdling directly, without pause and resume.
		Idle.returnFromIdling(10 * 1000L);
		assertEquals(QuestManager.QuestPhase.looting, Stats.qp);
		assertTrue(Stats.questPhaseProgress.doubleValue() > before);
	}

	@Test
	public void fiveSecondsAwayIsNoAbsenceAndAWeekIsTheMostQuested() {
		float idle = Stats.idleTime;
		awayFor(5000);
		assertFalse(TutorialManager.active);
		assertEquals(idle, Stats.idleTime, 0);

		// A long sale timer shows how much of the absence is played: fourteen days away take it
		// down by seven days, 604800 seconds.
		Stats.activeSalesTimeRemaining = 1e6f;
		awayFor(14 * 24 * 3600 * 1000L);
		// the whole absence counts, but only a week of it is played
		assertEquals(idle + 14 * 24 * 3600, Stats.idleTime, 0.5);
		assertEquals(1e6f - 7 * 24 * 3600, Stats.activeSalesTimeRemaining, 0.5);
	}

	@Test
	public void aNewDaysBonusFollowsWelcomeBackAndFliesIntoTheInventory() {
		Stats.lastDailyBonus = 0;
		Stats.numDailyBonuses = 0;
		double before = scrolls(Item.ScrollType.shortEquip);
		awayFor(3600 * 1000L);
		GameHarness.frames(30);
		// This tap closes Welcome Back, and the daily bonus window follows.
		GameHarness.tap(0, -100);

		assertEquals("Daily Bonus", MessageWindow.headerString);
		assertTrue(MessageWindow.bodyString.contains("Today's daily bonus is: a Brief Equip Scroll!"));
		GameHarness.frames(40);
		// The second tap closes the bonus window; 120 frames let the scroll fly into the
		// inventory.
		GameHarness.tap(0, -100);
		GameHarness.frames(120);
		assertFalse(TutorialManager.active);
		assertEquals(before + 1, scrolls(Item.ScrollType.shortEquip), 0);
		assertEquals(1, Stats.numDailyBonuses);
		assertEquals(today(), Stats.lastDailyBonus);
	}

	@Test
	public void noSecondBonusTheSameDay() {
		// Today's day number marks the bonus as taken, so the welcome-back tap leads to
		// waitingForOff with no bonus.
		Stats.lastDailyBonus = today();
		int bonuses = Stats.numDailyBonuses;
		awayFor(3600 * 1000L);
		GameHarness.frames(30);
		GameHarness.tap(0, -100);

		assertEquals(TutorialState.waitingForOff, TutorialManager.state);
		GameHarness.frames(40);
		assertFalse(TutorialManager.active);
		assertEquals(bonuses, Stats.numDailyBonuses);
	}
}
