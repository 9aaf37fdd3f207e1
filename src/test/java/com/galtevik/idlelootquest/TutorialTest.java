/*
 * Steps through the tutorial by reading MessageWindow's header while a message is active, tapping
 * each message away with next(), and switching tabs by tapping the tab bar at y -6. The first test
 * clears the completed flags, replays the first-run chain, then checks that the first visit to
 * Train, Trade and Hire brings up a message and a second visit brings up none. The second test
 * checks that taps on a tab or on a button are ignored while a message is up and work once it is
 * closed.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtevik.idlelootquest.mainmenu.FameManager;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.tabs.TradeTab;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;
import com.galtevik.idlelootquest.utilities.MessageWindow;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tutorial and help messages.
 */
public class TutorialTest {

	static final float TAB_Y = -6, LOOT_X = -217, TRAIN_X = -130, HIRE_X = -43, TRADE_X = 43;

	@Before
	public void setUp() {
		GameHarness.ready();
	}

	/** The header of the message on screen, or null when none is up. */
	static String message() {
		// The waitingForOff state is reported as null even though active is still true.
		return TutorialManager.active && TutorialManager.state != TutorialState.waitingForOff ? MessageWindow.headerString : null;
	}

	/** Waits past the message's guard time, taps it away and lets the next one come up. */
	static String next() {
		GameHarness.frames(40);
		GameHarness.tap(0, -100);
		GameHarness.frames(30);
		return message();
	}

	@Test
	public void theFirstRunChainThenTheFirstVisitsOfTrainTradeAndHire() {
		Stats.completedTutorial = false;
		Stats.completedTrainingTutorial = false;
		Stats.completedTradeTutorial = false;
		Stats.completedHiringTutorial = false;
		GameHarness.frames(1);
		List<String> seen = new ArrayList<String>();
		// The cap of 8 stops the loop if the chain never ends, so a longer chain fails the list
		// check instead of hanging.
		for (String m = message(); m != null && seen.size() < 8; m = next()) seen.add(m);
		assertEquals(Arrays.asList("Welcome to Idle Loot Quest!", "Loot", "Fame", "Selling", "Equipping", "Stats", "Gems and Scrolls", "Good Luck!"), seen);
		assertTrue(Stats.completedTutorial);
		GameHarness.ready();

		GameHarness.tap(TRAIN_X, TAB_Y);
		assertEquals("Training", message());
		assertEquals("MetaFame", next());
		assertEquals(null, next());
		// Leaving Train and coming back shows that its messages appear only on the first visit.
		GameHarness.tap(LOOT_X, TAB_Y);
		GameHarness.tap(TRAIN_X, TAB_Y);
		assertEquals(null, message());
		GameHarness.tap(TRADE_X, TAB_Y);
		assertEquals("Trading Post", message());
		assertEquals(null, next());
		GameHarness.tap(HIRE_X, TAB_Y);
		assertEquals("Hiring", message());
		assertEquals(null, next());
		GameHarness.tap(LOOT_X, TAB_Y);
		GameHarness.tap(HIRE_X, TAB_Y);
		assertEquals(null, message());
		GameHarness.tap(LOOT_X, TAB_Y);
	}

	@Test
	public void tapsElsewhereDoNothingWhileAMessageIsUp() {
		Stats.completedTradeTutorial = false;
		Stats.completedQuickLootTutorial = true;
		FameManager.setFame(5);
		GameHarness.frames(60);
		GameHarness.tap(TRADE_X, TAB_Y);
		assertEquals("Trading Post", message());

		GameHarness.tap(LOOT_X, TAB_Y);
		// While the message is up this tap is ignored: the tab stays Trade and fame stays 5. After
		// next() closes the message, the same tap drops fame from 5 to 4.
		GameHarness.tap(-45, 60);
		assertEquals(TradeTab.I, TabManager.tab);
		assertEquals(5, Stats.fame);
		assertEquals(null, next());
		GameHarness.tap(-45, 60);
		assertEquals(4, Stats.fame);
		GameHarness.tap(LOOT_X, TAB_Y);
	}
}
