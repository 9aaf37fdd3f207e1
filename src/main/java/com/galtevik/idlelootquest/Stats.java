/*
 * Holds the game's mutable state as public static fields that other classes read and write
 * directly: player stats as N values, equipped items, lifetime counters, tutorial flags, timers
 * and achievement progress flags. Achieve polls fame, mf, idleTime, the counters and the a1 to a10
 * flags to decide unlocks, and it bumps numAchieves. ir() puts a subset of the fields back to
 * starting values. Fields it doesn't touch, such as fame, rank, gems, numAchieves, ring, weapon,
 * armor, gold-related scroll counts and the short and long scroll timers, keep whatever they held
 * before the call.
 */
package com.galtevik.idlelootquest;

import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.N;
import com.galtevik.idlelootquest.mainmenu.QuestManager;

public class Stats {
    /**
     * Single shared instance; every field is static, so the instance carries no state of its own
     * and the fields are reachable without it.
     */
    public static final Stats I = new Stats();

    public static int instantGoldScrollCount;
    public static int instantLootScrollCount;

    public static String locationString;
    public static String actionString;

    public static String progressBarString1;
    public static String progressBarString2;
    public static String progressBarString3;

    public static boolean orb0;
    public static boolean orb1;
    public static boolean orb2;

    public static float orbTimer0;
    public static float orbTimer1;
    public static float orbTimer2;

    public static N powShow;
    public static N agiShow;
    public static N perShow;

    /**
     * Achieve compares this against separate thresholds from 250 up to 10000, each in its own
     * case, so a jump from 0 to 1500 meets the 250, 500, 1000 and 1337 checks in the same pass.
     */
    public static int fame;

    public static long rank;
    public static boolean haveTrained;

    public static int questFame;
    public static int questStage;

    public static float shortScrollScrollTimer;
    public static float shortGoldScrollTimer;
    public static float shortTrainScrollTimer;
    public static float shortEquipScrollTimer;
    public static float shortRarityScrollTimer;
    public static float shortMFScrollTimer;
    public static float shortGemScrollTimer;
    public static float shortSpeedScrollTimer;
    public static float longGoldScrollTimer;
    public static float longTrainScrollTimer;
    public static float longEquipScrollTimer;
    public static float longRarityScrollTimer;
    public static float longMFScrollTimer;
    public static float longSpeedScrollTimer;

    public static boolean adIMA;

    public static int tomeType;
    public static float tomeTimer;
    public static boolean haveTome;

    public static boolean trainPopup;
    public static boolean quickTrainDisabled;

    public static int trainHelpState;

    public static N pow;
    public static N agi;
    public static N per;
    /**
     * Achieve unlocks achievement_mfmf once this compares at or above 10 to the power 117, a range
     * that N holds where a primitive long could not.
     */
    public static N mf;

    public static Item ring;
    public static Item weapon;
    public static Item armor;

    /**
     * Lifetime counters that Achieve compares with fixed targets: potionsDrunk needs 10,
     * timesRareActivated 100, timesInvSold and timesEquipped 1000, gemsCollected 5000 and
     * numGearCollected 100000.
     */
    public static int potionsDrunk;
    public static int timesInvSold;
    public static int gemsCollected;
    public static int timesEquipped;
    public static int numGearCollected;
    public static int timesRareActivated;

    // These keep track of which tutorials have been completed.
    public static boolean completedQuickTrainTutorial;
    public static boolean completedQuickLootTutorial;
    public static boolean completedTrainingTutorial;
    public static boolean completedTutorial;
    public static boolean completedTradeTutorial;
    public static boolean completedTomeTutorial;
    public static boolean completedTrainBookTutorial;
    public static boolean completedMineTutorial;
    public static boolean completedCrownTutorial;
    public static boolean completedWhetstoneTutorial;
    public static boolean completedEpicKeyTutorial;
    public static boolean completedLootKeyTutorial;
    public static boolean completedTreasurePileTutorial;
    public static boolean completedPotionTutorial;
    public static boolean completedNumbersTutorial;
    public static boolean completedGloveTutorial;
    public static boolean completedHiringTutorial;
    public static boolean completedOrbTutorial;

    public static boolean askedToRate;

    /**
     * Raised by one in Achieve.obtain each time an achievement is newly obtained; ir leaves it
     * alone.
     */
    public static int numAchieves;

    public static long metaFame;
    public static long metaFameSubmitted;

    public static QuestManager.QuestPhase qp;
    public static N goldNeeded;
    public static N gold;

    public static boolean autoSignIn;
    public static boolean showRank;
    public static boolean permIdle;
    public static N questPhaseDifficulty;
    public static N questPhaseProgress;

    public static double training1Level;
    public static double training2Level;
    public static double training3Level;
    public static double training4Level;

    public static int gems;
    /**
     * Counted in seconds, since Achieve compares it with 360000 (100 hours) and 2592000 (30 days).
     */
    public static float idleTime;
    public static float glovesTimer;

    public static int lastDailyBonus;
    public static int numDailyBonuses;
    /**
     * Achieve grants achievement_astute_reader once this reaches 1000.
     */
    public static int scrollsActivated;

    public static int chestState;

    public static int gemsTapped;

    public static long lastOrbUsed;

    public static float activeSalesTimeRemaining;
    public static float idleSalesTimeRemaining;
    public static int maxFameSinceTraining;

    public static float agiTimer;
    public static float powTimer;
    public static float perTimer;

    public static float crownTimer;
    public static float lastMine;
    public static float mineTimer;
    public static float scoreTimer;
    public static float fBarProgress;
    public static float pBarProgress;
    // all ten must be set for achievement_that_was_rather_interesting
    public static boolean a10;
    public static boolean a9;
    public static boolean a8;
    public static boolean a7;
    public static boolean a6;
    public static boolean a5;
    public static boolean a4;
    public static boolean a3;
    public static boolean a2;
    public static boolean a1;

    /**
     * Resets the listed fields to starting values. Each N field gets a new object rather than
     * having its value cleared, so any code still holding an earlier N reference keeps pointing at
     * the old object after this runs.
     */
    public static void ir() {
        adIMA = false;
        gemsTapped = 0;
        lastOrbUsed = 0;
        haveTrained = false;
        chestState = 0;
        permIdle = false;
        metaFameSubmitted = 0;
        scoreTimer = 1e6f;
        locationString = "";
        actionString = "";
        goldNeeded = new N();
        gold = new N();
        questPhaseDifficulty = new N();
        questPhaseProgress = new N();
        powShow = new N();
        agiShow = new N();
        perShow = new N();
        mf = new N();
        pow = new N();
        agi = new N();
        per = new N();

        completedQuickTrainTutorial = false;
        completedQuickLootTutorial = false;
        completedTrainingTutorial = false;
        completedTutorial = false;

        completedTradeTutorial = false;
        completedTomeTutorial = false;
        completedTrainBookTutorial = false;
        completedMineTutorial = false;
        completedCrownTutorial = false;
        completedWhetstoneTutorial = false;
        completedEpicKeyTutorial = false;
        completedLootKeyTutorial = false;
        completedTreasurePileTutorial = false;
        completedPotionTutorial = false;
        completedNumbersTutorial = false;
        completedGloveTutorial = false;
        completedHiringTutorial = false;
        completedOrbTutorial = false;
        askedToRate = false;

        tomeTimer = 600;
        haveTome = false;

        // Unlike the tutorial and achievement flags, these option flags start out true.
        autoSignIn = true;
        showRank = true; // turn on
        trainPopup = true; // turn on
        quickTrainDisabled = false;
        trainHelpState = 0;

        glovesTimer = 0;

        lastDailyBonus = 0;
        numDailyBonuses = 0;

        idleTime = 0;

        scrollsActivated = 0;
        potionsDrunk = 0;
        timesInvSold = 0;
        gemsCollected = 0;
        timesEquipped = 0;
        numGearCollected = 0;
        timesRareActivated = 0;

        // Clearing all ten means achievement_that_was_rather_interesting, if not already obtained,
        // stays locked until every flag is set true again.
        a10 = false;
        a9 = false;
        a8 = false;
        a7 = false;
        a6 = false;
        a5 = false;
        a4 = false;
        a3 = false;
        a2 = false;
        a1 = false;

        orbTimer0 = 0;
        orbTimer1 = 0;
        orbTimer2 = 0;
    }
}
