/*
 * Holds game-side hooks plus static configuration. TCL chooses among the per-OS URL and
 * leaderboard strings by Platform.name, and PurchaseHistory stores its records under the
 * Preferences name kept here. Subclasses must implement fulfilling and restoring purchases, which
 * IAPManager calls for each queued record.
 */
package com.galtevik.corelibrary;

public abstract class PlatformInterface {

	/**
	 * Empty by default, so each one must be assigned before TCL.rate or TCL.moreGames opens it.
	 */
	public static String androidRateUrl="";
	public static String amazonRateUrl="";
	public static String iosRateUrl="";

	public static String androidMoreGamesUrl="";
	public static String amazonMoreGamesUrl="";
	public static String iosMoreGamesUrl="";

	public static String androidShareUrl="";
	public static String amazonShareUrl="";
	public static String iosShareUrl="";

	public static String androidLeaderboardID="";
	public static String amazonLeaderboardID="";
	public static String iosLeaderboardID="";

	/**
	 * Assign this before IAPManager.initializeIAP, since both loading and saving the history use
	 * this name.
	 */
	public static String purchaseHistorySaveName="";
    public static boolean achieveSyncRequested = false;

    public void revealAchievement(AchieveData ad){
	}

	public void doneSyncingAchieve(){
	}

	public abstract void displayAchievementsRequest();

	public abstract void restorePurchase(PurchaseRecord noConsumablePurchased);

	public abstract void fulfillPurchase(PurchaseRecord needsAttention);

	public abstract void unlockAchievement(int id);

	public void syncAchieves(){
	}

	public void syncAchieve(AchieveData ad, boolean obtain, boolean reveal){
	}

	public abstract void unlockAchievement(AchieveData a);

    public void rankObtained(long rank) {
    }

    public void onSignedIn(){
    }

    public boolean initialized() {
        return true;
    }

	public void load() {
	}

    public static String codeOne;
    public static String codeTwo;
    public static String codeThree;



    public void cloudSaveComplete() {
	}
}
