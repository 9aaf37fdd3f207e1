/*
 * Connects shared game code to Android services: Google Play Games sign-in, achievements,
 * leaderboards and saved-game snapshots, Play Billing, IronSource rewarded video, and export or
 * import of local preferences. Most calls that touch Android UI or the billing client are posted
 * to the static uiThread handler, so the static activity and uiThread fields must be assigned
 * before any method here runs. Billing progress reaches shared code only through IAPManager.state
 * and IAPManager.onInventoryItemFound. Cloud saving opens a named snapshot, keeps it in the static
 * snapshot field, then writes the preferences file bytes into it. Loading opens the same named
 * snapshot and hands its bytes to PlatformInterfacer.load.
 */
package com.galtevik.androidlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ironsource.mediationsdk.IronSource;
import com.galtevik.corelibrary.AchieveData;
import com.galtevik.corelibrary.AdManager;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.corelibrary.IAPManager;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.PlatformInterface;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.PlatformInterfacer;
import com.galtevik.idlelootquest.R;
import com.galtevik.idlelootquest.android.AndroidLauncher;
import com.galtevik.idlelootquest.utilities.MyCallback;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * AndroidPlatform handles all platform specific functionality and
 * serves as an abstraction layer for platform specific actions.
 */
public class AndroidPlatform extends Platform implements PurchasesUpdatedListener, ConsumeResponseListener {
    /**
     * Built on the handler thread by initializeIAP and used by every later billing call;
     * queryInventory, emptyInventory and handlePurchase use it with no null check, so
     * initializeIAP has to run first.
     */
    public static BillingClient mBillingClient;
    /**
     * Static context shared by every method, including the static cloudLoad and loadSnapshot; this
     * class reads it but never assigns it.
     */
    public static Activity activity;
    public static RelativeLayout layout;
    /**
     * Handler that carries UI and billing work off the caller's thread; posted runnables run
     * later, in posting order, on the handler's thread.
     */
    public static Handler uiThread;

    /**
     * Cached account, refreshed on every isSignedIn call and on a successful silent sign-in, and
     * read by writeSnapshot when committing.
     */
    public static GoogleSignInAccount signedInAccount;

    /**
     * Request code passed with the achievements screen intent to startActivityForResult.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;
    /**
     * Request code under which launchCloudSave starts the saved-games picker.
     */
    public static final int RC_SAVED_GAMES = 9009;

    /**
     * Holds the preferences file bytes that cloudSave reads until its callback writes them into
     * the opened snapshot.
     */
    public static byte[] saveBytes;

    private AdRequest interstitialAdRequest;
    private BillingClientStateListener mBillingClientStateListener;
    private static SkuDetailsResponseListener skuDetailsResponseListener;

    //GOOGLE CLOUD
    static Snapshot snapshot;
    public AndroidPlatform() {
        this.name = OSName.android;
    }

    /**
     * Always tries the silent path first; the user sees a sign-in screen only when that fails.
     */
    @Override
    public void signIn() {
        signInSilently();
    }

    /**
     * Adds the Drive app-folder scope to the default games sign-in, which Play Games saved-game
     * snapshots need. The silent attempt succeeds without UI only if the user has already granted
     * these, and otherwise falls back to the interactive intent.
     */
    private void signInSilently() {

        GoogleSignInOptions signInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER).build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOption);
        signInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            signedInAccount = task.getResult();
                            TCL.platformInterface.onSignedIn();
                        } else {
                            startSignInIntent();
                        }
                    }
                });
    }

    /**
     * Starts the interactive sign-in screen with the same scopes as the silent attempt; the
     * outcome arrives in the activity's onActivityResult under AndroidLauncher.RC_SIGN_IN, not in
     * this class.
     */
    private void startSignInIntent() {

        TCL.OS.toast("Signing in...");

        GoogleSignInOptions signInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER).build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOption);
        Intent intent = signInClient.getSignInIntent();
        activity.startActivityForResult(intent, AndroidLauncher.RC_SIGN_IN);
    }

    @Override
    public void signOut() {
        // Signs out only when an account is found; the completion listener does nothing, so
        // signedInAccount is cleared only at the next isSignedIn call.
        if(isSignedIn()) {
            TCL.OS.toast("Signing Out...");
            GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            signInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                        }
                    });
        }
    }

    @Override
    public boolean isSignedIn() {
        // Refreshes the cached account as a side effect, so each method that checks sign-in first
        // also leaves signedInAccount current for writeSnapshot.
        signedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        return signedInAccount != null;
    }

    @Override
    public void unlockOrientation(){
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void useImmersiveMode(){
        AndroidLauncher.I.useImmersiveMode(true);

    }

    @Override
    public boolean rewardedVideoAvailable(String placementName) {
        // True only when the placement has not hit its cap and IronSource also has a rewarded
        // video ready.
        return !IronSource.isRewardedVideoPlacementCapped(placementName) && IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void showRewardedVideo(String placementName) {
        IronSource.showRewardedVideo(placementName);
    }

    @Override
    public void initializeIAP(){
        // The client is built and connected on the handler's thread, and the connection result
        // arrives later in the listener, so IAPManager.state keeps its earlier value until then.
        uiThread.post(new Runnable() {

            @Override
            public void run() {
                // Registers this object as the purchases listener, so results of launchBillingFlow
                // arrive in onPurchasesUpdated.
                mBillingClient = BillingClient.newBuilder(activity).setListener(AndroidPlatform.this).build();

                mBillingClientStateListener = new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(int responseCode) {
                        // Any setup code other than OK is recorded as notSetup; success sets
                        // emptyInventory as the next state.
                        if (responseCode != BillingClient.BillingResponse.OK) {
                            Gdx.app.log("MyTag", "Problem setting up In-app Billing: " + responseCode);
                            IAPManager.state = IAPManager.IapState.notSetup;
                        } else {
                            Gdx.app.log("MyTag", "    IAP connected");
                            IAPManager.state = IAPManager.IapState.emptyInventory;
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // A later disconnect drops the state back to notSetup.
                        IAPManager.state = IAPManager.IapState.notSetup;
                    }
                };

                mBillingClient.startConnection(mBillingClientStateListener);
            }
        });
    }

    @Override
    public void queryInventory(){

        // Collects every configured sku from IAPManager.iaps in order; an empty configuration
        // sends an empty list to the query.
        List<String> skusList = new ArrayList();
        for (int i = 0; i < IAPManager.iaps.size; i++) {
            skusList.add(IAPManager.iaps.get(i).sku);
        }

        SkuDetailsParams details = SkuDetailsParams.newBuilder()
                .setSkusList(skusList)
                .setType(BillingClient.SkuType.INAPP).build();

        // Only the response code decides the outcome: OK moves the state to queryInventory, and
        // any other code moves it to notSetup.
        skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                if (responseCode != BillingClient.BillingResponse.OK) {
                    IAPManager.state = IAPManager.IapState.notSetup;
                } else {
                    IAPManager.state = IAPManager.IapState.queryInventory;
                }
            }
        };

        // Needs mBillingClient already built by initializeIAP; the answer arrives asynchronously
        // in the listener above.
        mBillingClient.querySkuDetailsAsync(details, skuDetailsResponseListener);
    }

    @Override
    public void emptyInventory(){
        uiThread.post(new Runnable() {

            @Override
            public void run() {

                // Reads the in-app purchases the Play Store app reports as owned, from its local
                // cache.
                Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if(purchasesResult.getResponseCode() != BillingClient.BillingResponse.OK) {
                    IAPManager.state = IAPManager.IapState.notSetup;
                } else {
                    List<Purchase> list = purchasesResult.getPurchasesList();
                    // Each owned purchase is reported to IAPManager and, if consumable, consumed,
                    // so purchases made earlier but not yet consumed are granted now.
                    for(Purchase purchase : list) {
                        handlePurchase(purchase);
                    }

                    // Set after the loop even when the list is empty, so the state reaches
                    // completeOrders with nothing owned.
                    IAPManager.state = IAPManager.IapState.completeOrders;
                }
            }
        });
    }

    @Override
    public void initiatePurchaseFlow(){
        // Without a client the state drops straight to notSetup; the check is repeated inside the
        // runnable because the field is read again when the post runs.
        if(mBillingClient!=null) {
            Gdx.app.log("MyTag", "   posting runnable ");
            uiThread.post(new Runnable() {

                @Override
                public void run() {
                    if(mBillingClient!=null) {
                        Gdx.app.log("MyTag", "    launching purchase flow " + IAPManager.beingPurchased.sku);
                        // Reads IAPManager.beingPurchased when the runnable runs, not when it is
                        // posted, so it must be set before this call.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSku(IAPManager.beingPurchased.sku)
                                .setType(BillingClient.SkuType.INAPP).build();
                        mBillingClient.launchBillingFlow(activity, flowParams);
                    }
                }
            });
        } else {
            Gdx.app.log("MyTag", "  Not setup ");
            IAPManager.state = IAPManager.IapState.notSetup;
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

        // OK with a null list does not count as success. Codes outside these three branches leave
        // IAPManager.state unchanged.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

            IAPManager.state = IAPManager.IapState.completeOrders;

        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {

            IAPManager.state = IAPManager.IapState.readyForPurchase;

        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

            // ITEM_ALREADY_OWNED means the store holds an item the local inventory has not
            // handled; the user is told, and the state returns to readyForPurchase.
            toast("Not synced with Google Play Store!");
            IAPManager.state = IAPManager.IapState.readyForPurchase;

        }
    }

    /**
     * Reports the sku and purchase time to IAPManager, then consumes consumable items
     * asynchronously with this object as listener; non-consumables stay owned and show up again in
     * each later emptyInventory query.
     */
    private void handlePurchase(Purchase purchase) {
        // No signature check is done; every purchase is treated as valid
        boolean valid = true;
        if (valid) {
            IAPManager.onInventoryItemFound(purchase.getSku(), purchase.getPurchaseTime());
        }

        // Consumable items are consumed so they can be bought again
        if (IAPManager.isConsumable(purchase.getSku())) {
            mBillingClient.consumeAsync(purchase.getPurchaseToken(), this);
        }

    }

    @Override
    public void onConsumeResponse(int responseCode, String purchaseToken) {

    }

    @Override
    public float initializeBanner(String bannerID, AdManager.BannerPosition bp, float dp, float threshold) {
        return 0f;
    }

    @Override
    public void initializeInterstitial(String id) {

    }

    @Override
    public void showBanner() {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void showInterstitial() {

    }

    @Override
    public void loadInterstitial() {

    }

    @Override
    public void resumeBanner() {

    }

    @Override
    public void pauseBanner() {

    }

    @Override
    public void destroyBanner() {

    }

    @Override
    public boolean canUnlockAchievement() {
        // Refuses a new unlock while posted unlock or reveal work has not yet run, because both
        // share achieveToUnlock.
        return isSignedIn() && !unlocking;
    }

    @Override
    public void displayAchievementsRequest() {
        // Sign-in is checked before posting and again when the runnable runs, since it can change
        // in between; the screen opens only after the intent task succeeds.
        if(isSignedIn()) {
            uiThread.post(new Runnable() {
                @Override
                public void run() {
                    if (isSignedIn()) {
                        Games.getAchievementsClient(AndroidPlatform.activity, GoogleSignIn.getLastSignedInAccount(activity))
                                .getAchievementsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        activity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                                    }
                                });
                    }

                }
            });
        }
    }

    @Override
    public void displayLeaderboardRequest(String id) {
        if(isSignedIn()) {
            // The leaderboard shown comes from the leaderboard_metafame string resource and opens
            // under the launcher's leaderboard request code.
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                    .getLeaderboardIntent(activity.getString(R.string.leaderboard_metafame))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, AndroidLauncher.RC_LEADERBOARD_UI);
                        }
                    });
        }
    }

    @Override
    public void submitScore(String id, long score) {
        if(isSignedIn()) {
            // Submits to the same resource-named leaderboard on the caller's thread, without
            // waiting for a result.
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                    .submitScore(activity.getString(R.string.leaderboard_metafame), score);
        }
    }

    @Override
    public void getRank(String id) {
        if(isSignedIn()) {
            uiThread.post(new Runnable() {
                @Override
                public void run() {
                    // Loads the signed-in player's own score entry; rankObtained is called only
                    // when the score is non-null and the platform interface reports it is
                    // initialized, and otherwise nothing is reported.
                    Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                            .loadCurrentPlayerLeaderboardScore(activity.getString(R.string.leaderboard_metafame), 1, 0)
                            .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                                @Override
                                public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                                    if(leaderboardScoreAnnotatedData.get() != null) {
                                        if (TCL.platformInterface.initialized()) {
                                            TCL.platformInterface.rankObtained(leaderboardScoreAnnotatedData.get().getRank());
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Id stored for the posted runnable to read; it is the name of a string resource whose value
     * is sent to Play Games.
     */
    String achieveToUnlock;

    @Override
    public void unlockAchievement(String id) {
        if(isSignedIn()) {
            // unlocking stays true from here until the runnable has sent the request, which makes
            // canUnlockAchievement return false in between.
            unlocking = true;
            achieveToUnlock = id;
            Gdx.app.log("MyTag", "       unlocking " + achieveToUnlock);
            uiThread.post(new Runnable() {
                @Override
                public void run() {
                    // Resolves achieveToUnlock as a string resource name in this package; a name
                    // with no such resource gives identifier 0, and getString then throws
                    // Resources.NotFoundException.
                    Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                            .unlock(activity.getString(activity.getResources().getIdentifier(achieveToUnlock, "string", activity.getPackageName())));
                    // Cleared as soon as the request is sent, not when Play Games confirms it.
                    unlocking = false;
                }
            });

        }
    }

    @Override
    public void share() {
        // Posted so the chooser starts on the handler's thread; the shared text is
        // PlatformInterface.androidShareUrl.
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, PlatformInterface.androidShareUrl);
                activity.startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
    }

    @Override
    public void exportSave(String filename, String saveName) {
        // Writes each entry of the named preferences as one line key:value:class; for example, an
        // Integer 5 under gold becomes gold:5:class java.lang.Integer, the exact format importSave
        // parses.
        SharedPreferences prefs = activity.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // The file goes to the shared public Downloads directory under saveName.
        File myPath =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        File myFile = new File(myPath,saveName);

        try {
            // Append is false, so an existing file of the same name is overwritten.
            FileWriter fw = new FileWriter(myFile,false);
            PrintWriter pw = new PrintWriter(fw);

            Map<String, ?> all = prefs.getAll();
            for(Map.Entry<String,?> entry : all.entrySet()) {
                D.d(entry.getKey() + ":" + entry.getValue().toString() + ":" + entry.getValue().getClass());
                pw.println(entry.getKey() + ":" + entry.getValue().toString() + ":" + entry.getValue().getClass());
            }

            pw.flush();
            fw.flush();
            pw.close();
            fw.close();
            // Asks the media scanner to index the new file so other apps can see it right away.
            new SingleMediaScanner(activity, myFile.toString());
            TCL.OS.toast("Save Exported to Downloads");
        } catch (Exception e) {
            Log.wtf(this.getClass().getName(), e.toString());
            TCL.OS.toast("Save Exported Failed");
        }


    }

    @Override
    public void importSave(String filename, String saveName) {
        // Opens the same preferences file exportSave reads and replaces its whole contents with
        // the file's entries.
        SharedPreferences prefs = activity.getSharedPreferences(filename, Context.MODE_PRIVATE);
        File myPath =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        File myFile = new File(myPath,saveName);
        // The reader is closed on every path, a malformed line's too.
        try (FileReader fr = new FileReader(myFile);
             BufferedReader br = new BufferedReader(fr)) {

            SharedPreferences.Editor editor = prefs.edit();
            // clear comes first, so keys absent from the file are removed; since the editor writes
            // only on commit, any exception before commit leaves the stored preferences unchanged.
            editor.clear();

            String line = br.readLine();
            while(line!=null) {
                // key:value:type, where a string value may itself hold colons
                int first = line.indexOf(':'), last = line.lastIndexOf(':');
                // Example: name:a:b:class java.lang.String gives key name, value a:b and type
                // class java.lang.String. A line with no colon makes substring throw, which ends
                // the import before commit.
                String[] vals = {line.substring(0, first), line.substring(first + 1, last), line.substring(last + 1)};

                // Only Boolean, Integer, Long, Float and String lines are restored; lines of any
                // other type are skipped.
                if(vals[2].equals("class java.lang.Boolean")) {
                    editor.putBoolean(vals[0], Boolean.parseBoolean(vals[1]));
                } else if(vals[2].equals("class java.lang.Integer")) {
                    // A value that is not a valid number throws NumberFormatException, which also
                    // aborts the whole import before commit.
                    editor.putInt(vals[0], Integer.valueOf(vals[1]));
                } else if(vals[2].equals("class java.lang.Long")) {
                    editor.putLong(vals[0], Long.valueOf(vals[1]));
                } else if(vals[2].equals("class java.lang.Float")) {
                    editor.putFloat(vals[0], Float.valueOf(vals[1]));
                } else if(vals[2].equals("class java.lang.String")) {
                    editor.putString(vals[0], vals[1]);
                }

                line = br.readLine();
            }

            // commit writes synchronously, so the success toast follows a finished write.
            editor.commit();

            TCL.OS.toast("Save Imported!");
        } catch (Exception e) {
            Log.wtf(this.getClass().getName(), e.toString());
            TCL.OS.toast("Save Import Failed");
        }


    }

    @Override
    public void toast(final String s) {
        // Posted to the UI handler because a Toast must be made on a Looper thread, which lets
        // this be called from any thread.
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                // Each post shows its own message.
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void revealAchievement(String id) {
        if(isSignedIn()) {
            // Same sequence as unlockAchievement but reveals a hidden achievement; it shares
            // unlocking and achieveToUnlock with it, so the two must not overlap.
            unlocking = true;
            achieveToUnlock = id;
            uiThread.post(new Runnable() {
                @Override
                public void run() {
                    Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                            .reveal(activity.getString(activity.getResources().getIdentifier(achieveToUnlock, "string", activity.getPackageName())));
                    unlocking = false;
                }
            });

        }
    }

    String leaderboardToShow;
    private long scoreToSubmit;

    @Override
    public boolean haveNetworkConnection() {
        // A network that is still connecting counts as available; with no active network the
        // result is false.
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void syncAchieves(AchieveData[] achieves) {

    }

    @Override
    public void onConnected() {
        // Guards against the sign-in callback arriving before the shared platform interface is
        // set.
        if(TCL.platformInterface != null) {
            TCL.platformInterface.onSignedIn();
        }
    }

    /**
     * Scans one file: the constructor connects, the scan starts once the connection is up, and the
     * connection is dropped when that scan completes.
     */
    private class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        private MediaScannerConnection mMs;
        private String mPath;

        SingleMediaScanner(Context context, String path) {
            mPath = path;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            mMs.scanFile(mPath, null); /* mime type */
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mMs.disconnect();
        }
    }


    @Override
    public void launchCloudSave() {
            // Opens the Play Games saved-games picker for the last signed-in account, allowing add
            // and delete and listing at most five saves; the choice returns to the activity under
            // RC_SAVED_GAMES.
            SnapshotsClient snapshotsClient = Games.getSnapshotsClient(AndroidPlatform.activity, GoogleSignIn.getLastSignedInAccount(activity));

            String pickerTitle = "See My Saves";
            int maxNumberOfSavedGamesToShow = 5;

            Task<Intent> intentTask = snapshotsClient.getSelectSnapshotIntent(pickerTitle, true, true, maxNumberOfSavedGamesToShow);
        intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                AndroidPlatform.activity.startActivityForResult(intent, RC_SAVED_GAMES);
            }
        });
    }

    @Override
    public void cloudSave(final String desc, String file) {

        // Reaches the preferences XML by a path relative to the files directory, which works
        // because shared_prefs sits beside files in the app data folder; file is the preferences
        // name without .xml.
        File f = new File(activity.getFilesDir(), "../shared_prefs/" + file + ".xml");

        // Sized from the file length; a missing file has length 0, so after the
        // FileNotFoundException is logged an empty array is saved.
        saveBytes = new byte[(int)f.length()];

        try {
            @SuppressWarnings("resource")
            InputStream istrData = new BufferedInputStream(new FileInputStream(f));
            istrData.read(saveBytes); // read file into bytes[]
            istrData.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        TCL.OS.toast("Cloud Saving...");
        Gdx.app.log("MyTag", "       cloud saving");

        // Runs once getSnapshot has opened the snapshot and stored it in the static snapshot
        // field; the icon.png asset becomes the cover image.
        MyCallback cb = new MyCallback() {
            @Override
            public void callback() {

                try {

                    InputStream istr = activity.getAssets().open("icon.png");

                    Bitmap coverImage = BitmapFactory.decodeStream(istr);
                    istr.close();
                    writeSnapshot(snapshot, saveBytes, coverImage, desc)
                            .addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
                                @Override
                                public void onSuccess(SnapshotMetadata snapshotMetadata) {
                                    TCL.OS.toast("Cloud Save Success!");
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    TCL.OS.toast("Cloud Save Failed!");
                                }
                            });
                } catch (Exception e) {
                    TCL.OS.toast("Cloud Error reading Snapshot");
                    Log.e("MyTag", "Error while reading Snapshot.", e);
                }
                // Called as soon as the write has been started, before the success or failure
                // toast, and also after an exception in this block.
                TCL.platformInterface.cloudSaveComplete();
            }
        };

        getSnapshot(cb);
    }

    /**
     * Opens or creates the snapshot named by TCL.OS.mCurrentSaveName, keeping the most recently
     * modified copy on conflict, stores it in the static snapshot field and then runs the
     * callback.
     */
    public void getSnapshot(final MyCallback snapshotCallback) {

        // Open the saved game using its name.
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));

        Task<SnapshotsClient.DataOrConflict<Snapshot>> task = snapshotsClient.open(TCL.OS.mCurrentSaveName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED);

        task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                })
                .continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
                    @Override
                    public byte[] then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                        try {

                            // The continuation runs whether or not opening succeeded; getResult
                            // throws on failure, so the catch starts the interactive sign-in and
                            // tells the user.
                            snapshot = task.getResult().getData();
                            //Opening the snapshot was a success and any conflicts have been resolved.
                            snapshotCallback.callback();

                        } catch (Exception e) {
                            startSignInIntent();
                            toast("Need to sign in again!");
                        }
                        return null;
                    }
                });

    }

    /**
     * Generates metadata, takes a bitmap,
     * and commits the snapshot.
     */
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot, byte[] data, Bitmap coverImage, String desc) {

        // Set the data payload for the snapshot.
        snapshot.getSnapshotContents().writeBytes(data);

        // Create the change operation.
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setCoverImage(coverImage)
                .setDescription(desc)
                .build();

        // Commit the operation.
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(AndroidPlatform.activity, signedInAccount);

        // Uses the cached signedInAccount. commitAndClose writes contents and metadata and closes
        // the snapshot, so each save must open it again through getSnapshot.
        return snapshotsClient.commitAndClose(snapshot, metadataChange);
    }

    /**
     * Loads the current cloud save; the given name is not used.
     *
     * @param savename of cloud save
     */
    public static void cloudLoad(final String savename) {

        loadSnapshot();
    }

    /**
     * Opens the snapshot named by mCurrentSaveName, creating it if absent, reads all its bytes,
     * passes them to PlatformInterfacer.load and closes it unchanged; the returned task yields the
     * bytes, or null after a read error.
     */
    public static Task<byte[]> loadSnapshot() {

        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));

        return snapshotsClient.open(mCurrentSaveName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        TCL.OS.toast("Error Reading Snapshot!\n" + e.getMessage());
                    }
                })
                .continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
                    @Override
                    public byte[] then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {

                        // If opening failed, getResult throws here and the returned task fails;
                        // the failure listener above also shows the error.
                        Snapshot snapshot = task.getResult().getData();

                        // Opening the snapshot was a success and any conflicts have been resolved.
                        byte[] bytes = null;
                        try {
                            // Extract the raw data from the snapshot.
                            bytes = snapshot.getSnapshotContents().readFully();

                            // load runs inside the continuation, before discardAndClose and before
                            // the returned task completes.
                            PlatformInterfacer.load(bytes);

                        } catch (IOException e) {
                            TCL.OS.toast("Error Reading Snapshot!\n" + e.getMessage());
                            bytes = null;
                        }
                        // Read only: the opened snapshot is closed with no change.
                        snapshotsClient.discardAndClose(snapshot);

                        return bytes;
                    }
                }).addOnCompleteListener(new OnCompleteListener<byte[]>() {
                    @Override
                    public void onComplete(@NonNull Task<byte[]> task) {

                    }
                });
    }

    @Override
    public long getSystemTime() {

        // Milliseconds since boot, counting deep sleep; it does not jump when the user changes the
        // clock, so the difference of two readings is real elapsed time.
        return SystemClock.elapsedRealtime();
    }
}
