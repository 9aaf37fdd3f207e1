package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.mainmenu.FameManager;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.mainmenu.N;

import org.junit.Test;

public class LeaderboardTest {

	static String shown() {
		return GameHarness.text(MainUI.metaFameText);
	}

	@Test
	public void theMetaFameScoreShowsWithAnUnknownRankOnTheDesktop() {
		GameHarness.ready();
		Stats.showRank = true;
		Stats.rank = -1; // a new player's: the desktop never gets a rank back
		long score = Stats.metaFame, submitted = Stats.metaFameSubmitted;
		// gold for a few Fame levels, as quests give it
		FameManager.giveGold(new N().q(Stats.goldNeeded).m(3.0));
		GameHarness.frames(2);
		assertTrue(Stats.metaFame > score);
		assertEquals(F.fl(Stats.metaFame) + "Rank ???", shown());

		// nobody is signed in on the desktop: the score is not submitted
		Stats.scoreTimer = 60;
		GameHarness.frames(2);
		assertEquals(submitted, Stats.metaFameSubmitted);
	}

	@Test
	public void theScoreIsSubmittedOnceAMinuteWhenSignedInAndTheRankShown() {
		GameHarness.ready();
		Platform desktop = TCL.OS;
		Platform os = spy(desktop);
		TCL.OS = os;
		Stats.showRank = true;
		// a tap on the score opens the leaderboard, signing in first
		GameHarness.tap(MainUI.metaFameText.x, MainUI.metaFameText.y);
		verify(os).signIn();

		doReturn(true).when(os).isSignedIn();
		Stats.scoreTimer = 60;
		PlatformInterfacer.update();
		verify(os).submitScore(anyString(), eq(Stats.metaFame));
		verify(os).getRank(anyString());
		// a grown score waits for the minute to pass; a score not grown is not sent again
		Stats.metaFame++;
		PlatformInterfacer.update();
		verify(os, times(1)).submitScore(anyString(), anyLong());
		Stats.scoreTimer = 60;
		PlatformInterfacer.update();
		verify(os).submitScore(anyString(), eq(Stats.metaFame));
		Stats.scoreTimer = 60;
		PlatformInterfacer.update();
		verify(os, times(2)).submitScore(anyString(), anyLong());

		TCL.platformInterface.rankObtained(42);
		GameHarness.frames(1);
		assertEquals(F.fl(Stats.metaFame) + "Rank 42", shown());
		GameHarness.tap(MainUI.metaFameText.x, MainUI.metaFameText.y);
		verify(os).displayLeaderboardRequest(anyString());
		verify(os, never()).displayAchievementsRequest();
		TCL.OS = desktop;
	}
}
