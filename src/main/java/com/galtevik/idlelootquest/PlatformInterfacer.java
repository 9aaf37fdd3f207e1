/*
 * Connects the platform layer to the game. initializeIAP installs this class as
 * TCL.platformInterface and registers five products. update, run each frame, advances IAPManager,
 * hands out queued grants, syncs achievements once sign-in is seen and submits the leaderboard
 * score. Purchase callbacks reach fulfillPurchase, which grants at once after initialization and
 * otherwise queues the record in pendingGrants for update to drain. Cloud-save bytes are parsed in
 * load on the calling thread, then written into the game's preferences on the game thread, as
 * rankObtained's update is.
 */
package com.galtevik.idlelootquest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.galtevik.corelibrary.AchieveData;
import com.galtevik.corelibrary.IAPManager;
import com.galtevik.corelibrary.PlatformInterface;
import com.galtevik.corelibrary.PurchaseRecord;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.tabs.IdleSalesHelper;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.UtilStatics;

/**
 * The game's side of the platform layer: what the platform hands back to the game goes through
 * here.
 */
public class PlatformInterfacer extends PlatformInterface {

	/**
	 * Read and cleared by cloudSaveComplete: while true, the next completed cloud save leads to
	 * one TCL.OS.launchCloudSave call.
	 */
	public static boolean launchCloudSave;
	/**
	 * Grants handed over before the game has initialized wait here until it has.
	 */
	private static Array<PurchaseRecord> pendingGrants = new Array<PurchaseRecord>();
	/**
	 * The seven brief scroll types a purchase hands out. (int) (Math.random() * 7) gives an index
	 * from 0 to 6, so each type is picked with equal odds.
	 */
	private static final Item.ScrollType[] briefScrolls = {Item.ScrollType.shortEquip, Item.ScrollType.shortGems,
			Item.ScrollType.shortGold, Item.ScrollType.shortMF, Item.ScrollType.shortRarity, Item.ScrollType.shortScrolls,
			Item.ScrollType.shortSpeed};

	/**
	 * Must run before IAPManager is used. The purchase history save name is derived from
	 * Prefs.prefName. The flag is true for the four gem packs and false for iap3_p.
	 * PurchaseHistoryTest shows that a product registered with false counts as fulfilled as soon
	 * as it is found.
	 */
	public static void initializeIAP() {
		TCL.platformInterface = new PlatformInterfacer();
		purchaseHistorySaveName = Prefs.prefName + ".purchases";
		androidRateUrl = "https://play.google.com/store/apps/details?id=com.galtevik.idlelootquest";
		androidShareUrl = androidRateUrl;
		androidMoreGamesUrl = "https://play.google.com/store/apps/details?id=com.galtevik.tapwizardrpgarcanequest";

		Array<IAPManager.IAP> iaps = new Array<IAPManager.IAP>();
		iaps.add(new IAPManager.IAP("com.galtevik.idlelootquest.iap1_c", true));
		iaps.add(new IAPManager.IAP("com.galtevik.idlelootquest.iap2_c", true));
		iaps.add(new IAPManager.IAP("com.galtevik.idlelootquest.iap3_c", true));
		iaps.add(new IAPManager.IAP("com.galtevik.idlelootquest.iap4_c", true));
		iaps.add(new IAPManager.IAP("com.galtevik.idlelootquest.iap3_p", false));
		IAPManager.initializeIAP(iaps);
	}

	/**
	 * Runs every frame from SceneManager.manageScene.
	 */
	public static void update() {
		IAPManager.update();

		// pop takes from the end of the array, so queued grants are applied newest first.
		while (pendingGrants.size > 0) {
			grant(pendingGrants.pop());
		}

		// onSignedIn only raises achieveSyncRequested. The sync waits here until the platform also
		// reports a sign-in, then runs once and lets Achieve try submitting.
		if (achieveSyncRequested && TCL.OS.isSignedIn()) {
			achieveSyncRequested = false;
			TCL.OS.syncAchieves(Achieve.achieveDatas);
			Achieve.shouldAttemptSubmit = true;
		}

		// One submission a minute at most, and only when the score has grown.
		Stats.scoreTimer += C.delta;
		// The timer keeps growing while a condition fails. At 1/60 s a frame it passes 60 after
		// about 3600 frames, and the score goes out on the first later frame where the score has
		// grown and a player is signed in.
		if (Stats.scoreTimer > 60f && Stats.metaFame > Stats.metaFameSubmitted && TCL.OS.isSignedIn()) {
			Stats.scoreTimer = 0;
			Stats.metaFameSubmitted = Stats.metaFame;
			TCL.OS.submitScore(androidLeaderboardID, Stats.metaFame);
			TCL.OS.getRank(androidLeaderboardID);
		}
	}

	public static void attemptLeaderboardLaunch() {
		// When not signed in, this only signs in, and nothing here opens the leaderboard
		// afterwards.
		if (TCL.OS.isSignedIn()) TCL.OS.displayLeaderboardRequest(androidLeaderboardID);
		else TCL.OS.signIn();
	}

	/**
	 * Takes the bytes of a cloud save, the preferences file that cloudSave uploaded, into the
	 * game's preferences on the game thread and loads them.
	 */
	public static void load(byte[] bytes) {
		final XmlReader.Element map;
		try {
			// An encoding error, malformed XML or an empty document all end in the toast and leave
			// the preferences untouched.
			map = new XmlReader().parse(new String(bytes, "UTF-8"));
			if (map == null) throw new SerializationException("Empty save");
		} catch (Exception e) {
			TCL.OS.toast("Cloud Load Failed!");
			return;
		}

		// Posted so that the writes and Prefs.load happen on the game thread between frames.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Preferences prefs = Gdx.app.getPreferences(Prefs.prefName);
				// Each child is keyed by its name attribute. Strings take the element text, and a
				// tag with no text is stored as the empty string. The other four types read their
				// value attribute. Nothing is cleared first, so keys absent from the save keep
				// their current values.
				for (XmlReader.Element e : map.getChildrenByName("string")) prefs.putString(e.get("name"), e.getText() == null ? "" : e.getText());
				for (XmlReader.Element e : map.getChildrenByName("boolean")) prefs.putBoolean(e.get("name"), e.getBoolean("value"));
				for (XmlReader.Element e : map.getChildrenByName("int")) prefs.putInteger(e.get("name"), e.getInt("value"));
				for (XmlReader.Element e : map.getChildrenByName("long")) prefs.putLong(e.get("name"), Long.parseLong(e.get("value")));
				for (XmlReader.Element e : map.getChildrenByName("float")) prefs.putFloat(e.get("name"), e.getFloat("value"));
				// Flushed before Prefs.load so that the values just written are already stored
				// when the load runs.
				prefs.flush();
				Prefs.load();
			}
		});
	}

	/**
	 * Maps a SKU to gems and a scroll count: for example, iap2_c gives 2500 gems and 5 scrolls.
	 * iap3_p also makes idle permanent and sets the contract time before the same reward as
	 * iap3_c. An unknown SKU grants nothing.
	 */
	private static void grant(PurchaseRecord pr) {
		if (pr.sku.equals("com.galtevik.idlelootquest.iap1_c")) grant(1000, 1);
		else if (pr.sku.equals("com.galtevik.idlelootquest.iap2_c")) grant(2500, 5);
		else if (pr.sku.equals("com.galtevik.idlelootquest.iap3_c")) grant(6000, 15);
		else if (pr.sku.equals("com.galtevik.idlelootquest.iap4_c")) grant(15000, 30);
		else if (pr.sku.equals("com.galtevik.idlelootquest.iap3_p")) {
			Stats.permIdle = true;
			IdleSalesHelper.setContractTime();
			grant(6000, 15);
		}
	}

	private static void grant(int gems, int scrolls) {
		// Any purchase disables banner ads.
		MyAdManager.adsEnabled = false;
		// Gems are added directly. Each scroll is launched as flying gear forced into the
		// inventory, with its own random brief type, so 15 scrolls can repeat types.
		MainUI.addGems(gems);
		for (int i = 0; i < scrolls; i++) {
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, briefScrolls[(int) (Math.random() * briefScrolls.length)]), false);
		}
		// Saved right away, so the grant is already in the preferences before the next regular
		// save.
		Prefs.save();
	}

	@Override
	public void displayAchievementsRequest() {
		if (TCL.OS.isSignedIn()) TCL.OS.displayAchievementsRequest();
		else TCL.OS.signIn();
	}

	@Override
	public void restorePurchase(PurchaseRecord noConsumablePurchased) {
		// A restore takes the same path as a new purchase, so it grants the same gems and scrolls.
		fulfillPurchase(noConsumablePurchased);
	}

	@Override
	public void fulfillPurchase(PurchaseRecord needsAttention) {
		// Until UtilStatics.initializationComplete is true, the record is queued and update grants
		// it on a later frame.
		if (UtilStatics.initializationComplete) grant(needsAttention);
		else pendingGrants.add(needsAttention);
	}

	@Override
	public void unlockAchievement(int id) {
		TCL.OS.unlockAchievement(id);
	}

	@Override
	public void unlockAchievement(AchieveData a) {
		TCL.OS.unlockAchievement(a.name);
	}

	@Override
	public void revealAchievement(AchieveData ad) {
		TCL.OS.revealAchievement(ad.name);
	}

	@Override
	public void rankObtained(final long rank) {
		// Posted so that Stats.rank and the rank display change on the game thread, whichever
		// thread reports the rank.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Stats.rank = rank;
				MainUI.updateRank();
			}
		});
	}

	@Override
	public void onSignedIn() {
		// Only flags the request; update performs the sync once isSignedIn is also true.
		achieveSyncRequested = true;
	}

	@Override
	public boolean initialized() {
		// The same flag fulfillPurchase checks before granting.
		return UtilStatics.initializationComplete;
	}

	@Override
	public void load() {
		// Reached from GameServicesManager.initialize after game services start.
		Achieve.loadAchieves();
	}

	@Override
	public void cloudSaveComplete() {
		// The flag is cleared before launching, so one request leads to one launch.
		if (launchCloudSave) {
			launchCloudSave = false;
			TCL.OS.launchCloudSave();
		}
	}
}
