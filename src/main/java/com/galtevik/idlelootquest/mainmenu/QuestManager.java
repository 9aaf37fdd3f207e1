/*
 * Runs the quest loop. On each call, manage adds to the current phase's progress the governing
 * stat times the speed bonus times C.delta, plus an extra amount when tap is set.
 * completeQuestStage then grants rewards and moves on a stage, and after the last stage it starts
 * a new random quest. When one call's progress would clear at least twice each stat phase's
 * difficulty at the current fame, prepSpeedQuest searches for the highest fame at which one call
 * still clears all three phases. speedQuest then raises fame toward that target over a computed
 * recovery time while handing out chests. All state is static and shared, and QuestPhase.ir must
 * run before any stage count is read.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.D;

public class QuestManager {
    /**
     * These are shared scratch values. The loc, fight and loot fields hold one call's progress and
     * the difficulty at finalFame for the speed-quest search.
     */
    public static N temp = new N(),
    locProg = new N(),
    fightProg = new N(),
    lootProg = new N(),
    t = new N(),
    locDiff = new N(),
    fightDiff = new N(),
    lootDiff = new N(),
    speed = new N(),
    lootVal = new N(),
    third = new N(1.0/3.0);

    /**
     * When tap is set, tapValue replaces C.delta in one extra progress step; epic phases add half
     * of it directly.
     */
    public static double tapValue = 0.15, 
    tenth,
    startingFame, 
    recoveryTime, 
    finalFame,
    chestAccumulator;

    public static int chests1 = 0;
    public static int chests2 = 0;
    public static int chests3 = 0;
    public static int chests = 0,
    fameGained,
    counter;
    
    public static boolean tap, 
    speedQuesting, 
    quasiSpeedQuesting;

    /**
     * c and q shape recoveryTime = (1/c)*ln(gain+1)^(1/q). With c=10 and q=1, a gain of 1000 fame
     * gives ln(1001)/10≈0.69 in the units of C.delta.
     */
    public static double c = 10.0;
    public static double q = 1.0;
    public static double c2 = c;
    public static double q2;
    static {
        // Because c2 equals c and q2 equals q, speedQuest's fame curve starts exactly at
        // startingFame: (recoveryTime*c)^q equals ln(gain+1), so finalFame+1-(gain+1) is
        // startingFame.
        q2 = q;
    }
    
    public static double speedQuestTimer;
    /**
     * This scales one call's progress in calcProgress; the code shown only ever sets it to 1.
     */
    public static double maxFrameToSpeedQuest = 1;

//Start Quest Variable Calculation Section****

    public static void setDiff() {
        // Progress restarts, and the current fame is frozen in questFame, which sets the
        // difficulty and specialBonus for the whole quest.
        Stats.questPhaseProgress.q(N.Z);
        Stats.questFame = Stats.fame;
        switch (Stats.qp) {
            case epic: {
                // initQuest calls setDiff before it sets questStage to 1, so this reads the stage
                // value left when setDiff runs.
                Stats.questPhaseDifficulty.q(Stats.questStage+5);
                break;
            }
            case equipping: {
                // Because these phases add only C.delta, a difficulty of 1.5 finishes after 1.5
                // units of accumulated C.delta.
                Stats.questPhaseDifficulty.q(1.5);
                break;
            }
            case fighting: {
                Stats.questPhaseDifficulty.q(B.fightingDifficulty(Stats.questFame));
                break;
            }
            case locating: {
                Stats.questPhaseDifficulty.q(B.locatingDifficulty(Stats.questFame));
                break;
            }
            case looting: {
                Stats.questPhaseDifficulty.q(B.lootingDifficulty(Stats.questFame));
                break;
            }
            case training: {
                Stats.questPhaseDifficulty.q(1.5);
                break;
            }
        }
    }

    public static void manage() {
        if (speedQuesting) {
            speedQuest();
        } else {
            // Copies the progress into temp before dividing, so questPhaseProgress itself is not
            // changed.
            Stats.pBarProgress = (float) (temp.q(Stats.questPhaseProgress).d(Stats.questPhaseDifficulty)).doubleValue();
            MainUI.pBar.setProgress(Stats.pBarProgress);

            Stats.progressBarString2 = F.percent(Stats.pBarProgress);
            Stats.progressBarString3 = Stats.questStage + "/"+Stats.qp.questStages;

            switch (Stats.qp) {
                case epic: {
                    Stats.progressBarString1 = "Epic Quest";
                    // Epic progress grows with C.delta alone, with no stat or bonus.
                    Stats.questPhaseProgress.a(C.delta);
                    if (tap) Stats.questPhaseProgress.a(tapValue/2.0);
                    if (Stats.questPhaseProgress.compareTo(Stats.questPhaseDifficulty) >= 0) { completeQuestStage();}
                    break;
                }
                case equipping:
                case training: {
                    if (Stats.qp == QuestPhase.equipping) Stats.progressBarString1 = "Equipping";
                    else Stats.progressBarString1 = "Training";

                    Stats.questPhaseProgress.a(C.delta);
                    if (Stats.questPhaseProgress.compareTo(Stats.questPhaseDifficulty) >= 0) {
                        completeQuestStage();
                        // Returns at once, because completeQuestStage has already switched the
                        // phase and may have started speed questing.
                        return;
                    }
                    break;
                }
                case fighting: {
                    Stats.progressBarString1 = "Fighting";
                    // The amount added is stat × speedBonus × C.delta × specialBonus. temp is
                    // fully evaluated before a reads it.
                    Stats.questPhaseProgress.a(temp.q(Stats.pow).m(speedBonus()).m(C.delta).m(specialBonus()));
                    
                    if (tap) Stats.questPhaseProgress.a(temp.q(Stats.pow).m(speedBonus()).m(tapValue).m(specialBonus()));
                    if (Stats.questPhaseProgress.compareTo(Stats.questPhaseDifficulty) >= 0) {
                        completeQuestStage();
                    }
                    // Checked on every stat-phase call, so a strong enough character enters speed
                    // questing at any point in a quest.
                    checkSpeedQuest();
                    break;
                }
                case locating: {
                    Stats.progressBarString1 = "Searching";
                    Stats.questPhaseProgress.a(temp.q(Stats.per).m(speedBonus()).m(C.delta).m(specialBonus()));
                    if (tap) Stats.questPhaseProgress.a(temp.q(Stats.per).m(speedBonus()).m(tapValue).m(specialBonus()));
                    if (Stats.questPhaseProgress.compareTo(Stats.questPhaseDifficulty) >= 0) {
                        completeQuestStage();
                    }
                    checkSpeedQuest();
                    break;
                }
                case looting: {
                    Stats.progressBarString1 = "Looting";
                    Stats.questPhaseProgress.a(temp.q(Stats.agi).m(speedBonus()).m(C.delta).m(specialBonus()));
                    if (tap) Stats.questPhaseProgress.a(temp.q(Stats.agi).m(speedBonus()).m(tapValue).m(specialBonus()));
                    if (Stats.questPhaseProgress.compareTo(Stats.questPhaseDifficulty) >= 0) {
                        completeQuestStage();
                    }
                    checkSpeedQuest();
                    break;
                }
            }
            // Cleared so that each tap counts for only one call.
            tap = false;
        }
        
    }

    public static void checkSpeedQuest() {
        // finalFame is set to the current fame so that calcDiff yields the difficulties at that
        // fame.
        finalFame = Stats.fame;
        calcProgress();
        calcDiff();
        // m(2.0) doubles each difficulty in place; calcDiff restores them before they are next
        // used.
        if (locProg.compareTo(locDiff.m(2.0))>=0 &&
            lootProg.compareTo(lootDiff.m(2.0))>=0 &&
            fightProg.compareTo(fightDiff.m(2.0))>=0) {
            prepSpeedQuest();
        }
    }

    public static void completeQuestStage() {
        switch (Stats.qp) {
            case epic: {
                if (Stats.questStage == Stats.qp.questStages) {
                    ChestFactory.giveEpicChestRewards();
                } else {
                    // Briefly bumps the stage so the questing text describes the next stage, then
                    // restores it before the increment below.
                    Stats.questStage++; Dict.setQuestingText(); Stats.questStage--;
                }
                Achieve.achievement_not_standard.attemptObtain();
                break;
            }
            case equipping:
            case training: {
                Stats.qp = QuestPhase.locating;
                // Returns before the stage increment, because the quest is now locating and
                // prepSpeedQuest may already have started a new quest.
                prepSpeedQuest();
                MainUI.weapon.checkAchieves(); MainUI.armor.checkAchieves(); MainUI.ring.checkAchieves();
                return;
            }
            case fighting:
            case locating:
            case looting: {
                if (Stats.questStage == Stats.qp.questStages) {
                    ChestFactory.giveQuestRewards(1.0,1);
                } else {
                    ChestFactory.giveQuestRewards();
                }
                break;
            }
        }
        Stats.questStage++;

        // For example, a five-stage quest finishing stage 5 reaches 6 and starts a new quest.
        // Otherwise the difficulty set at quest start carries over to the next stage.
        if (Stats.questStage > Stats.qp.questStages) {
            newRandomQuest();
        } else {
            Stats.questPhaseProgress.q(N.Z);
        }
    }

    public static void initQuest(QuestPhase qp) {
        Stats.qp = qp;
        setDiff();
        Stats.questStage = 1;
        Dict.setQuestingText();
    }

    public static void newRandomQuest() {
        // MathUtils.random is inclusive here, so each of the three stat phases has an equal
        // chance.
        int r = MathUtils.random(1,3);
        
        if (r==1) {
            initQuest(QuestPhase.locating);
        } else if (r==2) {
            initQuest(QuestPhase.fighting);
        } else {
            initQuest(QuestPhase.looting);
        }
    }

    public static void initEpic() {
        reset();
        initQuest(QuestPhase.epic);
    }

    public static double specialBonus() {
        // Gives low-fame quests a boost of min(2, 6/questFame): fame 4 gives 1.5, fame 2 is capped
        // at 2, fame 6 gives 1. At fame 0 the float division is infinite, so the cap gives 2.
        return Stats.questFame <= 6 ? Math.min(2.0f, 3.0f/(Stats.questFame/2.0f)) : 1.0;
    }

    public static N speedBonus() {
        // This returns the shared speed field, so callers use it at once, before the next call
        // overwrites it.
        return speed
        .q(TrainingManager.training1Bonus())
        .m(ScrollManager.speedBuff() * ScrollManager.tomeSpeedBonus() * ScrollManager.orbSpeedBuff());
    }

    public static void overKill() {
        MainUI.pBar.setProgress(1);
        Stats.progressBarString2 = "100%";
        Stats.actionString = "Speed Questing...";
        Stats.progressBarString1 = "Speed Questing";
        Stats.progressBarString3 = "5/5";
    }

    public static void prepSpeedQuest() {
        maxFrameToSpeedQuest = 1;
        speedQuesting = true;
        quasiSpeedQuesting = true; 
        
        MainUI.pBar.setProgress(1);
        Stats.progressBarString2 = "100%";
        Stats.progressBarString1 = "Speed Questing";
        Stats.progressBarString3 = "5/5";
        Stats.actionString = "Speed Questing...";

        // Starting at fame 1, the fame is multiplied by ten while one call still clears all three
        // difficulties. Progress is computed once, because stats do not change during the search.
        finalFame = 1;
        calcProgress();
        calcDiff();
        while(compareAll()) {
            finalFame *= 10;
            calcDiff();
        }
        // Suppose fame 100 passes and 1000 fails. The search resumes at 100, and reduce steps by
        // 100, then 10, 1 and 0.1, keeping the highest passing value.
        tenth = finalFame / 10;
        finalFame = tenth;
        reduce();

        if (finalFame > TrainingManager.maxFame()-1) {
            finalFame = TrainingManager.maxFame()-1;
        }
        
        startingFame = Stats.fame;
        recoveryTime = ((1.0/c) * Math.pow(Math.log(finalFame-startingFame + 1.0), (1.0/q)));
        speedQuestTimer = 0;
        chestAccumulator = 0;
        // With no gain, recoveryTime becomes -1, so the branch below cancels speed questing and
        // starts a normal quest.
        if (finalFame <= startingFame) recoveryTime = -1;
        if (recoveryTime < 0.0) {
            reset();
            newRandomQuest();
        } else Stats.questPhaseProgress.q(N.Z);
    }

    /**
     * Adds tenth while every phase still passes, backs off the last step, then recurses with a
     * step ten times smaller until the step is below 0.1.
     */
    public static void reduce() {
        if (tenth >= 0.1) {
            calcDiff();
            while(compareAll()) {
                finalFame += tenth;
                calcDiff();
            }
            finalFame -= tenth;
            tenth /= 10;
            reduce();
        }
    }
    
    public static void calcProgress() {
        // This is one call's progress for each phase, without specialBonus or tap.
        locProg.q(Stats.per).m(speedBonus()).m(C.delta).m(maxFrameToSpeedQuest);
        
        fightProg.q(Stats.pow).m(speedBonus()).m(C.delta).m(maxFrameToSpeedQuest);
        
        lootProg.q(Stats.agi).m(speedBonus()).m(C.delta).m(maxFrameToSpeedQuest);
    }

    public static void calcDiff() {
        locDiff.q(B.locatingDifficulty(finalFame));
        fightDiff.q(B.fightingDifficulty(finalFame));
        lootDiff.q(B.lootingDifficulty(finalFame));
    }

    public static void speedQuest() {
        Stats.actionString = "Speed Questing...";

        speedQuestTimer += C.delta;
        
        if (speedQuestTimer < recoveryTime) {
            // Fame follows an exponential curve from startingFame, reaching finalFame as the timer
            // reaches recoveryTime. The int cast truncates the value.
            Stats.fame = (int) (finalFame + 1 - Math.exp(Math.pow((recoveryTime-speedQuestTimer)*(c2),q2)));
        }
        
        // Each call adds 1/3 plus a term that decays from 3 at the start to about 0.007 at the
        // end, so the chest count depends on how many calls occur.
        chestAccumulator += 1.0f/3.0f + (3.0*Math.exp(-((speedQuestTimer/recoveryTime)*6)));
        if (chestAccumulator > 0.0) {
            ChestFactory.giveLoot((int) Math.floor(chestAccumulator),1);
            // Whole chests are handed out and the fraction is kept, so 3.33 gives 3 chests and
            // carries 0.33.
            chestAccumulator %= 1.0;
        }
        
        B.calcCoreStatsNoUI();
        // finalFame is swapped to the current fame so the difficulty and progress match it, then
        // restored to the target.
        double f = finalFame;
        finalFame = Stats.fame;
        calcDiff();
        calcProgress();
        finalFame = f;
        if (speedQuestTimer >= recoveryTime) {
            // Sets fame to exactly the target, because the curve's int cast can fall short.
            Stats.fame = (int) finalFame;
            speedQuesting = false;
            
            newRandomQuest();
            Stats.questPhaseProgress.q(N.Z);
            Stats.gold.q(N.Z);
            B.calcCoreStats();
        }
    }
    /**
     * A phase passes when one call's progress is at least that phase's difficulty; all three must
     * pass.
     */
    private static boolean compareAll() {
        return locProg.compareTo(locDiff)>=0 && lootProg.compareTo(lootDiff)>=0 && fightProg.compareTo(fightDiff)>=0;
    }

    
//End Quest Variable Calculation Section**********

    public static void initialize() { reset(); newRandomQuest(); }

    /**
     * Fills questStages, which stays 0 until this runs.
     */
    public static void ir() {
        QuestPhase.ir();
    }

    public static void equipReset() { reset(); initQuest(QuestPhase.equipping); }

    public static void trainReset() { reset(); initQuest(QuestPhase.training); }

    /**
     * Clears only the flags and the chest carry; quest progress and phase are left as they are.
     */
    public static void reset() {
        tap = false;
        speedQuesting = false;
        quasiSpeedQuesting = false;
        chestAccumulator = 0;
    }

    /**
     * Runs the same search as prepSpeedQuest, but recomputes progress at each step, applies no
     * maxFame cap and leaves the UI and flags untouched.
     */
    public static void calcSpeedQuestRecoveryTime() {
        maxFrameToSpeedQuest = 1;
        finalFame = 1;
        calcProgress();
        calcDiff();
        while(compareAll()) {
            finalFame *= 10;
            calcDiff();
            calcProgress();
        }
        tenth = finalFame / 10;
        finalFame = tenth;
        reduce();

        startingFame = Stats.fame;
        recoveryTime = ((1.0/c) * Math.pow(Math.log(finalFame-startingFame + 1.0), (1.0/q)));
        if (finalFame <= startingFame) recoveryTime = -1;
    }

    public static double getSpeedQuestChests() {
        return 42.0;
    }

    public static void finishSpeedQuesting() {
        // Finishing an equip or train stage calls prepSpeedQuest, which may set speedQuesting for
        // the block below.
        if (Stats.qp == QuestPhase.equipping || Stats.qp == QuestPhase.training) completeQuestStage();
        if (speedQuesting) {
            D.d("    concluded speed questing");
            // Jumps straight to the end of the speed quest, skipping the remaining timer and its
            // chests.
            Stats.fame = (int) finalFame;
            speedQuesting = false;
            newRandomQuest();
            quasiSpeedQuesting = false;
            
            Stats.questPhaseProgress.q(N.Z);
            Stats.gold.q(N.Z);
            B.calcCoreStats();
        }
    }
    public static N pow = new N(),
    diff = new N();

    public enum QuestPhase {
        locating,fighting,looting,equipping, training,epic;

        /**
         * Set only by ir.
         */
        public int questStages;

        public static void ir() {
            for (QuestPhase q : QuestPhase.values()) {
                switch (q) {
                    case epic: {
                        q.questStages = 3; break;
                    }
                    case equipping: {
                        q.questStages = 1; break;
                    }
                    case fighting: {
                        q.questStages = 5; break;
                    }
                    case locating: {
                        q.questStages = 5; break;
                    }
                    case looting: {
                        q.questStages = 5; break;
                    }
                    case training: {
                        q.questStages = 1; break;
                    }
                }
            }
        }
    }
}
