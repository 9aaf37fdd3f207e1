package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtevik.idlelootquest.tabs.MoreTab;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;

import org.junit.Test;

public class MoreTabTest {

	// the More tab's label; its buttons in two columns
	static final float MORE_X = 217.5f, MORE_Y = -6, LEFT = -123, RIGHT = 123, ROW1 = -87, ROW2 = -195, ROW3 = -303;

	static void openMore() {
		GameHarness.ready();
		GameHarness.tap(MORE_X, MORE_Y);
		assertEquals(MoreTab.I, TabManager.tab);
		assertEquals(0, MoreTab.state);
	}

	@Test
	public void theMoreTabsButtonsGiveTheDesktopsAnswers() {
		openMore();
		GameHarness.tap(LEFT, ROW3); // Rate
		assertTrue(Stats.askedToRate);

		// Leaderboards, Achievements, Sign In, Share, More Games: no game services, share or store on the desktop
		float[][] buttons = {{LEFT, ROW1}, {RIGHT, ROW1}, {LEFT, ROW2}, {RIGHT, ROW2}, {RIGHT, ROW3}};
		for (float[] b : buttons) {
			GameHarness.tap(b[0], b[1]);
			GameHarness.frames(30);
			assertEquals(MoreTab.I, TabManager.tab);
			assertEquals(0, MoreTab.state);
			assertFalse(TutorialManager.active);
		}
		assertEquals("Sign In", GameHarness.text(MoreTab.signInOutButton.text));
	}
}
