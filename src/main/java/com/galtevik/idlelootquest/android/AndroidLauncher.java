/*
 * Android entry activity that sets up a fullscreen window, builds a Google API client for Games,
 * Plus and the Drive app folder, registers a rewarded-video listener with IronSource, fills in the
 * shared TCL and AndroidPlatform statics, and starts IdleLootQuestGame inside a RelativeLayout.
 * Lifecycle callbacks forward to TCL and IronSource, connect the client in onStart and disconnect
 * it in onStop. onActivityResult sends snapshot picker results to a cloud load or save, sign-in
 * results to AndroidPlatform, and error-resolution results back into a connect attempt. The
 * mResolvingError flag is saved across recreation and keeps resolution flows from stacking.
 */
package com.galtevik.idlelootquest.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.plus.Plus;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.galtevik.androidlibrary.AndroidPlatform;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.IdleLootQuestGame;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.R;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.tabs.MoreTab;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.utilities.UtilStatics;

import java.math.BigInteger;
import java.util.Random;

public class AndroidLauncher extends AndroidApplication implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Static handle to the activity, reassigned on each onCreate so code outside the activity can
	 * reach the current instance.
	 */
	public static AndroidLauncher I;
	/**
	 * Built in onCreate, connected from onStart or after a successful error resolution, and
	 * disconnected in onStop.
	 */
	public static GoogleApiClient mGoogleApiClient;
	public static View gameView;
	/**
	 * Request code matched in onActivityResult to read a Google sign-in result.
	 */
	public static final int RC_SIGN_IN = 1056;
	private static final int RC_SAVED_GAMES = 9009;
	public static final int RC_LEADERBOARD_UI = 9004;
	/**
	 * True while a resolution activity or the error dialog is up; while it is set, onStart skips
	 * connecting and onConnectionFailed ignores new failures.
	 */
	private boolean mResolvingError = false;
	/**
	 * Used both to start a resolution and as the error dialog's request code, so either outcome
	 * lands in the same onActivityResult branch.
	 */
	private static final int REQUEST_RESOLVE_ERROR = 1001;
	private static final String DIALOG_ERROR = "dialog_error";
	/**
	 * Bundle key under which onSaveInstanceState stores mResolvingError and onCreate reads it
	 * back.
	 */
	private static final String STATE_RESOLVING_ERROR = "resolving_error";
	/**
	 * Held statically and registered with IronSource in onCreate before IronSource.init runs.
	 */
	public static VideoListener videoListener;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		I = this;
		
		// Window features must be requested before any content is set, so this runs well ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		            .addApi(Games.API).addScope(Games.SCOPE_GAMES)
		            .addConnectionCallbacks(this)
		            .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
		            .addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER)
		            .addOnConnectionFailedListener(this)
		            .build();
		
		// Restores the flag after recreation, so a rotation during a resolution does not start a
		// second one; a fresh launch with no saved state gives false.
		mResolvingError = savedInstanceState != null && savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false);
		
		videoListener = new VideoListener();
		IronSource.setRewardedVideoListener(videoListener);
		IronSource.shouldTrackNetworkState( this, true );
		SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
		
		String appKey = "YOUR_IRONSOURCE_APP_KEY";
		IronSource.init(this, appKey,IronSource.AD_UNIT.REWARDED_VIDEO);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useWakelock = true;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		cfg.useImmersiveMode = true;		
		
		// The shared TCL and AndroidPlatform statics are filled in before the game view is created
		// below.
		TCL.initialize(new AndroidPlatform());
		TCL.OS.name = Platform.OSName.android;
		AndroidPlatform.activity = this;
		AndroidPlatform.uiThread = new Handler();
		AndroidPlatform.layout = new RelativeLayout(this);
		
		// HERE IS THE MAIN GAME START
		gameView = initializeForView(new IdleLootQuestGame(), cfg);		
		// The game view is wrapped in AndroidPlatform.layout, and that layout, not the bare view,
		// becomes the content view.
		AndroidPlatform.layout.addView(gameView);		
		setContentView(AndroidPlatform.layout);

		IntegrationHelper.validateIntegration(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Connects automatically only when no resolution is pending and the player has auto
		// sign-in enabled.
		if(!mResolvingError) {
			if(Prefs.getAutoSignIn()) {
				mGoogleApiClient.connect();
			}
		}
	}

	@Override
	protected void onStop() {
		// Disconnecting here pairs with the connect in onStart.
		mGoogleApiClient.disconnect();
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Points AndroidPlatform back at this instance on each resume.
		AndroidPlatform.activity = this;
		
		TCL.onResume();
		
	    IronSource.onResume(this);	
	}

	@Override
	public void onPause() {
		// TCL is paused before the framework's own pause runs.
		TCL.onPause();
		
		super.onPause();
		
		IronSource.onPause(this);
	}

	@Override
	public void onDestroy () {
		TCL.onDestroy();
		
		// Billing shutdown failures are only printed; the reference is cleared either way before
		// super.onDestroy.
		if(AndroidPlatform.mBillingClient != null) {
			try {
				AndroidPlatform.mBillingClient.endConnection();
			}
			catch (Exception ex) {
				ex.printStackTrace();			
			}
		}
		AndroidPlatform.mBillingClient = null;
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Gdx.app.log("MyTag", "    onActivityResult: " + requestCode + " " + resultCode);
		
		// Snapshot picker results are recognised by their extras, not by request code, and both
		// snapshot branches return before the request code checks.
		if (intent != null) {
			if (intent.hasExtra(Snapshots.EXTRA_SNAPSHOT_METADATA)) {
				// An existing save is loaded only after initialization and while the More tab is
				// open; otherwise the result is dropped.
				if(UtilStatics.initializationComplete) {
					if(TabManager.tab != MoreTab.I){
						Gdx.app.log("MyTag", " bad focus");
						return;
					}
				
					SnapshotMetadata snapshotMetadata = intent.getParcelableExtra(Snapshots.EXTRA_SNAPSHOT_METADATA);				
					Platform.mCurrentSaveName = snapshotMetadata.getUniqueName();
				
					// The chosen snapshot's name is stored first, then its data is loaded under
					// the preference name with a temp suffix.
					AndroidPlatform.cloudLoad(Prefs.prefName + "temp");
				}
					
				return;
			}
			else if (intent.hasExtra(Snapshots.EXTRA_SNAPSHOT_NEW)) {
				// A new save gets a unique name from a random 281-bit number written in base 13,
				// then current progress is saved with a description built from the meta fame.
				String n = new BigInteger(281, new Random()).toString(13);
				
				Platform.mCurrentSaveName = "snapshotTemp-" + n;  						
				
				TCL.OS.cloudSave("Meta Fame " + F.format(Stats.metaFame) + ", Version 1.4.9", Prefs.prefName);											
				return;
			}
		}
		
		// Result of a resolution started in onConnectionFailed or from the error dialog: the flag
		// clears either way, and a connect is tried only on RESULT_OK when the client is neither
		// connecting nor connected.
		if (requestCode == REQUEST_RESOLVE_ERROR) {
			Gdx.app.log("MyTag", "    request resolve code: " + resultCode);
			
			mResolvingError = false;
			if (resultCode == RESULT_OK) {
				if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
					Gdx.app.log("MyTag", "    attempt connect");
					mGoogleApiClient.connect();
				}
			}
		}
		else if (requestCode == RC_SIGN_IN) {
			// There is no result when the sign-in screen returns no intent.
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
			
			// On success the account is stored and the platform interface, if one is set, is told
			// of the sign-in.
			if(result != null && result.isSuccess()) {
				AndroidPlatform.signedInAccount = result.getSignInAccount();
				if(TCL.platformInterface != null) {
					TCL.platformInterface.onSignedIn();
				}
			}
			else {
				// Falls back to a string resource when there is no result or its status carries no
				// message.
				String message = result == null ? null : result.getStatus().getStatusMessage();
				if (message == null || message.isEmpty()) {		        	
		        	message = getString(R.string.signin_other_error);
		        }
		        new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
			}
		}
		else {
			// pass any other results on to the superclass
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
		
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Gdx.app.log("MyTag", "    onConnectionFailed: " + result.getErrorCode());
		
		// Failures that arrive while a resolution is pending are ignored.
		if (!mResolvingError) {
			if(result.hasResolution()){
				try {
					Gdx.app.log("MyTag", "    attempting resolution");
					// The flag is set before starting the resolution so a repeat failure in the
					// meantime does not open a second one.
					mResolvingError = true;
					result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
				}
				catch (IntentSender.SendIntentException e) {
					Gdx.app.log("MyTag", "    resolution failed");
					// There was an error with the resolution intent. Try again.
					mResolvingError = false;
					mGoogleApiClient.connect();
				}
			}
			else{
				// Show an error dialog for the failure
				Gdx.app.log("MyTag", "    error");
				// For unresolvable errors the flag stays true until onDialogDismissed clears it,
				// which blocks connect attempts from onStart meanwhile.
				showErrorDialog(result.getErrorCode());
				mResolvingError = true;
			}
		}
	}
	
	/* Creates a dialog for an error message */
	private void showErrorDialog(int errorCode) {
		// Create a fragment for the error dialog
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		// Pass the error that should be displayed
		Bundle args = new Bundle();
		// The code travels in the fragment arguments, which the framework keeps when it recreates
		// the fragment.
		args.putInt(DIALOG_ERROR, errorCode);
		dialogFragment.setArguments(args);
		dialogFragment.show(getFragmentManager(), "errordialog");
	}
	/* Called from ErrorDialogFragment when the dialog is dismissed. */
	public void onDialogDismissed() {
		// Re-enables connection attempts once the error dialog is gone.
		mResolvingError = false;
	}
	/* A fragment to display an error dialog*/
	public static class ErrorDialogFragment extends DialogFragment {
		/**
		 * Public no-argument constructor, needed for the framework to recreate the fragment.
		 */
		public ErrorDialogFragment() { }

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Get the error code and retrieve the appropriate dialog
			int errorCode = this.getArguments().getInt(DIALOG_ERROR);
			return GooglePlayServicesUtil.getErrorDialog(errorCode, this.getActivity(), REQUEST_RESOLVE_ERROR);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			// The activity can be null once the fragment is detached, so the callback is skipped
			// then.
			if (getActivity() != null) ((AndroidLauncher) getActivity()).onDialogDismissed();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Gdx.app.log("MyTag", "      connected to google!");
		
		// Play Games popups are attached to the game view before TCL is told of the connection.
		Games.setViewForPopups(mGoogleApiClient, gameView);

		
		TCL.OS.onConnected();
	}

	@Override
	public void onConnectionSuspended(int cause) {		
		// Suspension is not handled here; the next onStart connects again if auto sign-in is on.
		return;
	}

	/* The orb's reward is granted before the video shows, so the video's callbacks are only logged. */
	public static class VideoListener implements RewardedVideoListener {
		@Override
		public void onRewardedVideoAvailabilityChanged(boolean available) {
			Gdx.app.log("MyTag", "    rewarded video available: " + available);
		}

		@Override
		public void onRewardedVideoAdShowFailed(IronSourceError error) {
			Gdx.app.log("MyTag", "    rewarded video show failed: " + error.getErrorMessage());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_RESOLVING_ERROR, mResolvingError);
	}
	
	
}
