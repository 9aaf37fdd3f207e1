/*
 * Checks achievements, the leaderboard and cloud saves against the Play Games client under
 * Robolectric, with the player signed out before each test. Buttons on the More tab open
 * activities for result, and started() pops the next one from the shadow activity. signsIn answers
 * a sign-in request with RESULT_OK and an account name. snapshot() opens a named snapshot and
 * reads its bytes, and prefsFile() reads the game's preferences XML, so the two can be compared
 * byte for byte. Frames and looper idling let posted work and tasks finish before each check.
 */
package com.galtevik.idlelootquest.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.galtevik.androidlibrary.AndroidPlatform;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.tabs.LootTab;
import com.galtevik.idlelootquest.tabs.MoreTab;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Achievements and the leaderboard, cloud save and load. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class GameServicesTest {

	@Before
	public void noPlayerIsSignedIn() {
		// Signing out first makes each test start with no player, which the sign-in checks depend
		// on.
		GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
	}

	private static ShadowActivity.IntentForResult started() {
		// Returns null when no activity was started, and the new-save check relies on that.
		return shadowOf(Launcher.launcher).getNextStartedActivityForResult();
	}

	/** The player signs in on the sign-in screen that the given request opened. */
	private static void signsIn(ShadowActivity.IntentForResult screen) {
		// The request code is checked before answering, so a screen other than sign-in fails here.
		assertEquals(AndroidLauncher.RC_SIGN_IN, screen.requestCode);
		shadowOf(Launcher.launcher).receiveResult(screen.intent, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
	}

	private static byte[] snapshot(String name) throws IOException {
		Task<SnapshotsClient.DataOrConflict<Snapshot>> open = Games.getSnapshotsClient(Launcher.launcher, GoogleSignIn.getLastSignedInAccount(Launcher.launcher))
				.open(name, false, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED);
		// Running the looper lets the open task finish before its result is read.
		Launcher.idle();
		return open.getResult().getData().getSnapshotContents().readFully();
	}

	private static byte[] prefsFile() throws IOException {
		// Android keeps shared preferences as an XML file named after the preferences, in the
		// shared_prefs folder next to the files folder.
		return Files.readAllBytes(new File(Launcher.launcher.getFilesDir(), "../shared_prefs/" + Prefs.prefName + ".xml").toPath());
	}

	@Test
	public void achievementsAndTheLeaderboardReachPlayGamesOnceSignedIn() {
		Launcher.ready();
		Achieve.achievement_humble_beginnings.attemptObtain();
		Launcher.tap(MoreTab.I.label.x, MoreTab.I.label.y);
		Launcher.frames(60);
		// The achievement is obtained but not yet submitted, because no player is signed in.
		assertFalse(Achieve.achievement_humble_beginnings.data.submitted);

		// signed out, Leaderboards and Achievements ask for a sign-in instead
		Launcher.tap(MoreTab.leaderboardButton.x, MoreTab.leaderboardButton.y);
		assertEquals(AndroidLauncher.RC_SIGN_IN, started().requestCode);
		Launcher.tap(MoreTab.achieveButton.x, MoreTab.achieveButton.y);
		// Signing in from the achievements tap submits the pending achievement within a few
		// frames.
		signsIn(started());
		Launcher.frames(5);
		assertTrue(Achieve.achievement_humble_beginnings.data.submitted);
		// Clearing mfmf's revealed flag and setting shouldAttemptReveal asks the game to reveal it
		// again over the next frames, before the revealed list is read.
		Achieve.achievement_mfmf.data.revealed = false;
		Achieve.shouldAttemptReveal = true;
		Launcher.frames(5);

		Launcher.tap(MoreTab.achieveButton.x, MoreTab.achieveButton.y);
		ShadowActivity.IntentForResult achievements = started();
		assertEquals(9003, achievements.requestCode);
		assertTrue(achievements.intent.getStringArrayListExtra("unlocked").contains("achievement_id_32"));
		assertTrue(achievements.intent.getStringArrayListExtra("revealed").contains("achievement_id_07"));

		Launcher.tap(MoreTab.leaderboardButton.x, MoreTab.leaderboardButton.y);
		ShadowActivity.IntentForResult leaderboard = started();
		assertEquals(AndroidLauncher.RC_LEADERBOARD_UI, leaderboard.requestCode);
		assertEquals("leaderboard_metafame_id", leaderboard.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
		// the meta-fame score went in when the player signed in, and the rank came back
		assertTrue(Stats.metaFameSubmitted > 0);
		assertEquals(1, Stats.rank);
	}

	@Test
	public void theSaveGoesToTheCloudAndComesBack() throws IOException {
		Launcher.ready();
		Launcher.tap(MoreTab.I.label.x, MoreTab.I.label.y);
		Launcher.tap(MoreTab.optionsButton.x, MoreTab.optionsButton.y);
		// signed out, Save \ Load asks for a sign-in first
		Launcher.tap(MoreTab.cloudSaveButton.x, MoreTab.cloudSaveButton.y);
		signsIn(started());
		Stats.gems = 777;
		// Gems are set to 777 before the save, and that is the value the later load must bring
		// back.
		Launcher.frames(2);

		// Now that the player is signed in, this tap is followed by a tap at (0, -100), the spot
		// used elsewhere to close a message, and then the save goes up.
		Launcher.tap(MoreTab.cloudSaveButton.x, MoreTab.cloudSaveButton.y);
		Launcher.frames(30);
		Launcher.tap(0, -100);
		Launcher.frames(30);
		assertEquals("Cloud Save Success!", ShadowToast.getTextOfLatestToast());
		String saved = Platform.mCurrentSaveName;
		// The cloud snapshot must hold exactly the bytes of the local preferences file.
		assertArrayEquals(prefsFile(), snapshot(saved));
		// The save also starts a saved-games picker, which the test answers next.
		ShadowActivity.IntentForResult picker = started();
		assertEquals(AndroidPlatform.RC_SAVED_GAMES, picker.requestCode);

		// the player picks the save
		Stats.gems = 5;
		// Saving 5 gems locally means the 777 seen after the pick can only come from the snapshot.
		Prefs.save();
		shadowOf(Launcher.launcher).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata(saved)));
		Launcher.frames(2);
		assertEquals(777, Stats.gems);
		// an empty one fails to load
		Launcher.launcher.onActivityResult(AndroidPlatform.RC_SAVED_GAMES, Activity.RESULT_OK,
				new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata("snapshotTemp-empty")));
		Launcher.frames(2);
		assertEquals("Cloud Load Failed!", ShadowToast.getTextOfLatestToast());

		// or a new one
		Launcher.launcher.onActivityResult(AndroidPlatform.RC_SAVED_GAMES, Activity.RESULT_OK, new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_NEW, true));
		// Choosing a new save creates a snapshot under a fresh name, holding the current
		// preferences, and starts no further activity.
		Launcher.idle();
		assertNotEquals(saved, Platform.mCurrentSaveName);
		assertArrayEquals(prefsFile(), snapshot(Platform.mCurrentSaveName));
		assertNull(started());

		// a pick that arrives when the More tab has lost the focus is ignored
		Launcher.tap(LootTab.I.label.x, LootTab.I.label.y);
		// Once the Loot tab has the focus, a pick of the earlier save must leave the current save
		// name unchanged.
		String current = Platform.mCurrentSaveName;
		Launcher.launcher.onActivityResult(AndroidPlatform.RC_SAVED_GAMES, Activity.RESULT_OK,
				new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata(saved)));
		assertEquals(current, Platform.mCurrentSaveName);
	}

	@Test
	public void signedOutACloudSaveAsksForASignInAndALoadFails() {
		Launcher.start().getSharedPreferences(Prefs.prefName, 0).edit().putInt("version", 5).commit();
		Platform.mCurrentSaveName = "snapshotTemp-1";
		// Without a sign-in, the save opens the sign-in request and shows a toast saying a sign-in
		// is needed.
		TCL.OS.cloudSave("Fame 1", Prefs.prefName);
		Launcher.idle();
		assertEquals(AndroidLauncher.RC_SIGN_IN, started().requestCode);
		assertEquals("Need to sign in again!", ShadowToast.getTextOfLatestToast());

		// Loading the temp copy while signed out fails with a sign-in error toast.
		AndroidPlatform.cloudLoad(Prefs.prefName + "temp");
		Launcher.idle();
		assertEquals("Error Reading Snapshot!\nSign-in required", ShadowToast.getTextOfLatestToast());
	}
}
