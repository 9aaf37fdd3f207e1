/*
 * Static balance math: the player's power, agility, perception and magic find from the equipped
 * weapon, armor and ring; par values for a given fame that set locating, fighting and looting
 * difficulty; gold needed and gold rewards; and the random rarity, level and count of loot. Stat
 * results are written into Stats, with calcCoreStats also refreshing the stat text in MainUI.
 * Formulas chain their arithmetic on shared static N fields such as t, t2 and the core fields
 * rather than on new objects, and the par formulas call one another, as parStat does with
 * parGearLevel and parMF.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.tabs.ActiveLootingHelper;

// balance formulas for gear, stats, gold and quest difficulty
public class B {
	/**
	 * parQuestTime scales quest difficulty and, with parFameTime, the gold reward: goldReward uses
	 * 9/15/3 = 0.2 as its factor before buffs.
	 */
	public static double parQuestTime = 9;
	public static double parFameTime = 15;
	
	/**
	 * Per-stage shares of parQuestTime: locating and looting get 9*0.30 = 2.7 and fighting 9*0.35
	 * = 3.15 as difficulty factors.
	 */
	public static double locatingWeight = 0.30d;
	public static double fightingWeight = 0.35d;
	public static double lootingWeight = 0.30d;
	
	/**
	 * Level step per rarity tier: gearLevel adds 12 per rarity, and parGearLevel adds 12 per whole
	 * rarity-variation step.
	 */
	public static double rarityGearLevelBonus = 12;
	
	// Power, agility, and perception are stats used to deal with specific quests
	// they relate to gear base stats as follows:
	public static double powerWeaponFactor = 1;
	public static double powerArmorFactor = 0.5d;
	public static double powerRingFactor = 0.25d;
	
	public static double agilityWeaponFactor = 0.5d;
	public static double agilityArmorFactor = 1;
	public static double agilityRingFactor = 0.25d;
	
	public static double perceptionWeaponFactor = 0.65d;
	public static double perceptionArmorFactor = 0.65d;
	public static double perceptionRingFactor = 0.45d;	
	
	/**
	 * Bases for weaponCore, armorCore, ringCore, goldPerFame and qualCore or parStat, each passed
	 * to pow with a level or fame as the exponent.
	 */
	public static final N weaponBase = new N(1.11);
	public static final N armorBase = new N(1.1);
	public static final N ringBase = new N(1.09);	
	public static final N goldBase = new N(1.1);
	
	public static final N primeBase = new N(1.1);
	
	/**
	 * Each formula below starts its chain on one of these fields rather than a new object; t and
	 * t2 are scratch fields used by several formulas, including calcPow, getGearRarity and
	 * parGearLevel.
	 */
	public static N myGearSellPrice = new N();
	
	public static N primeCore = new N();
	public static N weaponCore = new N();
	public static N armorCore = new N();
	public static N ringCore = new N();

	public static N goldPerFame = new N();

	public static N parPow = new N();
	public static N parAgi = new N();
	public static N parPer = new N();
	public static N parMF = new N();
	public static N t = new N();
	public static N t1 = new N();
	public static N t2 = new N();
	public static N t3 = new N();
	
	public static void calcCoreStatsNoUI(){
		// Displayed values use the gear's power fields; the three below use qual instead, with the
		// same training, active-looting and scroll factors chained on.
		Stats.powShow.q(calcPow(Stats.weapon.power, Stats.armor.power, Stats.ring.power)).m(TrainingManager.training4Bonus()).m(ActiveLootingHelper.bonus()).m(ScrollManager.powBuff());
		Stats.agiShow.q(calcAgi(Stats.weapon.power, Stats.armor.power, Stats.ring.power)).m(TrainingManager.training4Bonus()).m(ActiveLootingHelper.bonus()).m(ScrollManager.agiBuff());		
		Stats.perShow.q(calcPer(Stats.weapon.power, Stats.armor.power, Stats.ring.power)).m(TrainingManager.training4Bonus()).m(ActiveLootingHelper.bonus()).m(ScrollManager.perBuff());
		// Magic find starts from the ring's power alone, then chains scroll, active-looting,
		// training, tome and orb factors.
		Stats.mf.q(Stats.ring.power).pow(0.5d).m(ScrollManager.mfBuff()).m(ActiveLootingHelper.bonus()).m(TrainingManager.magicFindTrainingBonus()).m(ScrollManager.tomeMFBonus()).m(ScrollManager.orbMfBuff());			
	
		Stats.pow.q(calcPow(Stats.weapon.qual, Stats.armor.qual, Stats.ring.qual)).m(TrainingManager.training4Bonus()).m(ActiveLootingHelper.bonus()).m(ScrollManager.powBuff());
		Stats.agi.q(calcAgi(Stats.weapon.qual, Stats.armor.qual, Stats.ring.qual)).m(TrainingManager.training4Bonus()).m(ActiveLootingHelper.bonus()).m(ScrollManager.agiBuff());
		Stats.per.q(calcPer(Stats.weapon.qual, Stats.armor.qual, Stats.ring.qual)).m(TrainingManager.training4Bonus()).m(ActiveLootingHelper.bonus()).m(ScrollManager.perBuff());
	}
	
	public static void calcCoreStats(){
		calcCoreStatsNoUI();
		
		// Stat text is refreshed only after the values are recomputed.
		MainUI.setStatText();
	}
	
	public static N parStat(double fame){
		// Feeds the par gear level, par magic find and tier-4 training for the given fame into
		// primeCore, then applies difficultySkew, which is 4 at fame 0 and 1 from fame 100 up.
		return primeCore.q(primeBase).pow(parGearLevel(fame)).m(parMF(fame)).pow(1.75d).m(TrainingManager.training4Bonus(parTier4Level(fame))).d(difficultySkew(fame));
	}

	public static N qualCore(double itemLevel){
		return primeCore.q(primeBase).pow(itemLevel);
	}
	
	public static N locatingDifficulty(double fame){
		return parStat(fame).m(parQuestTime*locatingWeight).m(TrainingManager.training1Bonus(parTier1Level(fame)));
	}
	
	public static N fightingDifficulty(double fame){
		return parStat(fame).m(parQuestTime*fightingWeight).m(TrainingManager.training1Bonus(parTier1Level(fame)));
	}
	
	public static N lootingDifficulty(double fame){
		return parStat(fame).m(parQuestTime*lootingWeight).m(TrainingManager.training1Bonus(parTier1Level(fame)));
	}	
	
	public static N calcPow(N weaponPow, N armorPow, N ringPow){
		return parPow.q(weaponPow).pow(powerWeaponFactor).m(t.q(armorPow).pow(powerArmorFactor)).m(t2.q(ringPow).pow(powerRingFactor));
	}
	
	public static N calcAgi(N weaponPow, N armorPow, N ringPow){
		return parAgi.q(weaponPow).pow(agilityWeaponFactor).m(t.q(armorPow).pow(agilityArmorFactor)).m(t2.q(ringPow).pow(agilityRingFactor));
	}
	
	public static N calcPer(N weaponPow, N armorPow, N ringPow){
		return parPer.q(weaponPow).pow(perceptionWeaponFactor).m(t.q(armorPow).pow(perceptionArmorFactor)).m(t2.q(ringPow).pow(perceptionRingFactor));
	}
	
	
	
	public static N parMF(double fame){
		// Chains ringCore at the par gear level with the par magic-find training bonus taken
		// through pow(2.0d).
		return parMF.q(ringCore(parGearLevel(fame)).m(t.q(TrainingManager.parMagicFindTrainingBonus(fame)).pow(2.0d)));
	}
	
	public static N goldPerFame(double fame){
		// Chains goldBase with fame as the pow exponent and a factor of 10.0.
		return goldPerFame.q(goldBase).pow(fame).m(10.0d);
	}
	
	public static void setNeededGold(){
		// Recomputed from the current Stats.fame on each call.
		Stats.goldNeeded.q(goldPerFame(Stats.fame));
	}
	
	public static N goldReward(double fame){
		return t.q(goldPerFame(fame)).m(parQuestTime/parFameTime/3).m(ScrollManager.goldBuff()*ScrollManager.orbGoldBuff()).m(ScrollManager.tomeGoldBonus());
	}
	
	public static N parRing(double fame){
		// parMF goes through ringCore, so it is worked out before ringCore takes the ring's power.
		N mf = parMF(fame);
		return ringCore.q(ringBase).pow(parGearLevel(fame)).m(mf);
	}
	
	public static N weaponCore(double level){
		return weaponCore.q(weaponBase).pow(level);
	}
	
	public static N armorCore(double level){
		return armorCore.q(armorBase).pow(level);
	}
	
	public static N ringCore(double level){
		return ringCore.q(ringBase).pow(level);
	}

	public static int getGearRarity(){
		// Weights out of a nominal 100: with a chance bonus of 1, common keeps 100 - 10 - 1 - 0.1
		// - 0.01 = 88.89 and the total stays 100.
		float commonChance = 100;
		float rareChance = 10;
		float epicChance = 1;
		float legendaryChance = 0.1f;
		float godlyChance = 0.01f;
		
		t.q(TrainingManager.rarityTrainingBonus()).m(ScrollManager.rarityChanceBonus());
		// bonus is the floored log10 result of the combined rarity training and scroll factor; it
		// is added to the rolled rarity at the end, shifting the whole scale up by whole tiers.
		double bonus = Math.floor(t2.q(t).log10().doubleValue());
		
		// chanceBonus comes from t combined with ten to the power of bonus, and scales the four
		// non-common chances.
		double chanceBonus = t.d(t2.q(N.TEN).pow(bonus)).doubleValue();
		
		rareChance *= chanceBonus;
		epicChance *= chanceBonus;
		legendaryChance *= chanceBonus;
		godlyChance *= chanceBonus;
		
		commonChance = commonChance - rareChance - epicChance - legendaryChance - godlyChance;
		
		float randomAmt = commonChance + rareChance + epicChance + legendaryChance + godlyChance;
		int rarity = 4;
		// One roll over the total against cumulative thresholds: with chance bonus 1, a roll up to
		// 88.89 is common, up to 98.89 rare, 99.89 epic, 99.99 legendary, and anything higher
		// stays godly (4).
		float randomFloat = MathUtils.random(randomAmt);
		if(randomFloat <= commonChance){
			rarity = 0;
		}
		else if(randomFloat <= commonChance + rareChance){
			rarity = 1;
		}
		else if(randomFloat <= commonChance + rareChance + epicChance){
			rarity = 2;
		}
		else if(randomFloat <= commonChance + rareChance + epicChance + legendaryChance){
			rarity = 3;
		}
	
		// Example: bonus 1 with a rare roll gives rarity 2.
		return (int) (rarity + bonus);
	}
	
	public static double gearLevel(int rarity, double fame){
		double rarityValue = rarityGearLevelBonus;
		
		// Window runs from fame - 5 to fame, shifted up 12 per rarity; rarity 2 at fame 40 gives a
		// level between 59 and 64.
		double mn = fame - 5;
		double mx = fame + 0;
		
		mn += rarity*rarityValue;
		mx += rarity*rarityValue;
		// Both ends are floored at 3: at fame 2 and rarity 0 the window collapses to exactly 3.
		mn = Math.max(3, mn);
		mx = Math.max(mn, mx);
		
		return MathUtils.random((float)mn, (float)mx);		
	}
	
	public static int getNumPiecesOfLoot(){
		// About a one-in-six chance of a single piece, otherwise none.
		if(MathUtils.random() < 0.16666667f){
			return 1;
		}
		return 0;
	}
	
	public static N gearSellPrice(double fame){
		// goldReward already holds the gold scroll, orb and tome bonuses.
		return myGearSellPrice.q(goldReward(fame)).m(1.0d);
	}
	
	public static double parGearLevel(double fame){
		t.q(TrainingManager.parRarityTrainingBonus(fame));
		// Same split as getGearRarity: each whole log10 step adds 12 levels, and the rest feeds
		// juice.
		double rarityVariationBonus = Math.floor(t2.q(t).log10().doubleValue());
		
		double juice = t.d(t2.q(N.TEN).pow(rarityVariationBonus)).doubleValue()*0.10d;		
		// juiceVal is 1.234 * 12 = 14.808 times juice; a step of 1 with juice 0.05 gives 12 + fame
		// + about 0.74.
		double juiceVal = 1.234d*juice*rarityGearLevelBonus;
		
		return rarityGearLevelBonus*rarityVariationBonus + fame + juiceVal;
	}
	
	private static double difficultySkew(double fame){
		// Example: fame 0 gives 4, fame 50 gives 2.5, and fame 100 or more gives 1.
		return 1 + Math.max(3*(100 - fame)/100, 0);
	}
	
	/**
	 * Tier 1 to 3 par levels equal fame.
	 */
	public static double parTier1Level(double fame){
		return fame;
	}
	
	public static double parTier2Level(double fame){
		return fame;
	}
	
	public static double parTier3Level(double fame){
		return fame;
	}
	
	public static double parTier4Level(double fame){
		// Zero up to fame 5000, then one level per 1000 fame; fame 7000 gives 2.
		return Math.max(0, (fame - 5000)/1000);
	}
}
