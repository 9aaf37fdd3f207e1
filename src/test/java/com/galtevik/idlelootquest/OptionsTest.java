/*
 * Drives the Options screen through taps and checks each option's button label and the Stats field
 * behind it, then shows that Prefs.save and Prefs.load keep the toggled values. Each test starts
 * from GameHarness.ready and reaches MoreTab.state 2 through openOptions before any option is
 * tapped, because the option taps are made in the Options screen that openOptions opens.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.tabs.MoreTab;
import com.galtevik.idlelootquest.tutorial.TutorialManager;

import org.junit.Test;

public class OptionsTest {

	// the More tab's label and its Options button; the options' buttons in the right column; Save \ Load and Back
	static final float MORE_X = 217.5f, MORE_Y = -6, OPTIONS_X = -123, OPTIONS_Y = -411;
	/**
	 * The four option rows share OPTION_X and step down 72 units each, from AUTO at -84 to QUICK
	 * at -300, while Save \ Load and Back sit on the same row as the Options button that opened
	 * them.
	 */
	static final float OPTION_X = 123, AUTO = -84, RANK = -156, WARNING = -228, QUICK = -300, SAVE_X = -123, BACK_X = 123, LAST_ROW = -411;

	static void openOptions() {
		GameHarness.ready();
		GameHarness.tap(MORE_X, MORE_Y);
		GameHarness.tap(OPTIONS_X, OPTIONS_Y);
		assertEquals(2, MoreTab.state);
	}

	/**
	 * Taps the option at row y once and reads back that row's button text; any y other than AUTO,
	 * RANK or WARNING falls through to the quick-train label.
	 */
	static String label(float y) {
		GameHarness.tap(OPTION_X, y);
		if (y == AUTO) return GameHarness.text(MoreTab.autoSignInButton.text);
		if (y == RANK) return GameHarness.text(MoreTab.showRankButton.text);
		if (y == WARNING) return GameHarness.text(MoreTab.trainOption.text);
		return GameHarness.text(MoreTab.quickTrainOption.text);
	}

	@Test
	public void eachOptionChangesAndBackGoesBack() {
		// a new player's options
		Stats.autoSignIn = Stats.showRank = true;
		Stats.trainHelpState = 0;
		Stats.quickTrainDisabled = false;
		openOptions();
		assertEquals("No", label(AUTO));
		assertFalse(Stats.autoSignIn);
		assertEquals("No", label(RANK));
		assertFalse(Stats.showRank);
		assertFalse(GameHarness.text(MainUI.metaFameText).contains("Rank"));
		// The warning option cycles through three labels, so three taps bring trainHelpState back
		// to its starting 0.
		assertEquals("At a Loss", label(WARNING));
		assertEquals("Off", label(WARNING));
		assertEquals("Always", label(WARNING));
		assertEquals(0, Stats.trainHelpState);
		assertEquals("Yes", label(QUICK));
		assertTrue(Stats.quickTrainDisabled);

		// Save \ Load is Android's cloud save: on the desktop the button does nothing
		GameHarness.tap(SAVE_X, LAST_ROW);
		GameHarness.frames(30);
		assertEquals(2, MoreTab.state);
		assertFalse(TutorialManager.active);

		GameHarness.tap(BACK_X, LAST_ROW);
		assertEquals(0, MoreTab.state);
	}

	@Test
	public void optionsAreKeptOverASaveAndALoad() {
		openOptions();
		// This test does not reset the options first, so it records the starting values and
		// expects their negations after the load.
		boolean auto = Stats.autoSignIn, rank = Stats.showRank, quick = Stats.quickTrainDisabled;
		label(AUTO);
		label(RANK);
		label(QUICK);
		label(WARNING);
		int warning = Stats.trainHelpState;
		// The save holds the once-toggled options.
		Prefs.save();

		// A second round of taps flips every option back, so only Prefs.load can bring the saved
		// values into Stats.
		label(AUTO);
		label(RANK);
		label(QUICK);
		label(WARNING);
		Prefs.load();
		assertEquals(!auto, Stats.autoSignIn);
		assertEquals(!rank, Stats.showRank);
		assertEquals(!quick, Stats.quickTrainDisabled);
		assertEquals(warning, Stats.trainHelpState);
		assertEquals(!auto, Prefs.getAutoSignIn());
	}
}
