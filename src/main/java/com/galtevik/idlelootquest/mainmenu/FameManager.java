/*
 * Turns earned gold into fame levels. giveGold does nothing while speed questing. If fame is
 * already above the cap, it clamps fame and discards the gold. Otherwise it adds the gold and
 * repeatedly pays goldNeeded for each level. After any level-up it clamps fame, records the
 * highest fame since training, and refreshes training and core stats.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.galtevik.idlelootquest.Stats;

public class FameManager {
	
	public static N t = new N();
	
	public static void giveGold(N gold) {
		if (!QuestManager.speedQuesting) {
		
			if (Stats.fame > TrainingManager.maxFame()) {
				Stats.fame = TrainingManager.maxFame();
			} else {
				Stats.gold.a(gold);
			
				boolean fameUp = false;
				
				// The loop handles a large payout that crosses several levels, and B.setNeededGold
				// raises the goal after each level.
				while (Stats.gold.compareTo(Stats.goldNeeded) >= 0) {
					fameUp = true;
					Stats.fBarProgress = 1;
					
					Stats.gold.s(Stats.goldNeeded);
					Stats.fame++;
					B.setNeededGold();
				}
				
				if (fameUp) {
					
					if (Stats.fame > TrainingManager.maxFame()) {
						Stats.fame = TrainingManager.maxFame();
					}
					
					if (Stats.fame > Stats.maxFameSinceTraining) {
						Stats.maxFameSinceTraining = Stats.fame;
					}
					
					TrainingManager.checkTraining();
					TrainingManager.setButtons();
					
					if (Stats.gold.compareTo(N.Z) < 0) {
						Stats.gold.q(N.Z);
					}
					
					B.calcCoreStats();
				}
				
			}
		}
	}
	
	public static float healTimer = 0;
	
	/**
	 * Setting fame directly also clears gold to zero, so progress toward the next level restarts.
	 */
	public static void setFame(int fame) {
		Stats.fame = fame;
		
		if (Stats.fame > TrainingManager.maxFame()) {
			Stats.fame = TrainingManager.maxFame();
		}
		
		Stats.gold.q(N.Z);
		B.setNeededGold();
		TrainingManager.setButtons();
		
		B.calcCoreStats();
	}

}
