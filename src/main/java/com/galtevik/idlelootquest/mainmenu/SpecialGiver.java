/*
 * Times the passive drops of scrolls, special items, orbs, tomes and gems, and grants a fixed epic
 * bundle on demand. ir sets the starting timers and derives the average thresholds. update
 * advances the shared static timers. giveSpecial compares each timer with its threshold, launches
 * items through FlyingGear, resets the timer and queues a first-time tutorial state from Stats
 * flags.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.corelibrary.AdManager;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;

public class SpecialGiver {

	public static final float scrollsPerMin = 2.7f;
	public static final float tomesPerHr = 2f;
	public static float aveScrollTime, aveTomeTime, maxGems, minGems, aveGemTime;

	/**
	 * Accumulators advanced by update and compared in giveSpecial, which resets each one after it
	 * fires.
	 */
	public static float gemTimer, scrollTimer, specialTimer;

	/**
	 * Interval between special-item checks; each check subtracts 1.5 times this from specialTimer.
	 */
	public static float checkTime = 2f;

	/**
	 * Until this runs the averages are 0, so any positive timer would already pass its threshold
	 * in giveSpecial.
	 */
	public static void ir(){
		gemTimer = 5f;
		scrollTimer = 5f;
        specialTimer = 0f;
		minGems = 1;
		maxGems = 4;
		float gemsPerMin = 10f;
		// Worked: gemsPerSpawn = 2.5, spawnsPerMin = 10 / 2.5 = 4, aveGemTime = 60 / 4 = 15;
		// aveScrollTime = 60 / 2.7 ≈ 22.2 and aveTomeTime = 3600 / 2 = 1800.
		float gemsPerSpawn = (minGems + maxGems) / 2f;
		float spawnsPerMin = gemsPerMin / gemsPerSpawn;
		aveGemTime = 60f / spawnsPerMin;
		aveScrollTime = 60f / scrollsPerMin;
		aveTomeTime = (60f * 60f) / tomesPerHr;
	}

	public static void update(){

		// C.delta is scaled by the ScrollManager bonus factors, so a larger factor reaches the
		// threshold sooner.
		gemTimer += C.delta * ScrollManager.gemChanceBonus();
		scrollTimer += C.delta * ScrollManager.scrollChanceBonus();

		// The tome timer is frozen while a tome is pending (haveTome).
		if (!Stats.haveTome) Stats.tomeTimer += C.delta;

		specialTimer += C.delta;
	}

	public static void giveSpecial() {

		if (scrollTimer > aveScrollTime){
			Item scroll = Item.item(Item.ItemType.scroll);
			FlyingGear.launch(scroll, false);
			// Reset to a random value in [-10, 10] rather than 0, so the next scroll needs about
			// 12.2 to 32.2 of accrued timer.
			scrollTimer = MathUtils.random(-10, 10);
		}

		if (specialTimer > checkTime){
			// Subtracts 3 (1.5 × checkTime), then clamps to [0, 10]: 2.1 becomes 0 and 14 becomes
			// 10.
			specialTimer -= checkTime * 1.5f;
			specialTimer = Math.max(Math.min(specialTimer, 10f), 0f);

			int size = Item.specialItems.size;
			int i;
			// Each special item rolls on its own chance, so one check can launch several; any hit
			// resets specialTimer to 0.
			for (i = 0; i < size ; ++i){
				if (MathUtils.random() < Item.specialItems.get(i).chance){
					specialTimer = 0f;
					Item.ScrollType scrollType = Item.specialItems.get(i);
					Item scroll = Item.item(Item.ItemType.scroll, scrollType);
					FlyingGear.launch(scroll, false);

					// A drop queues its tutorial state unless the matching Stats flag shows it
					// completed; all three potions share one tutorial.
					switch(scrollType){
						case treasurePile:
							if (!Stats.completedTreasurePileTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.treasurePile);
							}
							break;
						case magneticGloves:
							if (!Stats.completedGloveTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.realGlove);
							}
							break;
						case crown:
							if (!Stats.completedCrownTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.crown);
							}
							break;
						case agiPotion:
						case powPotion:
						case perPotion:
							if (!Stats.completedPotionTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.potion);
							}
							break;
						case whetstone:
							if (!Stats.completedWhetstoneTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.whetstone);
							}
							break;
						case epicKey:
							if (!Stats.completedEpicKeyTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.epicKey);
							}
							break;
						case lootKey:
							if (!Stats.completedLootKeyTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.lootKey);
							}
							break;
						case trainBook:
							if (!Stats.completedTrainBookTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.trainBook);
							}
							break;
						case mine:
							if (!Stats.completedMineTutorial){
								TutorialManager.initializePotentialState(TutorialManager.TutorialState.mine);
							}
							break;
					}
				}
			}

			// Orb roll needs more than 5 gems tapped, more than 50 collected, a chance roll, and
			// over 600000 ms (10 minutes) since lastOrbUsed.
			if (i == size && Stats.gemsTapped > 5 && Stats.gemsCollected > 50 && Math.random() < Item.ScrollType.orb.chance
					&& System.currentTimeMillis() - Stats.lastOrbUsed > 1000 * 60 * 10){
				//check that an orb is not in inventory or given
				boolean has = false;
				// A new orb is only launched when neither the inventory nor the chest list already
				// holds one.
				for (int j = 0 ; j < Inventory.items.size ; ++j){
					Item e = Inventory.items.get(j);
					if (e.itemType == Item.ItemType.scroll && e.specialType == Item.ScrollType.orb){
						has = true;
						break;
					}
				}

				if (!has){
					for (int j = 0 ; j < Inventory.chestItems.size ; ++j){
						Item e = Inventory.chestItems.get(j);
						if (e.itemType == Item.ItemType.scroll && e.specialType == Item.ScrollType.orb){
							has = true;
							break;
						}
					}
				}

				if (!has){
					specialTimer = 0f;
					Item.ScrollType scrollType = Item.ScrollType.orb;
					Item scroll = Item.item(Item.ItemType.scroll, scrollType);
					FlyingGear.launch(scroll, false);
					if (!Stats.completedOrbTutorial){
						TutorialManager.initializePotentialState(TutorialManager.TutorialState.orb);
					}

					// After an orb is given, an interstitial is loaded if none is loaded yet and a
					// network connection is present.
					if (!AdManager.interstitialLoaded && TCL.OS.haveNetworkConnection()){
						TCL.OS.loadInterstitial();
					}

				}
			}
		}

		if (!Stats.haveTome && Stats.tomeTimer > aveTomeTime){
			Stats.haveTome = true;
			Item tome = Item.item(Item.ItemType.tome);
			FlyingGear.launch(tome, false);

			//rare powerup tomes set a different timer value than regular tomes
			if (tome.specialType == Item.ScrollType.goldTomeRare || tome.specialType == Item.ScrollType.speedTomeRare || tome.specialType == Item.ScrollType.mfTomeRare){
				// Rare tomes restart the timer at 7200, already above aveTomeTime of 1800, while
				// regular tomes restart at 900, half of it.
				Stats.tomeTimer = (60f * 60f) * 2f;
			}else{
				Stats.tomeTimer = 60f * 15f;	//halve the wait time of the next one
			}
			if (!Stats.completedTomeTutorial){
				TutorialManager.initializePotentialState(TutorialManager.TutorialState.tomes);
			}
		}

 		if (gemTimer > aveGemTime){

			int i = 0;
			// r is drawn from 1 to 4 inclusive; each gem launches only while the inventory is
			// below capacity.
			int r = MathUtils.random((int)minGems, (int)maxGems);

			for (; i < r ; ++i){
				if (Inventory.items.size < Inventory.inventoryCapacity){
					FlyingGear.launch(Item.item(Item.ItemType.gem), false);
				}
			}

			// Random reset in [-12, 12]: with aveGemTime 15, the next batch needs 3 to 27 of
			// accrued gemTimer.
			gemTimer = MathUtils.random(-12, 12);
		}

	}

	/**
	 * Uses launchForceAdd for a loot key, a treasure pile, 5 to 10 gems gated on inventory
	 * capacity, 3 to 6 random scrolls without that gate, and a tome if none is pending, which
	 * restarts its timer at 900.
	 */
	public static void giveEpic(){
		FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.lootKey), false);
		FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.treasurePile), false);

		int i = 0;
		int r = MathUtils.random(5, 10);
		for (; i < r ; ++i){
			if (Inventory.items.size < Inventory.inventoryCapacity){
				FlyingGear.launchForceAdd(Item.item(Item.ItemType.gem), false);
			}
		}

		i = 0;
		r = MathUtils.random(3, 6);
		for (; i < r ; ++i){
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll), false);
		}

		if (!Stats.haveTome){
			Stats.haveTome = true;
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.tome), false);
			Stats.tomeTimer = 15f * 60f;
			if (!Stats.completedTomeTutorial){
				TutorialManager.initializePotentialState(TutorialManager.TutorialState.tomes);
			}
		}
	}
}
