/*
 * Opens the Help page from the More tab and checks the tutorial pages each Help button shows, in
 * order. The Rare Items button adds the crown, orb and chest pages once those are marked as
 * reached.
 */
package com.galtevik.idlelootquest;

import static com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galtevik.idlelootquest.tabs.MoreTab;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HelpTest {

	// the More tab's label; the Help page's buttons in two columns of four rows
	static final float MORE_X = 217.5f, MORE_Y = -6, LEFT = -123, RIGHT = 123, ROW1 = -87, ROW2 = -195, ROW3 = -303, ROW4 = -411;

	/**
	 * The same button both opens and closes Help: MoreTab.state is 1 while it is open, and the
	 * first test's last tap brings it back to 0.
	 */
	static void openHelp() {
		GameHarness.ready();
		GameHarness.tap(MORE_X, MORE_Y);
		GameHarness.tap(RIGHT, ROW4);
		assertEquals(1, MoreTab.state);
	}

	/** Taps a Help button, then reads and closes each page it opens. */
	static List<TutorialState> pages(float x, float y) {
		GameHarness.tap(x, y);
		GameHarness.frames(40);
		List<TutorialState> pages = new ArrayList<TutorialState>();
		while (TutorialManager.active) {
			// waitingForOff entries are left out, so the list holds only pages. Each page is
			// closed by a tap below the centre, followed by 40 frames.
			if (TutorialManager.state != waitingForOff) pages.add(TutorialManager.state);
			GameHarness.tap(0, -100);
			GameHarness.frames(40);
		}
		return pages;
	}

	@Test
	public void eachHelpButtonShowsItsPages() {
		openHelp();
		// General and Train / Hire go on past where the first-run messages stop
		assertEquals(asList(welcome, fame, inventory, equip, sell, stats, gems, quickLoot, quickTrain), pages(LEFT, ROW1));
		assertEquals(asList(training, metaFame, tier4, tier4two, hire), pages(RIGHT, ROW1));
		assertEquals(asList(numbers, numbers2, numbers3), pages(RIGHT, ROW2));
		assertEquals(asList(statsInfo), pages(LEFT, ROW3));
		assertEquals(asList(about), pages(RIGHT, ROW3));
		// Only the first page is checked here; the second test sets the state that adds more
		// pages.
		assertEquals(tomes, pages(LEFT, ROW2).get(0));
		assertFalse(TutorialManager.help);

		GameHarness.tap(RIGHT, ROW4);
		assertEquals(0, MoreTab.state);
	}

	@Test
	public void rareItemsShowsTheItemsSeenInTheirOrder() {
		openHelp();
		Stats.completedCrownTutorial = true;
		Stats.completedOrbTutorial = true;
		Stats.chestState = 1;
		assertEquals(asList(tomes, crown, orb, chest), pages(LEFT, ROW2));
	}
}
