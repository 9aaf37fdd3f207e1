/*
 * Builds and runs the main game screen. initializeResources creates the text caches, buttons,
 * sprites, progress bars and the three equipped-item rows, sets up the other managers, and then
 * calls reset() to start a fresh run. Each manage() call advances the chest and autosave timers
 * and updates the other managers and the buttons. It then recolours buttons as availability flags
 * change, acts on released buttons, and refreshes the fame and action text. render() hides most of
 * the display while a chest is open. Text caches are rebuilt only when the Stats value they show
 * differs from a cached copy, such as sa, sb1 to sb3, lastFame or lastGold.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.galtevik.corelibrary.Platform.OSName;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.PlatformInterfacer;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.mainmenu.Item.ScrollType;
import com.galtevik.idlelootquest.mainmenu.QuestManager.QuestPhase;
import com.galtevik.idlelootquest.tabs.ActiveLootingHelper;
import com.galtevik.idlelootquest.tabs.ActiveSalesHelper;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.tabs.TrainTab;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.DisplayUtils;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.FontManager.FontSize;
import com.galtevik.idlelootquest.utilities.Manager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.MyButton.ButtonColor;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.ProgressBar;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class MainUI implements Manager  {
	
	/**
	 * Cleared in initializeResources and set true whenever the equip button is acted on.
	 */
	public static boolean equippedSinceLoad = false;
	
	public static MainUI I = new MainUI();
	
	@Override
	public void initializeResources() {
		equippedSinceLoad = false;
		
		chestTimer = 0f;
		
		// Given a value other than the 0.00 gold that reset() stores, so the lastGold comparison
		// in updateFameText during reset() finds a difference and sets fBar.
		lastGold.q(10.0);

		//GUI init BEGIN
		float jY = -C.p(12f);
		// jY moves the button row and pBar down; non-iOS screens with aspect ratio below 1.35 move
		// one unit further.
		if (DisplayUtils.aspectRatio < 1.35 && TCL.OS.name != OSName.ios)
			jY = -C.p(13f);

		fameText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.L));
		metaFameText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.S));
		fameText.setColor(Color.WHITE);
		// Starts empty; updateFameText fills it once lastFame and Stats.fame differ.
		fameText.setCenteredText("", 0, 0, 0, Align.left, false);

		progressBarText1 = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		progressBarText1.setCenteredText("", 0, 0, 0, Align.left, false);
		progressBarText1.setColor(Color.WHITE);

		progressBarText2 = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		progressBarText2.setCenteredText("", 0, 0, 0, Align.left, false);
		progressBarText2.setColor(Color.WHITE);

		progressBarText3 = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		progressBarText3.setCenteredText("", 0, 0, 0, Align.left, false);
		progressBarText3.setColor(Color.WHITE);

		actionText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.L));
		
		st1a = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		st2a = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		st3a = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		st4a = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		st1b = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		st2b = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		st3b = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		st4b = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.M));
		
		gemCountText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontSize.L));

		Stats.progressBarString1 = "";
		Stats.progressBarString2 = "";
		Stats.progressBarString3 = "";
		// This label stays until refreshActionText sees progressBarString2 differ from sb2, which
		// the "" above does not do when sb2 is also "".
		progressBarText2.setCenteredText("Loot Rate", 0, 0, 0, Align.left, false);

		// topY is the shared row for fBar, the gem icon, the gem count and the meta-fame text.
		if (TCL.OS.name != OSName.ios && DisplayUtils.aspectRatio > 1.35)
			topY = C.p(63.5f);
		else
			topY = C.p(62.5f);

		if (TCL.OS.name != OSName.ios) {
			actionY = C.p(32f);
			if (DisplayUtils.aspectRatio < 1.35)
				actionY = C.p(31f);
		} else {
			actionY = C.p(31.9f);
		}

		float wAndArmorY = C.p(44f);
		float smallEYOffset = C.p(6f);
		float eX = -C.p(6f);
		
		if (TCL.OS.name == OSName.ios)
			wAndArmorY = C.p(43.5f);
		else if (DisplayUtils.aspectRatio < 1.35)
			wAndArmorY = C.p(43f);

		// ex is the left edge of the stat labels and ex2 the right edge of their values; both
		// columns sit right of centre.
		ex = C.p(21f);
		ex2 = C.p(42.5f);
		float eNegX = -ex2;
		
		// eMiddle equals the armor row's y, so the four stat lines are centred on the middle
		// equipment row.
		eMiddle = wAndArmorY + smallEYOffset;
		eSpacing = C.p(5f);
		
		// Rows stack upward by smallEYOffset: ring at the base, armor one step up, weapon two
		// steps up.
		weapon = new EquippedItemUI(eX, eNegX, wAndArmorY + 2f * smallEYOffset
		);
		armor = new EquippedItemUI(eX, eNegX, wAndArmorY + smallEYOffset);
		ring = new EquippedItemUI(eX, eNegX, wAndArmorY);
		
		quickLootTimer = 0.0f;
		canQuickTrain = false;
		
		// These managers are set up before reset() runs at the end, because reset() calls into
		// ScrollManager, QuestManager, Inventory and TrainingManager.
		QuestManager.ir();
		BuffText.initialize();
		TabManager.ir();
		ScrollManager.ir();
		Item.ScrollType.ir();
		Rarity.ir();
		LootTriangle.ir();
		F.initializeResources();
		EffectManager.ir();
		Inventory.initialize();
		TrainingManager.ir();
		
		float bX = C.p(29f);
		float bY = C.p(22f) + jY;
		if (TCL.OS.name != OSName.ios && DisplayUtils.aspectRatio < 1.35)
			bY += C.p(0.25f);
		
		// Sell and equip sit at mirrored x positions ±bX on the same row; the two narrow quick
		// buttons sit between them.
		sellButton = new MyButton(bX, bY,
				C.p(29f), C.p(10f), MyButton.ButtonColor.grey, "Sell", FontManager.FontSize.L, false);
		equipButton = new MyButton(-bX, bY,
				C.p(29f), C.p(10f), MyButton.ButtonColor.grey, "Equip", FontManager.FontSize.L, false);
		
		quickLootButton = new MyButton(-C.p(7.5f), bY, C.p(15f), C.p(10f), ButtonColor.grey, "Quick\nLoot", FontSize.S);
		quickTrainButton = new MyButton(C.p(7.5f), bY, C.p(15f), C.p(10f), ButtonColor.grey, "Quick\nTrain", FontSize.S);
		scrollButton = new MyButton(-C.p(25f), C.p(20f), C.p(40f), C.p(10f), ButtonColor.yellow, "x20 gem -> Scroll", FontSize.M);
		gem = MySprite.init(TRWrapper.gem);
		
		if (TCL.OS.name != OSName.ios) {
			// The gem is scaled by width to a fixed size; updateGemCountText right-aligns the
			// count further left on the same row, so the number sits beside the icon.
			gem.setScale(C.p(6f) / gem.getWidth());
			gem.setCenter(C.p(45) - C.p(4), topY);
		} else {
			gem.setScale(C.p(5.5f) / gem.getWidth());
			gem.setCenter(C.p(45) - C.p(4.25f), topY);
		}
		
		title = MySprite.init(TRWrapper.title);
		title.setScale(C.p(11.5f) / title.getHeight());
		title.setCenter(0, C.chp - C.p(6.5f));

		// Both bars start at half; reset() then sets fBar from gold through updateFameText.
		pBar = new ProgressBar().setCenter(0f, C.p(31.5f) + jY, C.p(90.0f) - C.p(4.0f), C.p(7.0f), C.p(1), MyButton.ButtonColor.pbar);
		fBar = new ProgressBar().setCenter(-C.p(45) + C.p(23), topY, C.p(42.0f), C.p(7.0f), C.p(0.8f), MyButton.ButtonColor.pbar);
		fBar.setProgress(0.5f);
		pBar.setProgress(0.5f);
		
		// With the gear cleared, resetGear (called via reset) frees nothing and only creates new
		// items.
		Stats.weapon = null;
		Stats.armor = null;
		Stats.ring = null;
		reset();
		saveTimer = 0.0f;
		//GUI init END
	}
	
    public static MyBitmapFontCache fameText, progressBarText1, progressBarText2, progressBarText3;
    public static MyBitmapFontCache actionText, gemCountText;
    public static ProgressBar pBar, fBar;
    public static MyButton equipButton, sellButton, quickLootButton, quickTrainButton, scrollButton;
    
    public static float actionY;
    
    public static float ex;
    public static float ex2;
    public static float eSpacing;
    public static float eMiddle;
    public static float topY;
    public static MySprite ad, title, gem;
    
    /**
     * lastFame and lastGold hold the values last shown, so updateFameText works only when they
     * change; temp is scratch for the fBar calculation.
     */
    public static int lastFame = 0;
	public static N lastGold = new N();
	public static N temp = new N();
	
    /**
     * The last strings pushed into actionText and the three progress-bar texts.
     */
    public static String sa = "";
    public static String sb1 = "", sb2 = "", sb3 = "";

	public static float saveTimer;
	
    public static MyBitmapFontCache metaFameText;
    
	public static EquippedItemUI weapon;
	public static EquippedItemUI armor;
	public static EquippedItemUI ring;

	/**
	 * Counts up only while training4Level exceeds 0.5 and no chest has been given yet.
	 */
	public static float chestTimer;
	
	@Override
	public void initialize() {
		// Runs after initializeResources, so TrainingManager can rely on the buttons existing.
		TrainingManager.setButtons();
	}
	
	@Override
	public void manage() {
		// Once chestTimer passes 5.0, a chest scroll is added and chestState becomes 1, which
		// stops this block from running again; chestTimer itself is never reset here.
		if (Stats.training4Level > 0.5 && Stats.chestState == 0) {
			chestTimer += C.delta;
			if (chestTimer > 5.0f) {
				Inventory.forceAddItem(Item.item(ItemType.scroll, ScrollType.chest));
				Stats.chestState = 1;
				TutorialManager.initializePotentialState(TutorialState.chest);
			}
		}
		
		saveTimer += C.delta;
		
		// Saves once saveTimer passes 300 and then restarts the count.
		if (saveTimer > 60f * 5f) {
			Prefs.save();
			saveTimer = 0f;
		}
		
		EffectManager.manage();
		BuffText.manage();

		// While the tutorial holds exclusiveTouch, tab input and every button action below are
		// skipped, though the buttons still update.
		if (!TutorialManager.exclusiveTouch)
			TabManager.manage();

		ScrollManager.manage();
		
		SpecialGiver.update();
		
		quickLootButton.update();
		quickTrainButton.update();
		scrollButton.update();

		sellButton.update();
		equipButton.update();

		ActiveSalesHelper.I.update();
		ActiveLootingHelper.I.update();

		// The button comes back once the one-second cooldown is over and there is something to sell.
		sellTimer -= C.delta;
		if (!canSell && Inventory.canSell() && sellTimer < 0) {
			canSell = true;
			sellButton.setColor(ButtonColor.yellow);
		}
		
		// Colours change only when the flag flips, so setColor is not called on every manage call.
		if (Inventory.canEquip() != canEquip) {
			canEquip = Inventory.canEquip();
			if (canEquip)
				equipButton.setColor(ButtonColor.yellow);
			else
				equipButton.setColor(ButtonColor.grey);
		}

		if (!TutorialManager.exclusiveTouch) {
			// Because of else-if, only one of sell or equip is handled per call, and sell takes
			// precedence.
			if (sellButton.released && canSell) {
				Inventory.sell();
				canSell = false;
				sellButton.setColor(ButtonColor.grey);
				// Sets the cooldown that the sellTimer check above counts down before sell becomes
				// available again.
				sellTimer = 1;
			} else if (equipButton.released && canEquip) {
				equippedSinceLoad = true;
				Stats.timesEquipped++;
				Inventory.equip(true);
				// Training is checked after the new gear is equipped, and the inventory is sorted
				// last.
				TrainingManager.checkTraining();
				Inventory.sort();
			}
		}

		QuestManager.manage();
		
		quickLootTimer -= C.delta;
		
		// Quick loot lowers fame by one, so it is disabled at fame 1. The else-if repeats the
		// opposite of each condition and adds !canQuickLoot, so the button turns yellow only once,
		// when it becomes usable.
		if (Stats.fame == 1 || quickLootTimer > 0 || QuestManager.speedQuesting || Stats.qp == QuestPhase.epic) {
			if (canQuickLoot) {
				canQuickLoot = false;
				quickLootButton.setColor(ButtonColor.grey);
			}
		}
		else if (Stats.fame > 1 && quickLootTimer <= 0 && !QuestManager.speedQuesting && Stats.qp != QuestPhase.epic && !canQuickLoot) {
			canQuickLoot = true;
			quickLootButton.setColor(ButtonColor.yellow);
		}
		
		// Same pattern as quick loot: greyed when training is unavailable, disabled or speed
		// questing, and turned yellow once when all of these clear.
		if (!TrainingManager.canTrain || Stats.quickTrainDisabled || QuestManager.speedQuesting) {
			if (canQuickTrain) {
				canQuickTrain = false;
				quickTrainButton.setColor(ButtonColor.grey);
			}
		} else if (TrainingManager.canTrain && !Stats.quickTrainDisabled && !canQuickTrain && !QuestManager.speedQuesting) {
			canQuickTrain = true;
			quickTrainButton.setColor(ButtonColor.yellow);
		}

		if (!TutorialManager.exclusiveTouch) {
			if (quickLootButton.released) {
				if (!Stats.completedQuickLootTutorial)
					TutorialManager.initializePotentialState(TutorialState.quickLoot);
				if (canQuickLoot) {
					// A 1.0 cooldown; on the next call the check above sees quickLootTimer > 0 and
					// greys the button.
					quickLootTimer = 1f;
					// f keeps the fame held before the rewards, and fame is then set to one less;
					// for example, fame 7 gives rewards and ends at 6 with gold cleared and a new
					// quest.
					int f = Stats.fame;
					
					ChestFactory.giveQuestRewards(1.0, 1);
					
					Stats.gold.q(N.Z);
					FameManager.setFame(f - 1);
					QuestManager.newRandomQuest();
				}
			}
			else if (quickTrainButton.released && !Stats.quickTrainDisabled) {
				if (!Stats.completedQuickTrainTutorial)
					TutorialManager.initializePotentialState(TutorialState.quickTrain);
				if (TrainingManager.canTrain) {
					TrainingManager.quickTrain();
				}
			} else if (MainUI.metaFameText.checkTouch(C.down)) {
				PlatformInterfacer.attemptLeaderboardLaunch();
			}
		}

		updateFameText();
		refreshActionText();	
	}
	
	public static boolean canQuickLoot = false;
	public static boolean canQuickTrain = false;
	public static float quickLootTimer = 0f;
	
	/**
	 * Replaces all three equipped items with new items at the par level for the current fame and
	 * sets Stats.mf to the par value. Power is set on each item, then core stats are recalculated,
	 * and finally the row UIs and stat text are refreshed.
	 */
	static void resetGear() {
		//free any old items
		if (Stats.weapon != null)
			Stats.weapon.free();
		if (Stats.armor != null)
			Stats.armor.free();
		if (Stats.ring != null)
			Stats.ring.free();

		//add new items
		Stats.weapon = Item.item(ItemType.weapon);
		Stats.armor = Item.item(ItemType.armor);
		Stats.ring = Item.item(ItemType.ring);
		Stats.weapon.miscValue = B.parGearLevel(Stats.fame);
		Stats.armor.miscValue = B.parGearLevel(Stats.fame);
		Stats.ring.miscValue = B.parGearLevel(Stats.fame);
		Stats.weapon.chestFame = Stats.fame;
		Stats.armor.chestFame = Stats.fame;
		Stats.ring.chestFame = Stats.fame;
		
		Stats.mf.q(B.parMF(Stats.fame));
		
		//setup power
		Stats.weapon.setPower();
		Stats.armor.setPower();
		Stats.ring.setPower();

		//recalculate derived stats
		B.calcCoreStats();
		setEquippedGear();
	}
	
	/**
	 * Copies the Stats gear into the three row displays and rewrites the stat column.
	 */
	public static void setEquippedGear() {
		weapon.setGear(Stats.weapon);
		armor.setGear(Stats.armor);
		ring.setGear(Stats.ring);
	    
	    setStatText();
	}
	
	@Override
	public void render() {
		title.draw(UtilStatics.spriteBatch);
		if (!Inventory.chestOpen) {
			fameText.draw();
			progressBarText1.draw();
			progressBarText2.draw();
			progressBarText3.draw();
			actionText.draw();
			gemCountText.draw();
			gem.draw(UtilStatics.spriteBatch);
			weapon.render();
			armor.render();
			ring.render();
		}
		TabManager.render();
		
		if (!Inventory.chestOpen) {
			pBar.render();
			fBar.render();
		}
		sellButton.render();
		equipButton.render();
		quickLootButton.render();
		quickTrainButton.render();
		if (!Inventory.chestOpen) {
			metaFameText.draw();
		}
		
		if (!Inventory.chestOpen) {
			st1a.draw();
			st2a.draw();
			st3a.draw();
			st4a.draw();
			st1b.draw();
			st2b.draw();
			st3b.draw();
			st4b.draw();
		}
	}
	@Override
	public void freeResources() {
		
	}

	
	@Override
	public void render2() {
		
	}
	
	/**
	 * Each text is rebuilt only when its Stats string differs from the cached copy. The three
	 * progress-bar texts are placed left, centre and right at pBar's border y.
	 */
	public static void refreshActionText() {
		if (!sa.equals(Stats.actionString)) {
			actionText.setCenteredText(Stats.actionString, -C.p(40), actionY, C.p(80), Align.center, true);
			sa = Stats.actionString;
		}
		
		if (!sb1.equals(Stats.progressBarString1)) {
			progressBarText1.setCenteredText(Stats.progressBarString1, -C.p(30), pBar.border.y, 0, Align.left, false);
			sb1 = Stats.progressBarString1;
		}

		if (!sb2.equals(Stats.progressBarString2)) {
			progressBarText2.setCenteredText(Stats.progressBarString2, 0, pBar.border.y, 0, Align.center, false);
			sb2 = Stats.progressBarString2;
		}

		if (!sb3.equals(Stats.progressBarString3)) {
			progressBarText3.setCenteredText(Stats.progressBarString3, C.p(30), pBar.border.y, 0, Align.right, false);
			sb3 = Stats.progressBarString3;
		}
	}
	
	/**
	 * A change in fame rewrites the fame label, recomputes meta fame and then the rank text that
	 * uses it. A change in gold recomputes fBarProgress from gold and goldNeeded.
	 */
	public static void updateFameText() {
		if (lastFame != Stats.fame) {
			lastFame = Stats.fame;
			fameText.setCenteredText("Fame  " + F.fl(Stats.fame), -C.p(45) + C.p(5), fBar.border.y, 0, Align.left, false);
			MetaFameCalculator.refreshMetaFame();
			updateRank();
		}
		
		if (lastGold.compareTo(Stats.gold) != 0) {
			lastGold.q(Stats.gold);
			Stats.fBarProgress = (float)temp.q(Stats.gold).d(Stats.goldNeeded).doubleValue();
			fBar.setProgress(Stats.fBarProgress);
		}
	}
	
	/**
	 * A rank of 0 or less shows "???"; with showRank off, only the meta-fame number appears.
	 */
	public static void updateRank() {
		if (Stats.showRank) {
			if (Stats.rank > 0)
				metaFameText.setCenteredText(F.fl(Stats.metaFame) + "\nRank " + F.fl(Stats.rank), 
						C.p(0), topY - C.p(0), 0f, Align.left, false);
			else
				metaFameText.setCenteredText(F.fl(Stats.metaFame) + "\nRank ???", 
						C.p(0), topY - C.p(0), 0f, Align.left, false);
		} else
			metaFameText.setCenteredText(F.fl(Stats.metaFame),
					C.p(0), topY - C.p(0), 0f, Align.left, false);
	}
	
	public static void updateGemCountText() {
		gemCountText.setCenteredText(F.fl(Stats.gems), 
				C.p(45) - C.p(9), topY, 0f, Align.right, false);
	}
	
	/**
	 * Starts a new run with 100 gems, zero gold and fame 1. The needed gold is set before
	 * updateFameText so fBar uses the new target, and resetGear runs after fame is reset so the
	 * new gear matches fame 1.
	 */
	public static void reset() {
		Stats.gems = 100;
		
		Stats.gold.q(0.00);
		Stats.fBarProgress = 0.0f;
		Stats.pBarProgress = 0.0f;

		Stats.fame = 1;
		Stats.questPhaseProgress.q(N.Z);

		Stats.idleSalesTimeRemaining = 250.0f;

		Stats.maxFameSinceTraining = Stats.fame;
		
		Dict.initFames();
		
		ScrollManager.ir();
		QuestManager.initialize();
		
		Inventory.wipe();
		TrainingManager.setParTrainingLevels();
		B.setNeededGold();
		resetGear();
		updateGemCountText();
		updateFameText();
		refreshActionText();
		
		canEquip = false;
		canSell = false;
		canQuickLoot = false;
		sellTimer = 0f;
		QuestManager.initialize();
		
		setStatText();
		
		TrainTab.I.updateLabel();
	}
	
	/**
	 * Negative amounts are allowed but the total is clamped at zero; for example, 5 gems plus -20
	 * gives 0.
	 */
	public static void addGems(int g) {
		Stats.gems += g;
		if (Stats.gems < 0)
			Stats.gems = 0;
		updateGemCountText();
	}
	
	public static float sellTimer;

	public static boolean canEquip;
	public static boolean canSell;
	
	// labels (a) and values (b) for Pow, Agi, Per and MF
	public static MyBitmapFontCache st1a, st3a, st2a, st4a;
	public static MyBitmapFontCache st1b, st3b, st2b, st4b;
	
	/**
	 * Rows are placed at eMiddle ±1.5 and ±0.5 times eSpacing, so the four lines are evenly spread
	 * around eMiddle; labels are left-aligned at ex and values right-aligned at ex2.
	 */
	public static void setStatText() {
		st1a.setCenteredText("Pow", ex, eMiddle + 3 * eSpacing / 2f, 0, Align.left, false);

		st2a.setCenteredText("Agi", ex, eMiddle + eSpacing / 2f, 0, Align.left, false);

		st3a.setCenteredText("Per", ex, eMiddle - eSpacing / 2f, 0, Align.left, false);

		st4a.setCenteredText("MF", ex, eMiddle - 3 * eSpacing / 2f, 0, Align.left, false);

		st1b.setCenteredText(F.formatDecimal(Stats.powShow), ex2, eMiddle + 3 * eSpacing / 2f, 0, Align.right, false);

		st2b.setCenteredText(F.formatDecimal(Stats.agiShow), ex2, eMiddle + eSpacing / 2f, 0, Align.right, false);

		st3b.setCenteredText(F.formatDecimal(Stats.perShow), ex2, eMiddle - eSpacing / 2f, 0, Align.right, false);

		st4b.setCenteredText(F.formatDecimal(Stats.mf), ex2, eMiddle - 3 * eSpacing / 2f, 0, Align.right, false);
	}
}
