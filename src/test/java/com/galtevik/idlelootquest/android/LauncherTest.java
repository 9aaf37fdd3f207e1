/*
 * Starts AndroidLauncher under Robolectric through the Launcher helper and checks the platform
 * layer. The tests cover the app, platform and view wiring at start, billing teardown on destroy,
 * a restart after Back, rewarded video, the More tab's links, toasts, network and immersive mode,
 * and export and import of the preferences. log() collects the messages logged under MyTag, and
 * the ad checks read the listener's reports from it. Most checks run the main looper first, so
 * that work the launcher posts there has finished.
 */
package com.galtevik.idlelootquest.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.galtevik.androidlibrary.AndroidPlatform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.tabs.MoreTab;
import com.galtevik.idlelootquest.tabs.ShopTab;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The launcher's start and stop, rewarded video, the small platform calls, export and import. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class LauncherTest {

	private static List<String> log() {
		List<String> messages = new ArrayList<String>();
		// Trimming lets the contains checks match the text without its padding.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyTag")) messages.add(item.msg.trim());
		return messages;
	}

	@Test
	public void theLauncherStartsAndStops() {
		AndroidLauncher launcher = Launcher.start();
		// Running the looper lets the work posted during start finish before the checks.
		Launcher.idle();

		assertSame(launcher, Gdx.app);
		assertTrue(TCL.OS instanceof AndroidPlatform);
		assertEquals("android", TCL.OS.name.name());
		assertSame(launcher, AndroidPlatform.activity);
		assertNotNull(AndroidPlatform.uiThread);
		// The game view sits inside the platform's layout, and that layout is the first child of
		// the content view.
		assertSame(AndroidPlatform.layout, AndroidLauncher.gameView.getParent());
		assertSame(AndroidPlatform.layout, ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
		// ironSource reports to the launcher's listener
		assertTrue(log().contains("rewarded video available: false"));
		// Auto Sign-In is on: the client connected at start, and with no player signed in it failed
		assertNotNull(AndroidLauncher.mGoogleApiClient);
		assertNotNull(launcher.getFragmentManager().findFragmentByTag("errordialog"));

		// Billing is set up explicitly, then its client is swapped for a spy so that the teardown
		// call can be verified.
		TCL.OS.initializeIAP();
		Launcher.idle();
		BillingClient billing = spy(AndroidPlatform.mBillingClient);
		AndroidPlatform.mBillingClient = billing;
		Launcher.controller.pause().stop().destroy();
		Launcher.idle();
		// Destroying the activity ends the billing connection and clears the static client.
		verify(billing).endConnection();
		assertNull(AndroidPlatform.mBillingClient);
	}

	@Test
	public void reopeningAtOnceAfterBackWithAMessageUpLeavesTheTabsWorking() throws InterruptedException {
		// Opening Help and then About puts a message up, and the 40 frames give it time to appear.
		Launcher.ready();
		Launcher.tap(MoreTab.I.label.x, MoreTab.I.label.y);
		Launcher.tap(MoreTab.helpButton.x, MoreTab.helpButton.y);
		Launcher.tap(MoreTab.aboutButton.x, MoreTab.aboutButton.y);
		Launcher.frames(40);
		assertTrue(TutorialManager.active);

		// The Back key finishes the activity while the message is still showing.
		Gdx.input.getInputProcessor().keyDown(Keys.BACK);
		Launcher.frames(1);
		assertTrue(Launcher.launcher.isFinishing());
		// the finishing activity waits for the GL thread to draw once more: a second thread draws it
		final AndroidGraphics graphics = (AndroidGraphics) Launcher.launcher.getGraphics();
		// The drawing loop runs until it is interrupted, so the destroy() call on the test thread
		// can return.
		Thread gl = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) graphics.onDrawFrame(null);
		});
		gl.start();
		Launcher.controller.pause().stop().destroy();
		// Interrupting and then joining stops the drawing thread before the game is started again.
		gl.interrupt();
		gl.join();

		// A fresh start must leave no message active and let a tab tap switch tabs.
		Launcher.startGame();
		assertFalse(TutorialManager.active);
		Launcher.tap(ShopTab.I.label.x, ShopTab.I.label.y);
		assertSame(ShopTab.I, TabManager.tab);
	}

	@Test
	public void withAutoSignInOffTheStartDoesNotConnect() {
		// Storing the string "false" under statsautoSignIn turns Auto Sign-In off before the
		// launcher starts.
		RuntimeEnvironment.getApplication().getSharedPreferences(Prefs.prefName, Context.MODE_PRIVATE).edit()
				.putString("statsautoSignIn", "false").commit();
		AndroidLauncher launcher = Launcher.start();
		Launcher.idle();

		// No errordialog fragment means no connection was tried, unlike the first test.
		assertNull(launcher.getFragmentManager().findFragmentByTag("errordialog"));
	}

	@Test
	public void aRewardedVideoIsAskedForAndShown() {
		Launcher.start();

		// No ad is loaded, so the placement reports unavailable and showing it logs a failure that
		// names the placement.
		assertFalse(TCL.OS.rewardedVideoAvailable("DefaultRewardedVideo"));
		TCL.OS.showRewardedVideo("DefaultRewardedVideo");
		assertTrue(log().contains("rewarded video show failed: No ads to show for placement DefaultRewardedVideo"));
	}

	@Test
	public void theMoreTabsLinksToastNetworkAndImmersiveMode() {
		AndroidLauncher launcher = Launcher.ready();
		Launcher.tap(MoreTab.I.label.x, MoreTab.I.label.y);

		String store = "https://play.google.com/store/apps/details?id=";
		// Share, Rate and More Games each start an activity. Share wraps a SEND intent in a
		// chooser, and the other two are VIEW intents for store pages.
		Launcher.tap(MoreTab.shareButton.x, MoreTab.shareButton.y);
		Intent chooser = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(store + "com.galtevik.idlelootquest", send.getStringExtra(Intent.EXTRA_TEXT));
		Launcher.tap(MoreTab.rateButton.x, MoreTab.rateButton.y);
		Intent rate = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(store + "com.galtevik.idlelootquest"), rate.getData());
		Launcher.tap(MoreTab.moreGamesButton.x, MoreTab.moreGamesButton.y);
		assertEquals(Uri.parse(store + "com.galtevik.tapwizardrpgarcanequest"), shadowOf(launcher).getNextStartedActivity().getData());

		TCL.OS.toast("Hello");
		Launcher.idle();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());

		assertTrue(TCL.haveNetworkConnection());
		// Clearing the active network makes haveNetworkConnection report false.
		shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(TCL.haveNetworkConnection());

		View decor = launcher.getWindow().getDecorView();
		// The visibility is cleared first, so the flag seen afterwards can only come from
		// useImmersiveMode.
		decor.setSystemUiVisibility(0);
		TCL.OS.useImmersiveMode();
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
	}

	@Test
	public void aSaveIsExportedToDownloadsAndImportedBack() {
		Launcher.start();
		Preferences prefs = Gdx.app.getPreferences(Prefs.prefName);
		// The preferences hold an entry of each of the five value types libGDX Preferences offers,
		// plus a string with spaces and a colon, so the round trip covers all of them.
		prefs.putString("statsgems", "1.5 3");
		prefs.putBoolean("qqq", false);
		prefs.putInteger("version", 5);
		prefs.putLong("www", 1234567890123L);
		prefs.putFloat("alhPosition", 0.25f);
		prefs.putString("statsactionString", "Looting: 5 of 5");
		prefs.flush();

		TCL.OS.exportSave(Prefs.prefName, "idlelootquest.txt");
		Launcher.idle();
		assertEquals("Save Exported to Downloads", ShadowToast.getTextOfLatestToast());

		// Clearing the preferences and writing a different gems value makes sure the values read
		// afterwards come from the imported file.
		prefs.clear();
		prefs.putString("statsgems", "0 0");
		prefs.flush();
		TCL.OS.importSave(Prefs.prefName, "idlelootquest.txt");
		Launcher.idle();
		assertEquals("Save Imported!", ShadowToast.getTextOfLatestToast());
		prefs = Gdx.app.getPreferences(Prefs.prefName);
		assertEquals("1.5 3", prefs.getString("statsgems"));
		assertFalse(prefs.getBoolean("qqq", true));
		assertEquals(5, prefs.getInteger("version"));
		assertEquals(1234567890123L, prefs.getLong("www"));
		assertEquals(0.25f, prefs.getFloat("alhPosition"), 0);
		assertEquals("Looting: 5 of 5", prefs.getString("statsactionString"));
	}

	@Test
	public void anImportWithNoFileFails() {
		Launcher.start();
		// Importing a file name that was never exported fails with a toast.
		TCL.OS.importSave(Prefs.prefName, "missing.txt");
		Launcher.idle();
		assertEquals("Save Import Failed", ShadowToast.getTextOfLatestToast());
	}
}
