/*
 * Checks quitting, font teardown and resizing against the headless game from GameHarness. The quit
 * test swaps Gdx.app for a Mockito spy whose exit records Fame and pauses the game, then checks
 * the save time and Fame in Prefs. The finally block puts the headless application back for later
 * tests. The resize test stubs Gdx.graphics before each resize and checks that a tap still reaches
 * Quick Loot.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.galtevik.idlelootquest.mainmenu.FameManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FontManager;

import org.junit.Before;
import org.junit.Test;

/**
 * Back / Escape quits after saving; resize keeps the layout.
 */
public class QuitTest {

	@Before
	public void setUp() {
		GameHarness.ready();
	}

	@Test
	public void escapeOrBackQuitsOnceTheGameIsSaved() {
		Application headless = Gdx.app;
		Application app = spy(headless);
		// A one-element array lets the lambda store Fame, since a local captured by a lambda must
		// be effectively final.
		final int[] fameAtExit = {0};
		// as the desktop and Android backends do, quitting pauses the game
		doAnswer(invocation -> {
			fameAtExit[0] = Stats.fame;
			GameHarness.game.pause();
			return null;
		}).when(app).exit();
		Gdx.app = app;
		try {
			GameHarness.frames(5);
			verify(app, never()).exit();

			// Zeroing the save time first means a positive value afterwards can only come from the
			// save made on quitting.
			Prefs.prefs.putLong("www", 0);
			GameHarness.input.keyDown(Keys.ESCAPE);
			GameHarness.frames(1);
			verify(app, atLeastOnce()).exit();
			assertTrue(Prefs.prefs.getLong("www") > 0);
			// Fame is stored as a string under statsfame; it must equal the Fame seen at the
			// moment exit ran.
			assertEquals(String.valueOf(fameAtExit[0]), Prefs.prefs.getString("statsfame"));

			// Clearing the recorded calls makes the next verify count only the exit caused by
			// Back.
			clearInvocations(app);
			GameHarness.input.keyDown(Keys.BACK);
			GameHarness.frames(1);
			verify(app, atLeastOnce()).exit();
		} finally {
			Gdx.app = headless;
		}
	}

	@Test
	public void closingWhileTheFontsLoadDisposesTheSizesBuiltSoFar() {
		// the splash builds one size a frame; the game is closed after the first size
		FontManager.initializeResources();
		for (int step = 0; step < 3; step++) FontManager.initializeFonts();
		FontManager.dispose();
		// Building the remaining sizes after dispose must not throw; the loop spins until
		// initializeFonts returns true.
		while (!FontManager.initializeFonts()) {}
	}

	@Test
	public void resizeKeepsTheLayout() {
		Stats.completedQuickLootTutorial = true;
		GameHarness.game.resize(540, 960);
		// The stubbed sizes match each resize call, so the layout reads one consistent size.
		when(Gdx.graphics.getWidth()).thenReturn(960);
		when(Gdx.graphics.getHeight()).thenReturn(540);
		GameHarness.game.resize(960, 540);
		assertEquals(960, C.wp, 0);
		when(Gdx.graphics.getWidth()).thenReturn(540);
		when(Gdx.graphics.getHeight()).thenReturn(960);
		GameHarness.game.resize(540, 960);
		assertEquals(540, C.wp, 0);
		assertEquals(960, C.hp, 0);

		// taps still land on the buttons where they are drawn
		FameManager.setFame(5);
		GameHarness.frames(70);
		GameHarness.tap(-45, 60);
		assertEquals(4, Stats.fame);
	}
}
