/*
 * Drives the headless game to check achievements. One achievement is reached through fame, stored
 * in the achievement prefs file and restored by GameServicesManager.initialize. Another is granted
 * only at the periodic check.
 */
package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtevik.corelibrary.GameServicesManager;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.mainmenu.FameManager;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class AchievementsTest {

	@Test
	public void anAchievementReachedIsObtainedStoredAndLoadedAgain() throws Exception {
		GameHarness.ready();
		Achieve a = Achieve.achievement_humble_beginnings;
		int achieved = Stats.numAchieves;
		FameManager.setFame(250);
		// 310 frames are just over five seconds at 60 frames a second, enough for one check.
		GameHarness.frames(5 * 60 + 10);
		assertTrue(a.data.obtained);
		assertEquals(achieved + 1, Stats.numAchieves);

		Properties stored = new Properties();
		// The desktop backend keeps preferences as an XML properties file in the home directory's
		// .prefs folder, so the file is read directly.
		try (InputStream in = new FileInputStream(new File(System.getProperty("user.home"), ".prefs/" + Prefs.achievePrefName))) {
			stored.loadFromXML(in);
		}
		assertEquals("true", stored.getProperty("achievement_humble_beginnings_obtained"));

		// Cleared in memory only, so the true seen afterwards must come from the stored prefs.
		a.data.obtained = false;
		GameServicesManager.initialize();
		assertTrue(a.data.obtained);
		// nobody is signed in on the desktop: nothing is submitted
		assertFalse(a.data.submitted);
	}

	@Test
	public void achievementsAreCheckedEvery5Seconds() {
		GameHarness.ready();
		Achieve a = Achieve.achievement_gulp_gulp_gulp;
		Achieve.timer = 0;
		Stats.potionsDrunk = 10;
		// With the timer at zero, 240 frames (4 s) fall short of the check. 70 more (about 5.2 s
		// in all) pass it.
		GameHarness.frames(4 * 60);
		assertFalse(a.data.obtained);
		GameHarness.frames(70);
		assertTrue(a.data.obtained);
	}
}
