/*
 * Base class for the per-OS layer held in TCL.OS. Optional features default to doing nothing or to
 * returning false or 0. The ad, purchase and sign-in operations that AdManager and IAPManager
 * depend on are abstract, so each OS subclass must supply them. name decides which URL TCL opens
 * and whether TCL asks haveNetworkConnection at all.
 */
package com.galtevik.corelibrary;

import com.galtevik.corelibrary.AdManager.BannerPosition;

public abstract class Platform {
	public OSName name;
    /**
     * Set to "done" by AdManager.initialize.
     */
    public String networkStatus;
    public static String mCurrentSaveName;
    public boolean unlocking=false;

	public enum OSName {
		android, amazon, ios, desktop;
	}

    public void useImmersiveMode(){
    }

	public void queryInventory(){
	}

    public boolean canUnlockAchievement(){
        return false;
    }

    public void unlockAchievement(int achievementID){
    }

	public void initializeGameServices(){
	}

	public void rate() {
	}

	public void moreGames() {
	}

	public void share() {
	}

	public void displayAchievementsRequest() {
	}

	public void displayLeaderboardRequest(String leaderboardIDs) {
	}

	public void submitScore(String leaderboardID, long scoreToReport) {
	}

	public void unlockAchievement(String achievementID) {
	}

	public void exportSave(String filename, String saveName) {
	}

	public void importSave(String filename, String saveName) {
	}

	public void toast(String message) {
	}

	public void revealAchievement(String achievementID) {
	}

	/**
	 * TCL.haveNetworkConnection calls this only for android, amazon and ios; it reports desktop as
	 * having no connection without asking.
	 */
	public boolean haveNetworkConnection(){
		return false; // TODO - for other platforms
	}

	public void loadBanner() {
	}

	public void lockOrientation(){
	}

	public void unlockOrientation(){
	}

	public void determineNetworkConnection(){
	}

	public void positionBanner(BannerPosition bannerPosition){
	}

	public void cloudSave(String saveString, String identifier, boolean singleSlot){
	}

	public void syncAchieves(AchieveData[] achieves) {
	}

	public void getRank(String leaderboards){
	}

	public void signInCallback() {
	}

	public void onConnected() {
	}

	public void launchCloudSave() {
	}

	public void cloudSave() {
	}

	public void cloudLoad() {
	}

	public void cloudSave(String desc, String file) {
	}

	/**
	 * IAPManager.update calls this from both the emptyInventory and waitingForIosInventoryQuery
	 * states.
	 */
	public abstract void emptyInventory();

	public abstract boolean rewardedVideoAvailable(String placement);

	public abstract void showRewardedVideo(String placement);

	public abstract void initializeInterstitial(String interstitialID);

	public abstract void loadInterstitial();

	public abstract void showInterstitial();

	public abstract void pauseBanner();

	public abstract void destroyBanner();

	public abstract float initializeBanner(String bannerID, BannerPosition bannerPosition, float tabletWidth, float threshold);

	public abstract void resumeBanner();

	public abstract void hideBanner();

	public abstract void showBanner();

	public abstract void initializeIAP();

	public abstract void signIn();

	public abstract void signOut();

	/**
	 * IAPManager sets beingPurchased before calling this, and onPurchaseSucess later reads that
	 * record.
	 */
	public abstract void initiatePurchaseFlow();

	public abstract boolean isSignedIn();

	/**
	 * Subclasses that don't override this report 0.
	 */
	public long getSystemTime() {
		return 0l;
	}



}
