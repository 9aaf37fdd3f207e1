package com.galtevik.idlelootquest.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.galtevik.corelibrary.PlatformInterface;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.PlatformInterfacer;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.R;
import com.galtevik.idlelootquest.tabs.MoreTab;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: the sign-in screen and its result, silent sign-in, sign-out, connection failures. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class SignInTest {

	/** A failure that Play services could resolve: its resolution is a screen started for a result. */
	private static final ConnectionResult RESOLVABLE = new ConnectionResult(4) {
		@Override
		public boolean hasResolution() {
			return true;
		}

		// Starting an activity for a result lets the test find the resolution among started
		// activities and answer it later.
		@Override
		public void startResolutionForResult(Activity activity, int requestCode) {
			activity.startActivityForResult(new Intent("com.google.android.gms.RESOLVE"), requestCode);
		}
	};

	/**
	 * GoogleSignIn's static account outlives a test; clearing it makes silent sign-in fail and
	 * connect() report error 4 until a player signs in. getClient ignores its activity, so null is
	 * accepted here.
	 */
	@Before
	public void noPlayerIsSignedIn() {
		GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
	}

	private static Intent player() {
		return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com");
	}

	/**
	 * Only the connection-failure tests call this, before Launcher.start, and they then inject
	 * each onConnectionFailed call themselves.
	 */
	private static void autoSignInOff() {
		RuntimeEnvironment.getApplication().getSharedPreferences(Prefs.prefName, Context.MODE_PRIVATE).edit()
				.putString("statsautoSignIn", "false").commit();
	}

	private static CharSequence latestMessage() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	@Test
	public void theMoreTabSignsInThroughTheSignInScreenAndOut() {
		AndroidLauncher launcher = Launcher.ready();
		Launcher.tap(MoreTab.I.label.x, MoreTab.I.label.y);
		Launcher.tap(MoreTab.signInOutButton.x, MoreTab.signInOutButton.y);

		// The button does not sign in by itself: it starts the sign-in screen for a result under
		// RC_SIGN_IN.
		ShadowActivity.IntentForResult screen = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(AndroidLauncher.RC_SIGN_IN, screen.requestCode);
		assertEquals("Signing in...", ShadowToast.getTextOfLatestToast());
		// Reset first, so the later check shows that this result, and nothing earlier, requested
		// the sync.
		PlatformInterface.achieveSyncRequested = false;
		shadowOf(launcher).receiveResult(screen.intent, Activity.RESULT_OK, player());
		assertTrue(TCL.OS.isSignedIn());
		// the game heard of it: it syncs achievements on its next frame
		assertTrue(PlatformInterface.achieveSyncRequested);
		// Once frames have run, the flag is false again, which shows the game consumed the
		// request.
		Launcher.frames(2);
		assertFalse(PlatformInterface.achieveSyncRequested);
		assertTrue(MoreTab.signInState);

		Launcher.tap(MoreTab.signInOutButton.x, MoreTab.signInOutButton.y);
		assertEquals("Signing Out...", ShadowToast.getTextOfLatestToast());
		assertFalse(TCL.OS.isSignedIn());
		assertFalse(MoreTab.signInState);
	}

	@Test
	public void aFailedSignInShowsTheStatusMessageOrTheDefaultOne() {
		AndroidLauncher launcher = Launcher.start();
		TCL.platformInterface = new PlatformInterfacer();

		TCL.OS.signIn();
		// An intent without an account name gives a result whose status message the launcher
		// shows.
		shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
		assertEquals("Sign-in did not complete: no player was chosen", latestMessage());

		TCL.OS.signIn();
		// With null data, getSignInResultFromIntent returns null, so no status is available and
		// the launcher shows signin_other_error instead.
		shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(launcher.getString(R.string.signin_other_error), latestMessage());
		assertFalse(TCL.OS.isSignedIn());
	}

	@Test
	public void aPlayerWhoSignedInBeforeIsSignedInSilently() {
		AndroidLauncher launcher = Launcher.start();
		TCL.platformInterface = new PlatformInterfacer();
		TCL.OS.signIn();
		shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, player());

		PlatformInterface.achieveSyncRequested = false;
		// The account from the first sign-in is still set, so silentSignIn succeeds and no screen
		// is started.
		TCL.OS.signIn();
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
		assertTrue(PlatformInterface.achieveSyncRequested);
		assertTrue(TCL.OS.isSignedIn());
	}

	@Test
	public void aConnectionFailureWithAResolutionStartsOneResolutionAtATime() {
		autoSignInOff();
		AndroidLauncher launcher = Launcher.start();

		launcher.onConnectionFailed(RESOLVABLE);
		ShadowActivity.IntentForResult resolution = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(1001, resolution.requestCode);
		// A second failure while a resolution is pending starts nothing.
		launcher.onConnectionFailed(RESOLVABLE);
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());

		// still resolving after the activity is recreated
		launcher = Launcher.controller.recreate().get();
		launcher.onConnectionFailed(RESOLVABLE);
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());

		// the resolution's result ends it and connects again: now with a player signed in
		TCL.platformInterface = new PlatformInterfacer();
		TCL.OS.signIn();
		shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, player());
		PlatformInterface.achieveSyncRequested = false;
		shadowOf(launcher).receiveResult(resolution.intent, Activity.RESULT_OK, null);
		assertTrue(AndroidLauncher.mGoogleApiClient.isConnected());
		assertTrue(PlatformInterface.achieveSyncRequested);
	}

	@Test
	public void aConnectionFailureWithoutAResolutionShowsTheErrorDialogUntilItIsDismissed() {
		autoSignInOff();
		AndroidLauncher launcher = Launcher.start();

		launcher.onConnectionFailed(new ConnectionResult(4));
		// Idling the looper lets the error dialog fragment show its dialog.
		Launcher.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Google Play services error 4", latestMessage());
		// While the dialog is showing, a new failure leaves it in place.
		launcher.onConnectionFailed(new ConnectionResult(7));
		Launcher.idle();
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		dialog.dismiss();
		Launcher.idle();
		// Dismissing removes the "errordialog" fragment, so the next failure shows a new dialog
		// with error 7.
		assertNull(launcher.getFragmentManager().findFragmentByTag("errordialog"));
		launcher.onConnectionFailed(new ConnectionResult(7));
		Launcher.idle();
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals("Google Play services error 7", latestMessage());
	}
}
