/*
 * Checks that starting the game through the harness finishes initialization and lands on the main
 * scene with the Loot tab shown, every TRWrapper region set, and the tutorial at its welcome step.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galtevik.idlelootquest.mainmenu.MainScene;
import com.galtevik.idlelootquest.tabs.LootTab;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.UtilStatics;

import org.junit.Test;

public class StartUpTest {

	@Test
	public void theSplashGivesWayToTheMainScene() {
		GameHarness.start();

		assertTrue(UtilStatics.initializationComplete);
		assertEquals(MainScene.I, SceneManager.currentScene);
		assertEquals(LootTab.I, TabManager.tab);
		// Each constant's name is passed as the failure message, so a failing run names the region
		// that was left null.
		for (TRWrapper trw : TRWrapper.values()) assertNotNull(trw.name(), trw.tr);
		// a new player is welcomed
		assertEquals(TutorialManager.TutorialState.welcome, TutorialManager.state);
	}
}
