/*
 * Simulates play for the time the app was away: returnFromIdling turns the elapsed milliseconds
 * into seconds, caps them at a week, and hands them to calcIdleRewards. calcIdleRewards steps the
 * quest through locating, fighting and looting phases until that time is spent. Each phase spends
 * its time through reduceTimeRemaining, which also drives periodic equipping and scroll handling.
 * Finished looting phases open chests whose loot is added through giveLoot. All state is static
 * and shared with Stats and Inventory, and the counters tallied here decide the achievements
 * checked at the end of returnFromIdling.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.tabs.ActiveLootingHelper;
import com.galtevik.idlelootquest.tabs.ActiveSalesHelper;
import com.galtevik.idlelootquest.tabs.IdleSalesHelper;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;

public class Idle {

    private static N spareBuffer = new N();
    /**
     * workBuffer and rateBuffer are scratch values reused on every pass for the phase time and
     * progress sums.
     */
    private static N workBuffer = new N();
    private static N rateBuffer = new N();
    /**
     * Seconds actually spent away, before the one-week cap. timeRemaining is the countdown the
     * simulation spends.
     */
    public static float idleTime;
    public static float timeRemaining;
    public static int fameGained;
    public static float trainTimer, equipTimer;
    /**
     * equipped, itemsJunked, invSold, itemsFound and chestsOpened are zeroed on each return.
     * trained and questsCompleted are not touched here.
     */
    public static int trained, equipped, itemsJunked, invSold, chestsOpened, itemsFound, questsCompleted;

    public static boolean idling = false;

    public static void returnFromIdling(long millis) {
        boolean wasLooting = ActiveLootingHelper.active;
        // Looting is switched off while rewards are computed and set back to its earlier value at
        // the end, whether or not any idle time was simulated.
        ActiveLootingHelper.active = false;
        //elapsed time in seconds
        timeRemaining = millis / 1000;

        //reset idle counters
        equipped = 0;
        itemsJunked = 0;
        invSold = 0;
        itemsFound = 0;
        chestsOpened = 0;
        equipTimer = 0;
        // Fame is read before the simulation so fameGained can be the difference, floored at zero.
        int fameBefore = Stats.fame;

        // Gaps of five seconds or less give nothing. Stats.idleTime and idleTime record the full
        // gap, while rewards use only the capped time.
        if (timeRemaining > 5) {
            Stats.idleTime += timeRemaining;
            idling = true;
            idleTime = timeRemaining;
            //cap at one week
            timeRemaining = Math.min(timeRemaining, 604800);
            float cappedTime = timeRemaining;
            Stats.activeSalesTimeRemaining -= timeRemaining;
            calcIdleRewards(timeRemaining);
            IdleSalesHelper.setContractTime();
            ActiveSalesHelper.setContractTime();
            fameGained = Math.max(0,Stats.fame - fameBefore);

            // The tutorial state is set while idling is still true; idling is cleared only
            // afterwards.
            TutorialManager.initializeState(TutorialManager.TutorialState.returnFromIdle);
            idling = false;
            // Over an hour (3600 s) of capped time with no fame gained earns this achievement.
            if (cappedTime > 3600 && fameGained < 1) {
                Achieve.achievement_idle_for_naught.attemptObtain();
            }
            if (itemsFound == 42) {
                Achieve.achievement_the_answer.attemptObtain();
            }
            if (equipped >= 50) {
                Achieve.achievement_while_you_were_away.attemptObtain();
            }
            // itemsFound counts every piece rolled, including junked ones.
            Stats.numGearCollected += itemsFound;
        }
        ActiveLootingHelper.active = wasLooting;
    }

    private static void calcIdleRewards(float timeRemaining) {
        // The parameter shadows the field, so it is copied into Idle.timeRemaining, which
        // reduceTimeRemaining counts down and the loop tests.
        Idle.timeRemaining = timeRemaining;
        double timeForPhase = 0;
        double bogusTime = 0;
        // bogusTime adds C.delta on each pass. After it reaches 20, the loop goes on only while
        // fame is below the training cap. chestsOpened also bounds the loop at 1e9 chests.
        while (Idle.timeRemaining > 0 && chestsOpened < 1e9 && (bogusTime < 20 || Stats.fame < TrainingManager.maxFame())) {
            bogusTime += C.delta;
            // questStage grows by one per pass and is folded back into 1 to 5 after the loop.
            Stats.questStage++;

            switch (Stats.qp) {
                case locating:
                    Stats.questPhaseDifficulty.q(B.locatingDifficulty(Stats.questFame));
                    // Time to finish the phase is derived from the difficulty at questFame, the
                    // progress already made, and per scaled by the quest speed bonus. Fighting
                    // uses pow and looting uses agi in the same way.
                    timeForPhase = Idle.workBuffer.q(Stats.questPhaseDifficulty).s(Stats.questPhaseProgress)
                            .d(rateBuffer.q(Stats.per).m(QuestManager.speedBonus())).doubleValue();
                    // The 0.01 second floor makes every pass spend time, and hitting it exactly is
                    // what the fame check after the switch looks for.
                    timeForPhase = Math.max(0.01, timeForPhase);


                    // The test is strict: a phase needing exactly the time left takes the partial
                    // branch and ends the loop.
                    if (timeForPhase < Idle.timeRemaining) {
                        reduceTimeRemaining(timeForPhase);
                        Stats.qp = QuestManager.QuestPhase.fighting;
                        Stats.questPhaseProgress.q(N.Z);
                    } else {

                        //get part of the way through phase, uses up all the time remaining
                        Stats.questPhaseProgress.a(workBuffer.q(rateBuffer.q(Stats.per).m(QuestManager.speedBonus())).m(Idle.timeRemaining));
                        reduceTimeRemaining(Idle.timeRemaining);
                        // reduceTimeRemaining has already taken this time off; setting it to 0
                        // guarantees the loop ends.
                        Idle.timeRemaining = 0;
                    }
                    break;
                case fighting:
                    Stats.questPhaseDifficulty.q(B.fightingDifficulty(Stats.questFame));
                    timeForPhase = Idle.workBuffer.q(Stats.questPhaseDifficulty).s(Stats.questPhaseProgress)
                            .d(rateBuffer.q(Stats.pow).m(QuestManager.speedBonus())).doubleValue();
                    timeForPhase = Math.max(0.01, timeForPhase);
                    if (timeForPhase < Idle.timeRemaining) {
                        reduceTimeRemaining(timeForPhase);
                        Stats.qp = QuestManager.QuestPhase.looting;
                        Stats.questPhaseProgress.q(N.Z);
                    } else {

                        //get part of the way through phase, uses up all the time remaining
                        Stats.questPhaseProgress
                                .a(workBuffer.q(rateBuffer.q(Stats.pow).m(QuestManager.speedBonus())).m(Idle.timeRemaining));
                        reduceTimeRemaining(Idle.timeRemaining);
                        Idle.timeRemaining = 0;
                    }
                    break;
                case looting:
                    Stats.questPhaseDifficulty.q(B.lootingDifficulty(Stats.questFame));
                    timeForPhase = Idle.workBuffer.q(Stats.questPhaseDifficulty).s(Stats.questPhaseProgress)
                            .d(rateBuffer.q(Stats.agi).m(QuestManager.speedBonus())).doubleValue();

                    timeForPhase = Math.max(0.01, timeForPhase);
                    if (timeForPhase < Idle.timeRemaining) {

                        // The chest is paid before questFame is refreshed, so its gold uses the
                        // finished quest's questFame.
                        openChest(timeForPhase);
                        chestsOpened++;
                        Stats.qp = QuestManager.QuestPhase.locating;
                        // The next quest's difficulty follows the fame reached so far.
                        Stats.questFame = Stats.fame;
                        Stats.questPhaseProgress.q(N.Z);
                    } else {
                        //get part of the way through phase, uses up all the time remaining
                        Stats.questPhaseProgress.a(workBuffer.q(rateBuffer.q(Stats.agi).m(QuestManager.speedBonus())).m(Idle.timeRemaining));
                        reduceTimeRemaining(Idle.timeRemaining);
                        Idle.timeRemaining = 0;
                    }
                    break;
                default:
                    // An unset phase restarts at locating without spending time.
                    Stats.qp = QuestManager.QuestPhase.locating;
                    Stats.questPhaseProgress.q(N.Z);
                    break;
            }

            //phase took the minimum time, so the quest is too easy: raise fame
            if (timeForPhase == 0.01) {
                Stats.fame++;
                Stats.questFame = Stats.fame;
            }
        }
        // Example: a stage of 7 becomes (7 - 1) % 5 + 1 = 2, and a stage of 5 stays 5.
        Stats.questStage = (Stats.questStage - 1)%5 + 1;
    }

    private static void reduceTimeRemaining(double time) {
        // The check runs before this call's time is added, and at most one equip happens per call.
        // Example: sellTime 10 and equipTimer 12 give one attempt, leaving 2 before the new time
        // is added.
        if (Stats.idleSalesTimeRemaining > 0 && equipTimer > IdleSalesHelper.sellTime) {
            if (Inventory.canEquip()) {
                equipTimer -= IdleSalesHelper.sellTime;
                Inventory.equip(true);
                equipped++;
            } else {
                // A failed equip still uses up the span, so the next attempt waits for another
                // full sellTime.
                equipTimer -= IdleSalesHelper.sellTime;
            }
        }
        timeRemaining -= time;
        Stats.idleSalesTimeRemaining -= time;
        equipTimer += time;
        ScrollManager.manage((float) time);
    }

    private static void openChest(double timeForChest) {
        giveLoot(B.getNumPiecesOfLoot());

        reduceTimeRemaining(timeForChest);
        FameManager.giveGold(B.goldReward(Stats.questFame));
    }

    private static void checkSellInventory() {
        // Only a full inventory is sold, and only while idle sales time remains; otherwise the
        // callers junk new items.
        if (Inventory.items.size >= Inventory.inventoryCapacity && Stats.idleSalesTimeRemaining > 0) {
            Inventory.sell();
            invSold++;
        }
    }

    public static void idlEquip() {
        // Example: at fame 100, the recovery time is min(0.667, 1) = 0.667 s and the battle count
        // is min(20, 45) = 20.
        double recoveryTime = Math.min((Stats.fame / 150f), 1);
        double chests = Math.min(Stats.fame / 5f, 45);
        Stats.questPhaseProgress.q(N.Z);
        // Fame drops by 5 but never below 1, and the item power below uses the lowered fame.
        Stats.fame = Math.max(1, Stats.fame - 5);
        Stats.questFame = Stats.fame;
        checkSellInventory();
        int battles = (int) chests;
        for (int i = 0; i < battles; i++) {
            itemsFound++;

            if (Inventory.items.size < Inventory.inventoryCapacity) {
                Item item = Item.item();
                item.itemType = LootTriangle.getGearType();
                item.rarity = B.getGearRarity();
                // Power ramps with the item index: with 20 battles and fame 95, item 10 gets 10 /
                // 20 * 95 = 47.5.
                item.setPower(B.gearLevel(item.rarity, (i / (float) battles) * Stats.fame),
                        (i / (float) battles) * Stats.fame);
                Inventory.addItem(item);
                checkSellInventory();
            } else {
                itemsJunked++;
            }

        }
        reduceTimeRemaining(recoveryTime);
    }

    public static void giveLoot(int chests) {
        // Selling first frees room when the inventory is already full.
        checkSellInventory();
        for (int i = 0; i < chests; i++) {
            itemsFound++;

            if (Inventory.items.size < Inventory.inventoryCapacity) {
                Item item = Item.item();
                item.itemType = LootTriangle.getGearType();
                item.rarity = B.getGearRarity();
                // Power comes from questFame, the fame at the start of the current quest.
                item.setPower(B.gearLevel(item.rarity, Stats.questFame),
                        Stats.questFame);
                Inventory.addItem(item);
                checkSellInventory();
            } else {
                itemsJunked++;
            }
        }
    }


}
