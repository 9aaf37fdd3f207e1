/*
 * Saves and restores the game's state in libGDX Preferences. load opens the core store. For a
 * fresh install it resets Stats to starting values; otherwise it reads Stats back by reflection
 * and brings older save versions up to 5. It then loads gear and inventory, replays the idle time
 * since the last save, recomputes derived values and ends by calling save. save writes a
 * timestamp, the version, the ad flag, Stats fields, three equipped items and helper state, then
 * flushes; it is skipped while canSave is false, and load sets it true. The methods share the
 * static prefs handle and a scratch N, temp.
 */
package com.galtevik.idlelootquest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;
import com.galtevik.idlelootquest.mainmenu.BuffText;
import com.galtevik.idlelootquest.mainmenu.B;
import com.galtevik.idlelootquest.mainmenu.Idle;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.mainmenu.N;
import com.galtevik.idlelootquest.mainmenu.QuestManager;
import com.galtevik.idlelootquest.mainmenu.TrainingManager;
import com.galtevik.idlelootquest.tabs.ActiveLootingHelper;
import com.galtevik.idlelootquest.tabs.TrainTab;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.idlelootquest.utilities.DisplayUtils;

public class Prefs {

	public static String prefName = "com.galtevik.idlelootquest.prefs.core";
	
	/**
	 * Core store handle, assigned by load, loadDisplayMode and getAutoSignIn; save needs one of
	 * them to have run first.
	 */
	public static Preferences prefs;
	/**
	 * Save format version; load brings any older value up to 5 before save writes it back.
	 */
	public static int version;

	public static Preferences achieveData;
	public static String achievePrefName = "com.galtevik.idlelootquest.prefs.achieves";
	
	public static long lastSaveAt = 0;
	
	/**
	 * Shared scratch value: load parks quest progress in it around setDiff, and getN returns it,
	 * so each getN call overwrites the last result.
	 */
	public static N temp = new N();
	
	public static void save() {
		if(IdleLootQuestGame.canSave) {
			D.d("   saving!");
			MainUI.saveTimer = 0;
			// time of this save, used to compute idle time on the next load
			prefs.putLong("www", System.currentTimeMillis());
			prefs.putInteger("version", version);
			prefs.putBoolean("qqq", MyAdManager.adsEnabled);
			
			// Stats fields go under keys prefixed with "stats", e.g. a field named rank is stored
			// as "statsrank"; getAutoSignIn reads "statsautoSignIn" by this same scheme.
			saveClassInstance(Stats.class, Stats.I, prefs, "stats");
			Stats.weapon.saveItem(prefs, "wep");
			Stats.armor.saveItem(prefs, "arm");
			Stats.ring.saveItem(prefs, "shi");

			prefs.putBoolean("alhActive", ActiveLootingHelper.active);
			prefs.putFloat("alhPosition", ActiveLootingHelper.slider.position);
			
			Inventory.saveInventory();
			
			// The puts above are only staged in the store until flush writes them out.
			prefs.flush();
		}
	}
	
	/**
	 * Parses the string written by putDouble; a missing key gives 1.0, and a non-numeric string
	 * throws NumberFormatException.
	 */
	public static double getDouble(Preferences store, String id, double origNum) {
		return Double.valueOf(store.getString(id,"1"));
	}
	/**
	 * Stored as text because Preferences offers no double type, and this keeps full double
	 * precision.
	 */
	public static void putDouble(Preferences store, String id, double num) {
		store.putString(id,String.valueOf(num));
	}
	
	@SuppressWarnings("unchecked")
	public static void saveMinimal() {

	}
	
	// load
	public static void load() {
		
		
		D.d("   loading!");

		prefs = Gdx.app.getPreferences(prefName);

		Idle.idling = false;
		
		// Set before anything is read, so the save at the end of load can run.
		IdleLootQuestGame.canSave = true;
		
		// Ads count as enabled when no flag has been stored.
		MyAdManager.adsEnabled = prefs.getBoolean("qqq",true);
		
		version = prefs.getInteger("version",-1);

		// no saved version: fresh install
		if(version == -1) {
			
			D.d("  version -1");
			
			// A new game starts at the current format, so none of the migration steps below apply
			// to it.
			version = 5;
			
			Stats.shortGoldScrollTimer = 0;
			Stats.shortSpeedScrollTimer = 0;
			Stats.longGoldScrollTimer = 0;
			Stats.longSpeedScrollTimer = 0;
			Stats.shortGemScrollTimer = 0;
			Stats.shortScrollScrollTimer = 0;
			Stats.shortRarityScrollTimer = 0;
			Stats.longRarityScrollTimer = 0;
			Stats.shortTrainScrollTimer = 0;
			Stats.longTrainScrollTimer = 0;
			Stats.shortEquipScrollTimer = 0;
			Stats.longEquipScrollTimer = 0;

			Stats.lastDailyBonus = 0;
			Stats.numDailyBonuses = 0;
			
			Stats.orbTimer0 = 0;
			Stats.orbTimer1 = 0;
			Stats.orbTimer2 = 0;
			Stats.powTimer = 0;
			Stats.agiTimer = 0;
			Stats.perTimer = 0;
			Stats.mineTimer = 0;
			Stats.crownTimer = 0;
			Stats.glovesTimer = 0;
			
			Stats.scrollsActivated = 0; 
			Stats.idleTime = 0;
			Stats.potionsDrunk = 0;
			Stats.timesInvSold = 0;
			Stats.gemsCollected = 0;
			Stats.timesEquipped = 0;
			Stats.numGearCollected = 0;
			Stats.timesRareActivated = 0;
			
			Stats.a10 = false;
			Stats.a9 = false;
			Stats.a8 = false;
			Stats.a7 = false;
			Stats.a6 = false;
			Stats.a5 = false;
			Stats.a4 = false;
			Stats.a3 = false;
			Stats.a2 = false;
			Stats.a1 = false;
			
			Stats.instantGoldScrollCount = 0;
			Stats.instantLootScrollCount = 0;
			
			Stats.rank = -1;
			Stats.metaFame = 1;
			
			Stats.adIMA = false;
			Stats.completedQuickTrainTutorial = false;
			Stats.completedQuickLootTutorial = false;
			Stats.completedTrainingTutorial = false;
			Stats.completedTradeTutorial = false;
			Stats.completedTutorial = false;
			Stats.completedTomeTutorial = false;
			Stats.completedTrainBookTutorial = false;
			Stats.completedMineTutorial = false;
			Stats.completedCrownTutorial = false;
			Stats.completedWhetstoneTutorial = false;
			Stats.completedEpicKeyTutorial = false;
			Stats.completedLootKeyTutorial = false;
			Stats.completedTreasurePileTutorial = false;
			Stats.completedPotionTutorial = false;
			Stats.completedNumbersTutorial = false;
			Stats.completedGloveTutorial = false;
			Stats.completedHiringTutorial = false;
			Stats.completedOrbTutorial = false;
			Stats.askedToRate = false;
			
			Stats.tomeTimer = 600;
			Stats.haveTome = false;
			Stats.autoSignIn = true;
			Stats.showRank = true;
			Stats.permIdle = false;
			
			Stats.quickTrainDisabled = false;
			Stats.trainHelpState = 0;
			Stats.chestState = 0;
			
		} else {
		
			// Overwrites Stats fields from stored strings; a field with no stored key keeps its
			// current value.
			loadClassInstance(Stats.class, Stats.I, prefs, "stats");
			
			// migrate older save versions
			if(version == 0) {
				
				// Version 0 needs every field that later formats added; versions 1 to 3 each
				// already store some of them and set fewer.
				version = 4;
				Stats.trainPopup = true;
				Stats.quickTrainDisabled = false;
				Stats.trainHelpState = 0;
				Stats.completedGloveTutorial = false;
				
			} else if(version == 1) {
				
				version = 4;
				Stats.quickTrainDisabled = false;
				Stats.trainHelpState = 0;
				Stats.completedGloveTutorial = false;
				
			} else if(version == 2) {
				
				version = 4;
				// A save whose train popup was already turned off goes to help state 2 instead of
				// starting the help at 0.
				if(Stats.trainPopup) Stats.trainHelpState = 0;
				else Stats.trainHelpState = 2;
				Stats.completedGloveTutorial = false;				
				
			} else if(version == 3) {
				
				version = 4;
				Stats.completedGloveTutorial = false;
				Stats.glovesTimer = 0;
				
			}
			// A save migrated to version 4 above goes on to version 5 in the same load.
			if(version == 4) {
				
				version = 5;
				Stats.adIMA = false;
				
			}
			
			Stats.weapon.loadItem(prefs, "wep");
			Stats.armor.loadItem(prefs, "arm");
			Stats.ring.loadItem(prefs, "shi");
			
			// Each slot's type is set after loadItem, so it follows the slot and not whatever
			// loadItem left there.
			Stats.weapon.itemType = Item.ItemType.weapon;
			Stats.armor.itemType = Item.ItemType.armor;
			Stats.ring.itemType = Item.ItemType.ring;

		}
		
		MainUI.equippedSinceLoad = false;
		
		MainUI.updateGemCountText();
		
		ActiveLootingHelper.active = prefs.getBoolean("alhActive", false);
		ActiveLootingHelper.slider.position = prefs.getFloat("alhPosition", 0); 
		
		// Runs once here from the loaded Stats and again after gear is reinitialised, so both the
		// idle replay and the final state see current values.
		B.calcCoreStats();
		
		B.setNeededGold();
		
		// set quest diff
		temp.q(Stats.questPhaseProgress);
		// Progress is copied into temp before setDiff and restored after it, so the loaded value
		// stands whatever setDiff does to questPhaseProgress.
		QuestManager.setDiff();
		Stats.questPhaseProgress.q(temp);
		
		// set inventory
		Inventory.loadInventory();
		
		// do idle
		Idle.returnFromIdling(System.currentTimeMillis() - prefs.getLong("www",System.currentTimeMillis()));
		
		// reset inventory
		Inventory.resetInventory(); 
		Inventory.resetChest();
		Inventory.repairTome();
		Inventory.chestOpen = false;
		
		Stats.weapon.reinit();
		Stats.ring.reinit();
		Stats.armor.reinit();
		
		MainUI.setEquippedGear();
		
		TrainingManager.checkTraining();
		
		ActiveLootingHelper.refreshAll();
		
		BuffText.refreshBuffText();
		
		B.setNeededGold();
		B.calcCoreStats();
		
		Stats.fBarProgress = 0;
		Stats.pBarProgress = 0;
		TrainTab.I.updateLabel();
		
		// Saving at once stores a fresh timestamp and the migrated version, so the next load
		// measures idle time from now and does not replay the same span again.
		save();
		
	}

	public static void loadDisplayMode() {
		// Opens the store itself, so it does not need load to have run; portrait mode is the
		// default.
		prefs = Gdx.app.getPreferences(prefName);
		DisplayUtils.portraitMode = prefs.getBoolean("portraitMode",true);
	}

	public static boolean getAutoSignIn() {
		prefs = Gdx.app.getPreferences(prefName);
		// A missing key gives true; the false default stands only if the read throws.
		boolean autoSignIn = false;
		try {
			autoSignIn = Boolean.valueOf(prefs.getString("statsautoSignIn","true"));
		} catch(Exception e) { D.d(" auto error " + e); }
		
		return autoSignIn;
	}
	
	// stores every public non-null field as a string under name + field name
	@SuppressWarnings("rawtypes")
	public static void saveClassInstance(Class<?> inClass, Object obj, Preferences saver, String name) {
		// getDeclaredFields covers only fields declared in inClass, not inherited ones. Any
		// exception ends the loop, so fields after the failing one are not written.
		Field[] fields = ClassReflection.getDeclaredFields(inClass);
		int i;
		try {
			for(i = 0; i < fields.length; i++) {
				if(fields[i].isPublic()){
					if(fields[i].get(obj) == null) continue;
					saver.putString(name + fields[i].getName(), fields[i].get(obj).toString());
				}
			}
		} catch (Exception e) {
			D.d("class save exception " + e);
		}
	}
	
	// reads back fields written by saveClassInstance, parsing by the field's type name
	@SuppressWarnings("rawtypes")
	public static void loadClassInstance(Class<?> inClass, Object obj, Preferences loader, String name) {
		// Types are matched on their toString text, so only enums, N, String, double, float, int,
		// long and boolean are restored; a field of any other type keeps its value.
		Field[] fields = ClassReflection.getDeclaredFields(inClass);
		int i;
		// Holds the field name, then its stored string, so the log in the catch shows the value
		// that failed to parse, or the name if the read itself failed.
		String test = "";
		try {
			for(i = 0; i < fields.length; i++) {
				if(fields[i].isPublic()){
					test = fields[i].getName();
					// The literal "null" marks an absent key, so a String field saved with the
					// text "null" is also skipped.
					test = loader.getString(name + test, "null");

					if(!test.equals("null")) {
						Class fieldType = fields[i].getType();

						if(fieldType.isEnum()){
							// Enum.valueOf needs a constant name; a name not in the enum throws,
							// and the catch ends the loop, leaving the remaining fields unchanged.
							fields[i].set(obj, Enum.valueOf(fields[i].getType(), test));
						} else if( fieldType.toString().equals("class com.galtevik.idlelootquest.mainmenu.N")) {
							fields[i].set(obj, new N(test));
						} else if( fieldType.toString().equals("double")) {
							fields[i].set(obj, Double.valueOf(test));
						} else if( fieldType.toString().equals("float")) {
							fields[i].set(obj, Float.valueOf(test));
						} else if( fieldType.toString().equals("int")) {
							fields[i].set(obj, Integer.valueOf(test));
						} else if( fieldType.toString().equals("long")) {
							fields[i].set(obj, Long.valueOf(test));
						} else if( fieldType.toString().equals("class java.lang.String")) {
							fields[i].set(obj, test);
						} else if( fieldType.toString().equals("boolean")) {
							fields[i].set(obj, Boolean.valueOf(test));
						}	
						
					}
				
				
				}
			}
		} catch (Exception e) {
			
			D.d("load class Exception: " + e + " " + test);
		}
		
	}
	
	/**
	 * A null enum writes nothing, so the key keeps any earlier value.
	 */
	public static void putEnum(Preferences store, String id, Enum<?> enumName) {
		if(enumName == null) return;
		store.putString(id, enumName.name());
	}
	
	/**
	 * enumName supplies only the enum class and must be non-null whenever the key exists; a
	 * missing key returns null.
	 */
	public static Enum<?> getEnum(Preferences store, String id, Enum<?> enumName) {
		String out = store.getString(id,"null");
		if(out.equals("null")) return null;
		// old saves used a misspelled constant name
		if(out.equals("wetstone")) return Item.ScrollType.whetstone;
		// A stored name that is not a constant of that enum throws IllegalArgumentException.
		return Enum.valueOf(enumName.getDeclaringClass(), out);
	}
	
	public static void putN(Preferences store, String id, N N) {
		if(N != null) {
			// The value is stored as its toString text, and getN parses that text back.
			store.putString(id, N.toString());
		} else {
			// A null N is written as "0 0", so getN still finds text to parse.
			store.putString(id, "0 0");
		}
		
	}
	
	public static N getN(Preferences store, String id, N N) {
		// N's toString supplies the default when the key is absent. The result is the shared temp,
		// not a new N, so callers must copy it before the next getN or before load reuses temp.
		temp.q(store.getString(id, N.toString()));
		return temp;
	}
}
